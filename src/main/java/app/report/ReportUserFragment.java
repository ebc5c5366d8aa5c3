/*
 * Header fragment for the user reports. It holds the report menu spinner, the submenu spinner, the
 * report title and the search box. On creation it reads the selected user flag from the host
 * activity's intent, which defaults to 0, and selects that entry in the menu spinner, where
 * StatusSpinnerListener reacts to it. Changes to the submenu go to SpinnerReloadListener. Report
 * requests read getSelectedMenu when they build their parameters, so the submenu position decides
 * which status filter is sent.
 */
package app.report;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;

import com.welvevex.buataplikasiandroid.R;

public class ReportUserFragment extends Fragment {
    /**
     * The menu position used when the intent carries no user flag.
     */
    public final static int defaultFlag = 0;

    public ViewHolder views;

    public DriverReportFragment reportFragment;
    public AdminReportFragment adminFragment;

    public PartnerSuspendForm submenuListener;
    public ReportBalanceDetailFragment reportSubmenu;
    public MemberReportDetailFragment reportMenu;
    public int userFlag;

    /**
     * Returns null before the fragment is attached to a context, or before onCreateView has bound
     * the views.
     */
    public SearchView getSearchView() {
        if (getContext() != null) {
            if (views != null && views.reportSearch != null)
                return views.reportSearch;
            else
                return null;
        } else
            return null;
    }

    /**
     * onCreateView must have run first, because views is null until then.
     */
    public int getSelectedMenu() {
        return views.submenuSpinner.getSelectedItemPosition();
    }

    public void setReportName(String text) {
        views.reportName.setText(text);
    }

    public ReportUserFragment() {
        userFlag = defaultFlag;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_report_user, container, false);
        final ViewHolder views = new ViewHolder(v);
        v.setTag(views);
        this.views = views;

        Intent intent = getActivity().getIntent();

        final String appId = intent.getStringExtra("com.welvevex.buataplikasiandroid.selected_app_id");
        final String viewAppId = intent.getStringExtra("com.welvevex.buataplikasiandroid.selected_app_view_id");

        // A missing extra keeps the current userFlag, which the constructor set to defaultFlag.
        userFlag = intent.getIntExtra("com.welvevex.buataplikasiandroid.selected_user_flag", userFlag);

        ArrayAdapter<CharSequence> reportMenuAdapter = ArrayAdapter.createFromResource(getContext(), R.array.report_user_menu, R.layout.spinner_item_report);
        reportMenuAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item_report);
        this.views.menuSpinner.setAdapter(reportMenuAdapter);
        this.views.menuSpinner.setOnItemSelectedListener(new StatusSpinnerListener(this));

        // The submenu listener is attached before the menu selection below is applied.
        this.views.submenuSpinner.setOnItemSelectedListener(new SpinnerReloadListener(this));
        // The selection is set only after the adapter and listener are in place. userFlag has to
        // be a valid position in the report_user_menu array.
        this.views.menuSpinner.setSelection(userFlag);

        return v;
    }

    public static class ViewHolder {
        public final Spinner menuSpinner;
        public final Spinner submenuSpinner;
        public final TextView reportName;
        public final SearchView reportSearch;

        public ViewHolder(View v) {
            this.menuSpinner = v.findViewById(R.id.menu_spinner);
            this.submenuSpinner = v.findViewById(R.id.submenu_spinner);
            this.reportName = v.findViewById(R.id.report_name);
            this.reportSearch = v.findViewById(R.id.report_search);
        }
    }
}
