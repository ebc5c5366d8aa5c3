/*
 * Drives the cart screen. On the first creation of its view it reads shipping-origin and partner
 * extras from the hosting activity's intent, wires the buttons and inputs to listener objects
 * built with this fragment, and, when online and logged in, posts a cart load. Each request goes
 * through the shared AppController queue and is held in the one pendingRequest slot; onStop
 * cancels whatever that slot holds. Once `checkout` is set, onResume renders address, items,
 * freight and section visibility from it. Totals pass from updateTotals to either an
 * expedition-type request or updateGrandTotal, which either shows the total or sends a discount
 * check.
 */
package app.cart;

import com.android.volley.toolbox.StringRequest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.textfield.TextInputLayout;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.helper.AppController;

import app.cart2.CartListAdapter;
import app.model.OrderInfo;
import app.session.AppPrefs;
import app.util.ViewUtils;
import app.util2.AppUtils;

import java.text.NumberFormat;
import java.util.Locale;

public class CartFragment extends Fragment {
	/**
	 * Login state for the request gates, and the token and language that CheckoutParamsRequest
	 * sends; created in onCreateView and built again in updateTotals before the expedition-type
	 * request.
	 */
	public AppPrefs session;
	/**
	 * Holds only the latest request. Each new send overwrites it, so onStop can cancel only that
	 * one. onResume checks it for a cancelled cart load.
	 */
	public StringRequest pendingRequest;
	
	/**
	 * Bound in onCreateView and also stored as the root view's tag; it is null before the first
	 * view exists, which onSaveInstanceState checks for.
	 */
	public CartViews views;
	/**
	 * Null until set outside this class; onResume renders only when it is non-null.
	 * showAddressDetails, showCartItems, updateTotals, updateGrandTotal and the visibility
	 * updaters all read it without a null check.
	 */
	public OrderInfo checkout;
	/**
	 * Cleared by the first onCreateView, so a view rebuilt by the same instance does not send the
	 * cart load again; onDestroy sets it back to true.
	 */
	public Boolean firstLoad = true;
	
	public String appViewId;
	
	/**
	 * The three origin ids are -1 when the intent has no such extra.
	 */
	public int originProvince;
	public int originCity;
	public int originDistrict;
	public String originDistrictName;
	public String parentId, partnerId;
	/**
	 * updateDiscountTotal subtracts discountAmount only when voucherCode is non-null and the
	 * amount is above zero; CheckoutParamsRequest sends voucherCode as voucher_code whenever it is
	 * non-null.
	 */
	public String voucherCode;
	public int discountAmount;
	
	/**
	 * Static, and works on the fragment passed in. The keyboard is hidden on both paths.
	 * ExpeditionFragment opens only once checkout has a district name; otherwise a toast asks for
	 * an address. The back stack entry lets Back return to the cart, and the four animations are
	 * enter, exit, pop-enter and pop-exit.
	 */
	public static void openAddressFragment(CartFragment cartFragment) {
		AppUtils.hideKeyboard(cartFragment.getActivity());
		
		if(cartFragment.checkout != null && cartFragment.checkout.districtName != null) {
			FragmentManager fragmentManager = cartFragment.getActivity().getSupportFragmentManager();
			FragmentTransaction ft = fragmentManager.beginTransaction();
			Fragment fragment = new ExpeditionFragment();
			
			ft.setCustomAnimations(R.anim.basic_animation_enter, R.anim.basic_animation_leave, R.anim.basic_animation_leave_back, R.anim.basic_animation_enter_back);
			ft.replace(R.id.container, fragment);
			ft.addToBackStack(ExpeditionFragment.class.getName());
			ft.commit();
		} else {
			ViewUtils.showToast(cartFragment, R.string.cart_expedition_not_select_address, Toast.LENGTH_SHORT);
		}
	}
	
