/*
 * Uploads one chosen image for a list as a multipart POST and reports the outcome to the link
 * fragment. It checks the extension, builds a file name, streams the file with title, view_uid and
 * position fields, then parses the JSON reply. On success it clears that position's entry in
 * fragment.list.boolFlags. Every path ends in fragment.finishIfUploadsDone, and because the
 * network calls block, run() must execute off the Android main thread.
 */
package app.mylist3;

import android.net.Uri;


import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import app.register.MiscUtils;
import app.util.StringUtils;
import app.util2.AppUtils;
import app.util2.NetworkHelper;
import com.welvevex.buataplikasiandroid.helper.AppController;

public class LinkUpdateUploadListImageTask implements Runnable {
	public final MyListLinkFragment fragment;
	public final Uri imageUri;
	public final String title;
	public final String viewUid;
	public final int position;

	public LinkUpdateUploadListImageTask(MyListLinkFragment fragment, Uri imageUri,
								String title, String viewUid, int position) {
		this.fragment = fragment;
		this.imageUri = imageUri;
		this.title = title;
		this.viewUid = viewUid;
		this.position = position;
	}

	@Override
	public void run() {
		MyListLinkFragment fragment = this.fragment;
		Uri imageUri = this.imageUri;
		String title = this.title;
		String viewUid = this.viewUid;
		int position = this.position;

		final ArrayList<String> supportedExtensions =
				new ArrayList<>();
		supportedExtensions.add("png");
		supportedExtensions.add("jpg");
		supportedExtensions.add("jpeg");
		final String filePath = imageUri.toString();
		final String extension = AppUtils.getFileExtension(fragment.getContext(), imageUri);

		// The check is an exact, case-sensitive match against png, jpg and jpeg, so the extension
		// must arrive in lower case to pass.
		if (!supportedExtensions.contains(extension)) {
			// The toast is posted only while the fragment is attached to an activity, but the
			// finish check runs either way.
			if (fragment.getActivity() != null) {
				fragment.getActivity().runOnUiThread(new AttachNotSupportedToastRunnable(fragment));
			}
			fragment.finishIfUploadsDone();
		} else {
			// The file name is the last slash-separated segment of the URI string; when it has no
			// dot, the name, a dot and the extension are joined.
			final String[] parts = MiscUtils.splitPath(filePath, "/");
			String fileName = parts[parts.length - 1];
			if (!fileName.contains(".")) {
				fileName = StringUtils.join(fileName, ".", extension);
			}

			final String attachedFile = fileName;

			InputStream fileInputStream = null;
			HttpURLConnection connection = null;
			DataOutputStream outputStream = null;
			InputStream responseInputStream = null;
			try {
				fileInputStream = fragment.getContext().getContentResolver()
						.openInputStream(imageUri);
				final URL url = new URL(AppController.backendUrl("https://service.example/api/mylist/upload"));
				connection = (HttpURLConnection) url.openConnection();
				// Allow Inputs & Outputs
				connection.setDoInput(true);
				connection.setDoOutput(true);
				connection.setUseCaches(false);

				// Enable POST method
				connection.setRequestMethod("POST");

				connection.setRequestProperty("Connection", "Keep-Alive");
				connection.setRequestProperty("ENCTYPE", "multipart/form-data");
				connection.setRequestProperty("Content-Type", "multipart/form-data;" +
						"boundary=" + "*****");
				connection.setRequestProperty("image", attachedFile);
				connection.setRequestProperty("Accept", "application/json");
				connection.setRequestProperty("Authorization",
						String.format("Bearer %s", fragment.session.getBearerToken()));
				connection.setRequestProperty("Accept-Language", fragment.session.getLanguage());

				outputStream = new DataOutputStream(
						connection.getOutputStream());
				// The image part header goes out before the size check, so an oversized file
				// leaves only this header in the body.
				outputStream.writeBytes("--" + "*****\r\n");
				outputStream.writeBytes("Content-Disposition: form-data; name=\"image\";" +
						"filename=\"" + attachedFile + "\"" + "\r\n");
				outputStream.writeBytes("\r\n");

				// 2097152 = 2 × 1024 × 1024 bytes (2 MiB). Size is judged by the bytes read, the
				// stream being read to its end or until just past the limit.
				int maxBufferSize = 2097152;
				ByteArrayOutputStream fileBytes = NetworkHelper.readUpTo(fileInputStream, maxBufferSize);
				int bytesAvailable = fileBytes.size();

				// Example: a 3,000,000-byte file exceeds 2,097,152, so the size error is shown and
				// no reply is read; a file of exactly 2,097,152 bytes is sent.
				if (bytesAvailable > maxBufferSize) {
					// file too big
					if (fragment.getActivity() != null) {
						fragment.getActivity().runOnUiThread(new ShowAttachSizeErrorRunnableFirst(fragment));
					}
				} else {
					fileBytes.writeTo(outputStream);
					outputStream.writeBytes("\r\n");

					NetworkHelper.writeMultipartPart(outputStream, "\r\n", "--" + "*****\r\n",
							"title", title);
					NetworkHelper.writeMultipartPart(outputStream, "\r\n", "--" + "*****\r\n",
							"view_uid", viewUid);
					NetworkHelper.writeMultipartPart(outputStream, "\r\n", "--" + "*****\r\n",
							"position", String.valueOf(position));

					outputStream.writeBytes("--" + "*****--\r\n");

					// Reading the input stream completes the request and waits for the reply; an
					// error status throws here and falls to the catch below.
					responseInputStream = connection.getInputStream();
					StringBuffer responseStringBuffer = new StringBuffer();
					int byteRead;
					// Each byte is widened to one char as read, with no charset decoding.
					while ((byteRead = responseInputStream.read()) != -1) {
						responseStringBuffer.append((char) byteRead);
					}
					final String response = responseStringBuffer.toString();
					String.format("[%s][%s] %s", "save_my_list_image", "RESPONSE", response);
					fileInputStream.close();
					outputStream.flush();
					outputStream.close();
					// The reply is parsed only while the fragment still has an activity; a reply
					// without a true success leaves the flag set.
					if (fragment.getActivity() != null) {
						try {
							String.format("[%s][%s] %s", "save_my_list_image", "RESPONSE", response);
							final JSONObject json = new JSONObject(response);
							final boolean success =
									!json.isNull("success") && json.getBoolean("success");
							if (success) {
								// position indexes fragment.list.boolFlags, so it must lie within
								// that array.
								fragment.list.boolFlags[position] = false;
								fragment.finishIfUploadsDone();
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}
			} catch (MalformedURLException e) {
				fragment.finishIfUploadsDone();
				e.printStackTrace();
				e.getMessage();
			} catch (Exception e) {
				// Any I/O failure or error status runs the finish check with this position's flag
				// still set.
				fragment.finishIfUploadsDone();
				e.printStackTrace();
				e.getMessage();
			} finally {
				// Releases the streams and the connection on every path, including those an
				// exception cut short.
				NetworkHelper.closeQuietly(responseInputStream);
				NetworkHelper.closeQuietly(outputStream);
				NetworkHelper.closeQuietly(fileInputStream);
				if (connection != null) {
					connection.disconnect();
				}
			}
			// Runs after the try on every supported-file path, so after a successful reply the
			// finish check runs twice; it must cope with repeated calls.
			fragment.finishIfUploadsDone();
		}
	}
}
