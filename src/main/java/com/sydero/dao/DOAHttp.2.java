package com.sydero.dao;

import android.content.Context;
import android.content.pm.PackageManager;
import com.sydero.bean.AgentCredit;
import com.sydero.bean.Avaliseur;
import com.sydero.bean.Client;
import com.sydero.bean.ValeurRetour;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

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
 * Uploads client and guarantor records to the agent API as URL-encoded POST forms and turns the
 * JSON reply into a ValeurRetour. Each call builds its own HttpClient and request.
 */
public class DOAHttp {
	
	private String typeConnexion = null;
	private String adrServeur = null;
	private Context context = null;
	
	

	/**
	 * Sends one client, with spouse, home and business address, and the agent's login and
	 * password, as "upclient". client, agentCredit, getConjoint(), getDomicile() and
	 * getExploitation() must all be non-null. Returns "errorserver" on transport failure and null
	 * on an unusable reply. Otherwise the result holds the server's date, resultat and message.
	 */
	public ValeurRetour upClient(Client client, AgentCredit agentCredit) {

		ValeurRetour valeurRetour = new ValeurRetour();
		HttpClient clientHttp = this.getNewHttpClient();
		HttpPost post = new HttpPost(typeConnexion.trim() + "://" + adrServeur.trim() + "/api/agent/clienttest.php");
		JSONObject jsonObject = null;
		ArrayList<NameValuePair> ValeurCon = new ArrayList<NameValuePair>();
		
		// The "type" field selects the operation on the server, and it changes with each upload
		// method.
		ValeurCon.add(new BasicNameValuePair("type", "upclient"));
		ValeurCon.add(new BasicNameValuePair("loginag", agentCredit.getLoginAg()));
		ValeurCon.add(new BasicNameValuePair("passwordag", agentCredit.getPasswordAg()));
		ValeurCon.add(new BasicNameValuePair("sgsid", client.getSgsId()));
		ValeurCon.add(new BasicNameValuePair("typeidclient", client.getTypyIdenti()));
		// Hyphens are removed before sending, so "001-234-567" goes out as "001234567". Unlike the
		// spouse's ID, a null client ID is not caught here.
		ValeurCon.add(new BasicNameValuePair("idclient", client.getIdentification().replace("-", "")));
		ValeurCon.add(new BasicNameValuePair("nomclient", client.getNom()));
		ValeurCon.add(new BasicNameValuePair("prenomclient", client.getPrenom()));
		ValeurCon.add(new BasicNameValuePair("deuxprenomclient", client.getdPrenom()));
		ValeurCon.add(new BasicNameValuePair("njeunefilleclient", client.getNomJFille()));
		ValeurCon.add(new BasicNameValuePair("aliasclient", client.getAlias()));
		ValeurCon.add(new BasicNameValuePair("lnaissclient", client.getLieuDeNais()));
		ValeurCon.add(new BasicNameValuePair("datnaissclient", client.getDateDeNais()));
		ValeurCon.add(new BasicNameValuePair("etatcivclient", client.getEtatCivil()));
		ValeurCon.add(new BasicNameValuePair("natioclient", client.getNatonalite()));
		ValeurCon.add(new BasicNameValuePair("sexeclient", client.getSexe()));
		ValeurCon.add(new BasicNameValuePair("nivclient", client.getNiveauInst()));
		ValeurCon.add(new BasicNameValuePair("profeclient", client.getProfession()));
		ValeurCon.add(new BasicNameValuePair("nomemployeurcl", client.getNomEmployeur()));
		ValeurCon.add(new BasicNameValuePair("adresseempcl", client.getAdrEmployeur()));
		ValeurCon.add(new BasicNameValuePair("datedemandecl", client.getDateDemande()));
		// The amount is sent as its Java string form, so a value of 5000.0 goes out as "5000.0".
		ValeurCon.add(new BasicNameValuePair("montantsollicitecl", String.valueOf(client.getMontant())));
		ValeurCon.add(new BasicNameValuePair("agentcreditcl", client.getAgentCredit()));
		ValeurCon.add(new BasicNameValuePair("typeidconj", client.getConjoint().getTypyIdenti()));
		// A null spouse identification only drops the "idconj" field, and the rest of the form is
		// still sent. getConjoint() itself must be non-null, since the line above already
		// dereferences it.
		try {
			ValeurCon.add(new BasicNameValuePair("idconj", client.getConjoint().getIdentification().replace("-", "")));
		} catch (Exception e) {
			e.printStackTrace();
		}
		ValeurCon.add(new BasicNameValuePair("nomconj", client.getConjoint().getNom()));
		ValeurCon.add(new BasicNameValuePair("prenomconj", client.getConjoint().getPrenom()));
		ValeurCon.add(new BasicNameValuePair("deuxprenomconj", client.getConjoint().getdPrenom()));
		ValeurCon.add(new BasicNameValuePair("njeunefilleconj", client.getConjoint().getNomJFille()));
		ValeurCon.add(new BasicNameValuePair("aliasconj", client.getConjoint().getAlias()));
		ValeurCon.add(new BasicNameValuePair("lnaissconj", client.getConjoint().getLieuDeNais()));
		ValeurCon.add(new BasicNameValuePair("datnaissconj", client.getConjoint().getDateDeNais()));
		ValeurCon.add(new BasicNameValuePair("etatcivconj", client.getConjoint().getEtatCivil()));
		ValeurCon.add(new BasicNameValuePair("natioconj", client.getConjoint().getNatonalite()));
		ValeurCon.add(new BasicNameValuePair("sexeconj", client.getConjoint().getSexe()));
		ValeurCon.add(new BasicNameValuePair("nivconj", client.getConjoint().getNiveauInst()));
		ValeurCon.add(new BasicNameValuePair("profeconj", client.getConjoint().getProfession()));
		ValeurCon.add(new BasicNameValuePair("nomemployeurconj", client.getConjoint().getNomEmployeur()));
		ValeurCon.add(new BasicNameValuePair("adresseempconj", client.getConjoint().getAdrEmployeur()));
		ValeurCon.add(new BasicNameValuePair("rueetnumdom", client.getDomicile().getRueEtNumDom()));
		ValeurCon.add(new BasicNameValuePair("rueprincidom", client.getDomicile().getRuePrinciDom()));
		ValeurCon.add(new BasicNameValuePair("departedom", client.getDomicile().getDeparteDom()));
		ValeurCon.add(new BasicNameValuePair("villedom", client.getDomicile().getVilleDom()));
		ValeurCon.add(new BasicNameValuePair("sectionrudom", client.getDomicile().getSectionRuDom()));
		ValeurCon.add(new BasicNameValuePair("habitadom", client.getDomicile().getHabitaDom()));
		ValeurCon.add(new BasicNameValuePair("localitedom", client.getDomicile().getLocaliteDom()));
		ValeurCon.add(new BasicNameValuePair("detailaddom", client.getDomicile().getDetailAdDom()));
		ValeurCon.add(new BasicNameValuePair("telephonedom", client.getDomicile().getTelephoneDom()));
		ValeurCon.add(new BasicNameValuePair("rueetnumexp", client.getExploitation().getRueEtNumExp()));
		ValeurCon.add(new BasicNameValuePair("rueprinciexp", client.getExploitation().getRuePrinciExp()));
		ValeurCon.add(new BasicNameValuePair("departeexp", client.getExploitation().getDeparteExp()));
		ValeurCon.add(new BasicNameValuePair("villeexp", client.getExploitation().getVilleExp()));
		ValeurCon.add(new BasicNameValuePair("sectionruexp", client.getExploitation().getSectionRuExp()));
		ValeurCon.add(new BasicNameValuePair("habitaexp", client.getExploitation().getHabitaExp()));
		ValeurCon.add(new BasicNameValuePair("localiteexp", client.getExploitation().getLocaliteExp()));
		ValeurCon.add(new BasicNameValuePair("detailadexp", client.getExploitation().getDetailAdExp()));
		ValeurCon.add(new BasicNameValuePair("telephoneexp", client.getExploitation().getTelephoneExp()));
		ValeurCon.add(new BasicNameValuePair("noventecl", client.getCdProspect()));
		ValeurCon.add(new BasicNameValuePair("old_id", client.getOldId()));
		ValeurCon.add(new BasicNameValuePair("exp_longitude", client.getLongitude()));
		ValeurCon.add(new BasicNameValuePair("exp_latitude", client.getLatitude()));
		ValeurCon.add(new BasicNameValuePair("crcli_sucursal", client.getCrcli_sucursal()));
		ValeurCon.add(new BasicNameValuePair("crcli_oficina", client.getCrcli_oficina()));
		ValeurCon.add(new BasicNameValuePair("crcli_fec_cam", client.getCrcli_fec_cam()));
		ValeurCon.add(new BasicNameValuePair("crcli_usu_cam", client.getCrcli_usu_cam()));
		ValeurCon.add(new BasicNameValuePair("crcli_usu_cre", client.getCrcli_usu_cre()));
		ValeurCon.add(new BasicNameValuePair("crcli_fec_cre", client.getCrcli_fec_cre()));
		ValeurCon.add(new BasicNameValuePair("crcli_dom_numero", client.getDomicile().getCrcli_dom_numero()));
		ValeurCon.add(new BasicNameValuePair("crcli_dom_arrondissement", client.getDomicile().getCrcli_dom_arrondissement()));
		ValeurCon.add(new BasicNameValuePair("crcli_neg_numero", client.getExploitation().getCrcli_neg_numero()));
		ValeurCon.add(new BasicNameValuePair("crcli_neg_arrondissement", client.getExploitation().getCrcli_neg_arrondissement()));
		
		ValeurCon.add(new BasicNameValuePair("crcli_naci_pais", client.getCrcli_naci_pais()));
		ValeurCon.add(new BasicNameValuePair("crcli_naci_ug_provincia", client.getCrcli_naci_ug_provincia()));
		ValeurCon.add(new BasicNameValuePair("crcli_naci_arrondissement", client.getCrcli_naci_arrondissement()));
		ValeurCon.add(new BasicNameValuePair("crcli_naci_ug_canton", client.getCrcli_naci_ug_canton()));
		ValeurCon.add(new BasicNameValuePair("crcli_naci_ug_parroquia", client.getCrcli_naci_ug_parroquia()));
		
		ValeurCon.add(new BasicNameValuePair("crcli_naci_cy_pais", client.getCrcli_naci_cy_pais()));
		ValeurCon.add(new BasicNameValuePair("crcli_naci_cy_ug_provincia", client.getCrcli_naci_cy_ug_provincia()));
		ValeurCon.add(new BasicNameValuePair("crcli_naci_cy_arrondissement", client.getCrcli_naci_cy_arrondissement()));
		ValeurCon.add(new BasicNameValuePair("crcli_naci_cy_ug_canton", client.getCrcli_naci_cy_ug_canton()));
		ValeurCon.add(new BasicNameValuePair("crcli_naci_cy_ug_parroquia", client.getCrcli_naci_cy_ug_parroquia()));
		
		ValeurCon.add(new BasicNameValuePair("crcli_employeur_numero", client.getCrcli_employeur_numero()));
		ValeurCon.add(new BasicNameValuePair("crcli_employeur_arrondissement", client.getCrcli_employeur_arrondissement()));
		ValeurCon.add(new BasicNameValuePair("crcli_employeur_direccion", client.getCrcli_employeur_direccion()));
		ValeurCon.add(new BasicNameValuePair("crcli_employeur_direccion_princ", client.getCrcli_employeur_direccion_princ()));
		ValeurCon.add(new BasicNameValuePair("crcli_employeur_ug_provincia", client.getCrcli_employeur_ug_provincia()));
		ValeurCon.add(new BasicNameValuePair("crcli_employeur_ug_canton", client.getCrcli_employeur_ug_canton()));
		ValeurCon.add(new BasicNameValuePair("crcli_employeur_ug_parroquia", client.getCrcli_employeur_ug_parroquia()));
		
		try {
			// The installed app's versionCode is sent as "version_tablette". If the package lookup
			// fails, the field is left out and the upload continues. context must be non-null.
			int versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0 ).versionCode;
			ValeurCon.add(new BasicNameValuePair("version_tablette", String.valueOf(versionCode)));
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		
		try {
			
			// If encoding fails, the exception is only logged, and the request is executed without
			// this form body.
			post.setEntity(new UrlEncodedFormEntity(ValeurCon));
			
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		HttpResponse response = null;
		try {
			// Protocol and I/O failures both come back as a ValeurRetour whose reponseOper is
			// "errorserver", with no date and no server message set.
			response = clientHttp.execute(post);
		} catch (ClientProtocolException e) {
			valeurRetour.setReponseOper("errorserver");
			return valeurRetour;
		} catch (IOException e) {
			valeurRetour.setReponseOper("errorserver");
			return valeurRetour;
		}
		HttpEntity entity = response.getEntity();
		JSONArray jsonArray = null;
		try {
			// An unparseable body returns null rather than "errorserver". Callers must treat null
			// as a bad reply and "errorserver" as a failed transport.
			jsonArray = jsonParsing(entity);
		} catch (JSONException e1) {
			e1.printStackTrace();
			return null;
		}
		// Only the last element of the response array is kept, because each pass overwrites
		// jsonObject. The status is therefore read from the final entry, whatever the earlier
		// entries hold.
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

			// The text comes from "message" if present, otherwise from "server_message". If
			// neither key exists, the JSONException reaches the outer catch and the method returns
			// null.
			try {
				valeurRetour.setReponseServer(jsonObject.getString("message"));
			} catch (Exception e) {
				valeurRetour.setReponseServer(jsonObject.getString("server_message"));
				e.printStackTrace();
			}
		} catch (JSONException e) {
			// A response without "date" or "resultat" gives null, the same outcome as an
			// unparseable body.
			valeurRetour = null;
		}

		return valeurRetour;

	}
	
