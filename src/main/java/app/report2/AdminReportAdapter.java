/*
 * RecyclerView adapter that renders one expandable row for each UserProfile in items, for a list
 * shown by an AdminReportFragment. onCreateViewHolder inflates list_report_admin_detail into an
 * AdminViewHolder. onBindViewHolder fills that holder's texts and attaches listener objects, each
 * of which keeps this adapter and the row's profile. Those listeners read context, appId and host
 * from here, and ChangeStatusDialogListener stores the request it queues in pendingRequest. The
 * avatar loads asynchronously through Glide into an AdminAvatarTarget.
 */
package app.report2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welvevex.buataplikasiandroid.R;

import java.util.ArrayList;
import java.util.Locale;

import app.billing.DateUtils;
import app.model.UserProfile;
import app.product.ui.CtaHelper;
import app.report.AdminReportFragment;
import app.session.AppPrefs;
import app.util2.AppUtils;
import com.android.volley.toolbox.StringRequest;

public class AdminReportAdapter extends RecyclerView.Adapter {

    public static final int DEFAULT_VALUE = 0;
    public static final int TAG = 0;
    public final String appId;

    public final Context context;
    /**
     * Held by reference as given to the constructor and only read here, so code that changes the
     * list must notify the adapter itself.
     */
    public final ArrayList<UserProfile> items;
    public final String fromViewId;
    public final AppPrefs apiService;
    /**
     * Starts as the request passed to the constructor and is replaced by
     * ChangeStatusDialogListener each time a status change is confirmed.
     */
    public StringRequest pendingRequest;
    /**
     * Activities are started for a result through this fragment, so the results for request codes
     * 660 and 292 are delivered to it.
     */
    public final AdminReportFragment host;

    public AdminReportAdapter(Context context, ArrayList<UserProfile> data, String userToken, AppPrefs userSession, StringRequest baseApiRequest, String appId, AdminReportFragment adminReportFragment) {
        this.context = context;
        this.items = data;
        this.fromViewId = userToken;
        this.apiService = userSession;
        this.pendingRequest = baseApiRequest;
        this.appId = appId;
        this.host = adminReportFragment;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder f_holder, int i) {
        // The cast holds because onCreateViewHolder returns an AdminViewHolder for every view
        // type.
        AdminViewHolder holder = (AdminViewHolder) f_holder;
        UserProfile item = this.items.get(i);
        holder.nameText.setText(item.name);
        holder.usernameText.setText(item.username);
        holder.emailText.setText(item.email);
        holder.phoneText.setText(item.phone);
        // A null creationDate clears the text explicitly, because a recycled holder would
        // otherwise keep the previous row's date.
        if (item.creationDate != null) {
            holder.creationDateText.setText(String.format(Locale.getDefault(), this.context.getString(R.string.report_member_creation_date), DateUtils.formatDate(item.creationDate)));
        } else {
            holder.creationDateText.setText((CharSequence) null);
        }
        holder.sendEmailButton.setOnClickListener(new MemberEmailClickListener(this, item));
        // INVISIBLE keeps the button's space in the layout, unlike GONE. An invisible view
        // receives no clicks, so a listener left from an earlier bind cannot fire.
        if (item.phone != null) {
            holder.callButton.setVisibility(View.VISIBLE);
            holder.callButton.setOnClickListener(new MemberDialClickListener(this, item));
        } else {
            holder.callButton.setVisibility(View.INVISIBLE);
        }
        // A new ArrayAdapter is built from R.array.admin_status on every bind.
        ArrayAdapter<CharSequence> spinnerAdapter = ArrayAdapter.createFromResource(this.context, R.array.admin_status, R.layout.admin_status_spinner_item);
        spinnerAdapter.setDropDownViewResource(R.layout.admin_status_spinner_dropdown_item);
        holder.statusSpinner.setAdapter(spinnerAdapter);
        // adminStatus is used as an index into the admin_status entries. A value at or past the
        // entry count falls back to entry 0, so status 5 with 3 entries selects entry 0.
        if (item.adminStatus < spinnerAdapter.getCount()) {
            holder.statusSpinner.setSelection(item.adminStatus);
        } else {
            holder.statusSpinner.setSelection(0);
        }
        holder.statusSpinner.setOnItemSelectedListener(new StatusSpinnerListener(this, item));
        holder.chatButton.setOnClickListener(new MessageConversationClickListener(this, item));
        holder.regionButton.setOnClickListener(new AdminRegionClickListener(this, item));
        // The location row is shown only when locs is non-null, and GONE removes its space
        // entirely.
        if (item.locs != null) {
            holder.locationLayout.setVisibility(View.VISIBLE);
            holder.locationText.setText(item.locs);
        } else {
            holder.locationLayout.setVisibility(View.GONE);
        }
        // This adapter hides the rating row on every bind.
        holder.ratingLayout.setVisibility(View.GONE);
        // Tapping the header shows or hides detailLayout through ExpandDetailClickListener.
        holder.headerLayout.setOnClickListener(new ExpandDetailClickListener(this, holder));
        // photo is appended as it stands, so by Java string concatenation a null photo becomes the
        // path segment "null".
        String url = "https://www.appbuilder.example/api/userphoto/" + item.photo;
        // createImageOptions applies to the request, and Glide later hands the bitmap to
        // AdminAvatarTarget, which sets a circular drawable on profileImage.
        CtaHelper.loadImage(this.context, url).apply(AppUtils.createImageOptions()).into(new AdminAvatarTarget(this, holder.profileImage, holder));
        // A username or email of 25 or more characters narrows the view to 9 ems. Shorter values
        // reset the view to the TextView's default unbounded width.
        if (item.username != null && item.username.length() >= 25) {
            holder.usernameText.setEms(9);
        } else {
            // Both bounds are reset because a recycled holder may still carry the 9-em limit from
            // a longer value.
            holder.usernameText.setMinWidth(0);
            holder.usernameText.setMaxWidth(Integer.MAX_VALUE);
        }
        if (item.email != null && item.email.length() >= 25) {
            holder.emailText.setEms(9);
        } else {
            holder.emailText.setMinWidth(0);
            holder.emailText.setMaxWidth(Integer.MAX_VALUE);
        }
        // The edit area opens AdminSettingActivity for this row's user.
        holder.editLayout.setOnClickListener(new AdminSettingClickListener(this, item));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so that RecyclerView attaches the row itself, while passing parent
        // still gives the inflated root its layout params.
        View view = LayoutInflater.from(this.context).inflate(R.layout.list_report_admin_detail, parent, false);
        return new AdminViewHolder(view);
    }

