/*
 * Starts the partner HTML screen for the selected app id. It is started for a result from the
 * exclusive fragment's self field, with request code 102.
 */
package app.myapp3;

import android.content.Intent;
import android.view.View;

import com.welvevex.buataplikasiandroid.act.myapp.exclusive.MyAppPartnerHtmlActivity;

public class PartnerHtmlClickListener implements View.OnClickListener {
    public final ExclusiveFragment owner;

    public PartnerHtmlClickListener(ExclusiveFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(owner.getContext(), MyAppPartnerHtmlActivity.class);
        intent.putExtra("com.welvevex.buataplikasiandroid.selected_app_id", owner.appId);
        owner.self.startActivityForResult(intent, 102);
    }
}
