/*
 * Lets the user pick more product images while fewer than 20 products exist. Otherwise it shows
 * the limit message.
 */
package app.product.ui;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.welvevex.buataplikasiandroid.R;

/**
 * Opens the image chooser for more products while fewer than 20 exist; at 20 it only reports the
 * limit.
 */
public final class SelectImageClickListener implements View.OnClickListener {
    public final MultipleProductFragment fragment;

    public SelectImageClickListener(MultipleProductFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // The limit is checked against the count before picking, and one pick can return several
        // images.
        if (fragment.products.size() < 20) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
            // Limits the choice to JPEG and PNG images stored on the device.
            intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/jpeg", "image/png"});
            intent.putExtra(Intent.EXTRA_LOCAL_ONLY, true);
            fragment.pickImageLauncher.launch(Intent.createChooser(intent, "Select Picture"));
        } else {
            Toast.makeText(fragment.getContext(), R.string.fragment_multiple_product_max_product, Toast.LENGTH_SHORT).show();
        }
    }
}
