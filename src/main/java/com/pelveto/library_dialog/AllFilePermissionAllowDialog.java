/*
 * Shows a centered 280 by 297 dp dialog built from the all_file_permission_allow_dialog layout.
 * Back presses and outside touches cannot dismiss it, so its two buttons are the only way out.
 * Each button first calls the matching CallBack method, clickSetting or clickCancel, when a
 * callback was given. It then calls finishDialog, which calls callBack.finishDialog and closes the
 * dialog through the base class. The dialog is built inside the constructor.
 */
package com.pelveto.library_dialog;

import android.content.Context;
import android.view.Gravity;

import com.jx.jzjlptlearn.common.base.dialog.CommonDialog;
import com.jx.jzjlptlearn.common.base.dialog.GeneralDialog;
import com.jx.jzjlptlearn.common.utils.UtilsSystem;
import com.pelveto.library_dialog.databinding.AllFilePermissionAllowDialogBinding;

/**
 * 权限授权确认弹窗--all_file_permission_allow_dialog
 * */

public class AllFilePermissionAllowDialog extends CommonDialog {
    /**
     * May be null; every use in this class checks for null first, so a null callback just closes
     * the dialog.
     */
    private CallBack callBack;

    public AllFilePermissionAllowDialog(Context context, CallBack callBack) {
        super(context);
        this.callBack = callBack;
        initDialog();
    }



    @Override
    public void initDialog() {
        // Assigns the generalDialog field inherited from CommonDialog. getView receives the
        // inflated binding, and that is the point where the button listeners can be attached.
        generalDialog = new GeneralDialog.Builder<AllFilePermissionAllowDialogBinding>()
                .intercept(new GeneralDialog.GeneralDialogEvent<AllFilePermissionAllowDialogBinding>() {
                    @Override
                    public void getView(AllFilePermissionAllowDialogBinding allFilePermissionAllowDialogBinding) {
                        allFilePermissionAllowDialogBinding.btnAllow.setOnClickListener(view -> {
                            if (callBack != null) {
                                callBack.clickSetting();
                            }
                            finishDialog();
                        });
                        allFilePermissionAllowDialogBinding.btnReject.setOnClickListener(view -> {
                            if (callBack != null) {
                                callBack.clickCancel();
                            }
                            finishDialog();
                        });
                    }
                }).setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .gravity(Gravity.CENTER)
                .width(UtilsSystem.dp2px(context, 280.0F))
                .height(UtilsSystem.dp2px(context, 297.0F))
                .layoutId(R.layout.all_file_permission_allow_dialog).Build(context);
    }

    /**
     * On a button tap the callback sees two calls in a row, for example clickSetting and then
     * finishDialog. The dialog closes only after both.
     */
    public void finishDialog() {
        if(callBack!=null){
            callBack.finishDialog();
        }
        finishGeneraDialog();
    }

    public interface CallBack {
        void clickSetting();
        void clickCancel();
        void finishDialog();
    }
}
