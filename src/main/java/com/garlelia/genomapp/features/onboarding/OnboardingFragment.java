/*
 * Shows onboarding slides one at a time and keeps the current slide index, publishing position,
 * slide count, image and button state through public LiveData fields that the data-binding layout
 * reads, with this fragment set as its presenter. When the view is created it reads its flags from
 * savedData, sets up the host activity's chrome, resets the LiveData and asks the view model to
 * load slides for the content type. It then observes the result, and onSlidesLoaded builds the
 * PageAdapter, the dots and the first slide's state. Page changes, dot taps and the primary and
 * secondary buttons all move currentIndex, after which the image, buttons and dot selection are
 * refreshed from the slide at that index.
 */
package com.garlelia.genomapp.features.onboarding;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.lifecycle.MutableLiveData;
import androidx.viewpager2.widget.ViewPager2;

import com.garlelia.genomapp.R;
import com.garlelia.genomapp.adapter.PageAdapter;
import com.garlelia.genomapp.backend.Refreshable;
import com.garlelia.genomapp.onboarding.OnboardingScreen;
import com.garlelia.genomapp.databinding.SlideViewerFragmentBinding;
import com.garlelia.genomapp.fragments.BaseFragment;
import com.garlelia.genomapp.model.Alignment;
import com.garlelia.genomapp.model.ItemList;
import com.garlelia.genomapp.model.ListItem;
import com.garlelia.genomapp.model.MenuEntry;
import com.garlelia.genomapp.prefs.PrefsStore;
import com.garlelia.genomapp.prefs.SharedPrefsStore;
import com.garlelia.genomapp.ui.activities.MainActivity;
import com.garlelia.genomapp.ui.activities.SlideViewerActivity;

import java.util.ArrayList;
import java.util.List;

public class OnboardingFragment extends BaseFragment {

    /**
     * Keys read from savedData in readArguments; the burger-menu flag is stored under
     * "show_burger_menu".
     */
    private static final String ARG_CONTENT_TYPE = "content_type";
    private static final String ARG_SHOW_NAVBAR = "show_navbar";
    private static final String ARG_SHOW_MAIN_MENU = "show_burger_menu";

    /**
     * Ordinal of an OnboardingScreen value, passed both to loadSlides and to the PageAdapter so
     * the slides and pages match.
     */
    private int contentType;

    public OnboardingViewModelApi viewModel;
    public ViewPager2.OnPageChangeCallback pageChangeListener;

    /**
     * Values the layout reads; imageResLiveData holds 0 when currentIndex is outside the slide
     * list.
     */
    public MutableLiveData<Integer> positionLiveData = new MutableLiveData<>(0);
    public MutableLiveData<Integer> slideCountLiveData = new MutableLiveData<>(0);
    public MutableLiveData<Integer> imageResLiveData = new MutableLiveData<>(0);

    /**
     * Per-button state: whether it is enabled, its label, and its gravity as an
     * android.view.Gravity constant, which stays 0 until a slide with an aligned action sets it.
     */
    public MutableLiveData<Boolean> primaryActionEnabled = new MutableLiveData<>(false);
    public MutableLiveData<String> primaryText = new MutableLiveData<>("");
    public MutableLiveData<Integer> primaryGravity = new MutableLiveData<>(0);

    public MutableLiveData<Boolean> secondaryActionEnabled = new MutableLiveData<>(false);
    public MutableLiveData<String> secondaryText = new MutableLiveData<>("");
    public MutableLiveData<Integer> secondaryGravity = new MutableLiveData<>(0);

    /**
     * Resolved colour values, not resource ids; updateButtons converts the slide's ids before
     * storing them here.
     */
    public MutableLiveData<Integer> primaryColor = new MutableLiveData<>(0);
    public MutableLiveData<Integer> secondaryColor = new MutableLiveData<>(0);

    /**
     * Stays null until onSlidesLoaded creates the adapter.
     */
    public MutableLiveData<PageAdapter> adapterLiveData = new MutableLiveData<>(null);

    private SlideViewerFragmentBinding binding;

    MutableLiveData<ItemList> slidesLiveData;

    /**
     * Empty until onSlidesLoaded replaces it, so before slides load every bounds check fails and
     * the buttons do nothing.
     */
    private List<ListItem> slides;
    PageAdapter pagerAdapter;
    /**
     * One dot per slide, in slide order; createDots builds it and updateDots walks it.
     */
    List<ImageView> dots;

    /**
     * Zero-based index of the visible slide; every navigation path writes it, then refreshes from
     * it.
     */
    private int currentIndex = 0;

    private boolean showNavbar;

    private boolean showBurgerMenu;


