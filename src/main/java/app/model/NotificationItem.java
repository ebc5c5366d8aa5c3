/*
 * Builds a notification from JSON, choosing keys by totalPayload. Values 0, 3 and 5 read the same
 * six fields: link, creation date, name, status, attribute status and notification type. Value 1
 * adds category, customer name and app name. Values 2 and 4 add attr1 and attr2, which default to
 * 1 under 2 but to 0 under 4 when absent or null. Any other value leaves every field at its Java
 * default, and a read error is printed while the later fields in that branch stay unset.
 */
package app.model;

import org.json.JSONException;
import org.json.JSONObject;

public class NotificationItem {
    public String attrLink;
    public String creationDate;

    public String attrName;

    public int attrStatus;

    public int status;
    public int notificationType;

    public int category;

    /**
     * attr1 and attr2 are set only under payloads 2 and 4; under any other payload they keep the
     * Java default 0.
     */
    public int attr1;
    public int attr2;
    public String customerName;

    public String appName;

    /**
     * Integer fields fall back to 0 when absent or null, so a stored 0 cannot be told apart from a
     * missing key.
     */
    public NotificationItem(JSONObject JItem, int totalPayload) {
        if (totalPayload == 0) {
            try {
                attrLink = !JItem.isNull("attr_link") ? JItem.getString("attr_link") : null;
                creationDate = !JItem.isNull("creation_date") ? JItem.getString("creation_date") : null;
                attrName = !JItem.isNull("attr_name") ? JItem.getString("attr_name") : null;
                status = !JItem.isNull("status") ? JItem.getInt("status") : 0;
                attrStatus = !JItem.isNull("attr_status") ? JItem.getInt("attr_status") : 0;
                notificationType = !JItem.isNull("notification_type") ? JItem.getInt("notification_type") : 0;
            } catch (JSONException e) {
                // Each branch has its own catch, so a failure ends only that branch, and fields
                // already set keep their values.
                e.printStackTrace();
            }
        } else if (totalPayload == 1) {
            try {
                attrLink = !JItem.isNull("attr_link") ? JItem.getString("attr_link") : null;
                creationDate = !JItem.isNull("creation_date") ? JItem.getString("creation_date") : null;
                attrName = !JItem.isNull("attr_name") ? JItem.getString("attr_name") : null;
                status = !JItem.isNull("status") ? JItem.getInt("status") : 0;
                attrStatus = !JItem.isNull("attr_status") ? JItem.getInt("attr_status") : 0;
                notificationType = !JItem.isNull("notification_type") ? JItem.getInt("notification_type") : 0;
                // category, customer_name and app_name are read only under payload 1.
                category = !JItem.isNull("category") ? JItem.getInt("category") : 0;
                customerName = !JItem.isNull("customer_name") ? JItem.getString("customer_name") : null;
                appName = !JItem.isNull("app_name") ? JItem.getString("app_name") : null;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (totalPayload == 2) {
            try {
                attrLink = !JItem.isNull("attr_link") ? JItem.getString("attr_link") : null;
                creationDate = !JItem.isNull("creation_date") ? JItem.getString("creation_date") : null;
                attrName = !JItem.isNull("attr_name") ? JItem.getString("attr_name") : null;
                status = !JItem.isNull("status") ? JItem.getInt("status") : 0;
                attrStatus = !JItem.isNull("attr_status") ? JItem.getInt("attr_status") : 0;
                notificationType = !JItem.isNull("notification_type") ? JItem.getInt("notification_type") : 0;
                // Example: {"attr1": null} under payload 2 yields attr1 = 1, while the same object
                // under payload 4 yields 0.
                attr1 = !JItem.isNull("attr1") ? JItem.getInt("attr1") : 1;
                attr2 = !JItem.isNull("attr2") ? JItem.getInt("attr2") : 1;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (totalPayload == 3) {
            try {
                attrLink = !JItem.isNull("attr_link") ? JItem.getString("attr_link") : null;
                creationDate = !JItem.isNull("creation_date") ? JItem.getString("creation_date") : null;
                attrName = !JItem.isNull("attr_name") ? JItem.getString("attr_name") : null;
                status = !JItem.isNull("status") ? JItem.getInt("status") : 0;
                attrStatus = !JItem.isNull("attr_status") ? JItem.getInt("attr_status") : 0;
                notificationType = !JItem.isNull("notification_type") ? JItem.getInt("notification_type") : 0;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (totalPayload == 4) {
            try {
                attrLink = !JItem.isNull("attr_link") ? JItem.getString("attr_link") : null;
                creationDate = !JItem.isNull("creation_date") ? JItem.getString("creation_date") : null;
                attrName = !JItem.isNull("attr_name") ? JItem.getString("attr_name") : null;
                status = !JItem.isNull("status") ? JItem.getInt("status") : 0;
                attrStatus = !JItem.isNull("attr_status") ? JItem.getInt("attr_status") : 0;
                notificationType = !JItem.isNull("notification_type") ? JItem.getInt("notification_type") : 0;
                attr1 = !JItem.isNull("attr1") ? JItem.getInt("attr1") : 0;
                attr2 = !JItem.isNull("attr2") ? JItem.getInt("attr2") : 0;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (totalPayload == 5) {
            try {
                attrLink = !JItem.isNull("attr_link") ? JItem.getString("attr_link") : null;
                creationDate = !JItem.isNull("creation_date") ? JItem.getString("creation_date") : null;
                // This branch reads status before attrName, so an unreadable status here also
                // leaves attrName null.
                status = !JItem.isNull("status") ? JItem.getInt("status") : 0;
                attrName = !JItem.isNull("attr_name") ? JItem.getString("attr_name") : null;
                attrStatus = !JItem.isNull("attr_status") ? JItem.getInt("attr_status") : 0;
                notificationType = !JItem.isNull("notification_type") ? JItem.getInt("notification_type") : 0;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
