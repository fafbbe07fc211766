/*
 * Part of the server stand-in (see StubServer): complaints (one "complaint_categories" tree: categories, sub-categories,
 * complaints by PARENT), tickets, the ticket's engineer and position, FAQ, and /maps/api/directions/json (one route:
 * origin -> corner (origin's latitude, destination's longitude) -> destination, as one step's encoded polyline).
 */
package server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

final class SupportOps {
    private SupportOps() {
    }

    static void register(StubServer server) {
        server.ops.put("GetComplaintCategories", p -> {
            List<JSONObject> out = below(server, "");
            out.removeIf(c -> !c.optString("USER_TYPE").equals("ALL") && !c.optString("USER_TYPE").equals(p.get("UserType")));
            return out;
        });
        server.ops.put("GetSubCategories", p -> below(server, p.get("CategoryCode")));
        server.ops.put("GetComplaints", p -> below(server, p.get("SubCategoryCode")));
        server.ops.put("GetComplaintType", p -> {
            JSONObject sub = sub(server, p.get("SubCategoryCode"));
            return sub == null ? "ERROR: Unknown sub category" : sub.optString("TYPE");
        });
        server.ops.put("SaveComplaint", p -> save(server, p));
        server.ops.put("GetTickets", p -> {
            String status = p.get("Status");
            boolean all = StubServer.blank(status) || status.equals("All");
            LocalDate from = date(p.get("FromDate"), LocalDate.MIN), to = date(p.get("ToDate"), LocalDate.MAX);
            List<JSONObject> out = BillOps.of(server, "tickets", "ACCT_NO", p.get("AcctNo"));
            out.removeIf(t -> !(all || status.equalsIgnoreCase(t.optString("STATUS"))) || day(t).isBefore(from) || day(t).isAfter(to));
            out.sort(Comparator.comparing(SupportOps::day).reversed());
            return out;
        });
        server.ops.put("GetTicketDetail", p -> {
            List<JSONObject> out = new ArrayList<>();
            JSONObject e = engineer(server, p.get("TicketNo"));
            for (JSONObject t : BillOps.of(server, "tickets", "TICKET_NO", p.get("TicketNo"))) {
                out.add(new JSONObject(t.toString()).put("ENGINEER_MOBILE", e == null ? "" : e.optString("MOBILE_NO")));
            }
            return out;
        });
        server.ops.put("GetEngineer", p -> {
            JSONObject e = engineer(server, p.get("TicketNo"));
            return e == null ? List.of()
                    : List.of(new JSONObject().put("ENGINEER", e.optString("NAME")).put("ENGINEER_MOBILE", e.optString("MOBILE_NO")));
        });
        server.ops.put("EngineerLocation", p -> {
            JSONObject e = engineer(server, p.get("TicketNo"));
            if (e == null) return "ERROR: No engineer is assigned to this ticket";
            return new JSONObject().put("LAT", e.get("LAT")).put("LNG", e.get("LNG")).toString();
        });
        server.ops.put("GetTicketHistory", p -> closed(server, p.get("AcctNo"), false));
        server.ops.put("DeleteTicketHistory", p -> closed(server, p.get("AcctNo"), true));
        server.ops.put("GetFaq", p -> server.rows("faq"));
        // This stub draws a straight two-segment line from origin to the corner (origin's
        // latitude, destination's longitude) and on to destination, sent as the single step's
        // polyline. The real Directions service plans the route along roads and gives distances,
        // durations and an overview_polyline. Only origin and destination are read, as "lat,lng"
        // pairs; the API key, travel mode and other parameters are ignored. A place name, which
        // the real service accepts, fails to parse here and gives HTTP 400.
        server.pages.put("/maps/api/directions/json", p -> {
            String[] from = p.get("origin").split(","), to = p.get("destination").split(",");
            StringBuilder line = new StringBuilder();
            long[] last = {0, 0};
            for (String[] point : new String[][] {from, {from[0], to[1]}, to}) {
                for (int i = 0; i < 2; i++) {
                    long value = Math.round(Double.parseDouble(point[i].trim()) * 1e5), delta = value - last[i];
                    last[i] = value;
                    for (long v = delta < 0 ? ~(delta << 1) : delta << 1; ; v >>= 5) {
                        line.append((char) (v < 0x20 ? v + 63 : (0x20 | (v & 0x1f)) + 63));
                        if (v < 0x20) break;
                    }
                }
            }
            JSONObject step = new JSONObject().put("polyline", new JSONObject().put("points", line.toString()));
            JSONObject route = new JSONObject().put("legs", new JSONArray().put(new JSONObject().put("steps", new JSONArray().put(step))));
            return new JSONObject().put("status", "OK").put("routes", new JSONArray().put(route)).toString();
        });
    }

