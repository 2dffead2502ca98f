/*
 * Builds the view from SecurityDialog.getView in a real AlertDialog, checks that the privacy link
 * is fully underlined, clicks it, and follows the started intent into a WebActivity to read the
 * page it loads.
 */
package jeff.killer.skins.minecraft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.UnderlineSpan;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import jeff.killer.skins.minecraft.activities.WebActivity;
import jeff.killer.skins.minecraft.db.factory.HelperFactory;
import jeff.killer.skins.minecraft.utils.SecurityDialog;

@RunWith(RobolectricTestRunner.class)
public class SecurityDialogTest {

    @After
    public void tearDown() {
        HelperFactory.releaseHelper();
    }

    @Test
    public void privacyLinkOpensThePolicyWithTheAppName() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AlertDialog dialog = new AlertDialog.Builder(activity).setView(SecurityDialog.getView(activity)).show();
        TextView link = dialog.findViewById(R.id.privacy_policy_text);

        Spanned text = (Spanned) link.getText();
        assertEquals("Privacy Policy", text.toString());
        UnderlineSpan underline = text.getSpans(0, text.length(), UnderlineSpan.class)[0];
        // The underline's length equals the text's length, so one span covers the whole link.
        assertEquals(text.length(), text.getSpanEnd(underline) - text.getSpanStart(underline));

        link.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), started.getComponent().getClassName());
        // The "private" type extra is what the WebActivity later receives through the started
        // intent.
        assertEquals("private", started.getStringExtra("type"));

        // The WebActivity is built from the captured intent itself, so the page comes from the
        // same extras the link put in.
        WebActivity web = Robolectric.buildActivity(WebActivity.class, started).setup().get();
        // The WebView is taken as the first child of the content view.
        WebView webView = (WebView) ((ViewGroup) web.findViewById(android.R.id.content)).getChildAt(0);
        // The page is read as the data of the last loadDataWithBaseURL call recorded by
        // Robolectric's WebView shadow.
        String page = shadowOf(webView).getLastLoadDataWithBaseURL().data;
        // The page must name the app's holder, and the placeholder name must no longer appear.
        assertTrue(page.contains("Skins for Minecraft Holdings, Inc."));
        assertFalse(page.contains("SampleCo"));
    }
}
