/*
 * Typed view holder for the activity_base layout. inflate builds the view tree and passes it to
 * bind. bind looks up the FrameLayout with id baseContentView and wraps the LinearLayout root. The
 * root is exposed twice, through getRoot() and through baseRootView, and both refer to the same
 * object cast from rootView.
 */
package com.dalvotor.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvotor.base.R;

public final class ActivityBaseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final FrameLayout baseContentView;

  @NonNull
  public final LinearLayout baseRootView;

  private ActivityBaseBinding(@NonNull LinearLayout root, @NonNull FrameLayout baseContentView,
      @NonNull LinearLayout baseRootView) {
    this.root = root;
    this.baseContentView = baseContentView;
    this.baseRootView = baseRootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so parent only supplies layout params. addView below does the
    // attaching, and that needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBaseBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves this block with id still holding the lookup that failed, and the exception
    // below reports that view.
    missingId: {
      id = R.id.baseContentView;
      FrameLayout baseContentView = ViewBindings.findChildViewById(rootView, id);
      if (baseContentView == null) {
        break missingId;
      }

      // The root is itself baseRootView, so no lookup is needed. A root that is not a LinearLayout
      // throws ClassCastException.
      LinearLayout baseRootView = (LinearLayout) rootView;

      return new ActivityBaseBinding((LinearLayout) rootView, baseContentView, baseRootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
