/*
 * A bare RecyclerView holder that keeps only its item view; only subclasses or code in the same
 * package can create one.
 */
package com.dalvotor.voicetranslate.adapter.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class HomeTransHolder extends RecyclerView.ViewHolder {

    protected HomeTransHolder(View itemView) {
        super(itemView);
    }
}
