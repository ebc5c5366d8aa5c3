/*
 * Base binding for a card that shows one PaymentProduct. It keeps the card and its title and value
 * text views as final fields and leaves setItem to the concrete binding, which turns the product
 * into text.
 */
package app.binding;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import app.billing.PaymentProduct;
import com.custom.widget.customfont.CustomFontTextView;

public abstract class AbstractDataPlanCardBinding extends ViewDataBinding {
	public final CardView cardView;
	public final CustomFontTextView titleText;
	public final CustomFontTextView valueText;
	/**
	 * Holds the product the subclass binds last. It is written by setItem and read when bindings
	 * run.
	 */
	public PaymentProduct item;
	public static final int NO_FLAGS = 0;
	
	public AbstractDataPlanCardBinding(Object component, View root, int num, CardView card, CustomFontTextView titleText, CustomFontTextView valueText) {
		super(component, root, num);
		this.cardView = card;
		this.titleText = titleText;
		this.valueText = valueText;
		
	}
	public abstract void setItem(PaymentProduct item);
}
