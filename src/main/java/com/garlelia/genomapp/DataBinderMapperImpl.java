/*
 * Maps Android layout resource ids to data binding objects for the data binding library. A static
 * table turns each R.layout id into a local number from 1 to 69. getDataBinder looks that number
 * up, requires a tag on the root view, and passes control to one of two switch methods split at
 * 50. Each switch method compares the tag with the expected "layout/<name>_0" string and builds
 * the binding class paired with that layout. An unregistered layout yields null and a wrong tag
 * throws; collectDependencies lists the library's base-adapters mapper alongside this one.
 */
package com.garlelia.genomapp;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding.BannerBlockBinding2;
import app.databinding.BloodCalculatorCardBinding;
import app.databinding.BloodGroupCalculatorBindingImpl;
import app.databinding.CarouselBinding;
import app.databinding.CategoryDescriptionBindingImpl;
import app.databinding.ComparisonFileBinding;
import app.databinding.ComparisonViewBinding;
import app.databinding.IxleRaBinding;
import app.databinding.IxleRaBindingImpl;
import app.databinding.ConditionsBinding;
import app.databinding.ConditionsBinding2;
import app.databinding.ContactFragmentBindingImpl;
import app.databinding.CounselingFragmentBindingImpl;
import app.databinding.CounselingSelectorImplBinding;
import app.databinding.DetailItemBinding;
import app.databinding.EditBlockBinding;
import app.databinding.SignUpFragmentBinding;
import app.databinding.FileRowBinding;
import app.databinding.FilesListBinding;
import app.databinding.FilesNavigationBinding;
import app.databinding.FinishOnboardingBinding2;
import app.databinding.TelviRelBinding;
import app.databinding.GeneticCounselingCardBinding;
import app.databinding.GenderSelectorBindingImpl;
import app.databinding.HeaderBindingImpl;
import app.databinding.HelpSurveyCardBinding;
import app.databinding.HomeAlertBindingImpl;
import app.databinding.HomeAlertBlockBindingImpl;
import app.databinding.HomeBinding;
import app.databinding.HomeBlogCardBinding;
import app.databinding.HomeCardBinding;
import app.databinding.HomeCardBindingImpl;
import app.databinding.HomeCardDetailBinding;
import app.databinding.HomeFragmentBindingImpl;
import app.databinding.HomeFragmentBindingImpl2;
import app.databinding.HomeItemBinding;
import app.databinding.HomeListBinding;
import app.databinding.HomeNewsCardBinding;
import app.databinding.HomeSectionBinding2;
import app.databinding.HomeShareCardBindingImpl;
import app.databinding.HomeShortcutsBinding;
import app.databinding.HomeStatsBindingImpl;
import app.databinding.HomeTileBinding;
import app.databinding.InAppProductsBindingImpl;
import app.databinding.LoginBinding;
import app.databinding.LoginBinding3;
import app.databinding.SubscriptionPlanBinding;
import app.databinding.NotificationsBinding;
import app.databinding.NotificationsSelectorBinding;
import app.databinding.NotificationsSelectorBindingImpl;
import app.databinding.OptionBlockBindingImpl;
import app.databinding.OptionItemBindingImpl;
import app.databinding.PdfSelectorsBinding;
import app.databinding.PdfViewerBinding2;
import app.databinding.PrivacyInfoBindingImpl;
import app.databinding.ProcessFileTaskFragmentBindingImpl;
import app.databinding.ProfileDetailsBinding;
import app.databinding.RecoverPasswordActivityBinding;
import app.databinding.RegistrationWelcomeBinding;
import app.databinding.SearchFormBinding;
import app.databinding.ShimmerGridBindingImpl;
import app.databinding.ShimmerListBinding;
import app.databinding.SubsPlanCardBinding;
import app.databinding.UiExportPdfFragmentBindingImpl;
import app.databinding.UiRegistrationActivityBinding;
import app.databinding.UserProfileBinding;
import app.databinding.WebPageBinding;
import app.databinding.WebViewerBinding2;
import com.garlelia.genomapp.databinding.ProviderSelectorBindingImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * Instances declare no fields of their own, and all lookup data lives in the static layoutIds
 * table, so every instance answers the same way and one instance can serve all calls.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Local numbers start at 1, not 0, because SparseIntArray.get returns 0 for a missing key and
     * getDataBinder treats anything not above 0 as unknown; a layout numbered 0 could never be
     * bound.
     */
    private static final int LAYOUT_EXPORTEDFILES_FRAGMENT = 1;
    private static final int LAYOUT_FILES_FRAGMENT = 2;
    private static final int LAYOUT_FILES_ROW = 3;
    private static final int LAYOUT_LISTOFCONFLICTS_FRAGMENT = 4;
    private static final int LAYOUT_SECTION_FRAGMENT = 5;
    private static final int LAYOUT_SETTINGS_HEADER = 6;
    private static final int LAYOUT_SETTINGS_ROW = 7;
    private static final int LAYOUT_UIALLFILES_FRAGMENT = 8;
    private static final int LAYOUT_UICALCULATORBLOODGROUP_FRAGMENT = 9;
    private static final int LAYOUT_UICATEGORY_FRAGMENT = 10;
    private static final int LAYOUT_UICOMPARISON_FRAGMENT = 11;
    private static final int LAYOUT_UICONDITIONDETAIL_FRAGMENT = 12;
    private static final int LAYOUT_UICONDITIONS_FRAGMENT = 13;
    private static final int LAYOUT_UICONTACT_FRAGMENT = 14;
    private static final int LAYOUT_UICOUNSELING_FRAGMENT = 15;
    private static final int LAYOUT_UICOUNSELING_SELECTOR_FRAGMENT = 16;
    private static final int LAYOUT_UICUSTOMLIST_FRAGMENT = 17;
    private static final int LAYOUT_UIEDITPROFILE_FRAGMENT = 18;
    private static final int LAYOUT_UIEDITPROFILEACTION_FRAGMENT = 19;
    private static final int LAYOUT_UIEXPORTPDF_FRAGMENT = 20;
    private static final int LAYOUT_UIFINISHONBOARDING_ACTIVITY = 21;
    private static final int LAYOUT_UIGENDERSELECTOR_ACTIVITY = 22;
    private static final int LAYOUT_UIGENEDETAIL_FRAGMENT = 23;
    /**
     * Numbers 24 to 43 are the twenty uihome_block layouts, kept in one contiguous run inside the
     * first range that createBindingFirst serves.
     */
    private static final int LAYOUT_UIHOME_BLOCK_BLOG = 24;
    private static final int LAYOUT_UIHOME_BLOCK_BLOODGROUPCALCULATOR = 25;
    private static final int LAYOUT_UIHOME_BLOCK_BRANDING = 26;
    private static final int LAYOUT_UIHOME_BLOCK_CREATEACCOUNT = 27;
    private static final int LAYOUT_UIHOME_BLOCK_GENDER = 28;
    private static final int LAYOUT_UIHOME_BLOCK_GENETICCOUNSELING = 29;
    private static final int LAYOUT_UIHOME_BLOCK_GLOSSARY = 30;
    private static final int LAYOUT_UIHOME_BLOCK_HELPSURVEY = 31;
    private static final int LAYOUT_UIHOME_BLOCK_INFO = 32;
    private static final int LAYOUT_UIHOME_BLOCK_LASTNOTIFICATION = 33;
    private static final int LAYOUT_UIHOME_BLOCK_NEWS = 34;
    private static final int LAYOUT_UIHOME_BLOCK_NOTIFICATIONSSETTINGS = 35;
    private static final int LAYOUT_UIHOME_BLOCK_PROCESSFILE = 36;
    private static final int LAYOUT_UIHOME_BLOCK_PURCHASEITEM = 37;
    private static final int LAYOUT_UIHOME_BLOCK_RECENTCONDITIONS = 38;
    private static final int LAYOUT_UIHOME_BLOCK_RESULTSCHART = 39;
    private static final int LAYOUT_UIHOME_BLOCK_SEARCH = 40;
    private static final int LAYOUT_UIHOME_BLOCK_SHARE = 41;
    private static final int LAYOUT_UIHOME_BLOCK_SOCIALNETWORKS = 42;
    private static final int LAYOUT_UIHOME_BLOCK_WELCOME = 43;
    /**
     * Number 44 is uihome_fragment itself, placed right after its blocks; it builds
     * HomeFragmentBindingImpl, a different class from the one uicategory_fragment uses.
     */
    private static final int LAYOUT_UIHOME_FRAGMENT = 44;
    private static final int LAYOUT_UIHTML_VIEWER_FRAGMENT = 45;
    private static final int LAYOUT_UIINAPPPRODUCTS_ACTIVITY = 46;
    private static final int LAYOUT_UILISTBY_FRAGMENT = 47;
    private static final int LAYOUT_UILISTOFGENES_FRAGMENT = 48;
    private static final int LAYOUT_UILISTOFMARKERS_FRAGMENT = 49;
    /**
     * 50 is the last number createBindingFirst serves, since (50 - 1) / 50 = 0. Inserting a
     * constant before it would push uilogin_activity to 51, so its case would have to move to
     * createBindingSecond with it.
     */
    private static final int LAYOUT_UILOGIN_ACTIVITY = 50;
    /**
     * 51 opens the second range: (51 - 1) / 50 = 1 sends it to createBindingSecond, which is where
     * its case lives.
     */
    private static final int LAYOUT_UIMULTIFILE_FRAGMENT = 51;
    private static final int LAYOUT_UINOTIFICATIONS_FRAGMENT = 52;
    private static final int LAYOUT_UINOTIFICATIONSSELECTOR_ACTIVITY = 53;
    private static final int LAYOUT_UINOTIFICATIONSSELECTOR_FRAGMENT = 54;
    private static final int LAYOUT_UIPDFVIEWER_FRAGMENT = 55;
    private static final int LAYOUT_UIPRELOGIN_ACTIVITY = 56;
    private static final int LAYOUT_UIPRIVACYINFO_ACTIVITY = 57;
    private static final int LAYOUT_UIPROCESSFILE_FRAGMENT = 58;
    private static final int LAYOUT_UIPROCESSFILETASK_FRAGMENT = 59;
    private static final int LAYOUT_UIPROFILESETTINGS_FRAGMENT = 60;
    private static final int LAYOUT_UIRECOVERPASSWORD_ACTIVITY = 61;
    private static final int LAYOUT_UIREGISTRATION_ACTIVITY = 62;
    private static final int LAYOUT_UIRESULTS_FRAGMENT = 63;
    private static final int LAYOUT_UIRSDETAIL_FRAGMENT = 64;
    private static final int LAYOUT_UISEARCH_FRAGMENT = 65;
    private static final int LAYOUT_UISLIDEVIEWER_FRAGMENT = 66;
    private static final int LAYOUT_UIWELCOME_ACTIVITY = 67;
    private static final int LAYOUT_WEBVIEWER_ACTIVITY = 68;
    /**
     * Highest number in use, and the one name outside the alphabetical run above. A new layout
     * would take 70; (70 - 1) / 50 = 1 puts its case in createBindingSecond. A number from 101 up
     * would give 2, which no branch in getDataBinder handles, so it would always return null.
     */
    private static final int LAYOUT_PROVIDERSELECTOR_ACTIVITY = 69;

    /**
     * Keyed by R.layout resource id, valued by the local numbers above. The 68 is only an initial
     * capacity; SparseIntArray grows as entries are put, so all 69 entries are kept.
     */
    private static final SparseIntArray layoutIds = new SparseIntArray(68);

    static {
        // Filled once when the class is initialized, before any lookup can run. Lookup is by key,
        // so the order of these puts has no effect. A layout left out here is never bound by this
        // mapper, even if a case for its number exists below.
        layoutIds.put(R.layout.exportedfiles_fragment, LAYOUT_EXPORTEDFILES_FRAGMENT);
        layoutIds.put(R.layout.files_fragment, LAYOUT_FILES_FRAGMENT);
        layoutIds.put(R.layout.files_row, LAYOUT_FILES_ROW);
        layoutIds.put(R.layout.listofconflicts_fragment, LAYOUT_LISTOFCONFLICTS_FRAGMENT);
        layoutIds.put(R.layout.section_fragment, LAYOUT_SECTION_FRAGMENT);
        layoutIds.put(R.layout.settings_header, LAYOUT_SETTINGS_HEADER);
        layoutIds.put(R.layout.settings_row, LAYOUT_SETTINGS_ROW);
        layoutIds.put(R.layout.uiallfiles_fragment, LAYOUT_UIALLFILES_FRAGMENT);
        layoutIds.put(R.layout.uicalculatorbloodgroup_fragment, LAYOUT_UICALCULATORBLOODGROUP_FRAGMENT);
        layoutIds.put(R.layout.uicategory_fragment, LAYOUT_UICATEGORY_FRAGMENT);
        layoutIds.put(R.layout.uicomparison_fragment, LAYOUT_UICOMPARISON_FRAGMENT);
        layoutIds.put(R.layout.uiconditiondetail_fragment, LAYOUT_UICONDITIONDETAIL_FRAGMENT);
        layoutIds.put(R.layout.uiconditions_fragment, LAYOUT_UICONDITIONS_FRAGMENT);
        layoutIds.put(R.layout.uicontact_fragment, LAYOUT_UICONTACT_FRAGMENT);
        layoutIds.put(R.layout.uicounseling_fragment, LAYOUT_UICOUNSELING_FRAGMENT);
        layoutIds.put(R.layout.uicounseling_selector_fragment, LAYOUT_UICOUNSELING_SELECTOR_FRAGMENT);
        layoutIds.put(R.layout.uicustomlist_fragment, LAYOUT_UICUSTOMLIST_FRAGMENT);
        layoutIds.put(R.layout.uieditprofile_fragment, LAYOUT_UIEDITPROFILE_FRAGMENT);
        layoutIds.put(R.layout.uieditprofileaction_fragment, LAYOUT_UIEDITPROFILEACTION_FRAGMENT);
        layoutIds.put(R.layout.uiexportpdf_fragment, LAYOUT_UIEXPORTPDF_FRAGMENT);
        layoutIds.put(R.layout.uifinishonboarding_activity, LAYOUT_UIFINISHONBOARDING_ACTIVITY);
        layoutIds.put(R.layout.uigenderselector_activity, LAYOUT_UIGENDERSELECTOR_ACTIVITY);
        layoutIds.put(R.layout.uigenedetail_fragment, LAYOUT_UIGENEDETAIL_FRAGMENT);
        layoutIds.put(R.layout.uihome_block_blog, LAYOUT_UIHOME_BLOCK_BLOG);
        layoutIds.put(R.layout.uihome_block_bloodgroupcalculator, LAYOUT_UIHOME_BLOCK_BLOODGROUPCALCULATOR);
        layoutIds.put(R.layout.uihome_block_branding, LAYOUT_UIHOME_BLOCK_BRANDING);
        layoutIds.put(R.layout.uihome_block_createaccount, LAYOUT_UIHOME_BLOCK_CREATEACCOUNT);
        layoutIds.put(R.layout.uihome_block_gender, LAYOUT_UIHOME_BLOCK_GENDER);
        layoutIds.put(R.layout.uihome_block_geneticcounseling, LAYOUT_UIHOME_BLOCK_GENETICCOUNSELING);
        layoutIds.put(R.layout.uihome_block_glossary, LAYOUT_UIHOME_BLOCK_GLOSSARY);
        layoutIds.put(R.layout.uihome_block_helpsurvey, LAYOUT_UIHOME_BLOCK_HELPSURVEY);
        layoutIds.put(R.layout.uihome_block_info, LAYOUT_UIHOME_BLOCK_INFO);
        layoutIds.put(R.layout.uihome_block_lastnotification, LAYOUT_UIHOME_BLOCK_LASTNOTIFICATION);
        layoutIds.put(R.layout.uihome_block_news, LAYOUT_UIHOME_BLOCK_NEWS);
        layoutIds.put(R.layout.uihome_block_notificationssettings, LAYOUT_UIHOME_BLOCK_NOTIFICATIONSSETTINGS);
        layoutIds.put(R.layout.uihome_block_processfile, LAYOUT_UIHOME_BLOCK_PROCESSFILE);
        layoutIds.put(R.layout.uihome_block_purchaseitem, LAYOUT_UIHOME_BLOCK_PURCHASEITEM);
        layoutIds.put(R.layout.uihome_block_recentconditions, LAYOUT_UIHOME_BLOCK_RECENTCONDITIONS);
        layoutIds.put(R.layout.uihome_block_resultschart, LAYOUT_UIHOME_BLOCK_RESULTSCHART);
        layoutIds.put(R.layout.uihome_block_search, LAYOUT_UIHOME_BLOCK_SEARCH);
        layoutIds.put(R.layout.uihome_block_share, LAYOUT_UIHOME_BLOCK_SHARE);
        layoutIds.put(R.layout.uihome_block_socialnetworks, LAYOUT_UIHOME_BLOCK_SOCIALNETWORKS);
        layoutIds.put(R.layout.uihome_block_welcome, LAYOUT_UIHOME_BLOCK_WELCOME);
        layoutIds.put(R.layout.uihome_fragment, LAYOUT_UIHOME_FRAGMENT);
        layoutIds.put(R.layout.uihtml_viewer_fragment, LAYOUT_UIHTML_VIEWER_FRAGMENT);
        layoutIds.put(R.layout.uiinappproducts_activity, LAYOUT_UIINAPPPRODUCTS_ACTIVITY);
        layoutIds.put(R.layout.uilistby_fragment, LAYOUT_UILISTBY_FRAGMENT);
        layoutIds.put(R.layout.uilistofgenes_fragment, LAYOUT_UILISTOFGENES_FRAGMENT);
        layoutIds.put(R.layout.uilistofmarkers_fragment, LAYOUT_UILISTOFMARKERS_FRAGMENT);
        layoutIds.put(R.layout.uilogin_activity, LAYOUT_UILOGIN_ACTIVITY);
        layoutIds.put(R.layout.uimultifile_fragment, LAYOUT_UIMULTIFILE_FRAGMENT);
        layoutIds.put(R.layout.uinotifications_fragment, LAYOUT_UINOTIFICATIONS_FRAGMENT);
        layoutIds.put(R.layout.uinotificationsselector_activity, LAYOUT_UINOTIFICATIONSSELECTOR_ACTIVITY);
        layoutIds.put(R.layout.uinotificationsselector_fragment, LAYOUT_UINOTIFICATIONSSELECTOR_FRAGMENT);
        layoutIds.put(R.layout.uipdfviewer_fragment, LAYOUT_UIPDFVIEWER_FRAGMENT);
        layoutIds.put(R.layout.uiprelogin_activity, LAYOUT_UIPRELOGIN_ACTIVITY);
        layoutIds.put(R.layout.uiprivacyinfo_activity, LAYOUT_UIPRIVACYINFO_ACTIVITY);
        layoutIds.put(R.layout.uiprocessfile_fragment, LAYOUT_UIPROCESSFILE_FRAGMENT);
        layoutIds.put(R.layout.uiprocessfiletask_fragment, LAYOUT_UIPROCESSFILETASK_FRAGMENT);
        layoutIds.put(R.layout.uiprofilesettings_fragment, LAYOUT_UIPROFILESETTINGS_FRAGMENT);
        layoutIds.put(R.layout.uirecoverpassword_activity, LAYOUT_UIRECOVERPASSWORD_ACTIVITY);
        layoutIds.put(R.layout.uiregistration_activity, LAYOUT_UIREGISTRATION_ACTIVITY);
        layoutIds.put(R.layout.uiresults_fragment, LAYOUT_UIRESULTS_FRAGMENT);
        layoutIds.put(R.layout.uirsdetail_fragment, LAYOUT_UIRSDETAIL_FRAGMENT);
        layoutIds.put(R.layout.uisearch_fragment, LAYOUT_UISEARCH_FRAGMENT);
        layoutIds.put(R.layout.uislideviewer_fragment, LAYOUT_UISLIDEVIEWER_FRAGMENT);
        layoutIds.put(R.layout.uiwelcome_activity, LAYOUT_UIWELCOME_ACTIVITY);
        layoutIds.put(R.layout.webviewer_activity, LAYOUT_WEBVIEWER_ACTIVITY);
        // Registered last with number 69. Its case is the final one in createBindingSecond, so
        // this put and that case must be kept together.
        layoutIds.put(R.layout.providerselector_activity, LAYOUT_PROVIDERSELECTOR_ACTIVITY);
    }

    /**
     * Entry point for one root view. It resolves layoutId through layoutIds and checks the root
     * tag. It then routes by number range, so each switch method holds at most 50 cases. For
     * example, R.layout.uiresults_fragment maps to 63, and (63 - 1) / 50 = 1 sends it to
     * createBindingSecond, which builds HomeBinding.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // A layout id that was never put in the table comes back as 0, the SparseIntArray default
        // for a missing key.
        int localizedLayoutId = layoutIds.get(layoutId);
        // Only registered layouts have their view tag checked. Any other layout skips the view
        // entirely and falls through to null, so the caller gets no binding rather than an
        // exception.
        if(localizedLayoutId > 0) {
            // The tag is read once here and passed down, so both switch methods compare the same
            // object the null check just tested.
            final Object tag = view.getTag();
            if(tag == null) {
                // A registered layout whose root view has no tag cannot be matched to any expected
                // tag string, so the call fails at once with a RuntimeException instead of
                // returning null.
                throw new RuntimeException("view must have a tag");
            }
            // Integer division splits the numbers into blocks of 50. Number 9 gives (9 - 1) / 50 =
            // 0, number 58 gives 57 / 50 = 1. Subtracting 1 first keeps 50 in block 0, matching
            // where its case sits.
            switch((localizedLayoutId - 1) / 50) {
                case 0:
                    // Numbers 1 to 50, from exportedfiles_fragment to uilogin_activity.
                    return createBindingFirst(component, view, localizedLayoutId, tag);
                case 1:
                    // Numbers 51 to 69 today. Any number up to 100 would also land here, so cases
                    // added later up to that bound need no change to this switch.
                    return createBindingSecond(component, view, localizedLayoutId, tag);
            }
        }
        // Reached for unregistered layouts and for any block index above 1, since the switch has
        // no default branch.
        return null;
    }

    /**
     * Overload for a layout whose binding spans several root views. It looks the layout up and
     * requires a tag on the first view, but none of its paths builds a binding: each call ends by
     * returning null or by throwing.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // A null or empty array returns null before the table is read, so views[0] below is never
        // read out of range.
        if(views == null || views.length == 0) {
            return null;
        }
        // Same lookup as the single-view overload: 0 means the layout is not registered here.
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            // Only the first view's tag is examined; tags on the other views in the array are not
            // read.
            final Object tag = views[0].getTag();
            if(tag == null) {
                // As with a single view, a registered layout needs a tagged first view, or the
                // call throws before returning.
                throw new RuntimeException("view must have a tag");
            }
        }
        // Every call that gets past the checks above ends here, whether the layout is registered
        // or not.
        return null;
    }

    /**
     * Lists other mappers to be consulted along with this one. Here that is only the base-adapters
     * mapper shipped with the data binding library.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Capacity 1 matches the one mapper added below.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        // A new instance is created on each call rather than being held in a field.
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    /**
     * Serves local numbers 1 to 50. For each number it checks that the root tag equals the
     * layout's expected string, then builds the binding class paired with that layout. The pairing
     * is set only by these cases: exportedfiles_fragment, for instance, gets FilesListBinding. A
     * tag that does not match throws IllegalArgumentException with the tag it received.
     */
    private ViewDataBinding createBindingFirst(DataBindingComponent bindingComponent,
            View view, int localizedLayoutId, Object tag) {
        // Each case sits in its own block and ends in return or throw, so control never falls
        // through into the next case.
        switch(localizedLayoutId) {
            case  LAYOUT_EXPORTEDFILES_FRAGMENT: {
                // Calling equals on the literal cannot throw for any tag object. A tag that is not
                // a String, or whose suffix differs from _0, compares false and leads to the
                // exception below.
                if ("layout/exportedfiles_fragment_0".equals(tag)) {
                    return new FilesListBinding(bindingComponent, view);
                }
                // The message names the layout and the tag actually found, so a view inflated from
                // another layout than layoutId claims can be traced from the log.
                throw new IllegalArgumentException("The tag for exportedfiles_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_FILES_FRAGMENT: {
                if ("layout/files_fragment_0".equals(tag)) {
                    return new FilesNavigationBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for files_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_FILES_ROW: {
                if ("layout/files_row_0".equals(tag)) {
                    return new FileRowBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for files_row is invalid. Received: " + tag);
            }
            case  LAYOUT_LISTOFCONFLICTS_FRAGMENT: {
                if ("layout/listofconflicts_fragment_0".equals(tag)) {
                    return new ComparisonFileBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for listofconflicts_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_SECTION_FRAGMENT: {
                if ("layout/section_fragment_0".equals(tag)) {
                    return new CategoryDescriptionBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for section_fragment is invalid. Received: " + tag);
            }
            // settings_header builds OptionItemBindingImpl and settings_row builds
            // OptionBlockBindingImpl. The two cases are independent, so editing one leaves the
            // other untouched.
            case  LAYOUT_SETTINGS_HEADER: {
                if ("layout/settings_header_0".equals(tag)) {
                    return new OptionItemBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for settings_header is invalid. Received: " + tag);
            }
            case  LAYOUT_SETTINGS_ROW: {
                if ("layout/settings_row_0".equals(tag)) {
                    return new OptionBlockBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for settings_row is invalid. Received: " + tag);
            }
            case  LAYOUT_UIALLFILES_FRAGMENT: {
                if ("layout/uiallfiles_fragment_0".equals(tag)) {
                    return new EditBlockBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for uiallfiles_fragment is invalid. Received: " + tag);
            }
            // Number 9 builds BloodGroupCalculatorBindingImpl. The home block for the same
            // calculator, at number 25, builds a separate class, BloodCalculatorCardBinding.
            case  LAYOUT_UICALCULATORBLOODGROUP_FRAGMENT: {
                if ("layout/uicalculatorbloodgroup_fragment_0".equals(tag)) {
                    return new BloodGroupCalculatorBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for uicalculatorbloodgroup_fragment is invalid. Received: " + tag);
            }
            // uicategory_fragment builds HomeFragmentBindingImpl2, a different class from the
            // HomeFragmentBindingImpl that uihome_fragment at number 44 uses.
            case  LAYOUT_UICATEGORY_FRAGMENT: {
                if ("layout/uicategory_fragment_0".equals(tag)) {
                    return new HomeFragmentBindingImpl2(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for uicategory_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_UICOMPARISON_FRAGMENT: {
                if ("layout/uicomparison_fragment_0".equals(tag)) {
                    return new ComparisonViewBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for uicomparison_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_UICONDITIONDETAIL_FRAGMENT: {
                if ("layout/uiconditiondetail_fragment_0".equals(tag)) {
                    // uiconditiondetail_fragment uses IxleRaBinding, while
                    // uirsdetail_fragment uses the similarly named IxleRaBindingImpl.
                    // Changing one case does not affect the other.
                    return new IxleRaBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for uiconditiondetail_fragment is invalid. Received: " + tag);
            }
            // uiconditions_fragment uses ConditionsBinding2, while uilistby_fragment at number 47
            // uses ConditionsBinding. Changing one case does not change the other.
            case  LAYOUT_UICONDITIONS_FRAGMENT: {
                if ("layout/uiconditions_fragment_0".equals(tag)) {
                    return new ConditionsBinding2(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for uiconditions_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_UICONTACT_FRAGMENT: {
                if ("layout/uicontact_fragment_0".equals(tag)) {
                    return new ContactFragmentBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for uicontact_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_UICOUNSELING_FRAGMENT: {
                if ("layout/uicounseling_fragment_0".equals(tag)) {
                    return new CounselingFragmentBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for uicounseling_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_UICOUNSELING_SELECTOR_FRAGMENT: {
                if ("layout/uicounseling_selector_fragment_0".equals(tag)) {
                    return new CounselingSelectorImplBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for uicounseling_selector_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_UICUSTOMLIST_FRAGMENT: {
                if ("layout/uicustomlist_fragment_0".equals(tag)) {
                    return new DetailItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for uicustomlist_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_UIEDITPROFILE_FRAGMENT: {
                if ("layout/uieditprofile_fragment_0".equals(tag)) {
                    return new UserProfileBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for uieditprofile_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_UIEDITPROFILEACTION_FRAGMENT: {
                if ("layout/uieditprofileaction_fragment_0".equals(tag)) {
                    return new SignUpFragmentBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for uieditprofileaction_fragment is invalid. Received: " + tag);
            }
            // uiexportpdf_fragment builds PdfSelectorsBinding. The class named
            // UiExportPdfFragmentBindingImpl is built for uiprocessfile_fragment in
            // createBindingSecond, not here.
            case  LAYOUT_UIEXPORTPDF_FRAGMENT: {
                if ("layout/uiexportpdf_fragment_0".equals(tag)) {
                    return new PdfSelectorsBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for uiexportpdf_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_UIFINISHONBOARDING_ACTIVITY: {
                if ("layout/uifinishonboarding_activity_0".equals(tag)) {
                    return new FinishOnboardingBinding2(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for uifinishonboarding_activity is invalid. Received: " + tag);
            }
            case  LAYOUT_UIGENDERSELECTOR_ACTIVITY: {
                if ("layout/uigenderselector_activity_0".equals(tag)) {
                    return new GenderSelectorBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for uigenderselector_activity is invalid. Received: " + tag);
            }
            case  LAYOUT_UIGENEDETAIL_FRAGMENT: {
                if ("layout/uigenedetail_fragment_0".equals(tag)) {
                    return new TelviRelBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for uigenedetail_fragment is invalid. Received: " + tag);
            }
            // First of the twenty uihome_block cases. Each block has its own tag string and class,
            // and none of them shares a binding class with another block.
            case  LAYOUT_UIHOME_BLOCK_BLOG: {
                if ("layout/uihome_block_blog_0".equals(tag)) {
                    return new HomeBlogCardBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for uihome_block_blog is invalid. Received: " + tag);
            }
            case  LAYOUT_UIHOME_BLOCK_BLOODGROUPCALCULATOR: {
                if ("layout/uihome_block_bloodgroupcalculator_0".equals(tag)) {
                    return new BloodCalculatorCardBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for uihome_block_bloodgroupcalculator is invalid. Received: " + tag);
            }
            case  LAYOUT_UIHOME_BLOCK_BRANDING: {
                if ("layout/uihome_block_branding_0".equals(tag)) {
                    return new HeaderBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for uihome_block_branding is invalid. Received: " + tag);
            }
            case  LAYOUT_UIHOME_BLOCK_CREATEACCOUNT: {
                if ("layout/uihome_block_createaccount_0".equals(tag)) {
                    return new BannerBlockBinding2(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for uihome_block_createaccount is invalid. Received: " + tag);
            }
            case  LAYOUT_UIHOME_BLOCK_GENDER: {
                if ("layout/uihome_block_gender_0".equals(tag)) {
                    return new HomeAlertBlockBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for uihome_block_gender is invalid. Received: " + tag);
            }
            case  LAYOUT_UIHOME_BLOCK_GENETICCOUNSELING: {
                if ("layout/uihome_block_geneticcounseling_0".equals(tag)) {
                    return new GeneticCounselingCardBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for uihome_block_geneticcounseling is invalid. Received: " + tag);
            }
            case  LAYOUT_UIHOME_BLOCK_GLOSSARY: {
                if ("layout/uihome_block_glossary_0".equals(tag)) {
                    return new HomeCardDetailBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for uihome_block_glossary is invalid. Received: " + tag);
            }
            case  LAYOUT_UIHOME_BLOCK_HELPSURVEY: {
                if ("layout/uihome_block_helpsurvey_0".equals(tag)) {
                    return new HelpSurveyCardBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for uihome_block_helpsurvey is invalid. Received: " + tag);
            }
            case  LAYOUT_UIHOME_BLOCK_INFO: {
                if ("layout/uihome_block_info_0".equals(tag)) {
                    return new HomeListBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for uihome_block_info is invalid. Received: " + tag);
            }
            // uihome_block_lastnotification builds HomeCardBindingImpl, while uihome_block_search
            // at number 40 builds the separate class HomeCardBinding.
            case  LAYOUT_UIHOME_BLOCK_LASTNOTIFICATION: {
                if ("layout/uihome_block_lastnotification_0".equals(tag)) {
                    return new HomeCardBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for uihome_block_lastnotification is invalid. Received: " + tag);
            }
            case  LAYOUT_UIHOME_BLOCK_NEWS: {
                if ("layout/uihome_block_news_0".equals(tag)) {
                    return new HomeNewsCardBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for uihome_block_news is invalid. Received: " + tag);
            }
            case  LAYOUT_UIHOME_BLOCK_NOTIFICATIONSSETTINGS: {
                if ("layout/uihome_block_notificationssettings_0".equals(tag)) {
                    return new HomeAlertBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for uihome_block_notificationssettings is invalid. Received: " + tag);
            }
            case  LAYOUT_UIHOME_BLOCK_PROCESSFILE: {
                if ("layout/uihome_block_processfile_0".equals(tag)) {
                    return new HomeItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for uihome_block_processfile is invalid. Received: " + tag);
            }
            case  LAYOUT_UIHOME_BLOCK_PURCHASEITEM: {
                if ("layout/uihome_block_purchaseitem_0".equals(tag)) {
                    return new SubsPlanCardBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for uihome_block_purchaseitem is invalid. Received: " + tag);
            }
            case  LAYOUT_UIHOME_BLOCK_RECENTCONDITIONS: {
                if ("layout/uihome_block_recentconditions_0".equals(tag)) {
                    return new HomeSectionBinding2(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for uihome_block_recentconditions is invalid. Received: " + tag);
            }
            case  LAYOUT_UIHOME_BLOCK_RESULTSCHART: {
                if ("layout/uihome_block_resultschart_0".equals(tag)) {
                    return new HomeStatsBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for uihome_block_resultschart is invalid. Received: " + tag);
            }
            case  LAYOUT_UIHOME_BLOCK_SEARCH: {
                if ("layout/uihome_block_search_0".equals(tag)) {
                    return new HomeCardBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for uihome_block_search is invalid. Received: " + tag);
            }
            case  LAYOUT_UIHOME_BLOCK_SHARE: {
                if ("layout/uihome_block_share_0".equals(tag)) {
                    return new HomeShareCardBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for uihome_block_share is invalid. Received: " + tag);
            }
            case  LAYOUT_UIHOME_BLOCK_SOCIALNETWORKS: {
                if ("layout/uihome_block_socialnetworks_0".equals(tag)) {
                    return new HomeShortcutsBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for uihome_block_socialnetworks is invalid. Received: " + tag);
            }
            case  LAYOUT_UIHOME_BLOCK_WELCOME: {
                if ("layout/uihome_block_welcome_0".equals(tag)) {
                    return new HomeTileBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for uihome_block_welcome is invalid. Received: " + tag);
            }
            case  LAYOUT_UIHOME_FRAGMENT: {
                if ("layout/uihome_fragment_0".equals(tag)) {
                    return new HomeFragmentBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for uihome_fragment is invalid. Received: " + tag);
            }
            // uihtml_viewer_fragment builds WebPageBinding, while webviewer_activity at number 68
            // builds WebViewerBinding2; the two viewer layouts do not share a binding.
            case  LAYOUT_UIHTML_VIEWER_FRAGMENT: {
                if ("layout/uihtml_viewer_fragment_0".equals(tag)) {
                    return new WebPageBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for uihtml_viewer_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_UIINAPPPRODUCTS_ACTIVITY: {
                if ("layout/uiinappproducts_activity_0".equals(tag)) {
                    return new InAppProductsBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for uiinappproducts_activity is invalid. Received: " + tag);
            }
            case  LAYOUT_UILISTBY_FRAGMENT: {
                if ("layout/uilistby_fragment_0".equals(tag)) {
                    return new ConditionsBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for uilistby_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_UILISTOFGENES_FRAGMENT: {
                if ("layout/uilistofgenes_fragment_0".equals(tag)) {
                    return new ShimmerGridBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for uilistofgenes_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_UILISTOFMARKERS_FRAGMENT: {
                if ("layout/uilistofmarkers_fragment_0".equals(tag)) {
                    return new ShimmerListBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for uilistofmarkers_fragment is invalid. Received: " + tag);
            }
            // Number 50, the last case in this range. uilogin_activity builds LoginBinding3, while
            // uiprelogin_activity in createBindingSecond builds LoginBinding.
            case  LAYOUT_UILOGIN_ACTIVITY: {
                if ("layout/uilogin_activity_0".equals(tag)) {
                    return new LoginBinding3(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for uilogin_activity is invalid. Received: " + tag);
            }
        }
        // Reached only for a number from 1 to 50 with no case. All 50 numbers have one, so a
        // layout registered in that range always ends in a return or throw above.
        return null;
    }

    /**
     * Same check-then-build pattern for numbers 51 to 69. getDataBinder calls it only when (number
     * - 1) / 50 is 1, so a case added here must carry a number from 51 to 100, or it is never
     * reached.
     */
    private ViewDataBinding createBindingSecond(DataBindingComponent bindingComponent,
            View view, int localizedLayoutId, Object tag) {
        switch(localizedLayoutId) {
            case  LAYOUT_UIMULTIFILE_FRAGMENT: {
                if ("layout/uimultifile_fragment_0".equals(tag)) {
                    return new SubscriptionPlanBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for uimultifile_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_UINOTIFICATIONS_FRAGMENT: {
                if ("layout/uinotifications_fragment_0".equals(tag)) {
                    return new NotificationsBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for uinotifications_fragment is invalid. Received: " + tag);
            }
            // The activity variant builds NotificationsSelectorBinding, and the fragment variant
            // at number 54 builds NotificationsSelectorBindingImpl. Each checks against its own
            // tag string.
            case  LAYOUT_UINOTIFICATIONSSELECTOR_ACTIVITY: {
                if ("layout/uinotificationsselector_activity_0".equals(tag)) {
                    return new NotificationsSelectorBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for uinotificationsselector_activity is invalid. Received: " + tag);
            }
            case  LAYOUT_UINOTIFICATIONSSELECTOR_FRAGMENT: {
                if ("layout/uinotificationsselector_fragment_0".equals(tag)) {
                    return new NotificationsSelectorBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for uinotificationsselector_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_UIPDFVIEWER_FRAGMENT: {
                if ("layout/uipdfviewer_fragment_0".equals(tag)) {
                    return new PdfViewerBinding2(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for uipdfviewer_fragment is invalid. Received: " + tag);
            }
            // uiprelogin_activity builds LoginBinding; LoginBinding3 belongs to uilogin_activity
            // at number 50.
            case  LAYOUT_UIPRELOGIN_ACTIVITY: {
                if ("layout/uiprelogin_activity_0".equals(tag)) {
                    return new LoginBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for uiprelogin_activity is invalid. Received: " + tag);
            }
            case  LAYOUT_UIPRIVACYINFO_ACTIVITY: {
                if ("layout/uiprivacyinfo_activity_0".equals(tag)) {
                    return new PrivacyInfoBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for uiprivacyinfo_activity is invalid. Received: " + tag);
            }
            // uiprocessfile_fragment builds UiExportPdfFragmentBindingImpl, while the pdf export
            // layout at number 20 builds PdfSelectorsBinding.
            case  LAYOUT_UIPROCESSFILE_FRAGMENT: {
                if ("layout/uiprocessfile_fragment_0".equals(tag)) {
                    return new UiExportPdfFragmentBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for uiprocessfile_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_UIPROCESSFILETASK_FRAGMENT: {
                if ("layout/uiprocessfiletask_fragment_0".equals(tag)) {
                    return new ProcessFileTaskFragmentBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for uiprocessfiletask_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_UIPROFILESETTINGS_FRAGMENT: {
                if ("layout/uiprofilesettings_fragment_0".equals(tag)) {
                    return new ProfileDetailsBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for uiprofilesettings_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_UIRECOVERPASSWORD_ACTIVITY: {
                if ("layout/uirecoverpassword_activity_0".equals(tag)) {
                    return new RecoverPasswordActivityBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for uirecoverpassword_activity is invalid. Received: " + tag);
            }
            case  LAYOUT_UIREGISTRATION_ACTIVITY: {
                if ("layout/uiregistration_activity_0".equals(tag)) {
                    return new UiRegistrationActivityBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for uiregistration_activity is invalid. Received: " + tag);
            }
            // uiresults_fragment builds HomeBinding, separate from both HomeFragmentBindingImpl
            // classes used in the first range.
            case  LAYOUT_UIRESULTS_FRAGMENT: {
                if ("layout/uiresults_fragment_0".equals(tag)) {
                    return new HomeBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for uiresults_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_UIRSDETAIL_FRAGMENT: {
                if ("layout/uirsdetail_fragment_0".equals(tag)) {
                    // uirsdetail_fragment uses IxleRaBindingImpl, not
                    // IxleRaBinding, which belongs to uiconditiondetail_fragment.
                    return new IxleRaBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for uirsdetail_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_UISEARCH_FRAGMENT: {
                if ("layout/uisearch_fragment_0".equals(tag)) {
                    return new SearchFormBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for uisearch_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_UISLIDEVIEWER_FRAGMENT: {
                if ("layout/uislideviewer_fragment_0".equals(tag)) {
                    return new CarouselBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for uislideviewer_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_UIWELCOME_ACTIVITY: {
                if ("layout/uiwelcome_activity_0".equals(tag)) {
                    return new RegistrationWelcomeBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for uiwelcome_activity is invalid. Received: " + tag);
            }
            case  LAYOUT_WEBVIEWER_ACTIVITY: {
                if ("layout/webviewer_activity_0".equals(tag)) {
                    return new WebViewerBinding2(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for webviewer_activity is invalid. Received: " + tag);
            }
            // Its binding is the only class imported from com.garlelia.genomapp.databinding; every
            // other binding comes from app.databinding. Moving either class means updating the
            // import block rather than this case.
            case  LAYOUT_PROVIDERSELECTOR_ACTIVITY: {
                if ("layout/providerselector_activity_0".equals(tag)) {
                    return new ProviderSelectorBindingImpl(bindingComponent, view);
                }
                // As in every case, the tag check runs before the constructor, so no binding is
                // built unless the tag matches exactly.
                throw new IllegalArgumentException("The tag for providerselector_activity is invalid. Received: " + tag);
            }
        }
        // Reached only for a number with no case here. Numbers 51 to 69 all have one, so only a
        // number registered in layoutIds without a matching case would land here and get null.
        return null;
    }
}
