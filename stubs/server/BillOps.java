/*
 * Part of the server stand-in (see StubServer): the operations of bills, payments and Quick Pay (jobs C1-C5).
 *
 *  GetBills(AcctNo)           -> the account's bills (CUSTOMER_NBR, CUSTOMER_NAME, ENTITY_CODE, BILL_DATE, DUE_DATE,
 *                                INVOICE_ID, PACKAGES, CR_AMOUNT_DUE, AMOUNT, BILL_NO, STATUS Paid/Unpaid, PDF Y/N)
 *  GetPayments(AcctNo)        -> the account's payments (PAYMENT_DATE yyyy-MM-dd'T'HH:mm:ssZ, RECEIPT_NBR,
 *                                PAYMODE_DESCR, AMOUNT, PAYMENT_ID)
 *  GetSubscriptions(AcctNo)   -> the account's plans (CUSTOMER_NBR, CONTRACT_ID, PLAN_NAME, PLAN_CATEGORY,
 *                                START_DATE, END_DATE, PRICE)
 *  GetDevices(AcctNo)         -> the account's set-top boxes (CUSTOMER_NBR, STB_NO, PACKAGE_NAME, CATEGORY,
 *                                ACTIVATION_DATE, EXPIRY_DATE, PACKAGE_PRICE)
 *  QuickPayVerify(AcctNo, ServiceType "BB"/"CATV")
 *                             -> ACCT_NO, CUST_NAME, AMOUNT_DUE (sum of the unpaid bills)
 *                                | ERROR: Unknown account number | ERROR: Not a <type> account
 *  QuickPayOrder(AcctNo, Amount) -> TRANSACTION_ID, AMOUNT (kept in "transactions", STATUS Pending)
 *                                | ERROR: Unknown account number | ERROR: Nothing to pay
 * Pages: /Invoices/<INVOICE_ID>.pdf, /Receipts/<PAYMENT_ID>.pdf, /Contracts/<CONTRACT_ID or STB_NO>.pdf: a
 * one-page PDF (a bill with PDF "N" has none: 404); /gateway/pay?txn=<id>: the payment gateway stand-in, a
 * billing page that answers unpaid (the transaction becomes Unpaid, the bills stay due).
 */
package server;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

final class BillOps {
    private BillOps() {
    }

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

    /** The customer and account index of an account number, or null. */
    static Object[] account(StubServer server, String number) throws Exception {
        for (JSONObject c : server.rows("customers")) {
            for (int i = 0; i < c.getJSONArray("accounts").length(); i++) {
                if (c.getJSONArray("accounts").getJSONObject(i).optString("ACCT_NO").equals(number)) return new Object[] {c, i};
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
        Object[] found = account(server, number);
        if (found == null) return "ERROR: Unknown account number";
        JSONObject c = (JSONObject) found[0];
        if (!c.optString("USER_TYPE").equals(type)) return "ERROR: Not a " + ("CATV".equals(type) ? "Cable TV" : "Broadband") + " account";
        return List.of(new JSONObject().put("ACCT_NO", number).put("CUST_NAME", c.optString("CUST_NAME"))
                .put("AMOUNT_DUE", String.format("%.2f", due(server, number))));
    }

    static Object order(StubServer server, String number) throws Exception {
        if (account(server, number) == null) return "ERROR: Unknown account number";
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
