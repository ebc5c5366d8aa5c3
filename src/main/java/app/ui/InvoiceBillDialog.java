/*
 * Bottom sheet for choosing whom an invoice is billed to: either a registered user picked from a
 * searchable spinner, or a manually typed name and email. onCreateView sets up the mode spinner
 * from a string-array resource, the manual name watcher and the back button. Then, when online and
 * logged in, it requests the user list for the app given by userVuid. bindListeners fills the
 * searchable spinner from userNames, so it must run after that list holds the names; it also
 * restores an earlier choice and wires the apply button. The pending request is cancelled in
 * onStop.
 */
package app.ui;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.textfield.TextInputLayout;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.helper.AppController;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

import app.model.UserAccount;
import app.session.AppPrefs;
import app.util2.AppUtils;

import java.util.ArrayList;

public class InvoiceBillDialog extends BottomSheetDialogFragment {

    public Context context;
    public StringRequest request;

    /**
     * Must be set before onCreateView, since it becomes the app_vuid query value of the user list
     * request.
     */
    public String userVuid;

    /**
     * selectedUserId, selectedUser and manualEmail, together with isManual, carry an earlier
     * choice into bindListeners, which restores the spinners and fields from them.
     */
    public String selectedUserId;
    public String selectedUser;
    public String manualEmail;
    public String manualName;

    public Fragment callerFragment;

    public boolean isManual = false;

    /**
     * users and userNames are replaced with new empty lists on every view creation, so whatever
     * they held before is dropped.
     */
    public ArrayList<UserAccount> users;
    public ArrayList<String> userNames;

    public static class Views {
        public final Spinner userSpinner;
        public final SearchableSpinner registeredUserSpinner;
        public final LinearLayout manualLayout;
        public final TextInputLayout manualUserLayout;
        public final EditText manualUserInput, emailInput;
        public final Button applyButton;
        public final ImageView backButton;

        public Views(View view) {
            userSpinner = view.findViewById(R.id.select_user);
            registeredUserSpinner = view.findViewById(R.id.registered_user);

            manualLayout = view.findViewById(R.id.manual_layout);
            manualUserLayout = view.findViewById(R.id.manual_user_layout);
            manualUserInput = view.findViewById(R.id.manual_user);
            TextInputLayout emailUserLayout = view.findViewById(R.id.email_user_layout);
            emailInput = view.findViewById(R.id.email_user);

            applyButton = view.findViewById(R.id.apply_button);
            backButton = view.findViewById(R.id.back_button);
        }
    }

    public Views views;
    public AppPrefs session;

    /**
     * Needs context, views and userNames to be set. It builds a fresh adapter on each call, so
     * calling it again shows the current names.
     */
    public static void bindListeners(InvoiceBillDialog fragment) {
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(
                fragment.context, R.layout.simple_spinner_dropdown_item, fragment.userNames
        );
        fragment.views.registeredUserSpinner.setAdapter(adapter);

        if (fragment.selectedUser != null) {
            // The saved name is matched by equality against userNames to find its row in the
            // searchable spinner.
            int spinnerPosition = adapter.getPosition(fragment.selectedUser);
            fragment.views.registeredUserSpinner.setSelection(spinnerPosition);
        }

        // When isManual is set, a non-null selectedUserId selects row 0 of the mode spinner. A
        // null id selects row 1 and refills the manual name and email fields. When isManual is
        // false, the mode spinner is left as it is.
        if (fragment.isManual) {
            if (fragment.selectedUserId != null) {
                fragment.views.userSpinner.setSelection(0);
            }
            else {
                fragment.views.userSpinner.setSelection(1);
                fragment.views.manualUserInput.setText(fragment.selectedUser);
                fragment.views.emailInput.setText(fragment.manualEmail);
            }
        }

        fragment.views.registeredUserSpinner.setOnItemSelectedListener(new SpinnerSelectionListener(fragment));
        // The title and OK label are used by the searchable spinner's own picker popup.
        String title = fragment.getString(R.string.dialog_user_select_label);
        fragment.views.registeredUserSpinner.setTitle(title);
        String okButtonLabel = fragment.getString(R.string.ok);
        fragment.views.registeredUserSpinner.setPositiveButton(okButtonLabel);

        fragment.views.applyButton.setOnClickListener(new InvoiceBillApplyClickListener(fragment));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_invoice_bill_for, container, false);

        views = new Views(view);
        view.setTag(views);

        session = new AppPrefs(getContext());

        users = new ArrayList<>();
        userNames = new ArrayList<>();

        // The mode spinner's entries come from the invoice_select_user array, and
        // ToggleItemSelectListener receives this fragment to react to the chosen row.
        ArrayAdapter<CharSequence> userAdapter = ArrayAdapter.createFromResource(getContext(),
                R.array.invoice_select_user, R.layout.spinner_item_insight);
        userAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item_insight);
        views.userSpinner.setAdapter(userAdapter);
        views.userSpinner.setOnItemSelectedListener(new ToggleItemSelectListener(this));
        // ManualUserTextWatcher also gets this fragment, so typing in the manual name field can
        // update its state.
        views.manualUserInput.addTextChangedListener(new ManualUserTextWatcher(this));

        views.backButton.setOnClickListener(new InvoiceBillDismissListener(this));

        Boolean onlineMode = AppUtils.isNetworkConnected(getActivity());
        if (onlineMode) {
            Boolean isLoggedIn = session.isLoggedIn();
            if (isLoggedIn) {
                // For example, userVuid abc gives .../api/v2/owner/myuser?app_vuid=abc. The value
                // is inserted as is, and a null userVuid becomes the text null.
                request = new AuthorizedRequest(
                        this,
                        Request.Method.GET,
                        String.format("%s?%s=%s", "https://app.appbuilder.example/api/v2/owner/myuser", "app_vuid", userVuid),
                        new UserListResponseListener(this),
                        new ListUserErrorListener(this)
                );
                AppController.getInstance().addRequest(request, "list_user");
            }
            else {
                Toast.makeText(getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();
            }
        }
        else {
            Toast.makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
        }

        return view;
    }

    @Override
    public void onStop() {
        // request stays null when nothing was sent. Cancelling keeps the list listeners from
        // running after the sheet has stopped.
        if (request != null) {
            request.cancel();
        }
        super.onStop();
    }
}
