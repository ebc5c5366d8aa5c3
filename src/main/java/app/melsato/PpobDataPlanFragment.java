/*
 * Data-plan purchase form. onCreateView reads view_uid, phone and category from the arguments and,
 * on the first creation only, prefills a given phone and checks it at once. requestCheckNumber
 * sends an authenticated GET to the details endpoint with the category, the typed number and the
 * view uid, answered through the DataPlanCheckNumber listeners. showProductImage loads
 * selectedProduct's image through Glide with the context saved in onAttach, reveals the list and
 * wires the submit button to DataPlanClickListener. onStop cancels the pending check.
 */
package app.melsato;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.helper.AppController;

import app.billing.PaymentProduct;
import app.binding.AbstractDataPlanFormBinding;
import app.session.AppPrefs;
import app.theme.LayoutColors;
import app.util2.AppUtils;

import java.util.ArrayList;

public class PpobDataPlanFragment extends Fragment {
    public static final String TAG = PpobDataPlanFragment.class.getSimpleName();
    // View
    public AbstractDataPlanFormBinding binding;

    // Holder
    public Context context;
    public AppPrefs session;
    public StringRequest request;

    /**
     * Cleared on the first onCreateView, so a recreated view neither resets the field nor repeats
     * the check.
     */
    public boolean firstLoad = true;

    public String viewUid;
    public int category;
    public String phone;
    public String provider;

    // List
    public ArrayList<PaymentProduct> products;
    public PaymentProduct selectedProduct;


    /**
     * Needs selectedProduct with an image name and an attached context; the name is appended to
     * the list-image base URL without encoding.
     */
    public static void showProductImage(@NonNull PpobDataPlanFragment fragment) {
        String imageLink = String.format("%s/%s", "https://www.appbuilder.example/api/listimage", fragment.selectedProduct.image);
        Glide.with(fragment.context)
                .load(imageLink)
                .into(fragment.binding.closeImage);

        fragment.binding.listLayout.setVisibility(View.VISIBLE);
        fragment.binding.bottomLayout.setVisibility(View.INVISIBLE);

        fragment.binding.submitButton.setVisibility(View.VISIBLE);
        fragment.binding.submitButton.setOnClickListener(new DataPlanClickListener(fragment));
    }

    /**
     * The number is read from codeEditText when called, so binding must already be inflated; a
     * null text is sent as an empty code. A fresh AppPrefs replaces session on every call.
     */
    public final void requestCheckNumber() {
        if (AppUtils.isNetworkConnected(getActivity())) {
            session = new AppPrefs(getContext());
            if (session.isLoggedIn()) {
                // Construct URL
                String url = String.format("%s?%s=%s&%s=%s&%s=%s",
                        "https://app.appbuilder.example/api/ppob/details",
                        "category", category,
                        "code", Uri.encode(binding.codeEditText.getText() != null ? binding.codeEditText.getText().toString() : ""),
                        "view_uid", viewUid);

                // Initialize Request
                request = new DataPlanCheckNumberRequest(this, Request.Method.GET, url, new DataPlanCheckNumberResponseListener(this), new DataPlanCheckNumberErrorListener(this));

                // Add Request
                AppController.getInstance().addRequest(request, "view_check_number");
            } else {
                Toast.makeText(this.getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this.getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding View
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_ppob_data_plan, container, false);

        // Receive initial data
        Bundle receivedBundle = this.getArguments();
        if (receivedBundle != null) {
            // Extract variable
            viewUid = receivedBundle.getString("view_uid");
            phone = receivedBundle.getString("phone");
            // getInt returns 0 when category is absent.
            category = receivedBundle.getInt("category");
        }

        // Load data once
        if (firstLoad) {
            firstLoad = false;

            // Set initial value
            if (phone != null) {
                // The text watcher is added only below, so it does not see this setText; the icon
                // is therefore shown here directly.
                binding.codeEditText.setText(phone);
                binding.iconImage.setVisibility(View.VISIBLE);

                // Create request
                requestCheckNumber();
            } else {
                // Without a phone the field is emptied, the icon hidden and no check is sent.
                binding.codeEditText.setText("");
                binding.iconImage.setVisibility(View.INVISIBLE);
            }
        }

        // Styling view.
        LayoutColors.applyRoundedBackground(this.getContext(), binding.submitButton, 10);

        // Set Listener
        binding.codeEditText.addTextChangedListener(new CheckNumberTextWatcher(this));
        binding.iconImage.setOnClickListener(new CheckNumberClearListener(this));

        return binding.getRoot();
    }

    @Override
    public void onStop() {
        // Cancels a pending check; nothing here sends it again when the fragment restarts.
        if (request != null) request.cancel();
        super.onStop();
    }
}
