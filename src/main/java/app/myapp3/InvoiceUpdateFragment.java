/*
 * Edits an existing invoice header. onCreateView reads the invoice id and flags from the host
 * activity's intent and calls loadInfo, which fetches the header with a GET. bindInfo fills the
 * form, line list and total from the loaded invoice. The check menu item validates title, number,
 * date and due date and then sends a PUT; the delete item asks for confirmation and then sends a
 * DELETE. Every network call is stored in the shared request field, which onStop cancels. A
 * successful return from request codes 694 or 695 reloads the header.
 */
package app.myapp3;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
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

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.helper.AppController;

import app.model.InvoiceSummary;
import app.myapp.ui.InvoiceProductAdapter;
import app.session.AppPrefs;
import app.util.AlertDialogs;
import app.util.DialogUtils;
import app.util2.AppUtils;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import androidx.core.content.ContextCompat;

import java.text.NumberFormat;
import java.util.Calendar;
import java.util.Locale;

public class InvoiceUpdateFragment extends Fragment {
    public static final String TAG = InvoiceUpdateFragment.class.getSimpleName();
    
    /**
     * Both are set from intent extras in onCreateView and are null if the extra is absent;
     * invoiceId is the path segment for the load and update URLs.
     */
    public String invoiceId, appViewId;
    
    /**
     * Comes from the intent and defaults to 0. It gates the menu item at index 1 and is handed to
     * the line adapter, while field editing follows the loaded invoice's own orderStatus.
     */
    public int orderStatus;
    /**
     * When checkUser is true, bindInfo posts a ClickButtonRunnable on the bill layout.
     */
    public boolean checkCreate = false, checkUser = false;
    /**
     * Created in onCreateView; every method that touches the form needs onCreateView to have run
     * first.
     */
    public InvoiceFormViews binding;
    public final Calendar dateCalendar = Calendar.getInstance(), dueCalendar = Calendar.getInstance();
    /**
     * Stays null until something outside this class assigns it. Delete is refused while it is
     * null, and bindInfo and updateBill assume it is set.
     */
    public InvoiceSummary invoice;
    /**
     * Captured in onAttach and used for the menu colour, the delete dialog and the line adapter.
     */
    public Context context;
    /**
     * Holds only the most recent request, because each new call overwrites it, so onStop cancels
     * only that one.
     */
    public StringRequest request;
    public AppPrefs session;
    
    /**
     * Required so that onCreateOptionsMenu and onPrepareOptionsMenu are called for this fragment.
     */
    public InvoiceUpdateFragment() {
        setHasOptionsMenu(true);
    }
    
    /**
     * Stores the chosen customer on the invoice and refreshes the bill views. Example: name "Ann"
     * with username null shows the manual-customer status. Name "" with username null falls into
     * the last branch, which hides both views even though billName was just made visible.
     */
    public void updateBill(String name, String email, String username) {
        invoice.billName = name;
        invoice.billEmail = email;
        invoice.customerUsername = username;
        
        if (invoice.billName != null) binding.billName.setVisibility(View.VISIBLE);
        else binding.billName.setVisibility(View.GONE);
        
        // billStatus is shown for a registered or manual customer and hidden otherwise.
        if (invoice.customerUsername != null) {
            binding.billStatus.setText(getString(R.string.fragment_invoice_status_user_registered));
            binding.billStatus.setVisibility(View.VISIBLE);
            
        } else if (invoice.billName != null && invoice.billName.length() > 0) {
            binding.billStatus.setText(getString(R.string.fragment_invoice_status_user_manual));
            binding.billStatus.setVisibility(View.VISIBLE);
            
        } else {
            binding.billName.setVisibility(View.GONE);
            binding.billStatus.setVisibility(View.GONE);
        }
        // The text is set even when the view is hidden, so a later visibility change shows the
        // current name.
        binding.billName.setText(invoice.billName);
    }
    
