/*
 * Keeps NewUserDialog's agree and cancel handling, including being non-cancelable. Only the
 * message text changes, replaced after the parent constructor has filled it.
 */
package com.raltelix.one.dialog;

import android.content.Context;
import android.widget.TextView;

import com.susan.seven.R;

/**
 * Privacy consent, shown when the new-user notice is declined: the same agree and decline dialog
 * with the privacy message.
 */
public class PrivacyDialog extends NewUserDialog {

    /**
     * Adds no methods. It only gives callers a listener type named for this dialog.
     */
    public interface PrivacyDialogListener extends NewUserDialogListener {
    }

    public PrivacyDialog(Context context, PrivacyDialogListener listener) {
        super(context, listener);
        ((TextView) findViewById(R.id.tv_message)).setText(R.string.privacy_message);
    }
}
