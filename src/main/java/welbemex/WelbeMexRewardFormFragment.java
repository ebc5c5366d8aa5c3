/*
 * Fragment that loads one points reward, shows its points and reward values for editing, and saves
 * or deletes it from the options menu. onCreateView takes the app and reward ids from the activity
 * intent, builds the views, attaches text watchers to both fields and sends the reward load once.
 * Every send here stores its request in the request field, which onStop cancels. needsLoad lets
 * onStart resend the load when that cancel cut it off. Menu items are disabled while an action is
 * in progress and re-enabled on each path that sends nothing.
 */
package welbemex;

import app.util.DialogUtils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.Fragment;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.google.android.material.textfield.TextInputLayout;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.helper.AppController;

import app.model.Courier;
import app.model.DriverReward;
import app.session.AppPrefs;
import app.util.UrlBuilder;
import app.util2.AppUtils;

import java.util.ArrayList;

public class WelbeMexRewardFormFragment extends Fragment {

    public static final String logTag = WelbeMexFragment.class.getSimpleName();

    /**
     * Read from intent extras in onCreateView; fillForm appends appId to the courier icon URL.
     */
    public String appId, rewardId;

    /**
     * Set in onCreate, and again in onStop when the reward load is cancelled before its reply.
     * Cleared when the load is sent, so a rebuilt view does not fetch the reward again.
     */
    public boolean needsLoad = true;

    public AppPrefs session;

    /**
     * Overwritten by each load, update or icon send, so onStop cancels only the latest one. Its
     * class tells onStop whether the reward load was interrupted.
     */
    public StringRequest request;
    public View rootView;

    public ArrayList<Courier> driverTypes;

    /**
     * Supplies points and reward to fillForm, which reads it without a null check.
     */
    public DriverReward reward;
    public RewardFormViews views;

