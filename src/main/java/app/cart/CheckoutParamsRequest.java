/*
 * Builds the form body for a checkout POST from the cart fragment's current order, input fields
 * and session. Items become a JSON array string under "cart". Expedition, dropship, note, payment
 * type and voucher fields are added according to the order's flags and shipping position. Volley
 * calls getParams when it builds the body, so the values reflect the fragment's state at send
 * time, not when the request was constructed.
 */
package app.cart;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import app.form.TextFieldHelper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the fragment's session, checkout and views directly, so all three must be set when the
 * request is sent.
 */
public class CheckoutParamsRequest extends StringRequest {
	public final CartFragment cartFragment;
	
	public CheckoutParamsRequest(CartFragment cartFragment, int method, String url, Response.Listener listener, Response.ErrorListener errorListener) {
		super(method, url, listener, errorListener);
		this.cartFragment = cartFragment;
	}
	
	@Override
	public Map<String, String> getParams() {
		Map<String, String> params = new HashMap<String, String>();
		
		// Token and language always go first, from the same session object the fragment's login
		// checks use.
		params.put("token", this.cartFragment.session.getUserToken());
		params.put("hl", this.cartFragment.session.getLanguage());
		
		JSONArray cartArray = new JSONArray();
		
		// A JSONException ends the loop early. The array then keeps the items added so far and is
		// still sent.
		try {
			int cartSize = this.cartFragment.checkout.items.size();
			for(int i = 0; i < cartSize; i++) {
				JSONObject cartObj = new JSONObject();
				cartObj.put("type", this.cartFragment.checkout.items.get(i).type);
				cartObj.put("view_uid", this.cartFragment.checkout.items.get(i).viewUid);
				cartObj.put("title", this.cartFragment.checkout.items.get(i).title);
				// Only the first image URL is sent, so each item needs at least one entry in
				// imageUrls.
				cartObj.put("image", this.cartFragment.checkout.items.get(i).imageUrls[0]);
				cartObj.put("currency", this.cartFragment.checkout.items.get(i).currency);
				cartObj.put("price", this.cartFragment.checkout.items.get(i).price);
				cartObj.put("qty", this.cartFragment.checkout.items.get(i).qty);
				cartObj.put("weight", this.cartFragment.checkout.items.get(i).weight);
				
				if(this.cartFragment.checkout.items.get(i).variantViewUid != null)
					cartObj.put("variant_view_uid", this.cartFragment.checkout.items.get(i).variantViewUid);
				
				cartArray.put(cartObj);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		params.put("cart", cartArray.toString());
		// Sends totalPrice as last computed by the fragment, which includes the discount only if
		// updateDiscountTotal ran after the last total update.
		params.put("total", String.valueOf(this.cartFragment.checkout.totalPrice));
		
		// With expedition on, invoiceNo goes lowercased as "courier", so it must be non-null here.
		// Position 1 with a service adds exp_type "1" plus the origin and destination fields.
		// Position 2 adds exp_type "2" only.
		if(this.cartFragment.checkout.useExpedition == 1) {
			// Expedition Params
			params.put("courier", this.cartFragment.checkout.invoiceNo.toLowerCase());
			
			if(this.cartFragment.checkout.trackingNo != null) {
				params.put("expedition_type", this.cartFragment.checkout.trackingNo);
			}
			
			if(this.cartFragment.checkout.shipping != null) {
				if(this.cartFragment.checkout.shipping.position == 1) {
					if(this.cartFragment.checkout.shipping.service != null) {
						params.put("exp_type", String.valueOf(this.cartFragment.checkout.shipping.position));
						params.put("exp_view_uid", this.cartFragment.checkout.shipping.serviceDescription);
						
						params.put("origin_lat", this.cartFragment.checkout.shipping.service.originLat);
						params.put("origin_lng", this.cartFragment.checkout.shipping.service.originLng);
						params.put("origin_address", this.cartFragment.checkout.shipping.service.originAddress);
						params.put("destination_lat", this.cartFragment.checkout.shipping.service.destinationLat);
						params.put("destination_lng", this.cartFragment.checkout.shipping.service.destinationLng);
						params.put("destination_address", this.cartFragment.checkout.shipping.service.destinationAddress);
						
						if(this.cartFragment.checkout.shipping.service.services != null)
							params.put("services", this.cartFragment.checkout.shipping.service.services);
					}
				}
			}
			
			if(this.cartFragment.checkout.shipping != null) {
				if(this.cartFragment.checkout.shipping.position == 2) {
					params.put("exp_type", String.valueOf(this.cartFragment.checkout.shipping.position));
				}
			}
		}
		
		// Dropship
		if(this.cartFragment.checkout.useDropship == 1) {
			params.put("use_dropship_flag", this.cartFragment.views.useDropshipCheckBox.isChecked() ? "1" : "0");
			
			if(this.cartFragment.views.dropshipNameInput.getText() != null) {
				if(this.cartFragment.views.dropshipNameInput.getText().length() > 0) {
					TextFieldHelper.putText(this.cartFragment.views.dropshipNameInput, params, "dropship_name");
				}
			}
			
			if(this.cartFragment.views.dropshipPhoneInput.getText() != null) {
				if(this.cartFragment.views.dropshipPhoneInput.getText().length() > 0) {
					TextFieldHelper.putText(cartFragment.views.dropshipPhoneInput, params, "dropship_phone");
				}
			}
		}
		
		params.put("note", cartFragment.views.noteField.getText().toString());
		
		// For position 2 with invoiceNo set, or for position 1, itemCount is sent unless it is -1,
		// in which case "2" is sent. Any other case sends itemCount as is, e.g. -1 at position 0
		// gives "-1".
		if(this.cartFragment.checkout.invoiceNo != null && this.cartFragment.checkout.shipping != null && this.cartFragment.checkout.shipping.position == 2) {
			if(this.cartFragment.checkout.itemCount != -1)
				params.put("payment_type", String.valueOf(this.cartFragment.checkout.itemCount));
			else
				params.put("payment_type", String.valueOf(2));
		} else if(this.cartFragment.checkout.shipping != null && this.cartFragment.checkout.shipping.position == 1) {
			if(this.cartFragment.checkout.itemCount != -1) {
				params.put("payment_type", String.valueOf(this.cartFragment.checkout.itemCount));
			} else
				params.put("payment_type", String.valueOf(2));
		} else {
			params.put("payment_type", String.valueOf(this.cartFragment.checkout.itemCount));
		}
		
		if(this.cartFragment.voucherCode != null) {
			params.put("voucher_code", this.cartFragment.voucherCode);
		}
		
		return params;
	}
}
