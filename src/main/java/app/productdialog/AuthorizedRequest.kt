/*
 * Sends a Volley GET whose response arrives as a string. Its headers ask for JSON and add a bearer
 * token and language from the owning dialog's preferences.
 */
package app.productdialog

import com.android.volley.AuthFailureError
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.StringRequest

class AuthorizedRequest(
    val owner: ProductSetDialog,
    url: String,
    listener: Response.Listener<String>,
    errorListener: Response.ErrorListener,
) : StringRequest(Request.Method.GET, url, listener, errorListener) {
    @Throws(AuthFailureError::class)
    override fun getHeaders(): MutableMap<String, String> {
        val params: MutableMap<String, String> = HashMap()
        params["Accept"] = "application/json"
        // The token and language are read each time Volley asks for headers, not stored when the
        // request is built.
        params["Authorization"] = String
            .format("Bearer %s", owner.prefManager.bearerToken)
        params["Accept-Language"] = owner.prefManager.language
        return params
    }
}
