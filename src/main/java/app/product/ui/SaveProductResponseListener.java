/*
 * Handles the server reply to saving multiple products: the body is decoded as UTF-8 and parsed as
 * JSON. With success true and request type 0, it dismisses the owner's progress dialog and
 * finishes the activity with RESULT_OK. With success false, it dismisses the dialog and shows the
 * server's message in a toast. The prompt passed to the constructor is not kept.
 */
package app.product.ui;

import android.app.Activity;
import android.widget.Toast;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;

import java.nio.charset.Charset;
import java.util.Arrays;

import kotlin.text.Charsets;

// Lambda implementation for ResponseListener
public final class SaveProductResponseListener implements Response.Listener {
    public final int requestType;
    public final MultipleProductFragment fragment;

    @Override
    public final void onResponse(Object obj) {
        int requestType = this.requestType;
        MultipleProductFragment owner = this.fragment;
        NetworkResponse response = (NetworkResponse) obj;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(owner, "this$0");
        Charset dataUtf8 = Charsets.UTF_8;
        String.format("[%s][%s] %s", new Object[]{"save_multiple_product", "RESPONSE", new String(response.data, dataUtf8)});
        String dataStringUtf8 = new String(response.data, dataUtf8);
        // A body that is not JSON, or lacks "success" or "message", throws JSONException, which is
        // printed; the dialog is dismissed and the user is told the save failed.
        try {
            org.json.JSONObject jsonResponse = new org.json.JSONObject(dataStringUtf8);
            if (jsonResponse.getBoolean("success")) {
                // On success, request types other than 0 leave the dialog and the activity
                // unchanged.
                if (requestType == 0) {
                    android.app.ProgressDialog progressDialog = owner.progressDialog;
                    // Unlike dismissProgress, this throws if the fragment has no progress dialog.
                    kotlin.jvm.internal.Intrinsics.checkNotNull(progressDialog);
                    if (progressDialog.isShowing()) {
                        android.app.ProgressDialog shownDialog = owner.progressDialog;
                        kotlin.jvm.internal.Intrinsics.checkNotNull(shownDialog);
                        shownDialog.dismiss();
                    }
                    androidx.fragment.app.FragmentActivity activity = owner.requireActivity();
                    activity.setResult(Activity.RESULT_OK);
                    owner.requireActivity().finish();
                }
                // The message is read even on success, so a reply without "message" reaches the
                // catch block after finish has already been requested.
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(String.format("[%s][%s] %s",
                        Arrays.copyOf(new Object[]{"save_multiple_product", "RESPONSE", jsonResponse.getString("message")}, 3)),
                        "format(format, *args)");
            } else {
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(String.format("[%s][%s] %s",
                        Arrays.copyOf(new Object[]{"save_multiple_product", "ERROR", jsonResponse.getString("message")}, 3)),
                        "format(format, *args)");
                dismissProgress(owner);
                android.widget.Toast.makeText(owner.requireActivity(), jsonResponse.getString("message"),
                        android.widget.Toast.LENGTH_SHORT).show();
            }
        } catch (org.json.JSONException e) {
            e.printStackTrace();
            dismissProgress(owner);
            android.widget.Toast.makeText(owner.requireActivity(), com.welvevex.buataplikasiandroid.R.string.server_response_error,
                    android.widget.Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Tolerates a null or hidden dialog, so the failure paths can call it whatever state the
     * dialog is in.
     */
    private static void dismissProgress(MultipleProductFragment owner) {
        android.app.ProgressDialog dialog = owner.progressDialog;
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public SaveProductResponseListener(String prompt, int requestType, MultipleProductFragment fragment) {
        this.requestType = requestType;
        this.fragment = fragment;
    }
}
