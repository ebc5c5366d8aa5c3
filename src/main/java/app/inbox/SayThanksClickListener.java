/*
 * Starts SayThanksAct from the fragment's activity on each tap. The intent carries no extras.
 */
package app.inbox;

import android.content.Intent;
import android.view.View;

import com.welvevex.buataplikasiandroid.act.main.SayThanksAct;

public class SayThanksClickListener implements View.OnClickListener {

    public final AboutFragment fragment;

    public SayThanksClickListener(AboutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getActivity(), SayThanksAct.class);
        fragment.startActivity(intent);
    }
}
