/*
 * Provides the screen for editing an app's name and icon. On the first onCreateView it sends a
 * view request handled by AppResponseListener, and populateForm fills the form from the loaded
 * appData. A picked and cropped icon is kept in iconUri and shown on resume, and uploadIcon sends
 * icon data behind a progress dialog. The check menu item validates the name and sends an update
 * request. Each request is stored in activeRequest so onDestroy can cancel the latest one, and
 * firstLoad keeps the view request from repeating when the view is recreated.
 */
package app.myapp3;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.Fragment;

import app.model.AppConfigModel;
import app.session.AppPrefs;
import app.ui.ChangeCodenameDialogFragment;
import app.util.UrlBuilder;
import app.util2.AppUtils;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import app.crop.ImageCropper;

import com.bumptech.glide.Glide;
import com.canhub.cropper.CropImageView;
import com.google.android.material.textfield.TextInputLayout;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.helper.AppController;

public class MyAppFormFragment extends Fragment {

	public static final String TAG = MyAppFormFragment.class.getSimpleName();

	/**
	 * Null until loaded; onResume checks it before use, while populateForm assumes it is set.
	 */
	public AppConfigModel appData;

	/**
	 * Read from the launch intent on every view creation; an absent extra leaves it null.
	 */
	public String appId;
	/**
	 * Set from a successful crop result; when non-null it takes priority over appData.icon in
	 * onResume.
	 */
	public Uri iconUri;

	public AppPrefs sessionManager;
	public AppFormViews formViews;

	public ProgressDialog progressDialog;

	public View rootView;

	/**
	 * True until the first onCreateView; onDestroy sets it back so a later onCreateView on this
	 * instance fetches again.
	 */
	public Boolean firstLoad = true;

	/**
	 * Created anew on each onCreateView.
	 */
	public ChangeCodenameDialogFragment codenameDialog;

	/**
	 * Holds the latest request so onDestroy can cancel it; each new request replaces the reference.
	 */
	public StringRequest activeRequest;

	/**
	 * setHasOptionsMenu makes the framework call onCreateOptionsMenu and onOptionsItemSelected for
	 * this fragment.
	 */
	public MyAppFormFragment() {
		setHasOptionsMenu(true);
	}

	// Fills the form fields and the toolbar title with the loaded app data
	public static void populateForm(MyAppFormFragment fragment) {
		// Needs appData and formViews set and the fragment attached, as it dereferences both and
		// hands getContext to Glide.
		fragment.formViews.appName.setText(fragment.appData.name);
		fragment.formViews.appCodename.setText(fragment.appData.codename);
		final String iconUrl = "https://www.appbuilder.example/api/appicon/" + fragment.appData.icon;
		Glide.with(fragment.getContext()).load(iconUrl).apply(AppUtils.createPlaceholderOptions())
				.into(fragment.formViews.appIcon);
		fragment.formViews.toolbarTitle.setText(fragment.appData.name);
	}

