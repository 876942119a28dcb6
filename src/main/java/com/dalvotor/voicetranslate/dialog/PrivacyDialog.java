/*
 * Shows a consent dialog whose text embeds two tappable phrases, each opening WebActivity with its
 * own url extra. setupText builds that text and wires the buttons. onCreateView makes the dialog
 * impossible to close by the back key, an outside touch or cancelling, so only the two buttons
 * close it. Agreeing stores firstOpen as false, starts MainActivity and finishes the host
 * activity; declining just finishes the host activity.
 */
package com.dalvotor.voicetranslate.dialog;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.DialogFragment;

import com.dalvotor.voicetranslate.MyApplication;
import com.dalvotor.voicetranslate.R;
import com.dalvotor.voicetranslate.model.SpNameConfig;
import com.dalvotor.voicetranslate.ui.MainActivity;
import com.dalvotor.voicetranslate.ui.WebActivity;

import util.SpUtils;

public class PrivacyDialog extends DialogFragment {


    /**
     * Static, so the offsets are shared by every instance and overwritten each time setupText
     * runs.
     */
    private static int firstStart, firstEnd, secondStart, secondEnd;

    private void setupText(View view) {
        AppCompatTextView mDescTextView = view.findViewById(R.id.description);

        String phrase1 = getString(R.string.agreement);
        String phrase2 = getString(R.string.policy);

        // phrase1 and phrase2 are placed into the privacy_content format string; the offsets below
        // are searched in the resulting text.
        String text = String.format(getString(R.string.privacy_content), phrase1, phrase2);

        // indexOf finds the first occurrence, so each span covers the first place its phrase
        // appears in the formatted text. The end is start plus length: a 6-character phrase at 10
        // gives 10 to 16.
        firstStart = text.indexOf(phrase1);
        firstEnd = firstStart + phrase1.length();
        secondStart = text.indexOf(phrase2);
        secondEnd = secondStart + phrase2.length();

        SpannableString spanneableText = new SpannableString(text);

        // 设置文字颜色
        ForegroundColorSpan fColor1 = new ForegroundColorSpan(getContext().getColor(R.color.color_01D37F));
        ForegroundColorSpan fColor2 = new ForegroundColorSpan(getContext().getColor(R.color.color_01D37F));
        // 设置划线
        UnderlineSpan uSpan1 = new UnderlineSpan();
        UnderlineSpan uSpan2 = new UnderlineSpan();
        // 点击事件
        ClickableSpan clickSpan1 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                // WebActivity receives the int extra url: 1 from this phrase, 2 from the second.
                startActivity(new Intent(getActivity(), WebActivity.class).putExtra("url", 1));
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false); //去除下划线
                ds.clearShadowLayer();//去除阴影
            }
        };

        ClickableSpan clickSpan2 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                startActivity(new Intent(getActivity(), WebActivity.class).putExtra("url", 2));
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false); //去除下划线
                ds.clearShadowLayer();//去除阴影
            }
        };

        // Spans draw in the order set: the click span, which clears underlining, goes before the underline span.
        spanneableText.setSpan(clickSpan1, firstStart, firstEnd, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        // The color and click spans cover the whole phrase, and the SPAN_EXCLUSIVE_INCLUSIVE flag
        // means text inserted at the end would join the span but text inserted at the start would
        // not.
        spanneableText.setSpan(fColor1, firstStart, firstEnd, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        // The underline leaves out the first and last character of the phrase: for a phrase at 10
        // to 16 it covers 11 to 15.
        spanneableText.setSpan(uSpan1, firstStart + 1, firstEnd - 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        spanneableText.setSpan(clickSpan2, secondStart, secondEnd, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        spanneableText.setSpan(fColor2, secondStart, secondEnd, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        spanneableText.setSpan(uSpan2, secondStart + 1, secondEnd - 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        // LinkMovementMethod routes taps on the text to the ClickableSpans; without it their
        // onClick never runs.
        mDescTextView.setMovementMethod(LinkMovementMethod.getInstance());
        // A transparent highlight keeps the tapped phrase from being tinted while pressed.
        mDescTextView.setHighlightColor(MyApplication.appContext.getResources().getColor(android.R.color.transparent));
        mDescTextView.setText(spanneableText);

        AppCompatTextView mAcceptTextView = view.findViewById(R.id.agree);
        mAcceptTextView.setOnClickListener(v -> onAgreeClicked(v));

        AppCompatTextView mCancelTextView = view.findViewById(R.id.sign_out);
        mCancelTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the dialog, then finishes the host activity without storing agreement.
                dismiss();
                getActivity().finish();
            }
        });
    }

    @SuppressLint("ResourceType")
    private void adjustWindow() {
        // Called from onStart, when the dialog window exists. It centres the dialog over a
        // transparent background and sizes it to its content.
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT)); // 设置背景透明

            WindowManager.LayoutParams layoutParams = window.getAttributes();

            layoutParams.gravity = Gravity.CENTER;
            layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT; // 设置宽度
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT; // 设置高度
            window.setAttributes(layoutParams);
        }
    }

    private void onAgreeClicked(View view) {
        // Writes firstOpen as false to the preferences named by SpNameConfig.languageType. It then
        // starts MainActivity before finishing the host activity.
        SpUtils.put(MyApplication.appContext, SpNameConfig.languageType, "firstOpen", false);
        startActivity(new Intent(getActivity(), MainActivity.class));
        dismiss();
        getActivity().finish();
    }

    private static boolean isBackKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        boolean back = false;
        // Returns true for both the down and up events of the back key, consuming them. Every
        // other key returns false and is handled normally.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back = true; // 拦截返回键
        }
        return back;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView =  inflater.inflate(R.layout.dialog_privacy, container, false);
        setupText(rootView);
        // With cancelling and outside touches disabled and the back key consumed below, only the
        // agree and sign_out buttons close the dialog.
        getDialog().setCancelable(false);
        getDialog().setCanceledOnTouchOutside(false);

        getDialog().setOnKeyListener((dialog, keyCode, event) -> {
            return isBackKey(dialog, keyCode, event);    
        });
        return  rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        adjustWindow();
    }

}
