/*
 * Handles a bill-inquiry response. When the JSON reports success and the fragment has a product
 * list, an activity and a ppob code, it hides the keyboard and adds a ConfirmBillFragment to the
 * back stack. That fragment's arguments carry the view id, product code, customer number, code and
 * name. Whether or not it navigates, and also when parsing fails, it re-enables the submit button.
 */
package app.melsato;

import com.android.volley.Response;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.welvevex.buataplikasiandroid.R;

import org.json.JSONException;
import org.json.JSONObject;

import app.util2.AppUtils;

public class BillResponseListener implements Response.Listener {
    public final BillFragment fragment;

    public BillResponseListener(BillFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object response) {
        String dataResponse = (String) response;
        String message = String.format("[%s][%s] %s", "check_bill", "RESPONSE", dataResponse);

        try {
            JSONObject jsonObject = new JSONObject(dataResponse);
            // getBoolean throws if "success" is missing or not a boolean, which sends control to
            // the catch block.
            boolean success = jsonObject.getBoolean("success");

            if (success && this.fragment.productList != null && this.fragment.getActivity() != null && this.fragment.ppobCode != null) {
                AppUtils.hideKeyboard(this.fragment.getActivity());

                FragmentManager fragmentManager = this.fragment.getActivity().getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                Bundle bundle = new Bundle();

                bundle.putString("view_uid", this.fragment.viewUid);

                // For PD and INP the product code comes from ppobCode. Every other code takes it
                // from selectedProduct, which must then be set.
                if (this.fragment.code.equals("PD") || this.fragment.code.equals("INP")) {
                    bundle.putString("code_ppob", this.fragment.ppobCode);
                } else {
                    bundle.putString("code_ppob", this.fragment.selectedProduct.productCode);
                }

                bundle.putString("customer_no", this.fragment.binding.inputText.getText().toString());
                bundle.putString("code", this.fragment.code);
                bundle.putString("name", this.fragment.name);
                Fragment ppobConfirmFragment = new ConfirmBillFragment();
                fragmentTransaction.setCustomAnimations(R.anim.basic_animation_enter, R.anim.basic_animation_leave, R.anim.basic_animation_leave_back, R.anim.basic_animation_enter_back);
                // Adding rather than replacing keeps the bill form under the confirmation screen,
                // and the back-stack entry lets Back return to it.
                fragmentTransaction.add(R.id.container, ppobConfirmFragment);
                fragmentTransaction.addToBackStack(ConfirmBillFragment.class.getName());
                fragmentTransaction.commit();
                ppobConfirmFragment.setArguments(bundle);
            }

            // This covers both a navigation and a response that does not qualify, so the button is
            // usable again either way.
            this.fragment.binding.submitButton.setEnabled(true);
        } catch (JSONException e) {
            e.printStackTrace();
            this.fragment.binding.submitButton.setEnabled(true);
        }
    }
}
