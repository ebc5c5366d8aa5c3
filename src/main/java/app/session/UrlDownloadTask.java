/*
 * Downloads a file from a URL into the public Downloads folder, showing percentage progress, then
 * tries to open it. confirmDownload checks storage permission and asks for confirmation. On yes it
 * shows a horizontal 0 to 100 progress dialog and executes with the url and file name.
 * doInBackground resolves the url through AppController.backendUrl and streams it into a
 * MediaStore entry on Android 10 and later, or into a plain file before that, publishing progress
 * as it goes. It returns null on success and the error text on failure, which onPostExecute shows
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

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.Objects;

public class UrlDownloadTask extends AsyncTask<String, String, String> {

    public Context context;
    /**
     * Must be non-null before execute because onPreExecute shows it. The confirm click replaces it
     * with a new horizontal dialog.
     */
    public ProgressDialog progressDialog;

    public UrlDownloadTask(Context context, ProgressDialog progressDialog) {
        this.context = context;
        this.progressDialog = progressDialog;
    }

    /**
     * Without storage permission only a toast is shown. The task runs at most once per instance,
     * so a second confirmed download on the same object throws.
     */
    public void confirmDownload(String url, String fileName) {
        if (AppUtils.hasStoragePermission(context)) {
            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(context);
            builder.setTitle(context.getString(R.string.message_conversation_attach_download_confirmation_title));
            builder.setMessage(context.getString(R.string.message_conversation_attach_download_confirmation_message));

            builder.setPositiveButton(context.getString(R.string.yes), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {
                    // Replaces the calling thread's StrictMode policy with one that permits
                    // everything, and the change outlasts this click.
                    StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
                    StrictMode.setThreadPolicy(policy);
                    progressDialog = new ProgressDialog(context);
                    progressDialog.setMessage(context.getString(R.string.message_conversation_attach_download_loading));
                    progressDialog.setIndeterminate(false);
                    // A maximum of 100 matches the percentages doInBackground publishes.
                    progressDialog.setMax(100);
                    progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                    progressDialog.setCancelable(true);
                    progressDialog.show();

                    // In doInBackground, params[0] is the url and params[1] is the file name.
                    execute(url, fileName);
                }
            });

            DialogUtils.show(AlertDialogs.buildAlertDialog(context, R.string.cancel, builder, null), context);

        } else {
            StringUtils.showToast(context, R.string.message_conversation_attach_download_permission_error, context, Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void onProgressUpdate(String... progressValue) {
        // Parses the published percentage string, e.g. "50", into the bar position.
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
        // A non-null value is the error text from doInBackground. Null means the download
        // finished.
        if (file_url != null) {
            Toast.makeText(context, R.string.file_save_error, Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public String doInBackground(String... params){
        try {
            String sUrl = params[0];
            int count;

            String fileNameWithExtension = params[1];
            // Keeps only ASCII letters, digits and dots, e.g. "report v2.pdf" becomes
            // "reportv2.pdf".
            fileNameWithExtension = fileNameWithExtension.replaceAll("[^A-Za-z0-9.]", "");

            String fileName;
            OutputStream fileOutStream;
            Uri fileOutUri;

            URL url = new URL(com.welvevex.buataplikasiandroid.helper.AppController.backendUrl(sUrl));
            // This connection is opened to read the content length; the body comes from a separate
            // stream opened with URL.openStream.
            URLConnection connection = (URLConnection) url.openConnection();
            // The content length read from this connection is -1 when the server sends none, and
            // then no progress is published.
            connection.connect();

            // this will be useful so that you can show a typical 0-100% progress bar
            int file_length = connection.getContentLength();

            // download the file
            InputStream input = new BufferedInputStream(url.openStream(), 8192);
            // Closes the download stream in the finally below, even when creating the output or
            // copying fails.
            try {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ContentResolver contentResolver = context.getContentResolver();
                ContentValues values = new ContentValues();
                values.put(MediaStore.MediaColumns.DISPLAY_NAME, fileNameWithExtension);
                String extension = MimeTypeMap.getFileExtensionFromUrl(fileNameWithExtension);
                values.put(MediaStore.MediaColumns.MIME_TYPE, MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension));
                values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS);

                fileOutUri = contentResolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values);
                // A null insert result becomes an exception here, which the outer catch reports as
                // a failure.
                Objects.requireNonNull(fileOutUri);
                fileOutStream = contentResolver.openOutputStream(fileOutUri);

                fileName = CartFragment.getRealPathFromUri(context, fileOutUri);

            } else {
                fileName = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString() + "/" + fileNameWithExtension;
                fileOutStream = new FileOutputStream(fileName);

                File downFile = new File(fileName);
                // The authority is the package name plus ".fileprovider". A provider with that
                // authority has to cover this path, or the exception ends the task.
                fileOutUri = FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".fileprovider", downFile);

            }

            byte[] buffer = new byte[1024];
            // Kept as a long so total * 100 cannot overflow int. For example, 512000 of 1024000
            // bytes gives 51200000 / 1024000 = 50.
            long total = 0;
            // The output stream is closed even when reading or writing throws, and that exception
            // then reaches the outer catch.
            try {
                while ((count = input.read(buffer)) != -1) {
                    total += count;
                    // publishing the progress....
                    if (file_length > 0) {
                        // Published for each chunk read, so the UI gets one update per chunk.
                        publishProgress("" + (int) ((total * 100) / file_length));
                    }
                    fileOutStream.write(buffer, 0, count);
                }

                fileOutStream.flush();
            } finally {
                fileOutStream.close();
            }
            } finally {
                input.close();
            }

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
                // is tried instead.
                Intent intents = new Intent(Intent.ACTION_VIEW);
                File downloadfile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString());
                Uri newUri = FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".fileprovider", downloadfile);
                intents.setDataAndType(newUri, "*/*");
                intents.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                context.startActivity(intents);
            }

        }catch(Exception e){
            // Any failure ends the task; the error text is returned, so onPostExecute
            // dismisses the dialog and shows an error.
            e.printStackTrace();
            return String.valueOf(e);
        }

        return null;
    }


}
