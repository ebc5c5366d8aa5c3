/*
 * Parses several kinds of JSON record into one wide Product class, with the constructor's type
 * argument choosing which field group is read: 0 a catalogue summary, 1 a detailed entry, 2 a blog
 * link, 3 a payment summary, 4 an order, and 5 an installed entry with keys from "metas".
 * parseList builds type 0 entries. Types 1 and 5 pass the "attrs.blogs" array to parseBlogs, which
 * builds type 2 Products, so blogs nest Products inside a Product. Fields outside the chosen group
 * stay null, 0 or false.
 */
package app.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings({"SpellCheckingInspection", "DanglingJavadoc"})
public class Product {
    // Summary fields: type 0 fills all ten. Type 1 fills the name, icon, descriptions, prices and
    // free-trial pair. Type 5 reuses uniqueName, pluginDate and runningOut.
    public String uniqueName;
    public String icon;
    public String name;
    public String shortDescription;
    public int price;
    public int priceBeforeDiscount;
    public String pluginDate;
    public boolean runningOut;
    public boolean freeTrialFlag;
    public int freeTrialDays;

    // Detail fields filled by type 1. Type 5 also fills blogs, benefits, access, reminderDateFlag
    // and reminderText, while description and note come only from type 1.
    public String description;
    public String note;
    // Stays null unless the record has an "attrs" object holding a non-null "blogs" array; each
    // element becomes a type 2 Product.
    public ArrayList<Product> blogs;
    // Kept as the JSONArray taken from attrs, not parsed into objects.
    public JSONArray benefits;
    public String access;
    public boolean reminderDateFlag;
    public String reminderText;

    // Link fields read only by type 2, which is how parseBlogs builds each blog entry.
    public String url;
    public String title;
    public String image;

    // Payment summary from type 3. pluginName, pluginUniqueName, pluginPrice, pluginDiscount,
    // pluginTotal and adminFee are also read by type 4, so their meaning follows the record kind.
    public int method;
    public String pluginName;
    public String pluginUniqueName;
    public int pluginPrice;
    public int pluginType;
    public int pluginNum;
    public int pluginDiscount;
    public int pluginTotal;
    public int adminFee;
    public int totalPayment;

    // Order fields from type 4; total, confirmationCode, num and paymentMethod default to 0, and
    // the strings to null, when their keys are missing.
    public int total;
    public int confirmationCode;
    public int num;
    public int paymentMethod;
    public String paymentCode;
    public String uniqueId;
    public String paymentName;
    public String paymentIcon;
    public String paymentInfosText;

    // Fields from type 5. secretKey through clientToken come from the nested "metas" object and
    // stay null when it is absent; the rest are top-level keys.
    public String activeFlag;
    public String secretKey;
    public String fbAppId;
    public String webClientId;
    public String loginProtocol;
    public String clientToken;
    public int pluginFlag;
    public String packageName;
    public String activityClassName;
    public String hashkey;
    public String sha1;

