/* Stand-in backend: conversations between two parties (see BackendServer). */
package backend;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

final class Chat {
    private Chat() {
    }

    static void register(BackendServer backend) {
        backend.route("/api/user/message/show", call -> show(backend, call));
        backend.route("/api/user/message/send", call -> send(backend, call));
        backend.route("/api/user/message/export", call -> export(backend, call));
        backend.route("/api/v3/message/remove_message.php", call -> removeMessage(backend, call));
        backend.route("/api/v3/message/remove_message_header.php", call -> removeConversation(backend, call));
        backend.route("/api/v3/basic/open_order.php", call -> openOrder(backend, call));
    }

    /** A message as stored: who sent it (type:view uid), its type (0 text, 1 image URL, 2 "name~URL" file) and content. */
    private static final class Message {
        final String sender;
        final int type;
        final String content;
        final String creationDate;
        final long order = System.nanoTime();

        Message(String sender, int type, String content) {
            this.sender = sender;
            this.type = type;
            this.content = content;
            this.creationDate = BackendServer.now("yyyy-MM-dd HH:mm:ss");
        }
    }

    private static JSONObject send(BackendServer backend, BackendServer.Call call) throws JSONException {
        BackendServer.User user = backend.caller(call);
        if (user == null) {
            return new JSONObject().put("success", false).put("error_msg", "not signed in");
        }
        String message = call.param("message");
        if (message == null || message.trim().isEmpty()) {
            return new JSONObject().put("success", false).put("error_msg", "message is empty");
        }
        add(backend, call, 0, message);
        return new JSONObject().put("success", true).put("data", page(backend, call, user));
    }

    /** Adds a message of the given type from the call's sender (from_type, from_view_uid) to its conversation. */
    static void add(BackendServer backend, BackendServer.Call call, int type, String content) {
        List<Message> messages = conversation(backend, call);
        synchronized (messages) {
            messages.add(new Message(party(backend, call, "from"), type, content));
        }
    }

    /** The app asks for a page with a GET: the query names the parties, its bearer token the caller (a sender sent as "-"). */
    private static JSONObject show(BackendServer backend, BackendServer.Call call) throws JSONException {
        return new JSONObject().put("success", true).put("data", page(backend, call, backend.caller(call)));
    }

    /** The whole conversation as one page, newest first; role 2 marks the caller's own messages. */
    static JSONObject page(BackendServer backend, BackendServer.Call call, BackendServer.User user) throws JSONException {
        String self = party(backend, call, "from");
        JSONArray data = new JSONArray();
        List<Message> messages = conversation(backend, call);
        synchronized (messages) {
            // the party has now read the conversation up to here
            backend.store.put("chat.read:" + key(backend, call) + ">" + self, messages.size());
            for (int i = messages.size() - 1; i >= 0; i--) {
                Message message = messages.get(i);
                data.put(new JSONObject().put("content", message.content).put("creation_date", message.creationDate)
                        .put("role", message.sender.equals(self) ? 2 : 1).put("type", message.type).put("view_uid", String.valueOf(i + 1)));
            }
        }
        String toName = nameOf(backend, call.param("to_view_uid"));
        return new JSONObject()
                .put("title", toName)
                .put("from_name", user != null ? user.fields.get("name") : nameOf(backend, call.param("from_view_uid"))).put("from_image", "").put("from_type", intParam(call, "from_type"))
                .put("to_name", toName).put("to_image", "").put("to_type", intParam(call, "to_type"))
                .put("result", new JSONObject().put("current_page", 1).put("last_page", 1).put("data", data));
    }

    /** The conversation as a workbook: a header row, then each message's date, sender and content, oldest first. */
    private static JSONObject export(BackendServer backend, BackendServer.Call call) throws JSONException {
        BackendServer.User user = backend.caller(call);
        if (user == null) {
            return new JSONObject().put("status_code", 401).put("success", false).put("message", "Unauthenticated.");
        }
        List<List<String>> rows = new ArrayList<>();
        rows.add(List.of("date", "from", "message"));
        List<Message> messages = conversation(backend, call);
        synchronized (messages) {
            for (Message message : messages) {
                rows.add(List.of(message.creationDate, nameOf(backend, message.sender.substring(message.sender.indexOf(':') + 1)), message.content));
            }
        }
        return new JSONObject().put(BackendServer.RAW_REPLY, new String(Xlsx.of(rows), java.nio.charset.StandardCharsets.ISO_8859_1));
    }

    /** The caller removes one of its own messages (view_uid, as page numbers them); the conversation comes back. */
    private static JSONObject removeMessage(BackendServer backend, BackendServer.Call call) throws JSONException {
        BackendServer.User user = backend.caller(call);
        List<Message> messages = conversation(backend, call);
        synchronized (messages) {
            int index = intParam(call, "view_uid") - 1;
            if (user == null || index < 0 || index >= messages.size() || !messages.get(index).sender.equals(party(backend, call, "from"))) {
                return BackendServer.failure("message not found");
            }
            messages.remove(index);
        }
        // the reply's conversation is one page: its messages as a plain list
        JSONObject conversation = page(backend, call, user);
        return new JSONObject().put("error", false).put("message", conversation.put("messages", conversation.getJSONObject("result").getJSONArray("data")));
    }

