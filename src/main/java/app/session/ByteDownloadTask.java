/*
 * Saves an in-memory byte array as a file in the public Downloads folder, then tries to open it.
 * confirmDownload checks storage permission, keeps the bytes in data and asks for confirmation. On
 * yes it shows a progress dialog and executes with the file name. doInBackground writes through
 * MediaStore on Android 10 and later, or to a plain file before that, and then starts a view
 * intent. It returns the error text only when the save itself failed, and onPostExecute shows that
 * as a toast.
 */
package app.session;

import app.util.DialogUtils;
import app.util.AlertDialogs;
import app.util.StringUtils;
import app.util2.AppUtils;

import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.welvevex.buataplikasiandroid.R;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Objects;

public class ByteDownloadTask extends AsyncTask<String, String, String> {

    /**
     * Bytes to write. Only confirmDownload sets them, so executing the task without them makes
     * doInBackground fail and report an error.
     */
    public byte[] data;
    public Context context;
    /**
     * onPreExecute shows this and onPostExecute dismisses it, so it must be non-null before
     * execute. The confirm click replaces it with a new dialog.
     */
    public ProgressDialog progressDialog;

    public ByteDownloadTask(Context context, ProgressDialog progressDialog) {
        this.context = context;
        this.progressDialog = progressDialog;
    }

    /**
     * Without storage permission only a toast is shown. An AsyncTask instance runs at most once,
     * so a second confirmed download on the same object throws.
     */
    public void confirmDownload(byte[] data, String fileName) {
        if (AppUtils.hasStoragePermission(context)) {
            this.data = data;
            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(context);
            builder.setTitle(context.getString(R.string.message_conversation_attach_download_confirmation_title));
            builder.setMessage(context.getString(R.string.message_conversation_attach_download_confirmation_message));

            builder.setPositiveButton(context.getString(R.string.yes), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {
                    // Replaces the calling thread's StrictMode policy with one that permits
                    // everything, and the change stays in place after this click returns.
                    StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
                    StrictMode.setThreadPolicy(policy);
                    progressDialog = new ProgressDialog(context);
                    progressDialog.setMessage(context.getString(R.string.message_conversation_attach_download_loading));
                    progressDialog.setIndeterminate(false);
                    progressDialog.setCancelable(true);
                    progressDialog.show();

                    execute(fileName);
                }
            });

            DialogUtils.show(AlertDialogs.buildAlertDialog(context, R.string.cancel, builder, null), context);

        } else {
            StringUtils.showToast(context, R.string.message_conversation_attach_download_permission_error, context, Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void onProgressUpdate(String... progressValue) {
        progressDialog.setProgress(Integer.parseInt(progressValue[0]));
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        progressDialog.show();
    }

    @Override
    public void onPostExecute(String file_url) {
        // Dismiss the progress dialog after the file was downloaded
        progressDialog.dismiss();
        // A non-null value is the error text from doInBackground, not a path. Null means the bytes
        // were saved.
        if (file_url != null) {
            Toast.makeText(context, R.string.file_save_error, Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public String doInBackground(String... params){
        // Set once the bytes are written, so a viewer that fails to open is not told as a failed save.
        boolean saved = false;
        try {
            String fileNameWithExtension = params[0];
            // Strips every character except ASCII letters, digits and dots, e.g. "my file (1).pdf"
            // becomes "myfile1.pdf".
            fileNameWithExtension = fileNameWithExtension.replaceAll("[^A-Za-z0-9.]", "");

            String fileName;
            OutputStream fileOutStream;
            InputStream inputStream = new ByteArrayInputStream(data);
            Uri fileOutUri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ContentResolver contentResolver = context.getContentResolver();
                ContentValues values = new ContentValues();
                values.put(MediaStore.MediaColumns.DISPLAY_NAME, fileNameWithExtension);
                String extension = MimeTypeMap.getFileExtensionFromUrl(fileNameWithExtension);
                values.put(MediaStore.MediaColumns.MIME_TYPE, MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension));
                values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS);

                // insert returns null if the row cannot be created. requireNonNull turns that into
                // an exception, which the outer catch reports as a failed save.
                fileOutUri = contentResolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values);
                Objects.requireNonNull(fileOutUri);
                fileOutStream = contentResolver.openOutputStream(fileOutUri);

                fileName = CartFragment.getRealPathFromUri(context, fileOutUri);

            } else {
                fileName = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString() + "/" + fileNameWithExtension;
                fileOutStream = new FileOutputStream(fileName);

                File downFile = new File(fileName);
                // The authority is the package name plus ".fileprovider". A provider with that
                // authority has to cover this path, or the exception ends the task before anything
                // is written.
                fileOutUri = FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".fileprovider", downFile);

            }

            // The stream is closed even when write or flush throws, and that exception then
            // reaches the outer catch with saved still false.
            try {
                fileOutStream.write(data);
                fileOutStream.flush();
            } finally {
                fileOutStream.close();
            }
            inputStream.close();
            saved = true;

            try {
                String extension = MimeTypeMap.getFileExtensionFromUrl(fileName);
                String mimeType = extension != null ? MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension) : "*/*";
                if (mimeType == null) {
                    mimeType = "*/*";
                }

                Intent intents = new Intent(Intent.ACTION_VIEW);
                intents.setDataAndType(fileOutUri, mimeType);
                intents.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                context.startActivity(intents);

            } catch (Exception e) {
                e.printStackTrace();

                // If no viewer could be started, a generic view of the public Downloads directory
                // is tried. If that also throws, the outer catch sees saved set and the task still
                // reports success.
                Intent intents = new Intent(Intent.ACTION_VIEW);
                File downloadfile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString());
                Uri newUri = FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".fileprovider", downloadfile);
                intents.setDataAndType(newUri, "*/*");
                intents.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                context.startActivity(intents);
            }
        }catch(Exception e){
            // Any failure ends the task; one before the bytes are written returns the error
            // text, so onPostExecute dismisses the dialog and shows an error.
            e.printStackTrace();
            if (!saved) {
                return String.valueOf(e);
            }
        }

        return null;
    }


}
