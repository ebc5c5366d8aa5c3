/*
 * Issues an authenticated GET whose body arrives as a string, and takes its Accept-Language header
 * and bearer token from the owning fragment's preferences whenever headers are built.
 */
package app.product.ui

import com.android.volley.AuthFailureError
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.StringRequest

class ComponentListRequest(
    private val fragment: MultipleProductFragment,
    url: String,
    listener: Response.Listener<String>,
    errorListener: Response.ErrorListener
) : StringRequest(
    Request.Method.GET,
    url,
    listener,
    errorListener
) {

    @Throws(AuthFailureError::class)
    public override fun getHeaders(): Map<String, String> {
        val headers: MutableMap<String, String> = HashMap()
        headers["Accept"] = "application/json"
        // The token is read each time Volley asks for headers, so no value is fixed when the
        // request is constructed.
        val bearerToken: String = java.lang.String.format(
            "Bearer %s",
            fragment.prefManager.bearerToken
        )
        headers["Authorization"] = bearerToken
        headers["Accept-Language"] = fragment.prefManager.language
        return headers
    }

}
