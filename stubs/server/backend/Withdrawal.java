/*
 * Stand-in backend: the shop owner's withdrawable balance, bank accounts and withdrawals. The
 * balance ("owner_balance:" + username) and the accounts ("bank_accounts:" + username, a JSON
 * array) are kept in store; a withdrawal is added to "withdrawals:" + username.
 */
package backend;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class Withdrawal {
    private Withdrawal() {
    }

    /** Withdrawal fee taken from the amount. */
    private static final int ADMIN_FEE = 5000;
    private static final String PATH = "/api/v2/owner/wallet/";
    private static final String[][] BANKS = {{"BCA", "Bank Central Asia"}, {"BNI", "Bank Negara Indonesia"}, {"MANDIRI", "Bank Mandiri"}};

    static void register(BackendServer backend) {
        backend.route(PATH + "bank-account/bank/list", call -> banks(backend, call));
        backend.route(PATH + "my-balance", call -> balance(backend, call));
        backend.route(PATH + "bank-account", call -> accounts(backend, call));
        backend.route(PATH + "withdrawal/detail", call -> detail(backend, call));
        backend.route(PATH + "withdrawal/disburse/all", call -> disburse(backend, call));
    }

    private static JSONObject banks(BackendServer backend, BackendServer.Call call) throws JSONException {
        if (backend.caller(call) == null) {
            return refused();
        }
        JSONArray data = new JSONArray();
        for (String[] bank : BANKS) {
            data.put(new JSONObject().put("bank_code", bank[0]).put("bank_description", bank[1]));
        }
        return new JSONObject().put("success", true).put("data", data);
    }

    private static JSONObject balance(BackendServer backend, BackendServer.Call call) throws JSONException {
        BackendServer.User user = backend.caller(call);
        if (user == null) {
            return refused();
        }
        return new JSONObject().put("success", true).put("data", new JSONObject().put("balance", balanceOf(backend, user)));
    }

    private static JSONObject accounts(BackendServer backend, BackendServer.Call call) throws JSONException {
        BackendServer.User user = backend.caller(call);
        if (user == null) {
            return refused();
        }
        return new JSONObject().put("success", true).put("data", accountsOf(backend, user));
    }

    /** The whole balance to the account given by "unique_id", less the fee. */
    private static JSONObject detail(BackendServer backend, BackendServer.Call call) throws JSONException {
        BackendServer.User user = backend.caller(call);
        JSONObject account = user == null ? null : account(backend, user, call.param("unique_id"));
        if (account == null) {
            return new JSONObject().put("success", false).put("message", "bank account not found");
        }
        int total = balanceOf(backend, user);
        JSONObject amount = new JSONObject().put("total", total).put("admin", ADMIN_FEE).put("payment", total - ADMIN_FEE);
        return new JSONObject().put("success", true).put("data", new JSONObject().put("account", account).put("amount", amount));
    }

    private static JSONObject disburse(BackendServer backend, BackendServer.Call call) throws JSONException {
        BackendServer.User user = backend.caller(call);
        JSONObject account = user == null ? null : account(backend, user, call.param("bank_account_unique_id"));
        if (account == null) {
            return new JSONObject().put("success", false).put("message", "bank account not found");
        }
        String username = user.fields.get("username");
        synchronized (backend) {
            int total = balanceOf(backend, user);
            if (total - ADMIN_FEE <= 0) {
                return new JSONObject().put("success", false).put("message", "balance not available");
            }
            JSONObject withdrawal = new JSONObject().put("unique_id", java.util.UUID.randomUUID().toString())
                    .put("bank_account_unique_id", account.getString("unique_id"))
                    .put("total", total).put("payment", total - ADMIN_FEE);
            Object done = backend.store.get("withdrawals:" + username);
            backend.store.put("withdrawals:" + username, new JSONArray(done == null ? "[]" : done.toString()).put(withdrawal).toString());
            backend.store.put("owner_balance:" + username, 0);
            return new JSONObject().put("success", true).put("data", withdrawal);
        }
    }

    private static int balanceOf(BackendServer backend, BackendServer.User user) {
        Object balance = backend.store.get("owner_balance:" + user.fields.get("username"));
        return balance == null ? 0 : Integer.parseInt(balance.toString());
    }

    private static JSONArray accountsOf(BackendServer backend, BackendServer.User user) throws JSONException {
        Object accounts = backend.store.get("bank_accounts:" + user.fields.get("username"));
        return new JSONArray(accounts == null ? "[]" : accounts.toString());
    }

    private static JSONObject account(BackendServer backend, BackendServer.User user, String uniqueId) throws JSONException {
        JSONArray accounts = accountsOf(backend, user);
        for (int i = 0; i < accounts.length(); i++) {
            if (accounts.getJSONObject(i).getString("unique_id").equals(uniqueId)) {
                return accounts.getJSONObject(i);
            }
        }
        return null;
    }

    private static JSONObject refused() throws JSONException {
        return new JSONObject().put("status_code", 401).put("success", false).put("message", "not signed in");
    }
}