    public OnboardingFragment() {
        slides = new ArrayList<ListItem>();
    }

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
        // Of the callback's three methods, only c reacts; it takes the new page position as the
        // current index and refreshes the image, buttons and dots.
        pageChangeListener = new ViewPager2.OnPageChangeCallback() {
            @Override
            public void b(int position, float positionOffset, int positionOffsetPixels) { }

            @Override
            public void a(int state) { }

            @Override
            public void c(int position) {
                currentIndex = position;
                positionLiveData.k(currentIndex);
                refreshUi();
                updateDots();
            }
        };
        binding = SlideViewerFragmentBinding.inflate(inflater, container, false);
        View rootView = binding.getRoot();

        // Binding this class as the presenter
        binding.setPresenter(this);
        // The activity, not the fragment, is the lifecycle owner, so bound LiveData keeps updating
        // for as long as the activity is active.
        binding.setLifecycleOwner(activity);

        PrefsStore prefsStore = new SharedPrefsStore();
        // The factory builds an OnboardingViewModel with this SharedPrefsStore.
        viewModel = new OnboardingViewModelFactory(prefsStore).a(OnboardingViewModel.class);

        // Order matters: configureHostActivity reads the flags that readArguments sets, and
        // loadSlides needs contentType.
        readArguments();
        configureHostActivity();
        resetLiveData();

