/*
 * Shows a centered dialog from first_common_dialog that is 280 dp wide and sized to its content in
 * height. Back presses and outside touches cannot dismiss it. The content1 text is the spannText
 * string resource. AgreementSpanHelper.findProtocolSpans finds the ranges in it that become
 * clickable, and TextUtils.getClickableSpan routes taps on them to the CallBack's
 * clickUserProtocol and clickPrivacyProtocol. The cancel and confirm buttons call clickCancel or
 * clickCertain and then finishDialog. Only finishDialog checks callBack for null; the span and
 * button handlers call it directly, so the caller must pass a non-null CallBack.
 */
package com.pelveto.library_dialog;

import android.content.Context;
import android.graphics.Color;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;

import com.jx.jzjlptlearn.common.base.dialog.CommonDialog;
import com.jx.jzjlptlearn.common.base.dialog.GeneralDialog;
import com.jx.jzjlptlearn.common.utils.AgreementSpanHelper;
import com.jx.jzjlptlearn.common.utils.TextUtils;
import com.jx.jzjlptlearn.common.utils.UtilsSystem;
import com.jx.jzjlptlearn.common.utils.callBack.SpannableCallBack;
import com.pelveto.library_dialog.databinding.FirstCommonDialogBinding;

public class FirstCommonDialog extends CommonDialog {
    /**
     * Read when a span or button is tapped, not when the dialog is built.
     */
    private CallBack callBack;

    public FirstCommonDialog(Context con, CallBack callBack) {
        super(con);
        this.callBack = callBack;
        initDialog();
    }

    @Override
    public void initDialog() {
        // The height argument of -2 is ViewGroup.LayoutParams.WRAP_CONTENT, so the dialog's height
        // follows its content.
        generalDialog = new GeneralDialog.Builder<FirstCommonDialogBinding>()
                .intercept(new GeneralDialog.GeneralDialogEvent<FirstCommonDialogBinding>() {
                    @Override
                    public void getView(FirstCommonDialogBinding firstCommonDialogBinding) {
                        // setTextSize with a bare float uses sp units, so the text scales with the
                        // user's font size setting.
                        firstCommonDialogBinding.content1.setTextSize(14);
                        firstCommonDialogBinding.content1.setTextColor(Color.parseColor("#999999"));
                        // The same string is given both to findProtocolSpans and to
                        // getClickableSpan, so the span positions that are found line up with the
                        // text that gets styled.
                        String spannText = context.getString(R.string.spannText);
                        firstCommonDialogBinding.content1.setText(TextUtils.getClickableSpan(new SpannableCallBack() {
                            @Override
                            public void clickUserProtocol() {
                                callBack.clickUserProtocol();
                            }

                            @Override
                            public void clickPrivacyProtocol() {
                                callBack.clickPrivacyProtocol();
                            }
                        }, spannText, AgreementSpanHelper.findProtocolSpans(spannText)));
                        // ClickableSpan taps only reach their handlers when the TextView has a
                        // LinkMovementMethod. Without this line the protocol links would not
                        // respond.
                        firstCommonDialogBinding.content1.setMovementMethod(LinkMovementMethod.getInstance());
                        // The callback runs before finishDialog, so clickCancel is seen first and
                        // finishDialog second.
                        firstCommonDialogBinding.btnStartCancel.setOnClickListener(view -> {
                            callBack.clickCancel();
                            finishDialog();
                        });
                        firstCommonDialogBinding.btnStartCertain.setOnClickListener(view -> {
                            callBack.clickCertain();
                            finishDialog();
                        });
                    }
                }).width(UtilsSystem.dp2px(context, 280.0F)).height(-2)
                .setCanceledOnTouchOutside(false)
                .setCancelable(false)
                .gravity(Gravity.CENTER)
                .layoutId(R.layout.first_common_dialog)
                .Build(context);
    }

    /**
     * Unlike the click handlers, this method checks callBack for null. It notifies the callback
     * before the base class closes the dialog.
     */
    public void finishDialog() {
        if (callBack != null) {
            callBack.finishDialog();
        }
        finishGeneraDialog();
    }

    /**
     * clickUserProtocol and clickPrivacyProtocol can fire any number of times while the dialog
     * stays open. The other three methods fire only as part of closing it.
     */
    public interface CallBack {
        void clickCancel();

        void clickCertain();

        void clickUserProtocol();

        void clickPrivacyProtocol();

        void finishDialog();
    }

}
