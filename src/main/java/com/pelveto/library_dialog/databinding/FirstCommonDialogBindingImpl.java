/*
 * Concrete binding for first_common_dialog. A static table maps each view id to a slot, and
 * mapBindings walks the view tree into a 19-slot array. The private constructor then hands those
 * slots to the parent's fields. The layout declares no variables, so the dirty-flag cycle only
 * records that a bind is due: invalidateAll sets flag 0, requestRebind runs executeBindings, and
 * executeBindings clears the flags. The flags start as all ones, so a binding counts as pending
 * until that first run.
 */
package com.pelveto.library_dialog.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelveto.library_dialog.R;

public class FirstCommonDialogBindingImpl extends FirstCommonDialogBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each slot number here must match the index the private constructor reads. For example,
        // R.id.btn_start_cancel goes to slot 17, which becomes btnStartCancel. Slot 0 is kept for
        // the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.sc_content, 1);
        sViewsWithIds.put(R.id.contentHead, 2);
        sViewsWithIds.put(R.id.content1, 3);
        sViewsWithIds.put(R.id.content3, 4);
        sViewsWithIds.put(R.id.head_1, 5);
        sViewsWithIds.put(R.id.content_1, 6);
        sViewsWithIds.put(R.id.head_2, 7);
        sViewsWithIds.put(R.id.content_2, 8);
        sViewsWithIds.put(R.id.head_3, 9);
        sViewsWithIds.put(R.id.content_3, 10);
        sViewsWithIds.put(R.id.head_4, 11);
        sViewsWithIds.put(R.id.content_4, 12);
        sViewsWithIds.put(R.id.head_5, 13);
        sViewsWithIds.put(R.id.content_5, 14);
        sViewsWithIds.put(R.id.head_6, 15);
        sViewsWithIds.put(R.id.content_6, 16);
        sViewsWithIds.put(R.id.btn_start_cancel, 17);
        sViewsWithIds.put(R.id.btn_start_certain, 18);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FirstCommonDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array holds 19 slots, one more than the highest slot in sViewsWithIds (18), so every
        // mapped id has room.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private FirstCommonDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[17]
            , (android.widget.Button) bindings[18]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[15]
            , (android.widget.ScrollView) bindings[1]
            );
        // mapBindings fills slot 0 only when the root's tag is a string starting with "layout", so
        // the root is expected to carry such a tag.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the string tag and then letting setRootTag store this binding on the root
        // allows ViewDataBinding.getBinding to find this object from the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // In this runtime requestRebind executes at once, so the flag set by invalidateAll is
        // already cleared when the constructor returns.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag counts as pending. Only flag 0 is used, so this is true only
            // between a rebind request and the next executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // There are no variables, so every id is accepted and true is returned without storing
        // anything.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so a field change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // With nothing to bind, clearing the flags is all the work done here, and it makes
        // hasPendingBindings return false afterwards.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
