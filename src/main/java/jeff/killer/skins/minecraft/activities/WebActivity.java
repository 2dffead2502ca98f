/*
 * Builds its WebView in code and uses it as the whole content view. Any type other than "private",
 * or no extra at all, leaves the page blank. The policy HTML is loaded from a string with no base
 * URL, so relative links in it have nothing to resolve against.
 */
package jeff.killer.skins.minecraft.activities;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import jeff.killer.skins.minecraft.utils.htmls.PrivatePolicy;

/**
 * Shows an in-app page chosen by the "type" extra; "private" is the privacy policy.
 */
public class WebActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        if ("private".equals(getIntent().getStringExtra("type"))) {
            webView.loadDataWithBaseURL(null, PrivatePolicy.getText(this), "text/html", "UTF-8", null);
        }
    }
}
