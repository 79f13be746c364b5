/*
 * Wraps a list of ListItem in a public field, stored by reference rather than copied.
 */
package com.garlelia.genomapp.model;

import java.util.List;

public class ItemList {

    public final List<ListItem> items;

    public ItemList(List<ListItem> items) {
        this.items = items;
    }
}
