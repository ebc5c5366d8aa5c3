/*
 * Binds member profiles into expandable report cards and wires each card control to a listener
 * object built from this adapter and the row's profile. Those listeners reach back into the
 * adapter's shared fields: context for dialogs and activities, session for login state and auth
 * headers, request for the current Volley request, and fragment for results. The two static
 * helpers check network, then login, then a live activity before showing a yes/cancel confirmation
 * whose yes button hands the chosen value to a listener class.
 */
package app.report2;

import com.android.volley.toolbox.StringRequest;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.welvevex.buataplikasiandroid.R;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

import app.model.UserProfile;
import app.report.MemberReportDetailFragment;
import app.session.AppPrefs;
import app.util.AlertDialogs;
import app.util.DialogUtils;
import app.util2.AppUtils;
import app.product.ui.CtaHelper;

public class ReportMemberAdapter extends RecyclerView.Adapter<ReportMemberAdapter.ReportMemberViewHolder> {

    public static final int NONE = 0;
    public static final int TAG = 0;
    public static final int LOG_ENABLED = 0;
    public static final int logLevel = 0;

    /**
     * Must be an Activity, because the dialog helpers cast it and a non-Activity context throws
     * ClassCastException there.
     */
    public final Context context;

    public final ArrayList<UserProfile> items;

    public final String label;

    /**
     * Read by AuthenticatedRequest for the bearer token and language, and by the dialog gates for
     * login state.
     */
    public final AppPrefs session;

    /**
     * Not final, unlike the other fields, so it can be replaced with a newer request after
     * construction.
     */
    public StringRequest request;

    public final String apiKey;

    /**
     * ReportDetailClickListener starts the detail activity through this fragment so the result
     * returns to it.
     */
    public final MemberReportDetailFragment fragment;

    public static class ReportMemberViewHolder extends RecyclerView.ViewHolder {
        public final TextView name;
        public final TextView username;
        public final TextView email;
        public final TextView phone;
        public final TextView creationDate;
        public final TextView imei;
        public final TextView cityName;
        public final ImageButton imeiBlock;
        public final ImageButton call;
        public final ImageButton sendEmail;
        public final ImageButton chat;
        public final ImageButton status;
        public final ImageView emailVerified;
        public final TextView resetPassword;
        public final LinearLayout headerReport;
        public final LinearLayout detailReport;
        public final ImageView arrowReport;
        public final ImageView profileImage;
        public final ImageView phoneVerified;
        public final LinearLayout pointLayout;
        public final TextView point;
        public final ImageView form;

        public ReportMemberViewHolder(View view) {
            super(view);
            this.name = (TextView) view.findViewById(R.id.name);
            this.username = (TextView) view.findViewById(R.id.username);
            this.email = (TextView) view.findViewById(R.id.email);
            this.phone = (TextView) view.findViewById(R.id.phone);
            this.creationDate = (TextView) view.findViewById(R.id.creation_date);
            this.imei = (TextView) view.findViewById(R.id.imei);
            this.cityName = (TextView) view.findViewById(R.id.city_name);
            this.imeiBlock = (ImageButton) view.findViewById(R.id.imei_block);
            this.call = (ImageButton) view.findViewById(R.id.call);
            this.sendEmail = (ImageButton) view.findViewById(R.id.send_email);
            this.chat = (ImageButton) view.findViewById(R.id.chat);
            this.status = (ImageButton) view.findViewById(R.id.status);
            this.emailVerified = (ImageView) view.findViewById(R.id.email_verified);
            this.resetPassword = (TextView) view.findViewById(R.id.reset_password);
            this.headerReport = (LinearLayout) view.findViewById(R.id.header_report_member);
            this.detailReport = (LinearLayout) view.findViewById(R.id.detail_report_member);
            this.arrowReport = (ImageView) view.findViewById(R.id.arrow_report_member);
            this.profileImage = (ImageView) view.findViewById(R.id.image_profile_report_member);
            this.phoneVerified = (ImageView) view.findViewById(R.id.phone_verified);
            this.pointLayout = (LinearLayout) view.findViewById(R.id.point_layout);
            this.point = (TextView) view.findViewById(R.id.point);
            this.form = (ImageView) view.findViewById(R.id.form);
        }
    }

    public ReportMemberAdapter(Context context, ArrayList<UserProfile> arrayList, String label, AppPrefs appPrefs, StringRequest apiRequest, String apiKey, MemberReportDetailFragment memberReportFragment) {
        this.context = context;
        this.items = arrayList;
        this.label = label;
        this.session = appPrefs;
        this.request = apiRequest;
        this.apiKey = apiKey;
        this.fragment = memberReportFragment;
    }

