/*
 * Bottom-anchored dialog that lists ScreenComponent items for the user's app and filters them by
 * name as the user types. onCreateView sends a GET for the components of user.appViewUid, but only
 * when online and logged in. populateList shows whatever is in components, setting both the
 * ComponentAdapter and the layout manager. Each change to the search text rebuilds the adapter
 * from a case-insensitive substring match on name. user has to be set before the view is created.
 */
package app.ui;

import android.app.Dialog;
import android.app.SearchManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.helper.AppController;

import java.util.ArrayList;

import app.model.ScreenComponent;
import app.model.ShopItem;
import app.mylist.ComponentAdapter;
import app.mylist3.MyListFormFragment;
import app.session.AppPrefs;
import app.util2.AppUtils;

public class SelectComponentDialog extends DialogFragment {
    public static final String TAG = SelectComponentDialog.class.getSimpleName();

    /**
     * Created in onCreate, so it exists before onCreateView checks login.
     */
    public AppPrefs preferences;
    public SelectComponentViews views;
    /**
     * Null until assigned. While it is null, neither populateList nor the search filter touches
     * the list.
     */
    public ArrayList<ScreenComponent> components;
    public MyListFormFragment callback;
    public ShopItem user;
    public StringRequest request;
    public String query;

    public SelectComponentDialog() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        preferences = new AppPrefs(getContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragmentLayout = inflater.inflate(R.layout.dialog_select_component, container);

        views = new SelectComponentViews(fragmentLayout);
        fragmentLayout.setTag(views);

        // The window sits at the bottom with a transparent background and closes on an outside
        // touch; onResume sets its width later.
        getDialog().getWindow().setGravity(Gravity.BOTTOM);
        getDialog().getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));
        getDialog().setCanceledOnTouchOutside(true);

        // Without a network or a login, only a toast is shown and no request is queued, so the
        // list stays empty.
        if (AppUtils.isNetworkConnected(getActivity())) {
            if (preferences.isLoggedIn()) {

                // The query string is built by hand, so app_vuid abc gives the URL ending in
                // mycomponent?app_vuid=abc.
                String url = String.format("%s?%s=%s", "https://backend.example/api/v2/owner/mycomponent", "app_vuid", user.appViewUid);

                request = new SelectComponentRequest(this, Request.Method.GET, url,
                        new ListComponentResponseListener(this),
                        new ListComponentErrorListener(this)
                );
                AppController.getInstance().addRequest(request, "load_list_component");

            } else {
                Toast.makeText(getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
        }
        SearchManager searchManager = (SearchManager) getActivity().getSystemService(Context.SEARCH_SERVICE);
        SearchView searchView = views.search;
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getActivity().getComponentName()));
        // The search view is expanded but unfocused, so the keyboard does not open when the dialog
        // appears.
        searchView.setFocusable(false);
        searchView.setIconifiedByDefault(false);
        searchView.clearFocus();

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                query = s;
                ArrayList<ScreenComponent> dataFiltered;

                // A null or empty query restores the full list, the same list object. Otherwise
                // each component whose name contains the query, ignoring case, is kept, so "map"
                // matches "Sitemap Block".
                if (s != null && s.length() > 0) {
                    dataFiltered = new ArrayList<>();

                    if (components != null && components.size() > 0) {
                        for (ScreenComponent data : components) {
                            if (data.name != null && data.name.toLowerCase().contains(query.toLowerCase())) {
                                dataFiltered.add(data);
                            }
                        }
                    }
                } else {
                    dataFiltered = components;
                }

                // Unlike populateList, this sets no layout manager and relies on one set earlier.
                if (components != null) {
                    ComponentAdapter adapter = new ComponentAdapter(getActivity(), dataFiltered, user, callback, SelectComponentDialog.this);
                    views.list.setAdapter(adapter);
                }

                // Returning false leaves default handling of the query to the search view.
                return false;
            }
        });

        return fragmentLayout;
    }

    @Override
    public void onResume() {
        // Stretch the dialog to the full width of the window
        Dialog dialog = getDialog();
        // The null checks skip the resize when there is no dialog or window.
        if (dialog != null && dialog.getWindow() != null) {
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        super.onResume();
    }

    public static class SelectComponentViews {
        public final RecyclerView list;
        public final SearchView search;

        public SelectComponentViews(View view) {
            list = (RecyclerView) view.findViewById(R.id.component_list);
            search = (SearchView) view.findViewById(R.id.search_menu);
        }
    }

    /**
     * Sets both the adapter and a vertical layout manager, and does nothing while components is
     * null.
     */
    public static void populateList(SelectComponentDialog dialog) {
        if (dialog.components != null) {
            ComponentAdapter adapter = new ComponentAdapter(dialog.getActivity(), dialog.components, dialog.user, dialog.callback, dialog);
            dialog.views.list.setAdapter(adapter);
            LinearLayoutManager llm = new LinearLayoutManager(dialog.getContext(), LinearLayoutManager.VERTICAL, false);
            dialog.views.list.setLayoutManager(llm);
        }
    }
}
