/*
 * Stand-in backend scripts for the games, bid history and results; part of the stand-in server StandIn.
 * Markets and results come from the seed's "games" key; bids go into the table "bids", with the debit or
 * credit on the "users" row (wallet) and a "wallet_log" row.
 */
package standin;

import static standin.StandIn.map;

import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class GameScripts {
    private static int lastBidId;

    private GameScripts() {
    }

    static void register(StandIn s) {
        s.on("game.php", (req, srv) -> map("result", "success", "data", markets(srv)));
        // data "1" marks the overnight market, the one whose result comes the next day
        s.on("setting.php", (req, srv) -> {
            Map<String, Object> m = market(srv, req.get("game_id"));
            return m == null ? map("result", "failed", "data", "") : map("result", "success", "data", m.get("result_date"));
        });
        s.on("play_game.php", GameScripts::playGame);
        s.on("play_game_history.php", (req, srv) -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> b : srv.table("bids")) {
                if (req.get("user_id").equals(b.get("user_id")) && req.get("g_id").equals(b.get("game_id"))
                        && req.get("datee").equals(b.get("datee"))) {
                    String n = (String) b.get("number");
                    boolean ah = "Yes".equals(b.get("ah")), bh = "Yes".equals(b.get("bh"));
                    rows.add(map("id", b.get("id"), "game", b.get("game"), "ah", ah ? n : "-", "bh", bh ? n : "-",
                            "no", ah || bh ? "-" : n, "amt", b.get("amount"), "win_amt", b.get("win_amount"),
                            "bid_time", b.get("bid_time")));
                }
            }
            return map("result", rows.isEmpty() ? "failed" : "success", "data", rows);
        });
        s.on("delete_bid.php", GameScripts::deleteBid);
        s.on("r_history.php", (req, srv) -> {
            List<List<Map<String, Object>>> days = new ArrayList<>();
            Map<String, Map<String, String>> results = (Map<String, Map<String, String>>) games(srv).get("results");
            for (Map.Entry<String, Map<String, String>> day : results.entrySet()) {
                if (!day.getKey().startsWith(req.get("year") + "-" + req.get("month") + "-")) continue;
                List<Map<String, Object>> row = new ArrayList<>();
                day.getValue().forEach((game, result) -> row.add(map("game", game, "result", result, "date", day.getKey())));
                days.add(row);
            }
            return map("status", days.isEmpty() ? "0" : "1", "response", days);
        });
    }

    /** Records each bid of the data array and debits their sum from the user's wallet. */
    private static Object playGame(StandIn.Request req, StandIn srv) {
        List<Map<String, Object>> bids = new Gson().fromJson(req.get("data"), List.class);
        if (bids == null || bids.isEmpty()) return map("result", "failed", "msg", "No bid");
        Map<String, Object> u = srv.find("users", "p_id", (String) bids.get(0).get("user_id"));
        long total = 0;
        for (Map<String, Object> b : bids) total += money(b.get("amount"));
        if (u == null || money(u.get("wallet")) < total) return map("result", "failed", "msg", "Insufficient balance");
        Date now = new Date();
        for (Map<String, Object> b : bids) {
            Map<String, Object> m = market(srv, (String) b.get("game_id"));
            Map<String, Object> row = new LinkedHashMap<>(b);
            row.put("id", String.valueOf(++lastBidId));
            row.put("game", m == null ? "" : m.get("g_name"));
            row.put("bid_time", new SimpleDateFormat("HHmmss", Locale.US).format(now));
            row.put("datee", resultDate(m, (String) b.get("datee"), now));
            srv.table("bids").add(row);
            credit(srv, u, -money(b.get("amount")), (String) b.get("log_text_d"), "Play Game");
        }
        return map("result", "success", "msg", "Bid Submitted");
    }

    /** Removes the user's bids named by row_id and credits their amounts back. */
    private static Object deleteBid(StandIn.Request req, StandIn srv) {
        List<Map<String, Object>> rows = new Gson().fromJson(req.get("data"), List.class);
        int removed = 0;
        for (Map<String, Object> r : rows) {
            Map<String, Object> u = srv.find("users", "p_id", (String) r.get("user_id"));
            for (Iterator<Map<String, Object>> it = srv.table("bids").iterator(); it.hasNext(); ) {
                Map<String, Object> b = it.next();
                if (u != null && b.get("id").equals(r.get("row_id")) && b.get("user_id").equals(r.get("user_id"))) {
                    it.remove();
                    removed++;
                    credit(srv, u, money(b.get("amount")), (String) r.get("log_text"), "Delete Game");
                }
            }
        }
        return map("res", removed > 0 ? "success" : "failed");
    }

    /** The overnight market's bids count for the next day once its closing time of day has passed. */
    private static String resultDate(Map<String, Object> market, String date, Date now) {
        if (market == null || !"1".equals(market.get("result_date"))) return date;
        try {
            SimpleDateFormat timeOfDay = new SimpleDateFormat("HHmm", Locale.US);
            String close = timeOfDay.format(new SimpleDateFormat("hh:mmaa", Locale.US).parse((String) market.get("close_time")));
            if (timeOfDay.format(now).compareTo(close) < 0) return date;
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            Calendar c = Calendar.getInstance();
            c.setTime(f.parse(date));
            c.add(Calendar.DATE, 1);
            return f.format(c.getTime());
        } catch (Exception e) {
            return date;
        }
    }

    private static void credit(StandIn srv, Map<String, Object> u, long amount, String log, String description) {
        long balance = money(u.get("wallet")) + amount;
        u.put("wallet", String.valueOf(balance));
        srv.table("wallet_log").add(map("p_id", u.get("p_id"), "log_date",
                new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()), "log", log,
                "amount", String.valueOf(Math.abs(amount)), "description", description, "balance", String.valueOf(balance)));
    }

    private static Map<String, Object> games(StandIn srv) {
        return (Map<String, Object>) srv.seed.get("games");
    }

    private static List<Map<String, Object>> markets(StandIn srv) {
        return (List<Map<String, Object>>) games(srv).get("markets");
    }

    private static Map<String, Object> market(StandIn srv, String id) {
        for (Map<String, Object> m : markets(srv)) if (m.get("g_id").equals(id)) return m;
        return null;
    }

    private static long money(Object v) {
        try {
            return (long) Double.parseDouble(String.valueOf(v));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
