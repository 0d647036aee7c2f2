/*
 * Builds a dialog around one data-binding layout. The Builder collects the layout id, size,
 * gravity and cancel settings. Build inflates the layout with DataBindingUtil, gives the binding
 * to the intercept event so the caller can fill views and set listeners, then sets it as content
 * and applies the window settings. The constructor is private, so dialogs come only from Build,
 * which calls the event without a null check; intercept and layoutId must therefore be set first.
 */
package com.jx.jzjlptlearn.common.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Window;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * A dialog showing one data-binding layout. The Builder binds the layout, hands the binding to
 * intercept's event, then sizes and places the window.
 */
public class GeneralDialog extends Dialog {

    private GeneralDialog(Context context) {
        super(context);
    }

    public static class Builder<T extends ViewDataBinding> {
        private GeneralDialogEvent<T> event;
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT; anything else is pixels.
        private int width = -2;
        private int height = -2;
        private int gravity = Gravity.CENTER;
        private boolean cancelable = true;
        private boolean canceledOnTouchOutside = true;
        private int layoutId;

        public Builder<T> intercept(GeneralDialogEvent<T> event) {
            this.event = event;
            return this;
        }

        public Builder<T> width(int width) {
            this.width = width;
            return this;
        }

        public Builder<T> height(int height) {
            this.height = height;
            return this;
        }

        public Builder<T> gravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder<T> setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder<T> setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        public Builder<T> layoutId(int layoutId) {
            this.layoutId = layoutId;
            return this;
        }

        public GeneralDialog Build(Context context) {
            GeneralDialog dialog = new GeneralDialog(context);
            // requestWindowFeature must come before setContentView, because Dialog rejects a
            // feature request once content is set; here it drops the title bar.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // With no parent, the root's own layout params are dropped, so the window size set
            // below decides the dialog's size.
            T binding = DataBindingUtil.inflate(LayoutInflater.from(context), layoutId, null, false);
            // The event runs before the content is set, so it works on the binding's views before
            // the dialog shows them.
            event.getView(binding);
            dialog.setContentView(binding.getRoot());
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
            Window window = dialog.getWindow();
            // A transparent window background lets the layout's own background and shape show
            // instead of the default dialog frame.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(gravity);
            // For example, width -1 and height -2 give a dialog as wide as the screen and as tall
            // as its content.
            window.setLayout(width, height);
            return dialog;
        }
    }

    public interface GeneralDialogEvent<T> {
        void getView(T binding);
    }
}
