/*
 * Binds the About screen layout. inflate builds the tree from activity_about and passes it to
 * bind, which finds the toolbar include, a logo image and five text views by id, in field order.
 * It keeps them with the LinearLayout root. The first id not found ends binding with a
 * NullPointerException naming that id.
 */
package com.dalvotor.voicetranslate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvotor.voicetranslate.R;

public final class ActivityAboutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonToolbarBinding toolbarBinding;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final TextView aboutTitleText;

  @NonNull
  public final TextView versionText;

  @NonNull
  public final TextView websiteText;

  @NonNull
  public final TextView emailText;

  @NonNull
  public final TextView copyrightText;

  private ActivityAboutBinding(@NonNull LinearLayout rootView,
      @NonNull CommonToolbarBinding toolbarBinding, @NonNull ImageView logoImage,
      @NonNull TextView aboutTitleText, @NonNull TextView versionText,
      @NonNull TextView websiteText, @NonNull TextView emailText, @NonNull TextView copyrightText) {
    this.rootView = rootView;
    this.toolbarBinding = toolbarBinding;
    this.logoImage = logoImage;
    this.aboutTitleText = aboutTitleText;
    this.versionText = versionText;
    this.websiteText = websiteText;
    this.emailText = emailText;
    this.copyrightText = copyrightText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, so bind runs on the new root; when attachToParent is true, parent must
    // not be null or addView throws.
    View root = inflater.inflate(R.layout.activity_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so the error names the first missing view.
    int id;
    // A break leaves the block with the views found so far discarded; if version_text is missing,
    // the message names version_text even when later views are also absent.
    missingId: {
      id = R.id.toolbar_binding;
      View toolbarBinding = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBinding == null) {
        break missingId;
      }
      // The toolbar include is wrapped in its own nested binding before the remaining lookups run.
      CommonToolbarBinding binding_toolbarBinding = CommonToolbarBinding.bind(toolbarBinding);

      id = R.id.logo_image;
      // The generic lookup returns the view as the declared type, so an id that points at a
      // different widget type throws ClassCastException here instead of the missing-view error.
      ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.about_title_text;
      TextView aboutTitleText = ViewBindings.findChildViewById(rootView, id);
      if (aboutTitleText == null) {
        break missingId;
      }

      id = R.id.version_text;
      TextView versionText = ViewBindings.findChildViewById(rootView, id);
      if (versionText == null) {
        break missingId;
      }

      id = R.id.website_text;
      TextView websiteText = ViewBindings.findChildViewById(rootView, id);
      if (websiteText == null) {
        break missingId;
      }

      id = R.id.email_text;
      TextView emailText = ViewBindings.findChildViewById(rootView, id);
      if (emailText == null) {
        break missingId;
      }

      id = R.id.copyright_text;
      TextView copyrightText = ViewBindings.findChildViewById(rootView, id);
      if (copyrightText == null) {
        break missingId;
      }

      // Every argument is positional and five are TextViews, so swapping two of them still
      // compiles but binds the wrong views; keep this order matched to the constructor. The root
      // must be a LinearLayout or the cast throws.
      return new ActivityAboutBinding((LinearLayout) rootView, binding_toolbarBinding, logoImage,
          aboutTitleText, versionText, websiteText, emailText, copyrightText);
    }
    // Builds the error text from the full resource name of the id that broke out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
