/*
 * Lists the user's apps with their member report in a ListView. Each time the view is created,
 * when a network is up and the user is logged in, it posts the report request; otherwise a toast
 * explains why nothing loads. ReportMemberResponseListener then fills apps and premiumFlag and
 * sets the list adapter. onStop cancels the pending request.
 */
package app.report;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.helper.AppController;

import java.util.ArrayList;

import app.model.AppConfigModel;
import app.session.AppPrefs;
import app.util2.AppUtils;

public class ReportMemberFragment extends Fragment {
    public static final String TAG = ReportMemberFragment.class.getSimpleName();

    public ArrayList<AppConfigModel> apps;
    public AppPrefs session;
    public int premiumFlag;
    public StringRequest request;
    public ReportMemberViews views;
    public View root;

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState
    ) {
        root = inflater.inflate(R.layout.fragment_report_member, container, false);
        views = new ReportMemberViews(root);
        root.setTag(views);
        // session must be set before the request is built, because ReportMemberRequest reads the
        // token from it.
        session = new AppPrefs(getActivity());

        // check network connection
        if (AppUtils.isNetworkConnected(getActivity())) {

            // check login session
            if (session.isLoggedIn()) {
                // Kept in request for onStop. There is no first-load flag here, so recreating the
                // view posts the request again.
                request = new ReportMemberRequest(
                        this,
                        Request.Method.POST,
                        "https://www.appbuilder.example/api/v3/report/report_member.php",
                        new ReportMemberResponseListener(this),
                        new ReportMemberErrorListener(this)
                );
                AppController.getInstance().addRequest(request, "load_report_member");
            } else {
                Toast.makeText(getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
        }

        return root;
    }

    @Override
    public void onStop() {
        // Cancelling stops Volley from delivering a late reply that would set an adapter on the
        // list of this stopped fragment.
        if (request != null) request.cancel();
        super.onStop();
    }

    /**
     * Setup view elements
     */
    public static class ReportMemberViews {
        public final ListView appList;

        public ReportMemberViews(View view) {
            appList = view.findViewById(R.id.app_list);
        }
    }
}
