package com.garlelia.genomapp.auxiliary;

import d.a.a.a.e.d_2;

import java.text.DecimalFormat;

/**
 * The purpose of the ThousandsFormatter is to convert the labels to understandable strings
 * by separating thousands.
 */
@SuppressWarnings("all")
public class ThousandsFormatter implements d_2 {
    /**
     * No fraction digits, so 1234567.8 formats as "1,234,568", using the default locale's
     * separator.
     */
    private final DecimalFormat formatter = new DecimalFormat("###,###,###");

    @Override
    public String a(float v, d.a.a.a.d.j entry, int id, d.a.a.a.j.j viewPortHandler) {
        return formatter.format(v);
    }
}