	/**
	 * Sends the voucher check with tag "check_discount". It is skipped, with a toast, when offline
	 * or logged out. It is reached from updateGrandTotal whenever the voucher field has text.
	 */
	public final void checkDiscount() {
		if(!AppUtils.isNetworkConnected(getActivity())) {
			ViewUtils.showToast(this, R.string.no_connection_error, Toast.LENGTH_SHORT);
		} else {
			if(!this.session.isLoggedIn()) {
				ViewUtils.showToast(this, R.string.not_login_error, Toast.LENGTH_SHORT);
			} else {
				// The button is disabled before sending. Nothing in this method enables it again.
				views.discountButton.setEnabled(false);
				
				String url = "https://www.shopbuilder.example/api/v3/cart/check_discount.php";
				
				CheckDiscountRequest req = new CheckDiscountRequest(this, com.android.volley.Request.Method.POST, url, new CartDiscountResponseListener(CartFragment.this), new CartDiscountErrorListener(CartFragment.this));
				
				// An earlier discount check still held in pendingRequest is cancelled before it is
				// replaced. Other earlier requests are replaced without cancelling them.
				if(pendingRequest instanceof CheckDiscountRequest) {
					pendingRequest.cancel();
				}
				pendingRequest = req;
				
				AppController.getInstance().addRequest(pendingRequest, "check_discount");
			}
		}
	}
	
	/**
	 * The format string's placeholders take name, phone, address, province, city and district in
	 * that order, so the resource and this argument list must change together.
	 */
	public final void showAddressDetails() {
		views.addressDetails.setText(
			String.format(
				getString(R.string.cart_address_details),
				checkout.recipientName,
				checkout.phoneNumber,
				checkout.address,
				checkout.provinceName,
				checkout.cityName,
				checkout.districtName));
	}
	
	public final void showCartItems() {
		// Each call builds a new adapter over checkout.items. The adapter is given this fragment.
		views.cartList.setAdapter(new CartListAdapter(getContext(), R.layout.list_cart_item, checkout.items, CartFragment.this));
		
		// So every render of the list also recomputes totals. That can send an expedition-type
		// request or a discount check.
		updateTotals();
	}
	
	/**
	 * Both branches read checkout.shipping.price, so shipping must be set before calling. The
	 * number is grouped by the default locale, e.g. 18000 becomes "18,000" in an English locale.
	 */
	public void showFreightCharge() {
		views.freightChargeLabel.setVisibility(View.VISIBLE);
		
		if(checkout.shipping != null && checkout.shipping.position == 2) {
			views.freightCharge.setText(NumberFormat.getNumberInstance(Locale.getDefault()).format(checkout.shipping.price));
		} else {
			views.freightCharge.setText(NumberFormat.getNumberInstance(Locale.getDefault()).format(checkout.shipping.price));
		}
		
		views.freightChargeCurrency.setText(checkout.currency);
		
		// Refreshes totalPrice so it includes the freight just shown.
		updateGrandTotal();
	}
	
	/**
	 * Sums the item price and weight as qty times unit value. For example, items (qty 2, price
	 * 15000, weight 250) and (qty 1, price 40000, weight 1000) give totalItem 70000 and weightGram
	 * 1500. Both are written back into checkout before display.
	 */
	public void updateTotals() {
		// Show total item price
		int cartSize = checkout.items.size();
		int totalItem = 0;
		int totalWeight = 0;
		
		for(int i = 0; i < cartSize; i++) {
			totalItem += (checkout.items.get(i).qty * checkout.items.get(i).price);
			totalWeight += (checkout.items.get(i).qty * checkout.items.get(i).weight);
		}
		
		checkout.totalItem = totalItem;
		checkout.weightGram = totalWeight;
		
		views.totalItemCount.setText(NumberFormat.getNumberInstance(Locale.getDefault()).format(checkout.totalItem));
		views.totalItemCurrency.setText(checkout.currency);
		
		// Load expedition types
		if(checkout.shipping != null && checkout.shipping.position == 0 && checkout.invoiceNo != null && !checkout.invoiceNo.startsWith("COD")) {
			if(!AppUtils.isNetworkConnected(getActivity())) {
				ViewUtils.showToast(this, R.string.no_connection_error, Toast.LENGTH_SHORT);
			} else {
				session = new AppPrefs(getActivity());
				
				// A running request, other than an address reload, is cancelled before its slot is reused.
				if(pendingRequest != null && !(pendingRequest instanceof TokenParamsRequest)) {
					pendingRequest.cancel();
				}
				
				String url = "https://www.shopbuilder.example/api/v3/rajaongkir/get_expedition_type.php";
				
				CartExpeditionTypeRequest req = new CartExpeditionTypeRequest(this, com.android.volley.Request.Method.POST, url, new CartExpeditionTypeResponseListener(CartFragment.this), new CartExpeditionTypeErrorListener(CartFragment.this));
				
				// Overwrites the slot after the optional cancel above, so a kept
				// TokenParamsRequest is no longer reachable from pendingRequest.
				pendingRequest = req;
				
				AppController.getInstance().addRequest(pendingRequest, "view_expedition_type");
			}
		} else {
			updateGrandTotal();
		}
	}
	
