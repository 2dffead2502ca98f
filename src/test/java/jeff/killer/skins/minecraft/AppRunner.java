/*
 * Makes no assertions: it builds the player activity through its full start-up and prints the
 * content view tree, one view per line, each level indented two more spaces. Text views also show
 * their text and whether they are disabled.
 */
package jeff.killer.skins.minecraft;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import jeff.killer.skins.minecraft.activities.MediaPlayerActivity;
import jeff.killer.skins.minecraft.db.factory.HelperFactory;

/**
 * Starts the app in its host here, Robolectric, and prints what its launcher screen shows
 * (mvn -q test -Dtest=AppRunner; the test run leaves it out).
 */
@RunWith(RobolectricTestRunner.class)
public class AppRunner {

    @Test
    public void start() {
        MediaPlayerActivity activity = Robolectric.buildActivity(MediaPlayerActivity.class).setup().get();
        System.out.println("Started " + activity.getTitle() + ": " + activity.getLocalClassName());
        print(activity.findViewById(android.R.id.content), "  ");
        // Releases the helper that App opened, so the run leaves no open database reference.
        HelperFactory.releaseHelper();
    }

    private static void print(View view, String indent) {
        String line = indent + view.getClass().getSimpleName();
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // Buttons are TextViews too, so a disabled play button prints with " (disabled)". A
            // track text of "Track b\nArtist" prints as "Track b / Artist", which keeps each view
            // on one line.
            line += " \"" + text.getText().toString().replace("\n", " / ") + "\"" + (view.isEnabled() ? "" : " (disabled)");
        }
        System.out.println(line);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
