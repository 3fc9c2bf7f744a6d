package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonParseException;

import java.time.DateTimeException;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The renewal endpoints (ListClientMultipleActivity): renovado.php lists the agent's loans of
 * one kind, N (repaid, to renew) or R (running, open to refinancing); clienttest.php with type
 * uprenouvellement sends back the whole dossiers of the loans asked for, in the shape that
 * DOAHttp.convertJsonToDemand reads.
 *
 * A loan is a dossier: the client, the request, its guarantor, references, guarantees,
 * evaluations, crops, operating account, crop cycle and analysis, each kept with the fields that
 * DOAHttp's up* methods send (record kinds clienttest, demandecr, avaliseur, reference, garantie,
 * creditoeval, denreecult, exploitationagri, cycleagri, analyse). Loans come from two places:
 * <ul>
 * <li>the "renewals" section of the data file: dossiers with their agent, their kind (efectivo
 * N or R) and their disbursement date (otorgamiento);</li>
 * <li>the requests uploaded to this server whose client was uploaded too: disbursed on the
 * day they were received, repaid (N) once their instalments have run (terme instalments of
 * frequence days each, the number that the app keeps), open to refinancing (R) until then.</li>
 * </ul>
 */
final class RenewalEndpoints {

	/** The parts of a dossier that come as lists; the others are one record (or none). */
	private static final List<String> LISTS = List.of("garantie", "creditoeval", "denreecult", "exploitationagri", "cycleagri");

	private static final class Dossier {
		String agent, efectivo, derogacion, otorgamiento;
		final Map<String, Map<String, String>> one = new LinkedHashMap<>();
		final Map<String, List<Map<String, String>>> many = new LinkedHashMap<>();

		Map<String, String> part(String kind) {
			return one.getOrDefault(kind, Map.of());
		}

		List<Map<String, String>> parts(String kind) {
			return many.getOrDefault(kind, List.of());
		}

		String solicitud() {
			return part("demandecr").get("nodemande");
		}
	}

	private final AgentServer server;
	private final AgentData data;

	RenewalEndpoints(AgentServer server, AgentData data) {
		this.server = server;
		this.data = data;
	}

	// ---------------------------------------------------------------- endpoints

	/**
	 * listingClientRenew: [{version_online, resultat: [loan…]}], the agent's loans whose kind is
	 * crrek_es_efectivo (N or R), one row each with the client's and the guarantor's names.
	 */
	List<Map<String, Object>> renovado(Map<String, String> f) {
		AgentData.Agent a = server.agentOf(f);
		if (a == null) {
			return AgentServer.status("echec", "authentification : agent inconnu ou mot de passe incorrect");
		}
		String kind = AgentServer.val(f, "crrek_es_efectivo");
		List<Map<String, Object>> rows = new ArrayList<>();
		for (Dossier d : dossiers(a)) {
			if (!d.efectivo.equalsIgnoreCase(kind)) {
				continue;
			}
			Map<String, String> client = d.part("clienttest"), garant = d.part("avaliseur");
			Map<String, Object> row = new LinkedHashMap<>();
			row.put("crsf_fecha_otorgamiento", d.otorgamiento);
			row.put("crrek_cliente", text(client.get("sgsid")));
			row.put("crrek_solicitud", d.solicitud());
			row.put("crrek_garante", text(garant.get("sgsidav")));
			row.put("crrek_oficial", d.agent);
			row.put("crrek_sucursal", a.succursal);
			row.put("crrek_es_efectivo", d.efectivo);
			row.put("crrek_es_derogacion", d.derogacion);
			row.put("crcli_apellidos", text(client.get("nomclient")));
			row.put("crcli_nombres", text(client.get("prenomclient")));
			row.put("grrnt_nom", text(garant.get("nomclient")));
			row.put("grrnt_prenom", text(garant.get("prenomclient")));
			row.put("crsf_total_a_recibir", text(d.part("demandecr").get("montantsol")));
			rows.add(row);
		}
		Map<String, Object> o = new LinkedHashMap<>();
		o.put("version_online", String.valueOf(data.version));
		o.put("resultat", rows);
		return List.of(o);
	}

