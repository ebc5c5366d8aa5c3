package app.myform;

import com.android.volley.VolleyError;

/**
 * After any failure, this only updates the list visibility on the owning fragment; the user sees
 * no message.
 */
public class FormReloadErrorListener implements r2.l_2.a_2 {

    public final MyAppFormFragment owner;

    public FormReloadErrorListener(MyAppFormFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        r2.i_2 response = error.n;
        if (response != null) {
            byte[] data = response.b;
            if (data != null) {
                new String(data);
            }
        }
        MyAppFormFragment.updateListVisibility(owner);
    }
}
