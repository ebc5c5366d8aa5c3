/*
 * Runs the form that creates a link component from a name, a URL, an icon and a disable-zoom
 * switch. onCreateView binds FormViews, resets the icon state and wires the text watchers, preview
 * button and icon dialogs, and bolds part of the URL notes. iconMode records where the icon comes
 * from: -1 for none, 0 for a cropped file and 1 for a library pick. onActivityResult and the
 * dialogs set it, and onResume redraws the icon from it. The save menu item validates every field,
 * then disables itself while a SaveComponentRequest is in flight. onStop cancels that request and
 * puts the UI back.
 */
package app.mycomponent;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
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

import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.Fragment;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
import com.canhub.cropper.CropImageView;
import com.google.android.material.textfield.TextInputLayout;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.helper.AppController;
import com.welvevex.buataplikasiandroid.widget.customfont.CustomFontSwitch;

import androidx.core.content.ContextCompat;
import app.crop.ImageCropper;
import app.session.AppPrefs;
import app.ui.RecommendedIconDialogFragment;
import app.ui.UploadIconDialogFragment;
import app.util2.AppUtils;

public class MyComponentLinkFragment extends Fragment {
	/**
	 * appId comes from the launching intent. iconUrl is what onResume loads when a library icon is
	 * selected.
	 */
	public String appId, iconUrl;
	public Uri iconUri;
	public FormViews views;
	public AppPrefs session;
	/**
	 * iconMode is -1 until a source is chosen, 0 after a successful crop and 1 for a library icon.
	 * iconIndex stays -1 until a library icon is picked.
	 */
	public int iconMode		= -1, iconIndex;
	public ProgressDialog progressDialog;
	/**
	 * Holds the latest request started here, whether a save or an icon upload, so onStop can
	 * cancel it.
	 */
	public StringRequest pendingRequest;
	public RecommendedIconDialogFragment iconLibrary;
	public UploadIconDialogFragment iconPicker;

	///////////////////////////////////////////////////////////////////////////
	// Fragment lifecycle
	///////////////////////////////////////////////////////////////////////////

	public MyComponentLinkFragment() {
		// Without this call the fragment's onCreateOptionsMenu and onOptionsItemSelected would not
		// be called.
		setHasOptionsMenu(true);
	}

	//show progress and upload the component icon
	public static void uploadIcon(MyComponentLinkFragment fragment, MenuItem menuItem, String viewUid, String name, String message) {
		fragment.progressDialog.setMessage(fragment.getResources().getString(R.string.upload_image));
		// The check avoids calling show() again when the dialog is already up from an earlier
		// step.
		if(!fragment.progressDialog.isShowing()) {
			fragment.progressDialog.show();
		}

		// The success listener gets the message and the menu item, and the error listener gets the
		// menu item too, so either path can re-enable saving.
		fragment.pendingRequest	= new LinkUploadIconRequest(fragment, Request.Method.POST, "https://www.appbuilder.example/api/v3/mycomponent/upload_icon.php", new ButtonLinkSaveListener(fragment, message, menuItem), new PpobOrLinkSaveIconErrorListener(fragment, menuItem), name, viewUid);
		AppController.getInstance().addRequest(fragment.pendingRequest, "save_my_component_icon");
	}

