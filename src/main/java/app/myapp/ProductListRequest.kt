/*
 * Builds the GET StringRequest for a product page. It sends the same headers as the menu request:
 * a JSON Accept header, a Bearer Authorization header from the fragment's stored token, and an
 * Accept-Language header from its stored language.
 */
package app.myapp

import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.StringRequest

class ProductListRequest(
    val productFragment: MyAppProductFragment,
    url: String,
    response: Response.Listener<String>,
    errorListener: Response.ErrorListener
) : StringRequest(Request.Method.GET, url, response, errorListener) {

    /**
     * A new map is built on every call, reading prefManager at that moment.
     */
    override fun getHeaders(): MutableMap<String, String> {
        val headers: MutableMap<String, String> = HashMap()
        headers["Accept"] = "application/json"
        headers["Authorization"] = java.lang.String.format(
            "Bearer %s",
            productFragment.prefManager.getBearerToken()
        )
        headers["Accept-Language"] = productFragment.prefManager.getLanguage()

        return headers
    }
}
