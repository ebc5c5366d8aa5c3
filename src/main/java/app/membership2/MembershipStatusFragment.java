/*
 * Shows the result of a trial from values in the host activity's intent. trial_days fills the
 * title, and trial_status picks the icon and message: status 0 uses the bronze icon and a days
 * message, and status 1 uses the platinum icon and the intent's trial_message as given. Any other
 * status leaves the icon and message as the layout inflated them.
 */
package app.membership2;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.welvevex.buataplikasiandroid.R;

import java.util.Locale;

public class MembershipStatusFragment extends Fragment {
    public int trialStatus;
    public String trialMessage;
    public int trialDays;
    /**
     * Kept both in this field and as the root view's tag.
     */
    public StatusViewHolder adapterHolder;


    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = layoutInflater.inflate(R.layout.fragment_membership_pricing_status, container, false);

        adapterHolder = new StatusViewHolder(rootView);
        rootView.setTag(adapterHolder);

        Intent intent = getActivity().getIntent();

        // get value from intent
        trialStatus = intent.getIntExtra("trial_status",0);
        trialDays = intent.getIntExtra("trial_days",0);
        // trial_message is read only for status 1; otherwise trialMessage stays null.
        if(trialStatus == 1){
            trialMessage = intent.getStringExtra("trial_message");
        }
        
        // set value to view
        adapterHolder.statusTitle.setText(String.format(Locale.getDefault(), getString(R.string.membership_pricing_status_title), trialDays));
        if(trialStatus == 0){
            adapterHolder.statusIcon.setImageResource(R.drawable.ic_bronze);    
            adapterHolder.statusMessage.setText(String.format(Locale.getDefault(), getString(R.string.membership_pricing_status_message), trialDays));
        } else if(trialStatus == 1){
            adapterHolder.statusIcon.setImageResource(R.drawable.ic_platinum);    
            adapterHolder.statusMessage.setText(trialMessage);
        }

        // The back button's listener receives this fragment.
        adapterHolder.statusButton.setOnClickListener(new BackButtonListener(this));

        return rootView;
    }
    

    /**
     * Looks up the four status views once and keeps them in final fields.
     */
    public static class StatusViewHolder {
        public final TextView statusTitle;
        public final TextView statusMessage;
        public final ImageView statusIcon;
        public final Button statusButton;

        public StatusViewHolder(View view) {
            statusIcon = view.findViewById(R.id.membership_pricing_status_icon);
            statusTitle = view.findViewById(R.id.membership_pricing_status_title);
            statusMessage = view.findViewById(R.id.membership_pricing_status_message);
            statusButton = view.findViewById(R.id.membership_pricing_status_button);
        }

    }
}
