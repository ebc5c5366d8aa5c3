/*
 * Handles Volley errors for the admin role screen without updating any view or showing any
 * message, whatever the error.
 */
package app.myapp3;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class LogErrorResponseListener implements Response.ErrorListener {
	public LogErrorResponseListener(MyAppAdminRoleFragment fragment) {
	}
	
	@Override
	public void onErrorResponse(VolleyError error) {
		if (error.networkResponse != null) {
			if (error.networkResponse.data != null) {
				new String(error.networkResponse.data);
			}
		}
	}
}
