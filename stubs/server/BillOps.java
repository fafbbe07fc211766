/*
 * Part of the server stand-in (see StubServer): bills, payments, subscriptions, devices, Quick Pay, their PDFs
 * (/Invoices/, /Receipts/, /Contracts/<id>.pdf) and the payment gateway stand-in (/gateway/pay?txn=, answers unpaid).
 */
package server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

final class BillOps {
    static void register(StubServer server) {
        server.ops.put("GetBills", p -> of(server, "bills", "ACCT_NO", p.get("AcctNo")));
        server.ops.put("GetPayments", p -> of(server, "payments", "ACCT_NO", p.get("AcctNo")));
        server.ops.put("GetSubscriptions", p -> kind(server, p.get("AcctNo"), false));
        server.ops.put("GetDevices", p -> kind(server, p.get("AcctNo"), true));
        server.ops.put("QuickPayVerify", p -> verify(server, p.get("AcctNo"), p.get("ServiceType")));
        server.ops.put("QuickPayOrder", p -> order(server, p.get("AcctNo")));
        server.pages.put("/Invoices/", p -> pdf(server, "bills", "INVOICE_ID", p.get("path")));
        server.pages.put("/Receipts/", p -> pdf(server, "payments", "PAYMENT_ID", p.get("path")));
        server.pages.put("/Contracts/", p -> {
            try {
                return pdf(server, "subscriptions", "CONTRACT_ID", p.get("path"));
            } catch (UnsupportedOperationException e) {
                return pdf(server, "subscriptions", "STB_NO", p.get("path"));
            }
        });
        server.pages.put("/gateway/", p -> gateway(server, p.get("txn")));
    }

    static List<JSONObject> of(StubServer server, String list, String key, String value) throws Exception {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject row : server.rows(list)) {
            if (row.optString(key).equals(value)) out.add(row);
        }
        return out;
    }

    static List<JSONObject> kind(StubServer server, String account, boolean devices) throws Exception {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject row : of(server, "subscriptions", "ACCT_NO", account)) {
            if (row.has("STB_NO") == devices) out.add(row);
        }
        return out;
    }

    /** The customer of an account number, or null. */
    static JSONObject customer(StubServer server, String number) throws Exception {
        for (JSONObject c : server.rows("customers")) {
            JSONArray accounts = c.getJSONArray("accounts");
            for (int i = 0; i < accounts.length(); i++) {
                if (accounts.getJSONObject(i).optString("ACCT_NO").equals(number)) return c;
            }
        }
        return null;
    }

    static double due(StubServer server, String number) throws Exception {
        double sum = 0;
        for (JSONObject bill : of(server, "bills", "ACCT_NO", number)) {
            if (bill.optString("STATUS").equals("Unpaid")) sum += Double.parseDouble(bill.optString("CR_AMOUNT_DUE"));
        }
        return sum;
    }

    static Object verify(StubServer server, String number, String type) throws Exception {
        JSONObject c = customer(server, number);
        if (c == null) return "ERROR: Unknown account number";
        if (!c.optString("USER_TYPE").equals(type)) return "ERROR: Not a " + ("CATV".equals(type) ? "Cable TV" : "Broadband") + " account";
        return List.of(new JSONObject().put("ACCT_NO", number).put("CUST_NAME", c.optString("CUST_NAME"))
                .put("AMOUNT_DUE", String.format("%.2f", due(server, number))));
    }

    static Object order(StubServer server, String number) throws Exception {
        if (customer(server, number) == null) return "ERROR: Unknown account number";
        double amount = due(server, number);
        if (amount <= 0) return "ERROR: Nothing to pay";
        String id = "QP" + (1001 + server.list("transactions").length());
        JSONObject txn = new JSONObject().put("TRANSACTION_ID", id).put("ACCT_NO", number)
                .put("AMOUNT", String.format("%.2f", amount)).put("STATUS", "Pending");
        server.list("transactions").put(txn);
        return List.of(txn);
    }

    /** The document whose key is the path's last part without ".pdf", as a one-page PDF. */
    static Object pdf(StubServer server, String list, String key, String path) throws Exception {
        String id = path.substring(path.lastIndexOf('/') + 1).replace(".pdf", "");
        for (JSONObject row : server.rows(list)) {
            if (row.optString(key).equals(id) && !row.optString("PDF").equals("N")) {
                return onePage(list.substring(0, list.length() - 1).toUpperCase() + " " + id + " " + row.optString("ACCT_NO"));
            }
        }
        throw new UnsupportedOperationException("Not found: " + path);
    }

    static Object gateway(StubServer server, String txn) throws Exception {
        for (JSONObject t : server.rows("transactions")) {
            if (!t.optString("TRANSACTION_ID").equals(txn)) continue;
            t.put("STATUS", "Unpaid");
            return "<html><body><h3>Billing gateway</h3><p>Transaction " + txn + " for account " + t.optString("ACCT_NO")
                    + ", amount " + t.optString("AMOUNT") + "</p><p>Status: UNPAID</p></body></html>";
        }
        throw new UnsupportedOperationException("Not found: " + txn);
    }

    static String onePage(String text) {
        String stream = "BT /F1 14 Tf 40 760 Td (" + text + ") Tj ET";
        String[] objects = {"<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
            "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
            "<< /Length " + stream.length() + " >>\nstream\n" + stream + "\nendstream",
            "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        StringBuilder xref = new StringBuilder("xref\n0 6\n0000000000 65535 f \n");
        for (int i = 0; i < objects.length; i++) {
            xref.append(String.format("%010d 00000 n \n", pdf.length()));
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int start = pdf.length();
        return pdf.append(xref).append("trailer\n<< /Size 6 /Root 1 0 R >>\nstartxref\n").append(start).append("\n%%EOF\n").toString();
    }
}
