/*
 * Reads the section name and a list of subsection bundles from the fragment's data, then fills the
 * title and texts and adds one clickable cell per subsection. Each cell shows an icon, a name and
 * a condition count. A click builds arguments from its own bundle and forwards to the list screen.
 * The toolbar gets a single back button that triggers the activity's back handling, and each
 * resume logs the screen under the section name.
 */
package app.resultssummary;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import app.analytics.Tracker;
import app.base.BaseFragment;
import app.category.CategoryDescriptions;
import app.dialog.SummaryCell2;
import app.main.ScreenNavigator;
import toolbar.ToolbarButton;

import com.garlelia.genomapp.R;
import com.garlelia.genomapp.auxiliary.DimensionUtils;
import com.garlelia.genomapp.modules.container.MainActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * One section of the results tab that is not a category (methylation, ageing): its name, the
 * section texts and one row per subsection with its number of conditions. A row opens the list of
 * its conditions (LIST_BY with the subsection's view type).
 */
public class ResultsSummaryFragment extends BaseFragment {

    /**
     * These defaults stand when data is null or lacks the keys, which leaves empty texts and no
     * rows.
     */
    private String sectionName = "";
    private List<Bundle> subsections = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (data != null) {
            sectionName = data.getString("section_name", "");
            // Keeps the empty default list if the key is absent, so the loop below never sees
            // null.
            List<Bundle> given = data.getParcelableArrayList("subsection_data");
            if (given != null) {
                subsections = given;
            }
        }

        View view = inflater.inflate(R.layout.resultssummary_fragment, container, false);
        ((TextView) view.findViewById(R.id.summary_title)).setText(sectionName);
        ((TextView) view.findViewById(R.id.summary_subtitle)).setText(CategoryDescriptions.getCategorySubtitle(requireActivity(), sectionName));
        ((TextView) view.findViewById(R.id.summary_description)).setText(CategoryDescriptions.getCategoryDescription(requireActivity(), sectionName));

        LinearLayout rows = view.findViewById(R.id.summary_subsections);
        for (Bundle subsection : subsections) {
            SummaryCell2 cell = new SummaryCell2(requireActivity());
            // Uses MATCH_PARENT width and WRAP_CONTENT height, so each cell spans the row.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
            // The 16 dp bottom gap is converted to pixels for the current screen density.
            params.setMargins(0, 0, 0, DimensionUtils.dpToPx(requireActivity(), 16));
            cell.setLayoutParams(params);
            // Each bundle must hold a drawable id under "subsection_ico", because getInt returns 0
            // for a missing key. The count is turned into text by concatenation, for example 12
            // becomes "12".
            cell.setSummaryValues(ResourcesCompat.getDrawable(getResources(), subsection.getInt("subsection_ico"), null),
                    subsection.getString("subsection_name"), false, subsection.getInt("subsection_number_of_conditions") + "");
            // The lambda captures this iteration's bundle, so each cell opens its own subsection.
            cell.setOnClickListener(v -> openSubsection(subsection));
            rows.addView(cell);
        }

        setupToolbar();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Logs the section name, so each section is counted as a separate screen.
        Tracker.getInstance(getContext()).logScreen("Results summary - " + sectionName);
    }

    private void setupToolbar() {
        List<ToolbarButton> buttons = new ArrayList<>();
        buttons.add(ToolbarButton.BACK);
        List<View.OnClickListener> listeners = new ArrayList<>();
        // The back button delegates to the activity's back handling and does not pop the fragment
        // itself.
        listeners.add(v -> requireActivity().onBackPressed());
        ((MainActivity) requireActivity()).setupToolbar(sectionName, buttons, listeners);
    }

    /**
     * Builds the arguments for the condition list screen. A subsection without a view type sends
     * 0. The rsid is fixed at 0 and the gene at "", the section is the subsection's name and the
     * header is this section's name.
     */
    private void openSubsection(Bundle subsection) {
        Bundle args = new Bundle();
        args.putInt("view_type", subsection.getInt("subsection_view_type"));
        args.putLong("rsid", 0);
        args.putString("gene", "");
        args.putString("section", subsection.getString("subsection_name", ""));
        args.putString("header_text", sectionName);
        forwardToActivity(ScreenNavigator.LIST_BY, args);
    }
}
