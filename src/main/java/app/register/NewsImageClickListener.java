/*
 * Opens an example image from the verification instructions in ImageAct: a tap builds the image
 * address from a fixed base plus the given url and starts ImageAct with it.
 */
package app.register;

import android.content.Intent;
import android.view.View;

import com.welvevex.buataplikasiandroid.act.main.ImageAct;

import app.util.UrlBuilder;
import app.analytics.AnalyticsLogger;

/**
 * responseListener.fragment is the fragment the image opens from. The click is logged under
 * VerifyIdInstructionFragment's tag.
 */
public class NewsImageClickListener implements View.OnClickListener {
    public final VerifyStatusResponseListener responseListener;
    public final String url;

    public NewsImageClickListener(VerifyStatusResponseListener responseListener, String url) {
        this.responseListener = responseListener;
        this.url = url;
    }

    @Override
    public void onClick(View v) {
        AnalyticsLogger.logClick(responseListener.fragment.analytics, responseListener.fragment.getResources().getResourceEntryName(v.getId()), VerifyIdInstructionFragment.TAG);

        // A null url, as when the server sent no example_1, or a detached fragment means the tap
        // does nothing beyond logging.
        if(url != null && responseListener.fragment.getActivity() != null) {
            // The url is appended to the base unchanged, so it must be the path or name the server
            // returned.
            String newUrl = UrlBuilder.of("https://www.service.example/api/newsimage/").append(url).toString();
            Intent i = new Intent(responseListener.fragment.getContext(), ImageAct.class);
            i.putExtra("com.welvevex.buataplikasiandroid.url", newUrl);

            responseListener.fragment.getActivity().startActivity(i);
        }
    }
}
