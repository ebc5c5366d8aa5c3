/*
 * A Runnable that, when run, shows a short toast with the app-not-found message, using the
 * messaging service's application context rather than an activity.
 */
package app.session;

import android.widget.Toast;

import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.helper.FirebaseMessagingService;

public class AppNotFoundToast implements Runnable {

    public final FirebaseMessagingService service;

    public AppNotFoundToast(FirebaseMessagingService service) {
        this.service = service;
    }

    @Override
    public void run() {
        Toast.makeText(service.getApplicationContext(), R.string.app_not_found, Toast.LENGTH_SHORT).show();
    }
}