	/**
	 * Adds freight when shipping is set, e.g. 70000 + 18000 = 88000, otherwise uses totalItem
	 * alone. When the voucher field has text, the displayed total is left as it was and
	 * checkDiscount is sent instead.
	 */
	public void updateGrandTotal() {
		if(checkout.shipping != null) {
			checkout.totalPrice = checkout.totalItem + checkout.shipping.price;
		} else {
			checkout.totalPrice = checkout.totalItem;
		}
		
		if(views.discountInput.getText() != null && views.discountInput.getText().length() > 0) {
			checkDiscount();
		} else {
			views.totalPrice.setText(NumberFormat.getNumberInstance(Locale.getDefault()).format(checkout.totalPrice));
			views.totalPriceCurrency.setText(checkout.currency);
		}
	}
	
	/**
	 * Starts again from totalItem plus freight on each call, so calling it twice never subtracts
	 * the discount twice. For example, 88000 with discountAmount 10000 shows 78000 and a discount
	 * row of -10000. Without a voucher code or with a zero discount, the row is hidden and 88000
	 * is shown. It does nothing while checkout is null.
	 */
	public void updateDiscountTotal() {
		if(this.checkout != null) {
			if(this.checkout.shipping != null) {
				checkout.totalPrice = checkout.totalItem + checkout.shipping.price;
			} else {
				checkout.totalPrice = checkout.totalItem;
			}
			
			if(this.voucherCode != null && this.discountAmount > 0) {
				this.checkout.totalPrice -= (long) this.discountAmount;
				
				views.discountLabel.setVisibility(View.VISIBLE);
				views.discountCurrency.setVisibility(View.VISIBLE);
				views.discountValue.setVisibility(View.VISIBLE);
				views.discountValue.setText(NumberFormat.getNumberInstance(Locale.getDefault()).format(this.discountAmount * -1));
				views.discountCurrency.setText(checkout.currency);
			} else {
				views.discountLabel.setVisibility(View.GONE);
				views.discountCurrency.setVisibility(View.GONE);
				views.discountValue.setVisibility(View.GONE);
			}
			
			views.totalPrice.setText(NumberFormat.getNumberInstance(Locale.getDefault()).format(checkout.totalPrice));
			views.totalPriceCurrency.setText(checkout.currency);
		}
	}
	
