/*
 * Abstract base for a payment input form. It holds the submit button, icons, two edit fields, a
 * card, a device list and a label, plus the PaymentProduct item that PaymentInputBindingImpl
 * binds. The constructor takes fourteen views and keeps nine; the header, body, user id card, user
 * id layout and line views are dropped.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.billing.PaymentProduct;

import com.custom.widget.customfont.CustomFontAppCompatEditText;
import com.custom.widget.customfont.CustomFontButton;
import com.custom.widget.customfont.CustomFontTextView;

public abstract class PaymentInputBinding extends ViewDataBinding {

    /**
     * Last product given to setItem; read once per pass by executeBindings, and null until set.
     */
    public PaymentProduct item;

    public final CustomFontButton submitButton;

    public final ImageView logoView;

    public final ImageView iconView;

    public final ImageView clearButton;

    public final CustomFontAppCompatEditText inputIdEdit;

    public final RecyclerView deviceListView;

    public final CustomFontTextView labelText;

    public final CustomFontAppCompatEditText inputUserIdEdit;

    /**
     * Shown or hidden according to the bound product's inputValue in the implementation.
     */
    public final CardView serverIdCard;

    public PaymentInputBinding(Object bindingComponent, View root, int localFieldCount, CustomFontButton submitButton,
                               LinearLayout bodyLayout, ImageView deleteServerIdButton, ImageView deleteUserIdButton,
                               RelativeLayout headerLayout, ImageView iconView, CustomFontAppCompatEditText inputIdEdit,
                               CardView inputUserIdCard, LinearLayout inputUserIdLayout, View line, RecyclerView deviceListView,
                               CustomFontTextView labelText, CustomFontAppCompatEditText serverIdEdit, CardView serverIdCard) {

        super(bindingComponent, root, localFieldCount);
        this.submitButton = submitButton;
        this.logoView = deleteServerIdButton;
        this.iconView = iconView;
        this.clearButton = deleteUserIdButton;
        this.inputIdEdit = inputIdEdit;
        this.deviceListView = deviceListView;
        this.labelText = labelText;
        this.inputUserIdEdit = serverIdEdit;
        this.serverIdCard = serverIdCard;
    }

    /**
     * Implementations store the item, flag it dirty and schedule a rebind.
     */
    public abstract void setItem(PaymentProduct item);

}
