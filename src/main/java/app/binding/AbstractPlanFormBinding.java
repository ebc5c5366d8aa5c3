/*
 * Base binding for a plan form with a code field, a submit button, an icon, a text label, a list
 * with its layout and a footer text. It exposes these views as final fields for a concrete binding
 * to fill from the inflated layout. It has no bound variable.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.custom.widget.customfont.CustomFontAppCompatEditText;
import com.custom.widget.customfont.CustomFontButton;
import com.custom.widget.customfont.CustomFontTextView;

public abstract class AbstractPlanFormBinding extends ViewDataBinding {
	public final CustomFontButton submitButton;
	public final CustomFontAppCompatEditText codeEditText;
	public final ImageView iconImage;
	public final CustomFontTextView textView;
	public final RecyclerView listView;
	public final LinearLayout listLayout;
	public final CustomFontTextView footerText;
	
	
	/**
	 * The parameter names do not match the fields. The first CustomFontTextView, named view,
	 * becomes textView, and the last, named textView, becomes footerText. Keep that order when
	 * building subclasses.
	 */
	public AbstractPlanFormBinding(Object component, View root, int num
		, CustomFontButton button
		, CustomFontAppCompatEditText editText
		, CardView card
		, ImageView image
		, CustomFontTextView view
		, View view1
		, RecyclerView recyclerView
		, LinearLayout linearLayout
		, CustomFontTextView textView
	) {
		super(component, root, num);
		this.submitButton = button;
		this.codeEditText = editText;
		this.iconImage = image;
		this.textView = view;
		this.listView = recyclerView;
		this.listLayout = linearLayout;
		this.footerText = textView;
	}
}
