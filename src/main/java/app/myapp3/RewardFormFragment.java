/*
 * Edits or deletes one points reward. On view creation it reads the app id and reward id from the
 * host activity's intent and loads the reward with a GET request. The options menu then either
 * saves the two fields with a PUT or deletes the reward after a confirmation dialog. Each menu
 * action first validates the form and checks connectivity and login, and it disables the tapped
 * item until it is re-enabled. The latest request is kept in a field so onStop can cancel it.
 */
package app.myapp3;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import android.annotation.SuppressLint;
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
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.Fragment;

import com.google.android.material.textfield.TextInputLayout;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.helper.AppController;

import app.model.PointsReward;
import app.session.AppPrefs;
import app.util2.AppUtils;
import app.util.DialogUtils;

@SuppressLint("NonConstantResourceId")
public class RewardFormFragment extends Fragment {
    public final static String TAG = RewardFormFragment.class.getSimpleName();
    /**
     * Preference-backed session created in onCreateView and used for the login checks in the menu
     * handler.
     */
    public AppPrefs session;

    public String appId;
    public String pointsRewardId;
    /**
     * Null until set after loading; the save path refuses to send while it is still null.
     */
    public PointsReward reward;
    /**
     * Most recent request started here. Each new load or save replaces it, and onStop cancels
     * whichever one is held.
     */
    public StringRequest request;

    public RewardFormViews views;
    public View rootView;

    /**
     * Holds the form's views, looked up once per created view. The toolbar title is found in the
     * activity's layout, not in the fragment's own view.
     */
    public static class RewardFormViews {
        public final TextView toolbarTitle;
        public final AppCompatEditText pointsInput;
        public final TextInputLayout pointsLayout;
        public final AppCompatEditText rewardInput;
        public final TextInputLayout rewardLayout;

        public RewardFormViews(View view, Activity activity) {
            this.toolbarTitle = activity.findViewById(R.id.toolbar_title);
            this.pointsInput = view.findViewById(R.id.points);
            this.pointsLayout = view.findViewById(R.id.points_layout);
            this.rewardInput = view.findViewById(R.id.reward);
            this.rewardLayout = view.findViewById(R.id.reward_layout);
        }
    }

