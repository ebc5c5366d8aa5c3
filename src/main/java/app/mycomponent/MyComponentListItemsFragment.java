/*
 * Shows one component's item list and pages through it from the server, with search, a
 * display-style spinner and a column-count button. onCreateView reads the component id and mode
 * from the intent, fills the style spinner, wires the listeners and starts the first load with
 * state 0. loadList sends an authenticated GET with the component id, search text, current page
 * and app mode. initFromComponent sets the style index and column count from the component's
 * attributes and then calls renderList, which rebuilds the list area using whichever style the
 * spinner shows. The fields page, listItems, keyword and request are shared between these steps
 * and the listener objects that receive this fragment.
 */
package app.mycomponent;

import android.app.Activity;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.mycomponent.MyComponentUpdateActivity;
import com.welvevex.buataplikasiandroid.act.mylist.MyListUpdateActivity;
import com.welvevex.buataplikasiandroid.helper.AppController;
import com.welvevex.buataplikasiandroid.widget.ExpandableHeightGridView;
import com.welvevex.buataplikasiandroid.widget.customfont.CustomFontSwitch;

import app.adapter2.ComponentListItemsAdapter;
import app.adapter2.MyComponentGridInfoAdapter;
import app.adapter2.MyComponentListItemsDetailAdapter;
import app.adapter2.MyComponentSpaceAdapter;
import app.adapter2.PartnerSpinnerAdapter;
import app.model.ScreenComponent;
import app.model.ShopItem;
import app.session.AppPrefs;
import app.util.ComponentStyleOptions;
import app.util2.AppUtils;

import java.util.ArrayList;

public class MyComponentListItemsFragment extends Fragment {
    public AppPrefs sessionManager;
    public ComponentListViews views;
    
    /**
     * A 1-based page number sent in the query; resetPaging returns it to 1.
     */
    public int page;
    /**
     * totalPages and pageSize feed only the reload-button check in updateReloadButton.
     */
    public int totalPages;
    public int pageSize;
    /**
     * This single list is handed to every adapter that renderList builds, and resetPaging clears
     * it in place instead of replacing it.
     */
    public ArrayList<ShopItem> listItems;

    /**
     * Holds the most recent request from either loadList or updateVisibility; onStop cancels only
     * this one.
     */
    public StringRequest request;
    public String componentId;
    /**
     * Starts empty and is sent, URL-encoded, as the search parameter of every list load.
     */
    public String keyword = "";
    /**
     * Stays null until assigned from outside this file; renderList does nothing while it is null,
     * and initFromComponent and onActivityResult read its fields directly.
     */
    public ScreenComponent component;
    public int appMode;

