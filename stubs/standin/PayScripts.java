/*
 * Stand-in backend scripts for the wallet and the payment gateways; part of the stand-in server
 * StandIn. Stands in for the backend's wallet scripts, the payout provider, and the gateway servers the app
 * talks to (the phonepe token and order API, the Open checkout page, Paytm's checksum, the WalletPe intent).
 * Billing: nothing is paid here. A gateway answers unpaid (pending, cancelled) unless a test marks its
 * payment "paid" in the table named below (open_payments), or makes the checkout stand-in answer paid: that
 * checkout pays its phonepe order here, and the backend credits, once, the player whose mobile the order's
 * merchantOrderId (<12 chars>S<mobile>S<amount>) carries. Otherwise the wallet is credited only by add_money.php.
 * The gateway used for add money is the last row of table "payment_preference", else seed pay.preference.
 */
package standin;

import static standin.StandIn.map;

import com.google.gson.Gson;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.LocalDate;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

final class PayScripts {
    private PayScripts() {
    }

    static void register(StandIn s) {
        s.on("payment_preference.php", PayScripts::preference);
        s.on("upi.php", (r, srv) -> "1".equals(r.get("upi"))
                ? map("result", "success", "data", List.of(pay(srv, "upi"))) : map("result", "failure", "data", List.of()));
        s.on("add_money.php", PayScripts::addMoney);
        s.on("qrpay.php", (r, srv) -> link(r, srv, "qrpay"));
        s.on("newscanner.php", (r, srv) -> link(r, srv, "poket"));
        s.on("pay_page.php", (r, srv) -> {
            Map<String, Object> p = srv.find("payments", "transaction_id", r.get("tid"));
            return p == null ? "<html><body>Unknown payment</body></html>"
                    : "<html><body><h3>Pay Rs " + p.get("amount") + " (" + p.get("gateway_id") + ")</h3><p>Status: " + p.get("status") + "</p></body></html>";
        });
        s.on("wallet_check_withdrawal.php", (r, srv) -> {
            Map<String, Object> u = srv.find("users", "p_id", r.get("p_id"));
            if (u == null) return map("res", "failure", "wallet", "0");
            Map<String, Object> reply = map("res", "success", "wallet", fmt(num(u.get("winwallet"))));
            reply.putAll((Map<String, Object>) pay(srv, "fees"));
            return reply;
        });
        s.on("withdrawal.php", PayScripts::withdrawal);
        s.on("video_wallet.php", (r, srv) -> {
            Object video = ((Map<?, ?>) pay(srv, "video")).get(r.get("type"));
            return video == null ? map("result", "failure") : map("result", "success", "video", video);
        });
        s.on("paytm_checksum.php", (r, srv) -> {
            Map<String, String> fields = new TreeMap<>(r.form);
            for (String k : new String[]{"MID", "ORDER_ID", "CUST_ID", "CHANNEL_ID", "TXN_AMOUNT", "WEBSITE", "CALLBACK_URL", "INDUSTRY_TYPE_ID"}) {
                if (r.get(k).isEmpty()) return map("res", "failure", "msg", k + " missing");
            }
            // The checksum here is a bare SHA-256 hex of the sorted form fields and the seed's
            // key, so the same fields always give the same value. Paytm's own checksum adds a
            // random salt and encrypts the result with the merchant key, so it differs on every
            // call.
            return map("res", "success", "data", sha256(fields + "|" + pay(srv, "paytm_key")));
        });
        s.on("walletpe_token.php", (r, srv) -> {
            Map<String, Object> u = srv.find("users", "p_id", r.get("p_id"));
            if (u == null || !r.get("amount").matches("[1-9]\\d*")) return map("res", "failure", "msg", "Invalid payment request");
            String ref = "WPE" + id();
            srv.table("walletpe").add(map("ref", ref, "p_id", r.get("p_id"), "amount", r.get("amount"), "status", "pending"));
            Map<?, ?> upi = (Map<?, ?>) pay(srv, "upi");
            return map("res", "success", "intent", "upi://pay?pa=" + upi.get("upi_id") + "&pn=" + enc(upi.get("upi_name"))
                    + "&am=" + r.get("amount") + ".00&cu=INR&tr=" + ref + "&tn=Add%20money");
        });
        s.on("open_token.php", (r, srv) -> {
            if (!r.get("amount").matches("[1-9]\\d*") || !"INR".equals(r.get("currency")) || r.get("mtx").isEmpty()) {
                return map("res", "failure", "msg", "Invalid payment request");
            }
            String token = "tok_" + r.get("mtx") + id();
            srv.table("open_payments").add(map("token", token, "amount", r.get("amount"), "udf", r.get("udf"), "mtx", r.get("mtx"), "status", "pending"));
            return map("res", "success", "token", token, "access_key", pay(srv, "open_access_key"));
        });
        // The checkout page the Open SDK loads: .../pay/redirect/checkout/<token>/<access key>
        s.on("/" + pay(s, "open_access_key"), PayScripts::checkoutPage);
        s.on("payout_token.php", (r, srv) -> {
            if (!r.get("env").equals("PRODUCTION")) return map("res", "failure", "msg", "Unknown environment");
            String token = "pt_" + id();
            srv.table("payout_tokens").add(map("token", token, "env", r.get("env")));
            return map("res", "success", "token", token);
        });
        s.on("payout_beneficiary.php", (r, srv) -> {
            String auth = String.valueOf(r.headers.get("authorization"));
            if (!auth.startsWith("Bearer ") || srv.find("payout_tokens", "token", auth.substring(7)) == null) {
                return map("res", "failure", "msg", "Unauthorized");
            }
            if (!r.get("acc_no").matches("\\d{9,18}") || !r.get("ifsc").matches("(?i)[A-Z]{4}0[A-Z0-9]{6}") || r.get("name").isEmpty()) {
                return map("res", "failure", "msg", "Beneficiary account could not be verified");
            }
            return map("res", "success", "beneficiary_id", r.get("acc_no") + "_" + r.get("ifsc"));
        });
        s.on("/v1/oauth/token", (r, srv) -> {
            if (!"client_credentials".equals(r.get("grant_type")) || r.get("client_id").isEmpty() || r.get("client_secret").isEmpty()) {
                return map("error", "invalid_client");
            }
            String token = "at_" + id();
            srv.table("phonepe_tokens").add(map("token", token, "client_id", r.get("client_id")));
            return map("access_token", token, "token_type", "O-Bearer", "expires_at", System.currentTimeMillis() / 1000 + 3600);
        });
        s.on("/checkout/v2/sdk/order", PayScripts::phonepeOrder);
        s.on("/checkout/v2/sdk/pay", PayScripts::phonepePaid);
    }

