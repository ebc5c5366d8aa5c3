/*
 * Bottom sheet with the invoice actions: create, upload, and download a mass-import template.
 * onCreateView inflates the layout, caches its controls in a ViewHolder, and gives each control
 * its own listener. startTemplateDownload checks connectivity and storage permission. It then
 * shows a spinner that cannot be cancelled, disables the template row, and queues a POST
 * TemplateRequest. Later, DownloadResponseListener or ErrorResponseListener closes the spinner and
 * enables the row again. Those listeners and TemplateRequest read progressDialog, viewHolder,
 * session and appVuid straight from this dialog, so those fields must be set before the request is
 * queued.
 */
package invoice;

import com.android.volley.Cache;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.helper.AppController;

import java.util.Map;

import app.myapp3.MyAppInvoiceFragment;
import app.session.AppPrefs;
import app.util2.AppUtils;

public class InvoiceTemplateDialog extends BottomSheetDialogFragment
{
	public static final String TAG =
			InvoiceTemplateDialog.class.getSimpleName();

	/**
	 * Volley request that returns the raw response body as bytes instead of parsing text or JSON.
	 * TemplateRequest extends it to add headers and form parameters.
	 */
	public static class ByteRequest extends Request<byte[]> {

		public final Response.Listener<byte[]> listener;

		public ByteRequest(
				int method, String url,
				Response.Listener<byte[]> listener,
				Response.ErrorListener errorListener) {

			super(method, url, errorListener);

			// Each template download goes to the network rather than being served from Volley's
			// response cache.
			setShouldCache(false);
			this.listener = listener;
		}

		@Override
		public void deliverResponse(byte[] response) {
			listener.onResponse(response);
		}

		@Override
		public Response<byte[]> parseNetworkResponse(NetworkResponse response) {

			Map<String, String> headers = response.headers;
			byte[] data = response.data;
			Cache.Entry cache = HttpHeaderParser.parseCacheHeaders(response);

			// The body bytes are returned as-is, so DownloadResponseListener receives exactly what
			// the server sent.
			return Response.success(data, cache);
		}
	}

	/**
	 * Must be called after onCreateView has set viewHolder, because it disables
	 * viewHolder.templateLayout. When offline or without storage permission, it only shows a toast
	 * and queues nothing.
	 */
	public static void startTemplateDownload(InvoiceTemplateDialog obj) {
		if (AppUtils.isNetworkConnected(obj.getActivity())) {

			// A fresh AppPrefs for TemplateRequest.getHeaders, which reads the bearer token and
			// language from it when Volley builds the request.
			obj.session = new AppPrefs(obj.getActivity());

			if (AppUtils.hasStoragePermission(obj.getContext())) {

				// display progress dialog
				obj.progressDialog = new ProgressDialog(obj.getContext());
				obj.progressDialog.setMessage(obj.getString(R.string.message_conversation_attach_download_loading));
				obj.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
				// The spinner cannot be cancelled, so only the response or error listener can
				// close it.
				obj.progressDialog.setCancelable(false);
				obj.progressDialog.show();

				// Disabling the row prevents a second download while this one is in flight; both
				// listeners re-enable it.
				obj.viewHolder.templateLayout.setEnabled(false);

				// build API request
				String apiUrl = "https://app.appmaker.example/api/v2/owner/myinvoice/mass-import/template";

				// method 1 is POST
				TemplateRequest request = new TemplateRequest(obj,
						1, apiUrl, new DownloadResponseListener(obj),
						new ErrorResponseListener(obj));

				// Adding request to request queue
				AppController.getInstance().addRequest(request, "download_template");
			} else {
				Toast.makeText(obj.getContext(), obj.getString(R.string.message_conversation_attach_download_permission_error), Toast.LENGTH_SHORT).show();
			}
		} else {
			Toast.makeText(obj.getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
		}
	}

	public MyAppInvoiceFragment dataHelper;
	public androidx.activity.result.ActivityResultLauncher<Intent> activityLauncher;

	/**
	 * Created for each download in startTemplateDownload and dismissed by whichever response
	 * listener runs.
	 */
	public ProgressDialog progressDialog;
	public AppPrefs session;

	/**
	 * Sent as the app_vuid form field by TemplateRequest.getParams.
	 */
	public String appVuid;

	/**
	 * Looks up the four controls once from the inflated layout, so the listeners can reach them
	 * without searching the view tree again.
	 */
	public static class ViewHolder
	{
		public final Button createButton;
		public final Button uploadButton;
		public final Button templateButton;
		public final LinearLayout templateLayout;

		public ViewHolder(View view) {
			createButton = view.findViewById(R.id.invoice_create_button);
			uploadButton = view.findViewById(R.id.invoice_upload_button);

			templateButton = view.findViewById(R.id.invoice_template_button);
			templateLayout = view.findViewById(R.id.invoice_template_layout);
		}
	}

	public ViewHolder viewHolder;

	@Override
	public View onCreateView(
			LayoutInflater inflater,
			ViewGroup container,
			Bundle savedState)
	{
		View view = inflater.inflate(R.layout.dialog_invoice_add, container, false);
		ViewHolder holder = new ViewHolder(view);

		// The holder is kept on the field, which the listeners and startTemplateDownload use, and
		// also on the root view's tag.
		view.setTag(viewHolder = holder);
		// The session exists as soon as the view does; startTemplateDownload later replaces it
		// with a new instance.
		session = new AppPrefs(getContext());

		// decorate template download button with underline
		holder.templateButton.setPaintFlags(
				holder.templateButton.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

		// The template row and the underlined template button inside it get separate listeners, so
		// a tap on each can act differently.
		holder.createButton.setOnClickListener(new InvoiceCreateListener(this));
		holder.templateLayout.setOnClickListener(new MassImportRefreshListener(this));

		holder.templateButton.setOnClickListener(new MassImportRetryListener(this));
		holder.uploadButton.setOnClickListener(new MassImportPickListener(this));

		return view;
	}
}