    public WelbeMexRewardFormFragment() {
        // Lets the check and delete menu be created through onCreateOptionsMenu.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A new instance starts with a load pending; onCreateView clears the flag whether it sends
        // the load or skips it.
        needsLoad = true;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.check_del, menu);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_driver_points_reward_form, container, false);

        // The title comes from the activity's toolbar, and the other views from this fragment's
        // layout.
        views = new RewardFormViews(rootView, getActivity());

        rootView.setTag(views);

        // Get selected apps ID
        Intent activityIntent = getActivity().getIntent();

        appId = activityIntent.getStringExtra("com.welvevex.buataplikasiandroid.selected_app_id");
        rewardId = activityIntent.getStringExtra("com.welvevex.buataplikasiandroid.selected_points_reward_id");

        // Initialize session manager
        session = new AppPrefs(getActivity());

        // Points event
        views.points.addTextChangedListener(new PointsTextWatcher(this));

        // Reward event
        views.reward.addTextChangedListener(new RewardTextWatcher(this));

        if (needsLoad) {
            // Cleared even when the checks below fail, so being offline or logged out shows a
            // toast and leaves no pending load for onStart.
            needsLoad = false;

            if (AppUtils.isNetworkConnected(getActivity())) {
                if (session.isLoggedIn()) {
                    loadReward();
                } else {
                    Toast.makeText(getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
            }
        }

        return rootView;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.check) {
            AppUtils.hideKeyboard(getActivity());

            // Blocks a second tap while this save runs. Branches that send nothing re-enable the
            // item here, and the update listeners receive it for the case where the request is
            // sent.
            item.setEnabled(false);

            if (validatePoints()) {
                if (AppUtils.isNetworkConnected(getActivity())) {
                    if (session.isLoggedIn()) {
                        String requestUrl = "https://www.appmaker.example/api/v3/mydriverpoints/reward_update.php";

                        // As a RewardFormRequest, this replaces the stored request. Stopping the
                        // fragment then cancels the save without marking the load for resending.
                        request = new RewardFormRequest(this, Request.Method.POST, requestUrl,
                                new RewardUpdateResponseListener(this, item),
                                new RewardUpdateErrorListener(this, item));

                        AppController
                                .getInstance()
                                .addRequest(request, "driver_points_reward_update");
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
        } else if (id == R.id.delete) {
            AppUtils.hideKeyboard(getActivity());

            item.setEnabled(false);

            // The delete path also requires a non-empty points field before it asks for
            // confirmation.
            if (validatePoints()) {
                if (AppUtils.isNetworkConnected(getActivity())) {
                    if (session.isLoggedIn()) {
                        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());

                        alertDialog.setTitle(getString(R.string.points_reward_delete_confirmation_title));
                        alertDialog.setMessage(getString(R.string.points_reward_delete_confirmation_message));

                        // Yes passes the item to the delete handler; Cancel and dismissing the
                        // dialog re-enable it directly.
                        alertDialog
                                .setPositiveButton(
                                        getString(R.string.yes),
                                        new RewardDeleteClickListener(this, item)
                                );

                        alertDialog
                                .setNegativeButton(
                                        getString(R.string.cancel),
                                        (dialog, which) -> item.setEnabled(true)
                                );

                        alertDialog.setOnCancelListener(DialogUtils.cancelAsNegative((dialog, which) -> item.setEnabled(true)));

                        // Показываем сообщение
                        DialogUtils.show(alertDialog.create(), getContext());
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
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStop() {
        if (request != null) {
            // Only an undelivered reward load sets the flag. For example, leaving the screen
            // before reward_view replies cancels the load here, and the next onStart sends it
            // again. An update or icon request in flight is just cancelled.
            if (request instanceof RewardParamsRequest && !request.hasHadResponseDelivered()) {
                needsLoad = true;
            }

            request.cancel();
        }

        super.onStop();
    }

    @Override
    public void onStart() {
        super.onStart();

        // The rootView check skips a start that comes before onCreateView. The same network and
        // login checks as the first load apply, but here the flag stays set when they fail, so a
        // later start can retry.
        if (needsLoad && rootView != null
                && AppUtils.isNetworkConnected(getActivity()) && session.isLoggedIn()) {
            needsLoad = false;

            loadReward();
        }
    }

    private void loadReward() {
        String requestUrl = "https://www.appmaker.example/api/v3/mydriverpoints/reward_view.php";

        // Stored as a RewardParamsRequest so onStop can tell this load apart from other requests.
        request = new RewardParamsRequest(this, Request.Method.POST, requestUrl,
                new RewardViewResponseListener(this), new RewardViewErrorListener(this));

        AppController
                .getInstance()
                .addRequest(request, "driver_points_reward_view");
    }

    /**
     * Requires views and reward to be set. After writing the title and both values, it requests
     * the courier icon list by GET for appId. That request replaces the stored one, so onStop
     * cancels it.
     */
    public static void fillForm(WelbeMexRewardFormFragment fragment) {
        fragment.views.title.setText(fragment.getString(R.string.driver_points_reward_update_title));
        fragment.views.points.setText(String.valueOf(fragment.reward.points));
        fragment.views.reward.setText(String.valueOf(fragment.reward.reward));

        if (AppUtils.isNetworkConnected(fragment.getActivity())) {
            String requestUrl = UrlBuilder.newBuilder("https://app.appmaker.example/api/myapp/courierIcon/all?unique_id=")
                    .append(fragment.appId)
                    .toString();

            fragment.request = new RewardHeadersRequest(fragment, Request.Method.GET, requestUrl,
                    new RewardIconsResponseListener(fragment), new RewardIconsErrorListener(fragment));

            AppController
                    .getInstance()
                    .addRequest(fragment.request, "view_my_app_driver_icon");
        } else {
            Toast.makeText(fragment.getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
        }
    }

    public final Boolean validatePoints() {
        String format = getString(R.string.form_error_empty);

        Boolean validation = Boolean.TRUE;

        String text = getString(R.string.driver_points_reward_points);

        // Only the points field is checked, and only for emptiness; the reward field is not
        // validated here. The message fills form_error_empty with the points label.
        if (views.points.length() == 0) {
            views.pointsLayout.setError(String.format(format, text));

            validation = Boolean.FALSE;
        }

        return validation;
    }

    public static class RewardFormViews {
        public final TextView title;

        public final TextInputLayout pointsLayout, rewardLayout;

        public final Spinner driverTypeSpinner;

        public final AppCompatEditText points, reward;

        public RewardFormViews(View rootView, Activity activity) {
            title = activity.findViewById(R.id.toolbar_title);

            points = rootView.findViewById(R.id.points);
            pointsLayout = rootView.findViewById(R.id.points_layout);

            reward = rootView.findViewById(R.id.reward);
            rewardLayout = rootView.findViewById(R.id.reward_layout);

            driverTypeSpinner = rootView.findViewById(R.id.spinner_driver_type);
        }
    }
}
