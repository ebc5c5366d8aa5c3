/*
 * Shows a screen for choosing a province. onCreateView inflates the layout and sets the toolbar
 * title. When the device is online, it also queues a POST for the province list, tagged
 * "view_province". The request gets this fragment along with ProvinceResponseListener and
 * ViewProvinceErrorListener, and these can reach the public fields below. Leaving the view cancels
 * any request still pending.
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

import app.model.ShopItem;
import app.mylist.api.MyListBaseActivity;
import app.session.AppPrefs;
import app.util2.AppUtils;

/**
 * Lists provinces, requesting them when the view is created if a network connection exists. The
 * chosen province is written into the list being edited.
 */
public class ProvinceListFragment extends Fragment {
    /**
     * Kept so onDestroyView can cancel it. It stays null when the device was offline at creation.
     */
    public StringRequest request;
    public int[] provinceIds;
    public String[] provinceNames;
    /**
     * Null unless the host activity is a MyListBaseActivity.
     */
    public ShopItem form;
    public View rootView;
    /**
     * Created only on the online path, just before the request is queued, and null otherwise.
     */
    public AppPrefs loadingDialog;
    public ViewHolder viewHolder;
    /**
     * -1 means no province has been chosen yet.
     */
    public int selectedIndex = -1;

    public ProvinceListFragment() {
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_my_list_province, container, false);
        // Built before the title is set, because the title view comes from this holder.
        viewHolder = new ViewHolder(rootView, getActivity());
        rootView.setTag(viewHolder);

        if (getActivity() instanceof MyListBaseActivity) {
            form = ((MyListBaseActivity) getActivity()).getMyList();
        }

        viewHolder.title.setText(getString(R.string.my_list_form_select_province));

        // When offline, no request is made and only a toast is shown, so request and loadingDialog
        // stay null.
        if (AppUtils.isNetworkConnected(getActivity())) {
            loadingDialog = new AppPrefs(getActivity());
            request = new ProvinceRequestWithParams(this, Request.Method.POST,
                    "https://www.builder.example/api/v3/rajaongkir/get_province.php",
                    new ProvinceResponseListener(this), new ViewProvinceErrorListener(this));
            AppController.getInstance().addRequest(request, "view_province");
        } else {
            Toast.makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // A cancelled Volley request does not call its listeners, so they never touch a destroyed
        // view.
        if (request != null) {
            request.cancel();
        }
        super.onDestroyView();
    }

    /**
     * Left empty, so this fragment adds no menu items of its own, even though the constructor asks
     * for options-menu callbacks.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    }

    public static class ViewHolder {
        public final TextView title;
        public final ListView listView;

        public ViewHolder(View view, Activity activity) {
            // The title is looked up in the activity's layout, such as its toolbar, not in the
            // fragment view, so the activity must already have that view.
            title = activity.findViewById(R.id.toolbar_title);
            listView = view.findViewById(R.id.list);
        }
    }
}
