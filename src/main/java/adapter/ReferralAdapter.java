/*
 * RecyclerView adapter for a referral list: each row shows a referred user's name, username,
 * commission, circular photo and membership badge, and its chat area opens a conversation with
 * that user. Rows are bound field by field from UserProfile, the photo goes through AvatarTarget
 * and chat taps go to ConversationClickListener, both of which read the adapter's public context.
 * Every row uses the same layout and view holder.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.util2.AppUtils;
import app.membership2.MembershipListReferralFragment;
import app.model.UserProfile;
import app.product.ui.CtaHelper;

import com.welvevex.buataplikasiandroid.R;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;

public class ReferralAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Public because AvatarTarget and ConversationClickListener read it for resources and to start
     * activities.
     */
    public Context context;
    public ArrayList<UserProfile> items;

    public ReferralAdapter(Context context, ArrayList<UserProfile> items, MembershipListReferralFragment fragment) {
        this.context = context;
        this.items = items;
    }

    public int getItemCount() {
        return items.size();
    }

    /**
     * The cast holds because onCreateViewHolder only creates ReferralViewHolder.
     */
    public void onBindViewHolder(RecyclerView.ViewHolder h, final int pos) {

        // referral
        ReferralViewHolder viewHolder = (ReferralViewHolder) h;
        UserProfile current = items.get(pos);
        viewHolder.nameText.setText(current.name);
        viewHolder.usernameText.setText(current.username);

        // commission
        Double commas= Double.parseDouble(String.valueOf(current.totalCommision));
        // A fresh currency formatter is built on each bind and its symbols replaced: the currency
        // sign becomes the text Komisi: Rp. with comma decimals and dot grouping. With a default
        // locale whose currency pattern puts the sign first with two decimals, 150000 shows as
        // Komisi: Rp. 150.000,00.
        DecimalFormat decimalFormat = (DecimalFormat) DecimalFormat.getCurrencyInstance();
        DecimalFormatSymbols symbol = new DecimalFormatSymbols();
        symbol.setCurrencySymbol("Komisi: Rp. ");
        symbol.setMonetaryDecimalSeparator(',');
        symbol.setGroupingSeparator('.');
        decimalFormat.setDecimalFormatSymbols(symbol);
        viewHolder.commissionText.setText(String.valueOf(decimalFormat.format(commas)));

        // profile image
        String photoUrl = "https://www.appbuilder.example/api/userphoto/" + current.photo;
        // The photo URL is the stored photo name appended to the userphoto endpoint; AvatarTarget
        // crops the result into a circle instead of Glide setting it directly.
        CtaHelper.loadImage(context,photoUrl)
                .apply(AppUtils.createImageOptions())
                .into(new AvatarTarget(this, viewHolder.profileImage, viewHolder));

        // membership
        if (current.level == 0) {
            // Levels 0 to 4 each pick a logo, a title and a colour; any other level sets none of
            // them, so the badge views keep whatever they last showed.
            viewHolder.membershipLogo.setImageResource(R.drawable.ic_abu);
            viewHolder.membershipName.setText(context.getString(R.string.membership_pricing_standard_title));
            viewHolder.membershipName.setTextColor(androidx.core.content.ContextCompat.getColor(context,R.color.colorPremiumStandard));
        } else if (current.level == 1) {
            viewHolder.membershipLogo.setImageResource(R.drawable.ic_biru);
            viewHolder.membershipName.setText(context.getString(R.string.membership_pricing_bronze_title));
            viewHolder.membershipName.setTextColor(androidx.core.content.ContextCompat.getColor(context,R.color.colorPremiumBasic));
        } else if (current.level == 2) {
            viewHolder.membershipLogo.setImageResource(R.drawable.ic_hijau);
            viewHolder.membershipName.setText(context.getString(R.string.membership_pricing_silver_title));
            viewHolder.membershipName.setTextColor(androidx.core.content.ContextCompat.getColor(context,R.color.colorPremiumSilver));
        } else if (current.level == 3) {
            viewHolder.membershipLogo.setImageResource(R.drawable.ic_orange);
            viewHolder.membershipName.setText(context.getString(R.string.membership_pricing_gold_title));
            viewHolder.membershipName.setTextColor(androidx.core.content.ContextCompat.getColor(context,R.color.colorPremiumGold));
        } else if (current.level == 4) {
            viewHolder.membershipLogo.setImageResource(R.drawable.ic_merah);
            viewHolder.membershipName.setText(context.getString(R.string.membership_pricing_platinum_title));
            viewHolder.membershipName.setTextColor(androidx.core.content.ContextCompat.getColor(context,R.color.colorPremiumPlatinum));
        }

        // action
        viewHolder.chatLayout.setOnClickListener(new ConversationClickListener(this, current));

    }

    /**
     * There is one view type, so every row inflates list_membership_referral.
     */
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup p, int vt) {
        return new ReferralViewHolder(LayoutInflater.from(context).inflate(R.layout.list_membership_referral, p, false));
    }

    /**
     * Holds the row's views, looked up once per inflated row so binding only sets values.
     */
    public static class ReferralViewHolder extends RecyclerView.ViewHolder {

        public ImageView profileImage;
        public TextView nameText, usernameText, commissionText, membershipName;
        public ImageView membershipLogo;
        public LinearLayout chatLayout;

        public ReferralViewHolder(View v) {
            super(v);

            // referral
            profileImage = v.findViewById(R.id.image_profile_list_referral);
            nameText = v.findViewById(R.id.name_referral);
            usernameText = v.findViewById(R.id.username_referral);
            commissionText = v.findViewById(R.id.commision_referral);

            // membership
            membershipLogo = v.findViewById(R.id.logo_membership);
            // Badge title whose text and colour follow the member level.
            membershipName = v.findViewById(R.id.name_membership);

            // action
            chatLayout = v.findViewById(R.id.list_referral_chat);

        }

    }

}
