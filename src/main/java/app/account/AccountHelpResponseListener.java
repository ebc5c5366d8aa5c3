/*
 * Parses the help request's JSON body and, when the server reports no error and a non-null help
 * object is present, renders that object's content HTML in the fragment's web view with a style
 * block placed in front of it. A server-reported error or a missing help object leaves the web
 * view as it is. A malformed body only prints a stack trace.
 */
package app.account;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountHelpResponseListener implements Response.Listener {

	public final HelpAppFragment fragment;

	public AccountHelpResponseListener(HelpAppFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public void onResponse(Object response) {
		// Volley hands the body over as an Object, and the cast assumes the request was a string
		// request.
		String content = (String) response;

		String.format("[%s][%s] %s", "load_account_help_app", "RESPONSE", content);

		try{
			JSONObject jObj = new JSONObject(content);
			// getBoolean throws JSONException when "error" is missing or not a boolean, so such
			// bodies go to the catch block.
			if(!jObj.getBoolean("error")){

				if(!jObj.isNull("help")){
					JSONObject helpObj = jObj.getJSONObject("help");
					String about = helpObj.getString("content");

					fragment.views.webView.getSettings().setJavaScriptEnabled(true);
					// The prefixed CSS enlarges all text and caps image width at the container
					// width. The base URL and history URL are both left empty.
					fragment.views.webView.loadDataWithBaseURL("", "<style type=\"text/css\">body,* {font-size: large;}img{display: inline;height: auto;max-width: 100% !important;}</style>" + about, "text/html", "UTF-8", "");
				}

			}else{
				String error = jObj.getString("error_msg");
				String.format("[%s][%s] %s", "load_account_help_app", "ERROR", error);

			}

		}catch(JSONException e){
			e.printStackTrace();
		}

	}
}
