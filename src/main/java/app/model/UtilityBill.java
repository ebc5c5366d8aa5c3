/*
 * Reads one bill's period and amount fields from a JSON object, keeping every value as text. Only
 * the type-0 shape is parsed.
 */
package app.model;

import org.json.JSONException;
import org.json.JSONObject;

public class UtilityBill {
    public String periode;
    public String nilaiTagihan;
    public String denda;
    public String biayaLain;
    public UtilityBill(JSONObject obj, int type){
        if(type == 0){
            try {
                // Values are kept as strings, not parsed into numbers, so callers must convert
                // them before any arithmetic. Null or missing keys give null.
                this.periode = obj.isNull("periode") ? null : obj.getString("periode");
                this.nilaiTagihan = obj.isNull("nilai_tagihan") ? null : obj.getString("nilai_tagihan");
                String admin = obj.isNull("admin") ? null : obj.getString("admin");
                this.denda = obj.isNull("denda") ? null : obj.getString("denda");
                String meterAwal = obj.isNull("meter_awal") ? null : obj.getString("meter_awal");
                String meterAkhir = obj.isNull("meter_akhir") ? null : obj.getString("meter_akhir");
                this.biayaLain = obj.isNull("biaya_lain") ? null : obj.getString("biaya_lain");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
