/*
 * Callback for a report upload. When the server answers without an error and with success set to
 * true, it clears every report in the list it was given; otherwise it leaves them all untouched.
 */
package report2;

import com.facebook.internal.instrument.InstrumentData;

import java.util.Iterator;
import java.util.List;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;

import org.json.JSONException;

import kotlin.jvm.internal.Intrinsics;

public final class ReportSubmitListener implements GraphRequest.Callback {

    @Override
    public final void onCompleted(
            GraphResponse response) {
        Iterable iterable = validReports;
        try {
            // A null JSON body gives null, which areEqual compares against TRUE without throwing,
            // so nothing is cleared.
            if (response.getError() == null && Intrinsics.areEqual(response.getJSONObject() == null ? null : Boolean.valueOf(
                    response.getJSONObject().getBoolean("success")), Boolean.TRUE)) {
                Iterator iterator = iterable.iterator();
                while (iterator.hasNext()) {
                    ((InstrumentData)iterator.next()).clear();
                }
            }
            return;
        } catch (JSONException jSONException) {
            return;
        }
    }

    public final List validReports;
    /**
     * The list is stored, not copied, so changes made to it before the response arrives affect
     * which reports get cleared.
     */
    public ReportSubmitListener(List list) {
        super();
        this.validReports = list;
    }
}
