package com.sydero.dao;

import android.content.Context;
import android.content.pm.PackageManager;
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
import com.sydero.bean.TasasProducto;
import com.sydero.bean.TypeActiv;
import com.sydero.bean.TypeActivBis;
import com.sydero.bean.TypeActivRelation;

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
 * Sends the agent's credentials and app version to the server's updateField.php and turns the JSON
 * reply into one ListTableUpdate holding the reference tables. Uses context, typeConnexion and
 * adrServeur, which must be set before any call.
 */
public class DOAHttp {

	private String typeConnexion=null, adrServeur=null;
	private Context context=null;

	/**
	 * Result codes on the returned object: "bad" when the request itself fails, "111" when the
	 * installed version differs from the server's, "echec" with a message when a table fails to
	 * parse, and "reussi" when every table parsed. A reply body that is not a JSON array returns
	 * null instead of an object, so callers must check for null first.
	 */
	public ListTableUpdate updateTables(String lastDate,AgentCredit aGCredit){

		ListTableUpdate lTabUp=null;

		HttpClient httpclient = getNewHttpClient();

		// trim() is called on both fields, so a null typeConnexion or adrServeur throws here.
		HttpPost httpPost = new HttpPost(typeConnexion.trim()+"://"+adrServeur.trim()+"/api/agent/updateField.php");

		InputStream is = null;
		BufferedReader reader = null ;
		JSONArray jArray = null;
		JSONObject json_data = null;
		ArrayList<NameValuePair> ValeurCon = new ArrayList<NameValuePair>();
		int i,vers=0;

		try {
			// If the package lookup fails, vers stays 0, so the version check below fails for any
			// server version other than 0.
			vers=context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e1) {
			e1.printStackTrace();
		}

		ValeurCon.add(new BasicNameValuePair("type", "updateTable"));
		ValeurCon.add(new BasicNameValuePair("loginag",aGCredit.getLoginAg()));
		ValeurCon.add(new BasicNameValuePair("passwordag",aGCredit.getPasswordAg()));
		// The locally stored last-update date goes with every request; the reply's date is handed
		// back through setLastDate.
		ValeurCon.add(new BasicNameValuePair("lastUpdated", new TablesUpdateDao(context).findLastDate().getLastDate()));
		ValeurCon.add(new BasicNameValuePair("version_tablette", String.valueOf(vers)));
		ValeurCon.add(new BasicNameValuePair("oficina", aGCredit.getSucursalAg()));
		try {
			httpPost.setEntity(new UrlEncodedFormEntity(ValeurCon));
		} catch (UnsupportedEncodingException e2) {
			e2.printStackTrace();
		}

		HttpResponse response = null;
		try {
			// Only transport errors return "bad". The HTTP status is not checked, so any reply
			// body goes on to JSON parsing.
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
		}

		try {
			// ISO-8859-1 maps each byte to one char, so decoding never fails. A body sent as UTF-8
			// would turn each accented letter into two characters.
			reader= new BufferedReader(new InputStreamReader(is,"iso-8859-1"),8);		

		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}

		//conversion de bufferReader en chaine de caractere

		StringBuilder strBuilt = new StringBuilder();
		String valeur =null,valeurJson=null;

		try{
			while((valeur = reader.readLine()) != null){
				// readLine drops line endings; the newline added back is only whitespace between
				// JSON tokens.
				strBuilt.append(valeur + "\n"); 
			}
		}
		catch(IOException e2){	
			e2.printStackTrace();
		}

		valeurJson = strBuilt.toString();		
		try {
			jArray = new JSONArray(valeurJson);
		} catch (JSONException e2) {
			e2.printStackTrace();
			return null;
		}

		// Only the last object of the top-level array is kept in json_data and used below. An
		// empty array leaves json_data null, and the outer catch then reports "echec".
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
			// A non-numeric version_online throws NumberFormatException, which the outer catch
			// reports as "echec".
			lTabUp.setVersion(Integer.valueOf(json_data.getString("version_online")));
			lTabUp.setName_version(json_data.getString("name_version_online"));
			// Example: vers 12 and version_online "13" return "111" with only the version and name
			// set. No date and no table lists are filled.
			if(vers != Integer.valueOf(json_data.getString("version_online")))
			{
				lTabUp.setResultatOp(String.valueOf(111));
				return lTabUp ;		
			}

			lTabUp.setLastDate(json_data.getString("date"));	

			// Tables are read in a fixed order, and the first one that fails stops all the rest. A
			// missing table key throws from getJSONArray and lands in the outer catch.
			JSONObject oRequetson = json_data.getJSONObject("resultat");
			JSONArray aDS_CO_PROVINCIAS= oRequetson.getJSONArray("co_provincias");

			List <Provincias> listP = new ArrayList<Provincias>();

			for(i=0;i<aDS_CO_PROVINCIAS.length();i++)
			{
				try {
					json_data = aDS_CO_PROVINCIAS.getJSONObject(i);	
					Provincias pro = new Provincias();

					pro.setProvincia(returnNullOrVal(json_data.getString("copro_provincia").trim()));	
					pro.setCanton(returnNullOrVal(json_data.getString("copro_canton").trim()));
					pro.setParroquia(returnNullOrVal(json_data.getString("copro_parroquia").trim()));	
					pro.setNombre(returnNullOrVal(json_data.getString("copro_nombre").trim()));										
					pro.setTipo(returnNullOrVal(json_data.getString("copro_tipo").trim()));	
					pro.setCopro_arrondissement(returnNullOrVal(json_data.getString("copro_arrondissement").trim()));

					listP.add(pro);  
					// The list is stored again after every row. If a later row fails, the object
					// already holds the rows parsed so far. For an empty array the setter is never
					// called, so that field keeps its value from the constructor.
					lTabUp.setlProvincias(listP);

				} catch (Exception e) {
					lTabUp.setResultatOp("echec");
					lTabUp.setMessageExp("Update parametre echec Table cr_provencias : "+e.toString());
					return lTabUp;
				}
			}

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

					try {
						// An unparsable or missing creli_item becomes null, and the row is still
						// kept.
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
						// A bad crrev_orden or crrev_modulo_rng_fc becomes null and does not fail
						// the table. A missing string field fails the whole table.
						oGroupEval.setCrrevorden(Integer.valueOf(json_data.getString("crrev_orden")));
					} catch (Exception e) {
						oGroupEval.setCrrevorden(null);
						e.printStackTrace();
					}					

					oGroupEval.setCrrevtipo(returnNullOrVal(json_data.getString("crrev_tipo").trim()));
					oGroupEval.setCrrevestado(returnNullOrVal(json_data.getString("crrev_estado").trim()));
					oGroupEval.setCrrevexpression(returnNullOrVal(json_data.getString("crrev_expresion").trim()));
					oGroupEval.setCrrevvalidar(returnNullOrVal(json_data.getString("crrev_validar").trim()));
					oGroupEval.setCrrev_texto_validacion(returnNullOrVal(json_data.getString("crrev_validar").trim()));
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

					// Both values are compared ignoring case, so "autr" under "liste_denrees" is
					// skipped too. A skipped row adds nothing and does not call setlListas.
					if((returnNullOrVal(json_data.getString("crlis_tabla").trim()) != null) && (returnNullOrVal(json_data.getString("crlis_tabla").trim()).equalsIgnoreCase("LISTE_DENREES")) && ((returnNullOrVal(json_data.getString("crlis_codigo").trim())).equalsIgnoreCase("AUTR")))
						; // l'entree AUTR de LISTE_DENREES est ignoree
					else
					{					
						oLista.setTabla(returnNullOrVal(json_data.getString("crlis_tabla").trim()));	

						try {
							// On a bad ordinal, numero or denree_assuree the setter is simply not
							// called, so those fields keep the bean's own default instead of an
							// explicit null.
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

					try {
						// Unlike the list tables, bad numbers here default to 0 rather than null.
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
					// Only NumberFormatException is caught here. A missing crtrp_tasa key throws
					// JSONException, which fails the whole CR_TASAS_PRODUCTO table.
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
						// Bad plazo values become 0 and bad monto values become 0F, so a product
						// whose limits did not parse shows a 0 to 0 range.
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
					// As with crtrp_tasa, a missing key here fails the whole CR_PRODUCTOS table;
					// only a malformed number is defaulted.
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
					lTabUp.setMessageExp("Update parametre echec Table cr_denree_succ : "+e.toString());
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
					// Turns the server's mask into the editor's mask characters: "#" becomes "9"
					// and "a" becomes "*". For example "##-aaa" becomes "99-***".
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
			
			JSONArray aDrAcc= oRequetson.getJSONArray("permissions");
			List <ClassDrAcc> lClaDrAcc = new ArrayList<ClassDrAcc>();

			for(i=0;i<aDrAcc.length();i++)
			{
				try {
					json_data = aDrAcc.getJSONObject(i);	
					ClassDrAcc oClaDrAcc= new ClassDrAcc();

					// getInt accepts a number or a numeric string. A missing or non-numeric id
					// fails the whole permissions table.
					oClaDrAcc.setCodeMenu(json_data.getInt("id"));	
					
					oClaDrAcc.setNomMenu(returnNullOrVal(json_data.getString("menu").trim()));	
					oClaDrAcc.setDescMenu(returnNullOrVal(json_data.getString("description").trim()));	
					try {
						// A bad access value leaves the bean's default in place and keeps the row.
						oClaDrAcc.setDrAcess(json_data.getInt("access"));
					} catch (Exception e) {
						e.printStackTrace();
					}										

					// Every permission row is tied to the agent passed in, not to anything in the
					// reply.
					oClaDrAcc.setAgentCredit(aGCredit);
					
					lClaDrAcc.add(oClaDrAcc);
					lTabUp.setlClassDrAcc(lClaDrAcc);

				} catch (Exception e) {
					lTabUp.setResultatOp("echec");
					lTabUp.setMessageExp("Update parametre echec Table cr_denree_succ : "+e.toString());
					return lTabUp;
				}
			}
			
					

			// Reached only when every table parsed without failing.
			lTabUp.setResultatOp("reussi");	
			lTabUp.setMessageExp("Operation reussie ");	

			return lTabUp;
		}
		catch(Exception e)
		{
			e.printStackTrace();

			// A fresh object replaces lTabUp here, so any version, name, date or lists already set
			// are dropped.
			lTabUp = new ListTableUpdate();
			lTabUp.setResultatOp("echec");
			lTabUp.setMessageExp("Update parametre echec  : "+e.toString());
			return lTabUp;
		}
	}
}
