/*
 * A NumberPicker dialog that runs from a hundred years before the current calendar year up to the
 * current year. Confirm dismisses it and reports the picked value.
 */
package com.raltelix.one.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.NumberPicker;

import com.susan.seven.R;

import java.util.Calendar;

/**
 * Picks a year from a century back to the current one, starting at the given year.
 */
public class YearPickerDialog extends Dialog {

    public interface OnYearSelectedListener {
        void onYearSelected(int year);
    }

    /**
     * Must be set before confirm is pressed, because the click calls it unchecked.
     */
    private OnYearSelectedListener listener;

    public YearPickerDialog(Context context, int year) {
        super(context);
        setContentView(R.layout.dialog_year_picker);
        NumberPicker picker = findViewById(R.id.np_year);
        int currentYear = Calendar.getInstance().get(Calendar.YEAR);
        // If the current year is Y, the range is Y-100 to Y, which is 101 values.
        picker.setMinValue(currentYear - 100);
        picker.setMaxValue(currentYear);
        // setValue comes after the bounds, so the given year is checked against this range rather
        // than the picker's defaults.
        picker.setValue(year);
        findViewById(R.id.btn_agree).setOnClickListener(v -> {
            dismiss();
            listener.onYearSelected(picker.getValue());
        });
    }

    public void setOnYearSelectedListener(OnYearSelectedListener listener) {
        this.listener = listener;
    }
}
