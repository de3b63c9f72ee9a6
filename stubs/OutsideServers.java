/*
 * Stand-ins for the outside servers this program talks to, which can't be had here.
 * JDK only; run with `java stubs/OutsideServers.java [port]` (default 9090), on 127.0.0.1.
 * Each handler below says at its top what it stands in for; answers are computed from the data files
 * beside this file (stubs/*.txt) and the request, never canned.
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OutsideServers {

	static Path dir;

	public static void main(String[] args) throws Exception {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 9090;
		dir = Paths.get(System.getProperty("stubs.dir", "stubs"));
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		// handlers are registered here, one line each
		server.createContext("/shorturl/", new ShortUrl());
		new Thread(new SmtpReceiver(Integer.getInteger("smtp.port", port + 1))).start();
		server.createContext("/centers/", new CentreServer());
		server.createContext("/account/paymentAP", new AccountPayment());
		server.createContext("/v1/s/payload", new CardPayment());
		server.createContext("/search/", new MapServer());
		server.createContext("/route/", new MapServer());
		server.createContext("/addrlink/", new AddressApi());
		server.start();
		System.out.println("OutsideServers listening on 127.0.0.1:" + port);
	}

	/**
	 * Stands in for the Naver short-URL API (openapi.naver.com/shorturl.xml) that the driver registration
	 * asks for a short approval link. GET /shorturl/shorturl.xml?url=<long url>&key=... answers
	 * <result><item><url>http://<this host>/shorturl/<code></url></item></result>; the code is made from the
	 * (trimmed) long URL, and GET /shorturl/<code> redirects to it again (links kept while the stub runs).
	 */
	static class ShortUrl implements com.sun.net.httpserver.HttpHandler {
		final Map<String, String> links = new java.util.concurrent.ConcurrentHashMap<>();

		public void handle(HttpExchange ex) throws IOException {
			String path = ex.getRequestURI().getPath().substring("/shorturl/".length());
			if (path.equals("shorturl.xml")) {
				String url = params(ex).getOrDefault("url", "").trim();
				if (url.isEmpty()) {
					send(ex, 200, "application/xml; charset=utf-8", "<result><code>404</code><message>no url</message></result>");
					return;
				}
				java.util.zip.CRC32 crc = new java.util.zip.CRC32();
				crc.update(url.getBytes(StandardCharsets.UTF_8));
				String code = Long.toString(crc.getValue(), 36);
				links.put(code, url);
				String shortUrl = "http://" + ex.getRequestHeaders().getFirst("Host") + "/shorturl/" + code;
				send(ex, 200, "application/xml; charset=utf-8",
						"<result><item><url>" + xml(shortUrl) + "</url></item></result>");
				return;
			}
			String url = links.get(path);
			if (url == null) {
				send(ex, 404, "text/plain; charset=utf-8", "no such short url: " + path);
				return;
			}
			ex.getResponseHeaders().set("Location", url);
			send(ex, 302, "text/plain; charset=utf-8", url);
		}
	}

	/**
	 * Stands in for the SMTP server the registration mail (system.util.xml.mail) goes to: a small SMTP
	 * receiver on 127.0.0.1 (port: -Dsmtp.port, default the HTTP port + 1) that accepts every message and
	 * writes it as it came (headers + body) to a file in -Dsmtp.dir (default target/mail).
	 */
	static class SmtpReceiver implements Runnable {
		final int port;

		SmtpReceiver(int port) {
			this.port = port;
		}

		public void run() {
			Path folder = Paths.get(System.getProperty("smtp.dir", "target/mail"));
			try (java.net.ServerSocket server = new java.net.ServerSocket(port, 50, java.net.InetAddress.getByName("127.0.0.1"))) {
				Files.createDirectories(folder);
				System.out.println("SMTP receiver on 127.0.0.1:" + port + ", mail to " + folder.toAbsolutePath());
				int count = 0;
				while (true) {
					try (java.net.Socket s = server.accept();
							java.io.BufferedReader in = new java.io.BufferedReader(new java.io.InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8));
							java.io.PrintWriter out = new java.io.PrintWriter(new java.io.OutputStreamWriter(s.getOutputStream(), StandardCharsets.UTF_8), true)) {
						out.print("220 stub SMTP\r\n");
						out.flush();
						String line;
						while ((line = in.readLine()) != null) {
							String cmd = line.length() >= 4 ? line.substring(0, 4).toUpperCase() : line.toUpperCase();
							if (cmd.equals("DATA")) {
								out.print("354 end with .\r\n");
								out.flush();
								StringBuilder msg = new StringBuilder();
								while ((line = in.readLine()) != null && !line.equals(".")) {
									msg.append(line.startsWith("..") ? line.substring(1) : line).append("\r\n");
								}
								Path file = folder.resolve(System.currentTimeMillis() + "-" + (++count) + ".eml");
								Files.write(file, msg.toString().getBytes(StandardCharsets.UTF_8));
								out.print("250 queued as " + file.getFileName() + "\r\n");
							} else if (cmd.equals("QUIT")) {
								out.print("221 bye\r\n");
								out.flush();
								break;
							} else {
								// Every other command, EHLO and STARTTLS included, gets "250 ok"
								// here, whereas a real SMTP server answers an unknown command with
								// a 5xx code and STARTTLS with 220, so a client that asks for
								// STARTTLS gets a reply it does not expect.
								out.print("250 ok\r\n");
							}
							out.flush();
						}
					} catch (IOException e) {
						System.out.println("SMTP receiver: " + e);
					}
				}
			} catch (IOException e) {
				System.out.println("SMTP receiver not started: " + e);
			}
		}
	}

	/**
	 * Stands in for the centre servers of other deployments, https://{center}.taxicall.example/{web}/... that
	 * WebCallController asks for areas and nearby cars (reached here as /centers/{center}/{web}/..., setting
	 * webcall.centerServer). Data: centres.txt (areas and cars per centre, WGS84 and Katech x10).
	 * GET .../aroundarea/list: the centre's areas (areaname, XPOS, YPOS).
	 * GET .../center/aroundcar.do?xpos=<lon>&ypos=<lat>[&ct=PS]: the centre's cars within 3 km of the point,
	 * nearest first, with DISTANCE in metres (haversine); ct=PS adds DRVNAME, CELLULAR, CARNO.
	 */
	static class CentreServer implements com.sun.net.httpserver.HttpHandler {
		public void handle(HttpExchange ex) throws IOException {
			String[] path = ex.getRequestURI().getPath().split("/", 5); // "", centers, center, web, rest
			Map<String, String> p = params(ex);
			if (path.length < 5 || !(path[4].equals("aroundarea/list") || path[4].equals("center/aroundcar.do"))) {
				send(ex, 404, "text/plain; charset=utf-8", "not found");
				return;
			}
			boolean cars = path[4].equals("center/aroundcar.do");
			double lon = 0, lat = 0;
			if (cars) {
				try {
					lon = Double.parseDouble(p.get("xpos"));
					lat = Double.parseDouble(p.get("ypos"));
				} catch (Exception e) {
					send(ex, 400, "text/plain; charset=utf-8", "xpos, ypos (WGS84) required");
					return;
				}
			}
			// kind, center, name, lon, lat, XPOS, YPOS, carstatus, drvname, cellular, carno
			List<String[]> found = new ArrayList<>();
			List<Long> dist = new ArrayList<>();
			for (String[] r : rows("centres.txt")) {
				if (!r[1].equals(path[2]) || !r[0].equals(cars ? "car" : "area")) {
					continue;
				}
				long d = Math.round(metres(lon, lat, Double.parseDouble(r[3]), Double.parseDouble(r[4])));
				if (cars && d > 3000) {
					continue;
				}
				int at = 0;
				while (cars && at < dist.size() && dist.get(at) <= d) {
					at++;
				}
				found.add(cars ? at : found.size(), r);
				dist.add(cars ? at : dist.size(), d);
			}
			StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<list>\n");
			for (int i = 0; i < found.size(); i++) {
				String[] r = found.get(i);
				xml.append("<item>\n");
				if (cars) {
					xml.append("<DRVSEQ>" + r[2] + "</DRVSEQ>\n<DISTANCE>" + dist.get(i) + "</DISTANCE>\n<CARSTATUS>" + r[7] + "</CARSTATUS>\n");
				} else {
					xml.append("<areaname>" + r[2] + "</areaname>\n");
				}
				xml.append("<XPOS>" + r[5] + "</XPOS>\n<YPOS>" + r[6] + "</YPOS>\n");
				if (cars && "PS".equals(p.get("ct"))) {
					xml.append("<DRVNAME>" + r[8] + "</DRVNAME>\n<CELLULAR>" + r[9] + "</CELLULAR>\n<CARNO>" + r[10] + "</CARNO>\n");
				}
				xml.append("</item>\n");
			}
			send(ex, 200, "application/xml; charset=utf-8", xml.append("</list>\n").toString());
		}
	}

	/**
	 * Stands in for the billing server's auto-payment endpoint (https://acc.taxicall.example/account/paymentAP,
	 * setting webcall.paymentServer) that /request_payment relays a fare to. It reads
	 * inptData=isFakePay/accountid/cardSeq/fare/bizNo/areaCode/centerCode and always declines: the fare stays unpaid.
	 */
	static class AccountPayment implements com.sun.net.httpserver.HttpHandler {
		public void handle(HttpExchange ex) throws IOException {
			String[] in = params(ex).getOrDefault("inptData", "").split("/", -1);
			if (in.length < 7) {
				send(ex, 400, "application/json; charset=utf-8", "{\"result\":\"9001\",\"message\":\"inptData needs 7 fields\"}");
				return;
			}
			System.out.println("paymentAP: declined fare " + in[3] + " of account " + in[1] + " (centre " + in[6] + ")");
			send(ex, 200, "application/json; charset=utf-8", "{\"result\":\"9999\",\"status\":\"unpaid\",\"accountid\":\"" + in[1]
					+ "\",\"cardSeq\":\"" + in[2] + "\",\"fare\":\"" + in[3] + "\",\"message\":\"payment declined\"}");
		}
	}

	/**
	 * Stands in for the card-payment API (https://dev-api.wonpay.co.kr/v1/s/payload, setting pay.baseUrl) that
	 * system.util.PayUtils posts JSON to: register a card (pay_act CR), approve (A), delete card / cancel (C).
	 * A billing service, so it always declines: {"resultCode":"9999","resultMsg":...,"data":{transaction_no, pay_act,
	 * mid, pay_amount, time_stamp of the request}}; nothing is registered or paid.
	 */
	static class CardPayment implements com.sun.net.httpserver.HttpHandler {
		public void handle(HttpExchange ex) throws IOException {
			String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			String act = field(body, "pay_act");
			String what = act.equals("CR") ? "card registration" : act.equals("A") ? "payment approval" : act.equals("C") ? (field(body, "easypay_type").isEmpty() ? "cancel" : "card deletion") : "request";
			System.out.println("card payment: declined " + what + " of mid " + field(body, "mid") + ", amount " + field(body, "pay_amount"));
			send(ex, 200, "application/json; charset=utf-8", "{\"resultCode\":\"9999\",\"resultMsg\":\"" + what + " declined: unpaid\",\"data\":{"
					+ "\"transaction_no\":\"" + field(body, "transaction_no") + "\",\"pay_act\":\"" + act + "\",\"mid\":\"" + field(body, "mid")
					+ "\",\"pay_amount\":\"" + field(body, "pay_amount") + "\",\"time_stamp\":\"" + field(body, "time_stamp") + "\"}}");
		}

		/** Value of a flat JSON field ("name":"text" or "name":number), "" when absent. */
		static String field(String json, String name) {
			java.util.regex.Matcher m = java.util.regex.Pattern.compile("\"" + name + "\"\\s*:\\s*(\"([^\"]*)\"|(-?[0-9.]+))").matcher(json);
			return m.find() ? (m.group(2) != null ? m.group(2) : m.group(3)) : "";
		}
	}

	/**
	 * Stands in for the map server behind system.util.Locations (setting webcall.mapServer), places from
	 * stubs/places.txt (name, address, longitude, latitude, Katech X, Katech Y):
	 * GET /search/poi?query=  places whose name or address hold every word of the query, as XML
	 *   <result><display>N</display><item><title/><address/><mapx/><mapy/> (Katech metres) <lon/><lat/></item>..</result>;
	 * GET /search/address?query=  the same search, as JSON {"body":{"geojson":{"features":[{"geometry":
	 *   {"coordinates":[lat,lon]},"properties":{"buildname","address"}}..]}}}, {"body":{}} when none;
	 * GET /search/point?x=&y=  (WGS84) the five places nearest the point, nearest first, same JSON;
	 * GET /search/pointAddr?x=&y=  the nearest place only;
	 * GET /route/driving?startX=&startY=&endX=&endY=  the straight line between the two points:
	 *   {"body":{"totalDistance":m,"totalTime":s at 30 km/h,"geojson":{"features":[{"geometry":{"coordinates":[[x,y],[x,y]]}}]}}}.
	 */
	static class MapServer implements com.sun.net.httpserver.HttpHandler {
		public void handle(HttpExchange ex) throws IOException {
			Map<String, String> p = params(ex);
			String path = ex.getRequestURI().getPath();
			if (path.equals("/route/driving")) {
				try {
					double sx = Double.parseDouble(p.get("startX")), sy = Double.parseDouble(p.get("startY"));
					double ex2 = Double.parseDouble(p.get("endX")), ey = Double.parseDouble(p.get("endY"));
					long dist = Math.round(metres(sx, sy, ex2, ey));
					send(ex, 200, "application/json; charset=utf-8", "{\"body\":{\"totalDistance\":" + dist + ",\"totalTime\":"
							+ Math.round(dist / (30000.0 / 3600)) + ",\"geojson\":{\"features\":[{\"geometry\":{\"coordinates\":[["
							+ sx + "," + sy + "],[" + ex2 + "," + ey + "]]}}]}}}");
				} catch (RuntimeException bad) {
					send(ex, 200, "application/json; charset=utf-8", "{\"body\":{}}");
				}
				return;
			}
			List<String[]> found = new ArrayList<>();
			if (path.equals("/search/poi") || path.equals("/search/address")) {
				for (String[] r : rows("places.txt")) {
					if (holdsAll(r[0] + " " + r[1], p.getOrDefault("query", ""))) {
						found.add(r);
					}
				}
			} else if (path.equals("/search/point") || path.equals("/search/pointAddr")) {
				try {
					final double x = Double.parseDouble(p.get("x")), y = Double.parseDouble(p.get("y"));
					found.addAll(rows("places.txt"));
					found.sort((a, b) -> Double.compare(metres(x, y, num(a[2]), num(a[3])), metres(x, y, num(b[2]), num(b[3]))));
					found = found.subList(0, Math.min(path.equals("/search/point") ? 5 : 1, found.size()));
				} catch (RuntimeException bad) {
					found.clear();
				}
			} else {
				send(ex, 404, "text/plain", "no such path");
				return;
			}
			if (path.equals("/search/poi")) {
				StringBuilder xml = new StringBuilder("<result><display>" + found.size() + "</display>");
				for (String[] r : found) {
					xml.append("<item><title>" + xml(r[0]) + "</title><address>" + xml(r[1]) + "</address><mapx>" + r[4] + "</mapx><mapy>"
							+ r[5] + "</mapy><lon>" + r[2] + "</lon><lat>" + r[3] + "</lat></item>");
				}
				send(ex, 200, "application/xml; charset=utf-8", xml.append("</result>").toString());
				return;
			}
			StringBuilder json = new StringBuilder();
			for (String[] r : found) {
				json.append(json.length() == 0 ? "" : ",").append("{\"geometry\":{\"coordinates\":[" + r[3] + "," + r[2]
						+ "]},\"properties\":{\"buildname\":\"" + r[0] + "\",\"address\":\"" + r[1] + "\"}}");
			}
			send(ex, 200, "application/json; charset=utf-8",
					found.isEmpty() ? "{\"body\":{}}" : "{\"body\":{\"geojson\":{\"features\":[" + json + "]}}}");
		}
	}

	/**
	 * Stands in for the juso.go.kr road-address API (setting webcall.jusoUrl): GET
	 * /addrlink/addrLinkApi.do?keyword=&confmKey=&resultType=json refines the keyword to the address of the
	 * first place in stubs/places.txt whose address holds every word of it:
	 * {"results":{"common":{"errorCode":"0","totalCount":"n"},"juso":[{"roadAddrPart1","jibunAddr","bdNm"}]}};
	 * without a confmKey it answers errorCode E0001 and no juso.
	 */
	static class AddressApi implements com.sun.net.httpserver.HttpHandler {
		public void handle(HttpExchange ex) throws IOException {
			Map<String, String> p = params(ex);
			if (p.getOrDefault("confmKey", "").isEmpty()) {
				send(ex, 200, "application/json; charset=utf-8",
						"{\"results\":{\"common\":{\"errorCode\":\"E0001\",\"totalCount\":\"0\"},\"juso\":null}}");
				return;
			}
			List<String[]> found = new ArrayList<>();
			for (String[] r : rows("places.txt")) {
				if (holdsAll(r[1], p.getOrDefault("keyword", ""))) {
					found.add(r);
				}
			}
			// Only the first match is given, though totalCount counts every match, and jibunAddr
			// repeats the road address. The real juso.go.kr API lists a page of matches and puts
			// the lot-number address in jibunAddr.
			String juso = found.isEmpty() ? "" : "{\"roadAddrPart1\":\"" + found.get(0)[1] + "\",\"jibunAddr\":\"" + found.get(0)[1]
					+ "\",\"bdNm\":\"" + found.get(0)[0] + "\"}";
			send(ex, 200, "application/json; charset=utf-8", "{\"results\":{\"common\":{\"errorCode\":\"0\",\"totalCount\":\""
					+ found.size() + "\"},\"juso\":[" + juso + "]}}");
		}
	}

	/** True when every word of query is a word of text or (words without digits) part of one. */
	static boolean holdsAll(String text, String query) {
		String[] words = text.split("\\s+");
		boolean any = false;
		for (String q : query.trim().split("\\s+")) {
			if (q.isEmpty()) {
				continue;
			}
			boolean hit = false;
			for (String w : words) {
				hit |= w.equals(q) || !q.matches(".*[0-9].*") && w.contains(q);
			}
			if (!hit) {
				return false;
			}
			any = true;
		}
		return any;
	}

	static double num(String s) {
		return Double.parseDouble(s);
	}

	/** Distance in metres between two WGS84 points (haversine). */
	static double metres(double lon1, double lat1, double lon2, double lat2) {
		double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
		double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
				+ Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
		return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
	}

	static String xml(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	/** Query string (and form body of a POST) as a map, UTF-8. */
	static Map<String, String> params(HttpExchange ex) throws IOException {
		Map<String, String> map = new HashMap<>();
		String q = ex.getRequestURI().getRawQuery();
		String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		for (String part : ((q == null ? "" : q) + "&" + body).split("&")) {
			int eq = part.indexOf('=');
			if (eq > 0) {
				map.put(URLDecoder.decode(part.substring(0, eq), StandardCharsets.UTF_8),
						URLDecoder.decode(part.substring(eq + 1), StandardCharsets.UTF_8));
			}
		}
		return map;
	}

	/** Rows of a tab-separated data file beside this program (lines starting with # are comments). */
	static List<String[]> rows(String file) throws IOException {
		List<String[]> rows = new ArrayList<>();
		for (String line : Files.readAllLines(dir.resolve(file), StandardCharsets.UTF_8)) {
			if (!line.isEmpty() && !line.startsWith("#")) {
				rows.add(line.split("\t", -1));
			}
		}
		return rows;
	}

	static void send(HttpExchange ex, int status, String contentType, String text) throws IOException {
		byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", contentType);
		ex.sendResponseHeaders(status, bytes.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(bytes);
		}
	}
}
