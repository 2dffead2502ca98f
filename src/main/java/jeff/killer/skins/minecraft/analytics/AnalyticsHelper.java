/*
 * Reads the app settings from string resources into a new map on every call, so a caller may add
 * to or change the result freely. The keys are fixed, and the publisher_id value comes from the
 * user_id resource.
 */
package jeff.killer.skins.minecraft.analytics;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import jeff.killer.skins.minecraft.R;

/**
 * Builds the parameters that go with tracking events.
 */
public class AnalyticsHelper {

    /**
     * The parameters of an app-wall install: the same app settings that the ad parameters carry.
     */
    public static Map<String, String> constructParamsAppWall(Context context) {
        Map<String, String> params = new HashMap<>();
        params.put("app_key", context.getString(R.string.app_key));
        params.put("aff_id", context.getString(R.string.aff_id));
        params.put("publisher_id", context.getString(R.string.user_id));
        params.put("market", context.getString(R.string.market));
        params.put("created_date", context.getString(R.string.created_date));
        return params;
    }
}
