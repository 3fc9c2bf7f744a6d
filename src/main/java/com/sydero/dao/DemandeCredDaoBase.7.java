package com.sydero.dao;
import android.database.Cursor;

import com.drarorix.sogesol2.LoginActivity;
import com.sydero.bean.AgentCredit;
import com.sydero.bean.Analyse;
import com.sydero.bean.Avaliseur;
import com.sydero.bean.ClassCreditoEval;
import com.sydero.bean.ClassDenree;
import com.sydero.bean.ClassExploitationAgri;
import com.sydero.bean.Client;
import com.sydero.bean.CycleAgri;
import com.sydero.bean.DemandeCred;
import com.sydero.bean.DenreeAss;
import com.sydero.bean.FormulairAdhesionObj;
import com.sydero.bean.GarrantieOb;
import com.sydero.bean.ProductionAssuree;
import com.sydero.bean.SuccDenree;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * DAO for credit requests (table demandecr). Both finders return only requests with status
 * "terminer" that belong to the agent in LoginActivity.agentCredit, so a logged-in agent must be
 * set before either is called.
 */
public class DemandeCredDaoBase extends DAOBase<DemandeCred> {
	
	
	/**
	 * this is custom method  re get all "demandeTerminer" obj That are not already Upload
	 */
	public List<DemandeCred> findAllDemandeTerminerListNonUp_custom(String valeur)
	{
		List<DemandeCred> lDemandeCreds=new ArrayList<DemandeCred>();
		
		//Create new Obj
		AvaliseurDaoBase avaliseurDaoBase = new AvaliseurDaoBase(getContext());
		ClientDaoBase clientDaoBase = new ClientDaoBase(getContext());
		AgentCreditDaoBase agentCreditDaoBase = new AgentCreditDaoBase(getContext());
		GarrantieObDaoBase garrantieObDaoBase = new GarrantieObDaoBase(getContext());
		ClassCreditoEvalDao classCreditoEvalDao = new ClassCreditoEvalDao(getContext());
		
		ClassDenreeDao  classDenreeDao= new ClassDenreeDao(getContext());
		ClassExploitationAgriDao classExploitationAgriDao = new ClassExploitationAgriDao(getContext());
		CycleAgriDao cycleAgriDao = new CycleAgriDao(getContext());
		AnalyseDao  analyseDao = new AnalyseDao(getContext());
	
		
		// "select *" is read by column position below (0 to 46), so the column order of demandecr
		// must stay exactly as these indexes expect.
		Cursor cursor = this.open().rawQuery( "select * from demandecr where statudmd = ? and agentCreditD = ? "  ,new String[]{"terminer",LoginActivity.agentCredit.getCodeAg() }  ) ;
	System.out.println("GOD men val cursor la wiiiii-------- "+ cursor.getCount());
		if(cursor.getCount()!=0 )
		{
			while(cursor.moveToNext())
			{
				//find agent credit
				AgentCredit agentCredit = agentCreditDaoBase.findOne(cursor.getString(18));
				//find client
				Client c = clientDaoBase.findOne(cursor.getString(19));
				//finf avaliseur
				Avaliseur avaliseur= avaliseurDaoBase.findOne(cursor.getString(17));
				//find list garrantie obj
				List<GarrantieOb> lGarrantieOb = garrantieObDaoBase.findAllofOne(cursor.getString(0));
				//find list class credit eval
				List<ClassCreditoEval> lCreditoEval = classCreditoEvalDao.findAllOfOne(cursor.getString(0));
				List<ClassDenree> lClassDenrees=classDenreeDao.findAllofOne(cursor.getString(0));
				List<ClassExploitationAgri> liClassExploitationAgris = classExploitationAgriDao.findAllOfOne(cursor.getString(0));
				List<CycleAgri> lCycleAgri =cycleAgriDao.findAllOfOne(cursor.getString(0));
				
				Analyse analyse=analyseDao.findOne(cursor.getString(0));
				FormulairAdhesionObj formulairAdhesionObj = new FormulaireAdhesionDao(getContext()).findOne(cursor.getString(0)); 
				
				
				// Constructor arguments follow column positions 0 to 29. Positions 17, 18 and 19
				// are passed as the avaliseur, agent and client objects loaded above rather than
				// as raw strings.
				DemandeCred demandeCred= new DemandeCred(
						cursor.getString(0),
						cursor.getString(1),
						cursor.getString(2),
						cursor.getFloat(3),
						cursor.getFloat(4),
						cursor.getInt(5),
						cursor.getInt(6),
						cursor.getString(7),
						cursor.getFloat(8), 
						cursor.getString(9),
						cursor.getFloat(10),
						cursor.getFloat(11),
						cursor.getString(12),
						cursor.getInt(13),
						cursor.getInt(14),
						cursor.getString(15),
						cursor.getString(16),
						agentCredit,
						c,
						avaliseur,
						cursor.getString(20),
						cursor.getString(21),
						cursor.getString(22),
						cursor.getString(23),
						cursor.getString(24),
						cursor.getFloat(25),
						cursor.getInt(26),
						cursor.getInt(27),
						cursor.getString(28),
						cursor.getString(29)
					);
				demandeCred.setEcheanceMaxi(cursor.getFloat(30));
				demandeCred.setDatePost(cursor.getString(31));
				demandeCred.setOldId(cursor.getString(32));
				
				demandeCred.setlGarrantieOb(lGarrantieOb);
				demandeCred.setlCreditoEval(lCreditoEval);
				demandeCred.setlClassDenrees(lClassDenrees);
				demandeCred.setLiClassExploitationAgris(liClassExploitationAgris);
				demandeCred.setlCycleAgri(lCycleAgri);
				demandeCred.setAnalyse(analyse);
				demandeCred.setVerify_nf(cursor.getString(33));
				demandeCred.setVerify_f(cursor.getString(34));
				demandeCred.setVerify_cpr(cursor.getString(35));
				demandeCred.setVerify_exp(cursor.getString(36));
				demandeCred.setVerify_ratio(cursor.getString(37));
				demandeCred.setCrsf_sucursal(cursor.getString(38));
				demandeCred.setCrsf_oficina(cursor.getString(39));
				demandeCred.setCrsf_usu_cre(cursor.getString(40));
				demandeCred.setCrsf_moneda(cursor.getString(41));
				demandeCred.setCrsf_sol_estado(cursor.getString(42));
				demandeCred.setCrsf_sol_fecha_visita(cursor.getString(43));
				demandeCred.setDecisionAssurance(cursor.getString(44));
				
				demandeCred.setChamp_renew(cursor.getString(45));
				//formulaireAdhesionObjs
				demandeCred.setFormAdhesionObj(formulairAdhesionObj);
				//new id body
				demandeCred.setNew_id(cursor.getString(46));
				
				// Keeps only requests where isUpload is false, that is where at least one part
				// still carries the "0-0-0" post date.
				if(!isUpload(demandeCred))
				{
					// A null, empty or whitespace-only filter keeps every remaining request.
					if(valeur==null || valeur.trim().equalsIgnoreCase(""))
					{
						lDemandeCreds.add(demandeCred);
					}
					else
					{
						// case-insensitive "contains" match on the request number and client identity
						String regex = ".*"+Pattern.quote(valeur)+".*" ;

						// Pattern.quote makes the filter literal, so "a.b" matches only the text
						// "a.b". The ".*" on both sides plus matches() gives a contains test. The
						// request number and the client's sgsId, name and first name must be
						// non-null here, because matcher rejects null input.
						if ( 
							 Pattern.compile(regex, Pattern.CASE_INSENSITIVE).matcher(demandeCred.getNoDemande()).matches()
								 || 
							 Pattern.compile(regex, Pattern.CASE_INSENSITIVE).matcher(demandeCred.getClient().getSgsId()).matches()
								 ||
							 Pattern.compile(regex, Pattern.CASE_INSENSITIVE).matcher(demandeCred.getClient().getNom()).matches()
								||
							 Pattern.compile(regex, Pattern.CASE_INSENSITIVE).matcher(demandeCred.getClient().getPrenom()).matches()
							)
						{
							lDemandeCreds.add(demandeCred);
						}

					}

				}
				
			}
			cursor.close();
			this.close();
			return lDemandeCreds;
		}else{
			cursor.close();
			this.close();
			return null;
		}
		
	}
	
	
	
/**
 * Lighter listing. It fills only the client, avaliseur, guarantee and adhesion-form fields needed
 * for display, sorted by client name then first name. It shares the null-versus-empty return rule
 * of the method above.
 */
public List<DemandeCred> findAllDemandeTerminerListNonUp_custom_aff(String valeur)
	
