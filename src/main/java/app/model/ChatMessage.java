/*
 * Parses chat messages from JSON under four modes, each filling a different subset of one shared
 * set of fields. Mode 0 reads a full message with type and view_uid, mode 1 only content, date and
 * role, mode 2 per-party photos and message counts, and mode 3 a message plus the sender's name
 * and image. Fields a mode does not read stay null or 0. prependMessages builds mode 0 instances
 * and puts them at the front of a caller's list.
 */
package app.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChatMessage {

    /**
     * Set by modes 0, 1 and 3.
     */
    public String creationDate;
    public String content;
    public int role;
    public int type;
    /**
     * viewUid is set by modes 0 and 3 only.
     */
    public String viewUid;
    /**
     * The three photo fields are set only by mode 2.
     */
    public String customerPhoto;
    public String partnerPhoto;
    public String driverPhoto;
    /**
     * Message counts come only from mode 2, and each is 0 when its key is absent or null.
     */
    public int cntMessageCustPartner;
    public int cntMessageCustDriver;
    public int cntMessageDriverPartner;
    /**
     * fromName and fromImage are set only by mode 3.
     */
    public String fromName;
    public String fromImage;

    /**
     * Each element is inserted at index 0, so the array ends up reversed at the head of the list:
     * appending [a, b, c] to [x] gives [c, b, a, x]. The list passed in is mutated and returned,
     * and an element that is not an object is printed and skipped.
     */
    public static ArrayList<ChatMessage> prependMessages(JSONArray jsonArray, ArrayList<ChatMessage> items) {
        for (int i = 0; i < jsonArray.length(); i++) {
            try {
                items.add(0, new ChatMessage(jsonArray.getJSONObject(i), 0));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return items;
    }

    /**
     * A mode outside 0 to 3 leaves every field at its default.
     */
    public ChatMessage(JSONObject jsonObject, int mode) {
        if (mode == 0) {
            try {
                this.content = jsonObject.isNull("content") ? null : jsonObject.getString("content");
                this.creationDate = jsonObject.isNull("creation_date") ? null : jsonObject.getString("creation_date");
                this.role = jsonObject.isNull("role") ? 0 : jsonObject.getInt("role");
                this.type = jsonObject.isNull("type") ? 0 : jsonObject.getInt("type");
                this.viewUid = jsonObject.isNull("view_uid") ? null : jsonObject.getString("view_uid");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (mode == 1) {
            try {
                this.content = jsonObject.isNull("content") ? null : jsonObject.getString("content");
                this.creationDate = jsonObject.isNull("creation_date") ? null : jsonObject.getString("creation_date");
                this.role = jsonObject.isNull("role") ? 0 : jsonObject.getInt("role");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (mode == 2) {
            try {
                String customerName = jsonObject.isNull("customer_name") ? null : jsonObject.getString("customer_name");
                this.customerPhoto = jsonObject.isNull("customer_photo") ? null : jsonObject.getString("customer_photo");
                String partnerName = jsonObject.isNull("partner_name") ? null : jsonObject.getString("partner_name");
                this.partnerPhoto = jsonObject.isNull("partner_photo") ? null : jsonObject.getString("partner_photo");
                String driverName = jsonObject.isNull("driver_name") ? null : jsonObject.getString("driver_name");
                this.driverPhoto = jsonObject.isNull("driver_photo") ? null : jsonObject.getString("driver_photo");
                this.cntMessageCustPartner = jsonObject.isNull("cnt_message_cust_partner") ? 0 : jsonObject.getInt("cnt_message_cust_partner");
                this.cntMessageCustDriver = jsonObject.isNull("cnt_message_cust_driver") ? 0 : jsonObject.getInt("cnt_message_cust_driver");
                this.cntMessageDriverPartner = jsonObject.isNull("cnt_message_driver_partner") ? 0 : jsonObject.getInt("cnt_message_driver_partner");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (mode == 3) {
            // Reads the same content, date, type, view_uid and role as mode 0, plus fromName and
            // fromImage.
            try {
                this.content = jsonObject.isNull("content") ? null : jsonObject.getString("content");
                this.creationDate = jsonObject.isNull("creation_date") ? null : jsonObject.getString("creation_date");
                int fromType = jsonObject.isNull("from_type") ? 0 : jsonObject.getInt("from_type");
                int toType = jsonObject.isNull("to_type") ? 0 : jsonObject.getInt("to_type");
                this.type = jsonObject.isNull("type") ? 0 : jsonObject.getInt("type");
                this.viewUid = jsonObject.isNull("view_uid") ? null : jsonObject.getString("view_uid");
                this.role = jsonObject.isNull("role") ? 0 : jsonObject.getInt("role");
                this.fromName = jsonObject.isNull("from_name") ? null : jsonObject.getString("from_name");
                String toViewUid = jsonObject.isNull("to_view_uid") ? null : jsonObject.getString("to_view_uid");
                String toImage = jsonObject.isNull("to_image") ? null : jsonObject.getString("to_image");
                this.fromImage = jsonObject.isNull("from_image") ? null : jsonObject.getString("from_image");
                String fromViewUid = jsonObject.isNull("from_view_uid") ? null : jsonObject.getString("from_view_uid");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

}
