package com.sydero.dao;
import com.sydero.bean.AgentCredit;
import com.sydero.bean.ClassCreditoEval;
import com.sydero.bean.ClassDenree;
import com.sydero.bean.DemandeCred;
import com.sydero.bean.GarrantieOb;
import com.sydero.bean.Reference;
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
 * Sends the records of a credit application to the server's agent API, one endpoint per record
 * type. Every method answers in one of three ways: null when the reply cannot be read, a
 * ValeurRetour whose reponseOper is "errorserver" when the request fails in transport, or a
 * ValeurRetour filled from the server's last JSON object.
 */
public class DOAHttp {
	private String typeConnexion = null;
	private String adrServeur=null;
	
	/**
	 * Posts one credit application to demandecr.php as form fields. obj.getAgentCredit() and
	 * obj.getClient() must be non-null, since they are read outside any try block. The guarantor
	 * and the analysis are optional.
	 */
	public ValeurRetour upDemandeCr(DemandeCred obj,AgentCredit agentCredit){
		
		ValeurRetour valeurRetour=new ValeurRetour();
		HttpClient clientHttp = this.getNewHttpClient();
		// typeConnexion is used as the URL scheme and adrServeur as the host. Both must be
		// non-null before any method runs, because trim() on null throws here, outside every try
		// block.
		HttpPost postReq = new HttpPost(this.typeConnexion.trim()+"://"+this.adrServeur.trim()+"/api/agent/demandecr.php");
		

		JSONArray jsonArray = null;
		JSONObject jsonObject=null; 
		
		ArrayList<NameValuePair> ValeurCon = new ArrayList<NameValuePair>();
		
		// Every form starts with the agent's login and password and an action name in "type", so
		// each request carries its own credentials.
		ValeurCon.add(new BasicNameValuePair("loginag", agentCredit.getLoginAg()));
		ValeurCon.add(new BasicNameValuePair("passwordag", agentCredit.getPasswordAg()));
		ValeurCon.add(new BasicNameValuePair("type","updemandecr"));
      	ValeurCon.add(new BasicNameValuePair("nodemande",obj.getNoDemande()));
      	ValeurCon.add(new BasicNameValuePair("creation",obj.getCreation()));
      	ValeurCon.add(new BasicNameValuePair("tipoproducto",obj.getTipo_producto()));
      	// The percentage is sent as a fraction: a pourcent of 25 is posted as "0.25". The float
      	// division keeps fractional results.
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
      	// An application without a guarantor throws on getAvaliseurDem() or getSgsId(). The
      	// exception is swallowed, so "avaliseurdmd" is left out of the form instead of aborting
      	// the request.
      	try{
      		ValeurCon.add(new BasicNameValuePair("avaliseurdmd",obj.getAvaliseurDem().getSgsId()));
      	}catch(Exception ex){}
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
      	
      	// If getAnalyse() is null, none of the three analysis fields is sent. The request still
      	// goes out without them.
      	try{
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
      		response = clientHttp.execute(postReq);
			
			 httpEntity = response.getEntity();  
		} catch (ClientProtocolException e) {
			// A protocol or I/O failure returns a non-null result with only reponseOper set to
			// "errorserver". There is no date and no message, which sets it apart from the null
			// returned when the reply cannot be read.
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
		
			// A reply that cannot be parsed as a JSON array yields null, not the "errorserver"
			// marker.
			return null;
		}
		 
		// the last object of the response holds the result
		for(int i=0; i<jsonArray.length(); i++)
		{
			try {
				// An element that is not a JSON object is skipped, so the last element that is an
				// object wins.
				jsonObject = jsonArray.getJSONObject(i);
			} catch (JSONException e) {
				e.printStackTrace();
			}	
		}	
		try {
			// "date" and "resultat" are both required. If either is missing, the outer catch turns
			// the whole result into null.
			valeurRetour.setDatePost(jsonObject.getString("date"));
			valeurRetour.setReponseOper(jsonObject.getString("resultat"));
			try{
				// "message" falls back to "server_message". If neither key exists, the
				// JSONException thrown inside the catch reaches the outer handler, and the result
				// becomes null.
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
	 * Posts a client's banking, credit and supplier references to reference.php. The reply is
	 * handled the same way as in upDemandeCr.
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
      	ValeurCon.add(new BasicNameValuePair("norefecl",obj.getNoRefeCl()));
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
	 * Posts one guarantee of a credit application to garantie.php. obj.getDemandeCred() must be
	 * non-null, because the application number is read outside any try block.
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
      	ValeurCon.add(new BasicNameValuePair("nodemandegti",obj.getDemandeCred().getNoDemande()));
      	ValeurCon.add(new BasicNameValuePair("typegarrantigti",obj.getTypeGarranti()));
      	ValeurCon.add(new BasicNameValuePair("typmonnaiegti",obj.getTypMonnaie()));
      	ValeurCon.add(new BasicNameValuePair("nomdetailgti",obj.getNomDetail()));
      	ValeurCon.add(new BasicNameValuePair("valeurgti",String.valueOf(obj.getValeur())));
      	try{
      		// The owner is matched without regard to case: "Garant" is sent as "S" and "Client" as
      		// "N". Any other value, or a null owner, leaves "propriogti" out of the form entirely.
      		if(obj.getProprioGar().equalsIgnoreCase("Garant")){
      			ValeurCon.add(new BasicNameValuePair("propriogti","S"));
      		}else if(obj.getProprioGar().equalsIgnoreCase("Client")){
      			ValeurCon.add(new BasicNameValuePair("propriogti","N"));
      		}
      		
      	}catch(Exception ex){
      		ex.printStackTrace();
      	}
      	
      	ValeurCon.add(new BasicNameValuePair("dategti",obj.getDateGtie()));
      	// The guarantee's sequence number is the current count plus one. With 2 guarantees already
      	// recorded, "3" is sent.
      	ValeurCon.add(new BasicNameValuePair("noincregti",String.valueOf(obj.getNbGrr()+1)));
      	
      	ValeurCon.add(new BasicNameValuePair("crgar_cliente_firmas",obj.getCrgar_cliente_firmas()));
      	ValeurCon.add(new BasicNameValuePair("crgar_cliente",obj.getCrgar_cliente()));
      	ValeurCon.add(new BasicNameValuePair("crgar_sucursal",obj.getCrgar_sucursal()));
      	ValeurCon.add(new BasicNameValuePair("crgar_oficina",obj.getCrgar_oficina()));
      	// The status is always posted as "A", whatever obj holds.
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
	 * Posts one evaluation entry to creditoeval.php, made of the application number, the item
	 * number and two values. The reply is handled as in upDemandeCr.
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
	 * Posts one crop line of an application to denreecult.php, made of the application number, the
	 * crop code and a count. The reply is handled as in upDemandeCr.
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

}
