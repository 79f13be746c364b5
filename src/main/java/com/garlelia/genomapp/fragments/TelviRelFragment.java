/*
 * Shows a detail screen for one gene, looked up by the "gene_id" in savedData. It builds a title
 * with synonyms, a collapsible description, one link per refseq that opens an NCBI search, and a
 * technical-info section drawn by DetailRows. It also navigates to conditions, help and search
 * screens. onCreateView loads geneData from GenomeDatabase, binds the views to fields and only
 * then calls populateDescriptionAndLinks and populateTechInfo, which read those fields. Collapsing
 * works in three steps: the text is measured once after layout in adjustDescriptionHeight, then
 * clamped, and toggleDescription swaps it between full and clamped height.
 */
package com.garlelia.genomapp.fragments;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.garlelia.genomapp.R;
import com.garlelia.genomapp.auxiliary.FontCache;
import com.garlelia.genomapp.auxiliary.NetworkUtils;
import com.garlelia.genomapp.backend.AnalyticsTracker;
import com.garlelia.genomapp.backend.GenomeDatabase;
import com.garlelia.genomapp.data.ScreenNavigator;
import com.garlelia.genomapp.ui.activities.MainActivity;
import com.garlelia.genomapp.ui.widgets.DetailRows;

import java.util.ArrayList;
import java.util.List;

public class TelviRelFragment extends BaseFragment {


	/**
	 * Gene record loaded in onCreateView; the keys read are "name", "synonyms", "description",
	 * "type", "chromo" and "position".
	 */
	Bundle geneData;

	private int geneId;
	private String geneName;

	private TextView descriptionTitle, descriptionView;
	private View fadeView1, fadeView2, fadeView3;
	private TextView readAllText;
	private ImageView readAllIcon;
	private RelativeLayout readAllBlock;
	/**
	 * Natural height of the description text, taken before any clamping, so toggleDescription can
	 * restore it when expanding.
	 */
	private int descriptionFullHeight;
	/**
	 * Guards adjustDescriptionHeight so that only the first layout pass after
	 * populateDescriptionAndLinks measures and clamps.
	 */
	private boolean descriptionMeasured;
	private LinearLayout linksBlock;
	private LinearLayout techInfoBlock;

	//****
	//Util Methods
	//****

	private Bundle buildSectionBundle(String sectionId, boolean isLinkable, String[] types, String[] fields, String[] values) {

		// Packs three parallel arrays into a Bundle as string lists under "types", "fields" and
		// "values", with the section title and linkable flag. The length of types drives the loop,
		// so fields and values must be at least as long or an ArrayIndexOutOfBoundsException is
		// thrown.
		Bundle sectionData = new Bundle();
		sectionData.putString("section",sectionId);
		sectionData.putBoolean("linkable",isLinkable);

		ArrayList<String> typeList = new ArrayList<>();
		ArrayList<String> fieldList = new ArrayList<>();
		ArrayList<String> valueList = new ArrayList<>();

		for(int i=0;i<types.length;i++) {

			String type = types[i];
			String field = fields[i];
			String value = values[i];
			typeList.add(type);
			fieldList.add(field);
			valueList.add(value);

		}

		sectionData.putStringArrayList("types",typeList);
		sectionData.putStringArrayList("fields",fieldList);
		sectionData.putStringArrayList("values",valueList);

		return sectionData;

	}

	//****
	//Callbacks
	//****

	private void onReadAllClick(View view) {

		toggleDescription();

	}

	private void onConditionsClick(View view) {

		// Logs the analytics event before navigating to the conditions list.
		AnalyticsTracker.getInstance(activity).logStringEvent("Interactions", "Action", "Conditions");

		// Only the gene filter carries a value here; the other filters are empty strings and
		// chromosome is -1.
		Bundle settings = new Bundle();
		settings.putInt("view_type",2);
		settings.putString("breadcrumb",activity.getResources().getString(R.string.TXT_SEARCHCONDITION_GENE));
		settings.putString("rsid","");
		settings.putString("gene",geneName);

		settings.putString("age_of_onset_tier","");
		settings.putString("significance","");
		settings.putInt("chromosome",-1);
		settings.putString("gene_type","");
		settings.putString("homozygous","");
		settings.putString("pathogenicity","");

		navigateTo(ScreenNavigator.listByFirst,settings);

	}