	/**
	 * clientRenew: recherche is the JSON list of the loans chosen (Renovado, with crrek_solicitud);
	 * the reply [{date, message, resultat: [dossier…]}] holds the dossier of each that is one of the
	 * agent's loans, in the order asked.
	 */
	List<Map<String, Object>> uprenouvellement(Map<String, String> f) {
		AgentData.Agent a = server.agentOf(f);
		if (a == null) {
			return AgentServer.status("echec", "authentification : agent inconnu ou mot de passe incorrect");
		}
		JsonArray asked;
		try {
			asked = JsonParser.parseString(f.getOrDefault("recherche", "")).getAsJsonArray();
		} catch (JsonParseException | IllegalStateException e) {
			return AgentServer.status("echec", "recherche illisible : " + e.getMessage());
		}
		List<Dossier> mine = dossiers(a);
		List<Map<String, Object>> found = new ArrayList<>();
		for (JsonElement e : asked) {
			JsonElement no = e.isJsonObject() ? e.getAsJsonObject().get("crrek_solicitud") : null;
			for (Dossier d : mine) {
				if (no != null && !no.isJsonNull() && no.getAsString().trim().equals(d.solicitud())) {
					found.add(dossier(d));
				}
			}
		}
		Map<String, Object> o = new LinkedHashMap<>(AgentServer.status("reussi", found.size() + " dossier(s)").get(0));
		o.put("resultat", found);
		return List.of(o);
	}

	// ---------------------------------------------------------------- the loans

	/** The agent's loans: those of the data file, then those built from the uploads. */
	private List<Dossier> dossiers(AgentData.Agent a) {
		List<Dossier> list = new ArrayList<>();
		for (JsonElement e : data.renewals) {
			Dossier d = fromFile(e.getAsJsonObject());
			if (a.codeag.equals(d.agent)) {
				list.add(d);
			}
		}
		for (Map<String, String> demande : server.records("demandecr")) {
			if (!a.codeag.equals(demande.get("_agent"))) {
				continue;
			}
			Dossier d = fromUploads(demande);
			if (d != null) {
				list.add(d);
			}
		}
		return list;
	}

	private static Dossier fromFile(JsonObject o) {
		Dossier d = new Dossier();
		d.agent = o.get("agent").getAsString();
		d.efectivo = o.get("efectivo").getAsString();
		d.derogacion = o.has("derogacion") ? o.get("derogacion").getAsString() : "N";
		d.otorgamiento = o.get("otorgamiento").getAsString();
		for (Map.Entry<String, JsonElement> part : o.entrySet()) {
			if (LISTS.contains(part.getKey())) {
				List<Map<String, String>> rows = new ArrayList<>();
				for (JsonElement r : part.getValue().getAsJsonArray()) {
					rows.add(fields(r.getAsJsonObject()));
				}
				d.many.put(part.getKey(), rows);
			} else if (part.getValue().isJsonObject()) {
				d.one.put(part.getKey(), fields(part.getValue().getAsJsonObject()));
			}
		}
		return d;
	}

	private static Map<String, String> fields(JsonObject o) {
		Map<String, String> m = new LinkedHashMap<>();
		o.entrySet().forEach(e -> m.put(e.getKey(), e.getValue().isJsonNull() ? null : e.getValue().getAsString()));
		return m;
	}

	/** An uploaded request with the parts uploaded for it, or null while its client has not come. */
	private Dossier fromUploads(Map<String, String> demande) {
		String no = demande.get("nodemande");
		Map<String, String> client = first("clienttest", "sgsid", demande.get("clientdmd"));
		if (client == null) {
			return null;
		}
		Dossier d = new Dossier();
		d.agent = demande.get("_agent");
		d.derogacion = "N";
		LocalDate disbursed = LocalDate.parse(demande.get("_recu").substring(0, 10));
		d.otorgamiento = disbursed.toString();
		long days = (long) number(demande.get("terme")) * number(demande.get("frequence"));
		d.efectivo = disbursed.plusDays(days).isAfter(LocalDate.now()) ? "R" : "N";
		d.one.put("demandecr", demande);
		d.one.put("clienttest", client);
		put(d, "avaliseur", first("avaliseur", "sgsidav", demande.get("avaliseurdmd")));
		put(d, "reference", first("reference", "norefecl", client.get("sgsid")));
		put(d, "analyse", first("analyse", "nodemandeanalyse", no));
		d.many.put("garantie", all("garantie", "nodemandegti", no));
		d.many.put("creditoeval", all("creditoeval", "nodemandeev", no));
		d.many.put("denreecult", all("denreecult", "nodemandedr", no));
		d.many.put("exploitationagri", all("exploitationagri", "nodemandeexp", no));
		d.many.put("cycleagri", all("cycleagri", "nodemandeccl", no));
		return d;
	}

