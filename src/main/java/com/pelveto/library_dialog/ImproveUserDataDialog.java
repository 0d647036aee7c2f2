/*
 * Shows a dialog from impove_user_dialog anchored to the bottom of the screen. Back presses and
 * outside touches cannot dismiss it. Its size is based on a 750 by 1624 design: 690 by 384 design
 * units, multiplied by ViewScaler.getScreenScale and converted by dp2px. The inflated root is
 * rescaled from the same design size. Each of the two buttons calls clickCancel or clickCertain
 * when a callback exists, then finishDialog, which calls callBack.finishDialog and closes the
 * dialog.
 */
package com.pelveto.library_dialog;

import android.content.Context;
import android.view.Gravity;

import com.jx.jzjlptlearn.common.base.dialog.CommonDialog;
import com.jx.jzjlptlearn.common.base.dialog.GeneralDialog;
import com.jx.jzjlptlearn.common.utils.UtilsSystem;
import com.jx.jzjlptlearn.common.utils.ViewScaler;
import com.pelveto.library_dialog.databinding.ImpoveUserDialogBinding;

public class ImproveUserDataDialog extends CommonDialog {
    /**
     * May be null; every use in this class checks it.
     */
    private CallBack callBack;

    public ImproveUserDataDialog(Context context, CallBack callBack) {
        super(context);
        this.callBack = callBack;
        initDialog();
    }

    @Override
    public void initDialog() {
        generalDialog = new GeneralDialog.Builder<ImpoveUserDialogBinding>()
                .width(-1)
                .intercept(new GeneralDialog.GeneralDialogEvent<ImpoveUserDialogBinding>() {
            @Override
            public void getView(ImpoveUserDialogBinding impoveUserDialogBinding) {
                // This runs in getView because that is where the inflated root first exists. It
                // uses the same 750 by 1624 design size as the width and height below, so the
                // content and the window scale together.
                ViewScaler.releaseScaleView(impoveUserDialogBinding.getRoot(),context,750,1624);
                impoveUserDialogBinding.clickCancel.setOnClickListener(view -> {
                    if (callBack != null) {
                        callBack.clickCancel();
                    }
                    finishDialog();
                });
                impoveUserDialogBinding.clickCertain.setOnClickListener(view -> {
                    if (callBack != null) {
                        callBack.clickCertain();
                    }
                    finishDialog();
                });
            }
        }).setCanceledOnTouchOutside(false)
                .setCancelable(false)
                .gravity(Gravity.BOTTOM)
                .width(UtilsSystem.dp2px(context, ViewScaler.getScreenScale(context,750,1624)*690))
                .height(UtilsSystem.dp2px(context, ViewScaler.getScreenScale(context,750,1624)*384))
                .layoutId(R.layout.impove_user_dialog)
                .Build(context);
    }

    /**
     * The callback's finishDialog runs before the base class closes the dialog.
     */
    public void finishDialog() {
        if (callBack != null) {
            callBack.finishDialog();
        }
        finishGeneraDialog();
    }

    public interface CallBack {
        void clickCertain();
        void clickCancel();
        void finishDialog();
    }
}
