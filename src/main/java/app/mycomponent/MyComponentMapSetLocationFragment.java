/*
 * Lists the map locations of one component. onCreateView reads the app and component ids from the
 * host activity's intent, wires the add button and a vertical RecyclerView, and calls
 * loadLocations, which queues an authorised GET whose listeners receive this fragment.
 * bindLocations puts the locations list into a MapLocationAdapter and switches between the list
 * and the empty text. The same load runs again when a result with request code 680 or 681 returns
 * OK, and onStop cancels any pending load.
 */
package app.mycomponent;

import android.app.Activity;
import android.content.Context;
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

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import app.adapter2.MapLocationAdapter;
import app.model.Listing;
import app.session.AppPrefs;
import app.util2.AppUtils;

public class MyComponentMapSetLocationFragment extends Fragment {
    public static final String TAG = MyComponentMapSetLocationFragment.class.getSimpleName();
    /**
     * Both ids are read from the host intent in onCreateView; componentId is the query value for
     * the load.
     */
    public String componentId, appId;
    /**
     * bindLocations reads its size even when no activity is attached, so it must be non-null
     * before that call.
     */
    public ArrayList<Listing> locations;
    public AppPrefs session;
    /**
     * Holds the most recent load so onStop can cancel it; each loadLocations call that passes its
     * checks replaces it.
     */
    public StringRequest loadRequest;
    public MapSetLocationViews views;

    /**
     * Looks up the fragment's views once; the toolbar title comes from the activity's layout, the
     * others from the inflated root.
     */
    public static class MapSetLocationViews {
        public final TextView toolbarTitle;
        public final Button addButton;
        public final RecyclerView mapList;
        public final TextView emptyText;

        public MapSetLocationViews(View root, Activity activity) {
            toolbarTitle = activity.findViewById(R.id.toolbar_title);
            addButton = root.findViewById(R.id.button_add_set_location);
            mapList = root.findViewById(R.id.list_map);
            emptyText = root.findViewById(R.id.no_list_map);
        }
    }

    /**
     * Fragments need a public no-argument constructor so the framework can recreate them.
     */
    public MyComponentMapSetLocationFragment() {
    }

    @Override
    public void onStop() {
        // The request is null when no load has been sent yet, for example while offline or logged
        // out.
        if (loadRequest != null) {
            loadRequest.cancel();
        }
        super.onStop();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_component_map_set_location, container,
                false);
        views = new MapSetLocationViews(view, getActivity());
        view.setTag(views);
        // getActivity() is used without a check, so the fragment must be attached while its view
        // is built.
        Intent intent = getActivity().getIntent();
        appId = intent.getStringExtra("com.welvevex.buataplikasiandroid.selected_app_id");
        componentId = intent.getStringExtra("com.welvevex.buataplikasiandroid.selected_component_id");
        views.toolbarTitle.setText(getString(R.string.component_map));

        Context context = getContext();
        // session must be set before loadLocations runs, because that method checks the login
        // state.
        session = new AppPrefs(context);
        views.addButton.setOnClickListener(new MapLocationClickListener(this));
        LinearLayoutManager mapLayoutManager = new LinearLayoutManager(getContext(),
                LinearLayoutManager.VERTICAL, false);
        views.mapList.setLayoutManager(mapLayoutManager);
        views.mapList.setNestedScrollingEnabled(false);
        loadLocations();

        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes 680 and 681 both cause the same reload; a cancelled result leaves the list
        // as it is.
        if ((requestCode == 680 || requestCode == 681) && resultCode == Activity.RESULT_OK) {
            loadLocations();
        }
    }

    public final void loadLocations() {
        // The checks run in order: no network gives one toast, being logged out gives another, and
        // only when both pass is a request built and queued.
        if (!AppUtils.isNetworkConnected(getActivity())) {
            Toast.makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
        } else if (!session.isLoggedIn()) {
            Toast.makeText(getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();
        } else {
            // The component id is added as the component_uid query value by plain string
            // formatting.
            String url = String.format("%s?%s=%s", "https://app.appmaker.example/api/mycomponent-maps", "component_uid",
                    componentId);
            loadRequest = new AuthorizedHeadersRequest(this, Request.Method.GET, url,
                    new ViewListAllMapsResponseListener(this), new ViewListAllMapsErrorListener(this));
            AppController.getInstance().addRequest(loadRequest, "view_list_all_maps");
        }
    }

    /**
     * Static helper that takes the fragment explicitly. The adapter is built only while an
     * activity is attached, but the visibility switch below runs in either case.
     */
    public static void bindLocations(MyComponentMapSetLocationFragment frag) {
        if (frag.getActivity() != null) {
            app.adapter2.MapLocationAdapter adapter = new MapLocationAdapter(
                    frag.getActivity(), frag.locations, frag.appId, frag);
            frag.views.mapList.setAdapter(adapter);
        }
        // An empty list hides the RecyclerView and shows the empty text; one or more items do the
        // opposite.
        if (frag.locations.size() > 0) {
            frag.views.mapList.setVisibility(View.VISIBLE);
            frag.views.emptyText.setVisibility(View.GONE);
        } else {
            frag.views.mapList.setVisibility(View.GONE);
            frag.views.emptyText.setVisibility(View.VISIBLE);
        }
    }
}
