/*
 * Builds a summary screen of six charts (categories, age of onset, chromosomes, gene types,
 * genotype match and pathogenicity), each drawn from counts queried through GenomeDatabase. H0
 * inflates and binds the views. It then either starts five AsyncTask loaders on the thread pool
 * or, when skipReload marks a return from a screen this fragment opened, redraws from the lists
 * still held in the group fields. Each loader fills its group fields in doInBackground. On the
 * main thread it then sets its loaded flag and calls the matching setUp method, which hides the
 * spinner, styles the chart with a tap callback and fills it with one slice or bar per group. A
 * tap, like the search menu item, sets skipReload, calls navigateTo with a Bundle of arguments and
 * stores the scroll offset in AppPreferences, which Y0 scrolls back to.
 */
package com.garlelia.genomapp.fragments;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.garlelia.genomapp.R;
import com.garlelia.genomapp.auxiliary.ChartStyler;
import com.garlelia.genomapp.auxiliary.FontCache;
import com.garlelia.genomapp.auxiliary.GroupManager;
import com.garlelia.genomapp.auxiliary.ThousandsFormatter;
import com.garlelia.genomapp.backend.AnalyticsHelper;
import com.garlelia.genomapp.backend.GenomeDatabase;
import com.garlelia.genomapp.data.AppPreferences;
import com.garlelia.genomapp.data.GroupBundles;
import com.garlelia.genomapp.data.ScreenNavigator;
import com.garlelia.genomapp.ui.activities.MainActivity;

