package com.sydero.dao;
import com.sydero.bean.AgentCredit;
import com.sydero.bean.Analyse;
import com.sydero.bean.ClassExploitationAgri;
import com.sydero.bean.CycleAgri;
import com.sydero.bean.Rapport;
import com.sydero.bean.ValeurRetour;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.sql.Date;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends agent data to the server as form-encoded POST requests and reads the replies. Every
 * request carries loginag, passwordag and a type value naming the operation.
 */
public class DOAHttp {
	private String typeConnexion = null;
	private String adrServeur = null;

	// Envoie une exploitation agricole
	public ValeurRetour upExploitationAgri(ClassExploitationAgri obj, AgentCredit agentCredit) {
		ValeurRetour valeurRetour = new ValeurRetour();
		HttpClient clientHttp = getNewHttpClient();// recuperation client http
		HttpPost post = new HttpPost(typeConnexion.trim() + "://" + adrServeur.trim()
				+ "/api/agent/exploitationagri.php");
		JSONObject jsonObject = null;

		ArrayList<NameValuePair> ValeurCon = new ArrayList<NameValuePair>();
		ValeurCon.add(new BasicNameValuePair("loginag", agentCredit.getLoginAg()));
		ValeurCon.add(new BasicNameValuePair("passwordag", agentCredit.getPasswordAg()));
		ValeurCon.add(new BasicNameValuePair("type", "upexploitationagri"));
		ValeurCon.add(new BasicNameValuePair("nodemandeexp", obj.getNoDemandeExp()));
		ValeurCon.add(new BasicNameValuePair("codedenreexp", obj.getCodeDenreExp()));
		ValeurCon.add(new BasicNameValuePair("coderubroexp", obj.getCodeRubroExp()));
		ValeurCon.add(new BasicNameValuePair("qteexp", String.valueOf(obj.getQteExp())));
		ValeurCon.add(new BasicNameValuePair("uniteexp", String.valueOf(obj.getUniteExp())));
		ValeurCon.add(new BasicNameValuePair("unitaireexp", String.valueOf(obj.getUnitaireExp())));
		ValeurCon.add(new BasicNameValuePair("montoexp", String.valueOf(obj.getMontoExp())));
		ValeurCon.add(new BasicNameValuePair("numagentexp", obj.getNumAgentExp()));
		ValeurCon.add(new BasicNameValuePair("crexa_usuario", obj.getCrexa_usuario()));

		try {
			// If encoding fails, the request is still sent, only without a form body.
			post.setEntity(new UrlEncodedFormEntity(ValeurCon));
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}

		HttpResponse response = null;
		try {
			// Protocol and I/O failures both become "errorserver" in reponseOper, and no date or
			// server message is set.
			response = clientHttp.execute(post);// Execution requête
		} catch (ClientProtocolException e) {
			valeurRetour.setReponseOper("errorserver");
			return valeurRetour;
		} catch (IOException e) {
			valeurRetour.setReponseOper("errorserver");
			return valeurRetour;
		}

		HttpEntity entity = response.getEntity();

		// Parsing du resultat en Json
		JSONArray jsonArray;
		// An unparsable body returns null. This is unlike a transport failure, which returns a
		// ValeurRetour whose reponseOper is "errorserver".
		try {
			jsonArray = jsonParsing(entity);
		} catch (JSONException e1) {
			e1.printStackTrace();
			return null;
		}

		// Only the last element of the array is kept in jsonObject. An empty array leaves it null.
		for (int i = 0; i < jsonArray.length(); i++) {
			try {
				jsonObject = jsonArray.getJSONObject(i);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		// "date" and "resultat" are required. If either is missing, null is returned instead of a
		// partial ValeurRetour.
		try {
			valeurRetour.setDatePost(jsonObject.getString("date"));
			valeurRetour.setReponseOper(jsonObject.getString("resultat"));
			// "message" is tried first, then "server_message". If both are missing, the
			// JSONException from the fallback reaches the outer catch and the method returns null.
			try {
				valeurRetour.setReponseServer(jsonObject.getString("message"));
			} catch (Exception ex) {
				valeurRetour.setReponseServer(jsonObject.getString("server_message"));
				ex.printStackTrace();
			}
		} catch (JSONException e) {
			valeurRetour = null;
		}

		// Retourne la reponse du serveur
		return valeurRetour;
	}

	// Envoie un cycle agricole
	public ValeurRetour upCycleAgri(CycleAgri obj, AgentCredit agentCredit) {
		ValeurRetour valeurRetour = new ValeurRetour();
		HttpClient clientHttp = getNewHttpClient();// recuperation client http
		HttpPost post = new HttpPost(typeConnexion.trim() + "://" + adrServeur.trim() + "/api/agent/cycleagri.php");
		JSONObject jsonObject = null;

		ArrayList<NameValuePair> ValeurCon = new ArrayList<NameValuePair>();
		ValeurCon.add(new BasicNameValuePair("loginag", agentCredit.getLoginAg()));
		ValeurCon.add(new BasicNameValuePair("passwordag", agentCredit.getPasswordAg()));
		ValeurCon.add(new BasicNameValuePair("type", "upcycleagri"));
		ValeurCon.add(new BasicNameValuePair("nodemandeccl", obj.getNoDemandeCcl()));
		ValeurCon.add(new BasicNameValuePair("operationcul", obj.getOperationCul()));
		ValeurCon.add(new BasicNameValuePair("crcearevenu", obj.getCrcearevenu()));
		ValeurCon.add(new BasicNameValuePair("crceajanv", obj.getCrceaJanv()));
		ValeurCon.add(new BasicNameValuePair("crceafev", obj.getCrceaFev()));
		ValeurCon.add(new BasicNameValuePair("crceamars", obj.getCrceaMars()));
		ValeurCon.add(new BasicNameValuePair("crceaavr", obj.getCrceaAvr()));
		ValeurCon.add(new BasicNameValuePair("crceamai", obj.getCrceaMai()));
		ValeurCon.add(new BasicNameValuePair("crceajuin", obj.getCrceaJuin()));
		ValeurCon.add(new BasicNameValuePair("crceajuil", obj.getCrceaJuil()));
		ValeurCon.add(new BasicNameValuePair("crceaaout", obj.getCrceaAout()));
		ValeurCon.add(new BasicNameValuePair("crceasept", obj.getCrceaSept()));
		ValeurCon.add(new BasicNameValuePair("crceaoct", obj.getCrceaOct()));
		ValeurCon.add(new BasicNameValuePair("crceanov", obj.getCrceaNov()));
		ValeurCon.add(new BasicNameValuePair("crceadec", obj.getCrceaDec()));
		ValeurCon.add(new BasicNameValuePair("commentaire", obj.getCommentaire()));

		try {
			post.setEntity(new UrlEncodedFormEntity(ValeurCon));
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}

		HttpResponse response = null;
		try {
			response = clientHttp.execute(post);// Execution requête
		} catch (ClientProtocolException e) {
			valeurRetour.setReponseOper("errorserver");
			return valeurRetour;
		} catch (IOException e) {
			valeurRetour.setReponseOper("errorserver");
			return valeurRetour;
		}

		HttpEntity entity = response.getEntity();

		// Parsing du resultat en Json
		JSONArray jsonArray;
		try {
			jsonArray = jsonParsing(entity);
		} catch (JSONException e1) {
			e1.printStackTrace();
			return null;
		}

		for (int i = 0; i < jsonArray.length(); i++) {
			try {
				jsonObject = jsonArray.getJSONObject(i);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		try {
			valeurRetour.setDatePost(jsonObject.getString("date"));
			valeurRetour.setReponseOper(jsonObject.getString("resultat"));
			try {
				valeurRetour.setReponseServer(jsonObject.getString("message"));
			} catch (Exception ex) {
				valeurRetour.setReponseServer(jsonObject.getString("server_message"));
				ex.printStackTrace();
			}
		} catch (JSONException e) {
			valeurRetour = null;
		}

		// Retourne la reponse du serveur
		return valeurRetour;
	}

	// Envoie une analyse
	public ValeurRetour upAnalyse(Analyse obj, AgentCredit agentCredit) {
		ValeurRetour valeurRetour = new ValeurRetour();
		HttpClient clientHttp = getNewHttpClient();// recuperation client http
		HttpPost post = new HttpPost(typeConnexion.trim() + "://" + adrServeur.trim() + "/api/agent/analyse.php");
		JSONObject jsonObject = null;

		ArrayList<NameValuePair> ValeurCon = new ArrayList<NameValuePair>();
		ValeurCon.add(new BasicNameValuePair("loginag", agentCredit.getLoginAg()));
		ValeurCon.add(new BasicNameValuePair("passwordag", agentCredit.getPasswordAg()));
		ValeurCon.add(new BasicNameValuePair("type", "upavaliseur"));
		ValeurCon.add(new BasicNameValuePair(NotreBase.NO_DEMANDE_ANALYSE, obj.getNoDemandeAnalyse()));
		ValeurCon.add(new BasicNameValuePair(NotreBase.PRODUIT_ANALYSE, obj.getProduitAnalyse()));
		ValeurCon.add(new BasicNameValuePair(NotreBase.SEGMENT, obj.getSegment()));
		ValeurCon.add(new BasicNameValuePair(NotreBase.DATE_EVALUATION, obj.getDateEvaluation()));
		ValeurCon.add(new BasicNameValuePair(NotreBase.FORCE_DOSSIER, obj.getForceDossier()));
		ValeurCon.add(new BasicNameValuePair(NotreBase.FAIBLESSE_DOSSIER, obj.getFaiblesseDossier()));

		try {
			post.setEntity(new UrlEncodedFormEntity(ValeurCon));
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}

		HttpResponse response = null;
		try {
			response = clientHttp.execute(post);// Execution requête
		} catch (ClientProtocolException e) {
			valeurRetour.setReponseOper("errorserver");
			return valeurRetour;
		} catch (IOException e) {
			valeurRetour.setReponseOper("errorserver");
			return valeurRetour;
		}

		HttpEntity entity = response.getEntity();

		// Parsing du resultat en Json
		JSONArray jsonArray;
		try {
			jsonArray = jsonParsing(entity);
		} catch (JSONException e1) {
			e1.printStackTrace();
			return null;
		}

		for (int i = 0; i < jsonArray.length(); i++) {
			try {
				jsonObject = jsonArray.getJSONObject(i);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		try {
			valeurRetour.setDatePost(jsonObject.getString("date"));
			valeurRetour.setReponseOper(jsonObject.getString("resultat"));
			try {
				valeurRetour.setReponseServer(jsonObject.getString("message"));
			} catch (Exception ex) {
				valeurRetour.setReponseServer(jsonObject.getString("server_message"));
				ex.printStackTrace();
			}
		} catch (JSONException e) {
			valeurRetour = null;
		}

		// Retourne la reponse du serveur
		return valeurRetour;
	}

	// Recherche des Rapports
	public List<Rapport> searchReport(String nomFichier, AgentCredit agentCredit) {
		HttpClient client = getNewHttpClient();// recuperation client http
		List<Rapport> lRapport = new ArrayList<Rapport>();
		HttpPost post = new HttpPost(typeConnexion.trim() + "://" + adrServeur.trim() + "/api/agent/rapport.php");
		InputStream inputS = null;
		JSONArray jsonArray = null;

		ArrayList<NameValuePair> ValeurCon = new ArrayList<NameValuePair>();
		ValeurCon.add(new BasicNameValuePair("loginag", agentCredit.getLoginAg()));
		ValeurCon.add(new BasicNameValuePair("passwordag", agentCredit.getPasswordAg()));
		ValeurCon.add(new BasicNameValuePair("type", "listRapport"));

		HttpResponse response = null;
		try {
			post.setEntity(new UrlEncodedFormEntity(ValeurCon));
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}

		try {
			response = client.execute(post);// Execution requête
		} catch (ClientProtocolException e) {
			return null;
		} catch (IOException e) {
			return null;
		}

		HttpEntity entity = response.getEntity();

		// copie le fichier recu dans un inputstream
		try {
			inputS = entity.getContent();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		// Decoded with the platform default charset, unlike the ISO-8859-1 used by the two methods
		// below.
		BufferedReader buffRead = new BufferedReader(new InputStreamReader(inputS));
		String valeur = "";
		StringBuilder strBuilt = new StringBuilder();

		try {
			// Each line gets "\n" appended, so the text always ends with a newline when it is not
			// empty.
			while (true) {
				if ((valeur = buffRead.readLine()) == null)
					break;
				System.out.println("GOD help "+valeur);
				strBuilt.append(valeur + "\n");
			}
		} catch (IOException e) {
			e.printStackTrace();
		}

		String valeurJson = strBuilt.toString();

		// Prints 28 characters near the end of the body, e.g. for length 100 it prints indices 70
		// to 97. The body always ends in the "\n" appended per line, so that newline is dropped
		// along with the character before it. The length guard keeps the start index from going
		// negative.
		if (valeurJson.length() >= 30) {
			System.out.println("Json lan anmweyyyyyyyyyyy imag !!!! " + valeurJson.substring(valeurJson.length() - 30, valeurJson.length() - 2));
		}

		// Parsing du resultat en Json
		try {
			jsonArray = new JSONArray(valeurJson);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		// jsonArray stays null when parsing fails, and that is the only case where this check
		// returns early.
		if (jsonArray == null) {
			return null;
		}

		for (int i = 0; i < jsonArray.length(); i++) {
			try {
				JSONObject jsonObject = jsonArray.getJSONObject(i);

				// One date per outer element, applied to every report in that element's "resultat"
				// array.
				String dateTele = jsonArray.getJSONObject(i).getString("date");
				System.out.println("GOD your life date !!!!y --- " + dateTele);

				JSONArray array = jsonObject.getJSONArray("resultat");

				for (int j = 0; j < array.length(); j++) {
					JSONObject jsonObject2 = array.getJSONObject(j);

					Rapport rapport = new Rapport();
					// Dates must be in yyyy-mm-dd form, the only form Date.valueOf accepts.
					rapport.setCrrak_date_transfert(Date.valueOf(jsonObject2.getString("crrak_date_transfert")));
					rapport.setCrrak_succursalle(jsonObject2.getString("crrak_succursalle"));
					rapport.setCrrak_officier_credit(jsonObject2.getString("crrak_officier_credit"));
					rapport.setCrrak_sgs(jsonObject2.getString("crrak_sgs"));
					rapport.setCrrak_nom_client(jsonObject2.getString("crrak_nom_client"));
					System.out.println("GOD nou cho la ....... " + jsonObject2.getString("crrak_nom_client"));
					rapport.setCrrak_prenom_client(jsonObject2.getString("crrak_prenom_client"));
					rapport.setCrrak_telephone(returnNullOrValFF(jsonObject2.getString("crrak_telephone")));
					rapport.setCrrak_adresse(jsonObject2.getString("crrak_adresse"));
					rapport.setCrrak_numero_pret(jsonObject2.getString("crrak_numero_pret"));
					rapport.setCrrak_montant_decaisse(Float.valueOf(jsonObject2.getString("crrak_montant_decaisse")));
					rapport.setCrrak_date_decaissement(Date.valueOf(jsonObject2.getString("crrak_date_decaissement")));
					rapport.setCrrak_date_maturite(Date.valueOf(jsonObject2.getString("crrak_date_maturite")));
					rapport.setCrrak_echeance_encours(jsonObject2.getString("crrak_echeance_encours"));
					try {
						rapport.setCrrak_date_paiement_echeance_encours(
								Date.valueOf(jsonObject2.getString("crrak_date_paiement_echeance_encours")));
					} catch (Exception e) {
						rapport.setCrrak_date_paiement_echeance_encours(Date.valueOf("0000-00-00"));
						e.printStackTrace();
					}

					// Only NumberFormatException falls back to 0, e.g. an empty string gives 0f.
					try {
						rapport.setCrrak_apayer_echeance_encours(
								Float.valueOf(jsonObject2.getString("crrak_apayer_echeance_encours")));
					} catch (NumberFormatException nfe) {
						rapport.setCrrak_apayer_echeance_encours(0f);
						nfe.printStackTrace();
					}

					rapport.setCrrak_total_apayer(Float.valueOf(jsonObject2.getString("crrak_total_apayer")));
					rapport.setCrrak_echeance_payee(jsonObject2.getString("crrak_echeance_payee"));

					try {
						rapport.setCrrak_date_dernier_paiement(
								Date.valueOf(jsonObject2.getString("crrak_date_dernier_paiement")));
					} catch (Exception e) {
						rapport.setCrrak_date_dernier_paiement(Date.valueOf("0000-00-00"));
						e.printStackTrace();
					}

					// Must be whole-number text. A value such as "3.0" throws
					// NumberFormatException.
					rapport.setCrrak_jours_retard(Integer.valueOf(jsonObject2.getString("crrak_jours_retard")));
					// Only the first 10 characters of the element's "date" are used, so
					// Date.valueOf sees the yyyy-mm-dd part, e.g. "2019-05-03 14:22:10" gives
					// "2019-05-03". A shorter value throws StringIndexOutOfBoundsException, which
					// this loop does not catch.
					rapport.setDate_tel_rap(Date.valueOf(dateTele.substring(0, 10)));
					// Ajout rapport à la liste
					lRapport.add(rapport);
				}

			} catch (JSONException e) {
				e.printStackTrace();

				// Any JSONException throws away every report already collected, so the caller gets
				// null, never a partial list. Parse errors from Date.valueOf, Float.valueOf or
				// Integer.valueOf are not JSONException and pass out of this method instead.
				lRapport = null;
				break;
			}
		}

		return lRapport;
	}
	// Listing client renew

	public String listingClientRenew(AgentCredit agentCredit, String ren_ref) {
		HttpClient client = getNewHttpClient();// recuperation client http
		HttpPost post = new HttpPost(typeConnexion.trim() + "://" + adrServeur.trim() + "/api/agent/renovado.php");
		InputStream inputS = null;
		BufferedReader buffRead = null;

		ArrayList<NameValuePair> ValeurCon = new ArrayList<NameValuePair>();
		ValeurCon.add(new BasicNameValuePair("loginag", agentCredit.getLoginAg()));
		ValeurCon.add(new BasicNameValuePair("passwordag", agentCredit.getPasswordAg()));
		ValeurCon.add(new BasicNameValuePair("type", "download"));
		ValeurCon.add(new BasicNameValuePair("crrek_es_efectivo", ren_ref));

		HttpResponse response = null;
		List<Rapport> lRapport = new ArrayList<Rapport>();

		try {
			post.setEntity(new UrlEncodedFormEntity(ValeurCon));
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}

		try {
			response = client.execute(post);// Execution requête

		} catch (ClientProtocolException e) {
			e.printStackTrace();
			return null;
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		} catch (Exception e) {
			System.out.println(" GOD Json lan problem!!!! 1000 22 " + e.toString());
			return null;
		}

		HttpEntity entity = response.getEntity();

		// copie le fichier recu dans un inputstream
		try {
			inputS = entity.getContent();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		try {
			// The body is decoded as ISO-8859-1, one char per byte, with an 8-character read
			// buffer.
			buffRead = new BufferedReader(new InputStreamReader(inputS, "iso-8859-1"), 8);
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		String valeur = "";
		StringBuilder strBuilt = new StringBuilder();

		try {
			while (true) {
				if ((valeur = buffRead.readLine()) == null)
					break;
				strBuilt.append(valeur + "\n");
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		valeur = strBuilt.toString();
		System.out.println(" GOD Json lan anmweyyyyyyyyyyy !!!! 1989 " + valeur);
		return valeur;

	}

	/**
	 * Same flow as listingClientRenew against clienttest.php, with the search text sent as
	 * "recherche".
	 */
	public String clientRenew(String champs, AgentCredit agentCredit) {
		HttpClient client = getNewHttpClient();// recuperation client http
		HttpPost post = new HttpPost(typeConnexion.trim() + "://" + adrServeur.trim() + "/api/agent/clienttest.php");
		InputStream inputS = null;
		BufferedReader buffRead = null;

		ArrayList<NameValuePair> ValeurCon = new ArrayList<NameValuePair>();
		ValeurCon.add(new BasicNameValuePair("loginag", agentCredit.getLoginAg()));
		ValeurCon.add(new BasicNameValuePair("passwordag", agentCredit.getPasswordAg()));
		ValeurCon.add(new BasicNameValuePair("type", "uprenouvellement"));
		ValeurCon.add(new BasicNameValuePair("recherche", champs));

		HttpResponse response = null;
		List<Rapport> lRapport = new ArrayList<Rapport>();

		try {
			post.setEntity(new UrlEncodedFormEntity(ValeurCon));
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}

		try {
			response = client.execute(post);// Execution requête

		} catch (ClientProtocolException e) {
			e.printStackTrace();
			return null;
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		} catch (Exception e) {
			System.out.println(" GOD Json lan problem!!!! 1000 22 " + e.toString());
			return null;
		}

		HttpEntity entity = response.getEntity();

		// copie le fichier recu dans un inputstream
		try {
			inputS = entity.getContent();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		try {
			// The body is decoded as ISO-8859-1 with an 8-character buffer, matching
			// listingClientRenew.
			buffRead = new BufferedReader(new InputStreamReader(inputS, "iso-8859-1"), 8);
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		String valeur = "";
		StringBuilder strBuilt = new StringBuilder();

		try {
			while (true) {
				if ((valeur = buffRead.readLine()) == null)
					break;
				strBuilt.append(valeur + "\n");
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		valeur = strBuilt.toString();
		System.out.println(" GOD Json lan anmweyyyyyyyyyyy !!!! 1989 " + valeur);
		return valeur;
	}
}
