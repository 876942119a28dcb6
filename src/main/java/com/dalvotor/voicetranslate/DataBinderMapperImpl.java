/*
 * Maps layout resource IDs and view tags to data-binding classes for this module. The androidx
 * data-binding runtime gets the mappers of the other modules from collectDependencies. It calls
 * getDataBinder with an inflated root view and its layout ID, which INTERNAL_LAYOUT_ID_LOOKUP
 * narrows to a local constant. The view's tag must then match the expected layout tag before
 * ActivityCameraOcrBindingImpl is built. getLayoutId and convertBrIdToString answer the reverse
 * lookups, from tag to layout ID and from binding-variable ID to name.
 */
package com.dalvotor.voicetranslate;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalvotor.voicetranslate.databinding.ActivityCameraOcrBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    @Override
    public List<DataBinderMapper> collectDependencies() {
        // The baseAdapters, com.chad.library and com.dalvotor.base mappers are returned here, so
        // layouts from those modules resolve through their own mappers rather than through this
        // one.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.chad.library.DataBinderMapperImpl());
        result.add(new com.dalvotor.base.DataBinderMapperImpl());
        return result;
    }

    /**
     * Local constants start at 1 because SparseIntArray.get returns 0 for a missing key, so 0
     * means the layout does not belong to this module.
     */
    private static final int LAYOUT_ACTIVITYCAMERAOCR = 1;

    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_camera_ocr, LAYOUT_ACTIVITYCAMERAOCR);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
                case  LAYOUT_ACTIVITYCAMERAOCR: {
                    // The root view of activity_camera_ocr must carry exactly
                    // "layout/activity_camera_ocr_0". Any other non-null tag throws here instead
                    // of falling through to the null return.
                    if ("layout/activity_camera_ocr_0".equals(tag)) {
                        return new ActivityCameraOcrBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_camera_ocr is invalid. Received: " + tag);
                }
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Only the first view's tag is checked, and no case builds a binding here, so the result
        // is null whenever that tag is present.
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag gives 0, the same answer as a tag missing from the map.
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // IDs outside 0 to 2 have no entry, so the result is null for them.
        String tmpVal = InnerBrLookup.sKeys.get(localId);
        return tmpVal;
    }

    /**
     * Pairs binding-variable IDs 0, 1 and 2 with their names.
     */
    private static class InnerBrLookup {
        static final SparseArray<String> sKeys = new SparseArray<String>(3);

        static {
            sKeys.put(0, "_all");
            sKeys.put(1, "click");
            sKeys.put(2, "viewModel");
        }
    }

    /**
     * Held in a nested class, so the map is filled only when getLayoutId first touches it.
     */
    private static class InnerLayoutIdLookup {
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(1);

        static {
            sKeys.put("layout/activity_camera_ocr_0", R.layout.activity_camera_ocr);
        }
    }
}
