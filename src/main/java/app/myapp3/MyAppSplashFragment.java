/*
 * Fragment for editing an app's splash screen. A ViewPager previews the splash layouts, and the
 * page being shown selects both the splash type and how a logo image is picked. onCreateView wires
 * the views and listeners; setupPager, which needs myApp to be set, then builds the adapter and
 * binds the splash checkbox. The check menu item sends an update request, and uploadSplashLogo
 * sends a logo upload. Either request is kept in uploadRequest, so onStop can cancel it and
 * restore the UI.
 */
package app.myapp3;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.canhub.cropper.CropImageView;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.helper.AppController;

import app.model.AppConfigModel;
import app.myapp.ui.SplashPagerAdapter;
import app.session.AppPrefs;
import app.util2.AppUtils;
import app.util2.SplashLayout;
import app.crop.ImageCropper;

public class MyAppSplashFragment extends Fragment {
	public static final String TAG = MyAppSplashFragment.class.getSimpleName();

	public String appId;
	public SplashPagerAdapter pagerAdapter;
	public Boolean loadingFlag = Boolean.TRUE;
	public AppConfigModel myApp;
	public ProgressDialog progressDialog;
	/**
	 * Holds whichever request was sent last, the splash update or the logo upload. onStop cancels
	 * only that one.
	 */
	public StringRequest uploadRequest;
	public AppPrefs session;
	public View rootView;
	public SplashViews views;
	/**
	 * Set by onActivityResult from either the crop result or the gallery pick; imageSource records
	 * which of the two it was.
	 */
	public Uri imageUri;

	// 0 = cropped image, 1 = picked from gallery
	public int imageSource;

	public MyAppSplashFragment() {
		setHasOptionsMenu(true);
	}

	/**
	 * Page 0 launches the cropper, with aspect ratio and output size read from integer resources
	 * and PNG output. Page 1 opens the gallery with request code 209, which onActivityResult
	 * checks. Any other page does nothing.
	 */
	public void pickImage() {
		switch (views.demoPager.getCurrentItem()) {
			case 0:
				ImageCropper.CropBuilder cropBuilder = androidx.fragment.app.CtaButtonTypes.newCropBuilder(getResources().getInteger(R.integer.my_app_splash_logo_aspect_x), getResources().getInteger(R.integer.my_app_splash_logo_aspect_y), getResources().getInteger(R.integer.my_app_splash_logo_output_x), getResources().getInteger(R.integer.my_app_splash_logo_output_y));
				cropBuilder.setOutputFormat(Bitmap.CompressFormat.PNG);
				cropBuilder.start(getContext(), this);
				break;
			case 1:
				startActivityForResult(new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 209);
				break;
		}
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
		menuInflater.inflate(R.menu.check, menu);
	}

