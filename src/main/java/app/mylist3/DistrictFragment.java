/*
 * Shows the district picker: building the view fills a holder with the toolbar title and list, and
 * when the device is online queues a POST for districts whose reply and failure go to the district
 * listeners. Offline it only shows a toast. Destroying the view cancels any pending request.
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

import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.helper.AppController;

import app.mylist.api.MyListBaseActivity;
import app.model.ShopItem;
import app.session.AppPrefs;
import app.util2.AppUtils;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;

public class DistrictFragment extends Fragment {
    public StringRequest request;
    public int[] districtIds;
    public String[] districtNames;
    public ShopItem host;
    public View rootView;
    public AppPrefs session;
    public ViewHolder viewHolder;
    /**
     * Starts at -1, which is no valid list index.
     */
    public int selectedPosition = -1;

    public DistrictFragment() {
        // Asked in the constructor so the host calls onCreateOptionsMenu for this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        /// Get layout view
        rootView = inflater.inflate(R.layout.fragment_my_list_district, container, false);
        // The title is looked up in the activity, so the holder must be built after the fragment
        // is attached.
        viewHolder = new ViewHolder(rootView, getActivity());
        rootView.setTag(viewHolder);

        // host stays null when the activity is not a MyListBaseActivity.
        if (getActivity() instanceof MyListBaseActivity) {
            host = ((MyListBaseActivity) getActivity()).getMyList();
        }

        viewHolder.title.setText(getString(R.string.my_list_form_select_district));

        if (AppUtils.isNetworkConnected(getActivity())) {
            // session is only created on the online path; offline it stays null.
            session = new AppPrefs(getActivity());

            // Both listeners receive this fragment, so replies act on this instance.
            request = new CityParamsRequest(
                    this,
                    Request.Method.POST,
                    "https://www.builder.example/api/v3/rajaongkir/get_district.php",
                    new DistrictResponseListener(this),
                    new DistrictErrorListener(this)
            );

            // "view_district" is the tag the request is queued under.
            AppController.getInstance().addRequest(request, "view_district");
        } else {
            Toast.makeText(getContext(), R.string.no_connection_error,
                    Toast.LENGTH_SHORT).show();
        }

        return rootView;
    }

    @Override
    public void onDestroyView() {
        // request is null when the fragment was created offline. Otherwise the pending request is
        // cancelled when the view is destroyed.
        if (request != null) request.cancel();
        super.onDestroyView();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // no menu items are added
    }


    public static class ViewHolder {
        public final TextView title;
        public final ListView list;

        public ViewHolder(View rootView, Activity host) {
            title = host.findViewById(R.id.toolbar_title);

            list = rootView.findViewById(R.id.list);
        }
    }
}
