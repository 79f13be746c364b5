/*
 * Single-method contract for objects that can be told to refresh.
 */
package com.garlelia.genomapp.backend;

public interface Refreshable {

   void refresh();

}