    /**
     * Static, so it takes the fragment explicitly, and both invoice and binding must already be
     * set. Unlike updateBill, it only sets the billStatus text, never its visibility. It leaves
     * that text untouched when both name and username are null.
     */
    public static void bindInfo(InvoiceUpdateFragment fragment) {
        fragment.binding.titleInput.setText(fragment.invoice.title);
        fragment.binding.noInput.setText(fragment.invoice.invoiceNo);
        fragment.binding.dateInput.setText(fragment.invoice.invoiceDate);
        fragment.binding.dueInput.setText(fragment.invoice.dueDate);
        
        if (fragment.invoice.billName != null) {
            fragment.binding.billName.setVisibility(View.VISIBLE);
            fragment.binding.billName.setText(fragment.invoice.billName);
        } else fragment.binding.billName.setVisibility(View.GONE);
        
        if (fragment.invoice.customerUsername != null) {
            fragment.binding.billStatus.setText(fragment.getString(R.string.fragment_invoice_status_user_registered));
            
        } else if (fragment.invoice.billName != null) {
            fragment.binding.billStatus.setText(fragment.getString(R.string.fragment_invoice_status_user_manual));
        }
        
        // post queues the runnable on the UI thread, so it runs after bindInfo finishes rather
        // than inside it. The getActivity check skips this once the fragment is detached.
        if (fragment.checkUser && fragment.getActivity() != null) {
            fragment.binding.billLayout.post(new ClickButtonRunnable(fragment));
        }
        fragment.binding.billLayout.setOnClickListener(new ShowcaseClickListener(fragment));
        
        // A null or empty line list shows the placeholder instead of the RecyclerView. Otherwise a
        // new adapter replaces any earlier one on each call.
        if (fragment.invoice.lines == null || fragment.invoice.lines.size() == 0) {
            fragment.binding.listLine.setVisibility(View.GONE);
            fragment.binding.noListLine.setVisibility(View.VISIBLE);
            
        } else {
            InvoiceProductAdapter adapter = new InvoiceProductAdapter(fragment.context, fragment.invoice.lines, fragment, fragment.orderStatus);
            fragment.binding.listLine.setAdapter(adapter);
            fragment.binding.listLine.setVisibility(View.VISIBLE);
            fragment.binding.noListLine.setVisibility(View.GONE);
        }
        // Formats the total with the device locale's grouping, for example 1234567 becomes
        // "1,234,567" in an English locale, and puts it into the total template. A total of
        // exactly 0 hides the row.
        NumberFormat format = NumberFormat.getNumberInstance(Locale.getDefault());
        fragment.binding.productTotal.setText(String.format(Locale.getDefault(), fragment.getString(R.string.fragment_invoice_product_total), format.format(fragment.invoice.total)));
        if (fragment.invoice.total != 0) fragment.binding.productTotalLayout.setVisibility(View.VISIBLE);
        else fragment.binding.productTotalLayout.setVisibility(View.GONE);
        
        fragment.binding.numberButton.setOnClickListener(new GenerateNumberClickListener(fragment));
        
        // Each date field gets its own set-listener, wrapped in a DatePickerClickListener that is
        // attached to that field.
        InvoiceUpdateIssueDateSetListener dateListener = new InvoiceUpdateIssueDateSetListener(fragment);
        fragment.binding.dateInput.setOnClickListener(new DatePickerClickListener(fragment, dateListener));
        
        InvoiceUpdateDueDateSetListener dueListener = new InvoiceUpdateDueDateSetListener(fragment);
        fragment.binding.dueInput.setOnClickListener(new DatePickerClickListener(fragment, dueListener));
        
        // Every editing control is enabled only while the loaded invoice's orderStatus is 0, and
        // any other status makes the form read-only. This reads invoice.orderStatus, not the
        // intent-supplied field.
        fragment.binding.titleInput.setEnabled(fragment.invoice.orderStatus == 0);
        fragment.binding.noInput.setEnabled(fragment.invoice.orderStatus == 0);
        fragment.binding.dateInput.setEnabled(fragment.invoice.orderStatus == 0);
        fragment.binding.dueInput.setEnabled(fragment.invoice.orderStatus == 0);
        fragment.binding.addProductButton.setEnabled(fragment.invoice.orderStatus == 0);
        fragment.binding.billLayout.setEnabled(fragment.invoice.orderStatus == 0);
        fragment.binding.numberButton.setEnabled(fragment.invoice.orderStatus == 0);
    }
    
