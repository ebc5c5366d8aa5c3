/*
 * Bottom sheet that offers app file downloads in four groups: customer, driver, partner and admin.
 * Each group's layout appears when its visibility int is nonzero, and each button appears when its
 * string field is non-empty, so these fields must be set before the view is created. Every button
 * gets its own click listener holding this dialog. Once both storage permissions are granted, a
 * DownloadTask fetches downloadUrl into the app's external files directory, publishes percent
 * progress and ends with a toast reporting success or the error.
 */
package app.ui;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.welvevex.buataplikasiandroid.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Objects;

import app.permission.PermissionRequester;

public class DownloadAppDialog extends BottomSheetDialogFragment {

    /**
     * Index 0, used for the task's single URL argument and for its single progress value.
     */
    public static final int DEFAULT_INDEX = 0;
    /**
     * Request code that onRequestPermissionsResult matches to recognise this dialog's own
     * permission request.
     */
    private static final int REQUEST_WRITE_STORAGE = 200;
    public DownloadAppViews views;
    /**
     * A nonzero value shows the matching layout; 0 leaves the visibility from the layout file.
     */
    public int titleVisibility, messageVisibility, headerVisibility, footerVisibility;
    public String title, message, header, footer, appUrl, playUrl, iosUrl, shareText;

    /**
     * Created in onCreateView and made non-cancelable.
     */
    public ProgressDialog progress;

    /**
     * Read only after permission is granted, so it must already hold the target when
     * requestStoragePermission is called.
     */
    public String downloadUrl;

    /**
     * Requests write and read external storage together; the answer arrives in
     * onRequestPermissionsResult under REQUEST_WRITE_STORAGE.
     */
    public static void requestStoragePermission(DownloadAppDialog fragment) {
        PermissionRequester.requestPermissions(fragment.getActivity(),
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE},
                REQUEST_WRITE_STORAGE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_download_app, container, false);
        v.setTag(views = new DownloadAppViews(v));

        progress = new ProgressDialog(getContext());
        progress.setCancelable(false);

        // The mapping follows the code: titleVisibility shows customerLayout, messageVisibility
        // driverLayout, headerVisibility partnerLayout and footerVisibility adminLayout.
        if (titleVisibility != 0) {
            views.customerLayout.setVisibility(View.VISIBLE);
        }
        // A non-empty title, message, header or footer reveals the app, driver, partner or admin
        // APK button; null or "" leaves that button as laid out.
        if (title != null && !title.equals("")) {
            views.appButton.setVisibility(View.VISIBLE);
        }
        if (messageVisibility != 0) {
            views.driverLayout.setVisibility(View.VISIBLE);
        }
        if (message != null && !message.equals("")) {
            views.driverButton.setVisibility(View.VISIBLE);
        }
        if (headerVisibility != 0) {
            views.partnerLayout.setVisibility(View.VISIBLE);
        }
        if (header != null && !header.equals("")) {
            views.partnerButton.setVisibility(View.VISIBLE);
        }
        if (footerVisibility != 0) {
            views.adminLayout.setVisibility(View.VISIBLE);
        }
        if (footer != null && !footer.equals("")) {
            views.adminButton.setVisibility(View.VISIBLE);
        }
        // appUrl, iosUrl, playUrl and shareText reveal the customer, driver, partner and admin AAB
        // buttons, in that order.
        if (appUrl != null && !appUrl.equals("")) {
            views.customerAabButton.setVisibility(View.VISIBLE);
        }
        if (iosUrl !=null && !iosUrl.equals("")) {
            views.driverAabButton.setVisibility(View.VISIBLE);
        }
        if (playUrl !=null && !playUrl.equals("")) {
            views.partnerAabButton.setVisibility(View.VISIBLE);
        }
        if (shareText !=null && !shareText.equals("")) {
            views.adminAabButton.setVisibility(View.VISIBLE);
        }

        views.appButton.setOnClickListener(new DownloadApkListener(this));
        views.customerAabButton.setOnClickListener(new DownloadAabClickListener(this));
        views.driverButton.setOnClickListener(new DownloadApkClickListener(this));
        views.driverAabButton.setOnClickListener(new DriverAabDownloadClickListener(this));
        views.partnerButton.setOnClickListener(new PartnerApkDownloadClickListener(this));
        views.partnerAabButton.setOnClickListener(new PartnerAabDownloadClickListener(this));
        views.adminButton.setOnClickListener(new ApkDownloadClickListener(this));
        views.adminAabButton.setOnClickListener(new AdminAabDownloadClickListener(this));

