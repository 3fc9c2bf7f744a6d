package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.BiFunction;
import java.util.function.Function;

/**
 * The reports of the stand-in backend (see AgentServer): rapport.php, the asking agent's portfolio
 * (searchReport), and strategy.php, the loans in arrears to follow up (searchReportIter,
 * type=download) and the follow-ups that the agent sends back (upTblStrategyBean, type=upload, kept
 * as records "suivi").
 *
 * The loans are the data file's "loans" section. An entry names the request ("demande") it was
 * disbursed from; when the app has uploaded that request (records "demandecr", "clienttest", as
 * upDemandeCr and upClient send them), the request gives the client, the amount, the number of
 * instalments, the instalment and the frequency, and the entry only the disbursement date and the
 * payments. A request that no entry names has no disbursement, so it is no loan yet. Dates in the
 * file are yyyy-mm-dd or a whole number of days from today (-90: 90 days ago), so that the
 * portfolio stays current.
 *
 * Per loan, relative to today: instalment i (1..terme) falls due on the disbursement date plus
 * i × frequence days (frequence in days, as the request's); the payments made so far settle the
 * instalments in order; the current instalment is the first one not fully paid, and the days late
 * are today minus its due date (0 while it is not due). The amount to pay is what has fallen due
 * and is unpaid, or while nothing is, the rest of the current instalment; the total, every
 * instalment not paid yet. A loan whose instalments are all paid is repaid and leaves the reports.
 */
final class ReportEndpoints {

	/** AgentServer.upsert: keeps one record of a kind under its key. */
	interface Store {
		boolean upsert(String kind, String key, Map<String, String> form, AgentData.Agent agent);
	}

	/** The date that the app shows blank (RapportAdapter): a loan not paid yet has no last payment. */
	static final String NO_DATE = "0002-11-30";

	/** The recommended action (STRATEGY list of cr_listas) by days late: up to 15, 30, 60, beyond. */
	private static final String[] ACTIONS = {"CALL", "VISIT", "LO_BM", "LO_BM_3"};

	/** The follow-up's fields that a new download carries over from the last one uploaded. */
	private static final String[] FOLLOW_UP = {"crrcs_action_oc", "crrcs_action_attempt", "crrcs_result_1",
			"crrcs_result1_attempt", "crrcs_result_2", "crrcs_result_3", "crrcs_result_4", "crrcs_result_5",
			"crrcs_result_date", "crrcs_result_amount", "crrcs_missing_alert", "crrcs_action_autre_oc",
			"crrcs_motif_retard", "crrcs_flag"};

	private final AgentData data;
	private final Function<Map<String, String>, AgentData.Agent> agentOf;
	private final Store store;
	private final Function<String, List<Map<String, String>>> records;
	private final BiFunction<String, String, List<Map<String, Object>>> status;

	ReportEndpoints(AgentData data, Function<Map<String, String>, AgentData.Agent> agentOf, Store store,
			Function<String, List<Map<String, String>>> records, BiFunction<String, String, List<Map<String, Object>>> status) {
		this.data = data;
		this.agentOf = agentOf;
		this.store = store;
		this.records = records;
		this.status = status;
	}

	/** A loan and what it stands at on a given day. */
	static final class Loan {
		String agent, client, nom, prenom, telephone, adresse, demande, pret;
		LocalDate decaissement;
		double montant, echeance;
		int terme, frequence;
		final List<LocalDate> payDates = new ArrayList<>();
		final List<Double> payAmounts = new ArrayList<>();

		// computed by at(today)
		boolean repaid;
		double paid, apayer, total;
		int current, joursRetard;
		LocalDate dueDate, maturite, lastPayment;

		LocalDate due(int instalment) {
			return decaissement.plusDays((long) instalment * frequence);
		}

		/** Computes the loan's state on that day. */
		void at(LocalDate today) {
			paid = 0;
			lastPayment = null;
			for (int i = 0; i < payDates.size(); i++) {
				if (!payDates.get(i).isAfter(today)) {
					paid += payAmounts.get(i);
					lastPayment = lastPayment == null || payDates.get(i).isAfter(lastPayment) ? payDates.get(i) : lastPayment;
				}
			}
			int settled = (int) Math.floor(paid / echeance + 1e-9);
			repaid = settled >= terme;
			current = Math.min(settled + 1, terme);
			dueDate = due(current);
			maturite = due(terme);
			joursRetard = (int) Math.max(0, ChronoUnit.DAYS.between(dueDate, today));
			int fallenDue = (int) Math.min(terme, ChronoUnit.DAYS.between(decaissement, today) / frequence);
			double overdue = fallenDue * echeance - paid;
			apayer = overdue > 0.005 ? overdue : current * echeance - paid;
			total = terme * echeance - paid;
		}
	}

