package app.myapp

import app.network.ApiRequest
import responses.ApiResponse.ErrorListener
import responses.ApiResponse.ResponseListener

class ComponentListRequest(val fragment: MyAppMenuFragment,
                           uri: String,
                           listener: ResponseListener<String>,
                           errorListener: ErrorListener) : ApiRequest(0, uri, listener, errorListener) {

    override fun getHeaders(): Map<String, String> {
        return HashMap<String, String>().apply {
            put("Accept", "application/json")
            // Token and language are read on every header build. A null language throws here.
            put("Authorization", String.format("Bearer %s", fragment.prefManager.bearerToken))
            put("Accept-Language", fragment.prefManager.language!!)
        }
    }
}
