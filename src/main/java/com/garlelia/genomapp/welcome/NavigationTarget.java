/*
 * Names the places decideNextStep can send the welcome flow to.
 */
package com.garlelia.genomapp.welcome;

enum NavigationTarget {
    PICKFILE, PROCESSDEMO, SHOWLIMITPOPUP
}
