/*
 * Base binding for a form with a code entry field, a submit button, icon and close images, a list
 * and a bottom area. It exposes these views as final fields for the concrete binding built from
 * the inflated layout. It declares no bound variable and no abstract setter.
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

public abstract class AbstractDataPlanFormBinding extends ViewDataBinding {
	public final CustomFontButton submitButton;
	public final CustomFontAppCompatEditText codeEditText;
	public final ImageView iconImage;
	public final ImageView closeImage;
	public final RecyclerView listView;
	public final LinearLayout listLayout;
	public final LinearLayout bottomLayout;
	
	
	/**
	 * The subclass passes the views in its own bindings-array order. The two ImageViews go to
	 * iconImage then closeImage, and the two LinearLayouts to listLayout then bottomLayout, so
	 * swapping arguments swaps the fields.
	 */
	public AbstractDataPlanFormBinding(Object component, View root, int num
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
