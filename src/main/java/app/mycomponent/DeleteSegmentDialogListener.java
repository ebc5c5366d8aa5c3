/*
 * Dialog button handler that deletes one segment. It builds a DELETE request to the owner segment
 * endpoint with segmentId appended, routes the reply to the delete response and error listeners,
 * and queues it.
 */
package app.mycomponent;

import android.content.DialogInterface;

import com.welvevex.buataplikasiandroid.helper.AppController;
import com.android.volley.Request;

public class DeleteSegmentDialogListener implements DialogInterface.OnClickListener {
    public final MyComponentCustomEditorFragment fragment;
    public final String segmentId;

    public DeleteSegmentDialogListener(MyComponentCustomEditorFragment fragment, String segmentId) {
        this.fragment = fragment;
        this.segmentId = segmentId;
    }

    /**
     * The which argument is ignored, so any dialog button wired to this listener triggers the
     * delete.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Example: segmentId "abc" gives the base path followed by "/abc". The id is inserted as
        // given, without URL encoding.
        final String url = String.format(
                "%s/%s",
                "https://app.appmaker.example/api/v2/owner/mysegment",
                segmentId
        );

        // 3 is the DELETE request method
        fragment.request = new ComponentHeadersRequest(fragment,
                Request.Method.DELETE,
                url,
                new DeleteSegmentResponseListener(fragment),
                new SegmentDeleteErrorListener(fragment));
        // The request is kept on the fragment before it is queued under the tag "delete_segment".
        AppController.getInstance().addRequest(fragment.request, "delete_segment");
    }
}
