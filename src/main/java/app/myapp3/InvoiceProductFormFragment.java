/*
 * Shows a form for one invoice line (title, price and quantity) and keeps a live total of price
 * times quantity. When the check menu item is selected, it validates the form and posts it.
 * onCreateView binds the views, reads the selected unique ID from the activity intent and creates
 * the session; onOptionsItemSelected uses all three, so the view must exist first. The request is
 * built with this fragment, and both listeners get the menu item. The request is kept in a field
 * so onDestroy can cancel it.
 */
package app.myapp3;

import android.app.Activity;
import android.content.Context;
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

import app.session.AppPrefs;
import app.util2.AppUtils;

import java.text.NumberFormat;
import java.util.Locale;

public class InvoiceProductFormFragment extends Fragment {
    public static final String TAG = InvoiceProductFormFragment.class.getSimpleName();

    /**
     * Holds the form's view references. The toolbar title is looked up in the host activity and
     * the rest in the inflated layout, so the activity's content view must already contain the
     * toolbar.
     */
    public static class Views {
        public final TextView toolbarTitle;
        public final TextInputLayout titleLayout;
        public final EditText titleInput;
        public final TextInputLayout priceLayout;
        public final EditText priceInput;
        public final TextInputLayout quantityLayout;
        public final EditText quantityInput;
        public final TextView totalText;

        public Views(View v, Activity a) {
            toolbarTitle = a.findViewById(R.id.toolbar_title);
            titleLayout = v.findViewById(R.id.product_title_layout);
            titleInput = v.findViewById(R.id.product_title);
            priceLayout = v.findViewById(R.id.product_price_layout);
            priceInput = v.findViewById(R.id.product_price);
            quantityLayout = v.findViewById(R.id.product_quantity_layout);
            quantityInput = v.findViewById(R.id.product_quantity);
            totalText = v.findViewById(R.id.product_total);
        }
    }

    /**
     * Set in onAttach and used for the menu tint and the total text, so both need the fragment to
     * be attached.
     */
    public Context context;

    public AppPrefs session;
    /**
     * Read from the host activity's intent in onCreateView; it is null when that extra is absent.
     */
    public String uniqueId;

    public InvoiceProductFormFragment.Views binding;

