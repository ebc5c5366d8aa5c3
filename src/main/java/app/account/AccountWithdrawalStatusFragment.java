/*
 * Shows the outcome of a withdrawal. It reads an int status from the fragment arguments and fills
 * the icon, title, message and button text with the success set when the status is non-zero, or
 * the failure set when it is zero. The toolbar title belongs to the host activity and is set
 * there. Clicks on the button go to AccountWithdrawalClickListener, which is given this fragment.
 */
package app.account;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.welvevex.buataplikasiandroid.R;
import account.AccountWithdrawalClickListener;

public class AccountWithdrawalStatusFragment extends Fragment
{
    public WithdrawalStatusViews views;
    /**
     * Read from the "withdrawal_status" argument; it stays 0 when no arguments are given, which
     * selects the failure texts.
     */
    public int status;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_withdrawal_status, container, false);
        views = new WithdrawalStatusViews(view, getActivity());
        view.setTag(views);

        // Get Data from Arguments
        Bundle bundle = getArguments();
        if (bundle != null) {
            // getInt also returns 0 when the bundle lacks this key.
            status = bundle.getInt("withdrawal_status");
        }

        views.toolbarTitle.setText(getString(R.string.fragment_account_withdrawal_toolbar));

        // Any non-zero value counts as success; for example, 1 and -1 both show the success icon.
        if (status != 0)
        {
            views.statusIcon.setImageResource(R.drawable.ic_withdrawal_succes);
            views.statusTitle.setText(getString(R.string.fragment_account_withdrawal_status_success_title));
            views.statusMessage.setText(getString(R.string.fragment_account_withdrawal_status_success_message));
            views.statusButton.setText(getString(R.string.fragment_account_withdrawal_status_success_button));
        }
        else {
            views.statusIcon.setImageResource(R.drawable.ic_withdrawal_failed);
            views.statusTitle.setText(getString(R.string.fragment_account_withdrawal_status_error_title));
            views.statusMessage.setText(getString(R.string.fragment_account_withdrawal_status_error_message));
            views.statusButton.setText(getString(R.string.fragment_account_withdrawal_status_error_button));
        }

        views.statusButton.setOnClickListener(new AccountWithdrawalClickListener(this));

        return view;
    }

    /**
     * The toolbar title is looked up in the activity, so getActivity must be non-null when
     * onCreateView builds this holder.
     */
    public static class WithdrawalStatusViews {
        public final ImageView statusIcon;
        public final TextView statusTitle;
        public final TextView statusMessage;
        public final Button statusButton;
        public final TextView toolbarTitle;

        public WithdrawalStatusViews(View view, Activity activity) {
            // Init Toolbar Views
            toolbarTitle = (TextView) activity.findViewById(R.id.toolbar_title);

            statusIcon = (ImageView) view.findViewById(R.id.status_icon);
            statusTitle = (TextView) view.findViewById(R.id.status_title);
            statusMessage = (TextView) view.findViewById(R.id.status_message);
            statusButton = (Button) view.findViewById(R.id.status_button);
        }
    }
}
