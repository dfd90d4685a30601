/*
 * Agree-or-cancel dialog on the shared confirm layout, showing the new-user message. Because
 * setCancelable(false) is set, the two buttons are the only way out, and each dismisses before
 * calling its listener method. PrivacyDialog reuses this constructor and only swaps the message.
 */
package com.raltelix.one.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.susan.seven.R;

/**
 * The new-user notice shown until privacy is agreed. It needs an answer, so neither back nor a
 * touch outside cancels it.
 */
public class NewUserDialog extends Dialog {

    public interface NewUserDialogListener {
        void onAgree();

        void onCancel();
    }

    /**
     * The click lambdas capture listener, so it must not be null.
     */
    public NewUserDialog(Context context, NewUserDialogListener listener) {
        super(context);
        setContentView(R.layout.dialog_confirm);
        ((TextView) findViewById(R.id.tv_message)).setText(R.string.new_user_message);
        setCancelable(false);
        findViewById(R.id.btn_agree).setOnClickListener(v -> {
            dismiss();
            listener.onAgree();
        });
        findViewById(R.id.btn_cancel).setOnClickListener(v -> {
            dismiss();
            listener.onCancel();
        });
    }
}
