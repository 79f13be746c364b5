/*
 * Shows a paged slide viewer with a row of indicator dots, loading its slides through
 * OnboardingViewModel and its store. onCreateView binds the layout to the fragment itself, reads
 * the content type, hides the navbar widgets and asks the view model to load. When the PageList
 * arrives through LiveData, onContentLoaded builds and publishes the pager adapter, then rebuilds
 * the dots. The private selectedPage field holds the current page; selectedPageLive and
 * pageCountLive mirror it for the layout, and the page-change callback updates it and restyles the
 * dots.
 */
package app.onboarding2;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.MutableLiveData;
import androidx.viewpager2.widget.ViewPager2;

import com.garlelia.genomapp.R;
import com.garlelia.genomapp.auxiliary.DimensionUtils;
import com.garlelia.genomapp.auxiliary.NavbarInflater;

import app.adapters.TabPagerAdapter;
import app.base.BaseFragment;
import app.category.PageConfig;
import app.category.PageList;
import app.databinding.SlideViewerFragmentBinding;
import app.font.AppFonts;
import app.main.ResizeWidthAnimation;
import app.onboarding.OnboardingSlideType;

import drawable.RoundedBackground;

import dependencies.AppDependencies;

import java.util.ArrayList;
import java.util.List;

public class OnboardingFragment extends BaseFragment {

    /**
     * Set in onCreateView and cleared in onDestroyView, so the dot methods that add to
     * binding.container only work while the view exists.
     */
    private SlideViewerFragmentBinding binding;
    public OnboardingViewModelApi viewModel;
    /**
     * Created in onCreateView; its onPageSelected keeps selectedPage, selectedPageLive and the dot
     * styles in step with the pager position.
     */
    public ViewPager2.OnPageChangeCallback pageChangeListener;

    MutableLiveData<PageList> contentLive;

    TabPagerAdapter pagerAdapter;
    private int contentType;
    /**
     * Public so the data-binding layout, which receives this fragment as its variable, can read
     * them; both start at 0.
     */
    public final MutableLiveData<Integer> selectedPageLive = new MutableLiveData<>(0);
    public final MutableLiveData<Integer> pageCountLive = new MutableLiveData<>(0);

    public final MutableLiveData<TabPagerAdapter> pagerAdapterLive = new MutableLiveData<>(null);

    /**
     * Index of the current page; addDot and refreshDots compare each dot's index against it to
     * choose the wide or the narrow style.
     */
    private int selectedPage = 0;
    private List<PageConfig> pages = new ArrayList<>();

    /**
     * One view per page in page order, so entry i matches pager position i; rebuilt by createDots.
     */
    List<View> dots;

    /**
     * Creates a 7 by 7 dp dot with 16 dp left and right margins and styles it before adding it.
     * The params must be LinearLayout.LayoutParams because selectDot and deselectDot cast to that
     * type. Dot i is styled as selected only when i equals selectedPage.
     */
    private void addDot(int i) {
        View dot = new View(getContext());
        ViewGroup.MarginLayoutParams layoutParams = new LinearLayout.LayoutParams(
                DimensionUtils.dpToPx(activity, 7),
                DimensionUtils.dpToPx(activity, 7));

        layoutParams.setMargins(
                DimensionUtils.dpToPx(activity, 16),
                0,
                DimensionUtils.dpToPx(activity, 16),
                0);

        dot.setLayoutParams(layoutParams);

        if (i == selectedPage) {
            selectDot(dot);
        } else {
            deselectDot(dot);
        }

        binding.container.addView(dot);
        dots.add(dot);
    }

    /**
     * Must run after pages and selectedPage are set: with three pages and selectedPage 0 it adds
     * dots 0, 1 and 2, and only dot 0 is widened.
     */
    private void createDots() {
        dots = new ArrayList<>();

        for (int i = 0; i < pages.size(); i++) {
            addDot(i);
        }
    }

    /**
     * Zeroes both published values before loading, so the layout sees page 0 of 0 until the
     * content arrives.
     */
    private void resetPosition() {
        selectedPageLive.setValue(0);
        pageCountLive.setValue(0);
    }

    /**
     * Fetches the navbar view and sets every widget looked up here to GONE; the skip label gets
     * its typeface before it is hidden.
     */
    private void hideToolbarViews() {
        View v = NavbarInflater.inflateNavbar(activity);

        // Each variable's type must match the widget type declared in the navbar layout, or the
        // assignment throws ClassCastException.
        TextView title = v.findViewById(R.id.navbar_title_tv);

        LinearLayout demoLogoutAction = v.findViewById(R.id.demo_logout_bt);

        ImageView backAction = v.findViewById(R.id.back_bt);

        ImageView configurationAction = v.findViewById(R.id.settings_bt);

        ImageView searchAction = v.findViewById(R.id.search_bt);

        ImageView notificationsAction = v.findViewById(R.id.notifications_bt);

        ImageView downloadPDFAction = v.findViewById(R.id.downloadPdfBt);

        ImageView sharePDFAction = v.findViewById(R.id.sharingPdfBt);

        TextView skipTV = v.findViewById(R.id.skip_bt);
        skipTV.setTypeface(AppFonts.getCircularBook(activity));
        // Hide everything that the onboarding doesn't use

        title.setVisibility(View.GONE);
        demoLogoutAction.setVisibility(View.GONE);
        backAction.setVisibility(View.GONE);
        configurationAction.setVisibility(View.GONE);
        searchAction.setVisibility(View.GONE);
        notificationsAction.setVisibility(View.GONE);
        downloadPDFAction.setVisibility(View.GONE);
        sharePDFAction.setVisibility(View.GONE);
        skipTV.setVisibility(View.GONE);
    }