        // The repository sets the slides synchronously, so the LiveData already holds them when
        // observe is called, and the observer receives that value once the activity is active.
        viewModel.loadSlides(activity, this, contentType);
        slidesLiveData = viewModel.getSlides();
        slidesLiveData.observe(activity, this::onSlidesLoaded);
        return rootView;
    }

    @Override
    public void I0() {
        super.I0();
        // Dropping the binding means addDot and createDots, which use binding.genderBlock, need a
        // newly created view before they run again.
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
    }

    /**
     * Does nothing outside the slide range; the enabled check relies on updateButtons, which
     * disables a button whose slide has no action, so a null action is not passed to handleAction.
     */
    public void onPrimaryClicked() {
        if (currentIndex >= 0 && currentIndex < slides.size()) {
            ListItem item = slides.get(currentIndex);
            if (primaryActionEnabled.e()) {
                handleAction(item.getPrimaryAction());
            }
        }
    }

    public void onSecondaryClicked() {
        if (currentIndex >= 0 && currentIndex < slides.size()) {
            ListItem item = slides.get(currentIndex);
            if (secondaryActionEnabled.e()) {
                handleAction(item.getSecondaryAction());
            }
        }
    }

    /**
     * Each dot captures its own position for the click listener and gets the ONBOARD_SHORT_MARGIN
     * dimension on its left and right, so neighbouring dots are two margins apart.
     */
    private void addDot(int position) {
        ImageView dot = new ImageView(A());
        LinearLayout.LayoutParams d = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        d.setMargins((int) b0().getDimension(R.dimen.ONBOARD_SHORT_MARGIN), 0, (int) b0().getDimension(R.dimen.ONBOARD_SHORT_MARGIN), 0);
        dot.setLayoutParams(d);
        dot.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        dot.setBackground(b0().getDrawable(R.drawable.onboard_dot_selector));
        dot.setSelected(false);
        dot.setOnClickListener(view -> onDotClicked(position, view));
        binding.genderBlock.addView(dot);
        dots.add(dot);
    }

    /**
     * Publishes the tapped index and reselects the dots; unlike the page callback, it does not
     * call refreshUi.
     */
    private void onDotClicked(int index, View view) {
        currentIndex = index;
        positionLiveData.k(currentIndex);
        updateDots();
    }

    /**
     * Missing keys fall back to false, false and ONBOARDING.ordinal().
     */
    private void readArguments() {
        showNavbar = savedData.getBoolean(ARG_SHOW_NAVBAR, false);
        showBurgerMenu = savedData.getBoolean(ARG_SHOW_MAIN_MENU, false);
        contentType = savedData.getInt(ARG_CONTENT_TYPE, OnboardingScreen.ONBOARDING.ordinal());
    }

    /**
     * Under MainActivity it shows or hides the navbar, always hides the toolbar and hides the
     * burger menu unless showBurgerMenu is true; under SlideViewerActivity it calls
     * prepareForSlides; any other host is left unchanged.
     */
    private void configureHostActivity() {
        if (activity instanceof MainActivity) {
            if (showNavbar) {
                ((MainActivity)activity).showNavbar();
            }
            else {
                ((MainActivity)activity).hideNavbar();
            }
            ((MainActivity)activity).setToolbarVisible(false);
            ((MainActivity)activity).setBurgerMenuHidden(!showBurgerMenu);
        }
        else if (activity instanceof SlideViewerActivity) {
            ((SlideViewerActivity)activity).prepareForSlides();
        }
    }

    /**
     * Returns to the first slide and publishes the new slide count.
     */
    private void resetPosition() {
        currentIndex = 0;
        slideCountLiveData.k(slides.size());
        positionLiveData.k(currentIndex);
    }

    /**
     * Resets only position, count, enabled flags and gravity; labels, colours and image keep their
     * previous values.
     */
    private void resetLiveData() {
        positionLiveData.k(0);
        slideCountLiveData.k(0);
        primaryActionEnabled.k(false);
        secondaryActionEnabled.k(false);
        primaryGravity.k(0);
        secondaryGravity.k(0);
    }

    /**
     * Old dots are removed from genderBlock first so a second load does not leave duplicates; for
     * 3 slides this adds dots for positions 0, 1 and 2.
     */
    private void createDots() {
        if (dots != null) {
            for (ImageView oldDot : dots) {
                binding.genderBlock.removeView(oldDot);
            }
        }
        dots = new ArrayList<>();
        for (int index = 0; index < slides.size(); index++) {
            addDot(index);
        }
    }

    /**
     * Sets the index to 0 before building the dots and refreshing, so the first refresh reads
     * slide 0 and the dot selection matches it.
     */
    private void onSlidesLoaded(ItemList items) {
        this.slides = items.items;

        pagerAdapter = new PageAdapter(activity, activity, slides.size(), contentType);
        adapterLiveData.k(pagerAdapter);

        resetPosition();
        createDots();
        refreshUi();
        updateDots();
    }
    /**
     * The entry's target, if it has one, is refreshed before the action runs. PREVIOUS and NEXT
     * are clamped to the list: with 4 slides at index 3, NEXT leaves the index at 3. CLOSE
     * finishes through F1(), and any other action only refreshes the target.
     */
    private void handleAction(MenuEntry action) {
        Refreshable target = action.getTarget();
        if (target != null) {
            target.refresh();
        }

        switch (action.getAction()) {
            case PREVIOUS:
                if (currentIndex > 0) {
                    currentIndex--;
                    positionLiveData.k(currentIndex);
                    refreshUi();
                    updateDots();
                }
                break;

            case NEXT:
                if (currentIndex < slides.size() - 1) {
                    currentIndex++;
                    positionLiveData.k(currentIndex);
                    refreshUi();
                    updateDots();
                }
                break;

            case CLOSE:
                F1().finish();
                break;

            default:
                break;
        }
    }

    /**
     * Exactly one dot is selected when currentIndex is in range, and none otherwise.
     */
    private void updateDots() {
        for (int idx = 0; idx < dots.size(); idx++) {
            ImageView dot = dots.get(idx);
            dot.setSelected(currentIndex == idx);
        }
    }

    /**
     * Refreshes every slide-dependent output in one place so each navigation path stays
     * consistent.
     */
    private void refreshUi() {
        publishPosition();
        updateImage();
        updateButtons();
    }

    private void updateImage() {
        if (currentIndex >= 0 && currentIndex < slides.size()) {
            ListItem item = slides.get(currentIndex);
            int resource = item.getImageRes();
            imageResLiveData.k(resource);
        }
        else {
            imageResLiveData.k(0);
        }
    }

    /**
     * When the index is out of range nothing is changed. A missing action disables its button but
     * keeps its previous label.
     */
    private void updateButtons() {
        if (currentIndex >= 0 && currentIndex < slides.size()) {
            ListItem item = slides.get(currentIndex);

            int primary = item.getPrimaryColor();
            int secondary = item.getSecondaryColor();

            primaryColor.k(b0().getColor(primary));
            secondaryColor.k(b0().getColor(secondary));

            MenuEntry action;
            action = item.getPrimaryAction();
            if (action != null) {
                primaryText.k(action.getLabel());
                setButtonState(primaryActionEnabled, primaryGravity, action.getAlignment());
            }
            else {
                setButtonState(primaryActionEnabled, primaryGravity, Alignment.NONE);
            }

            action = item.getSecondaryAction();
            if (action != null) {
                secondaryText.k(action.getLabel());
                setButtonState(secondaryActionEnabled, secondaryGravity, action.getAlignment());
            }
            else {
                setButtonState(secondaryActionEnabled, secondaryGravity, Alignment.NONE);
            }
        }
    }

    /**
     * The button is enabled exactly when the alignment is not NONE. LEFT, CENTER and RIGHT map to
     * Gravity constants, and NONE leaves the earlier gravity in place.
     */
    private void setButtonState(MutableLiveData<Boolean> liveBoolean, MutableLiveData<Integer> liveInt, Alignment alignment) {
        liveBoolean.k(alignment != Alignment.NONE);

        switch (alignment)
        {
            case LEFT:
                liveInt.k(Gravity.LEFT);
                break;

            case CENTER:
                liveInt.k(Gravity.CENTER);
                break;

            case RIGHT:
                liveInt.k(Gravity.RIGHT);
                break;

            default:
                break;
        }
    }

    private void publishPosition() {
        positionLiveData.k(currentIndex);
    }
}
