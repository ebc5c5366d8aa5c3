/*
 * Opens the partner settings screen for the loaded partner, passing its viewUid under the same
 * extra key the form fragment reads its id from, and starts it for a result through the fragment.
 */
package app.partner;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;

import com.welvevex.buataplikasiandroid.act.partner.PartnerSettingActivity;

public class PartnerSettingClickListener implements View.OnClickListener {

    public final PartnerFormFragment fragment;

    public PartnerSettingClickListener(@NonNull PartnerFormFragment newFragment) {
        this.fragment = newFragment;
    }

    @Override
    public void onClick(View view) {
        Intent settingIntent =
                new Intent(this.fragment.getContext(), PartnerSettingActivity.class);
        // partner is non-null here because populate attaches this listener only after partner has
        // been set.
        settingIntent.putExtra("com.welvevex.buataplikasiandroid.selected_user_view_id", this.fragment.partner.viewUid);
        this.fragment.startActivityForResult(settingIntent, 291);
    }
}
