/*
 * Binds a code-entry form layout that has no bound variables. The constructor only maps the
 * layout's views into the AbstractPpobFormBinding fields and schedules one pass. executeBindings
 * just clears the dirty flag, so the views' content is set elsewhere. VIEW_IDS tells mapBindings
 * which view ids go into which slot.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.custom.widget.customfont.CustomFontAppCompatEditText;
import com.custom.widget.customfont.CustomFontButton;
import com.custom.widget.customfont.CustomFontTextView;
import com.welvevex.buataplikasiandroid.R;

public class CodeFormBinding extends AbstractPpobFormBinding {
	
	/**
	 * Bit 0 is the only bit used and means a rebind was requested. The initial -1 is replaced with
	 * 1 in the constructor.
	 */
	public long dirtyFlags = -1;
	
	
	public CodeFormBinding(DataBindingComponent bindingComponent, View root) {
		// Eleven slots: slot 0 is the root RelativeLayout and slots 1 to 10 are filled from
		// VIEW_IDS.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, VIEW_IDS));
	}
	
	private CodeFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Slots feed the constructor by type. Slot 10 is the button, slot 3 the edit text, slot 5
		// becomes iconImage and slot 4 closeImage, slot 8 becomes listLayout and slot 7
		// bottomLayout.
		super(bindingComponent, root, 0
			, (CustomFontButton) bindings[10]
			, (CustomFontAppCompatEditText) bindings[3]
			, (CardView) bindings[2]
			, (ImageView) bindings[5]
			, (ImageView) bindings[4]
			, (CustomFontTextView) bindings[1]
			, (View) bindings[6]
			, (RecyclerView) bindings[9]
			, (LinearLayout) bindings[8]
			, (LinearLayout) bindings[7]
		);
		((RelativeLayout) bindings[0]).setTag(null);
		
		// Stores this binding on its root view so it can be found again from the view.
		root.setTag(R.id.dataBinding, this);
		synchronized (this) {
			dirtyFlags = 1L;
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
	
	@Override public void executeBindings() {
		// Nothing is bound, so a pass only clears the flag. That makes hasPendingBindings return
		// false afterwards.
		synchronized (this) {
			dirtyFlags = 0;
		}
	}
	
	/**
	 * Maps layout view ids to bindings-array slots. A slot number that changes here must change in
	 * the constructor's casts too.
	 */
	public static final SparseIntArray VIEW_IDS = new SparseIntArray();
	static {
		VIEW_IDS.put(R.id.label_code, 1);
		VIEW_IDS.put(R.id.code_layout, 2);
		VIEW_IDS.put(R.id.code, 3);
		VIEW_IDS.put(com.welvevex.buataplikasiandroid.R.id.icon, 4);
		VIEW_IDS.put(R.id.delete, 5);
		VIEW_IDS.put(R.id.line, 6);
		VIEW_IDS.put(R.id.no_list, 7);
		VIEW_IDS.put(R.id.list_credit_layout, 8);
		VIEW_IDS.put(R.id.list_credit, 9);
		VIEW_IDS.put(R.id.button_submit, 10);
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
			dirtyFlags = 1L;
		}
		requestRebind();
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		// The layout has no variables, so every id is rejected.
		return false;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}
}
