/*
 * RecyclerView adapter that turns a list of partner profiles into expandable rows inflated from
 * list_report_partner_detail. onBindViewHolder fills each row's texts and chooses which action
 * buttons are visible, using settings.partnerAllFlag and the item's partnerStatus. It then
 * attaches new listener objects that are given this adapter and the item, so they can reach the
 * shared context, session and request. showStatusDialog confirms a status change and passes the
 * chosen code on to PartnerStatusConfirmListener when Yes is pressed.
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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.welvevex.buataplikasiandroid.R;

import app.model.AppConfigModel;
import app.model.UserProfile;
import app.product.ui.CtaHelper;
import app.report.PartnerSuspendForm;
import app.session.AppPrefs;
import app.util.AlertDialogs;
import app.util.DialogUtils;
import app.util2.AppUtils;

import java.util.ArrayList;
import java.util.Locale;

public class PartnerReportAdapter extends RecyclerView.Adapter<PartnerReportAdapter.PartnerViewHolder> {

  public static final int STATUS_NONE = 0;
  public static final int TAG = 0;
  public final PartnerSuspendForm callback;

  /**
   * The list is stored as passed, not copied. getItemCount and onBindViewHolder read it directly,
   * so a caller that changes the list must notify the adapter.
   */
  public final ArrayList<UserProfile> items;

  /**
   * showStatusDialog casts this to Activity, so it must be an Activity context there.
   */
  public final Context context;

  public final String baseUrl;
  public final AppPrefs session;
  /**
   * Not final, so code holding the adapter can replace the request it refers to.
   */
  public StringRequest request;
  public final String query;
  public final AppConfigModel settings;

  public PartnerReportAdapter(Context context,
                              ArrayList<UserProfile> items,
                              String baseUrl,
                              AppPrefs session,
                              StringRequest request,
                              String query,
                              AppConfigModel settings,
                              PartnerSuspendForm cb) {
    this.context = context;
    this.items = items;
    this.baseUrl = baseUrl;
    this.session = session;
    this.request = request;
    this.query = query;
    this.settings = settings;
    this.callback = cb;
  }

  /**
   * Guards run in order: network first, then login, then whether the activity is finishing. The
   * first two failures show a toast. A finishing activity shows nothing, which avoids opening a
   * dialog on a closing screen.
   */
  public static void showStatusDialog(PartnerReportAdapter host, final UserProfile item, final int accept) {
    if (AppUtils.isNetworkConnected((Activity) host.context)) {
      if (host.session.isLoggedIn()) {
        if (!((Activity)host.context).isFinishing()) {
          String title;
          String message;

          // The code picks the texts. 2 means accepted, 1 means register, and any other value (0,
          // -1 and so on) gets the cancel texts, each formatted with the partner's name.
          if (accept == 2) {
            title = host.context.getString(R.string.report_partner_detail_change_status_accepted_confirmation_title);
            message = String.format(Locale.getDefault(),
                host.context.getString(R.string.report_partner_detail_change_status_accepted_confirmation_message),
                item.name);
          } else if (accept == 1) {
            title = host.context.getString(R.string.report_partner_detail_change_status_register_confirmation_title);
            message = String.format(Locale.getDefault(),
                host.context.getString(R.string.report_partner_detail_change_status_register_confirmation_message),
                item.name);
          } else {
            title = host.context.getString(R.string.report_partner_detail_change_status_cancel_confirmation_title);
            message = String.format(Locale.getDefault(),
                host.context.getString(R.string.report_partner_detail_change_status_cancel_confirmation_message),
                item.name);
          }

          AlertDialog.Builder builder = new AlertDialog.Builder(host.context);
          builder.setTitle(title);
          builder.setMessage(message);

          // Yes passes the same accept code to PartnerStatusConfirmListener. AlertDialogs adds a
          // Cancel button with a null listener, and DialogUtils shows the dialog.
          builder.setPositiveButton(host.context.getString(R.string.yes), new PartnerStatusConfirmListener(host, item, accept));
          AlertDialog dialog = AlertDialogs.create(host.context, R.string.cancel, builder, null);
          DialogUtils.show(dialog, host.context);
        }
      } else {
        Toast.makeText(host.context, R.string.not_login_error, Toast.LENGTH_SHORT).show();
      }
    } else {
      Toast.makeText(host.context, R.string.no_connection_error, Toast.LENGTH_SHORT).show();
    }
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  @Override
  public void onBindViewHolder(PartnerViewHolder holder, int position) {
    final UserProfile item = items.get(position);

    holder.name.setText(item.name);
    // The form icon shows only when formSubmit is non-null. Its click listener is attached either
    // way.
    if (item.formSubmit != null) {
      holder.form.setVisibility(View.VISIBLE);
    } else {
      holder.form.setVisibility(View.GONE);
    }
    holder.form.setOnClickListener(new PartnerFormReportClickListener(this, item));

    holder.username.setText(item.username);
    holder.email.setText(item.email);
    holder.phone.setText(item.phone);
    // A null date clears the text, so a recycled row does not keep the previous partner's date.
    if (item.partnerDate != null) {
      holder.creationDate.setText(String.format(Locale.getDefault(), context.getString(R.string.report_partner_partner_date),
          item.partnerDate));
    } else {
      holder.creationDate.setText(null);
    }
    if (item.partnerDateAccept != null) {
      holder.partnerDateAccept.setText(String.format(Locale.getDefault(), context.getString(R.string.report_partner_partner_date_accept),
          item.partnerDateAccept));
    } else {
      holder.partnerDateAccept.setText(null);
    }

    holder.sendEmail.setOnClickListener(new SendEmailClickListener(this, item));

    // With no phone the call button turns INVISIBLE rather than GONE, so it still takes up its
    // space and the row layout does not shift.
    if (item.phone != null) {
      holder.call.setVisibility(View.VISIBLE);
      holder.call.setOnClickListener(new DialPhoneClickListener(this, item));
    } else {
      holder.call.setVisibility(View.INVISIBLE);
    }

    // When partnerAllFlag is 1, cancel, report and status are hidden whatever the partner's status
    // is.
    if (settings.partnerAllFlag == 1){
      holder.cancel.setVisibility(View.GONE);
      holder.report.setVisibility(View.GONE);
      holder.status.setVisibility(View.GONE);
    } else {
      int status = item.partnerStatus;
      // Status 1 shows the cancel button and the register icon. Tapping the status icon goes to
      // AdminReportAcceptListener.
      if (status == 1) {

        holder.cancel.setVisibility(View.VISIBLE);
        holder.report.setVisibility(View.GONE);
        holder.cancel.setOnClickListener(new AdminReportCancelListener(this, item));

        holder.status.setVisibility(View.VISIBLE);
        holder.status.setImageResource(R.drawable.ic_partner_register);
        holder.status.setOnClickListener(new AdminReportAcceptListener(this, item));
      } else if (status == 2) {

        holder.cancel.setVisibility(View.GONE);
        holder.partnerSuspend.setVisibility(View.VISIBLE);
        holder.status.setVisibility(View.VISIBLE);
        holder.status.setImageResource(R.drawable.ic_partner_accepted);
        holder.status.setOnClickListener(new AdminReportUnblockListener(this, item));
        holder.report.setVisibility(View.GONE);
      } else {

        // Any other status hides all three action buttons.
        holder.cancel.setVisibility(View.GONE);
        holder.report.setVisibility(View.GONE);
        holder.status.setVisibility(View.GONE);
      }
    }

    // A badge shows only when the flag is exactly 1. Any other value, including 0 or 2, hides it.
    if (item.verifiedEmail == 1) {
      holder.emailVerified.setVisibility(View.VISIBLE);
    } else {
      holder.emailVerified.setVisibility(View.GONE);
    }

    if (item.verifiedPhone == 1) {
      holder.phoneVerified.setVisibility(View.VISIBLE);
    } else {
      holder.phoneVerified.setVisibility(View.GONE);
    }

    holder.chat.setOnClickListener(new AdminMessageClickListener(this, item));

    // The rating block is always hidden in this list.
    holder.ratingLayout.setVisibility(View.GONE);

    // The header opens and closes the row's detail section through DetailToggleListener, which is
    // given this holder.
    holder.headerReport.setOnClickListener(new DetailToggleListener(this, holder));

    // The photo URL is a fixed endpoint path with item.photo appended. A null photo appends the
    // text "null".
    String photoUrl = "https://www.appbuilder.example/api/userphoto/" + item.photo;
    // The image loads through CtaHelper with the shared AppUtils options, and RoundedImageTarget
    // draws it as a circle.
    CtaHelper.loadImage(context,photoUrl)
        .apply(AppUtils.createImageOptions())
        .into(new RoundedImageTarget(this, holder.imageProfile, holder));


    holder.partnerEditLayout.setOnClickListener(new PartnerUpdateClickListener(this, item));

    holder.accountUsername.setText(item.username);

    String email = item.email;
    // Addresses of 25 or more characters fix the width to 9 ems. For example, a 30-character
    // address is held to 9 ems. Shorter ones reset min and max width to unbounded, which undoes
    // the ems setting left by a recycled row.
    if (email != null && email.length() >= 25 ) {
      holder.email.setEms(9);
    } else {
      holder.email.setMinWidth(0);
      holder.email.setMaxWidth(Integer.MAX_VALUE);
    }

    holder.partnerSuspend.setOnClickListener(new SuspendPartnerClickListener(this, item));

    // Any non-zero suspend flag shows the active icon; only 0 shows the inactive icon.
    if(item.partnerSuspendFlag != 0){
      holder.partnerSuspend.setImageResource(R.drawable.ic_suspend_active);
    }else{
      holder.partnerSuspend.setImageResource(R.drawable.ic_suspend_inactive);
    }

  }

  @Override
  public PartnerViewHolder onCreateViewHolder(ViewGroup parent, int type) {
    // attachToRoot is false because RecyclerView attaches the row itself. The parent is passed so
    // the layout params of the root come out right.
    View view = LayoutInflater.from(context).inflate(R.layout.list_report_partner_detail, parent, false);
    return new PartnerViewHolder(view);
  }


  /**
   * Looks up every child view once, when the row is created, so binding does not repeat
   * findViewById.
   */
  public static class PartnerViewHolder extends RecyclerView.ViewHolder {
    public final TextView name;
    public final TextView username;
    public final TextView email;
    public final TextView phone;
    public final TextView creationDate;
    public final ImageButton call;
    public final ImageButton sendEmail;
    public final ImageButton chat;
    public final ImageButton report;
    public final ImageButton status;
    public final ImageButton cancel;
    public final TextView partnerDateAccept;
    public final ImageView emailVerified;
    public final LinearLayout ratingLayout;
    public final LinearLayout headerReport;
    public final LinearLayout detailReport;
    public final ImageView arrowReport;
    public final ImageView imageProfile;
    public final TextView accountUsername;
    public final ImageView phoneVerified;
    public final ImageView form;
    public final LinearLayout partnerEditLayout;
    public final ImageView partnerSuspend;

    public PartnerViewHolder(View view) {
      super(view);
      name = view.findViewById(R.id.name);
      username = view.findViewById(R.id.username);
      email = view.findViewById(R.id.email);
      phone = view.findViewById(R.id.phone);
      creationDate = view.findViewById(R.id.creation_date);
      call = view.findViewById(R.id.call);
      sendEmail = view.findViewById(R.id.send_email);
      chat = view.findViewById(R.id.chat);
      report = view.findViewById(R.id.report);
      status = view.findViewById(R.id.status);
      cancel = view.findViewById(R.id.cancel);
      partnerDateAccept = view.findViewById(R.id.partner_date_accept);
      emailVerified = view.findViewById(R.id.email_verified);
      ratingLayout = view.findViewById(R.id.rating_layout);
      headerReport = view.findViewById(R.id.header_report_partner);
      detailReport = view.findViewById(R.id.detail_report_partner);
      arrowReport = view.findViewById(R.id.arrow_report_partner);
      imageProfile = view.findViewById(R.id.image_profile_report_partner);
      RelativeLayout partnerModelLayout = view.findViewById(R.id.partner_model_layout);
      accountUsername = view.findViewById(R.id.account_username);
      phoneVerified = view.findViewById(R.id.phone_verified);
      form = view.findViewById(R.id.form);
      partnerEditLayout = view.findViewById(R.id.partner_edit_layout);
      partnerSuspend = view.findViewById(R.id.partner_suspend);

    }
  }
}
