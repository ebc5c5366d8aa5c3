/*
 * Builds a fixed list of setting screen entries, each with a label from a string resource and a
 * type code from 0 to 7, then filters it by the search text into the result list. onCreateView
 * sets up the shared state (views, prefs, appId, settings) before loading the history and the
 * first results, so that order must hold. searchQuery, settings and views are shared with
 * refreshResults, which the query listener can call with this fragment.
 */
package app.myapp3;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welvevex.buataplikasiandroid.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.model.SearchItem;
import app.myapp.ui.SearchHistoryAdapter;
import app.myapp.ui.SearchResultAdapter;
import app.session.AppPrefs;

/**
 * Searches the app's setting screens by name. The recent searches (kept comma-separated in the
 * session) show while the query is empty; a submitted query lists the matching screens.
 */
public class MyAppSearchSettingsFragment extends Fragment {
    public static final String TAG = MyAppSearchSettingsFragment.class.getSimpleName();

    /**
     * Also stored as the root view's tag, so code holding only the view can reach these
     * references.
     */
    public SearchViews views;
    public AppPrefs prefs;
    public String appId;
    public List<String> recentSearches;
    /**
     * Starts empty so the first refreshResults call matches every entry.
     */
    public String searchQuery = "";
    /**
     * One entry per setting screen that a result can open (see SettingItemClickListener types).
     */
    public ArrayList<SearchItem> settings;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_my_app_search_settings, container, false);
        views = new SearchViews(rootView);
        rootView.setTag(views);

        // Null when the intent lacks this extra; it is passed unchanged to each result adapter.
        appId = getActivity().getIntent().getStringExtra("com.welvevex.buataplikasiandroid.selected_app_id");
        prefs = new AppPrefs(getActivity());

        // Must be filled before refreshResults at the end of this method, which iterates it. Type
        // codes follow the listing order, 0 for order through 7 for partner.
        settings = new ArrayList<>();
        addSetting(R.string.my_app_setting_order, 0);
        addSetting(R.string.my_app_setting_security, 1);
        addSetting(R.string.my_app_search_setting_interface_app, 2);
        addSetting(R.string.my_app_search_setting_interface_user, 3);
        addSetting(R.string.my_app_search_setting_interface_product, 4);
        addSetting(R.string.my_app_balance_setting_title, 5);
        addSetting(R.string.my_app_driver_setting_title, 6);
        addSetting(R.string.my_app_partner_setting_title, 7);

        views.searchView.setQueryHint(getString(R.string.my_app_search_settings_hint));
        views.searchView.setOnQueryTextListener(new SearchQueryListener(this));
        views.recentList.setLayoutManager(new LinearLayoutManager(getContext()));
        views.resultContainer.setLayoutManager(new LinearLayoutManager(getContext()));

        // Needs prefs and views, so it must run after both are created above.
        loadRecentSearches();
        refreshResults(this);
        return rootView;
    }

    public final void addSetting(int labelRes, int type) {
        SearchItem item = new SearchItem();
        item.label = getString(labelRes);
        item.type = type;
        item.selectedView = 0;
        settings.add(item);
    }

    /**
     * Reads the comma-separated history from the session into a list the adapter can remove from.
     */
    public final void loadRecentSearches() {
        String history = prefs.getHistorySearch();
        // "".split(",") would yield one empty entry, hence the isEmpty check. Arrays.asList is
        // fixed-size, so it is copied into an ArrayList; for example "order,driver" becomes a
        // two-item list.
        recentSearches = history.isEmpty() ? new ArrayList<String>() : new ArrayList<>(Arrays.asList(history.split(",")));
        views.recentList.setAdapter(new SearchHistoryAdapter(getContext(), recentSearches, prefs, this));
    }

    /**
     * Lists the setting screens whose name contains the query, ignoring case; an empty query lists
     * them all.
     */
    public static void refreshResults(MyAppSearchSettingsFragment fragment) {
        // A null query behaves like an empty one, which every label contains. For example, "DRIV"
        // lowers to "driv" and matches a label "Driver Points".
        String query = fragment.searchQuery == null ? "" : fragment.searchQuery;
        ArrayList<SearchItem> matches = new ArrayList<>();
        for (SearchItem item : fragment.settings) {
            if (item.label.toLowerCase().contains(query.toLowerCase())) {
                matches.add(item);
            }
        }
        // A new adapter replaces the old one on each call rather than updating it in place.
        fragment.views.resultContainer.setAdapter(new SearchResultAdapter(fragment.getContext(), matches, fragment.appId, query));
    }

    public static class SearchViews {
        public final SearchView searchView;
        public final LinearLayout recentContainer;
        public final RecyclerView recentList;
        public final RecyclerView resultContainer;

        /**
         * Looks up the four views once so later refreshes reuse the references.
         */
        public SearchViews(View view) {
            searchView = view.findViewById(R.id.search_settings_view);
            recentContainer = view.findViewById(R.id.search_settings_recent_layout);
            recentList = view.findViewById(R.id.search_settings_recent_list);
            resultContainer = view.findViewById(R.id.search_settings_result_list);
        }
    }
}
