/*
 * Concrete binding for the OCR camera layout. A static table maps ten view ids to slots 1 to 10.
 * mapBindings fills an eleven-slot array with the root in slot 0, and the private constructor
 * casts each slot into the parent's fields. No expressions are bound, so executeBindings only
 * clears the dirty flags, and the two variable setters only store values.
 */
package com.dalvotor.voicetranslate.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalvotor.voicetranslate.R;

public class ActivityCameraOcrBindingImpl extends ActivityCameraOcrBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each slot number here must match the index cast in the private constructor; slot 0 is
        // kept for the root, which is why mapBindings asks for 11 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.textureView, 1);
        sViewsWithIds.put(R.id.previewPictureView, 2);
        sViewsWithIds.put(R.id.tool_bar, 3);
        sViewsWithIds.put(R.id.r_text_view, 4);
        sViewsWithIds.put(R.id.action_button, 5);
        sViewsWithIds.put(R.id.photoalbum, 6);
        sViewsWithIds.put(R.id.rephotoalbum, 7);
        sViewsWithIds.put(R.id.recoatingbtn, 8);
        sViewsWithIds.put(R.id.preview_image, 9);
        sViewsWithIds.put(R.id.capture_image, 10);
    }

    public ActivityCameraOcrBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityCameraOcrBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observed fields, so onFieldChange is never handed a change to act
        // on.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[10]
            , (com.dalvotor.base.widget.CustomToolBar) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (com.dalvotor.base.widget.ApplyView) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[9]
            , (android.view.TextureView) bindings[1]
            , (com.ruffian.library.widget.RTextView) bindings[4]
            );
        // Clears the root layout's tag, then setRootTag attaches this binding to the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value marks a rebind as pending; requestRebind then schedules
                // executeBindings, which resets the flags to zero.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 1 and 2 go to the listener and view model setters; any other id returns false so the
        // caller knows this layout has no such variable.
        if (1 == variableId) {
            setListener((com.dalvotor.voicetranslate.ui.OcrCameraActivity.Listener) variable);
        }
        else if (2 == variableId) {
            setViewModel((com.dalvotor.voicetranslate.vm.OcrCameraViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setListener(@Nullable com.dalvotor.voicetranslate.ui.OcrCameraActivity.Listener Listener) {
        // Only stores the value; nothing in this class reads it during a rebind.
        this.mListener = Listener;
    }
    @Override
    public void setViewModel(@Nullable com.dalvotor.voicetranslate.vm.OcrCameraViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing depends on the variables, so a rebind just marks the binding clean, and
            // hasPendingBindings reports false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with every bit set, so the binding counts as pending until its first executeBindings;
     * every read and write goes through synchronized(this).
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
