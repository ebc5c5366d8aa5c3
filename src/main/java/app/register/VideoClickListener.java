/*
 * Opens VideoAct for the example item that SelfieVerifyStatusResponseListener found. The URL is
 * the fixed base with the item id appended, and the click is logged under the selfie fragment's
 * tag.
 */
package app.register;

import android.content.Intent;
import android.view.View;

import com.welvevex.buataplikasiandroid.act.main.VideoAct;

import app.analytics.AnalyticsLogger;
import app.util.UrlBuilder;

public class VideoClickListener implements View.OnClickListener {
    /**
     * The "example_2" value from the status reply; it may be null.
     */
    public final String imageId;
    /**
     * Reached only to get the selfie fragment through its owner field.
     */
    public final SelfieVerifyStatusResponseListener responseListener;

    public VideoClickListener(SelfieVerifyStatusResponseListener responseListener, String imageId) {
        this.responseListener = responseListener;
        this.imageId = imageId;
    }

    @Override
    public void onClick(View view) {
        AnalyticsLogger.logClick(responseListener.owner.analytics, responseListener.owner.getResources().getResourceEntryName(view.getId()), VerifySelfieFragment.TAG);

        // A null id or a detached fragment makes the tap a no-op after logging.
        if (imageId != null && responseListener.owner.getActivity() != null) {
            // event ketika tombol pada halaman VerifySelfieFragment diklik untuk melihat contoh
            String key = "https://www.builder.example/api/newsimage/";
            // The id is appended directly after the base path. For example, an id "abc" yields the
            // base followed by "abc".
            String url = UrlBuilder.createBuilder(key).append(imageId).toString();
            Intent openVideoAct = new Intent(responseListener.owner.getContext(), VideoAct.class);
            // VideoAct reads the URL under this extra key.
            openVideoAct.putExtra("com.welvevex.buataplikasiandroid.url", url);
            responseListener.owner.getActivity().startActivity(openVideoAct);
        }
    }
}
