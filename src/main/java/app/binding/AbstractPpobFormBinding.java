/*
 * Base binding for a form with a code entry field, a submit button, icon and close images, a list
 * area and a bottom layout. CodeFormBinding fills these final fields from its inflated layout. It
 * defines no bound variable.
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

public abstract class AbstractPpobFormBinding extends ViewDataBinding {
	public final CustomFontButton submitButton;
	public final CustomFontAppCompatEditText codeEditText;
	public final ImageView iconImage;
	public final ImageView closeImage;
	public final RecyclerView listView;
	public final LinearLayout listLayout;
	public final LinearLayout bottomLayout;
	
	
	/**
	 * ImageViews are assigned in argument order, iconImage then closeImage, and LinearLayouts as
	 * listLayout then bottomLayout. A subclass must pass them from the matching binding slots.
	 */
	public AbstractPpobFormBinding(Object component, View root, int num
		, CustomFontButton button
		, CustomFontAppCompatEditText editText
		, CardView card
		, ImageView image
		, ImageView image1
		, CustomFontTextView textView
		, View view
		, RecyclerView recyclerView
		, LinearLayout linearLayout
		, LinearLayout linearLayout1
	) {
		super(component, root, num);
		this.submitButton = button;
		this.codeEditText = editText;
		this.iconImage = image;
		this.closeImage = image1;
		this.listView = recyclerView;
		this.listLayout = linearLayout;
		this.bottomLayout = linearLayout1;
	}
}
