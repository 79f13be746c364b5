/*
 * Stores the trio vote in PrefsStore as a TrioVote ordinal and mirrors it in a LiveData. Each vote
 * is written first, then published, then reported to IfcBackend, whose callback ignores the
 * result. Loading also records that the screen was opened.
 */
package com.garlelia.genomapp.features.trio;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import com.garlelia.genomapp.backend.IfcBackend;
import com.garlelia.genomapp.prefs.PrefsStore;

public class TrioRepository implements TrioSource {

    /**
     * Preference keys; the spelling "trio_accesed" is what stored data uses, so changing it would
     * lose the existing flag.
     */
    private static final String TRIO_VOTE_KEY = "trio_vote";
    private static final String TRIO_ACCESSED_KEY = "trio_accesed";

    /**
     * Empty until loadVoteState or a vote sets it; setValue calls here need the main thread.
     */
    public final MutableLiveData<TrioVote> voteState = new MutableLiveData<>();
    private final PrefsStore preferences;

    public TrioRepository(PrefsStore prefs) {
        preferences = prefs;
    }

    @Override
    public MutableLiveData<TrioVote> getVoteState() {
        return voteState;
    }

    @Override
    public void loadVoteState(Context context) {
        // Set on every load, not only the first.
        preferences.setBoolean(context, TRIO_ACCESSED_KEY, true);

        // Ordinal 0 maps to NOTVOTED and 1 to INTERESTED; any other stored number, including 2,
        // becomes NOTINTERESTED.
        int saved = preferences.getInt(context, TRIO_VOTE_KEY);
        if (saved == TrioVote.NOTVOTED.ordinal()) {
            voteState.setValue(TrioVote.NOTVOTED);
        }
        else if (saved == TrioVote.INTERESTED.ordinal()) {
            voteState.setValue(TrioVote.INTERESTED);
        }
        else {
            voteState.setValue(TrioVote.NOTINTERESTED);
        }
    }

    @Override
    public void voteNotInterested(Context context) {
        // Persisted before the LiveData update, so an observer that reloads reads the new vote.
        preferences.setInt(context, TRIO_VOTE_KEY, TrioVote.NOTINTERESTED.ordinal());
        voteState.setValue(TrioVote.NOTINTERESTED);
        IfcBackend.sendEvent(context, "Trio Vote", "Not interested", (success, error) -> { });
    }

    @Override
    public void voteInterested(Context context) {
        preferences.setInt(context, TRIO_VOTE_KEY, TrioVote.INTERESTED.ordinal());
        voteState.setValue(TrioVote.INTERESTED);
        IfcBackend.sendEvent(context, "Trio Vote", "Interested", (success, error) -> { });
    }
}
