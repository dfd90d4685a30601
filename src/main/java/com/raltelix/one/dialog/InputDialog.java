/*
 * One-field text prompt. setContent fills the title, the starting text and the hint. Confirm
 * dismisses the dialog and hands the field's current text to OnConfirmListener. Cancel only calls
 * OnCancelClickListener, so the dialog stays open unless that listener dismisses it. Both
 * listeners must be set before either button is pressed.
 */
package com.raltelix.one.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.EditText;
import android.widget.TextView;

import com.susan.seven.R;

/**
 * A title, one text field, and cancel and confirm buttons. Confirm dismisses the dialog and passes
 * the text on; cancel is left to its listener.
 */
public class InputDialog extends Dialog {

    public interface OnConfirmListener {
        void onConfirm(String text);
    }

    public interface OnCancelClickListener {
        void onCancelClick();
    }

    private final TextView titleView;
    private final EditText inputEdit;
    private OnConfirmListener confirmListener;
    private OnCancelClickListener cancelClickListener;

    public InputDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_input);
        titleView = findViewById(R.id.tv_dialog_title);
        inputEdit = findViewById(R.id.et_input);
        findViewById(R.id.btn_agree).setOnClickListener(v -> {
            // Dismiss comes first, so the dialog is already closed when the listener runs. The
            // text is still read from the field afterwards.
            dismiss();
            confirmListener.onConfirm(inputEdit.getText().toString());
        });
        findViewById(R.id.btn_cancel).setOnClickListener(v -> cancelClickListener.onCancelClick());
    }

    /**
     * text prefills the field and is what confirm returns if the user leaves it untouched. hint
     * shows only while the field is empty.
     */
    public void setContent(String title, String text, String hint) {
        titleView.setText(title);
        inputEdit.setText(text);
        inputEdit.setHint(hint);
    }

    public void setOnConfirmListener(OnConfirmListener listener) {
        confirmListener = listener;
    }

    public void setOnCancelClickListener(OnCancelClickListener listener) {
        cancelClickListener = listener;
    }
}
