package com.jx.jzjlptlearn.common.base.dialog;

import android.content.Context;

/**
 * Base of the app's dialogs: initDialog builds generalDialog, which the dialog then shows and
 * closes.
 */
public abstract class CommonDialog {
    protected Context context;
    protected GeneralDialog generalDialog;

    public CommonDialog(Context context) {
        this.context = context;
    }

    public abstract void initDialog();

    public void showGeneraDialog() {
        generalDialog.show();
    }

    protected void finishGeneraDialog() {
        generalDialog.dismiss();
    }
}
