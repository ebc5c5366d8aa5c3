/*
 * Lists the segment categories the user can add and passes each pick on to the next screens.
 * onCreateView reads the app and component ids from the activity's intent. When online and logged
 * in, it queues a GET for the segment list through AppController, with
 * CategoryListResponseListener and ViewCategoryErrorListener both given this fragment. The static
 * populateList renders the fragment's items and generalItems into the views. A result under
 * request code 689 is forwarded to MySegmentFormActivity under code 687, and an OK from there
 * closes this activity with OK as well.
 */
package app.mycomponent;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter2.SegmentAddAdapter;
import app.model.SectionItem;
import app.session.AppPrefs;
import app.util2.AppUtils;

import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.mymenu.MySegmentFormActivity;
import com.welvevex.buataplikasiandroid.helper.AppController;

import java.util.ArrayList;

public class MySegmentCategoryFragment extends Fragment {

    /**
     * Set in onAttach, which runs before onCreateView, so AppPrefs can be built from it there.
     */
    public Context context;
    public Views views;

    public String appViewId;
    public String componentViewId;
    public String appId;

    public AppPrefs session;

    /**
     * items feeds the adapter, while generalItems only decides whether the general section shows.
     * populateList reads the size of both, so both must be non-null by then.
     */
    public ArrayList<SectionItem> items;
    public ArrayList<SectionItem> generalItems;

    /**
     * Stays null when the device is offline or the user is logged out, which is why onDestroyView
     * checks it.
     */
    public StringRequest listRequest;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_segment_category, container, false);

        views = new Views(view, getActivity());
        view.setTag(views);

        // Missing extras leave these ids null, and they are passed on unchanged to the adapter and
        // to the next activity.
        Intent intent = getActivity().getIntent();
        appViewId = intent.getStringExtra(
                "com.welvevex.buataplikasiandroid.selected_app_view_id");
        appId = intent.getStringExtra(
                "com.welvevex.buataplikasiandroid.selected_app_id");
        componentViewId = intent.getStringExtra(
                "com.welvevex.buataplikasiandroid.selected_component_view_id");

        session = new AppPrefs(context);

        views.toolbarTitle.setText(getString(R.string.fragment_my_segment_category_toolbar));
        items = new ArrayList<>();

        // Connectivity is checked before login. Either failure only shows a toast and leaves the
        // list unloaded, with no retry.
        if (AppUtils.isNetworkConnected(getActivity())) {
            if (session.isLoggedIn()) {
                listRequest =
                        new SegmentCategoryAuthHeadersRequest(this,
                                Request.Method.GET,
                                "https://api.builder.example/api/v2/owner/list/segments",
                                new CategoryListResponseListener(this),
                                new ViewCategoryErrorListener(this));
                // The request is also held in listRequest so onDestroyView can cancel it.
                AppController.getInstance().addRequest(listRequest, "view_list_category");
            } else {
                Toast.makeText(getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
        }

        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 687 is the code this fragment uses when it opens MySegmentFormActivity. An OK from that
        // screen finishes this activity with OK too, passing completion up the chain.
        if (requestCode == 687) {
            if (resultCode == Activity.RESULT_OK && getActivity() != null) {
                getActivity().setResult(Activity.RESULT_OK);
                getActivity().finish();
            }
        } else if (requestCode == 689) {
            if (resultCode == Activity.RESULT_OK) {
                // The returned category must be a numeric string. For example, "3" from the
                // button-link save becomes the int 3, and a missing value would make parseInt
                // throw NumberFormatException.
                if (data != null) {
                    Intent intent = new Intent(getActivity(), MySegmentFormActivity.class);
                    intent.putExtra(
                            "com.welvevex.buataplikasiandroid.selected_component_id",
                            data.getExtras().getString(
                                    "com.welvevex.buataplikasiandroid.selected_component_id"));
                    intent.putExtra(
                            "com.welvevex.buataplikasiandroid.selected_component_category",
                            Integer.parseInt(data.getExtras().getString(
                                    "com.welvevex.buataplikasiandroid.selected_component_category")));
                    intent.putExtra(
                            "com.welvevex.buataplikasiandroid.selected_title_segment",
                            data.getExtras().getString(
                                    "com.welvevex.buataplikasiandroid.selected_title_segment"));
                    intent.putExtra(
                            "com.welvevex.buataplikasiandroid.selected_component_view_id",
                            componentViewId);
                    intent.putExtra(
                            "com.welvevex.buataplikasiandroid.selected_app_id",
                            appId);
                    // This path always sends type 0.
                    intent.putExtra(
                            "com.welvevex.buataplikasiandroid.selected_type_segment",
                            0);
                    intent.putExtra(
                            "com.welvevex.buataplikasiandroid.selected_app_view_id",
                            appViewId);
                    // The activity is started from the fragment, so its result returns to this
                    // method under 687.
                    startActivityForResult(intent, 687);
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        if (listRequest != null) {
            listRequest.cancel();
        }
        super.onDestroyView();
    }

    /**
     * Holds the view lookups. The toolbar title is searched in the activity's hierarchy and the
     * other views in the fragment's own layout.
     */
    public static class Views {

        public final TextView toolbarTitle;

        public final RecyclerView segmentMenu;

        public final LinearLayout generalLayout;
        public final View generalLine;
        public final LinearLayout menuLayout;

        public Views(View view, Activity activity) {
            toolbarTitle = activity.findViewById(R.id.toolbar_title);

            segmentMenu = view.findViewById(R.id.segment_menu);

            generalLayout = view.findViewById(R.id.segment_general_layout);
            generalLine = view.findViewById(R.id.segment_general_line);
            menuLayout = view.findViewById(R.id.segment_menu_layout);
        }

    }

    /**
     * Shows the general section and its divider only when generalItems is non-empty, and the menu
     * section only when items is non-empty. For example, with no general items and four items, the
     * general layout and line are GONE and the menu is VISIBLE. Each call installs a new adapter
     * and layout manager, so calling it again rebuilds the list.
     */
    public static void populateList(MySegmentCategoryFragment fragment) {
        if (fragment.generalItems.size() > 0) {
            fragment.views.generalLayout.setVisibility(View.VISIBLE);
            fragment.views.generalLine.setVisibility(View.VISIBLE);
        } else {
            fragment.views.generalLayout.setVisibility(View.GONE);
            fragment.views.generalLine.setVisibility(View.GONE);
        }

        if (fragment.items.size() > 0) {
            fragment.views.menuLayout.setVisibility(View.VISIBLE);
        } else {
            fragment.views.menuLayout.setVisibility(View.GONE);
        }

        FragmentActivity activity = fragment.getActivity();
        ArrayList<SectionItem> items = fragment.items;
        String viewId = fragment.appViewId;
        String appId = fragment.appId;
        String componentViewId = fragment.componentViewId;
        RecyclerView.Adapter adapter = new SegmentAddAdapter(
                activity, items, viewId, appId, componentViewId, fragment);
        fragment.views.segmentMenu.setAdapter(adapter);
        fragment.views.segmentMenu.setLayoutManager(
                new LinearLayoutManager(
                        fragment.getActivity(),
                        RecyclerView.VERTICAL,
                        false));
    }

}