    /** The rows of the complaint tree whose PARENT is that code ("" for the categories). */
    static List<JSONObject> below(StubServer server, String code) throws Exception {
        return BillOps.of(server, "complaint_categories", "PARENT", code == null ? "" : code);
    }

    /** The sub-category of that code, or null. */
    static JSONObject sub(StubServer server, String code) throws Exception {
        for (JSONObject row : BillOps.of(server, "complaint_categories", "CODE", code)) if (row.has("TYPE_CODE")) return row;
        return null;
    }

    static LocalDate date(String text, LocalDate otherwise) {
        return StubServer.blank(text) ? otherwise : LocalDate.parse(text.trim(), StubServer.DATE);
    }

    static LocalDate day(JSONObject ticket) {
        return date(ticket.optString("TICKET_DATE"), null);
    }

    /** The engineer of the ticket, or null. */
    static JSONObject engineer(StubServer server, String ticket) throws Exception {
        for (JSONObject t : BillOps.of(server, "tickets", "TICKET_NO", ticket)) {
            for (JSONObject e : BillOps.of(server, "engineers", "NAME", t.optString("ENGINEER"))) return e;
        }
        return null;
    }

    static Object save(StubServer server, Map<String, String> p) throws Exception {
        JSONObject sub = sub(server, p.get("SubCategoryCode")), complaint = null;
        for (JSONObject row : below(server, p.get("SubCategoryCode"))) {
            if (row.optString("CODE").equals(p.get("ComplaintCode"))) complaint = row;
        }
        if (StubServer.blank(p.get("Category")) || sub == null || complaint == null) {
            return "ERROR: Please choose a category, sub category and complaint.";
        }
        if (BillOps.customer(server, p.get("AcctNo")) == null) return "ERROR: Unknown account number";
        int last = 1000;
        for (JSONObject t : server.rows("tickets")) last = Math.max(last, Integer.parseInt(t.optString("TICKET_NO").substring(3)));
        String number = "TKT" + (last + 1), remarks = p.get("Remarks");
        server.list("tickets").put(new JSONObject().put("TICKET_NO", number).put("ACCT_NO", p.get("AcctNo")).put("STATUS", "Open")
                .put("TICKET_DATE", LocalDate.now().format(StubServer.DATE))
                .put("NATURE", StubServer.blank(p.get("ComplaintType")) ? sub.optString("TYPE") : p.get("ComplaintType"))
                .put("CATEGORY", p.get("Category") + " - " + sub.optString("NAME"))
                .put("COMMENTS", complaint.optString("NAME") + (StubServer.blank(remarks) ? "" : ": " + remarks.trim())).put("ENGINEER", ""));
        return number;
    }

    /** The account's Closed tickets, or SUCCESS once they are removed. */
    static Object closed(StubServer server, String account, boolean remove) throws Exception {
        List<JSONObject> out = new ArrayList<>();
        JSONArray tickets = server.list("tickets");
        for (int i = tickets.length() - 1; i >= 0; i--) {
            JSONObject t = tickets.getJSONObject(i);
            if (!t.optString("ACCT_NO").equals(account) || !t.optString("STATUS").equals("Closed")) continue;
            if (remove) tickets.remove(i);
            else out.add(0, t);
        }
        return remove ? "SUCCESS" : out;
    }
}
