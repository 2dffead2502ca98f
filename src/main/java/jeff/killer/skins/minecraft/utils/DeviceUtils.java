/*
 * Builds ad request parameters for the ad library from the app's string resources. The two
 * builders differ only in placement key, r_game for the banner and ir_game for the full-screen
 * request, and both request a scaled smart-banner size.
 */
package jeff.killer.skins.minecraft.utils;

import android.content.Context;

import com.inappertising.ads.ad.AdParameters;
import com.inappertising.ads.ad.AdParametersBuilder;
import com.inappertising.ads.ad.AdSize;

import jeff.killer.skins.minecraft.R;

public class DeviceUtils {


    /**
     * Generate AdParams.
     */
    public static AdParameters getAdParams(Context context) {

        // Every identifying value comes from string resources, so changing keys or market needs
        // only resource edits, not code.
        AdParameters params = new AdParametersBuilder()
                .setAppKey(context.getString(R.string.app_key))
                .setAffId(context.getString(R.string.aff_id))
                .setPlacementKey("r_game")
                .setPublisherId(context.getString(R.string.user_id))
                .setMarket(context.getString(R.string.market))
                .setCreatedDate(context.getString(R.string.created_date))
                .setScaleToFit(true)
                .setSize(AdSize.SMART_BANNER).build();

        return params;
    }

    /**
     * Generate AdParams.
     */
    public static AdParameters getAdFullscreenParams(Context context) {

        // Mirrors getAdParams field for field, except for the placement key.
        AdParameters params = new AdParametersBuilder()
                .setAppKey(context.getString(R.string.app_key))
                .setAffId(context.getString(R.string.aff_id))
                .setPlacementKey("ir_game")
                .setPublisherId(context.getString(R.string.user_id))
                .setMarket(context.getString(R.string.market))
                .setCreatedDate(context.getString(R.string.created_date))
                .setScaleToFit(true)
                .setSize(AdSize.SMART_BANNER).build();

        return params;
    }
}
