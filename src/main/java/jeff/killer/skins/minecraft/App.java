/*
 * Ties the database helper to the application's lifetime: it is opened in onCreate before any
 * activity runs, and released in onTerminate before the framework's own teardown.
 */
package jeff.killer.skins.minecraft;

import android.app.Application;

import jeff.killer.skins.minecraft.db.factory.HelperFactory;

/**
 * Opens the content database for the whole app.
 */
public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        HelperFactory.setHelper(getApplicationContext());
    }

    @Override
    public void onTerminate() {
        HelperFactory.releaseHelper();
        super.onTerminate();
    }
}
