package com.sydero.dao;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import com.sydero.bean.AdrServeur;
import com.sydero.bean.AgentCredit;
import com.sydero.bean.ClassDrAcc;
import com.sydero.bean.Prospect;
import com.sydero.bean.ValeurRetour;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DOAHttp {
	public static final String ERROR_DESC_1 ="errorserver";
	
	public static final String TYPE_REC = "type";
	public static final String urlConn2 = "/api/agent/connexion.php";
	public static final String PARAM_LOG = "loginag";
	public static final String PARAM_PASS = "passwordag";
	public static final String TYPE_REC_CONNECT = "connexion";
	public static final String TYPE_REC_CONNECT_PROSPECT = "upprospect";
	
	public static final String UPLOAD_PROSPECT = "upprosp";
	public static final String URL_AVALISEUR = "/api/agent/avaliseur.php";
	public static final String URL_PROSPECT = "/api/agent/uploadprospect.php";
	public static final String TYPE_REC_CONNECT_AVALISEUR = "upavaliseur";
	
	public static final String urlConn3 = "http://demo-host.example/tactivity.php";
	public static final String RESULTAT_ECHEC = "echec";
	public static final String RESULTAT_REUSSI = "reussi";
	
	public static final String RESULTAT_CON_GOOD = "good";
	public static final String RESULTAT_CON_BAD = "bad";
	
	public static final String TYPE_REC_RPRT_INTER_UP = "upload";
	public static final String TYPE_REC_RPRT_INTER_DOWN = "download";
	public static final String TYPE_REC_CONNECT_SEARCH_REP = "listRapport";
	public static final String URL_RAP_INTER_DOWN = "/api/agent/strategy.php";
	public static final String URL_RAP_INTER_UP = "/api/agent/strategy.php";
	public static final String URL_SEARCH_REPORT = "/api/agent/rapport.php";
	
	
	public static final String TYPE_REC_UPDATE_PSSWD = "chngPaassword";
	public static final String URL_UPDATE_PASSWORD = "/api/agent/changepswrd.php";
	public static final String NEW_PASSWORD = "newpassword";
	public static final String OLD_PASSWORD = "oldpassword";
	public static final String PARAM_VERSION = "version_tablette";
	public static final String TYPE_REC_UP_TAB_PARAM = "updateTable";
	public static final String URL_UPDATE_TABLE = "/api/agent/updateField.php";
	
	public static final String TYPE_REC_CONNECT_SEARCH_CLIENT = "uprenouvellement";
	
	public static final String URL_CLIENT= "/api/agent/clienttest.php";
	public static final String TYPE_REC_CONNECT_CLIENT = "upclient";
	public static final String URL_ADRESSE_SEV = "/api/agent/changehost.php";
	public static final String TYPE_REC_ADR_SERVEUR = "cgngHst";
		
	public static final String URL_EXP_AGRI = "/api/agent/exploitationagri.php";
	public static final String TYPE_REC_CONNECT_EXPL_AGRI = "upexploitationagri";
	public static final String URL_GARANTIE = "/api/agent/garantie.php";
	
	
	public static final String URL_ANALYSE = "/api/agent/analyse.php";
	public static final String URL_DENREE = "/api/agent/denreecult.php";
	public static final String URL_REFERENCE = "/api/agent/reference.php";
	public static final String URL_DEMANDE_CR = "/api/agent/demandecr.php";
	public static final String URL_FORM_ASS_RCLT = "/api/agent/formulaireAdhesion.php";
	public static final String URL_EVAL_CREDITO = "/api/agent/creditoeval.php";
	public static final String URL_CYCLE_AGRI = "/api/agent/cycleagri.php";
	
	public static final String TYPE_REC_CONNECT_CYCLE_AGRI = "upcycleagri";   
	public static final String TYPE_REC_CONNECT_EVAL_CREDITO = "upcreditoeval"; 
	public static final String TYPE_REC_CONNECT_GARANTIE= "upgarantie";
	public static final String TYPE_REC_CONNECT_REFERENCE = "upreference"; 
	public static final String TYPE_REC_CONNECT_DEMANDE_CR= "updemandecr"; 
	public static final String TYPE_REC_FORM_ASS_RCLT = "cr_formulaire_adhesion";
	public static final String TYPE_REC_CONNECT_DENREE = "updenreecult"; 
	public static final String TYPE_REC_ANALYSE = "upavaliseur";
	
	
	public static final String URL_DOWN_RENOVADO = "/api/agent/renovado.php";
	public static final String TYPE_REC_DOWN_RENOVADO = "download";
	
	public static final String TYPE_REC_PRO_ASS_RCLT = "cr_production_assuree";
	public static final String URL_PRO_ASS_RCLT = "/api/agent/productionAssuree.php";
	
	
	public static final String TYPE_REC_CH_TYP = "typeact";
	
	public static final String CRREK_ES_EFECTIVO = "crrek_es_efectivo";
   	public static final String REN = "N";
    public static final String REF = "R";
   

	
	private String typeConnexion = null;
	private String adrServeur = null;
	private Context context = null;
	
	public DOAHttp(){
		
	}
	
	public DOAHttp(Context context){
		this.context = context;
		AdrServeurDao adrServDao = new AdrServeurDao(context);
		
		AdrServeur adrSrv = adrServDao.findTheAdr();
		typeConnexion = adrSrv.getTypeCon();
		adrServeur = adrSrv.getAdrServ();
		
		loginApp("1", "2"); 
		
	}
	

	public Boolean isconnect(Context context) {	
		ConnectivityManager conn=(ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netw=conn.getActiveNetworkInfo();

		return ((netw!=null)&&(netw.isAvailable())&&(netw.isConnected()))?true:false;
		}
	
	public JSONArray jsonParsing(HttpEntity entity) throws JSONException{
		InputStream inputS = null;
		BufferedReader buffRead = null;
		
		try {
			 inputS = entity.getContent();
		} catch (IllegalStateException e) {
			
			e.printStackTrace();
		} catch (IOException e) {
			
			e.printStackTrace();
		}

		///= conversion json
		try {
			buffRead = new BufferedReader(new InputStreamReader(inputS, "iso-8859-1"), 8);
		} catch (UnsupportedEncodingException e) {
		
			e.printStackTrace();
		}
		
		StringBuilder strBuilt = new StringBuilder();
		String valeur = null;
		
		try {
			while((valeur = buffRead.readLine())!=null){
				strBuilt.append(valeur + "\n");
			}
		} catch (IOException e) {
		
			e.printStackTrace();
		}

		String valeurJson = strBuilt.toString();
		 System.out.println("JSON convert --"+valeurJson.toString());
		 
		 JSONArray jsonArray = new JSONArray(valeurJson);
		return jsonArray;
	}
		
	/**
	 * login de lapplication
	 * */
	public AgentCredit loginApp(String login, String password){
		DefaultHttpClient client = getNewHttpClient();
		 HttpParams httpParameters = new BasicHttpParams();
		 
		// Set the timeout in milliseconds until a connection is established.
		int timeoutConnection = 60000;
		HttpConnectionParams.setConnectionTimeout(httpParameters, timeoutConnection);
		HttpPost post = new HttpPost(typeConnexion.trim()+"://"+adrServeur.trim()+urlConn2);
		InputStream inputS = null;
		BufferedReader buffRead = null;
		JSONObject jsonObject  = null;

		ArrayList<NameValuePair> ValeurCon = new ArrayList<NameValuePair>();
		ValeurCon.add(new BasicNameValuePair(TYPE_REC, TYPE_REC_CONNECT));
		ValeurCon.add(new BasicNameValuePair(PARAM_LOG , login));
		ValeurCon.add(new BasicNameValuePair(PARAM_PASS, password));
		
		HttpResponse response = null;
		try {
			post.setEntity(new UrlEncodedFormEntity(ValeurCon));
		} catch (UnsupportedEncodingException e2) {
			e2.printStackTrace();
		}
		
		try
		{
			response = client.execute(post);
		} catch (ClientProtocolException e1) {
			
			AgentCredit agentCred = new AgentCredit();
			ValeurRetour valRetour = new ValeurRetour();
			valRetour.setReponseOper(RESULTAT_CON_BAD);
			agentCred.setValeurRetour(valRetour);
			
			return agentCred;
		} catch (IOException e1) {
			
			AgentCredit agentCred = new AgentCredit();
			ValeurRetour valRetour = new ValeurRetour();
			valRetour.setReponseOper(RESULTAT_CON_BAD);
			agentCred.setValeurRetour(valRetour);
			return agentCred;
		}
		///= organiser les données renvoyees
		
		HttpEntity entity = response.getEntity();
		try {
			 inputS = entity.getContent();
		} catch (IllegalStateException e) {
			
			e.printStackTrace();
		} catch (IOException e) {
			
			e.printStackTrace();
		}

		///= conversion json
		try {
			buffRead = new BufferedReader(new InputStreamReader(inputS, "iso-8859-1"), 8);
		} catch (UnsupportedEncodingException e) {
		
			e.printStackTrace();
		}
		
		StringBuilder strBuilt = new StringBuilder();
		String valeur = null;
		
		try {
			while((valeur = buffRead.readLine())!=null){
				strBuilt.append(valeur + "\n");
			}
		} catch (IOException e) {
		
			e.printStackTrace();
			return null;
		}
		   
		String valeurJson = strBuilt.toString();
		 
		 JSONArray jsonArray = null;
		 try {
			jsonArray = new JSONArray(valeurJson);
		} catch (JSONException e) {
			
			e.printStackTrace();
			return null;
		}
		 // the last object of the response is the one kept
		 for(int index = 0; index < jsonArray.length(); index++){
				try {
					jsonObject = jsonArray.getJSONObject(index);
				} catch (JSONException e) {
					
					e.printStackTrace();
				}
		 }
		 AgentCredit agentCred = null;
		 try {
			ValeurRetour valeurRetour = new ValeurRetour();
			valeurRetour.setReponseOper(jsonObject.getString("result"));
			valeurRetour.setReponseServer(jsonObject.getString("message"));
			
			if(valeurRetour.getReponseOper().equalsIgnoreCase("0")){
				agentCred = new AgentCredit();
				agentCred.setValeurRetour(valeurRetour);
				return agentCred;
			}
			 agentCred = new AgentCredit(jsonObject.getString("codeag"), jsonObject.getString("nomag"), jsonObject.getString("prenomag"),
					 jsonObject.getString("loginag"), jsonObject.getString("passwordag"), jsonObject.getString("succursalag"));
			 agentCred.setDepartement(jsonObject.getString("departement"));
			 agentCred.setTypeOC(jsonObject.getString("typeOC"));
			 agentCred.setNumInuk(jsonObject.getString("id"));
			 agentCred.setUpJSUS(0);
			 agentCred.setResultatOp(RESULTAT_CON_GOOD);
			 //-- Nous allons Creer les differentes droits d'acces
			 JSONArray jArrayDrAcc = jsonObject.getJSONArray("permissions");
			 
			 HashMap<Integer, ClassDrAcc> mapDrAcc = new HashMap<Integer, ClassDrAcc>();
			 for(int index = 0; index < jArrayDrAcc.length(); index++){
				 JSONObject jsonObj = jArrayDrAcc.getJSONObject(index);
				 ClassDrAcc drAcc = new ClassDrAcc();
				 drAcc.setCodeMenu(jsonObj.getInt("id"));
				 drAcc.setAgentCredit(agentCred);
				 drAcc.setNomMenu(jsonObj.getString("menu"));
				 drAcc.setDescMenu(jsonObj.getString("description"));
				 drAcc.setDrAcess(jsonObj.getInt("access"));
				 
				 ClassDrAccDao drAccDao = new ClassDrAccDao(context);
				 drAccDao.inserer(drAcc);
				 mapDrAcc.put(jsonObj.getInt("id"), drAcc);
			 }
			 
			 agentCred.setMapClassDrAcc(mapDrAcc);
			 
			agentCred.setValeurRetour(valeurRetour);
			 
			 } catch (JSONException e) {
			
					agentCred = null;
			}

		return agentCred;
	}

	
	
////===================================== Upload des Prospects
	public ValeurRetour upProspect(Prospect prospect, AgentCredit agCred){
		ValeurRetour valRetour = new ValeurRetour();

		HttpClient client = getNewHttpClient();
		HttpPost post = new HttpPost(typeConnexion.trim()+"://"+adrServeur.trim()+URL_PROSPECT);

		JSONObject jsonObject  = null;
		ArrayList<NameValuePair> ValeurCon = new ArrayList<NameValuePair>();
		
		//--User-cert
		ValeurCon.add(new BasicNameValuePair(PARAM_LOG , agCred.getLoginAg()));
		ValeurCon.add(new BasicNameValuePair(PARAM_PASS, agCred.getPasswordAg()));
		
		ValeurCon.add(new BasicNameValuePair(TYPE_REC, TYPE_REC_CONNECT_PROSPECT));
		ValeurCon.add(new BasicNameValuePair("novente", prospect.getNoVente()));
		ValeurCon.add(new BasicNameValuePair("datevent", prospect.getDateVent()));
		ValeurCon.add(new BasicNameValuePair("nompros", prospect.getNom()));
		ValeurCon.add(new BasicNameValuePair("prenompros", prospect.getPrenom()));
		ValeurCon.add(new BasicNameValuePair("aliasprosp", prospect.getAlias()));
		ValeurCon.add(new BasicNameValuePair("sexeprosp", prospect.getSexe()));
		ValeurCon.add(new BasicNameValuePair("typeidprosp", prospect.getTypyIdenti()));
		ValeurCon.add(new BasicNameValuePair("idprosp", prospect.getIdentification().replace("-", "")));
		ValeurCon.add(new BasicNameValuePair("activiteprosp", prospect.getActiviteProsp()));
		ValeurCon.add(new BasicNameValuePair("correspondance", prospect.getCorrespondance()));
		ValeurCon.add(new BasicNameValuePair("produit", prospect.getProduit()));
		ValeurCon.add(new BasicNameValuePair("typologie", prospect.getTypologie()));
		ValeurCon.add(new BasicNameValuePair("deciprosp", prospect.getDeciProsp()));
		ValeurCon.add(new BasicNameValuePair("daterdv", prospect.getDateRDV()));
		ValeurCon.add(new BasicNameValuePair("montant", String.valueOf(prospect.getMontant())));
		ValeurCon.add(new BasicNameValuePair("agentdcre", prospect.getAgentDeCred()));

		ValeurCon.add(new BasicNameValuePair("rueetnumexp", prospect.getExploitation().getRueEtNumExp()));
		ValeurCon.add(new BasicNameValuePair("rueprinciexp", prospect.getExploitation().getRuePrinciExp()));
		ValeurCon.add(new BasicNameValuePair("departeexp", prospect.getExploitation().getDeparteExp()));
		ValeurCon.add(new BasicNameValuePair("villeexp", prospect.getExploitation().getVilleExp()));
		ValeurCon.add(new BasicNameValuePair("sectionruexp", prospect.getExploitation().getSectionRuExp()));
		ValeurCon.add(new BasicNameValuePair("habitaexp", prospect.getExploitation().getHabitaExp()));
		ValeurCon.add(new BasicNameValuePair("localiteexp", prospect.getExploitation().getLocaliteExp()));
		ValeurCon.add(new BasicNameValuePair("detailadexp", prospect.getExploitation().getDetailAdExp()));
		ValeurCon.add(new BasicNameValuePair("telephoneexp", prospect.getExploitation().getTelephoneExp()));
		ValeurCon.add(new BasicNameValuePair("telephoneexp2", prospect.getExploitation().getTelephoneExp2()));
		ValeurCon.add(new BasicNameValuePair("raisonpos", prospect.getRaison()));
		ValeurCon.add(new BasicNameValuePair("old_id", prospect.getOldId()));
		ValeurCon.add(new BasicNameValuePair("crven_fecha_venta", prospect.getCrven_fecha_venta()));
		ValeurCon.add(new BasicNameValuePair("crven_user", prospect.getCrven_user()));
		ValeurCon.add(new BasicNameValuePair("crven_user_mod", prospect.getCrven_user_mod()));
		ValeurCon.add(new BasicNameValuePair("crven_fecha_mod", prospect.getCrven_fecha_mod()));
		ValeurCon.add(new BasicNameValuePair("crven_fecha_probabilitad", prospect.getCrven_fecha_probabilitad()));
		ValeurCon.add(new BasicNameValuePair("crven_autres_raisons", prospect.getCrven_autres_raisons()));
		ValeurCon.add(new BasicNameValuePair("crven_neg_numero", prospect.getExploitation().getCrcli_neg_numero()));
		ValeurCon.add(new BasicNameValuePair("crven_neg_arrondissement", prospect.getExploitation().getCrcli_neg_arrondissement()));
		
		HttpResponse response = null;
		try {
			post.setEntity(new UrlEncodedFormEntity(ValeurCon));
		} catch (UnsupportedEncodingException e2) {
			e2.printStackTrace();
		}
		 
		try
		{
			response = client.execute(post);
		} catch (ClientProtocolException e1) {
			
			valRetour.setReponseOper(ERROR_DESC_1);
			return valRetour;
		} catch (IOException e1) {
			
			valRetour.setReponseOper(ERROR_DESC_1);
			return valRetour;
		}
		///= organiser les données renvoyees
		
		HttpEntity entity = response.getEntity();
		JSONArray jsonArray;
		try {
			jsonArray = jsonParsing(entity);
		} catch (JSONException e) {
			
			e.printStackTrace();
			return null;
		}
	
		for(int index = 0; index < jsonArray.length(); index++){
			try {
				jsonObject = jsonArray.getJSONObject(index);
			} catch (JSONException e) {
				
				e.printStackTrace();
			}
		}
	
		try {
				
				valRetour.setDatePost(jsonObject.getString("date"));
	            valRetour.setReponseOper(jsonObject.getString("resultat"));
				try{
					valRetour.setReponseServer(jsonObject.getString("message"));
				}catch(Exception e){
					valRetour.setReponseServer(jsonObject.getString("server_message"));
					e.printStackTrace();
				}
			
		} catch (JSONException e) {
			
			valRetour = null;
		
		}
		
		return valRetour;
	}
}
