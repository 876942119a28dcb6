/*
 * Binds the activity_word_input layout. inflate builds the view tree and bind checks seven
 * required children in a fixed order, wrapping the appbar child in a CommonToolbarBinding. The
 * private constructor then stores them in final fields, so a binding only exists once every child
 * has been found.
 */
package com.dalvotor.voicetranslate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvotor.voicetranslate.R;

public final class ActivityWordInputBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; bind casts it to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nested binding for the toolbar layout, built from the child whose id is appbar rather than one
   * named toolbar.
   */
  @NonNull
  public final CommonToolbarBinding toolbar;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final LinearLayout llTranslated;

  @NonNull
  public final TextView tvOne;

  @NonNull
  public final TextView tvThere;

  @NonNull
  public final TextView tvTwo;

  @NonNull
  public final TextView tvWord;

  private ActivityWordInputBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonToolbarBinding toolbar, @NonNull EditText etContent,
      @NonNull LinearLayout llTranslated, @NonNull TextView tvOne, @NonNull TextView tvThere,
      @NonNull TextView tvTwo, @NonNull TextView tvWord) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.etContent = etContent;
    this.llTranslated = llTranslated;
    this.tvOne = tvOne;
    this.tvThere = tvThere;
    this.tvTwo = tvTwo;
    this.tvWord = tvWord;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWordInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWordInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so inflate returns the layout root itself, which bind needs;
    // attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_word_input, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true; with a null parent this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWordInputBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its id.
    int id;
    // Each lookup sets id before searching, so a break leaves id holding the id that failed. For
    // example, a missing etContent leaves id at R.id.etContent, and the message names it.
    missingId: {
      id = R.id.appbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Exceptions from the nested bind pass through unchanged and name a toolbar child such as
      // tv_title, not an id of this layout.
      CommonToolbarBinding binding_toolbar = CommonToolbarBinding.bind(toolbar);

      id = R.id.etContent;
      EditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.llTranslated;
      LinearLayout llTranslated = ViewBindings.findChildViewById(rootView, id);
      if (llTranslated == null) {
        break missingId;
      }

      id = R.id.tvOne;
      TextView tvOne = ViewBindings.findChildViewById(rootView, id);
      if (tvOne == null) {
        break missingId;
      }

      id = R.id.tvThere;
      TextView tvThere = ViewBindings.findChildViewById(rootView, id);
      if (tvThere == null) {
        break missingId;
      }

      id = R.id.tvTwo;
      TextView tvTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvTwo == null) {
        break missingId;
      }

      id = R.id.tvWord;
      TextView tvWord = ViewBindings.findChildViewById(rootView, id);
      if (tvWord == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new ActivityWordInputBinding((ConstraintLayout) rootView, binding_toolbar, etContent,
          llTranslated, tvOne, tvThere, tvTwo, tvWord);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
