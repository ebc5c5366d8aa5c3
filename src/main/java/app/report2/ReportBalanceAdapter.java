/*
 * RecyclerView adapter that lists user profiles in a balance report, one expandable card per user.
 * onCreateViewHolder inflates the card layout. onBindViewHolder fills the name, contact details,
 * verification badges, formatted balance and profile photo from the UserProfile at that position.
 * Each action button gets a fresh listener built from this adapter and the bound user, so a
 * recycled row acts on the profile it currently shows.
 */
package app.report2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.UserProfile;
import app.product.ui.CtaHelper;
import app.session.AppPrefs;
import app.util2.AppUtils;

import com.android.volley.toolbox.StringRequest;
import com.welvevex.buataplikasiandroid.R;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Declared with the raw RecyclerView.Adapter type, so holders arrive untyped and are cast in
 * onBindViewHolder.
 */
public class ReportBalanceAdapter extends RecyclerView.Adapter {
    public final ArrayList<UserProfile> items;
    public final Context context;
    public final StringRequest request;
    public final String token, filter;
    public final AppPrefs listener;

    public ReportBalanceAdapter(
            Context context,
            ArrayList<UserProfile> items,
            String filter,
            AppPrefs listener,
            StringRequest request,
            String token
    ) {
        this.context = context;
        this.items = items;
        this.filter = filter;
        this.listener = listener;
        this.request = request;
        this.token = token;
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty, giving zero rows instead of a NullPointerException.
        return items != null ? items.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns this holder type.
        ReportBalanceViewHolder item = (ReportBalanceViewHolder) holder;
        UserProfile user = items.get(position);

        item.name.setText(user.name);
        item.username.setText(user.username);
        item.email.setText(user.email);
        item.phone.setText(user.phone);

        item.sendEmail.setOnClickListener(new PartnerEmailListener(this, user));

        // A missing phone hides the call button with INVISIBLE, which keeps its space in the row,
        // whereas the badges below use GONE and give up theirs.
        if (user.phone != null) {
            item.call.setVisibility(View.VISIBLE);
            item.call.setOnClickListener(new PartnerDialListener(this, user));
        } else {
            item.call.setVisibility(View.INVISIBLE);
        }

        // Only a flag equal to 1 shows the badge; 0 or any other value hides it.
        if (user.verifiedEmail == 1) {
            item.emailVerified.setVisibility(View.VISIBLE);
        } else {
            item.emailVerified.setVisibility(View.GONE);
        }

        if (user.verifiedPhone == 1) {
            item.phoneVerified.setVisibility(View.VISIBLE);
        } else {
            item.phoneVerified.setVisibility(View.GONE);
        }

        item.chat.setOnClickListener(new PartnerMessageListener(this, user));

        // The number is grouped by the device locale, so 1500000 prints as 1,500,000 under English
        // and as 1.500.000 under German, after user.currency and a space.
        item.amount.setText(String.format(Locale.getDefault(), "%s %s", user.currency, NumberFormat.getNumberInstance(Locale.getDefault()).format(user.balance)));
        // One listener instance serves both the icon and the amount text, so tapping either does
        // the same thing for this user.
        BalanceAdjustListener balanceAdjustListener = new BalanceAdjustListener(this, user);
        item.amountIcon.setOnClickListener(balanceAdjustListener);
        item.amount.setOnClickListener(balanceAdjustListener);

        item.report.setOnClickListener(new BalanceReportListener(this, user));

        // The header's listener receives the holder instead of the user, which gives it this row's
        // views.
        item.headerReportBalance.setOnClickListener(new AccountDetailToggleListener(this, item));

        // The photo URL is built per profile from user.photo.
        String imageUrl = "https://www.appmaker.example/api/userphoto/" + user.photo;

        // The photo is loaded with the shared options from AppUtils into an AccountImageTarget
        // that is given the profile ImageView and the holder.
        CtaHelper.loadImage(context, imageUrl).apply(AppUtils.createImageOptions()).into(new AccountImageTarget(this, item.profileImage, item));

        // Formatting email textview
        if (user.email != null && user.email.length() >= 25) {
            // Addresses of 25 or more characters get a fixed width of 9 ems; shorter ones get back
            // the unbounded width the layout gives the view.
            item.email.setEms(9);
        } else {
            // The reset is needed because holders are reused: without it, a row first bound to a
            // long address would keep the 9-em width after being rebound to a short one.
            item.email.setMinWidth(0);
            item.email.setMaxWidth(Integer.MAX_VALUE);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(this.context);
        // attachToRoot is false because RecyclerView adds the item view to the parent itself.
        View view = inflater.inflate(R.layout.list_report_balance_detail, parent, false);
        return new ReportBalanceViewHolder(view);
    }

    /**
     * Looks up every row view once, when the holder is made, so binding only sets values.
     */
    public static class ReportBalanceViewHolder extends RecyclerView.ViewHolder {
        // Ids for Details
        public final ImageView profileImage;
        public final TextView name, username, email, phone, amount;
        public final ImageView emailVerified, phoneVerified;
        public final ImageButton call, sendEmail, chat, report, amountIcon;

        // Ids for Header
        public final LinearLayout headerReportBalance;
        public final ImageView arrowReportBalance;
        public final LinearLayout detailReportBalance;

        public ReportBalanceViewHolder(View itemView) {
            super(itemView);

            // Details
            name = itemView.findViewById(R.id.name);
            username = itemView.findViewById(R.id.username);
            email = itemView.findViewById(R.id.email);
            phone = itemView.findViewById(R.id.phone);
            call = itemView.findViewById(R.id.call);
            sendEmail = itemView.findViewById(R.id.send_email);
            chat = itemView.findViewById(R.id.chat);
            report = itemView.findViewById(R.id.report);
            amount = itemView.findViewById(R.id.amount);
            amountIcon = itemView.findViewById(R.id.amount_icon);
            emailVerified = itemView.findViewById(R.id.email_verified);

            // Headers
            headerReportBalance = itemView.findViewById(R.id.header_report_balance);
            detailReportBalance = itemView.findViewById(R.id.detail_report_balance);
            arrowReportBalance = itemView.findViewById(R.id.arrow_report_balance);
            profileImage = itemView.findViewById(R.id.image_profile_report_balance);
            phoneVerified = itemView.findViewById(R.id.phone_verified);
        }
    }
}
