package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the app's backend (the agent API, POST /api/agent/<name>.php), for runs and tests
 * on this machine: the real server cannot be had. It speaks the protocol that DOAHttp speaks and
 * does the work from its own data file (agents, permissions, reference tables; see AgentData).
 *
 * Requests are url-encoded forms decoded as ISO-8859-1, dispatched by path, then by the form's
 * "type". Replies are a JSON array, ASCII only (anything else escaped as \\uXXXX), no BOM.
 * Uploads are kept in memory, one map per record kind, and can be read back with records(kind).
 *
 * Endpoints: connexion.php, updateField.php, changepswrd.php, changehost.php, uploadprospect.php
 * here; the dossier uploads in UploadEndpoints; rapport.php and strategy.php in ReportEndpoints;
 * renovado.php and clienttest.php's uprenouvellement in RenewalEndpoints.
 * An endpoint is one method and one route(...) line in the constructor.
 */
public final class AgentServer {

	private interface Endpoint {
		List<Map<String, Object>> handle(Map<String, String> form);
	}

	private static final String PREFIX = "/api/agent/";

	private final AgentData data;
	private final HttpServer http;
	private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
	/** path (e.g. "connexion.php") -> type -> endpoint */
	private final Map<String, Map<String, Endpoint>> routes = new HashMap<>();
	/** record kind (e.g. "prospect") -> key (e.g. novente) -> fields as received */
	private final Map<String, Map<String, Map<String, String>>> records = new LinkedHashMap<>();
	private boolean log;

	private AgentServer(int port, AgentData data) throws IOException {
		this.data = data;
		route("connexion.php", "connexion", this::connexion);
		route("updateField.php", "updateTable", this::updateField);
		route("changepswrd.php", "chngPaassword", this::changePassword);
		route("changehost.php", "cgngHst", this::changeHost);
		route("uploadprospect.php", "upprospect", this::upProspect);
		UploadEndpoints uploads = new UploadEndpoints(this);
		route("avaliseur.php", "upavaliseur", uploads::avaliseur);
		route("clienttest.php", "upclient", uploads::client);
		route("reference.php", "upreference", uploads::reference);
		route("demandecr.php", "updemandecr", uploads::demande);
		route("garantie.php", "upgarantie", uploads::garantie);
		route("creditoeval.php", "upcreditoeval", uploads::creditoEval);
		route("denreecult.php", "updenreecult", uploads::denreeCult);
		route("cycleagri.php", "upcycleagri", uploads::cycleAgri);
		route("exploitationagri.php", "upexploitationagri", uploads::exploitationAgri);
		route("analyse.php", "upavaliseur", uploads::analyse);
		route("formulaireAdhesion.php", "cr_formulaire_adhesion", uploads::formulaireAdhesion);
		route("productionAssuree.php", "cr_production_assuree", uploads::productionAssuree);
		ReportEndpoints reports = new ReportEndpoints(data, this::agentOf, this::upsert, this::records, AgentServer::status);
		route("rapport.php", "listRapport", reports::rapport);
		route("strategy.php", "download", reports::strategyDownload);
		route("strategy.php", "upload", reports::strategyUpload);
		RenewalEndpoints renewals = new RenewalEndpoints(this, data);
		route("renovado.php", "download", renewals::renovado);
		route("clienttest.php", "uprenouvellement", renewals::uprenouvellement);
		http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		http.createContext(PREFIX, this::exchange);
	}

