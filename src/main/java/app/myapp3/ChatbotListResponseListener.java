/*
 * Parses the reply-header list response and fills the fragment's chatbot list with it. On
 * "success": true with a non-empty "data" array, each entry becomes a ReplyStatus and the list is
 * stored on the fragment. The chatbot switch and visibility are then updated, and a ChatbotAdapter
 * built from the fragment's settings, request and session is bound to the list view. Everything is
 * skipped while the fragment has no context.
 */
package app.myapp3;

import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;
import com.welvevex.buataplikasiandroid.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.model.ReplyStatus;
import reply.ChatbotAdapter;

public class ChatbotListResponseListener implements Response.Listener
{
    public final MyAppChatbotFragment fragment;

    public ChatbotListResponseListener(MyAppChatbotFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override public void onResponse(Object objResponse)
    {
        String strResponse = (String) objResponse;
        String action = "view_reply_header";
        String.format("[%s][%s] %s", action, "RESPONSE", strResponse);

        try
        {
            JSONObject jsonRes = new JSONObject(strResponse);
            // A missing or non-boolean "success" throws here, and the outer catch only prints it,
            // leaving the UI unchanged.
            boolean success = jsonRes.getBoolean("success");

            if (success)
            {
                // A null or empty "data" array leaves the list, switch and adapter exactly as they
                // were; nothing is cleared.
                if (!jsonRes.isNull("data") && (jsonRes.getJSONArray("data").length() > 0))
                {
                    if (this.fragment.getContext() != null)
                    {
                        JSONArray jsonArray = jsonRes.getJSONArray("data");
                        ArrayList<ReplyStatus> channels = new ArrayList<>();

                        for (int i = 0; i < jsonArray.length(); i++)
                        {
                            // Each entry is parsed on its own, so a bad entry is skipped and the
                            // rest still load. For example, with three entries where the second is
                            // malformed, two ReplyStatus objects result.
                            try
                            {
                                channels.add(new ReplyStatus(jsonArray.getJSONObject(i), 0));
                            }
                            catch (JSONException e)
                            {
                                e.printStackTrace();
                            }
                        }

                        // The fragment's list is replaced, not appended to, so the adapters below
                        // see only this response's entries.
                        this.fragment.replyHeaders = channels;

                        // "data" was non-empty, so this list is empty only if every entry failed
                        // to parse. That case takes the not-available branch.
                        if (!this.fragment.replyHeaders.isEmpty())
                        {
                            // The switch mirrors the stored setting: chatbotFlag 1 turns it on and
                            // any other value turns it off. updateChatbotVisibility is called only
                            // after the switch is set.
                            this.fragment.views.chatbotSwitch.setChecked(this.fragment.myAppSettings.chatbotFlag == 1);
                            this.fragment.updateChatbotVisibility();

                            ChatbotAdapter chatbotAdapter = new ChatbotAdapter(
                                    this.fragment.getContext(),
                                    R.layout.list_my_app_chatbot,
                                    this.fragment.replyHeaders,
                                    this.fragment.myAppSettings,
                                    this.fragment,
                                    this.fragment.request,
                                    this.fragment.session);
                            this.fragment.views.chatbotList.setAdapter(chatbotAdapter);
                        }
                        else
                        {
                            // When no entry parsed, the switch is forced off and the not-available
                            // text is shown while the list view is hidden but keeps its space.
                            this.fragment.views.chatbotSwitch.setChecked(false);
                            this.fragment.views.contentText.setText(this.fragment.getString(R.string.my_app_chatbot_content_notavailable));
                            this.fragment.views.offContent.setVisibility(View.VISIBLE);
                            this.fragment.views.chatbotList.setVisibility(View.INVISIBLE);
                            this.fragment.updateChatbotVisibility();
                        }

                        ChatbotAdapter adapter = new ChatbotAdapter(
                                this.fragment.getContext(),
                                R.layout.list_my_app_chatbot,
                                this.fragment.replyHeaders,
                                this.fragment.myAppSettings,
                                this.fragment,
                                this.fragment.request,
                                this.fragment.session);
                        this.fragment.views.chatbotList.setAdapter(adapter);
                    }
                }
            }
            else
            {
                // On failure the server's "message" is shown while the fragment has a context. If
                // "message" is missing, the exception is only printed.
                String message = jsonRes.getString("message");
                String.format("[%s][%s] %s", action, "ERROR", message);
                if (this.fragment.getContext() != null)
                {
                    Toast.makeText(this.fragment.getContext(), message, Toast.LENGTH_LONG).show();
                }
            }
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }
}
