/*
 * Wraps one private SharedPreferences file that holds a sound id and two JSON maps from package
 * name to a waiting flag, one regular and one promo. Each constructor call reassigns the static
 * sPref, so all instances share the handle set by the latest construction.
 */
package jeff.killer.skins.minecraft.sharedpreferences;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONObject;

public class SharedPrefs {

    private static final String APP_SHARED_PREFS =
            SharedPrefs.class.getSimpleName();

    private static final String MUSIC_NAME = "MUSIC_NAME";
    private static final String PACKAGES = "PACKAGES";
    private static final String PACKAGES_PROMO = "PACKAGES_PROMO";

    static SharedPreferences sPref;

    public SharedPrefs(Context context) {
        sPref = context.getSharedPreferences(APP_SHARED_PREFS,
                Activity.MODE_PRIVATE);
    }

    public void setSoundID(String id) {
        SharedPreferences.Editor ed = sPref.edit();
        ed.putString(MUSIC_NAME, id);
        // commit writes synchronously, unlike the apply used for the package maps.
        ed.commit();
    }

    public String getSoundID() {
        return sPref.getString(MUSIC_NAME, "");
    }

    /**
     * Reads the stored map (or {} when absent), sets the flag, then saves asynchronously with
     * apply; for example {} plus ("a.b", true) is saved as {"a.b":true}. Any parse or put error
     * leaves the stored map unchanged.
     */
    public void setPackages4Install(String value, boolean isWaiting) {
        try {
            JSONObject data = new JSONObject(getPackages4Install());
            data.put(value, isWaiting);

            SharedPreferences.Editor ed = sPref.edit();
            ed.putString(PACKAGES, data.toString());
            ed.apply();
        } catch (Exception e) {
        }
    }

    public String getPackages4Install() {
        return sPref.getString(PACKAGES, "{}");
    }

    public void setPackages4InstallPromo(String value, boolean isWaiting) {
        try {
            JSONObject data = new JSONObject(getPackages4InstallPromo());
            data.put(value, isWaiting);

            SharedPreferences.Editor ed = sPref.edit();
            ed.putString(PACKAGES_PROMO, data.toString());
            ed.apply();
        } catch (Exception e) {
        }
    }

    public String getPackages4InstallPromo() {
        return sPref.getString(PACKAGES_PROMO, "{}");
    }
}