	//****
	//Screen Population
	//****

	private void adjustDescriptionHeight() {

		// The global-layout listener can fire on every layout pass, including those caused by the
		// setHeight calls below, so later passes must not re-measure an already clamped view.
		if(descriptionMeasured) return;

		// Read before any setHeight, so this is the height the full text needs.
		descriptionFullHeight = descriptionView.getMeasuredHeight();

		// If the text measures 600px and the max dimension resolves to 300px, the view is clamped
		// to 300 and the fades and read-all block appear. A text of 200px stays at full size with
		// them hidden.
		if(descriptionFullHeight>((int)activity.getResources().getDimension(R.dimen.BLOCKDESCRIPTION_MAXHEIGHT))) {
			descriptionView.setHeight((int) activity.getResources().getDimension(R.dimen.BLOCKDESCRIPTION_MAXHEIGHT));
			descriptionView.setVisibility(View.VISIBLE);
			fadeView1.setVisibility(View.VISIBLE);
			fadeView2.setVisibility(View.VISIBLE);
			fadeView3.setVisibility(View.VISIBLE);
			readAllBlock.setVisibility(View.VISIBLE);
		} else {
			descriptionView.setVisibility(View.VISIBLE);
			fadeView1.setVisibility(View.GONE);
			fadeView2.setVisibility(View.GONE);
			fadeView3.setVisibility(View.GONE);
			readAllBlock.setVisibility(View.GONE);
		}

		descriptionMeasured = true;

	}

	public void toggleDescription() {

		// The selected state of readAllText serves as the expanded flag: unselected means
		// collapsed, so this click expands.
		if(!readAllText.isSelected()) {
			readAllText.setSelected(true);
			readAllText.setText(activity.getResources().getString(R.string.TXT_DETAIL_LESS));
			readAllIcon.setImageResource(R.drawable.newgen_grey_arrow_less);
			// The read-all block is only visible after adjustDescriptionHeight clamped the text,
			// so descriptionFullHeight is already set here.
			descriptionView.setHeight(descriptionFullHeight);
			fadeView1.setVisibility(View.GONE);
			fadeView2.setVisibility(View.GONE);
			fadeView3.setVisibility(View.GONE);
		} else {
			readAllText.setSelected(false);
			readAllText.setText(activity.getResources().getString(R.string.TXT_DETAIL_MORE));
			readAllIcon.setImageResource(R.drawable.newgen_grey_arrow);
			descriptionView.setHeight((int)activity.getResources().getDimension(R.dimen.BLOCKDESCRIPTION_MAXHEIGHT));
			fadeView1.setVisibility(View.VISIBLE);
			fadeView2.setVisibility(View.VISIBLE);
			fadeView3.setVisibility(View.VISIBLE);
		}

	}

	private void openNcbiGene(String searchCode, View linkView) {

		// Without a network, a toast is shown and no browser is started.
		if(!NetworkUtils.isNetworkAvailable(getActivity())) {
			Toast.makeText(getActivity().getApplicationContext(), getActivity().getResources().getString(R.string.TXT_NETWORK_ERROR), Toast.LENGTH_LONG).show();
			return;
		}

		try {
			// The refseq text is used as the search term of the NCBI gene query.
			Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.ncbi.nlm.nih.gov/gene/?term="+searchCode));
			startActivity(webIntent);
		} catch (ActivityNotFoundException ex) {
			Toast.makeText(getActivity().getApplicationContext(), getActivity().getResources().getString(R.string.TXT_WEB_ERROR), Toast.LENGTH_LONG).show();
		}

	}

