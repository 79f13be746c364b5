/*
 * Builds the home screen from a root view plus twenty included block layouts, each with its own
 * nested binding. The static tables tell mapBindings which layout goes in which array slot; the
 * constructor casts those slots to the nested binding types, links each one to this binding with
 * setContainedBinding, and ends with invalidateAll(). invalidateAll, hasPendingBindings and
 * setLifecycleOwner each repeat their work on every nested binding they name. executeBindings
 * hands the HomeFragment model to each nested binding when the model or the whole binding changed,
 * then runs each nested pass in a fixed order.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.databinding.ViewDataBinding;

import com.garlelia.genomapp.R;
import com.garlelia.genomapp.modules.home.HomeFragment;

/**
 * Binding for the home fragment layout. mDirtyFlags bits: 0x1, 0x2 and 0x4 come from changes in
 * local fields 0–2. 0x8 comes from setViewModel. 0x10 comes from invalidateAll().
 */
public class HomeFragmentBindingImpl extends HomeFragmentBinding {

    /**
     * sIncludes records the layouts included inside slot 1; sViewsWithIds gives slots for the two
     * views that have ids but no expressions.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Starts with every bit set, but the constructor's call to invalidateAll() replaces it with 0x10 before
     * any pass runs.
     */
    private long mDirtyFlags = -1L;
    private final FrameLayout mboundView0;
    private final ShortcutItemBinding gallery;
    private final HomeSectionBinding3 branding;
    private final HomeCardBinding6 info;
    private final HomeCardBinding3 news;
    private final SimpleHomeCardBinding3 process_file;
    private final HomeShareCardBinding results_chart;
    private final HomeCardBinding4 purchase_item;
    private final HomeCardBinding2 account;
    private final HomeLayoutBinding social;
    private final HomeCardBinding5 welcome;
    private final HomeSectionBinding section;
    private final CardSubsPlanBinding subs_plan;
    private final BannerBlockBinding banner;
    private final HomeAlertBinding alertBlockLow;
    private final HomeAlertBlockBinding alertBlockHigh;
    private final SimpleHomeCardBinding2 simpleHomeCard3;
    private final SimpleHomeCardBinding simpleHomeCard2;

    static {
        // Sized 24 to match the bindings array passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(24);
        // The names, slot numbers 3 to 22 and layout ids are parallel arrays: the i-th entry of
        // each describes one include. Changing one array without the others puts a block's binding
        // in a different slot, and the casts in the constructor can then fail.
        sIncludes.setIncludes(1, new String[]{"uihome_block_welcome", "uihome_block_branding", "uihome_block_info", "uihome_block_news", "uihome_block_processfile", "uihome_block_resultschart", "uihome_block_purchaseitem", "uihome_block_createaccount", "uihome_block_recentconditions", "uihome_block_notificationssettings", "uihome_block_gender", "uihome_block_glossary", "uihome_block_search", "uihome_block_bloodgroupcalculator", "uihome_block_helpsurvey", "uihome_block_blog", "uihome_block_share", "uihome_block_lastnotification", "uihome_block_geneticcounseling", "uihome_block_socialnetworks"}, new int[]{3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21,
                22}, new int[]{R.layout.uihome_block_welcome, R.layout.uihome_block_branding,
                R.layout.uihome_block_info, R.layout.uihome_block_news, R.layout.uihome_block_processfile, R.layout.uihome_block_resultschart, R.layout.uihome_block_purchaseitem, R.layout.uihome_block_createaccount, R.layout.uihome_block_recentconditions, R.layout.uihome_block_notificationssettings, R.layout.uihome_block_gender,
                R.layout.uihome_block_glossary,
                R.layout.uihome_block_search, R.layout.uihome_block_bloodgroupcalculator, R.layout.uihome_block_helpsurvey, R.layout.uihome_block_blog, R.layout.uihome_block_share,
                R.layout.uihome_block_lastnotification, R.layout.uihome_block_geneticcounseling,
                R.layout.uihome_block_socialnetworks});
        sViewsWithIds = new SparseIntArray();
        // With includes at 3 to 22, these two ids take the remaining slots 2 and 23; slot 0 is the
        // root FrameLayout and slot 1 the LinearLayout holding the includes.
        sViewsWithIds.put(R.id.shimmer_view_container, 2);
        sViewsWithIds.put(R.id.shimmer_otherview_container, 23);
    }

