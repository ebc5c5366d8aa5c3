/*
 * Adds the images the user picked to the owning fragment's product list and redraws the list. Only
 * a result code of -1 (RESULT_OK) is handled. A multi-pick ClipData takes priority over a single
 * data URI. Every new product starts with an empty name, zero price and the picked URI as a
 * string.
 */
package app.product.ui;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.welvevex.buataplikasiandroid.R;

import app.product.model.ProductImage;

// Lambda implementation for ActivityResultCallback
public final class ImagePickResultCallback implements androidx.activity.result.ActivityResultCallback<androidx.activity.result.ActivityResult> {
    public final MultipleProductFragment owner;

    @Override
    public final void onActivityResult(androidx.activity.result.ActivityResult obj) {
        MultipleProductFragment fragment = this.owner;
        androidx.activity.result.ActivityResult result = (androidx.activity.result.ActivityResult) obj;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intent data = result.getData();
        if (result.getResultCode() == -1) {
            Uri noUri = null;
            if ((data != null ? data.getClipData() : null) != null) {
                ClipData clipItems = data.getClipData();
                kotlin.jvm.internal.Intrinsics.checkNotNull(clipItems);
                int clipCount = clipItems.getItemCount();
                int maxProductImages = 20;
                // Picking more than 20 only shows a warning; the loop below still adds as many as
                // fit.
                if (clipCount > maxProductImages) {
                    Toast.makeText(fragment.getContext(), R.string.fragment_multiple_product_max_warning, Toast.LENGTH_SHORT).show();
                }
                // The cap is 20 products in total: with 15 already present and 8 picked, 5 remain,
                // and min(5, 8) adds 5. With 20 present, none are added, but the list is still
                // redrawn.
                int currentCount = fragment.products.size();
                if (currentCount < 20) {
                    maxProductImages = 20 - currentCount;
                } else {
                    maxProductImages = 0;
                }
                int index = 0;
                for (int limit = Math.min(maxProductImages, clipCount); index < limit; ) {
                    ProductImage productImage = new ProductImage();
                    productImage.name = "";
                    productImage.price = 0;
                    ClipData currentItems = data.getClipData();
                    kotlin.jvm.internal.Intrinsics.checkNotNull(currentItems);
                    productImage.imageUri = currentItems.getItemAt(index).getUri().toString();
                    fragment.products.add(productImage);
                    index += 1;
                }
                fragment.setupRecyclerView();
            } else if ((data != null ? data.getData() : noUri) != null) {
                Uri uri = data.getData();
                ProductImage singleImage = new ProductImage();
                singleImage.name = "";
                singleImage.price = 0;
                // String.valueOf stores the URI's string form, matching the multi-pick path.
                singleImage.imageUri = String.valueOf(uri);
                fragment.products.add(singleImage);
                fragment.setupRecyclerView();
            }
        }
    }

    public ImagePickResultCallback(MultipleProductFragment owner) {
        this.owner = owner;
    }
}