	/**
	 * Only request code 140 with RESULT_OK reloads the address. The same network and login gates
	 * as the other requests apply. The new request replaces pendingRequest without cancelling the
	 * old one, and is tagged "view_cart".
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		if(requestCode == 140 && resultCode == Activity.RESULT_OK) {
			if(!AppUtils.isNetworkConnected(getActivity())) {
				ViewUtils.showToast(this, R.string.no_connection_error, Toast.LENGTH_SHORT);
			} else {
				if(!this.session.isLoggedIn()) {
					ViewUtils.showToast(this, R.string.not_login_error, Toast.LENGTH_SHORT);
				} else {
					String url = "https://www.shopbuilder.example/api/v3/cart/view_address.php";
					
					TokenParamsRequest request = new TokenParamsRequest(this, com.android.volley.Request.Method.POST, url, new CartAddressResponseListener(CartFragment.this), new CartAddressErrorListener(CartFragment.this));
					
					pendingRequest = request;
					
					AppController.getInstance().addRequest(pendingRequest, "view_cart");
				}
			}
		}
	}
	
	/**
	 * Runs on every view creation. Views are bound again, the intent extras are read again and the
	 * listeners are registered again, but the cart load is sent only while firstLoad is true.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_cart, container, false);
		view.setTag(views = new CartViews(view, getActivity()));
		
		Intent intent = getActivity().getIntent();
		appViewId = intent.getStringExtra("com.welvevex.buataplikasiandroid.selected_app_view_id");
		originProvince = intent.getIntExtra("com.welvevex.buataplikasiandroid.selected_list_origin_province", -1);
		originCity = intent.getIntExtra("com.welvevex.buataplikasiandroid.selected_list_origin_city", -1);
		originDistrict = intent.getIntExtra("com.welvevex.buataplikasiandroid.selected_list_origin_district", -1);
		originDistrictName = intent.getStringExtra("com.welvevex.buataplikasiandroid.selected_list_origin_name_district");
		parentId = intent.getStringExtra("com.welvevex.buataplikasiandroid.selected_list_parent_id");
		partnerId = intent.getStringExtra("com.welvevex.buataplikasiandroid.selected_list_partner_id");
		
		session = new AppPrefs(getContext());
		
		views.toolbarTitle.setText(getString(R.string.cart_view_title));
		
		views.updateAddressButton.setOnClickListener(new AddressEditClickListener(CartFragment.this));
		views.expeditionButton.setOnClickListener(new CartFragmentClickListener(CartFragment.this));
		views.expeditionTypeButton.setOnClickListener(new CartExpeditionClickListener(CartFragment.this));
		
		views.checkoutButton.setOnClickListener(new CheckoutClickListener(CartFragment.this));
		
		// The listener is attached before setChecked(false). CompoundButton calls it only if the
		// box was checked, and then the dropship layouts below are disabled in either case.
		views.useDropshipCheckBox.setOnCheckedChangeListener(new CartCheckedChangeListener(CartFragment.this));
		views.useDropshipCheckBox.setChecked(false);
		views.dropshipNameLayout.setEnabled(false);
		views.dropshipPhoneLayout.setEnabled(false);
		
		views.paymentTypeButton2.setOnClickListener(new PaymentTypeClickListener(CartFragment.this));
		
		views.discountInput.addTextChangedListener(new VoucherTextWatcher(this));
		views.discountButton.setOnClickListener(new CartDiscountClickListener(CartFragment.this));
		
		// The flag is cleared even when the load is skipped for being offline or logged out. Those
		// cases are not retried by later view creation, and onResume resends only a cancelled cart
		// load.
		if(firstLoad) {
			firstLoad = false;
			if(!AppUtils.isNetworkConnected(getActivity())) {
				ViewUtils.showToast(this, R.string.no_connection_error, Toast.LENGTH_SHORT);
			} else {
				if(!session.isLoggedIn()) {
					ViewUtils.showToast(this, R.string.not_login_error, Toast.LENGTH_SHORT);
				} else {
					String url = "https://www.shopbuilder.example/api/v3/cart/view.php";
					
					CartViewRequest req = new CartViewRequest(this, com.android.volley.Request.Method.POST, url, new CartViewResponseListener(CartFragment.this), new CartErrorListener(CartFragment.this));
					
					pendingRequest = req;
					
					AppController.getInstance().addRequest(pendingRequest, "view_cart");
				}
			}
		}
		
		return view;
	}
	
	/**
	 * Lets this instance load the cart again if it ever creates its view after being destroyed.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		
		firstLoad = true;
	}
	
	@Override
	public void onResume() {
		super.onResume();
		
		// A cart load stopped before it answered is sent again.
		if(checkout == null && pendingRequest instanceof CartViewRequest && pendingRequest.isCanceled()
				&& AppUtils.isNetworkConnected(getActivity())) {
			pendingRequest = new CartViewRequest(this, com.android.volley.Request.Method.POST, "https://www.shopbuilder.example/api/v3/cart/view.php", new CartViewResponseListener(CartFragment.this), new CartErrorListener(CartFragment.this));
			AppController.getInstance().addRequest(pendingRequest, "view_cart");
		}
		
		if(checkout != null) {
			views.expeditionInput.setText(checkout.invoiceNo);
			
			// && binds tighter than ||. The expedition-type row shows when invoiceNo or shipping
			// is null, or the position is neither 1 nor 2. Position 0 shows it; position 2 with
			// invoiceNo set hides it. In the else branch shipping is non-null, so
			// showFreightCharge can read its price.
			if(checkout.invoiceNo == null || checkout.shipping == null || checkout.shipping.position != 2 && checkout.shipping.position != 1) {
				views.expeditionTypeLayout.setVisibility(View.VISIBLE);
				views.paymentTypeButton.setVisibility(View.VISIBLE);
				views.paymentTypeLayout.setVisibility(View.VISIBLE);
				views.paymentTypeButton2.setVisibility(View.VISIBLE);
				
				if(checkout.shipping != null) {
					views.expeditionTypeInput.setText(checkout.shipping.courierName);
					showFreightCharge();
				}
			} else {
				views.expeditionTypeLayout.setVisibility(View.GONE);
				views.paymentTypeButton.setVisibility(View.VISIBLE);
				views.paymentTypeLayout.setVisibility(View.VISIBLE);
				views.paymentTypeButton2.setVisibility(View.VISIBLE);
				
				showFreightCharge();
			}
			
			// showCartItems runs after showFreightCharge and recomputes totalItem. The totals
			// shown last therefore come from the current items.
			showAddressDetails();
			showCartItems();
			updateExpeditionVisibility();
			updateDropshipVisibility();
			updateDiscountLayout();
			
			if(checkout.orderStatus != null)
				views.paymentInput.setText(checkout.orderStatus);
		}
	}
	
	/**
	 * Saves the scroll offset as {x, y} only when views exist. onViewStateRestored reads it back.
	 */
	@Override
	public void onSaveInstanceState(Bundle outState) {
		if(views != null) {
			outState.putIntArray("SCROLL_POSITION", new int[]{views.scrollView.getScrollX(), views.scrollView.getScrollY()});
		}
		
		super.onSaveInstanceState(outState);
	}
	
