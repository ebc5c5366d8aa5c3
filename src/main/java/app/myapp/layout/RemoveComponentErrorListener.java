/*
 * Volley error callback for component removal; the constructor keeps nothing, and the error's
 * message is formatted as "[remove_component][ERROR] " followed by that message.
 */
package app.myapp.layout;

import com.android.volley.VolleyError;

import com.android.volley.Response;

public class RemoveComponentErrorListener implements Response.ErrorListener {

    public RemoveComponentErrorListener(ChooseLayoutFragment chooseLayoutFragment)
    {
    }

	@Override
	public void onErrorResponse(VolleyError error) {

        String format;
        String message;
		format= ("[%s][%s] %s");
        message= String.format(format, "remove_component", "ERROR", error.getMessage());
	}

}
