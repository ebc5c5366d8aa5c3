/*
 * Opens the layout-choosing screen for the app shown in the preview fragment, passing that app's
 * unique id as an intent extra.
 */
package app.myapp.layout;

import android.content.Intent;
import android.view.View;

import com.welvevex.buataplikasiandroid.act.myapp.MyAppChooseLayoutActivity;

public class ChooseLayoutClickListener implements View.OnClickListener {
    public final MyAppPreviewFragment fragment;

    public ChooseLayoutClickListener(MyAppPreviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getContext(), MyAppChooseLayoutActivity.class);

        intent.putExtra("com.welvevex.buataplikasiandroid.selected_app_view_id", fragment.appData.uniqueId);
        // Started through the fragment, not its activity, so the result comes back to this
        // fragment's onActivityResult under request code 114.
        fragment.startActivityForResult(intent, 114);
    }
}