	/**
	 * Shows the shared progress dialog only if it is not already visible, then replaces
	 * activeRequest with the upload; both listeners receive item.
	 */
	public static void uploadIcon(MyAppFormFragment fragment, MenuItem item, String iconName, String iconData) {
		fragment.progressDialog.setMessage(fragment.getResources().getString(R.string.upload_image));
		if (!fragment.progressDialog.isShowing()) {
			fragment.progressDialog.show();
		}

		fragment.activeRequest = new UploadAppIconRequest(fragment,
				Request.Method.POST,
				"https://www.appbuilder.example/api/v3/myapp/upload_icon.php",
				new UploadAppIconResponseListener(fragment, item),
				new UploadAppIconErrorListener(fragment, item),
				iconData,
				iconName
		);
		// Adding request to request queue
		AppController.getInstance().addRequest(fragment.activeRequest, "save_my_app_icon");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, final ViewGroup container,
							 Bundle savedInstanceState) {

		// Inflate the layout for this fragment
		rootView = inflater.inflate(R.layout.fragment_my_app_form, container, false);

		// AppFormViews finds toolbar_title in the activity, so the activity's layout must already
		// contain it.
		formViews = new AppFormViews(rootView, getActivity());

		rootView.setTag(formViews);

		appId = getActivity().getIntent().getStringExtra("com.welvevex.buataplikasiandroid.selected_app_id");

		// Set up progress dialog
		progressDialog = new ProgressDialog(getActivity());
		// Not cancelable, so it only goes away when code dismisses it.
		progressDialog.setCancelable(false);

		formViews.appIcon.setOnClickListener(new AppIconClickListener(this));
		formViews.appName.addTextChangedListener(new AppNameTextWatcher(this));

		// Display only; the codename is changed through the button and its listener.
		formViews.appCodename.setEnabled(false);

		codenameDialog = new ChangeCodenameDialogFragment();

		formViews.changeCodenameButton.setVisibility(View.VISIBLE);
		formViews.changeCodenameButton.setOnClickListener(new ChangeCodenameClickListener(this));

		// Prevents a second fetch when the view is recreated while this instance lives.
		if (firstLoad) {
			firstLoad = false;

			// sessionManager is assigned only here, on the first load, whether or not a
			// connection is found.
			sessionManager = new AppPrefs(getActivity());
			// With no connection only a toast is shown; firstLoad is already false, so no retry
			// happens until onDestroy resets it.
			if (AppUtils.isNetworkConnected(getActivity())) {

				// Fetching data from server
				activeRequest = new TokenParamsRequest(this,
						Request.Method.POST,
						"https://www.appbuilder.example/api/v3/myapp/view.php",
						new AppResponseListener(this),
						new ViewMyAppErrorListener(this)
				);
				// Adding request to request queue
				AppController.getInstance().addRequest(activeRequest, "view_my_app");
			} else {
				Toast.makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
			}
		}

		return rootView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		// Cancelling on destroy keeps a late response from reaching a destroyed fragment.
		if (activeRequest != null) {
			activeRequest.cancel();
		}

		firstLoad = true;
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onResume() {
		super.onResume();

		// Prefill image with picked image
		if (iconUri != null) {
			formViews.appIcon.setImageURI(iconUri);
			// FIT_XY stretches the image to the view's bounds without keeping its aspect ratio.
			formViews.appIcon.setScaleType(ImageView.ScaleType.FIT_XY);
		} else if (appData != null && appData.icon != null) {
			// Prefill image with appData
			final String iconUrl = UrlBuilder.buildUrl("https://www.appbuilder.example/api/appicon/")
					.append(appData.icon).toString();
			Glide.with(getContext()).load(iconUrl).apply(AppUtils.createPlaceholderOptions())
					.into(formViews.appIcon);
			formViews.appIcon.setScaleType(ImageView.ScaleType.FIT_XY);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// handle result of image cropping
		if (requestCode == 203) {
			// Read before resultCode is checked; for codes other than RESULT_OK and 204 the result
			// is not used.
			final CropImageView.CropResult result = ImageCropper.getActivityResult(data);

			if (resultCode == Activity.RESULT_OK) {
				// Only the URI is stored here; onResume, which runs after this callback, shows the
				// picked image.
				iconUri = result.getUriContent();
				formViews.appIconError.setVisibility(View.INVISIBLE);
			} else if (resultCode == 204) {
				Exception error = result.getError();
				Toast.makeText(getContext(), error.getMessage(), Toast.LENGTH_SHORT).show();
			}
		}
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		// Inflate the menu; this adds items to the action bar if it is present.
		inflater.inflate(R.menu.check, menu);
	}

	@Override
	public boolean onOptionsItemSelected(@NonNull final MenuItem item) {
		if (item.getItemId() == R.id.check) {
			// Disabled first so repeated taps cannot send duplicate updates; each branch that
			// sends no request enables it again.
			item.setEnabled(false);

			final String errorEmpty = getString(R.string.form_error_empty);
			final String errorMinLength = getString(R.string.form_error_min_length);

			boolean isValid = true;

			final String fieldLabel_name = getString(R.string.my_app_form_name);
			final int minLength_name = getResources().getInteger(R.integer.my_app_form_name_min_length);

			// An empty name and a too-short name get different messages; for example, with a
			// minimum of 3, a 2-character name gets the min-length message formatted with the
			// label and 3.
			if (formViews.appName.length() == 0) {
				formViews.appNameLayout.setError(String.format(errorEmpty, fieldLabel_name));
				isValid = false;
			} else if (formViews.appName.length() < minLength_name) {
				formViews.appNameLayout.setError(String.format(errorMinLength, fieldLabel_name, minLength_name));
				isValid = false;
			}

			if (isValid) {
				if (AppUtils.isNetworkConnected(getActivity())) {
					// sessionManager is only assigned in the first-load branch of onCreateView, so
					// that branch must have run for this instance.
					if (sessionManager.isLoggedIn()) {
						final String name = formViews.appName.getText().toString();

						// Replaces activeRequest, so onDestroy cancels this update rather than the
						// earlier view request.
						activeRequest = new UpdateAppRequest(this,
								Request.Method.POST,
								"https://www.appbuilder.example/api/v3/myapp/update.php",
								new UpdateAppResponseListener(this, item),
								new app.account.PasswordUpdateErrorListener(this, item),
								name
						);
						// Adding request to request queue
						AppController.getInstance().addRequest(activeRequest, "update_my_app");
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

	/**
	 * A simple static class that holds references to views.
	 */
	public static class AppFormViews {
		public final TextView toolbarTitle;
		public final ImageView appIcon;
		public final TextView appIconError;
		public final AppCompatEditText appName;
		public final TextInputLayout appNameLayout;
		public final AppCompatEditText appCodename;
		public final Button changeCodenameButton;

		public AppFormViews(View view, Activity activity) {
			// Searched in the activity's view tree rather than the fragment's root view.
			this.toolbarTitle = (TextView) activity.findViewById(R.id.toolbar_title);
			this.appIcon      = (ImageView) view.findViewById(R.id.app_icon);
			this.appIconError = (TextView) view.findViewById(R.id.app_icon_error);
			this.appName      = (AppCompatEditText) view.findViewById(R.id.app_name);
			this.appNameLayout= (TextInputLayout) view.findViewById(R.id.app_name_layout);
			this.appCodename  = (AppCompatEditText) view.findViewById(R.id.app_codename);
			final TextInputLayout appCodenameLayout  = (TextInputLayout) view.findViewById(R.id.app_codename_layout);
			this.changeCodenameButton = (Button) view.findViewById(R.id.app_change_codename_button);
		}
	}

}
