/*
 * Handles the JSON response of the user-address request for a ShipmentFormFragment. On success it
 * builds a CustomerProfile from "user_address", stores it on the fragment (and on
 * AccountSettingAct when that is the host), and fills the form. If the profile lacks a province,
 * city or district name, a confirmation dialog is shown whose Yes button goes to
 * LocationPermissionDialogListener. An error flag toasts the server message; a malformed body is
 * only printed.
 */
package app.account;

import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.android.volley.Response;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.account.AccountSettingAct;

import app.model.CustomerProfile;
import app.util2.DialogButtonColorListener;

import org.json.JSONException;
import org.json.JSONObject;

public class AddressResponseListener implements Response.Listener
{
    public final ShipmentFormFragment settingFragment;

    public AddressResponseListener(ShipmentFormFragment fragment)
    {
        this.settingFragment = fragment;
    }

    @Override
    public void onResponse(Object response)
    {
        String strResponse = (String) response;

        // Show Response
        String requestName = "view_my_user_address";
        String respMessage = String.format("[%s][%s] %s", requestName, "RESPONSE", strResponse);

        try
        {
            JSONObject jsonRoot = new JSONObject(strResponse);
            // getBoolean throws JSONException when "error" is missing or not a boolean, which goes
            // to the catch and changes no UI.
            boolean error = jsonRoot.getBoolean("error");

            // Check for error node in json
            if (!error)
            {
                // Parse Data
                if (!jsonRoot.isNull("user_address")) {
                    // A null or missing "user_address" skips this block and leaves the form as it
                    // was.
                    JSONObject objSetting = jsonRoot.getJSONObject("user_address");

                    // The profile is assigned to the fragment before populateForm is called with
                    // that fragment.
                    settingFragment.address = new CustomerProfile(objSetting, 1);
                    // The profile is shared with the activity only when the host is an
                    // AccountSettingAct.
                    if (settingFragment.getActivity() instanceof AccountSettingAct)
                        ((AccountSettingAct) settingFragment.getActivity()).settingsHelper = settingFragment.address;

                    ShipmentFormFragment.populateForm(settingFragment);
                    // Any one of the three names being null is enough to offer the dialog.
                    if (settingFragment.address.provinceName == null || settingFragment.address.cityName == null || settingFragment.address.districtName == null)
                    {
                        ShipmentFormFragment fragment = settingFragment;

                        // The response can arrive after the fragment has detached, when getContext
                        // returns null and the dialog could not be built.
                        if (settingFragment.getContext() != null && settingFragment.getActivity() != null)
                        {
                            // Create Dialog Builder Param
                            AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getContext());
                            String str_title = fragment.getContext().getString(R.string.account_address_check_confirmation_title);
                            builder.setTitle(str_title);
                            String str_message = fragment.getContext().getString(R.string.account_address_check_confirmation_message);
                            builder.setMessage(str_message);
                            // The Yes listener receives this response listener and reaches the
                            // form through its settingFragment; Cancel has no listener and only
                            // dismisses the dialog.
                            builder.setPositiveButton(fragment.getContext().getString(R.string.yes), new LocationPermissionDialogListener(this));
                            builder.setNegativeButton(fragment.getContext().getString(R.string.cancel), null);

                            // Create Dialog
                            AlertDialog dialog = builder.create();
                            // The show listener is set before show so that it runs when the dialog
                            // first appears.
                            dialog.setOnShowListener(new DialogButtonColorListener(dialog, fragment.getContext()));

                            // Show Dialog
                            dialog.show();
                        }
                    }
                }
            }
            else {
                // If "error_msg" is missing, getString throws and control goes to the catch
                // without a toast.
                String errorMsg = jsonRoot.getString("error_msg");
                respMessage = String.format("[%s][%s] %s", requestName, "ERROR", errorMsg);

                // Show Error
                if (settingFragment.getContext() != null)
                    Toast.makeText(settingFragment.getContext(), errorMsg, Toast.LENGTH_SHORT).show();
            }
        }
        catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
