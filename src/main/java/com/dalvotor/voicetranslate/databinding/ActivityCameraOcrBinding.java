/*
 * Declares the data binding for the OCR camera screen: eleven views from activity_camera_ocr plus
 * two bindable variables, a listener and a view model. The variable setters are abstract, left to
 * a subclass. Every inflate and bind overload ends in the data-binding library's inflateInternal
 * or bind for this layout id. Each passes DataBindingUtil's default component unless the caller
 * supplies one.
 */
package com.dalvotor.voicetranslate.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ruffian.library.widget.RTextView;
import com.dalvotor.base.widget.ApplyView;
import com.dalvotor.base.widget.CustomToolBar;
import com.dalvotor.voicetranslate.R;
import com.dalvotor.voicetranslate.ui.OcrCameraActivity;
import com.dalvotor.voicetranslate.vm.OcrCameraViewModel;

public abstract class ActivityCameraOcrBinding extends ViewDataBinding {
  @NonNull
  public final TextView actionButton;

  @NonNull
  public final ImageView captureImage;

  @NonNull
  public final TextureView textureView;

  @NonNull
  public final ImageView previewImage;

  @NonNull
  public final CustomToolBar toolBar;

  @NonNull
  public final TextView photoalbum;

  @NonNull
  public final ApplyView previewPictureView;

  @NonNull
  public final TextView recoatingbtn;

  @NonNull
  public final TextView rephotoalbum;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final RTextView rTextView;

  /**
   * Written only through the subclass setters; the getters below return whatever was set last, or
   * null if nothing was set.
   */
  @Bindable
  protected OcrCameraActivity.Listener mListener;

  /**
   * Same rule as the listener: the value is stored by the subclass and read back through
   * getViewModel.
   */
  @Bindable
  protected OcrCameraViewModel mViewModel;

  /**
   * Parameter order differs from field order, with toolBar before photoalbum and previewImage near
   * the end. Callers must follow this parameter order.
   */
  protected ActivityCameraOcrBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView actionButton, ImageView captureImage, CustomToolBar toolBar,
      TextView photoalbum, ApplyView previewPictureView, TextView recoatingbtn, TextView rephotoalbum,
      ConstraintLayout rootLayout, ImageView previewImage, TextureView textureView,
      RTextView rTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.captureImage = captureImage;
    this.textureView = textureView;
    this.previewImage = previewImage;
    this.toolBar = toolBar;
    this.photoalbum = photoalbum;
    this.previewPictureView = previewPictureView;
    this.recoatingbtn = recoatingbtn;
    this.rephotoalbum = rephotoalbum;
    this.rootLayout = rootLayout;
    this.rTextView = rTextView;
  }

  /**
   * Abstract so the concrete binding decides what storing the listener involves.
   */
  public abstract void setListener(@Nullable OcrCameraActivity.Listener listener);

  public abstract void setViewModel(@Nullable OcrCameraViewModel viewModel);

  @Nullable
  public OcrCameraActivity.Listener getListener() {
    return mListener;
  }

  @Nullable
  public OcrCameraViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityCameraOcrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the process-wide default component; the deprecated overload below lets a caller pass
    // its own.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCameraOcrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // The library inflates the layout and returns its binding, which is cast to this type.
    return ViewDataBinding.<ActivityCameraOcrBinding>inflateInternal(inflater, R.layout.activity_camera_ocr, parent, attachToParent, component);
  }

  @NonNull
  public static ActivityCameraOcrBinding inflate(@NonNull LayoutInflater inflater) {
    // The no-parent form, again using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCameraOcrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached from any parent, with attachToParent fixed at false.
    return ViewDataBinding.<ActivityCameraOcrBinding>inflateInternal(inflater, R.layout.activity_camera_ocr, null, false, component);
  }

  public static ActivityCameraOcrBinding bind(@NonNull View view) {
    // Binds an already inflated view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCameraOcrBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from activity_camera_ocr, since the lookup is made
    // for that layout id.
    return (ActivityCameraOcrBinding)bind(component, view, R.layout.activity_camera_ocr);
  }
}
