/*
 * Builds one flat purchase record from a JSON object, and the mode argument picks which set of
 * keys is read: 0, 1, 2 or 3. Any other mode leaves every field at its default. The fields are
 * public and shared between modes, so an instance only carries the subset its mode reads and the
 * rest stay null or 0. A key that is missing or JSON null gives null for a string field and 0 for
 * an int field, never an exception.
 */
package app.model;

import org.json.JSONException;
import org.json.JSONObject;

public class DomainPurchase {
	/**
	 * Set only by mode 0, as are the date fields, domainCustomWebPlatinum, the four price fields,
	 * the flag fields and orderUniqueId. domainName and domainSuffix are also read by modes 1 and
	 * 3, and orderStatus by mode 3.
	 */
	public String viewUid;
	public String domainName;
	public String domainSuffix;
	public String webDate;
	public String domainDate;
	public String domainCustomWebPlatinum;
	public int priceDomainBeforeDiscount;
	public int priceDomain;
	public int priceWebsiteBeforeDiscount;
	public int priceWebsite;
	public int platinumFlag;
	public int domainDateFlag;
	public int orderStatus;
	public String orderUniqueId;
	/**
	 * method, domainTotal, webNote and totalPayment come only from mode 1. orderType, domainPrice,
	 * webPrice, webDiscount, webTotal and adminFee are read by both mode 1 and mode 3.
	 */
	public int method;
	public int orderType;
	public int domainPrice;
	public int domainTotal;	
	public String webNote;
	public int webPrice;
	public int webDiscount;
	public int webTotal;
	public int adminFee;
	public int totalPayment;
	/**
	 * total and confirmationCode are set only by mode 3.
	 */
	public int total;
	public int confirmationCode;
	/**
	 * value is set only by mode 2, while num and type are read by both mode 2 and mode 3.
	 */
	public String value;
	public int num;
	public int type;
	/**
	 * paymentMethod, paymentCode, totalDomainPrice, paymentAccountName and paymentIcon are filled
	 * only by mode 3.
	 */
	public int paymentMethod;
	public String paymentCode;
	public int totalDomainPrice;
	public String paymentAccountName;
	public String paymentIcon;
	
