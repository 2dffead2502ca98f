/*
 * Builds the security dialog view. The privacy-policy label is underlined, and tapping it opens
 * WebActivity with the type extra "private"; the caller shows the returned view.
 */
package jeff.killer.skins.minecraft.utils;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.TextView;

import jeff.killer.skins.minecraft.R;
import jeff.killer.skins.minecraft.activities.WebActivity;

public class SecurityDialog {
    public static View getView(final Context context) {
        View view = View.inflate(context, R.layout.security_dialog, null);
        TextView privacyPolicyText = view.findViewById(R.id.privacy_policy_text);
        SpannableString contentPrivacyPolicy = new SpannableString(view.getResources().getString(R.string.settings_privacy_policy_name));
        // The underline spans the whole string, from 0 to its length, with no span flags.
        contentPrivacyPolicy.setSpan(new UnderlineSpan(), 0, contentPrivacyPolicy.length(), 0);
        privacyPolicyText.setText(contentPrivacyPolicy);
        privacyPolicyText.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent browserIntent = new Intent(context, WebActivity.class);
                // The type extra is the only data passed to WebActivity.
                browserIntent.putExtra("type", "private");
                context.startActivity(browserIntent);
            }
        });

        return view;
    }
}
