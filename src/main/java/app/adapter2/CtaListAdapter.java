/*
 * Fills a grid of CTA buttons from a list of OptionItem entries, with one CtaViewHolder per entry
 * inflated from a single layout. onBindViewHolder first picks the icon source: a remote image
 * loaded with Glide when the item carries an icon name, otherwise a built-in drawable chosen by
 * the numeric type. It then decides which text views show the description and value. It sets the
 * icon padding and text size from textSizeLevel, which stays fixed for the adapter's life. Finally
 * it attaches a CtaListItemClickListener that carries the bound item.
 */
package app.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.welvevex.buataplikasiandroid.R;

import java.util.ArrayList;

import app.model.OptionItem;
import app.model.ScreenComponent;
import app.mycomponent.CtaFormFragment;
import app.util.UrlBuilder;
import app.util.ViewUtils;
import app.util2.AppUtils;
import app.util2.ViewStyler;

/**
 * Adapter for grid of CTA buttons
 */
public class CtaListAdapter extends RecyclerView.Adapter {
    /**
     * Supplies the LayoutInflater, the Glide request scope, the drawables handed to ViewStyler and
     * the dimension resources used for text size.
     */
    public final Context context; // used for get string resource and context for "glide" library.
    public final ArrayList<OptionItem> items;
    public final ScreenComponent component;
    public final CtaFormFragment callback;
    /**
     * Compared against 4 on every bind: 4 or less gives wide icon padding, exactly 4 gives the
     * very small text size, and anything above 4 gives the smaller size and narrow padding.
     * Because it is final, every row of one adapter takes the same branches.
     */
    public final int textSizeLevel;
    public final String label, extra;

    /**
     * Keeps the caller's list object itself rather than a copy, so entries added to or removed
     * from it later appear once the adapter is notified.
     */
    public CtaListAdapter(Context context, ArrayList<OptionItem> items, ScreenComponent component,
                          String label, int textSizeLevel, CtaFormFragment callback,
                          String extra) {
        this.context = context;
        this.items = items;
        this.component = component;
        this.label = label;
        this.textSizeLevel = textSizeLevel;
        this.callback = callback;
        this.extra = extra;
    }

