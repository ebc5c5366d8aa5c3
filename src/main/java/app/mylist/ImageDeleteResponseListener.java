/*
 * Applies the server's answer to an image delete: on success it clears the slot's URL and URI on
 * the item and resets the page to the add-picture placeholder with the delete button hidden; on an
 * error reply it toasts error_msg. The delete button is re-enabled in every outcome, including
 * when the reply is not valid JSON or lacks the expected keys.
 */
package app.mylist;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;

import com.welvevex.buataplikasiandroid.R;

import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Response;

public class ImageDeleteResponseListener implements Response.Listener {
    public final MyListImageAdapter adapter;
    public final int position;
    public final ImageButton deleteButton;
    public final ImageView image;

    public ImageDeleteResponseListener(MyListImageAdapter adapter, int position, ImageButton deleteButton, ImageView image) {
        this.adapter = adapter;
        this.position = position;
        this.deleteButton = deleteButton;
        this.image = image;
    }

    @Override
    public void onResponse(Object response) {
        int TAG = MyListImageAdapter.defaultTag;
        String tag_string_req = "my_list_image_delete";
        String result = (String) response;

        String.format("[%s][%s] %s", tag_string_req, "RESPONSE", result);

        try {
            JSONObject jObj = new JSONObject(result);
            boolean error = jObj.getBoolean("error");
            if (!error) {
                // Clearing both arrays at the same index makes instantiateItem treat the slot as
                // empty if the page is rebuilt later.
                adapter.component.imageUrls[position] = null;
                adapter.component.imageUris[position] = null;

                deleteButton.setVisibility(View.GONE);
                // Hidden but left enabled, the same state the button had before the request
                // disabled it.
                deleteButton.setEnabled(true);

                image.setImageResource(R.drawable.ic_add_pic);
                // CENTER_INSIDE keeps the small placeholder at its own size instead of stretching
                // it like a loaded photo.
                image.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            } else {
                String errorMsg = jObj.getString("error_msg");
                String.format("[%s][%s] %s", tag_string_req, "ERROR", errorMsg);
                Toast.makeText(adapter.context, errorMsg, Toast.LENGTH_SHORT).show();

                deleteButton.setEnabled(true);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // A JSON failure still frees the button, so the user can try again.
            deleteButton.setEnabled(true);
        }
    }
}
