/*
 * Shows one of two web pages in a WebView under a matching title, picked from the int extra "url"
 * and the language string from LanguageHelper. Extra 1 gives the user agreement and 2 the privacy
 * policy. A language string containing "zh" loads the Chinese page and any other string loads the
 * English one. The back area closes the activity.
 */
package com.dalvotor.voicetranslate.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.BarUtils;
import com.dalvotor.voicetranslate.R;

import ocr.LanguageHelper;

public class WebActivity extends AppCompatActivity {
    private TextView titleView;
    private WebView webView;
    @Override
    @SuppressLint("MissingInflatedId")
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        titleView=findViewById(R.id.title_view);
        webView=findViewById(R.id.web_view);
        // The status bar becomes transparent, and light mode makes its icons dark.
        BarUtils.transparentStatusBar(this);
        BarUtils.setStatusBarLightMode(this, true);
        Intent intent=getIntent();
        if(intent!=null){
            LanguageHelper languageHelper=new LanguageHelper();
            String language= languageHelper.getLanguage();
            // A missing extra reads as -1, which matches no case, so the title and the WebView are
            // left unset.
            int type=intent.getIntExtra("url",-1);
            switch (type){
                case 1:
                    titleView.setText(R.string.app_user_agreement);
                    // Uses contains rather than equals, so a value such as "zh_CN" also picks the
                    // Chinese page.
                    if(language.contains("zh")){
                        String url="https://static.example/help/userAgreement-zh_CN.html";
                        webView.loadUrl(url);
                    }
                    else{
                        webView.loadUrl("https://static.example/help/userAgreement-en.html");
                    }
                    break;
                case 2:
                    titleView.setText(R.string.app_privacy_policy);
                    if(language.contains("zh")){
                        webView.loadUrl("https://static.example/help/privacyPolicy-zh_CN.html");
                    }
                    else{
                        webView.loadUrl("https://static.example/help/privacyPolicy-en.html");
                    }
                    break;
            }

        }
        // Registered outside the intent check, so it applies whatever the extra held.
        findViewById(R.id.back_lay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

}
