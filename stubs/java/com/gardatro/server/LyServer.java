// Stand-in for the LY sign-in and order server (the real one is not rebuilt): a plain JDK HTTP
// server on the loopback address. It reads the signed multipart form that
// com.gardatro.sdk.net.HttpClient.buildSignedBody writes, checks its "sign", and answers
// {"errno":1000,"data":{...}} or {"errno":N,"errmsg":"..."} as ApiResult parses. Accounts, sms
// codes (printed on standard output as "sms <phone> <code>") and orders live in memory.
// Run alone: java com.gardatro.server.LyServer [port (18790)] [sign key (YOUR_SIGN_KEY)]
package com.gardatro.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

public class LyServer {
	static class Account {
		String uid, uname, password, phone = "", token;
	}

	/** An error answer: errno and its message. */
	static class ApiError extends Exception {
		private static final long serialVersionUID = 1L;
		final int errno;

		ApiError(int errno, String msg) {
			super(msg);
			this.errno = errno;
		}
	}

	private final HttpServer server;
	private final String signKey;
	private final SecureRandom random = new SecureRandom();
	private final Map<String, Account> byName = new HashMap<String, Account>();
	private final Map<String, Account> byToken = new HashMap<String, Account>();
	private final Map<String, Account> guests = new HashMap<String, Account>();
	private final Map<String, String> codes = new HashMap<String, String>();
	private final Map<String, String> verified = new HashMap<String, String>();
	private final Map<String, Map<String, String>> orders = new HashMap<String, Map<String, String>>();
	private int nextUid = 10001;

	private LyServer(int port, String signKey) throws IOException {
		this.signKey = signKey;
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", this::serve);
		server.start();
	}

	public static LyServer start(int port, String signKey) throws IOException {
		return new LyServer(port, signKey);
	}

	public void stop() {
		server.stop(0);
	}

