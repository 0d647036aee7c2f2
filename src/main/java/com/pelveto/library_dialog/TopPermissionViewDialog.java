/*
 * Shows top_view_dialog across the full width at the top of the screen (-1 is MATCH_PARENT and -2
 * is WRAP_CONTENT, so the height follows the content). Back presses and outside touches cannot
 * dismiss it. It takes no callback and attaches no listeners, so its layout is shown as it is, and
 * closing it is left to the caller through the CommonDialog base class.
 */
package com.pelveto.library_dialog;

import android.content.Context;
import android.view.Gravity;

import com.jx.jzjlptlearn.common.base.dialog.CommonDialog;
import com.jx.jzjlptlearn.common.base.dialog.GeneralDialog;
import com.pelveto.library_dialog.databinding.TopViewDialogBinding;

/**
 * 顶部提示弹窗权限--top_view_dialog
 * */

public class TopPermissionViewDialog extends CommonDialog {

    /**
     * The dialog is built immediately in the constructor.
     */
    public TopPermissionViewDialog(Context context) {
        super(context);
        initDialog();
    }

    @Override
    public void initDialog() {
        // getView is empty because nothing in the layout is filled in or wired up at runtime.
        generalDialog = new GeneralDialog.Builder<TopViewDialogBinding>().intercept(new GeneralDialog.GeneralDialogEvent<TopViewDialogBinding>() {
                    @Override
                    public void getView(TopViewDialogBinding topViewDialogBinding) {
                    }
                }).width(-1)
                .height(-2)
                .gravity(Gravity.TOP)
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .layoutId(R.layout.top_view_dialog)
                .Build(context);
    }
}
