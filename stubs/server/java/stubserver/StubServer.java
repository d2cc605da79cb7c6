package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.security.Provider;
import java.security.Security;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * The stand-in for the app's server, used by the tests and the start.
 *
 * Listens on 127.0.0.1:80 (http) and 127.0.0.1:443 (https, key from -Dserver.keystore, password changeit);
 * the JVM maps the app's host names to 127.0.0.1 with -Djdk.net.hosts.file=stubs/server/hosts.
 * A request for /<path> (any host, GET or POST, query string left out, doubled slashes counted as one) is answered
 * with the file <server.dir>/data/<path> if it is a file (images, e.g. /img/a.png -> data/img/a.png), else with
 * data/<path>.json as application/json, else with 404. A test may put another answer for one path with
 * answer(path, json) until reset(). Every request is kept (method, host, path, parameters, uploaded file names).
 */
public class StubServer {

	private static final String PASSWORD = "changeit";

	private static final String CONTROL = "X-Stub-Server";

	/** the listeners while this copy of the class serves */
	private static HttpServer http;
	private static HttpServer https;
	private static final List<Request> requests = new ArrayList<Request>();
	private static final Map<String, String> answers = new HashMap<String, String>();

	/** One request the server got. */
	public static class Request {
		public final String method;
		/** the Host header, e.g. admin.sample-app.example */
		public final String host;
		/** the path without query string and with doubled slashes made one, e.g. /Api/Phone/login */
		public final String path;
		/** query string, urlencoded body and multipart form fields (UTF-8); a repeated name keeps its last value */
		public final Map<String, String> params;
		/** file names of the multipart parts that carry a filename */
		public final List<String> files;

		Request(String method, String host, String path, Map<String, String> params, List<String> files) {
			this.method = method;
			this.host = host;
			this.path = path;
			this.params = Collections.unmodifiableMap(params);
			this.files = Collections.unmodifiableList(files);
		}

		@Override
		public String toString() {
			return method + " " + host + path + " " + params + (files.isEmpty() ? "" : " files=" + files);
		}
	}

	/**
	 * Starts both listeners. Robolectric loads this class once per sandbox (a test class with another configuration,
	 * e.g. NATIVE graphics, gets its own copy): a copy that finds the ports held asks the copy serving there to stop
	 * (a request with the header X-Stub-Server: stop) and serves from then on.
	 */
	public static synchronized void start() {
		if (http != null) {
			return;
		}
		try {
			KeyStore keyStore = KeyStore.getInstance("PKCS12");
			InputStream in = new FileInputStream(System.getProperty("server.keystore"));
			try {
				keyStore.load(in, PASSWORD.toCharArray());
			} finally {
				in.close();
			}
			KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
			kmf.init(keyStore, PASSWORD.toCharArray());
			SSLContext ssl = SSLContext.getInstance("TLS", "SunJSSE");
			ssl.init(kmf.getKeyManagers(), null, null);
			initTls(ssl);
			for (int attempt = 0; http == null; attempt++) {
				try {
					listen(ssl);
				} catch (BindException e) {
					if (attempt == 50) {
						throw e;
					}
					if (attempt == 0) {
						askTheServingCopyToStop();
					}
					Thread.sleep(100);
				}
			}
		} catch (Exception e) {
			throw new IllegalStateException("stand-in server did not start", e);
		}
	}

