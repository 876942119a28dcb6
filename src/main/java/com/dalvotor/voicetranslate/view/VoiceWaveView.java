/*
 * Holds three lists of height percentages and draws them as one evenly spaced row placed by
 * gravity. start() runs an endless linear ValueAnimator whose value becomes phase and whose
 * repeats count up shift. heights() reads both to give the body its current heights, and onDraw
 * lays out and paints them. The animator field doubles as the running flag, so stop() clears it to
 * bring the bars back to their added values. Every add call remeasures, since the wanted width
 * grows with the bar count.
 */
package com.dalvotor.voicetranslate.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.dalvotor.voicetranslate.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of bars: fixed header bars, body bars and fixed footer bars, each as tall as its
 * percentage of the view's height. While started, the body moves: in up_down mode every body bar
 * rises and falls, one after the other; in left_right mode the body heights travel to the left.
 * lineType bar_chart draws rounded bars, line_graph a line through the bar ends.
 */
public class VoiceWaveView extends View {
    /** lineType values. */
    public static final int BAR_CHART = 0;
    public static final int LINE_GRAPH = 1;
    /** waveMode values. */
    public static final int UP_DOWN = 0;
    public static final int LEFT_RIGHT = 1;

    /**
     * Percentages of the height inside the padding, kept in the order they were added.
     */
    private final List<Integer> header = new ArrayList<>();
    private final List<Integer> body = new ArrayList<>();
    private final List<Integer> footer = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Reused for the line graph and reset at the start of every draw.
     */
    private final Path path = new Path();
    private int gravity;
    /**
     * Length of one animation cycle in milliseconds, 400 unless set in XML.
     */
    private long duration;
    private float lineSpace;
    private float lineWidth;
    private int lineType;
    private int waveMode;
    /**
     * Non-null exactly while started; heights() checks it to decide whether to animate.
     */
    private ValueAnimator animator;
    /** Progress through the current animation cycle, 0 to 1. */
    private float phase;
    /** Places the body has moved in left_right mode, one per cycle. */
    private int shift;

    public VoiceWaveView(Context context) {
        this(context, null);
    }

    public VoiceWaveView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VoiceWaveView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attributes come from XML, with these defaults: centred, 400 ms, 3 dp bars and gaps, bar
        // chart and up_down.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.VoiceWaveView, defStyleAttr, 0);
        gravity = ta.getInt(R.styleable.VoiceWaveView_android_gravity, Gravity.CENTER);
        duration = ta.getInt(R.styleable.VoiceWaveView_duration, 400);
        paint.setColor(ta.getColor(R.styleable.VoiceWaveView_lineColor, ContextCompat.getColor(context, R.color.color_01D37F)));
        lineSpace = ta.getDimension(R.styleable.VoiceWaveView_lineSpace, dp(3));
        lineWidth = ta.getDimension(R.styleable.VoiceWaveView_lineWidth, dp(3));
        lineType = ta.getInt(R.styleable.VoiceWaveView_lineType, BAR_CHART);
        waveMode = ta.getInt(R.styleable.VoiceWaveView_waveMode, UP_DOWN);
        // Releases the TypedArray once every value has been read.
        ta.recycle();
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void addHeader(int percent) {
        header.add(percent);
        // The measured width depends on the bar count, so layout is redone as well as the drawing.
        requestLayout();
        invalidate();
    }

    public void addBody(int percent) {
        body.add(percent);
        requestLayout();
        invalidate();
    }

    public void addFooter(int percent) {
        footer.add(percent);
        requestLayout();
        invalidate();
    }

    /** Starts moving the body, one cycle per duration, until stop(). */
    public void start() {
        // A second start() while running keeps the current animation and its shift.
        if (animator != null) {
            return;
        }
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(duration);
        // Runs until stop(). Each restart fires onAnimationRepeat, which moves the body one place.
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(a -> {
            // Each frame stores the progress and redraws.
            phase = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationRepeat(Animator a) {
                shift++;
            }
        });
        animator.start();
    }