    @Override
    public int getItemCount() {
        // The grid shows one cell per entry, so an empty list renders no buttons.
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever builds CtaViewHolder instances,
        // whatever the view type.
        CtaViewHolder myHolder = (CtaViewHolder) holder;

        // Get object in position list.

        OptionItem item = items.get(position);

        // Icon of button CTA

        if (item.icon != null) {
            // Load the custom icon of button CTA from its URL.

            String url = UrlBuilder.createBuilder("https://www.appbuilder.example/api/compicon/ctas/")
                    .append(item.icon)
                    .toString();

            // Get Component icon using "glide" library and assign icon to Widget.

            Glide.with(context)
                    .load(url)
                    .apply(AppUtils.createPlaceholderOptions())
                    .into(myHolder.icon);

        } else {

            // Built-in icon chosen by CTA type.

            if (item.type == 0) {

                // Types 0 to 38 each map to exactly one drawable passed to
                // ViewStyler.setWhiteIcon; a type outside that range falls through to the last
                // branch.
                ViewStyler.setWhiteIcon(context, myHolder.icon, R.drawable.ic_cta_whatsapp);

            } else if (item.type == 1) {

                ViewStyler.setWhiteIcon(context, myHolder.icon, R.drawable.ic_cta_line);

            } else if (item.type == 2) {
                ViewStyler.setWhiteIcon(context, myHolder.icon, R.drawable.ic_cta_phone);

            } else if (item.type == 3) {
                ViewStyler.setWhiteIcon(context, myHolder.icon, R.drawable.ic_cta_email);

            } else if (item.type == 4) {

                ViewStyler.setWhiteIcon(context, myHolder.icon, R.drawable.ic_cta_facebook);

            } else if (item.type == 5) {

                ViewStyler.setWhiteIcon(context, myHolder.icon, R.drawable.ic_cta_twitter);

            } else if (item.type == 6) {

                ViewStyler.setWhiteIcon(context, myHolder.icon, R.drawable.ic_cta_instagram);

            } else if (item.type == 7) {

                ViewStyler.setWhiteIcon(context, myHolder.icon, R.drawable.ic_cta_link);

            } else if (item.type == 8) {

                ViewStyler.setWhiteIcon(context, myHolder.icon, R.drawable.ic_cta_topup);

            } else if (item.type == 9) {

                ViewStyler.setWhiteIcon(context, myHolder.icon, R.drawable.ic_cta_withdraw);

            } else if (item.type == 10) {

                ViewStyler.setWhiteIcon(context, myHolder.icon, R.drawable.ic_cta_admin);

            } else if (item.type == 11) {

                ViewStyler.setWhiteIcon(context, myHolder.icon, R.drawable.ic_cta_product);

            } else if (item.type == 12) {

                ViewStyler.setWhiteIcon(context, myHolder.icon, R.drawable.ic_cta_near_me);

            } else if (item.type == 13) {

                ViewStyler.setWhiteIcon(context, myHolder.icon, R.drawable.ic_cta_cart);

            } else if (item.type == 14) {

                ViewStyler.setWhiteIcon(context, myHolder.icon, R.drawable.ic_cta_account);

            } else if (item.type == 15) {

                ViewStyler.setWhiteIcon(context, myHolder.icon, R.drawable.ic_cta_search);

            } else if (item.type == 16) {

                ViewStyler.setWhiteIcon(context, myHolder.icon, R.drawable.ic_cta_register_driver);

            } else if (item.type == 17) {

                ViewStyler.setWhiteIcon(context, myHolder.icon, R.drawable.ic_cta_register_partner);

            } else if (item.type == 18) {

                ViewStyler.setWhiteIcon(context, myHolder.icon, R.drawable.ic_cta_form);

            } else if (item.type == 19) {

                ViewStyler.setWhiteIcon(context, myHolder.icon, R.drawable.ic_cta_shopping);

            } else if (item.type == 20) {
                ViewStyler.setWhiteIcon(context, myHolder.icon, R.drawable.ic_cta_discussion);

            } else if (item.type == 21) {
                ViewStyler.setWhiteIcon(context, myHolder.icon, R.drawable.ic_cta_balance);

            } else if (item.type == 22) {

                ViewStyler.setWhiteIcon(context, myHolder.icon, R.drawable.ic_cta_message_list);

            } else if (item.type == 23) {

                ViewStyler.setWhiteIcon(context, myHolder.icon, R.drawable.ic_cta_profile);

            } else if (item.type == 24) {

                ViewStyler.setWhiteIcon(context, myHolder.icon, R.drawable.ic_cta_address);

            } else if (item.type == 25) {

                ViewStyler.setWhiteIcon(context, myHolder.icon, R.drawable.ic_cta_password);

            } else if (item.type == 26) {

                ViewStyler.setWhiteIcon(context, myHolder.icon, R.drawable.ic_cta_referral);

            } else if (item.type == 27) {

                ViewStyler.setWhiteIcon(context, myHolder.icon, R.drawable.ic_cta_referral_list);

            } else if (item.type == 28) {

                ViewStyler.setWhiteIcon(context, myHolder.icon, R.drawable.ic_cta_back);

            } else if (item.type == 29) {

                ViewStyler.setWhiteIcon(context, myHolder.icon, R.drawable.ic_cta_logout);

            } else if (item.type == 30) {

                ViewStyler.setWhiteIcon(context, myHolder.icon, R.drawable.ic_cta_driver_maps);

            } else if (item.type == 31) {

                ViewStyler.setWhiteIcon(context, myHolder.icon, R.drawable.ic_cta_driver_waiting);

            } else if (item.type == 32) {

                ViewStyler.setWhiteIcon(context, myHolder.icon, R.drawable.ic_cta_driver_done);

            } else if (item.type == 33) {

                ViewStyler.setWhiteIcon(context, myHolder.icon, R.drawable.ic_cta_driver_cancel);

            } else if (item.type == 34) {

                ViewStyler.setWhiteIcon(context, myHolder.icon, R.drawable.ic_cta_partner_sales);

            } else if (item.type == 35) {

                ViewStyler.setWhiteIcon(context, myHolder.icon, R.drawable.ic_cta_partner_product);

            } else if (item.type == 36) {

                ViewStyler.setWhiteIcon(context, myHolder.icon, R.drawable.ic_cta_partner_discount);

            } else if (item.type == 37) {

                ViewStyler.setWhiteIcon(context, myHolder.icon, R.drawable.ic_cta_partner_cancel);

            } else if (item.type == 38) {

                ViewStyler.setWhiteIcon(context, myHolder.icon, R.drawable.ic_cta_customer_point);


            } else {
                // Clears the image for an unknown type, so a recycled holder does not keep the
                // icon or remote image of the row it showed before.
                myHolder.icon.setImageDrawable(null);
            }
        }
        // set onClick listener to be aware on any click event of ViewHolder

        myHolder.itemView.setOnClickListener(new CtaListItemClickListener(this, item));

        // Type 7 or below, the same range as the first eight built-in icons, puts the description
        // in the title view and the value in the value view; a negative type also lands here.
        if (item.type <= 7) {

            if (item.description != null) {
                myHolder.title.setText(item.description);
                myHolder.title.setVisibility(View.VISIBLE);
            } else {
                // Hidden rather than emptied, so the title takes no space in the cell when there
                // is no description.
                myHolder.title.setVisibility(View.GONE);
            }

            if (item.value != null) {
                myHolder.value.setText(item.value);
            } else {
                // Setting null explicitly wipes a value that a recycled holder may still show from
                // an earlier row.
                myHolder.value.setText(null);
            }

        } else {
            // From type 8 upward the title view is always hidden and the description alone fills
            // the value view. For example, a type 12 item with description "Near me" shows just
            // that text, whatever its value field holds.
            if (item.description != null) {

                myHolder.value.setText(item.description);
                myHolder.title.setVisibility(View.GONE);
            } else {
                myHolder.value.setText(null);
                myHolder.title.setVisibility(View.GONE);
            }
        }

        if (item.icon != null) {
            // A remote icon gets no padding, so the downloaded image fills the view; the padding
            // values here are in pixels.
            myHolder.icon.setPadding(0, 0, 0, 0
            );
        } else {

            // Built-in icons are inset: with textSizeLevel 3 or 4 each side gets 24 pixels, and
            // with 5 or more each side gets 8.
            if (textSizeLevel <= 4) {

                myHolder.icon.setPadding(
                        24, 24, 24, 24
                );

            } else {

                myHolder.icon.setPadding(
                        8, 8, 8, 8
                );

            }
        }

        // Only levels 4 and above change the text size, and title and value are always set
        // together so they match; below 4 the sizes from the layout stay in place.
        if (textSizeLevel == 4)  {

            ViewUtils.setTextSizeFromDimen(
                    context, R.dimen.text_size_very_small,
                    myHolder.title, 0);
            ViewUtils.setTextSizeFromDimen(
                    context, R.dimen.text_size_very_small,
                    myHolder.value, 0);

        } else if (textSizeLevel > 4) {
            ViewUtils.setTextSizeFromDimen(
                    context, R.dimen.text_size_xvery_small,
                    myHolder.title, 0);
            ViewUtils.setTextSizeFromDimen(
                    context, R.dimen.text_size_xvery_small,
                    myHolder.value, 0);
        }

        // Runs last, after the padding has been set, on every row regardless of the icon source.
        ViewStyler.applyDefaultStyle(
                context, myHolder.icon, 10);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Passing false for attachToRoot lets the RecyclerView add the cell itself, while parent
        // still provides the layout parameters.
        View itemLayoutView = inflater.inflate(R.layout.list_my_component_cta_grid_space, parent, false);
        return new CtaViewHolder(itemLayoutView);
    }

    /**
     * Component view holder pattern, consist of TextView - title,
     * TextView - value
     * and ImageView - icon
     */

    public static class CtaViewHolder extends RecyclerView.ViewHolder {
        // Textview title.

        public final TextView title;

        // Textview value.

        public final TextView value;

        // Imageview show component icon.

        public final ImageView icon;

        public CtaViewHolder(View itemView) {
            super(itemView);
            // Looks up the three child views once per inflated cell, so later binds reuse them
            // instead of searching the view tree each time.
            title = itemView.findViewById(com.welvevex.buataplikasiandroid.R.id.title);
            value = itemView.findViewById(R.id.value);
            icon = itemView.findViewById(com.welvevex.buataplikasiandroid.R.id.image);
        }
    }
}
