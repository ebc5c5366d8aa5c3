/*
 * Confirmation dialog handler that queues the slider delete request and stores it in the
 * fragment's request field. It ignores which button was pressed. The menu item is handed to both
 * listeners so that they can enable it again on failure.
 */
package app.slider;

import android.content.DialogInterface;
import android.view.MenuItem;

import com.android.volley.Request;
import com.welvevex.buataplikasiandroid.helper.AppController;

public class SliderDeleteConfirmListener implements DialogInterface.OnClickListener {
    public final SliderFragment fragment;
    public final MenuItem menuItem;

    public SliderDeleteConfirmListener(SliderFragment sliderFragment, MenuItem _menuItem) {
        fragment = sliderFragment;
        menuItem = _menuItem;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
      fragment.request = new SliderDeleteRequest(fragment, Request.Method.POST,
              "https://www.appmaker.example/api/v3/myapp/slider_delete.php", new SliderDeleteResponseListener(fragment, menuItem),
              new SliderDeleteErrorListener(fragment, menuItem));

      AppController.getInstance().addRequest(fragment.request, "delete_my_slider");
    }
}
