/*
 * A static holder for the database helper. getHelper returns null until setHelper has run, and
 * again after releaseHelper. releaseHelper both hands the reference back to OpenHelperManager and
 * clears the field.
 */
package jeff.killer.skins.minecraft.db.factory;

import android.content.Context;

import com.j256.ormlite.android.apptools.OpenHelperManager;

import jeff.killer.skins.minecraft.db.DatabaseHelper;

/**
 * Holds the app's one DatabaseHelper, opened through ORMLite's OpenHelperManager.
 */
public class HelperFactory {

    private static DatabaseHelper databaseHelper;

    public static DatabaseHelper getHelper() {
        return databaseHelper;
    }

    public static void setHelper(Context context) {
        databaseHelper = OpenHelperManager.getHelper(context, DatabaseHelper.class);
    }

    public static void releaseHelper() {
        OpenHelperManager.releaseHelper();
        databaseHelper = null;
    }
}
