/*
 * Binds a PaymentProduct to a bill payment screen that shows a logo, customer and product details,
 * disclaimer texts and three amounts. The constructor gathers 41 views through mapBindings, passes
 * them in the base class's parameter order to PpobBillFullBinding, and schedules a first full
 * bind. setData keeps the product in bill and marks bit 0x1. executeBindings takes and clears the
 * flags under the lock and compares the product code with two string resources. From those results
 * it sets row5's visibility and value7's text, then writes every view.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.billing.PaymentProduct;
import app.runtime.ViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.welvevex.buataplikasiandroid.R;

public class PpobPaymentBinding extends PpobBillFullBinding {

    /**
     * Ids map to slots 12 to 40; slots 0 to 11 come from views found by their binding tags.
     */
    public static final SparseIntArray viewIndexes = new SparseIntArray();

    /**
     * Bit 0x1 marks a new product and bit 0x2 a full rebind; either one makes executeBindings
     * rewrite the views.
     */
    public long mDirtyFlags = -1L;

    static {
        viewIndexes.put(R.id.header_layout, 12);
        viewIndexes.put(R.id.content_layout, 13);
        viewIndexes.put(R.id.no_customer_layout, 14);
        viewIndexes.put(R.id.no_customer_label, 15);
        viewIndexes.put(R.id.region_label, 16);
        viewIndexes.put(R.id.name_customer_layout, 17);
        viewIndexes.put(R.id.name_customer_label, 18);
        viewIndexes.put(R.id.period_layout, 19);
        viewIndexes.put(R.id.period_label, 20);
        viewIndexes.put(R.id.period_value, 21);
        viewIndexes.put(R.id.bill_layout, 22);
        viewIndexes.put(R.id.bill_label, 23);
        viewIndexes.put(R.id.bill_value, 24);
        viewIndexes.put(R.id.fine_layout, 25);
        viewIndexes.put(R.id.fine_label, 26);
        viewIndexes.put(R.id.fine_value, 27);
        viewIndexes.put(R.id.additional_cost_layout, 28);
        viewIndexes.put(R.id.additional_cost_label, 29);
        viewIndexes.put(R.id.additional_cost, 30);
        viewIndexes.put(R.id.line, 31);
        viewIndexes.put(R.id.footer_layout, 32);
        viewIndexes.put(R.id.label_payment, 33);
        viewIndexes.put(R.id.total_payment_layout, 34);
        viewIndexes.put(R.id.total_payment_label, 35);
        viewIndexes.put(R.id.admin_fee_layout, 36);
        viewIndexes.put(R.id.admin_fee_label, 37);
        viewIndexes.put(R.id.total_bill_layout, 38);
        viewIndexes.put(R.id.total_bill_label, 39);
        viewIndexes.put(R.id.button_confirm_payment, 40);
    }

    public PpobPaymentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 41 slots cover indexes 0 to 40.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 41, null, viewIndexes));
    }

    /**
     * Each cast must match the view type at that slot in the layout, or construction fails with
     * ClassCastException. The order follows PpobBillFullBinding's constructor, so moving one line
     * shifts every later view.
     */
    private PpobPaymentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.custom.widget.customfont.CustomFontTextView) bindings[30]
                , (com.custom.widget.customfont.CustomFontTextView) bindings[29]
                , (android.widget.LinearLayout) bindings[28]
                , (com.custom.widget.customfont.CustomFontTextView) bindings[8]
                , (com.custom.widget.customfont.CustomFontTextView) bindings[37]
                , (android.widget.RelativeLayout) bindings[36]
                , (com.custom.widget.customfont.CustomFontTextView) bindings[23]
                , (android.widget.LinearLayout) bindings[22]
                , (com.custom.widget.customfont.CustomFontTextView) bindings[24]
                , (com.custom.widget.customfont.CustomFontButton) bindings[40]
                , (android.widget.RelativeLayout) bindings[13]
                , (com.custom.widget.customfont.CustomFontTextView) bindings[10]
                , (com.custom.widget.customfont.CustomFontTextView) bindings[11]
                , (com.custom.widget.customfont.CustomFontTextView) bindings[26]
                , (android.widget.LinearLayout) bindings[25]
                , (com.custom.widget.customfont.CustomFontTextView) bindings[27]
                , (android.widget.RelativeLayout) bindings[32]
                , (android.widget.RelativeLayout) bindings[12]
                , (android.widget.ImageView) bindings[1]
                , (com.custom.widget.customfont.CustomFontTextView) bindings[33]
                , (android.view.View) bindings[31]
                , (com.custom.widget.customfont.CustomFontTextView) bindings[6]
                , (com.custom.widget.customfont.CustomFontTextView) bindings[18]
                , (android.widget.LinearLayout) bindings[17]
                , (com.custom.widget.customfont.CustomFontTextView) bindings[3]
                , (com.custom.widget.customfont.CustomFontTextView) bindings[15]
                , (android.widget.LinearLayout) bindings[14]
                , (com.custom.widget.customfont.CustomFontTextView) bindings[20]
                , (android.widget.LinearLayout) bindings[19]
                , (com.custom.widget.customfont.CustomFontTextView) bindings[21]
                , (com.custom.widget.customfont.CustomFontTextView) bindings[2]
                , (com.custom.widget.customfont.CustomFontTextView) bindings[16]
                , (android.widget.LinearLayout) bindings[4]
                , (com.custom.widget.customfont.CustomFontTextView) bindings[5]
                , (com.custom.widget.customfont.CustomFontTextView) bindings[9]
                , (com.custom.widget.customfont.CustomFontTextView) bindings[39]
                , (android.widget.RelativeLayout) bindings[38]
                , (com.custom.widget.customfont.CustomFontTextView) bindings[7]
                , (com.custom.widget.customfont.CustomFontTextView) bindings[35]
                , (android.widget.RelativeLayout) bindings[34]
        );
        // Clears the binding tags of the views that executeBindings updates, plus the FrameLayout
        // root at slot 0, which is held only in a local.
        this.label1.setTag(null);
        this.label2.setTag(null);
        this.value3.setTag(null);
        this.icon.setTag(null);
        android.widget.FrameLayout iconLl = (android.widget.FrameLayout) bindings[0];
        iconLl.setTag(null);
        this.label3.setTag(null);
        this.value5.setTag(null);
        this.value7.setTag(null);
        this.row5.setTag(null);
        this.label4.setTag(null);
        this.value8.setTag(null);
        this.value9.setTag(null);

        // Lets the binding be looked up from the root view under R.id.dataBinding.
        root.setTag(R.id.dataBinding, this);

        // Starts from 0x2 instead of the all-ones initial value, so the first rebind writes all
        // views from whatever bill holds, possibly null.
        synchronized(this) {
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public void setData(PaymentProduct data) {
        // The product goes into the inherited bill field, which executeBindings reads.
        this.bill = data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Id 2 is the only variable id that setVariable accepts.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataPaymentLabel = null;
        java.lang.String dataCode = null;
        PaymentProduct data = bill;
        boolean dataCodeEqualsStringViewValue5 = false;
        boolean dataCodeTypeStringViewValue5 = false;
        java.lang.String dataNamaPelanggan = null;
        java.lang.String dataNamaLayanan = null;
        int dataCost = 0;
        java.lang.String dataLogo = null;
        java.lang.String dataNotes = null;
        java.lang.String dataHeaderNotes = null;
        java.lang.String dataNamaPelangganStringViewValue7 = null;
        int dataNumber = 0;
        int dataPrice = 0;
        int dataCodeTypeVISIBLEStringPDGone = 0;

        if ((dirtyFlags & 0x3L) != 0) {

                // When data is null every local stays null or 0, so all texts clear and all three
                // amounts get 0.
                if (data != null) {
                    dataPaymentLabel = data.labelValue;
                    dataPrice = data.price;
                    dataCost = data.serviceCharge;
                    dataNamaPelanggan = data.customerName;
                    dataLogo = data.logo;
                    dataHeaderNotes = data.disclaimerHeader;
                    dataNotes = data.disclaimerMessage;
                    dataNamaLayanan = data.productName;
                    dataCode = data.code;
                    dataNumber = data.totalPrice;
                }

                // A null code leaves both matches false, so row5 is GONE and value7 falls back to
                // nameValue.
                if (dataCode != null) {
                    // read data.code.equals(stringPD)
                    dataCodeEqualsStringViewValue5 = dataCode.equals(row5.getResources().getString(R.string.fragment_component_ppob_bill_pd));
                    // read data.code.equals(stringInp)
                    dataCodeTypeStringViewValue5 = dataCode.equals(value7.getResources().getString(R.string.fragment_component_ppob_bill_inp));
                }
            // The branch bits live only in the local copy. 0x4 (code is not the inp string) is
            // what later allows nameValue to be read.
            if((dirtyFlags & 0x3L) != 0) {
                // row5's visibility comes from the pd comparison alone. For example, a code equal
                // to the pd string sets 0x20 and shows row5, and any other code sets 0x10 and
                // hides it.
                if(dataCodeEqualsStringViewValue5) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                // Example: a code equal to the inp string sets 0x8, so nameValue is skipped and
                // value7 shows productName. Any other code sets 0x4 and lets nameValue be read.
                if(dataCodeTypeStringViewValue5) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }

                // read data.code.equals(stringPD) ? VISIBLE : Gone
                dataCodeTypeVISIBLEStringPDGone = ((dataCodeEqualsStringViewValue5) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }

        // nameValue is read only when the code does not equal the inp string. Otherwise it
        // stays null and is never shown.
        if ((dirtyFlags & 0x4L) != 0) {

                // Even with 0x4 set, a null product leaves nameValue null, so value7 is cleared.
                if (data != null) {
                    // read data.nameValue
                    dataNamaPelangganStringViewValue7 = data.nameValue;
                }
        }
        // Declared outside the 0x3 block, so it stays null when no rebind bit is set; the write
        // block below is skipped in that case.
        java.lang.String dataCodeTypeNamaPelangganSi = null;
        // If the code equals the inp string, value7 shows productName, so it repeats label4.
        // Otherwise it shows nameValue.
        if ((dirtyFlags & 0x3L) != 0) {

                // read data.code.equals(stringInp) ? data.productName : data.nameValue
                dataCodeTypeNamaPelangganSi = ((dataCodeTypeStringViewValue5) ? (dataNamaLayanan) : (dataNamaPelangganStringViewValue7));
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // label1 gets serviceCharge and label3 gets labelValue. The label and value names of
            // the fields do not say which product field each view shows.
            ViewBindingAdapter.setAmount(this.label1, dataCost);
            // label2 and value3 carry the disclaimer header and message.
            TextViewBindingAdapter.setText(this.label2, dataHeaderNotes);
            TextViewBindingAdapter.setText(this.value3, dataNotes);
            ViewBindingAdapter.loadImage(this.icon, dataLogo);
            TextViewBindingAdapter.setText(this.label3, dataPaymentLabel);
            TextViewBindingAdapter.setText(this.value5, dataNamaPelanggan);
            TextViewBindingAdapter.setText(this.value7, dataCodeTypeNamaPelangganSi);
            // row5 is the only view whose visibility executeBindings changes.
            this.row5.setVisibility(dataCodeTypeVISIBLEStringPDGone);
            TextViewBindingAdapter.setText(this.label4, dataNamaLayanan);
            // value8 shows price. No total is computed here; each amount comes straight from its
            // own product field.
            ViewBindingAdapter.setAmount(this.value8, dataPrice);
            // value9 shows data.totalPrice, held in the local named dataNumber.
            ViewBindingAdapter.setAmount(this.value9, dataNumber);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work while any bit of mDirtyFlags is set. executeBindings resets the
        // flags to 0 on entry.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        // Setting 0x2 replaces a pending 0x1, and it still forces a full rebind from the current
        // bill.
        synchronized(this) {
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // A null variable is cast and stored, which clears the views on the next rebind. Any type
        // other than PaymentProduct throws ClassCastException.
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
