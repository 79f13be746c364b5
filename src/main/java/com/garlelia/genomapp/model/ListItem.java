package com.garlelia.genomapp.model;

import java.util.List;

/**
 * One slide: its text columns, an image (or colour) resource, two colour resources and the two
 * buttons. secondaryAction is the left-side entry, primaryAction the right or centred one; either
 * may be null.
 */
public class ListItem {

    final List<TableColumn> columns;
    final int imageRes;
    final int primaryColor, secondaryColor;
    final MenuEntry secondaryAction, primaryAction;

    public ListItem(List<TableColumn> columns, int imageRes, int primaryColor, int secondaryColor,
                    MenuEntry secondaryAction, MenuEntry primaryAction) {
        this.columns = columns;
        this.imageRes = imageRes;
        this.primaryColor = primaryColor;
        this.secondaryColor = secondaryColor;
        this.secondaryAction = secondaryAction;
        this.primaryAction = primaryAction;
    }

    public List<TableColumn> getColumns() {
        return columns;
    }
}
