/*
 * Screen for a submitted withdrawal. It inflates its layout, puts a fixed title into the toolbar
 * title view and gives the finish button a CloseClickListener bound to this fragment.
 */
package app.account;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.welvevex.buataplikasiandroid.R;

public class WithdrawSubmittedFragment extends Fragment {
    public WithdrawViewHolder holder;
    public View rootView;

    @Override public View onCreateView(LayoutInflater layoutInflater, ViewGroup container,
                                       Bundle savedInstanceState) {
        this.rootView = layoutInflater.inflate(
                R.layout.fragment_account_sales_submitted_withdraw,
                container,
                false);
        this.holder = new WithdrawViewHolder(rootView, this.getActivity());
        this.rootView.setTag(holder);

        this.holder.title.setText(
                this.getString(R.string.account_sales_submitted_withdraw_title));
        this.holder.finishButton.setOnClickListener(new CloseClickListener(this));

        return this.rootView;
    }

    public static class WithdrawViewHolder {
        public final TextView title;
        public final Button finishButton;

        public WithdrawViewHolder(View view, Activity activity) {
            // The title is looked up in the host activity, not in the fragment's own layout, so
            // the toolbar must already be in the activity's view tree when onCreateView runs.
            this.title = activity.findViewById(R.id.toolbar_title);
            this.finishButton = view.findViewById(R.id.button_finish);
        }
    }
}