    private static Object preference(StandIn.Request r, StandIn srv) {
        List<Map<String, Object>> rows = srv.table("payment_preference");
        Map<?, ?> pref = rows.isEmpty() ? (Map<?, ?>) pay(srv, "preference") : rows.get(rows.size() - 1);
        String amount = r.get("add_amount");
        if (!amount.matches("[1-9]\\d{0,8}") || num(amount) > num(pay(srv, "max_add"))) {
            return map("res", "failure", "msg", "Enter correct amount");
        }
        Map<String, Object> out = map("res", "success", "payment_mode", pref.get("payment_mode"),
                "payment", pref.get("payment"), "row_id", pref.get("row_id"));
        if ("upi".equals(pref.get("payment_mode"))) {
            double today = 0;
            for (Map<String, Object> p : srv.table("payments")) {
                if (String.valueOf(pref.get("row_id")).equals(p.get("upi_id")) && LocalDate.now().toString().equals(p.get("date"))) {
                    today += num(p.get("amount"));
                }
            }
            out.put("msg", today + num(amount) <= num(pref.get("daily_limit")) ? "upi available" : "upi limit reached");
        }
        return out;
    }

    private static Object addMoney(StandIn.Request r, StandIn srv) {
        Map<String, Object> u = srv.find("users", "p_id", r.get("p_id"));
        double amount = num(r.get("amount"));
        if (u == null || amount <= 0) return map("result", "failure", "msg", u == null ? "User not found" : "Invalid amount");
        if (srv.find("payments", "transaction_id", r.get("transaction_id")) != null) {
            return map("result", "failure", "msg", "Transaction already credited");
        }
        double balance = num(u.get("wallet")) + amount;
        u.put("wallet", fmt(balance));
        Map<String, Object> p = map("status", "credited", "date", LocalDate.now().toString());
        for (String k : new String[]{"p_id", "amount", "transaction_id", "upi_id", "gateway_id", "by_which"}) p.put(k, r.get(k));
        srv.table("payments").add(p);
        log(srv, r.get("p_id"), r.get("date"), r.get("log_text"), amount, "Recharge", balance);
        return map("result", "success", "msg", "Rs " + fmt(amount) + " added to your wallet");
    }

    // qrpay.php and newscanner.php: a pending payment and the page where the user pays it; the gateway
    // (not here) would credit the wallet when paid.
    private static Object link(StandIn.Request r, StandIn srv, String gateway) {
        if (srv.find("users", "p_id", r.get("p_id")) == null || num(r.get("amount")) <= 0 || r.get("transaction_id").isEmpty()) {
            return map("msg", "Invalid payment request", "data", null);
        }
        srv.table("payments").add(map("p_id", r.get("p_id"), "amount", r.get("amount"), "transaction_id", r.get("transaction_id"),
                "gateway_id", gateway, "date", LocalDate.now().toString(), "status", "pending"));
        String url = srv.origin() + "/satta/user_api/pay_page.php?tid=" + enc(r.get("transaction_id"));
        return map("msg", "Payment link created", "data", map("result", map("payment_url", url)));
    }

