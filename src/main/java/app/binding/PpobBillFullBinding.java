/*
 * Declares the views of a full bill layout and the PaymentProduct shown in it, with setData left
 * to a subclass. The constructor receives forty views by position, passes the binding component,
 * root and local field count to ViewDataBinding, and stores twenty-one of them in public final
 * fields. A subclass must supply the views in exactly this parameter order.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.custom.widget.customfont.CustomFontButton;
import com.custom.widget.customfont.CustomFontTextView;
import app.billing.PaymentProduct;

public abstract class PpobBillFullBinding extends ViewDataBinding {

    public final CustomFontTextView titleText;

    /**
     * infoRow, infoRow2, row3, row4 and row5 are LinearLayout rows; label and value fields are
     * text views, presumably inside those rows.
     */
    public final LinearLayout infoRow;

    public final CustomFontTextView label1;

    public final CustomFontTextView value1;

    public final LinearLayout infoRow2;

    public final CustomFontTextView value2;

    public final CustomFontButton submitButton;

    public final CustomFontTextView label2;

    public final CustomFontTextView value3;

    public final LinearLayout row3;

    public final CustomFontTextView value4;

    public final ImageView icon;

    public final CustomFontTextView label3;

    public final CustomFontTextView value5;

    public final LinearLayout row4;

    public final CustomFontTextView value6;

    public final CustomFontTextView value7;

    public final LinearLayout row5;

    public final CustomFontTextView label4;

    public final CustomFontTextView value8;

    public final CustomFontTextView value9;

    /**
     * Holds the product given to setData, for the subclass's bind pass.
     */
    public PaymentProduct bill;


    /**
     * Parameter types, not names, show what each position holds: labelText and valueText1 are
     * RelativeLayouts, valueText2 is a LinearLayout and titleText3 is a plain View. Swapping two
     * arguments of the same type compiles but binds the wrong view.
     */
    public PpobBillFullBinding(Object bindingComponent, View rootView, int localFieldCount,
            CustomFontTextView titleText, CustomFontTextView arrowIcon, LinearLayout infoRow,
            CustomFontTextView label1, CustomFontTextView closeIcon, RelativeLayout headerLayout2,
            CustomFontTextView value1, LinearLayout infoRow2, CustomFontTextView value2,
            CustomFontButton submitButton, RelativeLayout headerLayout3, CustomFontTextView label2,
            CustomFontTextView value3, CustomFontTextView labelText2, LinearLayout row3,
            CustomFontTextView value4, RelativeLayout labelText, RelativeLayout valueText1,
            ImageView icon, CustomFontTextView titleHeader2, View titleText3,
            CustomFontTextView label3, CustomFontTextView labelText4, LinearLayout valueText2,
            CustomFontTextView value5, CustomFontTextView priceText, LinearLayout priceRow,
            CustomFontTextView itemText, LinearLayout row4, CustomFontTextView value6,
            CustomFontTextView value7, CustomFontTextView valueText3, LinearLayout row5,
            CustomFontTextView label4, CustomFontTextView value8, CustomFontTextView labelText7,
            RelativeLayout titleHeader3, CustomFontTextView value9, CustomFontTextView valueText4,
            RelativeLayout paymentText2) {
        super(bindingComponent, rootView, localFieldCount);
        this.titleText = titleText;
        this.infoRow = infoRow;
        this.label1 = label1;
        this.value1 = value1;
        this.infoRow2 = infoRow2;
        this.value2 = value2;
        this.submitButton = submitButton;
        this.label2 = label2;
        this.value3 = value3;
        this.row3 = row3;
        this.value4 = value4;
        this.icon = icon;
        this.label3 = label3;
        this.value5 = value5;
        this.row4 = row4;
        this.value6 = value6;
        this.value7 = value7;
        this.row5 = row5;
        this.label4 = label4;
        this.value8 = value8;
        this.value9 = value9;
    }

    /**
     * Implementations store the product and schedule the views' update.
     */
    public abstract void setData(PaymentProduct item);}
