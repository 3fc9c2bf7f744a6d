package server;

import java.util.List;
import java.util.Map;

/**
 * The upload endpoints of a completed dossier's parts (UploadObjectActivity), beside
 * uploadprospect.php in AgentServer. Each checks the agent and the fields that it needs, keeps the
 * form under its key (a second upload of the same key replaces it) and answers reussi with the
 * date, or echec with the reason.
 *
 * Record kinds are named after the endpoint's file (avaliseur, clienttest, ..., productionAssuree)
 * and keep the fields as DOAHttp sends them; composite keys are joined with "/". The request must
 * name a client already received and be the agent's own; the parts of a request need that request.
 */
final class UploadEndpoints {

	private final AgentServer server;

	UploadEndpoints(AgentServer server) {
		this.server = server;
	}

	/** upAvaliseur: the guarantor, under sgsidav. */
	List<Map<String, Object>> avaliseur(Map<String, String> f) {
		return keep(f, "avaliseur", new String[] {"sgsidav"}, null, "nomclient", "prenomclient");
	}

	/** upClient (type upclient): the client, under sgsid. */
	List<Map<String, Object>> client(Map<String, String> f) {
		return keep(f, "clienttest", new String[] {"sgsid"}, null, "nomclient", "prenomclient");
	}

	/** upReference: the client's references, under the client's sgsid (norefecl). */
	List<Map<String, Object>> reference(Map<String, String> f) {
		return keep(f, "reference", new String[] {"norefecl"}, null);
	}

	/** upDemandeCr: the request, under nodemande; its agent must be the sender and its client known. */
	List<Map<String, Object>> demande(Map<String, String> f) {
		AgentData.Agent a = server.agentOf(f);
		String refus = null;
		if (a != null && AgentServer.missing(f, "agentCreditD", "clientdmd") == null) {
			if (!a.codeag.equalsIgnoreCase(AgentServer.val(f, "agentCreditD"))) {
				refus = "agentCreditD " + AgentServer.val(f, "agentCreditD") + " n'est pas l'agent " + a.codeag;
			} else if (find("clienttest", "sgsid", AgentServer.val(f, "clientdmd")) == null) {
				refus = "client inconnu : " + AgentServer.val(f, "clientdmd");
			}
		}
		return keep(f, "demandecr", new String[] {"nodemande"}, refus, "agentCreditD", "clientdmd", "montantsol");
	}

	/** upGarantie: one guarantee, under (nodemandegti, noincregti). */
	List<Map<String, Object>> garantie(Map<String, String> f) {
		return keep(f, "garantie", new String[] {"nodemandegti", "noincregti"}, demandeRefus(f, "nodemandegti"),
				"typegarrantigti", "valeurgti");
	}

	/** upEvalCredito: one evaluation item, under (nodemandeev, norubro). */
	List<Map<String, Object>> creditoEval(Map<String, String> f) {
		return keep(f, "creditoeval", new String[] {"nodemandeev", "norubro"}, demandeRefus(f, "nodemandeev"));
	}

	/** upDenreeCult: one crop, under (nodemandedr, codedr). */
	List<Map<String, Object>> denreeCult(Map<String, String> f) {
		return keep(f, "denreecult", new String[] {"nodemandedr", "codedr"}, demandeRefus(f, "nodemandedr"));
	}

	/** upCycleAgri: one line of the crop cycle, under (nodemandeccl, operationcul, crcearevenu). */
	List<Map<String, Object>> cycleAgri(Map<String, String> f) {
		return keep(f, "cycleagri", new String[] {"nodemandeccl", "operationcul", "crcearevenu"}, demandeRefus(f, "nodemandeccl"));
	}

	/** upExploitationAgri: one line of the operating account, under (nodemandeexp, codedenreexp, coderubroexp). */
	List<Map<String, Object>> exploitationAgri(Map<String, String> f) {
		return keep(f, "exploitationagri", new String[] {"nodemandeexp", "codedenreexp", "coderubroexp"},
				demandeRefus(f, "nodemandeexp"));
	}

	/** upAnalyse (sent with type upavaliseur): the analysis, under nodemandeanalyse. */
	List<Map<String, Object>> analyse(Map<String, String> f) {
		return keep(f, "analyse", new String[] {"nodemandeanalyse"}, demandeRefus(f, "nodemandeanalyse"));
	}

	/** upFormAdhe: the crop-insurance form, under crfad_solicitud. */
	List<Map<String, Object>> formulaireAdhesion(Map<String, String> f) {
		return keep(f, "formulaireAdhesion", new String[] {"crfad_solicitud"}, demandeRefus(f, "crfad_solicitud"));
	}

	/** upProAss: one insured production, under (crpas_solicitud, crpas_variete, crpas_derive). */
	List<Map<String, Object>> productionAssuree(Map<String, String> f) {
		return keep(f, "productionAssuree", new String[] {"crpas_solicitud", "crpas_variete", "crpas_derive"},
				demandeRefus(f, "crpas_solicitud"));
	}

	// ---------------------------------------------------------------- shared

	/**
	 * The agent check, then the key and needed fields, then the caller's refusal (null if none);
	 * then keeps the form under the key.
	 */
	private List<Map<String, Object>> keep(Map<String, String> f, String kind, String[] key, String refus, String... needed) {
		AgentData.Agent a = server.agentOf(f);
		if (a == null) {
			return AgentServer.status("echec", "authentification : agent inconnu ou mot de passe incorrect");
		}
		String lacking = AgentServer.missing(f, key);
		if (lacking == null) {
			lacking = AgentServer.missing(f, needed);
		}
		if (lacking != null) {
			return AgentServer.status("echec", "champ obligatoire manquant : " + lacking);
		}
		if (refus != null) {
			return AgentServer.status("echec", refus);
		}
		StringBuilder id = new StringBuilder();
		for (String k : key) {
			id.append(id.length() == 0 ? "" : "/").append(AgentServer.val(f, k));
		}
		boolean replaced = server.upsert(kind, id.toString(), f, a);
		return AgentServer.status("reussi", kind + (replaced ? " mis à jour : " : " enregistré : ") + id);
	}

	/** Why a part of request f[field] is refused: the request was never received, or is another agent's; else null. */
	private String demandeRefus(Map<String, String> f, String field) {
		AgentData.Agent a = server.agentOf(f);
		String no = AgentServer.val(f, field);
		if (a == null || no == null) {
			return null;
		}
		Map<String, String> d = find("demandecr", "nodemande", no);
		if (d == null) {
			return "demande inconnue : " + no;
		}
		return a.codeag.equals(d.get("_agent")) ? null : "la demande " + no + " est d'un autre agent";
	}

	/** The record of a kind whose field equals value (trimmed), or null. */
	private Map<String, String> find(String kind, String field, String value) {
		for (Map<String, String> r : server.records(kind)) {
			if (r.get(field) != null && r.get(field).trim().equals(value)) {
				return r;
			}
		}
		return null;
	}
}