	private static void put(Dossier d, String kind, Map<String, String> part) {
		if (part != null) {
			d.one.put(kind, part);
		}
	}

	private Map<String, String> first(String kind, String field, String value) {
		List<Map<String, String>> list = all(kind, field, value);
		return list.isEmpty() ? null : list.get(0);
	}

	private List<Map<String, String>> all(String kind, String field, String value) {
		List<Map<String, String>> list = new ArrayList<>();
		for (Map<String, String> r : server.records(kind)) {
			if (value != null && r.get(field) != null && r.get(field).trim().equals(value.trim())) {
				list.add(r);
			}
		}
		return list;
	}

	// ---------------------------------------------------------------- the dossier as the app reads it

	/** cr_sol_facil, cr_cliente, cr_referencias, cr_garantias_s and the four production arrays. */
	private static Map<String, Object> dossier(Dossier d) {
		Map<String, String> dm = d.part("demandecr"), an = d.part("analyse");
		Row s = new Row(dm);
		s.from("crsf_solicitud", "nodemande").from("crsf_fecha", "creation").from("crsf_sol_tipo_producto", "tipoproducto");
		// the upload sends the rate as a fraction (pourcent / 100)
		s.put("crsf_tasa", dm.get("porcentgdmd") == null ? null : String.valueOf(Float.parseFloat(dm.get("porcentgdmd")) * 100));
		s.from("crsf_total_a_recibir", "montantsol").from("crsf_sol_num_cuotas", "termeso").from("crsf_sol_plazo", "terme")
				.from("crsf_sol_forma_pago", "frequence").from("crsf_sol_cpago", "echeance").from("crsf_fec_sol", "datedemande")
				.from("crsf_pret_anterieur", "pretante").from("crsf_capicite_paiement", "capacitep")
				.from("crsf_sol_destino", "utilisationp").from("crsf_nbre_pret_recu", "nbreprrc")
				.from("crsf_nbre_jrs_retard", "nbrjrrdp").from("crsf_ciiu", "typact").from("crsf_actividad", "sectact")
				.from("crsf_cliente", "clientdmd").from("crsf_benef_parentesco", "liendp")
				.from("crsf_benef_apellidos", "nompret").from("crsf_benef_nombres", "prenompret")
				.from("crsf_benef_sexo", "sexepret").from("crsf_sol_fuente", "connsoge")
				.from("crsf_map_plazo", "terme_maximum").from("crsf_map_num_cuotas", "nombre_echeance")
				.from("crsf_map_forma_pago", "frequence_suggeree")
				.same("crsf_sucursal", "crsf_oficina", "crsf_usu_cre", "crsf_moneda", "crsf_sol_estado", "crsf_sol_fecha_visita");
		s.put("crsf_fecha_otorgamiento", d.otorgamiento);
		s.put("crsf_segment_ka", an.getOrDefault("segment", dm.get("crsf_segment_ka")));
		s.put("crsf_forces_ka", an.getOrDefault("forcedossier", dm.get("crsf_forces_ka")));
		s.put("crsf_faiblesses_ka", an.getOrDefault("faiblesse", dm.get("crsf_faiblesses_ka")));

		Map<String, String> cl = d.part("clienttest");
		Row c = person(cl, "sgsid");
		c.from("crcli_fec_cre", cl.get("crcli_fec_cre") != null ? "crcli_fec_cre" : "datedemandecl")
				.from("crcli_usu_cre", cl.get("crcli_usu_cre") != null ? "crcli_usu_cre" : "agentcreditcl")
				.from("crcli_cy_tipoid", "typeidconj").from("crcli_cy_id", "idconj").from("crcli_cy_apellidos", "nomconj")
				.from("crcli_cy_nombres", "prenomconj").from("crcli_cy_nombres_2", "deuxprenomconj")
				.from("crcli_cy_apellidos_soltera", "njeunefilleconj").from("crcli_cy_alias", "aliasconj")
				.from("crcli_cy_nacimiento_lugar", "lnaissconj").from("crcli_cy_nacionalidad", "natioconj")
				.from("crcli_cy_sexo", "sexeconj").from("crcli_cy_nivel_instruccion", "nivconj")
				.from("crcli_cy_profesion", "profeconj").from("crcli_cy_nom_employeur", "nomemployeurconj")
				.from("crcli_cy_dom_employeur_direccion", "adresseempconj")
				.from("crcli_ventas", "noventecl").from("oldclienteId", "old_id")
				.from("crcli_longitude", "exp_longitude").from("crcli_latitude", "exp_latitude")
				.same("crcli_neg_numero", "crcli_neg_arrondissement", "crcli_naci_cy_pais", "crcli_naci_cy_ug_provincia",
						"crcli_naci_cy_arrondissement", "crcli_naci_cy_ug_canton", "crcli_naci_cy_ug_parroquia",
						"crcli_employeur_numero", "crcli_employeur_arrondissement", "crcli_employeur_direccion", "crcli_employeur_direccion_princ", "crcli_employeur_ug_provincia",
						"crcli_employeur_ug_canton", "crcli_employeur_ug_parroquia");
		c.put("crcli_cy_nacimiento_fecha", isoDate(cl.get("datnaissconj")));
		c.put("crrek_es_efectivo", d.efectivo);

		List<Map<String, Object>> references = new ArrayList<>();
		if (!d.part("reference").isEmpty()) {
			references.add(new Row(d.part("reference")).from("crref_cliente", "norefecl").from("crref_tiene_cuenta", "havecmptbnk")
					.from("crref_institucion_cuenta", "institu").from("crref_cuenta_ahorros", "compteparg")
					.from("crref_cuenta_corriente", "comptcrnt").from("crref_tarjeta_credito", "cartcrdt")
					.from("crref_otra", "autre").from("crref_ahorros_numero", "numeparg").from("crref_corriente_numero", "numcrnt")
					.from("crref_tarjeta_numero", "numcartcrdt").from("crref_otra_numero", "numautre")
					.from("crref_tiene_credito", "havecrdt").from("crref_institucion_credito", "instcrdt")
					.from("crref_per_apellidos", "nomfcrdt").from("crref_per_nombres", "pprenomcrdt")
					.from("crref_per_nombres2", "dprenomcrdt").from("crref_per_parentesco", "referencecrdt")
					.from("crref_per_direccion", "rmdomcrdt").from("crref_per_direccion2", "rprincrdt")
					.from("crref_per_ug_provincia", "departement").from("crref_per_ug_canton", "villecode")
					.from("crref_per_ug_parroquia", "quartiercrdt").from("crref_per_telefono", "phone1crdt")
					.from("crref_per_telefono2", "phone2crdt").from("crref_prov_1", "fournisseur1")
					.from("crref_prov_2", "fournisseur2").from("crref_ref_prov1", "reference1").from("crref_ref_prov2", "reference2")
					.from("crref_prov_1_direcc", "adresseFournisseur1").from("crref_prov_2_direcc", "adresseFournisseur2")
					.from("crref_telefono1_prov1", "telFournisseur1").from("crref_telefono1_prov2", "telFournisseur2")
					.from("crref_contacto_1", "contactref1").from("crref_contacto_2", "contactref2")
					.from("crref_localite", "localiteref").from("crref_details_adresse", "detailadref")
					.from("crref_habitation", "habtref")
					.same("crref_usu_cre", "crref_usu_cam", "crref_fecha_cam", "crref_per_numero", "crref_per_ug_arrondissement").map);
		}

		// the guarantor rides on the guarantees that he signs (all of them when none names him)
		Map<String, String> av = d.part("avaliseur");
		Map<String, Object> garant = av.isEmpty() ? null : guarantor(av);
		boolean signed = d.parts("garantie").stream().anyMatch(g -> av.get("sgsidav") != null && av.get("sgsidav").equals(g.get("crgar_cliente_firmas")));
		List<Map<String, Object>> guarantees = new ArrayList<>();
		for (Map<String, String> g : d.parts("garantie")) {
			Row r = new Row(g).from("crgar_solicitud", "nodemandegti").from("crgar_tipo_garantia", "typegarrantigti")
					.from("crgar_moneda", "typmonnaiegti").from("crgar_descripcion", "nomdetailgti")
					.from("crgar_empleada", "propriogti").from("crgar_estado_fecha", "dategti")
					.same("crgar_cliente_firmas", "crgar_cliente", "crgar_sucursal", "crgar_oficina");
			// the app parses these two without a guard
			r.put("crgar_valor_garantia", g.get("valeurgti") == null ? "0" : g.get("valeurgti"));
			r.put("crgar_num_garantia", g.get("noincregti") == null ? "1" : g.get("noincregti"));
			if (garant != null && (!signed || av.get("sgsidav").equals(g.get("crgar_cliente_firmas")))) {
				r.map.put("garant", garant);
			}
			guarantees.add(r.map);
		}

		List<Map<String, Object>> evaluations = new ArrayList<>(), crops = new ArrayList<>(), account = new ArrayList<>(), cycle = new ArrayList<>();
		for (Map<String, String> e : d.parts("creditoeval")) {
			evaluations.add(new Row(e).from("crevc_solicitud", "nodemandeev").from("crevc_rubro", "norubro")
					.from("crevc_valor", "valorlistas").from("crevc_monto", "valorentre").map);
		}
		for (Map<String, String> e : d.parts("denreecult")) {
			crops.add(new Row(e).from("crdec_solicitud", "nodemandedr").from("crdec_denree", "codedr").from("crdec_orden", "nbr").map);
		}
		for (Map<String, String> e : d.parts("exploitationagri")) {
			account.add(new Row(e).from("crexa_solicitud", "nodemandeexp").from("crexa_denree", "codedenreexp")
					.from("crexa_rubro", "coderubroexp").from("crexa_quantite", "qteexp").from("crexa_unite", "uniteexp")
					.from("crexa_prix_unitaire", "unitaireexp").from("crexa_monto", "montoexp")
					.from("crexa_usuario", e.get("crexa_usuario") != null ? "crexa_usuario" : "numagentexp").map);
		}
		for (Map<String, String> e : d.parts("cycleagri")) {
			cycle.add(new Row(e).from("crcea_solicitud", "nodemandeccl").from("crcea_operation_culturale", "operationcul")
					.from("crcea_revenu", "crcearevenu").from("crcea_janv", "crceajanv").from("crcea_fev", "crceafev")
					.from("crcea_mars", "crceamars").from("crcea_avr", "crceaavr").from("crcea_mai", "crceamai")
					.from("crcea_juin", "crceajuin").from("crcea_juil", "crceajuil").from("crcea_aout", "crceaaout")
					.from("crcea_sept", "crceasept").from("crcea_oct", "crceaoct").from("crcea_nov", "crceanov")
					.from("crcea_dec", "crceadec").from("crcea_commentaire", "commentaire").map);
		}

		Map<String, Object> o = new LinkedHashMap<>();
		o.put("cr_sol_facil", s.map);
		o.put("cr_cliente", cl.isEmpty() ? List.of() : List.of(c.map));
		o.put("cr_referencias", references);
		o.put("cr_garantias_s", guarantees);
		o.put("cr_evaluation_credito", evaluations);
		o.put("cr_denrees_cultivees", crops);
		o.put("cr_expl_agricole", account);
		o.put("cr_cycle_exploitation_agri", cycle);
		return o;
	}

