package app.mycomponent;

import android.view.MenuItem;

import com.android.volley.VolleyError;

public class UpdateTextErrorListener implements r2.l_2.a_2 {
    public final MenuItem item;

    public UpdateTextErrorListener(MyComponentTextFragment parent, MenuItem item) {
        this.item = item;
    }

    @Override
    public void onErrorResponse(VolleyError response) {
        String format = "[%s][%s] %s";
        String.format(format, "update_my_component_text", "ERROR", response.getMessage());
        item.setEnabled(true);
    }

}
