package app.register;

import android.content.Intent;
import android.view.View;

import com.welvevex.buataplikasiandroid.act.main.ImageAct;

import app.util.UrlBuilder;
import app.analytics.AnalyticsLogger;

/**
 * The field named fragment holds the response listener, so fragment.fragment is the actual
 * fragment. The click is logged under VerifyIdInstructionFragment's tag.
 */
public class NewsImageClickListener implements View.OnClickListener {
    public final VerifyStatusResponseListener fragment;
    public final String url;

    public NewsImageClickListener(VerifyStatusResponseListener fragment, String url) {
        this.fragment = fragment;
        this.url = url;
    }

    @Override
    public void onClick(View v) {
        AnalyticsLogger.logClick(fragment.fragment.analytics, fragment.fragment.getResources().getResourceEntryName(v.getId()), VerifyIdInstructionFragment.TAG);

        // A null url (example_1 missing) or a detached fragment makes the click do nothing.
        if(url != null && fragment.fragment.getActivity() != null) {
            String newUrl = UrlBuilder.of("https://www.service.example/api/newsimage/").append(url).toString();
            Intent i = new Intent(fragment.fragment.getContext(), ImageAct.class);
            i.putExtra("com.welvevex.buataplikasiandroid.url", newUrl);

            fragment.fragment.getActivity().startActivity(i);
        }
    }
}
