/*
 * Binds the function-introduction layout. inflate builds the tree from
 * activity_function_introduction and passes it to bind. bind finds the toolbar include and a
 * DecoratorLayout by id and keeps them with the ConstraintLayout root. If either is missing, bind
 * throws a NullPointerException naming that id.
 */
package com.dalvotor.voicetranslate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cc.ibooker.zviewpagerlib.DecoratorLayout;

import com.dalvotor.voicetranslate.R;

public final class ActivityFunctionIntroductionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DecoratorLayout decoratorLayout;

  @NonNull
  public final CommonToolbarBinding toolbarBinding;

  /**
   * Takes toolbarBinding before decoratorLayout, the reverse of the field order; the call in bind
   * passes arguments in this parameter order.
   */
  private ActivityFunctionIntroductionBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonToolbarBinding toolbarBinding, @NonNull DecoratorLayout decoratorLayout) {
    this.rootView = rootView;
    this.decoratorLayout = decoratorLayout;
    this.toolbarBinding = toolbarBinding;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFunctionIntroductionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFunctionIntroductionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so bind runs on the new root; when attachToParent is true, parent must not
    // be null or addView throws.
    View root = inflater.inflate(R.layout.activity_function_introduction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFunctionIntroductionBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so the error names the first missing view.
    int id;
    missingId: {
      id = R.id.toolbar_binding;
      View toolbarBinding = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBinding == null) {
        break missingId;
      }
      // The nested toolbar binding is built before the decorator lookup runs.
      CommonToolbarBinding binding_toolbarBinding = CommonToolbarBinding.bind(toolbarBinding);

      id = R.id.decorator_layout;
      // An id found on a view that is not a DecoratorLayout throws ClassCastException here instead
      // of the missing-view error.
      DecoratorLayout decoratorLayout = ViewBindings.findChildViewById(rootView, id);
      if (decoratorLayout == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws.
      return new ActivityFunctionIntroductionBinding((ConstraintLayout) rootView,
          binding_toolbarBinding, decoratorLayout);
    }
    // Uses the full resource name of whichever lookup failed, toolbar or decorator.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
