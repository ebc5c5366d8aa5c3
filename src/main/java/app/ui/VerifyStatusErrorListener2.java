package app.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import app.util2.AppUtils;

public class VerifyStatusErrorListener2 implements Response.ErrorListener {
    public final GuidelineDialogFragment fragment;

    public VerifyStatusErrorListener2(GuidelineDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        AppUtils.showVolleyError(fragment.getContext(), error, "verifyStatus");
    }
}