	{
		List<DemandeCred> lDemandeCreds=new ArrayList<DemandeCred>();
		
		//Create new Obj
		AvaliseurDaoBase avaliseurDaoBase = new AvaliseurDaoBase(getContext());
		ClientDaoBase clientDaoBase = new ClientDaoBase(getContext());
		AgentCreditDaoBase agentCreditDaoBase = new AgentCreditDaoBase(getContext());
		GarrantieObDaoBase garrantieObDaoBase = new GarrantieObDaoBase(getContext());
		ClassCreditoEvalDao classCreditoEvalDao = new ClassCreditoEvalDao(getContext());
		
		ClassDenreeDao  classDenreeDao= new ClassDenreeDao(getContext());
		ClassExploitationAgriDao classExploitationAgriDao = new ClassExploitationAgriDao(getContext());
		CycleAgriDao cycleAgriDao = new CycleAgriDao(getContext());
		AnalyseDao  analyseDao = new AnalyseDao(getContext());
	
		Cursor cursor;
		
		if( valeur !=null && !valeur.trim().equalsIgnoreCase("")  )
		{
			// Double quotes become single quotes, then the value is wrapped for a LIKE contains
			// match. For example, ab"c becomes %ab'c%. Any % or _ typed by the user still acts as
			// a LIKE wildcard.
			valeur=valeur.replace('"','\'');
			valeur="%"+valeur+ "%";
			
			String rq =
					 "SELECT clr.sgsid clr_sgsid,"
					+" clr.nomclient clr_nomclient"
					+","+" clr.prenomclient clr_prenomclient"
					+","+" clr.noventecl clr_noventecl"
					+","+" clr.idclient clr_idclient"
					//crrek_es_efectivo
					+","+" clr.crrek_es_efectivo clr_crrek_es_efectivo"
					
					+","+" dmd.nodemande dmd_nodemande"
					+","+" dmd.montantsol dmd_montantsol"
					+","+" dmd.date_decaiss dmd_date_decaiss"
					+","+" dmd.tipoproducto dmd_tipoproducto"
					+","+" dmd.montant_maximum dmd_montant_maximum"
					+","+" dmd.datedemande dmd_datedemande"
					+","+" dmd.avaliseurdmd dmd_avaliseurdmd"
					+","+" dmd.upload_all_dmd dmd_upload_all_dmd"
									
					+","+" av.sgsidav av_sgsidav"
					+","+" av.nomclient av_nomclient"
					+","+" av.prenomclient av_prenomclient"
									

					+" from demandecr dmd "
					+" INNER JOIN client clr ON "

					+"dmd.clientdmd"
					+" = "+"clr.sgsid"
					

					+" LEFT JOIN avaliseur av ON "
					+"dmd.avaliseurdmd"
					+" = "+"av.sgsidav"

					
					+" where statudmd = ? and agentCreditD = ? "
					+" and ( clr.sgsid like ? or "
					+ "clr.nomclient like ? or "
					+"clr.prenomclient like ? or "
					+"dmd.nodemande like ? )"
					
					+" order by clr.nomclient ASC , clr.prenomclient ASC ;";
			
			
			
			// The one wrapped value is bound four times, in the order of the placeholders: sgsid,
			// nomclient, prenomclient, nodemande.
			cursor = this.open().rawQuery( rq ,new String[]{ "terminer" , LoginActivity.agentCredit.getCodeAg(), valeur, valeur, valeur, valeur });
			
			
		}else
		{
			// Same select without the text filter. Here columns are read by alias through
			// getColumnIndex, so their order in the select list does not matter.
			String rq="SELECT clr.sgsid clr_sgsid,"
					+" clr.nomclient clr_nomclient"
					+","+" clr.prenomclient clr_prenomclient"
					+","+" clr.noventecl clr_noventecl"
					+","+" clr.idclient clr_idclient"
					//crrek_es_efectivo
					+","+" clr.crrek_es_efectivo clr_crrek_es_efectivo"
					
					+","+" dmd.nodemande dmd_nodemande"
					+","+" dmd.montantsol dmd_montantsol"
					+","+" dmd.date_decaiss dmd_date_decaiss"
					+","+" dmd.tipoproducto dmd_tipoproducto"
					+","+" dmd.montant_maximum dmd_montant_maximum"
					+","+" dmd.datedemande dmd_datedemande"
					+","+" dmd.avaliseurdmd dmd_avaliseurdmd"
					+","+" dmd.upload_all_dmd dmd_upload_all_dmd"
									
					+","+" av.sgsidav av_sgsidav"
					+","+" av.nomclient av_nomclient"
					+","+" av.prenomclient av_prenomclient"
									
									
									
					+" from demandecr dmd "
									
					+" INNER JOIN client clr ON "
					+"dmd.clientdmd"
					+" = "+"clr.sgsid"
					
					+" LEFT JOIN avaliseur av ON "
					+"dmd.avaliseurdmd"
					+" = "+"av.sgsidav"
									
					+" where statudmd = ? and agentCreditD = ? order by clr.nomclient ASC , clr.prenomclient ASC ;";
									
			
			 cursor = this.open().rawQuery(rq ,new String[]{ "terminer",LoginActivity.agentCredit.getCodeAg() });
		}
		ProspectDaoBase prospectDaoBase= new ProspectDaoBase(getContext());
		if(cursor.getCount()!=0 )
		{
			while(cursor.moveToNext())
			{
			
				
				// Setters are called straight on getClient() and getAvaliseurDem(), so this relies
				// on the default constructor supplying both objects.
				DemandeCred d = new DemandeCred();
				d.getClient().setSgsId(cursor.getString(cursor.getColumnIndex("clr_sgsid"))	);
				d.getClient().setNom(cursor.getString(cursor.getColumnIndex("clr_nomclient"))	);
				d.getClient().setPrenom(cursor.getString(cursor.getColumnIndex("clr_prenomclient"))	);
				//Get prospect
				d.getClient().setProspect(prospectDaoBase.findOne(cursor.getString(cursor.getColumnIndex("clr_noventecl")))	);
				d.getClient().setIdentification(cursor.getString(cursor.getColumnIndex("clr_idclient")) );
				//crrek_es_efectivo
				d.getClient().setCrrek_es_efectivo(cursor.getString(cursor.getColumnIndex("clr_crrek_es_efectivo")) );
				
				
				
				d.setNoDemande(cursor.getString(cursor.getColumnIndex("dmd_nodemande")));
				d.setMontantSol(cursor.getFloat(cursor.getColumnIndex("dmd_montantsol")));
				d.setDate_decaisse(cursor.getString(cursor.getColumnIndex("dmd_date_decaiss")));
				d.setTipo_producto(cursor.getString(cursor.getColumnIndex("dmd_tipoproducto")));
				d.setMontant(cursor.getFloat(cursor.getColumnIndex("dmd_montant_maximum")));
				d.setDateDemande(cursor.getString(cursor.getColumnIndex("dmd_datedemande")));
				d.setTipo_producto(cursor.getString(cursor.getColumnIndex("dmd_tipoproducto")));
				 
				d.setUpdate_all_dmd(cursor.getString(cursor.getColumnIndex("dmd_upload_all_dmd")));
				
				// With no avaliseur reference the field is set to null. Otherwise the LEFT JOIN
				// columns are copied, and they are null when no matching avaliseur row exists.
				if(cursor.getString(cursor.getColumnIndex("dmd_avaliseurdmd")) == null)
				{
					d.setAvaliseurDem(null);
				}else{
					
					d.getAvaliseurDem().setSgsId(cursor.getString(cursor.getColumnIndex("av_sgsidav")));
					d.getAvaliseurDem().setNom(cursor.getString(cursor.getColumnIndex("av_nomclient")));
					d.getAvaliseurDem().setPrenom(cursor.getString(cursor.getColumnIndex("av_prenomclient")));
					
				}
				
				List<GarrantieOb> lGarrantieOb = garrantieObDaoBase.findAllofOne2_re(cursor.getString(cursor.getColumnIndex("dmd_nodemande")));
				d.setlGarrantieOb(lGarrantieOb);
				//find formulaireAdhesion
				FormulairAdhesionObj formulairAdhesionObj = new FormulaireAdhesionDao(getContext()).findOne(cursor.getString(cursor.getColumnIndex("dmd_nodemande")));
				
				d.setlGarrantieOb(lGarrantieOb);
				d.setFormAdhesionObj(formulairAdhesionObj);
				//get Agent Credit
				d.setAgentCredit(LoginActivity.agentCredit);
				// Requests whose upload-all flag is set are dropped here in Java, after the query.
				if(!isUploadAll(d))
				{
					lDemandeCreds.add(d);
				}
				
						
			}
			cursor.close();
			this.close();
			return lDemandeCreds;
		}else{
			cursor.close();
			this.close();
			return null;
		}

	}
	
