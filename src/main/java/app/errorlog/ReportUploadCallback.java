package app.errorlog;

import api.ServerRequest;
import api.ServerResponse;

import java.util.ArrayList;
import java.util.Iterator;

public final class ReportUploadCallback implements ServerRequest.Callback {
    public final ArrayList validReports;

    @Override
    public final void onReportUploaded(final ServerResponse response) {
        runtime.KotlinIntrinsics.checkNotNullParameter(validReports, "$validReports");
        runtime.KotlinIntrinsics.checkNotNullParameter(response, "response");

        try {
            // Files are deleted only with no transport error and "success" exactly true.
            if (response.error == null) {
                final org.json.JSONObject json = response.jsonObject;
                // A null body gives null here, so nothing is deleted.
                final Boolean success = json == null ? null :
                        json.getBoolean("success");
                if (runtime.KotlinIntrinsics.areEqual(success, true)) {
                    final Iterator it = ((Iterable)validReports).iterator();
                    while (it.hasNext()) {
                        app.fensatix.ViewFinder.deleteFile(((ErrorReport) it.next()).fileName);
                    }
                }
            }
        } catch (org.json.JSONException e) {
            // Nothing we can do about it.
        }
    }

    public ReportUploadCallback(ArrayList validReports) {
        this.validReports = validReports;
    }
}
