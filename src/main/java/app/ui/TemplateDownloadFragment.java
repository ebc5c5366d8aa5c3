/*
 * Dialog pinned to the bottom of the screen with a transparent background that offers two template
 * downloads. The product option sends template type 1, and the template file option sends type 0.
 * downloadTemplate checks the network and storage permission, shows a spinner the user cannot
 * cancel, and POSTs to the mass-import template endpoint of the selected app view. The export
 * listener receives the fragment and the type, and the error listener receives the fragment.
 * ByteArrayRequest is a nested Volley request that delivers the raw response body as bytes.
 */
package app.ui;

import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.helper.AppController;

import app.session.AppPrefs;
import app.util2.AppUtils;

public class TemplateDownloadFragment extends androidx.fragment.app.DialogFragment {
    // Layout resource
    public int layoutId;

    // non-view flag
    public String appViewId;

    // Other object
    public AppPrefs session;
    /**
     * Spinner shown while a template downloads; downloadTemplate replaces it with a new one on
     * each call.
     */
    public ProgressDialog progressDialog;

    /**
     * Hands the response body on as bytes, with no charset decoding or parsing.
     */
    public static class ByteArrayRequest extends Request<byte[]> {
        public final Response.Listener<byte[]> listener;

        public ByteArrayRequest(int method, String url, Response.Listener<byte[]> listener, Response.ErrorListener errorListener) {
            super(method, url, errorListener);

            // Disable cache
            setShouldCache(false);

            this.listener = listener;
        }

        @Override
        public void deliverResponse(byte[] response) {
            // Runs on Volley's delivery thread, normally the main thread, with the bytes from
            // parseNetworkResponse.
            listener.onResponse(response);
        }

        @Override
        public Response<byte[]> parseNetworkResponse(NetworkResponse response) {
            byte[] data = response.data;

            // The body is returned unchanged, so a 0-byte body is delivered as an empty array.
            return Response.success(data, HttpHeaderParser.parseCacheHeaders(response));
        }
    }

    //region Life Cycle
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // layoutId must be set to a valid layout before the view is created.
        View view = inflater.inflate(layoutId, container);

        // Progress dialog
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setCancelable(false);

        // Selected app params
        Intent intent = getActivity().getIntent();
        intent.getStringExtra("com.welvevex.buataplikasiandroid.selected_app_id");
        // The app view id comes from the hosting activity's intent. If the extra is absent, it is
        // null and the download URL contains "null".
        appViewId = intent.getStringExtra("com.welvevex.buataplikasiandroid.selected_app_view_id");

        // Show the dialog at the bottom
        getDialog().getWindow().setGravity(Gravity.BOTTOM);

        // Transparent background
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Touching outside the dialog closes it.
        getDialog().setCanceledOnTouchOutside(true); // Cancel touch outside active

        // Handle download click
        LinearLayout downloadProduct = (LinearLayout) view.findViewById(R.id.button_product);
        LinearLayout downloadDialog = (LinearLayout) view.findViewById(R.id.button_template_file);
        downloadProduct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type 1 selects the product template.
                downloadTemplate(TemplateDownloadFragment.this, 1);
            }
        });
        downloadDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type 0 selects the template file.
                downloadTemplate(TemplateDownloadFragment.this, 0);
            }
        });

        return view;
    }

    @Override
    public void onResume() {
        // Bind layout size to match parent
        if (getDialog() != null && getDialog().getWindow() != null) {
            // Setting the size after onStart has shown the dialog keeps the full-width layout from
            // being replaced by the default dialog size.
            getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        super.onResume();
    }
    //endregion

    public static void downloadTemplate(TemplateDownloadFragment fragment, int templateType) {
        // When offline, only a toast is shown; no spinner or request is created.
        if (!AppUtils.isNetworkConnected(fragment.getActivity())) {
            // display network error
            Toast.makeText(fragment.getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
            return;
        }

        // Get session manager
        fragment.session = new AppPrefs(fragment.getActivity());
        // Without storage permission, a toast is shown and the method returns. No permission
        // request is made here, and session has already been created.
        if (!AppUtils.hasStoragePermission(fragment.getContext())) {
            String permissionError = fragment.getString(R.string.message_conversation_attach_download_permission_error);
            Toast.makeText(fragment.getContext(), permissionError, Toast.LENGTH_SHORT).show();
            return;
        }

        // Display progress dialog
        fragment.progressDialog = new ProgressDialog(fragment.getContext());
        fragment.progressDialog.setMessage(fragment.getString(R.string.message_conversation_attach_download_loading));
        fragment.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        fragment.progressDialog.setCancelable(false);
        fragment.progressDialog.show();

        // Request the template file
        String templateUrl = "https://app.builder.example/api/v2/owner/myapp/" + fragment.appViewId + "/mass-import/template";
        // The template type is passed to both the request and the export listener, so each knows
        // which of the two templates was asked for.
        TypedRequest pendingTask = new TypedRequest(fragment, Request.Method.POST, templateUrl, new ExportFileResponseListener(fragment, templateType), new DownloadErrorListener(fragment), templateType);
        AppController.getInstance().addRequest(pendingTask, "download_menu_export");
    }
}
