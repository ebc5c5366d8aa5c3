/*
 * Builds a chat thread summary from JSON in mode 0. It reads the other party's uid, type, name and
 * image, the sender's uid and type, and the unread count. The latest message is parsed as a mode 1
 * ChatMessage, and only its content and date are copied out. When fromType is 1 and an app object
 * is present, an AppConfigModel is also built from it in mode 17.
 */
package app.model;

import org.json.JSONException;
import org.json.JSONObject;

public class ChatThread {
    public String toViewUid;
    public int toType;
    public String toName;
    public String toImage;
    public String fromViewUid;
    public int fromType;
    public int unread;
    public String messageContent;
    public String messageDate;
    public int isAdmin;
    public AppConfigModel app;


    public ChatThread(JSONObject jsonObject, int mode) {
        if (mode == 0) {
            try {
                this.toViewUid = jsonObject.isNull("to_view_uid") ? null : jsonObject.getString("to_view_uid");
                this.toType = jsonObject.isNull("to_type") ? 0 : jsonObject.getInt("to_type");
                this.toName = jsonObject.isNull("to_name") ? null : jsonObject.getString("to_name");
                this.toImage = jsonObject.isNull("to_image")  ? null : jsonObject.getString("to_image");
                this.fromViewUid = jsonObject.isNull("from_view_uid") ? null : jsonObject.getString("from_view_uid");
                this.fromType = jsonObject.isNull("from_type")  ? 0 : jsonObject.getInt("from_type");
                String fromName = jsonObject.isNull("from_name") ? null : jsonObject.getString("from_name");
                String fromImage = jsonObject.isNull("from_image") ? null : jsonObject.getString("from_image");
                this.unread = jsonObject.isNull("unread") ? 0 : jsonObject.getInt("unread");
                // getJSONObject throws when message is missing or null, which ends parsing here,
                // so isAdmin and app stay 0 and null while the fields before it are kept.
                ChatMessage lastMessage = new ChatMessage(jsonObject.getJSONObject("message"), 1);
                this.messageContent = lastMessage.content;
                this.messageDate = lastMessage.creationDate;
                this.isAdmin = jsonObject.isNull("is_admin") ? 0 : jsonObject.getInt("is_admin");
                if (this.fromType == 1 && !jsonObject.isNull("app")) {
                    this.app = new AppConfigModel(jsonObject.getJSONObject("app"), 17);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
