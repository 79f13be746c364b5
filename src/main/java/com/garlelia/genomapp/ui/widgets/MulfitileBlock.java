/*
 * Shows a collapsible header-and-list block for picking a backup genome file: the header shows the
 * current file's alias, name, merged-file marker and gender icon, and the list holds the backup
 * files owned by the stored username. Picking a row starts a background restore or update through
 * GenomeDatabase, and a LoadingListener is told when progress starts and ends. The file list in
 * bundles is loaded once at construction and is shared by the adapter, the click handler and both
 * tasks, which read it by a captured index. setListener must be called before any row is clicked,
 * since the click path calls the listener directly.
 */
package com.garlelia.genomapp.ui.widgets;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garlelia.genomapp.R;
import com.garlelia.genomapp.adapter.MultimodeBlockAdapter;
import com.garlelia.genomapp.auxiliary.FontCache;
import com.garlelia.genomapp.backend.GenomeDatabase;
import com.garlelia.genomapp.data.FileRegistry;
import com.garlelia.genomapp.data.AppPreferences;

import java.util.List;
import java.util.Objects;

public class MulfitileBlock extends RelativeLayout implements AdapterView.OnItemClickListener
{
    /**
     * Callback the host uses to show a progress dialog while a file is loaded and to hear when
     * loading ends; customSuccess is false only on the missing-backup path.
     */
    public interface LoadingListener
    {
        void showProgress(String title, String text);

        void onLoadFinished(boolean customSuccess);
    }

    RelativeLayout titleBlock;
    TextView titleText;
    TextView aliasText;
    TextView fileNameText;
    ImageView typeIcon;
    ImageView genderIcon;
    ImageView collapseIcon;
    ListView fileList;

    /**
     * Each bundle describes one backup file, keyed by "file_name"; the adapter, the click handler
     * and both tasks read this same list.
     */
    private List<Bundle> bundles;

    private MultimodeBlockAdapter adapter;
    /**
     * Starts true, and while true the next toggle opens the list to its row-based height and
     * clears it, so a true value means the list is about to open.
     */
    boolean expanded = true;

    LoadingListener listener = null;

    /**
     * Row picked last; each task copies it when constructed, so a later click does not change
     * which file a running task works on.
     */
    private int selectedIndex;

    final Context context;
    public MulfitileBlock(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    private void initViews()
    {
        RelativeLayout.inflate(context, R.layout.multifile_block, this);

        titleBlock = findViewById(R.id.title_block);
        titleBlock.setOnClickListener(view -> onTitleClicked(view));
        titleText = findViewById(R.id.title_tv);

        titleText.setTypeface(FontCache.getBold(context));
        titleText.setText(context.getResources().getString(R.string.TXT_MULTIBLOCK_REPORTS));

        aliasText = findViewById(R.id.alias_tv);

        aliasText.setTypeface(FontCache.getSemibold(context));
        fileNameText = findViewById(R.id.file_name_tv);
        fileNameText.setTypeface(FontCache.getSemibold(context));
        typeIcon = findViewById(R.id.type_iv);
        genderIcon = findViewById(R.id.gender_iv);

        collapseIcon = findViewById(R.id.collapse_iv);

        collapseIcon.setOnClickListener(view -> onCollapseClicked(view));
        fileList = findViewById(R.id.list);

        // Apply the adapter for the backup file list.
        adapter = new MultimodeBlockAdapter(context);
        fileList.setAdapter(adapter);
        fileList.setOnItemClickListener(this);


        // Files must be loaded before setItems, because the adapter is handed the bundles list
        // read here.
        loadFiles();


        selectedIndex = 0;
        adapter.setItems(bundles);

        refreshHeader();
    }

    private void onTitleClicked(View view)
    {
        toggleList();
    }

    private void onCollapseClicked(View view)
    {
        toggleList();
    }

    /**
     * Flips the list between a sized-open height and zero height, and turns the arrow to 180 or 0
     * degrees to match.
     */
    public void toggleList()
    {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) fileList.getLayoutParams();

        if (expanded)
        {
            rotateCollapse(1);


            int listSize = bundles.size();
            int rowHeight = context.getResources().getDimensionPixelSize(R.dimen.MULTIBLOCK_ROW_HEIGHT);
            int listBlockHeight = context.getResources().getDimensionPixelSize(R.dimen.MULTIBLOCK_LIST_HEIGHT);


            // The list grows one row per file but is capped at the block height; with 60px rows
            // and a 250px cap, 3 files give 180px while 6 files (360px) are held at 250px.
            layoutParams.height = listSize * rowHeight < listBlockHeight ? listSize * rowHeight : listBlockHeight;

            fileList.setLayoutParams(layoutParams);
            expanded = false;
        }
        else
        {
            rotateCollapse(0);
            layoutParams.height = 0;

            fileList.setLayoutParams(layoutParams);
            expanded = true;
        }

        // Both branches already set the params, so this repeats them before requestLayout forces
        // the new height to be measured.
        fileList.setLayoutParams(layoutParams);
        fileList.requestLayout();
    }