    /** The caller removes a conversation: its messages go, and with them its thread in the inbox. */
    private static JSONObject removeConversation(BackendServer backend, BackendServer.Call call) throws JSONException {
        if (backend.caller(call) == null) {
            return BackendServer.failure("not signed in");
        }
        conversation(backend, call).clear();
        return new JSONObject().put("error", false);
    }

    /** An order named in a message (order_no): status 0 to its buyer, 1 to its seller, with its order_status. */
    private static JSONObject openOrder(BackendServer backend, BackendServer.Call call) throws JSONException {
        BackendServer.User user = backend.caller(call);
        for (JSONObject order : Orders.orders(backend).values()) {
            if (user != null && order.optString("order_no").equals(call.param("order_no"))) {
                int status = user.uid.equals(order.optString("buyer")) ? 0 : user.uid.equals(order.optString("seller")) ? 1 : -1;
                return new JSONObject().put("error", false).put("order", new JSONObject().put("status", status)
                        .put("unique_id", order.get("unique_id")).put("order_status", String.valueOf(order.opt("order_status"))));
            }
        }
        return BackendServer.failure("order not found");
    }

    @SuppressWarnings("unchecked")
    private static List<Message> conversation(BackendServer backend, BackendServer.Call call) {
        return (List<Message>) backend.store.computeIfAbsent(key(backend, call), k -> new ArrayList<Message>());
    }

    private static String key(BackendServer backend, BackendServer.Call call) {
        String a = party(backend, call, "from");
        String b = party(backend, call, "to");
        return "chat:" + (a.compareTo(b) < 0 ? a + "|" + b : b + "|" + a);
    }

    /** The messages others sent to the party (type:view uid) after it last read their conversation. */
    static int unread(BackendServer backend, String party) throws JSONException {
        int unread = 0;
        for (JSONObject thread : threads(backend, party)) {
            unread += thread.getInt("unread");
        }
        return unread;
    }

    /** The party's conversations that hold messages, as its inbox rows, latest first: the other party, the last message sent, how many it has not read. */
    @SuppressWarnings("unchecked")
    static List<JSONObject> threads(BackendServer backend, String party) throws JSONException {
        List<JSONObject> threads = new ArrayList<>();
        java.util.Map<JSONObject, Long> latest = new java.util.HashMap<>();
        for (java.util.Map.Entry<String, Object> entry : backend.store.entrySet()) {
            List<String> parties = java.util.Arrays.asList(entry.getKey().replaceFirst("^chat:", "").split("\\|"));
            if (entry.getKey().startsWith("chat:") && parties.contains(party)) {
                String other = parties.get(0).equals(party) ? parties.get(1) : parties.get(0);
                List<Message> messages = (List<Message>) entry.getValue();
                synchronized (messages) {
                    if (messages.isEmpty()) {
                        continue;
                    }
                    int unread = 0;
                    for (int i = (Integer) backend.store.getOrDefault("chat.read:" + entry.getKey() + ">" + party, 0); i < messages.size(); i++) {
                        unread += messages.get(i).sender.equals(party) ? 0 : 1;
                    }
                    Message last = messages.get(messages.size() - 1);
                    String otherUid = other.substring(other.indexOf(':') + 1);
                    JSONObject thread = new JSONObject().put("to_name", nameOf(backend, otherUid)).put("to_type", typeOf(other))
                            .put("to_view_uid", otherUid).put("from_type", typeOf(party)).put("from_view_uid", party.substring(party.indexOf(':') + 1)).put("unread", unread)
                            .put("message", new JSONObject().put("content", last.content).put("creation_date", last.creationDate));
                    threads.add(thread);
                    latest.put(thread, last.order);
                }
            }
        }
        threads.sort((a, b) -> Long.compare(latest.get(b), latest.get(a)));
        return threads;
    }

    /** The type of a party (type:view uid), 0 when it names none. */
    private static int typeOf(String party) {
        try {
            return Integer.parseInt(party.substring(0, party.indexOf(':')));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** A side as type:view uid; a sender sent as "-" (the help chat, a buyer writing from an item) is the caller. */
    private static String party(BackendServer backend, BackendServer.Call call, String side) {
        String uid = call.param(side + "_view_uid");
        BackendServer.User user = backend.caller(call);
        return call.param(side + "_type") + ":" + ("from".equals(side) && "-".equals(uid) && user != null ? user.uid : uid);
    }

    /** The name of the user or the app of this view uid, "-" when none has it. */
    private static String nameOf(BackendServer backend, String uid) throws JSONException {
        for (BackendServer.User user : backend.usersByToken.values()) {
            if (user.uid.equals(uid)) {
                return user.fields.get("name");
            }
        }
        JSONObject app = AppView.app(backend, uid);
        return app != null ? app.getString("name") : "-";
    }

    private static int intParam(BackendServer.Call call, String name) {
        try {
            return Integer.parseInt(call.param(name));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
