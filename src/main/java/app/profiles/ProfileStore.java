/*
 * Static helpers that build a type's profile list from generated run defaults followed by entries
 * parsed from a JSON array in preferences, and that write back only the non-default ones.
 * loadProfile searches that combined list, so every read goes through getSavedProfiles. Every save
 * replaces the whole stored array under the type's key.
 */
package app.profiles;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

import app.model.ActivityType;
import app.model.Profile;
import app.run.config.PrefsStore;

/**
 * The profiles of an activity type: the built-in run defaults (ids below 1000) first, then the
 * user's own, which are kept as JSON in the app's preferences. Defaults are never saved.
 */
public final class ProfileStore {
    private ProfileStore() {
    }

    private static final String[] DEFAULT_NAMES = {"Run 30 minutes", "Run 60 minutes", "Run 90 minutes"};

    /** Defaults followed by the user's profiles. */
    public static ArrayList<Profile> loadProfiles(Context context, ActivityType type) {
        ArrayList<Profile> profiles = new ArrayList<>();
        for (int i = 0; type == ActivityType.RUN && i < DEFAULT_NAMES.length; i++) {
            // Defaults get ids 1 to 3 and goals of 1800, 3600 and 5400 seconds; other types get no
            // defaults.
            profiles.add(new Profile(i + 1, DEFAULT_NAMES[i], (i + 1) * 1800, type.name().toLowerCase(), true));
        }
        profiles.addAll(getSavedProfiles(context, type));
        return profiles;
    }

    /** The user's profiles only. */
    public static ArrayList<Profile> getSavedProfiles(Context context, ActivityType type) {
        ArrayList<Profile> profiles = new ArrayList<>();
        try {
            // A missing key reads as an empty array; a parse error keeps the profiles read before
            // it.
            JSONArray array = new JSONArray(PrefsStore.getString2(context, key(type), "[]"));
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.getJSONObject(i);
                // Stored profiles come back with an empty appKey and isDefault false.
                profiles.add(new Profile(o.getInt("id"), o.getString("name"), o.getInt("maxValue"), "", false));
            }
        } catch (JSONException ignored) {
        }
        return profiles;
    }

    /** Keeps every non-default profile of the list, in its order. */
    public static void saveProfiles(Context context, ActivityType type, ArrayList<Profile> profiles) {
        JSONArray array = new JSONArray();
        try {
            for (Profile p : profiles) {
                if (p.isDefault) continue;
                // Profiles put before an exception are still written below.
                array.put(new JSONObject().put("id", p.id).put("name", p.name).put("maxValue", p.maxValue));
            }
        } catch (JSONException ignored) {
        }
        PrefsStore.putString(context, key(type), array.toString());
    }

    /** The profile with this id, or null when there is none. */
    public static Profile loadProfile(Context context, ActivityType type, int id) {
        for (Profile p : loadProfiles(context, type)) {
            // Defaults come first, so a saved profile that reuses a default id is never returned
            // here.
            if (p.id == id) return p;
        }
        return null;
    }

    private static String key(ActivityType type) {
        // For example, "profiles_1" for RUN.
        return "profiles_" + type.id();
    }
}
