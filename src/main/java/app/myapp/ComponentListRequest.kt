/*
 * Builds a Volley GET request (method 0) for a string body; each header value is read from the
 * fragment's preferences when Volley asks for headers.
 */
package app.myapp

import com.android.volley.Response
import com.android.volley.toolbox.StringRequest

class ComponentListRequest(val fragment: MyAppMenuFragment,
                           uri: String,
                           listener: Response.Listener<String>,
                           errorListener: Response.ErrorListener) : StringRequest(0, uri, listener, errorListener) {

    override fun getHeaders(): Map<String, String> {
        return HashMap<String, String>().apply {
            put("Accept", "application/json")
            put("Authorization", String.format("Bearer %s", fragment.prefManager.bearerToken))
            // Throws a NullPointerException if no language is stored in preferences.
            put("Accept-Language", fragment.prefManager.language!!)
        }
    }
}
