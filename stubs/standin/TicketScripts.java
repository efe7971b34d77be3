/* Stand-in backend scripts for support tickets and the Compose payment and withdraw screens; part of the stand-in server StandIn. */
package standin;

import static standin.StandIn.map;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The ticket API (newproj/satta/user_api/, api.ChatApiService): tickets {id, user_id, subject, status} and
 * their messages {id, ticket_id, sender, message}, kept per user_id ("0" is the guest).
 */
final class TicketScripts {
    private static final AtomicLong ids = new AtomicLong();

    private TicketScripts() {
    }

    static void register(StandIn s) {
        s.on("ticket_list.php", (req, srv) -> {
            List<Map<String, Object>> tickets = rows(srv.table("tickets"), "user_id", req.get("user_id"));
            List<Map<String, Object>> messages = new ArrayList<>();
            for (Map<String, Object> t : tickets) messages.addAll(rows(srv.table("ticket_messages"), "ticket_id", t.get("id")));
            return reply("tickets", tickets, "messages", messages);
        });
        s.on("ticket_create.php", (req, srv) -> {
            Map<String, Object> ticket = map("id", ids.incrementAndGet(), "user_id", req.get("user_id"), "subject", req.get("subject"), "status", "open");
            srv.table("tickets").add(ticket);
            return reply("data", ticket);
        });
        s.on("ticket_message.php", (req, srv) -> {
            long ticketId = Long.parseLong(req.get("ticket_id"));
            List<Map<String, Object>> own = rows(rows(srv.table("tickets"), "id", ticketId), "user_id", req.get("user_id"));
            if (own.isEmpty()) return map("result", "failed", "data", null);
            Map<String, Object> message = map("id", ids.incrementAndGet(), "ticket_id", ticketId, "sender", "user", "message", req.get("message"));
            srv.table("ticket_messages").add(message);
            return reply("data", message);
        });
        s.on("ticket_clear.php", (req, srv) -> {
            for (Map<String, Object> t : rows(srv.table("tickets"), "user_id", req.get("user_id"))) {
                srv.table("ticket_messages").removeIf(m -> t.get("id").equals(m.get("ticket_id")));
                srv.table("tickets").remove(t);
            }
            return reply("data", null);
        });
    }

    private static List<Map<String, Object>> rows(List<Map<String, Object>> table, String key, Object value) {
        List<Map<String, Object>> out = new ArrayList<>();
        synchronized (table) {
            for (Map<String, Object> r : table) if (value.equals(r.get(key))) out.add(r);
        }
        return out;
    }

    private static Map<String, Object> reply(Object... pairs) {
        Map<String, Object> out = map(pairs);
        out.put("result", "success");
        return out;
    }
}
