/*
 * Single-method callback that hands its implementer one boolean value.
 */
package com.garlelia.genomapp.backend;

public interface BooleanCallback {

   void onChecked(boolean stayChecked);
}
