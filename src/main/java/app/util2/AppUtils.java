/*
 * Static helpers used by the app's screens: opening a contact channel from an OptionItem according
 * to its numeric type, showing the rate, location-settings and image-download dialogs, building
 * Glide RequestOptions, animating a view open or closed, scaling and Base64-encoding bitmaps,
 * turning Volley errors into messages, and checking permissions, location and network. The methods
 * share no state with each other and can be called in any order. Several cast the given Context to
 * Activity or AppCompatActivity, so those callers must pass an activity. The permission and
 * location checks can start a system request or dialog and still return at once, so their result
 * describes only the moment of the call.
 */
package app.util2;

import app.util.AlertDialogs;
import app.util.DialogUtils;
import app.util.ToastUtils;
import app.util.UrlBuilder;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.location.Address;
import android.location.Geocoder;
import android.location.LocationManager;
import android.media.MediaDrm;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.view.inputmethod.InputMethodManager;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.VolleyError;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.model.RectangularBounds;
import com.google.android.libraries.places.widget.AutocompleteSupportFragment;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.app.AppViewAct;
import com.welvevex.buataplikasiandroid.act.item.ItemViewAct;
import com.welvevex.buataplikasiandroid.act.myapp.MyAppChooseLayoutActivity;
import com.welvevex.buataplikasiandroid.act.myapp.MyAppLayoutActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.URISyntaxException;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import app.ui.RateDialogFragment;
import app.model.OptionItem;
import app.session.DownloadClickListener;
import app.session.ImageSaveTask;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import androidx.core.app.ActivityCompat;
import com.bumptech.glide.request.RequestOptions;

import org.json.JSONException;
import org.json.JSONObject;

public class AppUtils {
    public static final int NONE = 0;

    /**
     * Shows the rate dialog unless the boolean "dont_show_again" is true in the private
     * preferences file "jugglejack"; a missing key counts as false, so a fresh install sees the
     * dialog. The context must be an AppCompatActivity, because it is cast to reach the support
     * fragment manager, and the fragment is added under the tag "show_rate".
     */
    public static void showRateDialog(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(
                "jugglejack", 0);
        prefs.edit();

        // Skipping a finishing activity keeps a fragment dialog from being shown on a screen that
        // is being closed.
        if (!((Activity) context).isFinishing()) {
            boolean isDontShowAgain = prefs.getBoolean("dont_show_again", false);
            if (!isDontShowAgain) {
                RateDialogFragment newFragment = new RateDialogFragment();
                // The fragment receives the context through a field that is set before show(), not
                // through fragment arguments.
                newFragment.context = context;
                newFragment.show(((AppCompatActivity) context).getSupportFragmentManager(), "show_rate");
            }
        }
    }

    /**
     * Title-cases word by word: the first non-whitespace character at the start or after
     * whitespace goes through Character.toTitleCase, the rest of the word is lower-cased, and
     * whitespace is kept as it is. For example "hELLO  wORLD" becomes "Hello  World" and " mIxEd"
     * becomes " Mixed"; null returns null.
     */
    public static String toTitleCase(String str) {
        if (str == null)
            return null;

        StringBuilder titleCase = new StringBuilder(str);
        // True while waiting for the first character of a word; it stays true across a run of
        // several whitespace characters.
        boolean nextTitleCase = true;
        for (int i = 0; i < titleCase.length(); i++) {
            char c = titleCase.charAt(i);
            if (nextTitleCase) {
                if (!Character.isWhitespace(c)) {
                    titleCase.setCharAt(i, Character.toTitleCase(c));
                    nextTitleCase = false;
                }
            } else if (Character.isWhitespace(c)) {
                nextTitleCase = true;
            } else {
                titleCase.setCharAt(i, Character.toLowerCase(c));
            }
        }
        return titleCase.toString();
    }

