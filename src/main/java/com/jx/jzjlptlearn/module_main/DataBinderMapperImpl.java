/*
 * Maps this module's data-binding layouts to their binding classes. A layout resource id is
 * translated to a local constant through INTERNAL_LAYOUT_ID_LOOKUP, the root view's tag is checked
 * against the expected "layout/<name>_0" string, and the matching Impl class is built. getLayoutId
 * goes the other way, from tag to layout id. collectDependencies lists the mappers of other
 * modules, which handle layouts this one does not know.
 */
package com.jx.jzjlptlearn.module_main;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jx.jzjlptlearn.module_main.databinding.ActivityFirstBindingImpl;
import com.jx.jzjlptlearn.module_main.databinding.FirstCommonDialogBindingImpl;
import com.jx.jzjlptlearn.module_main.databinding.FirstLayoutDialogBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for an unknown key, and
   * getDataBinder treats 0 as "not this module".
   */
  private static final int LAYOUT_ACTIVITYFIRST = 1;

  private static final int LAYOUT_FIRSTCOMMONDIALOG = 2;

  private static final int LAYOUT_FIRSTLAYOUTDIALOG = 3;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_first, LAYOUT_ACTIVITYFIRST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.first_common_dialog, LAYOUT_FIRSTCOMMONDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.first_layout_dialog, LAYOUT_FIRSTLAYOUTDIALOG);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: a layout id from another module is absent here, so get yields 0, the check fails
    // and null is returned for another mapper to handle.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout's root must carry a tag for the comparison below, so an untagged view
      // aborts with an exception rather than returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYFIRST: {
          if ("layout/activity_first_0".equals(tag)) {
            return new ActivityFirstBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_first is invalid. Received: " + tag);
        }
        case  LAYOUT_FIRSTCOMMONDIALOG: {
          if ("layout/first_common_dialog_0".equals(tag)) {
            return new FirstCommonDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for first_common_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_FIRSTLAYOUTDIALOG: {
          if ("layout/first_layout_dialog_0".equals(tag)) {
            return new FirstLayoutDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for first_layout_dialog is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null or empty arrays return null before any lookup. For a known layout the first view must
    // be tagged, and null is returned after that as well.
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
    if (tag == null) {
      return 0;
    }
    // Unknown tags are absent from the map and give 0, the same result as a null tag.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns "_all" for 0 and null for any other id, since SparseArray.get yields null for absent
    // keys.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.jx.jzjlptlearn.common.DataBinderMapperImpl());
    result.add(new com.jx.jzjlptlearn.home.DataBinderMapperImpl());
    result.add(new com.pelveto.library_dialog.DataBinderMapperImpl());
    return result;
  }

  /**
   * As a nested holder class, its map is filled on first use by getLayoutId rather than when the
   * outer class loads.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(3);

    static {
      sKeys.put("layout/activity_first_0", com.jx.jzjlptlearn.module_main.R.layout.activity_first);
      sKeys.put("layout/first_common_dialog_0", com.jx.jzjlptlearn.module_main.R.layout.first_common_dialog);
      sKeys.put("layout/first_layout_dialog_0", com.jx.jzjlptlearn.module_main.R.layout.first_layout_dialog);
    }
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }
}
