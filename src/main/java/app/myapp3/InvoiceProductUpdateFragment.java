/*
 * Edits one invoice line. On view creation it reads the line id from the activity intent and hooks
 * up validation and a live price-times-quantity total. If online and logged in, it then loads the
 * line with a GET through loadLine. The check menu item validates title, price and quantity, then
 * sends a PUT to the same line URL. The single request field holds the latest request: onStop
 * cancels it, and onStart re-sends the GET if a load was cancelled before product was set.
 */
package app.myapp3;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.google.android.material.textfield.TextInputLayout;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.helper.AppController;

import app.model.InvoiceSummary;
import app.session.AppPrefs;
import app.util2.AppUtils;

import java.text.NumberFormat;
import java.util.Locale;

public class InvoiceProductUpdateFragment extends Fragment {
    public static final String TAG = InvoiceProductUpdateFragment.class.getSimpleName();

    /**
     * Stored in onAttach and used for the menu title colour and the total text; nothing here
     * clears it.
     */
    public Context context;

    public AppPrefs sessionManager;

    /**
     * The latest request, either the GET load or the PUT save, so onStop can cancel it and onStart
     * can tell the two apart by method.
     */
    public StringRequest request;

    /**
     * Appended to the line URL for both load and save; if the intent has no such extra,
     * String.format writes "null" into the path.
     */
    public String uniqueId;
    /**
     * Stays null until set from outside this class; onStart reads null as the line not having
     * loaded yet.
     */
    public InvoiceSummary product;

    public FormViews views;
    /**
     * Looks up the form views once; the toolbar title is found in the activity rather than the
     * inflated root, so the activity must already have its layout.
     */
    public static class FormViews{
        public final TextView toolbarTitle;
        public final EditText productTitle;
        public final TextInputLayout productTitleLayout;
        public final EditText productPrice;
        public final TextInputLayout productPriceLayout;
        public final EditText productQuantity;
        public final TextInputLayout productQuantityLayout;
        public final TextView productTotal;

        public FormViews(View rootView, Activity activity){
            toolbarTitle = activity.findViewById(R.id.toolbar_title);

            productTitle = rootView.findViewById(R.id.product_title);
            productTitleLayout = rootView.findViewById(R.id.product_title_layout);
            productPrice = rootView.findViewById(R.id.product_price);
            productPriceLayout = rootView.findViewById(R.id.product_price_layout);
            productQuantity = rootView.findViewById(R.id.product_quantity);
            productQuantityLayout = rootView.findViewById(R.id.product_quantity_layout);
            productTotal = rootView.findViewById(R.id.product_total);
        }
    }

    public InvoiceProductUpdateFragment() {
        // Without this the fragment would not take part in the options menu and the check item
        // would never appear.
        setHasOptionsMenu(true);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_my_app_invoice_product_form, container, false);
        views = new FormViews(rootView, getActivity());
        rootView.setTag(views);

        Intent intent = getActivity().getIntent();
        uniqueId = intent.getStringExtra("com.welvevex.buataplikasiandroid.selected_unique_id");

        sessionManager = new AppPrefs(getContext());

        views.toolbarTitle.setText(getString(R.string.fragment_invoice_product_toolbar));
        // The title gets its own error-clearing watcher, while price and quantity share
        // totalWatcher, which also clears both of their errors.
        views.productTitle.addTextChangedListener(new LayoutErrorWatcher(views.productTitleLayout));
        views.productPrice.addTextChangedListener(totalWatcher);
        views.productQuantity.addTextChangedListener(totalWatcher);

