/*
 * Shows a number-entry form whose typed code is sent as a product-details lookup. On the first
 * view, a phone number passed in the arguments is filled in and looked up at once; otherwise the
 * field starts empty. showDetail later reveals the product image, the list area and a continue
 * button. The field's watcher and clear icon handle later edits, and onStop cancels any lookup in
 * flight.
 */
package app.melsato;

import com.android.volley.toolbox.StringRequest;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.helper.AppController;

import java.util.ArrayList;

import app.billing.PaymentProduct;
import app.binding.AbstractPpobFormBinding;
import app.session.AppPrefs;
import app.theme.LayoutColors;
import app.util2.AppUtils;

public class CheckNumberFragment extends Fragment {
    public static final String TAG = CheckNumberFragment.class.getSimpleName();

    public StringRequest request;
    public AppPrefs session;
    public AbstractPpobFormBinding binding;
    public ArrayList<PaymentProduct> productList;
    public PaymentProduct selectedProduct;
    /**
     * Stored in onAttach so that showDetail can give Glide a context.
     */
    public Context context;

    public String viewUid, phone, productCode;
    public boolean firstLoad = true;
    public int column;

    public CheckNumberFragment() {
        // Required empty public constructor
    }

    /**
     * Static and called with the fragment, so binding and selectedProduct must already be set. It
     * swaps the bottom layout for the list layout and shows the submit button, which then
     * continues through CreditContinueClickListener.
     */
    public static void showDetail(CheckNumberFragment ppobCreditFragment) {
        Context context = ppobCreditFragment.getContext();
        LayoutColors.applyRoundedBackground(context, ppobCreditFragment.binding.submitButton, 10);

        // The product's image value is appended to the path as it is, without encoding.
        String url = "https://www.appmaker.example/api/listimage/" + ppobCreditFragment.selectedProduct.image;
        Glide.with(ppobCreditFragment.context).load(url).into(ppobCreditFragment.binding.closeImage);

        ppobCreditFragment.binding.listLayout.setVisibility(View.VISIBLE);
        ppobCreditFragment.binding.bottomLayout.setVisibility(View.INVISIBLE);
        ppobCreditFragment.binding.submitButton.setVisibility(View.VISIBLE);
        ppobCreditFragment.binding.submitButton.setOnClickListener(new CreditContinueClickListener(ppobCreditFragment));
    }

    /**
     * Each call builds a new request and replaces the request field, so onStop cancels only the
     * latest lookup.
     */
    public final void checkNumber() {
        if (AppUtils.isNetworkConnected(getActivity())) {
            this.session = new AppPrefs(getActivity());

            if (this.session.isLoggedIn()) {
                // A field without a text buffer is looked up as an empty code.
                String code = this.binding.codeEditText.getText() != null
                        ? this.binding.codeEditText.getText().toString()
                        : "";

                // Category is fixed at 0, and the typed code is URL-encoded. For example, "0812 3"
                // becomes code=0812%203.
                this.request = new CheckNumberRequest(this, 0,
                        String.format("%s?%s=%s&%s=%s&%s=%s", "https://app.appmaker.example/api/ppob/details", "category", 0, "code", Uri.encode(code), "view_uid", this.viewUid),
                        new CheckNumberResponseListener(this),
                        new CheckNumberErrorListener(this));

                AppController.getInstance().addRequest(this.request, "view_check_number");
            } else {
                Toast.makeText(getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        this.binding = DataBindingUtil.inflate(inflater, R.layout.fragment_ppob_credit, container, false);
        Bundle arguments = getArguments();

        if (arguments != null) {
            this.viewUid = arguments.getString("view_uid");
            this.phone = arguments.getString("phone");
            this.column = arguments.getInt("column");
        }

        // Only the first view creation fills the field and may look up, so a rebuilt view does not
        // overwrite what the user typed.
        if (this.firstLoad) {
            this.firstLoad = false;

            if (this.phone != null) {
                this.binding.codeEditText.setText(this.phone);
                // The icon doubles as the clear control, so it is shown only when there is text to
                // clear.
                this.binding.iconImage.setVisibility(View.VISIBLE);
                this.checkNumber();
            } else {
                this.binding.codeEditText.setText("");
                this.binding.iconImage.setVisibility(View.INVISIBLE);
            }
        }

        // These listeners are attached to each new view, including rebuilt ones.
        this.binding.codeEditText.addTextChangedListener(new InputLengthWatcher(this));
        this.binding.iconImage.setOnClickListener(new ClearCodeClickListener(this));

        return this.binding.getRoot();
    }

    @Override
    public void onStop() {
        // Cancelling keeps a late response from reaching listeners after the fragment has stopped.
        if (this.request != null)
            this.request.cancel();

        super.onStop();
    }
}
