/*
 * Vote states stored by ordinal, so reordering them changes what saved numbers mean.
 */
package com.garlelia.genomapp.features.trio;

enum TrioVote {
        NOTVOTED,
        INTERESTED,
        NOTINTERESTED
}
