/*
 * Uploads a chosen partner header logo as a multipart POST, then closes the form when the server
 * reports success. It must run off the main thread, since it does blocking network I/O and posts
 * UI messages with runOnUiThread. The file extension must be png, jpg or jpeg. The content is read
 * through the content resolver, checked against 2 MB, and sent with the app's vuid under a fixed
 * boundary. The bearer token and language come from the fragment's session.
 */
package app.myapp3;

import android.app.Activity;
import android.net.Uri;
import android.util.Log;


import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import app.util.StringUtils;
import app.util2.AppUtils;
import app.util2.NetworkHelper;
import com.welvevex.buataplikasiandroid.helper.AppController;

public class HeaderLogoUploadTask implements Runnable
{
    public final MyAppPartnerFormFragment fragment;
    public final Uri uri;
    public final String appVuid;

    public HeaderLogoUploadTask(MyAppPartnerFormFragment fragment, Uri uri, String appVuid)
    {
        this.fragment = fragment;
        this.uri = uri;
        this.appVuid = appVuid;
    }

    @Override public void run()
    {
        // Matching is exact and case-sensitive, so an extension reported as "PNG" is rejected.
        ArrayList<String> allowedTypes = new ArrayList<>();
        allowedTypes.add("png");
        allowedTypes.add("jpg");
        allowedTypes.add("jpeg");

        String uriString = this.uri.toString();
        String extension = AppUtils.getFileExtension(this.fragment.getContext(), this.uri);

        // A rejected type posts the not-supported message on the UI thread and ends without
        // opening any stream or connection.
        if (!allowedTypes.contains(extension))
        {
            if (this.fragment.getActivity() != null)
            {
                this.fragment.getActivity().runOnUiThread(new PartnerLogoNotSupportedRunnable(this.fragment));
            }

            this.fragment.hideProgress();
        }
        else
        {
            // The file name is the last path segment of the URI. When it has no dot, the detected
            // extension is appended; for example, segment "1234" with "png" gives "1234.png".
            String[] segments = StringUtils.split(uriString, "/");
            String fileName = segments[segments.length - 1];

            if (!fileName.contains("."))
            {
                fileName = fileName + "." + extension;
            }

            InputStream inputStream = null;
            DataOutputStream outputStream = null;
            HttpURLConnection connection = null;

            try
            {
                inputStream = this.fragment.getContext().getContentResolver().openInputStream(this.uri);
                // The endpoint is resolved through AppController.backendUrl.
                connection = (HttpURLConnection) new URL(AppController.backendUrl("https://app.backend.example/api/myapp/header-logo")).openConnection();
                connection.setDoInput(true);
                connection.setDoOutput(true);
                connection.setUseCaches(false);
                connection.setRequestMethod("POST");
                connection.setRequestProperty("Connection", "Keep-Alive");
                connection.setRequestProperty("ENCTYPE", "multipart/form-data");
                // The boundary "*****" declared here must match the "--*****" delimiters written
                // into the body below, or the server cannot split the parts.
                connection.setRequestProperty("Content-Type", "multipart/form-data;boundary=*****");
                connection.setRequestProperty("partner_app_header_logo", fileName);
                connection.setRequestProperty("Accept", "application/json");
                connection.setRequestProperty("Authorization", String.format("Bearer %s", this.fragment.session.getBearerToken()));
                connection.setRequestProperty("Accept-Language", this.fragment.session.getLanguage());

                // Getting the output stream opens the connection, so every request header has to
                // be set before this line.
                outputStream = new DataOutputStream(connection.getOutputStream());
                outputStream.writeBytes("--*****\r\n");
                // The file name is written as UTF-8 bytes, because writeBytes keeps only the low
                // byte of each char and would change non-ASCII names.
                outputStream.write(("Content-Disposition: form-data; name=\"partner_app_header_logo\";filename=\"" + fileName + "\"\r\n").getBytes("UTF-8"));
                outputStream.writeBytes("\r\n");

                // The size limit is checked against the bytes read from the stream. 2097152 bytes is
                // 2 × 1024 × 1024, i.e. 2 MB.
                ByteArrayOutputStream fileBytes = NetworkHelper.readUpTo(inputStream, 2097152);

                // available is the number of bytes actually read from the stream, not a size the
                // stream reports.
                int available = fileBytes.size();

                // files larger than 2 MB are not uploaded
                if (available <= 2097152)
                {
                    // The whole file is written once its size is known.
                    fileBytes.writeTo(outputStream);

                    // CRLF ends the file part. Then app_vuid is written as a second form field,
                    // and "--*****--" closes the body.
                    outputStream.writeBytes("\r\n");
                    NetworkHelper.writeMultipartPart(outputStream, "\r\n", "--*****\r\n", "app_vuid", this.appVuid);
                    outputStream.writeBytes("--*****--\r\n");

                    connection.getInputStream();
                    InputStream responseStream = connection.getInputStream();
                    StringBuffer response = new StringBuffer();

                    // Each byte read becomes one char, so a plain ASCII JSON reply such as
                    // {"success":true} is rebuilt as sent.
                    while (true)
                    {
                        int read = responseStream.read();
                        if (read == -1)
                        {
                            break;
                        }
                        response.append((char) read);
                    }

                    String strResponse = response.toString();
                    Log.d(MyAppPartnerFormFragment.TAG, String.format("[%s][%s] %s", "save_header_logo", "RESPONSE", strResponse));

                    inputStream.close();
                    outputStream.flush();
                    outputStream.close();

                    // The reply is applied only while the fragment still has an activity. Success
                    // sets RESULT_OK and finishes that activity.
                    if (this.fragment.getActivity() != null)
                    {
                        try
                        {
                            JSONObject jsonRes = new JSONObject(strResponse);

                            // A missing, null or false "success" leaves the form open. The
                            // progress indicator is still hidden below.
                            if (!jsonRes.isNull("success") && jsonRes.getBoolean("success"))
                            {
                                this.fragment.getActivity().setResult(Activity.RESULT_OK);
                                this.fragment.getActivity().finish();
                            }
                        }
                        catch (JSONException e)
                        {
                            e.printStackTrace();
                        }
                    }
                }
                else if (this.fragment.getActivity() != null)
                {
                    // A file over the limit gets the size message on the UI thread. No reply is
                    // read, and the connection is dropped in finally.
                    this.fragment.getActivity().runOnUiThread(new MaxSizeMessageRunnable(this.fragment));
                }
            }
            catch (MalformedURLException e)
            {
                this.fragment.hideProgress();
                e.printStackTrace();
                Log.e(MyAppPartnerFormFragment.TAG, "error: " + e.getMessage(), e);
            }
            catch (Exception e)
            {
                // Any other failure is logged and hides the progress. Examples are an unreadable
                // URI, or an HTTP error status that makes getInputStream throw.
                this.fragment.hideProgress();
                e.printStackTrace();
                Log.e(MyAppPartnerFormFragment.TAG, "Exception : " + e.getMessage(), e);
            }
            finally
            {
                // finally closes both streams and disconnects on every path, including after the
                // explicit closes on success.
                NetworkHelper.closeQuietly(inputStream);
                NetworkHelper.closeQuietly(outputStream);

                if (connection != null)
                {
                    connection.disconnect();
                }
            }

            // Reached after the success, size-limit and caught-error paths, so each of them ends
            // with the progress hidden.
            this.fragment.hideProgress();
        }
    }
}
