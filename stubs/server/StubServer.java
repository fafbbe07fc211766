/*
 * Stand-in for the provider's services (the SOAP .asmx services, the self-care/MSO URLs, later the
 * TV-guide JSON API and route directions), which cannot be reached here: one HTTP server on one
 * local port that answers every request from the seed data (one JSON file, system property
 * server.seed, default stubs/server/seed.json) by the request's parameters and changes that data in
 * memory. SMS is a host too: the server records the texts it "sends" (lastSms).
 *
 * Transports (only the path counts):
 *  - POST /mqservice.asmx, /bbmqservice.asmx, /BSS_ServiceNew.asmx: SOAP 1.1, namespace
 *    http://tempuri.org/. The operation is the element inside soap:Body, its child elements are the
 *    parameters. Reply: <OpResponse xmlns="http://tempuri.org/"><OpResult>...</OpResult></OpResponse>
 *    holding a text, or rows <Table><KEY>value</KEY>...</Table><Table>...</Table>. Unknown operation
 *    or unreadable request: soap:Fault (HTTP 500).
 *  - GET or POST /MOBILEMSOIntegration/<any path>/<Op>: the same operations; parameters from the
 *    query string and from a form or JSON-object body. Reply: a text as text/plain, rows as a JSON
 *    array of objects. Unknown operation: HTTP 404.
 * Refusals are the text "ERROR: <message for the user>"; any other text is a success.
 *
 * Customer row: the customer's keys CUSTOMER_NBR, CUSTOMER_ID, CUST_NAME, MOBILE_NO, EMAIL,
 * INST_FULL_ADDRESS, CUST_STATUS, USER_NAME, USER_TYPE ("BB" broadband, "CATV" cable TV),
 * USER_SESSION, then one account's keys ACCT_NO, title, CONTRACT_ID, PLAN_NAME, PLAN_SUB_CATEGORY,
 * VALIDITY_NAME, END_DATE, INVOICE_AMOUNT, MAC_ADDRESS. A cable-TV customer has one account whose
 * ACCT_NO and title are its CUSTOMER_NBR; a "BB" user may have several.
 *
 * Operations (parameters -> reply):
 *  Login(UserName, Password)        -> customer row of the user's first account, with a new
 *                                      USER_SESSION | ERROR: Invalid user name or password
 *  GetUser(UserName)                -> customer row of the user's first account | ERROR: Unknown user
 *  CheckUser(UserName)              -> TAKEN | AVAILABLE
 *  Register(CustomerNo, UserName, Password, Email)
 *                                   -> SUCCESS | ERROR: ... ; CustomerNo is the CUSTOMER_NBR, an
 *                                      ACCT_NO or the MOBILE_NO of a customer with no user yet;
 *                                      Email may be empty (then the stored EMAIL stays)
 *  SendOtp(Mobile)                  -> SUCCESS; records a new 6-digit code for the number and the
 *                                      SMS "<code> is your OTP ..." (resend = SendOtp again)
 *  VerifyOtp(Mobile, Otp)           -> SUCCESS | ERROR: Invalid OTP
 *  ResetPassword(UserName, NewPassword)
 *                                   -> SUCCESS | ERROR: ... ; UserName is a user name or a MOBILE_NO;
 *                                      needs a VerifyOtp SUCCESS for the user's MOBILE_NO first
 *  ChangePassword(UserName, OldPassword, NewPassword)
 *                                   -> SUCCESS | ERROR: Old password does not match
 *  GetAccounts(UserName)            -> one customer row per account of the user | ERROR: Unknown user
 *  GetAccount(AcctNo)               -> customer row of the account (ACCT_NO, or CUSTOMER_NBR for
 *                                      its first account) | ERROR: Unknown account number
 *  NewConnection(Name, Mobile, Address)
 *                                   -> request number, e.g. NC1001 (stored in "requests" with
 *                                      REQUEST_NO, NAME, MOBILE_NO, ADDRESS, STATUS, REQUEST_DATE)
 *                                      | ERROR: Name, mobile and address are required
 *  Status(SessionId)                -> CUST_STATUS of the session's customer, e.g. Active
 *                                      | ERROR: Session expired
 * Later issues add operations as handler methods registered in the constructor, over the lists of
 * the same seed (list(name) gives one, empty when the seed has none).
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

import javax.xml.parsers.DocumentBuilderFactory;

public final class StubServer {
    /** An operation: parameters by name -> a text (String) or rows (List of JSONObject). */
    interface Op {
        Object run(Map<String, String> p) throws Exception;
    }

    static final String NS = "http://tempuri.org/";
    static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("dd/MM/yyyy");

    /** SOAP and MSO operations by name. */
    final Map<String, Op> ops = new HashMap<>();
    /** Other services (JSON APIs) by path prefix; their parameters come from the query and the body, plus "path". */
    final Map<String, Op> pages = new HashMap<>();
    private final Random random = new Random();
    private HttpServer http;

    // The data, reloaded by reset().
    private JSONObject data;
    private final Map<String, JSONObject> sessions = new HashMap<>();
    private final Map<String, String> otps = new HashMap<>();
    private final Set<String> verified = new HashSet<>();
    private final Map<String, String> sms = new HashMap<>();

    private StubServer() {
        ops.put("Login", this::login);
        ops.put("GetUser", p -> row(user(p.get("UserName")), 0));
        ops.put("CheckUser", p -> user(p.get("UserName")) != null ? "TAKEN" : "AVAILABLE");
        ops.put("Register", this::register);
        ops.put("SendOtp", this::sendOtp);
        ops.put("VerifyOtp", this::verifyOtp);
        ops.put("ResetPassword", this::resetPassword);
        ops.put("ChangePassword", this::changePassword);
        ops.put("GetAccounts", this::getAccounts);
        ops.put("GetAccount", this::getAccount);
        ops.put("NewConnection", this::newConnection);
        ops.put("Status", this::status);
        BillOps.register(this);
        UsageOps.register(this);
        SupportOps.register(this);
        TvOps.register(this);
        NoticeOps.register(this);
    }

    /** Starts the server on 127.0.0.1:port (0 = a free port) with the seed loaded. */
    public static StubServer start(int port) throws IOException {
        StubServer server = new StubServer();
        server.reset();
        server.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.http.createContext("/", server::serve);
        server.http.start();
        return server;
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** Reloads the seed file and forgets sessions, codes and texts sent. */
    public synchronized void reset() {
        try {
            data = new JSONObject(Files.readString(Paths.get(System.getProperty("server.seed", "stubs/server/seed.json"))));
        } catch (Exception e) {
            throw new IllegalStateException("Cannot load the seed data", e);
        }
        sessions.clear();
        otps.clear();
        verified.clear();
        sms.clear();
        JSONArray customers = data.optJSONArray("customers");
        for (int i = 0; i < customers.length(); i++) {
            JSONObject c = customers.optJSONObject(i);
            if (!c.optString("USER_SESSION").isEmpty()) sessions.put(c.optString("USER_SESSION"), c);
        }
    }

    /** The last SMS text sent to the mobile number, or null. */
    public synchronized String lastSms(String mobile) {
        return sms.get(mobile);
    }

    public static void main(String[] args) throws IOException {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("Server stand-in at " + server.url());
    }

    // ---- data helpers ----

    /** The seed list of that name (created empty when the seed has none). */
    JSONArray list(String name) throws Exception {
        if (!data.has(name)) data.put(name, new JSONArray());
        return data.getJSONArray(name);
    }

    List<JSONObject> rows(String name) throws Exception {
        JSONArray array = list(name);
        List<JSONObject> out = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) out.add(array.getJSONObject(i));
        return out;
    }

    static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    /** The registered customer with this user name (any case), or null. */
    JSONObject user(String userName) throws Exception {
        if (blank(userName)) return null;
        for (JSONObject c : rows("customers")) {
            if (c.optString("USER_NAME").equalsIgnoreCase(userName.trim())) return c;
        }
        return null;
    }

    /** The customer's keys (no password, no account list) followed by its account's keys. */
    static JSONObject customerRow(JSONObject c, JSONObject account) throws Exception {
        JSONObject row = new JSONObject();
        for (Iterator<String> keys = c.keys(); keys.hasNext(); ) {
            String key = keys.next();
            if (!key.equals("PASSWORD") && !key.equals("accounts")) row.put(key, c.get(key));
        }
        for (Iterator<String> keys = account.keys(); keys.hasNext(); ) {
            String key = keys.next();
            row.put(key, account.get(key));
        }
        return row;
    }

    static Object row(JSONObject c, int account) throws Exception {
        if (c == null) return "ERROR: Unknown user";
        return List.of(customerRow(c, c.getJSONArray("accounts").getJSONObject(account)));
    }

    // ---- operations of sign-in, registration, OTP, password and account (issue 3) ----

    Object login(Map<String, String> p) throws Exception {
        JSONObject c = user(p.get("UserName"));
        if (c == null || !c.optString("PASSWORD").equals(p.get("Password"))) {
            return "ERROR: Invalid user name or password";
        }
        String session = UUID.randomUUID().toString().replace("-", "").substring(0, 16).toUpperCase();
        sessions.remove(c.optString("USER_SESSION"));
        sessions.put(session, c);
        c.put("USER_SESSION", session);
        return row(c, 0);
    }

    Object register(Map<String, String> p) throws Exception {
        String number = p.get("CustomerNo"), name = p.get("UserName"), password = p.get("Password");
        if (blank(number) || blank(name) || blank(password)) {
            return "ERROR: Customer number, user name and password are required";
        }
        if (user(name) != null) return "ERROR: User name already taken";
        for (JSONObject c : rows("customers")) {
            boolean match = number.equals(c.optString("CUSTOMER_NBR")) || number.equals(c.optString("MOBILE_NO"));
            JSONArray accounts = c.getJSONArray("accounts");
            for (int i = 0; i < accounts.length(); i++) {
                match |= number.equals(accounts.getJSONObject(i).optString("ACCT_NO"));
            }
            if (!match) continue;
            if (!c.optString("USER_NAME").isEmpty()) return "ERROR: Customer already registered";
            c.put("USER_NAME", name.trim());
            c.put("PASSWORD", password);
            if (!blank(p.get("Email"))) c.put("EMAIL", p.get("Email").trim());
            return "SUCCESS";
        }
        return "ERROR: No customer with that number";
    }

    Object sendOtp(Map<String, String> p) {
        String mobile = p.get("Mobile");
        if (blank(mobile)) return "ERROR: Mobile number required";
        String code = String.valueOf(100000 + random.nextInt(900000));
        otps.put(mobile, code);
        verified.remove(mobile);
        sms.put(mobile, code + " is your OTP to verify your mobile number. Do not share it.");
        return "SUCCESS";
    }

    Object verifyOtp(Map<String, String> p) {
        String mobile = p.get("Mobile"), code = otps.get(mobile);
        if (code == null || !code.equals(p.get("Otp"))) return "ERROR: Invalid OTP";
        otps.remove(mobile);
        verified.add(mobile);
        return "SUCCESS";
    }

    Object resetPassword(Map<String, String> p) throws Exception {
        String id = p.get("UserName"), password = p.get("NewPassword");
        if (blank(id) || blank(password)) return "ERROR: User name and new password are required";
        JSONObject c = user(id);
        for (JSONObject other : rows("customers")) {
            if (c == null && id.equals(other.optString("MOBILE_NO")) && !other.optString("USER_NAME").isEmpty()) c = other;
        }
        if (c == null) return "ERROR: Unknown user";
        if (!verified.remove(c.optString("MOBILE_NO"))) return "ERROR: Mobile number not verified";
        c.put("PASSWORD", password);
        return "SUCCESS";
    }

    Object changePassword(Map<String, String> p) throws Exception {
        JSONObject c = user(p.get("UserName"));
        if (c == null) return "ERROR: Unknown user";
        if (!c.optString("PASSWORD").equals(p.get("OldPassword"))) return "ERROR: Old password does not match";
        if (blank(p.get("NewPassword"))) return "ERROR: New password required";
        c.put("PASSWORD", p.get("NewPassword"));
        return "SUCCESS";
    }

    Object getAccounts(Map<String, String> p) throws Exception {
        JSONObject c = user(p.get("UserName"));
        if (c == null) return "ERROR: Unknown user";
        List<JSONObject> out = new ArrayList<>();
        JSONArray accounts = c.getJSONArray("accounts");
        for (int i = 0; i < accounts.length(); i++) out.add(customerRow(c, accounts.getJSONObject(i)));
        return out;
    }

    Object getAccount(Map<String, String> p) throws Exception {
        String number = p.get("AcctNo");
        for (JSONObject c : rows("customers")) {
            JSONArray accounts = c.getJSONArray("accounts");
            for (int i = 0; i < accounts.length(); i++) {
                if (accounts.getJSONObject(i).optString("ACCT_NO").equals(number)) return row(c, i);
            }
            if (c.optString("CUSTOMER_NBR").equals(number)) return row(c, 0);
        }
        return "ERROR: Unknown account number";
    }

    Object newConnection(Map<String, String> p) throws Exception {
        if (blank(p.get("Name")) || blank(p.get("Mobile")) || blank(p.get("Address"))) {
            return "ERROR: Name, mobile and address are required";
        }
        JSONArray requests = list("requests");
        String number = "NC" + (1001 + requests.length());
        requests.put(new JSONObject().put("REQUEST_NO", number).put("NAME", p.get("Name").trim())
                .put("MOBILE_NO", p.get("Mobile").trim()).put("ADDRESS", p.get("Address").trim())
                .put("STATUS", "Open").put("REQUEST_DATE", LocalDate.now().format(DATE)));
        return number;
    }

    Object status(Map<String, String> p) {
        JSONObject c = p.get("SessionId") == null ? null : sessions.get(p.get("SessionId"));
        return c == null ? "ERROR: Session expired" : c.optString("CUST_STATUS");
    }

    // ---- transport ----

    private void serve(HttpExchange x) throws IOException {
        String path = x.getRequestURI().getPath();
        String body = new String(x.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        int status = 200;
        String type = "text/plain; charset=utf-8", out;
        byte[] raw = null;
        boolean soap = path.toLowerCase().endsWith(".asmx");
        try {
            if (soap) {
                type = "text/xml; charset=utf-8";
                Document doc = parseXml(body);
                Element op = firstChild((Element) doc.getElementsByTagNameNS("*", "Body").item(0));
                Map<String, String> params = new HashMap<>();
                for (Element e = firstChild(op); e != null; e = nextElement(e)) params.put(e.getLocalName(), e.getTextContent());
                Object result = call(op.getLocalName(), params);
                out = envelope("<" + op.getLocalName() + "Response xmlns=\"" + NS + "\"><" + op.getLocalName() + "Result>"
                        + resultXml(result) + "</" + op.getLocalName() + "Result></" + op.getLocalName() + "Response>");
            } else if (path.startsWith("/MOBILEMSOIntegration/") || page(path) != null) {
                Map<String, String> params = new HashMap<>();
                form(x.getRequestURI().getRawQuery(), params);
                if (body.trim().startsWith("{")) {
                    JSONObject json = new JSONObject(body);
                    for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                        String key = keys.next();
                        params.put(key, json.optString(key));
                    }
                } else {
                    form(body, params);
                }
                Object result;
                if (page(path) != null) {
                    params.put("path", path);
                    synchronized (this) {
                        result = page(path).run(params);
                    }
                } else {
                    result = call(path.substring(path.lastIndexOf('/') + 1), params);
                }
                if (result instanceof byte[]) {
                    type = path.endsWith(".pdf") ? "application/pdf" : "image/png";
                    out = null;
                    raw = (byte[]) result;
                } else if (result instanceof List) {
                    type = "application/json; charset=utf-8";
                    out = new JSONArray((List<?>) result).toString();
                } else {
                    out = String.valueOf(result);
                    if (out.startsWith("{") || out.startsWith("[")) type = "application/json; charset=utf-8";
                }
            } else {
                status = 404;
                out = "Not found: " + path;
            }
        } catch (Exception e) {
            status = soap ? 500 : e instanceof UnsupportedOperationException ? 404 : 400;
            String message = e instanceof UnsupportedOperationException ? e.getMessage() : "Bad request: " + e;
            out = soap ? envelope("<soap:Fault><faultcode>soap:Client</faultcode><faultstring>" + xml(message)
                    + "</faultstring></soap:Fault>") : message;
        }
        byte[] bytes = raw != null ? raw : out.getBytes(StandardCharsets.UTF_8);
        x.getResponseHeaders().set("Content-Type", type);
        x.sendResponseHeaders(status, bytes.length);
        try (OutputStream o = x.getResponseBody()) {
            o.write(bytes);
        }
    }

    /** The page service whose prefix the path starts with, or null. */
    private Op page(String path) {
        for (Map.Entry<String, Op> e : pages.entrySet()) {
            if (path.startsWith(e.getKey())) return e.getValue();
        }
        return null;
    }

    private synchronized Object call(String name, Map<String, String> params) throws Exception {
        Op op = ops.get(name);
        if (op == null) throw new UnsupportedOperationException("Unknown operation: " + name);
        return op.run(params);
    }

    private static Document parseXml(String text) throws Exception {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        return factory.newDocumentBuilder().parse(new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8)));
    }

    private static Element firstChild(Element parent) {
        Node n = parent.getFirstChild();
        while (n != null && n.getNodeType() != Node.ELEMENT_NODE) n = n.getNextSibling();
        return (Element) n;
    }

    private static Element nextElement(Element e) {
        Node n = e.getNextSibling();
        while (n != null && n.getNodeType() != Node.ELEMENT_NODE) n = n.getNextSibling();
        return (Element) n;
    }

    private static void form(String text, Map<String, String> params) {
        if (blank(text)) return;
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
    }

    private static String envelope(String content) {
        return "<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\">"
                + "<soap:Body>" + content + "</soap:Body></soap:Envelope>";
    }

    private static String resultXml(Object result) throws Exception {
        if (!(result instanceof List)) return xml(String.valueOf(result));
        StringBuilder s = new StringBuilder();
        for (Object o : (List<?>) result) {
            JSONObject row = (JSONObject) o;
            s.append("<Table>");
            for (Iterator<String> keys = row.keys(); keys.hasNext(); ) {
                String key = keys.next();
                s.append('<').append(key).append('>').append(xml(row.optString(key))).append("</").append(key).append('>');
            }
            s.append("</Table>");
        }
        return s.toString();
    }

    private static String xml(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
