/*
 * Creates a price region for a list: the user picks a city from a list fetched from the server,
 * enters an adjustment, and the check item posts both together with the list view id. onCreateView
 * starts the city list fetch once per instance. CityListResponse then fills cities and attaches
 * the picker, and the save is refused while cityId is 0. onStart fetches the list again if onStop
 * cancelled it before it arrived, and onStop cancels whatever request is outstanding and
 * re-enables the check item.
 */
package app.courier;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.google.android.material.textfield.TextInputLayout;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.helper.AppController;

import java.util.ArrayList;

import app.model.CityOption;
import app.session.AppPrefs;
import app.util2.AppUtils;

public class PriceRegionFormFragment extends Fragment {

    public static final String TAG = PriceRegionFormFragment.class.getSimpleName();

    /**
     * Shared by the city list fetch and the save. After a save is sent, it refers to the save, and
     * onStart's refetch check no longer matches.
     */
    public StringRequest request;
    /**
     * The check item disabled by the last tap, restored in onStop when a request is cancelled.
     */
    private MenuItem checkItem;
    public Views views;
    public AppPrefs session;

    /**
     * Null until a city list arrives. onStart treats null as "list not yet loaded" and the picker
     * reads its entries from here.
     */
    public ArrayList<CityOption> cities;
    /**
     * 0 means no city has been chosen; onOptionsItemSelected refuses to save in that state.
     */
    public int cityId;
    /**
     * These three are assigned by CityDialogClickListener each time the picker opens.
     */
    public AlertDialog.Builder dialogBuilder;
    public AlertDialog dialog;
    public RecyclerView cityRecyclerView;
    /**
     * The last text typed into the picker's search box.
     */
    public String searchQuery;
    /**
     * Read from the intent on each view creation and sent to the server as list_vuid.
     */
    public String listViewId;
    /**
     * Set true in onCreate and cleared in onCreateView. The city list is therefore fetched once
     * per fragment instance, not each time the view is recreated, unless onStop cancels it before
     * it arrives.
     */
    public boolean firstLoad = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        firstLoad = true;
    }

    public PriceRegionFormFragment() {
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        // This menu has only the check item.
        inflater.inflate(R.menu.check, menu);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_my_list_courier_price_region_form, container, false);
        views = new Views(rootView, getActivity());
        rootView.setTag(views);

        Intent intent = getActivity().getIntent();
        intent.getStringExtra("com.welvevex.buataplikasiandroid.selected_list_id");
        listViewId = intent.getStringExtra("com.welvevex.buataplikasiandroid.selected_list_view_id");

        // The city label is reset to its placeholder on every view creation, while cityId keeps
        // any earlier choice.
        views.cityName.setText(getString(R.string.fragment_my_list_courier_price_region_form_city_label));
        session = new AppPrefs(getActivity());
        // When offline or logged out, only a toast is shown and request stays null, so onStart's
        // refetch condition does not match either.
        if (firstLoad) {
            firstLoad = false;
            views.toolbarTitle.setText(getString(R.string.my_list_courier_price_region_create_title));
            if (AppUtils.isNetworkConnected(getActivity())) {
                if (session.isLoggedIn()) {
                    request = new CityListRequest(
                            this,
                            Request.Method.GET,
                            "https://app.builder.example/api/city-price-region",
                            new CityListResponse(this),
                            new CityListErrorListener(this)
                    );
                    AppController.getInstance().addRequest(request, "list_city");
                } else {
                    Toast.makeText(getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
            }
        }
        return rootView;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.check) {
            AppUtils.hideKeyboard(getActivity());
            // The item stays disabled until the outcome is known, so a second tap cannot queue a
            // duplicate save.
            item.setEnabled(false);
            checkItem = item;
            String errorFormat = getString(R.string.form_error_empty);
            Boolean valid = true;
            String adjustmentName = getString(R.string.my_list_courier_adjustment_name);
            // Both checks always run. An empty adjustment with no city chosen shows the field
            // error and the city toast together.
            if (views.adjustment.length() == 0) {
                views.adjustmentLayout.setError(String.format(errorFormat, adjustmentName));
                valid = false;
            }
            if (cityId == 0) {
                Toast.makeText(getContext(), R.string.my_list_courier_price_region_form_empty_city, Toast.LENGTH_SHORT).show();
                valid = false;
            }
            if (valid) {
                if (AppUtils.isNetworkConnected(getActivity())) {
                    if (session.isLoggedIn()) {
                        // From here on, request holds the save, so a later onStop cancels the save
                        // instead of the city list.
                        request = new PriceRegionSaveRequest(
                                this,
                                Request.Method.POST,
                                "https://app.builder.example/api/price-region",
                                new PriceRegionSaveResponse(this, item),
                                new PriceRegionSaveErrorListener(this, item)
                        );
                        AppController.getInstance().addRequest(request, "save_price_region");
                    } else {
                        Toast.makeText(getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();
                        item.setEnabled(true);
                    }
                } else {
                    Toast.makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
                    item.setEnabled(true);
                }
            } else {
                item.setEnabled(true);
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStart() {
        super.onStart();
        // A city list cancelled in onStop before it arrived is requested again.
        if (request instanceof CityListRequest && request.isCanceled() && cities == null) {
            // For example: the list is requested, the user leaves before the reply, and onStop
            // cancels it. On return, isCanceled is true and cities is null, so a new request is
            // sent. A delivered list or a save request fails the check.
            request = new CityListRequest(this, Request.Method.GET, "https://app.builder.example/api/city-price-region",
                    new CityListResponse(this), new CityListErrorListener(this));
            AppController.getInstance().addRequest(request, "list_city");
        }
    }

    @Override
    public void onStop() {
        if (request != null) {
            // Volley delivers nothing for a cancelled request, so the check item is re-enabled
            // here. This happens even when the cancelled request was the city list.
            request.cancel();
            if (checkItem != null) {
                checkItem.setEnabled(true);
            }
        }
        super.onStop();
    }

    /**
     * Holds the form's widgets; the toolbar title is found through the activity because it sits
     * outside the fragment's layout.
     */
    public static class Views {
        public final TextView cityName;
        public final RelativeLayout cityNameLayout;
        public final AppCompatEditText adjustment;
        public final TextInputLayout adjustmentLayout;
        public final TextView toolbarTitle;

        public Views(View rootView, Activity activity) {
            toolbarTitle = activity.findViewById(R.id.toolbar_title);
            cityName = rootView.findViewById(R.id.city_name);
            cityNameLayout = rootView.findViewById(R.id.city_name_layout);
            adjustment = rootView.findViewById(R.id.adjustment);
            adjustmentLayout = rootView.findViewById(R.id.adjustment_layout);
        }
    }

}
