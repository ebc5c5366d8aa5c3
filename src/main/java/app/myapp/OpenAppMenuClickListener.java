/*
 * Opens the menu activity for the fragment's current app view, passing the view id as an extra and
 * launching through the fragment's launcher so any result comes back to it.
 */
package app.myapp;

import android.content.Intent;
import android.view.View;

import com.customkt.activity.myapp.MyAppMenuActivity;

public final class OpenAppMenuClickListener implements View.OnClickListener {
    public final MyAppProductFragment fragment;

    public OpenAppMenuClickListener(MyAppProductFragment myAppProductFragment) {
        this.fragment = myAppProductFragment;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(fragment.getContext(), MyAppMenuActivity.class);
        // The receiving activity must read the id under this same key.
        intent.putExtra("com.welvevex.buataplikasiandroid.selected_app_view_id", fragment.getAppViewId());
        fragment.getViewListLauncher().launch(intent, null);
    }
}