	/** The last sms code sent to the phone, or null. */
	public synchronized String lastCode(String phone) {
		return codes.get(phone);
	}

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 18790;
		start(port, args.length > 1 ? args[1] : "YOUR_SIGN_KEY");
		System.out.println("LY server listening on http://localhost:" + port);
	}

	private void serve(HttpExchange ex) throws IOException {
		String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		String answer;
		try {
			Map<String, String> form = parse(body, ex.getRequestHeaders().getFirst("Content-Type"));
			String data;
			synchronized (this) {
				data = handle(ex.getRequestURI().getPath(), form);
			}
			if (data == null) {
				ex.sendResponseHeaders(404, -1);
				ex.close();
				return;
			}
			answer = "{\"errno\":1000,\"data\":" + data + "}";
		} catch (ApiError e) {
			answer = "{\"errno\":" + e.errno + ",\"errmsg\":" + q(e.getMessage()) + "}";
		}
		byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		ex.sendResponseHeaders(200, bytes.length);
		OutputStream os = ex.getResponseBody();
		os.write(bytes);
		os.close();
	}

	/** Reads the multipart form and checks its sign as HttpClient.buildSignedBody makes it. */
	private Map<String, String> parse(String body, String type) throws ApiError {
		int at = type == null ? -1 : type.indexOf("boundary=");
		if (at < 0)
			throw new ApiError(1001, "参数错误");
		Map<String, String> form = new HashMap<String, String>();
		for (String part : body.split(Pattern.quote("--" + type.substring(at + 9).trim()), -1)) {
			int name = part.indexOf("name=\"");
			int value = part.indexOf("\r\n\r\n");
			if (name >= 0 && value >= 0 && part.endsWith("\r\n"))
				form.put(part.substring(name + 6, part.indexOf('"', name + 6)),
						part.substring(value + 4, part.length() - 2));
		}
		List<String> keys = new ArrayList<String>(form.keySet());
		keys.remove("sign");
		keys.sort(String.CASE_INSENSITIVE_ORDER.thenComparing(String::compareTo));
		StringBuilder sb = new StringBuilder();
		for (String k : keys)
			sb.append(sb.length() == 0 ? "" : "&").append(k).append('=')
					.append(URLEncoder.encode(form.get(k), StandardCharsets.UTF_8));
		if (!md5Upper(sb + signKey).equals(form.get("sign")))
			throw new ApiError(1003, "签名错误");
		return form;
	}

	/** Answers the data object of a request, or null for an unknown path. */
	private String handle(String path, Map<String, String> f) throws ApiError {
		Account a;
		String phone;
		switch (path) {
		case "/user/guest":
			a = guests.get(need(f, "deviceId"));
			if (a == null)
				guests.put(f.get("deviceId"), a = create(null, ""));
			return user(a);
		case "/user/register":
			if (byName.containsKey(need(f, "uname")))
				throw new ApiError(1004, "用户名已存在");
			a = create(f.get("uname"), need(f, "password"));
			a.phone = opt(f, "mobile");
			return user(a);
		case "/user/login":
			a = byName.get(opt(f, "uname"));
			if (a == null || a.password.isEmpty() || !a.password.equals(opt(f, "password")))
				throw new ApiError(1002, "用户名或密码错误");
			return user(a);
		case "/user/account":
		case "/user/settings":
			return user(byToken(f));
		case "/sdk/config":
			a = byToken.get(opt(f, "token"));
			return obj("username", a == null ? "" : a.uname, "password", "");
		case "/sms/send":
			if (!opt(f, "mobile").matches("1\\d{10}"))
				throw new ApiError(1001, "手机号码格式错误");
			sendCode(f.get("mobile"));
			return "{}";
		case "/sms/send_by_name":
			a = byName.get(opt(f, "uname"));
			if (a == null || a.phone.isEmpty())
				throw new ApiError(1001, "该账号未绑定手机");
			sendCode(a.phone);
			return "{}";
		case "/user/login_phone":
			phone = opt(f, "phone");
			checkCode(phone, f);
			a = byPhone(phone);
			if (a == null) {
				a = create(phone, "");
				a.phone = phone;
			}
			return user(a);
		case "/user/login_name":
			a = byName.get(opt(f, "uname"));
			if (a == null)
				throw new ApiError(1002, "用户名或密码错误");
			checkCode(a.phone, f);
			return user(a);
		case "/user/verify_bind":
			// The phone is sent, or is the one of the named account or of an earlier verify token.
			phone = opt(f, "phone");
			if (phone.isEmpty() && byName.containsKey(opt(f, "uname")))
				phone = byName.get(f.get("uname")).phone;
			else if (phone.isEmpty() && verified.containsKey(opt(f, "vtoken")))
				phone = verified.get(f.get("vtoken"));
			checkCode(phone, f);
			a = byToken.get(opt(f, "token"));
			if (a != null)
				a.phone = phone;
			String vtoken = newToken();
			verified.put(vtoken, phone);
			return obj("vtoken", vtoken);
		case "/user/reset_password":
			a = byPhone(verified.get(opt(f, "token")));
			if (a == null)
				throw new ApiError(1006, "验证已失效,请重新验证");
			a.password = need(f, "password");
			verified.remove(f.get("token"));
			return "{}";
		case "/user/change_password":
			a = byToken(f);
			if (!a.password.equals(opt(f, "oldpwd")))
				throw new ApiError(1002, "原密码错误");
			a.password = need(f, "newpwd");
			return "{}";
		case "/order/create":
			a = byToken(f);
			int amount = opt(f, "amount").matches("\\d{1,9}") ? Integer.parseInt(f.get("amount")) : 0;
			if (amount <= 0)
				throw new ApiError(1007, "金额错误");
			String orderId = "LY" + (orders.size() + 1);
			Map<String, String> order = new HashMap<String, String>(f);
			order.put("uid", a.uid);
			orders.put(orderId, order);
			String post = "out_trade_no=" + orderId + "&total_fee=" + amount + "&subject=" + opt(f, "product")
					+ "&notify_url=" + opt(f, "notify");
			return obj("orderId", orderId, "payParam", "{\"poststr\":" + q(post) + "}");
		default:
			return null;
		}
	}

	private Account create(String uname, String password) {
		Account a = new Account();
		a.uid = String.valueOf(nextUid++);
		a.uname = uname != null ? uname : "ly" + a.uid;
		a.password = password;
		a.token = newToken();
		byName.put(a.uname, a);
		byToken.put(a.token, a);
		return a;
	}

	private Account byToken(Map<String, String> f) throws ApiError {
		Account a = byToken.get(opt(f, "token"));
		if (a == null)
			throw new ApiError(1006, "登录已失效,请重新登录");
		return a;
	}

	private Account byPhone(String phone) {
		for (Account a : byName.values())
			if (phone != null && !phone.isEmpty() && phone.equals(a.phone))
				return a;
		return null;
	}

	private void sendCode(String phone) {
		String code = String.format("%06d", random.nextInt(1000000));
		codes.put(phone, code);
		System.out.println("sms " + phone + " " + code);
	}

	private void checkCode(String phone, Map<String, String> f) throws ApiError {
		if (!opt(f, "smscode").equals(codes.get(phone)))
			throw new ApiError(1005, "验证码错误");
		codes.remove(phone);
	}

	private String newToken() {
		return md5Upper(random.nextLong() + ":" + System.nanoTime());
	}

	private static String opt(Map<String, String> f, String key) {
		String v = f.get(key);
		return v == null ? "" : v;
	}

	private static String need(Map<String, String> f, String key) throws ApiError {
		if (opt(f, key).isEmpty())
			throw new ApiError(1001, "参数错误");
		return f.get(key);
	}

	private static String user(Account a) {
		return obj("uid", a.uid, "uname", a.uname, "token", a.token, "phone", a.phone);
	}

	private static String obj(String... kv) {
		StringBuilder sb = new StringBuilder("{");
		for (int i = 0; i < kv.length; i += 2)
			sb.append(i == 0 ? "" : ",").append(q(kv[i])).append(':').append(q(kv[i + 1]));
		return sb.append('}').toString();
	}

	private static String q(String s) {
		return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"").replace("\r", "\\r").replace("\n", "\\n") + "\"";
	}

	private static String md5Upper(String s) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
			return String.format("%032X", new BigInteger(1, digest));
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}
}
