/*
 * Shows a comparison of two files: marker counts per file, counts by copies of alt, the shared
 * markers, a Venn-style image and up to ten conflicting markers. Results come live, by starting
 * ComparisonService and waiting for an Intent matching notifCompareFilesSuccess, or from a stored
 * comparison that ComparisonTask reads when a backup file name is given. Both paths fill the
 * shared fields results, conflicts and the file names, and only then call showResults, which reads
 * them all. While a live comparison is pending, screen touch is blocked and a spinner popup is
 * hidden from T0 and shown again from Y0.
 */
package com.garlelia.genomapp.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.garlelia.genomapp.R;
import com.garlelia.genomapp.auxiliary.FontCache;
import com.garlelia.genomapp.auxiliary.NotificationHelper;
import com.garlelia.genomapp.auxiliary.RowViewBinder;
import com.garlelia.genomapp.adapter.ConflictsAdapter;
import com.garlelia.genomapp.backend.AnalyticsHelper;
import com.garlelia.genomapp.backend.GenomeDatabase;
import com.garlelia.genomapp.data.ScreenNavigator;
import app.model.NotificationData;
import com.garlelia.genomapp.services.ComparisonService;
import com.garlelia.genomapp.ui.activities.MainActivity;

import java.util.ArrayList;

public class ComparisonFragment extends BaseFragment {

  /**
   * Non-null only while a live comparison is awaited; T0 and Y0 test it to hide or re-show the
   * spinner, and onReceive or the detach listener set it back to null.
   */
  private BroadcastReceiver resultsReceiver = null;
  private View breakdown1, breakdown2, breakdownCommon;
  private View commonMarkers, differentMarkers;
  private View genotypeHeader, genotype0, genotype1, genotype2;
  private View comparisonHeader, comparison0, comparison1, comparison2;
  private View conflictsHeader;

  ListView conflictsList;
  private ImageView vennImage;
  private TextView file1NameTv, file2NameTv;
  private ConflictsAdapter conflictsAdapter;
  private TextView seeAllTv;

  private SpinnerPopupFragment progressDialog;

  /**
   * Cleared in T0 and set in Y0; showResults posts a notification when results arrive while this
   * is false.
   */
  boolean resumed = true;
  /**
   * Set by openConflicts before leaving; when H0 runs again with it true, the held results and
   * conflicts are shown again instead of reading arguments and recomputing. H0 resets it after
   * use.
   */
  boolean fromList = false;
  /**
   * Filled by the receiver or ComparisonTask before showResults reads its long counters.
   */
  Bundle results;
  String file1Name;
  String file2Name;
  /**
   * Full conflict list; showResults displays at most the first ten, while openConflicts passes all
   * of them on.
   */
  ArrayList<NotificationData> conflicts;
  /**
   * An empty string selects a live comparison through ComparisonService; any other value is handed
   * to GenomeDatabase.readCompareFile.
   */
  String backupFile;
  ScrollView scrollView;