	private static void listen(SSLContext ssl) throws IOException {
		HttpHandler handler = new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				serve(exchange);
			}
		};
		HttpServer plain = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 50);
		HttpsServer secure;
		try {
			secure = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 50);
		} catch (IOException e) {
			plain.stop(0);
			throw e;
		}
		secure.setHttpsConfigurator(new HttpsConfigurator(ssl));
		for (HttpServer server : new HttpServer[] { plain, secure }) {
			server.createContext("/", handler);
			server.setExecutor(Executors.newCachedThreadPool());
			server.start();
		}
		http = plain;
		https = secure;
	}

	private static void askTheServingCopyToStop() {
		try {
			Socket socket = new Socket("127.0.0.1", 80);
			try {
				socket.getOutputStream().write(("GET / HTTP/1.1\r\nHost: 127.0.0.1\r\n" + CONTROL
						+ ": stop\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
				socket.getInputStream().read();
			} finally {
				socket.close();
			}
		} catch (IOException e) {
			// not a stand-in there: binding keeps failing and start() says so
		}
	}

	/** Run by the copy that serves, when another copy asks it to stop. */
	private static synchronized void stopListening() {
		final HttpServer plain = http;
		final HttpServer secure = https;
		http = null;
		https = null;
		if (plain != null) {
			new Thread(new Runnable() {
				@Override
				public void run() {
					plain.stop(0);
					secure.stop(0);
				}
			}).start();
		}
	}

	/**
	 * Robolectric puts Conscrypt first among the JVM's security providers, and the JDK's TLS server cannot set up
	 * its classes with Conscrypt's EC parameters (ExceptionInInitializerError in NamedGroup, every handshake then
	 * times out). So the server's first engine is made while Conscrypt is set aside.
	 */
	private static void initTls(SSLContext ssl) {
		List<Provider> conscrypt = new ArrayList<Provider>();
		for (Provider provider : Security.getProviders()) {
			if (provider.getClass().getName().startsWith("org.conscrypt.")) {
				conscrypt.add(provider);
				Security.removeProvider(provider.getName());
			}
		}
		try {
			ssl.createSSLEngine();
		} finally {
			for (int i = conscrypt.size() - 1; i >= 0; i--) {
				Security.insertProviderAt(conscrypt.get(i), 1);
			}
		}
	}

	/** Answers the path (e.g. "/Api/Phone/login") with this json until reset(). */
	public static synchronized void answer(String path, String json) {
		answers.put(normalize(path), json);
	}

	/** Drops the answers given by answer() and clears the request list. */
	public static synchronized void reset() {
		answers.clear();
		requests.clear();
	}

	/** A copy of the requests got so far, oldest first. */
	public static synchronized List<Request> requests() {
		return new ArrayList<Request>(requests);
	}

	public static synchronized void clearRequests() {
		requests.clear();
	}

	private static String normalize(String path) {
		String p = ("/" + path).replaceAll("/{2,}", "/");
		return p.length() > 1 && p.endsWith("/") ? p.substring(0, p.length() - 1) : p;
	}

	private static void serve(HttpExchange exchange) throws IOException {
		if ("stop".equals(exchange.getRequestHeaders().getFirst(CONTROL))) {
			exchange.sendResponseHeaders(204, -1);
			exchange.close();
			stopListening();
			return;
		}
		String path = normalize(exchange.getRequestURI().getPath());
		byte[] body = readAll(exchange.getRequestBody());
		Map<String, String> params = new LinkedHashMap<String, String>();
		List<String> files = new ArrayList<String>();
		parseUrlEncoded(exchange.getRequestURI().getRawQuery(), params);
		String type = exchange.getRequestHeaders().getFirst("Content-Type");
		if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
			parseUrlEncoded(new String(body, StandardCharsets.UTF_8), params);
		} else if (type != null && type.startsWith("multipart/form-data")) {
			parseMultipart(body, type.replaceAll("(?s).*boundary=\"?([^\";]+)\"?.*", "$1"), params, files);
		}
		String override;
		synchronized (StubServer.class) {
			requests.add(new Request(exchange.getRequestMethod(), exchange.getRequestHeaders().getFirst("Host"),
					path, params, files));
			override = answers.get(path);
		}

		File data = new File(System.getProperty("server.dir", "stubs/server"), "data");
		File file = new File(data, path.substring(1));
		File json = new File(data, path.substring(1) + ".json");
		byte[] out;
		String contentType;
		if (override != null) {
			out = override.getBytes(StandardCharsets.UTF_8);
			contentType = "application/json; charset=utf-8";
		} else if (file.isFile()) {
			out = Files.readAllBytes(file.toPath());
			contentType = URLConnection.guessContentTypeFromName(file.getName());
		} else if (json.isFile()) {
			out = Files.readAllBytes(json.toPath());
			contentType = "application/json; charset=utf-8";
		} else {
			exchange.sendResponseHeaders(404, -1);
			exchange.close();
			return;
		}
		if (contentType != null) {
			exchange.getResponseHeaders().set("Content-Type", contentType);
		}
		exchange.sendResponseHeaders(200, out.length);
		OutputStream os = exchange.getResponseBody();
		os.write(out);
		os.close();
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		int n;
		while ((n = in.read(buffer)) != -1) {
			bytes.write(buffer, 0, n);
		}
		in.close();
		return bytes.toByteArray();
	}

	private static void parseUrlEncoded(String text, Map<String, String> params)
			throws UnsupportedEncodingException {
		if (text == null || text.isEmpty()) {
			return;
		}
		for (String pair : text.split("&")) {
			if (pair.isEmpty()) {
				continue;
			}
			int eq = pair.indexOf('=');
			String name = eq < 0 ? pair : pair.substring(0, eq);
			String value = eq < 0 ? "" : pair.substring(eq + 1);
			params.put(URLDecoder.decode(name, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
		}
	}

	/** Splits a multipart/form-data body; bytes are kept as ISO-8859-1 chars and read back as UTF-8. */
	private static void parseMultipart(byte[] body, String boundary, Map<String, String> params, List<String> files) {
		String text = new String(body, StandardCharsets.ISO_8859_1);
		for (String part : text.split("--" + Pattern.quote(boundary))) {
			int headerEnd = part.indexOf("\r\n\r\n");
			if (headerEnd < 0) {
				continue;
			}
			String headers = utf8(part.substring(0, headerEnd));
			String content = part.substring(headerEnd + 4);
			if (content.endsWith("\r\n")) {
				content = content.substring(0, content.length() - 2);
			}
			String name = headerValue(headers, "name");
			String filename = headerValue(headers, "filename");
			if (filename != null) {
				files.add(filename);
			} else if (name != null) {
				params.put(name, utf8(content));
			}
		}
	}

	/** The quoted value of name="..." in the Content-Disposition line, or null. */
	private static String headerValue(String headers, String key) {
		Matcher m = Pattern.compile("(?i)[; ]" + key + "=\"([^\"]*)\"").matcher(headers);
		return m.find() ? m.group(1) : null;
	}

	private static String utf8(String latin1) {
		return new String(latin1.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
	}
}
