package app.myapp5;

import com.android.volley.Response;
import android.view.MenuItem;

import com.android.volley.VolleyError;

/**
 * On any error the save item is re-enabled first so the user can retry. The fragment is not kept.
 */
public class UpdateAppSettingErrorListener
  implements Response.ErrorListener {

    //region Fields

    public final MenuItem saveItem;

    //endregion

    //region Constructor

    public UpdateAppSettingErrorListener(
          MyAppOrderSettingFragment fragment,
          MenuItem saveItem) {
        this.saveItem = saveItem;
    }

    //endregion

    //region Listener Implementation

    @Override
    public void onErrorResponse(VolleyError error) {
        saveItem.setEnabled(true);

        // Read the error body, if any.
        if (error.networkResponse != null && error.networkResponse.data != null) {
            new String(error.networkResponse.data);
        }
    }

    //endregion

}
