/*
 * Lists the genes linked to a trait, or to one rs id when one is given, and opens a gene's detail
 * screen on tap. onCreateView reads its strings from savedData and fills the list with whatever
 * genes holds. Y0 starts a GenesLoadTask, unless skipReload is set. That task queries
 * GenomeDatabase off the main thread and refills the adapter in onPostExecute. skipReload is set
 * before navigating to search or to a gene, so returning keeps the current list instead of
 * reloading it.
 */
package com.garlelia.genomapp.fragments;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.garlelia.genomapp.R;
import com.garlelia.genomapp.adapter.ListWithHeaderAdapter;
import com.garlelia.genomapp.auxiliary.FontCache;
import com.garlelia.genomapp.backend.AnalyticsHelper;
import com.garlelia.genomapp.backend.GenomeDatabase;
import com.garlelia.genomapp.data.ProgressDialogHolder;
import com.garlelia.genomapp.data.ScreenNavigator;
import com.garlelia.genomapp.ui.activities.MainActivity;

import java.util.ArrayList;
import java.util.List;

public class GenesListFragment extends BaseFragment implements android.widget.AdapterView.OnItemClickListener {

    private ListWithHeaderAdapter adapter;

	private String traitName;
	
	private String breadcrumb;

	/**
	 * Starts empty, so a first onCreateView shows no rows until a load finishes, while a recreated
	 * view shows the previous results.
	 */
	private List<Bundle> genes = new ArrayList<Bundle>();
	
	/**
	 * Consumed by the next Y0 call, which resets it to false whatever its value.
	 */
	private boolean skipReload = false;
	
	private String rsId;

	@Override
	public void onAttach (Context context) {
		super.onAttach(context);
	}

	@Override
	public void D0(Bundle savedInstanceState) {
		super.D0(savedInstanceState);
	}	  
	
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.condition_list_of_markers, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

	@Override
	public View onCreateView (final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState)
	{
        Q1(true);

		String title = savedData.getString("title");
		breadcrumb = savedData.getString("breadcrumb");
		traitName = savedData.getString("name");
		boolean fromSearch = savedData.getBoolean("from_search");
		rsId = savedData.getString("rsId");

		View v = inflater.inflate(R.layout.fragment_list_of_genes, container, false);
		
		TextView breadcrumbTv = (TextView) v.findViewById(R.id.breadcrumb);
		breadcrumbTv.setTypeface(FontCache.getMedium(A()));

		TextView titleTv = (TextView) v.findViewById(R.id.title);
		titleTv.setTypeface(FontCache.getBold(A()));

		breadcrumbTv.setText(breadcrumb);
		titleTv.setText(F1().getResources().getString(R.string.TXT_DETAIL_GENESLIST));
		
		adapter = new ListWithHeaderAdapter(A(), 2131165472);
		ListView list = (ListView) v.findViewById(R.id.genes_list);
		list.setOnItemClickListener(this);
		list.setAdapter(adapter);

		FirebaseCrashlytics.getInstance().c("E/LISTVIEW: ListOfGenesFragment:onCreate > ListWithHeaderAdapter.addAll");
		// Shows the current genes at once, and the rows are replaced when a load task finishes.
		adapter.addAll(null, toSections(genes), false);

		((MainActivity)A()).setNavbarTitleImageVisible(false);
		((MainActivity)A()).setNavbarBackVisible(true);

		return v;
	}
	
	@Override
	public boolean R0(MenuItem item) {
	    switch (item.getItemId()) {
	        case R.id.search_bt:
	        	// Keeps the list as it is when this screen is shown again after the search.
	        	skipReload = true;
	        	Bundle bundle = new Bundle();
	        	bundle.putString("title", F1().getResources().getString(R.string.TXT_TITLE_SEARCH));
				navigateTo(ScreenNavigator.SEARCH, bundle);
				return true;
	        default:
	            return super.R0(item);
	    }
	}	 
	
	@Override
	public void Y0() {
		super.Y0();

		AnalyticsHelper.getInstance(activity).logScreen("List of Genes");

		AnalyticsHelper.getInstance(activity).logSelectContent("List of Genes", "List of Genes", traitName);

    	if (GenomeDatabase.getInstance(activity).checkIntegrity()) {
			GenomeDatabase.getInstance(activity).showCorruptDatabase(activity);
    	}

    	// Cancels any running load before starting another, so only the latest task's
    	// onPostExecute refills the list and hides the progress dialog. A cancelled AsyncTask runs
    	// onCancelled instead of onPostExecute.
    	if (skipReload == false) {
			ProgressDialogHolder.showProgress(activity);

	    	if (loadTask != null) {
				loadTask.cancel(true);
			}

	    	// Uses the shared thread pool rather than the serial default executor, so the load
	    	// does not wait behind other AsyncTasks.
	    	loadTask = new GenesLoadTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    	}

    	skipReload = false;
	}

	AsyncTask loadTask = null;
	
	private class GenesLoadTask extends AsyncTask<Void, Float, Boolean> {
		
		@Override
	    protected void onPreExecute() {
	    }  
		
		@Override
		protected Boolean doInBackground(final Void... params) { 
			
			// An empty rsId selects the lookup by traitName, and any other value selects the
			// lookup by that rs id.
			if (rsId.equals("")) {
				genes = GenomeDatabase.getInstance(activity).getGenesForTrait(traitName); 
			} else {
				genes = GenomeDatabase.getInstance(activity).getGenesForRs(rsId);
			}
			
	    	return true;
		}
		  
		@Override
		protected void onProgressUpdate(Float... values) {
		}  
		  
		@Override
	    protected void onPostExecute(final Boolean result) {
			FirebaseCrashlytics.getInstance().c("E/LISTVIEW: ListOfGenesFragment:LoadGenesByTrait:onPostExecute > ListWithHeaderAdapter.addAll");
			adapter.addAll(null, toSections(genes), false);

			ProgressDialogHolder.hideProgress();
	    }
	    
		@Override
		protected void onCancelled() {
		}
	}


    /**
     * Wraps the list as the one section passed to the adapter: three bundles give one section of
     * three, and an empty list gives one empty section.
     */
    public List<List<Bundle>> toSections(List<Bundle> snps) {

        List<List<Bundle>> sections = new ArrayList<List<Bundle>>();

        sections.add(snps);

        return sections;
    }    
    
    @Override
	public void onItemClick(android.widget.AdapterView<?> parent, View view, int position, long rowId) {
    	skipReload = true;

		// Uses the row position as the index into genes and reads that bundle's gene id.
		int id = genes.get(position).getInt("id");

		Bundle bundle = new Bundle();
		// Extends the trail, so a breadcrumb of Traits becomes "Traits > " followed by the
		// genes-list label.
		bundle.putString("breadcrumb", breadcrumb + " > " + activity.getResources().getString(R.string.TXT_DETAIL_GENESLIST));
		bundle.putInt("gene_id", id);
		navigateTo(ScreenNavigator.GENE_DETAIL, bundle);

	}	
	
	@Override
	public void x0(Bundle savedInstanceState) {
	    super.x0(savedInstanceState);
	}	
}
