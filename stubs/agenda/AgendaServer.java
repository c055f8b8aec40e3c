/*
 * Stand-in for the event web service (agenda.example/app/index.php/service/...), which cannot be
 * had here. On 127.0.0.1:80 it answers a POST to kategori/<id>, cari or
 * today/<tahun>/<bulan>/<tanggal> with a JSON array of the events in events.json beside it, of
 * that category or date, and holding the posted "cari" text if any. Other paths answer 404.
 */
package agenda;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Paths;

public class AgendaServer {
	static final String SERVICE = "/app/index.php/service/";
	static HttpServer server;

	public static synchronized void start() throws IOException {
		if (server != null) return;
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
		server.createContext("/", AgendaServer::answer);
		server.start();
	}

	public static synchronized void stop() {
		if (server != null) server.stop(0);
		server = null;
	}

	static void answer(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		String[] p = path.startsWith(SERVICE) ? path.substring(SERVICE.length()).split("/") : new String[0];
		String cari = "";
		for (String field : new String(exchange.getRequestBody().readAllBytes(), "UTF-8").split("&")) {
			if (field.startsWith("cari=")) cari = URLDecoder.decode(field.substring(5), "UTF-8").toLowerCase();
		}
		try {
			// The field that an event must hold, and its value, for the path's filter.
			String key = null, value = null;
			if (p.length == 2 && p[0].equals("kategori")) {
				key = "idkategori";
				value = String.valueOf(Integer.parseInt(p[1]));
			} else if (p.length == 4 && p[0].equals("today")) {
				key = "tanggal";
				value = Integer.parseInt(p[3]) + "-" + Integer.parseInt(p[2]) + "-" + Integer.parseInt(p[1]);
			} else if (!(p.length == 1 && p[0].equals("cari"))) {
				throw new IllegalArgumentException("unknown path " + path);
			}
			JSONArray events = new JSONArray(new String(Files.readAllBytes(Paths.get("stubs/agenda/events.json")), "UTF-8"));
			JSONArray found = new JSONArray();
			for (int i = 0; i < events.length(); i++) {
				JSONObject event = events.getJSONObject(i);
				String text = event.getString("judul") + " " + event.getString("deskripsi") + " " + event.getString("lokasi")
						+ " " + event.getString("alamat") + " " + event.getString("kategori");
				if ((key == null || event.getString(key).equals(value)) && text.toLowerCase().contains(cari)) {
					found.put(event);
				}
			}
			send(exchange, 200, "application/json", found.toString());
		} catch (IllegalArgumentException e) {
			send(exchange, 404, "text/plain", e.toString());
		} catch (Exception e) {
			send(exchange, 500, "text/plain", e.toString());
		}
	}

	static void send(HttpExchange exchange, int status, String type, String body) throws IOException {
		byte[] bytes = body.getBytes("UTF-8");
		exchange.getResponseHeaders().set("Content-Type", type + "; charset=UTF-8");
		exchange.sendResponseHeaders(status, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}
}
