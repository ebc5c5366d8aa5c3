/*
 * Sets up a WebView for widget pages and fills widget text whose braced tags are resolved by a
 * server. configureWebView applies the WebView settings and sends downloads to the system
 * DownloadManager. loadWidget passes a null order id to showWidgetTemplate. That method checks the
 * text against tag names saved in preferences, answers permission tags itself and gets a device
 * location when location tags appear. It then calls requestWidgetTemplate, which posts flags and
 * location to the server and swaps each returned key into the text before loading it. If no saved
 * tag is found or there is no network, the text is loaded directly. The static locationCallback is
 * shared across calls.
 */
package app.util2;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnSuccessListener;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import android.Manifest;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.net.Uri;
import android.os.Looper;
import android.webkit.CookieManager;
import android.webkit.DownloadListener;
import android.webkit.URLUtil;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Toast;

import app.session.AppPrefs;
import app.util.StringUtils;

import com.android.volley.VolleyError;
import com.google.android.gms.location.LocationRequest;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.helper.AppController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class WidgetWebViewHelper {
	/**
	 * The context is captured by the download listener, so every later download from this WebView
	 * uses it for strings, the download service and the permission check.
	 */
	public static void configureWebView(final Context context, WebView mainWebView) {
		CookieManager cookieManager = CookieManager.getInstance();
		// The same CookieManager is reused in the download listener to send the page's cookies
		// with each download URL.
		cookieManager.setAcceptThirdPartyCookies(mainWebView, true);
		WebSettings webSettings = mainWebView.getSettings();
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setBuiltInZoomControls(true);
		webSettings.setSupportZoom(false);
		webSettings.setJavaScriptEnabled(true);
		webSettings.setSaveFormData(false);
		webSettings.setGeolocationEnabled(true);
		// File access is on, while the next two settings keep file-URL pages from reading other
		// files or cross-origin content.
		webSettings.setAllowFileAccess(true);
		webSettings.setAllowFileAccessFromFileURLs(false);
		webSettings.setAllowUniversalAccessFromFileURLs(false);
		webSettings.setUseWideViewPort(true);
		webSettings.setDomStorageEnabled(true);
		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
		// Replaces the default user agent entirely, so pages see only this fixed string.
		webSettings.setUserAgentString("customapp");
		mainWebView.setDownloadListener(new DownloadListener() {
			@Override
			public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
				// Each download link becomes a DownloadManager request that carries the page's
				// cookies and the WebView's user agent, so the server sees the same session as the
				// page.
				final DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
				request.setMimeType(mimeType);
				request.addRequestHeader("cookie", cookieManager.getCookie(url));
				request.addRequestHeader("User-Agent", userAgent);
				request.setDescription(context.getString(R.string.dl_downloading));
				// The name is guessed from the URL, the Content-Disposition header and the MIME
				// type. The same name is used for the notification title and for the file in the
				// public Downloads folder.
				request.setTitle(URLUtil.guessFileName(url, contentDisposition, mimeType));
				request.allowScanningByMediaScanner();
				request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
				request.setDestinationInExternalPublicDir(android.os.Environment.DIRECTORY_DOWNLOADS, URLUtil.guessFileName(url, contentDisposition, mimeType));
				DownloadManager dm = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
				// The request is built in full but is only enqueued if storage permission is held.
				// Otherwise a failure toast is shown, and no permission is requested.
				if (AppUtils.hasStoragePermission(context)) {
					dm.enqueue(request);
					StringUtils.showToast(context, R.string.dl_downloading2, context, Toast.LENGTH_LONG);
				} else {
					StringUtils.showToast(context, R.string.list_download_failed_permission, context, Toast.LENGTH_LONG);
				}
			}
		});
		mainWebView.setLayerType(WebView.LAYER_TYPE_HARDWARE, null);
		webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
		mainWebView.setVerticalScrollBarEnabled(false);
	}

	/**
	 * Reassigned each time showWidgetTemplate must wait for a fresh location fix, so a later call
	 * replaces the earlier reference.
	 */
	public static LocationCallback locationCallback;

	/**
	 * Used for widgets not tied to an order; with a null order id, no order_unique_id parameter is
	 * sent.
	 */
	public static void loadWidget(final String appUid, final Context context, final AppPrefs prefs, final StringRequest apiRequest, final String urlWidget, final WebView mainWebView) {
		showWidgetTemplate(appUid, context, prefs, apiRequest, urlWidget, mainWebView, null);
	}

	/**
	 * urlWidget is the widget text itself, since it is placed in the HTML body. context is cast to
	 * Activity once any saved tag is found, so it must be an Activity in that case.
	 */
	public static void showWidgetTemplate(final String appUid, final Context context, final AppPrefs prefs, final StringRequest apiRequest, final String urlWidget, final WebView mainWebView, final String orderUniqueId) {
		// Without text, preferences or a saved widget_template set, the text is wrapped with the
		// fixed head and styles and loaded as it is, with no server call.
		if(urlWidget == null || prefs == null || prefs.prefs.getStringSet("widget_template", null) == null){
			mainWebView.loadDataWithBaseURL("", "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1\"><link rel=\"stylesheet\" href=\"https://www.w3schools.com/w3css/4/w3pro.css\"></head><body><style type=\"text/css\">body,* {font-size: large;}img{display: inline;height: auto;max-width: 100% !important;}</style>" + urlWidget + "</body></html>", "text/html", "UTF-8", "");
			return;
		}
		boolean isContainWidgetTags = false;
		// A saved name counts only in braces: for a saved name produk_baru the text must contain
		// {produk_baru}. The loop stops at the first match.
		for (final String template : prefs.prefs.getStringSet("widget_template", null)) {
			if (urlWidget.contains(String.format("{%s}", template))) {
				isContainWidgetTags = true;
				break;
			}
		}
		boolean isContainNewProductTags = false;
		boolean isContainCurrentLocationTags = false;
		boolean isContainNearbyLocationTags = false;
		boolean isContainRegionTags = false;
		// Starts as the original text and collects the local permission substitutions; this is the
		// text later sent on or loaded.
		String widgetRqBuilder = urlWidget;
		// The flags below are set only when at least one saved name appears. Otherwise all four
		// stay false and no location is fetched.
		if (isContainWidgetTags) {
			isContainNewProductTags = urlWidget.contains("{produk_baru}");
			// {lokasi_kecamatan} sets both the current-location and the region flags, so this one
			// tag makes the request send both the address and the coordinates.
			isContainCurrentLocationTags = urlWidget.contains("{lokasi_pengguna}") || urlWidget.contains("{lokasi_kecamatan}");
			isContainNearbyLocationTags = urlWidget.contains("{lokasi_terdekat}");
			isContainRegionTags = urlWidget.contains("{lokasi_provinsi}") || urlWidget.contains("{lokasi_kota}") || urlWidget.contains("{lokasi_kecamatan}");
			// Missing permissions found below are gathered so they can be asked for in one prompt.
			ArrayList<String> permTags = new ArrayList<>();
			// camera permission
			if(urlWidget.contains("{izin_kamera}")) {
				// The camera tag is answered locally with "Ya" or "Tidak" from the current
				// permission state, and a missing permission is queued.
				if (androidx.core.content.ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
					permTags.add(Manifest.permission.CAMERA);
					widgetRqBuilder = urlWidget.replace("{izin_kamera}", "Tidak");
				}else{
					widgetRqBuilder = widgetRqBuilder.replace("{izin_kamera}", "Ya");
				}
			}
			// storage permission
			if(widgetRqBuilder.contains("{izin_memori}")) {
				// The storage permission that is checked and requested comes from
				// AppUtils.getImageReadPermission.
				if (androidx.core.content.ContextCompat.checkSelfPermission(context, AppUtils.getImageReadPermission()) != PackageManager.PERMISSION_GRANTED) {
					permTags.add(AppUtils.getImageReadPermission());
					widgetRqBuilder = widgetRqBuilder.replace("{izin_memori}", "Tidak");
				}else{
					widgetRqBuilder = widgetRqBuilder.replace("{izin_memori}", "Ya");
				}
			}
			// microphone permission
			if(widgetRqBuilder.contains("{izin_mikrofon}")) {
				// The microphone tag gets "Ya" only when both permissions are held. If either is
				// missing, both are queued and the tag gets "Tidak".
				if (androidx.core.content.ContextCompat.checkSelfPermission(context, Manifest.permission.MODIFY_AUDIO_SETTINGS) == PackageManager.PERMISSION_GRANTED
						&& androidx.core.content.ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
					widgetRqBuilder = widgetRqBuilder.replace("{izin_mikrofon}", "Ya");
				}else{
					permTags.add(Manifest.permission.MODIFY_AUDIO_SETTINGS);
					permTags.add(Manifest.permission.RECORD_AUDIO);
					widgetRqBuilder = widgetRqBuilder.replace("{izin_mikrofon}", "Tidak");
				}
			}
			// The prompt is asynchronous, so the answers above reflect the state at the time of
			// this call; a newly granted permission shows only on a later load.
			if(permTags.size() > 0) {
				androidx.core.app.ActivityCompat.requestPermissions((Activity) context, permTags.toArray(new String[0]), 227);
			}
		}
		// Location tags trigger a lookup only with a network connection. Without one, the text
		// falls to the final branch and is loaded without server resolution.
		if ((isContainNearbyLocationTags || isContainCurrentLocationTags || isContainRegionTags) && AppUtils.isNetworkConnected((Activity) context)) {
			// Reached only when both fine and coarse permissions are missing. They are requested,
			// a toast is shown, and the server is still asked with a null location, so no
			// coordinates or address are sent.
			if (androidx.core.content.ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
					androidx.core.content.ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
				androidx.core.app.ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
						Manifest.permission.ACCESS_COARSE_LOCATION}, 222);
				StringUtils.showToast(context, R.string.permission_location_error, context, Toast.LENGTH_LONG);
				requestWidgetTemplate(appUid, context, prefs, apiRequest, widgetRqBuilder, mainWebView, null, "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1\"><link rel=\"stylesheet\" href=\"https://www.w3schools.com/w3css/4/w3pro.css\"></head><body>", "</body></html>", "<style type=\"text/css\">body,* {font-size: large;}img{display: inline;height: auto;max-width: 100% !important;}</style>", isContainCurrentLocationTags, isContainNearbyLocationTags, isContainRegionTags, isContainNewProductTags, orderUniqueId);
			} else {
				// If AppUtils.ensureLocationEnabled returns false, the request goes ahead with no
				// location rather than waiting.
				if (!AppUtils.ensureLocationEnabled(context)) {
					requestWidgetTemplate(appUid, context, prefs, apiRequest, widgetRqBuilder, mainWebView, null, "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1\"><link rel=\"stylesheet\" href=\"https://www.w3schools.com/w3css/4/w3pro.css\"></head><body>", "</body></html>", "<style type=\"text/css\">body,* {font-size: large;}img{display: inline;height: auto;max-width: 100% !important;}</style>", isContainCurrentLocationTags, isContainNearbyLocationTags, isContainRegionTags, isContainNewProductTags, orderUniqueId);
					return;
				}
				// Final copies that the anonymous listener below can capture.
				final String template = widgetRqBuilder;
				final boolean bLocAddr = isContainCurrentLocationTags;
				final boolean bLocNear = isContainNearbyLocationTags;
				final boolean bLocReg = isContainRegionTags;
				final boolean bNewProd = isContainNewProductTags;
				FusedLocationProviderClient mLocationClient = LocationServices.getFusedLocationProviderClient(context);
				// The last known location is read first. The listener is bound to the Activity, so
				// it is removed if that Activity stops before the result arrives.
				mLocationClient.getLastLocation().addOnSuccessListener((Activity) context, new OnSuccessListener() {
					@Override
					public void onSuccess(Object result) {
						Location location = (Location) result;
						// A cached fix is used at once for the server request.
						if (location != null) {
							requestWidgetTemplate(appUid, context, prefs, apiRequest, template, mainWebView, location, "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1\"><link rel=\"stylesheet\" href=\"https://www.w3schools.com/w3css/4/w3pro.css\"></head><body>", "</body></html>", "<style type=\"text/css\">body,* {font-size: large;}img{display: inline;height: auto;max-width: 100% !important;}</style>", bLocAddr, bLocNear, bLocReg, bNewProd, orderUniqueId);
						} else {
							// With no cached fix, a toast is shown only if location mode is off,
							// and fresh updates are still requested.
							if(!AppUtils.isLocationModeEnabled(context)) {
								StringUtils.showToast(context, R.string.permission_location_error, context, Toast.LENGTH_LONG);
							}
							LocationRequest mLocationRequest = LocationRequest.create();
							mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
							// Asks for high-accuracy updates every 3000 ms. The callback wraps a
							// LocationListener built from the same arguments plus the client and
							// is stored in the static field.
							mLocationRequest.setInterval(3000);
							locationCallback = new LocationUpdateCallback(new LocationListener(appUid, context, prefs, apiRequest, template, mainWebView, bLocAddr, bLocNear, bLocReg, bNewProd, orderUniqueId, mLocationClient));
							// Permission is checked again before updates are requested. If neither
							// permission is held, no update is requested and this path loads
							// nothing.
							if (androidx.core.content.ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
									androidx.core.content.ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
								mLocationClient.requestLocationUpdates(mLocationRequest, locationCallback, Looper.myLooper());
							}
						}
					}
				});
			}
		} else if(isContainWidgetTags && AppUtils.isNetworkConnected((Activity) context)) {
			// Saved tags are present but no location is needed, so the server is asked at once
			// with a null location.
			requestWidgetTemplate(appUid, context, prefs, apiRequest, widgetRqBuilder, mainWebView, null, "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1\"><link rel=\"stylesheet\" href=\"https://www.w3schools.com/w3css/4/w3pro.css\"></head><body>", "</body></html>", "<style type=\"text/css\">body,* {font-size: large;}img{display: inline;height: auto;max-width: 100% !important;}</style>", isContainCurrentLocationTags, isContainNearbyLocationTags, isContainRegionTags, isContainNewProductTags, orderUniqueId);
		} else {
			// Either no saved tag was found or there is no network. The text is loaded with any
			// permission tags already answered.
			mainWebView.loadDataWithBaseURL("", "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1\"><link rel=\"stylesheet\" href=\"https://www.w3schools.com/w3css/4/w3pro.css\"></head><body><style type=\"text/css\">body,* {font-size: large;}img{display: inline;height: auto;max-width: 100% !important;}</style>" + widgetRqBuilder + "</body></html>", "text/html", "UTF-8", "");
		}
	}

	/**
	 * Sends one request, and both the success and the error listener end by loading head, style,
	 * text and tail in that order; the four flags choose which parameters are sent.
	 */
	public static void requestWidgetTemplate(final String appUid, final Context context, final AppPrefs prefs, final StringRequest apiRequest, final String urlWidget, final WebView mainWebView, final Location location, final String head, final String tail, final String style, final boolean isContainCurrentLocationTags, final boolean isContainNearbyLocationTags, final boolean isContainRegionTags, final boolean isContainNewProductTags, final String orderUniqueId) {
		StringRequest widgetRQ = new StringRequest(com.android.volley.Request.Method.POST, "https://www.appbuilder.example/api/v3/app/view_widget_template.php", new Response.Listener() {
			@Override
			public void onResponse(Object result) {
				String response = (String) result;
				String.format("[%s][%s] %s", "view_widget_template", "RESPONSE", response);
				// Replacement starts from the text passed in. If parsing fails partway, the tags
				// already replaced are kept and the rest stay as written.
				String widget = urlWidget;
				try {
					JSONObject obj = new JSONObject(response);
					// A missing error field throws JSONException, which skips substitution.
					boolean error = obj.getBoolean("error");
					// json error is false
					if (!error) {
						if (!obj.isNull("templates")) {
							JSONObject templates = obj.getJSONObject("templates");
							Iterator<String> keys = templates.keys();
							while (keys.hasNext()) {
								String key = keys.next();
								if (!templates.isNull(key)) {
									// Replaces every braced occurrence of the key: a key total
									// with value 12 turns each {total} into 12.
									widget = widget.replace("{" + key + "}", templates.getString(key));
								} else {
									// A JSON null value removes the tag instead of leaving it in
									// the page.
									widget = widget.replace("{" + key + "}", "");
								}
							}
						}
					}
					// error occurs, show error
					else {
						// On a server-reported error the message is toasted, and the text is still
						// loaded with its tags unreplaced.
						String err_msg = obj.getString("error_msg");
						String.format("[%s][%s] %s", "view_widget_template", "ERROR", err_msg);
						Toast.makeText(context, err_msg, Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				// Placed after the try block, so the page loads in every success-listener case,
				// including JSON errors.
				mainWebView.loadDataWithBaseURL("", head + style + widget + tail, "text/html", "UTF-8", "");
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				String.format("[%s][%s] %s", "view_widget_template", "ERROR", error.getMessage());
				AppUtils.showVolleyError(context, error, "view_widget_template");
				// On a network or HTTP error, the error is reported through
				// AppUtils.showVolleyError and the text is loaded with its tags as written.
				mainWebView.loadDataWithBaseURL("", head + style + urlWidget + tail, "text/html", "UTF-8", "");
			}
		}) {
			@Override
			public Map<String, String> getParams() {
				Map<String, String> params = new HashMap<String, String>();
				params.put("token", prefs.getUserToken());
				params.put("hl", prefs.getLanguage());
				params.put("appuid", appUid);
				// Location parameters, region_flag among them, are sent only when a location
				// exists. nearby_flag and new_products_flag are always sent.
				if (location != null) {
					if (isContainNearbyLocationTags || isContainRegionTags) {
						params.put("location_lat", String.valueOf(location.getLatitude()));
						params.put("location_lng", String.valueOf(location.getLongitude()));
					}
					// include full location name - locality/address
					if (isContainCurrentLocationTags) {
						// The address comes from AppUtils.getAddressFromLocation through the
						// Activity-cast context.
						String adrs = AppUtils.getAddressFromLocation((Activity) context, location.getLatitude(), location.getLongitude());
						params.put("location_address", adrs);
					}
					if (isContainRegionTags) {
						params.put("region_flag", "1");
					} else {
						params.put("region_flag", "0");
					}
				}
				if (isContainNearbyLocationTags) {
					params.put("nearby_flag", "1");
				} else {
					params.put("nearby_flag", "0");
				}
				if (isContainNewProductTags) {
					params.put("new_products_flag", "1");
				} else {
					params.put("new_products_flag", "0");
				}
				if (orderUniqueId != null) {
					params.put("order_unique_id", orderUniqueId);
				}
				return params;
			}
		};
		// The request is not sent until it is handed to AppController.addRequest, tagged
		// view_widget_template.
		AppController.getInstance().addRequest(widgetRQ, "view_widget_template");
	}
}
