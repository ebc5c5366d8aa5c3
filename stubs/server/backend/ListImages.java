/* Stand-in backend: list-item image uploads (/api/mylist/upload) (see BackendServer and Lists). */
package backend;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

public final class ListImages {
    /** The item keys the list screens read an item's five images from, by position. */
    static final String[] IMAGE_KEYS = {"image", "image2", "image3", "image4", "image5"};

    private ListImages() {
    }

    static void register(BackendServer backend) {
        backend.route("/api/mylist/upload", call -> upload(backend, call));
    }

    /** Stores the "image" part as the image at "position" (0-4) of the caller's item "view_uid". */
    private static JSONObject upload(BackendServer backend, BackendServer.Call call) throws JSONException {
        Map<String, String> item = Lists.own(backend, call, call.param("view_uid"));
        if (item == null) {
            return new JSONObject().put("success", false).put("error_msg", "list not found");
        }
        byte[] bytes = call.files.get("image");
        if (bytes == null || bytes.length == 0) {
            return new JSONObject().put("success", false).put("error_msg", "image is required");
        }
        int position;
        try {
            position = Integer.parseInt(call.param("position"));
        } catch (NumberFormatException e) {
            position = -1;
        }
        if (position < 0 || position >= IMAGE_KEYS.length) {
            return new JSONObject().put("success", false).put("error_msg", "invalid position");
        }
        String name = backend.keepFile(item.get("view_uid") + "_" + (position + 1), call, "image");
        item.put(IMAGE_KEYS[position], name);
        return new JSONObject().put("success", true).put("data", new JSONObject().put(IMAGE_KEYS[position], name));
    }
}
