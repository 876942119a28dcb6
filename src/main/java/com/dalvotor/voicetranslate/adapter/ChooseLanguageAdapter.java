/*
 * Shows language beans as a single-choice list. Each row shows a language name, and one row index
 * is held as the selection. A tap on a row moves the selection there, redraws every row, and
 * passes the tapped bean to an optional listener.
 */
package com.dalvotor.voicetranslate.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvotor.voicetranslate.R;
import com.dalvotor.voicetranslate.model.LanguageBean;

import listener.OnLanguageSelectedListener;

import java.util.ArrayList;
import java.util.List;

public class ChooseLanguageAdapter extends RecyclerView.Adapter<ChooseLanguageAdapter.LanguageViewHolder> {
    /**
     * Index of the chosen row. It starts at 0, so the first row counts as selected before any tap;
     * it is public so a caller can preset it before the list is shown.
     */
    public int selectedPosition = 0;
    private OnLanguageSelectedListener listener;

    /**
     * Holds the list passed to the constructor, not a copy, so later changes to that list show up
     * after a refresh; a null list gives zero rows.
     */
    private List<LanguageBean> languages;

    public ChooseLanguageAdapter(ArrayList<LanguageBean> languages) {
        this.languages = languages;
    }

    @NonNull
    @Override
    public ChooseLanguageAdapter.LanguageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_language, parent, false);
        return new LanguageViewHolder(view);
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(@NonNull ChooseLanguageAdapter.LanguageViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // 设置语言名称
        holder.titleTextView.setText(languages.get(position).getLangauge());
        // 根据当前的选中状态更新UI，如高亮显示选中的语言
        if (position == selectedPosition) {
            holder.titleTextView.setSelected(true);
            holder.titleTextView.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.dark_grey));
        } else {
            holder.titleTextView.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.dark_grey));

            holder.titleTextView.setSelected(false);
        }

        // 设置点击事件
        holder.titleTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 更新选择的位置
                selectedPosition = position;
                // Redrawing every row lets the old row clear its selected state while the new one
                // sets it; the position used is the one captured when this row was last bound.
                notifyDataSetChanged();  // 刷新以显示选择的变更

                // 通知监听器所选语言
                if (listener != null) {
                    // The listener is read at tap time, so one set after binding still receives
                    // later taps; with none set, a tap only moves the selection.
                    listener.onSelected(languages.get(position));
                }
            }
        });
    }

    public void setOnItemClickListener(OnLanguageSelectedListener listener) {
        this.listener = listener;
    }


    @Override
    public int getItemCount() {
        return languages== null ? 0 : languages.size();
    }

    class LanguageViewHolder extends RecyclerView.ViewHolder {
        public AppCompatTextView titleTextView;

        public LanguageViewHolder(@NonNull View itemView) {
            super(itemView);
            // The item_language layout must contain title_tv; otherwise this field stays null and
            // setText throws when a row is bound.
            titleTextView = itemView.findViewById(R.id.title_tv);
        }
    }
}
