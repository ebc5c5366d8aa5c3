/*
 * Binds each driver profile to an expandable report row in a RecyclerView, showing contact data,
 * dates, verification badges, a vehicle icon, the order state, the rating and the driver's vehicle
 * types. Which action buttons appear, and which listener they get, depends on driverStatus: 1
 * offers cancel and block, 2 offers unblock, report, edit and suspend, and other values hide them.
 * Listeners receive this adapter and the driver, and reach context, session and request through
 * its public fields. showStatusConfirmation checks network, login and the activity state before it
 * asks the user to confirm a status change.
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

import com.bumptech.glide.Glide;

import app.model.Courier;
import app.model.UserProfile;
import app.product.ui.CtaHelper;
import app.report.DriverReportFragment;
import app.session.AppPrefs;
import app.util.AlertDialogs;
import app.util.DialogUtils;
import app.util.UrlBuilder;
import app.util2.AppUtils;

import com.welvevex.buataplikasiandroid.R;

import java.util.ArrayList;
import java.util.Locale;

public class DriverDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int TYPE = 0;
    public static final int TAG = 0;
    public final Context context;
    /**
     * The only non-final field, so code holding this adapter can replace the request after
     * construction; the constructor value is just the starting one.
     */
    public StringRequest request;

    public final ArrayList<UserProfile> drivers;
    public final String apiKey;
    public final String userToken;
    public final AppPrefs session;
    public final DriverReportFragment imageHelper;
    /**
     * Vehicle type catalogue read in two places: to find a server icon for driverType, and to name
     * the entries of driverTypes. Entries may be null; a null at index t stands for built-in type
     * t, named from the vehicle_type string array.
     */
    public final ArrayList<Courier> vehicleTypes;

    /**
     * Only references are stored; the adapter reads drivers and vehicleTypes directly, so the
     * caller's later changes to those lists affect the count and later binds.
     */
    public DriverDetailAdapter(Context context, ArrayList<UserProfile> drivers, String userToken, AppPrefs session, StringRequest request, String apiKey, DriverReportFragment imageHelper, ArrayList<Courier> vehicleTypes) {
        this.context = context;
        this.drivers = drivers;
        this.userToken = userToken;
        this.session = session;
        this.request = request;
        this.apiKey = apiKey;
        this.imageHelper = imageHelper;
        this.vehicleTypes = vehicleTypes;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Every row uses the same layout, so viewType is not consulted.
        View v = LayoutInflater.from(context).inflate(R.layout.list_report_driver_detail, parent, false);
        return new DriverDetailViewHolder(v);
    }

    @Override
    public int getItemCount() {
        return drivers.size();
    }

    /**
     * Looks up every row view once per holder so binding needs no findViewById calls; an id
     * missing from list_report_driver_detail leaves its field null.
     */
    public static class DriverDetailViewHolder extends RecyclerView.ViewHolder {

        public final TextView name;
        public final TextView username;
        public final TextView email;
        public final TextView phone;
        public final TextView creationDate;
        public final TextView licensePlate;
        public final ImageButton callButton;
        public final ImageButton sendEmailButton;
        public final TextView model;
        public final ImageButton reportButton;
        public final ImageButton statusButton;
        public final ImageButton cancelButton;
        public final ImageButton chatButton;
        public final TextView driverOrder;
        public final TextView driverDateAccept;
        public final ImageView emailVerified;
        public final LinearLayout ratingLayout;
        public final ImageView driverEdit;
        public final LinearLayout headerReportDriver;
        public final LinearLayout detailReportDriver;
        public final ImageView arrowReportDriver;
        public final ImageView profileImage;
        public final ImageView phoneVerified;
        public final TextView driverTypes;
        public final ImageView form;
        public final LinearLayout driverEditLayout;
        public final ImageView driverSuspend;

        public DriverDetailViewHolder(View v) {
            super(v);
            name = v.findViewById(R.id.name);
            username = v.findViewById(R.id.username);
            email = v.findViewById(R.id.email);
            phone = v.findViewById(R.id.phone);
            creationDate = v.findViewById(R.id.creation_date);
            licensePlate = v.findViewById(R.id.license_plate);
            model = v.findViewById(R.id.model);
            callButton = v.findViewById(R.id.call);
            sendEmailButton = v.findViewById(R.id.send_email);
            chatButton = v.findViewById(R.id.chat);
            reportButton = v.findViewById(R.id.report);
            statusButton = v.findViewById(R.id.status);
            cancelButton = v.findViewById(R.id.cancel);
            driverOrder = v.findViewById(R.id.driver_order);
            driverDateAccept = v.findViewById(R.id.driver_date_accept);
            emailVerified = v.findViewById(R.id.email_verified);
            ratingLayout = v.findViewById(R.id.rating_layout);
            RelativeLayout driverModelLayout = v.findViewById(R.id.driver_model_layout);
            driverEdit = v.findViewById(R.id.driver_edit);

            headerReportDriver = v.findViewById(R.id.header_report_driver);
            detailReportDriver = v.findViewById(R.id.detail_report_driver);

            arrowReportDriver = v.findViewById(R.id.arrow_report_driver);
            profileImage = v.findViewById(R.id.image_profile_report_driver);
            phoneVerified = v.findViewById(R.id.phone_verified);
            driverTypes = v.findViewById(R.id.driver_types);
            form = v.findViewById(R.id.form);
            driverEditLayout = v.findViewById(R.id.driver_edit_layout);
            driverSuspend = v.findViewById(R.id.driver_suspend);

        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {

        // The cast holds because onCreateViewHolder only ever creates DriverDetailViewHolder.
        DriverDetailViewHolder holder = (DriverDetailViewHolder) viewHolder;

        final UserProfile driver = drivers.get(i);

        holder.name.setText(driver.name);

        // This and the checks below set visibility in both branches, because a recycled holder
        // otherwise keeps what the previously bound driver needed.
        if (driver.formSubmit != null) {
            holder.form.setVisibility(View.VISIBLE);
        } else {
            holder.form.setVisibility(View.GONE);
        }

        holder.form.setOnClickListener(new MemberFormReportClickListener(this, driver));

        holder.username.setText(driver.username);
        holder.email.setText(driver.email);
        holder.phone.setText(driver.phone);

        if (driver.creationDate != null) {
            holder.creationDate.setVisibility(View.VISIBLE);
            // The date text is put into the localized pattern as given, without parsing or
            // reformatting.
            holder.creationDate.setText(String.format(Locale.getDefault(), context.getString(R.string.report_driver_driver_date), driver.creationDate));
        } else {
            holder.creationDate.setVisibility(View.GONE);
        }

        if (driver.driverDateAccept != null) {
            holder.driverDateAccept.setVisibility(View.VISIBLE);
            holder.driverDateAccept.setText(String.format(Locale.getDefault(), context.getString(R.string.report_driver_driver_date_accept), driver.driverDateAccept));
        } else {
            holder.driverDateAccept.setVisibility(View.GONE);
        }

        holder.sendEmailButton.setOnClickListener(new DriverEmailClickListener(this, driver));
        holder.licensePlate.setText(driver.driverLicensePlate);
        holder.model.setText(driver.driverModel);

        // A null phone makes the button INVISIBLE rather than GONE, so it keeps its space in the
        // layout and takes no clicks.
        if (driver.phone != null) {
            holder.callButton.setVisibility(View.VISIBLE);
            holder.callButton.setOnClickListener(new DriverDialClickListener(this, driver));
        } else {
            holder.callButton.setVisibility(View.INVISIBLE);
        }

        // missingImages becomes true once a vehicle type entry with an icon matches
        // driver.driverType. Null entries and entries without an icon are skipped. If several
        // entries match, each one starts a load into the same button.
        boolean missingImages = false;
        // Example: driverType 3 with a catalogue entry of courierType 3 and an icon loads the
        // server URL with that icon appended. With no such entry, the fallback below draws
        // ic_truck_register instead.
        for (Courier type : vehicleTypes) {
            if (type != null && type.icon != null && type.courierType == driver.driverType) {
                missingImages = true;
                String url = UrlBuilder.from("https://www.app-host.example/api/appdrivericon/").append(type.icon).toString();
                Glide.with(context).load(url).apply(AppUtils.createImageOptions()).into(holder.statusButton);
            }
        }

        // no custom icon matched: fall back to the built-in icon of the vehicle type
        if (!missingImages) {
            // Clearing cancels any Glide load still pending for this recycled button, so a late
            // server icon from an earlier row cannot overwrite the built-in icon.
            Glide.with(context).clear(holder.statusButton);
            if (driver.driverType == 1) {
                holder.statusButton.setImageResource(R.drawable.ic_car_register);
            } else if (driver.driverType == 2) {
                holder.statusButton.setImageResource(R.drawable.ic_truck_mini_register);
            } else if (driver.driverType == 3) {
                holder.statusButton.setImageResource(R.drawable.ic_truck_register);
            } else if (driver.driverType == 4) {
                holder.statusButton.setImageResource(R.drawable.ic_bus_mini_register);
            } else if (driver.driverType == 5) {
                holder.statusButton.setImageResource(R.drawable.ic_bus_register);
            } else if (driver.driverType == 6) {
                holder.statusButton.setImageResource(R.drawable.ic_tricycle_register);
            } else if (driver.driverType == 7) {
                holder.statusButton.setImageResource(R.drawable.ic_service_register);
            } else if (driver.driverType == 8) {
                holder.statusButton.setImageResource(R.drawable.ic_other_register);
            } else {
                // Reached for 0, negative values and any type above 8.
                holder.statusButton.setImageResource(R.drawable.ic_driver_register);
            }
        }


        // Status 1 shows cancel instead of report, and gives statusButton a grey background and
        // the block listener; driverSuspend visibility is set only in the status 2 branch.
        if (driver.driverStatus == 1) {
            holder.cancelButton.setVisibility(View.VISIBLE);
            holder.reportButton.setVisibility(View.GONE);
            holder.cancelButton.setOnClickListener(new MemberReportStatusListener(this, driver));
            holder.statusButton.setVisibility(View.VISIBLE);
            holder.statusButton.setBackgroundColor(androidx.core.content.ContextCompat.getColor(context, R.color.colorSoftGrey));
            holder.statusButton.setOnClickListener(new MemberReportBlockListener(this, driver));
            holder.driverEdit.setVisibility(View.GONE);
        }

        else if (driver.driverStatus == 2) {
            // Status 2 gives statusButton the primary colour and the unblock listener, and enables
            // report, suspend and edit. The edit listener sits on driverEditLayout, not on the
            // driverEdit icon.
            holder.cancelButton.setVisibility(View.GONE);
            holder.driverSuspend.setVisibility(View.VISIBLE);
            holder.statusButton.setVisibility(View.VISIBLE);
            holder.statusButton.setBackgroundColor(androidx.core.content.ContextCompat.getColor(context, R.color.colorPrimary));
            holder.statusButton.setOnClickListener(new MemberReportUnblockListener(this, driver));
            holder.reportButton.setVisibility(View.VISIBLE);
            holder.reportButton.setOnClickListener(new DriverReportClickListener(this, driver));
            holder.driverEdit.setVisibility(View.VISIBLE);

            holder.driverEditLayout.setOnClickListener(new DriverUpdateClickListener(this, driver));
        } else {
            // Any status other than 1 or 2 hides cancel, report, status and the edit icon.
            holder.cancelButton.setVisibility(View.GONE);
            holder.reportButton.setVisibility(View.GONE);
            holder.statusButton.setVisibility(View.GONE);
            holder.driverEdit.setVisibility(View.GONE);
        }

        if (driver.verifiedEmail == 1) {
            holder.emailVerified.setVisibility(View.VISIBLE);
        } else {
            holder.emailVerified.setVisibility(View.GONE);
        }

        if (driver.verifiedPhone == 1) {
            holder.phoneVerified.setVisibility(View.VISIBLE);
        } else {
            holder.phoneVerified.setVisibility(View.GONE);
        }

        holder.chatButton.setOnClickListener(new PartnerMessageClickListener(this, driver));

        // Only driverOrder 1 counts as active; 0 or any other value shows the inactive label and
        // background.
        if (driver.driverOrder == 1) {
            holder.driverOrder.setText(context.getString(R.string.my_app_driver_order_active));
            holder.driverOrder.setBackgroundResource(R.drawable.report_driver_active);
        } else {
            holder.driverOrder.setText(context.getString(R.string.my_app_driver_order_inactive));
            holder.driverOrder.setBackgroundResource(R.drawable.report_driver_inactive);
        }

        // A rating of 0 or below hides the stars. The cast requires the adapter's context to be an
        // Activity, otherwise it throws ClassCastException.
        if (driver.driverRating > 0) {
            holder.ratingLayout.setVisibility(View.VISIBLE);
            AppUtils.showRatingStars((Activity) context, holder.ratingLayout, driver.driverRating);
        } else {
            holder.ratingLayout.setVisibility(View.GONE);
        }


        // The listener is given the holder, so a tap on the header toggles only this row's detail
        // panel.
        holder.headerReportDriver.setOnClickListener(new ExpandToggleListener(this, holder));


        // The photo name is appended unchanged; a null photo becomes the text null in the URL.
        final String url = "https://www.app-host.example/api/userphoto/" + driver.photo;
        CtaHelper.loadImage(context, url).apply(AppUtils.createPlaceholderOptions()).into(new RoundedBitmapTarget(this, holder.profileImage, holder));

        // Addresses of 25 or more characters are narrowed to 9 ems. setEms fixes both min and max
        // width, so shorter addresses reset both, undoing what a recycled long-address row set.
        if(driver.email != null && driver.email.length() >= 25){
            holder.email.setEms(9);
        } else {
            holder.email.setMinWidth(0);
            holder.email.setMaxWidth(Integer.MAX_VALUE);
        }

        // Every catalogue index t is checked against every driver type string. A non-null entry
        // matches by courierType and adds its name; a null entry matches when the type equals t
        // and t is inside vehicle_type. Example: types {"2","5"}, catalogue [null, null, null,
        // entry courierType 5 "Van"] gives ", V2, Van", where V2 is vehicle_type[2]. Names follow
        // catalogue order, a repeated type repeats its name, and a non-numeric type string throws
        // NumberFormatException.
        if (driver.driverTypes != null && driver.driverTypes.length > 0) {
            holder.driverTypes.setVisibility(View.VISIBLE);

            StringBuilder text = new StringBuilder();
            int driverTypeSize = driver.driverTypes.length;
            String[] driverTypes = context.getResources().getStringArray(R.array.vehicle_type);
            int vehicleSize = vehicleTypes.size();
            for (int t = 0; t < vehicleSize; t++) {
                for (int l = 0; l < driverTypeSize; l++) {
                    if (vehicleTypes.get(t) != null && vehicleTypes.get(t).courierType == Integer.parseInt(driver.driverTypes[l])) {
                        text.append(", ").append(vehicleTypes.get(t).name);
                    } else if (vehicleTypes.get(t) == null && t == Integer.parseInt(driver.driverTypes[l]) && t < driverTypes.length) {
                        text.append(", ").append(driverTypes[t]);
                    }
                }
            }

            // substring(2) drops the leading ", "; if nothing matched, the line is hidden instead.
            if (text.length() > 0) {
                int joinTypeSize = text.length();
                holder.driverTypes.setText(String.format(Locale.getDefault(), context.getString(R.string.report_driver_detail_driver_types), text.substring(2, joinTypeSize)));
            } else {
                holder.driverTypes.setVisibility(View.GONE);
            }

        } else {
            holder.driverTypes.setVisibility(View.GONE);
        }

        holder.driverSuspend.setOnClickListener(new SuspendDriverClickListener(this, driver));

        // Any non-zero suspendFlag shows the active icon; only 0 shows the inactive one.
        if (driver.suspendFlag != 0) {
            holder.driverSuspend.setImageResource(R.drawable.ic_suspend_active);
        } else {
            holder.driverSuspend.setImageResource(R.drawable.ic_suspend_inactive);
        }
    }

    /**
     * Checks run in order: network, then login, then whether the activity is finishing, and a
     * finishing activity gets no dialog and no toast. Status 2 uses the accepted texts, 1 the
     * register texts, and any other value the cancel texts, each with the driver's name filled in.
     * Yes hands client, driver and status to ChangeStatusClickListener, and AlertDialogs.create
     * adds the cancel button. The casts require client.context to be an Activity.
     */
    public static void showStatusConfirmation(final DriverDetailAdapter client, final UserProfile driver, final int status) {
        if (AppUtils.isNetworkConnected((Activity) client.context)) {
            if (client.session.isLoggedIn()) {
                if (!((Activity) client.context).isFinishing()) {
                    String title;
                    String message;

                    if (status == 2) {
                        title = client.context.getString(R.string.report_driver_detail_change_status_accepted_confirmation_title);
                        message = String.format(Locale.getDefault(), client.context.getString(R.string.report_driver_detail_change_status_accepted_confirmation_message), driver.name);
                    } else if (status == 1) {
                        title = client.context.getString(R.string.report_driver_detail_change_status_register_confirmation_title);
                        message = String.format(Locale.getDefault(), client.context.getString(R.string.report_driver_detail_change_status_register_confirmation_message), driver.name);
                    } else {
                        title = client.context.getString(R.string.report_driver_detail_change_status_cancel_confirmation_title);
                        message = String.format(Locale.getDefault(), client.context.getString(R.string.report_driver_detail_change_status_cancel_confirmation_message), driver.name);
                    }

                    final AlertDialog.Builder builder = new AlertDialog.Builder(client.context);
                    builder.setTitle(title);
                    builder.setMessage(message);
                    builder.setPositiveButton(client.context.getString(R.string.yes), new ChangeStatusClickListener(client, driver, status));
                    final AlertDialog dialog = AlertDialogs.create(client.context, R.string.cancel, builder, null);
                    DialogUtils.show(dialog, client.context);
                }
            } else {
                Toast.makeText(client.context, R.string.not_login_error, Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(client.context, R.string.no_connection_error, Toast.LENGTH_SHORT).show();
        }
    }
}
