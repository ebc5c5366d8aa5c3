/*
 * Shows a form for a balance-points reward, with points and reward fields, and saves it from the
 * options menu. onCreateView collects the views into RewardFormViews and tags them on the root
 * view. It also reads the app id from the activity intent and creates the session prefs that the
 * save handler later needs. Saving disables the menu item and checks both fields, connectivity and
 * login. It then either queues a BalancePointsRequest that gets the item through its listeners, or
 * turns the item back on at once. The last request is kept so onStop can cancel it.
 */
package app.myapp3;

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

import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.Fragment;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.google.android.material.textfield.TextInputLayout;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.helper.AppController;

import app.session.AppPrefs;
import app.util2.AppUtils;

public class BalancePointRewardFragment extends Fragment {

    public static final String TAG = BalancePointRewardFragment.class.getSimpleName();

    public String selectedAppId;
    /**
     * Holds only the most recently queued request; onStop cancels it so its callbacks do not run
     * against a stopped fragment.
     */
    public StringRequest request;

    // Session Manager Class
    public AppPrefs sessionManager;

    public RewardFormViews views;
    public View rootView;

    public BalancePointRewardFragment() {
        // Needed for onCreateOptionsMenu to be called, which inflates the save menu holding the
        // check item.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.save, menu);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_my_app_balance_point_reward_form, container, false);
        views = new RewardFormViews(rootView, getActivity());
        rootView.setTag(views);

        views.toolbarTitle.setText(getString(R.string.balance_point_toolbar_create_reward));

        // Session Manager
        sessionManager = new AppPrefs(getActivity());

        // Selected App Id
        Intent intent = getActivity().getIntent();
        // getStringExtra returns null when the extra is absent, so selectedAppId may be null.
        selectedAppId = intent.getStringExtra("com.welvevex.buataplikasiandroid.selected_app_id");

        views.pointsInput.addTextChangedListener(new PointsTextWatcher(this));
        views.rewardInput.addTextChangedListener(new LayoutErrorWatcher(views.rewardLayout));

        return rootView;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Handle item selection
        if (menuItem.getItemId() == R.id.check) {
            // Hide Keyboard
            AppUtils.hideKeyboard(getActivity());

            // Disable menu item
            menuItem.setEnabled(false);

            // Both fields are checked before deciding, so each empty field gets its own error in a
            // single pass.
            boolean isFormValid = true;

            // The empty-field message is a format string; each check fills its %s with that
            // field's title through String.format.
            String error = getString(R.string.form_error_empty);

            String title = getString(R.string.balance_points_point);
            if (views.pointsInput.length() == 0) {
                views.pointsLayout.setError(String.format(error, title));
                isFormValid = false;
            }

            String secondTitle = getString(R.string.balance_points_reward);
            if (views.rewardInput.length() == 0) {
                views.rewardLayout.setError(String.format(error, secondTitle));
                isFormValid = false;
            }

            // Each branch that does not queue a request re-enables the item itself; on the queued
            // path the item goes to both listeners instead.
            if (isFormValid) {
                if (AppUtils.isNetworkConnected(getActivity())) {
                    if (sessionManager.isLoggedIn()) {
                        request = new BalancePointsRequest(this, Request.Method.POST, "https://app.maker.example/api/customer/points/reward",
                                new BalancePointsRewardListener(this, menuItem),
                                new MenuItemErrorListener(this, menuItem));
                        AppController.getInstance().addRequest(request, "create_balance_points_reward");
                    } else {
                        Toast.makeText(getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();
                        menuItem.setEnabled(true);
                    }
                } else {
                    Toast.makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
                    menuItem.setEnabled(true);
                }
            } else {
                menuItem.setEnabled(true);
            }
        }

        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onStop() {
        // Cancel Request
        if (request != null) {
            request.cancel();
        }
        super.onStop();
    }

    /**
     * Holds the form's views, found once per onCreateView. toolbarTitle is looked up in the
     * activity, while the inputs and their layouts come from the fragment's own layout, so the
     * activity must already contain the toolbar when the view is created.
     */
    public static class RewardFormViews {

        public TextView toolbarTitle;

        public final AppCompatEditText pointsInput;
        public final AppCompatEditText rewardInput;

        public final TextInputLayout pointsLayout;
        public final TextInputLayout rewardLayout;

        public RewardFormViews(View view, Activity activity) {
            // View Resources
            toolbarTitle = activity.findViewById(R.id.toolbar_title);

            // Find View By Id
            pointsInput = view.findViewById(R.id.points);
            pointsLayout = view.findViewById(R.id.points_layout);
            rewardInput = view.findViewById(R.id.reward);
            rewardLayout = view.findViewById(R.id.reward_layout);
        }

    }

}
