/*
 * Shows a screen where the user votes interested or not interested, under a styled title, with
 * this fragment bound as the layout's viewModel and three selection flags exposed as LiveData.
 * When the view is created it adjusts the MainActivity chrome, sets the initial flags and observes
 * the vote LiveData from TrioViewModel. Y0 logs the screen and asks the view model to load the
 * stored vote. Votes and loads both go through the repository, which updates that same LiveData,
 * so applyVoteState is the single place that turns the vote into flags.
 */
package com.garlelia.genomapp.features.trio;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.garlelia.genomapp.R;
import com.garlelia.genomapp.auxiliary.FontCache2;
import com.garlelia.genomapp.auxiliary.FontSpan;
import com.garlelia.genomapp.backend.AnalyticsHelper;
import com.garlelia.genomapp.databinding.TrioFragmentBinding;
import com.garlelia.genomapp.fragments.BaseFragment;
import com.garlelia.genomapp.prefs.PrefsStore;
import com.garlelia.genomapp.prefs.SharedPrefsStore;
import com.garlelia.genomapp.ui.activities.MainActivity;

public class TrioFragment extends BaseFragment {

    private TrioFragmentBinding binding;

    public TrioViewModelApi viewModel;
    public MutableLiveData<SpannableString> titleText = new MutableLiveData<>();
    /**
     * Each flag is true unless the current vote equals its own value; see applyVoteState.
     */
    public MutableLiveData<Boolean> notVotedSelected = new MutableLiveData<>();
    public MutableLiveData<Boolean> notInterestedSelected = new MutableLiveData<>();
    public MutableLiveData<Boolean> interestedSelected = new MutableLiveData<>();

    /**
     * Replaced in H0 by the view model's LiveData, so the removeObserver call in I0 targets the
     * object that was observed.
     */
    public MutableLiveData<TrioVote> voteState = new MutableLiveData<>();

    /**
     * Kept as a field because removeObserver needs the same instance that was registered; a new
     * method reference would not match.
     */
    private final Observer<TrioVote> voteObserver = this::applyVoteState;

    @Override
    public void A0(Context context) {
        super.A0(context);
    }

    @Override
    public void D0(Bundle savedInstanceState) {
        super.D0(savedInstanceState);
    }

    @Override
    public View H0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = TrioFragmentBinding.inflate(inflater, container, false);
        View rootView = binding.getRoot();

        // Binding this class as the presenter
        binding.setViewModel(this);
        // The observer is tied to the activity, which outlives this view, so it is removed
        // explicitly in I0.
        binding.setLifecycleOwner(activity);

        PrefsStore prefsStore = new SharedPrefsStore();
        viewModel = new TrioViewModelFactory(prefsStore).a(TrioViewModel.class);

        // Casts the host to MainActivity, so this fragment must be hosted by one.
        hideMainChrome();
        resetVoteButtons();

        voteState = viewModel.getVoteState();
        voteState.observe(activity, voteObserver);

        return rootView;
    }

    @Override
    public void I0() {
        super.I0();
        voteState.removeObserver(voteObserver);
        binding.setLifecycleOwner(null);
        binding = null;
    }

    @Override
    public void T0() {
        super.T0();
    }

    @Override
    public void x0(Bundle savedInstanceState) {
        super.x0(savedInstanceState);
    }

    @Override
    public void Y0() {
        super.Y0();
        // Runs on every call of Y0, so the stored vote is read again each time.
        AnalyticsHelper.getInstance(A()).logScreen("Trio");
        viewModel.loadVoteState();
    }



    /**
     * Sets notVotedSelected at once; the repository's setValue then runs applyVoteState, which
     * recomputes all three flags.
     */
    public void onInterestedClicked() {
        notVotedSelected.k(true);
        viewModel.voteInterested();
    }

    public void onNotInterestedClicked() {
        notVotedSelected.k(true);
        viewModel.voteNotInterested();
    }

    /**
     * The initial flags match applyVoteState(NOTVOTED): notVoted false, the other two true.
     */
    private void resetVoteButtons() {
        titleText.k(buildTitle());
        notVotedSelected.k(false);
        notInterestedSelected.k(true);
        interestedSelected.k(true);
    }

    /**
     * Hides the toolbar but makes the burger menu visible.
     */
    private void hideMainChrome() {
        ((MainActivity)activity).setToolbarVisible(false);
        ((MainActivity)activity).setBurgerMenuHidden(false);
    }


    /**
     * text.indexOf(text) is 0 for any string, so both spans cover the whole title; a 20-character
     * title gets spans over 0 to 20 in colour3 and the regular typeface.
     */
    private SpannableString styleTitle(String text) {
        SpannableString spannable = new SpannableString(text);
        int startIndex = text.indexOf(text);
        int length = text.length();

        // Create a ForegroundColorSpan with the desired color
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(activity.getResources().getColor(R.color.colour3));

        // Apply the ForegroundColorSpan to the whole title
        spannable.setSpan(colorSpan, startIndex, startIndex + length, 0);


        // Create a FontSpan with the desired font weight
        Typeface regularTypeface = FontCache2.getTypeface(activity, "regular");
        FontSpan fontSpan = new FontSpan("", regularTypeface);

        // Apply the FontSpan to the whole title
        spannable.setSpan(fontSpan, startIndex, startIndex + length, 0);

        return spannable;
    }

    /**
     * The highlighted string must occur in text; otherwise indexOf returns -1 and setSpan rejects
     * the negative start. It modifies the SpannableString that is passed in, which is why
     * buildTitle can ignore the return value.
     */
    private SpannableString highlightTitleWord(String text, SpannableString spannable) {
        String tester = activity.getResources().getString(R.string.TXT_TRIO_HIGHLIGHTED_TITLE);
        int startIndex = text.indexOf(tester);
        int length = tester.length();

        // Create a ForegroundColorSpan with the desired color
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(activity.getResources().getColor(R.color.colour3));

        // Apply the ForegroundColorSpan to the "tester" substring
        spannable.setSpan(colorSpan, startIndex, startIndex + length, 0);


        // Create a FontSpan with the desired font weight
        Typeface boldTypeface = FontCache2.getTypeface(activity, "bold");
        FontSpan fontSpan = new FontSpan("", boldTypeface);

        // Apply the FontSpan to the "tester" substring
        spannable.setSpan(fontSpan, startIndex, startIndex + length, 0);

        return spannable;
    }



    /**
     * Whole-title styling is applied first, and the bold highlight is then added over the matching
     * word.
     */
    private SpannableString buildTitle() {
        String title = activity.getResources().getString(R.string.TXT_TRIO_TITLE);
        SpannableString spannable = styleTitle(title);
        highlightTitleWord(title, spannable);
        return spannable;
    }

    /**
     * For example, INTERESTED gives notVoted true, notInterested true and interested false; only
     * the flag matching the vote is false.
     */
    private void applyVoteState(TrioVote state) {
        notVotedSelected.k(state != TrioVote.NOTVOTED);
        notInterestedSelected.k(state != TrioVote.NOTINTERESTED);
        interestedSelected.k(state != TrioVote.INTERESTED);
    }
}
