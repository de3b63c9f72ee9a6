package system.util;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Client of the map server's search and route service (POI by name, address, position to
 * address, driving route). Each call is one GET on the map server; the answer text is handed back
 * as it came, and when the server can't be reached or answers other than 200 the empty answer of
 * that call is handed back instead, never null.
 *
 * Requests and answers (x = longitude, y = latitude in WGS84 unless told; Katech in meters):
 *   /search/point?x=&y=&seq=          JSON {"body":{"geojson":{"features":[{"geometry":{"coordinates":[y,x]},
 *   /search/pointAddr?x=&y=             "properties":{"buildname":"..","address":".."}}]}}}; none: {"body":{}}
 *   /search/address?query=&katech=&seq=  same JSON, coordinates [latitude, longitude] of the address found
 *   /search/poi?query=&katech=&seq=   XML <result><display>N</display><item><title>..</title><address>..</address>
 *                                       <mapx>Katech X</mapx><mapy>Katech Y</mapy><lon>x</lon><lat>y</lat></item>..</result>;
 *                                       none: display 0 (the pages pick a place by lon/lat)
 *   /route/driving?startX=&startY=&endX=&endY=   JSON {"body":{"totalDistance":m,"totalTime":s,
 *                                       "geojson":{"features":[{"geometry":{"coordinates":[[x,y],..]}}]}}}; none: {"body":{}}
 * seq is the caller's coordinate service number (PoiSeq); katech is the caller's search hint as given.
 */
public class Locations {

	static final String EMPTY_JSON = "{\"body\":{}}";
	static final String EMPTY_XML = "<result><display>0</display></result>";

	// map server address (setting)
	String server() {
		// The webcall.mapServer system property overrides the default base address. Paths are
		// appended as they are, so the value needs no trailing slash.
		return System.getProperty("webcall.mapServer", "https://map.taxicall.example:8443");
	}

	// position to nearby places
	public String SearchLocationDatas(String x, String y, int poiSeq) {
		return get("/search/point?x=" + enc(x) + "&y=" + enc(y) + "&seq=" + poiSeq, EMPTY_JSON);
	}

	// position to address
	public String SearchLocationAddr(String x, String y) {
		return get("/search/pointAddr?x=" + enc(x) + "&y=" + enc(y), EMPTY_JSON);
	}

	// place (building) name search
	public String SearchPoiDatas(String poi, String sKatech, int poiSeq) {
		return get("/search/poi?query=" + enc(poi) + "&katech=" + enc(sKatech) + "&seq=" + poiSeq, EMPTY_XML);
	}

	// address search
	public String SearchAddressDatas(String addr, String katech, int poiSeq) {
		return get("/search/address?query=" + enc(addr) + "&katech=" + enc(katech) + "&seq=" + poiSeq, EMPTY_JSON);
	}

	// driving route from the driver (drvX, drvY) to the customer (custX, custY)
	public String getDrivingRoute(String custX, String custY, String drvX, String drvY) {
		// The route runs from the driver to the customer, so the driver's pair goes into
		// startX/startY even though the customer's pair comes first in the arguments.
		return get("/route/driving?startX=" + enc(drvX) + "&startY=" + enc(drvY) + "&endX=" + enc(custX) + "&endY="
				+ enc(custY), EMPTY_JSON);
	}

	private String enc(String value) {
		try {
			// A null value becomes an empty parameter. Spaces are encoded as '+', as form encoding
			// does.
			return URLEncoder.encode(value != null ? value : "", "UTF-8");
		} catch (Exception e) {
			return "";
		}
	}

	/**
	 * Connect and read each time out after 10 s. Any exception or any status other than 200 leaves
	 * result at the given empty answer.
	 */
	private String get(String path, String empty) {
		String result = empty;
		try {
			URL url = new URL(server() + path);
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			conn.setUseCaches(false);
			if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
				BufferedReader br = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));
				StringBuilder sb = new StringBuilder();
				String line;
				while ((line = br.readLine()) != null) {
					// Lines are rejoined with '\n' and the whole answer is trimmed, so CRLF line
					// ends come back as LF.
					sb.append(line).append("\n");
				}
				br.close();
				result = sb.toString().trim();
			}
			conn.disconnect();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
}