	/** The guarantor's "garant" object: the person's keys plus the enterprise. */
	private static Map<String, Object> guarantor(Map<String, String> av) {
		Row g = person(av, "sgsidav");
		g.same("crcli_fec_cre", "crcli_usu_cre", "crcli_employeur_numero", "crcli_employeur_arrondissement")
				.from("crcli_emp_nombre", "nomentrep").from("crcli_emp_actividad", "ativite").from("crcli_emp_local", "typeloc")
				.from("crcli_emp_tipo", "typeentr").from("crcli_emp_tipo_empl", "typeemp").from("crcli_emp_empleo", "emp")
				.from("crcli_emp_salario", "salarie").from("crcli_emp_nif", "nif").from("crcli_emp_domicilio", "ruenumentr")
				.from("crcli_emp_domicilio_pinc", "rueprincentr").from("crcli_emp_ug_provincia", "departementent")
				.from("crcli_emp_ug_canton", "villeent").from("crcli_emp_ug_parroquia", "quartierentre")
				.from("crcli_emp_telefono", "phonepntre").from("crcli_emp_details_adresse", "det_adr_entr")
				.from("crcli_emp_localite", "localite_entre").from("crcli_emp_habitation", "habita_entre")
				.from("crcli_piece_revenus", "piececr");
		String patente = av.get("possedeptt");
		g.put("crcli_emp_patente", patente == null ? null : patente.equalsIgnoreCase("Non") ? "N" : "S");
		g.put("crcli_emp_fecha_empl", isoDate(av.get("datefonc")));
		return g.map;
	}

