/*
 * Parses a handshake JSON string into sid, upgrades, pingInterval and pingTimeout; any missing key
 * or wrong type throws JSONException from the constructor.
 */
package vh;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HandshakeData {
	public String sid;
	public String[] upgrades;
	public long pingInterval;
	public long pingTimeout;

	public HandshakeData(String data) throws JSONException {
		JSONObject obj = new JSONObject(data);
		// upgrades is copied into a plain String array; an empty JSON array gives a zero-length
		// one.
		JSONArray upgrades = obj.getJSONArray("upgrades");
		int len = upgrades.length();
		String[] ups = new String[len];
		for (int i = 0; i < len; i++) {
			ups[i] = upgrades.getString(i);
		}
		this.sid = obj.getString("sid");
		this.upgrades = ups;
		this.pingInterval = obj.getLong("pingInterval");
		this.pingTimeout = obj.getLong("pingTimeout");
	}
}