    /**
     * Hiding the arrow also disables the title block, so the title can no longer toggle the list
     * either.
     */
    public void setCollapseVisible(boolean visible)
    {
        if (visible)
        {
            collapseIcon.setVisibility(VISIBLE);
            titleBlock.setEnabled(true);
        }
        else
        {
            collapseIcon.setVisibility(INVISIBLE);
            titleBlock.setEnabled(false);
        }
    }

    /**
     * Reads every backup file from the database, then keeps only those matching the stored
     * username, replacing the list the adapter and tasks read.
     */
    public void loadFiles()
    {
        bundles = GenomeDatabase.getInstance(context).listBackupFiles();
        bundles = FileRegistry.filterFilesByOwner(context, bundles, AppPreferences.getUsername(context));
    }

    /**
     * Takes 0 for the resting arrow and 1 for the arrow turned 180 degrees; other values scale the
     * angle the same way.
     */
    public void rotateCollapse(int orientation)
    {
        collapseIcon.animate().rotation(orientation * 180).start();
    }

    public void refreshHeader()
    {
        String currentFile = FileRegistry.getCurrentFile(context);
        String alias;
        // An empty current-file name means no file is selected, so the header falls back to the
        // last file provider and the gender stored in preferences.
        if (currentFile.equals(""))
        {
            aliasText.setText(AppPreferences.getLastFileProvider(context));
            fileNameText.setText("");
            typeIcon.setVisibility(INVISIBLE);

            // Gender 0 and 1 each pick their own drawable and any other value clears the icon; the
            // same mapping is repeated below for a selected file's gender.
            int currentGender = (int) AppPreferences.getGender(context);
            if (currentGender == 0)
            {
                genderIcon.setImageDrawable(context.getResources().getDrawable(2131165498));
            }
            else if (currentGender == 1)
            {
                genderIcon.setImageDrawable(context.getResources().getDrawable(2131165601));
            }
            else
            {
                genderIcon.setImageDrawable(null);
            }
        }
        else
        {
            alias = FileRegistry.getAlias(context, currentFile);
            aliasText.setText(alias);
            fileNameText.setText(currentFile);

            // A file whose name begins with "merged" shows the type icon; all others hide it.
            if (currentFile.startsWith("merged"))
            {
                typeIcon.setVisibility(VISIBLE);
            }
            else
            {
                typeIcon.setVisibility(INVISIBLE);
            }

            int currentGender = FileRegistry.getGender(context, currentFile);
            if (currentGender == 0)
            {
                genderIcon.setImageDrawable(context.getResources().getDrawable(2131165498));
            }
            else if (currentGender == 1)
            {
                genderIcon.setImageDrawable(context.getResources().getDrawable(2131165601));
            }
            else
            {
                genderIcon.setImageDrawable(null);
            }
        }
    }