    /** Stops the movement and shows the bars at their added heights again. */
    public void stop() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        // Resetting phase and shift makes the next start begin from the added heights.
        phase = 0f;
        shift = 0;
        invalidate();
    }

    /** Bar heights as fractions of the view's height, header first, footer last. */
    private List<Float> heights() {
        List<Float> result = new ArrayList<>();
        for (int p : header) {
            result.add(p / 100f);
        }
        // With no body bars the loop is skipped, so the modulo below never divides by zero.
        int n = body.size();
        for (int i = 0; i < n; i++) {
            float p = body.get(i);
            if (animator != null && waveMode == LEFT_RIGHT) {
                // Blends each bar toward its right neighbour. Example: with body 20, 60, 40, shift
                // 1 and phase 0.25, bar 0 gets 60 × 0.75 + 40 × 0.25 = 55. At phase 1 a bar equals
                // its neighbour, which is where it starts once shift grows, so the motion has no
                // jump.
                p = body.get((i + shift) % n) * (1 - phase) + body.get((i + shift + 1) % n) * phase;
            } else if (animator != null) {
                // Scales each bar between 30 and 100 percent of its height. |sin(π x)| repeats
                // every 1, which gives one swing per cycle, and the i / n offset staggers the
                // bars. Example: with n = 4 at phase 0, bar 0 is at 0.3 of its height and bar 2 at
                // full height.
                p *= 0.3f + 0.7f * (float) Math.abs(Math.sin(Math.PI * (phase + (float) i / n)));
            }
            result.add(p / 100f);
        }
        for (int p : footer) {
            result.add(p / 100f);
        }
        return result;
    }

    private float contentWidth(int count) {
        // Example: five bars 3 px wide with 3 px gaps take 5 × 3 + 4 × 3 = 27 px.
        return count == 0 ? 0 : count * lineWidth + (count - 1) * lineSpace;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = header.size() + body.size() + footer.size();
        int width = (int) Math.ceil(contentWidth(count)) + getPaddingLeft() + getPaddingRight();
        // The wanted height is 40 dp plus padding. resolveSize lets an exact or smaller limit from
        // the parent win.
        int height = (int) dp(40) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        List<Float> heights = heights();
        float content = contentWidth(heights.size());
        // Absolute gravity turns start and end into left or right for the current layout
        // direction.
        int horizontal = Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
        int vertical = gravity & Gravity.VERTICAL_GRAVITY_MASK;
        float left;
        if (horizontal == Gravity.LEFT) {
            left = getPaddingLeft();
        } else if (horizontal == Gravity.RIGHT) {
            left = getWidth() - getPaddingRight() - content;
        } else {
            // Centring is also the fallback when no horizontal gravity is given.
            left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - content) / 2;
        }
        float top = getPaddingTop();
        float available = getHeight() - getPaddingTop() - getPaddingBottom();
        // The line graph strokes the path at bar width, while bars are filled.
        paint.setStyle(lineType == LINE_GRAPH ? Paint.Style.STROKE : Paint.Style.FILL);
        paint.setStrokeWidth(lineWidth);
        path.reset();
        for (int i = 0; i < heights.size(); i++) {
            // A bar is never shorter than its width, so a 0 percent bar still shows as a round
            // dot.
            float h = Math.max(lineWidth, available * heights.get(i));
            float x = left + i * (lineWidth + lineSpace);
            float y;
            if (vertical == Gravity.TOP) {
                y = top;
            } else if (vertical == Gravity.BOTTOM) {
                y = top + available - h;
            } else {
                y = top + (available - h) / 2;
            }
            if (lineType == LINE_GRAPH) {
                // The line runs through the end each bar points to: the bottom for bars hanging
                // from the top, the top otherwise.
                float end = vertical == Gravity.TOP ? y + h : y;
                if (i == 0) {
                    path.moveTo(x + lineWidth / 2, end);
                } else {
                    path.lineTo(x + lineWidth / 2, end);
                }
            } else {
                // A corner radius of half the width gives fully rounded ends.
                canvas.drawRoundRect(x, y, x + lineWidth, y + h, lineWidth / 2, lineWidth / 2, paint);
            }
        }
        if (lineType == LINE_GRAPH) {
            // The whole line is drawn once, after every point has been added.
            canvas.drawPath(path, paint);
        }
    }
}
