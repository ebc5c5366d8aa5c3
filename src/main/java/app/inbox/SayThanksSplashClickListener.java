/*
 * Starts SayThanksSplashAct from the say-thanks screen on every click, with a plain intent that
 * carries no extras.
 */
package app.inbox;

import android.content.Intent;
import android.view.View;

import com.welvevex.buataplikasiandroid.act.main.SayThanksSplashAct;

public class SayThanksSplashClickListener implements View.OnClickListener {
    public final SayThanksFragment parent;

    public SayThanksSplashClickListener(SayThanksFragment parent) {
        this.parent = parent;
    }


    @Override
    public void onClick(View v) {
        Intent intent = new Intent(parent.getActivity(), SayThanksSplashAct.class);
        parent.startActivity(intent);
    }
}
