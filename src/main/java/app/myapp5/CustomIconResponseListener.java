/*
 * Parses the server's JSON reply for the custom-icon screen and fills the owning
 * CustomIconFragment with it. On success with an "app" object it reads fifteen image paths, the
 * name and a view uid into the fragment's fields. It then builds the image adapter from those
 * arrays and attaches it, with a three-column grid, to the fragment's recycler. An "error" value
 * of true shows the server's message as a toast, and a JSON parse failure shows a generic
 * server-error toast instead.
 */
package app.myapp5;

import android.net.Uri;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;

import com.android.volley.Response;
import com.welvevex.buataplikasiandroid.R;

import org.json.JSONException;
import org.json.JSONObject;

import app.blocklist.CustomIconAdapter;

public class CustomIconResponseListener implements Response.Listener {
    public final CustomIconFragment fragment;

    public CustomIconResponseListener(CustomIconFragment iconFragment) {
        fragment = iconFragment;
    }

    @Override
    public void onResponse(Object response) {
        String str_resp = (String) response;

        String.format(
            "[%s][%s] %s",
            "view_my_app_cutsom_icon",
            "RESPONSE",
            str_resp
        );
        try {
            JSONObject jsonObject = new JSONObject(str_resp);

            // getBoolean throws if "error" is missing or cannot be read as a boolean, and that
            // lands in the catch below.
            boolean flag = jsonObject.getBoolean("error");

            if (!flag) {
                // get app info
                if (!jsonObject.isNull("app")) {
                    // Reached only when "app" is present and not JSON null; otherwise a success
                    // reply leaves the fragment untouched and shows nothing.
                    JSONObject app = jsonObject.getJSONObject("app");

                    // Both arrays are new on each response. The loop reads IMAGE_KEYS[0] through
                    // IMAGE_KEYS[14], so IMAGE_KEYS needs at least 15 entries, and imageUris
                    // starts with every slot null.
                    this.fragment.imagePaths = new String[15];

                    this.fragment.imageUris = new Uri[15];

                    for (int i = 0; i < 15; i++){
                        // A missing or null key leaves that slot null rather than throwing, so
                        // gaps stay as null entries in the array handed to the adapter.
                        this.fragment.imagePaths[i] = !app.isNull(CustomIconFragment.IMAGE_KEYS[i]) ? app.getString(CustomIconFragment.IMAGE_KEYS[i]) : null;
                    }

                    this.fragment.title = !app.isNull("name") ? app.getString("name") : null;

                    this.fragment.viewUid = !app.isNull("view_uid") ? app.getString("view_uid") : null;

                    // The adapter is built only after imagePaths, imageUris, title and viewUid are
                    // assigned, and it receives the fragment's current arrays.
                    this.fragment.imageAdapter = new CustomIconAdapter(
                        this.fragment.getContext(),
                        this.fragment.appId,
                        this.fragment,
                        this.fragment.request,
                        this.fragment.progressHelper,
                        this.fragment.imagePaths,
                        this.fragment.imageUris
                    );
                    this.fragment.views.imageRecycler.setAdapter(this.fragment.imageAdapter);

                    // Initiate layout
                    this.fragment.layoutManager = new GridLayoutManager(
                        this.fragment.getContext(),
                        3
                    );
                    // The grid has three columns. The adapter and the layout manager are both
                    // replaced on every successful response.
                    this.fragment.views.imageRecycler.setLayoutManager(this.fragment.layoutManager);
                }
            } else {
                // Failures carry their text under "error_msg". A missing key throws, and the catch
                // below prints it and tells the user.
                String message = jsonObject.getString("error_msg");

                String.format(
                    "[%s][%s] %s",
                    "view_my_app_cutsom_icon",
                    "ERROR",
                    message
                );

                Toast.makeText(
                    this.fragment.getContext(),
                    message,
                    Toast.LENGTH_SHORT
                ).show();
            }
        } catch (JSONException e) {
            // Fields are written as they are read, so a throw partway through the success branch
            // can leave imagePaths or title partly assigned.
            e.printStackTrace();

            Toast.makeText(
                this.fragment.getContext(),
                R.string.server_response_error,
                Toast.LENGTH_SHORT
            ).show();
        }
    }
}