        // The initial load runs only when online and logged in; otherwise a toast is shown and the
        // fields stay empty.
        if (AppUtils.isNetworkConnected(getActivity())) {
            if (sessionManager.isLoggedIn()) {
                /**
                 * Memanggil API view invoice product
                 **/
                loadLine();

            } else {
                Toast.makeText(getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
        }

        return rootView;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.apply, menu);

        MenuItem edit = menu.findItem(R.id.check);
        // Wraps the item title in a span covering its whole length to draw it in colorPrimary.
        SpannableString s = new SpannableString(edit.getTitle().toString());
        s.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.colorPrimary)), 0, s.length(), 0);
        edit.setTitle(s);

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.check) {
            // Disabled at once to block double taps; each branch that sends nothing turns it back
            // on, and when a request is sent the item goes to both listeners.
            item.setEnabled(false);
            if (AppUtils.isNetworkConnected(getActivity())) {
                if (sessionManager.isLoggedIn()) {
                    String formErrorEmpty = getString(R.string.form_error_empty);
                    String formErrorMinLength = getString(R.string.form_error_min_length);
                    boolean isEmpty = false;

                    String productTitleLabel = getString(R.string.fragment_invoice_product_title_label);
                    int title_min_length = getResources().getInteger(R.integer.invoice_form_title_min_length);

                    // All three fields are checked before deciding, so every problem shows at
                    // once; with a resource minimum of 3, a title "ab" gets the min-length error.
                    if (views.productTitle.length() == 0) {
                        views.productTitleLayout.setError(String.format(formErrorEmpty, productTitleLabel));
                        isEmpty = true;
                    } else if (views.productTitle.length() < title_min_length) {
                        views.productTitleLayout.setError(String.format(formErrorMinLength, productTitleLabel, title_min_length));
                        isEmpty = true;
                    }

                    String productPriceLabel = getString(R.string.fragment_invoice_product_price_label);

                    if (views.productPrice.length() == 0) {
                        views.productPriceLayout.setError(String.format(formErrorEmpty, productPriceLabel));
                        isEmpty = true;
                    }

                    String productQuantityLabel = getString(R.string.fragment_invoice_product_quantity_label);

                    if (views.productQuantity.length() == 0) {
                        views.productQuantityLayout.setError(String.format(formErrorEmpty, productQuantityLabel));
                        isEmpty = true;
                    }

                    if (!isEmpty) {
                        item.setEnabled(false);

                        /**
                         * Memanggil API Update Invoice Product
                         **/
                        String url = String.format("%s/%s", "https://app.service.example/api/v2/owner/myinvoice/line", uniqueId);

                        // The save reuses the load URL and replaces the request field, so onStop
                        // also cancels a pending save, and onStart never re-sends it because its
                        // method is PUT.
                        request = new ProductCreateRequest(this, Request.Method.PUT, url, new InvoiceProductUpdateListener(this, item), new app.account.PasswordUpdateErrorListener(this, item));
                        AppController.getInstance().addRequest(request, "update_invoice_product");
                    } else {
                        item.setEnabled(true);
                    }

                } else {
                    item.setEnabled(true);
                    Toast.makeText(getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();
                }
            } else {
                item.setEnabled(true);
                Toast.makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
            }
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Recomputes the total on every change to price or quantity; a blank field counts as 0, so
     * price 15000 with quantity 3 shows 45000 with locale grouping, and either field blank shows
     * 0.
     */
    public TextWatcher totalWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (TextUtils.isEmpty(views.productPrice.getText().toString().trim()) && TextUtils.isEmpty(views.productQuantity.getText().toString().trim())) {
                views.productTotal.setText(String.format(Locale.getDefault(), context.getString(R.string.fragment_invoice_product_total), NumberFormat.getNumberInstance(Locale.getDefault()).format(0)));
            } else {
                long price = TextUtils.isEmpty(views.productPrice.getText().toString().trim()) ? 0 : Long.parseLong(views.productPrice.getText().toString().trim());
                long quantity = TextUtils.isEmpty(views.productQuantity.getText().toString().trim()) ? 0 : Long.parseLong(views.productQuantity.getText().toString().trim());
                long total = price * quantity;

                views.productTotal.setText(String.format(Locale.getDefault(), context.getString(R.string.fragment_invoice_product_total), NumberFormat.getNumberInstance(Locale.getDefault()).format(total)));
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Any edit to either field hides the errors on both price and quantity layouts.
            views.productPriceLayout.setErrorEnabled(false);
            views.productQuantityLayout.setErrorEnabled(false);
        }
    };

    /**
     * Writes the loaded product into the fields, with price and quantity cast to int for display.
     * Setting price and quantity fires totalWatcher, and the last line then overwrites the total
     * in the "Rp" format.
     */
    public static void fillFormFields(InvoiceProductUpdateFragment fragment) {
        fragment.views.productTitle.setText(fragment.product.title);
        fragment.views.productPrice.setText(String.valueOf((int) fragment.product.price));
        fragment.views.productQuantity.setText(String.valueOf((int) fragment.product.quantity));
        long total = fragment.product.price * fragment.product.quantity;
        fragment.views.productTotal.setText(String.format(Locale.getDefault(),"Rp %s", NumberFormat.getNumberInstance(Locale.getDefault()).format(total)));
    }

    @Override
    public void onStart() {
        super.onStart();
        // A load cancelled in onStop before the line arrived is sent again.
        if (request != null && request.isCanceled() && request.getMethod() == Request.Method.GET && product == null) {
            loadLine();
        }
    }

    /** Sends the load of the invoice line. */
    void loadLine() {
        // Builds the GET on the same line URL and replaces the request field, so onStop can cancel
        // this load.
        String url = String.format("%s/%s", "https://app.service.example/api/v2/owner/myinvoice/line", uniqueId);
        request = new ViewInvoiceProductRequest(this, Request.Method.GET, url, new ViewInvoiceProductListener(this), new InvoiceProductErrorListener(this));
        AppController.getInstance().addRequest(request, "view_invoice_product");
    }

    @Override
    public void onStop() {
        // Volley does not deliver a response to a cancelled request, so no listener touches the
        // views after the fragment stops.
        if (request != null) {
            request.cancel();
        }

        super.onStop();
    }
}
