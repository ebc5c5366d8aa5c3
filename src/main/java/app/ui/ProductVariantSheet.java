/*
 * Bottom sheet that shows one product's image, its variant list and optional buy and cart buttons.
 * The caller passes the product, listeners and visibility flags through bind before showing;
 * onAttach keeps the context for Glide, onCreate closes the sheet when no product was bound, and
 * onCreateView builds the whole view from the bound fields. The close icon dismisses the sheet
 * through CloseSheetOnClick.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.welvevex.buataplikasiandroid.R;

import java.util.Locale;

import app.model.ShopItem;
import app.order.adapter.VariantAdapter;
import app.util.StringUtils;
import app.util2.AppUtils;

public class ProductVariantSheet extends BottomSheetDialogFragment {

    @Nullable
    @SuppressWarnings("NotNullFieldNotInitialized")
    public ShopItem product;
    @Nullable
    @SuppressWarnings("NotNullFieldNotInitialized")
    public View.OnClickListener buyListener;
    @Nullable
    @SuppressWarnings("NotNullFieldNotInitialized")
    public View.OnClickListener cartListener;

    public ViewHolder views;

    /**
     * For both flags, 1 shows the matching button and any other value hides it.
     */
    public int cartButtonVisible;
    public int buyButtonVisible;

    /**
     * Kept from onAttach and used by Glide in onCreateView.
     */
    public Context context;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * When the system recreates the sheet, bind is not called again and product is null, so the
     * sheet closes before its view is created.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (product == null) {
            dismiss();
        }
    }

    @Nullable
    @Override
    @SuppressWarnings("NullableProblems")
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_product_variant, container, false);
        rootView.setTag(views = new ViewHolder(rootView));
        // The builder from buildUrl is extended with the first image name, so the product needs at
        // least one image URL.
        String imageUrl = StringUtils.buildUrl(views.productName, product.title, "https://www.appmaker.example/api/listimage/")
                    .append(product.imageUrls[0]).toString();
        // Loads into the product icon with the app's placeholder options.
        Glide.with(this.context)
                    .load(imageUrl)
                    .apply(AppUtils.createPlaceholderOptions())
                    .into(views.productIcon);
        views.closeButton.setOnClickListener(new CloseSheetOnClick(this));
        // The adapter gets the whole product and builds its rows from it.
        VariantAdapter adapter = new VariantAdapter(this.getContext(), this.product);
        // 1 is RecyclerView.VERTICAL, and false keeps the list in normal order.
        views.variantList.setLayoutManager(new LinearLayoutManager(getContext(), 1, false));
        // Set divider
        Context vc = views.variantList.getContext();
        // 1 is DividerItemDecoration.VERTICAL, which draws a line between rows.
        DividerItemDecoration didecoration = new DividerItemDecoration(vc, 1);
        views.variantList.addItemDecoration(didecoration);
        views.variantList.setAdapter(adapter);

        // The count label shows only for a non-empty list, e.g. three variants fill the format
        // with 3; a null or empty list hides it.
        if (product.productVariants != null && product.productVariants.size() > 0) {
            views.variantCountText.setVisibility(View.VISIBLE);
            views.variantCountText.setText(String.format(
                        Locale.getDefault(),
                        getString(R.string.item_view_product_variant_label),
                        this.product.productVariants.size()));
        } else {
            views.variantCountText.setVisibility(View.GONE);
        }
        // Without textBuy the buy button keeps its layout text.
        if (product.textBuy != null) {
            views.buyButton.setText(product.textBuy);
        }
        // Listeners are set even when null, which leaves that button with no click handler.
        views.buyButton.setOnClickListener(this.buyListener);
        views.cartButton.setOnClickListener(this.cartListener);
        if (buyButtonVisible == 1) {
            views.buyButton.setVisibility(View.VISIBLE);
        } else {
            views.buyButton.setVisibility(View.GONE);
        }
        if (cartButtonVisible == 1) {
            views.cartButton.setVisibility(View.VISIBLE);
        } else {
            views.cartButton.setVisibility(View.GONE);
        }
        return rootView;
    }

    /**
     * Stores plain fields only and writes nothing to the fragment's arguments, so it must run
     * before the sheet is shown.
     */
    public void bind(ShopItem product, View.OnClickListener buyListener,
                        View.OnClickListener cartListener, int cartButtonVisible,
                        int buyButtonVisible) {
        this.product = product;
        this.buyListener = buyListener;
        this.cartListener = cartListener;
        this.cartButtonVisible = cartButtonVisible;
        this.buyButtonVisible = buyButtonVisible;
    }

    /**
     * Looks up the sheet's views by id once; variantCountText maps to title_num.
     */
    public static class ViewHolder {
        public final RecyclerView variantList;
        public final Button buyButton;
        public final Button cartButton;
        public final ImageView productIcon;
        public final TextView productName;
        public final TextView variantCountText;
        public final ImageView closeButton;

        public ViewHolder(View view) {
            variantList = (RecyclerView) view.findViewById(R.id.variant_list);
            buyButton = (Button) view.findViewById(R.id.buy_button);
            cartButton = (Button) view.findViewById(R.id.cart_button);
            productIcon = (ImageView) view.findViewById(R.id.product_icon);
            productName = (TextView) view.findViewById(R.id.product_name);
            variantCountText = (TextView) view.findViewById(R.id.title_num);
            closeButton = (ImageView) view.findViewById(R.id.close_dialog);
        }
    }
}
