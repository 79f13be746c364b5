/*
 * Three named size choices for library components.
 */
package com.garlelia.genomapp.uilibrary.componentslibrary;

enum ComponentSize {
    large,
    medium,
    small
}
