/*
 * Implements FirstLayoutDialogBinding for a layout rooted in a LinearLayout. mapBindings fills a
 * 19-slot array from the inflated tree, with the root in slot 0 and the 18 ids of sViewsWithIds in
 * slots 1 to 18. The private constructor casts each slot and passes it in the order the base
 * constructor expects. With no variables or observable fields, binding work consists only of
 * mDirtyFlags moving from all ones to 0x1 and then to 0.
 */
package com.jx.jzjlptlearn.module_main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jx.jzjlptlearn.module_main.R;

public class FirstLayoutDialogBindingImpl extends FirstLayoutDialogBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Gives each child view id a slot number. Tracing one: R.id.content_3 gets slot 10, and
        // the constructor passes bindings[10] as content31 in the base class.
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

    public FirstLayoutDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 19 covers slot 0 for the root plus the slots 1 to 18 listed above; mapBindings
        // sizes its array from it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private FirstLayoutDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the local observable field count, which matches an onFieldChange that handles
        // nothing.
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
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's tag is cleared, and then setRootTag records this binding on the root, so the
        // view can lead back to its binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starts with flag 0x1 set and a rebind requested, so the first executeBindings pass only
        // resets the flags.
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // This layout has no variables, yet every id is reported as set.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There is nothing to push to views; clearing the flags is what makes
            // hasPendingBindings return false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
