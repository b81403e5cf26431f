/*
 * Shows a dialog with two number pickers, one for month and one for year, and publishes the chosen
 * value as a string through the selectedDate LiveData when OK is pressed. Callers create it with
 * getInstance and a Bundle whose keys are the public constants. onCreateDialog reads those keys to
 * set the title, to narrow the year range to the current year and to choose an output format. With
 * no format the result is year-month text. Any other format is applied by convertDate, which
 * returns its input unchanged if parsing fails.
 */
package com.dalbetra.banksmart.android.core.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.MutableLiveData;

import com.dalbetra.banksmart.android.core.R;
import com.dalbetra.banksmart.android.core.databinding.FragmentYearMonthPickerBinding;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class MonthYearPickerDialog extends DialogFragment {

    public static final String DISABLE_FUTURE_DATE = "DISABLE_FUTURE_DATE";
    public static final String DISABLE_PAST_DATE = "DISABLE_PAST_DATE";
    public static final String DATE_PICKER_DIALOG_TITLE = "DATE_PICKER_DIALOG_TITLE";
    public static final String DATE_FORMAT = "DATE_FORMAT";

    /**
     * Observers receive the formatted text here. Only the OK button sets it, so cancelling leaves
     * the previous value in place.
     */
    public MutableLiveData<String> selectedDate = new MutableLiveData<>();

    private static final int MAX_YEAR = 2099;
    private static final int MIN_YEAR = 1099;

    private Context mContext;

    private String dateFormat;

    /**
     * Parses inputString with inputPattern and reformats it with outputPattern, both in the UK
     * locale. On a ParseException the stack trace is printed and inputString is returned as given,
     * so a bad pattern silently yields the unconverted text.
     */
    public static String convertDate(String inputPattern, String outputPattern, String inputString) {
        SimpleDateFormat inputFormat = new SimpleDateFormat(inputPattern, Locale.UK);
        SimpleDateFormat outputFormat = new SimpleDateFormat(outputPattern, Locale.UK);

        Date date = null;
        String str = inputString;

        try {
            date = inputFormat.parse(inputString);
            str = outputFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return str;
    }

    private void finishDialog() {
        Dialog dialog = getDialog();
        dialog.cancel();
    }

    /**
     * Arguments must be attached here, before the fragment is shown, because onCreateDialog is the
     * only place that reads them.
     */
    public static MonthYearPickerDialog getInstance(Bundle bundle) {
        MonthYearPickerDialog monthYearPickerDialog = new MonthYearPickerDialog();
        monthYearPickerDialog.setArguments(bundle);
        return monthYearPickerDialog;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The dialog builder and the layout inflater in onCreateDialog both use this stored
        // context.
        mContext = context;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);

        LayoutInflater inflater = LayoutInflater.from(mContext);
        FragmentYearMonthPickerBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_year_month_picker, null, false);

        Calendar calendar = Calendar.getInstance();
        int currentMonth = calendar.get(Calendar.MONTH);

        binding.npMonth.setMinValue(1);
        binding.npMonth.setMaxValue(12);
        // Calendar.MONTH is zero-based, the picker shows 1..12
        binding.npMonth.setValue(currentMonth + 1);

        int currentYear = calendar.get(Calendar.YEAR);

        binding.npYear.setMinValue(MIN_YEAR);
        binding.npYear.setMaxValue(MAX_YEAR);

        // Each disable flag replaces one MIN_YEAR/MAX_YEAR bound with the current year. Setting
        // both pins the year picker to that single year.
        if (getArguments() != null) {
            // An empty title string is ignored, so the layout's own title text stays.
            if (getArguments().containsKey(DATE_PICKER_DIALOG_TITLE) && !getArguments().getString(DATE_PICKER_DIALOG_TITLE).isEmpty())
                binding.tvDatePickerTitle.setText(getArguments().getString(DATE_PICKER_DIALOG_TITLE));
            if (getArguments().containsKey(DISABLE_PAST_DATE) && getArguments().getBoolean(DISABLE_PAST_DATE))
                binding.npYear.setMinValue(currentYear);
            if (getArguments().containsKey(DISABLE_FUTURE_DATE) && getArguments().getBoolean(DISABLE_FUTURE_DATE))
                binding.npYear.setMaxValue(currentYear);
            if (getArguments().containsKey(DATE_FORMAT))
                dateFormat = getArguments().getString(DATE_FORMAT);
        }

        // Set after the bounds have been adjusted, so the initial year is checked against the
        // final range.
        binding.npYear.setValue(currentYear);

        builder.setView(binding.getRoot());

        builder.setPositiveButton(R.string.label_ok, (dialog, which) -> {

            String year = String.valueOf(binding.npYear.getValue());
            String month = String.valueOf(binding.npMonth.getValue());

            // Pads single-digit months to two digits so the text fits the MM pattern, e.g. 7
            // becomes "07" while 11 stays "11".
            if (Integer.parseInt(month) < 10) {
                month = "0" + month;
            }

            String convertedDate;

            // The format match ignores case, so "mm-yy" also takes the short-year branch. Any
            // other string is used as a SimpleDateFormat output pattern applied to yyyy-MM text.
            if (dateFormat == null)
                convertedDate = year + "-" + month;
            else if (dateFormat.equalsIgnoreCase("MM-YY")) {
                // Drops the first two digits of the four-digit picker value, e.g. 1999 gives "99".
                String shortYear = year.substring(2);
                // Written with yy, not the requested YY (the week year, which puts some Januaries in
                // the year before).
                convertedDate = convertDate("MM-yy", "MM-yy", month + "-" + shortYear);
            } else
                convertedDate = convertDate("yyyy-MM", dateFormat, year + "-" + month);

            selectedDate.setValue(convertedDate);
            // OK dismisses, whereas the Cancel button goes through finishDialog, which cancels.
            dialog.dismiss();
        });

        builder.setNegativeButton(R.string.label_cancel, (dialog, which) -> finishDialog());

        return builder.create();
    }
}
