package report2;

import app.fensatix.Report;
import app.fensatix.ViewFinder;

import java.util.Iterator;
import java.util.List;

import k4.c0_2;
import k4.y_2;

import org.json.JSONException;

import r7.v_2;

public final class ReportSubmitListener implements y_2.b_2 {

    @Override
    public final void b(
            c0_2 response) {
        Iterable iterable = validReports;
        try {
            // Reports are marked sent only if there is no error and the JSON body says success
            // true. A missing body counts as failure.
            if (response.c == null && v_2.a(response.d == null ? null : Boolean.valueOf(
                    response.d.getBoolean("success")), Boolean.TRUE)) {
                Iterator iterator = iterable.iterator();
                while (iterator.hasNext()) {
                    ViewFinder.onReportSent(
                            ((Report)iterator.next()).name);
                }
            }
            return;
        } catch (JSONException jSONException) {
            return;
        }
    }

    public final List validReports;
    public ReportSubmitListener(List list) {
        super();
        this.validReports = list;
    }
}
