/*
 * Builds one order record from a JSON object, and the mode argument chooses which keys are read:
 * modes 0 to 8, 10 and 11 each have their own branch, and any other value leaves every field at
 * its default. All fields are public and shared across modes, so an instance only holds what its
 * mode read. Missing or JSON-null keys become null for strings and 0 for numbers, except hour and
 * minute, which become -1 in the modes that read them. Modes 4 and 6 also build the nested item
 * list and, when a driver is assigned, a driver profile, and mode 5 builds a tracking list.
 */
package app.model;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONException;
import org.json.JSONObject;

public class Order {
	public String placeholderText;
	public String uniqueId;
	public String bcaAccountNumber;
	public String bcaAccountName;
	public String rejectDate;
	/**
	 * Read with getLong, so totals above the int range are kept. Modes 0, 1, 2, 3, 4, 6, 8 and 10
	 * set it, and the other modes leave it 0.
	 */
	public long totalPrice;
	public int confirmationCode;
	public int rejectDay;
	public String currency;
	/**
	 * Read by modes 0, 4, 6, 8 and 11.
	 */
	public int category;
	public int totalItem;
	public int freightCharge;
	public int paymentType;
	public int useConfirmationCode;
	public int discount;
	public String discountCode;
	public int driverAdjustPrice;
	public String orderNo;
	/**
	 * Set only by modes 4 and 6, and also read with getLong.
	 */
	public long subtotal;
	public int orderStatus;
	public String supplierIcon;
	public String supplierName;
	public String supplierViewUid;
	public String customerViewUid;
	/**
	 * Item list, set only by modes 4 and 6 from their required lines array. It stays null in every
	 * other mode.
	 */
	public ArrayList<OrderItem> lines;
	public String note;
	public String waybill;
	public String provinceName;
	public String cityName;
	public String districtName;
	public String phoneNumber;
	public String fullName;
	public String service;
	public String expedition;
	public String address;
	public int reviewFlag;
	public String rejectNote;
	public String bookDate;
	/**
	 * In modes 4 and 6 an absent hour or minute gives -1, so that 0 remains a valid time. Every
	 * other mode leaves both at 0.
	 */
	public int hour;
	public int minute;
	public int useExpedition;
	public int useDropshipFlag;
	public String dropshipName;
	public String dropshipPhone;
	public int driverFlag;
	public String driverAssigned;
	public String customerUsername;
	public int driverCustomerCancel;
	public String showQr;
	/**
	 * Built only in modes 4 and 6, and only when driverAssigned is non-null; otherwise it stays
	 * null.
	 */
	public UserProfile driver;
	public String customerName;
	public String directions;
	public int driverDone;
	public String driverIcon;
	public String driverOperator;
	public int serviceFlag;
	public String formContentId;
	public String formDriverDoneContentId;
	public String endDate;
	public String creationDate;
	public String ppobNote;
	public String textCod;
	/**
	 * Filled only by mode 5. Its order is the reverse of the JSON array.
	 */
	public ArrayList<ManifestEntry> tracks;
	public int withdrawalFlag;
	public String balanceWithdrawDetail;
	public String orderStatusTitle;
	public String orderStatusHeader;
	public String orderStatusDetail;
	public String partnerViewUid;
	public String partnerName;
	public String paymentText;
	public int platinumFlag;
	public int courrierType;
	public int goldFlag;
	public int pickupFlag;
	public int usePickupFlag;	
	public String paymentSellerNote;
	public int scheduleType;
	public String driverUsername;
	public int iconFlag;
	/**
	 * Comes from the cnt key, read only in mode 11.
	 */
	public int count;	
	
