/*
 * Screen shown while the server is asked to find a driver for an order. onCreateView inflates the
 * layout, reads the order id and driver flag from the host activity's intent and wires the done
 * button. It then posts a DriverFindRequest through AppController under "driver_find". The
 * shouldLoad flag allows that request only once until onDestroy resets it, and onStop cancels a
 * request that is still pending.
 */
package app.order;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import app.session.AppPrefs;
import app.util2.AppUtils;

import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.helper.AppController;

public class DriverFindFragment extends Fragment {

    public static final String TAG = DriverFindFragment.class.getSimpleName();

    /**
     * Boxed flag that starts true. It is cleared before the first send and set back to true only
     * in onDestroy.
     */
    public Boolean shouldLoad        = true;
    public AppPrefs session;
    public View    rootView;
    public Views   views;

    public String orderId;
    /**
     * Set to 0 when the intent carries no driver flag, and sent to the server as text.
     */
    public int    driverFlag;

    public StringRequest request;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_order_driver_find, container, false);

        // The toolbar title is looked up in the activity rather than in this layout, so the host
        // activity must contain that view.
        views = new Views(rootView, getActivity());
        rootView.setTag(views);

        Intent intent = getActivity().getIntent();
        orderId = intent.getStringExtra("com.welvevex.buataplikasiandroid.selected_order_id");
        driverFlag = intent.getIntExtra("com.welvevex.buataplikasiandroid.driver_flag", 0);

        session = new AppPrefs(getContext());

        views.toolbarTitle.setText(getString(R.string.order_driver_find_title));
        views.doneButton.setOnClickListener(new DriverFindCloseListener(this));

        if (shouldLoad) {
            // The flag is cleared before the network and login checks. A failed check therefore
            // also blocks any retry until the fragment is destroyed.
            shouldLoad = false;

            if (AppUtils.isNetworkConnected(getActivity())) {
                if (session.isLoggedIn()) {
                    request = new DriverFindRequest(this, Request.Method.POST, "https://www.orderapp.example/api/v3/order/driver_find.php", new DriverFindResponseListener(this), new DriverFindErrorListener(this));
                    AppController.getInstance().addRequest(request, "driver_find");
                } else {
                    Toast.makeText(getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
            }
        }

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        shouldLoad = true;
    }

    @Override
    public void onStop() {
        // A request cancelled here is not sent again by a later onCreateView unless onDestroy has
        // reset shouldLoad in between.
        if (request != null) request.cancel();

        super.onStop();
    }

    /**
     * Holds the screen's views, found once per inflated layout and stored as the root view's tag.
     */
    public static class Views {

        public final TextView  toolbarTitle;
        public final Button    doneButton;

        public Views(View view, Activity activity) {
            toolbarTitle = activity.findViewById(R.id.toolbar_title);
            doneButton = view.findViewById(R.id.button_finish);
        }
    }
}
