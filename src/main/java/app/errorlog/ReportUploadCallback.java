/*
 * Deletes the uploaded error report files once the upload response confirms success. If the
 * response has an error, or its JSON lacks a true success flag, every file in the list is kept so
 * that it can be sent again.
 */
package app.errorlog;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.internal.instrument.InstrumentUtility;

import java.util.ArrayList;
import java.util.Iterator;

public final class ReportUploadCallback implements GraphRequest.Callback {
    public final ArrayList validReports;

    @Override
    public final void onCompleted(final GraphResponse response) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(validReports, "$validReports");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(response, "response");

        try {
            if (response.getError() == null) {
                final org.json.JSONObject json = response.getJSONObject();
                // getBoolean throws JSONException when success is missing or is not a boolean, and
                // the catch below then leaves the files in place.
                final Boolean success = json == null ? null :
                        json.getBoolean("success");
                // areEqual also covers a null success from a missing JSON body, which counts as
                // failure.
                if (kotlin.jvm.internal.Intrinsics.areEqual(success, true)) {
                    final Iterator it = ((Iterable)validReports).iterator();
                    while (it.hasNext()) {
                        InstrumentUtility.deleteFile(((ErrorReport) it.next()).fileName);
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