	/**
	 * Each branch has its own try. A JSONException stops the reads at the failing key, leaves the
	 * earlier fields set and the later ones at their defaults, and is only printed. A null jo
	 * throws a NullPointerException from isNull, and that exception is not caught.
	 */
	public Order (JSONObject jo, int mode){		
		if(mode == 0){
			try {
				// Mode 0 reads the payment-account keys, the reject date and day, the total, the
				// currency and the category.
				uniqueId = !jo.isNull("unique_id") ? jo.getString("unique_id") : null;
				bcaAccountNumber = !jo.isNull("bca_account_number") ? jo.getString("bca_account_number") : null;
				bcaAccountName = !jo.isNull("bca_account_name") ? jo.getString("bca_account_name") : null;
				rejectDate = !jo.isNull("reject_date") ? jo.getString("reject_date") : null;
				totalPrice = !jo.isNull("total_price") ? jo.getLong("total_price") : 0;
				confirmationCode = !jo.isNull("confirmation_code") ? jo.getInt("confirmation_code") : 0;
				rejectDay = !jo.isNull("reject_day") ? jo.getInt("reject_day") : 0;
				currency = !jo.isNull("currency") ? jo.getString("currency") : null;
				category = !jo.isNull("category") ? jo.getInt("category") : 0;
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else if(mode == 1){
			try {
				// Mode 1 reads the checkout totals: item count, freight, payment type,
				// confirmation settings, discount amount and code, and the driver price
				// adjustment.
				uniqueId = !jo.isNull("unique_id") ? jo.getString("unique_id") : null;
				totalPrice = !jo.isNull("total_price") ? jo.getLong("total_price") : 0;
				confirmationCode = !jo.isNull("confirmation_code") ? jo.getInt("confirmation_code") : 0;
				totalItem = !jo.isNull("total_item") ? jo.getInt("total_item") : 0;
				freightCharge = !jo.isNull("freight_charge") ? jo.getInt("freight_charge") : 0;
				currency = !jo.isNull("currency") ? jo.getString("currency") : null;
				paymentType = !jo.isNull("payment_type") ? jo.getInt("payment_type") : 0;
				useConfirmationCode = !jo.isNull("use_confirmation_code") ? jo.getInt("use_confirmation_code") : 0;
				discount = !jo.isNull("discount") ? jo.getInt("discount") : 0;
				if(!jo.isNull("discount_cashback")) jo.getInt("discount_cashback");				
				discountCode = !jo.isNull("discount_code") ? jo.getString("discount_code") : null;
				driverAdjustPrice = !jo.isNull("driver_adjust_price") ? jo.getInt("driver_adjust_price") : 0;
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else if(mode == 2){
			try {
				// Mode 2 uses the same keys as mode 0 except category, and adds payment_type and
				// payment_seller_note.
				uniqueId = !jo.isNull("unique_id") ? jo.getString("unique_id") : null;
				bcaAccountNumber = !jo.isNull("bca_account_number") ? jo.getString("bca_account_number") : null;
				bcaAccountName = !jo.isNull("bca_account_name") ? jo.getString("bca_account_name") : null;
				rejectDate = !jo.isNull("reject_date") ? jo.getString("reject_date") : null;
				totalPrice = !jo.isNull("total_price") ? jo.getLong("total_price") : 0;
				confirmationCode = !jo.isNull("confirmation_code") ? jo.getInt("confirmation_code") : 0;
				rejectDay = !jo.isNull("reject_day") ? jo.getInt("reject_day") : 0;
				currency = !jo.isNull("currency") ? jo.getString("currency") : null;
				paymentType = !jo.isNull("payment_type") ? jo.getInt("payment_type") : 0;
				paymentSellerNote = !jo.isNull("payment_seller_note") ? jo.getString("payment_seller_note") : null;
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else if(mode == 3){
			try {
				// Mode 3 reads just four keys: id, total, currency and order number.
				uniqueId = !jo.isNull("unique_id") ? jo.getString("unique_id") : null;
				totalPrice = !jo.isNull("total_price") ? jo.getLong("total_price") : 0;
				currency = !jo.isNull("currency") ? jo.getString("currency") : null;
				orderNo = !jo.isNull("order_no") ? jo.getString("order_no") : null;
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else if(mode == 4){
			try {
				// Mode 4 reads the full order detail: supplier and customer ids, items, shipping
				// address, delivery and dropship data, driver data and the form and date fields.
				uniqueId = !jo.isNull("unique_id") ? jo.getString("unique_id") : null;
				subtotal = !jo.isNull("subtotal") ? jo.getLong("subtotal") : 0;
				totalPrice = !jo.isNull("total_price") ? jo.getLong("total_price") : 0;
				currency = !jo.isNull("currency") ? jo.getString("currency") : null;
				orderNo = !jo.isNull("order_no") ? jo.getString("order_no") : null;
				orderStatus = !jo.isNull("order_status") ? jo.getInt("order_status") : 0;
				supplierIcon = !jo.isNull("supplier_icon") ? jo.getString("supplier_icon") : null;
				supplierName = !jo.isNull("supplier_name") ? jo.getString("supplier_name") : null;
				supplierViewUid = !jo.isNull("supplier_view_uid") ? jo.getString("supplier_view_uid") : null;
				customerViewUid = !jo.isNull("customer_view_uid") ? jo.getString("customer_view_uid") : null;
				// getJSONArray throws when lines is missing, null or not an array. That ends the
				// branch here, so every field below stays at its default, including hour and
				// minute, which then read 0 rather than -1.
				lines = OrderItem.parseList(jo.getJSONArray("lines"));
				note = !jo.isNull("note") ? jo.getString("note") : null;
				waybill = !jo.isNull("waybill") ? jo.getString("waybill") : null;
				provinceName = !jo.isNull("province_name") ? jo.getString("province_name") : null;
				cityName = !jo.isNull("city_name") ? jo.getString("city_name") : null;
				districtName = !jo.isNull("district_name") ? jo.getString("district_name") : null;
				phoneNumber = !jo.isNull("phone_number") ? jo.getString("phone_number") : null;
				fullName = !jo.isNull("full_name") ? jo.getString("full_name") : null;
				service = !jo.isNull("service") ? jo.getString("service") : null;
				expedition = !jo.isNull("expedition") ? jo.getString("expedition") : null;
				address = !jo.isNull("address") ? jo.getString("address") : null;
				reviewFlag = !jo.isNull("review_flag") ? jo.getInt("review_flag") : 0;
				rejectNote = !jo.isNull("reject_note") ? jo.getString("reject_note") : null;
				bookDate = !jo.isNull("book_date") ? jo.getString("book_date") : null;
				// -1 marks an absent hour or minute, which keeps 0 usable as a real value such as
				// midnight.
				hour = !jo.isNull("hour") ? jo.getInt("hour") : -1;
				minute = !jo.isNull("minute") ? jo.getInt("minute") : -1;
				category = !jo.isNull("category") ? jo.getInt("category") : 0;
				useExpedition = !jo.isNull("use_expedition") ? jo.getInt("use_expedition") : 0;
				useDropshipFlag = !jo.isNull("use_dropship_flag") ? jo.getInt("use_dropship_flag") : 0;
				dropshipName = !jo.isNull("dropship_name") ? jo.getString("dropship_name") : null;
				dropshipPhone = !jo.isNull("dropship_phone") ? jo.getString("dropship_phone") : null;
				paymentType = !jo.isNull("payment_type") ? jo.getInt("payment_type") : 0;
				freightCharge = !jo.isNull("freight_charge") ? jo.getInt("freight_charge") : 0;
				driverFlag = !jo.isNull("driver_flag") ? jo.getInt("driver_flag") : 0;
				driverAssigned = !jo.isNull("driver_assigned") ? jo.getString("driver_assigned") : null;
				customerUsername = !jo.isNull("customer_username") ? jo.getString("customer_username") : null;
				driverCustomerCancel = !jo.isNull("driver_customer_cancel") ? jo.getInt("driver_customer_cancel") : 0;
				showQr = !jo.isNull("show_qr") ? jo.getString("show_qr") : null;
				// The driver object is read only when driver_assigned has a value. In that case a
				// missing driver key throws and ends the branch, leaving customerName and every
				// later field at its default.
				if(driverAssigned != null){
					driver = new UserProfile(jo.getJSONObject("driver"), 4);
					if(!jo.isNull("driver_emergency_number")) jo.getString("driver_emergency_number");
				}
				customerName = !jo.isNull("customer_name") ? jo.getString("customer_name") : null;
				directions = !jo.isNull("directions") ? jo.getString("directions") : null;
				driverDone = !jo.isNull("driver_done") ? jo.getInt("driver_done") : 0;
				driverIcon = !jo.isNull("driver_icon") ? jo.getString("driver_icon") : null;
				driverOperator = !jo.isNull("driver_operator") ? jo.getString("driver_operator") : null;
				serviceFlag = !jo.isNull("service_flag") ? jo.getInt("service_flag") : 0;				
				formContentId = !jo.isNull("form_content_id") ? jo.getString("form_content_id") : null;
				formDriverDoneContentId = !jo.isNull("form_driver_done_content_id") ? jo.getString("form_driver_done_content_id") : null;
				endDate = !jo.isNull("end_date") ? jo.getString("end_date") : null;
				creationDate = !jo.isNull("creation_date") ? jo.getString("creation_date") : null;
				ppobNote = !jo.isNull("ppob_note") ? jo.getString("ppob_note") : null;
				textCod = !jo.isNull("text_cod") ? jo.getString("text_cod") : null;
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else if(mode == 5){
			try {
				// Mode 5 reads only shipment tracking: the waybill, service, expedition and the
				// track list.
				waybill = !jo.isNull("waybill") ? jo.getString("waybill") : null;
				service = !jo.isNull("service") ? jo.getString("service") : null;
				expedition = !jo.isNull("expedition") ? jo.getString("expedition") : null;
				// A tracks key that is missing, null, or whose value prints as false (the JSON
				// boolean or the string) gives an empty list. If tracks holds anything else that
				// is not an array, getJSONArray throws and tracks stays null.
				if(jo.isNull("tracks") || jo.get("tracks").toString().equals("false")){
					tracks = new ArrayList<ManifestEntry>();
				} else {
					tracks = ManifestEntry.parseList(jo.getJSONArray("tracks"));
					// Reverses the list in place, so a JSON array [a, b, c] ends up as [c, b, a]
					// and the first entry is the array's last one.
					Collections.reverse(tracks);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else if(mode == 6){
			try {
				// Mode 6 shares most keys with mode 4. It drops review_flag and
				// driver_customer_cancel, and adds withdrawal, status text, partner, payment text,
				// platinum, gold, courier, pickup and schedule keys.
				uniqueId = !jo.isNull("unique_id") ? jo.getString("unique_id") : null;
				subtotal = !jo.isNull("subtotal") ? jo.getLong("subtotal") : 0;
				totalPrice = !jo.isNull("total_price") ? jo.getLong("total_price") : 0;
				currency = !jo.isNull("currency") ? jo.getString("currency") : null;
				orderNo = !jo.isNull("order_no") ? jo.getString("order_no") : null;
				orderStatus = !jo.isNull("order_status") ? jo.getInt("order_status") : 0;
				supplierIcon = !jo.isNull("supplier_icon") ? jo.getString("supplier_icon") : null;
				supplierName = !jo.isNull("supplier_name") ? jo.getString("supplier_name") : null;
				supplierViewUid = !jo.isNull("supplier_view_uid") ? jo.getString("supplier_view_uid") : null;
				customerViewUid = !jo.isNull("customer_view_uid") ? jo.getString("customer_view_uid") : null;
				// Same rule as in mode 4: a missing or non-array lines key ends the branch here,
				// and all later fields stay at their defaults.
				lines = OrderItem.parseList(jo.getJSONArray("lines"));
				note = !jo.isNull("note") ? jo.getString("note") : null;
				waybill = !jo.isNull("waybill") ? jo.getString("waybill") : null;
				provinceName = !jo.isNull("province_name") ? jo.getString("province_name") : null;
				cityName = !jo.isNull("city_name") ? jo.getString("city_name") : null;
				districtName = !jo.isNull("district_name") ? jo.getString("district_name") : null;
				phoneNumber = !jo.isNull("phone_number") ? jo.getString("phone_number") : null;
				fullName = !jo.isNull("full_name") ? jo.getString("full_name") : null;
				service = !jo.isNull("service") ? jo.getString("service") : null;
				expedition = !jo.isNull("expedition") ? jo.getString("expedition") : null;
				address = !jo.isNull("address") ? jo.getString("address") : null;
				withdrawalFlag = !jo.isNull("withdrawal_flag") ? jo.getInt("withdrawal_flag") : 0;
				rejectNote = !jo.isNull("reject_note") ? jo.getString("reject_note") : null;
				bookDate = !jo.isNull("book_date") ? jo.getString("book_date") : null;
				hour = !jo.isNull("hour") ? jo.getInt("hour") : -1;
				minute = !jo.isNull("minute") ? jo.getInt("minute") : -1;
				category = !jo.isNull("category") ? jo.getInt("category") : 0;
				useExpedition = !jo.isNull("use_expedition") ? jo.getInt("use_expedition") : 0;
				useDropshipFlag = !jo.isNull("use_dropship_flag") ? jo.getInt("use_dropship_flag") : 0;
				dropshipName = !jo.isNull("dropship_name") ? jo.getString("dropship_name") : null;
				dropshipPhone = !jo.isNull("dropship_phone") ? jo.getString("dropship_phone") : null;
				paymentType = !jo.isNull("payment_type") ? jo.getInt("payment_type") : 0;
				freightCharge = !jo.isNull("freight_charge") ? jo.getInt("freight_charge") : 0;
				driverFlag = !jo.isNull("driver_flag") ? jo.getInt("driver_flag") : 0;
				driverAssigned = !jo.isNull("driver_assigned") ? jo.getString("driver_assigned") : null;
				customerUsername = !jo.isNull("customer_username") ? jo.getString("customer_username") : null;
				showQr = !jo.isNull("show_qr") ? jo.getString("show_qr") : null;
				balanceWithdrawDetail = !jo.isNull("balance_withdraw_detail") ? jo.getString("balance_withdraw_detail") : null;
				orderStatusTitle = !jo.isNull("order_status_title") ? jo.getString("order_status_title") : null;
				orderStatusHeader = !jo.isNull("order_status_header") ? jo.getString("order_status_header") : null;
				orderStatusDetail = !jo.isNull("order_status_detail") ? jo.getString("order_status_detail") : null;
				// As in mode 4, a present driver_assigned requires a driver object. Without one
				// the branch ends before customerName.
				if(driverAssigned != null){
					driver = new UserProfile(jo.getJSONObject("driver"), 4);
					if(!jo.isNull("driver_emergency_number")) jo.getString("driver_emergency_number");
				}
				customerName = !jo.isNull("customer_name") ? jo.getString("customer_name") : null;
				directions = !jo.isNull("directions") ? jo.getString("directions") : null;
				driverDone = !jo.isNull("driver_done") ? jo.getInt("driver_done") : 0;
				driverIcon = !jo.isNull("driver_icon") ? jo.getString("driver_icon") : null;
				driverOperator = !jo.isNull("driver_operator") ? jo.getString("driver_operator") : null;
				serviceFlag = !jo.isNull("service_flag") ? jo.getInt("service_flag") : 0;
				partnerViewUid = !jo.isNull("partner_view_uid") ? jo.getString("partner_view_uid") : null;
				partnerName = !jo.isNull("partner_name") ? jo.getString("partner_name") : null;			
				paymentText = !jo.isNull("payment_text") ? jo.getString("payment_text") : null;
				platinumFlag = !jo.isNull("platinum_flag") ? jo.getInt("platinum_flag") : 0;
				courrierType = !jo.isNull("courrier_type") ? jo.getInt("courrier_type") : 0;	
				goldFlag = !jo.isNull("gold_flag") ? jo.getInt("gold_flag") : 0;
				pickupFlag = !jo.isNull("pickup_flag") ? jo.getInt("pickup_flag") : 0;
				usePickupFlag = !jo.isNull("use_pickup_flag") ? jo.getInt("use_pickup_flag") : 0;
				formContentId = !jo.isNull("form_content_id") ? jo.getString("form_content_id") : null;
				formDriverDoneContentId = !jo.isNull("form_driver_done_content_id") ? jo.getString("form_driver_done_content_id") : null;
				endDate = !jo.isNull("end_date") ? jo.getString("end_date") : null;
				creationDate = !jo.isNull("creation_date") ? jo.getString("creation_date") : null;
				ppobNote = !jo.isNull("ppob_note") ? jo.getString("ppob_note") : null;				
				scheduleType = !jo.isNull("schedule_type") ? jo.getInt("schedule_type") : 0;
				textCod = !jo.isNull("text_cod") ? jo.getString("text_cod") : null;
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else if(mode == 7){
			try {
				// Mode 7 reads a short summary: id, creation date, order number, status and
				// supplier icon and name.
				uniqueId = !jo.isNull("unique_id") ? jo.getString("unique_id") : null;
				creationDate = !jo.isNull("creation_date") ? jo.getString("creation_date") : null;
				orderNo = !jo.isNull("order_no") ? jo.getString("order_no") : null;
				orderStatus = !jo.isNull("order_status") ? jo.getInt("order_status") : 0;
				supplierIcon = !jo.isNull("supplier_icon") ? jo.getString("supplier_icon") : null;
				supplierName = !jo.isNull("supplier_name") ? jo.getString("supplier_name") : null;
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else if(mode == 8){
			try {
				// Mode 8 is like mode 7 but reads customer_name instead of supplier_name, and adds
				// the partner, payment text, category and total price.
				uniqueId = !jo.isNull("unique_id") ? jo.getString("unique_id") : null;
				creationDate = !jo.isNull("creation_date") ? jo.getString("creation_date") : null;
				orderNo = !jo.isNull("order_no") ? jo.getString("order_no") : null;
				orderStatus = !jo.isNull("order_status") ? jo.getInt("order_status") : 0;
				supplierIcon = !jo.isNull("supplier_icon") ? jo.getString("supplier_icon") : null;
				customerName = !jo.isNull("customer_name") ? jo.getString("customer_name") : null;
				partnerViewUid = !jo.isNull("partner_view_uid") ? jo.getString("partner_view_uid") : null;
				partnerName = !jo.isNull("partner_name") ? jo.getString("partner_name") : null;
				paymentText = !jo.isNull("payment_text") ? jo.getString("payment_text") : null;
				category = !jo.isNull("category") ? jo.getInt("category") : 0;
				totalPrice = !jo.isNull("total_price") ? jo.getLong("total_price") : 0;
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else if(mode == 10){
			try {
				// Mode 10 reads a short record that names the driver by username, along with the
				// total and currency.
				uniqueId = !jo.isNull("unique_id") ? jo.getString("unique_id") : null;
				creationDate = !jo.isNull("creation_date") ? jo.getString("creation_date") : null;
				orderNo = !jo.isNull("order_no") ? jo.getString("order_no") : null;
				driverUsername = !jo.isNull("driver_username") ? jo.getString("driver_username") : null;		
				totalPrice = !jo.isNull("total_price") ? jo.getLong("total_price") : 0;
				currency = !jo.isNull("currency") ? jo.getString("currency") : null;
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else if(mode == 11){
			try {
				// Mode 11 reads a per-category tally rather than an order: only category, count
				// and iconFlag are set, and uniqueId stays null.
				category = !jo.isNull("category") ? jo.getInt("category") : 0;
				count = !jo.isNull("cnt") ? jo.getInt("cnt") : 0;
				iconFlag = !jo.isNull("icon_flag") ? jo.getInt("icon_flag") : 0;
			} catch (JSONException e) {
				// The failure is only printed, so the caller gets an object whose count or
				// iconFlag may still be 0 with no sign of the error.
				e.printStackTrace();
			}
		}
	}
}
