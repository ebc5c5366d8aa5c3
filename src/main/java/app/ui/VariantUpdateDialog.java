/*
 * A bottom-anchored dialog for editing a service or product variant. layoutRes, mode,
 * showQuantity, showDelete and the variant's name, price and quantity must be set before the view
 * is created. onCreateView inflates the layout, shows or hides the quantity section and delete
 * button, wires save and delete listeners that receive this dialog, and fills the fields once.
 * onResume stretches the window to full width, and onStop cancels any pending request.
 */
package app.ui;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.android.volley.toolbox.StringRequest;

import app.mylist3.MyListServiceFragment;
import app.session.AppPrefs;
import app.util2.ViewStyler;

import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.widget.customfont.CustomFontEditText;

public class VariantUpdateDialog extends DialogFragment {

    /**
     * Cancelled in onStop whenever it is non-null.
     */
    public StringRequest pendingRequest;
    public VariantViews views;

    /**
     * The layout to inflate; it must contain every id VariantViews looks up, or those fields are
     * null and the setup below throws.
     */
    public int layoutRes;
    /**
     * 1 selects the service title and quantity label; any other value uses the product title.
     */
    public int mode;
    public String title;
    public String subtitle;
    /**
     * Cleared after the first fill, so a later onCreateView on the same instance does not put the
     * initial values back into the inputs.
     */
    public boolean firstLoad = true;

    public MyListServiceFragment request;
    /**
     * For both showQuantity and showDelete, only 1 shows the matching view and any other value
     * hides it.
     */
    public int showQuantity;
    public int showDelete;

    public AppPrefs session;

    public String variantName;
    public int variantPrice;
    public int variantQuantity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(layoutRes, container, false);
        view.setTag(this.views = new VariantViews(view));

        // getDialog() is non-null here only when the fragment is shown as a dialog; embedded as a
        // plain fragment, this throws.
        getDialog().getWindow().setGravity(Gravity.BOTTOM);
        // A transparent window background leaves the inflated layout as the only visible
        // background.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().setCanceledOnTouchOutside(true);

        session = new AppPrefs(getActivity());

        if (showQuantity == 1) {
            this.views.quantityLayout.setVisibility(View.VISIBLE);
        } else {
            this.views.quantityLayout.setVisibility(View.GONE);
        }

        // The save button always reads as "update", whatever text the layout gives it.
        this.views.saveButton.setText(getString(R.string.my_list_service_variant_button_update));
        if (showDelete == 1) {
            this.views.deleteButton.setVisibility(View.VISIBLE);
        } else {
            this.views.deleteButton.setVisibility(View.GONE);
        }

        this.views.saveButton.setOnClickListener(new ProductVariantUpdateListener(this));
        this.views.deleteButton.setOnClickListener(new ProductVariantConfirmClickListener(this));
        ViewStyler.applyDefaultStyle(getContext(), this.views.saveButton, 10);

        if (firstLoad) {
            firstLoad = false;
            if (mode == 1) {
                this.views.title.setText(getString(R.string.my_list_service_variant_update_title));
                this.views.quantityLabel.setText(getString(R.string.my_list_product_variant_availability_button_description));
            } else {
                this.views.title.setText(getString(R.string.my_list_product_variant_update_title));
            }

            // String.valueOf turns a null name into the text "null".
            this.views.variantName.setText(String.valueOf(variantName));
            // Price and quantity are ints, so a value of 0 shows as "0" rather than an empty
            // field.
            this.views.variantPrice.setText(String.valueOf(variantPrice));
            this.views.quantity.setText(String.valueOf(variantQuantity));
        }

        return view;
    }

    @Override
    public void onResume() {
        // Setting the window size once it exists replaces the default dialog width with full width
        // and content height.
        if (getDialog() != null
                && getDialog().getWindow() != null) {
            getDialog().getWindow()
                    .setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                            WindowManager.LayoutParams.WRAP_CONTENT);
        }
        super.onResume();
    }

    @Override
    public void onStop() {
        // Cancelling stops a late reply from reaching listeners after the dialog leaves the
        // screen.
        if (pendingRequest != null) {
            pendingRequest.cancel();
        }
        super.onStop();
    }

    /**
     * Holds the dialog's views, found once per created view and stored as its tag.
     */
    public static class VariantViews {

        public final Button deleteButton;
        public final Button saveButton;
        public final CustomFontEditText quantity;
        public final TextView quantityLabel;
        public final LinearLayout quantityLayout;
        public final CustomFontEditText variantPrice;
        public final CustomFontEditText variantName;
        public final TextView title;

        public VariantViews(View view) {
            this.title = view.findViewById(R.id.title);
            this.variantName = view.findViewById(R.id.variant_name);
            this.variantPrice = view.findViewById(R.id.variant_price);
            this.quantityLayout = view.findViewById(R.id.variant_quantity_layout);
            this.quantityLabel = view.findViewById(R.id.variant_quantity_label);
            this.quantity = view.findViewById(R.id.variant_quantity);
            this.saveButton = view.findViewById(R.id.variant_button_save);
            this.deleteButton = view.findViewById(R.id.variant_button_delete);
        }
    }

}
