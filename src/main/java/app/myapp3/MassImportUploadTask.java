/*
 * Buffers the picked document fully in memory, then posts it by hand as a single multipart part
 * named "excel" over HttpURLConnection to the invoice mass-import endpoint for fragment.appViewId.
 * The caller's fragment supplies the context, the login session's bearer token and language, and
 * the UI thread for every outcome. The extension and size checks run before any connection is
 * opened. A reply from either the success or the error stream goes on as one UTF-8 string, while
 * an IOException only dismisses the progress.
 */
package app.myapp3;

import android.net.Uri;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import app.util.StringUtils;
import app.util2.AppUtils;
import com.welvevex.buataplikasiandroid.helper.AppController;

/**
 * Worker that uploads an invoice mass-import .xlsx file as multipart form data. An unsupported
 * file or one over 4 MiB only shows a notice; the server's reply is handed to
 * MassImportUploadRunnable on the UI thread.
 */
public class MassImportUploadTask implements Runnable {
    public final MyAppInvoiceFragment fragment;
    public final Uri fileUri;

    public MassImportUploadTask(MyAppInvoiceFragment fragment, Uri fileUri) {
        this.fragment = fragment;
        this.fileUri = fileUri;
    }

    @Override
    public void run() {
        // A detached fragment has no context to read the file or activity to post to, so the work
        // stops silently.
        if (fragment.getActivity() == null) {
            return;
        }
        // Only "xlsx" is accepted, compared exactly.
        String extension = AppUtils.getFileExtension(fragment.getContext(), fileUri);
        if (!"xlsx".equals(extension)) {
            // Both runnables go through the same UI queue, so the notice is shown before the
            // progress is dismissed.
            fragment.getActivity().runOnUiThread(new AttachNotSupportedRunnable(fragment));
            fragment.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    fragment.dismissProgress();
                }
            });
            return;
        }
        // The part's file name is the last element of the URI string split on "/". A content URI
        // ending in a bare id has no dot, so the extension is attached with "." as separator.
        String[] separatedFileName = StringUtils.splitPath(fileUri.toString(), "/");
        String fileName = separatedFileName[separatedFileName.length - 1];
        if (!fileName.contains(".")) {
            fileName = StringUtils.appendWithSeparator(fileName, ".", extension);
        }

        HttpURLConnection connection = null;
        String response;
        try {
            // The whole file is read in 8 KiB chunks before any size check. The finally closes the
            // input stream even when a read fails.
            InputStream in = fragment.getContext().getContentResolver().openInputStream(fileUri);
            ByteArrayOutputStream file = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int read;
            try {
                while ((read = in.read(buffer)) != -1) {
                    file.write(buffer, 0, read);
                }
            } finally {
                in.close();
            }
            // The limit is 1024 * 4096 = 4,194,304 bytes. A file of exactly that size is sent, one
            // byte more is rejected. The finally below still runs on this return, with connection
            // still null.
            if (file.size() > 1024 * 4096) {
                if (fragment.getActivity() != null) {
                    fragment.getActivity().runOnUiThread(new MaxSizeErrorRunnable(fragment));
                }
                return;
            }

            URL url = new URL(AppController.backendUrl("https://backend.example/api/v2/owner/myinvoice/" + fragment.appViewId + "/mass-import/upload"));
            connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.setDoOutput(true);
            connection.setUseCaches(false);
            connection.setRequestMethod("POST");
            // The boundary "*****" declared here must match the delimiter lines written below.
            // Changing one without the others leaves the server unable to split the body.
            connection.setRequestProperty("Content-Type", "multipart/form-data;boundary=*****");
            connection.setRequestProperty("Accept", "application/json");
            connection.setRequestProperty("Authorization", String.format("Bearer %s", fragment.loginSession.getBearerToken()));
            connection.setRequestProperty("Accept-Language", fragment.loginSession.getLanguage());

            DataOutputStream request = new DataOutputStream(connection.getOutputStream());
            request.writeBytes("--*****\r\n");
            // Only this header line is UTF-8 encoded, so a non-ASCII file name survives.
            // writeBytes keeps just the low byte of each char, which suits the ASCII-only lines.
            request.write(("Content-Disposition: form-data; name=\"excel\";filename=\"" + fileName + "\"\r\n").getBytes("UTF-8"));
            // The blank line ends the part headers. No per-part Content-Type is sent.
            request.writeBytes("\r\n");
            request.write(file.toByteArray());
            request.writeBytes("\r\n");
            // The closing delimiter carries the trailing "--" that ends the multipart body.
            request.writeBytes("--*****--\r\n");
            request.flush();
            request.close();

            // Codes of 400 and above read the error stream, so server error bodies still reach the
            // runnable. A null stream skips the loop and yields an empty response.
            InputStream is = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            while (is != null && (read = is.read(buffer)) != -1) {
                body.write(buffer, 0, read);
            }
            response = body.toString("UTF-8");
            String.format("[%s][%s] %s", "mass_import_invoice", "RESPONSE", response);
        } catch (IOException e) {
            e.printStackTrace();
            fragment.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    fragment.dismissProgress();
                }
            });
            return;
        } finally {
            // Runs on every exit after the try starts, including both early returns.
            if (connection != null) {
                connection.disconnect();
            }
        }
        // MassImportUploadRunnable parses the reply, shows the result and dismisses the progress.
        fragment.getActivity().runOnUiThread(new MassImportUploadRunnable(fragment, response));
    }
}