	public void populateDescriptionAndLinks() {

		descriptionTitle.setText(activity.getResources().getString(R.string.TXT_DETAIL_DESCRIPTION));
		readAllText.setText(activity.getResources().getString(R.string.TXT_DETAIL_MORE));
		readAllIcon.setImageResource(R.drawable.newgen_grey_arrow);
		readAllIcon.setSelected(false);
		// Cleared so the next layout pass measures the newly set text.
		descriptionMeasured = false;

		String descriptionStr = geneData.getString("description","");
		// A missing or empty description is replaced by a placeholder, so the measured text is
		// never empty.
		if(descriptionStr.equals("")) descriptionStr = activity.getResources().getString(R.string.TXT_DETAIL_NODESCRIPTION);
		// INVISIBLE still takes part in layout, so the text can be measured before it is shown at
		// its clamped size.
		descriptionView.setVisibility(View.INVISIBLE);
		descriptionView.setText(descriptionStr);

		ViewTreeObserver vto = descriptionView.getViewTreeObserver();
		// Measured heights are valid only after layout, which is why the measuring is deferred to
		// this listener.
		vto.addOnGlobalLayoutListener(() -> adjustDescriptionHeight());

		// One blue link row is added per refseq. linksBlock is made visible only inside the loop,
		// so an empty list leaves it as the layout defines it.
		List<Bundle> refseqList = GenomeDatabase.getInstance(activity).getGeneRefseqs(geneId);

		for(int i=0;i<refseqList.size();i++) {

			Bundle refseqData = refseqList.get(i);
			String refseqText = refseqData.getString("refseq");
			String refseqStatus = refseqData.getString("status");

			TextView linkView = new TextView(activity);
			LinearLayout.LayoutParams lparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			lparams.setMargins(0, 0, 0, 8);
			linkView.setLayoutParams(lparams);

			linkView.setTypeface(FontCache.getSemibold(activity));
			linkView.setTextSize(15);
			linkView.setTextColor(getContext().getResources().getColor(R.color.COLOR_NEWBLUE));
			linkView.setText(refseqText + " - " + refseqStatus);

			// Each lambda captures its own refseqText, so every row opens the search for its own
			// refseq.
			linkView.setOnClickListener(v -> openNcbiGene(refseqText, v));
			linksBlock.addView(linkView);
			linksBlock.setVisibility(View.VISIBLE);

		}

	}

	public void populateTechInfo() {

		List<Bundle> sectionsData = new ArrayList<>();

		// Three single rows (type, chromosome, final position), aligned by index across the three
		// arrays.
		String[] rowTypes = new String[] { "single", "single", "single" };
		String[] rowFields =  new String[] { activity.getResources().getString(R.string.TXT_TELVIREL_TYPE), activity.getResources().getString(R.string.TXT_TELVIREL_CHROMO), activity.getResources().getString(R.string.TXT_TELVIREL_FINALPOS) };
		String[] rowValues = new String[] { geneData.getString("type",""), geneData.getString("chromo",""), geneData.getString("position","") };
		sectionsData.add(this.buildSectionBundle(activity.getResources().getString(R.string.TXT_TELVIREL_INFO),false,rowTypes,rowFields,rowValues));

		// Both callbacks are empty, matching the section being built with linkable set to false.
		DetailRows.RowListener rowListener = new DetailRows.RowListener() {
			@Override
			public void onSectionClick(int sectionNum) {

			}

			@Override
			public void onLinkClick(String linkType, String linkData) {

			}
		};

		DetailRows.addRows(activity,sectionsData,techInfoBlock,rowListener);

	}

	//****
	//Screen Creation
	//****

