/*
 * Wraps the layout_titlebar_view layout, whose root is itself a CustomToolBar, so getRoot and the
 * toolBar field return the same view. bind only checks for null and casts; it does no child
 * lookups.
 */
package com.dalvotor.voicetranslate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalvotor.base.widget.CustomToolBar;
import com.dalvotor.voicetranslate.R;

public final class LayoutTitlebarViewBinding implements ViewBinding {
  @NonNull
  private final CustomToolBar rootView;

  @NonNull
  public final CustomToolBar toolBar;

  private LayoutTitlebarViewBinding(@NonNull CustomToolBar rootView,
      @NonNull CustomToolBar toolBar) {
    this.rootView = rootView;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public CustomToolBar getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTitlebarViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTitlebarViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached, then added to parent by hand when asked, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.layout_titlebar_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTitlebarViewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the toolbar, so a root of any other type fails here with a ClassCastException.
    CustomToolBar toolBar = (CustomToolBar) rootView;

    return new LayoutTitlebarViewBinding((CustomToolBar) rootView, toolBar);
  }
}
