/*
 * Uploads a background image chosen in ComponentFormFragment as a base64 form field. The image
 * travels with the user token, the language, the component name and the view uid. getParams
 * decodes the bitmap from fragment.backgroundUri through the content resolver when Volley builds
 * the body, so the URI must still be readable and the fragment attached at that moment. The file
 * extension taken from the URI path feeds both the encoder and the "image_type" field.
 */
package app.mycomponent;

import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.os.Build;
import android.provider.MediaStore;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import app.util2.AppUtils;

public class ComponentBackgroundUploadRequest extends StringRequest {
	public final ComponentFormFragment fragment;
	public final String name, viewUid;

	public ComponentBackgroundUploadRequest(ComponentFormFragment fragment, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener, String name, String viewUid) {
		super(method, url, listener, errorListener);

		this.fragment = fragment;
		this.name = name;
		this.viewUid = viewUid;
	}

	///////////////////////////////////////////////////////////////////////////
	// Request parameters
	///////////////////////////////////////////////////////////////////////////

	@Override
	public Map<String, String> getParams() {
		//get base64 and image type for upload
		String extension 	= kotlin.io.FilesKt.getExtension(new File(fragment.backgroundUri.getPath()));
		Bitmap iconBitmap	= null;
		try {
			// ImageDecoder exists only from API 28, so older devices fall back to
			// MediaStore.getBitmap on the same content URI.
			if(Build.VERSION.SDK_INT < 28) {
				iconBitmap = MediaStore.Images.Media.getBitmap(fragment.getActivity().getContentResolver(), fragment.backgroundUri);
			}
			else{
				ImageDecoder.Source source = ImageDecoder.createSource(fragment.getActivity().getContentResolver(), fragment.backgroundUri);
				iconBitmap = ImageDecoder.decodeBitmap(source);
			}
		} catch(IOException e) {
			e.printStackTrace();
			// A read failure stops body building with an exception instead of going on to encode a
			// null bitmap.
			throw new IllegalStateException("Could not read background image", e);
		}
		// The extension is passed to the encoder and is also sent as image_type, so both describe
		// the same image.
		String iconBase64	= AppUtils.encodeBitmapToBase64(iconBitmap, extension);

		//prepare parameters
		HashMap<String, String> params = new HashMap<>();
		params.put("token",	fragment.apiHelper.getUserToken());
		params.put("hl",	fragment.apiHelper.getLanguage());
		params.put("name",	name);
		params.put("view_uid",	viewUid);

		//icon base64 and type
		params.put("image",			iconBase64);
		// For a path ending in "bg.png" this is "png"; a path with no dot gives an empty string.
		params.put("image_type",	extension);

		return params;
	}
}
