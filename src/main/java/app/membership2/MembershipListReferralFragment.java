/*
 * Shows the user's referral list, with a RecyclerView and a search field. The first time a view is
 * created for this instance, it sends an authenticated GET for the list through the app's shared
 * Volley queue. Results go to ReferralListResponseListener and failures to ReferralErrorListener.
 * ReferralListRequest reads its headers from this fragment's progressDialog, so that field is
 * assigned before the request is built. onStop cancels the request.
 */
package app.membership2;

import com.android.volley.toolbox.StringRequest;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.helper.AppController;

import java.util.ArrayList;

import adapter.ReferralAdapter;
import app.model.UserProfile;
import app.session.AppPrefs;
import app.util2.AppUtils;

public class MembershipListReferralFragment extends Fragment {

    public static final String TAG = MembershipListReferralFragment.class.getSimpleName();
    public ArrayList<UserProfile> items;
    public ReferralAdapter adapter;
    public AppPrefs progressDialog;
    /**
     * Stays true until the first onCreateView sends the load, and onDestroy sets it back. A view
     * re-created while the instance lives, for example on return from the back stack, therefore
     * does not reload.
     */
    public Boolean firstLoad = true;
    public String selectedId;
    public ListViewHolder viewHolder;
    public StringRequest request;
    public View view;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_membership_list_referral, container, false);
        viewHolder = new ListViewHolder(view);
        view.setTag(viewHolder);
        Intent intent = getActivity().getIntent();
        intent.getStringExtra("com.welvevex.buataplikasiandroid.selected_app_id");
        intent.getStringExtra("com.welvevex.buataplikasiandroid.selected_app_view_id");
        SearchManager searchManager = (SearchManager) getActivity().getSystemService(Context.SEARCH_SERVICE);
        SearchView searchView = viewHolder.searchView;
        // Search configuration comes from the host activity's component, and query text goes to
        // SearchQueryListener.
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getActivity().getComponentName()));
        // Making the field non-focusable and clearing focus keeps it from grabbing focus and
        // opening the keyboard when the screen appears, while setIconifiedByDefault(false) keeps
        // it expanded.
        searchView.setFocusable(false);
        searchView.setIconifiedByDefault(false);
        searchView.clearFocus();
        searchView.setOnQueryTextListener(new SearchQueryListener(this));
        // firstLoad is cleared even when offline, so an offline first attempt is not retried on a
        // later onCreateView until onDestroy resets it.
        if (firstLoad) {
            firstLoad = false;
            if (AppUtils.isNetworkConnected(getActivity())) {
                // Must be set before the request is queued, because ReferralListRequest.getHeaders
                // reads the bearer token and language from it at send time.
                progressDialog = new AppPrefs(getActivity());
                // Method 0 is GET
                request = new ReferralListRequest(this, com.android.volley.Request.Method.GET, "https://app.appbuilder.example/api/myreferral",
                        new ReferralListResponseListener(this),
                        new ReferralErrorListener(this));
                // Queued under the tag "load_membership_list_referral".
                AppController.getInstance().addRequest(request, "load_membership_list_referral");
            } else {
                Toast.makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
            }
        }
        return view;
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        firstLoad = true;
    }

    @Override
    public void onStop() {
        // There is no onStart counterpart here, so a load cancelled by onStop is not sent again
        // while firstLoad stays false.
        if(request != null) {
            request.cancel();
        }
        super.onStop();
    }

    /**
     * Finds the list and search views once; the holder is stored as the root view's tag.
     */
    public static class ListViewHolder {
        public final RecyclerView list;
        public final SearchView searchView;
        public ListViewHolder(View view) {
            list = view.findViewById(R.id.list_content);
            searchView = view.findViewById(R.id.search_view);
        }
    }
}
