/*
 * Pairs the account-setting tabs, shipment then password, with their title resources and
 * fragments.
 */
package app.util2;

import androidx.fragment.app.Fragment;

import com.welvevex.buataplikasiandroid.R;

import app.account.ChangePasswordFragment;
import app.account.ShipmentFormFragment;

public enum AccountSettingTab {

    /**
     * Each fragment is built once when the enum loads and shared by every use.
     */
    SHIPMENT(R.string.menu_tab_account_setting_shipment, new ShipmentFormFragment()),
    PASSWORD(R.string.menu_tab_account_setting_password, new ChangePasswordFragment());

    public final int titleRes;
    public final Fragment fragment;

    AccountSettingTab(int titleRes, Fragment fragment) {
        this.titleRes = titleRes;
        this.fragment = fragment;
    }
}