    public int styleIndex;
    /**
     * Defaults to 0 and is clamped to at least 1 when the list is drawn.
     */
    public int gridColumns;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_component_list_form_product, container, false);
        views = new ComponentListViews(view);
        view.setTag(views);

        Intent intent = getActivity().getIntent();
        // Both values go straight into the list query; a missing mode extra defaults to 0.
        componentId = intent.getStringExtra("com.welvevex.buataplikasiandroid.selected_component_id");
        appMode = intent.getIntExtra("com.welvevex.buataplikasiandroid.selected_mode", 0);
        sessionManager = new AppPrefs(getActivity());
        
        // Paging starts at page 1 with an empty list before the first load is sent.
        page = 1;
        listItems = new ArrayList<>();

        if (getContext() != null) {
            // Labels are built in the order of ComponentStyleOptions.styles(), so spinner position
            // i matches styles()[i]; the spinner gets no adapter when there is no context.
            String[] items = new String[ComponentStyleOptions.styles().length];
            for (int i = 0; i < items.length ; i++) {
                items[i] = getString(ComponentStyleOptions.labelRes(ComponentStyleOptions.styles()[i]));
            }
            ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(), R.layout.spinner_item_my_component_list_style, items);
            adapter.setDropDownViewResource(R.layout.spinner_dropdown_item_my_component_list_style);
            views.styleSpinner.setAdapter(adapter);
        }

        // A mode of 1 locks the style spinner, and any other mode leaves it editable; hosts other
        // than MyComponentUpdateActivity leave it untouched.
        if (getActivity() instanceof MyComponentUpdateActivity) {
            int mode = ((MyComponentUpdateActivity)getActivity()).mode;
            if (mode == 1) {
                views.styleSpinner.setEnabled(false);
            } else {
                views.styleSpinner.setEnabled(true);
            }
        }

        SearchManager searchManager = (SearchManager) getActivity().getSystemService(Context.SEARCH_SERVICE);
        views.searchView.setSearchableInfo(searchManager.getSearchableInfo(getActivity().getComponentName()));
        // Making the field unfocusable and clearing focus stops the search box from taking focus,
        // and raising the keyboard, when the screen opens.
        views.searchView.setFocusable(false);
        views.searchView.setIconifiedByDefault(false);
        views.searchView.clearFocus();
        views.searchView.setOnQueryTextListener(new SearchQueryListener(this));

        views.styleSpinner.setOnItemSelectedListener(new SegmentSpinnerItemSelectedListener(this));
        views.reloadButton.setOnClickListener(new CountIncrementClickListener(this));

        views.colNumButton.setOnClickListener(new StyleCycleClickListener(this));
        
        views.fab.setOnClickListener(new ListCreateClickListener(this));
        
        // The first load uses state 0, while every reload from onActivityResult uses state 1; the
        // state is passed through to ShowListResponseListener.
        loadList(0, keyword);

        return view;
    }

    @Override
    public void onStop() {
        // Cancelling the pending request when the fragment stops keeps its listeners from running
        // against a fragment that is no longer visible.
        if (request != null) {
            request.cancel();
        }
        super.onStop();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A follow-up edit screen opens only when result 120 is RESULT_OK with data, a non-null
        // list id and a variant flag of 1. Every other outcome of 120 resets paging and reloads
        // page 1.
        if (requestCode == 120) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    int useVariantFlag = data.getIntExtra("com.welvevex.buataplikasiandroid.use_variant_flag", 0);
                    String selectedListId = data.getStringExtra("com.welvevex.buataplikasiandroid.selected_list_id");

                    if (selectedListId != null && useVariantFlag == 1) {
                        Intent intent = new Intent(getActivity(), MyListUpdateActivity.class);
                        // Reads component directly, so component must already be set when this
                        // result arrives.
                        intent.putExtra("com.welvevex.buataplikasiandroid.selected_component_id", component.uniqueId);
                        intent.putExtra("com.welvevex.buataplikasiandroid.selected_component_name", component.name);
                        intent.putExtra("com.welvevex.buataplikasiandroid.selected_list_id", selectedListId);
                        intent.putExtra("com.welvevex.buataplikasiandroid.use_variant_flag", 1);
                        startActivityForResult(intent, 121);
                    } else {
                        resetPaging();
                        loadList(1, keyword);
                    }
                } else {
                    resetPaging();
                    loadList(1, keyword);
                }
            } else {
                resetPaging();
                loadList(1, keyword);
            }
        } else if (requestCode == 121) {
            resetPaging();
            loadList(1, keyword);
        }
    }

    /**
     * The style index is taken from attr1 only when attr1 is an integer; otherwise styleIndex
     * keeps its previous value. Under MyComponentUpdateActivity, mode 1 forces index 3 and other
     * modes use attr1; any other host gets 0.
     */
    public static void initFromComponent(MyComponentListItemsFragment fragment) {
        if (AppUtils.isInteger(fragment.component.attr1)) {
            if (fragment.getActivity() instanceof MyComponentUpdateActivity) {
                if (((MyComponentUpdateActivity) fragment.getActivity()).mode == 1) {
                    fragment.styleIndex = 3;
                } else {
                    fragment.styleIndex = Integer.parseInt(fragment.component.attr1);
                }
            } else {
                fragment.styleIndex = 0;
            }
        }
        fragment.views.styleSpinner.setSelection(fragment.styleIndex);

        // In mode 1, attr3 is capped at 3: "5" gives 3 and "2" gives 2, while a non-integer leaves
        // gridColumns as it was. Other modes use attr3 or fall back to 3. Hosts other than
        // MyComponentUpdateActivity leave gridColumns unchanged.
        if (fragment.getActivity() instanceof MyComponentUpdateActivity) {
            if (((MyComponentUpdateActivity) fragment.getActivity()).mode == 1) {
                if (fragment.component.attr3 != null && AppUtils.isInteger(fragment.component.attr3)) {
                    fragment.gridColumns = Math.min(Integer.parseInt(fragment.component.attr3), 3);
                }
            } else {
                if (fragment.component.attr3 != null && AppUtils.isInteger(fragment.component.attr3)) {
                    fragment.gridColumns = Integer.parseInt(fragment.component.attr3);
                } else {
                    fragment.gridColumns = 3;
                }
            }
        }

        // The button shows the resolved column count before the list is drawn with it.
        fragment.views.colNumButton.setText(String.valueOf(fragment.gridColumns));

        fragment.renderList();
    }

    /**
     * Used before any reload so that page 1 replaces the old items instead of being appended to
     * them.
     */
    public void resetPaging() {
        page = 1;
        listItems.clear();
    }

    public void renderList() {
        // Nothing is drawn without an attached activity, a component, or component.items, although
        // the rows themselves come from listItems.
        if (getActivity() == null) {
            return;
        }

        if (component == null) {
            return;
        }

        if (component.items == null) {
            return;
        }

        // Clearing the frame first means a style change replaces the old layout instead of
        // stacking a second one under it.
        views.frameList.removeAllViews();

        // GridLayoutManager rejects a span count below 1, so a default 0 column count is raised to
        // 1 here.
        if (gridColumns < 1) {
            gridColumns = 1;
        }
        
        // The style comes from the spinner's current position, not from styleIndex: 1 is a plain
        // grid, 2 is a grid with info, 3 is a spaced grid, 4 is a detailed list, and any other
        // value, including 0 or no selection (-1), is a plain list.
        int styleChoice = views.styleSpinner.getSelectedItemPosition();

        if (styleChoice == 1) {

            LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
            View v = inflater.inflate(R.layout.component_list_style_grid, null);
            views.frameList.addView(v);

            ExpandableHeightGridView gridView;
            gridView = v.findViewById(R.id.list_grid);
            gridView.setExpanded(true);
            gridView.setNumColumns(gridColumns);
            // This grid is the only style that wires its own item clicks here; the RecyclerView
            // styles instead pass this fragment and the host's mode to their adapters.
            gridView.setAdapter(new PartnerSpinnerAdapter(getActivity(), R.layout.list_my_component_list_grid, listItems));
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
                    // Opens the tapped item in MyListUpdateActivity with request code 121, so
                    // returning from it reloads the list. The cast requires the host to be
                    // MyComponentUpdateActivity.
                    Intent intent = new Intent(getActivity(), MyListUpdateActivity.class);
                    intent.putExtra("com.welvevex.buataplikasiandroid.selected_component_id", component.uniqueId);
                    intent.putExtra("com.welvevex.buataplikasiandroid.selected_component_name", component.name);
                    intent.putExtra("com.welvevex.buataplikasiandroid.selected_list_id", listItems.get(position).uniqueId);
                    intent.putExtra("com.welvevex.buataplikasiandroid.selected_mode", ((MyComponentUpdateActivity)getActivity()).mode);
                    startActivityForResult(intent, 121);
                }
            });

        } else if (styleChoice == 2) {

            LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
            View v = inflater.inflate(R.layout.component_list_style_grid_info, null);
            views.frameList.addView(v);

            RecyclerView recyclerView = v.findViewById(R.id.list_grid_info);
            MyComponentGridInfoAdapter gridAdapter = new MyComponentGridInfoAdapter(getActivity(), listItems, gridColumns,
                    component, this, ((MyComponentUpdateActivity)getActivity()).mode);
            recyclerView.setLayoutManager(new GridLayoutManager(getContext(), gridColumns));
            recyclerView.setAdapter(gridAdapter);

        } else if (styleChoice == 3) {

            LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
            View v = inflater.inflate(R.layout.component_list_style_grid_space, null);
            views.frameList.addView(v);

            RecyclerView recyclerView = v.findViewById(R.id.list_grid_space);
            MyComponentSpaceAdapter gridAdapter = new MyComponentSpaceAdapter(getActivity(), listItems, gridColumns,
                    component, this, ((MyComponentUpdateActivity)getActivity()).mode);
            recyclerView.setLayoutManager(new GridLayoutManager(getContext(), gridColumns));
            recyclerView.setAdapter(gridAdapter);

        } else if (styleChoice == 4) {

            LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
            View v = inflater.inflate(R.layout.component_list_style_list_detail, null);
            views.frameList.addView(v);

            RecyclerView recyclerView = v.findViewById(R.id.list);
            MyComponentListItemsDetailAdapter listAdapter = new MyComponentListItemsDetailAdapter(getActivity(), listItems, component, this,
                    ((MyComponentUpdateActivity)getActivity()).mode);
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
            recyclerView.setAdapter(listAdapter);

        } else {

            LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
            View v = inflater.inflate(R.layout.component_list_style_list, null);
            views.frameList.addView(v);

            RecyclerView recyclerView = v.findViewById(R.id.list);
            ComponentListItemsAdapter listAdapter = new ComponentListItemsAdapter(getActivity(), listItems, component, this,
                    ((MyComponentUpdateActivity)getActivity()).mode);
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
            recyclerView.setAdapter(listAdapter);

        }

    }

    /**
     * The reload button shows only when more pages remain and the list holds at least a full page.
     * For example, page 1 of 3 with pageSize 10 and 10 items shows it, but 7 items hides it. The
     * loading indicator is always hidden afterwards.
     */
    public static void updateReloadButton(MyComponentListItemsFragment fragment) {
        if (fragment.page < fragment.totalPages && fragment.listItems.size() > 0
                && fragment.listItems.size() >= fragment.pageSize) {
            fragment.views.reloadButton.setVisibility(View.VISIBLE);
        } else {
            fragment.views.reloadButton.setVisibility(View.GONE);
        }
        
        fragment.views.reloadLoading.setVisibility(View.GONE);
    }

    /**
     * Without a network connection or a login, the method only shows a toast: no request is sent
     * and the reload views keep their current state.
     */
    public final void loadList(int state, String q) {
        if (AppUtils.isNetworkConnected(getActivity())) {
            if (sessionManager.isLoggedIn()) {
                // INVISIBLE keeps the button's layout space while the loading indicator takes its
                // place.
                views.reloadButton.setVisibility(View.INVISIBLE);
                views.reloadLoading.setVisibility(View.VISIBLE);

                // Only the search text is URL-encoded, so "red shoes" is sent as "red%20shoes";
                // the component id, page and mode are inserted as they are.
                final String URL = String.format("%s?%s=%s&%s=%s&%s=%s&%s=%s",
                        "https://api.example/api/mycomponent/show-list",
                        "component_unique_id", componentId,
                        "search", Uri.encode(q),
                        "page", page,
                        "app_mode", appMode);

                request = new AuthenticatedJsonRequest(this, Request.Method.GET, URL,
                        new ShowListResponseListener(MyComponentListItemsFragment.this, state),
                        new ShowListErrorListener(MyComponentListItemsFragment.this));
                // The request is queued under the tag "show_list".
                AppController.getInstance().addRequest(request, "show_list");
            } else {
                Toast.makeText(getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Sends the requested visibility state for one list view to the server, using the switch the
     * user touched.
     */
    public void updateVisibility(String listViewUid, int visibility, CustomFontSwitch itemToggle) {

        // The switch is disabled until a reply or an early failure, which blocks repeated toggles;
        // both early exits below re-enable it, and the request's listeners are given the switch.
        itemToggle.setEnabled(false);

        if (AppUtils.isNetworkConnected(getActivity())) {
            if (sessionManager.isLoggedIn()) {
                final String URL = String.format("%s?%s=%s&%s=%s",
                        "https://api.example/api/v2/owner/mylist/change-visibility",
                        "list_view_uid", listViewUid,
                        "status", visibility);

                request = new BearerHeaderRequest(this, Request.Method.GET, URL,
                        new UpdateStatusResponseListener(MyComponentListItemsFragment.this, itemToggle),
                        new UpdateStatusErrorListener(MyComponentListItemsFragment.this, itemToggle));
                AppController.getInstance().addRequest(request, "update_status");
            } else {
                itemToggle.setEnabled(true);
                Toast.makeText(getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();
            }
        } else {
            itemToggle.setEnabled(true);
            Toast.makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
        }
        
    }

    /**
     * Looks up the layout's views once so the fragment and its listeners share the same
     * references.
     */
    public static class ComponentListViews {
        public final FrameLayout frameList;
        public final Spinner styleSpinner;
        public final Button reloadButton;
        public final RelativeLayout reloadLoading;
        public final Button colNumButton;
        public final FloatingActionButton fab;
        public final SearchView searchView;

        public ComponentListViews(View v) {
            frameList = v.findViewById(R.id.frame_list);
            styleSpinner = v.findViewById(R.id.component_style_spinner);
            reloadButton = v.findViewById(R.id.my_component_list_form_reload_button);
            reloadLoading = v.findViewById(R.id.my_component_list_form_reload_loading);
            colNumButton = v.findViewById(R.id.col_num);
            fab = v.findViewById(R.id.component_fab);
            searchView = v.findViewById(R.id.search_product);
        }
    }

}