	/** The keys that the client and the guarantor share (identity, birth, home, business, audit). */
	private static Row person(Map<String, String> p, String id) {
		Row r = new Row(p);
		r.from("crcli_id", id).from("crcli_tipoid", "typeidclient").from("crcli_identificacion", "idclient")
				.from("crcli_apellidos", "nomclient").from("crcli_nombres", "prenomclient")
				.from("crcli_nombres_2", "deuxprenomclient").from("crcli_apellidos_2", "njeunefilleclient")
				.from("crcli_alias", "aliasclient").from("crcli_nacimiento_lugar", "lnaissclient")
				.from("crcli_estado_civil", "etatcivclient").from("crcli_nacionalidad", "natioclient")
				.from("crcli_sexo", "sexeclient").from("crcli_nivel_instruccion", "nivclient")
				.from("crcli_profesion", "profeclient").from("crcli_nom_employeur", "nomemployeurcl")
				.from("crcli_dom_employeur_direccion", "adresseempcl")
				.from("crcli_dom_direccion", "rueetnumdom").from("crcli_dom_direccion_princ", "rueprincidom")
				.from("crcli_ug_provincia", "departedom").from("crcli_ug_canton", "villedom")
				.from("crcli_ug_parroquia", "sectionrudom").from("crcli_dom_codigo_postal", "habitadom")
				.from("crcli_dom_localite", "localitedom").from("crcli_dom_details", "detailaddom")
				.from("crcli_dom_telefono", "telephonedom")
				.from("crcli_postal_direccion", "rueetnumexp").from("crcli_postal_direccion_princ", "rueprinciexp")
				.from("crcli_postal_ug_provincia", "departeexp").from("crcli_postal_ug_canton", "villeexp")
				.from("crcli_postal_ug_parroquia", "sectionruexp").from("crcli_postal_codigo_postal", "habitaexp")
				.from("crcli_postal_localite", "localiteexp").from("crcli_neg_details", "detailadexp")
				.from("crcli_neg_telefono", "telephoneexp")
				.same("crcli_sucursal", "crcli_oficina", "crcli_fec_cam", "crcli_usu_cam", "crcli_dom_numero",
						"crcli_dom_arrondissement", "crcli_naci_pais", "crcli_naci_ug_provincia", "crcli_naci_arrondissement",
						"crcli_naci_ug_canton", "crcli_naci_ug_parroquia");
		r.put("crcli_nacimiento_fecha", isoDate(p.get("datnaissclient")));
		return r;
	}

