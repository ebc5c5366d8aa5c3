/*
 * Saves the chosen layout. It disables the choose button, checks connection and login, then sends
 * a PUT for the app and keeps it as the fragment's current request.
 */
package app.myapp.layout;

import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.android.volley.Request;

import app.util2.AppUtils;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.helper.AppController;

public class SaveLayoutClickListener implements View.OnClickListener {

    private final ChooseLayoutFragment fragment;

    public SaveLayoutClickListener(@NonNull ChooseLayoutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Disabled first so repeated taps cannot queue duplicate saves; each early exit below
        // enables it again.
        fragment.views.chooseButton.setEnabled(false);
        if (AppUtils.isNetworkConnected(fragment.getActivity())) {
            if (fragment.session.isLoggedIn()) {
                // The URL is the base path plus "/" and the app's uniqueId. Storing the request on
                // the fragment lets onStop cancel it.
                fragment.request = new SaveLayoutRequest(fragment,
                        Request.Method.PUT,
                        String.format("%s/%s",
                                "https://app.appmaker.example/api/myapp",
                                fragment.appLayout.uniqueId),
                        new SaveLayoutResponseListener(fragment),
                        new SaveLayoutErrorListener(fragment));
                AppController.getInstance().addRequest(
                        fragment.request,
                        "save_my_app_layout");
            } else {
                Toast.makeText(fragment.getContext(),
                        R.string.not_login_error,
                        Toast.LENGTH_SHORT)
                        .show();
                fragment.views.chooseButton.setEnabled(true);
            }
        } else {
            Toast.makeText(fragment.getContext(),
                    R.string.no_connection_error,
                    Toast.LENGTH_SHORT)
                    .show();
            fragment.views.chooseButton.setEnabled(true);
        }
    }
}
