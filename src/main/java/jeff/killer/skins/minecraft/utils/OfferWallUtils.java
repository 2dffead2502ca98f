/*
 * Downloads an app-wall campaign feed on a background thread, turns it into AppwallItem entries
 * for apps that are not installed, and hands them to the UI thread. The UI thread then refills the
 * shared static list and calls the given IDisplayElement. isStartedPollThread keeps a second load
 * from starting while one runs; it is cleared when a load fails, when the UI callback runs, or by
 * getLongRunningTaskFutureDestroy. Parsing also saves the raw JSON, the campaign count and an
 * install marker to shared preferences. The context passed in must be an Activity, because the
 * result is posted with runOnUiThread.
 */
package jeff.killer.skins.minecraft.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import jeff.killer.skins.minecraft.appwall.AppwallItem;
import jeff.killer.skins.minecraft.appwall.Close;
import jeff.killer.skins.minecraft.appwall.PackageHelper;
import jeff.killer.skins.minecraft.appwall.StorageUtils;
import jeff.killer.skins.minecraft.appwall.StreamUtils;
import jeff.killer.skins.minecraft.interfaces.IDisplayElement;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

public class OfferWallUtils {

    /**
     * Set before the task is submitted and cleared on a fetch exception or in the UI callback;
     * while it is true, loadOfferWall returns without doing anything.
     */
    private static boolean isStartedPollThread = false;
    private static Future longRunningTaskFuture;
    private static Runnable runnablePool;
    private static List<AppwallItem> appwallItemList;


    /**
     * Before any load this returns a new empty list, so changes a caller makes to it are not kept;
     * after a load it returns the shared list itself.
     */
    public static List<AppwallItem> getAppwallItemList() {
        return appwallItemList == null ? new ArrayList<AppwallItem>() : appwallItemList;
    }

    /**
     * Acts only if a load was ever submitted; clearing the flag lets the next loadOfferWall start
     * a new fetch.
     */
    public static void getLongRunningTaskFutureDestroy() {
        if (longRunningTaskFuture != null) {
            longRunningTaskFuture.cancel(true);
            isStartedPollThread = false;
        }
    }

    /*Appwall load*/
    public static void loadOfferWall(final Context context, final IDisplayElement iDisplayElement) {
        // The list is created before the task runs, so the UI callback can always clear and refill
        // it.
        if (appwallItemList == null) {
            appwallItemList = new ArrayList<AppwallItem>();
        }
        if (!isStartedPollThread) {
            // When offline nothing is submitted and iDisplayElement is not called.
            if (InternetUtils.isOnline(context)) {
                isStartedPollThread = true;
                // Each load gets its own executor, which is shut down right after submit, so its
                // thread ends once the task finishes.
                ExecutorService threadPoolExecutor = Executors.newSingleThreadExecutor();
                runnablePool = new Runnable() {
                    public void run() {
                        InputStream is = null;
                        String url = "http://appwall.example:1628/appwall?type=app&incent=false"; //URL
                        Uri.Builder builder = Uri.parse(url).buildUpon();
                        // The base URL already has type and incent, so the built URL carries each
                        // of these parameters twice.
                        builder.appendQueryParameter("type", "app");
                        builder.appendQueryParameter("incent", "false");
                        String result = "";
                        try {
                            URL u = new URL(builder.build().toString());
                            is = u.openStream();
                            result = StreamUtils.streamToString(is);
                        } catch (Exception e) {
                            Log.getStackTraceString(e);
                            // On a failed fetch result stays "", so items is null below and the UI
                            // callback still runs and notifies the listener.
                            isStartedPollThread = false;
                            longRunningTaskFuture.cancel(true);
                        } finally {
                            Close.safeClose(is);
                        }
                        // An empty, failed or unreadable response keeps the previous items. The list
                        // is refilled on the UI thread, which reads it.
                        final List<AppwallItem> items = TextUtils.isEmpty(result) ? null : getAppWallList(result, context);
                        ((Activity) context).runOnUiThread(new Runnable() {
                            public void run() {
                                // A null items leaves the old entries, but a parsed feed with no
                                // campaigns is an empty list and clears them.
                                if (items != null) {
                                    appwallItemList.clear();
                                    appwallItemList.addAll(items);
                                }
                                // Cleared on the UI thread so the next loadOfferWall can start
                                // another fetch.
                                isStartedPollThread = false;
                                longRunningTaskFuture.cancel(true);
                                if (iDisplayElement != null) {
                                    iDisplayElement.displayElement();
                                }
                            }
                        });
                    }
                };
                longRunningTaskFuture = threadPoolExecutor.submit(runnablePool);
                threadPoolExecutor.shutdown();
            }
        }
    }

