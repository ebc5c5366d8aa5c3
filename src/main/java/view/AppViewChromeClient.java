/*
 * WebChromeClient for the app-view screen that answers web file inputs with a chooser offering
 * file picking plus, when possible, a camera capture, and answers web permission requests through
 * a dialog. onShowFileChooser first asks for storage and camera permissions and hands any pending
 * file callback a null. It then stores the new callback and the camera output path on the activity
 * and launches the chooser with request code 1, so the activity receives the result.
 */
package view;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import app.util.UrlBuilder;

import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.app.AppViewAct;

import java.io.File;
import java.io.IOException;

import app.permission.PermissionRequester;

public class AppViewChromeClient extends WebChromeClient {

    public final AppViewAct activity;

    public AppViewChromeClient(AppViewAct activity) {
        super();
        this.activity = activity;
    }

    @Override
    public boolean onShowFileChooser(
            WebView webView,
            ValueCallback<Uri[]> filePathCallback,
            FileChooserParams fileChooserParams
    ) {

        // Only the missing permissions are requested, all under request code 2: both when neither
        // is granted, otherwise just storage or just camera.
        if ((!activity.hasPermission(2) && !activity.hasPermission(3))) {
            String[] options = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
            PermissionRequester.requestPermissions(activity, options, 2);
        } else if (!activity.hasPermission(2)) {
            String[] option = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
            PermissionRequester.requestPermissions(activity, option, 2);
        } else if (!activity.hasPermission(3)) {
            String[] option = {Manifest.permission.CAMERA};
            PermissionRequester.requestPermissions(activity, option, 2);
        }

        int defaultCode = AppViewAct.DEFAULT_CODE;

        // An earlier chooser that was never answered is completed with null first, since WebView
        // expects each callback to be answered once.
        if (activity.filePathCallback != null) {
            activity.filePathCallback.onReceiveValue(null);
        }

        activity.filePathCallback = filePathCallback;

        Intent fileIntent = new Intent(Intent.ACTION_GET_CONTENT);
        fileIntent.addCategory(Intent.CATEGORY_OPENABLE);
        fileIntent.setType("*/*");

        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        // The camera file and output path are set up only when some app can handle image capture.
        if (takePictureIntent.resolveActivity(activity.getPackageManager()) != null) {
            // Create the File where the photo should go
            File photoFile = null;
            try {
                photoFile = AppViewAct.createImageFile(activity);
                takePictureIntent.putExtra("PhotoPath", activity.cameraImagePath);
            } catch (IOException ex) {
                // Error occurred while creating the File
                int DEFAULT_CODE = AppViewAct.DEFAULT_CODE;
            }

            // Continue only if the File was successfully created
            if (photoFile != null) {
                // Stored with a file: prefix, for example /x/img.jpg becomes file:/x/img.jpg; the
                // camera app is told to write the photo to this file through EXTRA_OUTPUT.
                activity.cameraImagePath = UrlBuilder.start("file:")
                        .append(photoFile.getAbsolutePath())
                        .toString();
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                        Uri.fromFile(photoFile));
            } else {
                // Without a file for the camera to write to, the capture entry is dropped from the
                // chooser.
                takePictureIntent = null;
            }
        }

        Intent contentSelectionIntent = new Intent(Intent.ACTION_CHOOSER);
            contentSelectionIntent.putExtra(Intent.EXTRA_INTENT, fileIntent);
        contentSelectionIntent.putExtra(Intent.EXTRA_TITLE, "File Chooser");
        Intent[] intentArray;
        if(takePictureIntent != null) {
            intentArray = new Intent[]{takePictureIntent};
        } else {
            intentArray = new Intent[0];
        }

        // Initial intents appear as extra entries beside the apps that handle the wrapped
        // GET_CONTENT intent.
        contentSelectionIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentArray);

        activity.startActivityForResult(contentSelectionIntent, 1);
        // Returning true tells WebView this client has taken the callback and will answer it.
        return true;
    }

    @Override
    public void onPermissionRequest(final PermissionRequest request) {
        // The dialog can't be cancelled, so the page's request always ends in either grant or
        // deny; OK grants every resource the page asked for.
        new AlertDialog.Builder(activity)
                .setMessage(activity.getString(R.string.app_view_permission_request_message, request.getOrigin()))
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        request.grant(request.getResources());
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        request.deny();
                    }
                })
                .show();
    }

}
