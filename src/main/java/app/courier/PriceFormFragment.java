/*
 * Edits or deletes one courier price entry, made of a greater-than value and a price, identified
 * by ids passed in the activity's intent. onCreateView reads the ids and current values from the
 * extras and fills the two fields once per instance. The check item validates both fields and
 * sends a PriceUpdateRequest, and the delete item asks for confirmation before
 * PriceDeleteConfirmListener sends the delete. Each action first disables the tapped item; every
 * path that sends nothing re-enables it at once, and after a send the response or error listener
 * does so. onStop cancels the outstanding request and re-enables the last tapped item.
 */
package app.courier;

import app.util.DialogUtils;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.Fragment;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.google.android.material.textfield.TextInputLayout;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.helper.AppController;

import app.session.AppPrefs;
import app.util2.AppUtils;

public class PriceFormFragment extends Fragment {

    public static final String TAG = PriceFormFragment.class.getSimpleName();

    /**
     * The most recent update or delete request, kept so onStop can cancel it. Each send replaces
     * it, including the one made from the delete confirmation.
     */
    public StringRequest request;
    /**
     * The menu item disabled by the latest check or delete tap, restored in onStop when a request
     * is cancelled.
     */
    private MenuItem pendingItem;
    public Views views;
    public AppPrefs session;
    public View rootView;

    public String listId;
    public String listPriceId;
    /**
     * Both values default to -1 when their extra is missing, so the fields would then be prefilled
     * with "-1".
     */
    public int greaterThan;
    public int price;

    /**
     * Set to true in onCreate and cleared on the first onCreateView, so the fields are filled from
     * the intent only once per instance and later view creations do not overwrite them.
     */
    public boolean firstLoad = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        firstLoad = true;
    }

    public PriceFormFragment() {
        // Registering in the constructor makes the host call onCreateOptionsMenu, which supplies
        // the check and delete items handled below.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(R.menu.check_del, menu);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_my_list_courrier_price_form, container, false);
        views = new Views(rootView, getActivity());
        rootView.setTag(views);

        Intent intent = getActivity().getIntent();
        // The extras are read on every view creation, so the ids are set even when firstLoad is
        // already false.
        listId = intent.getStringExtra("com.welvevex.buataplikasiandroid.selected_list_id");
        listPriceId = intent.getStringExtra("com.welvevex.buataplikasiandroid.selected_list_courrier_price_id");
        greaterThan = intent.getIntExtra("com.welvevex.buataplikasiandroid.selected_list_courrier_price_greater_than", -1);
        price = intent.getIntExtra("com.welvevex.buataplikasiandroid.selected_list_courrier_price_price", -1);

        session = new AppPrefs(getActivity());
        // The watchers are attached before the prefill below, so they also see the initial setText
        // calls.
        views.greaterThanInput.addTextChangedListener(new GreaterThanTextWatcher(this));
        views.priceInput.addTextChangedListener(new PriceTextWatcher(this));
        if (firstLoad) {
            firstLoad = false;
            views.toolbarTitle.setText(getString(R.string.my_list_courrier_price_update_title));
            // The stored int is shown as text; for example, 5000 becomes "5000".
            views.greaterThanInput.setText(String.valueOf(greaterThan));
            views.priceInput.setText(String.valueOf(price));
        }
        return rootView;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        final int itemId = item.getItemId();
        if (itemId == R.id.check) {
            AppUtils.hideKeyboard(getActivity());
            // The item stays disabled until the outcome is known, so a second tap cannot queue a
            // duplicate request.
            item.setEnabled(false);
            pendingItem = item;
            String errorFormat = getString(R.string.form_error_empty);
            // Both checks always run, so two empty fields show both errors at once rather than
            // only the first.
            Boolean valid = true;
            String textFieldName = getString(R.string.my_list_courrier_greater_than_name);
            // Only an empty field fails; any text, including "0", passes this check.
            if (views.greaterThanInput.length() == 0) {
                views.greaterThanLayout.setError(String.format(errorFormat, textFieldName));
                valid = false;
            }
            textFieldName = getString(R.string.my_list_courrier_price_name);
            if (views.priceInput.length() == 0) {
                views.priceLayout.setError(String.format(errorFormat, textFieldName));
                valid = false;
            }
            if (valid) {
                if (AppUtils.isNetworkConnected(getActivity())) {
                    if (session.isLoggedIn()) {
                        // The field texts are captured here and passed to the request as typed,
                        // with no numeric parsing.
                        final String greaterThan = views.greaterThanInput.getText().toString();
                        final String price = views.priceInput.getText().toString();
                        // Stored in request so onStop can cancel it; the response and error
                        // listeners receive the item so they can re-enable it.
                        request = new PriceUpdateRequest(
                                this,
                                Request.Method.POST,
                                "https://www.builder.example/api/v3/mylistcourrierprice/update.php",
                                new PriceUpdateResponse(this, item),
                                new PriceUpdateErrorListener(this, item),
                                greaterThan,
                                price
                        );
                        AppController.getInstance().addRequest(request, "my_list_courrier_price_update");
                    } else {
                        Toast.makeText(getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();
                        item.setEnabled(true);
                    }
                } else {
                    Toast.makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
                    item.setEnabled(true);
                }
            } else {
                item.setEnabled(true);
            }
        } else if (itemId == R.id.delete) {
            AppUtils.hideKeyboard(getActivity());
            item.setEnabled(false);
            pendingItem = item;
            if (AppUtils.isNetworkConnected(getActivity())) {
                if (session.isLoggedIn()) {
                    // Ask for confirmation before deleting the price
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setTitle(getString(R.string.my_list_courrier_price_confirmation_title));
                    builder.setMessage(getString(R.string.my_list_courrier_price_confirmation_message));
                    // The positive button sends the delete. Cancel, or dismissing the dialog,
                    // re-enables the item without sending anything.
                    builder.setPositiveButton(getString(R.string.yes), new PriceDeleteConfirmListener(this, item));
                    final MenuItem deleteItem = item;
                    builder.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int which) {
                            deleteItem.setEnabled(true);
                        }
                    });
                    builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialogInterface) {
                            deleteItem.setEnabled(true);
                        }
                    });
                    AlertDialog dialog = builder.create();
                    DialogUtils.show(dialog, getContext());
                } else {
                    Toast.makeText(getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();
                    item.setEnabled(true);
                }
            } else {
                Toast.makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
                item.setEnabled(true);
            }
        }
        // Both handled items still return the base class result rather than reporting the event as
        // consumed.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStop() {
        // Cancelling stops Volley from delivering the response, so the listeners would never
        // re-enable the pending item; it is restored here instead.
        if (request != null) {
            request.cancel();
            if (pendingItem != null) {
                pendingItem.setEnabled(true);
            }
        }
        super.onStop();
    }

    /**
     * Holds the form's widgets. The toolbar title is looked up through the activity because it
     * lies outside the fragment's own layout.
     */
    public static class Views {
        public final TextInputLayout greaterThanLayout;
        public final AppCompatEditText greaterThanInput;
        public final TextInputLayout priceLayout;
        public final AppCompatEditText priceInput;
        public final TextView toolbarTitle;

        public Views(View rootView, Activity activity) {
            toolbarTitle = activity.findViewById(R.id.toolbar_title);
            greaterThanInput = rootView.findViewById(R.id.button_greater_than);
            greaterThanLayout = rootView.findViewById(R.id.button_greater_than_layout);
            priceInput = rootView.findViewById(R.id.button_price);
            priceLayout = rootView.findViewById(R.id.button_price_layout);
        }
    }

}
