/*
 * Hosts the create-invoice form. onCreateView binds the views, reads the selected app view id from
 * the activity intent, opens the session and wires the watchers and click listeners for the date,
 * due date, number, bill and add-product controls. The toolbar check item runs submitInvoice,
 * which checks connectivity and login and validates title, number and both dates. Only then does
 * it post an InvoiceSaveRequest whose listeners receive this fragment and the tapped item.
 * bindUser sets the billed customer and decides what the bill area shows, and onStop cancels the
 * last request.
 */
package app.myapp3;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import androidx.core.content.ContextCompat;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import app.session.AppPrefs;
import app.util2.AppUtils;

import com.google.android.material.textfield.TextInputLayout;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.helper.AppController;

import java.util.Calendar;

public class InvoiceFormFragment extends Fragment {
    /**
     * Saved in onAttach and used to colour the menu title, so it is valid only once the fragment
     * is attached.
     */
    public Context context;
    /**
     * Created in onCreateView; submitInvoice and bindUser dereference it, so neither may run
     * before the view exists.
     */
    public InvoiceFormViews views;
    /**
     * Null when the host activity's intent lacks the extra.
     */
    public String appViewId;
    public AppPrefs session;
    /**
     * Billed customer details, set only through bindUser, which treats a non-null userId as a
     * registered user.
     */
    public String userName;
    public String userPhone;
    public String userId;

    /**
     * Both start at the moment the fragment is created. Being final, these Calendar objects can
     * only change by being mutated in place.
     */
    public final Calendar issueDate = Calendar.getInstance();
    public final Calendar dueDate = Calendar.getInstance();
    /**
     * Holds the last submitted request so onStop can cancel it; each submit overwrites it.
     */
    public StringRequest request;

    public InvoiceFormFragment() {
        // Without this, onCreateOptionsMenu is never called and the check item never appears.
        setHasOptionsMenu(true);
    }

