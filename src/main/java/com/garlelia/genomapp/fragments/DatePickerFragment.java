package com.garlelia.genomapp.fragments;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.DatePicker;

import androidx.fragment.app.DialogFragment;

import com.garlelia.genomapp.auxiliary.DateUtils;
import com.garlelia.genomapp.backend.DatePickerCallback;

import java.util.Calendar;

/**
 * Date dialog that passes the chosen date to getTargetFragment(), which must implement DatePickerCallback.
 */
public class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // "init_date" must be present. With "" the picker shows today; otherwise the value is
        // parsed with the pattern "dd MMM yyyy".
        String initDate = getArguments().getString("init_date");

        // Use the current date as the default date in the picker
        final Calendar c = Calendar.getInstance();

        if(!initDate.equals("")) c.setTime(DateUtils.parseDate(initDate, "dd MMM yyyy"));

        int year = c.get(Calendar.YEAR);
        // Calendar months are zero-based, with January as 0, which is what DatePickerDialog takes
        // and returns.
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DATE);

        return new DatePickerDialog(requireActivity(), this, year, month, day);
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {

        ((DatePickerCallback) getTargetFragment()).onDateSet(year, month, day);

    }

}
