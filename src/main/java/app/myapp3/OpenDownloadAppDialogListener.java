/*
 * Opens the download dialog as a bottom sheet, copying the fragment's app fields into dialog
 * fields whose names differ from their sources. The customer, driver, partner and admin apk flags
 * and files fill the title, message, header and footer slots in that order. The four bundle files
 * fill appUrl, iosUrl, playUrl and shareText.
 */
package app.myapp3;

import androidx.fragment.app.DialogFragment;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.DownloadAppDialog;
import com.welvevex.buataplikasiandroid.R;

public class OpenDownloadAppDialogListener implements View.OnClickListener {
	public final MyAppDownloadFragment fragment;
	
	public OpenDownloadAppDialogListener(MyAppDownloadFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
		DownloadAppDialog dialog = new DownloadAppDialog();
		// Salin data app ke dialog.
		dialog.titleVisibility = fragment.app.apkFlag;
		dialog.title = fragment.app.apkFile;
		dialog.messageVisibility = fragment.app.apkDriverFlag;
		dialog.message = fragment.app.apkDriverFile;
		dialog.headerVisibility = fragment.app.partnerApkFlag;
		dialog.header = fragment.app.partnerApkFile;
		dialog.footerVisibility = fragment.app.adminApkFlag;
		dialog.footer = fragment.app.adminApkFile;
		dialog.appUrl = fragment.app.bundleFileCustomer;
		dialog.iosUrl = fragment.app.bundleFileDriver;
		dialog.playUrl = fragment.app.bundleFilePartner;
		dialog.shareText = fragment.app.bundleFileAdmin;
		// buka dialog.
		dialog.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomSheetDialogTheme);
		// The fragment's context is cast to AppCompatActivity to reach its fragment manager, so
		// the fragment must be hosted by such an activity.
		dialog.show(((AppCompatActivity) fragment.getContext()).getSupportFragmentManager(), "download_app");
	}
}
