/*
 * Defines the GET StringRequest for the category menu. Its headers ask for JSON and carry a bearer
 * token and a language, both read from the owning fragment's prefManager, so that fragment's
 * onCreateView must have run first.
 */
package app.myapp

import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.StringRequest

class MenuListRequest(
    val productFragment: MyAppProductFragment,
    url: String,
    response: Response.Listener<String>,
    errorListener: Response.ErrorListener
) : StringRequest(Request.Method.GET, url, response, errorListener) {

    override fun getHeaders(): MutableMap<String, String> {
        val headers: MutableMap<String, String> = HashMap()
        headers["Accept"] = "application/json"
        headers["Authorization"] = String.format("Bearer %s", productFragment.prefManager.getBearerToken())
        headers["Accept-Language"] = productFragment.prefManager.getLanguage()

        return headers
    }
}