  public ComparisonFragment() {
    // Required empty public constructor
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
  public View H0(
      final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Arguments are read only on a fresh entry, so returning from the conflicts screen keeps the
    // names and backup file already held in fields.
    if (!fromList) {
      backupFile = savedData.getString("backup_file");
      file1Name = savedData.getString("file_1");
      file2Name = savedData.getString("file_2");
    }
    View view = inflater.inflate(R.layout.fragment_comparison, container, false);
    scrollView = (ScrollView) view.findViewById(R.id.scroll);
    TextView title = (TextView) view.findViewById(R.id.title);
    title.setTypeface(FontCache.getBold(A()));
    title.setText(F1().getResources().getString(R.string.TXT_COMPARISON_TITLE));
    TextView comparing = (TextView) view.findViewById(R.id.comparing_tv);
    comparing.setTypeface(FontCache.getRegular(A()));
    comparing.setText(A().getResources().getString(R.string.TXT_COMPARISON_COMPARING));
    TextView file1Tv = (TextView) view.findViewById(R.id.file_1_tv);
    file1Tv.setTypeface(FontCache.getBold(A()));
    file1Tv.setText(A().getResources().getString(R.string.TXT_COMPARISON_FILE1));
    file1NameTv = (TextView) view.findViewById(R.id.file_1_name_tv);
    file1NameTv.setTypeface(FontCache.getRegular(A()));
    TextView file2Tv = (TextView) view.findViewById(R.id.file_2_tv);
    file2Tv.setTypeface(FontCache.getBold(A()));
    file2Tv.setText(A().getResources().getString(R.string.TXT_COMPARISON_FILE2));
    file2NameTv = (TextView) view.findViewById(R.id.file_2_name_tv);
    file2NameTv.setTypeface(FontCache.getRegular(A()));
    TextView breakdownTv = (TextView) view.findViewById(R.id.breakdown_tv);
    breakdownTv.setTypeface(FontCache.getBold(A()));
    this.vennImage = (ImageView) view.findViewById(R.id.venn_iv);
    breakdown1 = view.findViewById(R.id.breakdown_1);
    breakdown2 = view.findViewById(R.id.breakdown_2);
    breakdownCommon = view.findViewById(R.id.breakdown_common);
    TextView genotypesTv = (TextView) view.findViewById(R.id.genotypes_tv);
    genotypesTv.setTypeface(FontCache.getBold(A()));
    genotypeHeader = view.findViewById(R.id.genotype_header);
    genotype0 = view.findViewById(R.id.genotype_0);
    genotype1 = view.findViewById(R.id.genotype_1);
    genotype2 = view.findViewById(R.id.genotype_2);
    TextView comparisonTv = (TextView) view.findViewById(R.id.comparison_tv);
    comparisonTv.setTypeface(FontCache.getBold(A()));
    commonMarkers = view.findViewById(R.id.common_markers);
    comparisonHeader = view.findViewById(R.id.comparison_header);
    comparison0 = view.findViewById(R.id.comparison_0);
    comparison1 = view.findViewById(R.id.comparison_1);
    comparison2 = view.findViewById(R.id.comparison_2);
    differentMarkers = view.findViewById(R.id.different_markers);
    conflictsHeader = view.findViewById(R.id.conflicts_header);
    conflictsList = (ListView) view.findViewById(R.id.conflicts_lv);
    // Disabled, so rows take no clicks; the see-all link is the way to the full list.
    conflictsList.setEnabled(false);
    conflictsList.setOnTouchListener(
        new View.OnTouchListener() {
          @Override
          public boolean onTouch(View v, MotionEvent event) {
            // Keeps the enclosing scroll container from taking over the gesture; returning false
            // leaves normal handling to the list.
            v.getParent().requestDisallowInterceptTouchEvent(true);
            return false;
          }
        });
    conflictsAdapter = new ConflictsAdapter(activity);
    conflictsList.setAdapter(conflictsAdapter);
    seeAllTv = (TextView) view.findViewById(R.id.see_all_tv);
    seeAllTv.setTypeface(FontCache.getRegular(A()));
    seeAllTv.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            openConflicts(v);
          }
        });
    Log.e(
        "GENOMAPP",
        "fromList "
            + fromList
            + " file1="
            + file1Name
            + " file2="
            + file2Name
            + " results="
            + results);
    // A fresh entry starts or loads a comparison; after the conflicts screen the fields still hold
    // the last results, so they are shown directly.
    if (!fromList) {
      startComparison();
    } else {
      showResults();
    }

    // Reset so that the next fresh entry reads its arguments again.
    fromList = false;
    ((MainActivity) F1()).setNavbarTitleImageVisible(false);
    ((MainActivity) A()).setNavbarBackVisible(true);

    return view;
  }

  @Override
  public void T0() {
    super.T0();
    resumed = false;
    // If a live comparison is still pending its spinner is hidden; Y0 shows a new one.
    if (resultsReceiver != null) dismissProgressDialog();
  }

  @Override
  public void Y0() {
    super.Y0();

    AnalyticsHelper.getInstance(A()).logScreen("Comparison");

    resumed = true;
    // A spinner is shown only while a live comparison is pending; once results arrive the receiver
    // field is null and none appears.
    if (resultsReceiver != null)
      showProgressDialog(
          activity.getResources().getString(R.string.TXT_MULTIFILE_COMPARING_TITLE),
          activity.getResources().getString(R.string.TXT_MULTIFILE_COMPARING_MESSAGE));
  }

  void startComparison() {
    // Desactivar el touch de la pantalla mientras se esta haciendo la comparacion.
    activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    // Empty means no stored result exists, so the service computes one; equals is called on the
    // field, so it must be non-null here.
    if (backupFile.equals("")) {
      this.resultsReceiver =
          new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
              // The field is cleared as the first step, so T0 and Y0 stop toggling the spinner and
              // the detach listener skips its cleanup.
              c.k.a.a.b(context).e(resultsReceiver);
              resultsReceiver = null;
              // Both fields must be set before showResults, which reads results and calls size on
              // conflicts.
              results = intent.getParcelableExtra("results");
              conflicts = intent.getParcelableArrayListExtra("conflicts");
              showResults();
            }
          };
      c.k.a.a.b(activity)
          .c(this.resultsReceiver, new IntentFilter("notifCompareFilesSuccess"));
      // A local copy lets the listener act on this exact receiver even after the field is nulled
      // or replaced.
      final BroadcastReceiver receiver = this.resultsReceiver;
      scrollView.addOnAttachStateChangeListener(
          new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {}

            @Override
            public void onViewDetachedFromWindow(View v) {
              // The listener removes itself, so its cleanup runs once.
              v.removeOnAttachStateChangeListener(this);
              c.k.a.a.b(v.getContext()).e(receiver);
              // Equal only when no result arrived before detach; if onReceive already ran, the
              // field is null and nothing more is needed.
              if (resultsReceiver == receiver) {
                resultsReceiver = null;
                // showResults will not run, so lift the touch block set by startComparison.
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
              }
            }
          });
      // The service gets only the two file names; the outcome comes back through the intent filter
      // registered above.
      Intent intent = new Intent(activity, ComparisonService.class);
      intent.putExtra("file_1", file1Name);
      intent.putExtra("file_2", file2Name);
      androidx.core.content.a.l(activity, intent);
    }
    else {
      // A stored comparison is read off the main thread by ComparisonTask, which then calls
      // showResults; the touch block stays until then.
      new ComparisonTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
  }

  /**
   * True when common exceeds a quarter of the combined marker count: with 1000 and 600 markers the
   * limit is 1600 / 2 / 2 = 400, so 401 gives true and 400 gives false. The double division keeps
   * odd totals exact, e.g. 1001 and 600 give 400.25.
   */
  private boolean exceedsQuarterOfTotal(long common, long all_1, long all_2) {
    return (common > ((double) (all_1 + all_2) / 2.0) / 2.0);
  }

  private void showResults() {
    // Dismissing the spinner and clearing the touch block undo what startComparison and Y0 set up.
    dismissProgressDialog();
    activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

    // A notification is posted only for a fresh comparison that finished while the fragment was
    // not resumed.
    if (!resumed && !fromList) {
      NotificationHelper.showNotification(
          activity,
          true,
          "",
          activity.getResources().getString(R.string.TXT_MULTIFILE_COMPARING_OK));
    }
    long all_file_1 = results.getLong("all_file_1");
    long all_file_2 = results.getLong("all_file_2");
    long common = results.getLong("common");
    long ref_0_file_1 = results.getLong("ref_0_file_1");
    long ref_1_file_1 = results.getLong("ref_1_file_1");
    long ref_2_file_1 = results.getLong("ref_2_file_1");
    long ref_0_file_2 = results.getLong("ref_0_file_2");
    long ref_1_file_2 = results.getLong("ref_1_file_2");
    long ref_2_file_2 = results.getLong("ref_2_file_2");
    long ref_0_common_file_1 = results.getLong("ref_0_common_file_1");
    long ref_1_common_file_1 = results.getLong("ref_1_common_file_1");
    long ref_2_common_file_1 = results.getLong("ref_2_common_file_1");
    long ref_0_common_file_2 = results.getLong("ref_0_common_file_2");
    long ref_1_common_file_2 = results.getLong("ref_1_common_file_2");
    long ref_2_common_file_2 = results.getLong("ref_2_common_file_2");
    // conflicts must be non-null here; an empty list gives zero conflicts.
    long conflictsCount = conflicts.size();
    // El campo "common" de results no incluye a los "conflicts". Por ahora no hago importatncia de esto.
    long allCommon = common + conflictsCount;
    // Each ref_1 value is reduced by the matching ref_2 count before display, e.g. 70 and 30 give
    // 40 in the one-copy row.
    ref_1_file_1 = ref_1_file_1 - ref_2_file_1;
    ref_1_file_2 = ref_1_file_2 - ref_2_file_2;
    ref_1_common_file_1 = ref_1_common_file_1 - ref_2_common_file_1;
    ref_1_common_file_2 = ref_1_common_file_2 - ref_2_common_file_2;
    // Only logged; the views below are filled separately.
    String s =
        "RESULTS:"
            + "\nMarkers in file "
            + file1Name
            + ": "
            + all_file_1
            + "\n\t"
            + "Markers with 0 copies of alt: "
            + ref_0_file_1
            + "\n\t"
            + "Markers with 1 copies of alt: "
            + ref_1_file_1
            + "\n\t"
            + "Markers with 2 copies of alt: "
            + ref_2_file_1
            + "\nMarkers in file "
            + file2Name
            + ": "
            + all_file_2
            + "\n\t"
            + "Markers with 0 copies of alt: "
            + ref_0_file_2
            + "\n\t"
            + "Markers with 1 copies of alt: "
            + ref_1_file_2
            + "\n\t"
            + "Markers with 2 copies of alt: "
            + ref_2_file_2
            + "\nCommon markers: "
            + allCommon
            + "\n\t"
            + "Markers identical: "
            + common
            + "\n\t"
            + "Markers with conflict: "
            + conflictsCount
            + "\n\t"
            + "Commmon markers in file "
            + file1Name
            + ":"
            + "\n\t\tMarkers with 0 copies of alt: "
            + ref_0_common_file_1
            + "\n\t\tMarkers with 1 copies of alt: "
            + ref_1_common_file_1
            + "\n\t\tMarkers with 2 copies of alt: "
            + ref_2_common_file_1
            + "\n\t"
            + "Commmon markers in file "
            + file2Name
            + ":"
            + "\n\t\tMarkers with 0 copies of alt: "
            + ref_0_common_file_2
            + "\n\t\tMarkers with 1 copies of alt: "
            + ref_1_common_file_2
            + "\n\t\tMarkers with 2 copies of alt: "
            + ref_2_common_file_2
            + "\n"
            + "Markers only in file "
            + file1Name
            + ": "
            + (all_file_1 - allCommon)
            + "\n"
            + "Markers only in file "
            + file2Name
            + ": "
            + (all_file_2 - allCommon)
            + "\n";
    Log.e("GENOMAPP", s);
    file1NameTv.setText(file1Name);
    file2NameTv.setText(file2Name);
    int img_res;
    // Cases are checked in order: none shared, all of both files shared, all of one file shared,
    // more than a quarter shared, otherwise the last image. Order matters: 500 and 800 markers
    // with 500 common match the third case although 500 also exceeds the quarter limit of 325.
    if (common == 0) img_res = 2131165598;
    else {
      if (common == all_file_1 && common == all_file_2) img_res = 2131165596;
      else {
        if (common == all_file_1 || common == all_file_2) img_res = 2131165600;
        else {
          if (exceedsQuarterOfTotal(common, all_file_1, all_file_2)) img_res = 2131165597;
          else img_res = 2131165599;
        }
      }
    }
    vennImage.setImageResource(img_res);
    RowViewBinder.bindRow(
        activity,
        breakdown1,
        activity.getResources().getString(R.string.TXT_COMPARISON_MARKERSFILE_1),
        -1,
        "",
        "" + all_file_1,
        false,
        "");
    RowViewBinder.bindRow(
        activity,
        breakdown2,
        activity.getResources().getString(R.string.TXT_COMPARISON_MARKERSFILE_2),
        -1,
        "",
        "" + all_file_2,
        false,
        "");
    // This row shows common without the conflicts, unlike the allCommon figure in the log.
    RowViewBinder.bindRow(
        activity,
        breakdownCommon,
        activity.getResources().getString(R.string.TXT_COMPARISON_MARKERS_COMMON),
        -1,
        "",
        "" + common,
        false,
        "");
    RowViewBinder.bindRow(
        activity,
        genotypeHeader,
        activity.getResources().getString(R.string.TXT_COMPARISON_MARKERS_WITH),
        -1,
        activity.getResources().getString(R.string.TXT_COMPARISON_FILE1),
        activity.getResources().getString(R.string.TXT_COMPARISON_FILE2),
        true,
        "");
    RowViewBinder.bindRow(
        activity,
        genotype0,
        activity.getResources().getString(R.string.TXT_COMPARISON_0_COPIES_ALT),
        2131165432,
        "" + ref_0_file_1,
        "" + ref_0_file_2,
        false,
        "");
    RowViewBinder.bindRow(
        activity,
        genotype1,
        activity.getResources().getString(R.string.TXT_COMPARISON_1_COPY_ALT),
        2131165433,
        "" + ref_1_file_1,
        "" + ref_1_file_2,
        false,
        "");
    RowViewBinder.bindRow(
        activity,
        genotype2,
        activity.getResources().getString(R.string.TXT_COMPARISON_2_COPIES_ALT),
        2131165430,
        "" + ref_2_file_1,
        "" + ref_2_file_2,
        false,
        "");
    RowViewBinder.bindRow(
        activity,
        commonMarkers,
        activity.getResources().getString(R.string.TXT_COMPARISON_MARKERS_COMMON),
        -1,
        "",
        "" + common,
        true,
        "");
    RowViewBinder.bindRow(
        activity,
        comparisonHeader,
        activity.getResources().getString(R.string.TXT_COMPARISON_MARKERS_WITH),
        -1,
        activity.getResources().getString(R.string.TXT_COMPARISON_FILE1),
        activity.getResources().getString(R.string.TXT_COMPARISON_FILE2),
        true,
        "");
    RowViewBinder.bindRow(
        activity,
        comparison0,
        activity.getResources().getString(R.string.TXT_COMPARISON_0_COPIES_ALT),
        2131165432,
        "" + ref_0_common_file_1,
        "" + ref_0_common_file_2,
        false,
        "");
    RowViewBinder.bindRow(
        activity,
        comparison1,
        activity.getResources().getString(R.string.TXT_COMPARISON_1_COPY_ALT),
        2131165433,
        "" + ref_1_common_file_1,
        "" + ref_1_common_file_2,
        false,
        "");
    RowViewBinder.bindRow(
        activity,
        comparison2,
        activity.getResources().getString(R.string.TXT_COMPARISON_2_COPIES_ALT),
        2131165430,
        "" + ref_2_common_file_1,
        "" + ref_2_common_file_2,
        false,
        "");
    // Shows the full conflict count, taken before it may be capped at ten below.
    RowViewBinder.bindRow(
        activity,
        differentMarkers,
        activity.getResources().getString(R.string.TXT_COMPARISON_MARKERS_DIFFERENT),
        -1,
        "",
        "" + conflictsCount,
        true,
        "");
    RowViewBinder.bindRow(
        activity,
        conflictsHeader,
        "",
        -1,
        activity.getResources().getString(R.string.TXT_COMPARISON_FILE1),
        activity.getResources().getString(R.string.TXT_COMPARISON_FILE2),
        true,
        "");
    // No conflicts hides the header, list and see-all link together.
    if (conflictsCount == 0) {
      conflictsHeader.setVisibility(View.GONE);
      conflictsList.setVisibility(View.GONE);
      seeAllTv.setVisibility(View.GONE);
    } else {
      conflictsHeader.setVisibility(View.VISIBLE);
      conflictsList.setVisibility(View.VISIBLE);
      // Only the first ten go to the adapter, copied out of the subList view, while the link text
      // names the full total, e.g. 25 conflicts give a text ending in 25.
      if (conflictsCount > 10) {
        seeAllTv.setVisibility(View.VISIBLE);
        String text =
            this.activity.getResources().getString(R.string.TXT_COMPARISON_SEE_ALL_1)
                + " 10 "
                + this.activity.getResources().getString(R.string.TXT_COMPARISON_SEE_ALL_2)
                + " "
                + conflictsCount
                + ".";
        seeAllTv.setText(text);
        conflictsAdapter.addAll(new ArrayList<NotificationData>(conflicts.subList(0, 10)));
        // Capped so the list height below covers just the rows shown.
        conflictsCount = 10;
      } else {
        seeAllTv.setVisibility(View.GONE);
        conflictsAdapter.addAll(conflicts);
      }
      // Altura suficiente para que todas las filas esten visibles.
      int itemHeight = (int) b0().getDimension(R.dimen.CONFLICTS_ITEMLIST_HEIGHT);
      // With an item height of 48 px and three conflicts the list gets 144 px; the width -1 in
      // LinearLayout.LayoutParams means match parent.
      int height = (int) (itemHeight * conflictsCount);
      LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, height);
      conflictsList.setLayoutParams(params);
    }
    // Returns to the top once all rows are filled.
    scrollView.smoothScrollTo(0, 0);
  }

  private void showProgressDialog(String title, String message) {
    try {
      // A new popup per call; a BadTokenException, thrown when the window cannot take the popup,
      // is ignored, so the comparison goes on without a spinner.
      progressDialog = new SpinnerPopupFragment();
      progressDialog.showPopup(title, message, false);
      progressDialog.s2(this.P(), "");
    } catch (android.view.WindowManager.BadTokenException e) {
    }
  }

  private void dismissProgressDialog() {
    try {
      // Null until a spinner has been shown; an IllegalStateException from the call is ignored.
      if (progressDialog != null) progressDialog.h2();
    } catch (IllegalStateException e) {
    }
  }

  private void openConflicts(View view) {
    // Set before navigating so that H0, when it runs again for this fragment, shows the held
    // results instead of starting over.
    fromList = true;

    final Bundle bundle = new Bundle();
    bundle.putString("file_1", file1Name);
    bundle.putString("file_2", file2Name);
    // The full list is passed, not only the first ten shown here.
    bundle.putParcelableArrayList("conflicts", conflicts);
    this.navigateTo(ScreenNavigator.CONFLICTS, bundle);
  }

  @Override
  public void x0(Bundle savedInstanceState) {
    super.x0(savedInstanceState);
  }

  /**
   * Loads a finished comparison from backupFile off the main thread and hands it to showResults.
   */
  private class ComparisonTask extends AsyncTask<Void, Float, Boolean> {

    @Override
    protected void onPreExecute() {}

    @Override
    protected Boolean doInBackground(Void... params) {
      Log.e("GENOMAPP", "INIT COMPARING PROCESS");

      Pair<Bundle, ArrayList<NotificationData>> comparisonResults =
          GenomeDatabase.getInstance(activity).readCompareFile(backupFile);
      // The fields are written on the worker thread and read by showResults from onPostExecute on
      // the main thread; file names come from the stored results and replace those read from
      // arguments.
      results = comparisonResults.first;
      file1Name = results.getString("name_1");
      file2Name = results.getString("name_2");
      conflicts = comparisonResults.second;

      Log.e("GENOMAPP", "END COMPARING PROCESS");
      // Always true; onPostExecute does not look at the flag.
      return true;
    }

    @Override
    protected void onProgressUpdate(Float... values) {}

    @Override
    protected void onCancelled() {}

    @Override
    protected void onPostExecute(final Boolean success) {

      showResults();
    }
  }
}
