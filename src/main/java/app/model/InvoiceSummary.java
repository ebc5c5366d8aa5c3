/*
 * Parses invoice data from JSON into one class that serves three nested shapes, chosen by the type
 * argument. Type 0 is a summary with counts and a list of invoices, each of which is parsed as
 * type 1. Type 1 is an invoice detail whose optional lines are each parsed as type 2, which is a
 * single line item. The trailing comments on the fields mark which shape fills them, and fields
 * outside the parsed shape keep their Java defaults. Each level catches JSONException itself, so a
 * malformed child is logged and dropped rather than failing its parent.
 */
package app.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InvoiceSummary {
    public int cntInvoice; // invoice_summary
    public int cntSuccess; // invoice_summary
    public int cntPending; // invoice_summary
    public String duplicateNotes; // invoice_summary
    public ArrayList<InvoiceSummary> invoices; // invoice_summary
    public String uniqueId; // invoice_detail // invoice_line
    public String invoiceDate; // invoice_detail
    public String dueDate; // invoice_detail
    public String title; // invoice_detail // invoice_line
    public String invoiceNo; // invoice_detail
    public String billName; // invoice_detail
    public String billEmail; // invoice_detail
    public long total; // invoice_detail // invoice_line
    public String paidDate; // invoice_detail
    public int orderStatus; // invoice_detail
    public int paymentType; // invoice_detail
    public String paymentName; // invoice_detail
    public String customerUsername; // invoice_detail
    public String statusText; // invoice_detail
    public ArrayList<InvoiceSummary> lines; // invoice_detail
    public long price; // invoice_line
    public long quantity; // invoice_line
    public String appName; // invoice_detail
    public String appEmail; // invoice_detail
    /**
     * Any type other than 0, 1 or 2 reads nothing and returns an object with all fields at their
     * defaults.
     */
    public InvoiceSummary(JSONObject obj, int type){
        if(type == 0){
            try {
                // Missing or null counts become 0, so an absent cnt_pending reads the same as no
                // pending invoices.
                this.cntInvoice = obj.isNull("cnt_invoice") ? 0 : obj.getInt("cnt_invoice");
                this.cntSuccess = obj.isNull("cnt_success") ? 0 : obj.getInt("cnt_success");
                this.cntPending = obj.isNull("cnt_pending") ? 0 : obj.getInt("cnt_pending");

                // invoices is required here, and getJSONArray throws if it is missing or null. The
                // catch below then ends parsing, and duplicateNotes stays null as well, because it
                // is read after the list.
                JSONArray invoices = obj.getJSONArray("invoices");

                ArrayList<InvoiceSummary> invoiceList = new ArrayList<>();
                for(int i=0; i<invoices.length(); i++){
                    // The type-1 constructor catches its own errors, so this catch only skips
                    // elements that are not JSON objects. The resulting list can therefore be
                    // shorter than the JSON array.
                    try {
                        InvoiceSummary invoice = new InvoiceSummary(invoices.getJSONObject(i), 1);
                        invoiceList.add(invoice);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                this.invoices = invoiceList;

                this.duplicateNotes = obj.isNull("duplicate_notes") ? null : obj.getString("duplicate_notes");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if(type == 1) {
            // Fields are read in this order inside one try, so a value that fails to convert, such
            // as a non-numeric order_status, leaves every later field at its default, including
            // lines.
            try {
                this.uniqueId = obj.isNull("unique_id") ? null : obj.getString("unique_id");
                this.invoiceDate = obj.isNull("invoice_date") ? null : obj.getString("invoice_date");
                this.dueDate = obj.isNull("due_date") ? null : obj.getString("due_date");
                this.title = obj.isNull("title") ? null : obj.getString("title");
                this.invoiceNo = obj.isNull("invoice_no") ? null : obj.getString("invoice_no");
                this.billName = obj.isNull("bill_name") ? null : obj.getString("bill_name");
                this.billEmail = obj.isNull("bill_email") ? null : obj.getString("bill_email");
                // Amounts are read as long, so a total of 3,000,000,000 fits even though it
                // exceeds the int maximum of 2,147,483,647.
                this.total = obj.isNull("total") ? 0 : obj.getLong("total");
                String confirmationCode = obj.isNull("confirmation_code") ? null : obj.getString("confirmation_code");
                String confirmationAdmin = obj.isNull("confirmation_admin") ? null : obj.getString("confirmation_admin");
                this.paidDate = obj.isNull("paid_date") ? null : obj.getString("paid_date");
                // orderStatus and paymentType default to 0 when null or missing, the same as a
                // real status or type of 0.
                this.orderStatus = obj.isNull("order_status") ? 0 : obj.getInt("order_status");
                this.paymentType = obj.isNull("payment_type") ? 0 : obj.getInt("payment_type");
                int withdrawalFlag = obj.isNull("withdrawal_flag") ? 0 : obj.getInt("withdrawal_flag");
                String invoiceNumber = obj.isNull("invoice_number") ? null : obj.getString("invoice_number");
                int paymentMethod = obj.isNull("payment_method") ? 0 : obj.getInt("payment_method");
                String paymentCode = obj.isNull("payment_code") ? null : obj.getString("payment_code");
                String trxId = obj.isNull("trx_id") ? null : obj.getString("trx_id");
                String apiNote = obj.isNull("api_note") ? null : obj.getString("api_note");
                int adminFee = obj.isNull("admin_fee") ? 0 : obj.getInt("admin_fee");
                String creationDate = obj.isNull("creation_date") ? null : obj.getString("creation_date");
                String lastUpdateDate = obj.isNull("last_update_date") ? null : obj.getString("last_update_date");
                int status = obj.isNull("status") ? 0 : obj.getInt("status");
                this.customerUsername = obj.isNull("customer_username") ? null : obj.getString("customer_username");
                this.appName = obj.isNull("app_name") ? null : obj.getString("app_name");
                this.appEmail = obj.isNull("app_email") ? null : obj.getString("app_email");
                this.statusText = obj.isNull("status_text") ? null : obj.getString("status_text");
                this.paymentName = obj.isNull("payment_name") ? null : obj.getString("payment_name");

                // Unlike invoices at the summary level, lines is optional. When it is missing or
                // null, lines stays null rather than becoming an empty list, so callers must check
                // for null.
                if(!obj.isNull("lines")){
                    JSONArray detailLines = obj.getJSONArray("lines");
                    ArrayList<InvoiceSummary> detailLinesList = new ArrayList<>();
                    for(int j=0; j<detailLines.length(); j++){
                        try {
                            // Each line is parsed as type 2; elements that are not objects are
                            // logged and skipped.
                            InvoiceSummary detailLine = new InvoiceSummary(detailLines.getJSONObject(j), 2);
                            detailLinesList.add(detailLine);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    this.lines = detailLinesList;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if(type == 2){
            try {
                this.uniqueId = obj.isNull("unique_id") ? null : obj.getString("unique_id");
                this.title = obj.isNull("title") ? null : obj.getString("title");
                String description = obj.isNull("description") ? null : obj.getString("description");
                // price and quantity use long like total, matching the amount handling of the
                // detail shape.
                this.price = obj.isNull("price") ? 0 : obj.getLong("price");
                this.quantity = obj.isNull("quantity") ? 0 : obj.getLong("quantity");
                String creationDate = obj.isNull("creation_date") ? null : obj.getString("creation_date");
                String lastUpdateDate = obj.isNull("last_update_date") ? null : obj.getString("last_update_date");
                int status = obj.isNull("status") ? 0 : obj.getInt("status");
                // total is taken from the JSON as given and is not computed here from price times
                // quantity.
                this.total = obj.isNull("total") ? 0 : obj.getLong("total");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
