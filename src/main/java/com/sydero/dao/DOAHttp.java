/*
 * Sends an agent's records to a PHP web API and pulls reference tables, reports and renewal lists
 * back, always as form-encoded HTTP POST requests. The Context constructor loads the stored scheme
 * and host once; nearly every request URL is built as scheme + "://" + host + path, and the form
 * carries the agent's login and password plus a "type" value that names the operation. Replies are
 * read as a JSON array whose last object carries the outcome, and the upload methods copy that
 * outcome into a ValeurRetour. updateTables parses a table sync into a ListTableUpdate, which
 * fillUpdate then writes to local storage, and convertJsonToDemand rebuilds a whole DemandeCred
 * from one JSON object.
 */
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
import android.content.pm.PackageManager;
import com.sydero.bean.Avaliseur;
import com.sydero.bean.Client;
import com.sydero.bean.ClassCreditoEval;
import com.sydero.bean.ClassDenree;
import com.sydero.bean.DemandeCred;
import com.sydero.bean.GarrantieOb;
import com.sydero.bean.Reference;
import com.sydero.bean.Analyse;
import com.sydero.bean.ClassExploitationAgri;
import com.sydero.bean.CycleAgri;
import com.sydero.bean.Rapport;
import java.sql.Date;
import java.util.List;
import com.drarorix.sogesol2.LoginActivity;
import com.sydero.bean.ClassListasEval;
import com.sydero.bean.ClassRubriEval;
import com.sydero.bean.ClassRubroEx;
import com.sydero.bean.CoTipoid;
import com.sydero.bean.ListTableUpdate;
import com.sydero.bean.Listas;
import com.sydero.bean.Oficinas;
import com.sydero.bean.ProduitAgPro;
import com.sydero.bean.Provincias;
import com.sydero.bean.SuccDenree;
import com.sydero.bean.TasasProducto;
import com.sydero.bean.TypeActiv;
import com.sydero.bean.TypeActivBis;
import com.sydero.bean.TypeActivRelation;
import com.sydero.bean.FormulairAdhesionObj;
import com.sydero.bean.ProductionAssuree;
import java.security.MessageDigest;
import org.apache.http.HttpVersion;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.HttpProtocolParams;
import com.sydero.bean.TablesUpdate;
import com.sydero.bean.TblStrategyBean;

public class DOAHttp {
	/**
	 * Value that upProspect stores in reponseOper when the request cannot be executed; the other
	 * upload methods write the same literal "errorserver" directly, so callers can test all of
	 * them against this one constant.
	 */
	public static final String ERROR_DESC_1 ="errorserver";
	
	/**
	 * Name of the form field that tells each endpoint which operation to run; its values are the
	 * TYPE_REC_* constants below or the same strings written as literals in the methods.
	 */
	public static final String TYPE_REC = "type";
	/**
	 * Login path that loginApp appends to the stored scheme and host, sent together with the
	 * PARAM_LOG and PARAM_PASS field names below.
	 */
	public static final String urlConn2 = "/api/agent/connexion.php";
	public static final String PARAM_LOG = "loginag";
	public static final String PARAM_PASS = "passwordag";
	public static final String TYPE_REC_CONNECT = "connexion";
	/**
	 * Type value that upProspect sends to the prospect path URL_PROSPECT.
	 */
	public static final String TYPE_REC_CONNECT_PROSPECT = "upprospect";
	
	public static final String UPLOAD_PROSPECT = "upprosp";
	public static final String URL_AVALISEUR = "/api/agent/avaliseur.php";
	public static final String URL_PROSPECT = "/api/agent/uploadprospect.php";
	public static final String TYPE_REC_CONNECT_AVALISEUR = "upavaliseur";
	
	public static final String urlConn3 = "http://demo-host.example/tactivity.php";
	/**
	 * Outcome strings that updateTables writes into ListTableUpdate.resultatOp; it writes "echec"
	 * and "reussi" as literals, so a caller that compares against these constants depends on the
	 * literals keeping the same text.
	 */
	public static final String RESULTAT_ECHEC = "echec";
	public static final String RESULTAT_REUSSI = "reussi";
	
	/**
	 * loginApp marks a successful login with RESULTAT_CON_GOOD and a failed request with
	 * RESULTAT_CON_BAD; updateTables and VerifyAdresse write the same "good" and "bad" strings as
	 * literals.
	 */
	public static final String RESULTAT_CON_GOOD = "good";
	public static final String RESULTAT_CON_BAD = "bad";
	
	/**
	 * The strategy path serves both directions: searchReportIter posts type "download" and
	 * upTblStrategyBean posts type "upload", and the two URL constants below hold the same path.
	 */
	public static final String TYPE_REC_RPRT_INTER_UP = "upload";
	public static final String TYPE_REC_RPRT_INTER_DOWN = "download";
	public static final String TYPE_REC_CONNECT_SEARCH_REP = "listRapport";
	public static final String URL_RAP_INTER_DOWN = "/api/agent/strategy.php";
	public static final String URL_RAP_INTER_UP = "/api/agent/strategy.php";
	public static final String URL_SEARCH_REPORT = "/api/agent/rapport.php";
	
	
	/**
	 * updatePassword writes this same spelling as a literal type value.
	 */
	public static final String TYPE_REC_UPDATE_PSSWD = "chngPaassword";
	public static final String URL_UPDATE_PASSWORD = "/api/agent/changepswrd.php";
	public static final String NEW_PASSWORD = "newpassword";
	public static final String OLD_PASSWORD = "oldpassword";
	/**
	 * Field name under which upClient and updateTables send the installed package's versionCode.
	 */
	public static final String PARAM_VERSION = "version_tablette";
	public static final String TYPE_REC_UP_TAB_PARAM = "updateTable";
	public static final String URL_UPDATE_TABLE = "/api/agent/updateField.php";
	
	/**
	 * Type value with which clientRenew queries the client path instead of uploading a client.
	 */
	public static final String TYPE_REC_CONNECT_SEARCH_CLIENT = "uprenouvellement";
	
	/**
	 * Shared by upClient and clientRenew; the type value, TYPE_REC_CONNECT_CLIENT or
	 * TYPE_REC_CONNECT_SEARCH_CLIENT, decides which operation the same path runs.
	 */
	public static final String URL_CLIENT= "/api/agent/clienttest.php";
	public static final String TYPE_REC_CONNECT_CLIENT = "upclient";
	/**
	 * Host-check path; VerifyAdresse joins it to the protocol and address passed as arguments
	 * rather than to the stored ones.
	 */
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
	/**
	 * Same text as TYPE_REC_CONNECT_AVALISEUR; upAnalyse sends it to the analysis path, so only
	 * the path separates an analysis upload from a guarantor upload.
	 */
	public static final String TYPE_REC_ANALYSE = "upavaliseur";
	
	
	/**
	 * Renewal-list path used by listingClientRenew; its type value "download" is the same text as
	 * TYPE_REC_RPRT_INTER_DOWN on the strategy path.
	 */
	public static final String URL_DOWN_RENOVADO = "/api/agent/renovado.php";
	public static final String TYPE_REC_DOWN_RENOVADO = "download";
	
	/**
	 * Type value and path used together by upProAss.
	 */
	public static final String TYPE_REC_PRO_ASS_RCLT = "cr_production_assuree";
	public static final String URL_PRO_ASS_RCLT = "/api/agent/productionAssuree.php";
	
	
	public static final String TYPE_REC_CH_TYP = "typeact";
	
	/**
	 * Form field name under which listingClientRenew sends its ren_ref argument;
	 * convertJsonToDemand reads a column of the same name into the client.
	 */
	public static final String CRREK_ES_EFECTIVO = "crrek_es_efectivo";
   	public static final String REN = "N";
    public static final String REF = "R";
   

	
	/**
	 * Scheme and host of the stored server, filled only by the Context constructor; both are
	 * trimmed each time a URL is built, so stray spaces in the stored record never reach the URL.
	 */
	private String typeConnexion = null;
	private String adrServeur = null;
	/**
	 * Needed by the DAOs that read and write local tables and by the versionCode lookups; it stays
	 * null after the no-argument constructor.
	 */
	private Context context = null;
	
	/**
	 * Leaves scheme, host and Context null, so an instance made this way can only use methods that
	 * take their address as arguments or make no request and touch no DAO, such as VerifyAdresse,
	 * codeMd5, convertJsonToDemand and the date and mask helpers.
	 */
	public DOAHttp(){
		
	}
	
	/**
	 * Reads the stored server record once; a later change to that record is not seen by this
	 * instance, so code that changes the stored address must build a new DOAHttp to use it.
	 */
	public DOAHttp(Context context){
		this.context = context;
		AdrServeurDao adrServDao = new AdrServeurDao(context);
		
		// findTheAdr must return a record, because its scheme and host are read right away without
		// a null check.
		AdrServeur adrSrv = adrServDao.findTheAdr();
		typeConnexion = adrSrv.getTypeCon();
		adrServeur = adrSrv.getAdrServ();
		
	}
	

	/**
	 * True only when an active network exists and reports itself both available and connected;
	 * with no active network getActiveNetworkInfo returns null and the result is false. It uses
	 * the Context passed in, not the one kept by the constructor.
	 */
	public Boolean isconnect(Context context) {	
		ConnectivityManager conn=(ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netw=conn.getActiveNetworkInfo();

		return ((netw!=null)&&(netw.isAvailable())&&(netw.isConnected()))?true:false;
		}
	
	/**
	 * Reads the whole response body and parses it as a JSON array, the shape every upload endpoint
	 * answers with. An I/O error while opening the body is rethrown as JSONException, so callers
	 * need one catch for both unreadable and malformed replies; a body that is a JSON object or
	 * plain text also ends in JSONException.
	 */
	public JSONArray jsonParsing(HttpEntity entity) throws JSONException{
		InputStream inputS = null;
		BufferedReader buffRead = null;
		
		try {
			 inputS = entity.getContent();
		} catch (IllegalStateException e) {
			
			e.printStackTrace();
		} catch (IOException e) {
			
			e.printStackTrace();
			// Only I/O errors are rethrown; an IllegalStateException from getContent is printed
			// and reading goes on with the stream still unset.
			throw new JSONException(e.toString());
		}

		///= conversion json
		try {
			// ISO-8859-1 maps every byte to one char, so any byte sequence decodes without error;
			// a UTF-8 letter such as é, two bytes long, arrives as two separate chars in the JSON
			// strings. The 8 is the reader's buffer size in chars.
			buffRead = new BufferedReader(new InputStreamReader(inputS, "iso-8859-1"), 8);
		} catch (UnsupportedEncodingException e) {
		
			e.printStackTrace();
		}
		
		StringBuilder strBuilt = new StringBuilder();
		String valeur = null;
		
		try {
			while((valeur = buffRead.readLine())!=null){
				// readLine drops the line terminators, so each line gets a "\n" back; JSON ignores
				// that whitespace between tokens.
				strBuilt.append(valeur + "\n");
			}
		} catch (IOException e) {
		
			e.printStackTrace();
		}

		String valeurJson = strBuilt.toString();
		 // Printed before parsing, so a body that then fails as JSON, such as an HTML error page,
		 // still appears in the log.
		 System.out.println("JSON convert --"+valeurJson.toString());
		 
		 // Throws JSONException for anything but a JSON array, an empty body included.
		 JSONArray jsonArray = new JSONArray(valeurJson);
		return jsonArray;
	}
		
	/**
	 * login de lapplication
	 * */
	public AgentCredit loginApp(String login, String password){
		// Posts the login and password with type "connexion" and turns the reply into an
		// AgentCredit. A failed request gives an AgentCredit whose ValeurRetour holds "bad"; an
		// unreadable or non-array body, or a reply missing a required key, gives null; result "0"
		// gives an AgentCredit carrying only the server's result and message. On success every
		// permission in the reply is also inserted through ClassDrAccDao, so this method needs the
		// Context constructor.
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
			// If building the form entity fails, the exception is only printed and the request is
			// still sent, without form fields.
			post.setEntity(new UrlEncodedFormEntity(ValeurCon));
		} catch (UnsupportedEncodingException e2) {
			e2.printStackTrace();
		}
		
		try
		{
			// Protocol errors and I/O errors, which include an unreachable host or a refused
			// connection, are both reported as "bad" in reponseOper, so a caller can tell a
			// network failure apart from a server refusal, which comes back as result "0".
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
			 // From here the body is read the way jsonParsing reads it, but each failure returns
			 // null instead of throwing.
			 inputS = entity.getContent();
		} catch (IllegalStateException e) {
			
			e.printStackTrace();
		} catch (IOException e) {
			
			e.printStackTrace();
			return null;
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
			// Both "result" and "message" must be present; if either is missing, the JSONException
			// below turns the whole result into null.
			valeurRetour.setReponseOper(jsonObject.getString("result"));
			valeurRetour.setReponseServer(jsonObject.getString("message"));
			
			// Result "0" is the refusal case: the returned AgentCredit has no agent fields, only
			// the ValeurRetour with the server's message. Any other value, for example "1", falls
			// through to the full agent build.
			if(valeurRetour.getReponseOper().equalsIgnoreCase("0")){
				agentCred = new AgentCredit();
				agentCred.setValeurRetour(valeurRetour);
				return agentCred;
			}
			 // The password kept in the AgentCredit is the one the server returns, and that is the
			 // value every upload method later sends as passwordag. All six keys are required,
			 // like the three read just below.
			 agentCred = new AgentCredit(jsonObject.getString("codeag"), jsonObject.getString("nomag"), jsonObject.getString("prenomag"),
					 jsonObject.getString("loginag"), jsonObject.getString("passwordag"), jsonObject.getString("succursalag"));
			 agentCred.setDepartement(jsonObject.getString("departement"));
			 agentCred.setTypeOC(jsonObject.getString("typeOC"));
			 agentCred.setNumInuk(jsonObject.getString("id"));
			 agentCred.setUpJSUS(0);
			 // Only this path sets resultatOp to "good"; the refusal and failure results leave it
			 // at the AgentCredit default.
			 agentCred.setResultatOp(RESULTAT_CON_GOOD);
			 //-- Nous allons Creer les differentes droits d'acces
			 JSONArray jArrayDrAcc = jsonObject.getJSONArray("permissions");
			 
			 // Rights are keyed by menu id; when two entries share an id, the later one replaces
			 // the earlier in the map, although both have already been inserted locally.
			 HashMap<Integer, ClassDrAcc> mapDrAcc = new HashMap<Integer, ClassDrAcc>();
			 for(int index = 0; index < jArrayDrAcc.length(); index++){
				 JSONObject jsonObj = jArrayDrAcc.getJSONObject(index);
				 ClassDrAcc drAcc = new ClassDrAcc();
				 // getInt accepts a JSON number or a numeric string for id and access; menu and
				 // description are required text keys.
				 drAcc.setCodeMenu(jsonObj.getInt("id"));
				 drAcc.setAgentCredit(agentCred);
				 drAcc.setNomMenu(jsonObj.getString("menu"));
				 drAcc.setDescMenu(jsonObj.getString("description"));
				 drAcc.setDrAcess(jsonObj.getInt("access"));
				 
				 // Each right is written to local storage as soon as it is parsed, so a
				 // JSONException on a later entry returns null while the earlier rows stay
				 // inserted.
				 ClassDrAccDao drAccDao = new ClassDrAccDao(context);
				 drAccDao.inserer(drAcc);
				 mapDrAcc.put(jsonObj.getInt("id"), drAcc);
			 }
			 
			 agentCred.setMapClassDrAcc(mapDrAcc);
			 
			agentCred.setValeurRetour(valeurRetour);
			 
			 } catch (JSONException e) {
			
					// Null here means the reply was a readable JSON array but lacked an expected
					// key, as opposed to the "bad" AgentCredit returned for network failures.
					agentCred = null;
			}

		return agentCred;
	}

	
	
////===================================== Upload des Prospects
	public ValeurRetour upProspect(Prospect prospect, AgentCredit agCred){
		// Uploads one prospect with the agent's credentials and type "upprospect", flattening the
		// prospect and its exploitation address into form fields. The returned ValeurRetour holds
		// "errorserver" when the request cannot be executed, is null when the reply is not a JSON
		// array or lacks "date" or "resultat", and otherwise carries the server's date, result and
		// message.
		ValeurRetour valRetour = new ValeurRetour();

		HttpClient client = getNewHttpClient();
		HttpPost post = new HttpPost(typeConnexion.trim()+"://"+adrServeur.trim()+URL_PROSPECT);

		JSONObject jsonObject  = null;
		ArrayList<NameValuePair> ValeurCon = new ArrayList<NameValuePair>();
		
		//--User-cert
		ValeurCon.add(new BasicNameValuePair(PARAM_LOG , agCred.getLoginAg()));
		// Every upload authenticates again with the login and password held in the AgentCredit
		// from loginApp; no session token is kept between requests.
		ValeurCon.add(new BasicNameValuePair(PARAM_PASS, agCred.getPasswordAg()));
		
		ValeurCon.add(new BasicNameValuePair(TYPE_REC, TYPE_REC_CONNECT_PROSPECT));
		ValeurCon.add(new BasicNameValuePair("novente", prospect.getNoVente()));
		ValeurCon.add(new BasicNameValuePair("datevent", prospect.getDateVent()));
		ValeurCon.add(new BasicNameValuePair("nompros", prospect.getNom()));
		ValeurCon.add(new BasicNameValuePair("prenompros", prospect.getPrenom()));
		ValeurCon.add(new BasicNameValuePair("aliasprosp", prospect.getAlias()));
		ValeurCon.add(new BasicNameValuePair("sexeprosp", prospect.getSexe()));
		ValeurCon.add(new BasicNameValuePair("typeidprosp", prospect.getTypyIdenti()));
		// Dashes are removed before sending, so a masked NIF "001-234-567-8" goes out as
		// "0012345678"; addMasckToNIF puts them back when data is downloaded. getIdentification()
		// must not be null here.
		ValeurCon.add(new BasicNameValuePair("idprosp", prospect.getIdentification().replace("-", "")));
		ValeurCon.add(new BasicNameValuePair("activiteprosp", prospect.getActiviteProsp()));
		ValeurCon.add(new BasicNameValuePair("correspondance", prospect.getCorrespondance()));
		ValeurCon.add(new BasicNameValuePair("produit", prospect.getProduit()));
		ValeurCon.add(new BasicNameValuePair("typologie", prospect.getTypologie()));
		ValeurCon.add(new BasicNameValuePair("deciprosp", prospect.getDeciProsp()));
		ValeurCon.add(new BasicNameValuePair("daterdv", prospect.getDateRDV()));
		ValeurCon.add(new BasicNameValuePair("montant", String.valueOf(prospect.getMontant())));
		ValeurCon.add(new BasicNameValuePair("agentdcre", prospect.getAgentDeCred()));

		// getExploitation() must not be null, since this and each following address field read
		// from it without a check.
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
		// The crven_neg_* fields reuse the exploitation's crcli_neg_* values, the same values
		// upClient sends under crcli_neg_*.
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
			// Only the two checked exceptions of execute are caught; a timeout or an unreachable
			// host arrives as an IOException and yields "errorserver".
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
			// A body that cannot be read or is not a JSON array gives null, which callers must
			// tell apart from the "errorserver" ValeurRetour returned for a failed request.
			jsonArray = jsonParsing(entity);
		} catch (JSONException e) {
			
			e.printStackTrace();
			return null;
		}
	
		// Keeps the last element of the array, which holds the result; an element that is not an
		// object is skipped, leaving the previous one in place.
		for(int index = 0; index < jsonArray.length(); index++){
			try {
				jsonObject = jsonArray.getJSONObject(index);
			} catch (JSONException e) {
				
				e.printStackTrace();
			}
		}
	
