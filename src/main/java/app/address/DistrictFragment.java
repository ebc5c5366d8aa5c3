/*
 * Lets the user pick a district for the host activity's address, within the city that address
 * holds. onCreateView takes the shared CustomerProfile from one of three activity types and, when
 * online, posts a district request. DistrictResponseListener fills districtNames, districtIds and
 * the list, and DistrictItemClickListener writes the choice into the address. onStop cancels the
 * request and onStart sends a fresh one when the cancelled one never got a reply, so a load cut
 * off by leaving the screen is retried on return.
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

public class DistrictFragment extends Fragment {

    public AppPrefs session;

    public StringRequest request;

    public CustomerProfile address;

    public DistrictViews views;

    /**
     * Parallel arrays sized to the reply: districtNames at index i labels districtIds at index i;
     * null until a reply arrives.
     */
    public String[] districtNames;
    public int[] districtIds;

    /**
     * Position of the last tapped row, -1 until a row is tapped.
     */
    public int selectedIndex = -1;

    public DistrictFragment() {
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_list_district, container, false);
        view.setTag(views = new DistrictViews(view, getActivity()));

        // Only these three host types supply an address; under any other host it stays null.
        if (getActivity() instanceof MyUserAddressUpdateActivity) {
            address = ((MyUserAddressUpdateActivity) getActivity()).address;
        } else if (getActivity() instanceof AccountSettingAct) {
            address = ((AccountSettingAct) getActivity()).settingsHelper;
        } else if (getActivity() instanceof DriverAddressUpdateActivity) {
            address = ((DriverAddressUpdateActivity) getActivity()).address;
        }

        views.toolbarTitle.setText(getString(R.string.my_list_form_select_district));

        if (AppUtils.isNetworkConnected(getActivity())) {

            // session is set only on the online path, and the request built next reads it in
            // getParams.
            session = new AppPrefs(getActivity());

            request = new DistrictRequest(this, Request.Method.POST,
                "https://www.backend.example/api/v3/rajaongkir/get_district.php",
                new DistrictResponseListener(this),
                new DistrictErrorListener(this)
            );

            AppController.getInstance().addRequest(request, "view_district");

        } else {

            Toast.makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT)
                .show();

        }

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();

        // A load that was cancelled by onStop before its reply arrived is issued again.
        if (request != null && request.isCanceled() && !request.hasHadResponseDelivered()) {
            // On the first onStart after onCreateView the request is not yet cancelled, and when
            // offline at view creation it is null, so in both cases nothing is sent here.
            request = new DistrictRequest(this, Request.Method.POST,
                "https://www.backend.example/api/v3/rajaongkir/get_district.php",
                new DistrictResponseListener(this),
                new DistrictErrorListener(this)
            );

            AppController.getInstance().addRequest(request, "view_district");
        }
    }

    @Override
    public void onStop() {
        if (request != null) {
            // A cancelled request delivers nothing to DistrictResponseListener while stopped;
            // onStart decides whether to resend it.
            request.cancel();
        }

        super.onStop();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // This list adds no menu items
    }

    /**
     * The toolbar title lives in the host activity, the list in this fragment's layout.
     */
    public static class DistrictViews {

        public final TextView toolbarTitle;

        public final ListView list;

        public DistrictViews(View view, Activity activity) {
            this.toolbarTitle = activity.findViewById(R.id.toolbar_title);
            this.list = view.findViewById(R.id.list);
        }

    }

}
