/*
 * Title-less dialog that, when its view is created, posts a request for the driver's notification
 * history if the device is online and the session is logged in. Otherwise it shows a toast naming
 * the missing condition. The session is created in onCreate, which runs before onCreateView; this
 * order is needed because the login check reads the session. The request and its response and
 * error listeners all receive this fragment, and the history list is looked up before the request
 * is queued.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ListView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.helper.AppController;

import app.model.AccountInfo;
import app.session.AppPrefs;
import app.util2.AppUtils;

import java.util.ArrayList;

public class DriverNotificationFragment extends DialogFragment {

    public static final String TAG = DriverNotificationFragment.class.getSimpleName();
    public ListView historyList;
    public String requestTag;
    public AppPrefs session;
    public StringRequest pendingRequest;
    public ArrayList<AccountInfo> notifications;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        session = new AppPrefs(getContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_driver_notification_history, container);
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        historyList = view.findViewById(R.id.notification_history_list);
        if (AppUtils.isNetworkConnected(getActivity())) {
            if (session.isLoggedIn()) {
                // The request is kept in pendingRequest and queued under the tag
                // load_driver_notification.
                pendingRequest = new DriverNotificationHistoryRequest(this, Request.Method.POST, "https://www.appbuilder.example/api/v3/ordersell/get_driver_notification.php",
                        new DriverNotificationListener(this), new DriverNotificationErrorListener(this));
                AppController.getInstance().addRequest(pendingRequest, "load_driver_notification");
            } else {
                Toast.makeText(getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
        }

        return view;
    }

    /**
     * Replaces the pending request and records its tag; onCreateView never sets requestTag, so it
     * stays null unless this is called.
     */
    public void setRequest(StringRequest request, String url, String tag) {
        this.pendingRequest = request;
        this.requestTag = tag;
    }
}
