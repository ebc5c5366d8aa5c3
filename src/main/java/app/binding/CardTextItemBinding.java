/*
 * Binds one PaymentProduct into a card, with its name in titleText and its price, formatted by
 * ViewBindingAdapter.setAmount, in valueText. setItem stores the product and sets a dirty bit. The
 * data binding runtime later calls executeBindings, which takes the bits under the lock and writes
 * both views.
 */
package app.binding;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.billing.PaymentProduct;
import com.custom.widget.customfont.CustomFontTextView;
import com.welvevex.buataplikasiandroid.R;
import app.runtime.ViewBindingAdapter;

public class CardTextItemBinding extends AbstractItemCardBinding {
	
	/**
	 * Bit 0 means the item changed and bit 1 means a full rebind. The field starts with all bits
	 * set until the constructor narrows it to 2.
	 */
	public long dirtyFlags = -1;
	
	public CardTextItemBinding(DataBindingComponent bindingComponent, View root) {
		// mapBindings finds three views: slot 0 is the card root and slots 1 and 2 are the two
		// text views.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
	}
	private CardTextItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0
			, (CardView) bindings[0]
			, (CustomFontTextView) bindings[1]
			, (CustomFontTextView) bindings[2]
		);
		this.cardView.setTag(null);
		this.titleText.setTag(null);
		this.valueText.setTag(null);
		
		root.setTag(R.id.dataBinding, this);
		synchronized (this) {
			// Setting bit 1 makes the first pass bind the views even if setItem is never called.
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
	public void setItem(PaymentProduct item) {
		this.item = item;
		synchronized (this) {
			dirtyFlags |= 1L;
		}
		// The id 2 passed here is the same id setVariable accepts for the item.
		notifyPropertyChanged(2);
		requestRebind();
		
	}
	
	@Override public void executeBindings() {
		long bitField = 0;
		String title = null;
		int amount = 0;
		synchronized (this) {
			bitField = dirtyFlags;
			dirtyFlags = 0;
		}
		PaymentProduct item = this.item;
		// Mask 0x3 covers both bits. After construction the flags are 2, and setItem makes them 3.
		// Either value leads to binding.
		if((bitField & 0x3L) != 0) {
			// With no item, the title stays null and the amount stays 0, so the views are cleared
			// rather than left stale.
			if(item != null) {
				title = item.name;
				amount = item.price;
			}
		}
		if ((bitField & 0x3L) != 0) {
			TextViewBindingAdapter.setText(titleText, title);
			ViewBindingAdapter.setAmount(valueText, amount);
		}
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
		// Only variable id 2 is accepted. Any other id returns false so the caller knows it was
		// not applied.
		if (2 == variableId) {
			setItem((PaymentProduct) variable);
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
