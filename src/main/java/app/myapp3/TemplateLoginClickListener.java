/*
 * Opens the login and register template screen for the fragment's app. It passes the app id as an
 * intent extra and starts the screen for a result, under request code 102, through fragment.self.
 */
package app.myapp3;

import android.content.Intent;
import android.view.View;

import com.welvevex.buataplikasiandroid.act.myapp.layout.MyAppLayoutTemplateLoginRegisterActivity;

public class TemplateLoginClickListener implements View.OnClickListener {
    public final ExclusiveFragment fragment;

    public TemplateLoginClickListener(ExclusiveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(fragment.getContext(), MyAppLayoutTemplateLoginRegisterActivity.class);
        intent.putExtra("com.welvevex.buataplikasiandroid.selected_app_id", fragment.appId);

        fragment.self.startActivityForResult(intent, 102);
    }
}
