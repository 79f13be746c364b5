/*
 * Converts between date strings and Date objects with SimpleDateFormat fixed to Locale.US, and
 * builds long dates from month names stored as string resources. reformatDate and parseDate handle
 * parse errors differently: the first returns an empty string and the second returns the current
 * time. formatLongDate gets the month name from monthName and picks the word order from the
 * TXT_LANGUAGE resource.
 */
package com.garlelia.genomapp.auxiliary;

import android.content.Context;

import com.garlelia.genomapp.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {
    public static String reformatDate(String sampleDate, String fromFormat, String toFormat) {
        SimpleDateFormat fromSdf;
        SimpleDateFormat toSdf;
        Date date;
        String d;

        d = "";
        // Each call creates its own formatter, since SimpleDateFormat is not thread-safe.
        // Locale.US keeps parsing independent of the device language.
        fromSdf = new SimpleDateFormat(fromFormat, Locale.US);
        try {
            date = fromSdf.parse(sampleDate);
            toSdf = new SimpleDateFormat(toFormat, Locale.US);
            d = toSdf.format(date);
        } catch (ParseException e) {
            ;
        }

        return d;
    }

    public static Date parseDate(String sampleDate, String fromFormat) {
        SimpleDateFormat fromSdf;
        Date date;

        fromSdf = new SimpleDateFormat(fromFormat, Locale.US);
        try {
            date = fromSdf.parse(sampleDate);
        } catch (ParseException e) {
            // A failed parse returns the current moment, so callers cannot tell bad input from a
            // real "now".
            date = new Date();
        }

        return date;
    }

    public static String formatDate(Date date, String toFormat) {
        SimpleDateFormat toSdf;
        String d;

        toSdf = new SimpleDateFormat(toFormat, Locale.US);
        d = toSdf.format(date);

        return d;
    }

    public static String monthName(Context ctx, int monthNumber) {
        String monthName;

        // Expects 1 to 12. Values such as 0, 13 or negatives reach the final else and return the
        // same string as month 1.
        if (monthNumber == 1) {
            monthName = ctx.getResources().getString(R.string.ENERO);
        } else if (monthNumber == 2) {
            monthName = ctx.getResources().getString(R.string.FEBRERO);
        } else if (monthNumber == 3) {
            monthName = ctx.getResources().getString(R.string.MARZO);
        } else if (monthNumber == 4) {
            monthName = ctx.getResources().getString(R.string.ABRIL);
        } else if (monthNumber == 5) {
            monthName = ctx.getResources().getString(R.string.MAYO);
        } else if (monthNumber == 6) {
            monthName = ctx.getResources().getString(R.string.JUNIO);
        } else if (monthNumber == 7) {
            monthName = ctx.getResources().getString(R.string.JULIO);
        } else if (monthNumber == 8) {
            monthName = ctx.getResources().getString(R.string.AGOSTO);
        } else if (monthNumber == 9) {
            monthName = ctx.getResources().getString(R.string.SEPTIEMBRE);
        } else if (monthNumber == 10) {
            monthName = ctx.getResources().getString(R.string.OCTUBRE);
        } else if (monthNumber == 11) {
            monthName = ctx.getResources().getString(R.string.NOVIEMBRE);
        } else if (monthNumber == 12) {
            monthName = ctx.getResources().getString(R.string.DICIEMBRE);
        } else {
            monthName = ctx.getResources().getString(R.string.ENERO);
        }

        return monthName;
    }

    public static String formatLongDate(Context ctx, Date date) {
        Calendar cal;
        int day;
        int month;
        int year;
        String monthName;
        String formatted;

        cal = Calendar.getInstance();
        cal.setTime(date);
        day = cal.get(Calendar.DAY_OF_MONTH);
        // Calendar.MONTH is zero-based, so the first month reads 0 and becomes 1 for monthName.
        month = cal.get(Calendar.MONTH)+1;
        monthName = DateUtils.monthName(ctx, month);
        year = cal.get(Calendar.YEAR);
        // When TXT_LANGUAGE is "en", day 5 of month 3 gives the month-3 string, then " 5, " and
        // the year. Otherwise it gives "5 de ", the month-3 string, " de " and the year.
        if (ctx.getResources().getString(R.string.TXT_LANGUAGE).equals("en")) {
            // English
            formatted = monthName + " " + day + ", " + year;
        } else {
            // Spanish
            formatted = day + " de " + monthName + " de " + year;
        }

        return formatted;
    }
}