		try {
				
				// "date" and "resultat" are required; a missing one sends control to the outer
				// catch, and the method returns null.
				valRetour.setDatePost(jsonObject.getString("date"));
	            valRetour.setReponseOper(jsonObject.getString("resultat"));
				// The reply may carry its text under "message" or "server_message": the first is
				// tried, and only if it is absent is the second read; when both are missing, the
				// JSONException escapes to the outer catch and the result is null.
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


	/**
	 * Uploads a client with spouse, home address, exploitation address, coordinates, birthplace
	 * codes, employer address and the app's versionCode, to the client path with type "upclient".
	 * Reply handling matches upProspect: "errorserver" on a failed request, null on an unreadable
	 * reply or a missing date or resultat, otherwise the server's date, result and message.
	 */
	public ValeurRetour upClient(Client client, AgentCredit agentCredit) {

		ValeurRetour valeurRetour = new ValeurRetour();
		HttpClient clientHttp = this.getNewHttpClient();
		HttpPost post = new HttpPost(typeConnexion.trim() + "://" + adrServeur.trim() + "/api/agent/clienttest.php");
		JSONObject jsonObject = null;
		ArrayList<NameValuePair> ValeurCon = new ArrayList<NameValuePair>();
		
		ValeurCon.add(new BasicNameValuePair("type", "upclient"));
		ValeurCon.add(new BasicNameValuePair("loginag", agentCredit.getLoginAg()));
		ValeurCon.add(new BasicNameValuePair("passwordag", agentCredit.getPasswordAg()));
		ValeurCon.add(new BasicNameValuePair("sgsid", client.getSgsId()));
		ValeurCon.add(new BasicNameValuePair("typeidclient", client.getTypyIdenti()));
		// Dashes are stripped from the identification, undoing the mask that convertJsonToDemand
		// applies with addMasckToNIF or addMasckToCIN.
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
		ValeurCon.add(new BasicNameValuePair("montantsollicitecl", String.valueOf(client.getMontant())));
		ValeurCon.add(new BasicNameValuePair("agentcreditcl", client.getAgentCredit()));
		// getConjoint() must return an object even for a client without a spouse, since its fields
		// are read without a null check.
		ValeurCon.add(new BasicNameValuePair("typeidconj", client.getConjoint().getTypyIdenti()));
		try {
			// A spouse without identification makes replace throw; the catch then leaves "idconj"
			// out of the form entirely instead of sending an empty value.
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
		// The exploitation address goes out under the "exp" keys; convertJsonToDemand fills these
		// same exploitation fields from the crcli_postal_* and crcli_neg_* columns.
		ValeurCon.add(new BasicNameValuePair("rueetnumexp", client.getExploitation().getRueEtNumExp()));
		ValeurCon.add(new BasicNameValuePair("rueprinciexp", client.getExploitation().getRuePrinciExp()));
		ValeurCon.add(new BasicNameValuePair("departeexp", client.getExploitation().getDeparteExp()));
		ValeurCon.add(new BasicNameValuePair("villeexp", client.getExploitation().getVilleExp()));
		ValeurCon.add(new BasicNameValuePair("sectionruexp", client.getExploitation().getSectionRuExp()));
		ValeurCon.add(new BasicNameValuePair("habitaexp", client.getExploitation().getHabitaExp()));
		ValeurCon.add(new BasicNameValuePair("localiteexp", client.getExploitation().getLocaliteExp()));
		ValeurCon.add(new BasicNameValuePair("detailadexp", client.getExploitation().getDetailAdExp()));
		ValeurCon.add(new BasicNameValuePair("telephoneexp", client.getExploitation().getTelephoneExp()));
		// noventecl carries the prospect code that convertJsonToDemand reads from crcli_ventas.
		ValeurCon.add(new BasicNameValuePair("noventecl", client.getCdProspect()));
		ValeurCon.add(new BasicNameValuePair("old_id", client.getOldId()));
		// Longitude and latitude are sent as the strings held by the client, without conversion.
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
			// Reads the installed versionCode through the stored Context, so this method needs the
			// Context constructor; if the package lookup fails, "version_tablette" is left out of
			// the form.
			int versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0 ).versionCode;
			ValeurCon.add(new BasicNameValuePair("version_tablette", String.valueOf(versionCode)));
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		
		try {
			
			post.setEntity(new UrlEncodedFormEntity(ValeurCon));
			
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		HttpResponse response = null;
		try {
			response = clientHttp.execute(post);
		} catch (ClientProtocolException e) {
			// Same literal as ERROR_DESC_1, written out here; both catch branches return at once,
			// before any reply is read.
			valeurRetour.setReponseOper("errorserver");
			return valeurRetour;
		} catch (IOException e) {
			valeurRetour.setReponseOper("errorserver");
			return valeurRetour;
		}
		HttpEntity entity = response.getEntity();
		JSONArray jsonArray = null;
		try {
			jsonArray = jsonParsing(entity);
		} catch (JSONException e1) {
			e1.printStackTrace();
			return null;
		}
		// Keeps the last array element, as the other uploads do; date, resultat and one of the two
		// message keys are then required.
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
			valeurRetour = null;
		}

		return valeurRetour;

	}

	/**
	 * Uploads a guarantor to the guarantor path with type "upavaliseur": identity, home and
	 * exploitation addresses, enterprise details and birthplace codes. The id goes out as
	 * "sgsidav" while the person fields reuse the client keys such as "nomclient". A failed
	 * request gives "errorserver", an unreadable reply or a missing date or resultat gives null.
	 */
	public ValeurRetour upAvaliseur(Avaliseur obj, AgentCredit agentCredit) {
		
		ValeurRetour valeurRetour = new ValeurRetour();
		
		HttpClient clientHttp = getNewHttpClient();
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
		try {
			// A guarantor without NIF makes replace throw; the catch drops the "nif" field, and
			// the rest of the upload still goes through.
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
		// old_id is filled from getOldId() only when getPermit_old_id() is null; otherwise the
		// pair is added with a null value.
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
		// The guarantor's enterprise number and arrondissement are sent under the
		// crcli_employeur_* keys, the ones upClient uses for the client's employer.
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
			} catch (Exception e) {
				valeurRetour.setReponseServer(jsonObject.getString("server_message"));
				e.printStackTrace();
			}
		} catch (JSONException e) {
			valeurRetour = null;
		}
		
		return valeurRetour;
	}


