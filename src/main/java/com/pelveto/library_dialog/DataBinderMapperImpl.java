/*
 * Maps each of this module's six dialog layouts to its generated binding class for the Android
 * data binding library. getDataBinder turns a global R.layout id into a local constant from 1 to 6
 * through INTERNAL_LAYOUT_ID_LOOKUP. It then checks the root view's tag against the expected
 * "layout/<name>_0" string before it builds the binding. getLayoutId goes the other way, from tag
 * to R.layout id, through InnerLayoutIdLookup, so the two tables must list the same layouts and
 * tags. collectDependencies adds the mappers of the base adapters library and the common module so
 * their layouts resolve as well.
 */
package com.pelveto.library_dialog;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelveto.library_dialog.databinding.AllFilePermissionAllowDialogBindingImpl;
import com.pelveto.library_dialog.databinding.FirstCommonDialogBindingImpl;
import com.pelveto.library_dialog.databinding.ImpoveUserDialogBindingImpl;
import com.pelveto.library_dialog.databinding.PermissionRejectDialogBindingImpl;
import com.pelveto.library_dialog.databinding.ShowAllCloseDialogBindingImpl;
import com.pelveto.library_dialog.databinding.TopViewDialogBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The local ids start at 1 because SparseIntArray.get returns 0 for a missing key. A local id of
   * 0 therefore means the layout is not in this module.
   */
  private static final int LAYOUT_ALLFILEPERMISSIONALLOWDIALOG = 1;

  private static final int LAYOUT_FIRSTCOMMONDIALOG = 2;

  private static final int LAYOUT_IMPOVEUSERDIALOG = 3;

  private static final int LAYOUT_PERMISSIONREJECTDIALOG = 4;

  private static final int LAYOUT_SHOWALLCLOSEDIALOG = 5;

  private static final int LAYOUT_TOPVIEWDIALOG = 6;

  /**
   * Its initial capacity of 6 matches the six layouts put into it below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(6);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.all_file_permission_allow_dialog, LAYOUT_ALLFILEPERMISSIONALLOWDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.first_common_dialog, LAYOUT_FIRSTCOMMONDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.impove_user_dialog, LAYOUT_IMPOVEUSERDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.permission_reject_dialog, LAYOUT_PERMISSIONREJECTDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.show_all_close_dialog, LAYOUT_SHOWALLCLOSEDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.top_view_dialog, LAYOUT_TOPVIEWDIALOG);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, a layout id from another module is not in the table and yields 0. The tag check
    // is then skipped and the method returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The expected tag is placed on the root view of a data-binding layout. A missing tag means
      // the view was not inflated from such a layout.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ALLFILEPERMISSIONALLOWDIALOG: {
          // The tag must match exactly. A view from this layout id with any other tag throws
          // instead of returning null.
          if ("layout/all_file_permission_allow_dialog_0".equals(tag)) {
            return new AllFilePermissionAllowDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for all_file_permission_allow_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_FIRSTCOMMONDIALOG: {
          if ("layout/first_common_dialog_0".equals(tag)) {
            return new FirstCommonDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for first_common_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_IMPOVEUSERDIALOG: {
          if ("layout/impove_user_dialog_0".equals(tag)) {
            return new ImpoveUserDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for impove_user_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_PERMISSIONREJECTDIALOG: {
          if ("layout/permission_reject_dialog_0".equals(tag)) {
            return new PermissionRejectDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for permission_reject_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_SHOWALLCLOSEDIALOG: {
          if ("layout/show_all_close_dialog_0".equals(tag)) {
            return new ShowAllCloseDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for show_all_close_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_TOPVIEWDIALOG: {
          if ("layout/top_view_dialog_0".equals(tag)) {
            return new TopViewDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for top_view_dialog is invalid. Received: " + tag);
        }
      }
    }
    // Null means this mapper has no binding for the layout.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Variant for layouts with several root views. None of the six layouts is handled here: after
    // the tag check it always returns null, and it also returns null for a null or empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root view's tag is checked.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Both a null tag and an unknown tag give 0, the same value as "no layout".
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for unknown ids. Only id 0, mapped to "_all", is registered.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 2 matches the two dependent mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.jx.jzjlptlearn.common.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  /**
   * Reverse of INTERNAL_LAYOUT_ID_LOOKUP: it maps tag strings to R.layout ids, for use by
   * getLayoutId.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(6);

    static {
      sKeys.put("layout/all_file_permission_allow_dialog_0", R.layout.all_file_permission_allow_dialog);
      sKeys.put("layout/first_common_dialog_0", R.layout.first_common_dialog);
      sKeys.put("layout/impove_user_dialog_0", R.layout.impove_user_dialog);
      sKeys.put("layout/permission_reject_dialog_0", R.layout.permission_reject_dialog);
      sKeys.put("layout/show_all_close_dialog_0", R.layout.show_all_close_dialog);
      sKeys.put("layout/top_view_dialog_0", R.layout.top_view_dialog);
    }
  }
}