    public RewardFormFragment() {
        // Required so the host calls onCreateOptionsMenu and the check and delete items appear.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_my_app_balance_point_reward_form, container, false);
        views = new RewardFormViews(rootView, getActivity());
        rootView.setTag(views);

        // Either extra may be absent, leaving its field null. String.format then writes "null"
        // into the load URL.
        Intent intent = getActivity().getIntent();
        appId = intent.getStringExtra("com.welvevex.buataplikasiandroid.selected_app_id");
        pointsRewardId = intent.getStringExtra("com.welvevex.buataplikasiandroid.selected_points_reward_id");
        session = new AppPrefs(getActivity());

        views.pointsInput.addTextChangedListener(new LayoutErrorWatcher(views.pointsLayout));
        views.rewardInput.addTextChangedListener(new LayoutErrorWatcher(views.rewardLayout));

        boolean isConnected = AppUtils.isNetworkConnected(getActivity());
        if (isConnected) {
            session = new AppPrefs(getActivity());

            // The reward id goes in the path and the app id in the query. For example, reward id
            // r7 and app id a1 give .../reward/r7?app_unique_id=a1.
            String url = String.format("%s/%s?%s=%s", "https://app.backend.example/api/customer/points/reward", pointsRewardId, "app_unique_id", appId);
            // method 0: GET
            request = new SessionHeadersRequest(this, Request.Method.GET, url, new RewardResponseListener(this), new RewardErrorListener(this));
            // This tag names the load in the request queue, separate from the update tag used by
            // the save path.
            AppController.getInstance().addRequest(request, "load_view_point_reward");
        } else {
            Toast.makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
        }

        return rootView;
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        // Inflates the menu that holds the check (save) and delete items handled below.
        inflater.inflate(R.menu.check_del, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case R.id.check: {
                AppUtils.hideKeyboard(getActivity());
                // Disabling the item first blocks repeat taps while validation or a request is
                // under way. Every failing branch below enables it again, and a sent request
                // passes the item to both listeners.
                item.setEnabled(false);

                // Validation marks every empty field, not just the first, before any branch is
                // chosen.
                Boolean validForm = validateForm();
                if (validForm) {
                    boolean isConnected = AppUtils.isNetworkConnected(getActivity());
                    if (isConnected) {
                        // The update URL uses the loaded reward's own id rather than the id taken
                        // from the intent.
                        if (reward == null) {
                            Toast.makeText(getContext(), R.string.data_not_loaded_error, Toast.LENGTH_SHORT).show();
                            item.setEnabled(true);
                        } else if (session.isLoggedIn()) {
                            String url = String.format("%s/%s", "https://app.backend.example/api/customer/points/reward", reward.uniqueId);
                            // method 2: PUT
                            request = new BalancePointsParamsRequest(this, Request.Method.PUT, url, new BalancePointsRewardListener(this, item), new UpdateRewardErrorListener(this, item));
                            AppController.getInstance().addRequest(request, "update_balance_points_reward");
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
                break;
            }
            case R.id.delete: {
                AppUtils.hideKeyboard(getActivity());
                item.setEnabled(false);

                // The delete path runs the same validation, so empty fields also block the
                // confirmation dialog.
                Boolean validForm = validateForm();
                if (validForm) {
                    boolean isConnected = AppUtils.isNetworkConnected(getActivity());
                    if (isConnected) {
                        if (session.isLoggedIn()) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                            builder.setTitle(getString(R.string.my_app_balance_point_message_reward_title_delete));
                            builder.setMessage(getString(R.string.my_app_balance_point_message_reward_content_delete));
                            // The delete starts only from the dialog's yes button, whose handler
                            // receives the menu item. The cancel button has no listener and only
                            // closes the dialog.
                            builder.setPositiveButton(getString(R.string.yes), new DeleteRewardClickListener(this, item));
                            builder.setNegativeButton(getString(R.string.cancel), null);
                            DialogUtils.show(builder.create(), getContext());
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
                break;
            }
        }
        // Returning the superclass result lets items not handled here reach the default handling.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Returns false when either input is empty and sets a formatted error on that field's layout.
     * For example, with only the reward empty, just the reward layout gets an error and the result
     * is false.
     */
    public final Boolean validateForm() {
        Boolean valid = true;

        // The empty-field message is used as a format string and filled with each field's label in
        // turn.
        String errorFormat = getString(R.string.form_error_empty);
        String fieldName = getString(R.string.balance_points_point);
        if (views.pointsInput.length() == 0) {
            views.pointsLayout.setError(String.format(errorFormat, fieldName));
            valid = false;
        }

        fieldName = getString(R.string.balance_points_reward);
        if (views.rewardInput.length() == 0) {
            views.rewardLayout.setError(String.format(errorFormat, fieldName));
            valid = false;
        }

        return valid;
    }

    /**
     * Takes the fragment explicitly and requires its views and reward to be non-null. It switches
     * the toolbar title to the edit label and writes both numbers as text; for example, points 50
     * becomes "50".
     */
    public static void fillForm(RewardFormFragment fragment) {
        fragment.views.toolbarTitle.setText(fragment.getString(R.string.balance_point_toolbar_edit));
        fragment.views.pointsInput.setText(String.valueOf(fragment.reward.points));
        fragment.views.rewardInput.setText(String.valueOf(fragment.reward.reward));
    }

    @Override
    public void onStop() {
        // Volley skips delivering a response for a cancelled request, so a late reply does not
        // reach a stopped fragment. Only the latest request is held, so only that one is
        // cancelled.
        if (request != null) request.cancel();
        super.onStop();
    }
}
