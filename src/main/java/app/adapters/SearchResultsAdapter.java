package app.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import app.font.AppFonts;

import com.garlelia.genomapp.R;
import com.garlelia.genomapp.auxiliary.ReportGroups;
import com.garlelia.genomapp.uilibrary.componentslibrary.CustomConditionButton;

import java.util.ArrayList;
import java.util.List;

/**
 * The search results in one list of three sections, each led by a header row: conditions,
 * genes, rsids. With C conditions and G genes shown, row 0 is the conditions header, 1..C the
 * conditions, C+1 the genes header, C+2..C+G+1 the genes, C+G+2 the rsid header and then the
 * rsids. A collapsed section keeps only its header, which still shows the full count. While a
 * search runs the headers show a loading mark.
 */
public class SearchResultsAdapter extends BaseAdapter {

    private final Context context;
    private final LayoutInflater inflater;

    private List<Bundle> conditionItems = new ArrayList<>();
    private List<Bundle> geneItems = new ArrayList<>();
    private List<Bundle> rsItems = new ArrayList<>();
    private int conditionCount;
    private int geneCount;
    private int rsCount;
    private boolean searching = false;

    public SearchResultsAdapter(Activity activity) {
        this.context = activity;
        this.inflater = LayoutInflater.from(activity);
    }

    /**
     * Replaces the three sections. Rows are clickable (drawn as cells) in every mode; whether a
     * tap opens anything is decided by the screen.
     */
    public void setResults(List<Bundle> conditions, List<Bundle> genes, List<Bundle> rss, String query,
                           boolean showConditions, boolean showGenes, boolean showRss, Boolean isResultSearch) {
        conditionCount = conditions.size();
        geneCount = genes.size();
        rsCount = rss.size();
        conditionItems = showConditions ? conditions : new ArrayList<>();
        geneItems = showGenes ? genes : new ArrayList<>();
        rsItems = showRss ? rss : new ArrayList<>();
        notifyDataSetChanged();
    }

    /** A new query is being searched: the headers show the loading mark until refresh. */
    public void onQueryChanged() {
        searching = true;
        notifyDataSetChanged();
    }

    /** The results of the last query are in. */
    public void refresh() {
        searching = false;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return conditionItems.size() + geneItems.size() + rsItems.size() + 3;
    }

    /**
     * Header rows give null.
     */
    @Override
    public Bundle getItem(int position) {
        int c = conditionItems.size();
        int g = geneItems.size();
        if (position >= 1 && position <= c) {
            return conditionItems.get(position - 1);
        } else if (position >= c + 2 && position <= c + g + 1) {
            return geneItems.get(position - c - 2);
        } else if (position >= c + g + 3 && position < getCount()) {
            return rsItems.get(position - c - g - 3);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View v, ViewGroup parent) {
        if (v == null) {
            v = inflater.inflate(R.layout.uicondition_item, parent, false);
        }
        View separator = v.findViewById(R.id.separator);
        RelativeLayout header = v.findViewById(R.id.header);
        TextView headerTitle = v.findViewById(R.id.header_title);
        TextView headerButton = v.findViewById(R.id.header_button);
        RelativeLayout cell = v.findViewById(R.id.cell);
        CustomConditionButton row = v.findViewById(R.id.conditionrow);
        separator.setVisibility(View.GONE);

        int c = conditionItems.size();
        int g = geneItems.size();
        String headerText = null;
        if (position == 0) {
            headerText = context.getString(R.string.TXT_SEARCH_CONDITON) + " (" + conditionCount + ")";
        } else if (position == c + 1) {
            headerText = context.getString(R.string.TXT_SEARCH_GENE) + " (" + geneCount + ")";
        } else if (position == c + g + 2) {
            headerText = context.getString(R.string.TXT_SEARCH_RS) + " (" + rsCount + ")";
        }

        if (headerText != null) {
            header.setVisibility(View.VISIBLE);
            cell.setVisibility(View.GONE);
            headerTitle.setTypeface(AppFonts.getCircularBook(context));
            headerTitle.setText(headerText);
            headerButton.setVisibility(searching ? View.VISIBLE : View.GONE);
            headerButton.setText("…");
            return v;
        }

        header.setVisibility(View.GONE);
        cell.setVisibility(View.VISIBLE);
        Bundle item = getItem(position);
        Drawable icon;
        String title;
        if (position <= c) {
            icon = ResourcesCompat.getDrawable(context.getResources(), ReportGroups.getFaceDrawable(item.getString("group", "")), null);
            title = item.getString("name");
        } else if (position <= c + g + 1) {
            icon = ResourcesCompat.getDrawable(context.getResources(), R.drawable.ui_gene, null);
            title = item.getString("name");
        } else {
            icon = ResourcesCompat.getDrawable(context.getResources(), R.drawable.symbol_rs_m, null);
            title = "rs" + item.getLong("name");
        }
        row.setIconAndText(icon, title);
        return v;
    }
}
