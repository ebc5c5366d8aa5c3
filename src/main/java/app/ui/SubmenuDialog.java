/*
 * Dialog pinned to the bottom of the screen that lists submenu ShopItems and filters them by title
 * as the user types. When the device is online and the user is logged in, onCreateView queues a
 * POST request whose listeners both receive this dialog. populateList binds items to the
 * RecyclerView. Each change in the search text rebuilds a SubmenuAdapter from items with the
 * current selectedItem, itemListener and this dialog.
 */
package app.ui;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.helper.AppController;
import app.mylist.SubmenuAdapter;
import app.model.ShopItem;
import app.mylist3.MyListFormFragment;
import app.session.AppPrefs;
import app.util2.AppUtils;

import java.util.ArrayList;

public class SubmenuDialog extends androidx.fragment.app.DialogFragment {

    /**
     * Simple class name of the dialog.
     */
    public static final String TAG = SubmenuDialog.class.getSimpleName();

    /**
     * Read in onCreateView for the login check, so it must be assigned before the view is created.
     */
    public AppPrefs session;
    public Context context;
    /**
     * The submenu request queued in onCreateView.
     */
    public StringRequest activeRequest;
    public SubmenuViews views;

    /**
     * Holds the latest search text; it is set on each change before filtering.
     */
    public String query;
    /**
     * Full, unfiltered list; it is null until filled.
     */
    public ArrayList<ShopItem> items;
    /**
     * Handed to every adapter this dialog builds.
     */
    public ShopItem selectedItem;

    /**
     * Handed to each adapter along with this dialog.
     */
    public MyListFormFragment itemListener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) {
        View view = inflater.inflate(R.layout.dialog_select_submenu, container);
        view.setTag(views = new SubmenuViews(view));

        // Bottom gravity and a transparent window background let the layout's own background shape
        // the dialog. Tapping outside it closes it.
        getDialog().getWindow().setGravity(Gravity.BOTTOM);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().setCanceledOnTouchOutside(true);

        // Connectivity is checked before login, so an offline user sees the connection message
        // even when logged out. The request is sent only when both checks pass.
        if (!AppUtils.isNetworkConnected(getActivity())) {
            Toast.makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
        } else if (session.isLoggedIn()) {
            this.activeRequest = new SubmenuRequest(this, Request.Method.POST, "https://www.appbuilder.example/api/v3/mylist/get_submenu.php", new SubmenuResponseListener(this), new ListSubmenuErrorListener(this));
            // Queued with the tag "load_list_submenu".
            AppController.getInstance().addRequest(this.activeRequest, "load_list_submenu");
        } else {
            Toast.makeText(getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();
        }

        SearchManager manager = (SearchManager) getActivity().getSystemService(Context.SEARCH_SERVICE);
        SearchView searchView = views.searchView;

        // Links the search view to the host activity's searchable configuration.
        searchView.setSearchableInfo(manager.getSearchableInfo(getActivity().getComponentName()));
        // Keeps the field expanded without letting it take focus when the dialog opens.
        searchView.setFocusable(false);
        searchView.setIconifiedByDefault(false);
        searchView.clearFocus();

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextChange(String text) {
                query = text;

                ArrayList<ShopItem> list = items;
                ArrayList<ShopItem> filtered;
                // Non-empty text builds a new list. Empty or null text shows the full list, which
                // may itself be null.
                if (text != null && text.length() > 0) {
                    filtered = new ArrayList<>();
                    if (list != null && list.size() > 0) {
                        // case-insensitive match on the item title
                        for (ShopItem item : list) {
                            // Items with a null title never match. With titles "Coffee", "Iced
                            // tea" and "Tea", the text "TEA" keeps "Iced tea" and "Tea".
                            String title = item.title;
                            if (title != null && title.toLowerCase().contains(query.toLowerCase())) {
                                filtered.add(item);
                            }
                        }
                    }
                } else {
                    filtered = list;
                }

                // A new adapter is made on every change; the layout manager is not touched here.
                SubmenuDialog.this.views.submenuList.setAdapter(new SubmenuAdapter(SubmenuDialog.this.getContext(), filtered, SubmenuDialog.this.selectedItem, SubmenuDialog.this.itemListener, SubmenuDialog.this));
                // Returning false lets the SearchView run its default handling.
                return false;
            }

            @Override
            public boolean onQueryTextSubmit(String text) {
                return false;
            }
        });

        return view;
    }

    @Override
    public void onResume() {
        // Makes the window full width with its height fitted to the content, and only after
        // checking that a dialog and window exist.
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        super.onResume();
    }

    /**
     * Binds the full items list with a vertical LinearLayoutManager, and does nothing while items
     * is null.
     */
    public static void populateList(SubmenuDialog submenuDialog) {
        if (submenuDialog.items != null) {

            SubmenuAdapter adapter = new SubmenuAdapter(submenuDialog.getContext(),
                    submenuDialog.items, submenuDialog.selectedItem, submenuDialog.itemListener, submenuDialog);

            submenuDialog.views.submenuList.setAdapter(adapter);
            LinearLayoutManager manager = new LinearLayoutManager(submenuDialog.getContext(), LinearLayoutManager.VERTICAL, false);
            submenuDialog.views.submenuList.setLayoutManager(manager);
        }
    }

    /**
     * Holds the list and search view found in the inflated layout.
     */
    public static class SubmenuViews {
        public final RecyclerView submenuList;
        public final SearchView searchView;

        public SubmenuViews(View parent) {
            this.submenuList = parent.findViewById(R.id.submenu_list);
            this.searchView = parent.findViewById(R.id.search_submenu);
        }
    }
}
