/*
 * Shows a two-field form, a greater-than value and a price, for creating a courier price entry on
 * the list whose id comes from the hosting activity's intent, and sends it with Volley when the
 * toolbar check item is pressed. onCreateView reads the list id, builds the session and wires the
 * text watchers. onOptionsItemSelected validates the fields, checks connectivity and login, then
 * queues a PriceCreateRequest whose listeners either finish the activity or enable the item again.
 * The check item stays disabled while a send is in progress, and each path that queues nothing
 * enables it again right away.
 */
package app.courier;

import app.session.AppPrefs;
import app.util2.AppUtils;

import android.app.Activity;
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
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.Fragment;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.google.android.material.textfield.TextInputLayout;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.helper.AppController;

public class PriceCreateFormFragment extends Fragment {
    public static final String TAG = PriceCreateFormFragment.class.getSimpleName();

    public View rootView;

    public PriceFormViews views;

    public AppPrefs session;
    /**
     * Guards the one-time title setup in onCreateView; onCreate sets it true again, so a later
     * onCreateView on the same instance skips that setup.
     */
    public boolean firstLaunch = true;

    /**
     * Read from the activity intent in onCreateView and sent by PriceCreateRequest as
     * list_unique_id; null when the extra is absent.
     */
    public String listId;

    /**
     * Kept so onStop can cancel it; it stays set after the request completes, so onStop still
     * cancels it and enables the item then.
     */
    public StringRequest priceRequest;

    /**
     * The check item last used to submit, remembered only so onStop can enable it again.
     */
    private MenuItem checkItem;

    public PriceCreateFormFragment() {
        // Without this the fragment's onCreateOptionsMenu and onOptionsItemSelected are not
        // called.
        this.setHasOptionsMenu(true);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        firstLaunch = true;
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(R.menu.check, menu);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_my_list_courrier_price_form, container, false);
        // PriceFormViews looks up the toolbar title in the activity rather than in rootView, so
        // the activity's layout has to be in place before this runs.
        views = new PriceFormViews(rootView, getActivity());
        rootView.setTag(views);

        // collect intent data
        Intent intent = getActivity().getIntent();
        listId = intent.getStringExtra("com.welvevex.buataplikasiandroid.selected_list_id");

        // init session
        session = new AppPrefs(getActivity());

        // Watchers are attached on each onCreateView because each call inflates new views.
        views.greaterThanEdit.addTextChangedListener(new GreaterThanTextWatcher(this));
        views.priceEdit.addTextChangedListener(new PriceTextWatcher(this));

        // populate views with list data
        if (firstLaunch) {
            firstLaunch = false;
            views.toolbarTitle.setText(getString(R.string.my_list_courrier_price_create_title));
        }

        return rootView;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull final MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.check) {
            AppUtils.hideKeyboard(this.getActivity());
            // Disabled before validation so repeated taps cannot queue duplicate requests; every
            // branch below either enables it again or passes it to the listeners.
            item.setEnabled(false);
            checkItem = item;

            // error
            final String errorTemplate = getString(R.string.form_error_empty);

            // form is valid flag
            Boolean isValid = true;

            // Check greater than field
            String greaterThanPrompt = getString(R.string.my_list_courrier_greater_than_name);
            // Only emptiness is checked, and both fields are checked before deciding, so two empty
            // fields show two errors from one tap; form_error_empty is a format string filled with
            // the field's prompt.
            if (views.greaterThanEdit.length() == 0) {
                views.greaterThanLayout.setError(String.format(errorTemplate, greaterThanPrompt));
                isValid = false;
            }

            String pricePrompt = getString(R.string.my_list_courrier_price_name);
            if (views.priceEdit.length() == 0) {
                views.priceLayout.setError(String.format(errorTemplate, pricePrompt));
                isValid = false;
            }

            // Check if form is valid, then send request to server
            if (isValid) {
                // Check internet connection
                if (AppUtils.isNetworkConnected(getActivity())) {
                    if (session.isLoggedIn()) {
                        // collect data
                        String greaterThan = views.greaterThanEdit.getText().toString();
                        String price = views.priceEdit.getText().toString();

                        // make request
                        this.priceRequest = new PriceCreateRequest(
                                this,
                                Request.Method.POST,
                                "https://www.listapi.example/api/v3/mylistcourrierprice/create.php",
                                new PriceCreateResponseListener(this, item),
                                new PriceCreateErrorListener(this, item),
                                greaterThan,
                                price
                        );
                        // Queued under the tag my_list_courrier_price_create; the same item goes
                        // to both listeners so either outcome can enable it again.
                        AppController.getInstance().addRequest(this.priceRequest, "my_list_courrier_price_create");
                    } else {
                        Toast.makeText(getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();
                        item.setEnabled(true);
                    }
                } else {
                    // There's no internet connection so show a message
                    Toast.makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
                    item.setEnabled(true);
                }
            } else {
                // Form is not valid so enable menu item again
                item.setEnabled(true);
            }
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStop() {
        // Cancels a pending create so its listeners do not finish the activity or touch the menu
        // item after the fragment stops, and enables the menu item again for a later submit.
        if(this.priceRequest != null) {
            // A cancelled Volley request delivers neither a response nor an error to its
            // listeners.
            this.priceRequest.cancel();
            if (checkItem != null) {
                checkItem.setEnabled(true);
            }
        }
        super.onStop();
    }

    /**
     * Widgets of the price form, looked up once per inflated view and stored as rootView's tag.
     */
    public static class PriceFormViews {
        public final TextView toolbarTitle;
        public final AppCompatEditText greaterThanEdit;
        public final TextInputLayout greaterThanLayout;
        public final AppCompatEditText priceEdit;
        public final TextInputLayout priceLayout;
        public PriceFormViews(View rootView, Activity activity) {
            toolbarTitle = activity.findViewById(R.id.toolbar_title);
            greaterThanEdit = rootView.findViewById(R.id.button_greater_than);
            greaterThanLayout = rootView.findViewById(R.id.button_greater_than_layout);
            priceEdit = rootView.findViewById(R.id.button_price);
            priceLayout = rootView.findViewById(R.id.button_price_layout);
        }
    }
}
