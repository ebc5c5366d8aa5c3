package app.myapp4;

import com.welvevex.buataplikasiandroid.R;

/**
 * HTML page of the partner app: the driver page's form under the "partner" keys.
 */
public class MyAppPartnerHtmlFragment extends MyAppDriverHtmlFragment {

    public MyAppPartnerHtmlFragment() {
        super();
        this.keyPrefix = "partner";
        this.toolbarTitleRes = R.string.my_app_partner_html_toolbar;
    }

    @Override
    public void bindForm() {
        views.flagSwitch.setChecked(appData.partnerAppHtmlFlag == 1);
        views.codeEditText.setText(appData.partnerAppHtmlCode == null ? "" : appData.partnerAppHtmlCode);
    }
}
