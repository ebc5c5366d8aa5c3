package app.myapp3;

import android.view.View;

/**
 * Shows the AdMob id warning again when its icon is tapped.
 */
public class ClickDelegateListener implements View.OnClickListener {
    public final AdmobFragment fragment;

    public ClickDelegateListener(AdmobFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.showAdmobIdWarning();
    }
}