	/** Starts on 127.0.0.1:port (0 = any free port) with the given data file. */
	public static AgentServer start(int port, String dataFile) {
		try {
			AgentServer server = new AgentServer(port, AgentData.load(Paths.get(dataFile)));
			server.http.start();
			return server;
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public int port() {
		return http.getAddress().getPort();
	}

	public void stop() {
		http.stop(0);
	}

	/** The records of one kind ("prospect", …) received so far, in order of first arrival; copies. */
	public synchronized List<Map<String, String>> records(String kind) {
		List<Map<String, String>> list = new ArrayList<>();
		for (Map<String, String> r : records.getOrDefault(kind, Map.of()).values()) {
			list.add(new LinkedHashMap<>(r));
		}
		return list;
	}

	/** Marks a reference table as changed now, so that the next updateField.php sends it again. */
	public synchronized void touchTable(String table) {
		AgentData.Table t = data.tables.get(table);
		if (t == null) {
			throw new IllegalArgumentException("unknown table " + table);
		}
		t.changed = LocalDateTime.now().withNano(0);
	}

	/** args: port [data file, default stubs/agent-data.json] */
	public static void main(String[] args) {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
		String file = args.length > 1 ? args[1] : "stubs/agent-data.json";
		AgentServer server = start(port, file);
		server.log = true;
		Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
		System.out.println("AgentServer on http://127.0.0.1:" + server.port() + PREFIX + " (data " + file + ")");
	}

	// ---------------------------------------------------------------- HTTP and dispatch

	private void route(String path, String type, Endpoint endpoint) {
		routes.computeIfAbsent(path, k -> new HashMap<>()).put(type, endpoint);
	}

	private void exchange(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getPath().substring(PREFIX.length());
			Map<String, String> form = parseForm(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1));
			int status = 200;
			List<Map<String, Object>> reply;
			if (!"POST".equals(ex.getRequestMethod())) {
				status = 405;
				reply = status("echec", "POST attendu");
			} else if (!routes.containsKey(path)) {
				status = 404;
				reply = status("echec", "service inconnu : " + path);
			} else {
				Endpoint endpoint = routes.get(path).get(form.get("type"));
				synchronized (this) {
					reply = endpoint != null ? endpoint.handle(form) : status("echec", "type inconnu : " + form.get("type"));
				}
			}
			byte[] body = ascii(gson.toJson(reply)).getBytes(StandardCharsets.US_ASCII);
			if (log) {
				System.out.println(ex.getRequestMethod() + " " + path + " type=" + form.get("type") + " -> " + status + " "
						+ (body.length > 300 ? new String(body, 0, 300, StandardCharsets.US_ASCII) + "..." : new String(body, StandardCharsets.US_ASCII)));
			}
			ex.getResponseHeaders().set("Content-Type", "application/json; charset=ISO-8859-1");
			ex.sendResponseHeaders(status, body.length);
			try (OutputStream out = ex.getResponseBody()) {
				out.write(body);
			}
		} catch (RuntimeException e) {
			e.printStackTrace();
			ex.sendResponseHeaders(500, -1);
		} finally {
			ex.close();
		}
	}