    /**
     * Chooses between a quick restore, a slower update and a not-found message based on the tapped
     * file's state, showing progress first in both task cases.
     */
    @Override
    public void onItemClick(final AdapterView<?> adapterView, final View view, final int position, final long l)
    {
        selectedIndex = position;

        Bundle selected = bundles.get(position);

        Log.e("GENOMAPP", "File selected " + selected.getString("file_name"));

        // Restore is used only when the registry marks the file as updated and the database holds
        // a backup for it; otherwise the longer loading message is shown and an update is tried.
        if (FileRegistry.isUpdated(context, selected.getString("file_name"))
                && GenomeDatabase.getInstance(context).hasBackupFile(Objects.requireNonNull(selected.getString("file_name"))))
        {
            listener.showProgress(context.getResources().getString(R.string.TXT_MULTIFILE_LOADING_TITLE),
                    context.getResources().getString(R.string.TXT_MULTIFILE_LOADING_MESSAGE));

            (new RestoreFeatureTask()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
        else
        {
            listener.showProgress(context.getResources().getString(R.string.TXT_MULTIFILE_LOADING_TITLE),
                    context.getResources().getString(R.string.TXT_MULTIFILE_LOADING_MESSAGE_LONG));

            String backupFile = selected.getString("file_name");

            // With no backup on disk the load ends at once with onLoadFinished(false), and no task
            // runs.
            if (GenomeDatabase.getInstance(context).backupFileExists(backupFile))
            {
                (new UpdateFeatureTask()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
            else
            {
                GenomeDatabase.getInstance(context).showBackupNotFound(context);
                listener.onLoadFinished(false);
            }

        }
    }

    public void setListener(LoadingListener listener)
    {
        this.listener = listener;
    }


    private class UpdateFeatureTask extends AsyncTask<Void, Float, Boolean>
    {
        /**
         * Captured when the task is created on the click, before it runs on the thread pool.
         */
        private final int index = selectedIndex;

        @Override
        protected void onPreExecute()
        {

        }

        @Override
        protected Boolean doInBackground(Void... voids)
        {
            Log.e("GENOMAPP", "INIT UPDATE FEATURE");

            Bundle selected = bundles.get(index);

            String selectedFile = selected.getString("file_name");
            Log.e("GENOMAPP", "File selected " + selectedFile);
            GenomeDatabase.getInstance(context).updateFeature(selectedFile);

            return false;
        }

        @Override
        protected void onProgressUpdate(Float... values)
        {
        }

        @Override
        protected void onPostExecute(Boolean success)
        {
            // Runs on the main thread after the update; it reports true to the listener and then
            // toggles the list and redraws the header and rows.
            listener.onLoadFinished(true);
            toggleList();
            refreshHeader();
            adapter.setItems(bundles);



        }

        @Override
        protected void onCancelled()
        {
        }
    }



    private class RestoreFeatureTask extends AsyncTask<Void, Float, Boolean>
    {
        /**
         * Same snapshot of the tapped row as the update task uses.
         */
        private final int index = selectedIndex;

        @Override
        protected void onPreExecute()
        {

        }

        @Override
        protected Boolean doInBackground(Void... voids)
        {
            Log.e("GENOMAPP", "INIT RESTORE FEATURE");

            Bundle selected = bundles.get(index);

            String selectedFile = selected.getString("file_name");
            Log.e("GENOMAPP", "File selected " + selectedFile);
            // Work runs on the shared thread pool, so several restore or update tasks may run at
            // once if rows are tapped quickly.
            GenomeDatabase.getInstance(context).restoreFeature(selectedFile);
            return false;
        }

        @Override
        protected void onProgressUpdate(Float... values)
        {
        }

        @Override
        protected void onPostExecute(Boolean success)
        {
            // Mirrors the update task's finish: the listener is told of success, then the list is
            // toggled and the header and rows are refreshed from bundles.
            listener.onLoadFinished(true);
            toggleList();
            refreshHeader();
            adapter.setItems(bundles);

        }

        @Override
        protected void onCancelled()
        {
        }
    }

}