	/**
	 * Cancelling means Volley delivers no response to the listeners. A cart load cut off here is
	 * resent by onResume while checkout is still null.
	 */
	@Override
	public void onStop() {
		if(pendingRequest != null) {
			pendingRequest.cancel();
		}
		
		super.onStop();
	}
	
	/**
	 * The scroll is posted to the view's queue, so it runs after the pending layout. The saved
	 * array must hold at least two entries.
	 */
	@Override
	public void onViewStateRestored(Bundle savedInstanceState) {
		super.onViewStateRestored(savedInstanceState);
		
		if(savedInstanceState != null) {
			final int[] scrollPosition = savedInstanceState.getIntArray("SCROLL_POSITION");
			
			if(scrollPosition != null) {
				views.scrollView.post(new Runnable() {
					@Override
					public void run() {
						views.scrollView.scrollTo(scrollPosition[0], scrollPosition[1]);
					}
				});
			}
		}
	}
	
	/**
	 * Only discountFlag 1 shows the voucher section; any other value hides it.
	 */
	public final void updateDiscountLayout() {
		if(this.checkout.discountFlag == 1) {
			this.views.discountLayout.setVisibility(View.VISIBLE);
		} else {
			this.views.discountLayout.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Dropship shows only when useDropship is 1 and shipping is not at position 1; a null shipping
	 * counts as not 1.
	 */
	public final void updateDropshipVisibility() {
		if(this.checkout.useDropship == 1) {
			if(this.checkout.shipping != null && this.checkout.shipping.position == 1) {
				views.dropshipLayout.setVisibility(View.GONE);
			} else {
				views.dropshipLayout.setVisibility(View.VISIBLE);
			}
		} else
			views.dropshipLayout.setVisibility(View.GONE);
	}
	
	public final void updateExpeditionVisibility() {
		if(this.checkout.useExpedition == 1) {
			views.expeditionLayout.setVisibility(View.VISIBLE);
		} else
			views.expeditionLayout.setVisibility(View.GONE);
	}
	
	/**
	 * Holds every view reference the cart uses, looked up once per view creation. toolbarTitle is
	 * found in the activity, not the fragment layout, so the activity must already have that view.
	 */
	public static class CartViews {
		public final ScrollView scrollView;
		public final TextView toolbarTitle;
		public final RelativeLayout expeditionLayout;
		public final ListView cartList;
		public final TextView noteField;
		public final ImageButton updateAddressButton;
		public final TextView totalItemCount, totalItemCurrency;
		public final TextView freightChargeLabel, freightCharge, freightChargeCurrency;
		public final TextView totalPrice, totalPriceCurrency;
		public final AppCompatEditText expeditionInput;
		public final Button expeditionButton;
		public final android.widget.FrameLayout expeditionTypeLayout;
		public final AppCompatEditText expeditionTypeInput;
		public final Button expeditionTypeButton, checkoutButton;
		public final android.widget.FrameLayout dropshipLayout;
		public final CheckBox useDropshipCheckBox;
		public final com.google.android.material.textfield.TextInputLayout dropshipNameLayout;
		public final AppCompatEditText dropshipNameInput;
		public final com.google.android.material.textfield.TextInputLayout dropshipPhoneLayout;
		public final AppCompatEditText dropshipPhoneInput;
		public final com.google.android.material.textfield.TextInputLayout paymentTypeLayout;
		public final TextView paymentTypeButton;
		public final AppCompatEditText paymentInput;
		public final Button paymentTypeButton2;
		public final LinearLayout discountLayout;
		public final AppCompatEditText discountInput;
		public final Button discountButton;
		public final TextView discountInfo;
		public final TextView discountValue;
		public final TextView discountCurrency;
		public final TextView discountLabel;
		public final TextView addressDetails;
		
		/**
		 * The activity argument is used only for the toolbar lookup; all other ids come from the
		 * inflated fragment_cart layout.
		 */
		public CartViews(View view, Activity activity) {
			scrollView = view.findViewById(R.id.scroll_view);
			toolbarTitle = activity.findViewById(R.id.toolbar_title);
			expeditionLayout = view.findViewById(R.id.layout_expedition);
			cartList = view.findViewById(R.id.list_cart);
			noteField = view.findViewById(R.id.note);
			updateAddressButton = view.findViewById(R.id.update_address);
			totalItemCount = view.findViewById(R.id.total_item);
			totalItemCurrency = view.findViewById(R.id.total_item_currency);
			freightChargeLabel = view.findViewById(R.id.freight_charge_label);
			freightCharge = view.findViewById(R.id.freight_charge);
			freightChargeCurrency = view.findViewById(R.id.freight_charge_currency);
			totalPrice = view.findViewById(R.id.total_price);
			totalPriceCurrency = view.findViewById(R.id.total_price_currency);
			TextInputLayout expeditionLayout1 = view.findViewById(R.id.input_expedition_layout);
			expeditionInput = view.findViewById(R.id.expedition);
			expeditionButton = view.findViewById(R.id.cart_expedition_button);
			expeditionTypeLayout = view.findViewById(R.id.expedition_type_layout);
			TextInputLayout expeditionLayout2 = view.findViewById(R.id.input_expedition_type_layout);
			expeditionTypeInput = view.findViewById(R.id.expedition_type);
			expeditionTypeButton = view.findViewById(R.id.cart_expedition_type_button);
			checkoutButton = view.findViewById(R.id.button_checkout);
			dropshipLayout = view.findViewById(R.id.layout_dropship);
			useDropshipCheckBox = view.findViewById(R.id.check_use_dropship);
			dropshipNameLayout = view.findViewById(R.id.dropship_name_layout);
			dropshipNameInput = view.findViewById(R.id.dropship_name);
			dropshipPhoneLayout = view.findViewById(R.id.dropship_phone_layout);
			dropshipPhoneInput = view.findViewById(R.id.dropship_phone);
			paymentTypeLayout = view.findViewById(R.id.input_payment_type_layout);
			paymentTypeButton = view.findViewById(R.id.payment_type);
			paymentInput = view.findViewById(R.id.payment);
			paymentTypeButton2 = view.findViewById(R.id.cart_payment_type_button);
			discountLayout = view.findViewById(R.id.discount_layout);
			TextInputLayout discountLayout2 = view.findViewById(R.id.input_discount_type_layout);
			discountInput = view.findViewById(R.id.discount);
			discountButton = view.findViewById(R.id.cart_discount_type_button);
			discountInfo = view.findViewById(R.id.discount_info);
			discountValue = view.findViewById(R.id.discount_value);
			discountCurrency = view.findViewById(R.id.discount_currency);
			discountLabel = view.findViewById(R.id.discount_label);
			addressDetails = view.findViewById(R.id.address_details);
		}
	}
}
