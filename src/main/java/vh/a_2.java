package vh;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class a_2 {
	public String a;
	public String[] b;
	public long c;
	public long d;

	/**
	 * Throws JSONException when sid, upgrades, pingInterval or pingTimeout is missing or
	 * unconvertible. An empty upgrades gives a zero-length array.
	 */
	public a_2(String data) throws JSONException {
		JSONObject obj = new JSONObject(data);
		JSONArray upgrades = obj.getJSONArray("upgrades");
		int len = upgrades.length();
		String[] ups = new String[len];
		for (int i = 0; i < len; i++) {
			ups[i] = upgrades.getString(i);
		}
		this.a = obj.getString("sid");
		this.b = ups;
		this.c = obj.getLong("pingInterval");
		this.d = obj.getLong("pingTimeout");
	}
}
