/*
 * Three named color choices for library components.
 */
package com.garlelia.genomapp.uilibrary.componentslibrary;

enum ColorVariant {
    primary,
    secondary,
    terciary
}
