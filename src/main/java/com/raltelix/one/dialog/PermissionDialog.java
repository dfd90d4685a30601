/*
 * Explains a permission request on the shared confirm layout and relabels its buttons with the
 * cancel and confirm strings. Each button dismisses the dialog, then calls the matching Listener
 * method. Unlike NewUserDialog, this one stays cancelable, so back or an outside touch closes it
 * without calling either method.
 */
package com.raltelix.one.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.susan.seven.R;

/**
 * Tells why activity recognition is asked before the system asks for it.
 */
public class PermissionDialog extends Dialog {

    public interface Listener {
        void onConfirm();

        void onCancel();
    }

    /**
     * Set through setListener before either button can be pressed.
     */
    private Listener listener;

    public PermissionDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_confirm);
        ((TextView) findViewById(R.id.tv_message)).setText(R.string.permission_message);
        ((TextView) findViewById(R.id.btn_cancel)).setText(R.string.cancel);
        ((TextView) findViewById(R.id.btn_agree)).setText(R.string.confirm);
        findViewById(R.id.btn_agree).setOnClickListener(v -> {
            dismiss();
            listener.onConfirm();
        });
        findViewById(R.id.btn_cancel).setOnClickListener(v -> {
            dismiss();
            listener.onCancel();
        });
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }
}
