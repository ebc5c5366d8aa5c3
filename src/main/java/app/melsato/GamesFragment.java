/*
 * Loads a category's product list and shows it in a grid whose column count comes from the
 * arguments. On first creation it requests the details with the name argument sent as the code,
 * and GamesListResponseListener fills the grid and wires the submit button. code, typeId,
 * categoryValue, inputValue and columnIndex are not set here. GamesItemClickListener forwards them
 * to the detail screen. onStop and onStart cancel and resend an unanswered request.
 */
package app.melsato;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.helper.AppController;

import java.util.ArrayList;

import app.billing.PaymentProduct;
import app.binding.GamesListBinding;
import app.session.AppPrefs;
import app.util2.AppUtils;

public class GamesFragment extends Fragment {
    public static final String TAG = GamesFragment.class.getSimpleName();

    public StringRequest request;
    public AppPrefs session;
    public GamesListBinding binding;
    public ArrayList<PaymentProduct> productList;

    public String viewUid, code, name;
    public int typeId;
    /**
     * These are separate from category and spanCount: those two come from this fragment's
     * arguments, while these are forwarded by GamesItemClickListener.
     */
    public int categoryValue;
    public int inputValue;
    public int columnIndex;
    public boolean firstLoad = true;

    public int category, spanCount;

    public GamesFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        this.binding = DataBindingUtil.inflate(inflater,
                R.layout.fragment_ppob_games,
                container, false);
        Bundle arguments = getArguments();

        if (arguments != null) {
            this.viewUid = arguments.getString("view_uid");
            this.name = arguments.getString("name");
            // The "column" argument becomes the grid's span count, and a missing key reads as 0.
            this.spanCount = arguments.getInt("column");
            this.category = arguments.getInt("category");
        }

        if (this.firstLoad) {
            this.firstLoad = false;

            if (AppUtils.isNetworkConnected(getActivity())) {
                this.session = new AppPrefs(getContext());

                if (this.session.isLoggedIn()) {
                    // The name argument is sent as the code parameter. For example, category 5,
                    // name "G" and view id "v2" give the query category=5&code=G&view_uid=v2.
                    this.request = new GamesListRequest(this, 0,
                            String.format("%s?%s=%s&%s=%s&%s=%s", "https://app.appmaker.example/api/ppob/details",
                                    "category", this.category,
                                    "code", this.name, "view_uid", this.viewUid),
                            new GamesListResponseListener(this),
                            new GamesListErrorListener(this));

                    // The tag matches the one used when onStart resends this request.
                    AppController.getInstance().addRequest(this.request, "view_list_games");
                } else {
                    Toast.makeText(getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
            }
        }

        return this.binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();

        // Sends the list request again if it was cancelled before its response arrived.
        if (this.request != null && this.request.isCanceled() && !this.request.hasHadResponseDelivered()) {
            // The old URL is reused, so the resent request asks for the same list.
            this.request = new GamesListRequest(this, Request.Method.GET, this.request.getUrl(),
                    new GamesListResponseListener(this),
                    new GamesListErrorListener(this));

            AppController.getInstance().addRequest(this.request, "view_list_games");
        }
    }

    @Override
    public void onStop() {
        // Cancelling here leaves the request undelivered, and that state is what onStart checks
        // before resending.
        if (this.request != null)
            this.request.cancel();

        super.onStop();
    }
}
