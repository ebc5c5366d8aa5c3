/*
 * Shows a component's call-to-action options as styled rows, each with an icon, a title and a
 * value, inflated from list_my_component_cta_list_deatil. The icon comes from a remote image when
 * the option names one, and otherwise from a bundled drawable chosen by its type. Types up to 7
 * show the description and the value in separate fields. Higher types put the description in the
 * value field and hide the title. A tap on any row goes to CtaDetailClickListener, which opens a
 * form dialog built from this adapter's component, subtitle, note and provider. Binding itself
 * reads only items, context and component.
 */
package app.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.welvevex.buataplikasiandroid.R;

import java.util.ArrayList;

import app.model.OptionItem;
import app.model.ScreenComponent;
import app.mycomponent.CtaFormFragment;
import app.util.UrlBuilder;
import app.util2.AppUtils;
import app.util2.ViewStyler;

public class CtaDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final Context context;
    public final ArrayList<OptionItem> items;
    public final ScreenComponent component;
    /**
     * These are not used when binding. CtaDetailClickListener passes subtitle, note and provider
     * into the dialog when a row is tapped.
     */
    public final String subtitle, note;
    /**
     * The fragment given to the dialog through CtaDetailClickListener; the adapter itself never
     * calls it.
     */
    public final CtaFormFragment provider;

    public CtaDetailAdapter(Context context, ArrayList<OptionItem> items, ScreenComponent component, String subtitle, CtaFormFragment provider, String note) {
        this.context = context;
        this.items = items;
        this.component = component;
        this.subtitle = subtitle;
        this.provider = provider;
        this.note = note;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout, whatever viewType is passed.
        View itemView = LayoutInflater.from(context).inflate(R.layout.list_my_component_cta_list_deatil, parent, false);
        return new CtaDetailViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        CtaDetailViewHolder holder = (CtaDetailViewHolder) viewHolder;
        OptionItem item = items.get(position);

        // An icon name takes priority over type. The name is appended to the CTA icon path and
        // loaded with Glide using the shared placeholder options, so the row shows a placeholder
        // while loading.
        if (item.icon != null) {
            String iconUrl = UrlBuilder.from("https://www.appmaker.example/api/compicon/ctas/").append(item.icon).toString();
            Glide.with(context).load(iconUrl).apply(AppUtils.createPlaceholderOptions()).into(holder.image);
        } else {
            // Without an icon name, type picks a bundled drawable tinted white, for example type 2
            // gives ic_cta_phone. Each type from 0 to 38 maps to one drawable. Any other type clears
            // the ImageView, so a recycled row shows no previous item's icon.
            if (item.type == 0) {
                // Types are compared in order with no early exit other than the match. Adding a
                // type means adding a branch here before the final else, or the new type falls
                // through and loses its icon.
                ViewStyler.setWhiteIcon(context, holder.image, R.drawable.ic_cta_whatsapp);
            } else if (item.type == 1) {
                ViewStyler.setWhiteIcon(context, holder.image, R.drawable.ic_cta_line);
            } else if (item.type == 2) {
                ViewStyler.setWhiteIcon(context, holder.image, R.drawable.ic_cta_phone);
            } else if (item.type == 3) {
                ViewStyler.setWhiteIcon(context, holder.image, R.drawable.ic_cta_email);
            } else if (item.type == 4) {
                ViewStyler.setWhiteIcon(context, holder.image, R.drawable.ic_cta_facebook);
            } else if (item.type == 5) {
                ViewStyler.setWhiteIcon(context, holder.image, R.drawable.ic_cta_twitter);
            } else if (item.type == 6) {
                ViewStyler.setWhiteIcon(context, holder.image, R.drawable.ic_cta_instagram);
            } else if (item.type == 7) {
                ViewStyler.setWhiteIcon(context, holder.image, R.drawable.ic_cta_link);
            } else if (item.type == 8) {
                ViewStyler.setWhiteIcon(context, holder.image, R.drawable.ic_cta_topup);
            } else if (item.type == 9) {
                ViewStyler.setWhiteIcon(context, holder.image, R.drawable.ic_cta_withdraw);
            } else if (item.type == 10) {
                ViewStyler.setWhiteIcon(context, holder.image, R.drawable.ic_cta_admin);
            } else if (item.type == 11) {
                ViewStyler.setWhiteIcon(context, holder.image, R.drawable.ic_cta_product);
            } else if (item.type == 12) {
                ViewStyler.setWhiteIcon(context, holder.image, R.drawable.ic_cta_near_me);
            } else if (item.type == 13) {
                ViewStyler.setWhiteIcon(context, holder.image, R.drawable.ic_cta_cart);
            } else if (item.type == 14) {
                ViewStyler.setWhiteIcon(context, holder.image, R.drawable.ic_cta_account);
            } else if (item.type == 15) {
                ViewStyler.setWhiteIcon(context, holder.image, R.drawable.ic_cta_search);
            } else if (item.type == 16) {
                ViewStyler.setWhiteIcon(context, holder.image, R.drawable.ic_cta_register_driver);
            } else if (item.type == 17) {
                ViewStyler.setWhiteIcon(context, holder.image, R.drawable.ic_cta_register_partner);
            } else if (item.type == 18) {
                ViewStyler.setWhiteIcon(context, holder.image, R.drawable.ic_cta_form);
            } else if (item.type == 19) {
                ViewStyler.setWhiteIcon(context, holder.image, R.drawable.ic_cta_shopping);
            } else if (item.type == 20) {
                ViewStyler.setWhiteIcon(context, holder.image, R.drawable.ic_cta_discussion);
            } else if (item.type == 21) {
                ViewStyler.setWhiteIcon(context, holder.image, R.drawable.ic_cta_balance);
            } else if (item.type == 22) {
                ViewStyler.setWhiteIcon(context, holder.image, R.drawable.ic_cta_message_list);
            } else if (item.type == 23) {
                ViewStyler.setWhiteIcon(context, holder.image, R.drawable.ic_cta_profile);
            } else if (item.type == 24) {
                ViewStyler.setWhiteIcon(context, holder.image, R.drawable.ic_cta_address);
            } else if (item.type == 25) {
                ViewStyler.setWhiteIcon(context, holder.image, R.drawable.ic_cta_password);
            } else if (item.type == 26) {
                ViewStyler.setWhiteIcon(context, holder.image, R.drawable.ic_cta_referral);
            } else if (item.type == 27) {
                ViewStyler.setWhiteIcon(context, holder.image, R.drawable.ic_cta_referral_list);
            } else if (item.type == 28) {
                ViewStyler.setWhiteIcon(context, holder.image, R.drawable.ic_cta_back);
            } else if (item.type == 29) {
                ViewStyler.setWhiteIcon(context, holder.image, R.drawable.ic_cta_logout);
            } else if (item.type == 30) {
                ViewStyler.setWhiteIcon(context, holder.image, R.drawable.ic_cta_driver_maps);
            } else if (item.type == 31) {
                ViewStyler.setWhiteIcon(context, holder.image, R.drawable.ic_cta_driver_waiting);
            } else if (item.type == 32) {
                ViewStyler.setWhiteIcon(context, holder.image, R.drawable.ic_cta_driver_done);
            } else if (item.type == 33) {
                ViewStyler.setWhiteIcon(context, holder.image, R.drawable.ic_cta_driver_cancel);
            } else if (item.type == 34) {
                ViewStyler.setWhiteIcon(context, holder.image, R.drawable.ic_cta_partner_sales);
            } else if (item.type == 35) {
                ViewStyler.setWhiteIcon(context, holder.image, R.drawable.ic_cta_partner_product);
            } else if (item.type == 36) {
                ViewStyler.setWhiteIcon(context, holder.image, R.drawable.ic_cta_partner_discount);
            } else if (item.type == 37) {
                ViewStyler.setWhiteIcon(context, holder.image, R.drawable.ic_cta_partner_cancel);
            } else if (item.type == 38) {
                ViewStyler.setWhiteIcon(context, holder.image, R.drawable.ic_cta_customer_point);
            } else {
                // Clearing through Glide cancels any remote load still pending from an earlier
                // item in this holder. Without it, a late response could fill the image after it
                // was blanked.
                Glide.with(context).clear(holder.image);
                holder.image.setImageDrawable(null);
            }
        }

        // The comparison includes negative types, so they take the two-field layout too. For
        // example, type 2 with description "Call us" and a value shows both texts, while type 12
        // with the same data shows "Call us" in the value field and no title.
        if (item.type <= 7) {
            if (item.description != null) {
                holder.title.setText(item.description);
                holder.title.setVisibility(View.VISIBLE);
            } else holder.title.setVisibility(View.GONE);

            // A null value clears the field so a recycled row does not keep the previous option's
            // text.
            if (item.value != null) holder.value.setText(item.value);
            else holder.value.setText(null);
        } else {
            // For these types the description moves into the value field and the title is hidden
            // whether or not a description exists. A null description leaves the row with no text.
            if (item.description != null) {
                holder.value.setText(item.description);
                holder.title.setVisibility(View.GONE);
            } else {
                holder.value.setText(null);
                holder.title.setVisibility(View.GONE);
            }
        }

        // A new listener is made on each bind so the click always carries the option now in this
        // row.
        holder.itemView.setOnClickListener(new CtaDetailClickListener(this, item));

        // Styling runs on every bind after the text is set, so recycled rows are styled again and
        // never keep another row's style.
        ViewStyler.applyDefaultStyle(context, holder.layout, 10);
        ViewStyler.applyWhiteText(context, holder.title);
        ViewStyler.applyWhiteText(context, holder.value);
    }

    /**
     * Caches the row's child views once per inflated row; the casts depend on the ids in the row
     * layout.
     */
    public static class CtaDetailViewHolder extends RecyclerView.ViewHolder {

        public final RelativeLayout layout;
        public final TextView title, value;
        public final ImageView image;

        public CtaDetailViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.image);
            title = (TextView) itemView.findViewById(R.id.title);
            value = (TextView) itemView.findViewById(R.id.value);
            layout = (RelativeLayout) itemView.findViewById(R.id.list_layout);
        }

    }

}
