/*
 * Uploads the fragment's chosen app icon. When Volley asks for parameters, it decodes the image at
 * the icon URI and scales it to the icon output size from integer resources. It then encodes the
 * image as base64 and sends it with the session token, language, app name and view uid. The image
 * type sent is the extension of the URI's path, and the encoder receives the same value.
 */
package app.myapp3;

import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.os.Build;
import android.provider.MediaStore;

import app.util2.AppUtils;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.welvevex.buataplikasiandroid.R;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class UploadAppIconRequest extends StringRequest {
	public final MyAppFormFragment fragment;
	public final String appName;
	public final String viewUid;
	
	public UploadAppIconRequest(MyAppFormFragment fragment, int method, String url, Response.Listener responseListener, Response.ErrorListener errorListener, String appName, String viewUid) {
		super(method, url, responseListener, errorListener);
		this.fragment = fragment;
		this.appName = appName;
		this.viewUid = viewUid;
	}
	
	@Override
	public Map<String, String> getParams() {
		// Gambar dalam bentuk string base64.
		Bitmap bitmap = null;
		// Takes the text after the last dot of the path's file name, e.g. "icon.png" gives "png".
		String extension = kotlin.io.FilesKt.getExtension(new File(fragment.iconUri.getPath()));
		try {
			// Below Android P the MediaStore call is used, because ImageDecoder is only available
			// from API 28.
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
				bitmap = MediaStore.Images.Media.getBitmap(fragment.getActivity().getContentResolver(), fragment.iconUri);
			} else {
				ImageDecoder.Source source = ImageDecoder.createSource(fragment.getActivity().getContentResolver(), fragment.iconUri);
				bitmap = ImageDecoder.decodeBitmap(source);
			}
			// Untuk size baru dari gambar, mengikuti ukuran default "my_app_icon".
			bitmap = AppUtils.scaleBitmap(bitmap,
				fragment.getResources().getInteger(R.integer.my_app_icon_output_x),
				fragment.getResources().getInteger(R.integer.my_app_icon_output_y)
			);
		} catch (IOException e) {
			e.printStackTrace();
			// A decode failure is rethrown unchecked, so it propagates out of getParams rather
			// than sending the request without an image.
			throw new RuntimeException(e);
		}
		String b64 = AppUtils.encodeBitmapToBase64(bitmap, extension);
		
		Map<String, String> params = new HashMap<>();
		params.put("token", fragment.sessionManager.getUserToken());
		params.put("hl", fragment.sessionManager.getLanguage());
		params.put("name", appName);
		params.put("view_uid", viewUid);
		params.put("image", b64);
		params.put("image_type", extension);
		return params;
	}
}
