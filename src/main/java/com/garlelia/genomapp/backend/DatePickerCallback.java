package com.garlelia.genomapp.backend;

/** Receives a chosen date */
public interface DatePickerCallback {

   void onDateSet(int year, int month, int day);

}
