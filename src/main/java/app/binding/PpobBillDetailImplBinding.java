/*
 * Fills the bill-detail views from a PaymentProduct through the data-binding dirty-flag cycle.
 * setData and invalidateAll set bits in dirtyFlags and request a rebind. executeBindings later
 * takes and clears those bits under the lock, reads the product once, derives texts and
 * visibilities, and writes them to the views only when bit 0x1 or 0x2 was set. The constructor
 * maps the view tree into a 15-slot array, clears view tags, registers itself on the root and
 * schedules the first bind.
 */
package app.binding;

import android.text.Html;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.custom.widget.customfont.CustomFontAppCompatEditText;
import com.custom.widget.customfont.CustomFontButton;
import com.custom.widget.customfont.CustomFontTextView;
import com.welvevex.buataplikasiandroid.R;
import app.billing.PaymentProduct;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.runtime.ViewBindingAdapter;

public class PpobBillDetailImplBinding extends PpobBillDetailBinding {

    /**
     * Gives mapBindings the array slots, 9 to 14, for views found by layout ID.
     */
    public static final SparseIntArray viewIdMap ;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.header_layout, 9);
        viewIdMap.put(R.id.line, 10);
        viewIdMap.put(R.id.arrow_down, 11);
        viewIdMap.put(R.id.value_layout, 12);
        viewIdMap.put(R.id.delete_bill, 13);
        viewIdMap.put(R.id.button_submit, 14);
    }

    /**
     * Bit 0x1 marks a new bill and 0x2 a full rebind. Bits 0x4 to 0x200 are set only on
     * executeBindings' local copy.
     */
    public long dirtyFlags = -1;

    public PpobBillDetailImplBinding(androidx.databinding.DataBindingComponent f, View root) {

        this(f, root, ViewDataBinding.mapBindings(f, root, 15, null, viewIdMap));
    }

    private PpobBillDetailImplBinding(androidx.databinding.DataBindingComponent f, View root, Object[] bindings) {

        // Array slots map to the base constructor's positions: slot 11 is arrowDown, 14 the submit
        // button, 13 deleteBill, 9 headerLayout, 1 the icon, 8 titleText. A slot holding another
        // view type fails its cast here.
        super(f, root, 0, (ImageView) bindings[11], (CustomFontButton) bindings[14], (ImageView) bindings[13], (RelativeLayout) bindings[9], (ImageView) bindings[1], (CustomFontTextView) bindings[8], (View) bindings[10], (CustomFontTextView) bindings[5], (CustomFontTextView) bindings[4], (RelativeLayout) bindings[3], (CustomFontTextView) bindings[2], (CustomFontAppCompatEditText) bindings[7], (CustomFontTextView) bindings[6], (RelativeLayout) bindings[12]);

        this.icon.setTag(null);
        this.titleText.setTag(null);
        ((FrameLayout) bindings[0]).setTag(null);
        this.hintLabel.setTag(null);
        this.regionText.setTag(null);
        this.valueLayout.setTag(null);
        this.label.setTag(null);
        this.inputText.setTag(null);
        this.amountText.setTag(null);

        // Stores this binding on the root view under R.id.dataBinding.
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Setting 0x2 makes the first executeBindings run a full bind even before setData, so
            // with no bill every view gets null or GONE values.
            this.dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public void setData(PaymentProduct obj) {
        this.bill = obj;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // Property id 2 is the same id that setVariable accepts for the bill.
        notifyPropertyChanged(2);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the flags under the lock means a setData that arrives during
        // binding sets fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // field bill
        PaymentProduct paymentProduct = this.bill;
        // Non-zero for a new bill (0x1) or a full rebind (0x2).
        long billChanged = dirtyFlags & 0x3L;
        String itemImageValueS;
        String itemAddInfoValue;
        String itemLabelValue;
        String itemNameValue;
        boolean isRegionSelected;
        boolean billInpFormatTypeLabel;
        int regionVisible;
        int typeVisible;

        if (billChanged != 0) {
            String itemCodeValue;
            int billInpFormatType;
            if (paymentProduct != null) {
                itemImageValueS = paymentProduct.image;
                itemAddInfoValue = paymentProduct.addInfo;
                itemCodeValue = paymentProduct.codeValue;
                billInpFormatType = paymentProduct.inputValue;
                itemLabelValue = paymentProduct.labelValue;
                itemNameValue = paymentProduct.name;
            } else {
                itemNameValue = null;
                itemImageValueS = null;
                itemAddInfoValue = null;
                itemLabelValue = null;
                itemCodeValue = null;
                // A null bill yields null texts and format type 0, which later hides valueLayout.
                billInpFormatType = 0;
            }

            boolean showAddInfo;
            if (itemAddInfoValue != null) {
                // An empty addInfo counts like null, so titleText is hidden.
                showAddInfo = !itemAddInfoValue.isEmpty();
            } else {
                showAddInfo = false;
            }

            if (billChanged != 0) {
                if (showAddInfo) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }

            // Both flags compare codeValue with the same string resource, read through two
            // different views.
            if (itemCodeValue != null) {
                isRegionSelected = itemCodeValue.equals(regionText.getResources().getString(
                        R.string.fragment_component_ppob_bill_pd));
                billInpFormatTypeLabel = itemCodeValue.equals(
                        hintLabel.getResources().getString(R.string.fragment_component_ppob_bill_pd));
            } else {
                billInpFormatTypeLabel = false;
                isRegionSelected = false;
            }

            if ((dirtyFlags & 3) != 0) {
                if (isRegionSelected) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }

            // Bit 0x10, set when the code does not match, later decides whether labelInp is
            // formatted.
            if ((dirtyFlags & 3) != 0) {
                if (billInpFormatTypeLabel) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }

            // Only input type 2 shows valueLayout: inputValue 2 gives VISIBLE, while 0 or 1 gives
            // GONE.
            boolean isFormatTypeTwo = billInpFormatType == 2;

            if ((dirtyFlags & 3) != 0) {
                if (isFormatTypeTwo) {
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }
            }

            regionVisible = isFormatTypeTwo ? View.VISIBLE : View.GONE;
            typeVisible = showAddInfo ? View.VISIBLE : View.GONE;
        } else {
            // With no dirty bits these defaults are never written, because every view update below
            // is skipped.
            itemNameValue = null;
            billInpFormatTypeLabel = false;
            itemImageValueS = null;
            itemAddInfoValue = null;
            regionVisible = 0;
            itemLabelValue = null;
            typeVisible = 0;
            isRegionSelected = false;
        }

        long flags = dirtyFlags & 0x3L;
        // A matching code shows the region label resource in regionText; otherwise the product
        // name appears there.
        String regionName = flags != 0 ? isRegionSelected ? regionText.getResources().getString(R.string.fragment_component_ppob_bill_region_label) : itemNameValue : null;
        // Formats the input-label resource with the product name, only when bit 0x10 says the code
        // did not match.
        String labelInp = (dirtyFlags & 0x10L) != 0 ? hintLabel.getResources().getString(R.string.fragment_component_ppob_bill_inp_label, itemNameValue) : null;
        String regionValue = flags != 0 ? billInpFormatTypeLabel ? hintLabel.getResources().getString(R.string.fragment_component_ppob_bill_region_label) : labelInp : null;

        if (flags != 0) {
            ViewBindingAdapter.loadImage(this.icon, itemImageValueS);
            // A null addInfo leaves the old title text in place, but typeVisible has already
            // hidden the view.
            if (itemAddInfoValue != null) {
                this.titleText.setText(Html.fromHtml(itemAddInfoValue));
            }
            this.titleText.setVisibility(typeVisible);
            TextViewBindingAdapter.setText(hintLabel, regionValue);

            TextViewBindingAdapter.setText(regionText, regionName);
            this.valueLayout.setVisibility(regionVisible);
            TextViewBindingAdapter.setText(label, itemNameValue);
            // labelValue serves both as the input's hint and as the text of amountText.
            this.inputText.setHint(itemLabelValue);
            TextViewBindingAdapter.setText(amountText, itemLabelValue);
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Overwrites rather than ORs, since 0x2 alone already forces the full bind.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 2 is known; any other id returns false. A non-PaymentProduct value fails the
        // cast.
        if (2 == variableId) {
            setData((PaymentProduct) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so field changes never trigger a rebind.
        return false;
    }
}
