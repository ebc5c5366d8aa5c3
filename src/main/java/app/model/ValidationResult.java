/*
 * Turns a validation response into a flat list of messages and a row number. In mode 0, a string
 * that parses as a JSON object contributes every entry of each array under failures, plus its row.
 * Any other string becomes the single message. Other modes leave messages empty and row 0.
 */
package app.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ValidationResult {
    public ArrayList<String> messages;
    public int row;

    public ValidationResult(String messages, int mode) {
        // Accepts either a JSON object with "failures" and "row", or a plain message
        try {
            int row = 0;
            this.messages = new ArrayList<>();
            if (mode == 0) {
                boolean validFailureJsonObject = false;
                try {
                    // This parse only tests whether the text is an object, and the text is parsed
                    // again below.
                    new JSONObject(messages);
                    validFailureJsonObject = true;
                } catch (JSONException ignored) {
                }
                boolean validRowsJsonObject = false;
                if (validFailureJsonObject) {
                    JSONObject failureMessages = new JSONObject(messages);
                    if (!failureMessages.isNull("failures")) {
                        JSONObject failures = failureMessages.getJSONObject("failures");
                        JSONArray keys = failures.names();
                        if (keys != null) {
                            for (int i = 0; i < keys.length(); i++) {
                                // Each failure value is read as a string and then parsed as an
                                // array, so {"failures":{"email":["required","invalid"]},"row":3}
                                // yields the messages required and invalid with row 3. A value
                                // that is not an array adds nothing.
                                String failureMessage = failures.getString(keys.getString(i));
                                validRowsJsonObject = false;
                                try {
                                    new JSONArray(failureMessage);
                                    validRowsJsonObject = true;
                                } catch (JSONException ignored) {
                                }
                                if (validRowsJsonObject) {
                                    JSONArray rows = new JSONArray(failureMessage);
                                    for (int j = 0; j < rows.length(); j++) {
                                        this.messages.add(rows.getString(j));
                                    }
                                }
                            }
                        }

                    }
                    // row is read only when the text parsed as an object, and a missing row gives
                    // 0.
                    row = failureMessages.isNull("row") ? 0 : failureMessages.getInt("row");
                } else {
                    this.messages.add(messages);
                    row = 0;
                }
                this.row = row;
            }
        } catch (JSONException e) {
            // A failure midway keeps the messages gathered so far and leaves row at 0, because
            // this.row is set only at the end.
            e.printStackTrace();
        }
    }
}
