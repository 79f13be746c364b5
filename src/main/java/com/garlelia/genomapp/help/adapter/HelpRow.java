/*
 * The shared view of sections and items that HelpAdapter needs to inflate a row and pick its
 * holder.
 */
package com.garlelia.genomapp.help.adapter;

public interface HelpRow {
    int getLayout();
    String getTitle();
}
