/*
 * Binds the main screen layout. inflate builds the tree from activity_main and hands it to bind,
 * which looks up sixteen child views by id in field order and stores them with the
 * ConstraintLayout root. The views are containers, left, middle, right and corner images, the
 * RecyclerView, two text rows and a VoiceWaveView. Lookup stops at the first id not found and
 * throws a NullPointerException naming it. Any id added, renamed or removed in activity_main
 * therefore needs a matching field, lookup and constructor argument here.
 */
package com.dalvotor.voicetranslate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvotor.voicetranslate.R;
import com.dalvotor.voicetranslate.view.VoiceWaveView;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat bottomContainer;

  @NonNull
  public final AppCompatImageView bottomLeftImage;

  @NonNull
  public final AppCompatImageView bottomRightImage;

  @NonNull
  public final LinearLayoutCompat leftContainer;

  @NonNull
  public final LinearLayoutCompat rightContainer;

  @NonNull
  public final AppCompatImageView leftImage;

  @NonNull
  public final AppCompatImageView middleImage;

  @NonNull
  public final AppCompatImageView rightImage;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatImageView topLeftImage;

  @NonNull
  public final AppCompatImageView topRightImage;

  @NonNull
  public final LinearLayoutCompat leftTextLayout;

  @NonNull
  public final LinearLayoutCompat rightTextLayout;

  @NonNull
  public final AppCompatTextView leftText;

  @NonNull
  public final AppCompatTextView rightText;

  @NonNull
  public final VoiceWaveView voiceWaveView;

  /**
   * Parameters follow field order, and there are seven AppCompatImageViews and five
   * LinearLayoutCompats, so two arguments of the same type can be swapped without a compile error.
   */
  private ActivityMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat bottomContainer, @NonNull AppCompatImageView bottomLeftImage,
      @NonNull AppCompatImageView bottomRightImage, @NonNull LinearLayoutCompat leftContainer,
      @NonNull LinearLayoutCompat rightContainer, @NonNull AppCompatImageView leftImage,
      @NonNull AppCompatImageView middleImage, @NonNull AppCompatImageView rightImage,
      @NonNull RecyclerView recyclerView, @NonNull AppCompatImageView topLeftImage,
      @NonNull AppCompatImageView topRightImage, @NonNull LinearLayoutCompat leftTextLayout,
      @NonNull LinearLayoutCompat rightTextLayout, @NonNull AppCompatTextView leftText,
      @NonNull AppCompatTextView rightText, @NonNull VoiceWaveView voiceWaveView) {
    this.rootView = rootView;
    this.bottomContainer = bottomContainer;
    this.bottomLeftImage = bottomLeftImage;
    this.bottomRightImage = bottomRightImage;
    this.leftContainer = leftContainer;
    this.rightContainer = rightContainer;
    this.leftImage = leftImage;
    this.middleImage = middleImage;
    this.rightImage = rightImage;
    this.recyclerView = recyclerView;
    this.topLeftImage = topLeftImage;
    this.topRightImage = topRightImage;
    this.leftTextLayout = leftTextLayout;
    this.rightTextLayout = rightTextLayout;
    this.leftText = leftText;
    this.rightText = rightText;
    this.voiceWaveView = voiceWaveView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, so bind runs on the new root itself.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // Reached only when attachToParent is true; parent must not be null here or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so the error names the first missing view.
    int id;
    // A break leaves the block and drops the views found so far; if left_image is missing, the
    // five lookups before it succeed, but the message names left_image.
    missingId: {
      id = R.id.bottom_container;
      // The generic lookup hands back the declared type, so an id on the wrong widget type throws
      // ClassCastException at this assignment instead of the missing-view error.
      LinearLayoutCompat bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.bottom_left_image;
      AppCompatImageView bottomLeftImage = ViewBindings.findChildViewById(rootView, id);
      if (bottomLeftImage == null) {
        break missingId;
      }

      id = R.id.bottom_right_image;
      AppCompatImageView bottomRightImage = ViewBindings.findChildViewById(rootView, id);
      if (bottomRightImage == null) {
        break missingId;
      }

      id = R.id.left_container;
      LinearLayoutCompat leftContainer = ViewBindings.findChildViewById(rootView, id);
      if (leftContainer == null) {
        break missingId;
      }

      id = R.id.right_container;
      LinearLayoutCompat rightContainer = ViewBindings.findChildViewById(rootView, id);
      if (rightContainer == null) {
        break missingId;
      }

      id = R.id.left_image;
      AppCompatImageView leftImage = ViewBindings.findChildViewById(rootView, id);
      if (leftImage == null) {
        break missingId;
      }

      // The middle image sits between left and right in lookup order, matching its field position.
      id = R.id.middle_image;
      AppCompatImageView middleImage = ViewBindings.findChildViewById(rootView, id);
      if (middleImage == null) {
        break missingId;
      }

      id = R.id.right_image;
      AppCompatImageView rightImage = ViewBindings.findChildViewById(rootView, id);
      if (rightImage == null) {
        break missingId;
      }

      // This id and voiceWaveView are camelCase while the rest are snake_case; the layout must
      // keep exactly these spellings.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.top_left_image;
      AppCompatImageView topLeftImage = ViewBindings.findChildViewById(rootView, id);
      if (topLeftImage == null) {
        break missingId;
      }

      id = R.id.top_right_image;
      AppCompatImageView topRightImage = ViewBindings.findChildViewById(rootView, id);
      if (topRightImage == null) {
        break missingId;
      }

      // The two text layouts are looked up before the two text views they precede in field order.
      id = R.id.left_text_layout;
      LinearLayoutCompat leftTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (leftTextLayout == null) {
        break missingId;
      }

      id = R.id.right_text_layout;
      LinearLayoutCompat rightTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightTextLayout == null) {
        break missingId;
      }

      id = R.id.left_text;
      AppCompatTextView leftText = ViewBindings.findChildViewById(rootView, id);
      if (leftText == null) {
        break missingId;
      }

      id = R.id.right_text;
      AppCompatTextView rightText = ViewBindings.findChildViewById(rootView, id);
      if (rightText == null) {
        break missingId;
      }

      id = R.id.voiceWaveView;
      // The last required view; once it is found, every field is non-null and the binding can be
      // built.
      VoiceWaveView voiceWaveView = ViewBindings.findChildViewById(rootView, id);
      if (voiceWaveView == null) {
        break missingId;
      }

      // Every argument is positional and many share a type, so this order must match the
      // constructor exactly; the root must also be a ConstraintLayout or the cast throws.
      return new ActivityMainBinding((ConstraintLayout) rootView, bottomContainer, bottomLeftImage,
          bottomRightImage, leftContainer, rightContainer, leftImage, middleImage, rightImage,
          recyclerView, topLeftImage, topRightImage, leftTextLayout, rightTextLayout, leftText,
          rightText, voiceWaveView);
    }
    // getResourceName turns the failing id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
