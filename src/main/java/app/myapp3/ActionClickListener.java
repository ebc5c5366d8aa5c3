/*
 * Sends each click on the view it is attached to on to the fragment's pickImage method, without
 * passing the view.
 */
package app.myapp3;

import android.view.View;

public class ActionClickListener implements View.OnClickListener {

    public final MyAppSplashFragment fragment;

    public ActionClickListener(MyAppSplashFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.pickImage();
    }
}
