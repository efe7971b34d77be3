/*
 * Stand-in backend scripts for start, account and home; part of the stand-in server StandIn.
 * Players are rows of the table "users"; texts, the help number and the videos come from the seed's "core"
 * key, results from its "games" key (a result's time is its market's closing time). smsapi.php keeps the
 * OTPs it is given (table "otp") and sends nothing.
 */
package standin;

import static standin.StandIn.map;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

final class CoreScripts {
    private static int lastPlayerId = 100;

    private CoreScripts() {
    }

    static void register(StandIn s) {
        s.on("admin_message.php", (req, srv) -> Collections.singletonList(
                map("help_number", core(srv).get("help_number"), "news_info", core(srv).get("news_info"))));
        s.on("message.php", (req, srv) -> map("result", "success", "message", List.of(core(srv).get("message")),
                "news", List.of(core(srv).get("news"))));
        s.on("smsapi.php", (req, srv) -> {
            if (!req.get("otp").isEmpty()) {
                srv.table("otp").add(map("phone", req.get("phone"), "otp", req.get("otp")));
                return map("res", "success", "msg", "OTP sent");
            }
            // forgot password: the real script texts the stored password to the number
            return srv.find("users", "p_mobile", "+91" + req.get("phone")) == null ? map("res", "failed", "msg", "Mobile number not registered")
                    : map("res", "success", "msg", "Password sent");
        });
        s.on("login.php", (req, srv) -> {
            Map<String, Object> u = srv.find("users", "f_id", req.get("f_id"));
            return u == null ? map("res", "failed", "msg", "Account not found, please register") : map("res", "success", "msg", "Login successful", "data", u);
        });
        s.on("reg_new2.php", CoreScripts::register);
        s.on("check_firebase.php", (req, srv) -> map("res", srv.find("users", "f_id", req.get("f_id")) == null ? "failed" : "success"));
        s.on("apk_file_update.php", (req, srv) -> map("res", "success", "data", List.of(map("status", core(srv).get("apk_update")))));
        // Register_Activity sends the Firebase uid as user_id, the other screens the player id
        s.on("update_financial_details.php", (req, srv) -> update(player(srv, req), "account_holder_name", req.get("account_holder_name"),
                "account_number", req.get("account_number"), "ifsc", req.get("ifsc_code")));
        s.on("change_pwd.php", (req, srv) -> update(player(srv, req), "password", req.get("pwd")));
        s.on("profile_edit.php", (req, srv) -> {
            Map<String, Object> reply = update(player(srv, req), "p_f_name", req.get("fname"), "p_l_name", req.get("lname"));
            return map("result", reply.get("res"), "msg", reply.get("msg"));
        });
        s.on("profile_view.php", (req, srv) -> {
            Map<String, Object> u = player(srv, req);
            return map("result", u == null ? "failed" : "success", "data", u == null ? List.of() : List.of(u));
        });
        s.on("pending-withdrawal.php", (req, srv) -> pending(srv, req.get("user_id")));
        s.on("check_pending.php", (req, srv) -> String.valueOf(pending(srv, req.get("user_id")).size()));
        s.on("add_withdrawal_history.php", (req, srv) -> map("result", "success", "data", rows(srv, "wallet_log", req.get("user_id"))));
        s.on("wallet_history.php", (req, srv) -> {
            Map<String, Object> u = player(srv, req);
            return map("result", "success", "win", u == null ? "0" : u.get("winwallet"), "data", rows(srv, "wallet_log", req.get("user_id")));
        });
        s.on("wallet_check.php", (req, srv) -> {
            Map<String, Object> u = srv.find("users", "p_id", req.get("p_id"));
            return u == null ? map("res", "failed", "wallet", null) : map("res", "success", "wallet", u.get("wallet"));
        });
        s.on("commssion.php", (req, srv) -> map("result", "success", "data", rows(srv, "commission", req.get("user_id"))));
        s.on("qr_code.php", (req, srv) -> map("response", "success", "url", srv.origin() + core(srv).get("qr")));
        s.on((String) core(s).get("qr"), (req, srv) -> qrImage());
        s.on("video.php", (req, srv) -> {
            List<Object> videos = new ArrayList<>();
            for (Object v : (List<?>) core(srv).get("videos")) videos.add(map("video", v));
            return map("result", "success", "video", videos);
        });
        s.on("latest_result.php", (req, srv) -> {
            Map.Entry<String, Map<String, String>> day = lastDay(srv);
            if (day == null) return map("status", "failed");
            String game = null;
            for (String g : day.getValue().keySet()) game = g;
            Object time = "";
            for (Map<?, ?> m : (List<Map<?, ?>>) games(srv).get("markets")) if (m.get("g_name").equals(game)) time = m.get("close_time");
            return map("status", "success", "game", game, "result", day.getValue().get(game), "result_time", time);
        });
        s.on("home_result.php", (req, srv) -> {
            Map.Entry<String, Map<String, String>> day = lastDay(srv);
            List<Object> data = new ArrayList<>();
            if (day != null) day.getValue().forEach((game, result) -> data.add(map("game", game, "result", result)));
            return map("response", data.isEmpty() ? "failed" : "success", "data", data);
        });
    }

