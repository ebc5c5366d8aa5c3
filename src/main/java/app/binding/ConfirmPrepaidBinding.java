/*
 * Binds a prepaid payment confirmation screen to one PaymentProduct. setData stores the product
 * and sets a dirty bit. executeBindings copies the product's number, prices, fee, logo, disclaimer
 * and product name into the views. The number label is picked by comparing the product's code
 * value with a string resource, and the footer layout is shown only when the service charge is
 * non-zero. Missing data binds as null text and zero amounts.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.billing.PaymentProduct;
import com.custom.widget.customfont.CustomFontButton;
import com.custom.widget.customfont.CustomFontTextView;
import com.welvevex.buataplikasiandroid.R;
import app.runtime.ViewBindingAdapter;

public class ConfirmPrepaidBinding extends AbstractPpobPaymentBinding {
	
	// Bit 0: bound product changed, bit 1: full rebind requested.
	public long dirtyFlags = -1;
	
	public ConfirmPrepaidBinding(DataBindingComponent bindingComponent, View root) {
		// mapBindings fills 17 slots. Slots 11 to 16 come from VIEW_IDS, slot 0 is the root, and
		// the rest are located by mapBindings from the layout.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, null, VIEW_IDS));
	}
	private ConfirmPrepaidBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// The casts route slots to the base fields by position, so a slot moved in the layout must
		// move here too.
		super(bindingComponent, root, 0
			, (CustomFontButton) bindings[16]
			, (CustomFontTextView) bindings[9]
			, (LinearLayout) bindings[15]
			, (CustomFontTextView) bindings[10]
			, (ImageView) bindings[1]
			, (CustomFontTextView) bindings[5]
			, (CustomFontTextView) bindings[14]
			, (CustomFontTextView) bindings[3]
			, (LinearLayout) bindings[12]
			, (CustomFontTextView) bindings[2]
			, (CustomFontTextView) bindings[4]
			, (CustomFontTextView) bindings[13]
			, (CustomFontTextView) bindings[7]
			, (RelativeLayout) bindings[6]
			, (CustomFontTextView) bindings[11]
			, (CustomFontTextView) bindings[8]
		);
		// Clears the tags that marked these views for mapBindings once they have been captured.
		this.label3.setTag(null);
		this.value5.setTag(null);
		this.icon.setTag(null);
		((RelativeLayout) bindings[0]).setTag(null);
		this.value7.setTag(null);
		this.value3.setTag(null);
		this.value9.setTag(null);
		this.value10.setTag(null);
		this.label1.setTag(null);
		this.footerLayout.setTag(null);
		this.label2.setTag(null);
		
		// Lets the runtime find this binding from its root view.
		root.setTag(R.id.dataBinding, this);
		// Bit 1 forces the first pass to fill every view, even if setData is never called.
		synchronized (this) {
			dirtyFlags = 2L;
		}
		requestRebind();
	}
	
	@Override public boolean hasPendingBindings() {
		synchronized (this) {
			if(dirtyFlags != 0) {
				return true;
			}
			return false;
		}
	}
	
	@Override
	public void setData(PaymentProduct bill) {
		this.data = bill;
		synchronized (this) {
			dirtyFlags |= 1L;
		}
		// Uses variable id 2, the same id setVariable dispatches on.
		notifyPropertyChanged(2);
		requestRebind();
	}
	
	@Override public void executeBindings() {
		long bitField = 0;
		String title = null;
		String num = null;
		String subtitle = null;
		String imageUrl = null;
		String numValue = null;
		String numLabel = null;
		String productName = null;
		boolean isPln = false;
		int amount = 0;
		int fee = 0;
		int total = 0;
		int footerVisibility = 0;
		// Flags are taken and cleared under the lock. A setData arriving during the pass sets a
		// fresh bit and gets its own pass.
		synchronized (this) {
			bitField = dirtyFlags;
			dirtyFlags = 0;
		}
		PaymentProduct bill = this.data;
		// Both the data bit and the full-rebind bit lead into this block. With flags 1, 2 or 3 all
		// values are recomputed.
		if((bitField & 0x3L) != 0) {
			// A null bill leaves the strings null and amount, fee and total at 0, which then
			// clears the views.
			if(bill != null) {
				num = bill.num;
				amount = bill.price;
				numValue = bill.codeValue;
				fee = bill.serviceCharge;
				total = bill.totalPrice;
				imageUrl = bill.logo;
				title = bill.disclaimerHeader;
				subtitle = bill.disclaimerMessage;
				productName = bill.productName;
			}
			// If codeValue is null, isPln stays false and the digital label is shown.
			if(numValue != null) {
				String env = value9.getResources().getString(R.string.fragment_ppob_confirm_prepaid_pln);
				isPln = numValue.equals(env);
			}
			if ((bitField & 0x3L) != 0) {
				// These extra bits are written only to the local copy, after the field was
				// cleared, so they never reach dirtyFlags.
				bitField |= isPln ? 0x8L : 0x4L;
			}
			// A non-zero service charge shows the footer. For example, fee 2500 gives VISIBLE and
			// fee 0 gives GONE.
			boolean fail = fee != 0;
			if ((bitField & 0x3L) != 0) {
				bitField |= fail ? 0x20L : 0x10L;
			}
			
			// The label depends on whether the product type is the PLN one.
			if (isPln) {
				numLabel = value9.getResources().getString(R.string.fragment_ppob_confirm_prepaid_num_label);
			} else {
				numLabel = value9.getResources().getString(R.string.fragment_ppob_confirm_prepaid_digital_label);
			}
			footerVisibility = fail ? View.VISIBLE : View.GONE;
		}
		// All ten views are written together, so a single data change refreshes every field.
		if ((bitField & 0x3L) != 0) {
			TextViewBindingAdapter.setText(label3, title);
			TextViewBindingAdapter.setText(value5, subtitle);
			// The logo URL may be null when there is no bill, and loadImage receives it unchanged.
			ViewBindingAdapter.loadImage(icon, imageUrl);
			ViewBindingAdapter.setAmount(value7, amount);
			TextViewBindingAdapter.setText(value3, num);
			TextViewBindingAdapter.setText(value9, numLabel);
			TextViewBindingAdapter.setText(value10, productName);
			ViewBindingAdapter.setAmount(label1, fee);
			footerLayout.setVisibility(footerVisibility);
			ViewBindingAdapter.setAmount(label2, total);
		}
	}
	
	/**
	 * Only slots 11 to 16 are mapped by id here.
	 */
	public static final SparseIntArray VIEW_IDS = new SparseIntArray();
	static {
		VIEW_IDS.put(com.welvevex.buataplikasiandroid.R.id.title, 11);
		VIEW_IDS.put(R.id.num_layout, 12);
		VIEW_IDS.put(R.id.product_name_title, 13);
		VIEW_IDS.put(R.id.nominal_title, 14);
		VIEW_IDS.put(R.id.disclaimer_layout, 15);
		VIEW_IDS.put(R.id.button_confirm_payment, 16);
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
			dirtyFlags = 2L;
		}
		requestRebind();
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		boolean variableSet = true;
		// Only id 2 binds the product. Other ids return false.
		if (2 == variableId) {
			setData((PaymentProduct) variable);
		} else {
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}
}
