/*
 * Lets HelpAdapter pass each row, as a plain Object, to whatever holder class it built for that
 * row.
 */
package com.garlelia.genomapp.help.adapter;

public interface HelpHolderBinder {
    void configure(Object data);
}
