package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Data of the stand-in agent backend (see AgentServer), read from its JSON data file
 * (stubs/agent-data.json): agents with their permissions, the admins that changehost.php accepts,
 * the menus 1-11, and the reference tables that updateField.php hands out. Changes made at run
 * time (a new password, a touched table) stay in memory; the file is never written.
 */
final class AgentData {

	/** The tables of updateField.php's "resultat", in the order DOAHttp.updateTables reads them (permissions last, per agent). */
	static final List<String> TABLES = List.of("co_provincias", "cr_ciiu_1", "cr_ciiu_2", "cr_ciiu_1_2",
			"cr_evaluacion_listas", "cr_evaluacion_rubros", "cr_expl_agricole_rubros", "cr_listas",
			"cr_tasas_producto", "cr_productos", "cr_denrees_succursale", "cr_oficinas", "co_tipoid");

	static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

	static final class Agent {
		String login, passwordMd5, codeag, nom, prenom, succursal, departement, typeOC, id;
		/** menu id -> access (1 granted, 0 denied); a menu missing here is denied. */
		final Map<Integer, Integer> access = new TreeMap<>();
	}

	static final class Menu {
		int id;
		String menu, description;
	}

	static final class Table {
		LocalDateTime changed;
		/** One map per row, keyed by the column names the app reads; a null in the file is the text "null". */
		final List<Map<String, String>> rows = new ArrayList<>();
	}

	int version;
	String nameVersion;
	final Map<String, Agent> agents = new LinkedHashMap<>();
	final Map<String, String> admins = new LinkedHashMap<>();
	final List<Menu> menus = new ArrayList<>();
	final Map<String, Table> tables = new LinkedHashMap<>();
	/** The loans of the "loans" section as written there; ReportEndpoints reads them. */
	JsonArray loans;
	/** The loans to renew or refinance of the data file (section renewals.dossiers; see RenewalEndpoints). */
	JsonArray renewals = new JsonArray();

	static AgentData load(Path file) throws IOException {
		JsonObject root;
		try (Reader in = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
			root = JsonParser.parseReader(in).getAsJsonObject();
		}
		AgentData d = new AgentData();
		d.version = root.get("version").getAsInt();
		d.nameVersion = text(root, "name_version");
		for (JsonElement e : array(root, "admins")) {
			JsonObject o = e.getAsJsonObject();
			d.admins.put(text(o, "username"), text(o, "password"));
		}
		for (JsonElement e : array(root, "menus")) {
			JsonObject o = e.getAsJsonObject();
			Menu m = new Menu();
			m.id = o.get("id").getAsInt();
			m.menu = text(o, "menu");
			m.description = text(o, "description");
			d.menus.add(m);
		}
		for (JsonElement e : array(root, "agents")) {
			JsonObject o = e.getAsJsonObject();
			Agent a = new Agent();
			a.login = text(o, "login");
			a.passwordMd5 = o.has("passwordMd5") ? text(o, "passwordMd5").toLowerCase() : md5(text(o, "password"));
			a.codeag = text(o, "codeag");
			a.nom = text(o, "nom");
			a.prenom = text(o, "prenom");
			a.succursal = text(o, "succursal");
			a.departement = text(o, "departement");
			a.typeOC = text(o, "typeOC");
			a.id = text(o, "id");
			if (o.has("permissions")) {
				for (Map.Entry<String, JsonElement> p : o.getAsJsonObject("permissions").entrySet()) {
					a.access.put(Integer.valueOf(p.getKey()), p.getValue().getAsInt());
				}
			}
			d.agents.put(a.login, a);
		}
		JsonObject tables = root.has("tables") ? root.getAsJsonObject("tables") : new JsonObject();
		for (Map.Entry<String, JsonElement> e : tables.entrySet()) {
			d.tables.put(e.getKey(), table(e.getKey(), e.getValue().getAsJsonObject()));
		}
		d.loans = array(root, "loans");
		d.checkOffices();
		if (root.has("renewals")) {
			d.renewals = root.getAsJsonObject("renewals").getAsJsonArray("dossiers");
		}
		return d;
	}

	private static Table table(String name, JsonObject o) {
		Table t = new Table();
		t.changed = LocalDateTime.parse(text(o, "changed"), STAMP);
		List<String> columns = new ArrayList<>();
		for (JsonElement c : array(o, "columns")) {
			columns.add(c.getAsString());
		}
		for (JsonElement r : array(o, "rows")) {
			JsonArray cells = r.getAsJsonArray();
			if (cells.size() != columns.size()) {
				throw new IllegalArgumentException("table " + name + ": row " + r + " has " + cells.size()
						+ " cells for " + columns.size() + " columns");
			}
			Map<String, String> row = new LinkedHashMap<>();
			for (int i = 0; i < columns.size(); i++) {
				row.put(columns.get(i), cells.get(i).isJsonNull() ? "null" : cells.get(i).getAsString());
			}
			t.rows.add(Collections.unmodifiableMap(row));
		}
		return t;
	}

	/** The app looks the agent's office up as crofi_sucursal+crofi_oficina and uses it without a null check. */
	private void checkOffices() {
		Table offices = tables.get("cr_oficinas");
		if (offices == null) {
			return;
		}
		for (Agent a : agents.values()) {
			boolean found = offices.rows.stream()
					.anyMatch(r -> (r.get("crofi_sucursal") + r.get("crofi_oficina")).equalsIgnoreCase(a.succursal));
			if (!found) {
				throw new IllegalArgumentException("agent " + a.login + ": no cr_oficinas row gives succursal " + a.succursal);
			}
		}
	}

	/** Lowercase hex MD5 of the UTF-8 bytes, as the app's codeMd5. */
	static String md5(String plain) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(plain.getBytes(StandardCharsets.UTF_8));
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

	static String text(JsonObject o, String key) {
		JsonElement e = o.get(key);
		return e == null || e.isJsonNull() ? null : e.getAsString();
	}

	private static JsonArray array(JsonObject o, String key) {
		return o.has(key) ? o.getAsJsonArray(key) : new JsonArray();
	}
}
