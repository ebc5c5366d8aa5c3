/*
 * Hosts the search screen, made up of a SearchFragment and a toolbar SearchView. The query, app
 * view id and category positions come from launch extras, and the positions choose the SearchView
 * hint. A new ACTION_SEARCH intent replaces the stored query and resets the search on the pager's
 * current tab when that tab's fragment is a SearchProductFragment. The fragment reads the public
 * fields, so they are set before it is added.
 */
package com.welvevex.buataplikasiandroid.act.main;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.inbox.SearchFragment;
import app.inbox.SearchProductFragment;
import app.locale.LocaleActivity;
import app.util2.ProductCategory;
import app.util2.SearchSortTab;

import com.welvevex.buataplikasiandroid.R;

import java.util.Locale;

public class SearchAct extends LocaleActivity {
    public String query;
    /**
     * -1 when the extra is absent, and then no category hint is applied.
     */
    public int categoryPosition;
    /**
     * Used only together with a valid categoryPosition; -1 selects the category's own name for the
     * hint.
     */
    public int subcategoryPosition;
    public String appViewUid;
    public SearchFragment searchFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_search);

        Toolbar toolbar;
        toolbar = this.findViewById(R.id.toolbar);

        this.setSupportActionBar(toolbar);

        // Extras are read on every creation; the fragment is added only on first creation.
        Intent intent = getIntent();
        query = intent.getStringExtra("com.welvevex.buataplikasiandroid.search_query");

        appViewUid = intent.getStringExtra("com.welvevex.buataplikasiandroid.search_app_view_uid");

        categoryPosition = intent.getIntExtra("com.welvevex.buataplikasiandroid.selected_category_position", -1);
        subcategoryPosition = intent.getIntExtra("com.welvevex.buataplikasiandroid.selected_subcategory_position", -1);

        if (savedInstanceState == null) {
            searchFragment = new SearchFragment();

            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction;

            fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.add(R.id.container, searchFragment);
            fragmentTransaction.commit();
        } else {
            // After recreation the restored fragment is fetched so that onNewIntent can reach its
            // pager.
            searchFragment = (SearchFragment) getSupportFragmentManager().findFragmentById(R.id.container);
        }

        if (this.getSupportActionBar() != null)
        {
            SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
            SearchView searchView = findViewById(R.id.main_toolbar_search);

            // Connects the view to the searchable configuration of this activity, so a submitted
            // query comes back to this activity as an ACTION_SEARCH intent.
            searchView.setSearchableInfo(searchManager
                    .getSearchableInfo(getComponentName()));

            if (query != null) {
                // false fills in the text without submitting it.
                searchView.setQuery(query, false);
            }

            if (categoryPosition > -1) {
                if (subcategoryPosition > -1) {
                    // Positions index ProductCategory.values() and its subcategories array; for
                    // example category 2, subcategory 1 puts that subcategory's name into
                    // search_search_hint, and out-of-range positions throw.
                    String subcategoryName = getString(ProductCategory.values()[categoryPosition].subcategories[subcategoryPosition].nameRes);
                    searchView.setQueryHint(String.format(Locale.getDefault(), getString(R.string.search_search_hint), subcategoryName));
                } else {
                    String categoryName = getString(ProductCategory.values()[categoryPosition].nameRes);
                    searchView.setQueryHint(String.format(Locale.getDefault(), getString(R.string.search_search_hint), categoryName));
                }
            }

            // Together with clearFocus this keeps the field from taking focus when the screen
            // opens, and setIconifiedByDefault(false) keeps it expanded.
            searchView.setFocusable(false);
            searchView.setIconifiedByDefault(false);
            searchView.clearFocus();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
            // Only the stored query changes; the SearchView text is not updated here.
            this.query = intent.getStringExtra(SearchManager.QUERY);

            // reset the search on the selected tab
            int selectedIndex = this.searchFragment.views.pager.getCurrentItem();

            // The pager position indexes SearchSortTab.values(), so pages and enum constants must
            // stay in the same order.
            Fragment f = SearchSortTab.values()[selectedIndex].fragment;

            if (f instanceof SearchProductFragment) {
                ((SearchProductFragment) f).resetSearch();
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
