/*
 * Declares the views of a bill-detail layout and the PaymentProduct it shows, leaving setData to a
 * subclass that fills the views. The constructor passes the binding component, root and local
 * field count to ViewDataBinding and stores the views the subclass supplies.
 * PpobBillDetailImplBinding takes those views from its mapped bindings array.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.custom.widget.customfont.CustomFontAppCompatEditText;
import com.custom.widget.customfont.CustomFontButton;
import com.custom.widget.customfont.CustomFontTextView;
import app.billing.PaymentProduct;

/**
 * Binding class for the detail of a product.
 */
public abstract class PpobBillDetailBinding extends ViewDataBinding {

    /**
     * Set by the subclass's setData and read again on each executeBindings pass.
     */
    public PaymentProduct bill;

    public final CustomFontButton submitButton;

    public final ImageView deleteIcon;

    /**
     * The constant view for displaying the icon
     */
    public final ImageView icon;

    public final CustomFontTextView titleText;

    public final CustomFontTextView hintLabel;

    public final CustomFontTextView regionText;

    public final RelativeLayout valueLayout;

    /**
     * The constant view for display labels
     */
    public final CustomFontTextView label;

    /**
     * the constant view displays the EditText whose hint is the labelValue
     */
    public final CustomFontAppCompatEditText inputText;

    public final CustomFontTextView amountText;

    /**
     * Views arrive by position, so a subclass must pass them in this exact order. Several
     * parameters land in fields with other names: deleteBill in deleteIcon, hint in hintLabel,
     * hintValue in regionText and inputTextValue in amountText.
     */
    public PpobBillDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView arrowDown, CustomFontButton submitButton,
            ImageView deleteBill, RelativeLayout headerLayout,
            ImageView icon, CustomFontTextView titleText, View line,
            CustomFontTextView hint, CustomFontTextView hintValue,
            RelativeLayout valueLayout, CustomFontTextView label,
            CustomFontAppCompatEditText inputText, CustomFontTextView inputTextValue,
            RelativeLayout relativeLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.submitButton = submitButton;
        this.deleteIcon = deleteBill;
        this.icon = icon;
        this.titleText = titleText;
        this.hintLabel = hint;
        this.regionText = hintValue;
        this.valueLayout = valueLayout;
        this.label = label;
        this.inputText = inputText;
        this.amountText = inputTextValue;
    }

    /**
     * An implementation stores the product and schedules a rebind instead of writing to the views
     * at once.
     */
    public abstract void setData(PaymentProduct obj);

}