    // Builds type 0 summaries from a JSONArray in order. An element that isn't a JSON object is
    // printed and skipped, so the result can be shorter than the input, and an empty array gives
    // an empty list.
    public static ArrayList<Product> parseList(JSONArray data) {
        ArrayList<Product> list = new ArrayList<Product>();
        for(int i = 0, len = data.length(); i < len; i++) {
            try {
                JSONObject product = data.getJSONObject(i);
                list.add(new Product(product, 0));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return list;
    }

    // Every read uses the same rule: a missing or JSON-null key gives null, 0 or false, and a
    // present key is read with the typed getter, which throws if the value can't be read as that
    // type. A single try spans all branches, so the first failure ends parsing for this object,
    // leaves later fields at defaults and is only printed. A type outside 0 to 5 reads nothing.
    public Product(JSONObject data, int type) {
        try {
            if(type == 0) {
                uniqueName = data.isNull("unique_name") ? null : data.getString("unique_name");
                icon = data.isNull("icon") ? null : data.getString("icon");
                name = data.isNull("name") ? null : data.getString("name");
                shortDescription = data.isNull("short_description") ? null : data.getString("short_description");
                price = data.isNull("price") ? 0 : data.getInt("price");
                priceBeforeDiscount = data.isNull("price_before_discount") ? 0 : data.getInt("price_before_discount");
                pluginDate = data.isNull("plugin_date") ? null : data.getString("plugin_date");
                // Booleans short-circuit: for a missing key isNull is true, so the && never calls
                // getBoolean and the field is false, while {"running_out":true} gives true.
                runningOut = !data.isNull("running_out") && data.getBoolean("running_out");
                freeTrialFlag = !data.isNull("free_trial_flag") && data.getBoolean("free_trial_flag");
                freeTrialDays = data.isNull("free_trial_days") ? 0 : data.getInt("free_trial_days");
            } else if(type == 1) {
                uniqueName = data.isNull("unique_name") ? null : data.getString("unique_name");
                icon = data.isNull("icon") ? null : data.getString("icon");
                name = data.isNull("name") ? null : data.getString("name");
                shortDescription = data.isNull("short_description") ? null : data.getString("short_description");
                description = data.isNull("description") ? null : data.getString("description");
                price = data.isNull("price") ? 0 : data.getInt("price");
                priceBeforeDiscount = data.isNull("price_before_discount") ? 0 : data.getInt("price_before_discount");
                String labels = data.isNull("labels") ? null : data.getString("labels");
                String creationDate = data.isNull("creation_date") ? null : data.getString("creation_date");
                String lastUpdateDate = data.isNull("last_update_date") ? null : data.getString("last_update_date");
                int status = data.isNull("status") ? 0 : data.getInt("status");
                note = data.isNull("note") ? null : data.getString("note");

                // attrs is optional; when present, blogs and benefits are each read only if
                // non-null, and access falls back to null.
                if(!data.isNull("attrs")) {
                    JSONObject attrs = data.getJSONObject("attrs");
                    if(!attrs.isNull("blogs")) {
                        // Each blog element is parsed as type 2, so only url, title and image are
                        // set on it.
                        blogs = parseBlogs(attrs.getJSONArray("blogs"));
                    }
                    if(!attrs.isNull("benefits")) {
                        benefits = attrs.getJSONArray("benefits");
                    }
                    access = attrs.isNull("access") ? null : attrs.getString("access");
                }

                freeTrialFlag = !data.isNull("free_trial_flag") && data.getBoolean("free_trial_flag");
                freeTrialDays = data.isNull("free_trial_days") ? 0 : data.getInt("free_trial_days");
                reminderDateFlag = !data.isNull("reminder_date_flag") && data.getBoolean("reminder_date_flag");
                String reminderDate = data.isNull("reminder_date") ? null : data.getString("reminder_date");
                int reminderDateDays = data.isNull("reminder_date_days") ? 0 : data.getInt("reminder_date_days");
                int reminderPrice = data.isNull("reminder_price") ? 0 : data.getInt("reminder_price");
                reminderText = data.isNull("reminder_text") ? null : data.getString("reminder_text");
            } else if(type == 2) {
                url = data.isNull("url") ? null : data.getString("url");
                title = data.isNull("title") ? null : data.getString("title");
                image = data.isNull("image") ? null : data.getString("image");
            } else if(type == 3) {
                // Type 3 reads the method code, plugin price, count, discount and total, admin fee
                // and total payment, each 0 when absent.
                method = data.isNull("method") ? 0 : data.getInt("method");
                String methodIcon = data.isNull("method_icon") ? null : data.getString("method_icon");
                String methodName = data.isNull("method_name") ? null : data.getString("method_name");
                pluginName = data.isNull("plugin_name") ? null : data.getString("plugin_name");
                pluginUniqueName = data.isNull("plugin_unique_name") ? null : data.getString("plugin_unique_name");
                pluginPrice = data.isNull("plugin_price") ? 0 : data.getInt("plugin_price");
                pluginType = data.isNull("plugin_type") ? 0 : data.getInt("plugin_type");
                pluginNum = data.isNull("plugin_num") ? 0 : data.getInt("plugin_num");
                pluginDiscount = data.isNull("plugin_discount") ? 0 : data.getInt("plugin_discount");
                pluginTotal = data.isNull("plugin_total") ? 0 : data.getInt("plugin_total");
                adminFee = data.isNull("admin_fee") ? 0 : data.getInt("admin_fee");
                totalPayment = data.isNull("total_payment") ? 0 : data.getInt("total_payment");
            } else if(type == 4) {
                // Type 4 reads the order's totals, confirmation code, payment method and code, id
                // and payment display fields. Several plugin and fee keys overlap with type 3 and
                // land in the same fields.
                total = data.isNull("total") ? 0 : data.getInt("total");
                confirmationCode = data.isNull("confirmation_code") ? 0 : data.getInt("confirmation_code");
                int confirmationAdmin = data.isNull("confirmation_admin") ? 0 : data.getInt("confirmation_admin");
                int orderStatus = data.isNull("order_status") ? 0 : data.getInt("order_status");
                num = data.isNull("num") ? 0 : data.getInt("num");
                int type2 = data.isNull("type") ? 0 : data.getInt("type");
                String invoiceNumber = data.isNull("invoice_number") ? null : data.getString("invoice_number");
                paymentMethod = data.isNull("payment_method") ? 0 : data.getInt("payment_method");
                paymentCode = data.isNull("payment_code") ? null : data.getString("payment_code");
                String trxId = data.isNull("trx_id") ? null : data.getString("trx_id");
                String apiNote = data.isNull("api_note") ? null : data.getString("api_note");
                adminFee = data.isNull("admin_fee") ? 0 : data.getInt("admin_fee");
                uniqueId = data.isNull("unique_id") ? null : data.getString("unique_id");
                String lastUpdateDate2 = data.isNull("last_update_date") ? null : data.getString("last_update_date");
                String creationDate2 = data.isNull("creation_date") ? null : data.getString("creation_date");
                int status2 = data.isNull("status") ? 0 : data.getInt("status");
                pluginName = data.isNull("plugin_name") ? null : data.getString("plugin_name");
                pluginUniqueName = data.isNull("plugin_unique_name") ? null : data.getString("plugin_unique_name");
                pluginPrice = data.isNull("plugin_price") ? 0 : data.getInt("plugin_price");
                pluginDiscount = data.isNull("plugin_discount") ? 0 : data.getInt("plugin_discount");
                pluginTotal = data.isNull("plugin_total") ? 0 : data.getInt("plugin_total");
                paymentName = data.isNull("payment_name") ? null : data.getString("payment_name");
                String paymentAccountName = data.isNull("payment_account_name") ? null : data.getString("payment_account_name");
                paymentIcon = data.isNull("payment_icon") ? null : data.getString("payment_icon");
                paymentInfosText = data.isNull("payment_infos_text") ? null : data.getString("payment_infos_text");
            } else if(type == 5) {
                // Type 5 mixes top-level keys with two optional nested objects, metas and attrs;
                // either may be absent without error.
                pluginDate = data.isNull("plugin_date") ? null : data.getString("plugin_date");
                activeFlag = data.isNull("active_flag") ? null : data.getString("active_flag");
                // Without a non-null "metas" object, secretKey, fbAppId, webClientId,
                // loginProtocol and clientToken all stay null.
                if(!data.isNull("metas")) {
                    JSONObject metas = data.getJSONObject("metas");
                    secretKey = metas.isNull("secret_key") ? null : metas.getString("secret_key");
                    fbAppId = metas.isNull("fb_app_id") ? null : metas.getString("fb_app_id");
                    webClientId = metas.isNull("web_client_id") ? null : metas.getString("web_client_id");
                    loginProtocol = metas.isNull("login_protocol") ? null : metas.getString("login_protocol");
                    clientToken = metas.isNull("client_token") ? null : metas.getString("client_token");
                }
                String creationDate3 = data.isNull("creation_date") ? null : data.getString("creation_date");
                String lastUpdateDate3 = data.isNull("last_update_date") ? null : data.getString("last_update_date");
                int status3 = data.isNull("status") ? 0 : data.getInt("status");
                pluginFlag = data.isNull("plugin_flag") ? 0 : data.getInt("plugin_flag");
                uniqueName = data.isNull("unique_name") ? null : data.getString("unique_name");
                // Same attrs handling as type 1: blogs go through parseBlogs, benefits stay a raw
                // JSONArray, and access is read or left null.
                if(!data.isNull("attrs")) {
                    JSONObject attrs = data.getJSONObject("attrs");
                    if(!attrs.isNull("blogs")) {
                        blogs = parseBlogs(attrs.getJSONArray("blogs"));
                    }
                    if(!attrs.isNull("benefits")) {
                        benefits = attrs.getJSONArray("benefits");
                    }
                    access = attrs.isNull("access") ? null : attrs.getString("access");
                }
                packageName = data.isNull("package_name") ? null : data.getString("package_name");
                activityClassName = data.isNull("activity_class_name") ? null : data.getString("activity_class_name");
                hashkey = data.isNull("hashkey") ? null : data.getString("hashkey");
                sha1 = data.isNull("sha1") ? null : data.getString("sha1");
                // Type 5 reads runningOut and the reminder fields but not the price or free-trial
                // fields, which stay 0 and false.
                runningOut = !data.isNull("running_out") && data.getBoolean("running_out");
                reminderDateFlag = !data.isNull("reminder_date_flag") && data.getBoolean("reminder_date_flag");
                String reminderDate2 = data.isNull("reminder_date") ? null : data.getString("reminder_date");
                int reminderDateDays2 = data.isNull("reminder_date_days") ? 0 : data.getInt("reminder_date_days");
                int reminderPrice2 = data.isNull("reminder_price") ? 0 : data.getInt("reminder_price");
                reminderText = data.isNull("reminder_text") ? null : data.getString("reminder_text");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // Builds type 2 link entries for the blogs list. Elements that aren't JSON objects are printed
    // and skipped, and an empty array gives an empty list rather than null.
    public static ArrayList<Product> parseBlogs(JSONArray data) {
        ArrayList<Product> list = new ArrayList<Product>();
        for(int i = 0, len = data.length(); i < len; i++) {
            try {
                list.add(new Product(data.getJSONObject(i), 2));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return list;
    }
}