	/**
	 * Returns true only when no checked part has the post date "0-0-0". Every check runs; none
	 * stops early. Client, request and analyse dates and the credit-eval, exploitation, denree and
	 * cycle lists must be non-null. Otherwise the call throws.
	 */
	public Boolean isUpload(DemandeCred demandeCred)
	{
		//verifier client avec prospect
		Boolean permitUpload = true;
		//client
		if(demandeCred.getClient().getProspect()!=null)
		{
			if ( demandeCred.getClient().getProspect().getDatePost().equalsIgnoreCase( "0-0-0" )   )
			{
				permitUpload=false;
			}
		}
		
		if ( demandeCred.getClient().getDatePost().equalsIgnoreCase( "0-0-0" )   )
		{
			permitUpload=false;
		}
		
		if(demandeCred.getClient().getReference()!=null)
		{
			if ( demandeCred.getClient().getReference().getDatePost().equalsIgnoreCase( "0-0-0" )   )
			{
				permitUpload=false;
			} 
		}

		
		//test avaliseur pour ca sinn erause localle exeception
		try {
			// The avaliseur may be null, as the listing above can set it. The resulting exception
			// is only printed and leaves the flag unchanged.
			if ( demandeCred.getAvaliseurDem().getDatePost().equalsIgnoreCase( "0-0-0" )  )
			{
				permitUpload=false;
			}
			
		} catch (Exception e)  {
			e.printStackTrace();
		}
		
		if ( demandeCred.getDatePost().equalsIgnoreCase( "0-0-0" )  )
		{
			permitUpload=false;
		}
		
		try {
			// A null guarantee list is tolerated the same way: the exception is printed and the
			// result is unaffected.
			List<GarrantieOb> lGarrantieObs = demandeCred.getlGarrantieOb();
			for (GarrantieOb garrantieOb : lGarrantieObs) 
			{
				if ( garrantieOb.getDatePost().equalsIgnoreCase( "0-0-0" )  )
				{
					permitUpload=false;
				}
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}

		List<ClassCreditoEval> lClassCreditoEvals = demandeCred.getlCreditoEval(); 
		for (ClassCreditoEval classCreditoEval : lClassCreditoEvals)
		{
			if ( classCreditoEval.getDatePost().equalsIgnoreCase( "0-0-0" )  )
			{
				permitUpload=false;
			}
			
			
		}

		List<ClassExploitationAgri> lClassExploitationAgris = demandeCred.getLiClassExploitationAgris(); 
		for (ClassExploitationAgri classExploitationAgri : lClassExploitationAgris )
		{
			if ( classExploitationAgri.getDatePost().equalsIgnoreCase( "0-0-0" )  )
			{
				permitUpload=false;
			}

			
		}
		
		//classDenree
		List<ClassDenree> lClassDenrees = demandeCred.getlClassDenrees();
		for (ClassDenree classDenree : lClassDenrees) 
		{
			
			if ( classDenree.getDatePost().equalsIgnoreCase( "0-0-0" )  )
			{
				permitUpload=false;
			}

			
		}
		
		
		
		//CycleAgri
		List<CycleAgri> lAgris = demandeCred.getlCycleAgri();
		for (CycleAgri cycleAgri : lAgris) 
		{
			if ( cycleAgri.getDatePost().equalsIgnoreCase( "0-0-0" )  )
			{
				permitUpload=false;
			}

			
		}
		
		//Analyse
		if ( demandeCred.getAnalyse().getDatePost().equalsIgnoreCase( "0-0-0" )  )
		{
			permitUpload=false;
		}	
		
		//formulaireAdhesionMmdt
		if(isAssurable(demandeCred))
		{
			if ( demandeCred.getFormAdhesionObj().getDatePost().equalsIgnoreCase( "0-0-0" )  )
			{
				permitUpload=false;
			}
			
			//getlProductionAss
			List<ProductionAssuree> lProductionAssuree = demandeCred.getFormAdhesionObj().getlProductionAss();
			for (ProductionAssuree productionAssuree : lProductionAssuree)
			{
				if ( productionAssuree.getDatePost().equalsIgnoreCase( "0-0-0" )  )
				{
					permitUpload=false;
				}
				
			}
		}
		
		
		
	    return permitUpload?true:false ;
		
	}
	
	
	/**
	 * True only when the trimmed flag equals "upload_all_value", ignoring case. A null flag gives
	 * false.
	 */
	public Boolean isUploadAll(DemandeCred demandeCred)
	{
		//demande //verifies indicator
		if( (demandeCred.getUpdate_all_dmd() != null )
				&& demandeCred.getUpdate_all_dmd().trim().equalsIgnoreCase("upload_all_value") )
		{
			return true;
		}
		else
		{
			return false;
		}
		
	}
	/**
	 * True only when the insurance decision is "Y" (any case) and at least one of the request's
	 * denree codes matches a code from the insurable-denree list. A null list on either side gives
	 * false.
	 */
	public Boolean isAssurable(DemandeCred demandeCred)
	{
		Boolean permit=false;
		//if  demande assurable
		List<ClassDenree> lClassDenrees = demandeCred.getlClassDenrees();
		// The insurable list is queried on every call, even when the decision is null.
		List<DenreeAss> lDenreeAsses =  new DenreeAssDao(getContext()).findListeDenreeAss();
		System.out.println("GOD initializzz .. test  : "+demandeCred.getDecisionAssurance());
		
		//verify if is not null
		if(demandeCred.getDecisionAssurance()!=null)
		{

			System.out.println(" GOD test 1 : "+demandeCred.getDecisionAssurance());
			
			//verify indiqation and if have denree assurable
			if((demandeCred.getDecisionAssurance()!=null && demandeCred.getDecisionAssurance().equalsIgnoreCase("Y")) )
			{
				System.out.println(" GOD test 2 :");
				
				//loop lDenreeAsses 
				if (lDenreeAsses!=null)  
				{
					System.out.println(" GOD test 3 :");
					for (DenreeAss denreeAss : lDenreeAsses) 
					{
						if (lClassDenrees!=null)  
						{
							for (ClassDenree classDenree : lClassDenrees)  
							{
								if ( (denreeAss.getCodigoLAs().equalsIgnoreCase( classDenree.getCodeDr() )))
								{
									permit=true;
									// The break leaves only the inner loop. The outer loop keeps
									// going, but permit can no longer go back to false.
									break;
								}
							}	
						}
						
					}
				}
				
			}else{
				permit=false;
			}
		}
		
		return permit?true:false;
		
	}

	
	/**
	 * Ignores the insurance decision. It is true when a denree of the request matches an insurable
	 * denree that has a SuccDenree whose branch code equals the logged-in agent's branch.
	 */
	public Boolean isHaveDenreeAssurable(DemandeCred d)
	{
		Boolean permit=false;
		//if  demande assurable
		List<ClassDenree> lClassDenrees = d.getlClassDenrees();
		List<DenreeAss> lDenreeAsses =  new DenreeAssDao(getContext()).findListeDenreeAss();
		
		if (lDenreeAsses!=null)  
		{

			for (DenreeAss denreeAss : lDenreeAsses) 
			{
				if (lClassDenrees!=null) 
				{
					for (ClassDenree classDenree : lClassDenrees) 
					{
						
						if ( (denreeAss.getCodigoLAs().equalsIgnoreCase( classDenree.getCodeDr() )) &&(denreeAss.getListSuccDenree()!=null))
						{
							//First i need to check if the sucursal code is same that sucursal de l'agent connecter
							
							
							for (SuccDenree succDenree : denreeAss.getListSuccDenree()) 
							{
								
								System.out.print("GOD sucucucucu.......... "+succDenree.getCodeDr()+"/" + succDenree.getCodeSucc());
								
								// The comparison ignores case. getCodeSucc must be non-null or
								// this throws.
								if ((succDenree.getCodeSucc()).equalsIgnoreCase( LoginActivity.agentCredit.getSucursalAg() ) )
								{
									permit=true;
									break; 
								}
								
							}
							
							
						}
					}
				} 
			}
				
		}
		
		
		return permit?true:false;
		
	}

	/**
	 * Same test as isHaveDenreeAssurable, applied to a given list. A null or empty list returns
	 * false without querying.
	 */
	public Boolean isHaveDenreeAssurableByLClasseDr(List<ClassDenree> lClassDenr)
	{
		Boolean permit=false;
		
		if( lClassDenr==null || lClassDenr.size()==0 )
		{
			return false;
		}
		
		//if  demande assurable
		List<ClassDenree> lClassDenrees = lClassDenr;
		List<DenreeAss> lDenreeAsses =  new DenreeAssDao(getContext()).findListeDenreeAss();
		
		if (lDenreeAsses!=null)  
		{

			for (DenreeAss denreeAss : lDenreeAsses) 
			{
				if (lClassDenrees!=null) 
				{
					for (ClassDenree classDenree : lClassDenrees) 
					{
						
						if ( (denreeAss.getCodigoLAs().equalsIgnoreCase( classDenree.getCodeDr() )) &&(denreeAss.getListSuccDenree()!=null))
						{
							//First i need to check if the sucursal code is same that sucursal de l'agent connecter
							
							
							for (SuccDenree succDenree : denreeAss.getListSuccDenree()) 
							{
								
								System.out.print("GOD sucucucucu.......... "+succDenree.getCodeDr()+"/" + succDenree.getCodeSucc());
								
								if ((succDenree.getCodeSucc()).equalsIgnoreCase( LoginActivity.agentCredit.getSucursalAg() ) )
								{
									permit=true;
									break; 
								}
								
							}
							
							
						}
					}
				} 
			}
				
		}
		
		
		return permit?true:false;
		
	}


}