    public HomeFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
                                   View root) {
        this(bindingComponent, root
                , ViewDataBinding.mapBindings(bindingComponent, root
                , 24
                , sIncludes
                , sViewsWithIds));
    }

    private HomeFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root
            , Object[] bindings) {
        // 3 local field slots match the three cases in onFieldChange; slots 5, 11 and 8 hold
        // nested bindings that the superclass stores.
        super(bindingComponent, root
                , 3
                , (LinearLayout) bindings[1]
                , (HomeFragmentBinding2) bindings[5]
                , (HomeListBinding2) bindings[11]
                , (ChartSectionBinding) bindings[8]
                , (ScrollView) bindings[23]
                , (View) bindings[2]
        );
        this.contentLayout.setTag(null);
        // setContainedBinding marks the nested binding as part of this one, so its rebind requests
        // go through this outer binding.
        setContainedBinding(profileCard);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.gallery = (ShortcutItemBinding) bindings[3];
        setContainedBinding(gallery);
        this.branding = (HomeSectionBinding3) bindings[4];
        setContainedBinding(branding);
        this.info = (HomeCardBinding6) bindings[16];
        setContainedBinding(info);
        this.news = (HomeCardBinding3) bindings[17];
        setContainedBinding(news);
        this.process_file = (SimpleHomeCardBinding3) bindings[18];
        setContainedBinding(process_file);
        this.results_chart = (HomeShareCardBinding) bindings[19];
        setContainedBinding(results_chart);
        this.purchase_item = (HomeCardBinding4) bindings[20];
        setContainedBinding(purchase_item);
        this.account = (HomeCardBinding2) bindings[21];
        setContainedBinding(account);
        this.social = (HomeLayoutBinding) bindings[22];
        setContainedBinding(social);
        this.welcome = (HomeCardBinding5) bindings[6];
        setContainedBinding(welcome);
        this.section = (HomeSectionBinding) bindings[7];
        setContainedBinding(section);
        this.subs_plan = (CardSubsPlanBinding) bindings[9];
        setContainedBinding(subs_plan);
        this.banner = (BannerBlockBinding) bindings[10];
        setContainedBinding(banner);
        this.alertBlockLow = (HomeAlertBinding) bindings[12];
        setContainedBinding(alertBlockLow);
        this.alertBlockHigh = (HomeAlertBlockBinding) bindings[13];
        setContainedBinding(alertBlockHigh);
        this.simpleHomeCard3 = (SimpleHomeCardBinding2) bindings[14];
        setContainedBinding(simpleHomeCard3);
        this.simpleHomeCard2 = (SimpleHomeCardBinding) bindings[15];
        setContainedBinding(simpleHomeCard2);
        // settingsCard and helpCard come from the superclass constructor, so they are only linked
        // here, not assigned.
        setContainedBinding(settingsCard);
        setContainedBinding(helpCard);
        setRootTag(root);
        // Runs last, once every nested binding field is assigned, because invalidateAll() dereferences all of
        // them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so earlier bits are dropped; 0x10 alone makes the model
            // block in executeBindings run.
            mDirtyFlags = 0x10L;
        }
        // Each nested binding is reset too, so the next pass rebinds every block and not just this
        // outer view.
        gallery.invalidateAll();
        branding.invalidateAll();
        profileCard.invalidateAll();
        welcome.invalidateAll();
        section.invalidateAll();
        helpCard.invalidateAll();
        subs_plan.invalidateAll();
        banner.invalidateAll();
        settingsCard.invalidateAll();
        alertBlockLow.invalidateAll();
        alertBlockHigh.invalidateAll();
        simpleHomeCard3.invalidateAll();
        simpleHomeCard2.invalidateAll();
        info.invalidateAll();
        news.invalidateAll();
        process_file.invalidateAll();
        results_chart.invalidateAll();
        purchase_item.invalidateAll();
        account.invalidateAll();
        social.invalidateAll();
        // A single rebind request follows, after all nested flags are reset.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The outer state is checked first, then each nested binding in turn; the first one with
        // pending work ends the scan with true.
        if (gallery.hasPendingBindings()) {
            return true;
        }
        if (branding.hasPendingBindings()) {
            return true;
        }
        if (profileCard.hasPendingBindings()) {
            return true;
        }
        if (welcome.hasPendingBindings()) {
            return true;
        }
        if (section.hasPendingBindings()) {
            return true;
        }
        if (helpCard.hasPendingBindings()) {
            return true;
        }
        if (subs_plan.hasPendingBindings()) {
            return true;
        }
        if (banner.hasPendingBindings()) {
            return true;
        }
        if (settingsCard.hasPendingBindings()) {
            return true;
        }
        if (alertBlockLow.hasPendingBindings()) {
            return true;
        }
        if (alertBlockHigh.hasPendingBindings()) {
            return true;
        }
        if (simpleHomeCard3.hasPendingBindings()) {
            return true;
        }
        if (simpleHomeCard2.hasPendingBindings()) {
            return true;
        }
        if (info.hasPendingBindings()) {
            return true;
        }
        if (news.hasPendingBindings()) {
            return true;
        }
        if (process_file.hasPendingBindings()) {
            return true;
        }
        if (results_chart.hasPendingBindings()) {
            return true;
        }
        if (purchase_item.hasPendingBindings()) {
            return true;
        }
        if (account.hasPendingBindings()) {
            return true;
        }
        if (social.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The owner is passed on to each nested binding, so the nested passes use the same
        // lifecycle owner as this one.
        super.setLifecycleOwner(lifecycleOwner);
        gallery.setLifecycleOwner(lifecycleOwner);
        branding.setLifecycleOwner(lifecycleOwner);
        profileCard.setLifecycleOwner(lifecycleOwner);
        welcome.setLifecycleOwner(lifecycleOwner);
        section.setLifecycleOwner(lifecycleOwner);
        helpCard.setLifecycleOwner(lifecycleOwner);
        subs_plan.setLifecycleOwner(lifecycleOwner);
        banner.setLifecycleOwner(lifecycleOwner);
        settingsCard.setLifecycleOwner(lifecycleOwner);
        alertBlockLow.setLifecycleOwner(lifecycleOwner);
        alertBlockHigh.setLifecycleOwner(lifecycleOwner);
        simpleHomeCard3.setLifecycleOwner(lifecycleOwner);
        simpleHomeCard2.setLifecycleOwner(lifecycleOwner);
        info.setLifecycleOwner(lifecycleOwner);
        news.setLifecycleOwner(lifecycleOwner);
        process_file.setLifecycleOwner(lifecycleOwner);
        results_chart.setLifecycleOwner(lifecycleOwner);
        purchase_item.setLifecycleOwner(lifecycleOwner);
        account.setLifecycleOwner(lifecycleOwner);
        social.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots 0 to 2 are the three nested bindings passed to the superclass; the cases cast them
        // to HomeListBinding2, HomeFragmentBinding2 and ChartSectionBinding.
        switch (localFieldId) {
            case 0:
                return onWelcomeBindingChanged((HomeListBinding2) object, fieldId);
            case 1:
                return onRecyclerBindingChanged((HomeFragmentBinding2) object, fieldId);
            case 2:
                return onInfoBindingChanged((ChartSectionBinding) object, fieldId);
        }
        // Any other slot returns false, so no rebind follows.
        return false;
    }

    private boolean onWelcomeBindingChanged(HomeListBinding2 WelcomeBinding, int fieldId) {
        // Only fieldId 0 sets the bit; true lets the base class schedule a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onRecyclerBindingChanged(HomeFragmentBinding2 RecyclerBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onInfoBindingChanged(ChartSectionBinding InfoBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(HomeFragment viewModel) {
        // Stored in the superclass field before the bit is set, so the pass that follows pushes
        // the new model down.
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        // Property id 1 is reported to observers of this binding before the rebind is requested.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and cleared together under the lock, so a bit set while this pass runs
        // survives for the next one.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // One read of the field, so every nested binding gets the same model in this pass.
        HomeFragment viewModel = this.viewModel;

        // 0x18 is 0x8 | 0x10. The model is pushed down only after setViewModel or invalidateAll(). A change
        // flagged only by 0x1, 0x2 or 0x4 skips this block but still reaches the nested executes
        // below.
        if ((dirtyFlags & 0x18L) != 0) {

            // Every nested binding receives the same HomeFragment, null included; only the setter
            // name differs by nested type, such as setHomeItem or setHomeFragment.
            profileCard.setViewModel(viewModel);

            gallery.setViewModel(viewModel);
            branding.setViewModel(viewModel);

            info.setViewModel(viewModel);
            news.setViewModel(viewModel);
            process_file.setViewModel(viewModel);
            results_chart.setViewModel(viewModel);
            purchase_item.setViewModel(viewModel);
            account.setViewModel(viewModel);
            social.setViewModel(viewModel);

            welcome.setViewModel(viewModel);
            section.setViewModel(viewModel);
            subs_plan.setViewModel(viewModel);
            banner.setHomeItem(viewModel);
            alertBlockLow.setHomeFragment(viewModel);
            alertBlockHigh.setViewModel(viewModel);
            simpleHomeCard3.setViewModel(viewModel);
            simpleHomeCard2.setHomeItem(viewModel);

            settingsCard.setViewModel(viewModel);

            helpCard.setViewModel(viewModel);

        }
        // Runs after the model block, so each nested binding rebinds with the model it was just
        // given.
        ViewDataBinding.executeBindingsOn(gallery);
        ViewDataBinding.executeBindingsOn(branding);
        ViewDataBinding.executeBindingsOn(profileCard);
        ViewDataBinding.executeBindingsOn(welcome);
        ViewDataBinding.executeBindingsOn(section);
        ViewDataBinding.executeBindingsOn(helpCard);
        ViewDataBinding.executeBindingsOn(subs_plan);
        ViewDataBinding.executeBindingsOn(banner);
        ViewDataBinding.executeBindingsOn(settingsCard);
        ViewDataBinding.executeBindingsOn(alertBlockLow);
        ViewDataBinding.executeBindingsOn(alertBlockHigh);
        ViewDataBinding.executeBindingsOn(simpleHomeCard3);
        ViewDataBinding.executeBindingsOn(simpleHomeCard2);
        ViewDataBinding.executeBindingsOn(info);
        ViewDataBinding.executeBindingsOn(news);
        ViewDataBinding.executeBindingsOn(process_file);
        ViewDataBinding.executeBindingsOn(results_chart);
        ViewDataBinding.executeBindingsOn(purchase_item);
        ViewDataBinding.executeBindingsOn(account);
        ViewDataBinding.executeBindingsOn(social);
    }

}
