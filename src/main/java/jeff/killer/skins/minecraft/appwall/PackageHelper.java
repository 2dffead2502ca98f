/*
 * Checks for an installed package by asking the PackageManager for its info with no flags.
 * NameNotFoundException is the not-installed signal, and no other exception is caught.
 */
package jeff.killer.skins.minecraft.appwall;

import android.content.Context;
import android.content.pm.PackageManager;

public class PackageHelper {

    /**
     * True when the package is installed on this device.
     */
    public static boolean isPackageExists(String packageName, Context context) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
