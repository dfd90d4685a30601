package com.raltelix.one.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.susan.seven.R;

/**
 * Privacy consent, shown when the new-user notice is declined. It needs an answer, so neither back
 * nor a touch outside cancels it.
 */
public class PrivacyDialog extends Dialog {

    public interface PrivacyDialogListener {
        void onAgree();

        void onCancel();
    }

    public PrivacyDialog(Context context, PrivacyDialogListener listener) {
        super(context);
        setContentView(R.layout.dialog_confirm);
        ((TextView) findViewById(R.id.tv_message)).setText(R.string.privacy_message);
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
