/*
 * Click handler for DriverDetailAdapter rows that opens DriverUpdateActivity with the user's
 * viewUid and with the adapter's apiKey as the app id.
 */
package app.report2;

import android.content.Intent;
import android.view.View;

import com.welvevex.buataplikasiandroid.act.driver.DriverUpdateActivity;

import app.model.UserProfile;

public class DriverUpdateClickListener implements View.OnClickListener {
    public final DriverDetailAdapter owner;
    public final UserProfile item;

    public DriverUpdateClickListener(DriverDetailAdapter owner, UserProfile details) {
        this.owner = owner;
        this.item = details;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.owner.context, DriverUpdateActivity.class);
        intent.putExtra("com.welvevex.buataplikasiandroid.selected_user_view_id", this.item.viewUid);
        intent.putExtra("com.welvevex.buataplikasiandroid.selected_app_id", this.owner.apiKey);
        // Launched through the adapter's imageHelper with request code 290, so the result is
        // delivered to that object rather than to a plain context.
        this.owner.imageHelper.startActivityForResult(intent, 290);
    }
}