    /**
     * setHasOptionsMenu makes this fragment receive onCreateOptionsMenu and onOptionsItemSelected
     * calls.
     */
    public InvoiceProductFormFragment() {
        // Required public no-argument constructor
        setHasOptionsMenu(true);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.apply, menu);
        // tint the menu item title
        MenuItem item = menu.findItem(R.id.check);
        // A ForegroundColorSpan over the whole title, from 0 to s.length(), colours the check
        // item's text with the primary colour.
        SpannableString s = new SpannableString(item.getTitle().toString());
        s.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.colorPrimary)), 0, s.length(), 0);
        item.setTitle(s);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_my_app_invoice_product_form, container, false);

        // BINDING
        binding = new Views(v, getActivity());
        v.setTag(binding);

        uniqueId = getActivity().getIntent().getStringExtra("com.welvevex.buataplikasiandroid.selected_unique_id");
        session = new AppPrefs(getContext());

        // set title
        binding.toolbarTitle.setText(getString(R.string.fragment_invoice_product_toolbar));

        // Starts the total at a locale-formatted zero before any input. This is the same text the
        // watcher shows when both price and quantity are empty.
        binding.totalText.setText(
                String.format(
                        Locale.getDefault(),
                        context.getString(R.string.fragment_invoice_product_total),
                        NumberFormat.getNumberInstance(Locale.getDefault()).format(0L)
                )
        );

        // add text change listener
        binding.titleInput.addTextChangedListener(new LayoutErrorWatcher(binding.titleLayout));
        // Price and quantity share one watcher, so editing either field recomputes the total from
        // both.
        binding.priceInput.addTextChangedListener(textWatcher);
        binding.quantityInput.addTextChangedListener(textWatcher);

        return v;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.check) {
            // Disabled at once so repeated taps cannot queue duplicate saves. The invalid,
            // not-logged-in and offline branches below each enable it again.
            item.setEnabled(false);
            if (AppUtils.isNetworkConnected(getActivity())) {
                if (session.isLoggedIn()) {
                    String emptyText = getString(R.string.form_error_empty);
                    String minLengthText = getString(R.string.form_error_min_length);
                    String text;
                    int minimum;
                    // All three checks run even after one fails, so every empty field shows its
                    // own error at the same time.
                    boolean valid = true;

                    // check title length
                    text = getString(R.string.fragment_invoice_product_title_label);
                    minimum = getResources().getInteger(R.integer.invoice_form_title_min_length);
                    // The title must be non-empty and at least the resource minimum long. For
                    // example, with a minimum of 3, "ab" gets the min-length error formatted with
                    // the label and 3.
                    if (binding.titleInput.length() == 0) {
                        binding.titleLayout.setError(String.format(emptyText, text));
                        valid = false;
                    } else if (binding.titleInput.length() < minimum) {
                        binding.titleLayout.setError(String.format(minLengthText, text, minimum));
                        valid = false;
                    }

                    // check price
                    text = getString(R.string.fragment_invoice_product_price_label);
                    // Price and quantity are only checked for emptiness here; their values are not
                    // range-checked.
                    if (binding.priceInput.length() == 0) {
                        binding.priceLayout.setError(String.format(emptyText, text));
                        valid = false;
                    }

                    // check quantity
                    text = getString(R.string.fragment_invoice_product_quantity_label);
                    if (binding.quantityInput.length() == 0) {
                        binding.quantityLayout.setError(String.format(emptyText, text));
                        valid = false;
                    }

                    if (valid) {
                        item.setEnabled(false);
                        // Kept in a field so onDestroy can cancel it. Both listeners receive the
                        // menu item so they can handle its enabled state.
                        request = new AddItemRequest(this,
                                Request.Method.POST,
                                "https://api.service.example/api/v2/owner/myinvoice/line",
                                new InvoiceCreateResponseListener(this, item),
                                new app.account.PasswordUpdateErrorListener(this, item));

                        AppController.getInstance().addRequest(request, "create_invoice_product");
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
        // The superclass result is returned for every item, including the check item after it has
        // been handled.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Recomputes the total on every change to price or quantity, counting an empty field as 0. For
     * example, price 2500 and quantity 3 give 7500, shown with locale grouping. With only price
     * 2500 filled in, the total is 0.
     */
    public TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // calculate total
            if (TextUtils.isEmpty(binding.priceInput.getText().toString().trim())
                    && TextUtils.isEmpty(binding.quantityInput.getText().toString().trim())) {
                binding.totalText.setText(
                        String.format(
                                Locale.getDefault(),
                                context.getString(R.string.fragment_invoice_product_total),
                                NumberFormat.getNumberInstance(Locale.getDefault()).format(0L)
                        )
                );
            } else {
                // Each trimmed, non-empty field goes through Long.parseLong, which accepts only an
                // optional sign and digits. The product is plain long arithmetic with no range
                // check.
                long price = TextUtils.isEmpty(binding.priceInput.getText().toString().trim()) ? 0 : Long.parseLong(binding.priceInput.getText().toString().trim());
                long quantity = TextUtils.isEmpty(binding.quantityInput.getText().toString().trim()) ? 0 : Long.parseLong(binding.quantityInput.getText().toString().trim());
                long total = price * quantity;

                binding.totalText.setText(
                        String.format(
                                Locale.getDefault(),
                                context.getString(R.string.fragment_invoice_product_total),
                                NumberFormat.getNumberInstance(Locale.getDefault()).format(total)
                        )
                );
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Any edit to price or quantity hides the errors on both layouts. A later setError in
            // onOptionsItemSelected turns error display on again.
            binding.priceLayout.setErrorEnabled(false);
            binding.quantityLayout.setErrorEnabled(false);
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
    };

    /**
     * The last save request sent; it stays null until the first valid save.
     */
    public StringRequest request;
    @Override
    public void onDestroy() {
        // Cancels any request still in flight once the fragment is destroyed; a save answered while
        // the screen is only stopped still closes it or enables the check item again.
        if (request!=null) request.cancel();
        super.onDestroy();
    }
}