    /**
     * Checks connectivity, then login, and if either fails only shows a toast. index goes
     * unchanged to the response listener: onCreateView passes 0, and a successful return from
     * another activity passes 1.
     */
    public final void loadInfo(final int index) {
        if (AppUtils.isNetworkConnected(getActivity())) {
            if (session.isLoggedIn()) {
                // Stored in the field so that onStop can cancel it while it is in flight.
                request = new InvoiceUpdateRequest(this,
                    Request.Method.GET,
                    String.format("%s/%s", "https://app.appmaker.example/api/v2/owner/myinvoice/header", invoiceId),
                    new InvoiceResponseListener(this, index),
                    new ViewInvoiceErrorListener(this));
                AppController.getInstance().addRequest(request, "view_invoice");
                
            } else {
                Toast.makeText(getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
        }
    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes are handled the same way: only RESULT_OK reloads the header, with index 1,
        // and any other result leaves the form as it is.
        if (requestCode == 694) {
            if (resultCode == Activity.RESULT_OK) {
                loadInfo(1);
            }
        } else if (requestCode == 695) {
            if (resultCode == Activity.RESULT_OK) {
                loadInfo(1);
            }
        }
    }
    
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }
    
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.apply_del, menu);
        
        // Recolours the check item's title by spanning the primary colour over its whole text.
        // This needs context, which onAttach sets before the menu is created.
        MenuItem item = menu.findItem(R.id.check);
        SpannableString string = new SpannableString(item.getTitle().toString());
        string.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.colorPrimary)),
            0, string.length(), 0);
        item.setTitle(string);
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // InvoiceFormViews looks up the toolbar title in the activity, so the host activity must
        // already have its layout set.
        View view = inflater.inflate(R.layout.fragment_my_app_invoice_form, container, false);
        binding = new InvoiceFormViews(view, getActivity());
        view.setTag(binding);
        
        // Launch parameters come from the host activity's intent, not from fragment arguments.
        // Missing extras give null ids, false flags and status 0.
        Intent intent = getActivity().getIntent();
        invoiceId = intent.getStringExtra("com.welvevex.buataplikasiandroid.selected_unique_id");
        checkCreate = intent.getBooleanExtra("com.welvevex.buataplikasiandroid.selected_check_create", false);
        appViewId = intent.getStringExtra("com.welvevex.buataplikasiandroid.selected_app_view_id");
        orderStatus = intent.getIntExtra("com.welvevex.buataplikasiandroid.selected_order_status", 0);
        
        checkUser = intent.getBooleanExtra("com.welvevex.buataplikasiandroid.selected_check_user", false);
        
        // session must exist before loadInfo below, which checks login through it.
        session = new AppPrefs(getContext());
        binding.toolbarTitle.setText(getString(R.string.fragment_invoice_toolbar));
        // Each input gets a watcher tied to its own TextInputLayout, the same layouts whose errors
        // are set during validation.
        binding.titleInput.addTextChangedListener(new LayoutErrorWatcher(binding.titleLayout));
        binding.noInput.addTextChangedListener(new LayoutErrorWatcher(binding.noLayout));
        binding.dateInput.addTextChangedListener(new LayoutErrorWatcher(binding.dateLayout));
        binding.dueInput.addTextChangedListener(new LayoutErrorWatcher(binding.dueLayout));
        
        binding.addProductButton.setOnClickListener(new InvoiceProductCreateClickListener(this));
        RecyclerView.LayoutManager manager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        binding.listLine.setLayoutManager(manager);
        
        // The initial load passes index 0. The layout manager is already set above, so the list is
        // ready when an adapter is attached.
        loadInfo(0);
        
        return view;
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The item is disabled at once so repeated taps cannot queue several updates. Every path
        // that does not send the request turns it back on, and the update listeners receive the
        // item once a request is sent.
        if (item.getItemId() == R.id.check) {
            item.setEnabled(false);
            if (AppUtils.isNetworkConnected(getActivity())) {
                if (session.isLoggedIn()) {
                    String errorEmpty = getString(R.string.form_error_empty);
                    String errorMinLength = getString(R.string.form_error_min_length);
                    // validate starts true and only ever turns false. All four fields are
                    // therefore checked, and each shows its own error in one pass instead of
                    // stopping at the first.
                    boolean validate = true, lengthValidate;
                    
                    String titleLabel = getString(R.string.fragment_invoice_title_label);
                    int titleMin = getResources().getInteger(R.integer.invoice_form_title_min_length);
                    if (binding.titleInput.length() == 0) {
                        binding.titleLayout.setError(String.format(errorEmpty, titleLabel));
                        validate = false;
                        
                    } else {
                        // Length is counted in characters against a minimum from resources. For
                        // example, with a minimum of 5, "Inv1" (4) gets the min-length error while
                        // "Inv12" passes.
                        lengthValidate = binding.titleInput.length() >= titleMin;
                        if (!lengthValidate) {
                            binding.titleLayout.setError(String.format(errorMinLength, titleLabel, titleMin));
                            validate = false;
                        }
                    }
                    
                    String noLabel = getString(R.string.fragment_invoice_no_label);
                    int noMin = getResources().getInteger(R.integer.invoice_form_no_min_length);
                    if (binding.noInput.length() == 0) {
                        binding.noLayout.setError(String.format(errorEmpty, noLabel));
                        validate = false;
                        
                    } else {
                        lengthValidate = binding.noInput.length() >= noMin;
                        if (!lengthValidate) {
                            binding.noLayout.setError(String.format(errorMinLength, noLabel, noMin));
                            validate = false;
                        }
                    }
                    
                    // Dates are only checked for being non-empty; their format is not checked
                    // here.
                    String dateLabel = getString(R.string.fragment_invoice_date_label);
                    if (binding.dateInput.length() == 0) {
                        binding.dateLayout.setError(String.format(errorEmpty, dateLabel));
                        validate = false;
                    }
                    
                    String dueLabel = getString(R.string.fragment_invoice_due_label);
                    if (binding.dueInput.length() == 0) {
                        binding.dueLayout.setError(String.format(errorEmpty, dueLabel));
                        validate = false;
                    }
                    
                    Boolean check = validate;
                    if (check) {
                        // The item stays disabled from here until one of the update listeners acts
                        // on it.
                        item.setEnabled(false);
                        
                        // Sends a PUT to the same header path that loadInfo uses, again keyed by
                        // invoiceId.
                        request = new InvoiceRequest(this,
                            Request.Method.PUT,
                            String.format("%s/%s", "https://app.appmaker.example/api/v2/owner/myinvoice/header", invoiceId),
                            new InvoiceUpdateListener(this, item),
                            new InvoiceUpdateErrorListener(this, item)
                        );
                        AppController.getInstance().addRequest(request, "update_invoice");
                        
                    } else item.setEnabled(true);
                    
                } else {
                    item.setEnabled(true);
                    Toast.makeText(getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();
                }
            } else {
                item.setEnabled(true);
                Toast.makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
            }
            
        } else if (item.getItemId() == R.id.delete && invoice != null) {
            // buat alert dialog builder
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            // set judul dialog
            builder.setTitle(context.getString(R.string.fragment_invoice_delete_title))
                .setMessage(String.format(Locale.getDefault(), context.getString(R.string.fragment_invoice_delete_message), invoice.title))
                .setPositiveButton(context.getString(R.string.yes), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The network and login checks are repeated at confirmation time, and each
                        // failure re-enables the item.
                        item.setEnabled(false);
                        if (AppUtils.isNetworkConnected(getActivity())) {
                            if (session.isLoggedIn()) {
                                // Deletes by the loaded invoice's uniqueId rather than the
                                // intent's invoiceId; the delete listeners receive the item.
                                request = new AuthorizedInvoiceRequest(InvoiceUpdateFragment.this,
                                    Request.Method.DELETE,
                                    String.format("%s/%s", "https://app.appmaker.example/api/v2/owner/myinvoice/header", invoice.uniqueId),
                                    new DeleteInvoiceResponseListener(InvoiceUpdateFragment.this, item),
                                    new DeleteInvoiceErrorListener(InvoiceUpdateFragment.this, item)
                                );
                                AppController.getInstance().addRequest(request, "delete_invoice");
                                
                            } else {
                                item.setEnabled(true);
                                Toast.makeText(getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            item.setEnabled(true);
                            Toast.makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            // buat alert dialog
            AlertDialog dialog = AlertDialogs.create(context, R.string.cancel, builder, null);
            // The cancel label is passed with a null listener, so only the positive button starts
            // the DELETE.
            DialogUtils.show(dialog, getContext());
        }
        // Always returns the superclass result, even after an item was handled here.
        return super.onOptionsItemSelected(item);
    }
    
    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // Enables the item at position 1 of the inflated menu only when the intent-supplied
        // orderStatus is 0. Because this goes by position, reordering the menu resource changes
        // which item it controls.
        menu.getItem(1).setEnabled(orderStatus == 0);
        
        super.onPrepareOptionsMenu(menu);
    }
    
    @Override
    public void onStop() {
        // Cancels the stored request when the fragment stops, so Volley does not deliver its
        // callbacks afterwards.
        if (request != null) request.cancel();
        
        super.onStop();
    }
    
    /**
     * Holds every form view, looked up once in onCreateView. All of them except the toolbar title
     * come from the fragment's own layout.
     */
    public static class InvoiceFormViews {
        public final TextView toolbarTitle, noListLine, billName, billStatus, productTotal;
        public final TextInputLayout titleLayout, noLayout, dateLayout, dueLayout;
        public final EditText titleInput, noInput, dateInput, dueInput;
        public final LinearLayout addProductButton;
        public final RecyclerView listLine;
        public final RelativeLayout billLayout, productTotalLayout;
        public final Button numberButton;
        
        public InvoiceFormViews(View view, Activity activity) {
            // Looked up in the activity rather than the fragment view, since the toolbar belongs
            // to the host activity.
            toolbarTitle = activity.findViewById(R.id.toolbar_title);
            
            titleLayout = view.findViewById(R.id.invoice_title_layout);
            titleInput = view.findViewById(R.id.invoice_title);
            
            noInput = view.findViewById(R.id.invoice_no);
            noLayout = view.findViewById(R.id.invoice_no_layout);
            
            dateInput = view.findViewById(R.id.invoice_date);
            dateLayout = view.findViewById(R.id.invoice_date_layout);
            
            dueInput = view.findViewById(R.id.invoice_due);
            dueLayout = view.findViewById(R.id.invoice_due_layout);
            
            addProductButton = view.findViewById(R.id.invoice_add_product_button);
            noListLine = view.findViewById(R.id.invoice_no_list_line);
            listLine = view.findViewById(R.id.invoice_list_line);
            
            productTotalLayout = view.findViewById(R.id.invoice_product_total_layout);
            productTotal = view.findViewById(R.id.invoice_product_total);
            
            billLayout = view.findViewById(R.id.invoice_bill_layout);
            billName = view.findViewById(R.id.invoice_bill_name);
            billStatus = view.findViewById(R.id.invoice_bill_status);
            
            numberButton = view.findViewById(R.id.invoice_number_button);
        }
    }
}
