/*
 * Shows the markers of one group as a grid of cells or as a list of detail sections, picking the
 * mode from a stored preference. Each time Y0 runs, the markers are loaded from GenomeDatabase and
 * filtered by RiskFilter unless skipReload is set. Grid mode hands the marker bundles straight to
 * RsCellAdapter. List mode needs section bundles built by loadRows: the first time, a
 * MarkerLoaderThread builds them and posts message 102 to uiHandler, which fills MarkerListAdapter
 * on the main thread. A click in either view opens the detail screen by marker index, and leaving
 * for the detail or search screens sets skipReload.
 */
package com.garlelia.genomapp.fragments;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.garlelia.genomapp.R;
import com.garlelia.genomapp.adapter.MarkerListAdapter;
import com.garlelia.genomapp.adapter.RsCellAdapter;
import com.garlelia.genomapp.auxiliary.FontCache;
import com.garlelia.genomapp.backend.AnalyticsHelper;
import com.garlelia.genomapp.backend.AnalyticsTracker;
import com.garlelia.genomapp.backend.GenomeDatabase;
import com.garlelia.genomapp.data.AppPreferences;
import com.garlelia.genomapp.data.InheritanceInfo;
import com.garlelia.genomapp.data.ProgressDialogHolder;
import com.garlelia.genomapp.data.RiskFilter;
import com.garlelia.genomapp.data.ScreenNavigator;
import com.garlelia.genomapp.model.GenotypeOption;
import com.garlelia.genomapp.ui.activities.MainActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * This is the list of RS.
 */
