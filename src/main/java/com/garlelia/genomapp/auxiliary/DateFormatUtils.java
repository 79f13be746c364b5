/*
 * Static helpers that parse, reformat and localize dates. Parsing and formatting use
 * SimpleDateFormat pinned to Locale.US, so patterns and month tokens behave the same on any device
 * locale. Localized display instead reads month names from string resources and uses the
 * TXT_LANGUAGE resource to choose English or Spanish-style ordering. Nothing is cached; each call
 * builds its own formatter.
 */
package com.garlelia.genomapp.auxiliary;

import android.content.Context;

import com.garlelia.genomapp.R;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateFormatUtils {
    /**
     * Returns an empty string when strDate does not match inputFormat, so callers must treat "" as
     * a parse failure.
     */
    public static String reformatDate(String strDate, String inputFormat, String outputFormat)
    {
        SimpleDateFormat formatFrom = new SimpleDateFormat(inputFormat, Locale.US);
        String formattedDate = "";
        try {
            Date date = formatFrom.parse(strDate);
            SimpleDateFormat formatTo = new SimpleDateFormat(outputFormat, Locale.US);
            formattedDate = formatTo.format(date);
        } catch (ParseException e) {

        }
        return formattedDate;
    }

    /**
     * On a ParseException this returns new Date(), the current moment, instead of null or an
     * exception.
     */
    public static Date parseDate(String date, String format)
    {
        DateFormat format1 = new SimpleDateFormat(format, Locale.US);
        try {
            return format1.parse(date);
        } catch (ParseException e) {

        }
        return new Date();
    }

    public static String formatDate(Date date, String format)
    {
        DateFormat format1 = new SimpleDateFormat(format, Locale.US);
        return format1.format(date);

    }

    /**
     * The month is 1-based (1 is January). Any value outside 1..12, including 0 or 13, falls to
     * the last branch and yields the January string.
     */
    public static String getMonthName(Context context, int month)
    {
        String textMonth = "";
        if(month == 1)
            textMonth = context.getResources().getString(R.string.ENERO);
        else if(month == 2)
            textMonth = context.getResources().getString(R.string.FEBRERO);
        else if(month == 3)
            textMonth = context.getResources().getString(R.string.MARZO);
        else if(month == 4)
            textMonth = context.getResources().getString(R.string.ABRIL);
        else if(month == 5)
            textMonth = context.getResources().getString(R.string.MAYO);
        else if(month == 6)
            textMonth = context.getResources().getString(R.string.JUNIO);
        else if(month == 7)
            textMonth = context.getResources().getString(R.string.JULIO);
        else if(month == 8)
            textMonth = context.getResources().getString(R.string.AGOSTO);
        else if(month == 9)
            textMonth = context.getResources().getString(R.string.SEPTIEMBRE);
        else if(month == 10)
            textMonth = context.getResources().getString(R.string.OCTUBRE);
        else if(month == 11)
            textMonth = context.getResources().getString(R.string.NOVIEMBRE);
        else if(month == 12)
            textMonth = context.getResources().getString(R.string.DICIEMBRE);
        else
            textMonth = context.getResources().getString(R.string.ENERO);

        return textMonth;

    }

    public static String formatLocalizedDate(Context c, Date date)
    {
        // The Calendar uses the device default time zone, so day, month and year reflect local
        // time for the given instant.
        Calendar now = Calendar.getInstance();
        now.setTime(date);

        int day = now.get(Calendar.DAY_OF_MONTH);
        // Calendar.MONTH is 0-based, so +1 maps it onto getMonthName's 1..12 range; for example,
        // March gives 2 + 1 = 3.
        int month = now.get(Calendar.MONTH)+1;
        String textMonth = getMonthName(c,month);
        int year = now.get(Calendar.YEAR);

        // Only the exact value "en" gives "Month d, year". Every other language value gets "d de
        // Month de year"; for example, day 5 of month 3 becomes "5 de " + the March string + " de
        // " + year.
        if (c.getResources().getString(R.string.TXT_LANGUAGE).equals("en")) {
            return textMonth + " " + day + ", " +year;
        }

        return day + " de " + textMonth+" de " +year;
    }
}