	// ---------------------------------------------------------------- endpoints

	/** searchReport: [{date, resultat:[one crrak_* row per active loan of the agent]}]. */
	List<Map<String, Object>> rapport(Map<String, String> f) {
		AgentData.Agent a = agentOf.apply(f);
		if (a == null) {
			return status.apply("echec", "authentification : agent inconnu ou mot de passe incorrect");
		}
		LocalDate today = LocalDate.now();
		List<Map<String, Object>> rows = new ArrayList<>();
		for (Loan l : loans(a, today)) {
			if (l.repaid) {
				continue;
			}
			Map<String, Object> r = new LinkedHashMap<>();
			r.put("crrak_date_transfert", today.toString());
			r.put("crrak_succursalle", a.succursal);
			r.put("crrak_officier_credit", a.codeag);
			r.put("crrak_sgs", l.client);
			r.put("crrak_nom_client", l.nom);
			r.put("crrak_prenom_client", l.prenom);
			r.put("crrak_telephone", l.telephone == null ? "null" : l.telephone);
			r.put("crrak_adresse", l.adresse == null ? "" : l.adresse);
			r.put("crrak_numero_pret", l.pret);
			r.put("crrak_montant_decaisse", amount(l.montant));
			r.put("crrak_date_decaissement", l.decaissement.toString());
			r.put("crrak_date_maturite", l.maturite.toString());
			r.put("crrak_echeance_encours", String.valueOf(l.current));
			r.put("crrak_date_paiement_echeance_encours", l.dueDate.toString());
			r.put("crrak_apayer_echeance_encours", amount(l.apayer));
			r.put("crrak_total_apayer", amount(l.total));
			r.put("crrak_echeance_payee", String.valueOf(l.current - 1));
			r.put("crrak_date_dernier_paiement", l.lastPayment == null ? NO_DATE : l.lastPayment.toString());
			r.put("crrak_jours_retard", String.valueOf(l.joursRetard));
			rows.add(r);
		}
		return reply(rows);
	}

	/**
	 * searchReportIter: one crrcs_* row per loan of the agent in arrears, closing today, with the
	 * recommended action, and what the last follow-up uploaded for that loan recorded.
	 */
	List<Map<String, Object>> strategyDownload(Map<String, String> f) {
		AgentData.Agent a = agentOf.apply(f);
		if (a == null) {
			return status.apply("echec", "authentification : agent inconnu ou mot de passe incorrect");
		}
		LocalDate today = LocalDate.now();
		List<Map<String, Object>> rows = new ArrayList<>();
		for (Loan l : loans(a, today)) {
			if (l.repaid || l.joursRetard == 0) {
				continue;
			}
			Map<String, Object> r = new LinkedHashMap<>();
			r.put("crrcs_fecha", today.toString());
			r.put("crrcs_fecha_cierre", today + " 00:00:00");
			r.put("crrcs_apellidos", l.nom);
			r.put("crrcs_nombres", l.prenom);
			r.put("crrcs_cliente", l.client);
			r.put("crrcs_operacion", l.pret);
			r.put("crrcs_oficial", a.codeag);
			r.put("crrcs_usuario", a.codeag);
			r.put("crrcs_action", ACTIONS[l.joursRetard <= 15 ? 0 : l.joursRetard <= 30 ? 1 : l.joursRetard <= 60 ? 2 : 3]);
			Map<String, String> last = lastFollowUp(l.pret);
			for (String k : FOLLOW_UP) {
				String v = last == null ? null : last.get(k);
				r.put(k, v != null ? v : k.endsWith("attempt") || k.endsWith("amount") ? "0" : k.equals("crrcs_flag") ? "N" : "");
			}
			r.put("crrcs_num_cuota", String.valueOf(l.current));
			r.put("crrcs_mora_dias", String.valueOf(l.joursRetard));
			rows.add(r);
		}
		return reply(rows);
	}

