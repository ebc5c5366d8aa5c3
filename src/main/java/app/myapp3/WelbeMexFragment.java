/*
 * Shows the driver orders of one app, whose id is read from the hosting activity's intent. On the
 * first onCreateView it requests the app's courier icons with an authorized GET. fetchWelbeMex
 * posts for the driver points data, and onActivityResult calls it again after request codes 270 or
 * 271 return RESULT_OK. updateAdapter binds driverData.orders and courierList to the RecyclerView,
 * so driverData must be set before it is called. The request field holds the latest call so onStop
 * can cancel it.
 */
package app.myapp3;

import android.app.Activity;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.helper.AppController;

import java.util.ArrayList;

import app.model.AppConfigModel;
import app.model.Courier;
import app.myapp.ui.WelbeMexOrderAdapter;
import app.session.AppPrefs;
import app.util.UrlBuilder;
import app.util2.AppUtils;

public class WelbeMexFragment extends Fragment {
    public ArrayList<Courier> courierList;
    public AppConfigModel driverData;
    /**
     * Set true at start and again in onDestroy. The icon request therefore runs once per fragment
     * lifetime, not each time only the view is recreated.
     */
    public Boolean firstLoad = true;
    public AppPrefs helper;
    public StringRequest request;
    public String selectedAppId;
    public View rootView;

    /**
     * Holds the three views found once in the inflated layout; the holder is also stored as the
     * root view's tag.
     */
    public static class WelbeMexViews {
        public final Button addButton;
        public final RecyclerView orderList;
        public TextView emptyText;

        public WelbeMexViews(View view) {
            addButton = (Button) view.findViewById(R.id.driver_point_btn_add);
            orderList = (RecyclerView) view.findViewById(R.id.driver_point_order_list);
            emptyText = (TextView) view.findViewById(R.id.driver_point_no_order_list);
        }
    }

    public WelbeMexViews views;

    /**
     * This call overwrites the request field, so afterwards onStop cancels this request rather
     * than the earlier icon request.
     */
    public final void fetchWelbeMex() {
        if (AppUtils.isNetworkConnected(getActivity())) {
            this.request = new WelbeMexDriverPointsRequest(this, Request.Method.POST, "https://www.myappmaker.example/api/v3/myapp/view_driver_points.php", new WelbeMexResponseListener(this), new PointsErrorListener(this));
            AppController.getInstance().addRequest(this.request, "view_my_app_driver_points");
            return;
        }
        Toast.makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Either request code with RESULT_OK reloads. A cancelled child screen or any other code
        // leaves the list as it is.
        if ((requestCode == 270 || requestCode == 271) && resultCode == Activity.RESULT_OK) {
            fetchWelbeMex();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        rootView = inflater.inflate(R.layout.fragment_my_app_driver_points_order, container, false);
        views = new WelbeMexViews(rootView);
        rootView.setTag(views);

        // The id is appended unchanged to the icon URL. An id of abc gives a query ending in
        // unique_id=abc.
        selectedAppId = getActivity().getIntent().getStringExtra("com.welvevex.buataplikasiandroid.selected_app_id");
        helper = new AppPrefs(getActivity());
        views.addButton.setOnClickListener(new CreateWelbeMexClickListener(this));
        if (this.firstLoad) {
            this.firstLoad = false;
            if (AppUtils.isNetworkConnected(getActivity())) {
                request = new MyAppAuthorizedRequest(this, Request.Method.GET, UrlBuilder.newBuilder("https://app.myappmaker.example/api/myapp/courierIcon/all?unique_id=").append(selectedAppId).toString(), new DriverIconResponseListener(this), new ErrorBodyLogListener(this));
                AppController.getInstance().addRequest(request, "view_my_app_driver_icon");
            } else {
                Toast.makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
            }
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Setting this again lets a new lifetime of the fragment repeat the icon request.
        this.firstLoad = true;
    }

    @Override
    public void onStop() {
        StringRequest request = this.request;
        if (request != null) {
            // Volley does not deliver a cancelled request's response to its listeners, so a reply
            // arriving after the fragment stops is ignored.
            request.cancel();
        }
        super.onStop();
    }

    public static void updateAdapter(WelbeMexFragment welbeMexFragment) {
        // With null orders, the empty text is shown and any earlier adapter stays attached. A
        // non-null list, even an empty one, gets a new adapter and layout manager on each call and
        // hides the empty text.
        if (welbeMexFragment.driverData.orders != null) {
            WelbeMexOrderAdapter welbeMexOrderAdapter = new WelbeMexOrderAdapter(welbeMexFragment.getContext(), welbeMexFragment.driverData.orders, welbeMexFragment.driverData, welbeMexFragment, welbeMexFragment.courierList);
            welbeMexFragment.views.orderList.setAdapter(welbeMexOrderAdapter);
            welbeMexFragment.views.orderList.setLayoutManager(new LinearLayoutManager(welbeMexFragment.getContext()));
            welbeMexFragment.views.emptyText.setVisibility(View.GONE);
            return;
        }
        welbeMexFragment.views.emptyText.setVisibility(View.VISIBLE);
    }
}