	/**
	 * Sends one guarantor as "upavaliseur" to avaliseur.php, with the same credential and return
	 * rules as upClient. No spouse or spouse-birthplace fields are sent. obj, getDomicile() and
	 * getExploitation() must be non-null.
	 */
	public ValeurRetour upAvaliseur(Avaliseur obj, AgentCredit agentCredit) {
		
		ValeurRetour valeurRetour = new ValeurRetour();
		
		HttpClient clientHttp = getNewHttpClient();
		// The URL is built the same way as in upClient, with the avaliseur.php path.
		HttpPost post = new HttpPost(typeConnexion.trim() + "://" + adrServeur.trim() + "/api/agent/avaliseur.php");
		JSONObject jsonObject = null;
		ArrayList<NameValuePair> ValeurCon = new ArrayList<NameValuePair>();
		
		ValeurCon.add(new BasicNameValuePair("loginag", agentCredit.getLoginAg()));
		ValeurCon.add(new BasicNameValuePair("passwordag", agentCredit.getPasswordAg()));
		ValeurCon.add(new BasicNameValuePair("type", "upavaliseur"));
		ValeurCon.add(new BasicNameValuePair("sgsidav", obj.getSgsId()));
		ValeurCon.add(new BasicNameValuePair("typeidclient", obj.getTypyIdenti()));
		ValeurCon.add(new BasicNameValuePair("idclient", obj.getIdentification().replace("-", "")));
		ValeurCon.add(new BasicNameValuePair("nomclient", obj.getNom()));
		ValeurCon.add(new BasicNameValuePair("prenomclient", obj.getPrenom()));
		ValeurCon.add(new BasicNameValuePair("deuxprenomclient", obj.getdPrenom()));
		ValeurCon.add(new BasicNameValuePair("njeunefilleclient", obj.getNomJFille()));
		ValeurCon.add(new BasicNameValuePair("aliasclient", obj.getAlias()));
		ValeurCon.add(new BasicNameValuePair("lnaissclient", obj.getLieuDeNais()));
		ValeurCon.add(new BasicNameValuePair("datnaissclient", obj.getDateDeNais()));
		ValeurCon.add(new BasicNameValuePair("etatcivclient", obj.getEtatCivil()));
		ValeurCon.add(new BasicNameValuePair("natioclient", obj.getNatonalite()));
		ValeurCon.add(new BasicNameValuePair("sexeclient", obj.getSexe()));
		ValeurCon.add(new BasicNameValuePair("nivclient", obj.getNiveauInst()));
		ValeurCon.add(new BasicNameValuePair("profeclient", obj.getProfession()));
		ValeurCon.add(new BasicNameValuePair("nomemployeurcl", obj.getNomEmployeur()));
		ValeurCon.add(new BasicNameValuePair("adresseempcl", obj.getAdrEmployeur()));
		ValeurCon.add(new BasicNameValuePair("rueetnumdom", obj.getDomicile().getRueEtNumDom()));
		ValeurCon.add(new BasicNameValuePair("rueprincidom", obj.getDomicile().getRuePrinciDom()));
		ValeurCon.add(new BasicNameValuePair("departedom", obj.getDomicile().getDeparteDom()));
		ValeurCon.add(new BasicNameValuePair("villedom", obj.getDomicile().getVilleDom()));
		ValeurCon.add(new BasicNameValuePair("sectionrudom", obj.getDomicile().getSectionRuDom()));
		ValeurCon.add(new BasicNameValuePair("habitadom", obj.getDomicile().getHabitaDom()));
		ValeurCon.add(new BasicNameValuePair("localitedom", obj.getDomicile().getLocaliteDom()));
		ValeurCon.add(new BasicNameValuePair("detailaddom", obj.getDomicile().getDetailAdDom()));
		ValeurCon.add(new BasicNameValuePair("telephonedom", obj.getDomicile().getTelephoneDom()));
		ValeurCon.add(new BasicNameValuePair("rueetnumexp", obj.getExploitation().getRueEtNumExp()));
		ValeurCon.add(new BasicNameValuePair("rueprinciexp", obj.getExploitation().getRuePrinciExp()));
		ValeurCon.add(new BasicNameValuePair("departeexp", obj.getExploitation().getDeparteExp()));
		ValeurCon.add(new BasicNameValuePair("villeexp", obj.getExploitation().getVilleExp()));
		ValeurCon.add(new BasicNameValuePair("sectionruexp", obj.getExploitation().getSectionRuExp()));
		ValeurCon.add(new BasicNameValuePair("habitaexp", obj.getExploitation().getHabitaExp()));
		ValeurCon.add(new BasicNameValuePair("localiteexp", obj.getExploitation().getLocaliteExp()));
		ValeurCon.add(new BasicNameValuePair("detailadexp", obj.getExploitation().getDetailAdExp()));
		ValeurCon.add(new BasicNameValuePair("telephoneexp", obj.getExploitation().getTelephoneExp()));
		ValeurCon.add(new BasicNameValuePair("telephoneexp2", obj.getExploitation().getTelephoneExp2()));
		ValeurCon.add(new BasicNameValuePair("nomentrep", obj.getNomEntrep()));
		ValeurCon.add(new BasicNameValuePair("ativite", obj.getAtivite()));
		ValeurCon.add(new BasicNameValuePair("possedeptt", obj.getPossedePtt()));
		ValeurCon.add(new BasicNameValuePair("typeloc", obj.getTypeLoc()));
		ValeurCon.add(new BasicNameValuePair("typeentr", obj.getTypeEntr()));
		ValeurCon.add(new BasicNameValuePair("typeemp", obj.getTypeemp()));
		ValeurCon.add(new BasicNameValuePair("emp", obj.getEmp()));
		ValeurCon.add(new BasicNameValuePair("datefonc", obj.getDateFonc()));
		ValeurCon.add(new BasicNameValuePair("salarie", obj.getSalarie()));
		// A null NIF leaves out the "nif" field instead of aborting the upload.
		try {
			ValeurCon.add(new BasicNameValuePair("nif", obj.getNif().replace("-", "")));
		} catch (Exception e) {
			e.printStackTrace();
		}
		ValeurCon.add(new BasicNameValuePair("ruenumentr", obj.getRueNumEntr()));
		ValeurCon.add(new BasicNameValuePair("rueprincentr", obj.getRuePrincEntr()));
		ValeurCon.add(new BasicNameValuePair("departementent", obj.getDepartementEnt()));
		ValeurCon.add(new BasicNameValuePair("villeent", obj.getVilleCodePostEnt()));
		ValeurCon.add(new BasicNameValuePair("quartierentre", obj.getQuartierEntre()));
		ValeurCon.add(new BasicNameValuePair("phonepntre", obj.getPhoneEntre()));
		ValeurCon.add(new BasicNameValuePair("piececr", obj.getPieceCR()));
		// old_id carries getOldId() only while getPermit_old_id() is null. Otherwise the key is
		// still sent, but with a null value, which the form encoder writes as the bare name.
		if(obj.getPermit_old_id() == null){
			ValeurCon.add(new BasicNameValuePair("old_id", obj.getOldId()));
		} else {
			ValeurCon.add(new BasicNameValuePair("old_id", null));
		}
		ValeurCon.add(new BasicNameValuePair("det_adr_entr", obj.getDetailAdrEntr()));
		ValeurCon.add(new BasicNameValuePair("localite_entre", obj.getLocalite()));
		ValeurCon.add(new BasicNameValuePair("habita_entre", obj.getHabitaEntre()));
		ValeurCon.add(new BasicNameValuePair("crcli_sucursal", obj.getCrcli_sucursal()));
		ValeurCon.add(new BasicNameValuePair("crcli_oficina", obj.getCrcli_oficina()));
		ValeurCon.add(new BasicNameValuePair("crcli_fec_cam", obj.getCrcli_fec_cam()));
		ValeurCon.add(new BasicNameValuePair("crcli_usu_cam", obj.getCrcli_usu_cam()));
		ValeurCon.add(new BasicNameValuePair("crcli_usu_cre", obj.getCrcli_usu_cre()));
		ValeurCon.add(new BasicNameValuePair("crcli_fec_cre", obj.getCrcli_fec_cre()));
		ValeurCon.add(new BasicNameValuePair("crcli_dom_numero", obj.getDomicile().getCrcli_dom_numero()));
		ValeurCon.add(new BasicNameValuePair("crcli_dom_arrondissement", obj.getDomicile().getCrcli_dom_arrondissement()));
		// The guarantor's enterprise number and arrondissement go out under the crcli_employeur_*
		// keys shared with the client form.
		ValeurCon.add(new BasicNameValuePair("crcli_employeur_numero", obj.getCrNumerEntr()));
		ValeurCon.add(new BasicNameValuePair("crcli_employeur_arrondissement", obj.getCrArrondissementEntr()));		
		
		ValeurCon.add(new BasicNameValuePair("crcli_naci_pais", obj.getCrcli_naci_pais()));
		ValeurCon.add(new BasicNameValuePair("crcli_naci_ug_provincia", obj.getCrcli_naci_ug_provincia()));
		ValeurCon.add(new BasicNameValuePair("crcli_naci_arrondissement", obj.getCrcli_naci_arrondissement()));
		ValeurCon.add(new BasicNameValuePair("crcli_naci_ug_canton", obj.getCrcli_naci_ug_canton()));
		ValeurCon.add(new BasicNameValuePair("crcli_naci_ug_parroquia", obj.getCrcli_naci_ug_parroquia()));
		
		try {
			post.setEntity(new UrlEncodedFormEntity(ValeurCon));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		
		HttpResponse response = null;
		try {
			// Transport failures return "errorserver", as in upClient.
			response = clientHttp.execute(post);
		} catch (ClientProtocolException e) {
			valeurRetour.setReponseOper("errorserver");
			return valeurRetour;
		} catch (IOException e) {
			valeurRetour.setReponseOper("errorserver");
			return valeurRetour;
		}
		
		HttpEntity entity = response.getEntity();
		JSONArray jsonArray = null;
		try {
			// An unparseable body returns null, as in upClient.
			jsonArray = jsonParsing(entity);
		} catch (JSONException e1) {
			e1.printStackTrace();
			return null;
		}
		
		
		// As in upClient, only the last array element is used for the status fields.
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
			} catch (Exception e) {
				valeurRetour.setReponseServer(jsonObject.getString("server_message"));
				e.printStackTrace();
			}
		} catch (JSONException e) {
			// A missing "date" or "resultat" gives null.
			valeurRetour = null;
		}
		
		return valeurRetour;
	}
	

}
