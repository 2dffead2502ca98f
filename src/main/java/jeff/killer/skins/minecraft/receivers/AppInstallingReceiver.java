/*
 * Reports an install event when a package-added or package-install broadcast names a package that
 * SharedPrefs has stored as waiting. It runs two independent checks, one against the regular
 * waiting map and one against the promo map. Each check clears its flag before sending, so a
 * repeated broadcast sends nothing.
 */
package jeff.killer.skins.minecraft.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.inappertising.ads.tracking.ModernTracker;

import jeff.killer.skins.minecraft.analytics.AnalyticsHelper;
import jeff.killer.skins.minecraft.sharedpreferences.SharedPrefs;

import org.json.JSONObject;

/**
 * This receiver cares about tracking of INSTALL events.
 */
public class AppInstallingReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("android.intent.action.PACKAGE_ADDED")
                || intent.getAction().equals("android.intent.action.PACKAGE_INSTALL")) {

            SharedPrefs sharedPrefs = new SharedPrefs(context);

            try {
                // The data string has the form package:<name>, so splitting on the colon and
                // taking index 1 yields the name; a missing colon or missing data throws into the
                // catch.
                String packageName = intent.getDataString().split(":", -1)[1];
                JSONObject data = new JSONObject(sharedPrefs.getPackages4Install());
                // getBoolean throws when the name was never stored, so only names stored as true
                // reach the event, and false means already reported.
                if (data.getBoolean(packageName)) {
                    sharedPrefs.setPackages4Install(packageName, false);

                    ModernTracker.getInstance(context).sendEvent(ModernTracker.TrackEvent.INSTALL,
                            AnalyticsHelper.constructParamsAppWall(context));
                }
            } catch (Exception e) {
                // Not found
            }

            // For promo installs
            try {
                String packageName = intent.getDataString().split(":", -1)[1];
                JSONObject data = new JSONObject(sharedPrefs.getPackages4InstallPromo());
                if (data.getBoolean(packageName)) {
                    sharedPrefs.setPackages4InstallPromo(packageName, false);

                    ModernTracker.getInstance(context).sendEvent("PROMO_INSTALL",
                            AnalyticsHelper.constructParamsAppWall(context));
                }
            } catch (Exception e) {
                // Not found
            }
        }
    }
}
