/*
 * Draws a filled, anti-aliased triangle that spans the view's bounds, with its color and direction
 * read from XML attributes. onMeasure stores the width and height, and onDraw rebuilds the path
 * from them. Each dimension falls back to 10 by 6 dp unless it is given exactly. Direction 0
 * points the apex up, 1 down, 2 right and 3 left.
 */
package com.dalvotor.voicetranslate.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.dalvotor.voicetranslate.R;

import ocr.DensityUtils;

public class TriangleView extends View {
    /**
     * Set in onMeasure and read in onDraw.
     */
    private int width;
    private int height;
    private int triangleType;
    private int fillColor;
    private Paint paint;
    private Path path;

    public TriangleView(Context context) {
        this(context, null);
    }

    public TriangleView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TriangleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Must run before the attributes are read, because it creates the paint that receives the
        // color and sets triangleType to 0, the fallback passed to getInt.
        init();
        TypedArray ta = context.getTheme().obtainStyledAttributes(attrs, R.styleable.TriangleView, 0, 0);
        // Without the tv_color attribute, the fill uses the green_20 color resource.
        fillColor = ta.getColor(R.styleable.TriangleView_tv_color, ContextCompat.getColor(getContext(), R.color.green_20));
        triangleType = ta.getInt(R.styleable.TriangleView_trv_direction, triangleType);
        ta.recycle();
        paint.setColor(fillColor);
    }

    private void init() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        path = new Path();
        triangleType = 0;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Resetting on every draw keeps a redraw from adding a second triangle to the old path.
        path.reset();
        // Any other direction value leaves the path empty, so nothing is drawn.
        switch (triangleType) {
            case 0:
                path.moveTo(0, height);
                path.lineTo(width, height);
                // Integer division: with a width of 11 the apex lands at x 5, not 5.5.
                path.lineTo(width / 2, 0);
                break;
            case 1:
                path.moveTo(0, 0);
                path.lineTo(width / 2, height);
                path.lineTo(width, 0);
                break;
            case 2:
                path.moveTo(0, 0);
                path.lineTo(0, height);
                path.lineTo(width, height / 2);
                break;
            case 3:
                path.moveTo(0, height / 2);
                path.lineTo(width, height);
                path.lineTo(width, 0);
                break;
        }
        path.close();
        canvas.drawPath(path, paint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        width = MeasureSpec.getSize(widthMeasureSpec);
        height = MeasureSpec.getSize(heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        // Any mode other than EXACTLY, such as the AT_MOST that wrap_content usually produces,
        // gets the 10 dp default; an exact 40dp width keeps 40dp.
        if (width == 0 || widthMode != MeasureSpec.EXACTLY) {
            width = DensityUtils.dp(10.0F);
        }
        if (height == 0 || heightMode != MeasureSpec.EXACTLY) {
            height = DensityUtils.dp(6.0F);
        }
        // Replaces the size that super.onMeasure set with the adjusted values.
        setMeasuredDimension(width, height);
    }
}
