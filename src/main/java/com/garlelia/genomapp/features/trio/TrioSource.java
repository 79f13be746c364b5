/*
 * Contract for the trio vote store: a vote LiveData, a load from storage and two vote setters,
 * each given a Context.
 */
package com.garlelia.genomapp.features.trio;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

interface TrioSource {

    MutableLiveData<TrioVote> getVoteState();

    void voteNotInterested(Context context);

    void loadVoteState(Context context);

    void voteInterested(Context context);
}