	/** One object of the reply, built from the fields of a record; a missing value goes as the text "null". */
	private static final class Row {
		final Map<String, Object> map = new LinkedHashMap<>();
		private final Map<String, String> source;

		Row(Map<String, String> source) {
			this.source = source;
		}

		Row put(String key, String value) {
			map.put(key, text(value));
			return this;
		}

		Row from(String key, String field) {
			return put(key, source.get(field));
		}

		Row same(String... keys) {
			for (String k : keys) {
				from(k, k);
			}
			return this;
		}
	}

	/**
	 * A value as the app reads it with getString. A null that the app sent arrives empty (the
	 * form's "name="); it goes back as the text "null", as JSON null would be left out of the reply.
	 */
	private static String text(String v) {
		return v == null || v.trim().isEmpty() ? "null" : v;
	}

	/** dd/mm/yyyy, dd-mm-yyyy or yyyy-mm-dd… as yyyy-mm-dd, which the app turns back; anything else null. */
	static String isoDate(String s) {
		if (s == null) {
			return null;
		}
		String t = s.trim();
		try {
			if (t.matches("\\d{2}[/-]\\d{2}[/-]\\d{4}")) {
				return LocalDate.of(Integer.parseInt(t.substring(6, 10)), Integer.parseInt(t.substring(3, 5)),
						Integer.parseInt(t.substring(0, 2))).toString();
			}
			return t.length() >= 10 ? LocalDate.parse(t.substring(0, 10)).toString() : null;
		} catch (DateTimeException e) {
			return null;
		}
	}

	/** A whole number of the form (e.g. terme "12", frequence "30.0"), 0 if none. */
	private static int number(String s) {
		try {
			return s == null ? 0 : (int) Float.parseFloat(s.trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}
}
