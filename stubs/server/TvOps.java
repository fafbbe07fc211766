/*
 * Part of the server stand-in (see StubServer): packages, channels, renewal, the TV-guide JSON API
 * (/catalog/genre, /catalog/programmes, /catalog/banners) and the OTT page (/ott).
 */
package server;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

final class TvOps {
    static void register(StubServer server) {
        server.ops.put("GetPackages", p -> packages(server, p.get("CustomerNo")));
        server.ops.put("GetChannels", p -> {
            for (JSONObject pack : server.rows("packages")) {
                if (!pack.optString("CONTRACT_ID").equals(p.get("ContractId"))) continue;
                List<JSONObject> out = new ArrayList<>();
                for (JSONObject c : server.rows("channels")) {
                    if (c.optString("PLAN_CODE").equals(pack.optString("PLAN_CODE"))) out.add(c);
                }
                return out;
            }
            return "ERROR: Unknown package";
        });
        server.ops.put("RenewPackages", p -> {
            int count = 0;
            double total = 0;
            LocalDate till = null;
            for (JSONObject pack : packages(server, p.get("CustomerNo"))) {
                if (!pack.optString("STATUS").equals("Active")) continue;
                LocalDate end = LocalDate.parse(pack.getString("END_DATE"), StubServer.DATE).plusMonths(1);
                pack.put("END_DATE", end.format(StubServer.DATE));
                count++;
                total += Double.parseDouble(pack.optString("TOTAL_PRICE", "0"));
                if (till == null || end.isAfter(till)) till = end;
            }
            if (count == 0) return "ERROR: No active packages to renew";
            return String.format("Renewed %d packages for Rs %.2f till %s", count, total, till.format(StubServer.DATE));
        });
        server.pages.put("/catalog/genre", p -> {
            Map<String, Integer> weights = new LinkedHashMap<>();
            for (JSONObject prog : server.rows("programmes")) weights.merge(prog.optString("genre"), 1, Integer::sum);
            List<JSONObject> genres = new ArrayList<>();
            for (Map.Entry<String, Integer> e : weights.entrySet()) {
                genres.add(new JSONObject().put("id", e.getKey().toLowerCase()).put("name", e.getKey()).put("genre_weight", e.getValue()));
            }
            genres.sort(Comparator.comparingInt((JSONObject g) -> -g.optInt("genre_weight")).thenComparing(g -> g.optString("name")));
            int from = Integer.parseInt(p.getOrDefault("from", "0")), size = Integer.parseInt(p.getOrDefault("size", "200"));
            List<JSONObject> slice = genres.subList(Math.min(from, genres.size()), Math.min(from + size, genres.size()));
            return new JSONObject().put("total", genres.size()).put("genres", new JSONArray(slice)).toString();
        });
        server.pages.put("/catalog/programmes", p -> {
            String q = p.getOrDefault("q", "").trim().toLowerCase();
            List<JSONObject> found = new ArrayList<>();
            for (JSONObject prog : server.rows("programmes")) {
                boolean text = q.isEmpty() || prog.optString("title").toLowerCase().contains(q)
                        || prog.optString("channelname").toLowerCase().contains(q) || prog.optString("starcast").toLowerCase().contains(q);
                boolean genre = StubServer.blank(p.get("genre")) || prog.optString("genre").equalsIgnoreCase(p.get("genre"));
                boolean type = StubServer.blank(p.get("type")) || prog.optString("programtype").equalsIgnoreCase(p.get("type"));
                boolean year = StubServer.blank(p.get("from_year")) || prog.optInt("release_year") >= Integer.parseInt(p.get("from_year"));
                if (text && genre && type && year) found.add(prog);
            }
            found.sort(Comparator.comparing(prog -> prog.optString("startdatetime")));
            int size = Integer.parseInt(p.getOrDefault("size", "10")), page = Math.max(1, Integer.parseInt(p.getOrDefault("page", "1")));
            int last = Math.max(1, (found.size() + size - 1) / size);
            List<JSONObject> slice = found.subList(Math.min((page - 1) * size, found.size()), Math.min(page * size, found.size()));
            return new JSONObject().put("page", page).put("lastPage", last).put("total", found.size())
                    .put("programmes", new JSONArray(slice)).toString();
        });
        server.pages.put("/catalog/banners", p -> {
            for (JSONObject banner : server.rows("banners")) {
                if (banner.optString("id").equals(p.get("offer"))) return new JSONObject().put("slides", banner.getJSONArray("slides")).toString();
            }
            return new JSONObject().put("banners", server.list("banners")).toString();
        });
        server.pages.put("/ott", p -> {
            if (p.get("path").endsWith(".pdf")) return "%PDF-1.4\n% OTT plans\n%%EOF";
            StringBuilder html = new StringBuilder("<html><body><h2>OTT subscriptions</h2><ul>");
            for (JSONObject pack : packages(server, p.get("CustomerNo"))) {
                if (pack.optString("CATEGORY").equals("OTT")) {
                    html.append("<li>").append(pack.optString("PACKAGE_NAME")).append(" - till ").append(pack.optString("END_DATE")).append("</li>");
                }
            }
            return html.append("</ul><a href=\"/ott/plans.pdf\">OTT plans</a></body></html>").toString();
        });
    }

    private static List<JSONObject> packages(StubServer server, String customer) throws Exception {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject pack : server.rows("packages")) {
            if (pack.optString("CUSTOMER_NBR").equals(customer)) out.add(pack);
        }
        return out;
    }
}
