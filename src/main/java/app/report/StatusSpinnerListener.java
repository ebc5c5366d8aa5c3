/*
 * Selection callback for the report menu of a ReportUserFragment. For each menu position from 0 to
 * 4, it fills the submenu spinner with that report's status array and sets the search hint. It
 * then creates a new child report fragment, stores it on the parent where SpinnerReloadListener
 * looks for it, and puts it into container_user with a fragment transaction. Any other position
 * changes nothing.
 */
package app.report;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.welvevex.buataplikasiandroid.R;

public class StatusSpinnerListener implements AdapterView.OnItemSelectedListener {
    public final ReportUserFragment parent;

    public StatusSpinnerListener(ReportUserFragment parent) {
        this.parent = parent;
    }

    @Override
    public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
        // As in SpinnerReloadListener, the menu spinner's own position is used, not the position
        // argument.
        int selectedSpinner = parent.views.menuSpinner.getSelectedItemPosition();
        if (selectedSpinner == 0) {
            // Setting a new adapter on the submenu spinner replaces its entries with this report
            // type's statuses.
            ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(
                    parent.getContext(),
                    R.array.users_status,
                    R.layout.spinner_item_report
            );
            adapter.setDropDownViewResource(R.layout.spinner_dropdown_item_report);
            parent.views.submenuSpinner.setAdapter(adapter);
            // All five menus share the member search hint.
            parent.views.reportSearch.setQueryHint(parent.getString(R.string.report_member_detail_search_hint));
            // A fresh fragment is made on every selection, so the previous child's page, query and
            // list are not carried over.
            parent.reportMenu = new MemberReportDetailFragment();
            parent.reportMenu.toolbar = parent;
            androidx.fragment.app.FragmentManager transaction = parent.getActivity().getSupportFragmentManager();
            androidx.fragment.app.FragmentTransaction transactionT = transaction.beginTransaction();
            transactionT.replace(R.id.container_user, parent.reportMenu);
            // commit schedules the replace rather than running it at once; the previous child in
            // container_user is removed when it runs.
            transactionT.commit();
        } else if (selectedSpinner == 1) {
            ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(
                    parent.getContext(),
                    R.array.balance_status,
                    R.layout.spinner_item_report
            );
            adapter.setDropDownViewResource(R.layout.spinner_dropdown_item_report);
            parent.views.submenuSpinner.setAdapter(adapter);
            parent.views.reportSearch.setQueryHint(parent.getString(R.string.report_member_detail_search_hint));
            // Stored on the parent as reportSubmenu so SpinnerReloadListener can reload it at
            // position 1.
            parent.reportSubmenu = new ReportBalanceDetailFragment();
            // parent is set before commit because ReportBalanceDetailFragment.onCreateView uses it
            // to wire search and start the first load; left null, the list would stay empty.
            parent.reportSubmenu.parent = parent;
            androidx.fragment.app.FragmentManager transaction = parent.getActivity().getSupportFragmentManager();
            androidx.fragment.app.FragmentTransaction transactionT = transaction.beginTransaction();
            transactionT.replace(R.id.container_user, parent.reportSubmenu);
            transactionT.commit();
        } else if (selectedSpinner == 2) {
            ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(
                    parent.getContext(),
                    R.array.driver_status,
                    R.layout.spinner_item_report
            );
            adapter.setDropDownViewResource(R.layout.spinner_dropdown_item_report);
            parent.views.submenuSpinner.setAdapter(adapter);
            parent.views.reportSearch.setQueryHint(parent.getString(R.string.report_member_detail_search_hint));
            parent.reportFragment = new DriverReportFragment();
            // The driver report links back through a header field rather than parent.
            parent.reportFragment.header = parent;
            androidx.fragment.app.FragmentManager transaction = parent.getActivity().getSupportFragmentManager();
            androidx.fragment.app.FragmentTransaction transactionT = transaction.beginTransaction();
            transactionT.replace(R.id.container_user, parent.reportFragment);
            transactionT.commit();
        } else if (selectedSpinner == 3) {
            ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(
                    parent.getContext(),
                    R.array.partner_status,
                    R.layout.spinner_item_report
            );
            adapter.setDropDownViewResource(R.layout.spinner_dropdown_item_report);
            parent.views.submenuSpinner.setAdapter(adapter);
            parent.views.reportSearch.setQueryHint(parent.getString(R.string.report_member_detail_search_hint));
            // The partner list is kept in submenuListener, the field SpinnerReloadListener checks
            // at position 3.
            parent.submenuListener = new PartnerSuspendForm();
            // Set before commit for the same reason as the balance report: PartnerSuspendForm
            // loads only when parent is non-null.
            parent.submenuListener.parent = parent;
            androidx.fragment.app.FragmentManager transaction = parent.getActivity().getSupportFragmentManager();
            androidx.fragment.app.FragmentTransaction transactionT = transaction.beginTransaction();
            transactionT.replace(R.id.container_user, parent.submenuListener);
            transactionT.commit();
        } else if (selectedSpinner == 4) {
            // Admin statuses follow the same steps, using the report_admin_status array.
            ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(parent.getContext(), R.array.report_admin_status, R.layout.spinner_item_report);
            adapter.setDropDownViewResource(R.layout.spinner_dropdown_item_report);
            parent.views.submenuSpinner.setAdapter(adapter);
            parent.views.reportSearch.setQueryHint(parent.getString(R.string.report_member_detail_search_hint));
            parent.adminFragment = new AdminReportFragment();
            // header is the admin fragment's link back to this parent.
            parent.adminFragment.header = parent;

            androidx.fragment.app.FragmentManager transaction = parent.getActivity().getSupportFragmentManager();
            androidx.fragment.app.FragmentTransaction transactionT = transaction.beginTransaction();
            transactionT.replace(R.id.container_user, parent.adminFragment);
            transactionT.commit();
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parentView) {

    }
}