	/** upTblStrategyBean: a follow-up of one of the agent's loans, kept under its closing date and loan. */
	List<Map<String, Object>> strategyUpload(Map<String, String> f) {
		AgentData.Agent a = agentOf.apply(f);
		if (a == null) {
			return status.apply("echec", "authentification : agent inconnu ou mot de passe incorrect");
		}
		String cierre = f.get("crrcs_fecha_cierre"), pret = f.get("crrcs_operacion");
		if (cierre == null || cierre.trim().isEmpty() || pret == null || pret.trim().isEmpty()) {
			return status.apply("echec", "champ obligatoire manquant : crrcs_fecha_cierre ou crrcs_operacion");
		}
		boolean mine = false;
		for (Loan l : loans(a, LocalDate.now())) {
			mine |= l.pret.equals(pret.trim());
		}
		if (!mine) {
			return status.apply("echec", "le prêt " + pret + " n'est pas un prêt de l'agent " + a.codeag);
		}
		boolean replaced = store.upsert("suivi", cierre.trim() + " " + pret.trim(), f, a);
		return status.apply("reussi", (replaced ? "suivi mis à jour : " : "suivi enregistré : ") + pret);
	}

	// ---------------------------------------------------------------- loans

	/** The agent's loans, as they stand today. */
	private List<Loan> loans(AgentData.Agent a, LocalDate today) {
		List<Loan> list = new ArrayList<>();
		for (JsonElement e : data.loans) {
			Loan l = loan(e.getAsJsonObject(), today);
			if (a.codeag.equalsIgnoreCase(l.agent)) {
				l.at(today);
				list.add(l);
			}
		}
		return list;
	}

	private Loan loan(JsonObject o, LocalDate today) {
		Loan l = new Loan();
		l.demande = AgentData.text(o, "demande");
		l.pret = AgentData.text(o, "pret");
		l.agent = AgentData.text(o, "agent");
		l.client = AgentData.text(o, "client");
		l.nom = AgentData.text(o, "nom");
		l.prenom = AgentData.text(o, "prenom");
		l.telephone = AgentData.text(o, "telephone");
		l.adresse = AgentData.text(o, "adresse");
		l.montant = number(AgentData.text(o, "montant"));
		l.terme = (int) number(AgentData.text(o, "terme"));
		l.echeance = number(AgentData.text(o, "echeance"));
		l.frequence = (int) Math.round(number(AgentData.text(o, "frequence")));
		l.decaissement = date(AgentData.text(o, "decaissement"), today);
		for (JsonElement p : o.has("paiements") ? o.getAsJsonArray("paiements") : new JsonArray()) {
			l.payDates.add(date(AgentData.text(p.getAsJsonObject(), "date"), today));
			l.payAmounts.add(number(AgentData.text(p.getAsJsonObject(), "montant")));
		}
		Map<String, String> dem = find("demandecr", "nodemande", l.demande);
		if (dem != null) {
			l.agent = dem.get("agentCreditD");
			l.client = dem.get("clientdmd");
			l.montant = number(dem.get("montantsol"));
			l.terme = (int) number(dem.get("terme"));
			l.echeance = number(dem.get("echeance"));
			l.frequence = (int) Math.round(number(dem.get("frequence")));
			Map<String, String> cl = find("clienttest", "sgsid", l.client);
			if (cl != null) {
				l.nom = cl.get("nomclient");
				l.prenom = cl.get("prenomclient");
				l.telephone = cl.get("telephonedom");
				l.adresse = cl.get("rueetnumdom");
			}
		}
		return l;
	}

	/** The last record of a kind whose field has that value, or null. */
	private Map<String, String> find(String kind, String field, String value) {
		Map<String, String> found = null;
		for (Map<String, String> r : records.apply(kind)) {
			if (value != null && value.equals(r.get(field))) {
				found = r;
			}
		}
		return found;
	}

	/** The follow-up of that loan received last, or null. */
	private Map<String, String> lastFollowUp(String pret) {
		Map<String, String> last = null;
		for (Map<String, String> r : records.apply("suivi")) {
			if (pret.equals(r.get("crrcs_operacion")) && (last == null || r.get("_recu").compareTo(last.get("_recu")) >= 0)) {
				last = r;
			}
		}
		return last;
	}

	// ---------------------------------------------------------------- shared pieces

	private static List<Map<String, Object>> reply(List<Map<String, Object>> rows) {
		Map<String, Object> o = new LinkedHashMap<>();
		o.put("date", LocalDateTime.now().withNano(0).format(AgentData.STAMP));
		o.put("resultat", rows);
		return List.of(o);
	}

	/** yyyy-mm-dd, or a number of days from today. */
	private static LocalDate date(String s, LocalDate today) {
		return s.matches("[-+]?\\d+") ? today.plusDays(Long.parseLong(s)) : LocalDate.parse(s);
	}

	private static double number(String s) {
		return s == null || s.trim().isEmpty() || s.equalsIgnoreCase("null") ? 0 : Double.parseDouble(s.trim());
	}

	private static String amount(double x) {
		return String.format(Locale.ROOT, "%.2f", x);
	}
}
