/*
 * Builds the say-thanks screen: sets the host toolbar's title, underlines three text buttons and
 * wires them to rate, splash and social actions, each listener receiving this fragment.
 */
package app.inbox;

import android.app.Activity;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.welvevex.buataplikasiandroid.R;

public class SayThanksFragment extends Fragment {
    public View rootView;
    public SayThanksViews views;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_say_thanks, container, false);
        // The activity is passed because the toolbar title view belongs to the activity layout,
        // not to this fragment's root.
        views = new SayThanksViews(rootView, getActivity());
        rootView.setTag(views);

        views.toolbarTitle.setText(getString(R.string.say_thanks_toolbar_title));
        // OR-ing keeps the existing paint flags and only adds underline.
        views.giveRateButton.setPaintFlags(views.giveRateButton.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        views.shareButton.setPaintFlags(views.shareButton.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        views.followButton.setPaintFlags(views.followButton.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        views.giveRateButton.setOnClickListener(new RateClickListener(this));
        // The share button leads to SayThanksSplashAct.
        views.shareButton.setOnClickListener(new SayThanksSplashClickListener(this));
        views.followButton.setOnClickListener(new SocialClickListener(this));

        return rootView;
    }

    /**
     * findViewById returns null for an id that is absent, so toolbarTitle is null when the host
     * layout lacks toolbar_title.
     */
    public static class SayThanksViews {
        public final TextView toolbarTitle;
        public final Button giveRateButton;
        public final Button shareButton;
        public final Button followButton;

        public SayThanksViews(View root, Activity activity) {
            toolbarTitle = activity.findViewById(R.id.toolbar_title);
            giveRateButton = root.findViewById(R.id.give_rate);
            shareButton = root.findViewById(R.id.share_socmed);
            followButton = root.findViewById(R.id.follow_socmed);
        }
    }
}
