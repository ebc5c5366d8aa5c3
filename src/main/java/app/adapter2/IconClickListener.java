/*
 * Handles a tap on an icon row of RecommendationCtaAdapter and sends the choice to one of two
 * dialogs, picked by owner.layoutStyle. The first row starts an image cropper; its PNG result goes
 * to owner.ctaDialog when layoutStyle is 1 and to owner.itemListener otherwise. Every other row
 * selects a template icon. Its URL is built from item.iconUrl and stored on the same target
 * dialog, together with the template id and a source flag, and the preview is drawn when the
 * dialog is attached.
 */
package app.adapter2;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.welvevex.buataplikasiandroid.R;

import app.model.IconItem;
import app.ui.CtaButtonFormDialog;
import app.ui.CtaButtonCreateDialog;
import app.util.UrlBuilder;
import app.util2.AppUtils;

public class IconClickListener implements View.OnClickListener {
    public final RecommendationCtaAdapter owner;
    public final RecommendationCtaAdapter.CtaViewHolder holder;
    public final IconItem item;

    public IconClickListener(RecommendationCtaAdapter owner, RecommendationCtaAdapter.CtaViewHolder holder, IconItem item) {
        this.owner = owner;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        // Adapter position 0 starts the cropper, and every later position is treated as a template
        // icon.
        if (holder.getAdapterPosition() == 0) {
            // The aspect ratio and output size come from integer resources, so both dialog
            // variants crop to the same shape and pixel size.
            int aspectX = owner.context.getResources().getInteger(R.integer.my_app_icon_aspect_x);
            int aspectY = owner.context.getResources().getInteger(R.integer.my_app_icon_aspect_y);
            int outputX = owner.context.getResources().getInteger(R.integer.my_app_icon_output_x);
            int outputY = owner.context.getResources().getInteger(R.integer.my_app_icon_output_y);
            app.crop.ImageCropper.Builder builder;
            // A layoutStyle of 1 sends the crop result to owner.ctaDialog, and any other value
            // sends it to owner.itemListener. The template branch below splits the same way.
            if (owner.layoutStyle != 1) {
                builder = androidx.fragment.app.CtaButtonTypes.newCropBuilder(aspectX, aspectY, outputX, outputY);
                builder.setOutputFormat(Bitmap.CompressFormat.PNG);
                builder.start(owner.context, owner.itemListener);
            }
            else {
                builder = androidx.fragment.app.CtaButtonTypes.newCropBuilder(aspectX, aspectY, outputX, outputY);
                builder.setOutputFormat(Bitmap.CompressFormat.PNG);
                builder.start(owner.context, owner.ctaDialog);
            }
        }
        else {
            // The template URL is the fixed base path followed by item.iconUrl. item.iconUrl is
            // also kept below, unchanged, as the template id.
            String url = UrlBuilder.of("https://www.app-builder.example/api/compicon/ctas/template/")
                    .append(item.iconUrl)
                    .toString();
            if (owner.layoutStyle != 1) {
                CtaButtonCreateDialog dialog = owner.itemListener;
                String templateId = item.iconUrl;
                dialog.iconUrl = url;
                // getContext() is null while the dialog is detached. In that case the preview is
                // skipped, but iconUrl, label and imageState are still set.
                if (dialog.getContext() != null) {
                    Glide.with(dialog.getContext()).load(dialog.iconUrl).apply(AppUtils.createPlaceholderOptions()).into(dialog.viewHolder.addIconButton);
                    dialog.viewHolder.addIconButton.setScaleType(ImageView.ScaleType.FIT_XY);
                    // The fixed background color and FIT_XY scaling make the template image fill
                    // the icon button. Showing the button and hiding iconError clears any earlier
                    // icon error.
                    dialog.viewHolder.addIconButton.setBackgroundColor(androidx.core.content.ContextCompat.getColor(dialog.getContext(), R.color.my_component_form_icon_background));
                    dialog.viewHolder.addIconButton.setVisibility(View.VISIBLE);
                    dialog.viewHolder.iconError.setVisibility(View.GONE);
                }
                dialog.label = templateId;
                dialog.imageState = 1;
            }
            else {
                CtaButtonFormDialog dialog = owner.ctaDialog;
                String templateId = item.iconUrl;
                dialog.imageUrl = url;
                if (dialog.getContext() != null) {
                    Glide.with(dialog.getContext()).load(dialog.imageUrl).apply(AppUtils.createPlaceholderOptions()).into(dialog.binding.iconImage);
                    dialog.binding.iconImage.setScaleType(ImageView.ScaleType.FIT_XY);
                    dialog.binding.iconImage.setBackgroundColor(androidx.core.content.ContextCompat.getColor(dialog.getContext(), R.color.my_component_form_icon_background));
                    dialog.binding.iconImage.setVisibility(View.VISIBLE);
                    dialog.binding.iconError.setVisibility(View.GONE);
                }
                // The form dialog stores the same data as the create dialog above: the template id
                // goes in searchQuery and the flag 1 in imageSource.
                dialog.searchQuery = templateId;
                dialog.imageSource = 1;
            }
        }
    }
}