    /**
     * The raw JSON is saved to preferences before the campaigns are read. On an exception it
     * returns null.
     */
    private static List<AppwallItem> getAppWallList(String json, Context mContext) {
        List<AppwallItem> appwalls = new ArrayList<AppwallItem>();
        try {
            JSONParser parser = new JSONParser();
            Object obj = parser.parse(json);
            JSONObject jsonObj = (JSONObject) obj;

            // If global_opt is missing, getString casts null and throws, so the whole read returns
            // null.
            JSONObject globalOpts = (JSONObject) jsonObj.get("global_opt");
            String title = getString(globalOpts, "title");
            SharedPreferences settings = mContext.getSharedPreferences("PREFERENCE", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = settings.edit();
            editor.putString("json", json);
            editor.commit();

            StorageUtils.getInstance().getDataStorage().setAppwallTitle(title);

            // When the campaign array is absent, the loop and the "apps" update are skipped and an
            // empty list is returned.
            JSONArray ja = (JSONArray) jsonObj.get("campaings");
            if (ja != null) {
                for (Object object : ja) {
                    AppwallItem appwall = new AppwallItem();
                    appwall.setTitle(getString(object, "title"));
                    appwall.setIcon(getString(object, "icon"));
                    appwall.setLink(getString(object, "link"));
                    appwall.setPackageName(getString(object, "packagename"));
                    appwall.setDescription(getString(object, "description"));
                    appwall.setType(getString(object, "type"));
                    double payout = getDouble(object, "payout");
                    appwall.setPayout(payout);
                    // Campaigns whose package is already installed are left out of the result.
                    if (!PackageHelper.isPackageExists(appwall.getPackageName(), mContext)) {
                        appwalls.add(appwall);
                    }
                }
                SharedPreferences.Editor editor2 = settings.edit();
                // Example: "apps" holds 5 and this read keeps 3, so "install" becomes "allow";
                // nothing here ever resets it.
                if (settings.getInt("apps", 0) > appwalls.size()) {
                    editor2.putString("install", "allow");
                    editor2.commit();
                }
                // The count is stored after the comparison, so the next read compares against this
                // one.
                editor2.putInt("apps", appwalls.size());
                editor2.commit();
            }
        } catch (Exception e) {
            Log.e("OfferWallUtils", Log.getStackTraceString(e));
            return null;
        }
        return appwalls;
    }

    /**
     * A missing key gives "" here and 0.0 in getDouble. A non-numeric payout throws
     * NumberFormatException, which ends the read in the caller.
     */
    private static String getString(Object object, String type) {
        // A campaign entry that is not a JSON object throws ClassCastException here, and the
        // caller returns null.
        Object value = ((JSONObject) object).get(type);
        return value == null ? "" : value.toString();
    }

    private static double getDouble(Object object, String type) {
        Object value = ((JSONObject) object).get(type);
        // The value is read through its text, so a Long 3 gives 3.0 and the string "12.5" gives
        // 12.5.
        return value == null ? 0.0 : Double.valueOf(value.toString());
    }
}
