/*
 * Next page handler: it marks the fragment as not loaded, moves currentPage forward by one and
 * requests that page. The response listener then replaces currentPage with the server's
 * current_page.
 */
package app.report;

import android.view.View;

public class MemberReportReloadListener implements View.OnClickListener {
    public final MemberReportDetailFragment fragment;

    public MemberReportReloadListener(MemberReportDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.loaded = false;
        fragment.currentPage += 1;
        fragment.loadMemberReport();
    }
}
