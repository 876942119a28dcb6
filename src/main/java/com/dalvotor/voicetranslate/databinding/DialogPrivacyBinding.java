/*
 * Binds the dialog_privacy layout. inflate builds the tree, and bind looks up an image and four
 * text views by id in a fixed order, throwing with the first id absent. The constructor then
 * stores them in final fields.
 */
package com.dalvotor.voicetranslate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvotor.voicetranslate.R;

public final class DialogPrivacyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imgLanguageIn;

  @NonNull
  public final AppCompatTextView tvContent;

  @NonNull
  public final AppCompatTextView tvOk;

  @NonNull
  public final AppCompatTextView tvPrcut;

  /**
   * Filled from id tvPrivacyTitle, so an error for this field names tvPrivacyTitle.
   */
  @NonNull
  public final AppCompatTextView tvTitle;

  private DialogPrivacyBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imgLanguageIn, @NonNull AppCompatTextView tvContent,
      @NonNull AppCompatTextView tvOk, @NonNull AppCompatTextView tvPrcut,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.imgLanguageIn = imgLanguageIn;
    this.tvContent = tvContent;
    this.tvOk = tvOk;
    this.tvPrcut = tvPrcut;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root that bind casts.
    View root = inflater.inflate(R.layout.dialog_privacy, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true; a null parent then throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPrivacyBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its id.
    int id;
    missingId: {
      // The order decides which id is reported. If both imgLanguageIn and tvOk are absent, id is
      // still R.id.imgLanguageIn when the break fires, so the message names it.
      id = R.id.imgLanguageIn;
      AppCompatImageView imgLanguageIn = ViewBindings.findChildViewById(rootView, id);
      if (imgLanguageIn == null) {
        break missingId;
      }

      id = R.id.tvContent;
      AppCompatTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvOk;
      AppCompatTextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.tvPrcut;
      AppCompatTextView tvPrcut = ViewBindings.findChildViewById(rootView, id);
      if (tvPrcut == null) {
        break missingId;
      }

      // Last lookup, and the only one whose id differs from its field name.
      id = R.id.tvPrivacyTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new DialogPrivacyBinding((ConstraintLayout) rootView, imgLanguageIn, tvContent, tvOk,
          tvPrcut, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
