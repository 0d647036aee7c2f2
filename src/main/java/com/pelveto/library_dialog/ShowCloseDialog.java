/*
 * Shows a centered 295 by 166 dp confirmation dialog from show_all_close_dialog, with a
 * caller-given title. Back presses and outside touches cannot dismiss it. The cancel and confirm
 * buttons call clickCancel or clickCertain and then finishDialog, which calls the callback's
 * finishAllDialog and closes the dialog. The button handlers use callBack without a null check, so
 * a non-null CallBack is required; only finishDialog allows null.
 */
package com.pelveto.library_dialog;

import android.content.Context;
import android.view.Gravity;

import com.jx.jzjlptlearn.common.base.dialog.CommonDialog;
import com.jx.jzjlptlearn.common.base.dialog.GeneralDialog;
import com.jx.jzjlptlearn.common.utils.UtilsSystem;
import com.pelveto.library_dialog.databinding.ShowAllCloseDialogBinding;

public class ShowCloseDialog extends CommonDialog {
    private CallBack callBack;
    /**
     * Copied into the textTitle view once, when the view is built.
     */
    private String textTitle;

    public ShowCloseDialog(Context con, CallBack callBack,String textTitle) {
        super(con);
        this.callBack = callBack;
        this.textTitle = textTitle;
        initDialog();
    }


    @Override
    public void initDialog() {
        generalDialog = new GeneralDialog.Builder<ShowAllCloseDialogBinding>().intercept(new GeneralDialog.GeneralDialogEvent<ShowAllCloseDialogBinding>() {
                    @Override
                    public void getView(ShowAllCloseDialogBinding showAllCloseDialogBinding) {
                        showAllCloseDialogBinding.textTitle.setText(textTitle);
                        showAllCloseDialogBinding.deleteCancel.setOnClickListener(view -> {
                            // Called without a null check; the same applies to clickCertain below.
                            callBack.clickCancel();
                            finishDialog();
                        });
                        showAllCloseDialogBinding.btnFileCenntain.setOnClickListener(view -> {
                            callBack.clickCertain();
                            finishDialog();
                        });
                    }
                }).height(UtilsSystem.dp2px(context, 166.0F))
                .width(UtilsSystem.dp2px(context, 295.0F))
                .gravity(Gravity.CENTER)
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .layoutId(R.layout.show_all_close_dialog)
                .Build(context);
    }

    /**
     * The callback method called here is finishAllDialog, not finishDialog. It runs before the
     * base class closes the dialog.
     */
    public void finishDialog() {
        if(callBack!=null){
            callBack.finishAllDialog();
        }
        finishGeneraDialog();
    }

    public interface CallBack {
        void clickCancel();

        void clickCertain();

        void finishAllDialog();
    }
}
