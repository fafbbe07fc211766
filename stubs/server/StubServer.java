/*
 * Stand-in for the provider's services: one local HTTP server that answers from the seed data (system
 * property server.seed, default stubs/server/seed.json) and changes it in memory; it records the SMS it "sends".
 * Transports (only the path counts): POST *.asmx is SOAP 1.1 (namespace http://tempuri.org/, the element in
 * soap:Body names the operation, its children are the parameters; the reply holds a text or <Table> rows;
 * unknown operation: soap:Fault, HTTP 500). /MOBILEMSOIntegration/.../<Op>: the same operations with query,
 * form or JSON parameters; a text as text/plain, rows as a JSON array; unknown operation: HTTP 404.
 * Refusals are the text "ERROR: <message for the user>"; any other text is a success.
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.*;

import javax.xml.parsers.DocumentBuilderFactory;

import static java.nio.charset.StandardCharsets.UTF_8;

public final class StubServer {
    /** An operation: parameters by name -> a text (String), rows (List of JSONObject) or bytes. */
    interface Op {
        Object run(Map<String, String> p) throws Exception;
    }

    static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("dd/MM/yyyy");

    /** SOAP and MSO operations by name; other services (JSON APIs, pages) by path prefix, with "path" among their parameters. */
    final Map<String, Op> ops = new HashMap<>(), pages = new HashMap<>();
    private final Random random = new Random();
    private HttpServer http;
    private JSONObject data;
    private final Map<String, JSONObject> sessions = new HashMap<>();
    private final Map<String, String> otps = new HashMap<>(), sms = new HashMap<>();
    private final Set<String> verified = new HashSet<>();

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
        System.out.println("Server stand-in at " + start(args.length > 0 ? Integer.parseInt(args[0]) : 8089).url());
    }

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
        for (String key : keys(c)) {
            if (!key.equals("PASSWORD") && !key.equals("accounts")) row.put(key, c.get(key));
        }
        for (String key : keys(account)) row.put(key, account.get(key));
        return row;
    }

    static Iterable<String> keys(JSONObject object) {
        return object::keys;
    }

    static Object row(JSONObject c, int account) throws Exception {
        if (c == null) return "ERROR: Unknown user";
        return List.of(customerRow(c, c.getJSONArray("accounts").getJSONObject(account)));
    }

    Object login(Map<String, String> p) throws Exception {
        JSONObject c = user(p.get("UserName"));
        if (c == null || !c.optString("PASSWORD").equals(p.get("Password"))) return "ERROR: Invalid user name or password";
        String session = UUID.randomUUID().toString().replace("-", "").substring(0, 16).toUpperCase();
        sessions.remove(c.optString("USER_SESSION"));
        sessions.put(session, c);
        c.put("USER_SESSION", session);
        return row(c, 0);
    }

    Object register(Map<String, String> p) throws Exception {
        String number = p.get("CustomerNo"), name = p.get("UserName"), password = p.get("Password");
        if (blank(number) || blank(name) || blank(password)) return "ERROR: Customer number, user name and password are required";
        if (user(name) != null) return "ERROR: User name already taken";
        for (JSONObject c : rows("customers")) {
            boolean match = number.equals(c.optString("CUSTOMER_NBR")) || number.equals(c.optString("MOBILE_NO"));
            JSONArray accounts = c.getJSONArray("accounts");
            for (int i = 0; i < accounts.length(); i++) match |= number.equals(accounts.getJSONObject(i).optString("ACCT_NO"));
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

    /** UserName is a user name or the MOBILE_NO of a registered customer; needs a verified OTP for that MOBILE_NO. */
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

    /** AcctNo is an ACCT_NO, or a CUSTOMER_NBR for the customer's first account. */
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
        if (blank(p.get("Name")) || blank(p.get("Mobile")) || blank(p.get("Address"))) return "ERROR: Name, mobile and address are required";
        JSONArray requests = list("requests");
        String number = "NC" + (1001 + requests.length());
        requests.put(new JSONObject().put("REQUEST_NO", number).put("NAME", p.get("Name").trim()).put("MOBILE_NO", p.get("Mobile").trim())
                .put("ADDRESS", p.get("Address").trim()).put("STATUS", "Open").put("REQUEST_DATE", LocalDate.now().format(DATE)));
        return number;
    }

    Object status(Map<String, String> p) {
        JSONObject c = p.get("SessionId") == null ? null : sessions.get(p.get("SessionId"));
        return c == null ? "ERROR: Session expired" : c.optString("CUST_STATUS");
    }

    private void serve(HttpExchange x) throws IOException {
        String path = x.getRequestURI().getPath(), body = new String(x.getRequestBody().readAllBytes(), UTF_8);
        String type = "text/plain; charset=utf-8", json = "application/json; charset=utf-8", out;
        int status = HttpURLConnection.HTTP_OK;
        byte[] raw = null;
        // Any path ending .asmx reaches the same operations, whatever the method. The operation is
        // taken only from the first element inside soap:Body. The SOAPAction header, which SOAP
        // 1.1 over HTTP requires on each request, is neither checked nor used here.
        boolean soap = path.toLowerCase().endsWith(".asmx");
        Op page = page(path);
        try {
            if (soap) {
                type = "text/xml; charset=utf-8";
                DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
                factory.setNamespaceAware(true);
                Node soapBody = factory.newDocumentBuilder().parse(new ByteArrayInputStream(body.getBytes(UTF_8)))
                        .getElementsByTagNameNS("*", "Body").item(0);
                Element op = element(soapBody.getFirstChild());
                Map<String, String> params = new HashMap<>();
                for (Element e = element(op.getFirstChild()); e != null; e = element(e.getNextSibling())) {
                    params.put(e.getLocalName(), e.getTextContent());
                }
                String name = op.getLocalName();
                out = envelope("<" + name + "Response xmlns=\"http://tempuri.org/\"><" + name + "Result>" + resultXml(call(name, params))
                        + "</" + name + "Result></" + name + "Response>");
            } else if (path.startsWith("/MOBILEMSOIntegration/") || page != null) {
                Map<String, String> params = new HashMap<>();
                form(x.getRequestURI().getRawQuery(), params);
                if (body.trim().startsWith("{")) {
                    JSONObject object = new JSONObject(body);
                    for (String key : keys(object)) params.put(key, object.optString(key));
                } else {
                    form(body, params);
                }
                Object result;
                if (page != null) {
                    params.put("path", path);
                    synchronized (this) {
                        result = page.run(params);
                    }
                } else {
                    result = call(path.substring(path.lastIndexOf('/') + 1), params);
                }
                out = String.valueOf(result);
                if (result instanceof byte[]) {
                    type = path.endsWith(".pdf") ? "application/pdf" : "image/png";
                    raw = (byte[]) result;
                } else if (result instanceof List) {
                    type = json;
                    out = new JSONArray((List<?>) result).toString();
                } else if (out.startsWith("{") || out.startsWith("[")) {
                    type = json;
                }
            } else {
                status = HttpURLConnection.HTTP_NOT_FOUND;
                out = "Not found: " + path;
            }
        } catch (Exception e) {
            boolean unknown = e instanceof UnsupportedOperationException;
            status = soap ? HttpURLConnection.HTTP_INTERNAL_ERROR : unknown ? HttpURLConnection.HTTP_NOT_FOUND : HttpURLConnection.HTTP_BAD_REQUEST;
            String message = unknown ? e.getMessage() : "Bad request: " + e;
            out = soap ? envelope("<soap:Fault><faultcode>soap:Client</faultcode><faultstring>" + xml(message) + "</faultstring></soap:Fault>")
                    : message;
        }
        byte[] bytes = raw != null ? raw : out.getBytes(UTF_8);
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

    /** The first element from n on among its siblings, or null. */
    private static Element element(Node n) {
        while (n != null && n.getNodeType() != Node.ELEMENT_NODE) n = n.getNextSibling();
        return (Element) n;
    }

    private static void form(String text, Map<String, String> params) {
        if (blank(text)) return;
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) params.put(URLDecoder.decode(pair.substring(0, eq), UTF_8), URLDecoder.decode(pair.substring(eq + 1), UTF_8));
        }
    }

    private static String envelope(String content) {
        return "<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\">"
                + "<soap:Body>" + content + "</soap:Body></soap:Envelope>";
    }

    private static String resultXml(Object result) {
        if (!(result instanceof List)) return xml(String.valueOf(result));
        StringBuilder s = new StringBuilder();
        for (Object o : (List<?>) result) {
            JSONObject row = (JSONObject) o;
            s.append("<Table>");
            for (String key : keys(row)) s.append('<').append(key).append('>').append(xml(row.optString(key))).append("</").append(key).append('>');
            s.append("</Table>");
        }
        return s.toString();
    }

    private static String xml(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
