/*
 * Part of the server stand-in (see StubServer): broadband usage (USED_MB sums the account's sessions), data
 * sessions by login day (FromDate..ToDate, dd/MM/yyyy, both included) and the MAC update.
 */
package server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

final class UsageOps {
    static void register(StubServer server) {
        server.ops.put("GetUsage", p -> {
            String acct = p.get("AcctNo");
            JSONObject account = account(server, acct);
            for (JSONObject u : server.rows("usage")) {
                if (account == null || !u.optString("ACCT_NO").equals(acct)) continue;
                double used = 0;
                for (JSONObject s : server.rows("sessions")) {
                    if (s.optString("ACCT_NO").equals(acct)) used += s.optDouble("DOWNLOAD_MB", 0) + s.optDouble("UPLOAD_MB", 0);
                }
                double allotted = u.optDouble("ALLOTED_MB", 0);
                return List.of(new JSONObject(u.toString()).put("USED_MB", mb(used)).put("BALANCE_MB", mb(Math.max(0, allotted - used)))
                        .put("VALIDITY_NAME", account.optString("VALIDITY_NAME")));
            }
            return "ERROR: No usage data for account " + acct;
        });
        server.ops.put("GetSessions", p -> {
            LocalDate from = LocalDate.parse(p.get("FromDate"), StubServer.DATE), to = LocalDate.parse(p.get("ToDate"), StubServer.DATE);
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject s : server.rows("sessions")) {
                LocalDate day = LocalDate.parse(s.optString("LOGIN_TIME").substring(0, 10), StubServer.DATE);
                if (s.optString("ACCT_NO").equals(p.get("AcctNo")) && !day.isBefore(from) && !day.isAfter(to)) out.add(s);
            }
            return out;
        });
        server.ops.put("UpdateMac", p -> {
            String mac = p.getOrDefault("Mac", "").trim().toUpperCase();
            if (!mac.matches("([0-9A-F]{2}[:-]){5}[0-9A-F]{2}")) return "ERROR: Invalid MAC address";
            JSONObject account = account(server, p.get("UserId"));
            if (account == null) return "ERROR: Unknown broadband account";
            account.put("MAC_ADDRESS", mac.replace('-', ':'));
            return "SUCCESS";
        });
    }

    /** The account of a "BB" customer with that ACCT_NO, or null. */
    private static JSONObject account(StubServer server, String acct) throws Exception {
        for (JSONObject c : server.rows("customers")) {
            JSONArray accounts = c.getJSONArray("accounts");
            for (int i = 0; i < accounts.length() && c.optString("USER_TYPE").equals("BB"); i++) {
                if (accounts.getJSONObject(i).optString("ACCT_NO").equals(acct)) return accounts.getJSONObject(i);
            }
        }
        return null;
    }

    private static String mb(double value) {
        return String.format("%.0f", value);
    }
}