    private static Object withdrawal(StandIn.Request r, StandIn srv) {
        Map<String, Object> u = srv.find("users", "p_id", r.get("p_id"));
        double amount = num(r.get("amount"));
        if (u == null) return map("result", "failure", "msg", "User not found");
        if (amount <= 0 || amount > num(u.get("winwallet")) || amount > num(u.get("wallet"))) {
            return map("result", "failure", "msg", "Insufficient winnings");
        }
        u.put("wallet", fmt(num(u.get("wallet")) - amount));
        u.put("winwallet", fmt(num(u.get("winwallet")) - amount));
        Map<String, Object> w = map("p_id", r.get("p_id"), "date", r.get("date"), "points", fmt(amount), "mode", r.get("wmode"), "status", "pending");
        for (String k : new String[]{"mobile", "acc_no", "ifsc", "holder_name"}) w.put(k, r.get(k));
        srv.table("withdrawals").add(w);
        log(srv, r.get("p_id"), r.get("date"), r.get("log_text"), amount, "Withdrawal", num(u.get("wallet")));
        return map("result", "success", "msg", "Withdrawal request of Rs " + fmt(amount) + " sent");
    }

    private static Object checkoutPage(StandIn.Request r, StandIn srv) {
        String[] parts = r.path.split("/");
        Map<String, Object> p = srv.find("open_payments", "token", parts[parts.length - 2]);
        if (p == null) return "<html><body><script>PaymentInterface.onError('Invalid payment token');</script></body></html>";
        String token = String.valueOf(p.get("token"));
        boolean paid = "paid".equals(p.get("status"));
        return "<html><body><h3>Pay Rs " + p.get("amount") + "</h3><p>Status: " + (paid ? "paid" : "pending") + "</p><script>\n"
                + "var Layer = {cancel: function () { PaymentInterface.onSuccess('" + result("", token, "cancelled") + "'); }};\n"
                + (paid ? "PaymentInterface.onSuccess('" + result("pay_" + token, token, "success") + "');\n" : "")
                + "</script></body></html>";
    }

    private static Object phonepeOrder(StandIn.Request r, StandIn srv) {
        String auth = String.valueOf(r.headers.get("authorization"));
        if (!auth.startsWith("O-Bearer ") || srv.find("phonepe_tokens", "token", auth.substring(9)) == null) {
            return map("code", "AUTHORIZATION_FAILED", "message", "Invalid access token");
        }
        Map<?, ?> body = new Gson().fromJson(r.body, Map.class);
        Object merchantOrderId = body.get("merchantOrderId");
        if (merchantOrderId == null || num(body.get("amount")) < 100) return map("code", "BAD_REQUEST", "message", "Invalid order");
        String orderId = "OMO" + id(), token = "ot_" + id();
        srv.table("phonepe_orders").add(map("orderId", orderId, "merchantOrderId", merchantOrderId,
                "amount", fmt(num(body.get("amount"))), "metaInfo", body.get("metaInfo"), "state", "PENDING", "token", token));
        return map("orderId", orderId, "state", "PENDING", "expireAt", System.currentTimeMillis() + 1000 * (long) num(body.get("expireAfter")),
                "token", token);
    }

    // The paid checkout completes its order; the gateway's notice to the backend credits the order's amount.
    private static Object phonepePaid(StandIn.Request r, StandIn srv) {
        Map<String, Object> o = srv.find("phonepe_orders", "orderId", r.get("orderId"));
        if (o == null || !r.get("token").equals(o.get("token")) || !"PENDING".equals(o.get("state"))) {
            return map("code", "BAD_REQUEST", "message", "Invalid order");
        }
        o.put("state", "COMPLETED");
        String mobile = String.valueOf(o.get("merchantOrderId")).split("S")[1];
        Map<String, Object> u = srv.find("users", "p_mobile", mobile);
        if (u == null) u = srv.find("users", "p_mobile", "+91" + mobile);
        if (u != null) {
            double amount = num(o.get("amount")) / 100, balance = num(u.get("wallet")) + amount;
            u.put("wallet", fmt(balance));
            log(srv, u.get("p_id"), LocalDate.now().toString(), "Credited on Transaction Id:" + o.get("merchantOrderId"), amount, "Recharge", balance);
        }
        return map("code", "SUCCESS", "state", "COMPLETED");
    }

    private static String result(String paymentId, String token, String status) {
        return "{\"payment_id\":\"" + paymentId + "\",\"payment_token_id\":\"" + token + "\",\"status\":\"" + status + "\"}";
    }

    private static void log(StandIn srv, Object pId, String date, String text, double amount, String description, double balance) {
        srv.table("wallet_log").add(map("p_id", pId, "log_date", date, "log", text,
                "amount", fmt(amount), "description", description, "balance", fmt(balance)));
    }

    private static Object pay(StandIn srv, String key) {
        return ((Map<?, ?>) srv.seed.get("pay")).get(key);
    }

    private static double num(Object o) {
        try {
            return Double.parseDouble(String.valueOf(o).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String fmt(double d) {
        return d == Math.rint(d) ? String.valueOf((long) d) : String.valueOf(d);
    }

    private static String id() {
        return UUID.randomUUID().toString().substring(0, 8);
    }

    private static String enc(Object s) {
        return URLEncoder.encode(String.valueOf(s), StandardCharsets.UTF_8).replace("+", "%20");
    }

    private static String sha256(String s) {
        try {
            StringBuilder out = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8))) out.append(String.format("%02x", b));
            return out.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
