// Stand-in for the app's vendor backend (product config, users and sign-in, pay orders, membership
// polling, online/device check, password-free login links, behaviour log, shortcut and update
// checks, server time, exchange codes, account deletion), which cannot be had here. A small HTTP
// server on loopback, JDK only, answering from each request and its data file
// (stubs/server/vendorbackend/backend.properties). Sign-in is plain (one code from the data file); pay orders
// stay unpaid, exchange codes are refused, and nothing makes a user a paid member.
// Start: BackendStandIn.start(port) (0 = any free port) from tests, or
//   java stubs/server/vendorbackend/BackendStandIn.java [port] [data file]
// and point the app at it with -Djx.backend=http://127.0.0.1:<port> (default port 8765).
// Paths (signed ones carry sign = MD5("k=v&..." over the other parameters in key order + "&key=KEY")):
//   signed  /Index/WapAppUser/AppConfig (channel, version_code, install, m_id[, pack_name]),
//           /Index/WapAppUser/UserData (u_id, m_id, version_information),
//           /Index/WapAppUser/SendCode (account), /Index/WapAppUser/Login (account, code, m_id,
//           version_information), /Index/WapAppUser/SecFreeLogin (u_id, m_id, tag, url),
//           /Index/WapAppUser/UninstallCheck (u_id, m_id, version_information),
//           /Index/WapAppUser/DeleteAccount (u_id, m_id), /bughole/loadAppMemberStatus,
//           /bughole/onlineTag, /bughole/onlineCheck;
//   plain   /Index/WapAppUser/AppPay (pay_type "wx..." = WeChat, else Alipay),
//           /Index/WapAppUser/ExchangeVip,
//           /Index/WapAppUser/BehaviorLog (POST JSON), /update/check (POST form),
//           /getSysTime.do, /web/<page>.
package vendorbackend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.TimeZone;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class BackendStandIn {

    public static final String DEFAULT_DATA = "stubs/server/vendorbackend/backend.properties";
    private static final Set<String> SIGNED_PATHS = new HashSet<>(Arrays.asList(
            "/Index/WapAppUser/AppConfig", "/Index/WapAppUser/UserData", "/Index/WapAppUser/SendCode",
            "/Index/WapAppUser/Login", "/Index/WapAppUser/SecFreeLogin", "/Index/WapAppUser/UninstallCheck",
            "/Index/WapAppUser/DeleteAccount", "/bughole/loadAppMemberStatus", "/bughole/onlineTag",
            "/bughole/onlineCheck"));
    private static final String USER_FIELDS = "u_id,app_u_id,u_name,head_portrait,p_type,package_validity,permissions";

    private final HttpServer server;
    private final Properties data;
    private final Map<String, Map<String, String>> users = new ConcurrentHashMap<>();
    /** Per user, the m_ids of its devices, the one that asked for a token last at the end. */
    private final Map<String, List<String>> onlineDevices = new ConcurrentHashMap<>();
    /** The device (m_id) each online token was given to. */
    private final Map<String, String> tokenDevices = new ConcurrentHashMap<>();
    private final AtomicInteger nextUserId = new AtomicInteger(10001);

    public static BackendStandIn start(int port) throws IOException {
        return start(port, System.getProperty("jx.backend.data", DEFAULT_DATA));
    }

    public static BackendStandIn start(int port, String dataFile) throws IOException {
        Properties props = new Properties();
        try (Reader in = new InputStreamReader(Files.newInputStream(Paths.get(dataFile)), StandardCharsets.UTF_8)) {
            props.load(in);
        }
        return new BackendStandIn(port, props);
    }

    public static void main(String[] args) throws IOException {
        BackendStandIn s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8765,
                args.length > 1 ? args[1] : System.getProperty("jx.backend.data", DEFAULT_DATA));
        System.out.println("Backend stand-in at " + s.url());
    }

    private BackendStandIn(int port, Properties data) throws IOException {
        this.data = data;
        for (String key : data.stringPropertyNames()) {
            String[] parts = key.split("\\.", 3);
            // Membership fields stay as newUser sets them: no data file makes anyone a member.
            if (parts.length == 3 && parts[0].equals("user")
                    && !parts[2].equals("permissions") && !parts[2].equals("p_type")) {
                users.computeIfAbsent(parts[1], id -> newUser(id)).put(parts[2], data.getProperty(key));
                nextUserId.set(Math.max(nextUserId.get(), Integer.parseInt(parts[1]) + 1));
            }
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private Map<String, String> newUser(String id) {
        Map<String, String> u = new ConcurrentHashMap<>();
        u.put("u_id", id);
        u.put("app_u_id", "JX" + id);
        u.put("u_name", "学习者" + id);
        u.put("p_type", "0");
        u.put("package_validity", "");
        u.put("permissions", "0");
        return u;
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Map<String, String> q = parse(ex.getRequestURI().getRawQuery());
        String body = readBody(ex.getRequestBody());
        if (ex.getRequestHeaders().getFirst("Content-Type") != null
                && ex.getRequestHeaders().getFirst("Content-Type").startsWith("application/x-www-form-urlencoded")) {
            q.putAll(parse(body));
        }
        String reply;
        try {
            reply = route(path, q, body);
        } catch (RuntimeException e) {
            reply = fail("服务器异常");
        }
        boolean html = path.startsWith("/web/");
        byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", (html ? "text/html" : "application/json") + "; charset=utf-8");
        ex.sendResponseHeaders(reply.startsWith("{\"code\":404") ? 404 : 200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private String route(String path, Map<String, String> q, String body) {
        if (path.startsWith("/web/")) {
            return "<html><body><h3>" + esc(path.substring(5)) + "</h3><p>" + esc(q.toString()) + "</p></body></html>";
        }
        switch (path) {
            case "/getSysTime.do": {
                SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
                f.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
                return "{\"sysTime2\":\"" + f.format(new Date()) + "\"}";
            }
            case "/update/check":
                return updateCheck(q);
            case "/Index/WapAppUser/BehaviorLog":
                return ok(null);
            case "/Index/WapAppUser/AppPay":
                return appPay(q);
            case "/Index/WapAppUser/ExchangeVip":
                return fail("兑换码无效或已使用");
        }
        if (!SIGNED_PATHS.contains(path)) {
            return "{\"code\":404,\"msg\":\"no such path\"}";
        }
        if (!signed(q)) {
            return path.startsWith("/bughole/") ? "{\"code\":0,\"msg\":\"签名错误\"}" : fail("签名错误");
        }
        switch (path) {
            case "/Index/WapAppUser/AppConfig":
                return appConfig(q);
            case "/Index/WapAppUser/UserData": {
                Map<String, String> u = users.get(q.getOrDefault("u_id", ""));
                return u == null ? fail("用户不存在") : ok(userJson(u));
            }
            case "/Index/WapAppUser/SendCode":
                return ok(null);
            case "/Index/WapAppUser/Login":
                return login(q);
            case "/Index/WapAppUser/SecFreeLogin": {
                if (!users.containsKey(q.getOrDefault("u_id", ""))) {
                    return fail("请先登录");
                }
                String url = q.getOrDefault("url", "");
                return ok(json("url", url + (url.contains("?") ? "&" : "?") + "token=" + UUID.randomUUID()));
            }
            case "/Index/WapAppUser/UninstallCheck": {
                String open = data.getProperty("version." + q.getOrDefault("version_information", "") + ".uninstallPay", "0");
                return ok(json("is_open", open));
            }
            case "/Index/WapAppUser/DeleteAccount":
                return users.remove(q.getOrDefault("u_id", "")) != null ? ok(null) : fail("用户不存在");
            case "/bughole/loadAppMemberStatus":
                // No purchase completes here, so the membership never changes.
                return "{\"is_update\":\"0\"}";
            case "/bughole/onlineTag": {
                String token = UUID.randomUUID().toString().replace("-", "");
                String device = q.getOrDefault("m_id", "");
                List<String> devices = onlineDevices.computeIfAbsent(q.getOrDefault("u_id", ""), k -> new ArrayList<>());
                synchronized (devices) {
                    devices.remove(device);
                    devices.add(device);
                }
                tokenDevices.put(token, device);
                return "{\"ol_token\":\"" + token + "\"}";
            }
            case "/bughole/onlineCheck": {
                // A token stays online while its device is among the user's newest devices, as
                // many as maxDevices allows.
                List<String> devices = onlineDevices.getOrDefault(q.getOrDefault("u_id", ""), new ArrayList<>());
                int max = Integer.parseInt(data.getProperty("online.maxDevices", "1"));
                boolean online;
                synchronized (devices) {
                    int i = devices.indexOf(tokenDevices.get(q.getOrDefault("ol_token", "")));
                    online = i >= 0 && i >= devices.size() - max;
                }
                return "{\"is_online\":\"" + (online ? "1" : "0") + "\"}";
            }
        }
        return "{\"code\":404,\"msg\":\"no such path\"}";
    }

    private String appConfig(Map<String, String> q) {
        String record = q.getOrDefault("channel", "") + "_" + q.getOrDefault("version_code", "");
        String prefix = "version." + record + ".";
        if (data.getProperty(prefix + "doLogin") == null) {
            return fail("未设置的版本信息");
        }
        return ok(json("doLogin", data.getProperty(prefix + "doLogin"),
                "qqGroup", data.getProperty(prefix + "qqGroup", ""),
                "qqGroup_key", data.getProperty(prefix + "qqGroup_key", ""),
                "version_information", record));
    }

    private String login(Map<String, String> q) {
        String account = q.getOrDefault("account", "");
        if (account.isEmpty() || !data.getProperty("login.code", "").equals(q.get("code"))) {
            return fail("验证码错误");
        }
        for (Map<String, String> u : users.values()) {
            if (account.equals(u.get("account"))) {
                return ok(userJson(u));
            }
        }
        Map<String, String> u = newUser(String.valueOf(nextUserId.getAndIncrement()));
        u.put("account", account);
        users.put(u.get("u_id"), u);
        return ok(userJson(u));
    }

    private String appPay(Map<String, String> q) {
        String orderId = "SI" + System.currentTimeMillis() + (int) (Math.random() * 1000);
        if (q.getOrDefault("pay_type", "").contains("wx")) {
            // WeChat's app-pay parameters carry a prepay id issued by WeChat, the fixed package
            // value Sign=WXPay and a sign over the other fields. Here prepayid is the locally made
            // order id, and appid, partnerid, package and sign are fixed text.
            String result = json("appid", "standin", "partnerid", "standin", "prepayid", orderId,
                    "noncestr", UUID.randomUUID().toString().replace("-", ""),
                    "timestamp", String.valueOf(System.currentTimeMillis() / 1000),
                    "package", "standin", "sign", "standin", "out_trade_no", orderId);
            return "{\"result\":\"" + esc(result) + "\"}";
        }
        String biz = "{\"out_trade_no\":\"" + orderId + "\",\"total_amount\":\"" + "0" + "\"}";
        // An Alipay app-pay order string from a merchant server also carries charset, sign_type,
        // timestamp and version, plus an RSA sign made with the merchant key. This one has only
        // four fields, a fixed sign and a total_amount of 0.
        String result = "app_id=standin&biz_content=" + encode(biz) + "&method=alipay.trade.app.pay&sign=standin";
        return "{\"result\":\"" + esc(result) + "\"}";
    }

    private String updateCheck(Map<String, String> q) {
        int latest = Integer.parseInt(data.getProperty("update.versionCode", "0"));
        int have;
        try {
            have = Integer.parseInt(q.getOrDefault("version_code", "0"));
        } catch (NumberFormatException e) {
            have = 0;
        }
        String d = "{\"has_update\":" + (latest > have) + ",\"force\":false"
                + ",\"version_name\":\"" + esc(data.getProperty("update.versionName", "")) + "\""
                + ",\"description\":\"" + esc(data.getProperty("update.description", "")) + "\""
                + ",\"download_url\":\"" + esc(data.getProperty("update.downloadUrl", "")) + "\"}";
        return "{\"code\":0,\"data\":" + d + "}";
    }

    private boolean signed(Map<String, String> q) {
        String sign = q.get("sign");
        if (sign == null) {
            return false;
        }
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : new TreeMap<>(q).entrySet()) {
            if (!e.getKey().equals("sign")) {
                sb.append(e.getKey()).append('=').append(e.getValue()).append('&');
            }
        }
        sb.append("key=").append(data.getProperty("sign.key", ""));
        return md5(sb.toString()).equals(sign);
    }

    private String userJson(Map<String, String> u) {
        Map<String, String> m = new LinkedHashMap<>();
        for (String f : USER_FIELDS.split(",")) {
            if (u.containsKey(f)) {
                m.put(f, u.get(f));
            }
        }
        return json(m);
    }

    private static String ok(String data) {
        return "{\"code\":1,\"msg\":\"ok\"" + (data != null ? ",\"data\":" + data : "") + "}";
    }

    private static String fail(String msg) {
        return "{\"code\":0,\"msg\":\"" + esc(msg) + "\"}";
    }

    private static String json(String... kv) {
        Map<String, String> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put(kv[i], kv[i + 1]);
        }
        return json(m);
    }

    private static String json(Map<String, String> m) {
        StringBuilder sb = new StringBuilder("{");
        for (Map.Entry<String, String> e : m.entrySet()) {
            if (sb.length() > 1) sb.append(',');
            sb.append('"').append(esc(e.getKey())).append("\":\"").append(esc(e.getValue())).append('"');
        }
        return sb.append('}').toString();
    }

    private static String esc(String s) {
        StringBuilder sb = new StringBuilder();
        for (char c : String.valueOf(s).toCharArray()) {
            if (c == '"' || c == '\\') sb.append('\\').append(c);
            else if (c < 0x20) sb.append(String.format("\\u%04x", (int) c));
            else sb.append(c);
        }
        return sb.toString();
    }

    private static Map<String, String> parse(String raw) {
        Map<String, String> m = new HashMap<>();
        if (raw == null || raw.isEmpty()) {
            return m;
        }
        for (String pair : raw.split("&")) {
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            String v = i < 0 ? "" : pair.substring(i + 1);
            m.put(decode(k), decode(v));
        }
        return m;
    }

    private static String readBody(InputStream in) throws IOException {
        return new String(in.readAllBytes(), StandardCharsets.UTF_8);
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (IOException e) {
            return s;
        }
    }

    private static String encode(String s) {
        try {
            return java.net.URLEncoder.encode(s, "UTF-8");
        } catch (IOException e) {
            return s;
        }
    }

    private static String md5(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
