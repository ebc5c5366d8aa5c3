/*
 * Writes the bitmap field to the public Pictures folder as PNG or JPEG and then tries to open the
 * saved image. The caller must set bitmap and progressDialog before execute and pass the file name
 * as the only parameter. On Android 10 and later the image goes in through MediaStore; before that
 * it goes to a plain file shared through FileProvider. doInBackground returns null on success and
 * the error text on failure, and onPostExecute turns a non-null result into a toast.
 */
package app.session;

import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.welvevex.buataplikasiandroid.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Objects;

public class ImageSaveTask extends AsyncTask<String, String, String> {

    /**
     * Image to save. The constructor does not set it, so it must be assigned before execute.
     */
    public Bitmap bitmap;
    public Context context;
    /**
     * Assigned by DownloadClickListener. onPreExecute shows it, so a null dialog throws on the UI
     * thread.
     */
    public ProgressDialog progressDialog;

    public ImageSaveTask(Context context) {
        this.context = context;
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
        // Dismiss the progress dialog
        progressDialog.dismiss();
        if (file_url != null) {
            Toast.makeText(context, R.string.file_save_error, Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public String doInBackground(String... params){
        // Held outside the try so the outer catch can close the stream and remove a half-written
        // MediaStore entry.
        OutputStream imageOutStream = null;
        Uri imageOutUri = null;
        try {
            String fileNameWithExtension = params[0];
            // Keeps only ASCII letters, digits and dots, e.g. "my photo #2.png" becomes
            // "myphoto2.png".
            fileNameWithExtension = fileNameWithExtension.replaceAll("[^A-Za-z0-9.]", "");

            String fileName;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // The MIME type stored with the entry follows the cleaned name, e.g.
                // "myphoto2.png" gives image/png.
                String extension = MimeTypeMap.getFileExtensionFromUrl(fileNameWithExtension);
                String mimeType = "*/*";
                if (extension != null) {
                    mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);

                }
                ContentResolver contentResolver = context.getContentResolver();
                ContentValues values = new ContentValues();
                values.put(MediaStore.MediaColumns.DISPLAY_NAME, fileNameWithExtension);
                values.put(MediaStore.MediaColumns.MIME_TYPE, mimeType);
                values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);

                imageOutUri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                // A null insert result becomes an exception here, which the outer catch reports.
                Objects.requireNonNull(imageOutUri);
                imageOutStream = contentResolver.openOutputStream(imageOutUri);

                fileName = CartFragment.getRealPathFromUri(context, imageOutUri);

            } else {
                fileName = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString() + "/" + fileNameWithExtension;
                imageOutStream = new FileOutputStream(fileName);

                File downFile = new File(fileName);
                imageOutUri = FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".fileprovider", downFile);

            }

            String extension = MimeTypeMap.getFileExtensionFromUrl(fileName);

            // Only a png extension, in any letter case, gets PNG. Every other extension, including
            // none, gets JPEG at quality 100.
            if (extension.equalsIgnoreCase("png")){
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, imageOutStream);
            } else {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, imageOutStream);
            }

            imageOutStream.flush();
            imageOutStream.close();
            // Cleared after a successful close so the outer catch neither closes it again nor
            // deletes the finished entry.
            imageOutStream = null;

            try {
                String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);

                // Asks the media scanner to index the file by its path so it shows up in
                // galleries.
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                intent.setData(Uri.fromFile(new File(fileName)));
                context.sendBroadcast(intent);

                Intent intents = new Intent(Intent.ACTION_VIEW);
                intents.setDataAndType(imageOutUri, mimeType);
                intents.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                context.startActivity(intents);
            } catch (Exception e) {
                e.printStackTrace();

                // If the viewer cannot be started, a generic view of the public Downloads
                // directory is tried instead.
                Intent intents = new Intent(Intent.ACTION_VIEW);
                File downloadfile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString());
                Uri newUri = FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".fileprovider", downloadfile);
                intents.setDataAndType(newUri, "*/*");
                intents.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                context.startActivity(intents);
            }
        }catch(Exception e){
            // Any failure is logged and ends the task; the error text is returned, so
            // onPostExecute dismisses the dialog and shows an error.
            Log.e("ImageSaveTask", "Image could not be saved", e);
            // A stream that is still open means the save did not finish. On Android 10 and later
            // its MediaStore entry is deleted; a file written on earlier versions is left in
            // place.
            if (imageOutStream != null) {
                try {
                    imageOutStream.close();
                    if (imageOutUri != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        context.getContentResolver().delete(imageOutUri, null, null);
                    }
                } catch (Exception cleanupError) {
                    Log.e("ImageSaveTask", "Cleanup after failed save did not complete", cleanupError);
                }
            }
            return String.valueOf(e);
        }

        return null;
    }


}