	/**
	 * jo must not be null: isNull on a null reference throws a NullPointerException, and that
	 * exception is not caught here.
	 */
	public DomainPurchase(JSONObject jo, int mode){
		// One try covers every mode. A JSONException, for example from getInt on a value that is
		// not a number, stops the parse at that key: fields assigned before it keep their values
		// and later ones stay null or 0.
		try {
			if(mode == 0){
				if(!jo.isNull("unique_id")) jo.getString("unique_id");
				viewUid = !jo.isNull("view_uid") ? jo.getString("view_uid") : null;
				if(!jo.isNull("icon")) jo.getString("icon");
				if(!jo.isNull("name")) jo.getString("name");
				if(!jo.isNull("codename")) jo.getString("codename");
				domainName = !jo.isNull("domain_name") ? jo.getString("domain_name") : null;
				domainSuffix = !jo.isNull("domain_suffix") ? jo.getString("domain_suffix") : null;
				webDate = !jo.isNull("web_date") ? jo.getString("web_date") : null;
				domainDate = !jo.isNull("domain_date") ? jo.getString("domain_date") : null;
				if(!jo.isNull("domain_custom_web_free")) jo.getString("domain_custom_web_free");
				domainCustomWebPlatinum = !jo.isNull("domain_custom_web_platinum") ? jo.getString("domain_custom_web_platinum") : null;
				if(!jo.isNull("is_visible")) jo.getInt("is_visible");
				if(!jo.isNull("white_label_flag")) jo.getInt("white_label_flag");
				// A missing price reads as 0, so callers cannot tell an absent price from a real
				// zero.
				priceDomainBeforeDiscount = !jo.isNull("price_domain_before_discount") ? jo.getInt("price_domain_before_discount") : 0;
				priceDomain = !jo.isNull("price_domain") ? jo.getInt("price_domain") : 0;
				priceWebsiteBeforeDiscount = !jo.isNull("price_website_before_discount") ? jo.getInt("price_website_before_discount") : 0;
				priceWebsite = !jo.isNull("price_website") ? jo.getInt("price_website") : 0;
				if(!jo.isNull("premium_flag")) jo.getInt("premium_flag");
				if(!jo.isNull("silver_flag")) jo.getInt("silver_flag");
				if(!jo.isNull("gold_flag")) jo.getInt("gold_flag");
				platinumFlag = !jo.isNull("platinum_flag") ? jo.getInt("platinum_flag") : 0;
				if(!jo.isNull("web_date_flag")) jo.getInt("web_date_flag");
				domainDateFlag = !jo.isNull("domain_date_flag") ? jo.getInt("domain_date_flag") : 0;
				orderStatus = !jo.isNull("order_status") ? jo.getInt("order_status") : 0;
				orderUniqueId = !jo.isNull("order_unique_id") ? jo.getString("order_unique_id") : null;
			} else if(mode == 1){
				// Mode 1 reads the cost breakdown: domain price and total, web price, discount and
				// total, the admin fee and the overall payment.
				method = !jo.isNull("method") ? jo.getInt("method") : 0;
				orderType = !jo.isNull("order_type") ? jo.getInt("order_type") : 0;
				domainName = !jo.isNull("domain_name") ? jo.getString("domain_name") : null;
				domainSuffix = !jo.isNull("domain_suffix") ? jo.getString("domain_suffix") : null;
				domainPrice = !jo.isNull("domain_price") ? jo.getInt("domain_price") : 0;
				domainTotal = !jo.isNull("domain_total") ? jo.getInt("domain_total") : 0;
				if(!jo.isNull("web_packages_selected")) jo.getInt("web_packages_selected");
				if(!jo.isNull("web_type")) jo.getInt("web_type");
				if(!jo.isNull("web_num")) jo.getInt("web_num");
				webNote = !jo.isNull("web_note") ? jo.getString("web_note") : null;
				webPrice = !jo.isNull("web_price") ? jo.getInt("web_price") : 0;
				webDiscount = !jo.isNull("web_discount") ? jo.getInt("web_discount") : 0;
				webTotal = !jo.isNull("web_total") ? jo.getInt("web_total") : 0;
				adminFee = !jo.isNull("admin_fee") ? jo.getInt("admin_fee") : 0;
				totalPayment = !jo.isNull("total_payment") ? jo.getInt("total_payment") : 0;
			} else if(mode == 2){
				// Mode 2 reads just three keys, type, num and value, and touches no other field.
				type = !jo.isNull("type") ? jo.getInt("type") : 0;
				num = !jo.isNull("num") ? jo.getInt("num") : 0;
				value = !jo.isNull("value") ? jo.getString("value") : null;	
			} else if(mode == 3){
				// Mode 3 reuses several mode 1 fields (domainPrice, orderType, webPrice,
				// webDiscount, webTotal, adminFee), so code that reads those fields works with
				// either mode.
				domainName = !jo.isNull("domain_name") ? jo.getString("domain_name") : null;
				domainSuffix = !jo.isNull("domain_suffix") ? jo.getString("domain_suffix") : null;
				total = !jo.isNull("total") ? jo.getInt("total") : 0;	
				confirmationCode = !jo.isNull("confirmation_code") ? jo.getInt("confirmation_code") : 0;
				if(!jo.isNull("confirmation_admin")) jo.getInt("confirmation_admin");
				if(!jo.isNull("creation_date")) jo.getString("creation_date");
				if(!jo.isNull("status")) jo.getInt("status");
				if(!jo.isNull("unique_id")) jo.getString("unique_id");
				domainPrice = !jo.isNull("domain_price") ? jo.getInt("domain_price") : 0;
				orderStatus = !jo.isNull("order_status") ? jo.getInt("order_status") : 0;
				orderType = !jo.isNull("order_type") ? jo.getInt("order_type") : 0;	
				num = !jo.isNull("num") ? jo.getInt("num") : 0;	
				type = !jo.isNull("type") ? jo.getInt("type") : 0;	
				if(!jo.isNull("invoice_number")) jo.getString("invoice_number");
				paymentMethod = !jo.isNull("payment_method") ? jo.getInt("payment_method") : 0;
				paymentCode = !jo.isNull("payment_code") ? jo.getString("payment_code") : null;
				if(!jo.isNull("trx_id")) jo.getString("trx_id");
				if(!jo.isNull("api_note")) jo.getString("api_note");
				adminFee = !jo.isNull("admin_fee") ? jo.getInt("admin_fee") : 0;
				totalDomainPrice = !jo.isNull("total_domain_price") ? jo.getInt("total_domain_price") : 0;
				webPrice = !jo.isNull("web_price") ? jo.getInt("web_price") : 0;
				webDiscount = !jo.isNull("web_discount") ? jo.getInt("web_discount") : 0;
				webTotal = !jo.isNull("web_total") ? jo.getInt("web_total") : 0;
				if(!jo.isNull("payment_name")) jo.getString("payment_name");
				paymentAccountName = !jo.isNull("payment_account_name") ? jo.getString("payment_account_name") : null;
				paymentIcon = !jo.isNull("payment_icon") ? jo.getString("payment_icon") : null;
			}
		} catch (JSONException e) {
			// The exception is only printed, so the constructor still returns normally and the
			// caller gets a partly filled object with no sign of the failure.
			e.printStackTrace();
		}
	}
}
