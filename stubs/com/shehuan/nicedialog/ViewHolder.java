// Stand-in for NiceDialog's com.shehuan.nicedialog.ViewHolder (the library is not served): only
// the members the app calls.
package com.shehuan.nicedialog;

import android.view.View;

/** Looks views up in a dialog's content view. */
public class ViewHolder {
    private final View convertView;

    public ViewHolder(View convertView) {
        this.convertView = convertView;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        return (T) convertView.findViewById(viewId);
    }
}
