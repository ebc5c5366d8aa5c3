/*
 * Error listener for the conversation view request; it builds a "[view_conversation][ERROR]" line
 * from the error message and touches no UI.
 */
package app.ui;

import com.android.volley.VolleyError;

import com.android.volley.Response;

public class ConversationErrorListener implements Response.ErrorListener {
  public ConversationErrorListener(ConversationDialog conversationDialog) {
  }

  @Override
  public void onErrorResponse(VolleyError error) {
    String.format(
        "[%s][%s] %s",
        "view_conversation",
        "ERROR",
        error.getMessage());
  }
}
