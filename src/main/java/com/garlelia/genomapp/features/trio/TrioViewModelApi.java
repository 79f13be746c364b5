/*
 * Operations TrioFragment calls on its view model: load the vote, vote either way, and get the
 * vote LiveData.
 */
package com.garlelia.genomapp.features.trio;

import androidx.lifecycle.MutableLiveData;

interface TrioViewModelApi {
    void loadVoteState();
    void voteInterested();
    void voteNotInterested();
    MutableLiveData<TrioVote> getVoteState();
}
