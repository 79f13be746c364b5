/*
 * Four alignment values, NONE plus LEFT, CENTER and RIGHT, carried by MenuEntry and TableColumn.
 */
package com.garlelia.genomapp.model;

public enum Alignment {
    NONE,
    LEFT,
    CENTER,
    RIGHT
}