	@Override
	public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
		this.rootView = layoutInflater.inflate(R.layout.fragment_my_app_splash, viewGroup, false);
		this.views = new SplashViews(this.rootView, getActivity());
		this.rootView.setTag(this.views);
		this.appId = getActivity().getIntent().getStringExtra("com.welvevex.buataplikasiandroid.selected_app_id");
		this.views.toolbarTitle.setText(getString(R.string.my_app_splash));
		this.progressDialog = new ProgressDialog(getActivity());
		this.progressDialog.setCancelable(false);
		// The pager is hidden here. setupPager shows it again after it has an adapter and has
		// moved to the saved splash type.
		this.views.demoPager.setVisibility(View.INVISIBLE);
		this.views.demoPager.getViewTreeObserver().addOnGlobalLayoutListener(new DemoLayoutListener(this));
		this.views.demoPager.addOnPageChangeListener(new PagerChangeListener(this));
		// With no adapter set yet, the current item is 0, so the title starts from the first
		// splash layout.
		this.views.appTitle.setText(SplashLayout.getTitle(SplashLayout.getAll()[this.views.demoPager.getCurrentItem()]));
		this.views.arrowStartButton.setOnClickListener(new PreviousPageClickListener(this));
		this.views.arrowEndButton.setOnClickListener(new NextPageClickListener(this));
		this.views.splashColorButton.setOnClickListener(new ColorPickerClickListener(this));
		this.views.splashLogoButton.setOnClickListener(new ActionClickListener(this));
		return this.rootView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		this.loadingFlag = Boolean.TRUE;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem menuItem) {
		// The call falls through to super even when the check item was handled, and super's result
		// is what is returned.
		if (menuItem.getItemId() == R.id.check) {
			updateSplash(menuItem);
		}
		return super.onOptionsItemSelected(menuItem);
	}

	@Override
	public void onResume() {
		super.onResume();
		// The adapter exists only after setupPager has run. A resume before that point skips
		// reloading the logo.
		SplashPagerAdapter splashPagerAdapter = this.pagerAdapter;
		if (splashPagerAdapter != null) {
			splashPagerAdapter.loadLogo(this.views.demoPager.getCurrentItem());
		}
	}

	@Override
	public void onStop() {
		// A cancelled Volley request delivers neither a response nor an error. So the progress
		// dialog is closed here instead of in the request's listeners.
		if (this.uploadRequest != null) {
			this.uploadRequest.cancel();
			if (this.progressDialog != null && this.progressDialog.isShowing()) {
				this.progressDialog.dismiss();
			}
			// Its listeners would have enabled the splash checkbox again.
			this.views.appSplashFlag.setEnabled(true);
		}
		super.onStop();
	}

	public final void updateSplash(MenuItem menuItem) {
		// The checkbox stays disabled while the update is pending. Each early exit below enables
		// both the checkbox and the menu item again.
		this.views.appSplashFlag.setEnabled(false);
		if (AppUtils.isNetworkConnected(getActivity())) {
			// Needs a network connection and a logged-in session. The request sends the saved
			// splash color, with the current page index as the splash type.
			if (this.session.isLoggedIn()) {
				this.uploadRequest = new SplashRequest(this,Request.Method.POST, "https://www.appbuilder.example/api/v3/myapp/update_splash.php", new UpdateMyAppResponseListener(this,menuItem), new UpdateSplashErrorListener(this,menuItem), this.myApp.splashColor, this.views.demoPager.getCurrentItem());
				AppController.getInstance().addRequest(this.uploadRequest, "update_my_app_splash");
			} else {
				Toast.makeText(getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();
				menuItem.setEnabled(true);
				this.views.appSplashFlag.setEnabled(true);
			}
		} else {
			Toast.makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
			menuItem.setEnabled(true);
			this.views.appSplashFlag.setEnabled(true);
		}
	}

	/**
	 * Needs pagerAdapter, so call it only after setupPager. The start arrow is hidden on the first
	 * page and the end arrow on the last. For example, with 3 pages and item 2, only the end arrow
	 * is hidden; with a single page both are hidden.
	 */
	public final void updateArrows() {
		int currentItem = this.views.demoPager.getCurrentItem();
		int count = this.pagerAdapter.getCount() - 1;
		if (currentItem == 0) {
			this.views.arrowStartButton.setVisibility(View.INVISIBLE);
		} else {
			this.views.arrowStartButton.setVisibility(View.VISIBLE);
		}
		if (currentItem == count) {
			this.views.arrowEndButton.setVisibility(View.INVISIBLE);
		} else {
			this.views.arrowEndButton.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Request 203 is read as a crop result: success keeps the cropped content URI with source
		// 0, and result code 204 shows the crop error. A gallery pick with 209, the code pickImage
		// uses, keeps the picked URI with source 1. A cancelled pick leaves imageUri unchanged.
		if (requestCode == 203) {
			CropImageView.CropResult result = ImageCropper.getActivityResult(data);
			if (resultCode == Activity.RESULT_OK) {
				imageUri = result.getUriContent();
				imageSource = 0;
			} else if (resultCode == 204) {
				Toast.makeText(getContext(), result.getError().getMessage(), Toast.LENGTH_SHORT).show();
			}
		} else if (requestCode == 209 && resultCode == Activity.RESULT_OK) {
			imageUri = data.getData();
			imageSource = 1;
		}
	}

	/**
	 * View holder built each time onCreateView runs. toolbarTitle is looked up in the activity,
	 * because it lies outside the fragment layout.
	 */
	public static class SplashViews {
		public final Button splashColorButton;
		public final Button splashLogoButton;
		public final CheckBox appSplashFlag;
		public final ViewPager demoPager;
		public final TextView appTitle;
		public final TextView toolbarTitle;
		public final ImageButton arrowStartButton;
		public final ImageButton arrowEndButton;

		public SplashViews(View view, Activity activity) {
			this.toolbarTitle = activity.findViewById(R.id.toolbar_title);
			this.appSplashFlag = view.findViewById(R.id.app_splash_flag);
			this.splashLogoButton = view.findViewById(R.id.splash_logo);
			this.splashColorButton = view.findViewById(R.id.splash_color);
			this.demoPager = view.findViewById(R.id.app_demo_pager);
			this.appTitle = view.findViewById(R.id.app_title);
			this.arrowStartButton = view.findViewById(R.id.app_arrow_start);
			this.arrowEndButton = view.findViewById(R.id.app_arrow_end);
		}
	}

	/**
	 * Binds the pager to data that is already loaded, and so requires fragment.myApp to be set.
	 * The checkbox is checked only when splashFlag is 1.
	 */
	public static void setupPager(MyAppSplashFragment fragment) {
		fragment.views.appSplashFlag.setChecked(fragment.myApp.splashFlag == 1);
		fragment.pagerAdapter = new SplashPagerAdapter(fragment.getContext(), fragment.myApp, fragment);
		fragment.views.demoPager.setVisibility(View.INVISIBLE);
		fragment.views.demoPager.setAdapter(fragment.pagerAdapter);
		// splashType is used as a page index. ViewPager clamps values outside 0 to getCount()-1 to
		// the nearest page.
		fragment.views.demoPager.setCurrentItem(fragment.myApp.splashType);
		fragment.views.demoPager.setVisibility(View.VISIBLE);
		fragment.updateArrows();
		fragment.views.demoPager.setVisibility(View.VISIBLE);
		SplashPagerAdapter pagerAdapter = fragment.pagerAdapter;
		if (pagerAdapter != null) {
			pagerAdapter.applyBackground(fragment.views.demoPager.getCurrentItem());
		}
		// The listener is attached last, so the setChecked call above restores the saved state
		// without triggering ToggleCheckedListener.
		fragment.views.appSplashFlag.setOnCheckedChangeListener(new ToggleCheckedListener(fragment));
	}

	/**
	 * Shows the upload progress dialog, or reuses it when it is already showing. It then sends the
	 * logo upload, passing uniqueId and then viewUid to SplashUploadRequest, and keeps the request
	 * in uploadRequest so onStop can cancel it.
	 */
	public static void uploadSplashLogo(MyAppSplashFragment fragment, String viewUid, String uniqueId) {
		fragment.progressDialog.setMessage(fragment.getResources().getString(R.string.upload_image));
		if (!fragment.progressDialog.isShowing()) {
			fragment.progressDialog.show();
		}
		fragment.uploadRequest = new SplashUploadRequest(fragment,Request.Method.POST, "https://www.appbuilder.example/api/v3/myapp/upload_splash.php", new SplashLogoUpdateListener(fragment), new SplashLogoErrorListener(fragment), uniqueId, viewUid);
		AppController.getInstance().addRequest(fragment.uploadRequest, "update_my_app_splash_logo");
	}
}