        return v;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == REQUEST_WRITE_STORAGE && grantResults.length > 0) {
            // Results follow the request order: index 0 is write and index 1 is read, and both
            // must be granted.
            boolean write = grantResults[0] == PackageManager.PERMISSION_GRANTED;
            boolean read = grantResults[1] == PackageManager.PERMISSION_GRANTED;
            if (write && read) {
                // A new task is built on each grant, because an AsyncTask instance can be executed
                // only once.
                DownloadTask asyncTaskRunner = new DownloadTask();
                Activity activity = getActivity();
                asyncTaskRunner.context = activity;
                // Posted to the UI thread before execute, which then runs doInBackground on a
                // worker thread.
                activity.runOnUiThread(new ProgressDialogRunnable(asyncTaskRunner));
                asyncTaskRunner.execute(downloadUrl);
            }
        }
    }

    /**
     * Holds the eight buttons and four group layouts, found once when the view is created.
     */
    public static class DownloadAppViews {
        public final Button appButton, driverButton, partnerButton, adminButton,
            customerAabButton, driverAabButton, partnerAabButton, adminAabButton;
        public final RelativeLayout customerLayout, driverLayout, partnerLayout, adminLayout;

        public DownloadAppViews(View v) {
            appButton = v.findViewById(R.id.button_app);
            driverButton = v.findViewById(R.id.button_driver);
            partnerButton = v.findViewById(R.id.button_partner);
            adminButton = v.findViewById(R.id.button_admin);
            customerAabButton = v.findViewById(R.id.button_customer_aab);
            driverAabButton = v.findViewById(R.id.button_driver_aab);
            partnerAabButton = v.findViewById(R.id.button_partner_aab);
            adminAabButton = v.findViewById(R.id.button_admin_aab);
            customerLayout = v.findViewById(R.id.customer_layout);
            driverLayout = v.findViewById(R.id.driver_layout);
            partnerLayout = v.findViewById(R.id.partner_layout);
            adminLayout = v.findViewById(R.id.admin_layout);
        }
    }

    /**
     * Its context must be set before execute, because both doInBackground and onPostExecute use
     * it.
     */
    public class DownloadTask extends AsyncTask<String, Integer, String> {

        public Context context;
        public ProgressDialog progressDialog;

        @Override
        public String doInBackground(String... arg0) {
            HttpURLConnection c = null;
            try {
                // The connection uses AppController.backendUrl applied to the argument, while the
                // output file name below uses the raw argument.
                URL url = new URL(com.welvevex.buataplikasiandroid.helper.AppController.backendUrl(arg0[DEFAULT_INDEX]));
                c = (HttpURLConnection) url.openConnection();
                c.setRequestMethod("GET");
                c.setDoOutput(false);
                c.connect();
                // getContentLength returns -1 when the server sends no length, and then no
                // progress is published.
                int fileLen = c.getContentLength();
                // getExternalFilesDir returns null when shared storage is unavailable.
                // requireNonNull then throws, and the catch below reports it.
                File sdCardRoot = Objects.requireNonNull(context.getExternalFilesDir(null));
                File directory = new File(sdCardRoot.getAbsolutePath());
                // mkdirs does nothing when the directory already exists.
                directory.mkdirs();
                // Saved under the URL's last path segment, e.g. ".../app.apk" as "app.apk".
                File outputFile = new File(directory, arg0[DEFAULT_INDEX].substring(arg0[DEFAULT_INDEX].lastIndexOf("/") + 1));
                // A file left from an earlier download with the same name is removed first.
                if (outputFile.exists()) {
                    outputFile.delete();
                }
                // try-with-resources closes both streams even if a read or a write throws.
                try (FileOutputStream fos = new FileOutputStream(outputFile);
                     InputStream is = c.getInputStream()) {
                    byte[] buffer = new byte[1024];
                    int len;
                    long total = 0;
                    while ((len = is.read(buffer)) != -1) {
                        total += len;
                        fos.write(buffer, 0, len);
                        if (fileLen > 0) {
                            // Percent done: 512000 of 2048000 bytes gives 25. Because total is a
                            // long, total * 100 does not overflow for large files.
                            publishProgress((int) (total * 100 / fileLen));
                        }
                    }
                }
                if (null != progressDialog) {
                    progressDialog.dismiss();
                }
            } catch (Exception e) {
                // Any failure, including missing external storage, becomes the string that
                // onPostExecute shows in its error toast.
                return e.toString();
            } finally {
                if (c != null) {
                    c.disconnect();
                }
            }
            // A null result tells onPostExecute that the download succeeded.
            return null;
        }

        @Override
        public void onPostExecute(String s) {
            // Dismissed here as well, so the dialog also closes when the download failed.
            if (null != progressDialog) {
                progressDialog.dismiss();
            }
            if (s != null) {
                Toast.makeText(context, "Download error: " + s, Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(context, "File Downloaded", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // The dialog is shown only if one was attached to the task.
            if (null != progressDialog) {
                progressDialog.show();
            }
        }

        @Override
        public void onProgressUpdate(Integer... progress) {
            super.onProgressUpdate(progress);
            if (null != progressDialog) {
                // Each update sets a determinate 0–100 bar, replacing any spinner style.
                progressDialog.setIndeterminate(false);
                progressDialog.setMax(100);
                progressDialog.setProgress(progress[DEFAULT_INDEX]);
            }
        }
    }

}
