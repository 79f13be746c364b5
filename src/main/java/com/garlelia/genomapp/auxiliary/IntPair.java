/*
 * Pair of ints in which first can be reassigned and second cannot.
 */
package com.garlelia.genomapp.auxiliary;

public class IntPair {
    public int first;
    public final int second;

    public IntPair(int first,int second){
        this.first = first;
        this.second = second;
    }
}
