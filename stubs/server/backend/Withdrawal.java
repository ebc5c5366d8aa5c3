/*
 * Stand-in backend: the shop owner's withdrawable balance, bank accounts and withdrawals. The
 * balance ("owner_balance:" + username), its history ("bonus_history:" + username) and the
 * accounts ("bank_accounts:" + username, a JSON array) are kept in store; a withdrawal is added to
 * "withdrawals:" + username. A new bank account is checked with the bank (its holder is the
 * account's registered name), then kept once the code emailed for it ("bank_otp:" + its id) is
 * entered. The old sales withdrawal takes the bank typed in its form.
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
    private static final String[][] BANKS = {{"BCA", "Bank Central Asia"}, {"BNI", "Bank Negara Indonesia"}, {"MANDIRI", "Bank Mandiri"}};

    static void register(BackendServer backend) {
        backend.route("/api/v2/owner/wallet/bank-account/bank/list", call -> banks(backend, call));
        backend.route("/api/v2/owner/wallet/my-balance", call -> balance(backend, call));
        backend.route("/api/v2/owner/wallet/bank-account", call -> accounts(backend, call));
        backend.route("/api/v2/owner/wallet/withdrawal/detail", call -> detail(backend, call));
        backend.route("/api/v2/owner/wallet/withdrawal/disburse/all", call -> disburse(backend, call));
        backend.route("/api/v2/owner/wallet/withdrawal/disburse/primary", call -> toPrimary(backend, call));
        backend.route("/api/v2/owner/wallet/bank-account/validate", call -> validate(backend, call));
        backend.route("/api/v2/owner/wallet/bank-account/save", call -> save(backend, call));
        backend.route("/api/v2/owner/wallet/bank-account/otp/verify", call -> verify(backend, call));
        backend.route("/api/v2/owner/wallet/bank-account/*/remove", call -> remove(backend, call));
        backend.route("/api/v3/account/sales_balance_view.php", call -> salesBalance(backend, call, false));
        backend.route("/api/v3/account/sales_withdraw_view.php", call -> salesBalance(backend, call, true));
        backend.route("/api/v3/account/sales_withdraw.php", call -> salesWithdraw(backend, call));
    }

    private static JSONObject banks(BackendServer backend, BackendServer.Call call) throws JSONException {
        if (backend.caller(call) == null) {
            return refused();
        }
        JSONArray data = new JSONArray();
        for (String[] bank : BANKS) {
            data.put(bank(bank[0]));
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

    /** The whole balance to the account given by "unique_id", less the fee; without one, to the primary wallet, free. */
    private static JSONObject detail(BackendServer backend, BackendServer.Call call) throws JSONException {
        BackendServer.User user = backend.caller(call);
        if (user != null && call.param("unique_id") == null) {
            int total = balanceOf(backend, user);
            JSONObject amount = new JSONObject().put("total", total).put("admin", 0).put("payment", total);
            return new JSONObject().put("success", true).put("data", new JSONObject().put("amount", amount));
        }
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
            credit(backend, user, -total, "Withdrawal to " + account.getJSONObject("bank").getString("bank_description"));
            return new JSONObject().put("success", true).put("data", withdrawal);
        }
    }

    /** Moves the amount asked (at most the balance) to the primary wallet. */
    private static JSONObject toPrimary(BackendServer backend, BackendServer.Call call) throws JSONException {
        BackendServer.User user = backend.caller(call);
        if (user == null) {
            return refused();
        }
        synchronized (backend) {
            int amount = String.valueOf(call.param("amount")).matches("[0-9]{1,9}") ? Integer.parseInt(call.param("amount")) : 0;
            if (amount <= 0 || amount > balanceOf(backend, user)) {
                return new JSONObject().put("status_code", 422).put("success", false).put("message", "balance not available");
            }
            credit(backend, user, -amount, "To primary wallet");
            Wallet.addPrimary(backend, user, amount, "From bonus wallet");
            return new JSONObject().put("success", true).put("data", new JSONObject().put("amount", amount));
        }
    }

    /** What the bank knows of an account number: its holder, the registered name of the user. */
    private static JSONObject validate(BackendServer backend, BackendServer.Call call) throws JSONException {
        BackendServer.User user = backend.caller(call);
        if (user == null) {
            return refused();
        }
        JSONObject bank = bank(call.param("bank_code"));
        if (bank == null || !String.valueOf(call.param("account_number")).matches("[0-9]{6,16}")) {
            return new JSONObject().put("status_code", 422).put("success", false).put("message", "The account number is not known to the bank.");
        }
        return new JSONObject().put("success", true).put("data", new JSONObject()
                .put("account_holder", String.valueOf(user.fields.get("name")).toUpperCase()).put("bank", bank));
    }

    /** Keeps the account aside until its code is entered; the code goes to the user's email. */
    private static JSONObject save(BackendServer backend, BackendServer.Call call) throws JSONException {
        BackendServer.User user = backend.caller(call);
        if (user == null) {
            return refused();
        }
        JSONObject bank = bank(call.param("bank_code"));
        if (bank == null || !String.valueOf(call.param("account_number")).matches("[0-9]{6,16}")) {
            return new JSONObject().put("status_code", 422).put("success", false).put("message", "The account number is not known to the bank.");
        }
        JSONObject account = new JSONObject().put("unique_id", java.util.UUID.randomUUID().toString())
                .put("account_name", String.valueOf(user.fields.get("name")).toUpperCase())
                .put("account_number", call.param("account_number")).put("bank", bank);
        String code = String.format("%06d", new java.util.Random().nextInt(1000000));
        backend.store.put("bank_otp:" + account.getString("unique_id"),
                new JSONObject().put("uid", user.uid).put("code", code).put("account", account).toString());
        return new JSONObject().put("success", true).put("data", new JSONObject()
                .put("email", user.fields.get("email")).put("account", account));
    }

    private static JSONObject verify(BackendServer backend, BackendServer.Call call) throws JSONException {
        BackendServer.User user = backend.caller(call);
        Object pending = backend.store.get("bank_otp:" + call.param("unique_id"));
        JSONObject otp = pending == null ? null : new JSONObject(pending.toString());
        if (user == null || otp == null || !user.uid.equals(otp.getString("uid")) || !otp.getString("code").equals(call.param("otp_code"))) {
            return new JSONObject().put("status_code", 422).put("success", false).put("message", "The verification code is wrong.");
        }
        backend.store.remove("bank_otp:" + call.param("unique_id"));
        synchronized (backend) {
            backend.store.put("bank_accounts:" + user.fields.get("username"), accountsOf(backend, user).put(otp.getJSONObject("account")).toString());
        }
        return new JSONObject().put("success", true).put("data", otp.getJSONObject("account"));
    }

    /** DELETE .../bank-account/<id>/remove: the account leaves the list. */
    private static JSONObject remove(BackendServer backend, BackendServer.Call call) throws JSONException {
        BackendServer.User user = backend.caller(call);
        String[] parts = call.path.split("/");
        String id = parts[parts.length - 2];
        if (user == null || !"DELETE".equals(call.method) || account(backend, user, id) == null) {
            return new JSONObject().put("status_code", 404).put("success", false).put("message", "bank account not found");
        }
        synchronized (backend) {
            JSONArray kept = new JSONArray();
            JSONArray accounts = accountsOf(backend, user);
            for (int i = 0; i < accounts.length(); i++) {
                if (!id.equals(accounts.getJSONObject(i).getString("unique_id"))) {
                    kept.put(accounts.getJSONObject(i));
                }
            }
            backend.store.put("bank_accounts:" + user.fields.get("username"), kept.toString());
        }
        return new JSONObject().put("success", true);
    }

    /** The withdrawable (sales) balance; for the withdrawal form also the bank used last time. */
    private static JSONObject salesBalance(BackendServer backend, BackendServer.Call call, boolean withBank) throws JSONException {
        BackendServer.User user = backend.caller(call);
        if (user == null) {
            return BackendServer.failure("not signed in");
        }
        JSONObject reply = new JSONObject().put("error", false)
                .put("balance", new JSONObject().put("currency", "Rp").put("total_balance", balanceOf(backend, user)));
        Object bank = backend.store.get("sales_bank:" + user.fields.get("username"));
        return withBank && bank != null ? reply.put("bank", new JSONObject(bank.toString())) : reply;
    }

    /** The whole balance to the bank typed in the form; the bank is kept for the next time. */
    private static JSONObject salesWithdraw(BackendServer backend, BackendServer.Call call) throws JSONException {
        BackendServer.User user = backend.caller(call);
        if (user == null) {
            return BackendServer.failure("not signed in");
        }
        for (String field : new String[] {"bank_name", "bank_account_name", "bank_account_number"}) {
            if (BackendServer.isBlank(call.param(field))) {
                return BackendServer.failure("The bank, account name and account number are required.");
            }
        }
        synchronized (backend) {
            int total = balanceOf(backend, user);
            if (total <= 0) {
                return BackendServer.failure("balance not available");
            }
            JSONObject bank = new JSONObject().put("bank_name", call.param("bank_name"))
                    .put("bank_account_name", call.param("bank_account_name")).put("bank_account_number", call.param("bank_account_number"));
            backend.store.put("sales_bank:" + user.fields.get("username"), bank.toString());
            Object done = backend.store.get("withdrawals:" + user.fields.get("username"));
            backend.store.put("withdrawals:" + user.fields.get("username"),
                    new JSONArray(done == null ? "[]" : done.toString()).put(new JSONObject(bank.toString()).put("total", total)).toString());
            credit(backend, user, -total, "Withdrawal to " + call.param("bank_name"));
        }
        return new JSONObject().put("error", false);
    }

    private static JSONObject bank(String code) throws JSONException {
        for (String[] bank : BANKS) {
            if (bank[0].equals(code)) {
                return new JSONObject().put("bank_code", bank[0]).put("bank_description", bank[1]).put("image", bank[0].toLowerCase() + ".png");
            }
        }
        return null;
    }

    /** Adds to (or, negative, takes from) the withdrawable balance, with a line in its history. */
    static void credit(BackendServer backend, BackendServer.User user, int amount, String label) throws JSONException {
        String username = user.fields.get("username");
        synchronized (backend) {
            backend.store.put("owner_balance:" + username, balanceOf(backend, user) + amount);
            backend.store.put("bonus_history:" + username, history(backend, user).put(new JSONObject()
                    .put("transaction_date", Wallet.now()).put("category", amount < 0 ? "3" : "1")
                    .put("label", label).put("amount", Math.abs(amount))).toString());
        }
    }

    /** The lines of the withdrawable balance, oldest first. */
    static JSONArray history(BackendServer backend, BackendServer.User user) throws JSONException {
        Object lines = backend.store.get("bonus_history:" + user.fields.get("username"));
        return new JSONArray(lines == null ? "[]" : lines.toString());
    }

    static int balanceOf(BackendServer backend, BackendServer.User user) {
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
