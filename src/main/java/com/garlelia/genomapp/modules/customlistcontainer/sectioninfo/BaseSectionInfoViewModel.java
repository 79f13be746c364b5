/*
 * Holds the LiveData state of a section-info screen and can fill it from a JSON asset.
 * loadFromAssetsSorted reads the whole asset into a string and sets title and description from it.
 * It then turns each element of the "data" array into a SectionInfoItem row and publishes all of
 * them as one FileGroup on sections. Tapping a row publishes that row's link on link. The
 * SettingsStore getters return these same field objects, so anything observing through the
 * interface sees the same values. LiveData setValue must be called on the main thread, so the load
 * methods must be too.
 */
package com.garlelia.genomapp.modules.customlistcontainer.sectioninfo;

import android.content.Context;
import android.view.View;

import androidx.lifecycle.MutableLiveData;

import com.garlelia.genomapp.R;

import app.settings2.SettingsStore;

import app.filelist.FileEntry;
import app.filelist.FileGroup;

import dependencies.AppDependencies;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseSectionInfoViewModel implements SettingsStore {

    /**
     * The title of the screen.
     */
    public final MutableLiveData<String> title = new MutableLiveData<>();

    /**
     * The description shown under the title.
     */
    public final MutableLiveData<String> description = new MutableLiveData<>();

    /**
     * The groups of items shown in the list.
     */
    public final MutableLiveData<List<FileGroup>> sections = new MutableLiveData<>();

    /**
     * Returned by getEditMode; this class never sets it, so it stays null until a subclass does.
     */
    public final MutableLiveData<Boolean> expanded = new MutableLiveData<>();

    /**
     * The link of the item the user clicked.
     */
    public final MutableLiveData<String> link = new MutableLiveData<>();

    public BaseSectionInfoViewModel(AppDependencies appDependencies) {

    }

    /**
     * The interface getters map onto the fields: query is title, filter text is description, items
     * is sections, edit mode is expanded and the selected item is link.
     */
    @Override
    public MutableLiveData<String> getQuery() {
        return title;
    }

    @Override
    public MutableLiveData<String> getFilterText() {
        return description;
    }

    @Override
    public MutableLiveData<List<FileGroup>> getItems() {
        return sections;
    }

    @Override
    public MutableLiveData<Boolean> getEditMode() {
        return expanded;
    }

    @Override
    public MutableLiveData<String> getSelectedItem() {
        return link;
    }


    /**
     * Same as loadFromAssetsSorted with sorting off, so rows keep the order they have in the
     * "data" array.
     */
    protected void loadFromAssets(Context context, String fileName) {

        loadFromAssetsSorted(context, fileName, false);
    }

    protected void loadFromAssetsSorted(Context context, String fileName, boolean order) {

        String json = "";

        try {

            InputStream is = context.getAssets().open(fileName);

            // The whole asset is read at once into a buffer sized by available().
            int size = is.available();

            byte[] buffer = new byte[size];

            is.read(buffer);

            is.close();

            // The bytes are decoded with the platform default charset.
            json = new String(buffer);

        } catch (IOException ex) {
            // A read failure such as a missing asset file is rethrown unchecked and reaches the
            // caller.
            throw new RuntimeException(ex);
        }

        // An empty asset skips parsing and leaves every field as it was.
        if (!json.equals("")) {
            try {
                // Any JSONException is swallowed. Because title is set first, a file that has a
                // title but no description still updates title and leaves sections unchanged.
                JSONObject jsonObject = new JSONObject(json);

                title.setValue(jsonObject.getString("title"));
                description.setValue(jsonObject.getString("description"));

                JSONArray sectionsJson = jsonObject.getJSONArray("data");
                parseSections(context, sectionsJson, order);

            } catch (JSONException ex) {

            }
        }

    }

    /**
     * Each element needs string fields title, content and link. An element missing any of them is
     * skipped and the rest are still added. Every row is marked linkable, and its click handler
     * captures that element's link.
     */
    private void parseSections(Context context, JSONArray sectionsJson, boolean sort) {

        List<FileEntry> itemsList = new ArrayList<>();

        for (int index = 0; index < sectionsJson.length(); index++) {
            try {
                JSONObject jsonObject = sectionsJson.getJSONObject(index);

                String title = jsonObject.getString("title");
                String content = jsonObject.getString("content");
                String link = jsonObject.getString("link");

                itemsList.add(new FileEntry(R.layout.uisections_info_item, UiSectionInfoViewHolder.class.getName(), new SectionInfoItem(title, content, link, true, view -> onLinkClicked(link ,view))));
            } catch (JSONException ex) {

            }
        }

        // The sort compares titles with String.compareTo, which is case-sensitive, so "Zeta" sorts
        // before "alpha". Collections.sort is stable, so equal titles keep their array order.
        if (sort) {
            Collections.sort(itemsList, (item1, item2) -> {

                SectionInfoItem sectionOne= (SectionInfoItem)item1.getItem();
                SectionInfoItem sectionTwo= (SectionInfoItem)item2.getItem();

                return sectionOne.getTitle().compareTo(sectionTwo.getTitle());
            });
        }

        // All rows go into a single group, so the list shows one section.
        FileGroup group = new FileGroup(-1, "", null, itemsList);

        List<FileGroup> details = new ArrayList<>();
        details.add(group);

        sections.setValue(details);
    }

    /**
     * The clicked view is not used. LiveData notifies observers even when the same link is set
     * again.
     */
    private void onLinkClicked(String link, View v) {

        this.link.setValue(link);
    }
}
