/*
 * Shows the report list for the app selected in the launching activity's intent. On create it
 * inflates the layout and binds the toolbar title and list through a ReportHeader, stored as the
 * view's tag. When a network is available, it queues a GET report request whose response and error
 * listeners get this fragment. The request is kept in a field so onStop can cancel it.
 */
package app.myapp3;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.android.volley.Request.Method;
import com.android.volley.toolbox.StringRequest;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.helper.AppController;

import java.util.ArrayList;

import app.model.ActionResult;
import app.session.AppPrefs;
import app.ui.ReportDatesDialog;
import app.util2.AppUtils;

public class MyAppReportFragment extends Fragment
{
    public View view;
    public ArrayList<ActionResult> reports = new ArrayList<>();

    public StringRequest request;
    public AppPrefs loader;
    public String appId;
    public ReportHeader header;
    public ReportDatesDialog dialog;

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        this.view = inflater.inflate(R.layout.fragment_my_app_report, container, false);
        this.header = new ReportHeader(this.view, getActivity());
        this.view.setTag(this.header);
        // The app id is read from the activity's intent extra, so a missing extra leaves it null.
        this.appId = getActivity().getIntent().getStringExtra("com.welvevex.buataplikasiandroid.selected_app_id");
        this.loader = new AppPrefs(this.getActivity());

        this.header.title.setText(getString(R.string.my_app_report));

        // Without a connection no request is built, so request stays null and onStop skips the
        // cancel.
        if (AppUtils.isNetworkConnected(this.getActivity()))
        {
            this.loader = new AppPrefs(this.getActivity());

            this.request = new ReportListRequest(this, Method.GET, "https://app.backend.example/api/listReport", new ReportResponseListener(this), new ReportErrorListener(this));

            AppController.getInstance().addRequest(this.request, "view_my_app_report");
        }
        else
        {
            Toast.makeText(this.getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
        }

        return this.view;
    }

    @Override public void onStop()
    {
        // Cancelling on stop stops Volley from delivering a late response or error to the
        // listeners after the fragment leaves the screen.
        if (this.request != null)
        {
            this.request.cancel();
        }

        super.onStop();
    }

    public static class ReportHeader
    {
        public final TextView title;
        public final ListView list;

        public ReportHeader(View view, Activity activity)
        {
            // The title is looked up in the activity rather than in the fragment's view, because
            // the toolbar lives in the host activity's layout.
            this.title = activity.findViewById(R.id.toolbar_title);
            this.list = view.findViewById(R.id.report_list);
        }
    }
}
