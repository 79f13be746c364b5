/*
 * Keeps up to five recently viewed condition bundles, stored as a JSON array string under
 * "recent_conditions" in the default SharedPreferences. addRecent and getRecent first reload the
 * static list from preferences, so the stored string takes precedence over the list in memory.
 * addRecent and clearRecent write the list back. getRecent returns the static list itself, not a
 * copy.
 */
package app.main;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RecentConditions {

    private static List<Bundle> recentConditions = new ArrayList<>();

    public static void addRecent(Context context, Bundle bundle) {
        loadRecent(context);
        if (!isDuplicate(bundle)) {
            recentConditions.add(bundle);
        }
        // At most one entry is added per call, so removing one is enough. For example, five
        // entries plus a new name make six, and the oldest, at index 0, is dropped. A duplicate
        // name leaves the list and its order unchanged.
        if (recentConditions.size() > 5) {
            recentConditions.remove(0);
        }
        saveRecent(context);
    }

    private static JSONObject bundleToJson(Bundle bundle) {
        JSONObject jsonObject = new JSONObject();
        for (String s : bundle.keySet()) {
            // Only string values survive. getString gives null for other types, and JSONObject.put
            // with a null value drops the key.
            String string = bundle.getString(s);
            try {
                jsonObject.put(s, string);
            } catch (JSONException ignored) {
            }
        }
        return jsonObject;
    }

    public static void clearRecent(Context context) {
        recentConditions.clear();
        saveRecent(context);
    }

    private static boolean isDuplicate(Bundle bundle) {
        for (int i = 0; i < recentConditions.size(); i++) {
            String name = recentConditions.get(i).getString("name");
            // Every stored bundle needs a "name", or equals is called on null.
            if (name.equals(bundle.getString("name"))) {
                return true;
            }
        }
        return false;
    }

    public static List<Bundle> getRecent(Context context) {
        loadRecent(context);
        return recentConditions;
    }

    private static Bundle jsonToBundle(JSONObject jsonObject) {
        Bundle bundle = new Bundle();
        Iterator<String> keys = jsonObject.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            try {
                String value = jsonObject.getString(key);
                bundle.putString(key, value);
            } catch (JSONException ignored) {
            }
        }
        return bundle;
    }

    private static void loadRecent(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        String jsonString = prefs.getString("recent_conditions", "");
        // A parse error leaves the list holding only the entries read before it, because the list
        // was cleared first.
        if (!jsonString.equals("")) {
            try {
                recentConditions.clear();
                JSONArray jsonArray = new JSONArray(jsonString);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject object = jsonArray.getJSONObject(i);
                    Bundle b = jsonToBundle(object);
                    recentConditions.add(b);
                }
            } catch (JSONException ignored) {
            }
        } else {
            // This replaces the list object, so a list returned earlier by getRecent no longer
            // follows later calls.
            recentConditions = new ArrayList<>();
        }
    }

    private static void saveRecent(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        JSONArray jsonarray = new JSONArray();
        for (int i = 0; i < recentConditions.size(); i++) {
            JSONObject obj = bundleToJson(recentConditions.get(i));
            jsonarray.put(obj);
        }
        String jsonString = jsonarray.toString();
        prefs.edit().putString("recent_conditions", jsonString).commit();
    }

}
