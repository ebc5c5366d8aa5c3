/*
 * Shows the detail form for one game product. On first creation it reads the view id, code,
 * category and other values from the arguments, then queues a details GET handled by the detail
 * response and error listeners. Two input fields get their own watchers, and two icons act as
 * clear controls. onStop cancels the outstanding request, and onStart resends it with fresh
 * listeners if it was cancelled before its response.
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
import app.binding.PaymentInputBinding;
import app.session.AppPrefs;
import app.util2.AppUtils;

public class GamesDetailFragment extends Fragment {
    public static final String TAG = GamesDetailFragment.class.getSimpleName();

    public StringRequest request;
    public AppPrefs session;
    public PaymentInputBinding binding;
    public ArrayList<PaymentProduct> productList;
    public PaymentProduct selectedProduct;

    public String viewUid, code, label;
    /**
     * Read from the arguments, where a missing key reads as 0.
     */
    public int category, inputType, column, typeId;
    public boolean firstLoad = true;

    public GamesDetailFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        this.binding = DataBindingUtil.inflate(inflater,
                R.layout.fragment_ppob_games_detail,
                container, false);
        Bundle arguments = getArguments();

        if (arguments != null) {
            this.viewUid = arguments.getString("view_uid");
            this.inputType = arguments.getInt("input");
            this.code = arguments.getString("code");
            this.category = arguments.getInt("category");
            this.column = arguments.getInt("column");
            this.typeId = arguments.getInt("type_id");
        }

        // Only the first view creation sends the request; later view creations send nothing from
        // here.
        if (this.firstLoad) {
            this.firstLoad = false;

            if (AppUtils.isNetworkConnected(getActivity())) {
                this.session = new AppPrefs(getActivity());

                if (this.session.isLoggedIn()) {
                    // Method 0 is GET. For example, category 4, code "ML" and view id "v9" give
                    // the query category=4&code=ML&view_uid=v9.
                    this.request = new GamesProductRequest(this, 0,
                            String.format("%s?%s=%s&%s=%s&%s=%s", "https://app.appmaker.example/api/ppob/details",
                                    "category", this.category, "code", this.code, "view_uid", this.viewUid),
                            new GamesDetailResponseListener(this),
                            new GamesDetailErrorListener(this));

                    AppController.getInstance().addRequest(this.request, "view_list_games_detail");
                } else {
                    Toast.makeText(getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
            }
        }

        // The icon view is wired through ClearUserIdClickListener and the logo view through
        // GamesDetailClearListener, which clears the user-id field.
        this.binding.inputIdEdit.addTextChangedListener(new InputIdWatcher(this));
        this.binding.inputUserIdEdit.addTextChangedListener(new UserIdWatcher(this));
        this.binding.iconView.setOnClickListener(new ClearUserIdClickListener(this));
        this.binding.logoView.setOnClickListener(new GamesDetailClearListener(this));

        return this.binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();

        // Sends the detail request again if it was cancelled before its response arrived.
        if (this.request != null && this.request.isCanceled() && !this.request.hasHadResponseDelivered()) {
            // The resent request reuses the cancelled URL and gets fresh listeners bound to this
            // fragment.
            this.request = new GamesProductRequest(this, Request.Method.GET, this.request.getUrl(),
                    new GamesDetailResponseListener(this),
                    new GamesDetailErrorListener(this));

            AppController.getInstance().addRequest(this.request, "view_list_games_detail");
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