    /**
     * Returns a fully rounded shape (roundness 100) whose fill and width-1 stroke use the same
     * resolved colour, so selected and unselected dots differ only in colour and width.
     */
    private Drawable createDotDrawable(Context context, int colorId) {
        RoundedBackground shape = new RoundedBackground();
        shape.setRoundness(100f);
        shape.setColor(ContextCompat.getColor(context, colorId));
        shape.setStroke(1, ContextCompat.getColor(context, colorId));

        return shape;
    }

    /**
     * Publishes the loaded page count and moves the selection back to page 0; with five pages,
     * pageCountLive becomes 5 and selectedPageLive 0.
     */
    private void resetPages() {
        selectedPage = 0;
        pageCountLive.setValue(pages.size());
        selectedPageLive.setValue(selectedPage);
    }

    private void readContentType() {
        // Falls back to the ONBOARDING ordinal when the argument is absent; the int is later
        // passed to loadContent and to the pager adapter.
        contentType = data.getInt("content_type", OnboardingSlideType.ONBOARDING.ordinal());
    }

    /**
     * Widens the dot to 20 dp over 500 ms, starting the animation only when its layout width
     * differs from 20 dp, and recolours it in both cases.
     */
    private void selectDot(View selectedDot) {
        LinearLayout.LayoutParams lp;
        lp = (LinearLayout.LayoutParams) selectedDot.getLayoutParams();
        int dotWidth = DimensionUtils.dpToPx(activity, 20);
        if (lp.width != dotWidth) {
            Animation anim = new ResizeWidthAnimation(selectedDot, dotWidth);
            anim.setDuration(500);
            selectedDot.startAnimation(anim);
        }
        selectedDot.setBackground(createDotDrawable(activity, R.color.primary1_secondary3));
    }

    /**
     * Reapplies the selected or unselected style to every dot by comparing its index with
     * selectedPage; called after each page change.
     */
    private void refreshDots() {
        View dot;
        for (int i = 0; i < dots.size(); i++) {
            dot = dots.get(i);

            if (i == selectedPage) {
                selectDot(dot);
            } else {
                deselectDot(dot);
            }
        }
    }

    private void updatePosition() {
        publishPosition();
    }


    /**
     * Handles each PageList emitted by the view model. The adapter is sized from pages.size() and
     * published through pagerAdapterLive before the dots are built; resetPages must precede
     * createDots because addDot reads selectedPage.
     */
    private void onContentLoaded(PageList pageList) {
        pages = pageList.pages;
        pagerAdapter = new TabPagerAdapter(activity, activity, pages.size(), contentType);

        pagerAdapterLive.setValue(pagerAdapter);

        resetPages();
        createDots();
        updatePosition();
        refreshDots();
    }

    /**
     * Counterpart of selectDot: animates the width back to the 7 dp that addDot gives and applies
     * the secondary colour.
     */
    private void deselectDot(View dot) {
        LinearLayout.LayoutParams lp;
        lp = (LinearLayout.LayoutParams) dot.getLayoutParams();
        int dotWidth = DimensionUtils.dpToPx(activity, 7);
        if (lp.width != dotWidth) {
            Animation anim = new ResizeWidthAnimation(dot, dotWidth);
            anim.setDuration(500);
            dot.startAnimation(anim);
        }
        dot.setBackground(createDotDrawable(activity, R.color.secondary3));
    }

    private void publishPosition() {
        selectedPageLive.setValue(selectedPage);
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                    ViewGroup container,
                    Bundle savedInstanceState) {
        pageChangeListener = new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                selectedPage = position;
                selectedPageLive.setValue(selectedPage);
                updatePosition();
                refreshDots();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
        };

        binding = SlideViewerFragmentBinding.inflate(inflater, container, false);
        View v = binding.getRoot();
        // With the fragment as the layout's variable, the layout reads the public LiveData fields
        // here; the view lifecycle owner lets those bindings follow the view's lifetime.
        binding.setViewModel(this);
        binding.setLifecycleOwner(getViewLifecycleOwner());

        AppDependencies dependencies = new AppDependencies();

        OnboardingViewModelFactory factory = new OnboardingViewModelFactory(dependencies);
        viewModel = factory.create(OnboardingViewModel.class);

        // contentType must be read before loadContent and before onContentLoaded builds the
        // adapter.
        readContentType();

        hideToolbarViews();
        resetPosition();

        // Loading is started before observing; LiveData delivers its latest value to a newly
        // active observer, so a result set during this call still reaches onContentLoaded.
        viewModel.loadContent(activity, this, contentType);

        contentLive = viewModel.getResult();
        contentLive.observe(getViewLifecycleOwner(), content -> onContentLoaded(content));
        return v;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the binding once the view is gone; observers tied to the view lifecycle owner stop
        // at the same point, so onContentLoaded no longer runs.
        binding = null;
    }
}
