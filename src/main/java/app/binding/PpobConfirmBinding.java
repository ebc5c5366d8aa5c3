/*
 * Binds one PaymentProduct to a payment confirmation layout. The constructor collects the views
 * through mapBindings, hands them to AbstractPpobConfirmBinding and schedules a first full bind.
 * setData stores the product and sets dirty bit 0x1, and invalidateAll sets bit 0x2.
 * executeBindings takes and clears the flags under the object lock, then writes names, disclaimer
 * texts, amounts, logos and three visibilities when either bit is set. hasPendingBindings reports
 * whether any flag is still waiting.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.billing.PaymentProduct;
import app.runtime.ViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.welvevex.buataplikasiandroid.R;

public class PpobConfirmBinding extends AbstractPpobConfirmBinding {

    /**
     * Maps layout ids to slots 11 to 17 of the binding array. Slots 0 to 10 are filled by
     * mapBindings from views found by their binding tags.
     */
    public static final SparseIntArray viewIndexes = new SparseIntArray();

    /**
     * Bit 0x1 means the product changed and bit 0x2 means rebind everything; executeBindings acts
     * when either is set. All reads and writes happen under synchronized(this).
     */
    public long mDirtyFlags = -1L;

    static {
        viewIndexes.put(com.welvevex.buataplikasiandroid.R.id.title, 11);
        viewIndexes.put(R.id.num_title, 12);
        viewIndexes.put(R.id.product_name_title, 13);
        viewIndexes.put(R.id.product_name, 14);
        viewIndexes.put(R.id.nominal_title, 15);
        viewIndexes.put(R.id.disclaimer_layout, 16);
        viewIndexes.put(R.id.button_confirm_payment, 17);
    }

    public PpobConfirmBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 18 is the size of the binding array, one more than the highest slot used, 17.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, null, viewIndexes));
    }

    /**
     * Each cast assumes the layout puts that view type at that slot, otherwise construction fails
     * with ClassCastException. bindings[11], the view with id title, becomes productNameLabel.
     * bindings[14], id product_name, becomes nameProduct rather than productName.
     */
    private PpobConfirmBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.custom.widget.customfont.CustomFontButton) bindings[17]
                , (com.custom.widget.customfont.CustomFontTextView) bindings[9]
                , (android.widget.LinearLayout) bindings[16]
                , (com.custom.widget.customfont.CustomFontTextView) bindings[10]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.ImageView) bindings[4]
                , (com.custom.widget.customfont.CustomFontTextView) bindings[5]
                , (com.custom.widget.customfont.CustomFontTextView) bindings[15]
                , (com.custom.widget.customfont.CustomFontTextView) bindings[3]
                , (android.widget.LinearLayout) bindings[2]
                , (com.custom.widget.customfont.CustomFontTextView) bindings[12]
                , (com.custom.widget.customfont.CustomFontTextView) bindings[14]
                , (com.custom.widget.customfont.CustomFontTextView) bindings[13]
                , (com.custom.widget.customfont.CustomFontTextView) bindings[7]
                , (android.widget.RelativeLayout) bindings[6]
                , (com.custom.widget.customfont.CustomFontTextView) bindings[11]
                , (com.custom.widget.customfont.CustomFontTextView) bindings[8]
        );
        // Clears the binding tags on the views that executeBindings writes, including the root
        // layout at slot 0. Views taken only by id are left as they are.
        this.totalNominalLabel.setTag(null);
        this.productName.setTag(null);
        this.iconFirst.setTag(null);
        this.iconSecond.setTag(null);
        android.widget.RelativeLayout errorBannerRl1 = (android.widget.RelativeLayout) bindings[0];
        errorBannerRl1.setTag(null);
        this.nominalValue.setTag(null);
        this.nominalLabel.setTag(null);
        this.dataLayout.setTag(null);
        this.dataValue.setTag(null);
        this.confirmLayout.setTag(null);
        this.totalNominalValue.setTag(null);

        // Stores this binding on the root under R.id.dataBinding, so it can be found again from
        // the view.
        root.setTag(R.id.dataBinding, this);

        // Replaces the all-ones start value with 0x2, so the first executeBindings writes every
        // view even before any product is set.
        synchronized(this) {
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public void setData(PaymentProduct data) {
        this.data = data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Uses the same id 2 that setVariable accepts for the product.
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
        java.lang.String dataTitle = null;
        int dataIndexOf = 0;
        int dataCost = 0;
        java.lang.String dataLogo = null;
        PaymentProduct data = this.data;
        java.lang.String dataSubType = null;
        java.lang.String dataHeaderNotes = null;
        java.lang.String dataNotes = null;
        int dataPrice = 0;
        boolean dataSubTypeEqualsStringViewValue7 = false;
        int dataSubTypeTypeVISIBLEGone = 0;
        int dataSubTypeTypeGoneVISIBLE = 0;
        int dataPriceZeroGoneVISIBLE = 0;
        boolean dataSubTypeEqualsStringViewValue2 = false;

        // The local names differ from the fields: dataIndexOf holds nominal, dataCost holds
        // serviceCharge, dataSubType holds code.
        if ((dirtyFlags & 0x3L) != 0) {

                // With a null product every local keeps its default: texts become null, amounts 0
                // and code null.
                if (data != null) {
                    dataTitle = data.name;
                    dataIndexOf = data.nominal;
                    dataSubType = data.code;
                    dataCost = data.serviceCharge;
                    dataPrice = data.price;
                    dataLogo = data.logo;
                    dataHeaderNotes = data.disclaimerHeader;
                    dataNotes = data.disclaimerMessage;
                }

                // Both checks compare code with the same flag_true string. For example, a code
                // equal to that string shows iconFirst and hides dataLayout, while any other code,
                // or a null one, hides iconFirst and shows dataLayout.
                if (dataSubType != null) {
                    dataSubTypeEqualsStringViewValue7 = dataSubType.equals(iconFirst.getResources().getString(R.string.flag_true));
                    dataSubTypeEqualsStringViewValue2 = dataSubType.equals(dataLayout.getResources().getString(R.string.flag_true));
                }
            // The bits 0x4 to 0x80 go only into the local copy, after mDirtyFlags was cleared, so
            // they never count as pending work.
            if((dirtyFlags & 0x3L) != 0) {
                if(dataSubTypeEqualsStringViewValue7) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(dataSubTypeEqualsStringViewValue2) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                // A serviceCharge of 0 hides confirmLayout, and any nonzero serviceCharge,
                // including a negative one, shows it.
                if(dataCost != 0) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }

                // read data.code.equals(flag_true) ? VISIBLE : Gone
                dataSubTypeTypeVISIBLEGone = ((dataSubTypeEqualsStringViewValue7) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read data.code.equals(flag_true) ? Gone : VISIBLE
                dataSubTypeTypeGoneVISIBLE = ((dataSubTypeEqualsStringViewValue2) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read data.serviceCharge == 0 ? Gone : VISIBLE
                dataPriceZeroGoneVISIBLE = ((dataCost == 0) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // totalNominalLabel and productName carry the disclaimer header and message, and
            // nominalLabel carries the product name, whatever their ids suggest.
            TextViewBindingAdapter.setText(this.totalNominalLabel, dataHeaderNotes);
            TextViewBindingAdapter.setText(this.productName, dataNotes);
            // iconFirst and iconSecond both receive the same logo; only iconFirst's visibility
            // depends on the code.
            ViewBindingAdapter.loadImage(this.iconFirst, dataLogo);
            this.iconFirst.setVisibility(dataSubTypeTypeVISIBLEGone);
            ViewBindingAdapter.loadImage(this.iconSecond, dataLogo);
            ViewBindingAdapter.setAmount(this.nominalValue, dataIndexOf);
            TextViewBindingAdapter.setText(this.nominalLabel, dataTitle);
            this.dataLayout.setVisibility(dataSubTypeTypeGoneVISIBLE);
            // dataValue shows serviceCharge and totalNominalValue shows the price. The price is not
            // derived from nominal plus fee here.
            ViewBindingAdapter.setAmount(this.dataValue, dataCost);
            this.confirmLayout.setVisibility(dataPriceZeroGoneVISIBLE);
            ViewBindingAdapter.setAmount(this.totalNominalValue, dataPrice);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any dirty bit is still set. executeBindings sets the flags to 0 when it takes
        // them.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Overwrites rather than ORs, which drops a pending 0x1. The next executeBindings
            // still reads the current data, because 0x2 alone passes the 0x3 check.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 2 is accepted. The value is cast to PaymentProduct, so another type
        // throws ClassCastException, while null passes through and clears the views.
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
