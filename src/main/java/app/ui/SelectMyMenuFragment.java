/*
 * Dialog that lists the user's screen components for one app and filters them with a search box.
 * The full list is kept in allComponents. When it is null at view creation, a GET for appVuid is
 * sent, so the caller must set appVuid and session first. Each change in the search text stores
 * the query and rebuilds the list adapter through applyFilter, which only reads allComponents and
 * shows a filtered copy.
 */
package app.ui;

import android.app.SearchManager;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.DialogFragment;

import app.model.ScreenComponent;
import app.myapp.ui.ComponentSpinnerAdapter;
import app.session.AppPrefs;
import app.util2.AppUtils;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.helper.AppController;

import java.util.ArrayList;

public class SelectMyMenuFragment extends DialogFragment {
    public static final String TAG = SelectMyMenuFragment.class.getSimpleName();

    public ListView componentList;
    public TextView emptyText;

    /**
     * The unfiltered source list; applyFilter never changes it.
     */
    public ArrayList<ScreenComponent> allComponents;

    public AppPrefs session;

    /**
     * searchQuery holds the latest search text; when it is null or empty, every component is
     * shown.
     */
    public String appVuid, searchQuery;
    public StringRequest request;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_select_my_menu, container, false);

        // getDialog returns null when the fragment is not shown as a dialog, hence the check.
        if (getDialog() != null) getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        final SearchView searchView = view.findViewById(R.id.search_view);
        componentList = view.findViewById(R.id.component_list);

        final SearchManager searchManager = (SearchManager) getActivity().getSystemService(Context.SEARCH_SERVICE);
        // Connects the search box to the activity's searchable configuration.
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getActivity().getComponentName()));
        searchView.setFocusable(false);
        searchView.setIconifiedByDefault(false);
        // The box starts without focus, so it is not active when the dialog opens.
        searchView.clearFocus();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit handling to the SearchView's default behavior.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Filtering runs on every change to the text, not only on submit.
                searchQuery = newText;
                applyFilter(SelectMyMenuFragment.this);
                return false;
            }
        });

        // A list that is already set is reused and no new request is sent.
        if (allComponents == null) {
            if (!AppUtils.isNetworkConnected(getActivity())) {
                Toast.makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
            } else if (session.isLoggedIn()) {
                // For example, app_vuid x1 gives the mycomponent URL followed by ?app_vuid=x1.
                final String url = String.format("%s?%s=%s", "https://app.appmaker.example/api/v2/owner/mycomponent", "app_vuid", appVuid);
                request = new SelectMyMenuRequest(this, Request.Method.GET, url, new ComponentListResponse(this), new LoadComponentErrorListener(this));
                AppController.getInstance().addRequest(request, "load_my_component_all");
            } else {
                Toast.makeText(getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();
            }
        }

        return view;
    }

    @Override
    public void onStop() {
        // Cancels a pending load so its listeners do not run after the dialog stops.
        if (request != null) request.cancel();
        super.onStop();
    }

    /**
     * Matches substrings without regard to case, so the query men keeps Main Menu and MENU but not
     * Home. Components with a null name are dropped only while a query is active.
     */
    public static void applyFilter(SelectMyMenuFragment fragment) {
        ArrayList<ScreenComponent> filtered = fragment.allComponents;
        if (fragment.allComponents != null && fragment.searchQuery != null && fragment.searchQuery.length() > 0) {
            ArrayList<ScreenComponent> filter = new ArrayList<>();
            for (ScreenComponent component : fragment.allComponents) {
                if (component.name != null && component.name.toLowerCase().contains(fragment.searchQuery.toLowerCase())) filter.add(component);
            }
            filtered = filter;
        }
        // Each call makes a new adapter. Nothing is shown while allComponents is still null.
        if (filtered != null) fragment.componentList.setAdapter(new ComponentSpinnerAdapter(fragment.getActivity(), R.layout.list_select_my_app_menu, filtered, fragment.emptyText, fragment));
    }
}
