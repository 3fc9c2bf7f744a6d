package com.sydero.dao;

import android.content.Context;
import com.sydero.bean.AgentCredit;
import com.sydero.bean.ClassDrAcc;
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
import com.sydero.bean.TablesUpdate;
import com.sydero.bean.TasasProducto;
import com.sydero.bean.TblStrategyBean;
import com.sydero.bean.TypeActiv;
import com.sydero.bean.TypeActivBis;
import com.sydero.bean.TypeActivRelation;
import com.sydero.bean.ValeurRetour;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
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
 * Exchanges strategy rows with the server over HTTP POST, and replaces local reference tables with
 * lists from the server. The context is used only by fillUpdate to open the local DAOs.
 */
public class DOAHttp 
{

	
    private String  typeConnexion   =   null;
    private String 	adrServeur		=   null;
    private Context context			=   null;
    
    ///////////////////////////////////////////////////////////////////////////////
    //////////////////////////////TblStrategyBean///////////////////////////////////
    //////////////////////////////////////////////////////////////////////////////
    
    public List<TblStrategyBean> searchReportIter(AgentCredit agentCredit)
    {
    	// Downloads strategy rows for the agent. Every element of the top-level array holds a
    	// "resultat" array, and the rows from all elements are joined into one list in server
    	// order.
    	HttpClient  client      = getNewHttpClient();
    	List<TblStrategyBean> lTblStrategyBean = new ArrayList<TblStrategyBean>();
    	// The scheme and host fields are trimmed, so both must be set before calling. For example,
    	// " http " becomes "http".
    	HttpPost    post        = new HttpPost(this.typeConnexion.trim() + "://" + this.adrServeur.trim() + "/api/agent/strategy.php");
    	HttpResponse response;
    	InputStream inputS		= null;
    	JSONArray   jsonArray	= null;
    	//Valeurs envoyées au serveur
    	ArrayList<NameValuePair> ValeurCon = new ArrayList<NameValuePair>();
    	ValeurCon.add(new BasicNameValuePair("loginag",agentCredit.getLoginAg()));
		ValeurCon.add(new BasicNameValuePair("passwordag",agentCredit.getPasswordAg()));	
		// Both methods post to the same endpoint, and the "type" value selects download or upload.
		ValeurCon.add(new BasicNameValuePair("type","download"));
		
		try {
			// If encoding fails, the request is still sent without a form body.
			post.setEntity(new UrlEncodedFormEntity(ValeurCon));
		} catch (UnsupportedEncodingException e) {
			
			e.printStackTrace();
		}	            
		try 
		{
			response = client.execute(post);
		} catch (ClientProtocolException e) {
			
			// Network failures return null. A body that parses as an array returns a list, which
			// may be empty.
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
		}  
		// No charset is given, so the platform default is used to decode the body.
		BufferedReader buffRead = new BufferedReader(new InputStreamReader(inputS));
		StringBuilder   strBuilt = new StringBuilder();
		String valeur = null;
		try {
			while ((valeur= buffRead.readLine()) != null) 
			{
				
				System.out.println("GOD help "+valeur);
			
				// readLine strips line ends, so one is appended again to keep the body's line
				// structure.
				strBuilt.append(valeur +"\n");
			}
		} catch (IOException e) {
			
			e.printStackTrace();
		}
		
		String valeurJson= strBuilt.toString();
		System.out.println("Json lan anmweyyyyyyyyyyy imag !!!! "+valeurJson.substring(valeurJson.length()-30, valeurJson.length()-2));
		try {
			jsonArray = new JSONArray(valeurJson);
		} catch (JSONException e1) {
			
			e1.printStackTrace();
		}
		try
		{
	    	
        	for(int i=0;i<jsonArray.length();i++)
    		{
		 		JSONObject jsonObject = jsonArray.getJSONObject(i);
		 		// The date of each element is only printed and is not stored on the beans.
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
        		 // Numeric fields arrive as strings. A non-numeric value is printed and that
        		 // setter is skipped, so the field stays unset while the rest of the row is still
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
			// Any JSONException, including a missing key in a single row, throws away the whole
			// list, even rows already parsed.
			lTblStrategyBean = null;
		}
		
    	return lTblStrategyBean;
    }
    
    /**
     * Uploads one strategy row and returns the server's date and result string for it.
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
		// The credentials and "type" come first, followed by one form field per strategy column,
		// keyed by the same NotreBase names the download reads.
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
		// The Integer and Float getters are converted with toString, so the attempt counts,
		// amount, cuota and mora_dias must be non-null or the call throws before any request is
		// sent.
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
			// A transport failure returns a ValeurRetour with "errorserver". A body that cannot be
			// parsed returns null, and so does a missing "date" or "resultat" key. Callers must
			// handle all three outcomes.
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
		// Only the last object of the array is kept. The date and resultat below are read from
		// that object alone.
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
     * Replaces each local reference table whose list is non-empty, then records the update date.
     */
    public void fillUpdate(ListTableUpdate listTableUpdate)
    {
        // Each table is wiped only when its incoming list has items. A null or empty list leaves
        // the local rows as they were. The delete comes before the inserts so the table ends up
        // holding only the server's rows.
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
          // Deletion is limited to the agent code of the first entry, so every entry is assumed to
          // belong to that same agent, and access rows of other agents stay. The size check above
          // means get(0) always has an element.
          classDrAccDao.deleteAll(lClassDrAccs.get(0).getAgentCredit().getCodeAg());
          for(ClassDrAcc classDrAcc : lClassDrAccs)
          {
            System.out.println("GOD droit access"+classDrAcc.getDescMenu());
        	  classDrAccDao.inserer(classDrAcc);
          }
        }
        // This runs even when every list above was null or empty, so the stored update date always
        // moves to getLastDate after a call.
        TablesUpdateDao tablesUpdateDao = new TablesUpdateDao(context);
        tablesUpdateDao.deleteAll();
        TablesUpdate tablesU = new TablesUpdate(listTableUpdate.getLastDate());
        tablesUpdateDao.inserer(tablesU);
    }

}
