/*
 * Turns a settings JSON object into SettingsData; a parse failure reaches the caller as
 * JSONException.
 */
package app.reports;

import app.runtime.ViewBindingAdapter;
import app.settingsdata.SettingsData;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads fetched settings from their JSON.
 */
public interface SettingsParser {
    SettingsData parseSettings(ViewBindingAdapter adapter, JSONObject json) throws JSONException;
}
