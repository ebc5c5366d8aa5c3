/*
 * Turns one JSON object from the billing data into a flat record by copying each key that is
 * present and not null into a public field, and parseList does this for every object of an array.
 * The nested lines and detail arrays become lists of FieldConfig and UtilityBill, with each
 * element parsed on its own. Keys are read in a fixed order inside one try block, so a value of
 * the wrong type stops parsing there and leaves every later field at its default.
 */
package app.billing;

import java.util.ArrayList;

import app.model.UtilityBill;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PaymentProduct {

    /**
     * Int fields stay 0 and String fields stay null when their key is absent, so a 0 here cannot
     * tell a missing value from a real zero.
     */
    public int column;
    public String name;
    public String image;
    public String desc;
    public String addInfo;
    public String productCode;
    public String standardPrice;
    public int price;
    public int nominalBefore;

    public int category;
    public int input;
    public String code;
    public String labelValue;
    public String nameValue;
    public String codeValue;
    public int inputValue;
    public int typeIdValue;
    public int serviceCharge;
    public int totalPrice;

    public String customerNo;
    public String customerName;
    public int payAdmin;
    public int typeId;
    public String num;
    public int nominal;
    public String productName;
    public String logo;

    public String disclaimerHeader;
    public String disclaimerMessage;

    public ArrayList<FieldConfig> lines;
    public ArrayList<UtilityBill> details;

    public PaymentProduct(JSONObject object) {
        try {
            // isNull is true both for a missing key and for an explicit JSON null, so either case
            // skips the assignment instead of throwing.
            if (!object.isNull("name")) name = object.getString("name");
            if (!object.isNull("lines")) {
                JSONArray array = object.getJSONArray("lines");
                ArrayList<FieldConfig> list = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    try {
                        // A JSONException from getJSONObject or from FieldConfig drops only this
                        // element, so the list can be shorter than the array; a three-entry array
                        // with one non-object entry yields two fields.
                        list.add(new FieldConfig(array.getJSONObject(i)));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // Assigned after the loop, so lines stays null when the key is absent but becomes
                // an empty list for an empty array.
                lines = list;
            }
            if (!object.isNull("column")) column = object.getInt("column");
            if (!object.isNull("image")) image = object.getString("image");
            if (!object.isNull("add_info")) addInfo = object.getString("add_info");
            if (!object.isNull("ppob_id")) object.getInt("ppob_id");
            if (!object.isNull("desc")) desc = object.getString("desc");
            if (!object.isNull("product_code")) productCode = object.getString("product_code");
            if (!object.isNull("price")) price = object.getInt("price");
            if (!object.isNull("markup")) object.getInt("markup");
            if (!object.isNull("stock")) object.getInt("stock");
            if (!object.isNull("brand")) object.getString("brand");
            if (!object.isNull("type")) object.getString("type");
            if (!object.isNull("admin")) object.getString("admin");
            if (!object.isNull("commission")) object.getString("commission");
            if (!object.isNull("status")) object.getInt("status");
            if (!object.isNull("standard_price")) standardPrice = object.getString("standard_price");
            if (!object.isNull("category")) category = object.getInt("category");

            if (!object.isNull("input")) input = object.getInt("input");
            if (!object.isNull("code")) code = object.getString("code");
            if (!object.isNull("type_id")) typeId = object.getInt("type_id");
            if (!object.isNull("num")) num = object.getString("num");
            if (!object.isNull("product_name")) productName = object.getString("product_name");
            if (!object.isNull("logo")) logo = object.getString("logo");
            if (!object.isNull("nominal")) nominal = object.getInt("nominal");
            if (!object.isNull("service_charge")) serviceCharge = object.getInt("service_charge");
            if (!object.isNull("total_price")) totalPrice = object.getInt("total_price");

            if (!object.isNull("disclaimer_header")) disclaimerHeader = object.getString("disclaimer_header");
            if (!object.isNull("disclaimer_message")) disclaimerMessage = object.getString("disclaimer_message");

            if (!object.isNull("customer_no")) customerNo = object.getString("customer_no");
            if (!object.isNull("customer_name")) customerName = object.getString("customer_name");
            if (!object.isNull("detail")) {
                JSONArray array = object.getJSONArray("detail");
                ArrayList<UtilityBill> list = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    try {
                        // Detail entries follow the same per-element rule as lines: an entry that
                        // fails is logged and left out.
                        list.add(new UtilityBill(array.getJSONObject(i), 0));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                details = list;
            }
            if (!object.isNull("nominal_before")) nominalBefore = object.getInt("nominal_before");
            if (!object.isNull("pay_admin")) payAdmin = object.getInt("pay_admin");
            if (!object.isNull("code_value")) codeValue = object.getString("code_value");
            if (!object.isNull("input_value")) inputValue = object.getInt("input_value");
            if (!object.isNull("label_value")) labelValue = object.getString("label_value");
            if (!object.isNull("name_value")) nameValue = object.getString("name_value");
            if (!object.isNull("type_id_value")) typeIdValue = object.getInt("type_id_value");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns a new list, empty for an empty array; the constructor handles its own JSON errors,
     * so this catch only skips elements that are not objects.
     */
    public static ArrayList<PaymentProduct> parseList(JSONArray array) {
        ArrayList<PaymentProduct> data = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            try {
                data.add(new PaymentProduct(array.getJSONObject(i)));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return data;
    }

}