	@Override
	public void onAttach(Context context) {

		super.onAttach(context);

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {

		super.onActivityCreated(savedInstanceState);

	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

		inflater.inflate(R.menu.gene_detail_menu, menu);
		super.onCreateOptionsMenu(menu, inflater);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		setHasOptionsMenu(true);
		View rootView;

		// Breadcrumb text and gene id come from savedData; geneId is kept for the later refseq
		// lookup.
		String breadcrumb = savedData.getString("breadcrumb");
		geneId = savedData.getInt("gene_id");

		GenomeDatabase dbManager = GenomeDatabase.getInstance(getActivity());
		geneData = dbManager.getGeneInfo(geneId);
		geneName = geneData.getString("name","");

		// Create the view from its xml definition file
		rootView = inflater.inflate(R.layout.fragment_new_telvirel, container, false);

		TextView breadcrumbView = (TextView)rootView.findViewById(R.id.breadcrumb);
		breadcrumbView.setTypeface(FontCache.getMedium(getActivity()));
		TextView titleView = (TextView)rootView.findViewById(R.id.title);
		titleView.setTypeface(FontCache.getBold(getActivity()));

		breadcrumbView.setText(breadcrumb);

		// Synonyms default to "-", meaning none. For a name "ABC" and synonyms "X|Y", the pipe
		// becomes a comma, giving "ABC (X,Y)".
		String synonyms = geneData.getString("synonyms","-");
		if(!synonyms.equals("-")) {
			String synonymsStr = " (" + synonyms.replace("|", ",") + ")";
			String titleStr = geneName + synonymsStr;
			SpannableString ss = new SpannableString(titleStr);
			// The span starts at the end of geneName, so only the synonyms suffix is drawn at half
			// size.
			ss.setSpan(new RelativeSizeSpan(0.5f), geneName.length(), titleStr.length(), 0);
			titleView.setText(ss);
		} else {
			titleView.setText(geneName);
		}

		descriptionTitle = (TextView)rootView.findViewById(R.id.description_title);
		descriptionTitle.setTypeface(FontCache.getRegular(getActivity()));
		descriptionView = (TextView)rootView.findViewById(R.id.description_tv);
		descriptionView.setTypeface(FontCache.getRegular(getActivity()));
		fadeView1 = (View)rootView.findViewById(R.id.fade1);
		fadeView2 = (View)rootView.findViewById(R.id.fade2);
		fadeView3 = (View)rootView.findViewById(R.id.fade3);
		readAllBlock = (RelativeLayout) rootView.findViewById(R.id.read_all_block);
		readAllBlock.setOnClickListener(v -> onReadAllClick(v));
		readAllText = (TextView) rootView.findViewById(R.id.read_all_tv);
		readAllText.setTypeface(FontCache.getRegular(getActivity()));
		readAllIcon = (ImageView) rootView.findViewById(R.id.read_all_iv);
		linksBlock = (LinearLayout) rootView.findViewById(R.id.links_block);
		// Must come after the description, read-all and links views are bound, since it uses all
		// of them.
		populateDescriptionAndLinks();

		RelativeLayout condtionsLink = (RelativeLayout) rootView.findViewById(R.id.conditions_link);
		condtionsLink.setOnClickListener(v -> onConditionsClick(v));
		TextView conditionsTV = (TextView) rootView.findViewById(R.id.conditions_tv);
		conditionsTV.setTypeface(FontCache.getRegular(getActivity()));
		conditionsTV.setText(getContext().getResources().getString(R.string.TXT_INFORS_CONDITIONLIST));

		techInfoBlock = (LinearLayout) rootView.findViewById(R.id.block_techinfo);
		// Uses techInfoBlock, which is assigned on the line above.
		populateTechInfo();

		((MainActivity)getActivity()).setNavbarTitleImageVisible(false);
		((MainActivity)getActivity()).setNavbarBackVisible(true);


		return rootView;

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		// Item ids come from gene_detail_menu, inflated in onCreateOptionsMenu.
		switch (item.getItemId()) {
			case R.id.info_bt:
				Bundle settings = new Bundle();
				settings.putString("mode_view","Help Detail Gene");
				navigateTo(ScreenNavigator.detailHelp,settings);
				return true;
			case R.id.search_bt:
				// Reuses the settings variable declared in the first case, since switch cases
				// share one scope.
				settings = new Bundle();
				settings.putString("title",getContext().getResources().getString(R.string.TXT_TITLE_SEARCH));
				navigateTo(ScreenNavigator.searchDetail,settings);
				return true;
			default:
				// If we got here, the user's action was not recognized.
				// Invoke the superclass to handle it.
				return super.onOptionsItemSelected(item);

		}

	}

	@Override
	public void onResume() {

		super.onResume();

		// Runs on every resume. When checkIntegrity returns true, the corrupt-database notice is
		// shown over this screen.
		if (GenomeDatabase.getInstance(activity).checkIntegrity()) {
			GenomeDatabase.getInstance(activity).showCorruptDatabase(activity);
		}

	}

}
