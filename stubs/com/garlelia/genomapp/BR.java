// Stand-in for the BR class the AndroidX data-binding compiler generates for the app (not served by the registry).
package com.garlelia.genomapp;

public class BR {
    /** Property id meaning "every property" of an observable. */
    public static final int _all = 0;
}