    /** A new player (or the same mobile registered again under a new Firebase account). */
    private static Object register(StandIn.Request req, StandIn srv) {
        Map<String, Object> u = srv.find("users", "p_mobile", req.get("p_mobile"));
        if (u == null) {
            String id = String.valueOf(++lastPlayerId);
            u = map("id", id, "p_id", id, "parent_id", "", "code", 5000 + lastPlayerId, "p_l_name", "", "status", "1",
                    "wallet", "0", "winwallet", "0", "photo", "");
            srv.table("users").add(u);
        }
        for (String k : new String[]{"p_f_name", "p_mobile", "c_rate", "f_id", "password"}) u.put(k, req.get(k));
        u.put("firebase_id", req.get("f_id"));
        return map("res", "success", "msg", "Registered", "data", u);
    }

    private static Map<String, Object> update(Map<String, Object> u, String... kv) {
        if (u == null) return map("res", "failed", "msg", "User not found");
        for (int i = 0; i < kv.length; i += 2) u.put(kv[i], kv[i + 1]);
        return map("res", "success", "msg", "Updated");
    }

    private static List<Map<String, Object>> pending(StandIn srv, String pId) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> w : rows(srv, "withdrawals", pId)) {
            if ("pending".equals(w.get("status"))) out.add(map("date", w.get("date"), "status", w.get("status"), "points", w.get("points"), "mode", w.get("mode")));
        }
        return out;
    }

    /** The player's rows of a table, newest first. */
    private static List<Map<String, Object>> rows(StandIn srv, String table, String pId) {
        List<Map<String, Object>> out = new ArrayList<>();
        synchronized (srv.table(table)) {
            for (Map<String, Object> r : srv.table(table)) if (pId.equals(String.valueOf(r.get("p_id")))) out.add(0, r);
        }
        return out;
    }

    private static Map<String, Object> player(StandIn srv, StandIn.Request req) {
        Map<String, Object> u = srv.find("users", "p_id", req.get("user_id"));
        return u != null ? u : srv.find("users", "f_id", req.get("user_id"));
    }

    private static Map.Entry<String, Map<String, String>> lastDay(StandIn srv) {
        Map<String, Map<String, String>> results = games(srv) == null ? null : (Map<String, Map<String, String>>) games(srv).get("results");
        return results == null || results.isEmpty() ? null : new TreeMap<>(results).lastEntry();
    }

    private static Map<String, Object> core(StandIn srv) {
        return (Map<String, Object>) srv.seed.get("core");
    }

    private static Map<String, Object> games(StandIn srv) {
        return (Map<String, Object>) srv.seed.get("games");
    }

    /** The payment QR the qr_code.php URL names: a plain placeholder image (a dark square on white). */
    private static byte[] qrImage() {
        BufferedImage image = new BufferedImage(120, 120, BufferedImage.TYPE_INT_RGB);
        Graphics g = image.getGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 120, 120);
        g.setColor(Color.BLACK);
        g.fillRect(20, 20, 80, 80);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        try {
            javax.imageio.ImageIO.write(image, "png", png);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return png.toByteArray();
    }
}