    /**
     * Opens the channel for an OptionItem chosen by its type: 0 WhatsApp chat, 1 Line profile, 2
     * phone dialer, 3 e-mail, 4 Facebook page, 5 Twitter profile, 6 Instagram profile, 7 web page,
     * 11 list view screen and 43 scroll to a component, while 8 to 10 and 12 to 38 only show the
     * not-in-main-app message. optionItem.value holds the number, id, handle or URL for the chosen
     * type, and a type outside these cases does nothing.
     */
    public static void openContactAction(Context context, OptionItem optionItem) {

        Intent intent = null;

        if (optionItem.type == 0) {
            // Any exception while starting the activity is caught and reported with the
            // WhatsApp-missing toast.
            try {
                String url = "https://api.whatsapp.com/send?phone=" + optionItem.value;
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url));
                context.startActivity(i);


            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(context, "Kamu belum memiliki WhatsApp", Toast.LENGTH_LONG).show();
            }
        } else if (optionItem.type == 1) {
            String url = "line://ti/p/~" + optionItem.value;
            try {
                // URI_INTENT_SCHEME turns the string into an intent for that scheme; a device
                // without Line has no handler, and the second try turns that into a toast.
                intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }
            try {
                context.startActivity(intent);
            } catch (ActivityNotFoundException ex) {
                Toast.makeText(context, "Belum ada aplikasi Line.", Toast.LENGTH_SHORT).show();
            }
        } else if (optionItem.type == 2) {
            // ACTION_DIAL only fills the number into the dialer, so no call permission is needed;
            // the data is "tel:" followed by the value as given.
            intent = new Intent(Intent.ACTION_DIAL);
            intent.setData(Uri.parse(
                            UrlBuilder.of("tel:")
                                    .append(optionItem.value).toString()
                    )
            );
            context.startActivity(intent);
        } else if (optionItem.type == 3) {
            // The address and the subject, which comes from description, go through Uri.encode so
            // spaces and symbols survive inside the mailto URI, and ACTION_SENDTO with a mailto
            // URI limits the chooser to e-mail apps.
            intent = new Intent(Intent.ACTION_SENDTO);
            intent.setData(Uri.parse(
                            UrlBuilder.of("mailto:")
                                    .append(Uri.encode(optionItem.value))
                                    .append("?subject=")
                                    .append(Uri.encode(optionItem.description))
                                    .toString()
                    )
            );
            try {
                context.startActivity(
                        Intent.createChooser(
                                intent,
                                context.getString(R.string.my_component_cta_email_chooser)
                        )
                );
            } catch (ActivityNotFoundException ex) {
                Toast.makeText(context, "Belum ada aplikasi untuk kirim E-mail.", Toast.LENGTH_SHORT).show();
            }
        } else if (optionItem.type == 4) {
            String FACEBOOK_URL = "https://www.facebook.com/" + optionItem.value;

            Intent facebookIntent;

            Uri facebookUri = Uri.parse(FACEBOOK_URL);
            try {
                PackageManager packageManager = context.getPackageManager();
                ApplicationInfo applicationInfo = packageManager.getApplicationInfo("com.facebook.katana", 0);
                if (applicationInfo.enabled) {
                    facebookUri = Uri.parse("fb://facewebmodal/f?href=" + FACEBOOK_URL);
                }
                facebookIntent = new Intent(Intent.ACTION_VIEW, facebookUri);

            } catch (PackageManager.NameNotFoundException e) {
                facebookIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(FACEBOOK_URL));
            }

            context.startActivity(facebookIntent);
        } else if (optionItem.type == 5) {


            String NAME = optionItem.value;

            Intent twitterIntent;
            try {
                PackageManager pm = context.getPackageManager();
                // Used only as an installed check: it throws when the package is missing, which
                // switches to the web profile. FLAG_ACTIVITY_NEW_TASK is added only on the app
                // path.
                pm.getPackageInfo("com.twitter.android", 0);
                twitterIntent = new Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("twitter://user?screen_name=" + NAME)
                );
                twitterIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            } catch (Exception e) {
                twitterIntent = new Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://twitter.com/" + NAME)
                );
            }

            context.startActivity(twitterIntent);
        } else if (optionItem.type == 6) {

            String NAME = optionItem.value;
            Uri uriF = Uri.parse("http://instagram.com/_u/" + NAME);
            Intent likeIng = new Intent(Intent.ACTION_VIEW, uriF);

            // Restricting the intent to the Instagram package makes startActivity throw when that
            // app is absent, and the fallback opens the profile page, without the /_u/ segment, in
            // whatever app handles the web link.
            likeIng.setPackage("com.instagram.android");
            try {
                context.startActivity(likeIng);
            } catch (ActivityNotFoundException e) {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://instagram.com/" + NAME)));
            }
        } else if (optionItem.type == 7) {
            String url = optionItem.value;
            // Only values matching Patterns.WEB_URL are opened; anything else shows the
            // wrong-format message instead.
            if (isValidUrl(url)) {
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                try {
                    context.startActivity(intent);
                } catch (ActivityNotFoundException ex) {
                    Toast.makeText(context, "Belum ada aplikasi Browser.", Toast.LENGTH_SHORT).show();
                }
            } else {
                ToastUtils.show(context, R.string.wrong_url_format, context, 0);
            }
        } else if (optionItem.type == 8 || optionItem.type == 9 ||
                optionItem.type == 10 || optionItem.type == 12 ||
                optionItem.type == 13 || optionItem.type == 14 ||
                optionItem.type == 15 || optionItem.type == 16 ||
                optionItem.type == 17 || optionItem.type == 18 ||
                optionItem.type == 19 || optionItem.type == 20 ||
                optionItem.type == 21 || optionItem.type == 22 || optionItem.type == 23 ||
                optionItem.type == 24 || optionItem.type == 25 || optionItem.type == 26 ||
                optionItem.type == 27 || optionItem.type == 28 || optionItem.type == 29 ||
                optionItem.type == 30 || optionItem.type == 31 || optionItem.type == 32 ||
                optionItem.type == 33 || optionItem.type == 34 || optionItem.type == 35 ||
                optionItem.type == 36 || optionItem.type == 37 || optionItem.type == 38
        ) {
            ToastUtils.show(context, R.string.not_in_main_app, context, 0);
        } else if (optionItem.type == 11) {//LIST VIEW
            intent = new Intent(context, ItemViewAct.class);
            String value = optionItem.value;
            // Only the part after the last "~" is passed as the id: "list~42" gives "42", and a
            // value without "~" gives the whole string because lastIndexOf returns -1.
            intent.putExtra(
                    "com.welvevex.buataplikasiandroid.selected_list_view_id",
                    value.substring(
                            value.lastIndexOf("~") + 1
                    )
            );
            context.startActivity(intent);
        } else if (optionItem.type == 43) {//COMPONENT LINK
            // Only AppViewAct can scroll, using the part after the last "~" as the component id;
            // the two builder activities show the not-in-main-app message and any other context
            // does nothing.
            if (context instanceof AppViewAct) {
                String value = optionItem.value;

                (
                        (AppViewAct) context)
                        .scrollToComponent(
                                value.substring(
                                        value.lastIndexOf("~") + 1
                                )
                        );
            } else if (context instanceof MyAppLayoutActivity) {
                ToastUtils.show(context, R.string.not_in_main_app, context, 0);
            } else if (context instanceof MyAppChooseLayoutActivity) {
                ToastUtils.show(context, R.string.not_in_main_app, context, 0);
            }
        }
    }

    /**
     * Menyembunyikan keyboard
     */
    public static void hideKeyboard(Activity activity) {
        // The window token comes from the focused view; with nothing focused there is no token, so
        // the call does nothing.
        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity
                    .getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Membuat options gambar
     */
    public static RequestOptions createImageOptions() {
        // centerInside scales the image down to fit inside the view without cropping; loading
        // shows while the request runs and not_found replaces it on failure.
        return new RequestOptions()
                .centerInside()
                .placeholder(R.drawable.loading)
                .error(R.drawable.not_found);
    }

    /**
     * Returns true when either the GPS or the network provider is on. When both are off it shows a
     * dialog whose positive button opens the system location settings, and returns false at once
     * without waiting for the user, so the caller has to check again later.
     */
    public static boolean ensureLocationEnabled(final Context context) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

        boolean gpsEnabled = false;
        boolean networkEnabled = false;

        // Each provider is queried in its own try, so a failure on one leaves that flag false
        // while the other is still checked.
        try {
            gpsEnabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        try {
            networkEnabled = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        if (!gpsEnabled && !networkEnabled) {
            AlertDialog.Builder dialog = new AlertDialog.Builder(context);
            dialog.setMessage(context.getString(R.string.need_gps_enabled));
            dialog.setPositiveButton(context.getString(R.string.need_gps_enabled_yes), new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface paramDialogInterface, int paramInt) {

                    Intent myIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    context.startActivity(myIntent);
                }
            });
            // A null listener makes the negative button simply dismiss the dialog.
            dialog.setNegativeButton(context.getString(R.string.need_gps_enabled_no), null);
            dialog.show();

            return false;
        }

        return true;
    }

    /**
     * Shrinks the view from its measured height to zero and then hides it with GONE. The height is
     * read once before the animation starts, so the view must already have been measured.
     */
    public static void collapse(final View view) {
        final int height = view.getMeasuredHeight();

        Animation animation = new Animation() {
            @Override
            public void applyTransformation(float interpolatedTime, Transformation t) {
                // On the last frame the view is hidden instead of being given height 0; its layout
                // params keep the small height set on the frame before.
                if (interpolatedTime == 1) {
                    view.setVisibility(View.GONE);
                } else {
                    // The height drops linearly with time: a 300 px view at interpolatedTime 0.25
                    // gets 300 - 75 = 225 px.
                    view.getLayoutParams().height = height - (int) (height * interpolatedTime);
                    view.requestLayout();
                }
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };

        // The duration in milliseconds equals the height in dp: 300 px at density 2 lasts 150 ms,
        // so taller views take longer.
        animation.setDuration((int) (height / view.getContext().getResources().getDisplayMetrics().density));
        view.startAnimation(animation);
    }

    /**
     * Darkens by scaling red, green and blue to 80% with rounding while keeping alpha: (a, 200,
     * 100, 255) becomes (a, 160, 80, 204).
     */
    public static int darkenColor(int color) {
        int a = Color.alpha(color);
        int r = Math.round(Color.red(color) * 0.8f);
        int g = Math.round(Color.green(color) * 0.8f);
        int b = Math.round(Color.blue(color) * 0.8f);

        return Color.argb(a,
                Math.min(r, 255),
                Math.min(g, 255),
                Math.min(b, 255));
    }

    /**
     * Membuat options gambar
     */
    public static RequestOptions createPlaceholderOptions() {
        // Same placeholder and error images as createImageOptions but without centerInside, so no
        // fit transform is requested here.
        return new RequestOptions()
                .placeholder(R.drawable.loading)
                .error(R.drawable.not_found);
    }

    /**
     * Membuat options rounded image
     */
    public static RequestOptions createRoundedImageOptions(int bevel) {
        // bevel is the corner radius in pixels handed to Glide's RoundedCorners; the transform is
        // applied on top of the placeholder and error settings.
        return (RequestOptions) (
                new RequestOptions()
                        .placeholder(R.drawable.loading)
                        .error(R.drawable.not_found)
        )
                .apply(
                        RequestOptions.bitmapTransform(
                                new RoundedCorners(
                                        bevel
                                )
                        )
                );
    }

    /**
     * Membuat options rounded image
     */
    public static RequestOptions createDefaultRoundedImageOptions() {
        // Same as createRoundedImageOptions with a fixed radius of 15 pixels.
        return (RequestOptions) (
                new RequestOptions()
                        .placeholder(R.drawable.loading)
                        .error(R.drawable.not_found)
        )
                .apply(
                        RequestOptions.bitmapTransform(
                                new RoundedCorners(
                                        15
                                )
                        )
                );
    }

    /**
     * Grows the view from 1 px to its full content height and leaves it at WRAP_CONTENT. The view
     * must have a parent, because the parent's current width is used for measuring.
     */
    public static void expand(final View view) {
        // Measuring at the parent's exact width with unbounded height gives the height the content
        // needs at that width, which becomes the animation's target.
        view.measure(
                View.MeasureSpec.makeMeasureSpec(
                        ((View) view.getParent()).getWidth(),
                        View.MeasureSpec.EXACTLY
                ),
                View.MeasureSpec.makeMeasureSpec(
                        0,
                        View.MeasureSpec.UNSPECIFIED
                )
        );

        final int height = view.getMeasuredHeight();

        // Starting at 1 px and VISIBLE makes the view appear small at once and grow from there.
        view.getLayoutParams().height = 1;
        view.setVisibility(View.VISIBLE);

        Animation animation = new Animation() {
            @Override
            public void applyTransformation(float interpolatedTime, Transformation t) {
                // On the last frame the height becomes WRAP_CONTENT instead of the measured
                // number, so later content changes can still resize the view.
                view.getLayoutParams().height = interpolatedTime == 1
                        ? ViewGroup.LayoutParams.WRAP_CONTENT
                        : (int) (height * interpolatedTime);
                view.requestLayout();
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };

        // Same timing rule as collapse: one millisecond per dp of the target height.
        animation.setDuration((int) (height / view.getContext().getResources().getDisplayMetrics().density));
        view.startAnimation(animation);
    }

    /**
     * Mengambil alamat dari titik geografi, harus dilakukan di ASYNC!!!
     */
    public static String getAddressFromLocation(Activity context, double lat, double lng) {
        // The address text follows the device's default locale.
        Geocoder geocoder = new Geocoder(context, Locale.getDefault());
        String result = null;
        try {
            // At most one result is requested; a null or empty list leaves result null, and an
            // IOException also returns null.
            List<Address> list = geocoder.getFromLocation(lat, lng, 1);
            if (list != null && list.size() > 0) {
                Address address = list.get(0);
                result = address.getAddressLine(0);
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }

        return result;
    }

    // Scales so that the bitmap covers the wanted size, keeping its aspect ratio
    public static Bitmap scaleBitmap(Bitmap bitmap, int wantedWidth, int wantedHeight) {
        double width = bitmap.getWidth();
        double widthRatio = wantedWidth / width;
        double height = bitmap.getHeight();
        double heightRatio = wantedHeight / height;
        if (widthRatio != 1.0 || heightRatio != 1.0) {
            // Taking the larger ratio makes both sides reach at least the wanted size: a 200x100
            // bitmap wanted at 400x400 has ratios 2 and 4, uses 4 and becomes 800x400. Sizes are
            // truncated by the int casts, and the input is returned as it is only when both ratios
            // are exactly 1.
            double scale = Math.max(widthRatio, heightRatio);
            // Filtering is on, so pixels are smoothed while scaling; the input bitmap is not
            // recycled here.
            bitmap = Bitmap.createScaledBitmap(bitmap, (int) (width * scale), (int) (height * scale), true);
        }

        return bitmap;
    }

    public static String getImageReadPermission() {
        // From API level TIRAMISU image access is granted through READ_MEDIA_IMAGES; earlier
        // levels use READ_EXTERNAL_STORAGE.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.READ_EXTERNAL_STORAGE;
    }

    /**
     * The uri must have a scheme, since getScheme() is compared directly. A content URI takes the
     * extension from the resolver's MIME type, which gives null when the type is unknown; any
     * other URI treats its path as a file and takes the text after the last dot through Kotlin's
     * File.extension, empty when there is none.
     */
    public static String getFileExtension(Context context, Uri uri) {
        String fileExtension;
        if (uri.getScheme().equals(ContentResolver.SCHEME_CONTENT)) {
            //If scheme is a content
            final MimeTypeMap mime = MimeTypeMap.getSingleton();
            fileExtension = mime.getExtensionFromMimeType(context.getContentResolver().getType(uri));
        } else {
            //If scheme is a File
            fileExtension = kotlin.io.FilesKt.getExtension(new File(uri.getPath()));
        }
        return fileExtension;
    }

    /**
     * Only the exact lowercase "png" produces PNG; any other value, including "PNG" or "jpg",
     * produces JPEG at quality 100, which has no alpha channel. fileExtension must not be null.
     * Base64.DEFAULT wraps the output into lines with newline characters, so the string spans
     * several lines.
     */
    public static String encodeBitmapToBase64(Bitmap image, String fileExtension) {
        Bitmap immagex = image;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        if (fileExtension.equals("png")) {
            immagex.compress(Bitmap.CompressFormat.PNG, 100, baos);
        } else {
            immagex.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        }
        byte[] b = baos.toByteArray();
        String imageEncoded = Base64.encodeToString(b, Base64.DEFAULT);

        return imageEncoded;
    }

    /**
     * Reads PROPERTY_DEVICE_UNIQUE_ID from a MediaDrm for the fixed scheme UUID and returns it as
     * lowercase hex, two digits per byte: bytes 0x0A and -1 give "0aff". Any failure, such as an
     * unsupported scheme, returns the eight-dash string instead.
     */
    public static String getDrmDeviceId() {
        UUID WIDEVINE_UUID = new UUID(-0x121074568629b532L, -0x5c37d8232ae2de13L);
        MediaDrm mediaDrm = null;
        try {
            mediaDrm = new MediaDrm(
                    WIDEVINE_UUID
            );
            byte[] widevineId = mediaDrm.getPropertyByteArray(MediaDrm.PROPERTY_DEVICE_UNIQUE_ID);
            // Each byte becomes two hex characters, so the builder is sized to twice the byte
            // count.
            StringBuilder result = new StringBuilder(widevineId.length * 2);

            for (byte taggedByte : widevineId) {
                // %02x on a byte formats a negative value in its unsigned form, so every byte
                // yields exactly two characters.
                result.append(String.format("%02x", taggedByte));
            }

            return result.toString();
        } catch (Exception ex) {
            return "--------";
        } finally {
            // The finally block also runs after the return, so the MediaDrm is freed on both
            // paths; close() is available from API P and release() is used before it.
            if (mediaDrm != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    mediaDrm.close();
                } else {
                    mediaDrm.release();
                }
            }
        }
    }

    /**
     * Shows the "message" field of a JSON error body as a long toast. Nothing is shown when there
     * is no response body, when the body is not JSON, or when "message" is missing or JSON null.
     * The body bytes are decoded with the platform default charset.
     */
    public static void showVolleyError(Context context, VolleyError error, String module) {
        if (error.networkResponse != null
                && error.networkResponse.data != null
        ) {
            String errorStr = new String(error.networkResponse.data);

            try {
                JSONObject json = new JSONObject(errorStr);
                if (!json.isNull("message")) {

                    String message = json.getString("message");
                    String.format(
                            "[%s][%s] %s",
                            module,
                            "ERROR",
                            message
                    );
                    Toast.makeText(
                            context,
                            message,
                            Toast.LENGTH_LONG
                    ).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Shows the server's message as showVolleyError does when the error carries a body; a timeout
     * or a lost connection carries none and shows the no-connection message.
     */
    public static void showVolleyErrorOrNoConnection(Context context, VolleyError error, String module) {
        // A body that is present but has no usable "message" goes to showVolleyError and shows no
        // toast at all; only a missing body shows the no-connection text.
        if (error.networkResponse != null && error.networkResponse.data != null) {
            showVolleyError(context, error, module);
        } else {
            Toast.makeText(context, R.string.no_connection_error, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The "message" of the error's JSON body; without one, as after a timeout or a lost connection,
     * the no-connection message.
     */
    public static String volleyErrorMessage(Context context, VolleyError error) {
        // The no-connection text is the fallback, kept when the body is missing, is not JSON, or
        // lacks "message", because optString returns the given fallback for an absent key.
        String message = context.getString(R.string.no_connection_error);
        if (error.networkResponse != null && error.networkResponse.data != null) {
            try {
                message = new JSONObject(new String(error.networkResponse.data)).optString("message", message);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return message;
    }

    /**
     * Integer.parseInt decides: "+5" and "-12" pass, while " 5", "1.0" and "2147483648", which is
     * above Integer.MAX_VALUE, fail; null also gives false.
     */
    public static boolean isInteger(String s) {
        try {
            Integer.parseInt(s);
        } catch (NumberFormatException | NullPointerException e) {
            return false;
        }
        return true;
    }

    /**
     * Any location mode other than LOCATION_MODE_OFF counts as enabled; if the setting cannot be
     * read the method returns false.
     */
    public static boolean isLocationModeEnabled(Context context) {
        try {
            return Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE) != Settings.Secure.LOCATION_MODE_OFF;
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * A null activity, no active network, or an active network that is not yet connected all give
     * false.
     */
    public static boolean isNetworkConnected(Activity activity) {
        boolean networkConnected = false;
        if (activity != null) {
            ConnectivityManager connectivityManager
                    = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
            if (activeNetwork != null && activeNetwork.isConnected()) {
                networkConnected = true;
            }
        }

        return networkConnected;
    }

    /**
     * Below API M the permissions are granted at install time, so true is returned. Above P only
     * the image read permission is needed; from M to P both write and read storage permissions are
     * needed. The context must be an Activity.
     */
    public static boolean hasStoragePermission(Context context) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                if (context.checkSelfPermission(getImageReadPermission()) ==
                        PackageManager.PERMISSION_GRANTED) {
                    return true;
                } else {

                    // When a permission is missing the system request starts with request code 1
                    // and false is returned right away; the user's answer arrives later in the
                    // activity's permission callback, so the caller must try again afterwards.
                    ActivityCompat.requestPermissions(
                            (Activity) context
                            , new String[]{
                                    getImageReadPermission(),
                            }, 1
                    );

                    return false;
                }
            } else {
                if (context.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
                        PackageManager.PERMISSION_GRANTED
                        && context.checkSelfPermission(getImageReadPermission()) ==
                        PackageManager.PERMISSION_GRANTED) {
                    return true;
                } else {

                    ActivityCompat.requestPermissions(
                            (Activity) context
                            , new String[]{
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    getImageReadPermission(),
                            }, 1
                    );

                    return false;
                }
            }
        } else {
            return true;
        }

    }

    /**
     * Null gives false; otherwise the whole text must match Patterns.WEB_URL, not just a part of
     * it.
     */
    public static boolean isValidUrl(CharSequence target) {
        if (target == null) {
            return false;
        } else {
            return android.util.Patterns.WEB_URL.matcher(target).matches();
        }
    }

    /**
     * Checks storage permission first; when it is missing the permission-error toast is shown
     * while any system request started by hasStoragePermission is still pending. With permission,
     * the bitmap is stored on the task and a confirmation dialog is shown, whose yes button hands
     * the task and the file name to DownloadClickListener.
     */
    public static void confirmAndDownloadImage(Context context, final Bitmap image, String extension) {

        ImageSaveTask task = new ImageSaveTask(context);
        // The name is the current time in milliseconds, an underscore and the extension, joined
        // with no dot.
        String fileName = System.currentTimeMillis()+"_"+extension;

        if(hasStoragePermission(task.context)){
            //initialize with the bitmap
            task.bitmap = image;

            androidx.appcompat.app.AlertDialog.Builder
                    dialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(task.context);
            // title and message of the confirmation dialog
            dialogBuilder.setTitle(task.context.getString(R.string.message_conversation_attach_download_confirmation_title));
            dialogBuilder.setMessage(task.context.getString(R.string.message_conversation_attach_download_confirmation_message));
            dialogBuilder.setPositiveButton(task.context.getString(R.string.yes), new DownloadClickListener(task,fileName));
            // AlertDialogs.withButton receives the cancel label and a null listener for the
            // builder before DialogUtils.show is called with the result.
            DialogUtils.show(AlertDialogs.withButton(task.context, R.string.cancel, dialogBuilder, null), task.context);
        }else{
            ToastUtils.show(task.context, R.string.message_conversation_attach_download_permission_error, task.context, 0);
        }

    }

    /**
     * Biases place autocomplete toward a box reaching 0.15 degrees on each side of the point:
     * latitude 10 and longitude 20 give the corners (9.85, 19.85) and (10.15, 20.15).
     */
    public static void setSearchLocationBias(AutocompleteSupportFragment autocompleteFragment, LatLng latLng){


        double lat_min = latLng.latitude - 0.15;
        double lng_min = latLng.longitude - 0.15;
        double lat_max = latLng.latitude + 0.15;
        double lng_max = latLng.longitude + 0.15;

        autocompleteFragment.setLocationBias(
                RectangularBounds.newInstance(
                        new LatLng(lat_min, lng_min),
                        new LatLng(lat_max, lng_max)));
    }

    /**
     * Rebuilds the layout as exactly five stars with the first rating of them filled: 3 gives
     * three filled and two transparent, 0 or less gives none filled, and 5 or more fills all.
     */
    public static void showRatingStars(Activity context, LinearLayout layout, int rating) {
        layout.removeAllViews();

        // One LayoutParams object is shared by all five stars, sized from dimension resources with
        // a right margin between them.
        LinearLayout.LayoutParams starParams = new LinearLayout.LayoutParams(
                context.getResources().getDimensionPixelSize(R.dimen.item_view_rating_star_width),
                context.getResources().getDimensionPixelSize(R.dimen.item_view_rating_star_height)
        );
        starParams.setMargins(0,
                0,
                context.getResources().getDimensionPixelSize(R.dimen.item_view_rating_star_margin_end),
                0
        );

        for (int i = 1; i <= 5; i++) {
            ImageView img = new ImageView(context);
            img.setScaleType(ImageView.ScaleType.FIT_CENTER);
            img.setLayoutParams(starParams);

            if (i <= rating) {
                img.setImageResource(R.drawable.ic_star);
            } else {
                img.setImageResource(R.drawable.ic_star_transparent);
            }

            layout.addView(img);
        }
    }

    /**
     * Casting before dividing keeps the fraction: 25 gives 0.25, where int division would give 0.
     */
    public static float percentToFloat(int percent){
        return (float)percent/100;
    }

    /** Read by callers into locals that they do not use. */
    public static final int DEFAULT_VALUE = 0;
    public static int flag;
}
