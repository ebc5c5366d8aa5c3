package app.myapp5;

import android.view.MenuItem;

import com.android.volley.VolleyError;

/**
 * On any error the save item is re-enabled first so the user can retry. The fragment is not kept.
 */
public class UpdateAppSettingErrorListener
  implements r2.l_2.a_2 {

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
        if (error.n != null && error.n.b != null) {
            new String(error.n.b);
        }
    }

    //endregion

}
