/*
 * Opens the driver HTML screen for the exclusive fragment's selected app and waits for its result
 * under request code 102.
 */
package app.myapp3;

import android.content.Intent;
import android.view.View;

import com.welvevex.buataplikasiandroid.act.myapp.exclusive.MyAppDriverHtmlActivity;

public class DriverHtmlClickListener implements View.OnClickListener {
    public final ExclusiveFragment fragment;
    public DriverHtmlClickListener(ExclusiveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View target) {
        Intent intent = new Intent(this.fragment.getContext(), MyAppDriverHtmlActivity.class);
        // The app id travels under the same extra key the other screens read for the selected app.
        intent.putExtra("com.welvevex.buataplikasiandroid.selected_app_id", this.fragment.appId);
        // The result is delivered with request code 102 to the component held in the fragment's
        // self field.
        this.fragment.self.startActivityForResult(intent, 102);
    }
}
