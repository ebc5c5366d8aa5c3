/*
 * Dialog that loads the owner's industry categories and lets the user pick one, confirm it or
 * skip. onCreateView inflates the layout and wraps its spinner and two buttons in Views. It also
 * creates the prefs session and, when online and logged in, queues a GET whose listeners receive
 * this fragment; otherwise a toast explains why nothing loads. bindListeners is a separate step
 * that wires the spinner and both buttons. The pending request is cancelled in onStop, and
 * onResume widens the window to full width.
 */
package app.ui;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import app.model.AppInfo;
import app.model.KeyValueItem;
import app.myapp.ui.IndustryCategoryAdapter;
import app.myapp3.MyAppDashboardFragment;
import app.session.AppPrefs;
import app.util2.AppUtils;

import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.helper.AppController;

import java.util.ArrayList;

public class IndustryFragment extends DialogFragment {

    public Context context;
    public StringRequest request;

    public IndustryCategoryAdapter adapter;
    public AppInfo category;
    public MyAppDashboardFragment spinnerAdapter;

    /**
     * 0 shows the skip button and any other value hides it. The value is read in onCreateView, so
     * it must be set before the view is created.
     */
    public int mode;
    public int selectedPosition;
    public boolean hasCategory;
    public String selectedCategory;
    public ArrayList<KeyValueItem> industries;

    public Views views;
    public AppPrefs session;

    public static class Views {
        public final Spinner categorySpinner;
        public final Button confirmButton;
        public final Button skipButton;

        public Views(View view) {
            categorySpinner = view.findViewById(R.id.category_industry_spinner);
            confirmButton = view.findViewById(R.id.confirm_button);
            skipButton = view.findViewById(R.id.skip_button);
        }
    }

    /**
     * Needs views, so it can only run once onCreateView has set them; each call replaces all three listeners.
     */
    public static void bindListeners(IndustryFragment fragment) {
        fragment.views.categorySpinner.setOnItemSelectedListener(new DriverSelectedListener(fragment));
        fragment.views.confirmButton.setOnClickListener(new SaveIndustryClickListener(fragment));
        fragment.views.skipButton.setOnClickListener(new OpenBottomSheetClickListener(fragment));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The context saved here is the one received when the fragment attaches to its host.
        this.context = context;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_input_industry, container, false);

        views = new Views(view);
        view.setTag(views);
        // The skip handler is attached here already, so skip works before bindListeners runs;
        // bindListeners later replaces it with a new instance.
        views.skipButton.setOnClickListener(new OpenBottomSheetClickListener(this));

        // A new session is made on every view creation, before the login check below reads it.
        session = new AppPrefs(getContext());

        if (mode == 0) {
            views.skipButton.setVisibility(View.VISIBLE);
        }
        else {
            views.skipButton.setVisibility(View.GONE);
        }

        Boolean onlineMode = AppUtils.isNetworkConnected(getActivity());
        if (onlineMode) {
            Boolean isLoggedIn = session.isLoggedIn();
            if (isLoggedIn) {
                request = new IndustryRequest(
                        this, Request.Method.GET,
                        "https://app.appbuilder.example/api/v2/owner/industry-categories",
                        new IndustryCategoryResponseListener(this),
                        new IndustryCategoryErrorListener(this)
                );
                // The tag groups this request in the app controller's queue.
                AppController.getInstance().addRequest(request, "list_industry_category");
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
    public void onResume() {
        // getDialog is null when the fragment is not shown as a dialog, and the window can be null
        // too, so both are checked before sizing.
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            // The width fills the screen, while the height is only as tall as the content.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        super.onResume();
    }

    @Override
    public void onStop() {
        // request is still null when the fragment was offline or logged out at creation.
        // Cancelling keeps Volley from delivering a result to a stopped fragment.
        if (request != null) {
            request.cancel();
        }
        super.onStop();
    }
}
