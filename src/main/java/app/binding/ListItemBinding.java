/*
 * Binds one PaymentProduct into a list item that shows the product's image in a SquareImageView
 * and its name in a text label. setData stores the product and sets a dirty bit. executeBindings
 * takes and clears the flags under the lock, then loads the image URL and sets the caption. The
 * card in slot 3 is found by id through VIEW_IDS.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.billing.PaymentProduct;
import com.custom.widget.SquareImageView;
import com.custom.widget.customfont.CustomFontTextView;
import com.welvevex.buataplikasiandroid.R;
import app.runtime.ViewBindingAdapter;

public class ListItemBinding extends AbstractPpobImageBinding {
	
	/**
	 * Bit 0 means the data changed and bit 1 means a full rebind. The constructor replaces the
	 * initial -1 with 2.
	 */
	public long dirtyFlags = -1;
	
	public ListItemBinding(DataBindingComponent bindingComponent, View root) {
		// Four slots: 0 is the root RelativeLayout, 1 the image, 2 the label and 3 the card mapped
		// by VIEW_IDS.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, VIEW_IDS));
	}
	private ListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0
			, (SquareImageView) bindings[1]
			, (CardView) bindings[3]
			, (CustomFontTextView) bindings[2]
		);
		// Clears the tags mapBindings used to locate these views.
		this.icon.setTag(null);
		((RelativeLayout) bindings[0]).setTag(null);
		this.labelTitle.setTag(null);
		
		// Registers the binding on its root so it can be looked up from the view.
		root.setTag(R.id.dataBinding, this);
		// Bit 1 makes the first pass bind even before setData is called.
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
		// Id 2 is the same id setVariable routes to setData.
		notifyPropertyChanged(2);
		requestRebind();
	}
	
	@Override public void executeBindings() {
		long bitField = 0;
		String url = null;
		String caption = null;
		synchronized (this) {
			bitField = dirtyFlags;
			dirtyFlags = 0;
		}
		PaymentProduct bill = this.data;
		// Flags 1, 2 or 3 all pass this mask. With no bill, the url and caption stay null.
		if((bitField & 0x3L) != 0) {
			if(bill != null) {
				url = bill.image;
				caption = bill.name;
			}
		}
		if ((bitField & 0x3L) != 0) {
			// Both views are written in one step, so a null bill clears the caption and passes a
			// null URL to loadImage.
			ViewBindingAdapter.loadImage(icon, url);
			TextViewBindingAdapter.setText(labelTitle, caption);
		}
	}
	
	/**
	 * Only the card needs an id mapping. The other slots come from the layout's binding tags.
	 */
	public static final SparseIntArray VIEW_IDS = new SparseIntArray();
	static {
		VIEW_IDS.put(R.id.list_layout, 3);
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
		// Only id 2 sets the product. Other ids return false.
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
