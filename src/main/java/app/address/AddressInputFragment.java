/*
 * Inflates the province list, takes the shared address object from whichever of three host
 * activities is attached, sets the activity's toolbar title, then either queues a POST for the
 * provinces or, when offline, only shows a toast. ProvinceRequest, ProvinceResponseListener and
 * ProvinceErrorListener each receive this fragment. onDestroyView cancels the queued request when
 * the view goes away.
 */
package app.address;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.account.AccountSettingAct;
import com.welvevex.buataplikasiandroid.act.driver.DriverAddressUpdateActivity;
import com.welvevex.buataplikasiandroid.act.myuser.MyUserAddressUpdateActivity;
import com.welvevex.buataplikasiandroid.helper.AppController;

import app.model.CustomerProfile;
import app.session.AppPrefs;
import app.util2.AppUtils;

/**
 * Lists the provinces and writes the tapped one into the host activity's address, the first of
 * the three pickers (province, CityFragment, DistrictFragment).
 */
public class AddressInputFragment extends Fragment {

    public static final String TAG = AddressInputFragment.class.getSimpleName();

    /**
     * Created only when the device is connected, so it stays null on the offline path.
     */
    public AppPrefs session;

    /**
     * Null when the device was offline in onCreateView, which is why onDestroyView checks it
     * before cancelling.
     */
    public StringRequest request;

    /**
     * Stays null if the host is none of the three activities checked in onCreateView.
     */
    public CustomerProfile address;

    public ProvinceViews views;

    public String[] provinceNames;
    public int[] provinceIds;

    /**
     * Row of the last tap. It stays -1 until a province is picked.
     */
    public int selectedIndex = -1;

    public AddressInputFragment() {
        // Without this call onCreateOptionsMenu would not be called for this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_list_province, container, false);
        // The same holder is kept in the field and as the root view's tag.
        view.setTag(views = new ProvinceViews(view, getActivity()));

        // The same three hosts as the city and district pickers supply the address.
        if (getActivity() instanceof MyUserAddressUpdateActivity) {
            address = ((MyUserAddressUpdateActivity) getActivity()).address;
        } else if (getActivity() instanceof AccountSettingAct) {
            address = ((AccountSettingAct) getActivity()).settingsHelper;
        } else if (getActivity() instanceof DriverAddressUpdateActivity) {
            address = ((DriverAddressUpdateActivity) getActivity()).address;
        }

        views.toolbarTitle.setText(getString(R.string.my_list_form_select_province));

        // With no connection nothing is requested and the list stays empty.
        if (AppUtils.isNetworkConnected(getActivity())) {
            session = new AppPrefs(getActivity());

            request = new ProvinceRequest(this, Request.Method.POST,
                "https://www.backend.example/api/v3/rajaongkir/get_province.php",
                new ProvinceResponseListener(this),
                new ProvinceErrorListener(this)
            );

            // The request is queued under the "view_province" tag.
            AppController.getInstance().addRequest(request, "view_province");
        } else {
            Toast.makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT)
                .show();
        }

        return view;
    }

    @Override
    public void onDestroyView() {
        // Cancelling stops a queued request from being sent after the view is destroyed.
        if (request != null) {
            request.cancel();
        }

        super.onDestroyView();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // This list adds no menu items
    }

    public static class ProvinceViews {

        public final TextView toolbarTitle;

        public final ListView list;

        /**
         * The activity must contain toolbar_title, since that view is read from the activity
         * rather than from the inflated layout.
         */
        public ProvinceViews(View view, Activity activity) {
            // The title lives in the activity's toolbar.
            this.toolbarTitle = activity.findViewById(R.id.toolbar_title);
            this.list = view.findViewById(R.id.list);
        }

    }

}