import d.a.a.a.a.b_2;
import d.a.a.a.c.e_2;
import d.a.a.a.d.a;
import d.a.a.a.d.m;
import d.a.a.a.f.c_2;
import d.a.a.a.h.d_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class SummaryFragment extends BaseFragment {

    /**
     * Filled by CategoryLoader with six lists in a fixed order. List i becomes pie slice i, takes
     * legend label i in fillCategoryChart and picks side-menu item i when tapped. The field is
     * replaced at the start of each load, so it is read only once categoryLoaded is true.
     */
    List<List<Bundle>> categoryGroups;
    /**
     * Six age-of-onset tiers from AgeOfOnsetLoader, each merging one or more raw age strings.
     * Position i matches label i in fillAooChart and the tier string the tap handler in
     * setUpAooChart sends.
     */
    List<List<Bundle>> ageOfOnsetGroups;
    /**
     * 25 buckets of gene bundles: positions 0 to 21 hold chromosomes "1" to "22", then come "X",
     * "Y" and "MT". fillChromoChart draws them as bars in reverse order.
     */
    List<List<Bundle>> chromosomeGroups;
    /**
     * Seven gene-type buckets, filled in the same pass as chromosomeGroups, in the order
     * protein-coding, pseudo, ncRNA, scRNA, snRNA, snoRNA, unknown.
     */
    List<List<Bundle>> typeGroups;
    /**
     * Three lists from getRsidsByRefMatch for "00", "01" and "11", in that order. fillHomoChart
     * and the homozygous tap handler both depend on this order.
     */
    List<List<Bundle>> homozygousGroups;
    /**
     * Eleven lists, one per significance code queried by PathogenicityLoader. fillPathoChart puts
     * the last list at bar 0 and the first at bar 10.
     */
    List<List<Bundle>> pathogenicityGroups;

    /**
     * Its vertical offset is written to AppPreferences just after each navigation away and read
     * back in Y0, so the screen reopens at the same chart.
     */
    ScrollView scrollView;
	TextView conditionsLabel;
	TextView categoriesLabel;
	PieChart categoriesChart;
	/**
	 * Every spinner ImageView needs an AnimationDrawable background, because showSpinner, the
	 * start methods and the setUp methods cast it; any other drawable would throw
	 * ClassCastException.
	 */
	ImageView categoriesSpinner;
	TextView ageOfOnsetLabel;
	PieChart aooChart;
	ImageView aooSpinner;
	TextView genesLabel;
	TextView chromosomesLabel;
	HorizontalBarChart chromoChart;
	ImageView chromoSpinner;
	TextView typesLabel;
	PieChart typeChart;
	ImageView typeSpinner;
	TextView rssLabel;
	TextView homozygousLabel;
	PieChart homoChart;
	ImageView homoSpinner;
	TextView pathogenicityLabel;
	HorizontalBarChart pathoChart;
	ImageView pathoSpinner;
    TextView helpLabel;

	// set when leaving for another screen, so on return the charts are drawn from the data already loaded
	boolean skipReload = false;

	// set on the main thread when each loader has drawn its chart; the type chart shares chromoLoaded
	boolean categoryLoaded, aooLoaded, chromoLoaded, homoLoaded, pathoLoaded;

    /**
     * Orders bundles by their "name" string without regard to case, so "brca1" sorts before
     * "BRCA2" as if both were lower case. It is final and shared by every call to sortByName.
     */
    final Comparator<Bundle> nameComparator = (bundle, bundle1) -> String.CASE_INSENSITIVE_ORDER.compare(bundle.getString("name"),
            bundle1.getString("name"));

    @Override
	public void A0(Context context) {
		super.A0(context);
	}

    @Override
	public void D0(Bundle savedInstanceState) {
		super.D0(savedInstanceState);
	}

    /**
     * Sorts the given list in place and returns that same list rather than a copy.
     * ChromosomeTypeLoader ignores the return value and relies on the in-place sort.
     */
    public List<Bundle> sortByName(List<Bundle> list) {
        Collections.sort(list, nameComparator);
        return list;
    }

	/**
	 * Inflates fragment_summary and binds every label, chart and spinner to its field. It hides
	 * the navbar title image and back button, then uses skipReload to decide whether to query
	 * again or redraw from the lists already held.
	 */
	@Override
	public View H0(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Q1(true);
		
		View view = inflater.inflate(R.layout.fragment_summary, container, false);

        // Every view field must be bound before the branch at the end, because the start and setUp
        // methods read these fields at once.
        scrollView = (ScrollView) view.findViewById(R.id.scroll);

		conditionsLabel = (TextView) view.findViewById(R.id.conditions);
		conditionsLabel.setTypeface(FontCache.getMedium(A()));

        categoriesLabel = (TextView) view.findViewById(R.id.categories);
        categoriesLabel.setTypeface(FontCache.getMedium(A()));
        categoriesChart = (PieChart) view.findViewById(R.id.categories_chart);

        categoriesSpinner = (ImageView) view.findViewById(R.id.categories_spinner);

        ageOfOnsetLabel = (TextView) view.findViewById(R.id.ageofonset);
        ageOfOnsetLabel.setTypeface(FontCache.getMedium(A()));
        aooChart = (PieChart) view.findViewById(R.id.aoo_chart);

        aooSpinner= (ImageView) view.findViewById(R.id.aoo_spinner);

        genesLabel = (TextView) view.findViewById(R.id.genes);
        genesLabel.setTypeface(FontCache.getMedium(A()));
        chromosomesLabel = (TextView) view.findViewById(R.id.chromosomes);
        chromosomesLabel.setTypeface(FontCache.getMedium(A()));
        chromoChart = (HorizontalBarChart) view.findViewById(R.id.chromo_chart);

        chromoSpinner = (ImageView) view.findViewById(R.id.chromo_spinner);

        typesLabel = (TextView) view.findViewById(R.id.types);
        typesLabel.setTypeface(FontCache.getMedium(A()));
        typeChart = (PieChart) view.findViewById(R.id.type_chart);

        typeSpinner = (ImageView) view.findViewById(R.id.type_spinner);

        rssLabel = (TextView) view.findViewById(R.id.rss);
        rssLabel.setTypeface(FontCache.getMedium(A()));

        homozygousLabel = (TextView) view.findViewById(R.id.homozygous);
        homozygousLabel.setTypeface(FontCache.getMedium(A()));
        homoChart = (PieChart) view.findViewById(R.id.homo_chart);

        homoSpinner = (ImageView) view.findViewById(R.id.homo_spinner);

        pathogenicityLabel = (TextView) view.findViewById(R.id.pathogenicity);
        pathogenicityLabel.setTypeface(FontCache.getMedium(A()));
        pathoChart = (HorizontalBarChart) view.findViewById(R.id.patho_chart);

        pathoSpinner = (ImageView) view.findViewById(R.id.patho_spinner);

        helpLabel = (TextView) view.findViewById(R.id.help);
        helpLabel.setTypeface(FontCache.getItalic(A()));

		((MainActivity) F1()).setNavbarTitleImageVisible(false);
		((MainActivity) A()).setNavbarBackVisible(false);
		
		// A fresh entry queries the database in the background. On return from a tapped chart or
		// from the search screen, the lists loaded before are reused and only the charts are
		// rebuilt. A chart whose loader has not finished shows its spinner until that loader draws it.
		if(!skipReload){
			// The five loaders run in parallel on AsyncTask.THREAD_POOL_EXECUTOR, so their charts
			// can appear in any order. Each start method first clears its loaded flag and shows
			// its spinner.
			startCategoryLoading();
			startAooLoading();
			startChromoLoading();
            startHomoLoading();
            startPathoLoading();
		} else {
            // If a loader started on an earlier visit has not finished yet, its chart stays behind
            // a spinner here. That loader's onPostExecute draws it later.
            if(categoryLoaded) setUpCategoryChart(); else showSpinner(categoriesSpinner, categoriesChart);
            if(aooLoaded) setUpAooChart(); else showSpinner(aooSpinner, aooChart);
            if(chromoLoaded) setUpChromoChart(); else showSpinner(chromoSpinner, chromoChart);
            // The type chart checks chromoLoaded because ChromosomeTypeLoader fills both
            // chromosomeGroups and typeGroups and sets only that one flag.
            if(chromoLoaded) setUpTypeChart(); else showSpinner(typeSpinner, typeChart);
            if(homoLoaded) setUpHomoChart(); else showSpinner(homoSpinner, homoChart);
            if(pathoLoaded) setUpPathoChart(); else showSpinner(pathoSpinner, pathoChart);
        }

        // Cleared after use, so the next creation queries again unless a tap or the search item
        // sets it first. Clearing it also re-enables the tap handlers, which act only while it is
        // false.
        skipReload = false;

        return view;
	}
    /**
     * Puts a spinner over its chart and starts the spinner's frame animation. H0 uses it on return
     * when a chart's data is not ready yet; no new loader is started.
     */
    private void showSpinner(ImageView spinner, View chart){
        spinner.setVisibility(View.VISIBLE);
        chart.setVisibility(View.INVISIBLE);
        ((AnimationDrawable) spinner.getBackground()).start();
    }
    /**
     * Clearing the flag before the task starts means a return to this screen during the query
     * shows the spinner instead of reading a half-filled categoryGroups.
     */
    void startCategoryLoading(){
        categoryLoaded = false;
        categoriesSpinner.setVisibility(View.VISIBLE);
        categoriesChart.setVisibility(View.INVISIBLE);
        ((AnimationDrawable) categoriesSpinner.getBackground()).start();
        new CategoryLoader().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
    void startAooLoading(){
        aooLoaded = false;
        aooSpinner.setVisibility(View.VISIBLE);
        aooChart.setVisibility(View.INVISIBLE);
        ((AnimationDrawable) aooSpinner.getBackground()).start();
        new AgeOfOnsetLoader().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
    /**
     * Shows both the chromosome and the type spinners, since one ChromosomeTypeLoader feeds both
     * charts and draws both when it ends.
     */
    void startChromoLoading(){
        chromoLoaded = false;
        typeSpinner.setVisibility(View.VISIBLE);
        typeChart.setVisibility(View.INVISIBLE);
        ((AnimationDrawable) typeSpinner.getBackground()).start();
        chromoSpinner.setVisibility(View.VISIBLE);
        chromoChart.setVisibility(View.INVISIBLE);
        ((AnimationDrawable) chromoSpinner.getBackground()).start();
        new ChromosomeTypeLoader().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
    void startHomoLoading(){
        homoLoaded = false;
        homoSpinner.setVisibility(View.VISIBLE);
        homoChart.setVisibility(View.INVISIBLE);
        ((AnimationDrawable) homoSpinner.getBackground()).start();
        new HomozygousLoader().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
    void startPathoLoading(){
        pathoLoaded = false;
        pathoSpinner.setVisibility(View.VISIBLE);
        pathoChart.setVisibility(View.INVISIBLE);
        ((AnimationDrawable) pathoSpinner.getBackground()).start();
        new PathogenicityLoader().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
	public void x0(Bundle savedInstanceState) {
		super.x0(savedInstanceState);
	}

    /**
     * Inflates main_menu; R0 handles its search_bt item.
     */
    @Override
	public void G0(Menu menu, MenuInflater inflater) {
		         inflater.inflate(R.menu.main_menu, menu);
		         super.G0(menu, inflater);
	}
	
	/**
	 * For the search item, marks skipReload so the charts come back from memory, opens
	 * searchDetail with its title and stores the scroll offset. Any other item goes to the
	 * superclass.
	 */
	@Override
	public boolean R0(MenuItem item) {
		switch(item.getItemId()) {
		case R.id.search_bt:
            skipReload = true;
			Bundle json_filters = new Bundle();
			json_filters.putString("title", context.getResources().getString(R.string.TXT_TITLE_SEARCH));
			navigateTo(ScreenNavigator.searchDetail, json_filters);
            // Saved after navigateTo, the same order every tap handler uses; Y0 scrolls back to
            // this value.
            AppPreferences.setScrollPosY(context, scrollView.getScrollY());
			return true;
		}
		return super.R0(item);
	}

    /**
     * Logs the screen to analytics and shows the corrupt-database notice when checkIntegrity
     * returns true. It then highlights the "summary" side-menu item and scrolls to the offset last
     * saved before leaving.
     */
    @Override
    public void Y0() {
        super.Y0();
        AnalyticsHelper.getInstance(context).logScreen("Summary");
        if(GenomeDatabase.getInstance(context).checkIntegrity())
            GenomeDatabase.getInstance(context).showCorruptDatabase(context);
        ((MainActivity) context).selectSideMenuItem("summary");
        scrollView.scrollTo(0, AppPreferences.getScrollPosY(context));
    }

	/**
	 * Called from CategoryLoader.onPostExecute or from H0 on return, in both cases only after
	 * categoryLoaded is true. It stops the spinner, shows the chart, styles it through ChartStyler
	 * with a tap callback and fills it from categoryGroups.
	 */
	private void setUpCategoryChart() {
        ((AnimationDrawable) categoriesSpinner.getBackground()).stop();
        categoriesSpinner.setVisibility(View.INVISIBLE);
        categoriesChart.setVisibility(View.VISIBLE);
        ChartStyler.stylePieChartHole(context, categoriesChart);
        // The callback's first method does nothing when its first argument is null; otherwise it
        // opens the category screen for the tapped slice. The second method is empty.
        ChartStyler.stylePieChart(context, categoriesChart, new d_2() {
            @Override
            public void a(d.a.a.a.d.j e, c_2 h) {
                if(e != null){
                    // skipReload also works as a one-shot guard. The first tap sets it and
                    // navigates, and further taps before H0 clears it are ignored, so one tap
                    // opens one screen.
                    if(!skipReload) {
                        skipReload = true;
                        // The float from h.g() is truncated to an int and used directly as a list
                        // index. Slice order in fillCategoryChart must therefore match the order
                        // returned by GroupBundles.getSideMenuItems.
                        int indice = (int) h.g();
                        Log.e("GENOMAPP", "indice=" + h.g());
                        // The tapped side-menu bundle supplies the title, name, photo and icon.
                        // Its sidemenu_key is then used to highlight that item in MainActivity's
                        // side menu.
                        List<Bundle> sideMenuItems = GroupBundles.getSideMenuItems(context);
                        String target = sideMenuItems.get(indice).getString("sidemenu_key");
                        Bundle paramBundle = sideMenuItems.get(indice);
                        Bundle bundle_def = new Bundle();
                        bundle_def.putString("title", paramBundle.getString("visual_name"));
                        bundle_def.putString("visual_name", paramBundle.getString("visual_name"));
                        bundle_def.putString("name", paramBundle.getString("name"));
                        // The source bundle's cat_ico value is stored under the key ico in the new
                        // bundle.
                        bundle_def.putInt("photo", paramBundle.getInt("photo"));
                        bundle_def.putInt("ico", paramBundle.getInt("cat_ico"));
                        bundle_def.putBoolean("is_root", false);
                        navigateTo(ScreenNavigator.homeSettings, bundle_def);
                        ((MainActivity) context).selectSideMenuItem(target);
                        AppPreferences.setScrollPosY(context, scrollView.getScrollY());
                    }
                }
            }

            @Override
            public void b() {

            }
        });
        fillCategoryChart();
	}
	/**
	 * Turns categoryGroups into one pie slice per list, valued at the list's size, with a
	 * hand-built legend entry of the same colour per slice. Example: sizes 12, 0 and 3 give slices
	 * valued 12, 0 and 3 in the first three colours.
	 */
	private void fillCategoryChart(){
        ArrayList<Integer> colores = new ArrayList<Integer>();
        colores.add(context.getResources().getColor(R.color.COLOR_GREENYBLUE));
        colores.add(context.getResources().getColor(R.color.COLOR_ORANGE));
        colores.add(context.getResources().getColor(R.color.COLOR_BLUE));
        colores.add(context.getResources().getColor(R.color.COLOR_RED));
        colores.add(context.getResources().getColor(R.color.COLOR_GRAY));
        colores.add(context.getResources().getColor(R.color.COLOR_DARK_ORANGE));
        // Six colours are listed. With more than six groups the method returns before setting any
        // data, so the chart stays styled but empty.
        if(categoryGroups.size() > colores.size()) return;
        ArrayList<Integer> usedColors = new ArrayList();
        ArrayList<d.a.a.a.c.f_2> pieLabels = new ArrayList<d.a.a.a.c.f_2>();
        ArrayList<m> pieEntries = new ArrayList<m>();
        String label = "";
        for (int i=0;i<categoryGroups.size();i++){
            int count = categoryGroups.get(i).size();
            // Label i follows the loader's query order. An index above 5 would keep the previous
            // label, but the colour check above rules that case out.
            if(i==0)
                label = context.getResources().getString(R.string.TXT_HOME_DISEASES_TITLE);
            else if(i==1)
                label = context.getResources().getString(R.string.TXT_HOME_INHERITED_TITLE);
            else if(i==2)
                label = context.getResources().getString(R.string.TXT_HOME_FINDINGS_TITLE);
            else if(i==3)
                label = context.getResources().getString(R.string.TXT_HOME_BLOODGROUP_TITLE);
            else if(i==4)
                label = context.getResources().getString(R.string.TXT_HOME_DRUGS_TITLE);
            else if(i ==5)
                label = context.getResources().getString(R.string.TXT_HOME_TRAITS_TITLE);
            // Slice values are counts cast to float. The slice text is empty, so the legend built
            // below carries the names.
            pieEntries.add(new m((float)count,""));
            usedColors.add(colores.get(i));
            // Each legend entry is built with its slice's colour, so legend and slices line up by
            // position.
            pieLabels.add(new d.a.a.a.c.f_2(label, e_2.c_2.DEFAULT, Float.NaN, Float.NaN, null, colores.get(i)));
        }
        d.a.a.a.d.l dataSet = new d.a.a.a.d.l(pieEntries,"");
        dataSet.u0(false);
        dataSet.D0(2f);
        dataSet.v0(new d.a.a.a.j.e_2(0f, 40f));
        dataSet.t0(usedColors);
        categoriesChart.getLegend().H(pieLabels);
        d.a.a.a.d.h<d.a.a.a.g.b.g_2> data = new d.a.a.a.d.k(dataSet);
        data.v(13f);
        data.u(Color.BLACK);
        data.w(FontCache.getMedium(context));
        categoriesChart.setData(data);
        categoriesChart.o(null);
        categoriesChart.f(1400, b_2.c_2.EaseOutBack);
        categoriesChart.invalidate();
    }

    /**
     * Follows the same flow as setUpCategoryChart for the age-of-onset pie; a tap opens
     * listByFirst filtered to one tier.
     */
    private void setUpAooChart() {
        ((AnimationDrawable) aooSpinner.getBackground()).stop();
        aooSpinner.setVisibility(View.INVISIBLE);
        aooChart.setVisibility(View.VISIBLE);
        ChartStyler.stylePieChartHole(context, aooChart);
        ChartStyler.stylePieChart(context, aooChart, new d_2() {
            @Override
            public void a(d.a.a.a.d.j e, c_2 h) {
                if(e != null){
                    if(!skipReload) {
                        skipReload = true;
                        int indice = (int) h.g();
                        String aoo = "";
                        Log.e("GENOMAPP", "indice=" + h.g());
                        // Indexes 0 to 5 map to the same tier strings used as labels in
                        // fillAooChart. Any other index leaves aoo empty, and the empty string is
                        // still sent.
                        if (indice == 0) aoo = context.getResources().getString(R.string.TXT_SUMMARY_AOO_VARIABLE);
                        else if (indice == 1) aoo = context.getResources().getString(R.string.TXT_SUMMARY_AOO_PRENATAL);
                        else if (indice == 2) aoo = context.getResources().getString(R.string.TXT_SUMMARY_AOO_NEONATAL);
                        else if (indice == 3) aoo = context.getResources().getString(R.string.TXT_SUMMARY_AOO_CHILDHOOD);
                        else if (indice == 4) aoo = context.getResources().getString(R.string.TXT_SUMMARY_AOO_ADOLESCENCE);
                        else if (indice == 5) aoo = context.getResources().getString(R.string.TXT_SUMMARY_AOO_ADULTHOOD);
                        // Every filter key is present, set to an empty string or -1, and only
                        // age_of_onset_tier carries a value. view_type is 3 here, while the
                        // chromosome, type, homozygous and pathogenicity taps use 4, 5, 6 and 7.
                        Bundle bundle_def = new Bundle();
                        bundle_def.putInt("view_type", 3);
                        bundle_def.putString("breadcrumb", context.getResources().getString(R.string.TXT_SEARCHCONDITION_AGEOFONSET));
                        bundle_def.putString("rsid", "");
                        bundle_def.putString("gene", "");
                        bundle_def.putString("age_of_onset_tier", aoo);
                        bundle_def.putString("significance", "");
                        bundle_def.putInt("chromosome", -1);
                        bundle_def.putString("gene_type", "");
                        bundle_def.putString("homozygous", "");
                        bundle_def.putString("pathogenicity", "");
                        navigateTo(ScreenNavigator.listByFirst, bundle_def);
                        AppPreferences.setScrollPosY(context, scrollView.getScrollY());
                    }
                }
            }

            @Override
            public void b() {
            }
        });
        fillAooChart();
    }
    /**
     * Builds the age-of-onset pie the same way as fillCategoryChart: one slice per tier, the same
     * six colours and the same guard.
     */
    private void fillAooChart(){
        ArrayList<Integer> colores = new ArrayList<Integer>();
        colores.add(context.getResources().getColor(R.color.COLOR_GREENYBLUE));
        colores.add(context.getResources().getColor(R.color.COLOR_ORANGE));
        colores.add(context.getResources().getColor(R.color.COLOR_BLUE));
        colores.add(context.getResources().getColor(R.color.COLOR_RED));
        colores.add(context.getResources().getColor(R.color.COLOR_GRAY));
        colores.add(context.getResources().getColor(R.color.COLOR_DARK_ORANGE));
        if(ageOfOnsetGroups.size() > colores.size()) return;
        ArrayList<Integer> usedColors = new ArrayList();
        ArrayList<d.a.a.a.c.f_2> pieLabels = new ArrayList<d.a.a.a.c.f_2>();
        ArrayList<m> pieEntries = new ArrayList<m>();
        String label = "";
        for (int i=0;i<ageOfOnsetGroups.size();i++){
            int count = ageOfOnsetGroups.get(i).size();
            if(i==0)//VARIABLE
                label = context.getResources().getString(R.string.TXT_SUMMARY_AOO_VARIABLE);
            else if(i==1)//PRENATAL
                label = context.getResources().getString(R.string.TXT_SUMMARY_AOO_PRENATAL);
            else if(i==2)//NEONATAL
                label = context.getResources().getString(R.string.TXT_SUMMARY_AOO_NEONATAL);
            else if(i==3)//CHILDHOOD
                label = context.getResources().getString(R.string.TXT_SUMMARY_AOO_CHILDHOOD);
            else if(i==4)//ADOLESCENCE
                label = context.getResources().getString(R.string.TXT_SUMMARY_AOO_ADOLESCENCE);
            else if(i ==5)//ADULT
                label = context.getResources().getString(R.string.TXT_SUMMARY_AOO_ADULTHOOD);
            pieEntries.add(new m((float)count,""));
            usedColors.add(colores.get(i));
            pieLabels.add(new d.a.a.a.c.f_2(label, e_2.c_2.DEFAULT, Float.NaN, Float.NaN, null, colores.get(i)));
        }
        d.a.a.a.d.l dataSet = new d.a.a.a.d.l(pieEntries,"");
        dataSet.u0(false);
        dataSet.D0(2f);
        dataSet.v0(new d.a.a.a.j.e_2(0f, 40f));
        // Only this pie attaches a ThousandsFormatter to its data set; the other charts set no
        // formatter here.
        dataSet.X(new ThousandsFormatter());
        dataSet.t0(usedColors);
        aooChart.getLegend().H(pieLabels);
        d.a.a.a.d.h<d.a.a.a.g.b.g_2> data = new d.a.a.a.d.k(dataSet);
        data.v(13f);
        data.u(Color.BLACK);
        data.w(FontCache.getMedium(context));
        aooChart.setData(data);
        aooChart.o(null);
        aooChart.f(1400, b_2.c_2.EaseOutBack);
        aooChart.invalidate();
    }

    /**
     * Draws the horizontal chromosome bar chart once chromoLoaded is true; a tapped bar opens
     * listBySecond filtered by chromosome number.
     */
    private void setUpChromoChart() {
        ((AnimationDrawable) chromoSpinner.getBackground()).stop();
        chromoSpinner.setVisibility(View.INVISIBLE);
        chromoChart.setVisibility(View.VISIBLE);
        ChartStyler.applyBaseChartStyle(chromoChart);
        ChartStyler.styleHorizontalBarChart(context, chromoChart, 1, new d_2() {
            @Override
            public void a(d.a.a.a.d.j e, c_2 h) {
                Log.e("GENOMAPP", "onValueSelected:"+e+","+h);
                if(e != null){
                    if(!skipReload) {
                        skipReload = true;
                        int indice = (int) h.g();
                        Log.e("GENOMAPP", "indice=" + chromoChart.getLowestVisibleX() + "," + chromoChart.getHighestVisibleX());

                        // Worked example, with bar positions 1 to 25 as set in fillChromoChart:
                        // index 25 sends chromosome 1, the "1" bucket; index 3 sends 23, the "X"
                        // bucket; index 1 sends 25, the "MT" bucket.
                        Bundle bundle_def = new Bundle();
                        bundle_def.putInt("view_type", 4);
                        bundle_def.putString("breadcrumb", context.getResources().getString(R.string.TXT_SEARCHCONDITION_CHROMOSOME));
                        bundle_def.putString("rsid", "");
                        bundle_def.putString("gene", "");
                        bundle_def.putString("age_of_onset_tier", "");
                        bundle_def.putString("significance", "");
                        // bars are added in reverse order, so the bar position maps back to the group number
                        bundle_def.putInt("chromosome", (25 - indice + 1));
                        bundle_def.putString("gene_type", "");
                        bundle_def.putString("homozygous", "");
                        bundle_def.putString("pathogenicity", "");
                        navigateTo(ScreenNavigator.listBySecond, bundle_def);
                        AppPreferences.setScrollPosY(context, scrollView.getScrollY());
                    }
                }
            }

            @Override
            public void b() {
            }
        });
        fillChromoChart();
    }
    /**
     * Adds one bar per chromosome bucket, valued at the bucket's size, at x positions 1 to 25 in
     * reverse bucket order.
     */
    private void fillChromoChart(){

        ArrayList<d.a.a.a.d.c_2> entries = new ArrayList<d.a.a.a.d.c_2>();
        for(int i = 0; i< chromosomeGroups.size(); i++) {
            // For i = 0 the bar at x 1 takes bucket 24 ("MT"); for i = 24 the bar at x 25 takes
            // bucket 0 ("1"). The tap handler's 25 - indice + 1 undoes this mapping.
            entries.add(new d.a.a.a.d.c_2((i+1), chromosomeGroups.get(chromosomeGroups.size()-(i+1)).size()));
        }
        d.a.a.a.d.b_2 dataSet = new d.a.a.a.d.b_2(entries, "");
        dataSet.u0(false);
        // Seven colours are passed for 25 bars; unlike the pie fills, this method makes no size
        // check against the colour count.
        ArrayList<Integer> colores = new ArrayList<Integer>();
        colores.add(context.getResources().getColor(R.color.COLOR_GREENYBLUE));
        colores.add(context.getResources().getColor(R.color.COLOR_ORANGE));
        colores.add(context.getResources().getColor(R.color.COLOR_BLUE));
        colores.add(context.getResources().getColor(R.color.COLOR_RED));
        colores.add(context.getResources().getColor(R.color.COLOR_GRAY));
        colores.add(context.getResources().getColor(R.color.COLOR_DARK_ORANGE));
        colores.add(context.getResources().getColor(R.color.COLOR_LIGHT_ORANGE));
        dataSet.t0(colores);
        a data = new a(dataSet);
        data.v(13f);
        data.u(Color.BLACK);
        data.w(FontCache.getMedium(context));
        data.y(0.9f);
        chromoChart.setData(data);
        chromoChart.f(1400, b_2.c_2.EaseOutBack);
        chromoChart.invalidate();
    }

    /**
     * Draws the gene-type pie from typeGroups and shares chromoLoaded with the chromosome chart; a
     * tap opens listBySecond filtered by gene type.
     */
    private void setUpTypeChart() {
        ((AnimationDrawable) typeSpinner.getBackground()).stop();
        typeSpinner.setVisibility(View.INVISIBLE);
        typeChart.setVisibility(View.VISIBLE);
        ChartStyler.stylePieChartHole(context, typeChart);
        ChartStyler.stylePieChart(context, typeChart, new d_2() {
            @Override
            public void a(d.a.a.a.d.j e, c_2 h) {
                if(e != null){
                    if(!skipReload) {
                        skipReload = true;
                        int indice = (int) h.g();
                        String type = "";
                        Log.e("GENOMAPP", "indice=" + h.g());
                        // These strings match both the labels in fillTypeChart and the case values
                        // ChromosomeTypeLoader used to fill typeGroups, so the filter sent equals
                        // the type that slice counted.
                        if (indice == 0) type = "protein-coding";
                        else if (indice == 1) type = "pseudo";
                        else if (indice == 2) type = "ncRNA";
                        else if (indice == 3) type = "scRNA";
                        else if (indice == 4) type = "snRNA";
                        else if (indice == 5) type = "snoRNA";
                        else if (indice == 6) type = "unknown";
                        Bundle bundle_def = new Bundle();
                        bundle_def.putInt("view_type", 5);
                        bundle_def.putString("breadcrumb", context.getResources().getString(R.string.TXT_SEARCHCONDITION_TYPE));
                        bundle_def.putString("rsid", "");
                        bundle_def.putString("gene", "");
                        bundle_def.putString("age_of_onset_tier", "");
                        bundle_def.putString("significance", "");
                        bundle_def.putInt("chromosome", -1);
                        bundle_def.putString("gene_type", type);
                        bundle_def.putString("homozygous", "");
                        bundle_def.putString("pathogenicity", "");
                        navigateTo(ScreenNavigator.listBySecond, bundle_def);
                        AppPreferences.setScrollPosY(context, scrollView.getScrollY());
                    }
                }
            }

            @Override
            public void b() {
            }
        });
        fillTypeChart();
    }
    /**
     * Seven colours for the seven type buckets; more buckets would make the method return with no
     * data set.
     */
    private void fillTypeChart(){
        ArrayList<Integer> colores = new ArrayList<Integer>();
        colores.add(context.getResources().getColor(R.color.COLOR_GREENYBLUE));
        colores.add(context.getResources().getColor(R.color.COLOR_ORANGE));
        colores.add(context.getResources().getColor(R.color.COLOR_BLUE));
        colores.add(context.getResources().getColor(R.color.COLOR_RED));
        colores.add(context.getResources().getColor(R.color.COLOR_GRAY));
        colores.add(context.getResources().getColor(R.color.COLOR_DARK_ORANGE));
        colores.add(context.getResources().getColor(R.color.COLOR_LIGHT_ORANGE));
        if(typeGroups.size() > colores.size()) return;
        ArrayList<Integer> usedColors = new ArrayList();
        ArrayList<d.a.a.a.c.f_2> pieLabels = new ArrayList<d.a.a.a.c.f_2>();
        ArrayList<m> pieEntries = new ArrayList<m>();
        String label = "";
        for (int i=0;i<typeGroups.size();i++){
            int count = typeGroups.get(i).size();
            if(i==0)//PROTEIN-CODING
                label = "protein-coding";
            else if(i==1)//PSEUDO
                label = "pseudo";
            else if(i==2)//NCRNA
                label = "ncRNA";
            else if(i==3)//SCRNA
                label = "scRNA";
            else if(i==4)//SNRNA
                label = "snRNA";
            else if(i ==5)//SNORNA
                label = "snoRNA";
            else if(i ==6)//UNKNOWN
                label = "unknown";
            pieEntries.add(new m((float)count,""));
            usedColors.add(colores.get(i));
            pieLabels.add(new d.a.a.a.c.f_2(label, e_2.c_2.DEFAULT, Float.NaN, Float.NaN, null, colores.get(i)));
        }
        d.a.a.a.d.l dataSet = new d.a.a.a.d.l(pieEntries,"");
        dataSet.u0(false);
        dataSet.D0(2f);
        dataSet.v0(new d.a.a.a.j.e_2(0f, 40f));
        dataSet.t0(usedColors);
        typeChart.getLegend().H(pieLabels);
        d.a.a.a.d.h<d.a.a.a.g.b.g_2> data = new d.a.a.a.d.k(dataSet);
        data.v(13f);
        data.u(Color.BLACK);
        data.w(FontCache.getMedium(context));
        typeChart.setData(data);
        typeChart.o(null);
        typeChart.f(1400, b_2.c_2.EaseOutBack);
        typeChart.invalidate();
    }

    /**
     * Draws the homozygous pie from homozygousGroups; a tap opens listByThird with the matching
     * genotype text.
     */
    private void setUpHomoChart() {
        ((AnimationDrawable) homoSpinner.getBackground()).stop();
        homoSpinner.setVisibility(View.INVISIBLE);
        homoChart.setVisibility(View.VISIBLE);
        ChartStyler.stylePieChartHole(context, homoChart);
        ChartStyler.stylePieChart(context, homoChart, new d_2() {
            @Override
            public void a(d.a.a.a.d.j e, c_2 h) {
                if(e != null){
                    if(!skipReload) {
                        skipReload = true;
                        int indice = (int) h.g();
                        String homozygous = "";
                        Log.e("GENOMAPP", "indice=" + h.g());
                        // Indexes 0, 1 and 2 follow HomozygousLoader's "00", "01", "11" query
                        // order. The string sent is the same resource text used as that slice's
                        // label.
                        if (indice == 0) homozygous = context.getResources().getString(R.string.TXT_SUMMARY_HOMOZYGOUS00);//00
                        else if (indice == 1) homozygous = context.getResources().getString(R.string.TXT_SUMMARY_HOMOZYGOUS01);//01
                        else if (indice == 2) homozygous = context.getResources().getString(R.string.TXT_SUMMARY_HOMOZYGOUS11);//11
                        Bundle bundle_def = new Bundle();
                        bundle_def.putInt("view_type", 6);
                        bundle_def.putString("breadcrumb", context.getResources().getString(R.string.TXT_SEARCHCONDITION_HOMOZYGOUS));
                        bundle_def.putString("rsid", "");
                        bundle_def.putString("gene", "");
                        bundle_def.putString("age_of_onset_tier", "");
                        bundle_def.putString("significance", "");
                        bundle_def.putInt("chromosome", -1);
                        bundle_def.putString("gene_type", "");
                        bundle_def.putString("homozygous", homozygous);
                        bundle_def.putString("pathogenicity", "");
                        navigateTo(ScreenNavigator.listByThird, bundle_def);
                        AppPreferences.setScrollPosY(context, scrollView.getScrollY());
                    }
                }
            }

            @Override
            public void b() {
            }
        });
        fillHomoChart();
    }
    /**
     * Three colours match the three lists HomozygousLoader adds; the loop and legend work as in
     * fillCategoryChart.
     */
    private void fillHomoChart(){
        ArrayList<Integer> colores = new ArrayList<Integer>();
        colores.add(context.getResources().getColor(R.color.COLOR_GREENYBLUE)); //00
        colores.add(context.getResources().getColor(R.color.COLOR_ORANGE)); //01
        colores.add(context.getResources().getColor(R.color.COLOR_BLUE)); //11
        if(homozygousGroups.size() > colores.size()) return;
        ArrayList<Integer> usedColors = new ArrayList();
        ArrayList<d.a.a.a.c.f_2> pieLabels = new ArrayList<d.a.a.a.c.f_2>();
        ArrayList<m> pieEntries = new ArrayList<m>();
        String label = "";
        for (int i=0;i<homozygousGroups.size();i++){
            int count = homozygousGroups.get(i).size();
            if(i==0)//00
                label = context.getResources().getString(R.string.TXT_SUMMARY_HOMOZYGOUS00);
            else if(i==1)//01
                label = context.getResources().getString(R.string.TXT_SUMMARY_HOMOZYGOUS01);
            else if(i==2)//11
                label = context.getResources().getString(R.string.TXT_SUMMARY_HOMOZYGOUS11);
            pieEntries.add(new m((float)count,""));
            usedColors.add(colores.get(i));
            pieLabels.add(new d.a.a.a.c.f_2(label, e_2.c_2.DEFAULT, Float.NaN, Float.NaN, null, colores.get(i)));
        }
        d.a.a.a.d.l dataSet = new d.a.a.a.d.l(pieEntries,"");
        dataSet.u0(false);
        dataSet.D0(2f);
        dataSet.v0(new d.a.a.a.j.e_2(0f, 40f));
        dataSet.t0(usedColors);
        homoChart.getLegend().H(pieLabels);
        d.a.a.a.d.h<d.a.a.a.g.b.g_2> data = new d.a.a.a.d.k(dataSet);
        data.v(13f);
        data.u(Color.BLACK);
        data.w(FontCache.getMedium(context));
        homoChart.setData(data);
        homoChart.o(null);
        homoChart.f(1400, b_2.c_2.EaseOutBack);
        homoChart.invalidate();
    }

    /**
     * Draws the pathogenicity bar chart from pathogenicityGroups. A tapped bar opens listByThird
     * filtered by the significance text the database returns for that bar's code.
     */
    private void setUpPathoChart() {
        ((AnimationDrawable) pathoSpinner.getBackground()).stop();
        pathoSpinner.setVisibility(View.INVISIBLE);
        pathoChart.setVisibility(View.VISIBLE);
        ChartStyler.applyBaseChartStyle(pathoChart);
        ChartStyler.styleHorizontalBarChart(context, pathoChart, 5, new d_2() {
            @Override
            public void a(d.a.a.a.d.j e, c_2 h) {
                Log.e("GENOMAPP", "onValueSelected:"+e+","+h);
                if(e != null){
                    if(!skipReload) {
                        skipReload = true;
                        int indice = (int) h.g();
                        String pathogenicity = "";
                        Log.e("GENOMAPP", "indice=" + chromoChart.getLowestVisibleX() + "," + chromoChart.getHighestVisibleX());
                        // Bar positions run 0 to 10 in reverse loader order. So index 10 maps to
                        // code 20, which PathogenicityLoader queried first, and index 0 maps to
                        // code 39, queried last. An index outside 0 to 10 leaves pathogenicity
                        // empty.
                        if (indice == 10) pathogenicity = GenomeDatabase.getInstance(context).getSignificanceText(20);
                        else if (indice == 9) pathogenicity = GenomeDatabase.getInstance(context).getSignificanceText(2);
                        else if (indice == 8) pathogenicity = GenomeDatabase.getInstance(context).getSignificanceText(32);
                        else if (indice == 7) pathogenicity = GenomeDatabase.getInstance(context).getSignificanceText(3);
                        else if (indice == 6) pathogenicity = GenomeDatabase.getInstance(context).getSignificanceText(37);
                        else if (indice == 5) pathogenicity = GenomeDatabase.getInstance(context).getSignificanceText(4);
                        else if (indice == 4) pathogenicity = GenomeDatabase.getInstance(context).getSignificanceText(36);
                        else if (indice == 3) pathogenicity = GenomeDatabase.getInstance(context).getSignificanceText(5);
                        else if (indice == 2) pathogenicity = GenomeDatabase.getInstance(context).getSignificanceText(6);
                        else if (indice == 1) pathogenicity = GenomeDatabase.getInstance(context).getSignificanceText(15);
                        else if (indice == 0) pathogenicity = GenomeDatabase.getInstance(context).getSignificanceText(39);
                        Bundle bundle_def = new Bundle();
                        bundle_def.putInt("view_type", 7);
                        bundle_def.putString("breadcrumb", context.getResources().getString(R.string.TXT_SEARCHCONDITION_PATHOGENICITY));
                        bundle_def.putString("rsid", "");
                        bundle_def.putString("gene", "");
                        bundle_def.putString("age_of_onset_tier", "");
                        bundle_def.putString("significance", "");
                        bundle_def.putInt("chromosome", -1);
                        bundle_def.putString("gene_type", "");
                        bundle_def.putString("homozygous", "");
                        bundle_def.putString("pathogenicity", pathogenicity);
                        navigateTo(ScreenNavigator.listByThird, bundle_def);
                        AppPreferences.setScrollPosY(context, scrollView.getScrollY());
                    }
                }
            }

            @Override
            public void b() {
            }
        });
        fillPathoChart();
    }
    /**
     * Adds one bar per significance list at x positions 0 to 10, unlike the chromosome chart,
     * which starts at 1.
     */
    private void fillPathoChart(){
        // entries are added in reverse order of the loaded groups
        ArrayList<d.a.a.a.d.c_2> entries = new ArrayList<>();
        for(int i = 0; i< pathogenicityGroups.size(); i++) {
            // With eleven lists, i = 0 puts list 10 (code 39) at x 0 and i = 10 puts list 0 (code
            // 20) at x 10; each value is the list size as a float.
            entries.add(new d.a.a.a.d.c_2((i), (float)pathogenicityGroups.get(pathogenicityGroups.size()-(i+1)).size()));
        }
        d.a.a.a.d.b_2 dataSet = new d.a.a.a.d.b_2(entries, "");
        dataSet.u0(false);
        ArrayList<Integer> colores = new ArrayList<>();
        colores.add(context.getResources().getColor(R.color.COLOR_GREENYBLUE));
        colores.add(context.getResources().getColor(R.color.COLOR_ORANGE));
        colores.add(context.getResources().getColor(R.color.COLOR_BLUE));
        colores.add(context.getResources().getColor(R.color.COLOR_RED));
        colores.add(context.getResources().getColor(R.color.COLOR_GRAY));
        colores.add(context.getResources().getColor(R.color.COLOR_DARK_ORANGE));
        colores.add(context.getResources().getColor(R.color.COLOR_LIGHT_ORANGE));
        colores.add(context.getResources().getColor(R.color.COLOR_NEWBLUE));
        colores.add(context.getResources().getColor(R.color.COLOR_NEWORANGE));
        colores.add(context.getResources().getColor(R.color.COLOR_PALEBLUE));
        colores.add(context.getResources().getColor(R.color.COLOR_PALEGREEN));
        dataSet.t0(colores);
        // The eleven colours match the eleven lists. This check comes after the colours are set on
        // the data set, and with more lists the method returns before any data reaches pathoChart.
        if(pathogenicityGroups.size() > colores.size()) return;
        a data = new a(dataSet);
        data.t(false);
        data.v(13f);
        data.u(Color.BLACK);
        data.w(FontCache.getMedium(context));
        data.y(0.9f);
        pathoChart.setData(data);
        pathoChart.f(1400, b_2.c_2.EaseOutBack);
        pathoChart.invalidate();
    }

    /**
     * Queries the six category groups off the main thread, then on the main thread marks them
     * loaded and draws the category pie.
     */
    private class CategoryLoader extends AsyncTask<Void, Float, Boolean> {
        @Override
        protected void onPreExecute() {
        }
        @Override
        protected Boolean doInBackground(Void... params) {
            // The field is replaced before the queries run, so until doInBackground returns it
            // points at a partly filled list; readers wait for categoryLoaded.
            categoryGroups = new ArrayList<>();
            // Each call passes a comma-separated list of quoted group ids. In order, the six calls
            // give the lists that fillCategoryChart labels diseases, inherited, findings, blood
            // group, drugs and traits.
            categoryGroups.add(GenomeDatabase.getInstance(context).getTraitsByGroup("\"1\",\"2\",\"3\",\"4\",\"5\""));
            categoryGroups.add(GenomeDatabase.getInstance(context).getTraitsByGroup("\"201\",\"202\",\"203\",\"204\",\"205\",\"206\",\"207\",\"208\",\"209\",\"210\",\"211\""));
            categoryGroups.add(GenomeDatabase.getInstance(context).getTraitsByGroup("\"101\",\"102\",\"103\",\"104\""));
            categoryGroups.add(GenomeDatabase.getInstance(context).getTraitsByGroup("\"601\",\"602\",\"603\",\"604\""));
            categoryGroups.add(GenomeDatabase.getInstance(context).getTraitsByGroup("\"501\""));
            categoryGroups.add(GenomeDatabase.getInstance(context).getTraitsByGroup("\"401\""));
            return true;
        }
        @Override
        protected void onProgressUpdate(Float... values) {
        }
        /**
         * Runs on the main thread after doInBackground. Setting categoryLoaded here and drawing
         * straight after keeps the flag and the chart in step with H0's checks.
         */
        @Override
        protected void onPostExecute(final Boolean success) {
            for(int i=0; i< categoryGroups.size(); i++){
                Log.e("GENOMAPP", "CATEGORY " +categoryGroups.get(i).size());
            }
            categoryLoaded = true;
            setUpCategoryChart();
        }
        @Override
        protected void onCancelled() {
        }
    }

    /**
     * Counts traits per age-of-onset tier within the groups from GroupManager; several raw age
     * strings can fall into one tier.
     */
    private class AgeOfOnsetLoader extends AsyncTask<Void, Float, Boolean> {
        @Override
        protected void onPreExecute() {
        }
        @Override
        protected Boolean doInBackground(Void... params) {
            ageOfOnsetGroups = new ArrayList<>();
            // This group id string limits every search in this loader, as it does in the
            // pathogenicity, chromosome and homozygous loaders; CategoryLoader does not use it.
            final String groups = GroupManager.getGroupIds(context);
            // Tier 0 merges "All ages" and "Variable". Tier 2 merges three neonatal and infancy
            // strings, tier 4 two adolescence strings and tier 5 two adult strings, while tiers 1
            // and 3 take one string each.
            String[] age_array = {"All ages", "Variable"};
            List<Bundle> bundles = new ArrayList(GenomeDatabase.getInstance(context).searchTraitsByAge(age_array, groups));
            ageOfOnsetGroups.add(bundles);
            String[] age_array_pre = {"Antenatal"};
            ageOfOnsetGroups.add(GenomeDatabase.getInstance(context).searchTraitsByAge(age_array_pre, groups));
            String[] age_array_neo = {"Neonatal", "Neonatal/infancy", "Infancy"};
            List<Bundle> bundle2 = new ArrayList(GenomeDatabase.getInstance(context).searchTraitsByAge(age_array_neo, groups));
            ageOfOnsetGroups.add(bundle2);
            String[] age_array_child = {"Childhood"};
            ageOfOnsetGroups.add(GenomeDatabase.getInstance(context).searchTraitsByAge(age_array_child, groups));
            String[] age_array_adoles = {"Adolescent", "Adolescence / Young adulthood"};
            List<Bundle> bundle3 = new ArrayList(GenomeDatabase.getInstance(context).searchTraitsByAge(age_array_adoles, groups));
            ageOfOnsetGroups.add(bundle3);
            String[] age_array_adult = {"Adult", "Adulthood"};
            List<Bundle> bundle4 = new ArrayList(GenomeDatabase.getInstance(context).searchTraitsByAge(age_array_adult, groups));
            ageOfOnsetGroups.add(bundle4);
            return true;
        }
        @Override
        protected void onProgressUpdate(Float... values) {
        }
        @Override
        protected void onPostExecute(final Boolean success) {
            for(int i=0; i< ageOfOnsetGroups.size(); i++){
                Log.e("GENOMAPP", "AGEOFONSET " +ageOfOnsetGroups.get(i).size());
            }
            aooLoaded = true;
            setUpAooChart();
        }
        @Override
        protected void onCancelled() {
        }
    }

    /**
     * Queries one list per significance code in a fixed order of eleven codes, which
     * fillPathoChart reverses and the tap handler in setUpPathoChart inverts.
     */
    private class PathogenicityLoader extends AsyncTask<Void, Float, Boolean> {
        @Override
        protected void onPreExecute() {
        }
        @Override
        protected Boolean doInBackground(Void... params) {
            final String groups = GroupManager.getGroupIds(context);
            pathogenicityGroups = new ArrayList<>();
            //REVERSED IN CHART
            pathogenicityGroups.add(GenomeDatabase.getInstance(context).getRsidsWithRiskAllele(20, groups));
            pathogenicityGroups.add(GenomeDatabase.getInstance(context).getRsidsWithRiskAllele(2, groups));
            pathogenicityGroups.add(GenomeDatabase.getInstance(context).getRsidsWithRiskAllele(32, groups));
            pathogenicityGroups.add(GenomeDatabase.getInstance(context).getRsidsWithRiskAllele(3, groups));
            pathogenicityGroups.add(GenomeDatabase.getInstance(context).getRsidsWithRiskAllele(37, groups));
            pathogenicityGroups.add(GenomeDatabase.getInstance(context).getRsidsWithRiskAllele(4, groups));
            pathogenicityGroups.add(GenomeDatabase.getInstance(context).getRsidsWithRiskAllele(36, groups));
            pathogenicityGroups.add(GenomeDatabase.getInstance(context).getRsidsWithRiskAllele(5, groups));
            pathogenicityGroups.add(GenomeDatabase.getInstance(context).getRsidsWithRiskAllele(6, groups));
            pathogenicityGroups.add(GenomeDatabase.getInstance(context).getRsidsWithRiskAllele(15, groups));
            pathogenicityGroups.add(GenomeDatabase.getInstance(context).getRsidsWithRiskAllele(39, groups));
            return true;
        }
        @Override
        protected void onProgressUpdate(Float... values) {
        }
        @Override
        protected void onPostExecute(final Boolean success) {
            for(int i=0; i< pathogenicityGroups.size(); i++){
                Log.e("GENOMAPP", "PATHOGENIC " +pathogenicityGroups.get(i).size());
            }
            pathoLoaded = true;
            setUpPathoChart();
        }

        @Override
        protected void onCancelled() {
        }
    }

    /**
     * Fetches the genes for the groups from GroupManager and files each gene into a chromosome
     * bucket and a gene-type bucket in a single pass, so both charts come from the same query.
     */
    private class ChromosomeTypeLoader extends AsyncTask<Void, Float, Boolean> {
        @Override
        protected void onPreExecute() {
        }
        @Override
        protected Boolean doInBackground(Void... params) {
            // 1-22, X, Y and MT
            chromosomeGroups = new ArrayList<>();
            // The 25 synchronized lists are created up front, so every chromosome gets a bar even
            // with no genes; position 22 is "X", 23 is "Y" and 24 is "MT".
            chromosomeGroups.add(Collections.synchronizedList(new ArrayList<Bundle>()));
            chromosomeGroups.add(Collections.synchronizedList(new ArrayList<Bundle>()));
            chromosomeGroups.add(Collections.synchronizedList(new ArrayList<Bundle>()));
            chromosomeGroups.add(Collections.synchronizedList(new ArrayList<Bundle>()));
            chromosomeGroups.add(Collections.synchronizedList(new ArrayList<Bundle>()));
            chromosomeGroups.add(Collections.synchronizedList(new ArrayList<Bundle>()));
            chromosomeGroups.add(Collections.synchronizedList(new ArrayList<Bundle>()));
            chromosomeGroups.add(Collections.synchronizedList(new ArrayList<Bundle>()));
            chromosomeGroups.add(Collections.synchronizedList(new ArrayList<Bundle>()));
            chromosomeGroups.add(Collections.synchronizedList(new ArrayList<Bundle>()));
            chromosomeGroups.add(Collections.synchronizedList(new ArrayList<Bundle>()));
            chromosomeGroups.add(Collections.synchronizedList(new ArrayList<Bundle>()));
            chromosomeGroups.add(Collections.synchronizedList(new ArrayList<Bundle>()));
            chromosomeGroups.add(Collections.synchronizedList(new ArrayList<Bundle>()));
            chromosomeGroups.add(Collections.synchronizedList(new ArrayList<Bundle>()));
            chromosomeGroups.add(Collections.synchronizedList(new ArrayList<Bundle>()));
            chromosomeGroups.add(Collections.synchronizedList(new ArrayList<Bundle>()));
            chromosomeGroups.add(Collections.synchronizedList(new ArrayList<Bundle>()));
            chromosomeGroups.add(Collections.synchronizedList(new ArrayList<Bundle>()));
            chromosomeGroups.add(Collections.synchronizedList(new ArrayList<Bundle>()));
            chromosomeGroups.add(Collections.synchronizedList(new ArrayList<Bundle>()));
            chromosomeGroups.add(Collections.synchronizedList(new ArrayList<Bundle>()));
            chromosomeGroups.add(Collections.synchronizedList(new ArrayList<Bundle>()));
            chromosomeGroups.add(Collections.synchronizedList(new ArrayList<Bundle>()));
            chromosomeGroups.add(Collections.synchronizedList(new ArrayList<Bundle>()));
            // Seven type buckets, in the order the type switch below uses.
            typeGroups = new ArrayList<>();
            typeGroups.add(Collections.synchronizedList(new ArrayList<Bundle>()));
            typeGroups.add(Collections.synchronizedList(new ArrayList<Bundle>()));
            typeGroups.add(Collections.synchronizedList(new ArrayList<Bundle>()));
            typeGroups.add(Collections.synchronizedList(new ArrayList<Bundle>()));
            typeGroups.add(Collections.synchronizedList(new ArrayList<Bundle>()));
            typeGroups.add(Collections.synchronizedList(new ArrayList<Bundle>()));
            typeGroups.add(Collections.synchronizedList(new ArrayList<Bundle>()));
            final String groups = GroupManager.getGroupIds(context);
            List<Bundle> selected_items = GenomeDatabase.getInstance(context).getGenesForGroups(groups);
            // Sorting first means every bucket holds its genes in case-insensitive name order,
            // because genes are appended in this order.
            sortByName(selected_items);
            for(int i=0; i<selected_items.size(); i++){
                Bundle paramBundle = selected_items.get(i);
                int gene_id = paramBundle.getInt("id");
                // One getGeneInfo call per gene supplies the "chromo" and "type" strings. The
                // bundle added to the buckets is the list entry, not gene_found.
                Bundle gene_found = GenomeDatabase.getInstance(context).getGeneInfo(gene_id);
                List<Bundle> target_group = null;
                // Any chromosome string outside the 25 cases leaves target_group null, so that
                // gene is counted in no bar.
                switch(gene_found.getString("chromo")){
                    case "1": target_group=chromosomeGroups.get(0);break;
                    case "2": target_group=chromosomeGroups.get(1);break;
                    case "3": target_group=chromosomeGroups.get(2);break;
                    case "4": target_group=chromosomeGroups.get(3);break;
                    case "5": target_group=chromosomeGroups.get(4);break;
                    case "6": target_group=chromosomeGroups.get(5);break;
                    case "7": target_group=chromosomeGroups.get(6);break;
                    case "8": target_group=chromosomeGroups.get(7);break;
                    case "9": target_group=chromosomeGroups.get(8);break;
                    case "10": target_group=chromosomeGroups.get(9);break;
                    case "11": target_group=chromosomeGroups.get(10);break;
                    case "12": target_group=chromosomeGroups.get(11);break;
                    case "13": target_group=chromosomeGroups.get(12);break;
                    case "14": target_group=chromosomeGroups.get(13);break;
                    case "15": target_group=chromosomeGroups.get(14);break;
                    case "16": target_group=chromosomeGroups.get(15);break;
                    case "17": target_group=chromosomeGroups.get(16);break;
                    case "18": target_group=chromosomeGroups.get(17);break;
                    case "19": target_group=chromosomeGroups.get(18);break;
                    case "20": target_group=chromosomeGroups.get(19);break;
                    case "21": target_group=chromosomeGroups.get(20);break;
                    case "22": target_group=chromosomeGroups.get(21);break;
                    case "X": target_group=chromosomeGroups.get(22);break;
                    case "Y": target_group=chromosomeGroups.get(23);break;
                    case "MT": target_group=chromosomeGroups.get(24);break;
                }
                if(target_group != null) target_group.add(paramBundle);
                List<Bundle> type_group = null;
                // Likewise, a type outside the seven cases is left out of the type pie, though the
                // same gene may still count in a chromosome bar.
                switch(gene_found.getString("type")){
                    case "protein-coding": type_group=typeGroups.get(0);break;
                    case "pseudo": type_group=typeGroups.get(1);break;
                    case "ncRNA": type_group=typeGroups.get(2);break;
                    case "scRNA": type_group=typeGroups.get(3);break;
                    case "snRNA": type_group=typeGroups.get(4);break;
                    case "snoRNA": type_group=typeGroups.get(5);break;
                    case "unknown": type_group=typeGroups.get(6);break;
                }
                if(type_group != null) type_group.add(paramBundle);
            }
            return true;
        }
        @Override
        protected void onProgressUpdate(Float... values) {
        }
        /**
         * Logs the bucket sizes, sets the one flag both charts share, then draws the chromosome
         * bars and the type pie.
         */
        @Override
        protected void onPostExecute(final Boolean success) {
            for (int i = 0; i< chromosomeGroups.size(); i++) {
                Log.e("GENOMAPP", "CHROMOSOME " +i+" > "+ chromosomeGroups.get(i).size());
            }
            for (int i = 0; i< typeGroups.size(); i++) {
                Log.e("GENOMAPP", "TYPE " +typeGroups.get(i).size());
            }
            chromoLoaded = true;
            setUpChromoChart();
            setUpTypeChart();
        }
        @Override
        protected void onCancelled() {
        }
    }

    /**
     * Queries the rsid lists for the reference-match codes "00", "01" and "11" within the groups
     * from GroupManager, then draws the homozygous pie when done.
     */
    private class HomozygousLoader extends AsyncTask<Void, Float, Boolean> {
        @Override
        protected void onPreExecute() {
        }
        @Override
        protected Boolean doInBackground(Void... params) {
            final String groups = GroupManager.getGroupIds(context);
            homozygousGroups = new ArrayList<>();
            homozygousGroups.add(GenomeDatabase.getInstance(context).getRsidsByRefMatch("00", groups));
            homozygousGroups.add(GenomeDatabase.getInstance(context).getRsidsByRefMatch("01", groups));
            homozygousGroups.add(GenomeDatabase.getInstance(context).getRsidsByRefMatch("11", groups));
            return true;
        }
        @Override
        protected void onProgressUpdate(Float... values) {
        }
        @Override
        protected void onPostExecute(final Boolean success) {
            for (int i = 0; i< homozygousGroups.size(); i++) {
                Log.e("GENOMAPP", "HOMOZYGOUS " +homozygousGroups.get(i).size());
            }
            homoLoaded = true;
            setUpHomoChart();
        }
        @Override
        protected void onCancelled() {
        }
    }
}