	//menu layout setup
	@Override public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		// The inflated menu provides the R.id.check item that onOptionsItemSelected handles.
		inflater.inflate(R.menu.save, menu);
	}

	//Create view and load data
	@Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView			= inflater.inflate(R.layout.fragment_my_component_link_form, container, false);
		views					= new FormViews(rootView, getActivity());

		//Add the views object to root fragment view
		rootView.setTag(views);

		//get some extras
		appId		= getActivity().getIntent().getStringExtra("com.welvevex.buataplikasiandroid.selected_app_id");

		//reset data
		iconUri		= null;
		// The icon state is reset on every view creation, so a rebuilt form asks for an icon again
		// until one is chosen.
		iconMode	= -1;
		iconIndex	= -1;

		//session and user
		session	= new AppPrefs(getActivity());

		//toolbar
		views.toolbarTitle.setText(getString(R.string.my_component_link_toolbar_title));

		//progress dialog
		progressDialog = new ProgressDialog(getActivity());
		// The progress dialog cannot be dismissed by the user, so it stays up until a listener or
		// onStop closes it.
		progressDialog.setCancelable(false);

		//text watchers of name and url fields
		views.nameInput.addTextChangedListener(new NameTextWatcher(this));
		views.urlInput.addTextChangedListener(new UrlTextWatcher(this));

		//preview button
		views.previewButton.setOnClickListener(new LinkCreatePreviewClickListener(this));

		//upload icon form
		views.iconView.setOnClickListener(new LinkUploadIconClickListener(this));
		// The background stays empty until onResume sets the library-icon background colour.
		views.iconView.setBackground(null);

		//icon recommendations
		LinkIconItemClickListener iconBtnClick	= new LinkIconItemClickListener(this);
		// The URL field starts with the prefix text. The empty-field check in
		// onOptionsItemSelected therefore fires only if the user deletes the prefix.
		views.urlInput.setText(getString(R.string.my_component_link_form_url_prefix));

		iconLibrary	= new RecommendedIconDialogFragment();
		// Library picks arrive through LinkIconItemClickListener, and the upload dialog opens the
		// library through iconPicker.iconPicker.
		iconLibrary.itemClickListener	= iconBtnClick;

		iconPicker							= new UploadIconDialogFragment();
		iconPicker.parentFragment	= this;
		// Library picks arrive through LinkIconItemClickListener, and the upload dialog reaches
		// the library through its iconPicker field.
		iconPicker.iconPicker		= iconLibrary;

		//bold text on url form
		SpannableStringBuilder str			= new SpannableStringBuilder(getString(R.string.my_component_link_form_url_note));
		StyleSpan boldNoteUrl				= new StyleSpan(Typeface.BOLD);
		int noteUrlStartIdx					= getString(R.string.my_component_link_form_url_note).indexOf(getString(R.string.my_component_link_form_url_note_bold));
		int noteUrlstopIdx					= getString(R.string.my_component_link_form_url_note).indexOf(getString(R.string.my_component_link_form_url_note_bold));
		// Start and end use the same indexOf result, and the end adds the bold phrase's length.
		// For note "Use https links" with bold "https", the span covers 4 to 9. The bold phrase
		// must appear in the note string, since -1 is not a valid span start.
		str.setSpan(boldNoteUrl, noteUrlStartIdx, noteUrlstopIdx + String.valueOf(getString(R.string.my_component_link_form_url_note_bold)).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		SpannableStringBuilder footer		= new SpannableStringBuilder(getString(R.string.my_component_link_form_url_note_footer));
		StyleSpan boldNoteFooter			= new StyleSpan(Typeface.BOLD);
		int noteFooterStartIdx				= getString(R.string.my_component_link_form_url_note_footer).indexOf(getString(R.string.my_component_link_form_url_note_footer_bold));
		int noteFooterstopIdx				= getString(R.string.my_component_link_form_url_note_footer).indexOf(getString(R.string.my_component_link_form_url_note_footer_bold));
		// The footer follows the same rule: its bold phrase must occur inside the footer string.
		footer.setSpan(boldNoteFooter, noteFooterStartIdx, noteFooterstopIdx + String.valueOf(getString(R.string.my_component_link_form_url_note_footer_bold)).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		views.urlNote.setText(str);
		views.urlNoteFooter.setText(footer);

		return rootView;
	}

	/**
	 * onActivityResult runs before onResume, so the icon state set here is drawn by onResume
	 * straight afterwards.
	 */
	@Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		//crop result
		if(requestCode == 203) {
			// Request code 203 is treated as a crop result and read through ImageCropper.
			CropImageView.CropResult result = ImageCropper.getActivityResult(data);
			switch (resultCode) {
				// A successful crop switches to file mode and stores the cropped URI. The icon
				// error is hidden at once, and the image is shown in onResume.
				case Activity.RESULT_OK:
					//icon from file
					iconMode	= 0;
					iconUri		= result.getUriContent();
					views.iconError.setVisibility(View.INVISIBLE);
					break;
				// Result code 204 is handled as a crop failure: only a toast is shown and the icon
				// state is left unchanged.
				case 204:
					//crop error
					Exception error	= result.getError();
					Toast.makeText(getContext(), error.getMessage(), Toast.LENGTH_SHORT).show();
					break;
			}
		} else if(requestCode == 110 && resultCode == Activity.RESULT_OK) {
			//url from preview
			String link	= data.getStringExtra("result_preview_url");
			// Request code 110 with RESULT_OK returns the URL chosen in the preview and overwrites
			// the field.
			views.urlInput.setText(link);
		}
	}

	@Override public boolean onOptionsItemSelected(MenuItem menuItem) {
		// The item is disabled first so repeated taps cannot start a second save while this one is
		// being checked or sent.
		if(menuItem.getItemId() == R.id.check) {
			//disable button check
			menuItem.setEnabled(false);

			//counter value
			int componentNameLength	= getResources().getInteger(R.integer.my_component_form_name_min_length);

			//String resources and caption
			String errorEmptyForm		= getString(R.string.form_error_empty);
			String errorMinLength		= getString(R.string.form_error_min_length);
			String name					= getString(R.string.my_component_form_name);
			String url					= getString(R.string.my_component_link_form_url);
			String iconField			= getString(R.string.my_component_form_icon);

			// Each check only clears this flag, so every invalid field shows its error in the same
			// pass instead of stopping at the first.
			Boolean okToExecute 		= true;
			//check component name
			if(views.nameInput.length() == 0) {
				views.nameLayout.setError(String.format(errorEmptyForm, name));
				okToExecute	= false;
			}
			else{
				// With a minimum of 3, the name "ab" gets errorMinLength formatted with the field
				// caption and 3.
				if(views.nameInput.length() < componentNameLength) {
					views.nameLayout.setError(String.format(errorMinLength, name, componentNameLength));
					okToExecute	= false;
				}
			}

			//check component url
			String linkValue	= null;
			// linkValue stays null when getText() returns null.
			if(views.urlInput.getText()!=null) {
				linkValue	= views.urlInput.getText().toString();
			}

			// An empty field sets the error on the input itself; an invalid URL sets it on
			// urlLayout instead.
			if(views.urlInput.length() == 0) {
				views.urlInput.setError(String.format(errorEmptyForm, url));
				okToExecute	= false;
			}
			else if(!AppUtils.isValidUrl(linkValue)) {
				String errorUrl	= getString(R.string.form_error_url);
				views.urlLayout.setError(String.format(errorUrl, url));
				okToExecute	= false;
			}

			//check icon (0: from file, 1: from url)
			if((iconMode == 0 && iconUri == null)
					|| (iconMode == 1 && iconIndex == -1)
					|| iconMode == -1) {
				// Shown when no icon source was chosen (-1), when file mode has no URI, or when
				// library mode has no index.
				views.iconError.setVisibility(View.VISIBLE);
				views.iconError.setText(String.format(errorEmptyForm, iconField));
				okToExecute	= false;
			}

			/* if there is no error execute */
			if(okToExecute) {

				//check access internet
				if(AppUtils.isNetworkConnected(getActivity()) ){

					// These null checks guard the getText().toString() calls below. A failure here
					// is reported as not logged in.
					if(session.isLoggedIn() && views.nameInput.getText()!=null && views.urlInput.getText()!=null) {
						String componentName		= views.nameInput.getText().toString();
						String linkUrl				= views.urlInput.getText().toString();
						// The switch state is sent as the string "1" or "0".
						String disableZoom			= views.disableZoomSwitch.isChecked() ? "1" : "0";

						// The menu item stays disabled while the request runs. Both listeners
						// receive it so they can re-enable it.
						pendingRequest			= new SaveComponentRequest(this, Request.Method.POST, "https://app.appbuilder.example/api/mycomponent", new CreateLinkResponseListener(this, menuItem), new CreateComponentLinkErrorListener(this, menuItem), componentName, linkUrl, disableZoom);
						AppController.getInstance().addRequest(pendingRequest, "create_my_component_link");
					}
					else{
						// Every path that sends nothing re-enables the item so the user can try
						// again.
						Toast.makeText(getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();
						menuItem.setEnabled(true);
					}
				}
				else{
					Toast.makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
					menuItem.setEnabled(true);
				}
			}
			else{
				menuItem.setEnabled(true);
			}

		}
		// Handled or not, the result of the base class is returned.
		return super.onOptionsItemSelected(menuItem);
	}

	@Override public void onResume() {
		super.onResume();

		//update layout based on selection
		if(iconMode == 0) {
			if(iconUri != null) {
				// File mode draws the cropped URI straight from local content; there is no network
				// load.
				views.iconView.setImageURI(iconUri);
				views.iconView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
			}
		}
		else if(iconMode == 1) {
			// Library mode needs a picked index and an attached context before Glide can load
			// iconUrl.
			if(iconIndex != -1 && getContext()!=null) {
				Glide.with(getContext())
						.load(iconUrl)
						.apply(AppUtils.createPlaceholderOptions())
						.into(views.iconView);

				views.iconView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
				views.iconView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.my_component_form_icon_background));
			}
		}
	}

	@Override public void onStop() {
		//cancel request
		if(pendingRequest!=null) {
			// Volley does not deliver callbacks for a cancelled request, so the clean-up below
			// takes the place of the listeners.
			pendingRequest.cancel();

			//listeners will not run, so hide progress and rebuild the menu with the save item enabled
			if(progressDialog!=null && progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
			if(getActivity()!=null) {
				getActivity().invalidateOptionsMenu();
			}
		}

		// The base onStop runs after the request is cancelled and the UI is restored.
		super.onStop();
	}

	///////////////////////////////////////////////////////////////////////////
	// Extend view holder
	///////////////////////////////////////////////////////////////////////////

	public static class FormViews {
		/**
		 * toolbarTitle is found in the activity; every other view is found in the fragment's own
		 * layout.
		 */
		public final TextView toolbarTitle, iconError, urlNote, urlNoteFooter;
		public final TextInputLayout nameLayout, urlLayout;
		public final AppCompatEditText nameInput, urlInput;
		public final Button previewButton;
		public final ImageView iconView;
		public final CustomFontSwitch disableZoomSwitch;

		//setup all element
		public FormViews(View view, Activity activity) {
			//activity views
			toolbarTitle	= activity.findViewById(R.id.toolbar_title);

			//child views
			iconView			= view.findViewById(R.id.component_icon);
			iconError			= view.findViewById(R.id.component_icon_error);
			nameLayout			= view.findViewById(R.id.component_name_layout);
			nameInput			= view.findViewById(R.id.component_name);
			urlLayout			= view.findViewById(R.id.component_url_layout);
			urlInput			= view.findViewById(R.id.component_url);
			previewButton		= view.findViewById(R.id.component_preview);
			disableZoomSwitch	= view.findViewById(R.id.disable_zoom);
			urlNote				= view.findViewById(R.id.component_url_note);
			urlNoteFooter		= view.findViewById(R.id.component_url_note_footer);
		}
	}
}
