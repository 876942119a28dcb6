/*
 * Shows a dialog along the bottom of the screen that lists languages, leaving out the one already
 * selected. The opener passes the current LanguageBean to the constructor and registers a
 * listener. When the view is created, initViews wires the close button and setupList fills the
 * list through loadLanguages, whose strings come from getActivity(). A tapped row goes to the
 * listener and closes the dialog, and onStart sizes the window.
 */
package com.dalvotor.voicetranslate.dialog;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvotor.voicetranslate.R;
import com.dalvotor.voicetranslate.adapter.ChooseLanguageAdapter;
import com.dalvotor.voicetranslate.model.LanguageBean;
import com.dalvotor.voicetranslate.model.LanguageConst;

import listener.OnLanguageSelectedListener;

import java.util.ArrayList;
import java.util.Iterator;

import util.ScreenUtil;

public class ChooseLanguageDialog extends DialogFragment {

    private RecyclerView recyclerView;
    private AppCompatImageView closeButton;
    private LanguageBean selectedLanguage;
    private OnLanguageSelectedListener listener;
    /**
     * Rebuilt from scratch by each loadLanguages call; the initial capacity matches the eight
     * entries it adds.
     */
    private ArrayList<LanguageBean> languages = new ArrayList<>(8);

    public ChooseLanguageDialog(LanguageBean selectedLanguage) {
        this.selectedLanguage = selectedLanguage;
    }

    /**
     * Used when the system recreates the dialog, e.g. after a rotation. The opener's language and
     * listener are not kept, so such a dialog closes at once (see onCreate).
     */
    public ChooseLanguageDialog() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // loadLanguages needs a selected language to filter against, so a dialog without one is
        // closed before its view is built.
        if (selectedLanguage == null) {
            dismissAllowingStateLoss();
        }
    }

    private void setupList(){
        loadLanguages();
        ChooseLanguageAdapter adapter = new ChooseLanguageAdapter(languages);
        // Taps are forwarded to onLanguageSelected, which holds the listener check and the
        // dismissal.
        adapter.setOnItemClickListener(bean -> onLanguageSelected(bean));
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter.notifyDataSetChanged();
    }

    private void initViews(View view){
        recyclerView = view.findViewById(R.id.recyclerView);
        closeButton = view.findViewById(R.id.close_icon);

        setupList();

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 dismiss();
            }
        });
    }

    @SuppressLint("ResourceType")
    private void adjustWindow() {
        // Runs from onStart, when the dialog and its window exist, so the sizes set here override
        // the layout's defaults.
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT)); // 设置背景透明

            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.gravity = Gravity.BOTTOM;

            int width = ScreenUtil.getScreenWidth(); // 获取屏幕宽度
            int height = ScreenUtil.getScreenHeight(); // 获取屏幕高度

            layoutParams.width = width; // 设置宽度
            // The height is 32.9% of the screen height, truncated to an int. For a screen 2400
            // pixels tall, 2400 × 0.329 = 789.6, which becomes 789.
            layoutParams.height = (int) (height * 0.329); // 设置高度
            window.setAttributes(layoutParams);
        }
    }

    private void onLanguageSelected(LanguageBean bean){
        // With no listener set, a tap does nothing and the dialog stays open.
        if (listener != null) {
            listener.onSelected(bean);
            dismiss();
        }
    }

    public void loadLanguages(){
        languages.clear();
        // Eight entries in fixed order, each unselected, with display names from string resources
        // and codes from LanguageConst.
        languages.add(new LanguageBean(getActivity().getString(R.string.home_zh), false, LanguageConst.ZH));
        languages.add(new LanguageBean(getActivity().getString(R.string.home_en), false, LanguageConst.EN));
        languages.add(new LanguageBean(getActivity().getString(R.string.home_kor), false, LanguageConst.KOR));
        languages.add(new LanguageBean(getActivity().getString(R.string.home_jp), false, LanguageConst.JP));
        languages.add(new LanguageBean(getActivity().getString(R.string.home_fra), false, LanguageConst.FRA));
        languages.add(new LanguageBean(getActivity().getString(R.string.home_de), false, LanguageConst.DE));
        languages.add(new LanguageBean(getActivity().getString(R.string.home_spa), false, LanguageConst.SPA));
        languages.add(new LanguageBean(getActivity().getString(R.string.home_ru), false, LanguageConst.RU));
        // 去掉当前已选的语言
        Iterator<LanguageBean> iterator = languages.iterator();
        // Removes every entry whose language code equals the selected one, through the iterator so
        // the list can shrink while it is walked. With one match, seven rows remain.
        while (iterator.hasNext()) {
            LanguageBean element = iterator.next();
            if (element.getLangauge().equals(selectedLanguage.getLangauge())) {
                iterator.remove();
            }
        }
    }

    /**
     * Must be called before a row is tapped for the choice to reach the opener.
     */
    public void setOnLanguageSelectedListener(OnLanguageSelectedListener listener) {
        this.listener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView =  inflater.inflate(R.layout.dialog_choose_language, container, false);
        initViews(rootView);
        return  rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        adjustWindow();
    }

}
