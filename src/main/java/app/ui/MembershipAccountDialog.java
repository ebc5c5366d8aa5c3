/*
 * Shows one line for each active membership level, or a none message when no level is active.
 * setAccountLevels stores four flag and date pairs in fields. onCreateView reads them only when
 * the view is inflated, so setAccountLevels must be called before the dialog is shown, and later
 * calls do not change a view that is already up.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.welvevex.buataplikasiandroid.R;

/**
 * Lists the user's active membership levels with the date each one runs until. The levels are set
 * with setAccountLevels before the dialog is shown.
 */
public class MembershipAccountDialog extends androidx.fragment.app.DialogFragment {

    /**
     * Each flag decides whether its level's line is filled and shown, and its date is read only
     * when that flag is true.
     */
    public boolean platinumFlag, goldFlag, silverFlag, premiumFlag;
    public String platinumDate, goldDate, silverDate, premiumDate;

    public void setAccountLevels(boolean platinumFlag, String platinumDate, boolean goldFlag, String goldDate,
                                 boolean silverFlag, String silverDate, boolean premiumFlag, String premiumDate) {
        this.platinumFlag = platinumFlag;
        this.platinumDate = platinumDate;
        this.goldFlag = goldFlag;
        this.goldDate = goldDate;
        this.silverFlag = silverFlag;
        this.silverDate = silverDate;
        this.premiumFlag = premiumFlag;
        this.premiumDate = premiumDate;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_membership_account, container, false);

        // showLevel touches only the active levels. Lines for inactive levels keep the visibility
        // given in the layout.
        showLevel((TextView) view.findViewById(R.id.membership_platinum), platinumFlag, R.string.account_profile_platinum_until, platinumDate);
        showLevel((TextView) view.findViewById(R.id.membership_gold), goldFlag, R.string.account_profile_gold_until, goldDate);
        showLevel((TextView) view.findViewById(R.id.membership_silver), silverFlag, R.string.account_profile_silver_until, silverDate);
        showLevel((TextView) view.findViewById(R.id.membership_premium), premiumFlag, R.string.p03_membership_premium_until, premiumDate);

        // The none message is made visible only when all four flags are false. Otherwise it keeps
        // its layout visibility.
        if (!platinumFlag && !goldFlag && !silverFlag && !premiumFlag) {
            view.findViewById(R.id.membership_none).setVisibility(View.VISIBLE);
        }
        return view;
    }

    /**
     * getString(untilRes, date) formats the date into the resource string as its only format
     * argument.
     */
    private void showLevel(TextView text, boolean active, int untilRes, String date) {
        if (active) {
            text.setText(getString(untilRes, date));
            text.setVisibility(View.VISIBLE);
        }
    }
}
