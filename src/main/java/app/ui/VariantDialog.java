/*
 * Bottom-anchored dialog for entering a variant's name and price, plus a quantity when variantType
 * is 1. The caller must set layoutRes, variantMode and variantType before the dialog is shown,
 * because onCreateView inflates layoutRes and reads both flags. The save button is handled by
 * CreateVariantClickListener, which is given this dialog. A request stored in pendingRequest is
 * cancelled in onStop. onResume makes the window full width.
 */
package app.ui;

import com.android.volley.toolbox.StringRequest;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.widget.customfont.CustomFontEditText;

import app.mylist3.MyListServiceFragment;
import app.session.AppPrefs;
import app.util2.ViewStyler;

public class VariantDialog extends DialogFragment {
    public static final String TAG = VariantDialog.class.getSimpleName();

    /**
     * Lets the title texts be set only on the first onCreateView. Later view recreations keep the
     * text defined in the layout.
     */
    public boolean firstLoad = true;
    public StringRequest pendingRequest;
    public VariantViews variantViews;
    public AppPrefs progressHelper;

    /**
     * A value of 1 selects the service title and availability label. Any other value selects the
     * product title and leaves the quantity label as defined in the layout.
     */
    public int variantMode;
    public String variantName;
    /**
     * A value of 1 shows the quantity row; any other value hides it.
     */
    public int variantType;
    public MyListServiceFragment variantData;
    /**
     * Inflated as the dialog's view. It must contain the ids that VariantViews looks up, or the
     * calls on title, quantityLayout or saveButton throw a NullPointerException.
     */
    public int layoutRes;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(layoutRes, container, false);
        view.setTag(variantViews = new VariantViews(view));
        // Pins the window to the bottom with a transparent background. A touch outside the dialog
        // cancels it.
        getDialog().getWindow().setGravity(Gravity.BOTTOM);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().setCanceledOnTouchOutside(true);
        progressHelper = new AppPrefs(getActivity());

        if (variantType == 1) {
            variantViews.quantityLayout.setVisibility(View.VISIBLE);
        } else {
            variantViews.quantityLayout.setVisibility(View.GONE);
        }

        variantViews.saveButton.setText(getString(R.string.my_list_service_variant_button_save));
        variantViews.saveButton.setOnClickListener(new CreateVariantClickListener(this));
        ViewStyler.applyDefaultStyle(getContext(), variantViews.saveButton, 10);

        if (firstLoad) {
            // Cleared before the texts are set, so any second onCreateView skips this block.
            firstLoad = false;

            if (variantMode == 1) {
                variantViews.title.setText(getString(R.string.my_list_service_variant_create_title));
                variantViews.quantityLabel.setText(getString(R.string.my_list_product_variant_availability_button_description));
            } else {
                variantViews.title.setText(getString(R.string.my_list_product_variant_create_title));
            }
        }

        return view;
    }

    @Override
    public void onResume() {
        final Dialog dialog = getDialog();
        if ((dialog != null) && (dialog.getWindow() != null)) {
            // Set before super.onResume, replacing the default dialog width so the dialog spans
            // the screen and its height follows the content.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        super.onResume();
    }

    @Override
    public void onStop() {
        // Cancelled before super.onStop, so Volley does not deliver the response to a stopped
        // dialog.
        if (pendingRequest != null) {
            pendingRequest.cancel();
        }
        super.onStop();
    }

    /**
     * Looks up the dialog's views once. The same holder is also stored as the root view's tag.
     */
    public static class VariantViews {
        public final TextView title, quantityLabel;
        public final CustomFontEditText variantName, variantPrice, quantity;
        public final Button saveButton;
        public final LinearLayout quantityLayout;

        public VariantViews(View view) {
            title = view.findViewById(R.id.title);
            variantName = view.findViewById(R.id.variant_name);
            variantPrice = view.findViewById(R.id.variant_price);
            quantityLayout = view.findViewById(R.id.variant_quantity_layout);
            quantityLabel = view.findViewById(R.id.variant_quantity_label);
            quantity = view.findViewById(R.id.variant_quantity);
            saveButton = view.findViewById(R.id.variant_button_save);
        }
    }
}
