/*
 * Selection callback that reloads the current child report of a ReportUserFragment from its first
 * page. It decides by the menu spinner's position rather than the position it is given. It reloads
 * only a child that exists and whose flag allows it: the loaded flag for positions 0, 2 and 4, and
 * the loading flag for positions 1 and 3.
 */
package app.report;

import android.view.View;
import android.widget.AdapterView;

public class SpinnerReloadListener implements AdapterView.OnItemSelectedListener {
    public final ReportUserFragment parent;

    public SpinnerReloadListener(ReportUserFragment parent) {
        this.parent = parent;
    }

    @Override
    public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
        // Positions outside 0 to 4 do nothing.
        int selectedSpinner = parent.views.menuSpinner.getSelectedItemPosition();
        int def = ReportUserFragment.defaultFlag;
        if (selectedSpinner == 0) {
            if (parent.reportMenu != null && parent.reportMenu.loaded) {
                parent.reportMenu.resetPaging();
                parent.reportMenu.loadMemberReport();
            }
        } else if (parent.views.menuSpinner.getSelectedItemPosition() == 1) {
            if (parent.reportSubmenu != null && parent.reportSubmenu.loading) {
                // The balance list is reset by hand, with page set to 1 and its list cleared in
                // place, the same steps resetPaging performs in the partner list.
                parent.reportSubmenu.page = 1;
                parent.reportSubmenu.apps.clear();
                parent.reportSubmenu.loadReport();
            }
        } else if (parent.views.menuSpinner.getSelectedItemPosition() == 2) {
            if (parent.reportFragment != null && parent.reportFragment.loaded) {
                parent.reportFragment.resetPaging();
                parent.reportFragment.loadReports();
            }
        } else if (parent.views.menuSpinner.getSelectedItemPosition() == 3) {
            if (parent.submenuListener != null && parent.submenuListener.loading) {
                parent.submenuListener.resetPaging();
                parent.submenuListener.loadReport();
            }
        } else if (parent.views.menuSpinner.getSelectedItemPosition() == 4) {
            if (parent.adminFragment != null && parent.adminFragment.loaded) {
                parent.adminFragment.resetPaging();
                parent.adminFragment.loadReports();
            }
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parentView) {

    }
}