    /**
     * Caches the row's views once, so onBindViewHolder does not look them up on each bind.
     */
    public static class AdminViewHolder extends RecyclerView.ViewHolder {
        public final ImageButton callButton;
        public final TextView creationDateText;
        public final TextView emailText;
        public final ImageButton chatButton;
        public final TextView nameText;
        public final TextView phoneText;
        public final ImageButton sendEmailButton;
        public final Spinner statusSpinner;
        public final TextView usernameText;
        public final LinearLayout ratingLayout;
        public final LinearLayout headerLayout;
        public final LinearLayout detailLayout;
        public final ImageView arrowImage;
        public final ImageView profileImage;
        public final ImageButton regionButton;
        public final TextView locationText;
        public final LinearLayout locationLayout;
        public final LinearLayout editLayout;

        public AdminViewHolder(View view) {
            super(view);
            this.nameText = (TextView) view.findViewById(R.id.name);
            this.usernameText = (TextView) view.findViewById(R.id.username);
            this.emailText = (TextView) view.findViewById(R.id.email);
            this.phoneText = (TextView) view.findViewById(R.id.phone);
            this.creationDateText = (TextView) view.findViewById(R.id.creation_date);
            this.callButton = (ImageButton) view.findViewById(R.id.call);
            this.sendEmailButton = (ImageButton) view.findViewById(R.id.send_email);
            this.chatButton = (ImageButton) view.findViewById(R.id.chat);
            ImageButton reportButton = (ImageButton) view.findViewById(R.id.report);
            this.statusSpinner = (Spinner) view.findViewById(R.id.status);
            ImageButton cancelButton = (ImageButton) view.findViewById(R.id.cancel);
            ImageView emailVerifiedView = (ImageView) view.findViewById(R.id.email_verified);
            this.ratingLayout = (LinearLayout) view.findViewById(R.id.rating_layout);
            this.headerLayout = (LinearLayout) view.findViewById(R.id.header_report_admin);
            this.detailLayout = (LinearLayout) view.findViewById(R.id.detail_report_admin);
            this.arrowImage = (ImageView) view.findViewById(R.id.arrow_report_admin);
            this.profileImage = (ImageView) view.findViewById(R.id.image_profile_report_admin);
            this.regionButton = (ImageButton) view.findViewById(R.id.region_admin);
            this.locationText = (TextView) view.findViewById(R.id.location);
            this.locationLayout = (LinearLayout) view.findViewById(R.id.location_layout);
            this.editLayout = (LinearLayout) view.findViewById(R.id.admin_edit_layout);
        }
    }
}
