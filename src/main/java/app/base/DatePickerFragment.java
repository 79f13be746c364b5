/*
 * Shows a platform date dialog prefilled from the "init_date" argument and hands the chosen year,
 * month and day to the target fragment.
 */
package app.base;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.DatePicker;

import androidx.fragment.app.DialogFragment;

import app.analytics.TripleIntCallback;

import com.garlelia.genomapp.auxiliary.DateFormatUtils;

import java.util.Calendar;

/** Module class for platform DatePicker */
public class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        // we need to prefill date with init date, which can be empty
        String initDate = getArguments().getString("init_date");
        final Calendar c = Calendar.getInstance();
        // An empty string leaves the calendar at the current date; any other text must match the
        // "dd MMM yyyy" pattern.
        if (!initDate.equals("")) {
            c.setTime(DateFormatUtils.parseDate(initDate, "dd MMM yyyy"));
        }
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);
        return new DatePickerDialog(requireActivity(), this, year, month, day);
    }

    /**
     * The target fragment must implement TripleIntCallback. The month arrives zero-based, as
     * DatePickerDialog reports it.
     */
    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        ((TripleIntCallback) getTargetFragment()).onTriple(year, month, day);
    }
}