	/** name=value&… as HttpClient's UrlEncodedFormEntity sends it (ISO-8859-1); a bare name counts as empty. */
	static Map<String, String> parseForm(String body) {
		Map<String, String> form = new LinkedHashMap<>();
		for (String pair : body.split("&")) {
			if (pair.isEmpty()) {
				continue;
			}
			int eq = pair.indexOf('=');
			form.put(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
		}
		return form;
	}

	private static String decode(String s) {
		try {
			return URLDecoder.decode(s, StandardCharsets.ISO_8859_1);
		} catch (IllegalArgumentException e) {
			return s;
		}
	}

	/** Escapes every non-ASCII char as \\uXXXX (outside strings JSON has none). */
	static String ascii(String json) {
		StringBuilder sb = new StringBuilder(json.length());
		for (char c : json.toCharArray()) {
			if (c < 0x80) {
				sb.append(c);
			} else {
				sb.append(String.format("\\u%04x", (int) c));
			}
		}
		return sb.toString();
	}

	// ---------------------------------------------------------------- shared pieces

	/** The status reply of uploads and changepswrd: [{date, resultat, message}], date = today (yyyy-mm-dd). */
	static List<Map<String, Object>> status(String resultat, String message) {
		Map<String, Object> o = new LinkedHashMap<>();
		o.put("date", LocalDate.now().toString());
		o.put("resultat", resultat);
		o.put("message", message);
		return List.of(o);
	}

	/** A form value, trimmed; absent, empty and the text "null" (a null the app sent) give null. */
	static String val(Map<String, String> form, String key) {
		String v = form.get(key);
		return v == null || v.trim().isEmpty() || v.trim().equalsIgnoreCase("null") ? null : v.trim();
	}

	/** The agent whose loginag and passwordag (the MD5 returned by connexion) are in the form, or null. */
	AgentData.Agent agentOf(Map<String, String> form) {
		AgentData.Agent a = data.agents.get(form.getOrDefault("loginag", ""));
		String md5 = form.getOrDefault("passwordag", "").trim();
		return a != null && a.passwordMd5.equalsIgnoreCase(md5) ? a : null;
	}

	private List<Map<String, Object>> permissions(AgentData.Agent a) {
		List<Map<String, Object>> list = new ArrayList<>();
		for (AgentData.Menu m : data.menus) {
			Map<String, Object> p = new LinkedHashMap<>();
			p.put("id", m.id);
			p.put("menu", m.menu);
			p.put("description", m.description);
			p.put("access", a.access.getOrDefault(m.id, 0));
			list.add(p);
		}
		return list;
	}

	/**
	 * Keeps one record of a kind under its key, replacing an earlier one (the app re-sends records
	 * whose upload it did not store). Credentials and type are left out, the text "null" becomes
	 * null, and _agent/_recu tell who sent it and when. Returns true if it replaced one.
	 */
	boolean upsert(String kind, String key, Map<String, String> form, AgentData.Agent agent) {
		Map<String, String> record = new LinkedHashMap<>();
		form.forEach((k, v) -> {
			if (!k.equals("loginag") && !k.equals("passwordag") && !k.equals("type")) {
				record.put(k, "null".equalsIgnoreCase(v) ? null : v);
			}
		});
		record.put("_agent", agent.codeag);
		record.put("_recu", LocalDateTime.now().withNano(0).format(AgentData.STAMP));
		return records.computeIfAbsent(kind, k -> new LinkedHashMap<>()).put(key, record) != null;
	}

	/** The first of the keys that the form lacks (absent, empty or "null"), or null. */
	static String missing(Map<String, String> form, String... keys) {
		for (String k : keys) {
			if (val(form, k) == null) {
				return k;
			}
		}
		return null;
	}

	// ---------------------------------------------------------------- endpoints

	/** loginApp: plaintext password in; result "1" with the agent, passwordag = md5hex(plaintext), and permissions 1-11. */
	private List<Map<String, Object>> connexion(Map<String, String> f) {
		String login = f.getOrDefault("loginag", "").trim(), plain = f.getOrDefault("passwordag", "");
		AgentData.Agent a = data.agents.get(login);
		Map<String, Object> o = new LinkedHashMap<>();
		if (a == null || !a.passwordMd5.equals(AgentData.md5(plain))) {
			o.put("result", "0");
			o.put("message", "Nom d'utilisateur ou mot de passe incorrect");
			return List.of(o);
		}
		o.put("result", "1");
		o.put("message", "Connexion réussie");
		o.put("codeag", a.codeag);
		o.put("nomag", a.nom);
		o.put("prenomag", a.prenom);
		o.put("loginag", a.login);
		o.put("passwordag", a.passwordMd5);
		o.put("succursalag", a.succursal);
		o.put("departement", a.departement);
		o.put("typeOC", a.typeOC);
		o.put("id", a.id);
		o.put("permissions", permissions(a));
		return List.of(o);
	}

	/**
	 * updateTables: every table changed at or after lastUpdated in full, the others as [] (which
	 * fillUpdate leaves alone; all 14 keys must be there), the agent's permissions always, the
	 * version for the app to compare with its versionCode, and the date to send back next time.
	 * An unknown agent gets a reply without version_online, which updateTables reports as echec.
	 */
	private List<Map<String, Object>> updateField(Map<String, String> f) {
		AgentData.Agent a = agentOf(f);
		if (a == null) {
			return status("echec", "authentification : agent inconnu ou mot de passe incorrect");
		}
		LocalDateTime since = parseDate(val(f, "lastUpdated"));
		Map<String, Object> tables = new LinkedHashMap<>();
		for (String name : AgentData.TABLES) {
			AgentData.Table t = data.tables.get(name);
			boolean send = t != null && (since == null || !t.changed.isBefore(since));
			tables.put(name, send ? t.rows : List.of());
		}
		tables.put("permissions", permissions(a));
		Map<String, Object> o = new LinkedHashMap<>();
		o.put("version_online", String.valueOf(data.version));
		o.put("name_version_online", data.nameVersion);
		o.put("date", LocalDateTime.now().withNano(0).format(AgentData.STAMP));
		o.put("resultat", tables);
		return List.of(o);
	}

	/** "yyyy-MM-dd HH:mm:ss", "yyyy-MM-ddTHH:mm:ss" or "yyyy-MM-dd"; anything else means never (send all). */
	private static LocalDateTime parseDate(String s) {
		if (s == null) {
			return null;
		}
		try {
			return s.length() <= 10 ? LocalDate.parse(s).atStartOfDay() : LocalDateTime.parse(s.replace('T', ' ').substring(0, 19), AgentData.STAMP);
		} catch (DateTimeParseException | IndexOutOfBoundsException e) {
			return null;
		}
	}

	/** updatePassword: passwordag and oldpassword are the stored MD5, newpassword the MD5 of the new one. */
	private List<Map<String, Object>> changePassword(Map<String, String> f) {
		AgentData.Agent a = agentOf(f);
		if (a == null) {
			return status("echec", "authentification : agent inconnu ou mot de passe incorrect");
		}
		String old = val(f, "oldpassword"), neu = val(f, "newpassword");
		if (old == null || !old.equalsIgnoreCase(a.passwordMd5)) {
			return status("echec", "ancien mot de passe incorrect");
		}
		if (neu == null || !neu.matches("[0-9a-fA-F]{32}")) {
			return status("echec", "nouveau mot de passe invalide");
		}
		a.passwordMd5 = neu.toLowerCase();
		return status("reussi", "mot de passe modifié");
	}

	/** VerifyAdresse: the admin pair typed in the dialog (plaintext); reads resultat and server_message. */
	private List<Map<String, Object>> changeHost(Map<String, String> f) {
		String user = f.getOrDefault("username", ""), pass = f.getOrDefault("password", "");
		boolean ok = data.admins.containsKey(user) && data.admins.get(user).equals(pass);
		Map<String, Object> o = new LinkedHashMap<>(status(ok ? "reussi" : "echec",
				ok ? "adresse du serveur validée" : "administrateur inconnu ou mot de passe incorrect").get(0));
		o.put("server_message", o.get("message"));
		return List.of(o);
	}

	/** upProspect: kept under its sale number (novente); a second upload of the same number replaces it. */
	private List<Map<String, Object>> upProspect(Map<String, String> f) {
		AgentData.Agent a = agentOf(f);
		if (a == null) {
			return status("echec", "authentification : agent inconnu ou mot de passe incorrect");
		}
		String lacking = missing(f, "novente", "datevent", "deciprosp", "agentdcre");
		if (lacking != null) {
			return status("echec", "champ obligatoire manquant : " + lacking);
		}
		if (!a.codeag.equalsIgnoreCase(val(f, "agentdcre"))) {
			return status("echec", "agentdcre " + val(f, "agentdcre") + " n'est pas l'agent " + a.codeag);
		}
		String novente = val(f, "novente");
		boolean replaced = upsert("prospect", novente, f, a);
		return status("reussi", (replaced ? "prospect mis à jour : " : "prospect enregistré : ") + novente);
	}
}
