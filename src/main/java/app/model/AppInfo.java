/*
 * Maps one JSON app record onto public fields, and parseList turns a JSON array into a list of
 * such records. Only type 1 fills anything; any other type leaves every field at its Java default.
 * All reads sit in one try block in a fixed order, so a JSONException stops at the failing key:
 * that field and every later one keep their defaults, while earlier ones stay set. Keys that are
 * read but not stored also count, since a value that cannot be converted throws and ends the parse
 * there.
 */
package app.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppInfo {
    public int apkFlag;
    public String codename;
    public int messageType;
    public String uniqueId;
    public String viewUid;
    public String name;
    public String icon;
    public boolean premium;
    public String photo;
    public boolean silver;
    public boolean gold;
    public boolean platinum;
    public String premiumDate;
    public String silverDate;
    public String goldDate;
    public String platinumDate;

    public AppInfo(JSONObject obj, int type) {
        if (type == 1) {
            try {
                this.uniqueId = obj.isNull("unique_id") ? null : obj.getString("unique_id");
                this.viewUid = obj.isNull("view_uid") ? null : obj.getString("view_uid");
                this.name = obj.isNull("name") ? null : obj.getString("name");
                this.icon = obj.isNull("icon") ? null : obj.getString("icon");
                this.codename = obj.isNull("codename") ? null : obj.getString("codename");

                // These reads keep no result; their only effect is that a value of the wrong kind
                // throws here and skips every field below.
                if (!obj.isNull("ack_content")) obj.getInt("ack_content");
                if (!obj.isNull("ack_us_export_laws")) obj.getInt("ack_us_export_laws");
                if (!obj.isNull("feature_graphic")) obj.getString("feature_graphic");
                if (!obj.isNull("screenshot_1")) obj.getString("screenshot_1");
                if (!obj.isNull("screenshot_2")) obj.getString("screenshot_2");
                if (!obj.isNull("web")) obj.getString("web");
                if (!obj.isNull("email")) obj.getString("email");
                if (!obj.isNull("phone")) obj.getString("phone");
                if (!obj.isNull("apk_file")) obj.getString("apk_file");

                this.apkFlag = obj.isNull("apk_flag") ? 0 : obj.getInt("apk_flag");
                // The top-level flag counts as premium only when it equals exactly 1; missing,
                // null, 0 or 2 all give false. It can be replaced below when a user object is
                // present.
                this.premium = !obj.isNull("premium_flag") && obj.getInt("premium_flag") == 1;

                if (!obj.isNull("unread_message")) obj.getString("unread_message");
                this.messageType = obj.isNull("message_type") ? 0 : obj.getInt("message_type");
                this.photo = obj.isNull("photo") ? null : obj.getString("photo");

                if (!obj.isNull("username")) obj.getString("username");
                // When a nested user object exists, its flags win: premium_flag 1 at top level
                // with no premium_flag inside user ends as false.
                if (!obj.isNull("user")) {
                    JSONObject user = obj.getJSONObject("user");
                    this.premium = !user.isNull("premium_flag") && user.getInt("premium_flag") == 1;
                    this.silver = !user.isNull("silver_flag") && user.getInt("silver_flag") == 1;
                    this.gold = !user.isNull("gold_flag") && user.getInt("gold_flag") == 1;
                    this.platinum = !user.isNull("platinum_flag") && user.getInt("platinum_flag") == 1;
                    this.premiumDate = user.isNull("premium_date") ? null : user.getString("premium_date");
                    this.silverDate = user.isNull("silver_date") ? null : user.getString("silver_date");
                    this.goldDate = user.isNull("gold_date") ? null : user.getString("gold_date");
                    this.platinumDate = user.isNull("platinum_date") ? null : user.getString("platinum_date");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Elements that are not JSON objects have their stack trace printed and are skipped, so the
     * result may be shorter than data.
     */
    public static ArrayList<AppInfo> parseList(JSONArray data) {
        ArrayList<AppInfo> list = new ArrayList<>();
        for (int i = 0; i < data.length(); i++) {
            try {
                list.add(new AppInfo(data.getJSONObject(i), 1));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return list;
    }
}
