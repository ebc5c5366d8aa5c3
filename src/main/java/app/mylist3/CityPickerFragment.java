/*
 * Shows a city list screen for the ShopItem held by a MyListBaseActivity host. onCreateView
 * inflates the layout and sets the activity's toolbar title. When online, it queues a POST
 * ProvinceRequest to the get_city endpoint, and that request's response and error listeners
 * receive this fragment. The request is kept in a field so onDestroyView can cancel it. When
 * offline, only a toast appears and nothing is queued.
 */
package app.mylist3;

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
import com.welvevex.buataplikasiandroid.helper.AppController;

import java.util.ArrayList;

import app.mylist.api.MyListBaseActivity;
import app.model.ShopItem;
import app.session.AppPrefs;
import app.util2.AppUtils;

public class CityPickerFragment extends Fragment {
    public static final String TAG = CityPickerFragment.class.getSimpleName();

    public ShopItem myList;
    public ArrayList<String> cityNames;
    public ArrayList<Integer> cityIds;
    /**
     * Starts at -1, which is not a valid list position.
     */
    public int selectedIndex = -1;
    public View rootView;
    public CityViews holder;
    public AppPrefs session;

    public StringRequest request;

    public CityPickerFragment() {
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_my_list_city, container, false);
        // CityViews reads the title from the activity's toolbar rather than from rootView, so the
        // host activity's layout must contain toolbar_title.
        holder = new CityViews(rootView, getActivity());
        rootView.setTag(holder);

        if (getActivity() instanceof MyListBaseActivity) {
            myList = ((MyListBaseActivity) getActivity()).getMyList();
        }
        holder.titleView.setText(getString(R.string.my_list_form_select_city));

        if (AppUtils.isNetworkConnected(getActivity())) {
            // session is only created on the online path; when offline it stays null.
            session = new AppPrefs(getActivity());
            request = new ProvinceRequest(this, Request.Method.POST, "https://www.builder.example/api/v3/rajaongkir/get_city.php",
                    new CityListResponseListener(this), new CityListErrorListener(this));
            // Kept in request so onDestroyView can cancel it.
            AppController.getInstance().addRequest(request, "view_city");
        } else {
            Toast.makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // request is still null when the view was created offline, so the cancel is skipped.
        if (request != null) {
            request.cancel();
        }
        super.onDestroyView();
    }

    /**
     * Left empty, so although the constructor enables the options menu, this fragment adds no
     * items of its own.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    }

    public static class CityViews {
        public final TextView titleView;
        public final ListView cityList;

        public CityViews(View view, Activity activity) {
            titleView = activity.findViewById(R.id.toolbar_title);
            cityList = view.findViewById(R.id.list);
        }
    }
}
