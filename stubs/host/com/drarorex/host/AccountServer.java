// Stand-in for the game's account and payment server (and the LanreVan pay SDK's OTP service):
// accounts, SMS codes, web cash and pay orders kept in memory, served over HTTP on
// 127.0.0.1:18080 at the URLs that src/main/assets/drarorex_developerInfo.xml names.
package com.drarorex.host;

import com.lanrevan.data.ResultCode;
import com.lanrevan.otpverify.RequestUtils;
import com.lanrevan.pay.Client;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

import static java.nio.charset.StandardCharsets.UTF_8;

public final class AccountServer {
    private static AccountServer running;
    private static final Map<String, String> SENT = new ConcurrentHashMap<>();

    private final Map<String, Account> accounts = new HashMap<>();
    // Codes waiting to be used: "bind:" + account + "|" + phone, "reset:" + account, "otp:" + msisdn.
    private final Map<String, String> codes = new HashMap<>();
    private final Map<Integer, String> orders = new HashMap<>(); // order number -> account name
    private final SecureRandom random = new SecureRandom();
    private int nextOrder = 1001;

    private static final class Account {
        String password;
        String phone;
        String cash = "0";
    }

    private AccountServer() {
    }

    /** Starts the server once per JVM; later calls return the running one. */
    public static synchronized AccountServer start() {
        if (running == null) {
            AccountServer server = new AccountServer();
            try {
                HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 18080), 0);
                http.createContext("/", server::exchange);
                http.setExecutor(Executors.newCachedThreadPool());
                http.start();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            running = server;
        }
        return running;
    }

    /** The last code "sent" to a phone number, account name or msisdn, or null. */
    public static String lastCode(String to) {
        return SENT.get(to);
    }

    private void exchange(HttpExchange ex) throws IOException {
        URI uri = ex.getRequestURI();
        String path = uri.getPath();
        String body = new String(ex.getRequestBody().readAllBytes(), UTF_8);
        String type = "application/json";
        String reply;
        int status = 200;
        try {
            synchronized (this) {
                switch (path) {
                    case "/oauth/login", "/oauth/register", "/oauth/bindCode", "/oauth/bindPhone",
                            "/oauth/updatePassword", "/oauth/resetPasswordCode", "/oauth/resetPassword",
                            "/oauth/webCash" -> reply = oauth(path.substring(7), json(body));
                    case "/oauth/quickRegister" ->
                            reply = oauth("quickRegister", new JSONObject(form(uri.getRawQuery(), false)));
                    case "/pay/web" -> {
                        type = "text/html";
                        reply = payPage(form(uri.getRawQuery(), true));
                    }
                    case "/pay/overseas" -> reply = overseas(form(body, true));
                    case "/pay/googleNotify" -> {
                        type = "text/plain";
                        reply = googleNotify(form(body, true));
                    }
                    case "/otp/sendCode", "/otp/verifyCode" ->
                            reply = otp(path.endsWith("verifyCode"), form(body, true));
                    default -> {
                        status = 404;
                        type = "text/plain";
                        reply = "not found";
                    }
                }
            }
        } catch (RuntimeException e) {
            status = 400;
            type = "text/plain";
            reply = "bad request: " + e;
        }
        byte[] bytes = reply.getBytes(UTF_8);
        ex.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private String oauth(String op, JSONObject req) {
        if (req == null) {
            return res(2, "data format error");
        }
        String name = req.optString("AccountName");
        Account a = accounts.get(name);
        if (op.equals("register") || op.equals("quickRegister")) {
            if (name.isEmpty() || req.optString("Password").isEmpty()) {
                return res(2, "account name and password are required");
            }
            if (a != null) {
                return res(3, "account name is taken");
            }
            a = new Account();
            a.password = req.optString("Password");
            accounts.put(name, a);
            return res(0, "", "");
        }
        if (a == null) {
            return res(6, "unknown account");
        }
        String password = op.equals("updatePassword") ? req.optString("OldPassword") : req.optString("Password");
        if ((op.equals("login") || op.equals("bindCode") || op.equals("updatePassword") || op.equals("webCash"))
                && !a.password.equals(password)) {
            return res(7, "wrong password");
        }
        String phone = req.optString("MobileNumber");
        switch (op) {
            case "login":
                return res(0, UUID.randomUUID().toString().replace("-", ""), "");
            case "webCash":
                return res(0, a.cash, "");
            case "updatePassword":
                a.password = req.optString("NewPassword");
                return res(0, "", "");
            case "bindCode":
                if (a.phone != null) {
                    return res(807, "the account already has a bound phone");
                }
                if (phone.isEmpty()) {
                    return res(2, "phone number is required");
                }
                codes.put("bind:" + name + "|" + phone, send(phone, name));
                return res(0, "", "");
            case "bindPhone":
                if (!use("bind:" + name + "|" + phone, req.optString("MobileMsg"))) {
                    return res(811, "wrong or missing SMS code");
                }
                a.phone = phone;
                return res(0, "", "");
            case "resetPasswordCode":
                codes.put("reset:" + name, send(a.phone != null ? a.phone : name, name));
                return res(0, "", "");
            default: // resetPassword
                if (!use("reset:" + name, req.optString("MobileMsg"))) {
                    return res(811, "wrong or missing SMS code");
                }
                a.password = req.optString("NewPassword");
                return res(0, "", "");
        }
    }

    private String overseas(Map<String, String> form) {
        String name = form.getOrDefault("receivername", "");
        if (!accounts.containsKey(name)) {
            return "{\"RES\":6,\"OutValue\":\"\",\"ERRORMSG\":\"unknown account\"}";
        }
        int sn = nextOrder++;
        orders.put(sn, name);
        return "{\"RES\":0,\"OutValue\":" + JSONObject.quote("{\"SN\":" + sn + "}") + ",\"ERRORMSG\":\"\"}";
    }

    private String googleNotify(Map<String, String> form) {
        int sn;
        try {
            String payload = new JSONObject(form.get("signtureData")).getString("developerPayload");
            sn = Integer.parseInt(payload.split("\\|")[0].trim());
        } catch (JSONException | RuntimeException e) {
            sn = 0;
        }
        return sn + (orders.containsKey(sn) ? "|S" : "|F");
    }

    private String otp(boolean verify, Map<String, String> form) {
        int status = 0;
        try {
            String enc = form.getOrDefault("enctext", "");
            if (enc.indexOf('%') >= 0) { // the second of its two URL encodings
                enc = URLDecoder.decode(enc, UTF_8);
            }
            Map<String, String> req = form(RequestUtils.decrypt(Client.getEncrypt(), enc), true);
            String msisdn = req.getOrDefault("msisdn", "");
            if (!msisdn.isEmpty()) {
                if (!verify) {
                    codes.put("otp:" + msisdn, send(msisdn, null));
                    status = ResultCode.SUCCESS;
                } else if (use("otp:" + msisdn, req.get("code"))) {
                    status = ResultCode.SUCCESS;
                }
            }
        } catch (RuntimeException e) {
            status = 0;
        }
        return "{\"status\":" + status + "}";
    }

    private static String payPage(Map<String, String> q) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>Pay</title></head><body>"
                + "<h1>Order</h1><p>Account: " + html(q.get("AccountName")) + "</p><p>Amount: "
                + html(q.get("PayAmt")) + "</p><p>Pay type: " + html(q.get("PayType")) + "</p></body></html>";
    }

    /** Makes a 6-digit code and "sends" it as an SMS to {@code to} (and records it for the account too). */
    private String send(String to, String account) {
        String code = String.format("%06d", random.nextInt(1_000_000));
        System.out.println("SMS to " + to + ": " + code);
        SENT.put(to, code);
        if (account != null) {
            SENT.put(account, code);
        }
        return code;
    }

    /** True, and the code is forgotten, when {@code code} is the one waiting under {@code key}. */
    private boolean use(String key, String code) {
        if (code == null || code.isEmpty() || !code.equals(codes.get(key))) {
            return false;
        }
        codes.remove(key);
        return true;
    }

    private static String res(int res, String err) {
        return res(res, "", err);
    }

    private static String res(int res, String msg, String err) {
        return "{\"RES\":" + res + ",\"MSG\":" + JSONObject.quote(msg) + ",\"ERR\":" + JSONObject.quote(err) + "}";
    }

    private static JSONObject json(String body) {
        try {
            return new JSONObject(body);
        } catch (JSONException e) {
            return null;
        }
    }

    /** Reads a query string or form body; values are URL-decoded only when {@code decode}. */
    private static Map<String, String> form(String text, boolean decode) {
        Map<String, String> map = new HashMap<>();
        if (text == null || text.isEmpty()) {
            return map;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(decode ? URLDecoder.decode(key, UTF_8) : key, decode ? URLDecoder.decode(value, UTF_8) : value);
        }
        return map;
    }

    private static String html(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                .replace("\"", "&quot;").replace("'", "&#39;");
    }
}
