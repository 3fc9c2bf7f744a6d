package com.sydero.dao;
import com.sydero.bean.AdrServeur;
import com.sydero.bean.AgentCredit;
import com.sydero.bean.FormulairAdhesionObj;
import com.sydero.bean.ProductionAssuree;
import com.sydero.bean.ValeurRetour;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.util.ArrayList;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DOAHttp {

	private String typeConnexion = null;
	private String adrServeur = null;

	/*
	 * description changement serveur
	 */
	public AdrServeur VerifyAdresse(String login,String password,String adrs,String protocole) {
		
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
			e.printStackTrace();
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
    	
    	String [] donee = oDate.split("/");
    	String retour = donee[2] + "-" + donee[1] + "-" + donee[0]; 
    	return retour;
    }
    
    /*
	 * description passe une date aaaa-mm-jj... au format jj/mm/aaaa
	 */
    public String inverseDateToNext(String oDate)
    {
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

        char[] hexDigits = "0123456789abcdef".toCharArray();
        MessageDigest md;
        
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
    	
    		String retour =  val.substring(0,2)+"-"+val.substring(2,4)+"-"+val.substring(4,6)+"-"
    		+val.substring(6,10)+"-"+val.substring(10,12)+"-"+val.substring(12,17);
    	
    	return retour;
    }
    
    
    /*
	 * description addMasckToNIF
	 */
      public String addMasckToNIF(String val)
    {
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
    	 
    	return val;
    }
    
    /*
	 * description checkReferenc 
	 */
    public String checkReference(String val)
    {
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
    
}
