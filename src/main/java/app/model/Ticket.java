/*
 * Parses tickets from JSON in two modes. Mode 0 reads the list form (unique id, view uid, name and
 * respondent), and parseList maps an array to such tickets. Mode 1 reads the detail form:
 * description, form mode and a lines array turned into FormField objects built in mode 0. The
 * no-argument constructor gives an empty lines list.
 */
package app.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Ticket {
    public String uniqueId;
    public String name;
    public String description;
    public String viewUid;
    public int respondent;
    public int formMode;
    /**
     * Not null only after the no-argument constructor, or after a mode 1 payload whose lines key
     * is present and not null.
     */
    public ArrayList<FormField> lines;

    public static ArrayList<Ticket> parseList(JSONArray jsonArray) {
        ArrayList<Ticket> ticketArrayList = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            try {
                ticketArrayList.add(new Ticket(jsonArray.getJSONObject(i), 0));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return ticketArrayList;
    }

    public Ticket() {
        lines = new ArrayList<>();
    }
    /**
     * Mode 0 never sets description, formMode or lines, and mode 1 never sets viewUid or
     * respondent.
     */
    public Ticket(JSONObject jsonObject, int mode) {
        try {
            if (mode == 0) {
                this.uniqueId = jsonObject.isNull("unique_id") ? null : jsonObject.getString("unique_id");
                this.viewUid = jsonObject.isNull("view_uid") ? null : jsonObject.getString("view_uid");
                this.name = jsonObject.isNull("name") ? null : jsonObject.getString("name");
                this.respondent = jsonObject.isNull("respondent") ? 0 : jsonObject.getInt("respondent");
            } else if (mode == 1){
                this.uniqueId = jsonObject.isNull("unique_id") ? null : jsonObject.getString("unique_id");
                this.name = jsonObject.isNull("name") ? null : jsonObject.getString("name");
                this.description = jsonObject.isNull("description") ? null : jsonObject.getString("description");
                this.formMode = jsonObject.isNull("form_mode") ? 0 : jsonObject.getInt("form_mode");
                if (!jsonObject.isNull("lines")) {
                    JSONArray jsonArray= jsonObject.getJSONArray("lines");
                    ArrayList<FormField> formFieldArrayList = new ArrayList<>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        try {
                            FormField formField = new FormField(jsonArray.getJSONObject(i),0);
                            formFieldArrayList.add(formField);
                        } catch (JSONException e) {
                            // A line element that is not an object is printed and skipped, and the
                            // remaining lines still load.
                            e.printStackTrace();
                        }
                    }
                    // lines is assigned only after the loop, so when getJSONArray throws, lines
                    // stays null instead of being half filled.
                    this.lines = formFieldArrayList;
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