    /**
     * Builds the IMEI block confirmation: i equal to 1 shows the block wording, any other value
     * the unblock wording, and the same i is passed on to ChangeImeiBlockDialogListener. Without a
     * connection or login a toast explains why; a finishing activity gets nothing at all.
     */
    public static void showChangeImeiDialog(ReportMemberAdapter reportMemberAdapter, UserProfile userProfile, int i) {
        String string;
        String message;
        if (AppUtils.isNetworkConnected((Activity) reportMemberAdapter.context)) {
            if (reportMemberAdapter.session.isLoggedIn()) {
                // Skipping the dialog while the activity is finishing avoids attaching a window to
                // an activity that is going away, which Android reports as a leaked or bad window.
                if (!((Activity) reportMemberAdapter.context).isFinishing()) {
                    if (i == 1) {
                        string = reportMemberAdapter.context.getString(R.string.report_member_detail_change_imei_block_confirmation_title);
                        // The template is filled with the member's name using the default locale.
                        message = String.format(Locale.getDefault(), reportMemberAdapter.context.getString(R.string.report_member_detail_change_imei_block_confirmation_message), userProfile.name);
                    } else {
                        string = reportMemberAdapter.context.getString(R.string.report_member_detail_change_imei_blocked_not_confirmation_title);
                        message = String.format(Locale.getDefault(), reportMemberAdapter.context.getString(R.string.report_member_detail_change_imei_blocked_not_confirmation_message), userProfile.name);
                    }
                    AlertDialog.Builder builder = new AlertDialog.Builder(reportMemberAdapter.context);
                    builder.setTitle(string);
                    builder.setMessage(message);
                    builder.setPositiveButton(reportMemberAdapter.context.getString(R.string.yes), new ChangeImeiBlockDialogListener(reportMemberAdapter, userProfile, i));
                    // The cancel button is added through AlertDialogs with a null listener
                    // argument before DialogUtils shows the dialog.
                    DialogUtils.show(AlertDialogs.createWithNegativeButton(reportMemberAdapter.context, R.string.cancel, builder, null), reportMemberAdapter.context);
                }
            } else {
                Toast.makeText(reportMemberAdapter.context, R.string.not_login_error, Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(reportMemberAdapter.context, R.string.no_connection_error, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Same gate and dialog as the IMEI helper, but here i equal to -1 picks the block wording and
     * every other value the activate wording; MemberStatusConfirmListener receives i unchanged.
     */
    public static void showChangeStatusDialog(ReportMemberAdapter reportMemberAdapter, UserProfile userProfile, int i) {
        String string;
        String message;
        if (AppUtils.isNetworkConnected((Activity) reportMemberAdapter.context)) {
            if (reportMemberAdapter.session.isLoggedIn()) {
                if (!((Activity) reportMemberAdapter.context).isFinishing()) {
                    if (i == -1) {
                        string = reportMemberAdapter.context.getString(R.string.report_member_detail_change_status_block_confirmation_title);
                        message = String.format(Locale.getDefault(), reportMemberAdapter.context.getString(R.string.report_member_detail_change_status_block_confirmation_message), userProfile.name);
                    } else {
                        string = reportMemberAdapter.context.getString(R.string.report_member_detail_change_status_active_confirmation_title);
                        message = String.format(Locale.getDefault(), reportMemberAdapter.context.getString(R.string.report_member_detail_change_status_active_confirmation_message), userProfile.name);
                    }
                    AlertDialog.Builder builder = new AlertDialog.Builder(reportMemberAdapter.context);
                    builder.setTitle(string);
                    builder.setMessage(message);
                    builder.setPositiveButton(reportMemberAdapter.context.getString(R.string.yes), new MemberStatusConfirmListener(reportMemberAdapter, userProfile, i));
                    DialogUtils.show(AlertDialogs.createWithNegativeButton(reportMemberAdapter.context, R.string.cancel, builder, null), reportMemberAdapter.context);
                }
            } else {
                Toast.makeText(reportMemberAdapter.context, R.string.not_login_error, Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(reportMemberAdapter.context, R.string.no_connection_error, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(ReportMemberViewHolder holder, int position) {
        // Every visibility and icon below is set in both branches because holders are recycled and
        // would otherwise keep the last row's state.
        UserProfile userProfile = this.items.get(position);
        holder.name.setText(userProfile.name);
        if (userProfile.formSubmit != null) {
            holder.form.setVisibility(View.VISIBLE);
        } else {
            holder.form.setVisibility(View.GONE);
        }
        // The form listener is attached even when the icon is hidden; a gone view takes no clicks,
        // so it only fires for profiles with a form submission.
        holder.form.setOnClickListener(new ReportDetailClickListener(this, userProfile));
        holder.username.setText(userProfile.username);
        holder.email.setText(userProfile.email);
        holder.phone.setText(userProfile.phone);
        holder.creationDate.setText(String.format(Locale.getDefault(), this.context.getString(R.string.report_member_creation_date), userProfile.creationDate));
        // A profile without an IMEI clears the text and hides the block button; with one,
        // imeiBlock equal to 1 shows the active icon with AdminStatusClickListener, and anything
        // else shows the plain icon with MemberStatusListener.
        if (userProfile.imei != null) {
            holder.imei.setText(String.format(Locale.getDefault(), this.context.getString(R.string.report_member_imei), userProfile.imei));
            holder.imeiBlock.setVisibility(View.VISIBLE);
            if (userProfile.imeiBlock == 1) {
                holder.imeiBlock.setImageResource(R.drawable.ic_block_active);
                holder.imeiBlock.setOnClickListener(new AdminStatusClickListener(this, userProfile));
            } else {
                holder.imeiBlock.setImageResource(R.drawable.ic_block);
                holder.imeiBlock.setOnClickListener(new MemberStatusListener(this, userProfile));
            }
        } else {
            holder.imei.setText(null);
            holder.imeiBlock.setVisibility(View.GONE);
        }
        holder.sendEmail.setOnClickListener(new MemberEmailListener(this, userProfile));
        if (userProfile.phone != null) {
            holder.call.setVisibility(View.VISIBLE);
            holder.call.setOnClickListener(new MemberDialListener(this, userProfile));
        } else {
            // INVISIBLE rather than GONE keeps the call button's space in the layout; the old
            // listener stays, but an invisible view takes no clicks.
            holder.call.setVisibility(View.INVISIBLE);
        }
        // Status -1 shows the active block icon with MemberCreditListener; any other status shows
        // the plain icon with MemberDebitListener.
        if (userProfile.status == -1) {
            holder.status.setImageResource(R.drawable.ic_block_active);
            holder.status.setOnClickListener(new MemberCreditListener(this, userProfile));
        } else {
            holder.status.setImageResource(R.drawable.ic_block);
            holder.status.setOnClickListener(new MemberDebitListener(this, userProfile));
        }
        if (userProfile.verifiedEmail == 1) {
            holder.emailVerified.setVisibility(View.VISIBLE);
        } else {
            holder.emailVerified.setVisibility(View.GONE);
        }
        if (userProfile.verifiedPhone == 1) {
            holder.phoneVerified.setVisibility(View.VISIBLE);
        } else {
            holder.phoneVerified.setVisibility(View.GONE);
        }
        holder.emailVerified.setOnClickListener(new ReportMemberClickListener(this, userProfile));
        // The phone badge opens the reset warning dialog of ShowInactiveWarningListener; like the
        // email badge, it is clickable only while visible, that is, when its verified flag is 1.
        holder.phoneVerified.setOnClickListener(new ShowInactiveWarningListener(this, userProfile));
        holder.chat.setOnClickListener(new MessageClickListener(this, userProfile));
        holder.resetPassword.setOnClickListener(new ResetPasswordPromptClickListener(this, userProfile));
        // 8 is Paint.UNDERLINE_TEXT_FLAG, which underlines the link; the call sets the flags to
        // that value alone instead of adding to the existing ones.
        holder.resetPassword.setPaintFlags(8);
        if (userProfile.cityName != null) {
            holder.cityName.setVisibility(View.VISIBLE);
            holder.cityName.setText(userProfile.cityName);
        } else {
            // The old city text stays in the hidden view, and it is rewritten before the view is
            // shown again.
            holder.cityName.setVisibility(View.GONE);
        }
        // The header click gets the holder itself, not the profile, so its listener works on this
        // row's views.
        holder.headerReport.setOnClickListener(new PartnerDetailToggleListener(this, holder));
        // The photo name is appended to the user photo path, so a null photo becomes the text null
        // in the address; the shared AppUtils options apply before PartnerImageTarget receives the
        // image.
        CtaHelper.loadImage(this.context, "https://www.appbuilder.example/api/userphoto/" + userProfile.photo).apply(AppUtils.createImageOptions()).into(new PartnerImageTarget(this, holder.profileImage, holder));
        // Addresses of 25 characters or more are held to 9 ems wide, so a 30-character one stays
        // inside that width; shorter ones reset min and max width so a recycled holder drops the
        // 9-em limit.
        if (userProfile.email != null && userProfile.email.length() >= 25) {
            holder.email.setEms(9);
        } else {
            holder.email.setMinWidth(0);
            holder.email.setMaxWidth(Integer.MAX_VALUE);
        }
        holder.pointLayout.setOnClickListener(new PointAdjustListener(this, userProfile));
        // The point area listener is always attached, but the area shows, and so can be tapped,
        // only when appCustomerPointsFlag is nonzero.
        if (userProfile.appCustomerPointsFlag != 0) {
            holder.pointLayout.setVisibility(View.VISIBLE);
        } else {
            holder.pointLayout.setVisibility(View.GONE);
        }
        // Locale grouping applies here too, so 1500 points read as 1,500 in English.
        holder.point.setText(NumberFormat.getNumberInstance(Locale.getDefault()).format(userProfile.point));
    }

    @Override
    public ReportMemberViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ReportMemberViewHolder(LayoutInflater.from(this.context).inflate(R.layout.list_report_member_detail, parent, false));
    }
}
