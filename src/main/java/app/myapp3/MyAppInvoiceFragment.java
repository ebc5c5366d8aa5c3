/*
 * Shows one app's invoices with summary counts, loaded from the backend with the current search,
 * date, status and payment filters. onCreateView first requests the app record, and loadInvoices
 * fetches the invoice list again after search changes and after screens return RESULT_OK. The
 * filter and export sheets receive this fragment and the current filter values. A picked
 * attachment is uploaded off the main thread behind a modal progress dialog, and onStop cancels
 * the pending request.
 */
package app.myapp3;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Calendar;

import androidx.core.content.ContextCompat;
import app.model.InvoiceSummary;
import app.myapp.ui.InvoiceListAdapter;
import app.permission.PermissionRequester;
import app.session.AppPrefs;
import app.ui.InvoiceFilterBottomSheet;
import app.ui.ReportDatesDialog;
import app.util2.AppUtils;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.myapp.MyAppInvoiceUpdateActivity;
import com.welvevex.buataplikasiandroid.helper.AppController;
import invoice.InvoiceTemplateDialog;

public class MyAppInvoiceFragment extends Fragment {

    /**
     * Set in onAttach and later used to build the list adapter.
     */
    public Context context;
    public AppPrefs loginSession;
    /**
     * Holds only the latest request; each new request replaces it, so onStop cancels just that
     * one.
     */
    public StringRequest activeRequest;
    /**
     * Created non-cancelable in onCreateView, so uploadAttachment and dismissProgress need
     * onCreateView to have run first.
     */
    public ProgressDialog progressDialog;
    public ReportDatesDialog reportDatesDialog;
    /**
     * Both ids come from the host activity's intent in onCreateView: appViewId goes into the
     * invoice query and uniqueId into the app request path.
     */
    public String appViewId;
    public String uniqueId;
    public InvoiceListViews viewHolder;
    public InvoiceSummary invoiceSummary;
    /**
     * Dismissed after request 691 returns OK, so it must be set before then.
     */
    public InvoiceTemplateDialog refreshCallback;
    /**
     * Empty filters are still sent as empty values, for example start_date= in the query.
     */
    public String startDate = "";
    public String endDate = "";
    public String searchQuery = "";
    public String orderStatus = "";
    public String paymentType = "";
    /**
     * Both start at -1 and are handed to the filter sheet as its statusIndex and paymentIndex.
     */
    public int filterMonth = -1;
    public int filterYear = -1;
    /**
     * Passed to the adapter each time bindSummary builds one.
     */
    public int sortMode = 0;
    public Uri attachmentUri;
    /**
     * Registered at construction, as registerForActivityResult must be called before the fragment
     * is created. On RESULT_OK it keeps the picked Uri and uploads it only if image read
     * permission is already granted. Otherwise it requests read and write storage permission with
     * code 223 and does not upload now.
     */
    public ActivityResultLauncher<Intent> attachmentPicker =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                    new ActivityResultCallback<ActivityResult>() {
                        @Override
                        public void onActivityResult(ActivityResult result) {
                            if (result.getResultCode() == Activity.RESULT_OK) {
                                attachmentUri = result.getData().getData();
                                if (getActivity() != null && attachmentUri != null) {
                                    if (ContextCompat.checkSelfPermission(getActivity(), AppUtils.getImageReadPermission()) != PackageManager.PERMISSION_GRANTED) {
                                        PermissionRequester.requestPermissions(getActivity(), new String[]{AppUtils.getImageReadPermission(), Manifest.permission.WRITE_EXTERNAL_STORAGE}, 223);
                                    } else {
                                        // Any exception while starting the upload becomes a
                                        // cannot-access toast instead of a crash.
                                        try {
                                            uploadAttachment(MyAppInvoiceFragment.this, attachmentUri);
                                        } catch (Exception e) {
                                            e.printStackTrace();

                                            Toast.makeText(getContext(), getString(R.string.message_conversation_attach_error_cannot_access), Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                }
                            }
                        }
                    });

    public MyAppInvoiceFragment() {
        // Without this, onCreateOptionsMenu and onOptionsItemSelected are never called.
        setHasOptionsMenu(true);
    }

    /**
     * A null uri shows a cannot-upload toast and starts nothing. Otherwise the progress dialog
     * shows the loading message, and the work runs on a new thread in MassImportUploadTask with
     * the fragment and uri.
     */
    public static void uploadAttachment(MyAppInvoiceFragment fm, Uri uri) {
        if (uri != null) {
            fm.progressDialog.setMessage(fm.getResources().getString(R.string.message_conversation_attach_dialog_loading));
            // Checked first so that a second upload while the dialog is open does not call show
            // again.
            if (!fm.progressDialog.isShowing()) fm.progressDialog.show();

            Thread workerThread = new Thread(new MassImportUploadTask(fm, uri));
            workerThread.start();
        } else {
            Toast.makeText(fm.getContext(), fm.getString(R.string.message_conversation_attach_error_cannot_upload), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Fills the three counters and the list from invoiceSummary, which must be set. A null
     * invoices list hides the list and shows the empty view, while an empty non-null list still
     * shows the list with no rows.
     */
    public static void bindSummary(MyAppInvoiceFragment fragment) {
        fragment.viewHolder.countAll
                .setText(String.valueOf
                        (fragment.invoiceSummary.cntInvoice));
        fragment.viewHolder.countPending
                .setText(String.valueOf
                        (fragment.invoiceSummary.cntPending));
        fragment.viewHolder.countSuccess
                .setText(String.valueOf
                        (fragment.invoiceSummary.cntSuccess));

        if (fragment.invoiceSummary.invoices != null) {
            fragment.viewHolder.invoiceList.setVisibility(View.VISIBLE);
            fragment.viewHolder.emptyView.setVisibility(View.GONE);

            // A new adapter is built on every call and carries sortMode and duplicateNotes at that
            // moment.
            InvoiceListAdapter adapter = new InvoiceListAdapter(fragment.context,
                    fragment.invoiceSummary.invoices,
                    fragment, fragment.appViewId,
                    fragment.invoiceSummary.duplicateNotes,
                    fragment.sortMode);
            fragment.viewHolder.invoiceList.setAdapter(adapter);
        } else {
            fragment.viewHolder.invoiceList.setVisibility(View.GONE);
            fragment.viewHolder.emptyView.setVisibility(View.VISIBLE);
        }

        // Attached on every bind, and each call replaces the previous listener.
        fragment.viewHolder.addButton.setOnClickListener(new InvoiceAddClickListener(fragment));
    }

    /**
     * Does nothing if the dialog is already hidden, so a second call has no effect.
     */
    public final void dismissProgress() {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Needs network and a logged-in session; otherwise it only shows a toast. The request is
     * queued under the tag "view_invoice".
     */
    public void loadInvoices() {
        if (AppUtils.isNetworkConnected(getActivity())) {
            if (loginSession.isLoggedIn()) {
                // Only the search text is encoded. With appViewId "a1", search "x y" and empty
                // filters the query is
                // app_vuid=a1&search=x%20y&start_date=&end_date=&order_status=&payment_type=.
                final String url = String.format("%s?%s=%s&%s=%s&%s=%s&%s=%s&%s=%s&%s=%s",
                        "https://backend.example/api/v2/owner/myinvoice/header",
                        "app_vuid", appViewId,
                        "search", Uri.encode(searchQuery),
                        "start_date", startDate,
                        "end_date", endDate,
                        "order_status", orderStatus,
                        "payment_type", paymentType);

                // Replaces activeRequest, so an earlier request still in flight is no longer
                // reached by onStop.
                activeRequest = new DriverAuthRequest(this,
                        Request.Method.GET,
                        url,
                        new InvoiceViewResponseListener(this),
                        new InvoiceErrorListener(this));

                AppController.getInstance().addRequest(activeRequest, "view_invoice");
            } else {
                Toast.makeText(getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onActivityResult(int requestCode,
                                 int resultCode,
                                 Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Every handled code reacts only to RESULT_OK. 692 is the code used below for the update
        // screen.
        switch (requestCode) {
            case 692:
                if (resultCode == Activity.RESULT_OK) {
                    loadInvoices();
                }
                break;

            case 691:
                if (resultCode == Activity.RESULT_OK) {
                    // With data, this opens the update screen for the returned unique id, marked
                    // as newly created, and reloads only when that screen returns under 692.
                    // Without data it reloads at once.
                    if (data != null) {
                        Intent intent = new Intent(getActivity(),
                                MyAppInvoiceUpdateActivity.class);
                        intent.putExtra("com.welvevex.buataplikasiandroid.selected_unique_id",
                                data.getExtras()
                                        .getString("com.welvevex.buataplikasiandroid.selected_unique_id"));
                        intent.putExtra("com.welvevex.buataplikasiandroid.selected_check_create", true);
                        intent.putExtra("com.welvevex.buataplikasiandroid.selected_app_view_id", appViewId);

                        startActivityForResult(intent, 692);
                    } else {
                        loadInvoices();
                    }

                    // Runs in both branches, so refreshCallback must be non-null whenever 691
                    // returns OK.
                    refreshCallback.dismiss();
                }
                break;

            case 693:
                if (resultCode == Activity.RESULT_OK) {
                    loadInvoices();
                }
                break;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        this.context = context;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.invoice, menu);

        // Returning true from both callbacks lets the search view expand and collapse normally.
        MenuItem.OnActionExpandListener onActionExpandListener = new MenuItem
                .OnActionExpandListener() {
            @Override
            public boolean onMenuItemActionExpand(MenuItem menuItem) {
                return true;
            }

            @Override
            public boolean onMenuItemActionCollapse(MenuItem menuItem) {
                return true;
            }
        };

        menu.findItem(R.id.search).setOnActionExpandListener(onActionExpandListener);

        SearchView searchView = (SearchView) menu.findItem(R.id.search).getActionView();
        searchView.setQueryHint(getString(R.string.fragment_invoice_search_hint));
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                searchQuery = query;
                loadInvoices();
                return true;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                // Clearing the text reloads at once with no search, while other edits wait for
                // submit.
                if (s.equals("")) {
                    searchQuery = "";
                    loadInvoices();
                }
                return true;
            }
        });
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        // Reads its ids from the host activity's intent, then requests the app record under the
        // tag "view_app". The invoice list request is sent by loadInvoices, not here.
        View rootView = inflater.inflate(R.layout.fragment_my_app_invoice, container, false);
        // The holder takes the toolbar title from the activity layout and the other views from
        // this root.
        viewHolder = new InvoiceListViews(rootView, getActivity());
        rootView.setTag(viewHolder);

        Intent intent = getActivity().getIntent();
        appViewId = intent.getStringExtra("com.welvevex.buataplikasiandroid.selected_app_view_id");
        uniqueId = intent.getStringExtra("com.welvevex.buataplikasiandroid.selected_unique_id");
        loginSession = new AppPrefs(getContext());

        viewHolder.toolbarTitle.setText(getString(R.string.fragment_invoice_toolbar));

        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setCancelable(false);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        viewHolder.invoiceList.setLayoutManager(layoutManager);

        if (AppUtils.isNetworkConnected(getActivity())) {
            if (loginSession.isLoggedIn()) {

                // With uniqueId "u7" this requests .../api/myapp/u7. A null uniqueId is formatted
                // as the text "null".
                final String url = String.format("%s/%s", "https://backend.example/api/myapp", uniqueId);
                activeRequest = new AppBalanceRequest(this,
                        Request.Method.GET,
                        url,
                        new AppBalanceResponseListener(this),
                        new ToastErrorListener(this));

                AppController.getInstance().addRequest(activeRequest, "view_app");

            } else {
                Toast.makeText(getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
        }

        return rootView;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int selectedItem = item.getItemId();

        // The sheet gets the current filters and this fragment as invoiceModel, and it is shown
        // only while attached to an activity.
        if (selectedItem == R.id.filter) {
            if (getActivity() != null) {
                InvoiceFilterBottomSheet bottomSheet = new InvoiceFilterBottomSheet();
                bottomSheet.statusIndex = filterMonth;
                bottomSheet.paymentIndex = filterYear;
                bottomSheet.statusFilter = orderStatus;
                bottomSheet.paymentFilter = paymentType;
                bottomSheet.startDate = startDate;
                bottomSheet.endDate = endDate;
                bottomSheet.invoiceModel = this;
                bottomSheet.show(getActivity().getSupportFragmentManager(), "invoice_filter_dialog");
                bottomSheet.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomSheetDialogTheme);
                bottomSheet.setCancelable(true);
            }
        } else if (selectedItem == R.id.export) {
            reportDatesDialog = new ReportDatesDialog();
            reportDatesDialog.reportParams = this;
            reportDatesDialog.pickedYear = 2;
            // Moves the dialog's start calendar 60 days earlier before it is shown.
            reportDatesDialog.startCalendar.add(Calendar.DATE, -60);
            reportDatesDialog.show(getActivity().getSupportFragmentManager(), "report_dates");
            reportDatesDialog.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomSheetDialogTheme);
            reportDatesDialog.setCancelable(true);
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStop() {
        // Cancels only the latest Volley request, and an upload thread already started is not
        // stopped here.
        if (activeRequest != null) activeRequest.cancel();
        super.onStop();
    }

    /**
     * Looks each view up once. toolbarTitle comes from the activity, so it is null if the activity
     * layout lacks that id.
     */
    public static class InvoiceListViews {
        public final TextView toolbarTitle;
        public final TextView countAll;
        public final TextView countPending;
        public final TextView countSuccess;
        public final LinearLayout addButton;
        public final RecyclerView invoiceList;
        public final TextView emptyView;

        public InvoiceListViews(View root, Activity activity) {
            this.toolbarTitle = activity.findViewById(R.id.toolbar_title);
            this.countAll = root.findViewById(R.id.cnt_invoice);
            this.countPending = root.findViewById(R.id.cnt_pending);
            this.countSuccess = root.findViewById(R.id.cnt_success);
            this.addButton = root.findViewById(R.id.invoice_add_button);
            this.invoiceList = root.findViewById(R.id.invoice_list);
            this.emptyView = root.findViewById(R.id.invoice_no_list);
        }
    }
}
