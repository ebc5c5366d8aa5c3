/*
 * Starts the onboarding activity for the host's selected app, passing the app id as an intent
 * extra, through host.self, so the result returns with request code 102.
 */
package app.myapp3;

import android.content.Intent;
import android.view.View;

import com.welvevex.buataplikasiandroid.act.myapp.exclusive.MyAppOnboardActivity;

public class OnboardClickListener implements View.OnClickListener {
    public final ExclusiveFragment host;

    public OnboardClickListener(ExclusiveFragment h) {
        host = h;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(host.getContext(), MyAppOnboardActivity.class);
        i.putExtra("com.welvevex.buataplikasiandroid.selected_app_id", host.appId);
        // Start the activity and then wait until it has result
        host.self.startActivityForResult(i, 102);
    }
}
