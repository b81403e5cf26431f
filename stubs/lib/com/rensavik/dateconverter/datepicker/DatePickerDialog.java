/* Stand-in for the Nepali date converter library (com.rensavik.dateconverter, JitPack only, not served on
 * Maven Central): only the members this project calls, written from its callers. */
package com.rensavik.dateconverter.datepicker;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import androidx.fragment.app.DialogFragment;
import com.rensavik.dateconverter.DateConverter;
import com.rensavik.dateconverter.Model;

/**
 * A Bikram Sambat date picker: year, month and day wheels (the day wheel follows the month's length),
 * limited to the BS years the converter knows and to the maximum date when one is set. OK hands the date
 * (month 0-11) to the listener.
 */
public class DatePickerDialog extends DialogFragment {
    public enum Version { VERSION_1, VERSION_2 }

    public interface OnDateSetListener {
        void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth);
    }

    private static final String[] MONTHS = {"Baisakh", "Jestha", "Asar", "Shrawan", "Bhadra", "Aswin",
            "Kartik", "Mangsir", "Poush", "Magh", "Falgun", "Chaitra"};

    private OnDateSetListener listener;
    private Model initial;
    private Model maxDate;
    private Version version = Version.VERSION_2;
    private NumberPicker yearPicker;
    private NumberPicker monthPicker;
    private NumberPicker dayPicker;

    public static DatePickerDialog newInstance(OnDateSetListener listener, Model date) {
        DatePickerDialog dialog = new DatePickerDialog();
        dialog.listener = listener;
        dialog.initial = date;
        return dialog;
    }

    public static DatePickerDialog newInstance(OnDateSetListener listener, int year, int monthOfYear, int dayOfMonth) {
        return newInstance(listener, new Model(year, monthOfYear, dayOfMonth));
    }

    public void setVersion(Version version) { this.version = version; }
    public Version getVersion() { return version; }
    public void setMaxDate(Model maxDate) { this.maxDate = maxDate; }
    public Model getMaxDate() { return maxDate; }
    public void setOnDateSetListener(OnDateSetListener listener) { this.listener = listener; }

    @Override public Dialog onCreateDialog(Bundle savedInstanceState) {
        Model start = initial != null ? initial : new DateConverter().getTodayNepaliDate();
        LinearLayout row = new LinearLayout(requireContext());
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setGravity(Gravity.CENTER);
        yearPicker = new NumberPicker(requireContext());
        monthPicker = new NumberPicker(requireContext());
        dayPicker = new NumberPicker(requireContext());
        yearPicker.setMinValue(DateConverter.firstBsYear());
        yearPicker.setMaxValue(maxDate != null ? maxDate.getYear() : DateConverter.lastBsYear());
        yearPicker.setWrapSelectorWheel(false);
        monthPicker.setMinValue(0);
        monthPicker.setMaxValue(11);
        monthPicker.setDisplayedValues(MONTHS);
        yearPicker.setValue(clamp(start.getYear(), yearPicker.getMinValue(), yearPicker.getMaxValue()));
        monthPicker.setValue(clamp(start.getMonth(), 0, 11));
        limit();
        dayPicker.setValue(clamp(start.getDay(), 1, dayPicker.getMaxValue()));
        NumberPicker.OnValueChangeListener relimit = (picker, oldVal, newVal) -> limit();
        yearPicker.setOnValueChangedListener(relimit);
        monthPicker.setOnValueChangedListener(relimit);
        row.addView(yearPicker);
        row.addView(monthPicker);
        row.addView(dayPicker);
        return new AlertDialog.Builder(requireContext())
                .setView(row)
                .setPositiveButton(android.R.string.ok, (d, which) -> {
                    if (listener != null) listener.onDateSet(this, yearPicker.getValue(), monthPicker.getValue(), dayPicker.getValue());
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }

    /** Keeps the month and day wheels inside the month's length and the maximum date. */
    private void limit() {
        int year = yearPicker.getValue();
        int maxMonth = maxDate != null && year == maxDate.getYear() ? maxDate.getMonth() : 11;
        monthPicker.setMaxValue(maxMonth);
        int month = monthPicker.getValue();
        int maxDay = DateConverter.daysInMonth(year, month);
        if (maxDate != null && year == maxDate.getYear() && month == maxDate.getMonth()) maxDay = Math.min(maxDay, maxDate.getDay());
        dayPicker.setMinValue(1);
        dayPicker.setMaxValue(maxDay);
    }

    private static int clamp(int value, int min, int max) { return Math.max(min, Math.min(max, value)); }
}
