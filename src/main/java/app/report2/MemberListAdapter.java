/*
 * Lists app configuration entries in an ArrayAdapter, each row showing a formatted title and a
 * detail button. With premiumFlag 1, the button gets the premium colour and opens
 * ReportMemberDetailActivity with the entry's uniqueId and viewUid as extras. With any other
 * value, it gets the other colour and shows a dialog saying premium is needed. The row count comes
 * from the members list, not from ArrayAdapter's own storage, which the constructor leaves empty.
 */
package app.report2;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.model.AppConfigModel;
import app.util2.DialogButtonColorListener;

import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.report.ReportMemberDetailActivity;

import java.util.ArrayList;
import java.util.Locale;

public class MemberListAdapter extends ArrayAdapter<AppConfigModel> {

    public Context context;
    public int itemLayout;
    public ArrayList<AppConfigModel> members;

    /**
     * Only 1 unlocks the detail screen; 0 and every other value lead to the premium dialog.
     */
    public int premiumFlag;

    public MemberListAdapter(Context context, int resource, ArrayList<AppConfigModel> members, int premiumFlag) {
        super(context, resource);

        this.context = context;
        itemLayout = resource;
        this.members = members;
        this.premiumFlag = premiumFlag;
    }

    @Override
    public int getCount() {
        return members.size();
    }

    @Override
    public View getView(int i, View view, ViewGroup parent) {

        final AppConfigModel member = members.get(i);

        // An existing row view is reused and only inflated when none is passed in.
        if (view == null) {
            view = LayoutInflater.from(getContext()).inflate(itemLayout, parent, false);
        }

        // A new holder is built and tagged on every call, including recycled views, so both
        // lookups run each time.
        MemberViewHolder holder = new MemberViewHolder(view);
        view.setTag(holder);

        // The pattern receives 0 and then the member name; which of them appears depends on the
        // report_member_title string.
        holder.title.setText(String.format(Locale.getDefault(), context.getString(R.string.report_member_title), 0, member.name));

        if(premiumFlag == 1){
            holder.detailButton.setBackgroundColor(androidx.core.content.ContextCompat.getColor(context, R.color.membership_premium_true));

            // The listener captures this row's member, so the extras match the tapped row even
            // after its view is reused for another entry.
            holder.detailButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    Intent detailIntent = new Intent(getContext(), ReportMemberDetailActivity.class);
                    detailIntent.putExtra("com.welvevex.buataplikasiandroid.selected_app_id", member.uniqueId);
                    detailIntent.putExtra("com.welvevex.buataplikasiandroid.selected_app_view_id", member.viewUid);
                    context.startActivity(detailIntent);
                }
            });

        } else {
            holder.detailButton.setBackgroundColor(androidx.core.content.ContextCompat.getColor(context, R.color.membership_premium_false));

            holder.detailButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    final AlertDialog.Builder memberPremiumDialog = new AlertDialog.Builder(getContext());
                    memberPremiumDialog.setTitle(context.getString(R.string.report_member_need_premium_title));
                    memberPremiumDialog.setMessage(context.getString(R.string.report_member_need_premium_message));
                    memberPremiumDialog.setPositiveButton(context.getString(R.string.ok), null);
                    final AlertDialog memberPremiumAlert = memberPremiumDialog.create();
                    // The show listener must be set before show() to run on this showing.
                    memberPremiumAlert.setOnShowListener(new DialogButtonColorListener(memberPremiumAlert, getContext()));
                    memberPremiumAlert.show();
                }
            });
        }

        return view;
    }

    public static class MemberViewHolder {
        public final TextView title;
        public final Button detailButton;

        public MemberViewHolder(View convertView) {
            title = (TextView) convertView.findViewById(com.welvevex.buataplikasiandroid.R.id.title);
            detailButton = (Button) convertView.findViewById(R.id.detail);
        }
    }
}
