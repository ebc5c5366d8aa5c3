/*
 * Handles the withdrawal process reply: when the JSON says success and carries data, it replaces
 * the screen with a withdrawal status page given status 1, kept on the back stack.
 */
package app.account;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.android.volley.Response;
import com.welvevex.buataplikasiandroid.R;

import org.json.JSONException;
import org.json.JSONObject;
import account.WithdrawProcessFragment;

/**
 * Volley listener for the withdrawal_process request of a WithdrawProcessFragment.
 */
public class WithdrawResponseListener implements Response.Listener<String> {
    public final WithdrawProcessFragment fragment;

    public WithdrawResponseListener(WithdrawProcessFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(String response) {
        String format = "[%s][%s] %s";
        String requestName = "withdrawal_process";
        String status = "RESPONSE";
        String message = String.format(format, requestName, status, response);


        // Handles response.
        JSONObject error;
        try {
            // The whole reply must be a JSON object; otherwise the exception below is logged and
            // nothing changes.
            error = new JSONObject(response);

            // Gets success status.
            boolean success = error.getBoolean("success");
            // getBoolean throws when success is missing or not a boolean, which also ends in the
            // catch.
            if (success){
                // A successful reply with absent or null data leaves the current screen as it is.
                if (!error.isNull("data")) {
                    // getActivity() is used without a null check, so the fragment must still be
                    // attached when the reply arrives.
                    FragmentManager fragmentManager = fragment.getActivity().getSupportFragmentManager();
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

                    // set arguments
                    Bundle bundle = new Bundle();
                    // The status page receives withdrawal_status 1 as its argument.
                    bundle.putInt("withdrawal_status", 1);

                    // instantiate fragment
                    Fragment page = new AccountWithdrawalStatusFragment();

                    //setup animation
                    fragmentTransaction.setCustomAnimations(R.anim.basic_animation_enter,
                            R.anim.basic_animation_leave, R.anim.basic_animation_leave_back,
                            R.anim.basic_animation_enter_back);

                    // The status page takes the place of whatever is in R.id.container.
                    fragmentTransaction.replace(R.id.container, page);
                    // Added to the back stack under the status class name, so Back returns to the
                    // withdrawal process screen.
                    fragmentTransaction.addToBackStack(AccountWithdrawalStatusFragment.class.getName());
                    fragmentTransaction.commit();

                    // set arguments
                    page.setArguments(bundle);
                }
            }
        } catch (JSONException e) {
            // Parse failures are only printed; the user gets no message.
            e.printStackTrace();
        }
    }
}
