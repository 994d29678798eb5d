/*
 * Reads config.json from a wallpaper folder into a JSON object and its type string. A missing
 * file, bad JSON or an absent "type" all leave type null, and isValid then reports false.
 */
package core.wallpaper.config.model;

import com.badlogic.gdx.Gdx;

import org.json.JSONObject;

public class ConfigEntry {

    public String type;
    public JSONObject config;

    public static ConfigEntry parse(String source) {
        ConfigEntry entry = new ConfigEntry();
        try {
            entry.config = new JSONObject(Gdx.files.absolute(source + "/config.json").readString());
            entry.type = entry.config.optString("type", null);
        } catch (Exception e) {
            // the entry stays invalid
        }
        return entry;
    }

    public boolean isValid() {
        return type != null;
    }
}
