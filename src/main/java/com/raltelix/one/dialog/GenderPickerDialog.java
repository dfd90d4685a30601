/*
 * Offers two text choices. Either click dismisses the dialog and passes the clicked view's own
 * text to the listener, so the value is whatever the layout shows.
 */
package com.raltelix.one.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.susan.seven.R;

/**
 * Two choices, 男 and 女; a choice dismisses the dialog and passes its text on.
 */
public class GenderPickerDialog extends Dialog {

    public interface OnGenderSelectedListener {
        void onGenderSelected(String gender);
    }

    /**
     * Must be set before a choice is made, because onChoice calls it without a check.
     */
    private OnGenderSelectedListener listener;

    public GenderPickerDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_gender_picker);
        findViewById(R.id.tv_male).setOnClickListener(this::onChoice);
        findViewById(R.id.tv_female).setOnClickListener(this::onChoice);
    }

    /**
     * Both views share this handler, and the cast assumes each of them is a TextView.
     */
    private void onChoice(View view) {
        dismiss();
        listener.onGenderSelected(((TextView) view).getText().toString());
    }

    public void setOnGenderSelectedListener(OnGenderSelectedListener listener) {
        this.listener = listener;
    }
}