	/**
	 * Uploads one credit demand to the demand path with type "updemandecr": amounts, terms,
	 * activity, beneficiary, the ids of the linked client and optional guarantor, and three
	 * analysis texts. Numbers go out through String.valueOf. A failed request gives "errorserver",
	 * an unreadable reply null, and otherwise the server's date, result and message.
	 */
	public ValeurRetour upDemandeCr(DemandeCred obj,AgentCredit agentCredit){
		
		ValeurRetour valeurRetour=new ValeurRetour();
		HttpClient clientHttp = this.getNewHttpClient();
		HttpPost postReq = new HttpPost(this.typeConnexion.trim()+"://"+this.adrServeur.trim()+"/api/agent/demandecr.php");
		

		JSONArray jsonArray = null;
		JSONObject jsonObject=null; 
		
		ArrayList<NameValuePair> ValeurCon = new ArrayList<NameValuePair>();
		
		ValeurCon.add(new BasicNameValuePair("loginag", agentCredit.getLoginAg()));
		ValeurCon.add(new BasicNameValuePair("passwordag", agentCredit.getPasswordAg()));
		ValeurCon.add(new BasicNameValuePair("type","updemandecr"));
      	ValeurCon.add(new BasicNameValuePair("nodemande",obj.getNoDemande()));
      	ValeurCon.add(new BasicNameValuePair("creation",obj.getCreation()));
      	ValeurCon.add(new BasicNameValuePair("tipoproducto",obj.getTipo_producto()));
      	// The percentage is sent as a fraction: 12.5 becomes 0.125F and is sent as "0.125".
      	// convertJsonToDemand stores crsf_tasa as read, without scaling.
      	ValeurCon.add(new BasicNameValuePair("porcentgdmd",String.valueOf(obj.getPourcent()/100.0F)));
      	ValeurCon.add(new BasicNameValuePair("montantsol",String.valueOf(obj.getMontantSol())));
      	ValeurCon.add(new BasicNameValuePair("termeso",String.valueOf(obj.getTermeSo())));
      	ValeurCon.add(new BasicNameValuePair("terme",String.valueOf(obj.getTerme())));
      	ValeurCon.add(new BasicNameValuePair("frequence",obj.getFrequence()));
      	ValeurCon.add(new BasicNameValuePair("echeance",String.valueOf(obj.getEcheance())));
      	ValeurCon.add(new BasicNameValuePair("datedemande",obj.getDateDemande()));
      	ValeurCon.add(new BasicNameValuePair("pretante",String.valueOf(obj.getPretAnte())));
      	ValeurCon.add(new BasicNameValuePair("capacitep",String.valueOf(obj.getCapaciteP())));
      	ValeurCon.add(new BasicNameValuePair("utilisationp",obj.getUtilisationP()));
      	ValeurCon.add(new BasicNameValuePair("nbreprrc",String.valueOf(obj.getNbrePrRc())));
      	ValeurCon.add(new BasicNameValuePair("nbrjrrdp",String.valueOf(obj.getNbrJrRDP())));
      	ValeurCon.add(new BasicNameValuePair("typact",obj.getTypAct()));
      	ValeurCon.add(new BasicNameValuePair("sectact",obj.getSectAct()));
      	try{
      		// A demand without guarantor makes getAvaliseurDem() null; the empty catch drops
      		// "avaliseurdmd" instead of failing.
      		ValeurCon.add(new BasicNameValuePair("avaliseurdmd",obj.getAvaliseurDem().getSgsId()));
      	}catch(Exception ex){}
      	// The agent code comes from the demand's own AgentCredit, which convertJsonToDemand sets
      	// to the logged-in agent; getAgentCredit() and getClient() must both be non-null.
      	ValeurCon.add(new BasicNameValuePair("agentCreditD",obj.getAgentCredit().getCodeAg()));
      	ValeurCon.add(new BasicNameValuePair("clientdmd",obj.getClient().getSgsId()));
      	ValeurCon.add(new BasicNameValuePair("liendp",obj.getLienDP()));
      	ValeurCon.add(new BasicNameValuePair("nompret",obj.getNomPret()));
      	ValeurCon.add(new BasicNameValuePair("prenompret",obj.getPrenomPret()));
      	ValeurCon.add(new BasicNameValuePair("sexepret",obj.getSexePret()));
      	ValeurCon.add(new BasicNameValuePair("connsoge",obj.getConnSoge()));
      	ValeurCon.add(new BasicNameValuePair("montant_maximum",String.valueOf(obj.getMontant())));
      	ValeurCon.add(new BasicNameValuePair("terme_maximum",String.valueOf(obj.getTermeMaximum())));
      	ValeurCon.add(new BasicNameValuePair("nombre_echeance",String.valueOf(obj.getNbreEcheance())));
      	ValeurCon.add(new BasicNameValuePair("frequence_suggeree",String.valueOf(obj.getFrequenceSuggeree())));
      	ValeurCon.add(new BasicNameValuePair("old_id",obj.getOldId()));
      	
      	ValeurCon.add(new BasicNameValuePair("crsf_sucursal",obj.getCrsf_sucursal()));
      	ValeurCon.add(new BasicNameValuePair("crsf_oficina",obj.getCrsf_oficina()));
      	ValeurCon.add(new BasicNameValuePair("crsf_usu_cre",obj.getCrsf_usu_cre()));
      	ValeurCon.add(new BasicNameValuePair("crsf_moneda",obj.getCrsf_moneda()));
      	ValeurCon.add(new BasicNameValuePair("crsf_sol_estado",obj.getCrsf_sol_estado()));
      	ValeurCon.add(new BasicNameValuePair("crsf_sol_fecha_visita",obj.getCrsf_sol_fecha_visita()));
      	
      	try{
      		// If getAnalyse() is null, the first call throws and none of the three analysis fields
      		// is sent; the rest of the form is unaffected.
      		ValeurCon.add(new BasicNameValuePair("crsf_forces_ka",obj.getAnalyse().getForceDossier()));
          	ValeurCon.add(new BasicNameValuePair("crsf_faiblesses_ka",obj.getAnalyse().getFaiblesseDossier()));
          	ValeurCon.add(new BasicNameValuePair("crsf_segment_ka",obj.getAnalyse().getSegment()));
      	}catch(Exception ex){
      		 ex.printStackTrace(); 
      	}
      	
      	try {
      		postReq.setEntity(new UrlEncodedFormEntity(ValeurCon));
			
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
      	HttpEntity httpEntity = null;
      	HttpResponse response ;
      	try {
      		// The entity is taken inside the try, so httpEntity is only set when execute
      		// succeeded; every failure path returns before it is used.
      		response = clientHttp.execute(postReq);
			
			 httpEntity = response.getEntity();  
		} catch (ClientProtocolException e) {
			valeurRetour.setReponseOper("errorserver");
			return valeurRetour;
		} catch (IOException e) {
			valeurRetour.setReponseOper("errorserver");
			return valeurRetour;
		}
      	
     
		try {
			jsonArray =  jsonParsing(httpEntity);
		} catch (JSONException e) {
			e.printStackTrace();
		
			return null;
		}
		 
		// the last object of the response holds the result
		for(int i=0; i<jsonArray.length(); i++)
		{
			try {
				jsonObject = jsonArray.getJSONObject(i);
			} catch (JSONException e) {
				e.printStackTrace();
			}	
		}	
		try {
			valeurRetour.setDatePost(jsonObject.getString("date"));
			valeurRetour.setReponseOper(jsonObject.getString("resultat"));
			try{
				valeurRetour.setReponseServer(jsonObject.getString("message"));
			}catch(Exception ex){
				valeurRetour.setReponseServer(jsonObject.getString("server_message"));
				ex.printStackTrace();
			}
			
		} catch (JSONException e) {
			valeurRetour=null;
		}
	
		return valeurRetour;
	}

	/**
	 * Uploads a client's references, bank accounts, credits, a personal reference and two
	 * suppliers, to the reference path with type "upreference". The keys mirror the Reference
	 * fields that convertJsonToDemand fills from cr_referencias, and the reply is handled as in
	 * upDemandeCr.
	 */
	public ValeurRetour upReference(Reference obj,AgentCredit agentCredit){
		
		ValeurRetour valeurRetour=new ValeurRetour();
		HttpClient clientHttp = this.getNewHttpClient();
		HttpPost postReq = new HttpPost(this.typeConnexion.trim()+"://"+this.adrServeur.trim()+"/api/agent/reference.php");
		

		JSONArray jsonArray = null;
		JSONObject jsonObject=null; 
		
		ArrayList<NameValuePair> ValeurCon = new ArrayList<NameValuePair>();
		
		ValeurCon.add(new BasicNameValuePair("loginag", agentCredit.getLoginAg()));
		ValeurCon.add(new BasicNameValuePair("passwordag", agentCredit.getPasswordAg()));
		ValeurCon.add(new BasicNameValuePair("type","upreference"));
      	// norefecl is the value convertJsonToDemand reads from crref_cliente.
      	ValeurCon.add(new BasicNameValuePair("norefecl",obj.getNoRefeCl()));
      	// The yes/no flags here are the values checkReference turned into "" when absent, so after
      	// a download they are never null.
      	ValeurCon.add(new BasicNameValuePair("havecmptbnk",obj.getHaveCmptBnk()));
      	ValeurCon.add(new BasicNameValuePair("institu",obj.getInstitu()));
      	ValeurCon.add(new BasicNameValuePair("compteparg",obj.getComptEparg()));
      	ValeurCon.add(new BasicNameValuePair("comptcrnt",obj.getComptCrnt()));
      	ValeurCon.add(new BasicNameValuePair("cartcrdt",obj.getCartCrdt()));
      	ValeurCon.add(new BasicNameValuePair("autre",obj.getAutreSpe()));
      	ValeurCon.add(new BasicNameValuePair("numeparg",obj.getNumEparg()));
      	ValeurCon.add(new BasicNameValuePair("numcrnt",obj.getNumCrnt()));
      	ValeurCon.add(new BasicNameValuePair("numcartcrdt",obj.getNumCartCrdt()));
      	ValeurCon.add(new BasicNameValuePair("numautre",obj.getNumAutre()));
      	ValeurCon.add(new BasicNameValuePair("havecrdt",obj.getHaveCrdt()));
      	ValeurCon.add(new BasicNameValuePair("instcrdt",obj.getInstCrdt()));
      	ValeurCon.add(new BasicNameValuePair("nomfcrdt",obj.getNomFCrdt()));
      	ValeurCon.add(new BasicNameValuePair("pprenomcrdt",obj.getpPrenomCrdt()));
      	ValeurCon.add(new BasicNameValuePair("dprenomcrdt",obj.getdPrenomCrdt()));
      	ValeurCon.add(new BasicNameValuePair("referencecrdt",obj.getReferenceCrdt()));
      	ValeurCon.add(new BasicNameValuePair("rmdomcrdt",obj.getRmDomCrdt()));
      	ValeurCon.add(new BasicNameValuePair("rprincrdt",obj.getRprinCrdt()));
      	ValeurCon.add(new BasicNameValuePair("departement",obj.getDepartement()));
      	ValeurCon.add(new BasicNameValuePair("villecode",obj.getVilleCode()));
      	ValeurCon.add(new BasicNameValuePair("quartiercrdt",obj.getQuartierCrdt()));
      	ValeurCon.add(new BasicNameValuePair("phone1crdt",obj.getPhone1Crdt()));
      	ValeurCon.add(new BasicNameValuePair("phone2crdt",obj.getPhone2Crdt()));
      	ValeurCon.add(new BasicNameValuePair("fournisseur1",obj.getFournisseur1()));
      	ValeurCon.add(new BasicNameValuePair("fournisseur2",obj.getFournisseur2()));
      	ValeurCon.add(new BasicNameValuePair("reference1",obj.getReference1()));
      	ValeurCon.add(new BasicNameValuePair("reference2",obj.getReference2()));
      	ValeurCon.add(new BasicNameValuePair("adresseFournisseur1",obj.getAdresseFournisseur1()));
      	ValeurCon.add(new BasicNameValuePair("adresseFournisseur2",obj.getAdresseFournisseur2()));
      	ValeurCon.add(new BasicNameValuePair("telFournisseur1",obj.getTelFournisseur1()));
      	ValeurCon.add(new BasicNameValuePair("telFournisseur2",obj.getTelFournisseur2()));
      	ValeurCon.add(new BasicNameValuePair("contactref1",obj.getContactRef1()));
      	ValeurCon.add(new BasicNameValuePair("contactref2",obj.getContactRef2()));
      	ValeurCon.add(new BasicNameValuePair("localiteref",obj.getLocaliteRef()));
      	ValeurCon.add(new BasicNameValuePair("detailadref",obj.getDetAdreRef()));
      	ValeurCon.add(new BasicNameValuePair("habtref",obj.getHabitaRef()));
      	ValeurCon.add(new BasicNameValuePair("crref_usu_cre",obj.getCrref_usu_cre()));
      	ValeurCon.add(new BasicNameValuePair("crref_usu_cam",obj.getCrref_usu_cam()));
      	ValeurCon.add(new BasicNameValuePair("crref_fecha_cam",obj.getCrref_fecha_cam()));
      	ValeurCon.add(new BasicNameValuePair("crref_sucursal",obj.getCrref_sucursal()));
      	ValeurCon.add(new BasicNameValuePair("crref_per_numero",obj.getCrref_per_numero()));
      	ValeurCon.add(new BasicNameValuePair("crref_per_ug_arrondissement",obj.getCrref_per_ug_arrondissement()));      	
      	try {
      		postReq.setEntity(new UrlEncodedFormEntity(ValeurCon));
			
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
      	HttpEntity httpEntity = null;
      	HttpResponse response ;
      	try {
      		response = clientHttp.execute(postReq);
			
			 httpEntity = response.getEntity();  
		} catch (ClientProtocolException e) {
			valeurRetour.setReponseOper("errorserver");
			return valeurRetour;
		} catch (IOException e) {
			valeurRetour.setReponseOper("errorserver");
			return valeurRetour;
		}
      	
     
		try {
			jsonArray =  jsonParsing(httpEntity);
		} catch (JSONException e) {
			e.printStackTrace();
		
			return null;
		}
		 
		// the last object of the response holds the result
		for(int i=0; i<jsonArray.length(); i++)
		{
			try {
				jsonObject = jsonArray.getJSONObject(i);
			} catch (JSONException e) {
				e.printStackTrace();
			}	
		}	
		try {
			valeurRetour.setDatePost(jsonObject.getString("date"));
			valeurRetour.setReponseOper(jsonObject.getString("resultat"));
			try{
				valeurRetour.setReponseServer(jsonObject.getString("message"));
			}catch(Exception ex){
				valeurRetour.setReponseServer(jsonObject.getString("server_message"));
				ex.printStackTrace();
			}
			
		} catch (JSONException e) {
			valeurRetour=null;
		}
	
		return valeurRetour;
		
		}

	/**
	 * Uploads one guarantee of a demand to the guarantee path with type "upgarantie". It turns the
	 * owner label into a one-letter code, sends the guarantee number one above the stored value
	 * and marks every record with state "A". The reply is handled as in the other uploads.
	 */
	public ValeurRetour upGarantie(GarrantieOb obj,AgentCredit agentCredit){
		
		ValeurRetour valeurRetour=new ValeurRetour();
		HttpClient clientHttp = this.getNewHttpClient();
		HttpPost postReq = new HttpPost(this.typeConnexion.trim()+"://"+this.adrServeur.trim()+"/api/agent/garantie.php");
		

		JSONArray jsonArray = null;
		JSONObject jsonObject=null; 
		
		ArrayList<NameValuePair> ValeurCon = new ArrayList<NameValuePair>();
		
		ValeurCon.add(new BasicNameValuePair("loginag", agentCredit.getLoginAg()));
		ValeurCon.add(new BasicNameValuePair("passwordag", agentCredit.getPasswordAg()));
		ValeurCon.add(new BasicNameValuePair("type","upgarantie"));
      	// The demand number is read through getDemandeCred(), so a guarantee must be linked to its
      	// demand before upload.
      	ValeurCon.add(new BasicNameValuePair("nodemandegti",obj.getDemandeCred().getNoDemande()));
      	ValeurCon.add(new BasicNameValuePair("typegarrantigti",obj.getTypeGarranti()));
      	ValeurCon.add(new BasicNameValuePair("typmonnaiegti",obj.getTypMonnaie()));
      	ValeurCon.add(new BasicNameValuePair("nomdetailgti",obj.getNomDetail()));
      	ValeurCon.add(new BasicNameValuePair("valeurgti",String.valueOf(obj.getValeur())));
      	try{
      		// priorGrt maps the server code to a label, "S" to "Garant" and anything else to
      		// "Client"; this block does the reverse: "Garant" sends "S", "Client" sends "N",
      		// ignoring case. Any other label sends no propriogti field, and a null label throws
      		// inside the try with the same effect.
      		if(obj.getProprioGar().equalsIgnoreCase("Garant")){
      			ValeurCon.add(new BasicNameValuePair("propriogti","S"));
      		}else if(obj.getProprioGar().equalsIgnoreCase("Client")){
      			ValeurCon.add(new BasicNameValuePair("propriogti","N"));
      		}
      		
      	}catch(Exception ex){
      		ex.printStackTrace();
      	}
      	
      	ValeurCon.add(new BasicNameValuePair("dategti",obj.getDateGtie()));
      	// convertJsonToDemand stores crgar_num_garantia minus one in nbGrr, and this adds the one
      	// back: a downloaded number "3" is kept as 2 and uploaded as "3".
      	ValeurCon.add(new BasicNameValuePair("noincregti",String.valueOf(obj.getNbGrr()+1)));
      	
      	ValeurCon.add(new BasicNameValuePair("crgar_cliente_firmas",obj.getCrgar_cliente_firmas()));
      	ValeurCon.add(new BasicNameValuePair("crgar_cliente",obj.getCrgar_cliente()));
      	ValeurCon.add(new BasicNameValuePair("crgar_sucursal",obj.getCrgar_sucursal()));
      	ValeurCon.add(new BasicNameValuePair("crgar_oficina",obj.getCrgar_oficina()));
      	// Every uploaded guarantee is sent with crgar_estado "A", whatever state it had when
      	// downloaded.
      	ValeurCon.add(new BasicNameValuePair("crgar_estado","A"));
      	try {
      		postReq.setEntity(new UrlEncodedFormEntity(ValeurCon));
			
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
      	HttpEntity httpEntity = null;
      	HttpResponse response ;
      	try {
      		response = clientHttp.execute(postReq);
			
			 httpEntity = response.getEntity();  
		} catch (ClientProtocolException e) {
			valeurRetour.setReponseOper("errorserver");
			return valeurRetour;
		} catch (IOException e) {
			valeurRetour.setReponseOper("errorserver");
			return valeurRetour;
		}
      	
     
		try {
			jsonArray =  jsonParsing(httpEntity);
		} catch (JSONException e) {
			e.printStackTrace();
		
			return null;
		}
		 
		// the last object of the response holds the result
		for(int i=0; i<jsonArray.length(); i++)
		{
			try {
				jsonObject = jsonArray.getJSONObject(i);
			} catch (JSONException e) {
				e.printStackTrace();
			}	
		}	
		try {
			valeurRetour.setDatePost(jsonObject.getString("date"));
			valeurRetour.setReponseOper(jsonObject.getString("resultat"));
			try{
				valeurRetour.setReponseServer(jsonObject.getString("message"));
			}catch(Exception ex){
				valeurRetour.setReponseServer(jsonObject.getString("server_message"));
				ex.printStackTrace();
			}
			
		} catch (JSONException e) {
			valeurRetour=null;
		}
	
		return valeurRetour;
		
		
		}

	/**
	 * Uploads one evaluation answer, the demand number, item code, list value and entered amount,
	 * with type "upcreditoeval"; one call sends one item. convertJsonToDemand fills the same four
	 * fields from crevc_solicitud, crevc_rubro, crevc_valor and crevc_monto.
	 */
	public ValeurRetour upEvalCredito(ClassCreditoEval obj,AgentCredit agentCredit){
		
		ValeurRetour valeurRetour=new ValeurRetour();
		HttpClient clientHttp = this.getNewHttpClient();
		HttpPost postReq = new HttpPost(this.typeConnexion.trim()+"://"+this.adrServeur.trim()+"/api/agent/creditoeval.php");
		

		JSONArray jsonArray = null;
		JSONObject jsonObject=null; 
		
		ArrayList<NameValuePair> ValeurCon = new ArrayList<NameValuePair>();
		
		ValeurCon.add(new BasicNameValuePair("loginag", agentCredit.getLoginAg()));
		ValeurCon.add(new BasicNameValuePair("passwordag", agentCredit.getPasswordAg()));
		ValeurCon.add(new BasicNameValuePair("type","upcreditoeval"));
      	ValeurCon.add(new BasicNameValuePair("nodemandeev",obj.getNoDemandeCrEv()));
      	ValeurCon.add(new BasicNameValuePair("norubro",obj.getNoRubro()));
      	// The list value and entered amount go out through String.valueOf in Java's number format.
      	ValeurCon.add(new BasicNameValuePair("valorlistas",String.valueOf(obj.getValorListas())));
      	ValeurCon.add(new BasicNameValuePair("valorentre",String.valueOf(obj.getValorEntre())));      	
      	try {
      		postReq.setEntity(new UrlEncodedFormEntity(ValeurCon));
			
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
      	HttpEntity httpEntity = null;
      	HttpResponse response ;
      	try {
      		response = clientHttp.execute(postReq);
			
			 httpEntity = response.getEntity();  
		} catch (ClientProtocolException e) {
			valeurRetour.setReponseOper("errorserver");
			return valeurRetour;
		} catch (IOException e) {
			valeurRetour.setReponseOper("errorserver");
			return valeurRetour;
		}
      	
     
		try {
			jsonArray =  jsonParsing(httpEntity);
		} catch (JSONException e) {
			e.printStackTrace();
		
			return null;
		}
		 
		// the last object of the response holds the result
		for(int i=0; i<jsonArray.length(); i++)
		{
			try {
				jsonObject = jsonArray.getJSONObject(i);
			} catch (JSONException e) {
				e.printStackTrace();
			}	
		}	
		try {
			valeurRetour.setDatePost(jsonObject.getString("date"));
			valeurRetour.setReponseOper(jsonObject.getString("resultat"));
			try{
				valeurRetour.setReponseServer(jsonObject.getString("message"));
			}catch(Exception ex){
				valeurRetour.setReponseServer(jsonObject.getString("server_message"));
				ex.printStackTrace();
			}
			
		} catch (JSONException e) {
			valeurRetour=null;
		}
	
		return valeurRetour;
		
		}

	/**
	 * Uploads one crop line of a demand, as demand number, crop code and order number, with type
	 * "updenreecult"; on download the order comes from crdec_orden. The reply is handled as in the
	 * other uploads.
	 */
	public ValeurRetour upDenreeCult(ClassDenree obj,AgentCredit agentCredit){
		
		ValeurRetour valeurRetour=new ValeurRetour();
		HttpClient clientHttp = this.getNewHttpClient();
		HttpPost postReq = new HttpPost(this.typeConnexion.trim()+"://"+this.adrServeur.trim()+"/api/agent/denreecult.php");
		

		JSONArray jsonArray = null;
		JSONObject jsonObject=null; 
		
		ArrayList<NameValuePair> ValeurCon = new ArrayList<NameValuePair>();
		
		ValeurCon.add(new BasicNameValuePair("loginag", agentCredit.getLoginAg()));
		ValeurCon.add(new BasicNameValuePair("passwordag", agentCredit.getPasswordAg()));
		ValeurCon.add(new BasicNameValuePair("type","updenreecult"));
      	ValeurCon.add(new BasicNameValuePair("nodemandedr",obj.getNoDemandeDr()));
      	ValeurCon.add(new BasicNameValuePair("codedr",obj.getCodeDr()));
      	ValeurCon.add(new BasicNameValuePair("nbr",String.valueOf(obj.getNbr())));
      	try {
      		postReq.setEntity(new UrlEncodedFormEntity(ValeurCon));
			
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
      	HttpEntity httpEntity = null;
      	HttpResponse response ;
      	try {
      		response = clientHttp.execute(postReq);
			
			 httpEntity = response.getEntity();  
		} catch (ClientProtocolException e) {
			valeurRetour.setReponseOper("errorserver");
			return valeurRetour;
		} catch (IOException e) {
			valeurRetour.setReponseOper("errorserver");
			return valeurRetour;
		}
      	
     
		try {
			jsonArray =  jsonParsing(httpEntity);
		} catch (JSONException e) {
			e.printStackTrace();
		
			return null;
		}
		 
		// the last object of the response holds the result
		for(int i=0; i<jsonArray.length(); i++)
		{
			try {
				jsonObject = jsonArray.getJSONObject(i);
			} catch (JSONException e) {
				e.printStackTrace();
			}	
		}	
		try {
			valeurRetour.setDatePost(jsonObject.getString("date"));
			valeurRetour.setReponseOper(jsonObject.getString("resultat"));
			try{
				valeurRetour.setReponseServer(jsonObject.getString("message"));
			}catch(Exception ex){
				valeurRetour.setReponseServer(jsonObject.getString("server_message"));
				ex.printStackTrace();
			}
			
		} catch (JSONException e) {
			valeurRetour=null;
		}
	
		return valeurRetour;
		}		


	// Envoie une exploitation agricole
	public ValeurRetour upExploitationAgri(ClassExploitationAgri obj, AgentCredit agentCredit) {
		// Uploads one agricultural exploitation line with type "upexploitationagri": crop, item,
		// quantity, unit, unit price and amount, plus the agent number and user. Quantity, unit,
		// unit price and amount go through String.valueOf, so a unit held as a null String is sent
		// as the text "null".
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
		// numagentexp and crexa_usuario are both filled from crexa_usuario by convertJsonToDemand,
		// so for downloaded rows they carry the same value.
		ValeurCon.add(new BasicNameValuePair("numagentexp", obj.getNumAgentExp()));
		ValeurCon.add(new BasicNameValuePair("crexa_usuario", obj.getCrexa_usuario()));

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

	// Envoie un cycle agricole
	public ValeurRetour upCycleAgri(CycleAgri obj, AgentCredit agentCredit) {
		// Uploads one crop-cycle row with type "upcycleagri": demand number, cultural operation,
		// income line, twelve monthly values from January to December and a comment. Each month is
		// sent as the string held by the CycleAgri, without conversion.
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
		// Uploads the analysis of a demand, product, segment, evaluation date, strengths and
		// weaknesses, to the analysis path. The field names come from NotreBase constants, and the
		// type value is "upavaliseur", the same text the guarantor upload uses.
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
		// Downloads the agent's report rows with type "listRapport" and returns them as Rapport
		// objects. The reply must be an array of blocks, each with a "date" and a "resultat" array
		// of rows; rows from all blocks are flattened into one list, each stamped with its block's
		// date. The result is null on a failed request, an unreadable or non-array body, or a
		// JSONException in any row, and rows already parsed are then discarded.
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
			return null;
		}

		// This reader uses the platform default charset, UTF-8 on Android, unlike the ISO-8859-1
		// used by jsonParsing.
		BufferedReader buffRead = new BufferedReader(new InputStreamReader(inputS));
		String valeur = "";
		StringBuilder strBuilt = new StringBuilder();

		try {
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

		// Debug output of the body's tail: for a 100-char body it prints chars 70 to 97, leaving
		// out the last two, the final one being the "\n" appended after the last line. The length
		// check keeps the start index from going negative.
		if (valeurJson.length() >= 30) {
			System.out.println("Json lan anmweyyyyyyyyyyy imag !!!! " + valeurJson.substring(valeurJson.length() - 30, valeurJson.length() - 2));
		}

		// Parsing du resultat en Json
		try {
			jsonArray = new JSONArray(valeurJson);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		// A body that is not a JSON array leaves jsonArray null and the method returns null.
		if (jsonArray == null) {
			return null;
		}

		for (int i = 0; i < jsonArray.length(); i++) {
			try {
				JSONObject jsonObject = jsonArray.getJSONObject(i);

				// The block date is required, so a block without it ends the whole download with
				// null.
				String dateTele = jsonArray.getJSONObject(i).getString("date");
				System.out.println("GOD your life date !!!!y --- " + dateTele);

				// Here "resultat" holds the rows of the block, not an outcome string as in the
				// upload replies.
				JSONArray array = jsonObject.getJSONArray("resultat");

				for (int j = 0; j < array.length(); j++) {
					JSONObject jsonObject2 = array.getJSONObject(j);

					Rapport rapport = new Rapport();
					// Transfer, disbursement and maturity dates must be in the yyyy-mm-dd form
					// that java.sql.Date.valueOf accepts; another layout throws.
					rapport.setCrrak_date_transfert(Date.valueOf(jsonObject2.getString("crrak_date_transfert")));
					rapport.setCrrak_succursalle(jsonObject2.getString("crrak_succursalle"));
					rapport.setCrrak_officier_credit(jsonObject2.getString("crrak_officier_credit"));
					rapport.setCrrak_sgs(jsonObject2.getString("crrak_sgs"));
					rapport.setCrrak_nom_client(jsonObject2.getString("crrak_nom_client"));
					System.out.println("GOD nou cho la ....... " + jsonObject2.getString("crrak_nom_client"));
					rapport.setCrrak_prenom_client(jsonObject2.getString("crrak_prenom_client"));
					// A missing phone arrives as the text "null" and is stored as an empty string.
					rapport.setCrrak_telephone(returnNullOrValFF(jsonObject2.getString("crrak_telephone")));
					rapport.setCrrak_adresse(jsonObject2.getString("crrak_adresse"));
					rapport.setCrrak_numero_pret(jsonObject2.getString("crrak_numero_pret"));
					// Disbursed amount and total due must be numeric strings; only the amount due
					// on the current installment has a fallback.
					rapport.setCrrak_montant_decaisse(Float.valueOf(jsonObject2.getString("crrak_montant_decaisse")));
					rapport.setCrrak_date_decaissement(Date.valueOf(jsonObject2.getString("crrak_date_decaissement")));
					rapport.setCrrak_date_maturite(Date.valueOf(jsonObject2.getString("crrak_date_maturite")));
					rapport.setCrrak_echeance_encours(jsonObject2.getString("crrak_echeance_encours"));
					// The payment date of the current installment may be absent or unparsable; any
					// exception then stores the date parsed from a fixed fallback string.
					try {
						rapport.setCrrak_date_paiement_echeance_encours(
								Date.valueOf(jsonObject2.getString("crrak_date_paiement_echeance_encours")));
					} catch (Exception e) {
						rapport.setCrrak_date_paiement_echeance_encours(Date.valueOf("0000-00-00"));
						e.printStackTrace();
					}

					// An empty or non-numeric amount due, such as the text "null", gives 0 instead
					// of dropping the row.
					try {
						rapport.setCrrak_apayer_echeance_encours(
								Float.valueOf(jsonObject2.getString("crrak_apayer_echeance_encours")));
					} catch (NumberFormatException nfe) {
						rapport.setCrrak_apayer_echeance_encours(0f);
						nfe.printStackTrace();
					}

					rapport.setCrrak_total_apayer(Float.valueOf(jsonObject2.getString("crrak_total_apayer")));
					rapport.setCrrak_echeance_payee(jsonObject2.getString("crrak_echeance_payee"));

					// The last payment date uses the same fallback as the installment payment date
					// above.
					try {
						rapport.setCrrak_date_dernier_paiement(
								Date.valueOf(jsonObject2.getString("crrak_date_dernier_paiement")));
					} catch (Exception e) {
						rapport.setCrrak_date_dernier_paiement(Date.valueOf("0000-00-00"));
						e.printStackTrace();
					}

					// Days late must be an integer string.
					rapport.setCrrak_jours_retard(Integer.valueOf(jsonObject2.getString("crrak_jours_retard")));
					// The block date is cut to its first ten characters, so "yyyy-mm-dd hh:mm:ss"
					// becomes "yyyy-mm-dd" before parsing; a shorter block date throws.
					rapport.setDate_tel_rap(Date.valueOf(dateTele.substring(0, 10)));
					// Ajout rapport à la liste
					lRapport.add(rapport);
				}

			} catch (JSONException e) {
				e.printStackTrace();

				// A missing key in any row makes the whole result null and stops the loop, so a
				// caller never gets a partial list.
				lRapport = null;
				break;
			}
		}

		return lRapport;
	}

	// Listing client renew

	public String listingClientRenew(AgentCredit agentCredit, String ren_ref) {
		// Asks the renewal path for the agent's list, sending ren_ref as the crrek_es_efectivo
		// field with type "download", and returns the raw body text for the caller to parse. It
		// returns null when the request fails for any reason, unchecked exceptions from execute
		// included, or when the body cannot be opened.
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
			return null;
		}

		try {
			// Decoded as ISO-8859-1, the same as jsonParsing, so a caller parsing this text sees
			// the same char mapping as the uploads.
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
		// The returned text has a "\n" after every line; an empty body returns the empty string,
		// not null.
		valeur = strBuilt.toString();
		System.out.println(" GOD Json lan anmweyyyyyyyyyyy !!!! 1989 " + valeur);
		return valeur;

	}

	/**
	 * Searches the client path with type "uprenouvellement", sending champs as "recherche", and
	 * returns the raw body text, with the same null cases and decoding as listingClientRenew.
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
			return null;
		}

		try {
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


    // Builds a DemandeCred with its client, references, guarantees and agricultural records
    // from a JSON payload.
    public DemandeCred convertJsonToDemand(JSONObject jsonObject) {
        // Holds crsf_cliente from the demand section; it selects which cr_cliente row becomes the
        // demand's client. If the demand section fails before it is read, it stays null and no
        // client row matches.
        String numClient = null;

        // Each section below runs in its own try, so a missing or malformed section leaves only
        // its part of the demand unfilled while the others still load; the method never returns
        // null.
        DemandeCred demandeCred = new DemandeCred();

        try {

            // getString returns the text "null" for a JSON null, which is why most values pass
            // through returnNullOrVal to become a real null.
            JSONObject jo = jsonObject.getJSONObject("cr_sol_facil");

            demandeCred.setNoDemande(returnNullOrVal(jo.getString("crsf_solicitud")));//crsf_solicitud
            demandeCred.setCreation(returnNullOrVal(jo.getString("crsf_fecha")));//crsf_fecha
            demandeCred.setTipo_producto(returnNullOrVal(jo.getString("crsf_sol_tipo_producto")));

            // Each number is parsed in its own try: a NumberFormatException, which the text "null"
            // also causes, leaves that field at its default and parsing continues; some of these
            // catches print the error and some stay silent.
            try {
                demandeCred.setPourcent(Float.valueOf(jo.getString("crsf_tasa")));//crsf_tasa
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }

            try {
                demandeCred.setMontantSol(Float.valueOf(jo.getString("crsf_total_a_recibir")));//crsf_total_a_recibir
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }

            try {
                demandeCred.setTermeSo(Integer.valueOf(jo.getString("crsf_sol_num_cuotas")));//crsf_sol_num_cuotas
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }

            try {
                demandeCred.setTerme(Integer.valueOf(jo.getString("crsf_sol_plazo")));//crsf_sol_plazo
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }

            demandeCred.setFrequence(returnNullOrVal(jo.getString("crsf_sol_forma_pago")));//crsf_sol_forma_pago

            try {
                demandeCred.setEcheance(Float.valueOf(jo.getString("crsf_sol_cpago")));//crsf_sol_cpago
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }

            demandeCred.setDateDemande(returnNullOrVal(jo.getString("crsf_fec_sol")));//crsf_fec_sol
            try {

                demandeCred.setPretAnte(Float.valueOf(jo.getString("crsf_pret_anterieur")));//crsf_pret_anterieur
            } catch (NumberFormatException e) {
            }

            try {
                demandeCred.setCapaciteP(Float.valueOf(jo.getString("crsf_capicite_paiement")));// crsf_capicite_paiement
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            demandeCred.setUtilisationP(returnNullOrVal(jo.getString("crsf_sol_destino")));//crsf_sol_destino

            try {
                demandeCred.setNbrePrRc(Float.valueOf(jo.getString("crsf_nbre_pret_recu")));//crsf_nbre_pret_recu
            } catch (NumberFormatException e) {
            }

            try {
                demandeCred.setNbrJrRDP(Integer.valueOf(jo.getString("crsf_nbre_jrs_retard")));//crsf_nbre_jrs_retard
            } catch (NumberFormatException e) {
            }

            demandeCred.setTypAct(returnNullOrVal(jo.getString("crsf_ciiu")));//crsf_ciiu
            demandeCred.setSectAct(returnNullOrVal(jo.getString("crsf_actividad")));//crsf_actividad
            // The demand is attributed to the agent of the current login session held in
            // LoginActivity, not to any agent named in the JSON.
            demandeCred.setAgentCredit(LoginActivity.agentCredit);

            numClient = jo.getString("crsf_cliente");
            demandeCred.setLienDP(returnNullOrVal(jo.getString("crsf_benef_parentesco")));//crsf_benef_parentesco

            demandeCred.setNomPret(returnNullOrVal(jo.getString("crsf_benef_apellidos")));//crsf_benef_apellidos

            demandeCred.setPrenomPret(returnNullOrVal(jo.getString("crsf_benef_nombres")));//crsf_benef_nombres

            demandeCred.setSexePret(returnNullOrVal(jo.getString("crsf_benef_sexo")));//crsf_benef_sexo
            demandeCred.setConnSoge(returnNullOrVal(jo.getString("crsf_sol_fuente")));//crsf_sol_fuente

            try {
                demandeCred.setTermeMaximum(Integer.valueOf(jo.getString("crsf_map_plazo")));//crsf_map_plazo
            } catch (NumberFormatException e) {
            }

            try {
                demandeCred.setNbreEcheance(Integer.valueOf(jo.getString("crsf_map_num_cuotas")));//crsf_map_num_cuotas
            } catch (NumberFormatException e) {
            }

            demandeCred.setFrequenceSuggeree(returnNullOrVal(jo.getString("crsf_map_forma_pago")));//crsf_map_forma_pago

            demandeCred.setCrsf_sucursal(returnNullOrVal(jo.getString("crsf_sucursal")));//  crsf_sucursal
            demandeCred.setCrsf_oficina(returnNullOrVal(jo.getString("crsf_oficina")));//  crsf_oficina
            demandeCred.setCrsf_usu_cre(returnNullOrVal(jo.getString("crsf_usu_cre")));//  crsf_usu_cre
            demandeCred.setCrsf_moneda(returnNullOrVal(jo.getString("crsf_moneda")));//crsf_moneda
            demandeCred.setCrsf_sol_estado(returnNullOrVal(jo.getString("crsf_sol_estado")));//crsf_sol_estado
            demandeCred.setCrsf_sol_fecha_visita(returnNullOrVal(jo.getString("crsf_sol_fecha_visita")));//crsf_sol_fecha_visita


            try {
                // The grant date is turned from yyyy-mm-dd into dd/mm/yyyy; a value shorter than
                // ten characters, the text "null" included, throws inside inverseDateToNext and is
                // caught here, leaving the date unset.
                demandeCred.setDate_decaisse(inverseDateToNext(jo.getString("crsf_fecha_otorgamiento")));
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The analysis is built from the same row; its demand number is stored as raw text,
            // while its three texts go through returnNullOrVal.
            Analyse analyse = new Analyse();
            analyse.setNoDemandeAnalyse(jo.getString("crsf_solicitud"));//crsf_solicitud
            analyse.setSegment(returnNullOrVal(jo.getString("crsf_segment_ka")));//crsf_segment_ka
            analyse.setForceDossier(returnNullOrVal(jo.getString("crsf_forces_ka")));//crsf_forces_ka
            analyse.setFaiblesseDossier(returnNullOrVal(jo.getString("crsf_faiblesses_ka")));//crsf_faiblesses_ka

            demandeCred.setAnalyse(analyse);

        } catch (JSONException e) {


        }

        // If anything in the demand section threw a JSONException, the rest of that section was
        // skipped silently and filling resumes here.
        try {

            JSONArray ja = jsonObject.getJSONArray("cr_cliente");

            for (int i = 0; i < ja.length(); i++) {


                JSONObject jsonObject1 = ja.getJSONObject(i);


                // Only the row whose crcli_id equals crsf_cliente becomes the client; if several
                // rows match, each replaces the previous and the last one wins.
                if (jsonObject1.getString("crcli_id").equals(numClient)) {


                    Client client = new Client();

                    client.setSgsId(jsonObject1.getString("crcli_id"));//crcli_id
                    client.setTypyIdenti(jsonObject1.getString("crcli_tipoid"));//crcli_tipoid
                    try {

                        // The identification is masked by type: "N" uses the NIF mask 3-3-3-1, "C"
                        // the CIN mask 2-2-2-4-2-5, "P" keeps the value as it is. For "C",
                        // "12345678901234567" becomes "12-34-56-7890-12-34567". Any other type
                        // leaves the identification unset, and a value too short for its mask
                        // throws and is caught.
                        if (client.getTypyIdenti().equalsIgnoreCase("N")) {
                            client.setIdentification(addMasckToNIF(jsonObject1.getString("crcli_identificacion")));//crcli_identificacion
                        } else if (client.getTypyIdenti().equalsIgnoreCase("C")) {
                            client.setIdentification(addMasckToCIN(jsonObject1.getString("crcli_identificacion")));//crcli_identificacion
                        } else if (client.getTypyIdenti().equalsIgnoreCase("P")) {
                            client.setIdentification(addMasckToP(jsonObject1.getString("crcli_identificacion")));//crcli_identificacion
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    client.setNom(jsonObject1.getString("crcli_apellidos"));//crcli_apellidos
                    client.setPrenom(jsonObject1.getString("crcli_nombres"));//crcli_nombres
                    client.setdPrenom(jsonObject1.getString("crcli_nombres_2"));//crcli_nombres_2
                    client.setNomJFille(jsonObject1.getString("crcli_apellidos_2"));//crcli_apellidos_2
                    client.setAlias(jsonObject1.getString("crcli_alias"));//crcli_alias
                    client.setLieuDeNais(jsonObject1.getString("crcli_nacimiento_lugar"));//crcli_nacimiento_lugar
                    System.out.println("GOD men bout mwen ");
                    // A JSON null birth date arrives as the text "null" and is stored as null; any
                    // other value is turned from yyyy-mm-dd into dd/mm/yyyy.
                    if (jsonObject1.getString("crcli_nacimiento_fecha").equalsIgnoreCase("null")) {
                        client.setDateDeNais(null);//crcli_nacimiento_fecha
                    } else {

                        client.setDateDeNais(inverseDateToNext(jsonObject1.getString("crcli_nacimiento_fecha")));//crcli_nacimiento_fecha
                    }
                    client.setEtatCivil(jsonObject1.getString("crcli_estado_civil"));//crcli_estado_civil
                    client.setNatonalite(jsonObject1.getString("crcli_nacionalidad"));//crcli_nacionalidad
                    client.setSexe(jsonObject1.getString("crcli_sexo"));//crcli_sexo
                    client.setNiveauInst(jsonObject1.getString("crcli_nivel_instruccion"));//crcli_nivel_instruccion
                    client.setProfession(jsonObject1.getString("crcli_profesion"));//crcli_profesion
                    client.setNomEmployeur(jsonObject1.getString("crcli_nom_employeur"));//crcli_nom_employeur
                    client.setAdrEmployeur(jsonObject1.getString("crcli_dom_employeur_direccion"));//crcli_dom_employeur_direccion
                    client.setDateDemande(jsonObject1.getString("crcli_fec_cre"));//crcli_fec_cre
                    client.setAgentCredit(jsonObject1.getString("crcli_usu_cre"));//crcli_usu_cre

                    // The spouse is filled the same way as the client, from the crcli_cy_*
                    // columns, with its identification masked by its own type.
                    client.getConjoint().setTypyIdenti(jsonObject1.getString("crcli_cy_tipoid"));//crcli_cy_tipoid
                    try {
                        if (client.getConjoint().getTypyIdenti().equalsIgnoreCase("N")) {
                            client.getConjoint().setIdentification(addMasckToNIF(jsonObject1.getString("crcli_cy_id")));//crcli_cy_id
                        } else if (client.getConjoint().getTypyIdenti().equalsIgnoreCase("C")) {
                            client.getConjoint().setIdentification(addMasckToCIN(jsonObject1.getString("crcli_cy_id")));//crcli_cy_id
                        } else if (client.getConjoint().getTypyIdenti().equalsIgnoreCase("P")) {
                            client.getConjoint().setIdentification(addMasckToP(jsonObject1.getString("crcli_cy_id")));//crcli_cy_id
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                    client.getConjoint().setNom(jsonObject1.getString("crcli_cy_apellidos"));//crcli_cy_apellidos
                    client.getConjoint().setPrenom(jsonObject1.getString("crcli_cy_nombres"));//crcli_cy_nombres
                    client.getConjoint().setdPrenom(jsonObject1.getString("crcli_cy_nombres_2"));//crcli_cy_nombres_2
                    client.getConjoint().setNomJFille(jsonObject1.getString("crcli_cy_apellidos_soltera"));//crcli_cy_apellidos_soltera
                    client.getConjoint().setAlias(jsonObject1.getString("crcli_cy_alias"));//crcli_cy_alias
                    client.getConjoint().setLieuDeNais(jsonObject1.getString("crcli_cy_nacimiento_lugar"));//crcli_cy_nacimiento_lugar

                    if (jsonObject1.getString("crcli_cy_nacimiento_fecha").equalsIgnoreCase("null")) {
                        client.getConjoint().setDateDeNais(null);
                    } else {
                        client.getConjoint().setDateDeNais(inverseDateToNext(new String(jsonObject1.getString("crcli_cy_nacimiento_fecha"))));//crcli_cy_nacimiento_fecha
                    }
                    client.getConjoint().setNatonalite(jsonObject1.getString("crcli_cy_nacionalidad"));//crcli_cy_nacionalidad
                    client.getConjoint().setSexe(jsonObject1.getString("crcli_cy_sexo"));//crcli_cy_sexo
                    client.getConjoint().setNiveauInst(jsonObject1.getString("crcli_cy_nivel_instruccion"));//crcli_cy_nivel_instruccion
                    client.getConjoint().setProfession(jsonObject1.getString("crcli_cy_profesion"));//crcli_cy_profesion
                    client.getConjoint().setNomEmployeur(jsonObject1.getString("crcli_cy_nom_employeur"));//crcli_cy_nom_employeur
                    client.getConjoint().setAdrEmployeur(jsonObject1.getString("crcli_cy_dom_employeur_direccion"));//crcli_cy_dom_employeur_direccion

                    // Home address columns go to the domicile; the postal columns below go to the
                    // exploitation address, which upClient later sends under the "exp" keys.
                    client.getDomicile().setRueEtNumDom(jsonObject1.getString("crcli_dom_direccion"));//crcli_dom_direccion
                    client.getDomicile().setRuePrinciDom(jsonObject1.getString("crcli_dom_direccion_princ"));//crcli_dom_direccion_princ
                    client.getDomicile().setDeparteDom(jsonObject1.getString("crcli_ug_provincia"));// crcli_ug_provincia
                    client.getDomicile().setVilleDom(jsonObject1.getString("crcli_ug_canton"));//crcli_ug_canton
                    client.getDomicile().setSectionRuDom(jsonObject1.getString("crcli_ug_parroquia"));// crcli_ug_parroquia
                    client.getDomicile().setHabitaDom(jsonObject1.getString("crcli_dom_codigo_postal"));//crcli_dom_codigo_postal
                    client.getDomicile().setLocaliteDom(jsonObject1.getString("crcli_dom_localite"));//crcli_dom_localite
                    client.getDomicile().setDetailAdDom(jsonObject1.getString("crcli_dom_details"));//crcli_dom_details
                    client.getDomicile().setTelephoneDom(jsonObject1.getString("crcli_dom_telefono"));//crcli_dom_telefono

                    client.getExploitation().setRueEtNumExp(jsonObject1.getString("crcli_postal_direccion"));//crcli_postal_direccion
                    client.getExploitation().setRuePrinciExp(jsonObject1.getString("crcli_postal_direccion_princ"));//crcli_postal_direccion_princ
                    client.getExploitation().setDeparteExp(jsonObject1.getString("crcli_postal_ug_provincia"));//crcli_postal_ug_provincia
                    client.getExploitation().setVilleExp(jsonObject1.getString("crcli_postal_ug_canton"));//crcli_postal_ug_canton
                    client.getExploitation().setSectionRuExp(jsonObject1.getString("crcli_postal_ug_parroquia"));//crcli_postal_ug_parroquia
                    client.getExploitation().setHabitaExp(jsonObject1.getString("crcli_postal_codigo_postal"));//crcli_postal_codigo_postal
                    client.getExploitation().setLocaliteExp(jsonObject1.getString("crcli_postal_localite"));//crcli_postal_localite
                    client.getExploitation().setDetailAdExp(jsonObject1.getString("crcli_neg_details"));//crcli_neg_details
                    client.getExploitation().setTelephoneExp(jsonObject1.getString("crcli_neg_telefono"));//crcli_neg_telefono
                    // crcli_ventas is stored as the prospect code, which upClient sends back as
                    // "noventecl".
                    client.setCdProspect(jsonObject1.getString("crcli_ventas"));//crcli_ventas
                    client.setOldId(jsonObject1.getString("oldclienteId"));  //oldclienteId

                    client.setLongitude(jsonObject1.getString("crcli_longitude"));//crcli_longitude
                    client.setLatitude(jsonObject1.getString("crcli_latitude"));//crcli_latitude


                    client.setCrcli_sucursal(jsonObject1.getString("crcli_sucursal"));//crcli_sucursal
                    client.setCrcli_oficina(jsonObject1.getString("crcli_oficina"));//crcli_oficina
                    client.setCrcli_fec_cam(jsonObject1.getString("crcli_fec_cam"));//crcli_fec_cam
                    client.setCrcli_usu_cam(jsonObject1.getString("crcli_usu_cam"));//crcli_usu_cam
                    client.setCrcli_usu_cre(jsonObject1.getString("crcli_usu_cre"));//crcli_usu_cre
                    client.setCrcli_fec_cre(jsonObject1.getString("crcli_fec_cre"));//crcli_fec_cre
                    client.setCrrek_es_efectivo(jsonObject1.getString("crrek_es_efectivo"));//crrek_es_efectivo
                    // From here values pass through returnNullOrVal, so a JSON null becomes a real
                    // null; the fields above keep the raw text, where a JSON null is the string
                    // "null".
                    client.getDomicile().setCrcli_dom_numero(returnNullOrVal(jsonObject1.getString("crcli_dom_numero")));//crcli_dom_numero
                    client.getDomicile().setCrcli_dom_arrondissement(returnNullOrVal(jsonObject1.getString("crcli_dom_arrondissement")));//crcli_dom_arrondissement
                    client.getExploitation().setCrcli_neg_numero(returnNullOrVal(jsonObject1.getString("crcli_neg_numero")));//crcli_neg_numero
                    client.getExploitation().setCrcli_neg_arrondissement(returnNullOrVal(jsonObject1.getString("crcli_neg_arrondissement")));//crcli_neg_arrondissement
                    client.setCrcli_naci_pais(returnNullOrVal(jsonObject1.getString("crcli_naci_pais")));//crcli_naci_pais
                    client.setCrcli_naci_ug_provincia(returnNullOrVal(jsonObject1.getString("crcli_naci_ug_provincia")));//crcli_naci_ug_provincia
                    client.setCrcli_naci_arrondissement(returnNullOrVal(jsonObject1.getString("crcli_naci_arrondissement")));//crcli_naci_arrondissement
                    client.setCrcli_naci_ug_canton(returnNullOrVal(jsonObject1.getString("crcli_naci_ug_canton")));//crcli_naci_ug_canton
                    client.setCrcli_naci_ug_parroquia(returnNullOrVal(jsonObject1.getString("crcli_naci_ug_parroquia")));//crcli_naci_ug_parroquia
                    client.setCrcli_naci_cy_pais(returnNullOrVal(jsonObject1.getString("crcli_naci_cy_pais")));//crcli_naci_cy_pais
                    client.setCrcli_naci_cy_ug_provincia(returnNullOrVal(jsonObject1.getString("crcli_naci_cy_ug_provincia")));//crcli_naci_cy_ug_provincia
                    client.setCrcli_naci_cy_arrondissement(returnNullOrVal(jsonObject1.getString("crcli_naci_cy_arrondissement")));//crcli_naci_cy_arrondissement
                    client.setCrcli_naci_cy_ug_canton(returnNullOrVal(jsonObject1.getString("crcli_naci_cy_ug_canton"))); //crcli_naci_cy_ug_canton
                    client.setCrcli_naci_cy_ug_parroquia(returnNullOrVal(jsonObject1.getString("crcli_naci_cy_ug_parroquia")));//crcli_naci_cy_ug_parroquia
                    client.setCrcli_employeur_numero(returnNullOrVal(jsonObject1.getString("crcli_employeur_numero")));//crcli_employeur_numero
                    client.setCrcli_employeur_arrondissement(returnNullOrVal(jsonObject1.getString("crcli_employeur_arrondissement")));//crcli_employeur_arrondissement
                    client.setCrcli_employeur_direccion(returnNullOrVal(jsonObject1.getString("crcli_employeur_direccion")));//crcli_employeur_direccion
                    client.setCrcli_employeur_direccion_princ(returnNullOrVal(jsonObject1.getString("crcli_employeur_direccion_princ")));//crcli_employeur_direccion_princ
                    client.setCrcli_employeur_ug_provincia(returnNullOrVal(jsonObject1.getString("crcli_employeur_ug_provincia")));//crcli_employeur_ug_provincia
                    client.setCrcli_employeur_ug_canton(returnNullOrVal(jsonObject1.getString("crcli_employeur_ug_canton")));//crcli_employeur_ug_canton
                    client.setCrcli_employeur_ug_parroquia(returnNullOrVal(jsonObject1.getString("crcli_employeur_ug_parroquia")));//crcli_employeur_ug_parroquia

                    demandeCred.setClient(client);
                }
            }

        } catch (JSONException e) {

            System.out.println("GOD men pr0b la  " + e.toString());
        }


        try {

            // References belong to the client found above: every row is passed in turn to
            // setReference on demandeCred.getClient().
            JSONArray jsonArrayRef = jsonObject.getJSONArray("cr_referencias");


            for (int i = 0; i < jsonArrayRef.length(); i++) {

                JSONObject jsonObjectRef = jsonArrayRef.getJSONObject(i);

                Reference reference = new Reference();


                reference.setNoRefeCl(returnNullOrVal(jsonObjectRef.getString("crref_cliente")));//crref_cliente
                // Yes/no flags go through checkReference after returnNullOrVal, so an absent flag
                // becomes "" rather than null, while the other reference fields become null.
                reference.setHaveCmptBnk(checkReference(returnNullOrVal(jsonObjectRef.getString("crref_tiene_cuenta"))));//crref_tiene_cuenta
                reference.setInstitu(returnNullOrVal(jsonObjectRef.getString("crref_institucion_cuenta")));//crref_institucion_cuenta
                reference.setComptEparg(checkReference(returnNullOrVal(jsonObjectRef.getString("crref_cuenta_ahorros"))));//crref_cuenta_ahorros
                reference.setComptCrnt(checkReference(returnNullOrVal(jsonObjectRef.getString("crref_cuenta_corriente"))));//crref_cuenta_corriente
                reference.setCartCrdt(checkReference(returnNullOrVal(jsonObjectRef.getString("crref_tarjeta_credito"))));//crref_tarjeta_credito
                reference.setAutreSpe(checkReference(returnNullOrVal(jsonObjectRef.getString("crref_otra"))));//crref_otra
                reference.setNumEparg(returnNullOrVal(jsonObjectRef.getString("crref_ahorros_numero")));
                reference.setNumCrnt(returnNullOrVal(jsonObjectRef.getString("crref_corriente_numero")));
                reference.setNumCartCrdt(returnNullOrVal(jsonObjectRef.getString("crref_tarjeta_numero")));
                reference.setNumAutre(jsonObjectRef.getString("crref_otra_numero"));
                reference.setHaveCrdt(checkReference(returnNullOrVal(jsonObjectRef.getString("crref_tiene_credito"))));//crref_tiene_credito
                reference.setInstCrdt(returnNullOrVal(jsonObjectRef.getString("crref_institucion_credito")));//crref_institucion_credito
                reference.setNomFCrdt(returnNullOrVal(jsonObjectRef.getString("crref_per_apellidos")));//crref_per_apellidos
                reference.setpPrenomCrdt(returnNullOrVal(jsonObjectRef.getString("crref_per_nombres")));//crref_per_nombres
                reference.setdPrenomCrdt(returnNullOrVal(jsonObjectRef.getString("crref_per_nombres2")));//crref_per_nombres2
                reference.setReferenceCrdt(returnNullOrVal(jsonObjectRef.getString("crref_per_parentesco")));//crref_per_parentesco
                reference.setRmDomCrdt(returnNullOrVal(jsonObjectRef.getString("crref_per_direccion")));//crref_per_direccion
                reference.setRprinCrdt(returnNullOrVal(jsonObjectRef.getString("crref_per_direccion2")));//crref_per_direccion2
                reference.setDepartement(returnNullOrVal(jsonObjectRef.getString("crref_per_ug_provincia")));//crref_per_ug_provincia
                reference.setVilleCode(returnNullOrVal(jsonObjectRef.getString("crref_per_ug_canton")));//crref_per_ug_canton
                reference.setQuartierCrdt(returnNullOrVal(jsonObjectRef.getString("crref_per_ug_parroquia")));//crref_per_ug_parroquia
                reference.setPhone1Crdt(returnNullOrVal(jsonObjectRef.getString("crref_per_telefono")));//crref_per_telefono
                reference.setPhone2Crdt(returnNullOrVal(jsonObjectRef.getString("crref_per_telefono2")));//crref_per_telefono2
                reference.setFournisseur1(returnNullOrVal(jsonObjectRef.getString("crref_prov_1")));//crref_prov_1
                reference.setFournisseur2(returnNullOrVal(jsonObjectRef.getString("crref_prov_2")));//crref_prov_2
                reference.setReference1(returnNullOrVal(jsonObjectRef.getString("crref_ref_prov1")));//crref_ref_prov1
                reference.setReference2(returnNullOrVal(jsonObjectRef.getString("crref_ref_prov2")));//crref_ref_prov2
                reference.setAdresseFournisseur1(returnNullOrVal(jsonObjectRef.getString("crref_prov_1_direcc")));//crref_prov_1_direcc
                reference.setAdresseFournisseur2(returnNullOrVal(jsonObjectRef.getString("crref_prov_2_direcc")));//crref_prov_2_direcc
                reference.setTelFournisseur1(returnNullOrVal(jsonObjectRef.getString("crref_telefono1_prov1")));
                reference.setTelFournisseur2(returnNullOrVal(jsonObjectRef.getString("crref_telefono1_prov2")));
                reference.setContactRef1(returnNullOrVal(jsonObjectRef.getString("crref_contacto_1")));//crref_contacto_1
                reference.setContactRef2(returnNullOrVal(jsonObjectRef.getString("crref_contacto_2")));//crref_contacto_2
                reference.setLocaliteRef(returnNullOrVal(jsonObjectRef.getString("crref_localite")));//crref_localite
                reference.setDetAdreRef(returnNullOrVal(jsonObjectRef.getString("crref_details_adresse")));//crref_details_adresse
                reference.setHabitaRef(returnNullOrVal(jsonObjectRef.getString("crref_habitation")));//crref_habitation
                reference.setCrref_usu_cre(returnNullOrVal(jsonObjectRef.getString("crref_usu_cre")));//crref_usu_cre
                reference.setCrref_usu_cam(returnNullOrVal(jsonObjectRef.getString("crref_usu_cam")));//crref_usu_cam
                reference.setCrref_fecha_cam(returnNullOrVal(jsonObjectRef.getString("crref_fecha_cam")));//crref_fecha_cam
                reference.setCrref_per_numero(returnNullOrVal(jsonObjectRef.getString("crref_per_numero")));//crref_per_numero
                reference.setCrref_per_ug_arrondissement(returnNullOrVal(jsonObjectRef.getString("crref_per_ug_arrondissement")));//crref_per_ug_arrondissement
                demandeCred.getClient().setReference(reference);

            }


        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            JSONArray ja = jsonObject.getJSONArray("cr_garantias_s");
            // Guarantees are collected into one list; a row that fails with a JSONException ends
            // this whole section, and the list is then never set on the demand.
            ArrayList<GarrantieOb> arrayListGarr = new ArrayList<>();

            for (int i = 0; i < ja.length(); i++) {
                JSONObject jsonObject1 = ja.getJSONObject(i);

                GarrantieOb garrantieOb = new GarrantieOb();

                garrantieOb.getDemandeCred().setNoDemande(returnNullOrVal(jsonObject1.getString("crgar_solicitud")));//crgar_solicitud

                garrantieOb.setTypeGarranti(returnNullOrVal(jsonObject1.getString("crgar_tipo_garantia")));//crgar_tipo_garantia

                garrantieOb.setTypMonnaie(returnNullOrVal(jsonObject1.getString("crgar_moneda")));//crgar_moneda

                garrantieOb.setNomDetail(returnNullOrVal(jsonObject1.getString("crgar_descripcion")));//crgar_descripcion

                try {
                    garrantieOb.setValeur(Float.valueOf(jsonObject1.getString("crgar_valor_garantia")));//crgar_valor_garantia
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }

                // priorGrt turns crgar_empleada "S" into "Garant" and anything else, null
                // included, into "Client"; upGarantie maps the label back.
                garrantieOb.setProprioGar(priorGrt(returnNullOrVal(jsonObject1.getString("crgar_empleada"))));//crgar_empleada

                garrantieOb.setDateGtie(returnNullOrVal(jsonObject1.getString("crgar_estado_fecha")));//crgar_estado_fecha

                try {
                    // Stored one lower than the server's number: "1" gives 0, and upGarantie adds
                    // the one back.
                    garrantieOb.setNbGrr(Integer.valueOf(jsonObject1.getString("crgar_num_garantia")) - 1);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }

                garrantieOb.setCrgar_cliente_firmas(returnNullOrVal(jsonObject1.getString("crgar_cliente_firmas")));//crgar_cliente_firmas
                garrantieOb.setCrgar_cliente(returnNullOrVal(jsonObject1.getString("crgar_cliente")));//crgar_cliente
                garrantieOb.setCrgar_sucursal(returnNullOrVal(jsonObject1.getString("crgar_sucursal")));//  crgar_sucursal
                garrantieOb.setCrgar_oficina(returnNullOrVal(jsonObject1.getString("crgar_oficina"))); //  crgar_oficina

                // The guarantee is added before its guarantor is read, so a guarantee without a
                // "garant" object, or with a bad one, is still kept.
                arrayListGarr.add(garrantieOb);


                try {
                    // The optional "garant" object is the guarantor; any exception while reading
                    // it, a missing key included, is printed and only this guarantor is lost.
                    JSONObject jsonObject2 = jsonObject1.getJSONObject("garant");
                    Avaliseur avaliseurMod = new Avaliseur();

                    avaliseurMod.setSgsId(jsonObject2.getString("crcli_id"));//crcli_id
                    avaliseurMod.setTypyIdenti(jsonObject2.getString("crcli_tipoid"));//crcli_tipoid
                    try {
                        if (avaliseurMod.getTypyIdenti().equalsIgnoreCase("N")) {
                            avaliseurMod.setIdentification(addMasckToNIF(jsonObject2.getString("crcli_identificacion")));//crcli_identificacion
                        } else if (avaliseurMod.getTypyIdenti().equalsIgnoreCase("C")) {
                            avaliseurMod.setIdentification(addMasckToCIN(jsonObject2.getString("crcli_identificacion")));//crcli_identificacion
                        } else if (avaliseurMod.getTypyIdenti().equalsIgnoreCase("P")) {
                            avaliseurMod.setIdentification(addMasckToP(jsonObject2.getString("crcli_identificacion")));//crcli_identificacion
                        }
                    } catch (Exception e) {
                        e.printStackTrace();

                    }


                    avaliseurMod.setNom(returnNullOrVal(jsonObject2.getString("crcli_apellidos")));//crcli_apellidos
                    avaliseurMod.setPrenom(returnNullOrVal(jsonObject2.getString("crcli_nombres")));//crcli_nombres
                    avaliseurMod.setNomJFille(returnNullOrVal(jsonObject2.getString("crcli_apellidos_2")));//crcli_apellidos_2
                    avaliseurMod.setdPrenom(returnNullOrVal(jsonObject2.getString("crcli_nombres_2")));//crcli_nombres_2
                    avaliseurMod.setAlias(returnNullOrVal(jsonObject2.getString("crcli_alias")));//crcli_alias
                    avaliseurMod.setLieuDeNais(returnNullOrVal(jsonObject2.getString("crcli_nacimiento_lugar")));//crcli_nacimiento_lugar
                    // Going through returnNullOrVal first makes a JSON null safe here: "null"
                    // becomes null, and inverseDateToNext returns null for null.
                    avaliseurMod.setDateDeNais(inverseDateToNext(returnNullOrVal(jsonObject2.getString("crcli_nacimiento_fecha"))));//crcli_nacimiento_fecha
                    avaliseurMod.setEtatCivil(returnNullOrVal(jsonObject2.getString("crcli_estado_civil")));//crcli_estado_civil
                    avaliseurMod.setNatonalite(returnNullOrVal(jsonObject2.getString("crcli_nacionalidad")));//crcli_nacionalidad
                    avaliseurMod.setSexe(returnNullOrVal(jsonObject2.getString("crcli_sexo")));//crcli_sexo
                    avaliseurMod.setNiveauInst(returnNullOrVal(jsonObject2.getString("crcli_nivel_instruccion")));//crcli_nivel_instruccion
                    avaliseurMod.setProfession(returnNullOrVal(jsonObject2.getString("crcli_profesion")));//crcli_profesion
                    avaliseurMod.setNomEmployeur(returnNullOrVal(jsonObject2.getString("crcli_nom_employeur")));//crcli_nom_employeur
                    avaliseurMod.setAdrEmployeur(returnNullOrVal(jsonObject2.getString("crcli_dom_employeur_direccion")));//crcli_dom_employeur_direccion


                    avaliseurMod.getDomicile().setRueEtNumDom(returnNullOrVal(jsonObject2.getString("crcli_dom_direccion")));//crcli_dom_direccion
                    avaliseurMod.getDomicile().setRuePrinciDom(returnNullOrVal(jsonObject2.getString("crcli_dom_direccion_princ")));//crcli_dom_direccion_princ
                    avaliseurMod.getDomicile().setDeparteDom(jsonObject2.getString("crcli_ug_provincia"));//crcli_ug_provincia
                    avaliseurMod.getDomicile().setVilleDom(jsonObject2.getString("crcli_ug_canton"));//crcli_ug_canton
                    avaliseurMod.getDomicile().setSectionRuDom(jsonObject2.getString("crcli_ug_parroquia"));//crcli_ug_parroquia
                    avaliseurMod.getDomicile().setHabitaDom(returnNullOrVal(jsonObject2.getString("crcli_dom_codigo_postal")));//crcli_dom_codigo_postal
                    avaliseurMod.getDomicile().setLocaliteDom(returnNullOrVal(jsonObject2.getString("crcli_dom_localite")));//crcli_dom_localite
                    avaliseurMod.getDomicile().setDetailAdDom(returnNullOrVal(jsonObject2.getString("crcli_dom_details")));//crcli_dom_details
                    avaliseurMod.getDomicile().setTelephoneDom(returnNullOrVal(jsonObject2.getString("crcli_dom_telefono")));//crcli_dom_telefono

                    avaliseurMod.getExploitation().setRueEtNumExp(returnNullOrVal(jsonObject2.getString("crcli_postal_direccion")));//crcli_postal_direccion
                    avaliseurMod.getExploitation().setRuePrinciExp(returnNullOrVal(jsonObject2.getString("crcli_postal_direccion_princ")));//crcli_postal_direccion_princ
                    avaliseurMod.getExploitation().setDeparteExp(returnNullOrVal(jsonObject2.getString("crcli_postal_ug_provincia")));//crcli_postal_ug_provincia
                    avaliseurMod.getExploitation().setVilleExp(returnNullOrVal(jsonObject2.getString("crcli_postal_ug_canton")));//crcli_postal_ug_canton
                    avaliseurMod.getExploitation().setSectionRuExp(returnNullOrVal(jsonObject2.getString("crcli_postal_ug_parroquia")));//crcli_postal_ug_parroquia
                    avaliseurMod.getExploitation().setHabitaExp(returnNullOrVal(jsonObject2.getString("crcli_postal_codigo_postal")));//crcli_postal_codigo_postal
                    avaliseurMod.getExploitation().setLocaliteExp(returnNullOrVal(jsonObject2.getString("crcli_postal_localite")));//crcli_postal_localite
                    avaliseurMod.getExploitation().setDetailAdExp(returnNullOrVal(jsonObject2.getString("crcli_neg_details")));//crcli_neg_details
                    avaliseurMod.getExploitation().setTelephoneExp(returnNullOrVal(jsonObject2.getString("crcli_neg_telefono")));//crcli_neg_telefono

                    avaliseurMod.setNomEntrep(returnNullOrVal(jsonObject2.getString("crcli_emp_nombre")));//crcli_emp_nombre
                    avaliseurMod.setAtivite(returnNullOrVal(jsonObject2.getString("crcli_emp_actividad")));//crcli_emp_actividad


                    // The patent flag becomes a label: null stays null, "N" becomes "Non", and any
                    // other value, for example "S", becomes "Oui".
                    if (returnNullOrVal(jsonObject2.getString("crcli_emp_patente")) == null) {
                        avaliseurMod.setPossedePtt(null);//crcli_emp_patente
                    } else if (returnNullOrVal(jsonObject2.getString("crcli_emp_patente")).equalsIgnoreCase("N")) {
                        avaliseurMod.setPossedePtt("Non");//crcli_emp_patente

                    } else {
                        avaliseurMod.setPossedePtt("Oui");//crcli_emp_patente
                    }


                    avaliseurMod.setTypeLoc(jsonObject2.getString("crcli_emp_local"));//crcli_emp_local
                    avaliseurMod.setTypeEntr(returnNullOrVal(jsonObject2.getString("crcli_emp_tipo")));//crcli_emp_tipo
                    // returnNullOrValEmp here and returnNullOrValFF for the salary turn an absent
                    // value into "" rather than null.
                    avaliseurMod.setTypeemp(returnNullOrValEmp(jsonObject2.getString("crcli_emp_tipo_empl")));//crcli_emp_tipo_empl
                    avaliseurMod.setEmp(returnNullOrVal(jsonObject2.getString("crcli_emp_empleo")));//crcli_emp_empleo


                    try {
                        avaliseurMod.setDateFonc(inverseDateToNext(returnNullOrVal(jsonObject2.getString("crcli_emp_fecha_empl"))));//crcli_emp_fecha_empl
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                    avaliseurMod.setSalarie(returnNullOrValFF(jsonObject2.getString("crcli_emp_salario")));//crcli_emp_salario


                    try {

                        // The enterprise NIF is always given the NIF mask, whatever the
                        // guarantor's identification type; null or "null" gives null, and a value
                        // under ten characters throws and is caught.
                        avaliseurMod.setNif(addMasckToNIF(jsonObject2.getString("crcli_emp_nif")));
                    } catch (Exception e) {
                        e.printStackTrace();

                    }


                    avaliseurMod.setRueNumEntr(returnNullOrVal(jsonObject2.getString("crcli_emp_domicilio")));//crcli_emp_domicilio
                    avaliseurMod.setRuePrincEntr(returnNullOrVal(jsonObject2.getString("crcli_emp_domicilio_pinc")));//crcli_emp_domicilio_pinc
                    avaliseurMod.setDepartementEnt(returnNullOrVal(jsonObject2.getString("crcli_emp_ug_provincia")));//crcli_emp_ug_provincia
                    avaliseurMod.setVilleCodePostEnt(returnNullOrVal(jsonObject2.getString("crcli_emp_ug_canton")));//crcli_emp_ug_canton
                    avaliseurMod.setQuartierEntre(returnNullOrVal(jsonObject2.getString("crcli_emp_ug_parroquia")));//crcli_emp_ug_parroquia
                    avaliseurMod.setPhoneEntre(returnNullOrVal(jsonObject2.getString("crcli_emp_telefono")));//crcli_emp_telefono


                    try {

                        avaliseurMod.setPieceCR(returnNullOrVal(jsonObject2.getString("crcli_piece_revenus")));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    avaliseurMod.setDetailAdrEntr(returnNullOrVal(jsonObject2.getString("crcli_emp_details_adresse")));//crcli_emp_details_adresse
                    avaliseurMod.setLocalite(returnNullOrVal(jsonObject2.getString("crcli_emp_localite")));//crcli_emp_localite
                    avaliseurMod.setHabitaEntre(returnNullOrVal(jsonObject2.getString("crcli_emp_habitation")));//crcli_emp_habitation
                    avaliseurMod.setCrcli_sucursal(jsonObject2.getString("crcli_sucursal"));//  crcli_sucursal
                    avaliseurMod.setCrcli_oficina(jsonObject2.getString("crcli_oficina"));// crcli_oficina
                    avaliseurMod.setCrcli_fec_cam(jsonObject2.getString("crcli_fec_cam"));//crcli_fec_cam
                    avaliseurMod.setCrcli_usu_cam(jsonObject2.getString("crcli_usu_cam"));//crcli_usu_cam
                    avaliseurMod.setCrcli_usu_cre(jsonObject2.getString("crcli_usu_cre"));//crcli_usu_cre
                    avaliseurMod.setCrcli_fec_cre(jsonObject2.getString("crcli_fec_cre"));//crcli_fec_cre
                    avaliseurMod.getDomicile().setCrcli_dom_numero(returnNullOrVal(jsonObject2.getString("crcli_dom_numero")));//crcli_dom_numero
                    avaliseurMod.getDomicile().setCrcli_dom_arrondissement(returnNullOrVal(jsonObject2.getString("crcli_dom_arrondissement")));//crcli_dom_arrondissement
                    // Employer number and arrondissement go into the enterprise fields, which
                    // upAvaliseur sends back under the crcli_employeur_* keys.
                    avaliseurMod.setCrNumerEntr(returnNullOrVal(jsonObject2.getString("crcli_employeur_numero")));//crcli_employeur_numero
                    avaliseurMod.setCrArrondissementEntr(returnNullOrVal(jsonObject2.getString("crcli_employeur_arrondissement")));//crcli_employeur_arrondissement
                    avaliseurMod.setCrcli_naci_pais(returnNullOrVal(jsonObject2.getString("crcli_naci_pais")));//crcli_naci_pais
                    avaliseurMod.setCrcli_naci_ug_provincia(returnNullOrVal(jsonObject2.getString("crcli_naci_ug_provincia")));//crcli_naci_ug_provincia
                    avaliseurMod.setCrcli_naci_arrondissement(returnNullOrVal(jsonObject2.getString("crcli_naci_arrondissement")));//crcli_naci_arrondissement
                    avaliseurMod.setCrcli_naci_ug_canton(returnNullOrVal(jsonObject2.getString("crcli_naci_ug_canton")));//crcli_naci_ug_canton
                    avaliseurMod.setCrcli_naci_ug_parroquia(returnNullOrVal(jsonObject2.getString("crcli_naci_ug_parroquia")));//crcli_naci_ug_parroquia

                    // Each guarantee that has a guarantor sets the demand's guarantor again, so
                    // with several guarantors the last one parsed is kept.
                    demandeCred.setAvaliseurDem(avaliseurMod);


                } catch (Exception e) {
                    e.printStackTrace();
                }


            }

            // Reached only when every guarantee row was read without a JSONException.
            demandeCred.setlGarrantieOb(arrayListGarr);
        } catch (JSONException e) {
            e.printStackTrace();

        }


        try {

            JSONArray jsonArray = jsonObject.getJSONArray("cr_evaluation_credito");

            ArrayList<ClassCreditoEval> lClassCreditoEvals = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {

                JSONObject jsonObject1 = jsonArray.getJSONObject(i);

                ClassCreditoEval classCreditoEval = new ClassCreditoEval();

                classCreditoEval.setNoDemandeCrEv(jsonObject1.getString("crevc_solicitud"));//crevc_solicitud
                classCreditoEval.setNoRubro(jsonObject1.getString("crevc_rubro"));//crevc_rubro


                // crevc_valor becomes the list value as an Integer and crevc_monto the entered
                // amount as a Float; an unparsable one is left unset without dropping the row.
                try {
                    classCreditoEval.setValorListas(Integer.valueOf(jsonObject1.getString("crevc_valor")));//crevc_valor
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }


                try {
                    classCreditoEval.setValorEntre(Float.valueOf(jsonObject1.getString("crevc_monto")));//crevc_monto
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }


                lClassCreditoEvals.add(classCreditoEval);


            }

            demandeCred.setlCreditoEval(lClassCreditoEvals);
        } catch (JSONException e) {
            e.printStackTrace();

        }


        try {

            JSONArray jsonArray = jsonObject.getJSONArray("cr_denrees_cultivees");

            ArrayList<ClassDenree> lClassDenrees = new ArrayList<>();

            for (int i = 0; i < jsonArray.length(); i++) {

                JSONObject jsonObject1 = jsonArray.getJSONObject(i);

                // Rows whose crop code is "AUTR", compared after trimming and ignoring case, are
                // skipped, as are the matching rows in the two sections below and the
                // LISTE_DENREES entry with that code in updateTables.
                if (!jsonObject1.getString("crdec_denree").trim().equalsIgnoreCase("AUTR")) {
                    ClassDenree classDenree = new ClassDenree();

                    classDenree.setNoDemandeDr(jsonObject1.getString("crdec_solicitud"));//crdec_solicitud
                    classDenree.setCodeDr(jsonObject1.getString("crdec_denree"));//crdec_denree

                    try {

                        classDenree.setNbr(Integer.valueOf(jsonObject1.getString("crdec_orden")));
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }

                    // Downloaded crop and exploitation rows get the fixed datePost "0-0-0"; the
                    // cycle rows below do not set it.
                    classDenree.setDatePost("0-0-0");
                    lClassDenrees.add(classDenree);
                }
            }

            demandeCred.setlClassDenrees(lClassDenrees);
        } catch (JSONException e) {
            e.printStackTrace();

        }

        try {
            JSONArray jsonArray = jsonObject.getJSONArray("cr_expl_agricole");

            ArrayList<ClassExploitationAgri> lClassExploitationAgris = new ArrayList<>();

            for (int i = 0; i < jsonArray.length(); i++) {

                JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                if (!jsonObject1.getString("crexa_denree").trim().equalsIgnoreCase("AUTR")) {

                    ClassExploitationAgri classExploitationAgri = new ClassExploitationAgri();

                    classExploitationAgri.setNoDemandeExp(jsonObject1.getString("crexa_solicitud"));//crexa_solicitud

                    classExploitationAgri.setCodeDenreExp(jsonObject1.getString("crexa_denree"));//crexa_denree

                    classExploitationAgri.setCodeRubroExp(jsonObject1.getString("crexa_rubro"));//crexa_rubro

                    try {

                        classExploitationAgri.setQteExp(Integer.valueOf(jsonObject1.getString("crexa_quantite")));
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }

                    // The unit goes through returnNullOrVal; quantity must be an integer string
                    // and the two prices floats, each left unset when not parseable.
                    classExploitationAgri.setUniteExp(returnNullOrVal(jsonObject1.getString("crexa_unite")));

                    try {
                        classExploitationAgri.setUnitaireExp(Float.valueOf(jsonObject1.getString("crexa_prix_unitaire")));
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }


                    try {
                        classExploitationAgri.setMontoExp(Float.valueOf(jsonObject1.getString("crexa_monto")));
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }

                    classExploitationAgri.setNumAgentExp(jsonObject1.getString("crexa_usuario"));//crexa_usuario
                    classExploitationAgri.setCrexa_usuario(jsonObject1.getString("crexa_usuario"));//crexa_usuario

                    classExploitationAgri.setDatePost("0-0-0");
                    lClassExploitationAgris.add(classExploitationAgri);
                }
            }

            demandeCred.setLiClassExploitationAgris(lClassExploitationAgris);
        } catch (JSONException e) {
            e.printStackTrace();

        }


        try {

            JSONArray jsonArray = jsonObject.getJSONArray("cr_cycle_exploitation_agri");

            ArrayList<CycleAgri> lcAgris = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {

                JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                // Here the "AUTR" test is on the income column crcea_revenu, not on a crop code.
                if (!jsonObject1.getString("crcea_revenu").trim().equalsIgnoreCase("AUTR")) {

                    CycleAgri cycleAgri = new CycleAgri();

                    cycleAgri.setNoDemandeCcl(jsonObject1.getString("crcea_solicitud"));//crcea_solicitud
                    cycleAgri.setOperationCul(jsonObject1.getString("crcea_operation_culturale"));//crcea_operation_culturale
                    cycleAgri.setCrcearevenu(jsonObject1.getString("crcea_revenu"));//crcea_revenu
                    cycleAgri.setCrceaJanv(jsonObject1.getString("crcea_janv"));//crcea_janv
                    cycleAgri.setCrceaFev(jsonObject1.getString("crcea_fev"));//crcea_fev
                    cycleAgri.setCrceaMars(jsonObject1.getString("crcea_mars"));//crcea_mars
                    cycleAgri.setCrceaAvr(jsonObject1.getString("crcea_avr"));//crcea_avr
                    cycleAgri.setCrceaMai(jsonObject1.getString("crcea_mai"));//crcea_mai
                    cycleAgri.setCrceaJuin(jsonObject1.getString("crcea_juin"));//crcea_juin
                    cycleAgri.setCrceaJuil(jsonObject1.getString("crcea_juil"));//crcea_juil
                    cycleAgri.setCrceaAout(jsonObject1.getString("crcea_aout"));//crcea_aout
                    cycleAgri.setCrceaSept(jsonObject1.getString("crcea_sept"));//crcea_sept
                    cycleAgri.setCrceaOct(jsonObject1.getString("crcea_oct"));//crcea_oct
                    cycleAgri.setCrceaNov(jsonObject1.getString("crcea_nov"));//crcea_nov
                    cycleAgri.setCrceaDec(jsonObject1.getString("crcea_dec"));//crcea_dec


                    // Only the comment goes through returnNullOrVal; the monthly values keep the
                    // raw text.
                    cycleAgri.setCommentaire(returnNullOrVal(jsonObject1.getString("crcea_commentaire")));//crcea_commentaire

                    lcAgris.add(cycleAgri);
                }
            }

            demandeCred.setlCycleAgri(lcAgris);
        } catch (JSONException e) {
            e.printStackTrace();

        }

        return demandeCred;
    }


	/**
	 * Fetches the reference tables for the agent's office and returns them in a ListTableUpdate
	 * without writing anything locally; fillUpdate applies the result. resultatOp tells the
	 * outcome: "bad" for a failed request, "111" when the installed versionCode differs from
	 * version_online, "echec" with a message for a bad row or key, and "reussi" when all fourteen
	 * arrays were read. It returns null when the body cannot be opened or is not a JSON array.
	 */
	public ListTableUpdate updateTables(String lastDate,AgentCredit aGCredit){

		ListTableUpdate lTabUp=null;

		HttpClient httpclient = getNewHttpClient();

		HttpPost httpPost = new HttpPost(typeConnexion.trim()+"://"+adrServeur.trim()+"/api/agent/updateField.php");

		InputStream is = null;
		BufferedReader reader = null ;
		JSONArray jArray = null;
		JSONObject json_data = null;
		ArrayList<NameValuePair> ValeurCon = new ArrayList<NameValuePair>();
		// vers stays 0 when the package lookup fails, which then differs from any nonzero
		// version_online and gives the "111" result.
		int i,vers=0;

		try {
			vers=context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e1) {
			e1.printStackTrace();
		}

		ValeurCon.add(new BasicNameValuePair("type", "updateTable"));
		ValeurCon.add(new BasicNameValuePair("loginag",aGCredit.getLoginAg()));
		ValeurCon.add(new BasicNameValuePair("passwordag",aGCredit.getPasswordAg()));
		// lastUpdated comes from the TablesUpdate record that fillUpdate rewrites at its end, so
		// each request carries the date returned by the last applied sync.
		ValeurCon.add(new BasicNameValuePair("lastUpdated", new TablesUpdateDao(context).findLastDate().getLastDate()));
		ValeurCon.add(new BasicNameValuePair("version_tablette", String.valueOf(vers)));
		// The office sent is the agent's sucursal from the login reply.
		ValeurCon.add(new BasicNameValuePair("oficina", aGCredit.getSucursalAg()));
		try {
			httpPost.setEntity(new UrlEncodedFormEntity(ValeurCon));
		} catch (UnsupportedEncodingException e2) {
			e2.printStackTrace();
		}

		HttpResponse response = null;
		try {
			response = httpclient.execute(httpPost);
		} catch (ClientProtocolException e) {      
			e.printStackTrace();
			lTabUp = new ListTableUpdate();
			lTabUp.setResultatOp("bad");
			return lTabUp;
		} catch (IOException e) {			
			e.printStackTrace();
			lTabUp = new ListTableUpdate();
			lTabUp.setResultatOp("bad");
			return lTabUp;
		}
		HttpEntity entity = response.getEntity();

		try {
			is = entity.getContent();
		} catch (IllegalStateException e1) {	
			e1.printStackTrace();
		} catch (IOException e1) {	
			e1.printStackTrace();
			// Failing to open the body returns null, unlike the "bad" ListTableUpdate returned for
			// a failed request.
			return null;
		}

		try {
			reader= new BufferedReader(new InputStreamReader(is,"iso-8859-1"),8);		

		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}

		//conversion de bufferReader en chaine de caractere

		StringBuilder strBuilt = new StringBuilder();
		String valeur =null,valeurJson=null;

		try{
			while((valeur = reader.readLine()) != null){
				strBuilt.append(valeur + "\n"); 
			}
		}
		catch(IOException e2){	
			e2.printStackTrace();
		}

		valeurJson = strBuilt.toString();		
		try {
			// A body that is not a JSON array also returns null.
			jArray = new JSONArray(valeurJson);
		} catch (JSONException e2) {
			e2.printStackTrace();
			return null;
		}

		// As in the uploads, the last object of the array is the one used.
		for(i=0;i<jArray.length();i++)
		{
			try {
				json_data = jArray.getJSONObject(i);
			} catch (JSONException e2) {
				e2.printStackTrace();
			}
		}

		try
		{         
			lTabUp = new ListTableUpdate();
			// version_online must be an integer string; another value throws
			// NumberFormatException, which the outer catch turns into "echec".
			lTabUp.setVersion(Integer.valueOf(json_data.getString("version_online")));
			lTabUp.setName_version(json_data.getString("name_version_online"));
			// A version mismatch stops here, before any table is read: with versionCode 12
			// installed and version_online "13", resultatOp becomes "111" and only version and
			// name_version_online are set, so lastDate stays unset.
			if(vers != Integer.valueOf(json_data.getString("version_online")))
			{
				lTabUp.setResultatOp(String.valueOf(111));
				return lTabUp ;		
			}

			// The server's date is kept so that fillUpdate can store it as the next lastUpdated
			// value.
			lTabUp.setLastDate(json_data.getString("date"));	

			// Every array below is required; a missing key throws a JSONException that the outer
			// catch turns into "echec".
			JSONObject oRequetson = json_data.getJSONObject("resultat");
			JSONArray aDS_CO_PROVINCIAS= oRequetson.getJSONArray("co_provincias");

			List <Provincias> listP = new ArrayList<Provincias>();

			// Each table loop stops the whole update at its first bad row: resultatOp becomes
			// "echec" and the message names the table, while lists of tables read earlier stay on
			// lTabUp. An empty array never calls the setter, and fillUpdate then leaves that local
			// table as it is.
			for(i=0;i<aDS_CO_PROVINCIAS.length();i++)
			{
				try {
					json_data = aDS_CO_PROVINCIAS.getJSONObject(i);	
					Provincias pro = new Provincias();

					// Each value is trimmed before the "null" test, so " null " with spaces also
					// becomes null; every key must still be present.
					pro.setProvincia(returnNullOrVal(json_data.getString("copro_provincia").trim()));	
					pro.setCanton(returnNullOrVal(json_data.getString("copro_canton").trim()));
					pro.setParroquia(returnNullOrVal(json_data.getString("copro_parroquia").trim()));	
					pro.setNombre(returnNullOrVal(json_data.getString("copro_nombre").trim()));										
					pro.setTipo(returnNullOrVal(json_data.getString("copro_tipo").trim()));	
					pro.setCopro_arrondissement(returnNullOrVal(json_data.getString("copro_arrondissement").trim()));

					listP.add(pro);  
					// The same list is set on every pass, so after the loop lTabUp holds all rows
					// read.
					lTabUp.setlProvincias(listP);

				} catch (Exception e) {
					lTabUp.setResultatOp("echec");
					lTabUp.setMessageExp("Update parametre echec Table cr_provencias : "+e.toString());
					return lTabUp;
				}
			}

			// Activity codes: seven text columns, each required as a key, with a JSON null stored
			// as null.
			JSONArray aDS_CR_CIIU_1= oRequetson.getJSONArray("cr_ciiu_1");
			List <TypeActiv> lActiv = new ArrayList<TypeActiv>();

			for(i=0;i<aDS_CR_CIIU_1.length();i++)
			{
				try {
					json_data = aDS_CR_CIIU_1.getJSONObject(i);	
					TypeActiv oActiv= new TypeActiv();
					oActiv.setCodigo(returnNullOrVal(json_data.getString("crciiu_codigo").trim()));
					oActiv.setCrciiu_codigo_cfn(returnNullOrVal(json_data.getString("crciiu_codigo_cfn").trim()));
					oActiv.setCrciiu_codigo_cfn2(returnNullOrVal(json_data.getString("crciiu_codigo_cfn2").trim()));
					oActiv.setCrciiu_codigo_cfn3(returnNullOrVal(json_data.getString("crciiu_codigo_cfn3").trim()));
					oActiv.setCrciiu_codigo_cfn4(returnNullOrVal(json_data.getString("crciiu_codigo_cfn4").trim()));
					oActiv.setCrciiu_grupo_ambiental(returnNullOrVal(json_data.getString("crciiu_grupo_ambiental").trim()));
					oActiv.setDescr(returnNullOrVal(json_data.getString("crciiu_descripcion").trim()));
					lActiv.add(oActiv);
					lTabUp.setlTypeActiv(lActiv);

				} catch (Exception e) {
					lTabUp.setResultatOp("echec");
					lTabUp.setMessageExp("Update parametre echec Table cr_ciiu_1 : "+e.toString());
					return lTabUp;
				}
			}

			JSONArray aDS_CR_CIIU_2= oRequetson.getJSONArray("cr_ciiu_2");
			List <TypeActivBis> lActiv2 = new ArrayList<TypeActivBis>();

			for(i=0;i<aDS_CR_CIIU_2.length();i++)
			{
				try {
					json_data = aDS_CR_CIIU_2.getJSONObject(i);	
					TypeActivBis oActiv2= new TypeActivBis();

					oActiv2.setCodigo2(returnNullOrVal(json_data.getString("crciiu2_codigo").trim()));
					oActiv2.setDescr2(returnNullOrVal(json_data.getString("crciiu2_descripcion").trim()));
					lActiv2.add(oActiv2);
					lTabUp.setlTypeActivBis(lActiv2);

				} catch (Exception e) {
					lTabUp.setResultatOp("echec");
					lTabUp.setMessageExp("Update parametre echec Table cr_ciiu_2 : "+e.toString());
					return lTabUp;
				}
			}


			// Relation rows pair a cr_ciiu_1 code with a cr_ciiu_2 code.
			JSONArray aDS_CR_CIIU_1_2= oRequetson.getJSONArray("cr_ciiu_1_2");
			List <TypeActivRelation> lActivRelation = new ArrayList<TypeActivRelation>();

			for(i=0;i<aDS_CR_CIIU_1_2.length();i++)
			{
				try {
					json_data = aDS_CR_CIIU_1_2.getJSONObject(i);	
					TypeActivRelation oActivRelation= new TypeActivRelation();

					oActivRelation.setCodigo_rel1(returnNullOrVal(json_data.getString("crciiu_crciiu_1").trim()));
					oActivRelation.setCodigo_rel2(returnNullOrVal(json_data.getString("crciiu_crciiu_2").trim()));
					lActivRelation.add(oActivRelation);
					lTabUp.setlTypeActivRelation(lActivRelation);

				} catch (Exception e) {
					lTabUp.setResultatOp("echec");
					lTabUp.setMessageExp("Update parametre echec Table cr_ciiu_1_2 : "+e.toString());
					return lTabUp;
				}
			}	



			JSONArray aDS_CR_EVALUACION_LISTAS= oRequetson.getJSONArray("cr_evaluacion_listas");
			List <ClassListasEval> lListasEval = new ArrayList<ClassListasEval>();

			for(i=0;i<aDS_CR_EVALUACION_LISTAS.length();i++)
			{
				try {
					json_data = aDS_CR_EVALUACION_LISTAS.getJSONObject(i);	
					ClassListasEval oListaEval= new ClassListasEval();

					oListaEval.setCodRubList(returnNullOrVal(json_data.getString("creli_rubro").trim()));					

					// A non-integer item number is stored as null instead of failing the row.
					try {
						oListaEval.setItemListas(Integer.valueOf(json_data.getString("creli_item")));
					} catch (Exception e) {
						oListaEval.setItemListas(null);
						e.printStackTrace();
					}

					oListaEval.setDescription(returnNullOrVal(json_data.getString("creli_nombre").trim()));
					lListasEval.add(oListaEval);
					lTabUp.setlClassListasEval(lListasEval);

				} catch (Exception e) {
					lTabUp.setResultatOp("echec");
					lTabUp.setMessageExp("Update parametre echec Table cr_evaluacion_listas : "+e.toString());
					return lTabUp;
				}
			}

			JSONArray aDS_CR_EVALUACION_RUBROS= oRequetson.getJSONArray("cr_evaluacion_rubros");
			List <ClassRubriEval> lRevtGroup = new ArrayList<ClassRubriEval>();

			for(i=0;i<aDS_CR_EVALUACION_RUBROS.length();i++)
			{
				try {
					json_data = aDS_CR_EVALUACION_RUBROS.getJSONObject(i);	
					ClassRubriEval oGroupEval= new ClassRubriEval();

					oGroupEval.setCodeRub(returnNullOrVal(json_data.getString("crrev_rubro").trim()));
					oGroupEval.setDescRub(returnNullOrVal(json_data.getString("crrev_nombre").trim()));
					oGroupEval.setCodeGroupEval(returnNullOrVal(json_data.getString("crrev_grupo").trim()));

					try {
						// Order and modulo range fall back to null when not integers; every other
						// column is text.
						oGroupEval.setCrrevorden(Integer.valueOf(json_data.getString("crrev_orden")));
					} catch (Exception e) {
						oGroupEval.setCrrevorden(null);
						e.printStackTrace();
					}					

					oGroupEval.setCrrevtipo(returnNullOrVal(json_data.getString("crrev_tipo").trim()));
					oGroupEval.setCrrevestado(returnNullOrVal(json_data.getString("crrev_estado").trim()));
					oGroupEval.setCrrevexpression(returnNullOrVal(json_data.getString("crrev_expresion").trim()));
					oGroupEval.setCrrevvalidar(returnNullOrVal(json_data.getString("crrev_validar").trim()));
					oGroupEval.setCrrev_texto_validacion(returnNullOrVal(json_data.getString("crrev_texto_validacion").trim()));
					oGroupEval.setCrrev_clase(returnNullOrVal(json_data.getString("crrev_clase").trim()));
					oGroupEval.setCrrev_desc_unidad(returnNullOrVal(json_data.getString("crrev_desc_unidad").trim()));
					oGroupEval.setCrrev_ref(returnNullOrVal(json_data.getString("crrev_ref").trim()));
					oGroupEval.setCrrev_simulacion(returnNullOrVal(json_data.getString("crrev_simulacion").trim()));
					oGroupEval.setCrrev_modulo(returnNullOrVal(json_data.getString("crrev_modulo").trim()));

					try {
						oGroupEval.setCrrev_modulo_rng_fc(Integer.valueOf(json_data.getString("crrev_modulo_rng_fc")));
					} catch (Exception e) {
						oGroupEval.setCrrev_modulo_rng_fc(null);
						e.printStackTrace();
					}		

					oGroupEval.setCrrev_kl_ent(returnNullOrVal(json_data.getString("crrev_kl_ent").trim()));
					oGroupEval.setCrrev_kl_sal(returnNullOrVal(json_data.getString("crrev_kl_sal").trim()));


					lRevtGroup.add(oGroupEval);
					lTabUp.setlClassRubriEval(lRevtGroup);

				} catch (Exception e) {
					lTabUp.setResultatOp("echec");
					lTabUp.setMessageExp("Update parametre echec Table CR_EVALUACION_RUBROS : "+e.toString());
					return lTabUp;
				}
			}
			JSONArray aDS_CR_EXPL_AGRICOLE_RUBROS= oRequetson.getJSONArray("cr_expl_agricole_rubros");
			List <ClassRubroEx> lGroupEx = new ArrayList<ClassRubroEx>();

			for(i=0;i<aDS_CR_EXPL_AGRICOLE_RUBROS.length();i++)
			{
				try {
					json_data = aDS_CR_EXPL_AGRICOLE_RUBROS.getJSONObject(i);	
					ClassRubroEx oGroupEx= new ClassRubroEx();

					oGroupEx.setCodeRubEx(returnNullOrVal(json_data.getString("crear_rubro").trim()));
					oGroupEx.setDescRubEx(returnNullOrVal(json_data.getString("crear_nombre").trim()));
					oGroupEx.setCodeGrupEx(returnNullOrVal(json_data.getString("crear_grupo").trim()));

					try {
						// A non-integer order falls back to null, as for the evaluation items.
						oGroupEx.setOrdenEx(Integer.valueOf(json_data.getString("crear_orden")));
					} catch (Exception e) {
						oGroupEx.setOrdenEx(null);
						e.printStackTrace();
					}	

					oGroupEx.setTipoEx(returnNullOrVal(json_data.getString("crear_tipo").trim()));
					oGroupEx.setExpressionEx(returnNullOrVal(json_data.getString("crear_expresion").trim()));
					oGroupEx.setValidarEx(returnNullOrVal(json_data.getString("crear_validar").trim()));
					oGroupEx.setValidacionEx(returnNullOrVal(json_data.getString("crear_texto_validacion").trim()));
					oGroupEx.setClaseEx(returnNullOrVal(json_data.getString("crear_clase").trim()));
					oGroupEx.setUnidadEx(returnNullOrVal(json_data.getString("crear_desc_unidad").trim()));

					lGroupEx.add(oGroupEx);
					lTabUp.setlClassRubroEx(lGroupEx);

				} catch (Exception e) {
					lTabUp.setResultatOp("echec");
					lTabUp.setMessageExp("Update parametre echec Table cr_expl_agricole_rubros : "+e.toString());
					return lTabUp;
				}
			}

			JSONArray aDS_CR_LISTAS= oRequetson.getJSONArray("cr_listas");
			List <Listas> lLista = new ArrayList<Listas>();

			for(i=0;i<aDS_CR_LISTAS.length();i++)
			{
				try {
					json_data = aDS_CR_LISTAS.getJSONObject(i);	
					Listas oLista= new Listas();

					// The "AUTR" entry of LISTE_DENREES is dropped here, matching the "AUTR" rows
					// skipped in convertJsonToDemand; the first null check keeps equalsIgnoreCase
					// from being called on a null table name.
					if((returnNullOrVal(json_data.getString("crlis_tabla").trim()) != null) && (returnNullOrVal(json_data.getString("crlis_tabla").trim()).equalsIgnoreCase("LISTE_DENREES")) && ((returnNullOrVal(json_data.getString("crlis_codigo").trim())).equalsIgnoreCase("AUTR")))
						; // l'entree AUTR de LISTE_DENREES est ignoree
					else
					{					
						oLista.setTabla(returnNullOrVal(json_data.getString("crlis_tabla").trim()));	

						// Ordinal, number and the assured-crop flag are optional: a bad value is
						// printed and the field left unset, while code and description fall back
						// to null.
						try {
							oLista.setOrdinal(Integer.valueOf(json_data.getString("crlis_ordinal")));
						} catch (Exception e) {							
							e.printStackTrace();
						}
						try {
							oLista.setCodigoL(returnNullOrVal(json_data.getString("crlis_codigo").trim()));
						} catch (Exception e) {							
							oLista.setCodigoL(null);
							e.printStackTrace();
						}				

						try {
							oLista.setNumeroL(Float.valueOf(json_data.getString("crlis_numero")));
						} catch (Exception e) {
							e.printStackTrace();
						}

						try {
							oLista.setDescriptionL(returnNullOrVal(json_data.getString("crlis_descripcion").trim()));
						} catch (Exception e) {	
							oLista.setDescriptionL(null);
							e.printStackTrace();
						}

						try {
							oLista.setCrlis_denree_assuree(returnNullOrVal(json_data.getString("crlis_denree_assuree").trim()));				
						} catch (Exception e) {			
							e.printStackTrace();
						}

						lLista.add(oLista);
						lTabUp.setlListas(lLista);
					}		

				} catch (Exception e) {
					lTabUp.setResultatOp("echec");
					lTabUp.setMessageExp("Update parametre echec Table CR_LISTAS : "+e.toString());
					return lTabUp;
				}
			}

			JSONArray aCR_TASAS_PRODUCTO= oRequetson.getJSONArray("cr_tasas_producto");
			List <TasasProducto> lTasP = new ArrayList<TasasProducto>();

			for(i=0;i<aCR_TASAS_PRODUCTO.length();i++)
			{
				try {
					json_data = aCR_TASAS_PRODUCTO.getJSONObject(i);	
					TasasProducto oTasasProducto= new TasasProducto();
					oTasasProducto.setCrtrp_producto(returnNullOrVal(json_data.getString("crtrp_producto").trim()));	

					// Sequence, minimum, maximum and rate default to 0 when unparsable, so a rate
					// row is never dropped for a bad number.
					try {
						oTasasProducto.setCrtrp_secuencial(Integer.valueOf(json_data.getString("crtrp_secuencial")));
					} catch (Exception e) {
						oTasasProducto.setCrtrp_secuencial(0);
						e.printStackTrace();
					}
					try {
						oTasasProducto.setCrtrp_valmin(Float.valueOf(json_data.getString("crtrp_valmin")));
					} catch (Exception e) {
						oTasasProducto.setCrtrp_valmin(0F);
						e.printStackTrace();
					}
					try {
						oTasasProducto.setCrtrp_valmax(Float.valueOf(json_data.getString("crtrp_valmax")));
					} catch (Exception e) {
						oTasasProducto.setCrtrp_valmax(0F);
						e.printStackTrace();
					}
					try {
						oTasasProducto.setCrtrp_tasa(Float.valueOf(json_data.getString("crtrp_tasa")));
					} catch (NumberFormatException e) {
						oTasasProducto.setCrtrp_tasa(0F);
						e.printStackTrace();
					}
					lTasP.add(oTasasProducto);
					lTabUp.setlTasasProducto(lTasP);

				} catch (Exception e) {
					lTabUp.setResultatOp("echec");
					lTabUp.setMessageExp("Update parametre echec Table CR_TASAS_PRODUCTO : "+e.toString());
					return lTabUp;
				}
			}

			JSONArray aDS_CR_PRODUCTOS= oRequetson.getJSONArray("cr_productos");
			List <ProduitAgPro> lProd = new ArrayList<ProduitAgPro>();

			for(i=0;i<aDS_CR_PRODUCTOS.length();i++)
			{
				try {
					json_data = aDS_CR_PRODUCTOS.getJSONObject(i);	
					ProduitAgPro oProduitAgPro= new ProduitAgPro();
					oProduitAgPro.setIdpro(returnNullOrVal(json_data.getString("crpro_id").trim()));					

					try {
						oProduitAgPro.setNomb(returnNullOrVal(json_data.getString("crpro_nombre").trim()));
					} catch (Exception e) {
						oProduitAgPro.setNomb(null);
						e.printStackTrace();
					}
					try {
						// Minimum and maximum term and amount, and the discount percentage,
						// default to 0 when not numeric; id and parent id are required keys.
						oProduitAgPro.setPlMini(Integer.valueOf(json_data.getString("crpro_plazo_minimo")));
					} catch (Exception e) {
						oProduitAgPro.setPlMini(0);
						e.printStackTrace();
					}
					try {
						oProduitAgPro.setPlMax(Integer.valueOf(json_data.getString("crpro_plazo_maximo")));						
					} catch (Exception e) {
						oProduitAgPro.setPlMax(0);
						e.printStackTrace();
					}
					try {
						oProduitAgPro.setMoMin(Float.valueOf(json_data.getString("crpro_monto_minimo")));
					} catch (Exception e) {
						oProduitAgPro.setMoMin(0F);
						e.printStackTrace();
					}
					try {
						oProduitAgPro.setMoMax(Float.valueOf(json_data.getString("crpro_monto_maximo")));
					} catch (NumberFormatException e) {
						oProduitAgPro.setMoMax(0F);
						e.printStackTrace();
					}
					oProduitAgPro.setIdPar(returnNullOrVal(json_data.getString("crpro_id_parent").trim()));	

					try {
						oProduitAgPro.setPorcentDesc(Float.valueOf(json_data.getString("crpro_porcentaje_descuentos")));
					} catch (NumberFormatException e) {
						oProduitAgPro.setPorcentDesc(0F);
						e.printStackTrace();
					}
					lProd.add(oProduitAgPro);
					lTabUp.setlProduitAgPro(lProd);

				} catch (Exception e) {
					lTabUp.setResultatOp("echec");
					lTabUp.setMessageExp("Update parametre echec Table CR_PRODUCTOS : "+e.toString());
					return lTabUp;
				}
			}

			JSONArray aDS_CR_DENREES_SUCCURSALE= oRequetson.getJSONArray("cr_denrees_succursale");
			List <SuccDenree> lSuccDen = new ArrayList<SuccDenree>();

			for(i=0;i<aDS_CR_DENREES_SUCCURSALE.length();i++)
			{
				try {
					json_data = aDS_CR_DENREES_SUCCURSALE.getJSONObject(i);	
					SuccDenree oSuccDenree= new SuccDenree();

					// Each row links an office code to a crop code.
					oSuccDenree.setCodeSucc(returnNullOrVal(json_data.getString("crdsu_succursale").trim()));
					oSuccDenree.setCodeDr(returnNullOrVal(json_data.getString("crdsu_denree").trim()));

					lSuccDen.add(oSuccDenree);
					lTabUp.setlSuccDenree(lSuccDen);

				} catch (Exception e) {
					lTabUp.setResultatOp("echec");
					lTabUp.setMessageExp("Update parametre echec Table cr_denree_succ : "+e.toString());
					return lTabUp;
				}
			}	

			JSONArray aCR_OFICINAS= oRequetson.getJSONArray("cr_oficinas");
			List <Oficinas> lOfic = new ArrayList<Oficinas>();

			for(i=0;i<aCR_OFICINAS.length();i++)
			{
				try {
					json_data = aCR_OFICINAS.getJSONObject(i);	
					Oficinas oOficinas= new Oficinas();

					// Seven text columns per office, each required as a key.
					oOficinas.setCrofi_sucursal(returnNullOrVal(json_data.getString("crofi_sucursal").trim()));	
					oOficinas.setCrofi_oficina(returnNullOrVal(json_data.getString("crofi_oficina").trim()));
					oOficinas.setCrofi_nombre(returnNullOrVal(json_data.getString("crofi_nombre").trim()));
					oOficinas.setCrofi_server(returnNullOrVal(json_data.getString("crofi_server").trim()));	
					oOficinas.setCrofi_database(returnNullOrVal(json_data.getString("crofi_database").trim()));
					oOficinas.setCrofi_provencia(returnNullOrVal(json_data.getString("crofi_provincia").trim()));
					oOficinas.setCrofi_ciudad(returnNullOrVal(json_data.getString("crofi_ciudad").trim()));	

					lOfic.add(oOficinas);
					lTabUp.setlOficinas(lOfic);

				} catch (Exception e) {
					lTabUp.setResultatOp("echec");
					lTabUp.setMessageExp("Update parametre echec Table cr_oficinas : "+e.toString());
					return lTabUp;
				}
			}
			
			JSONArray aCO_TIPOID= oRequetson.getJSONArray("co_tipoid");
			List <CoTipoid> lCoTipoid = new ArrayList<CoTipoid>();

			for(i=0;i<aCO_TIPOID.length();i++)
			{
				try {
					json_data = aCO_TIPOID.getJSONObject(i);	
					CoTipoid oCoTipoid= new CoTipoid();

					oCoTipoid.setCotip_code_type(returnNullOrVal(json_data.getString("cotip_code_type").trim()));	
					oCoTipoid.setCotip_code_parent(returnNullOrVal(json_data.getString("cotip_code_parent").trim()));
					oCoTipoid.setCotip_description(returnNullOrVal(json_data.getString("cotip_description").trim()));
					// The edit mask is rewritten: every "#" becomes "9" and every lowercase "a"
					// becomes "*", so "##-aa" is stored as "99-**".
					oCoTipoid.setCotip_mask_edit(returnNullOrVal(json_data.getString("cotip_mask_edit").trim().replace("#", "9").replace("a", "*")));	
					oCoTipoid.setCotip_longueur_mask(returnNullOrVal(json_data.getString("cotip_longueur_mask").trim()));				

					lCoTipoid.add(oCoTipoid);
					lTabUp.setlCoTipoid(lCoTipoid);

				} catch (Exception e) {
					lTabUp.setResultatOp("echec");
					lTabUp.setMessageExp("Update parametre echec Table co_tipoid : "+e.toString());
					return lTabUp;
				}
			}
			
			// Permissions are tied to the agent passed in, so fillUpdate can clear only that
			// agent's rights before inserting the new ones.
			JSONArray aDrAcc= oRequetson.getJSONArray("permissions");
			List <ClassDrAcc> lClaDrAcc = new ArrayList<ClassDrAcc>();

			for(i=0;i<aDrAcc.length();i++)
			{
				try {
					json_data = aDrAcc.getJSONObject(i);	
					ClassDrAcc oClaDrAcc= new ClassDrAcc();

					// getInt accepts a JSON number or a numeric string for the id; access is left
					// unset when missing or not a number.
					oClaDrAcc.setCodeMenu(json_data.getInt("id"));	
					
					oClaDrAcc.setNomMenu(returnNullOrVal(json_data.getString("menu").trim()));	
					oClaDrAcc.setDescMenu(returnNullOrVal(json_data.getString("description").trim()));	
					try {
						oClaDrAcc.setDrAcess(json_data.getInt("access"));
					} catch (Exception e) {
						e.printStackTrace();
					}										

					oClaDrAcc.setAgentCredit(aGCredit);
					
					lClaDrAcc.add(oClaDrAcc);
					lTabUp.setlClassDrAcc(lClaDrAcc);

				} catch (Exception e) {
					lTabUp.setResultatOp("echec");
					lTabUp.setMessageExp("Update parametre echec Table permissions : "+e.toString());
					return lTabUp;
				}
			}
			
					

			// Reached only when all fourteen arrays were read without a bad row.
			lTabUp.setResultatOp("reussi");	
			lTabUp.setMessageExp("Operation reussie ");	

			return lTabUp;
		}
		catch(Exception e)
		{
			// Any other exception, such as a missing array key or a bad version value, replaces
			// lTabUp with a fresh object, so lists already parsed are discarded.
			e.printStackTrace();

			lTabUp = new ListTableUpdate();
			lTabUp.setResultatOp("echec");
			lTabUp.setMessageExp("Update parametre echec  : "+e.toString());
			return lTabUp;
		}
	}

	/*
	 * description changement serveur
	 */
	public AdrServeur VerifyAdresse(String login,String password,String adrs,String protocole) {
		
		// Checks a candidate server: the request goes to the protocol and address passed as
		// arguments, with the credentials under "username" and "password" rather than the loginag
		// keys. It returns an AdrServeur with resultOp "bad" on a failed request, an unopenable
		// body or a non-array body, null when the last object lacks "resultat" or
		// "server_message", and otherwise the server's result and message.
		AdrServeur remplac = null;
		
		// getNewHttpClient() way to call web service on https
		HttpClient httpclient = getNewHttpClient();
		HttpPost httppost = new HttpPost(protocole.trim()+"://"+adrs.trim()+"/api/agent/changehost.php");
		
		
		InputStream inputS = null;
		BufferedReader buffRead = null;
		JSONArray jsonArray = null;
		JSONObject jsonObject = null;

		ArrayList<NameValuePair> ValeurCon = new ArrayList<NameValuePair>();
		ValeurCon.add(new BasicNameValuePair("type", "cgngHst"));
		ValeurCon.add(new BasicNameValuePair("username", login));
		ValeurCon.add(new BasicNameValuePair("password", password));
		
		try {
			httppost.setEntity(new UrlEncodedFormEntity(ValeurCon));
		} catch (UnsupportedEncodingException e2) {
			e2.printStackTrace();
		}

		// Making HTTP Request
		HttpResponse response;
		try {
			 response = httpclient.execute(httppost);
		} catch (ClientProtocolException e1) {
			remplac = new AdrServeur();
	   	     remplac.setResultatOp("bad");
			return remplac;
		} catch (IOException e1) {
			remplac = new AdrServeur();
	   	     remplac.setResultatOp("bad");
			return remplac;
		}

		HttpEntity entity = response.getEntity();
		try {
			inputS = entity.getContent();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			// Failing to open the body counts as "bad", unlike the uploads, which return null in
			// that case.
			e.printStackTrace();
			remplac = new AdrServeur();
			remplac.setResultatOp("bad");
			return remplac;
		}

		try {
			buffRead = new BufferedReader(new InputStreamReader(inputS, "iso-8859-1"), 8);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		StringBuilder strBuilt = new StringBuilder();
		String valeur;
		try {
			while ((valeur = buffRead.readLine()) != null) {
				strBuilt.append(valeur + "\n");
			}
		} catch (IOException e) {
			e.printStackTrace();
		}

		String valeurJson = strBuilt.toString();
		
        System.out.println("GOD json verify "+valeurJson);

		try {
			jsonArray = new JSONArray(valeurJson);
		} catch (JSONException e1) {
			remplac = new AdrServeur();
	   	     remplac.setResultatOp("bad");
			return remplac;
		}
					
		// The last object of the array holds the answer, as in the other replies.
		for (int i = 0; i < jsonArray.length(); i++) {
			try {
				jsonObject = jsonArray.getJSONObject(i);

						
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		try {		
			remplac = new AdrServeur();
			remplac.setResultatOp("good");
			remplac.setResultatOp(jsonObject.getString("resultat"));
			remplac.setMessagServeu(jsonObject.getString("server_message"));
		}catch(JSONException e){
			remplac=null;
		}
		 
		return remplac;
		
	}

	/*
	 * description passe une date jj/mm/aaaa au format aaaa-mm-jj
	 */
    public String inverseDate(String oDate)
    {
    	
    	// Turns "DD/MM/YYYY" into "YYYY-MM-DD" by splitting on "/" and reversing the three parts;
    	// the parts are not checked, input with fewer than two slashes throws
    	// ArrayIndexOutOfBoundsException, and null throws at split.
    	String [] donee = oDate.split("/");
    	String retour = donee[2] + "-" + donee[1] + "-" + donee[0]; 
    	return retour;
    }

    /*
	 * description passe une date aaaa-mm-jj... au format jj/mm/aaaa
	 */
    public String inverseDateToNext(String oDate)
    {
    	// Null gives null. Otherwise only the first ten characters are kept, so a time part is
    	// dropped: "YYYY-MM-DD hh:mm:ss" gives "DD/MM/YYYY". Input shorter than ten characters
    	// throws StringIndexOutOfBoundsException, which is why callers pass a JSON null through
    	// returnNullOrVal first or wrap the call in a try.
    	String retour = null;
    	String [] donee = null;
    	if(oDate!= null)
    	{
    		System.out.println("GOD email :-"+oDate+"mm");
    		String oDatefinal = oDate.substring(0,10);
    		System.out.println("GOD email :"+oDatefinal+"mm");
    	    donee = oDatefinal.split("-");
		    retour = donee[2] + "/" + donee[1] + "/" + donee[0]; 	
    	}
    	
    	
    	return retour;
    }

    /*
	 * description changement du mot de passe de l'agent
	 */
    public ValeurRetour updatePassword(String newPassword,AgentCredit agentCredit)
    {
		 // Asks the server to change the agent's password: the current stored password is sent
		 // both as passwordag and as oldpassword, and the new one as its MD5 hex digest. The
		 // AgentCredit keeps the old password here, and uploads go on sending whatever
		 // getPasswordAg returns.
		 ValeurRetour valeurRetour = new ValeurRetour ();
		 
		// getNewHttpClient() way to call web service on https
		HttpClient httpclient = getNewHttpClient();
		HttpPost httppost = new HttpPost(typeConnexion.trim()+"://"+adrServeur.trim()+"/api/agent/changepswrd.php");
		
		
		
		JSONArray jsonArray = null;
		JSONObject jsonObject = null;

		ArrayList<NameValuePair> ValeurCon = new ArrayList<NameValuePair>();
		ValeurCon.add(new BasicNameValuePair("loginag", agentCredit.getLoginAg()));
		ValeurCon.add(new BasicNameValuePair("passwordag", agentCredit.getPasswordAg()));
		ValeurCon.add(new BasicNameValuePair("type", "chngPaassword"));
		ValeurCon.add(new BasicNameValuePair("oldpassword", agentCredit.getPasswordAg()));
		try {
			// If hashing fails, "newpassword" is left out of the form and the request is still
			// sent.
			ValeurCon.add(new BasicNameValuePair("newpassword", codeMd5(newPassword)));
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		
		
		
		try {
			httppost.setEntity(new UrlEncodedFormEntity(ValeurCon));
		} catch (UnsupportedEncodingException e2) {
			e2.printStackTrace();
		}

		// Making HTTP Request
		HttpResponse response;
		try {
			 response = httpclient.execute(httppost);
		} catch (ClientProtocolException e1) {
	   	     valeurRetour.setReponseOper("errorserver");
			return valeurRetour;
		} catch (IOException e1) {
	   	     valeurRetour.setReponseOper("errorserver");
			return valeurRetour;
		}

		HttpEntity entity = response.getEntity();
		
		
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
			// Only date and resultat are read from the reply; no message is copied, so
			// reponseServer stays unset.
			valeurRetour.setDatePost(jsonObject.getString("date"));  
			valeurRetour.setReponseOper(jsonObject.getString("resultat"));
		}catch(JSONException e){
			valeurRetour=null;
		}
		 
		return valeurRetour;
		
    }

	/*
	 * description envoi du formulaire d'adhesion
	 */
    
    public ValeurRetour upFormAdhe(FormulairAdhesionObj fAdhesion,AgentCredit agentCredit)
    {
		 // Uploads a membership form for a demand and client with type "cr_formulaire_adhesion",
		 // carrying the two cession fields and the status. The reply is handled as in the other
		 // uploads, with message falling back to server_message and null on an unreadable reply.
		 ValeurRetour valeurRetour = new ValeurRetour ();
		 
		// getNewHttpClient() way to call web service on https
		HttpClient httpclient = getNewHttpClient();
		HttpPost httppost = new HttpPost(typeConnexion.trim()+"://"+adrServeur.trim()+"/api/agent/formulaireAdhesion.php");
		
		
		
		JSONArray jsonArray = null;
		JSONObject jsonObject = null;

		ArrayList<NameValuePair> ValeurCon = new ArrayList<NameValuePair>();
		ValeurCon.add(new BasicNameValuePair("loginag", agentCredit.getLoginAg()));
		ValeurCon.add(new BasicNameValuePair("passwordag", agentCredit.getPasswordAg()));
		ValeurCon.add(new BasicNameValuePair("type", "cr_formulaire_adhesion"));
		ValeurCon.add(new BasicNameValuePair("crfad_solicitud", fAdhesion.getNoDemande()));
		ValeurCon.add(new BasicNameValuePair("crfad_cliente", fAdhesion.getNoClient()));
		ValeurCon.add(new BasicNameValuePair("crfad_cessioncreance", fAdhesion.getCessionCreance()));
		ValeurCon.add(new BasicNameValuePair("crfad_cessionnaire", fAdhesion.getCessionnaire()));
		ValeurCon.add(new BasicNameValuePair("crfad_statut", fAdhesion.getStatut()));

		
		try {
			httppost.setEntity(new UrlEncodedFormEntity(ValeurCon));
		} catch (UnsupportedEncodingException e2) {
			e2.printStackTrace();
		}

		// Making HTTP Request
		HttpResponse response;
		try {
			 response = httpclient.execute(httppost);
		} catch (ClientProtocolException e1) {
	   	     valeurRetour.setReponseOper("errorserver");
			return valeurRetour;
		} catch (IOException e1) {
	   	     valeurRetour.setReponseOper("errorserver");
			return valeurRetour;
		}

		HttpEntity entity = response.getEntity();
		
		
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

			try{
				valeurRetour.setReponseServer(jsonObject.getString("message"));
				
			}catch(Exception e){
				valeurRetour.setReponseServer(jsonObject.getString("server_message"));
				
				e.printStackTrace();
			}
		}catch(JSONException e){
			valeurRetour=null;
		}
		 
		return valeurRetour;
		
    }

	/*
	 * description envoi de la production assuree
	 */
    public ValeurRetour upProAss(ProductionAssuree productAss,AgentCredit agentCredit)
    {
		// Uploads an insured production record with type "cr_production_assuree": variety, derive,
		// total cultivated area, insurable and insured values, premium and coordinates, and always
		// sets crpas_flag to "S". The reply is handled as in the other uploads.
		ValeurRetour valeurRetour = new ValeurRetour ();
		 
		// getNewHttpClient() way to call web service on https
		HttpClient httpclient = getNewHttpClient();
		HttpPost httppost = new HttpPost(typeConnexion.trim()+"://"+adrServeur.trim()+"/api/agent/productionAssuree.php");
		
		
		
		JSONArray jsonArray = null;
		JSONObject jsonObject = null;

		ArrayList<NameValuePair> ValeurCon = new ArrayList<NameValuePair>();
		ValeurCon.add(new BasicNameValuePair("loginag", agentCredit.getLoginAg()));
		ValeurCon.add(new BasicNameValuePair("passwordag", agentCredit.getPasswordAg()));
		ValeurCon.add(new BasicNameValuePair("type", "cr_production_assuree"));
		ValeurCon.add(new BasicNameValuePair("crpas_solicitud", productAss.getNoDemande()));
		ValeurCon.add(new BasicNameValuePair("crpas_variete", productAss.getVariete()));
		ValeurCon.add(new BasicNameValuePair("crpas_derive", productAss.getDerive()));
		ValeurCon.add(new BasicNameValuePair("crpas_superficie", String.valueOf(productAss.getSuperficieCultiveeTotal())));
		// Insurable value, insured value and premium are each added in their own try, so a failure
		// drops only that field.
		try{
			ValeurCon.add(new BasicNameValuePair("crpas_valeurassurable", String.valueOf(productAss.getValeurAssurable())));
		}catch(Exception e){
			e.printStackTrace();
		}try{
			ValeurCon.add(new BasicNameValuePair("crpas_valeurassuree", String.valueOf(productAss.getValeurAssuree())));
		}catch(Exception e){
			e.printStackTrace();
		}try{
			ValeurCon.add(new BasicNameValuePair("crpas_primeexigible", String.valueOf(productAss.getPrimeExigible())));
		}catch(Exception e){
			e.printStackTrace();
		}
		try{
			// Blank or null coordinates are sent as empty strings rather than left out, so both
			// coordinate fields are always in the form unless the check itself throws.
			if((null != productAss.getLongitude()) && (!productAss.getLongitude().trim().equalsIgnoreCase("")))
			{
				ValeurCon.add(new BasicNameValuePair("crpas_longitude",String.valueOf(productAss.getLongitude())));
			}
			else{
				ValeurCon.add(new BasicNameValuePair("crpas_longitude","")) ;
			}
			if((null != productAss.getLattitude()) && (!productAss.getLattitude().trim().equalsIgnoreCase("")))
			{	
				ValeurCon.add(new BasicNameValuePair("crpas_latitude",String.valueOf(productAss.getLattitude())));
			}
			else{
				ValeurCon.add(new BasicNameValuePair("crpas_latitude",""));
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		
		ValeurCon.add(new BasicNameValuePair("crpas_flag","S"));
		
		try {
			httppost.setEntity(new UrlEncodedFormEntity(ValeurCon));
		} catch (UnsupportedEncodingException e2) {
			e2.printStackTrace();
		}

		// Making HTTP Request
		HttpResponse response;
		try {
			 response = httpclient.execute(httppost);
		} catch (ClientProtocolException e1) {
	   	     valeurRetour.setReponseOper("errorserver");
			return valeurRetour;
		} catch (IOException e1) {
	   	     valeurRetour.setReponseOper("errorserver");
			return valeurRetour;
		}

		HttpEntity entity = response.getEntity();
		
		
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

			try{
				valeurRetour.setReponseServer(jsonObject.getString("message"));
				
			}catch(Exception e){
				valeurRetour.setReponseServer(jsonObject.getString("server_message"));
				e.printStackTrace();
			}
		}catch(JSONException e){
			valeurRetour=null;
		}
		 
		return valeurRetour;
   		
    }

    // Outils utilitaires
	
    /*
	 * description empreinte MD5 en hexadecimal
	 */
    public String codeMd5(String val) throws Exception{

        // Returns the MD5 digest of the UTF-8 bytes as 32 lowercase hex digits. Each byte gives
        // two digits, high nibble first: the byte 0xAF, -81 as a Java byte, gives (b >> 4) & 0x0f
        // = 10, digit "a", and b & 0x0f = 15, digit "f". The mask also drops the sign bits that >>
        // copies in for negative bytes.
        char[] hexDigits = "0123456789abcdef".toCharArray();
        MessageDigest md;
        
            // An unknown algorithm or encoding throws, and the exception leaves through the throws
            // clause; updatePassword catches it.
            md = MessageDigest.getInstance("MD5");
            md.update(val.getBytes("UTF-8"));
            byte[] digest = md.digest();
            StringBuffer sb = new StringBuffer();
            for (byte b : digest) {
                sb.append(hexDigits[(b >> 4) & 0x0f]);
                sb.append(hexDigits[b & 0x0f]);
            }
            
        return sb.toString();
        
        }

    /*
	 * description client HTTP acceptant http et https
	 */
	public DefaultHttpClient getNewHttpClient() {
		// Builds a new client on every call, each with its own thread-safe connection manager, so
		// no connections are shared between requests. Plain http is registered on port 80 and
		// https on 443 with the library's default SSL socket factory; the scheme in the URL picks
		// between them. If setup throws, a DefaultHttpClient with default settings is returned.
		try {
			SSLSocketFactory sf = SSLSocketFactory.getSocketFactory();

			HttpParams params = new BasicHttpParams();
			HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
			HttpProtocolParams.setContentCharset(params, "UTF-8");

			SchemeRegistry registry = new SchemeRegistry();
			registry.register(new Scheme("http", PlainSocketFactory
					.getSocketFactory(), 80));
			registry.register(new Scheme("https", sf, 443));

			ClientConnectionManager ccm = new ThreadSafeClientConnManager(
					params, registry);

			return new DefaultHttpClient(ccm, params);
		} catch (Exception e) {
			
			return new DefaultHttpClient();
		}
	}

	   /*
	    * description verifier si la valeur est nulle et retourner null sinon la chaine
	    */	
	    public String returnNullOrVal(String val)
	    {
	    	// Maps null and the text "null" in any case to null; every other value, the empty
	    	// string included, comes back unchanged. org.json's getString yields "null" for a JSON
	    	// null, which is the case this handles.
	    	if(val == null)
	    	{
	    		val= null;
	    	}else if (val.equalsIgnoreCase("null"))
	    	{
	    		val=null;
	    	}
	    	return val;
	    }

	    /*
	     * description verifier si la valeur est nulle et retourner une chaine vide sinon la chaine
	     */	    
	      public String returnNullOrValFF(String val)
	    {
	    	// Same test as returnNullOrVal, but an absent value becomes the empty string instead
	    	// of null.
	    	if(val == null)
	    	{
	    		val= "";
	    	}else if (val.equalsIgnoreCase("null"))
	    	{
	    		val= "";
	    	}
	    	return val;
	    }

	      /*
		    * description verifier si la valeur est nulle et retourner une chaine vide sinon la chaine
		    */	
		    public String returnNullOrValEmp(String val)
		    {
		    	// Maps null or "null" to the empty string and keeps any other value; used for the
		    	// guarantor's employment type.
		    	if(val == null)
		    	{
		    		val= "";
		    	}else if (val.equalsIgnoreCase("null"))
		    	{
		    		val= "";
		    	}
		    	return val;
		    }

	/*
	 * description ajout du masqueCIN
	 */
    public String addMasckToCIN(String val)
    {
    	
    		// Splits a 17-character value into groups of 2, 2, 2, 4, 2 and 5 joined by dashes;
    		// characters after the 17th are dropped, and a shorter value or null throws, which
    		// callers catch.
    		String retour =  val.substring(0,2)+"-"+val.substring(2,4)+"-"+val.substring(4,6)+"-"
    		+val.substring(6,10)+"-"+val.substring(10,12)+"-"+val.substring(12,17);
    	
    	return retour;
    }

    /*
	 * description addMasckToNIF
	 */
      public String addMasckToNIF(String val)
    {
    	// Null or "null" gives null; otherwise groups of 3, 3, 3 and 1 are joined by dashes, so
    	// "0012345678" becomes "001-234-567-8". Only the first ten characters are used, and a
    	// shorter value throws.
    	String nff = null;
    	if ((val != null) && (!val.equalsIgnoreCase("null")))
    	{	
    		nff =  val.substring(0,3)+"-"+val.substring(3,6)+"-"+val.substring(6,9)+"-"+val.substring(9,10);
    	}
    	return nff;
    }

    /*
	 * description addMasckToP
	 */
    public String addMasckToP(String val)
    {
    	 
    	// Returns the value unchanged, so "P" identifications keep whatever layout they arrived
    	// in.
    	return val;
    }

    /*
	 * description checkReferenc 
	 */
    public String checkReference(String val)
    {
    	// Gives "" for null or "null" and the value otherwise; used for the yes/no flags of a
    	// downloaded reference.
    	if(val == null)
    	{
    		val= "";
    	}else if (val.equalsIgnoreCase("null"))
    	{
    		val= "";
    	}
    	
    	return val;
    }

    /*
	 * description checkReferenc le garant ou client prioritaire
	 */
    public String priorGrt(String val)
    {
    	// Only "S", in either case, gives "Garant"; null, "null" and every other value give
    	// "Client". upGarantie turns "Garant" back into "S" and "Client" into "N".
    	String priorVal = null;
    	
    	if(val == null)
    	{
    		priorVal= "Client";
    	}else if (val.equalsIgnoreCase("null"))
    	{
    		priorVal= "Client";
    	}else if (val.equalsIgnoreCase("S"))
    	{
    		priorVal= "Garant";
    	}else
    	{
    		priorVal= "Client";
    	}
    	
    	return priorVal;
    }


    ///////////////////////////////////////////////////////////////////////////////
    //////////////////////////////TblStrategyBean///////////////////////////////////
    //////////////////////////////////////////////////////////////////////////////
    
    public List<TblStrategyBean> searchReportIter(AgentCredit agentCredit)
    {
    	// Downloads the agent's strategy rows with type "download" and maps each into a
    	// TblStrategyBean under the NotreBase column names. Reply layout and failure rules match
    	// searchReport: blocks with a "date" and a "resultat" array, flattened into one list, with
    	// null on a failed request, an unparsable body or any JSONException. Unlike searchReport,
    	// the block date is printed but not stored in the beans.
    	HttpClient  client      = getNewHttpClient();
    	List<TblStrategyBean> lTblStrategyBean = new ArrayList<TblStrategyBean>();
    	HttpPost    post        = new HttpPost(this.typeConnexion.trim() + "://" + this.adrServeur.trim() + "/api/agent/strategy.php");
    	HttpResponse response;
    	InputStream inputS		= null;
    	JSONArray   jsonArray	= null;
    	//Valeurs envoyées au serveur
    	ArrayList<NameValuePair> ValeurCon = new ArrayList<NameValuePair>();
    	ValeurCon.add(new BasicNameValuePair("loginag",agentCredit.getLoginAg()));
		ValeurCon.add(new BasicNameValuePair("passwordag",agentCredit.getPasswordAg()));	
		ValeurCon.add(new BasicNameValuePair("type","download"));
		
		try {
			post.setEntity(new UrlEncodedFormEntity(ValeurCon));
		} catch (UnsupportedEncodingException e) {
			
			e.printStackTrace();
		}	            
		try 
		{
			response = client.execute(post);
		} catch (ClientProtocolException e) {
			
			return null;
		} catch (IOException e) {
			
			return null;
	    } 		
		HttpEntity entity = response.getEntity();//Le serveur retourne la réponse
		
		try 
		{
			inputS = entity.getContent();
		} catch (IllegalStateException e)
		{
			
			e.printStackTrace();
		} catch (IOException e) {
			
			e.printStackTrace();
			return null;
		}  
		// Platform default charset here too, as in searchReport.
		BufferedReader buffRead = new BufferedReader(new InputStreamReader(inputS));
		StringBuilder   strBuilt = new StringBuilder();
		String valeur = null;
		try {
			while ((valeur= buffRead.readLine()) != null) 
			{
				
				System.out.println("GOD help "+valeur);
			
				strBuilt.append(valeur +"\n");
			}
		} catch (IOException e) {
			
			e.printStackTrace();
		}
		
		String valeurJson= strBuilt.toString();
		// Same tail print as in searchReport; the length check keeps the start index non-negative.
		if (valeurJson.length() >= 30) {
			System.out.println("Json lan anmweyyyyyyyyyyy imag !!!! "+valeurJson.substring(valeurJson.length()-30, valeurJson.length()-2));
		}
		try {
			jsonArray = new JSONArray(valeurJson);
		} catch (JSONException e1) {
			
			e1.printStackTrace();
		}
		if (jsonArray == null) {
			return null;
		}
		try
		{
	    	
        	for(int i=0;i<jsonArray.length();i++)
    		{
		 		JSONObject jsonObject = jsonArray.getJSONObject(i);
		 		String dateTele = jsonArray.getJSONObject(i).getString("date");
		 		System.out.println("GOD your life date !!!!y --- "+dateTele);
		 		JSONArray resultat = jsonObject.getJSONArray("resultat");
		 		for(int y=0;y<resultat.length();y++)
		 		{
        		 JSONObject jsonObject2 = resultat.getJSONObject(y);
        		 TblStrategyBean tblStrategyBean = new TblStrategyBean();

        		 tblStrategyBean.setCrrcs_fecha(jsonObject2.getString(NotreBase.CRRCS_FECHA));
        		 tblStrategyBean.setCrrcs_fecha_cierre(jsonObject2.getString(NotreBase.CRRCS_FECHA_CIERRE));
        		 tblStrategyBean.setCrrcs_apellidos(jsonObject2.getString(NotreBase.CRRCS_APELLIDOS));
        		 tblStrategyBean.setCrrcs_nombres(jsonObject2.getString(NotreBase.CRRCS_NOMBRES));
        		 tblStrategyBean.setCrrcs_cliente(jsonObject2.getString(NotreBase.CRRCS_CLIENTE));
        		 tblStrategyBean.setCrrcs_operacion(jsonObject2.getString(NotreBase.CRRCS_OPERACION));
        		 tblStrategyBean.setCrrcs_oficial(jsonObject2.getString(NotreBase.CRRCS_OFICIAL));
        		 tblStrategyBean.setCrrcs_usuario(jsonObject2.getString(NotreBase.CRRCS_USUARIO));
        		 tblStrategyBean.setCrrcs_action(jsonObject2.getString(NotreBase.CRRCS_ACTION));
        		 tblStrategyBean.setCrrcs_action_oc(jsonObject2.getString(NotreBase.CRRCS_ACTION_OC));
        		 // Attempt counts, result amount, installment number and days late are parsed one
        		 // by one; an unparsable value is printed and left unset, and the row is still
        		 // added.
        		 try 
        		 {
					tblStrategyBean.setCrrcs_action_attempt(Integer.valueOf(jsonObject2.getString(NotreBase.CRRCS_ACTION_ATTEMPT)));
				} catch (NumberFormatException e) {
					
					e.printStackTrace();
				}
        		 tblStrategyBean.setCrrcs_result_1(jsonObject2.getString(NotreBase.CRRCS_RESUT_1));
        		 try 
        		 {
        			 tblStrategyBean.setCrrcs_result1_attempt(Integer.valueOf(jsonObject2.getString(NotreBase.CRRCS_RESULT1_ATTEMPT)));
				} catch (NumberFormatException e) {
					
					e.printStackTrace();
				}
        		 tblStrategyBean.setCrrcs_result_2(jsonObject2.getString(NotreBase.CRRCS_RESULT_2));
        		 tblStrategyBean.setCrrcs_result_3(jsonObject2.getString(NotreBase.CRRCS_RESULT_3));
        		 tblStrategyBean.setCrrcs_result_4(jsonObject2.getString(NotreBase.CRRCS_RESULT_4));
        		 tblStrategyBean.setCrrcs_result_5(jsonObject2.getString(NotreBase.CRRCS_RESULT_5));
        		 tblStrategyBean.setCrrcs_result_date(jsonObject2.getString(NotreBase.CRRCS_RESULT_DATE));
        		 try {
        			 tblStrategyBean.setCrrcs_result_amount(Float.valueOf(jsonObject2.getString(NotreBase.CRRCS_RESULT_AMOUNT)));
				} catch (NumberFormatException e) {
					
					e.printStackTrace();
				}
        		 tblStrategyBean.setCrrcs_missing_alert(jsonObject2.getString(NotreBase.CRRCS_MISSING_ALERT));
        		 tblStrategyBean.setCrrcs_action_autre_oc(jsonObject2.getString(NotreBase.CRRCS_ACTION_AUTRE_OC));
        		 tblStrategyBean.setCrrcs_motif_retard(jsonObject2.getString(NotreBase.CRRCS_MOTIF_RETARD));
        		 try 
        		 {
        			 tblStrategyBean.setCrrcs_num_cuota(Integer.valueOf(jsonObject2.getString(NotreBase.CRRCS_NUM_CUOTA)));
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}
        		 try 
        		 {
        			 tblStrategyBean.setCrrcs_mora_dias(Integer.valueOf(jsonObject2.getString(NotreBase.CRRCS_MORA_DIAS)));
				} catch (NumberFormatException e) {
					
					e.printStackTrace();
				}
        		 tblStrategyBean.setCrrcs_flag(jsonObject2.getString(NotreBase.CRRCS_FLAG));
        		 lTblStrategyBean.add(tblStrategyBean);
		 		}
        	}
			
		}catch (JSONException e) 
		{
	    	e.printStackTrace();
			lTblStrategyBean = null;
		}
		
    	return lTblStrategyBean;
    }

    /**
     * Uploads one strategy row with type "upload", sending every TblStrategyBean column under its
     * NotreBase name. Only date and resultat are read back: "errorserver" for a failed request,
     * null for an unreadable reply or a missing key.
     */
    public ValeurRetour upTblStrategyBean(TblStrategyBean tblStrategyBean, AgentCredit agentCredit)
    {
    	ValeurRetour valeurRetour = new ValeurRetour();
    	HttpClient  client      = getNewHttpClient();
    	HttpPost     post        = new HttpPost(this.typeConnexion.trim() + "://" + this.adrServeur.trim() + "/api/agent/strategy.php");
    	HttpResponse response;
    	HttpEntity  entity      = null;
    	JSONArray  jsonArray    = null;
    	JSONObject  jsonObject  = null;
    	//Valeurs envoyées au serveur
    	ArrayList<NameValuePair> ValeurCon = new ArrayList<NameValuePair>();
    	ValeurCon.add(new BasicNameValuePair("loginag",agentCredit.getLoginAg()));
		ValeurCon.add(new BasicNameValuePair("passwordag",agentCredit.getPasswordAg()));	
		ValeurCon.add(new BasicNameValuePair("type","upload"));
		
		ValeurCon.add(new BasicNameValuePair(NotreBase.CRRCS_FECHA,tblStrategyBean.getCrrcs_fecha()));
		ValeurCon.add(new BasicNameValuePair(NotreBase.CRRCS_FECHA_CIERRE,tblStrategyBean.getCrrcs_fecha_cierre()));	
		ValeurCon.add(new BasicNameValuePair(NotreBase.CRRCS_APELLIDOS,tblStrategyBean.getCrrcs_apellidos()));
		ValeurCon.add(new BasicNameValuePair(NotreBase.CRRCS_NOMBRES,tblStrategyBean.getCrrcs_nombres()));	
		ValeurCon.add(new BasicNameValuePair(NotreBase.CRRCS_CLIENTE,tblStrategyBean.getCrrcs_cliente()));
		ValeurCon.add(new BasicNameValuePair(NotreBase.CRRCS_OPERACION,tblStrategyBean.getCrrcs_operacion()));	
		ValeurCon.add(new BasicNameValuePair(NotreBase.CRRCS_OFICIAL,tblStrategyBean.getCrrcs_oficial()));
		ValeurCon.add(new BasicNameValuePair(NotreBase.CRRCS_USUARIO,tblStrategyBean.getCrrcs_usuario()));	
		ValeurCon.add(new BasicNameValuePair(NotreBase.CRRCS_ACTION,tblStrategyBean.getCrrcs_action()));
		ValeurCon.add(new BasicNameValuePair(NotreBase.CRRCS_ACTION_OC,tblStrategyBean.getCrrcs_action_oc()));	
		// The two attempt counts, the amount, the installment number and the days late are sent
		// through toString(), so those five boxed values must be non-null before upload, unlike
		// the text fields.
		ValeurCon.add(new BasicNameValuePair(NotreBase.CRRCS_ACTION_ATTEMPT,tblStrategyBean.getCrrcs_action_attempt().toString()));
		ValeurCon.add(new BasicNameValuePair(NotreBase.CRRCS_RESUT_1,tblStrategyBean.getCrrcs_result_1()));	
		ValeurCon.add(new BasicNameValuePair(NotreBase.CRRCS_RESULT1_ATTEMPT,tblStrategyBean.getCrrcs_result1_attempt().toString()));
		ValeurCon.add(new BasicNameValuePair(NotreBase.CRRCS_RESULT_2,tblStrategyBean.getCrrcs_result_2()));	
		ValeurCon.add(new BasicNameValuePair(NotreBase.CRRCS_RESULT_3,tblStrategyBean.getCrrcs_result_3()));
		ValeurCon.add(new BasicNameValuePair(NotreBase.CRRCS_RESULT_4,tblStrategyBean.getCrrcs_result_4()));	
		ValeurCon.add(new BasicNameValuePair(NotreBase.CRRCS_RESULT_5,tblStrategyBean.getCrrcs_result_5()));
		
		ValeurCon.add(new BasicNameValuePair(NotreBase.CRRCS_RESULT_DATE,tblStrategyBean.getCrrcs_result_date()));
		ValeurCon.add(new BasicNameValuePair(NotreBase.CRRCS_RESULT_AMOUNT,tblStrategyBean.getCrrcs_result_amount().toString()));
		ValeurCon.add(new BasicNameValuePair(NotreBase.CRRCS_MISSING_ALERT,tblStrategyBean.getCrrcs_missing_alert()));
		
		ValeurCon.add(new BasicNameValuePair(NotreBase.CRRCS_ACTION_AUTRE_OC,tblStrategyBean.getCrrcs_action_autre_oc()));
		ValeurCon.add(new BasicNameValuePair(NotreBase.CRRCS_MOTIF_RETARD,tblStrategyBean.getCrrcs_motif_retard()));	
		ValeurCon.add(new BasicNameValuePair(NotreBase.CRRCS_NUM_CUOTA,tblStrategyBean.getCrrcs_num_cuota().toString()));
		
		ValeurCon.add(new BasicNameValuePair(NotreBase.CRRCS_MORA_DIAS,tblStrategyBean.getCrrcs_mora_dias().toString()));
		ValeurCon.add(new BasicNameValuePair(NotreBase.CRRCS_FLAG,tblStrategyBean.getCrrcs_flag()));
		
		try {
			post.setEntity(new UrlEncodedFormEntity(ValeurCon));
		} catch (UnsupportedEncodingException e) {
			
			e.printStackTrace();
		}	            
		try 
		{
			response = client.execute(post);
		} catch (ClientProtocolException e) {
			valeurRetour.setReponseOper("errorserver");
			return valeurRetour;
		} catch (IOException e) {
			valeurRetour.setReponseOper("errorserver");
			return valeurRetour;
		} 
		entity  = response.getEntity();//Le serveur retourne la réponse
		try 
		{
			jsonArray = jsonParsing(entity);
		} catch (JSONException e) {
			
			e.printStackTrace();
			return null;
		}
		for (int i = 0; i < jsonArray.length(); i++)
		{
			try {
				jsonObject = jsonArray.getJSONObject(i);
			} catch (JSONException e) {
				
				e.printStackTrace();
			}
		}
		try
		{
			valeurRetour.setDatePost(jsonObject.getString("date"));
			System.out.println("GOD hello ----- "+jsonObject.getString("date"));
			valeurRetour.setReponseOper(jsonObject.getString("resultat"));
			System.out.println("GOD hello ----- "+jsonObject.getString("resultat"));
		} catch (JSONException e) 
		{
			
			valeurRetour = null;
		}
		
    	return valeurRetour;
    }

    /**
     * Writes a ListTableUpdate from updateTables into local storage, so it needs the Context
     * constructor. Each non-empty list replaces its whole table: deleteAll, then one insert per
     * row; a null or empty list leaves that table untouched. It does not look at resultatOp, so
     * the caller decides which results to apply, and it always ends by replacing the stored
     * last-update date.
     */
    public void fillUpdate(ListTableUpdate listTableUpdate)
    {
        if(listTableUpdate.getlProvincias() != null && listTableUpdate.getlProvincias().size() !=0)
        {
          List<Provincias> lProvincias = listTableUpdate.getlProvincias();
          ProvinciasDao provinciasDao = new ProvinciasDao(context);
          provinciasDao.deleteAll();
          for(Provincias provincias : lProvincias)
          {
        	  provinciasDao.inserer(provincias);
        	  System.out.println("aff provincias  :"+provincias.getCanton());
          }
        }
        
        
        if(listTableUpdate.getlTypeActiv() != null && listTableUpdate.getlTypeActiv().size() !=0)
        {
          List<TypeActiv> lTypeActivs = listTableUpdate.getlTypeActiv();
          TypeActivDao typeActivDao = new TypeActivDao(context);
          typeActivDao.deleteAll();
          for(TypeActiv typeActiv : lTypeActivs)
          {
            typeActivDao.inserer(typeActiv);
            System.out.println("aff lTypeActiv  :"+typeActiv.getCodigo());
          }
        }
        
        if(listTableUpdate.getlTypeActivBis() != null && listTableUpdate.getlTypeActivBis().size() !=0)
        {
          List<TypeActivBis> lTypeActivBiss = listTableUpdate.getlTypeActivBis();
          TypeActivBisDao typeActivBisDao = new TypeActivBisDao(context);
          typeActivBisDao.deleteAll();
          for(TypeActivBis typeActivBis : lTypeActivBiss)
          {
            typeActivBisDao.inserer(typeActivBis);
            System.out.println("aff typeActivBis  :"+typeActivBis.getDescr2());
          }
        }
        
        if(listTableUpdate.getlTypeActivRelation() != null && listTableUpdate.getlTypeActivRelation().size() !=0)
        {
          List<TypeActivRelation> lTypeActivRelations = listTableUpdate.getlTypeActivRelation();
          TypeActivRelationDao typeActivRelationDao = new TypeActivRelationDao(context);
          typeActivRelationDao.deleteAll();
          for(TypeActivRelation typeActivRelation : lTypeActivRelations)
          {
            typeActivRelationDao.inserer(typeActivRelation);
            System.out.println("aff typeActivRelation  :"+typeActivRelation.getCodigo_rel2());
          }
        }
        
        if(listTableUpdate.getlClassListasEval() != null && listTableUpdate.getlClassListasEval().size() !=0)
        {
          List<ClassListasEval> lClassListasEvals = listTableUpdate.getlClassListasEval();
          ClassListasEvalDao classListasEvalDao = new ClassListasEvalDao(context);
          classListasEvalDao.deleteAll();
          for(ClassListasEval classListasEval : lClassListasEvals)
          {
            classListasEvalDao.inserer(classListasEval);
            System.out.println("aff classListasEval  :"+classListasEval.getDescription());
          }
        }
        
        if(listTableUpdate.getlClassRubriEval() != null && listTableUpdate.getlClassRubriEval().size() !=0)
        {
          List<ClassRubriEval> lClassRubriEvals = listTableUpdate.getlClassRubriEval();
          ClassRubriEvalDao classRubriEvalDao = new ClassRubriEvalDao(context);
          classRubriEvalDao.deleteAll();
          for(ClassRubriEval classRubriEval : lClassRubriEvals)
          {
        	  classRubriEvalDao.inserer(classRubriEval);
            System.out.println("aff classRubriEval  :"+classRubriEval.getCodeRub());
          }
        }
        
        if(listTableUpdate.getlClassRubroEx() != null && listTableUpdate.getlClassRubroEx().size() !=0)
        {
          List<ClassRubroEx> lClassRubroExs = listTableUpdate.getlClassRubroEx();
          ClassRubroExDao classRubroExDao = new ClassRubroExDao(context);
          classRubroExDao.deleteAll();
          for(ClassRubroEx classRubroEx : lClassRubroExs)
          {
        	  classRubroExDao.inserer(classRubroEx);
            System.out.println("aff classRubroEx  :"+classRubroEx.getDescRubEx());
          }
        }
        
        // Listas rows arrive without the LISTE_DENREES "AUTR" entry, which updateTables drops.
        if(listTableUpdate.getlListas() != null && listTableUpdate.getlListas().size() !=0)
        {
          List<Listas> lListass = listTableUpdate.getlListas();
          ListasDao listasDao = new ListasDao(context);
          listasDao.deleteAll();
          for(Listas listas : lListass)
          {
            listasDao.inserer(listas);
            System.out.println("aff listas  :"+listas.getTabla());
          }
        }
        
        if(listTableUpdate.getlProduitAgPro() != null && listTableUpdate.getlProduitAgPro().size() !=0)
        {
          List<ProduitAgPro> lProduitAgPros = listTableUpdate.getlProduitAgPro();
          ProduitAgProDaoBase produitAgProDaoBase = new ProduitAgProDaoBase(context);
          produitAgProDaoBase.deleteAll();
          for(ProduitAgPro produitAgPro : lProduitAgPros)
          {
        	  produitAgProDaoBase.inserer(produitAgPro);
            System.out.println("aff produitAgPro  :"+produitAgPro.getIdPar());
          }
        }
        
        if(listTableUpdate.getlTasasProducto() != null && listTableUpdate.getlTasasProducto().size() !=0)
        {
          List<TasasProducto> lTasasProductos = listTableUpdate.getlTasasProducto();
          TasasProductoDao tasasProductoDao = new TasasProductoDao(context);
          tasasProductoDao.deleteAll();
          for(TasasProducto tasasProducto : lTasasProductos)
          {
        	  tasasProductoDao.inserer(tasasProducto);
            System.out.println("aff TasasProducto  :"+tasasProducto.getCrtrp_valmin());
          }
        }
        
        if(listTableUpdate.getlSuccDenree() != null && listTableUpdate.getlSuccDenree().size() !=0)
        {
          List<SuccDenree> lSuccDenrees = listTableUpdate.getlSuccDenree();
          SuccDenreeDao succDenreeDao = new SuccDenreeDao(context);
          succDenreeDao.deleteAll();
          for(SuccDenree succDenree : lSuccDenrees)
          {
            succDenreeDao.inserer(succDenree);
            System.out.println("aff denree_succ  :"+succDenree.getCodeSucc());
          }
        }
        
        if(listTableUpdate.getlOficinas() != null && listTableUpdate.getlOficinas().size() !=0)
        {
          List<Oficinas> lOficinass = listTableUpdate.getlOficinas();
          OficinasDao oficinasDao = new OficinasDao(context);
          oficinasDao.deleteAll();
          for(Oficinas oficinas : lOficinass)
          {
        	  oficinasDao.inserer(oficinas);
            System.out.println("aff oficinas  :"+oficinas.getCrofi_nombre());
          }
        }
        
        if(listTableUpdate.getlCoTipoid() != null && listTableUpdate.getlCoTipoid().size() !=0)
        {
          List<CoTipoid> lcoTipoids = listTableUpdate.getlCoTipoid();
          CoTipoidDao coTipoidDao = new CoTipoidDao(context);
          coTipoidDao.deleteAll();
          for(CoTipoid coTipoid : lcoTipoids)
          {
        	  coTipoidDao.inserer(coTipoid);
            System.out.println("aff coTipoid  :"+coTipoid.getCotip_code_type());
          }
        }
        if(listTableUpdate.getlClassDrAcc() != null && listTableUpdate.getlClassDrAcc().size() !=0)
        {
        	List<ClassDrAcc>  lClassDrAccs = listTableUpdate.getlClassDrAcc();
          ClassDrAccDao classDrAccDao = new ClassDrAccDao(context);
          // Rights are deleted only for the agent of the first entry, the agent updateTables
          // attaches to every entry, so only that agent's stored rights are replaced; an empty
          // list keeps all stored rights.
          classDrAccDao.deleteAll(lClassDrAccs.get(0).getAgentCredit().getCodeAg());
          for(ClassDrAcc classDrAcc : lClassDrAccs)
          {
            System.out.println("GOD droit access"+classDrAcc.getDescMenu());
        	  classDrAccDao.inserer(classDrAcc);
          }
        }
        // The stored date is replaced even when every list was empty, and updateTables sends it as
        // lastUpdated on the next sync. If getLastDate() is null, that null is what is passed to
        // TablesUpdate.
        TablesUpdateDao tablesUpdateDao = new TablesUpdateDao(context);
        tablesUpdateDao.deleteAll();
        TablesUpdate tablesU = new TablesUpdate(listTableUpdate.getLastDate());
        tablesUpdateDao.inserer(tablesU);
    }

}