public class ListOfMarkersFragment
        extends BaseFragment
        implements MarkerListAdapter.OnMarkerClickListener,
        RsCellAdapter.OnCellClickListener {

  /**
   * Do not reload markers when coming back from search or marker detail.
   */
  private boolean skipReload = false;

  private GridView gridView;
  private RsCellAdapter gridAdapter;
  private ListView listView;
  private MarkerListAdapter listAdapter;

  private TextView modeTitle;
  private TextView modeToggle;

  /**
   * One section bundle per marker, in the same order as markers. Null means the rows have not been
   * built yet, which makes showListMode start the loader thread; once set, later list-mode
   * switches reuse the same rows.
   */
  List<Bundle> rows = null;

  // Markers of the current group.
  private List<Bundle> markers;

  // Data required to build this fragment.
  private String group;
  private String groupName;
  private String breadcrumb;
  private String markerName;
  private String categoryName;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    // Get data to prepare layout.
    this.Q1(true);
    // savedData must hold the keys "breadcrumb", "name", "group", "group_name" and
    // "category_name"; they are read here without null checks.
    String title = this.savedData.getString("title");
    breadcrumb = this.savedData.getString("breadcrumb");
    markerName = this.savedData.getString("name");
    group = this.savedData.getString("group");
    groupName = this.savedData.getString("group_name");
    categoryName = this.savedData.getString("category_name");
    boolean fromSearch = this.savedData.getBoolean("from_search");

    View view =
        inflater.inflate(R.layout.fragment_list_of_markers, container, false);

    TextView breadcrumbTextView = (TextView) view.findViewById(
        R.id.breadcrumb);
    breadcrumbTextView.setTypeface(FontCache.getMedium(A()));

    TextView titleTextView = (TextView) view.findViewById(R.id.title);
    titleTextView.setTypeface(FontCache.getBold(A()));

    breadcrumbTextView.setText(breadcrumb);
    titleTextView.setText(
        F1().getResources().getString(R.string.TXT_ALL_MARKERS)
    );


    // Config to see markers as grid/icon mode or list mode.
    modeTitle = (TextView) view.findViewById(R.id.rs_title);
    modeTitle.setTypeface(FontCache.getRegular(A()));
    modeToggle = (TextView) view.findViewById(R.id.rs_mode);
    modeToggle.setTypeface(FontCache.getSemibold(A()));
    // Selected means list mode, so the mode last saved by showGridMode or showListMode is restored
    // when Y0 runs.
    modeToggle.setSelected(AppPreferences.getConditionListMode(A()));
    modeToggle.setOnClickListener(new View.OnClickListener() {
      public void onClick(View v) {
        onModeToggleClick(v);
      }
    });

    // Initialize data in adapters.
    gridView = (GridView) view.findViewById(R.id.rs_icons);
    // The grid adapter gets only the marker and group identifiers here; its items arrive later
    // through showGridMode.
    gridAdapter = new RsCellAdapter(A(), this, markerName,
                                    group, groupName, categoryName);
    gridView.setAdapter(gridAdapter);
    listView = (ListView) view.findViewById(R.id.rs_list);
    // The list adapter starts empty and is filled with rows by showListMode or by uiHandler.
    listAdapter = new MarkerListAdapter(A(), this);
    listView.setAdapter(listAdapter);

    ((MainActivity) F1()).setNavbarTitleImageVisible(false);
    ((MainActivity) A()).setNavbarBackVisible(true);
    return view;
  }

  @Override
  public void Y0() {
    super.Y0();
    AnalyticsHelper.getInstance(activity).logScreen("List of RS");
    AnalyticsHelper.getInstance(activity).logSelectContent("List of RS",
                                                           "List of RS",
                                                           markerName
    );

    // Warn if database corrupt.
    if (GenomeDatabase.getInstance(activity).checkIntegrity()) {
      GenomeDatabase.getInstance(activity).showCorruptDatabase(activity);
    }

    // Reload markers unless coming back from search or marker detail.
    if (!skipReload) {
      // Skipping the reload keeps the same markers list, so the row indexes the views pass back
      // still point at the same entries.
      markers = GenomeDatabase.getInstance(A()).getUserRowsByGroup(markerName,
                                                                   group);
      markers = RiskFilter.filterByRisk(markers);
    }
    // The toggle's selected state, set in onCreateView from the preference, decides which view is
    // shown.
    if (modeToggle.isSelected()) {
      showListMode();
    } else {
      showGridMode();
    }
    // Reset so that only the single return from detail or search skips the reload.
    skipReload = false;
  }

  private void onModeToggleClick(View v) {
    toggleMode();
  }

  /**
   * The adapter view (list with all rows) calls this method when a row is
   * selected.
   *
   * @param rowIndex Selected row.
   */
  @Override
  public void onMarkerClick(int rowIndex) {
    // rowIndex indexes markers; rows are built in the same order, so grid and list clicks reach
    // the same marker.
    openMarkerDetail(rowIndex);
  }

  /**
   * Create array of maps holding data for all RS to be displayed. This is
   * heavy for application and is an overhead especially when toggling
   * between grid and list mode, so we execute load in a separate thread.
   */
  public void loadRows() {
    // Rows are collected locally and assigned to rows only at the end, so the field goes from null
    // straight to a complete list.
    List<Bundle> built = new ArrayList<Bundle>();

    // Build list.
    for (int idx = 0; idx < markers.size(); idx++) {
      Bundle row = markers.get(idx);
      String rs = row.getString("rs");
      String genotype = row.getString("genotype");
      String risk = row.getString("risk");
      String ref = GenomeDatabase.getInstance(activity).getRsRef(rs);
      int significance = row.getInt("significance");
      int trust = row.getInt("trust");

      // Count coincidences and get marker info.
      GenotypeOption option = new GenotypeOption(markerName, rs, risk,
                                                 significance);
      // The count of matching alleles decides below whether a conflict note is appended.
      short coins = option.countMatchingAlleles(genotype);
      int conflicts = row.getInt("conflicts");
      String result = InheritanceInfo.getInfoText(activity,
                                                  categoryName, groupName,
                                                  genotype, option
      );

      // Mendelian section incorporates inheritance data.
      if (categoryName.equals(
          activity.getResources()
              .getString(R.string.TXT_MENDELIAN_NAME))) {
        // In the Mendelian category the inherited-info text is appended after a blank line, so one
        // row carries both texts.
        result += "\n\n" +
                  InheritanceInfo.getInfoText(
                      F1(),
                      activity.getResources()
                          .getString(R.string.TXT_INHERITED_NAME),
                      groupName, genotype, option
                  );
      }



      // Report conflict.
      if (conflicts == 1 && coins > 0) {
        // The note is added only when the row's conflicts value is exactly 1 and at least one
        // allele matches; for example, conflicts 1 with coins 0 adds nothing.
        result += " " + activity.getResources()
            .getString(R.string.TXT_CONFLICTS_LIST);
      }

      // Create section data and add row.
      String[] types = {"long",
                        "genotype_extended",
                        "single",
                        "multiple",
                        "multiple"};
      // types, names and the values passed to createSectionBundle are parallel arrays of five
      // entries: entry i of each describes one field. The first field uses the result text as its
      // title, with an empty value.
      String[] names = {result,
                        activity.getResources()
                            .getString(R.string.TXT_RS_GENOTYPE),
                        activity.getResources()
                            .getString(R.string.TXT_RS_SIGNIFICANCE),
                        activity.getResources()
                            .getString(R.string.TXT_RS_TRUST),
                        activity.getResources()
                            .getString(R.string.TXT_INFORS_GENE),
      };
      String trustText;

      // A negative trust value gets the fixed TXT_INFORS_TRUST_0 text instead of a database
      // lookup.
      if (trust >= 0) {
        trustText = GenomeDatabase.getInstance(activity).getRevstatText(trust);
      } else {
        trustText = activity.getResources()
            .getString(R.string.TXT_INFORS_TRUST_0);
      }

      // List genes and set message if no genes.
      StringBuilder genes = new StringBuilder();
      List<Bundle> allGenes =
          GenomeDatabase.getInstance(activity).getGenesForRs(rs);

      // Names are joined with ", ". For example, genes A and B give "A, B." once the full stop
      // below is added, while a single gene A stays "A".
      for (int i = 0; i < allGenes.size(); i++) {
        Bundle gene = allGenes.get(i);
        genes.append(gene.getString("name"));
        if (i < allGenes.size() - 1) {
          genes.append(", ");
        }
      }

      // Add a full stop only if more than one gene is listed.
      if (allGenes.size() > 1) {
        genes.append(".");
      }

      // Displaying message if no genes were detected.
      if (genes.toString().equals("")) {
        genes = new StringBuilder(
                activity.getResources().getString(R.string.TXT_INFORS_NOGENES)
        );
      }

      // Create section with all items inside.
      Bundle section = createSectionBundle(
          rs, true, types, names, new String[]{"",
                                               genotype + "," + ref,
                                               GenomeDatabase.getInstance(
                                                   activity
                                               )
                                                   .getSignificanceText(
                                                       significance
                                                   ), trustText,
                                               genes.toString(),
          }
      );
      // Each section is named after its rs and marked linkable. The genotype value joins the user
      // genotype and the reference with a comma, for example "AG" and "A" give "AG,A".
      built.add(section);
    }
    // Runs on the loader thread; the view is only touched later, through message 102 on the main
    // thread.
    rows = built;

  }


  /**
   * Open marker detail when a row is clicked.
   *
   * @param rowIndex Selected row.
   */
  public void openMarkerDetail(int rowIndex) {
    // Set before leaving so that the Y0 run on return keeps the current markers.
    skipReload = true;
    // The index must be valid for markers; both adapters report positions in that list.
    Bundle data = markers.get(rowIndex);
    String rs = data.getString("rs");

    String genotype = data.getString("genotype");
    String risk = data.getString("risk");
    int significance = data.getInt("significance");
    String inheritanceText = "";

    // Get inherited and normal info (normal could apply for inheritance).
    GenotypeOption option = new GenotypeOption(markerName, rs, risk,
                                               significance);
    short coins = option.countMatchingAlleles(genotype);
    String result = InheritanceInfo.getInfoText(F1(), categoryName,
                                                groupName,
                                                genotype, option
    );

    // Outside the Mendelian category inheritanceText stays empty. Unlike loadRows, the inherited
    // text is passed as its own extra rather than appended to result.
    if (categoryName.equals(activity.getResources()
                                .getString(R.string.TXT_MENDELIAN_NAME))) {
      inheritanceText = InheritanceInfo.getInfoText(
          A(),
          activity.getResources().getString(R.string.TXT_INHERITED_NAME),
          groupName, genotype, option
      );
    }

    Bundle extraData = new Bundle();
    extraData.putString("title", rs);
    extraData.putString("category_name", categoryName);
    extraData.putString("name", markerName);
    // The detail breadcrumb extends this screen's breadcrumb with " > " and the all-markers label.
    extraData.putString("breadcrumb",
                        breadcrumb + " > " + activity.getResources()
                            .getString(R.string.TXT_ALL_MARKERS)
    );
    extraData.putString("rs", rs);
    extraData.putString("risk", risk);
    extraData.putInt("coincidences", coins);
    extraData.putString("result", result);
    extraData.putString("inheritance_result", inheritanceText);
    extraData.putString("user_genotype", genotype);
    // navigateTo ignores the request when no activity is attached or it is finishing.
    navigateTo(ScreenNavigator.homeDetailView, extraData);
  }

  /**
   * Handle messages sent to the main thread.
   */
  private final Handler uiHandler = new Handler(Looper.getMainLooper()) {
    // uiHandler is bound to the main looper, so this runs on the UI thread even though the loader
    // thread sends the message.
    @Override
    public void handleMessage(Message msg) {
      switch (msg.what) {
        // Display in list mode.
        case 102:
          // Mirrors the non-null branch of showListMode and hides the progress dialog that
          // showListMode opened before starting the thread.
          if (listView != null) {
            listAdapter.setItems(rows);
            gridView.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);

            ProgressDialogHolder.hideProgress();
          }
          break;
        default:
          break;
      }
    }
  };

  /**
   * Loads data in a separated thread.
   */
  private class MarkerLoaderThread extends Thread {

    /**
     * Builds the list rows and notifies the main thread when done.
     */
    @Override
    public void run() {
      // Gives the worker thread a looper of its own; the result still goes through uiHandler,
      // which uses the main looper.
      Looper.prepare();

      // Build rows from the loaded markers.
      loadRows();

      // 102 must match the case in uiHandler that shows list mode.
      uiHandler.sendEmptyMessage(102);
    }
  }

  /**
   * When user pressed a found marker.
   *
   * @param id Index of the selected marker.
   */
  @Override
  public void onCellClick(int id) {
    // id is an index into markers, just as for list clicks.
    openMarkerDetail(id);
  }


  /**
   * Copies three parallel arrays into lists stored under "types", "fields" and "values", with the
   * section name under "section" and the click flag under "linkable".
   */
  private Bundle createSectionBundle(String name,
                                     boolean clickable,
                                     String[] types,
                                     String[] names,
                                     String[] data
  ) {
    Bundle sectionData = new Bundle();
    sectionData.putString("section", name);
    sectionData.putBoolean("linkable", clickable);
    ArrayList<String> type = new ArrayList<String>();
    ArrayList<String> title = new ArrayList<String>();
    ArrayList<String> item = new ArrayList<String>();

    // The loop is driven by types.length, so names and data need at least as many entries or
    // indexing fails.
    for (int i = 0; i < types.length; i++) {
      String t = types[i];
      String n = names[i];
      String d = data[i];
      type.add(t);
      title.add(n);
      item.add(d);
    }
    sectionData.putStringArrayList("types", type);
    sectionData.putStringArrayList("fields", title);
    sectionData.putStringArrayList("values", item);
    return sectionData;
  }

  public void toggleMode() {
    // Selected means the list is showing, so the toggle switches to the other mode and logs 0 for
    // grid or 1 for list.
    if (modeToggle.isSelected()) {
      AnalyticsTracker.getInstance(activity)
          .logIntEvent("Markers", "Visualization", 0);
      showGridMode();
    } else {
      AnalyticsTracker.getInstance(activity)
          .logIntEvent("Markers", "Visualization", 1);
      showListMode();
    }
  }

  public void showGridMode() {
    // Saving the mode lets the next onCreateView restore it through the toggle's selected state.
    AppPreferences.setConditionListMode(activity, false);
    modeToggle.setSelected(false);
    // Both modes set the same title; only the toggle label changes, and it names the mode the user
    // can switch to.
    modeTitle.setText(
        activity.getResources().getString(R.string.TXT_DETAIL_GRID)
    );
    modeToggle.setText(
        activity.getResources()
            .getString(R.string.TXT_DETAIL_SEE_MODE_LIST)
    );
    // Grid mode uses the marker bundles directly and needs no rows.
    gridAdapter.setItems(markers);
    listView.setVisibility(View.GONE);
    gridView.setVisibility(View.VISIBLE);
  }

  public void showListMode() {
    AppPreferences.setConditionListMode(activity, true);
    modeToggle.setSelected(true);
    modeTitle.setText(
        activity.getResources().getString(R.string.TXT_DETAIL_GRID)
    );
    modeToggle.setText(
        activity.getResources()
            .getString(R.string.TXT_DETAIL_SEE_MODE_GRID)
    );

    // If rows still null, rows have not been built yet and are loaded in
    // a separate thread. Else the adapter is filled right away.
    ProgressDialogHolder.showProgress(activity);
    // The progress dialog shown above is hidden right away when rows exist; otherwise it stays up
    // until uiHandler handles message 102.
    if (rows == null) {
      new MarkerLoaderThread().start();
    } else {
      listAdapter.setItems(rows);
      gridView.setVisibility(View.GONE);
      listView.setVisibility(View.VISIBLE);
      ProgressDialogHolder.hideProgress();
    }

  }

  @Override
  public void x0(Bundle savedInstanceState) {
    super.x0(savedInstanceState);
  }

  @Override
  public void onAttach(Context activity) {
    super.onAttach(activity);
  }

  @Override
  public void D0(Bundle savedInstanceState) {
    super.D0(savedInstanceState);
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    // The menu provides the search button handled in onOptionsItemSelected.
    inflater.inflate(R.menu.condition_list_of_markers, menu);

    super.onCreateOptionsMenu(menu, inflater);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    int id = item.getItemId();

    // Search opens the search screen with its title and consumes the event; any other item goes to
    // the default handling.
    if (id == R.id.search_bt) {
      skipReload = true; //Do not reload when back from search.
      Bundle searchBundle = new Bundle();
      searchBundle.putString("title", F1().getResources()
          .getString(R.string.TXT_TITLE_SEARCH));
      navigateTo(ScreenNavigator.searchDetail, searchBundle);

      return true;
    }

    return super.onOptionsItemSelected(item);
  }
}