    /**
     * The tapped menu item is passed on to CreateInvoiceResponseListener.
     */
    public final void submitInvoice(@NonNull MenuItem item) {
        if (!AppUtils.isNetworkConnected(getActivity())) {
            Toast.makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
            return;
        }

        if (!session.isLoggedIn()) {
            Toast.makeText(getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();
            return;
        }

        // Both templates are String.format patterns: the empty one takes the field label, and the
        // min-length one takes the label and then the minimum.
        String errorMessage = getString(R.string.form_error_empty);
        String errorMessageLong = getString(R.string.form_error_min_length);
        // Every field is checked even after one fails, so all invalid fields show their errors in
        // a single pass.
        boolean isReady = true;

        String inputLabel = getString(R.string.fragment_invoice_title_label);
        int inputMinLength = getResources().getInteger(R.integer.invoice_form_title_min_length);
        // length() counts raw characters, so input made only of spaces passes the empty check.
        if (views.titleInput.length() == 0) {
            isReady = false;
            views.titleLayout.setError(String.format(errorMessage, inputLabel));
        } else if (views.titleInput.length() < inputMinLength) {
            isReady = false;
            views.titleLayout.setError(String.format(errorMessageLong, inputLabel, inputMinLength));
        }

        String numberLabel = getString(R.string.fragment_invoice_no_label);
        int numberMinLength = getResources().getInteger(R.integer.invoice_form_no_min_length);
        if (views.noInput.length() == 0) {
            isReady = false;
            views.noLayout.setError(String.format(errorMessage, numberLabel));
        } else if (views.noInput.length() < numberMinLength) {
            isReady = false;
            views.noLayout.setError(String.format(errorMessageLong, numberLabel, numberMinLength));
        }

        String dateLabel = getString(R.string.fragment_invoice_date_label);
        // The date fields have no length rule; any non-empty text is accepted.
        if (views.dateInput.length() == 0) {
            isReady = false;
            views.dateLayout.setError(String.format(errorMessage, dateLabel));
        }

        String dueLabel = getString(R.string.fragment_invoice_due_label);
        if (views.dueInput.length() == 0) {
            isReady = false;
            views.dueLayout.setError(String.format(errorMessage, dueLabel));
        }

        if (!isReady) {
            return;
        }

        // send input to remote server
        request = new InvoiceSaveRequest(
                this,
                Request.Method.POST,
                "https://app.appmaker.example/api/v2/owner/myinvoice/header",
                new CreateInvoiceResponseListener(this, item),
                new InvoiceSaveErrorListener(this)
        );
        AppController.getInstance().addRequest(request, "create_invoice");
    }

    /**
     * Nulls are stored as given. The status reads registered when an id is present, and manual
     * when only a non-empty name is present. Otherwise both rows are hidden, so an empty name with
     * no id ends with the name row hidden again after first being shown.
     */
    public void bindUser(@Nullable String userName, @Nullable String userPhone, @Nullable String userId) {
        this.userName = userName;
        this.userPhone = userPhone;
        this.userId = userId;

        if (this.userName != null) {
            views.billName.setVisibility(View.VISIBLE);
        } else {
            views.billName.setVisibility(View.GONE);
        }

        views.billStatus.setVisibility(View.VISIBLE);
        if (this.userId != null) {
            views.billStatus.setText(getString(R.string.fragment_invoice_status_user_registered));
        } else if (this.userName != null && this.userName.length() > 0) {
            views.billStatus.setText(getString(R.string.fragment_invoice_status_user_manual));
        } else {
            views.billName.setVisibility(View.GONE);
            views.billStatus.setVisibility(View.GONE);
        }

        // Set even when the rows are hidden, so a null name clears any text shown earlier.
        views.billName.setText(this.userName);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        // Recolours the check item's title with colorPrimary through a span covering its whole
        // length. This needs the context saved in onAttach.
        inflater.inflate(R.menu.apply, menu);
        MenuItem menuItem = menu.findItem(R.id.check);
        SpannableString s = new SpannableString(menuItem.getTitle().toString());
        s.setSpan(
                new ForegroundColorSpan(ContextCompat.getColor(context, R.color.colorPrimary)),
                0, s.length(), 0
        );
        menuItem.setTitle(s);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_app_invoice_form, container, false);

        // The toolbar title is looked up in the activity, not this layout, so the activity's
        // content view must already be set.
        views = new InvoiceFormViews(view, getActivity());
        view.setTag(views);

        // get selected app
        Intent intent = getActivity().getIntent();
        appViewId = intent.getStringExtra("com.welvevex.buataplikasiandroid.selected_app_view_id");

        // check session
        session = new AppPrefs(getContext());

        // load input boxes
        views.toolbarTitle.setText(getString(R.string.fragment_invoice_create_toolbar));
        views.noListLine.setVisibility(View.VISIBLE);

        // watch input changes
        views.titleInput.addTextChangedListener(new LayoutErrorWatcher(views.titleLayout));
        views.noInput.addTextChangedListener(new LayoutErrorWatcher(views.noLayout));
        views.dateInput.addTextChangedListener(new LayoutErrorWatcher(views.dateLayout));
        views.dueInput.addTextChangedListener(new LayoutErrorWatcher(views.dueLayout));

        // Each date field gets its own set-listener, wrapped in a click listener that also
        // receives this fragment.
        IssueDateSetListener issueDateListener = new IssueDateSetListener(this);
        views.dateInput.setOnClickListener(new InvoiceDateClickListener(this, issueDateListener));

        DueDateSetListener dueDateListener = new DueDateSetListener(this);
        views.dueInput.setOnClickListener(new InvoiceDueDateClickListener(this, dueDateListener));

        // set up click listeners
        views.addProductButton.setOnClickListener(new ResetClickListener(this));
        views.numberButton.setOnClickListener(new InvoiceCreateNumberClickListener(this));
        views.billLayout.setOnClickListener(new InvoiceBillClickListener(this));
        return view;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();
        // Only the check item submits, and super's result is returned for every item, including
        // the check item.
        if (id == R.id.check) {
            submitInvoice(item);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStop() {
        // Cancelling keeps Volley from delivering a reply to the listeners after the fragment
        // stops. The null check covers a form that was never submitted.
        if (request != null) {
            request.cancel();
        }
        super.onStop();
    }

    /**
     * Looks up every form view once; all of them except toolbarTitle come from the fragment's own
     * inflated layout.
     */
    public static class InvoiceFormViews {
        public final TextView toolbarTitle;
        public final LinearLayout addProductButton;
        public final EditText dateInput;
        public final EditText dueInput;
        public final EditText titleInput;
        public final EditText noInput;
        public final TextInputLayout titleLayout;
        public final TextInputLayout noLayout;
        public final TextInputLayout dateLayout;
        public final TextInputLayout dueLayout;
        public final Button numberButton;
        public final RelativeLayout billLayout;
        public final TextView billName;
        public final TextView billStatus;
        public final TextView noListLine;

        public InvoiceFormViews(View view, Activity activity) {
            toolbarTitle = activity.findViewById(R.id.toolbar_title);
            addProductButton = view.findViewById(R.id.invoice_add_product_button);
            dateInput = view.findViewById(R.id.invoice_date);
            dueInput = view.findViewById(R.id.invoice_due);
            titleInput = view.findViewById(R.id.invoice_title);
            noInput = view.findViewById(R.id.invoice_no);
            titleLayout = view.findViewById(R.id.invoice_title_layout);
            noLayout = view.findViewById(R.id.invoice_no_layout);
            dateLayout = view.findViewById(R.id.invoice_date_layout);
            dueLayout = view.findViewById(R.id.invoice_due_layout);
            numberButton = view.findViewById(R.id.invoice_number_button);
            billLayout = view.findViewById(R.id.invoice_bill_layout);
            billName = view.findViewById(R.id.invoice_bill_name);
            billStatus = view.findViewById(R.id.invoice_bill_status);
            noListLine = view.findViewById(R.id.invoice_no_list_line);
        }
    }
}
