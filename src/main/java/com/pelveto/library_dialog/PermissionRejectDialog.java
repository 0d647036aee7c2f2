/*
 * Shows a centered 275 by 195 dp dialog from permission_reject_dialog, with caller-supplied text
 * in its textTitle view. Back presses and outside touches cannot dismiss it. The allow button
 * calls clickSetting and the reject button calls clickCancel, each only when a callback exists.
 * Either button then calls finishDialog, which calls callBack.finishDialog and closes the dialog.
 */
package com.pelveto.library_dialog;

import android.content.Context;
import android.view.Gravity;

import com.jx.jzjlptlearn.common.base.dialog.CommonDialog;
import com.jx.jzjlptlearn.common.base.dialog.GeneralDialog;
import com.jx.jzjlptlearn.common.utils.UtilsSystem;
import com.pelveto.library_dialog.databinding.PermissionRejectDialogBinding;

public class PermissionRejectDialog extends CommonDialog {
    private CallBack callBack;
    /**
     * Stored before initDialog runs in the constructor, so the value is in place when getView sets
     * the title.
     */
    private String contentText;

    /**
     * Both fields are assigned before initDialog, and the dialog is built in this call.
     */
    public PermissionRejectDialog(Context context, CallBack callBack,String contentText) {
        super(context);
        this.callBack = callBack;
        this.contentText = contentText;
        initDialog();
    }

    @Override
    public void initDialog() {
        generalDialog = new GeneralDialog.Builder<PermissionRejectDialogBinding>()
                .intercept(new GeneralDialog.GeneralDialogEvent<PermissionRejectDialogBinding>() {
            @Override
            public void getView(PermissionRejectDialogBinding permissionRejectDialogBinding) {
                // The text is set once when the view is built. Changing contentText later does not
                // update the visible title.
                permissionRejectDialogBinding.textTitle.setText(contentText);
                // The callback is null-checked, so a null CallBack still lets either button close
                // the dialog.
                permissionRejectDialogBinding.btnAllow.setOnClickListener(view -> {
                    if (callBack != null) {
                        callBack.clickSetting();
                    }
                    finishDialog();
                });
                permissionRejectDialogBinding.btnReject.setOnClickListener(view -> {
                    if (callBack != null) {
                        callBack.clickCancel();
                    }
                    finishDialog();
                });
            }
        }).width(UtilsSystem.dp2px(context, 275.0F)).height(UtilsSystem.dp2px(context, 195.0F))
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .gravity(Gravity.CENTER)
                .layoutId(R.layout.permission_reject_dialog)
                .Build(context);
    }

    /**
     * The callback is notified first; then the base class closes the dialog.
     */
    public void finishDialog() {
        if (callBack != null) {
            callBack.finishDialog();
        }
        finishGeneraDialog();
    }



    /**
     * clickSetting and clickCancel each come just before a finishDialog call, so a listener sees
     * two calls for each tap.
     */
    public interface CallBack {
        void clickSetting();
        void clickCancel();
        void finishDialog();
    }
}
