/*
 * Declares the app's local SQLite schema and builds it the first time the database is opened.
 * Several hundred public static strings name the tables, the columns and a few stored values.
 * Private instance strings join those names into CREATE TABLE and DROP TABLE statements. When
 * SQLiteOpenHelper finds no schema in the file it calls onCreate, which runs the CREATE statements
 * in a fixed order and then executes the asset eval.sql one line at a time to seed rows. Ten
 * tables have a partner whose name ends in _re, with the same or nearly the same columns. A
 * version change runs no statement, because onUpgrade is empty.
 */
package com.sydero.dao;

import android.content.Context;
import android.content.res.AssetManager;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * Every CREATE and DROP string below is an instance field, so it is assembled when a NotreBase is
 * constructed. It uses the static names as they stand at that moment. A non-final name reassigned
 * before construction therefore changes the column that gets created, while the final names are
 * fixed at compile time.
 */
public class NotreBase extends SQLiteOpenHelper {
	
	/************
	 *  GARANT  *
	 ************/
	public static final String GARANT="S";
	
	/**********
	 *  AUTRE *
	 **********/
	public static String CHAMP_RAPP="chanprapp";
	/**
	 * This name and CHAMP_RAPP above are not final, so any code can reassign them. Neither is part
	 * of any table definition in this class.
	 */
	public static String CODE_RAPP_ETRNG="coderappetrg";
	
	/********************
	 *  TABLE ANALY RE  *
	 ********************/
	public static String NO_DEMANDE_ANALYSE="nodemandeanalyse";
	/**
	 * These analysis names are not final and feed tbAnalyse and tbAnalyse_re. PRODUIT_ANALYSE
	 * holds the same text as PRODUIT, so a prospect row and an analysis row both call this column
	 * produit.
	 */
	public static String PRODUIT_ANALYSE="produit";
	public static String SEGMENT="segment";
	public static String FORCE_DOSSIER="forcedossier";
	public static String DATE_EVALUATION="dateevaluation";
	public static String FAIBLESSE_DOSSIER="faiblesse";
	
	/*********
	 *  AGENT *
	 *********/
	public static final String CODE_AG="codeag";
	/**
	 * CODE_AG, just above, is the primary key of both agent and adminis, and LOGIN_AG and
	 * PASSWORD_AG are columns of both tables. The other agent names appear in agent alone.
	 */
	public static final String NOM_AG="nomag";
	public static final String PRENOM_AG="prenomag";
	public static final String LOGIN_AG="loginag";
	public static final String PASSWORD_AG="passwordag";
	public static final String SUCURSAL_AG="sucursalag";
	/**
	 * DEPARTEMENT_AG holds the same text as DEPARTEMENT and DEPARTEMENT_FA, so all three name a
	 * column called departement in whichever table uses them.
	 */
	public static final String DEPARTEMENT_AG="departement";
	public static final String NUM_DEPARTEMENT_AG="numdptag";
	/**
	 * UP_JSUS is declared INTEGER in agent. NUM_INUK and TYPE_OC, declared further down, are the
	 * two TEXT columns that close that table.
	 */
	public static final String UP_JSUS="up_jsus";
	
	/******************
	 *  TABLE ADRESSE *
	 ******************/
	public static final String ADRESSE_RAP = "crrak_adresse";
	/**
	 * From here most fields come in pairs. The plain constant is the column name used in this
	 * class's CREATE statements, and the constant with the _ESP suffix holds a second name for the
	 * same field that none of those statements uses.
	 */
	public static final String TELEPHONE_EXP = "telephoneexp";
	public static final String TELEPHONE_EXP_ESP = "crcli_neg_telefono";

	public static final String TELEPHONE_EXP2 = "telephoneexp2";
	public static final String TELEPHONE_EXP2_ESP = "crcli_dom_telefono_2";

	public static final String DETAIL_AD_EXP = "detailadexp";
	public static final String DETAIL_AD_EXP_ESP = "crcli_neg_details";

	/**
	 * RUE_NUM_ENTR_AV, RP_PR_AV, DEPARTEMENT_ENT_AV and VILLE_ENT, with Q_ENTR_AV and PH_ENTR_AV
	 * declared later, are columns of avaliseur and avaliseur_re only. In those tables they sit
	 * right after NIF_GRT.
	 */
	public static final String RUE_NUM_ENTR_AV = "ruenumentr";
	public static final String RUE_NUM_ENTR_AV_ESP = "crcli_emp_domicilio";

	/**
	 * RUE_PRINC_CRDT and RUE_ET_NUM_DOM_CRDT below are columns of referencetb and referencetb_re,
	 * placed next to the other _CRDT names there.
	 */
	public static final String RUE_PRINC_CRDT = "rprincrdt";
	public static final String RUE_PRINC_CRDT_ESP = "crref_per_direccion2";

	public static final String RP_PR_AV = "rueprincentr";
	public static final String RP_PR_AV_ESP = "crcli_emp_domicilio_pinc";

	public static final String RUE_ET_NUM_DOM_CRDT = "rmdomcrdt";
	public static final String RUE_ET_NUM_DOM_CRDT_ESP = "crref_per_direccion";

	/**
	 * The ten _EXP address columns, from RUE_ET_NUM_EXP to TELEPHONE_EXP2, form one block. That
	 * block appears in client, avaliseur, prospect and the client and avaliseur _re copies, in the
	 * same order each time.
	 */
	public static final String VILLE_EXP = "villeexp";
	public static final String VILLE_EXP_ESP = "crcli_postal_ug_canton";

	public static final String VILLE_ENT = "villeent";
	public static final String VILLE_ENT_ESP = "crcli_emp_ug_canton";

	public static final String TELEPHONE_DOM = "telephonedom";
	public static final String TELEPHONE_DOM_ESP = "crcli_dom_telefono";

	/**
	 * The _DOM names likewise form a block of nine columns, from RUE_ET_NUM_DOM to TELEPHONE_DOM.
	 * It appears in client, avaliseur and their _re copies, but not in prospect.
	 */
	public static final String VILLE_DOM = "villedom";
	public static final String VILLE_DOM_ESP = "crcli_ug_canton";

	public static final String RUE_PRINCIPAL_DOM = "rueprincidom";
	public static final String RUE_PRINCIPAL_DOM_ESP = "crcli_dom_direccion_princ";

	public static final String RUE_ET_NUM_DOM = "rueetnumdom";
	public static final String RUE_ET_NUM_DOM_ESP = "crcli_dom_direccion";

	public static final String DETAIL_AD_DOM = "detailaddom";
	public static final String DETAIL_AD_DOM_ESP = "crcli_dom_details";

	public static final String DEPARTEMENT_DOM = "departedom";
	public static final String DEPARTEMENT_DOM_ESP = "crcli_ug_provincia";

	public static final String DEPARTEMENT_EXP = "departeexp";
	public static final String DEPARTEMENT_EXP_ESP = "crcli_postal_ug_provincia";

	public static final String DEPARTEMENT_ENT_AV = "departementent";
	public static final String DEPARTEMENT_ENT_AV_ESP = "crcli_emp_ug_provincia";

	public static final String QUARTIER_CRDT = "quartiercrdt";
	public static final String QUARTIER_CRDT_ESP = "crref_per_ug_parroquia";

	public static final String RUE_ET_NUM_EXP = "rueetnumexp";
	public static final String RUE_ET_NUM_EXP_ESP = "crcli_postal_direccion";

	public static final String RUE_PRINCIPAL_EXP = "rueprinciexp";
	public static final String RUE_PRINCIPAL_EXP_ESP = "crcli_postal_direccion_princ";

	public static final String SECTION_RU_DOM = "sectionrudom";
	public static final String SECTION_RU_DOM_ESP = "crcli_ug_parroquia";

	public static final String SECTION_RU_EXP = "sectionruexp";
	public static final String SECTION_RU_EXP_ESP = "crcli_postal_ug_parroquia";

	public static final String DET_AD_REF = "detailadref";
	public static final String DET_AD_REF_ESP = "crref_details_adresse";

	/**
	 * DET_ADR_ENTR, together with LOCA_ENTRE and HABITATION_ENTR declared further down, follows
	 * OLD_ID in avaliseur and avaliseur_re.
	 */
	public static final String DET_ADR_ENTR = "det_adr_entr";
	public static final String DET_ADR_ENTR_ESP = "crcli_emp_details_adresse";
	
	/**
	 * PHONE_ENTRE1 has no _ESP partner. It is a TEXT column of avaliseur and avaliseur_re, placed
	 * just before AUTRE_PIECE_AV.
	 */
	public static final String PHONE_ENTRE1="phoneentreprise1";
	public static final String PH_ENTR_AV = "phonepntre";
	public static final String PH_ENTR_AV_ESP = "crcli_emp_telefono";
	
	/***************************
	 *  TABLE AVALISEUR ENTITE *
	 ***************************/
	public static final String TYPE_LOC_GRT = "typeloc";
	/**
	 * These _GRT names are columns of avaliseur and avaliseur_re and of no other table here,
	 * except NIF_GRT, which formulaireadhesion also declares.
	 */
	public static final String TYPE_LOC_GRT_ESP = "crcli_emp_local";
	public static final String TYPE_EMP_GRT = "typeemp";
	public static final String TYPE_EMP_GRT_ESP = "crcli_emp_tipo_empl";
	public static final String TYPE_ENTR_GRT = "typeentr";
	public static final String TYPE_ENTR_GRT_ESP = "crcli_emp_tipo";
	public static final String POSSEDEPTT_GRT = "possedeptt";
	public static final String POSSEDEPTT_GRT_ESP = "crcli_emp_patente";
	public static final String ACTIVITE_GRT = "ativite";
	public static final String ACTIVITE_GRT_ESP = "crcli_emp_actividad";
	public static final String EMP_GRT = "emp";
	public static final String EMP_GRT_ESP = "crcli_emp_empleo";
	/**
	 * NIF_GRT and NIFFA both hold nif, so either constant names the same column.
	 */
	public static final String NIF_GRT = "nif";
	public static final String NIF_GRT_ESP = "crcli_emp_nif";
	public static final String DATE_FONC_GRT = "datefonc";
	public static final String DATE_FONC_GRT_ESP = "crcli_emp_fecha_empl";
	public static final String SALARIE_GRT = "salarie";
	public static final String SALARIE_GRT_ESP = "crcli_emp_salario";
	public static final String NOM_ENTR_GRT = "nomentrep";
	public static final String NOM_ENTR_GRT_ESP = "crcli_emp_nombre";
	
	
	/*************************
	 *  TABLE CLIENT ENTITE  *
	 *************************/
	public static final String POURCENT_DEM="porcentgdmd";
	/**
	 * The names from here to DATE_DEMANDE are columns of demandecr and demandecr_re. POURCENT_DEM,
	 * MONTANT_SOL and ECHEANCE_DEM are REAL, TERME_SOL and TERME are INTEGER, and FREQUENCE_DEM
	 * and DATE_DEMANDE are TEXT.
	 */
	public static final String POURCENT_DEM_ESP="crsf_tasa";
	
	public static final String MONTANT_SOL="montantsol";
	public static final String MONTANT_SOL_ESP= "crsf_sol_monto";
	
	public static final String TERME_SOL="termeso";
	public static final String TERME_SOL_ESP= "crsf_sol_num_cuotas";
	
	public static final String TERME="terme";
	public static final String TERME_ESP="crsf_sol_plazo";
	
	public static final String FREQUENCE_DEM="frequence";
	public static final String FREQUENCE_DEM_ESP="crsf_sol_forma_pago";
	
	
	public static final String ECHEANCE_DEM="echeance";
	public static final String ECHEANCE_DEM_ESP="crsf_sol_cpago";
	
	public static final String DATE_DEMANDE="datedemande";
	public static final String DATE_DEMANDE_ESP="crsf_fec_sol";

	/**
	 * The names from TYPE_ID_CLIENT to ADRESSE_EMP_CL are used by both client and avaliseur.
	 * Changing one of these strings therefore renames the column in client, client_re, avaliseur
	 * and avaliseur_re at once. The names after ADRESSE_EMP_CL in this block belong to the client
	 * tables alone.
	 */
	public static final String TYPE_ID_CLIENT="typeidclient";	
	public static final String TYPE_ID_CLIENT_ESP="crcli_tipoid";
	public static final String ID_CLIENT="idclient";
	public static final String ID_CLIENT_ESP="crcli_identificacion";
	public static final String NOM_CLIENT="nomclient";
	public static final String NOM_CLIENT_ESP="crcli_apellidos";
	public static final String PRENOM_CLIENT="prenomclient";
	public static final String PRENOM_CLIENT_ESP="crcli_nombres";
	public static final String N_JEUNE_FILLE_CLIENT="njeunefilleclient";
	public static final String N_JEUNE_FILLE_CLIENT_ESP="crcli_apellidos_2";
	public static final String DEUX_PRENOM_CLIENT="deuxprenomclient";
	public static final String DEUX_PRENOM_CLIENT_ESP="crcli_nombres_2";
	public static final String ALIAS_CLIENT="aliasclient";
	public static final String ALIAS_CLIENT_ESP="crcli_alias";
	public static final String L_NAISS_CLIENT="lnaissclient";
	public static final String L_NAISS_CLIENT_ESP="crcli_nacimiento_lugar";
	public static final String DAT_NAISS_CLIENT="datnaissclient";
	public static final String DAT_NAISS_CLIENT_ESP="crcli_nacimiento_fecha";
	public static final String ETAT_CIV_CLIENT="etatcivclient";
	public static final String ETAT_CIV_CLIENT_ESP="crcli_estado_civil";
	public static final String NATIO_CLIENT="natioclient";
	public static final String NATIO_CLIENT_ESP="crcli_nacionalidad";
	public static final String SEXE_CLIENT="sexeclient";
	public static final String SEXE_CLIENT_ESP="crcli_sexo";
	public static final String NIV_CLIENT="nivclient";
	public static final String NIV_CLIENT_ESP="crcli_nivel_instruccion";
	public static final String PROFE_CLIENT="profeclient";
	public static final String PROFE_CLIENT_ESP="crcli_profesion";
	public static final String NOM_EMPLOYEUR_CL="nomemployeurcl";
	public static final String NOM_EMPLOYEUR_CL_ESP="crcli_nom_employeur";
	public static final String ADRESSE_EMP_CL="adresseempcl";
	public static final String ADRESSE_EMP_CL_ESP="crcli_dom_employeur_direccion";
	public static final String DATE_DEMANDE_CL="datedemandecl";
	public static final String DATE_DEMANDE_CL_ESP="crcli_fec_cre";
	/**
	 * MONTANT_SOLLICITE and its _ESP partner hold the same text, as do many CRCLI_, CRREF_, CRGAR_
	 * and CRSF_ pairs further down. It is the REAL column of client and client_re.
	 */
	public static final String MONTANT_SOLLICITE="montantsollicitecl";
	public static final String MONTANT_SOLLICITE_ESP="montantsollicitecl";
	/**
	 * AGENT_CREDIT_ESP has the same text as CRCLI_USU_CRE, which is a separate column of client.
	 * Client holds both agentcreditcl and crcli_usu_cre because their plain names differ.
	 */
	public static final String AGENT_CREDIT="agentcreditcl";
	public static final String AGENT_CREDIT_ESP="crcli_usu_cre";
	
	/**
	 * The _CONJ names are columns of client and client_re only, as is the CRCLI_NACI_CY_ set
	 * declared later.
	 */
	public static final String TYPE_ID_CONJ="typeidconj";
	public static final String TYPE_ID_CONJ_ESP="crcli_cy_tipoid";
	public static final String ID_CONJ="idconj";
	public static final String ID_CONJ_ESP="crcli_cy_id";
	public static final String NOM_CONJ="nomconj";
	public static final String NOM_CONJ_ESP="crcli_cy_apellidos";
	public static final String PRENOM_CONJ="prenomconj";
	public static final String PRENOM_CONJ_ESP="crcli_cy_nombres";
	public static final String N_JEUNE_FILLE_CONJ="njeunefilleconj";
	public static final String N_JEUNE_FILLE_CONJ_ESP="crcli_cy_apellidos_soltera";
	public static final String DEUX_PRENOM_CONJ="deuxprenomconj";
	public static final String DEUX_PRENOM_CONJ_ESP="crcli_cy_nombres_2";
	public static final String ALIAS_CONJ="aliasconj";
	public static final String ALIAS_CONJ_ESP="crcli_cy_alias";
	public static final String L_NAISS_CONJ="lnaissconj";
	public static final String L_NAISS_CONJ_ESP="crcli_cy_nacimiento_lugar";
	public static final String DAT_NAISS_CONJ="datnaissconj";
	public static final String DAT_NAISS_CONJ_ESP="crcli_cy_nacimiento_fecha";
	/**
	 * Unlike its neighbours, ETAT_CIV_CONJ has no _ESP partner. It is still a TEXT column of
	 * client and client_re.
	 */
	public static final String ETAT_CIV_CONJ="etatcivconj";
	
	public static final String NATIO_CONJ="natioconj";
	public static final String NATIO_CONJ_ESP="crcli_cy_nacionalidad";
	public static final String SEXE_CONJ="sexeconj";
	public static final String SEXE_CONJ_ESP="crcli_cy_sexo";
	public static final String NIV_CONJ="nivconj";
	public static final String NIV_CONJ_ESP="crcli_cy_nivel_instruccion";
	public static final String PROFE_CONJ="profeconj";
	public static final String PROFE_CONJ_ESP="crcli_cy_profesion";
	public static final String NOM_EMPLOYEUR_CONJ="nomemployeurconj";
	public static final String NOM_EMPLOYEUR_CONJ_ESP="crcli_cy_nom_employeur";
	public static final String ADRESSE_EMP_CONJ="adresseempconj";
	public static final String ADRESSE_EMP_CONJ_ESP="crcli_cy_dom_employeur_direccion";
	
	
	/**
	 * TIPO_PRODUCTO, PRET_ANTE, CAPACITE_PR and UTILISATION_PR are columns of both request tables,
	 * with PRET_ANTE and CAPACITE_PR typed REAL.
	 */
	public static final String TIPO_PRODUCTO="tipoproducto";
	public static final String TIPO_PRODUCTO_ESP="crsf_sol_tipo_producto";
	
	public static final String PRET_ANTE="pretante";
	public static final String PRET_ANTE_ESP="crsf_pret_anterieur";
	
	public static final String CAPACITE_PR="capacitep";
	public static final String CAPACITE_PR_ESP="crsf_capicite_paiement";
	public static final String UTILISATION_PR="utilisationp";
	public static final String UTILISATION_PR_ESP="crsf_sol_destino";
	
	/**
	 * TYPE_ACT_DMD is a TEXT column of the request tables. ORDINAL is an INTEGER column of listas
	 * and denreeassu, and the CR_ names after it are the TEXT columns of typeacti.
	 */
	public static final String TYPE_ACT_DMD="typact";
	public static final String TYPE_ACT_DMD_ESP="crsf_ciiu";
	public static final String ORDINAL="ordinal";
	public static final String CR_CODIGO_CFN="crciiu_codigo_cfn";
	public static final String CR_CODIGO_CFN2="crciiu_codigo_cfn2";
	public static final String CR_CODIGO_CFN3="crciiu_codigo_cfn3";
	public static final String CR_CODIGO_CFN4="crciiu_codigo_cfn4";
	public static final String CR_GRUPO_AMBIENTAL="crciiu_grupo_ambiental";
	
	public static final String SECT_ACT_DMD="sectact";
	public static final String SECT_ACT_DMD_ESP="crsf_actividad";
	
	/**
	 * AVALISEUR_DMD and CLIENT_DMD link a request row to two other tables. In demandecr they
	 * reference avaliseur by SGS_ID2 and client by SGS_ID, and in demandecr_re they reference the
	 * matching _re tables.
	 */
	public static final String AVALISEUR_DMD="avaliseurdmd";
	public static final String AVALISEUR_DMD_ESP="crsf_sol_garante";
	
	public static final String CLIENT_DMD="clientdmd";
	public static final String CLIENT_DMD_ESP="crsf_cliente";
	
	/**
	 * These amounts are exploitationagri columns. QTES_EXP is INTEGER while UNITAIRE_EXP and
	 * MONTO_EXP are REAL. Under SQLite type affinity a quantity given as 2.5 cannot become an
	 * integer without loss, so it is kept as the real 2.5, not truncated to 2.
	 */
	public static final String QTES_EXP="qteexp";
	public static final String QTES_EXP_ESP="crexa_quantite";
	public static final String UNITAIRE_EXP="unitaireexp";
	public static final String UNITAIRE_EXP_ESP="crexa_prix_unitaire";
	public static final String MONTO_EXP="montoexp";
	public static final String MONTO_EXP_ESP="crexa_monto";
	/**
	 * CRVEN_NEG_NUMERO and CRVEN_NEG_ARRONDISSEMENT close the prospect table. The second one is
	 * its last column and carries no trailing comma in the DDL.
	 */
	public static final String CRVEN_NEG_NUMERO="crven_neg_numero";
    public static final String CRVEN_NEG_ARRONDISSEMENT="crven_neg_arrondissement";
	
	/**********************
	 * TABLE ADRESSE      *
	 **********************/

	public static final String CRCLI_SUCURSAL="crcli_sucursal";
	/**
	 * The CRCLI_ names from here to CRCLI_FEC_CRE have _ESP partners with identical text. They
	 * appear in client, avaliseur and both of their _re copies.
	 */
	public static final String CRCLI_SUCURSAL_ESP="crcli_sucursal";

	public static final String CRCLI_OFICINAS="crcli_oficina";
	public static final String CRCLI_OFICINAS_ESP="crcli_oficina";

	public static final String CRCLI_FEC_CAM="crcli_fec_cam";
	public static final String CRCLI_FEC_CAM_ESP="crcli_fec_cam";

    public static final String CRCLI_USU_CAM="crcli_usu_cam";
    public static final String CRCLI_USU_CAM_ESP="crcli_usu_cam";

	public static final String CRCLI_USU_CRE="crcli_usu_cre";
	public static final String CRCLI_USU_CRE_ESP="crcli_usu_cre";

	public static final String CRCLI_FEC_CRE="crcli_fec_cre";
	public static final String CRCLI_FEC_CRE_ESP="crcli_fec_cre";

	public static final String CRCLI_EMPLOYEUR_ARRONDISEMENT="crcli_employeur_arrondissement";
	/**
	 * This name holds the same text as the spelling just above, which is the one the tables use,
	 * so either constant names the same column. The same holds for CRCLI_EMPLOYEUR_NUMERO_CL.
	 */
	public static final String CRCLI_EMPLOYEUR_ARRONDISSEMENT_CL ="crcli_employeur_arrondissement";
	public static final String CRCLI_EMPLOYEUR_DIRECCION="crcli_employeur_direccion";
	public static final String CRCLI_EMPLOYEUR_DIRECCION_PRINC="crcli_employeur_direccion_princ";
	public static final String CRCLI_EMPLOYEUR_UG_PROVINCIA="crcli_employeur_ug_provincia";
	public static final String CRCLI_EMPLOYEUR_UG_CANTON="crcli_employeur_ug_canton";
	public static final String CRCLI_EMPLOYEUR_UG_PARROQUIA="crcli_employeur_ug_parroquia";
	public static final String CRCLI_EMPLOYEUR_NUMERO="crcli_employeur_numero";
	public static final String CRCLI_EMPLOYEUR_NUMERO_CL ="crcli_employeur_numero";
	/**
	 * The CRCLI_NACI_ names are columns of client, avaliseur and their _re copies. The
	 * CRCLI_NACI_CY_ set below is declared in client and client_re only.
	 */
	public static final String CRCLI_NACI_PAIS="crcli_naci_pais";
	public static final String CRCLI_NACI_UG_PROVENCIA="crcli_naci_ug_provincia";
	public static final String CRCLI_NACI_ARRONDISSEMENT="crcli_naci_arrondissement";
	public static final String CRCLI_NACI_UG_CANTON="crcli_naci_ug_canton";
	public static final String CRCLI_NACI_UG_PARROQUIA="crcli_naci_ug_parroquia";
	public static final String CRCLI_NACI_CY_PAIS="crcli_naci_cy_pais";
	public static final String CRCLI_NACI_CY_UG_PROVENCIA="crcli_naci_cy_ug_provincia";
	public static final String CRCLI_NACI_CY_ARRONDISSEMENT="crcli_naci_cy_arrondissement";
	public static final String CRCLI_NACI_CY_UG_CANTON="crcli_naci_cy_ug_canton";
	public static final String CRCLI_NACI_CY_UG_PARROQUIA="crcli_naci_cy_ug_parroquia";
	/**
	 * CRCLI_DOM_NUMERO and CRCLI_DOM_ARRONDISSEMENT appear in both the client and the avaliseur
	 * tables. CRCLI_NEG_NUMERO and CRCLI_NEG_ARRONDISSEMENT appear in client and client_re only.
	 */
	public static final String CRCLI_DOM_ARRONDISSEMENT="crcli_dom_arrondissement";
	public static final String CRCLI_DOM_NUMERO="crcli_dom_numero";
	public static final String CRCLI_NEG_NUMERO="crcli_neg_numero";
	public static final String CRCLI_NEG_ARRONDISSEMENT="crcli_neg_arrondissement";

	/**
	 * The CRREF_ names are bookkeeping columns of referencetb and referencetb_re. CRREF_SUCURSAL,
	 * CRREF_PER_NUMERO and CRREF_PER_UG_ARRONDISSEMENT have no _ESP partner.
	 */
	public static final String CRREF_FECHA_CAM="crref_fecha_cam";
	public static final String CRREF_FECHA_CAM_ESP="crref_fecha_cam";

	public static final String CRREF_USU_CRE="crref_usu_cre";
    public static final String CRREF_USU_CRE_ESP="crref_usu_cre";

	public static final String CRREF_SUCURSAL="crref_sucursal";

	public static final String CRREF_USU_CAM="crref_usu_cam";
	public static final String CRREF_USU_CAM_ESP="crref_usu_cam";

	public static final String CRREF_PER_NUMERO="crref_per_numero";
	public static final String CRREF_PER_UG_ARRONDISSEMENT="crref_per_ug_arrondissement";
	/**
	 * VERIFY_RATIO joins the four VERIFY_ names declared later. All five are demandecr columns
	 * with DEFAULT 'no', the same text that VAL_NON_VERIFY holds.
	 */
	public static final String VERIFY_RATIO="verify_ratio";

	/**
	 * OLD_ID is a TEXT column of client, avaliseur, prospect, demandecr and referencetb, and of
	 * the _re copies of all of these except prospect.
	 */
	public static final String OLD_ID="old_id";
	public static final String OLD_ID_ESP="oldclienteId";

	/**
	 * SGS_RAP and PHONE_RAP belong to tblrapport. PHOTO_IDT_CL is a client column, and
	 * PERMIT_OLD_ID and AUTRE_PIECE_AV are avaliseur columns.
	 */
	public static final String SGS_RAP = "crrak_sgs";
	public static final String PHOTO_IDT_CL ="photo_idt_cl";
	public static final String PERMIT_OLD_ID ="permit_old_id";
	public static final String AUTRE_PIECE_AV="autre_piece_av";
	public static final String PHONE_RAP = "crrak_telephone";

	public static final String PATH_PHOTO_AV = "pathphoto_av";
	public static final String PATH_PHOTO_CONJ = "path_photo_conj";
    /**
     * NEW_ID is a TEXT column of client, avaliseur, demandecr and referencetb, and of each of
     * their _re copies.
     */
    public static final String NEW_ID = "new_id";
    public static final String NUM_INUK = "up_inuk";
    /**
     * EXP_LATITUDE and EXP_LONGITUDE are declared TEXT in client and client_re. Under TEXT
     * affinity a number bound to them is stored as its text form.
     */
    public static final String EXP_LATITUDE="exp_latitude";
    public static final String EXP_LATITUDE_ESP="crcli_latitude";
    public static final String EXP_LONGITUDE="exp_longitude";
    public static final String EXP_LONGITUDE_ESP="crcli_longitude";
    /**
     * VALIDATE_SAVE is a TEXT column of avaliseur and avaliseur_re with no default. It is
     * therefore NULL until a row is written with a value such as VALIDATE_SAVE_VAL.
     */
    public static final String VALIDATE_SAVE="validate_save";
	public static final String VALIDATE_SAVE_VAL="ok";

	public static final String NUM_CRNT="numcrnt";
	public static final String NUM_CRNT_ESP="crref_corriente_numero";

	/**
	 * CRREK_ES_EFECTIVO is a TEXT column of client and client_re.
	 */
	public static final String CRREK_ES_EFECTIVO="crrek_es_efectivo";
	/**
	 * CYCLE_VERI and EXPLO_VERI are columns of denreecult whose defaults are concatenated from the
	 * _DEFAULT constants. A new row gets non in both unless a value is given. Of the two denree
	 * tables, only denreecult declares these columns.
	 */
	public static final String CYCLE_VERI="cycle_veri";
	public static final String CYCLE_VERI_VAL="oui";
	public static final String CYCLE_VERI_VAL_DEFAULT="non";
	public static final String EXPLO_VERI="explo_veri";
	public static final String EXPLO_VERI_VAL="oui";
	public static final String EXPLO_VERI_VAL_DEFAULT="non";

	/**
	 * CHAMP_RENEW is a column of both request tables with DEFAULT 'n', which matches
	 * CHAMP_RENEW_NO. The DDL writes the literal, so changing the constant does not change the
	 * default.
	 */
	public static final String CHAMP_RENEW="champ_renew";
	public static final String CHAMP_RENEW_YES="y";
	public static final String CHAMP_RENEW_NO="n";

	/**
	 * Q_ENTR_AV, HABITATION_ENTR and LOCA_ENTRE are avaliseur columns, and their _ESP partners do
	 * not appear in any table here.
	 */
	public static final String Q_ENTR_AV="quartierentre";
	public static final String HABITATION_ENTR = "habita_entre";
	public static final String HABITATION_ENTR_ESP = "crcli_emp_habitation";
	public static final String LOCA_ENTRE = "localite_entre";
	public static final String LOCA_ENTRE_ESP = "crcli_emp_localite";

	/**
	 * These short names build the lookup tables. NOMBRE is in provencia, CODIGO and DESCR are in
	 * typeacti, NOMB is in produiagri, and CODIGO2 and DESCR2 are in typeactibis. The two
	 * CODIGO_REL names make up typeactirel.
	 */
	public static final String NOMBRE="nombre";
	public static final String CODIGO="codigo";
	public static final String DESCR="descr";
	public static final String NOMB="nomb";
	public static final String CODIGO2="codigobis";
	public static final String DESCR2="descrbis";
	public static final String CODIGO_REL1="codigorel";
	public static final String CODIGO_REL2="codigorelbis";

	/**
	 * ID_PAR and PORCENT_DESC are the last two columns of produiagri, with PORCENT_DESC typed
	 * REAL.
	 */
	public static final String ID_PAR="idpar";
	public static final String PORCENT_DESC="porcent_desc";
	
	/**
	 * DEPARTEMENT is used by formulaireadhesion and both reference tables. PROVENCIA, CANTON,
	 * PARROQUIA and TIPO are columns of provencia. TABLA, CODIGOL, NUMEROL and DESCRIPTIONL are
	 * shared by listas and denreeassu.
	 */
	public static final String DEPARTEMENT="departement";
	public static final String PROVENCIA="provench";
	public static final String CANTON="canton";
	public static final String PARROQUIA="parroquia";
	public static final String TABLA="tabla";
	public static final String TIPO="tipo";
	public static final String NUMEROL="numerol";
	public static final String CODIGOL="codigol";
	public static final String DESCRIPTIONL="descriptionl";
	
	/**
	 * ID_PROD keys produiagri, CODE_GROUP keys grupoeval and CODE_RUB keys rubroeval. ITEM_LISTAS
	 * is the INTEGER half of the listaseval key.
	 */
	public static final String ID_PROD="idpro";
	public static final String ITEM_LISTAS="itemListas";
	public static final String CODE_GROUP="codegroup";
	public static final String DESC_GROUP="descgroup";
	public static final String CODE_S_GROUP="codesgroup";
	public static final String CODE_RUB="coderub";
	public static final String DESC_RUB="descrub";
	public static final String CODE_GROUP_RUB="codegrouprub";
	/**
	 * ORDEN_EXP is an INTEGER column of groupoexp. TIPO_EXP through UNIDAD_EXP, with DESC_RUB_EXP,
	 * ORDEN_RUB_EXP and CODE_RUB_EXP, are rubroexp columns, and CODE_RUB_EXP is its key.
	 */
	public static final String ORDEN_EXP="orden";
	public static final String TIPO_EXP="tipoex";
	public static final String DESC_RUB_EXP="descrubex";
	public static final String EXPRESSION_EX="expressionex";
	public static final String VALIDAR_EXP="validarex";
	public static final String VALIDACION_EXP="validacionex";
	public static final String CLASE_EX="claseex";
	public static final String UNIDAD_EXP="unidadEx";
	public static final String ORDEN_RUB_EXP="ordenex";
	public static final String CUSTOM_EXP="customex";
	public static final String CODE_RUB_EXP="coderubex";
	public static String NOM_TABLE_TB="nom_table_tb";
	public static String NOM_TABLE_SV="nom_table_sv";
	/**
	 * NO_DEMANDE is the primary key of demandecr and demandecr_re. It is the column that
	 * tblanalyse, formulaireadhesion, garrantiedb, creditoeval, cycleagri and denreecult rows
	 * point at through their REFERENCES clauses.
	 */
	public static final String NO_DEMANDE="nodemande";
	public static final String NO_DEMANDE_CR_EV="nodemandeev";
	public static final String NO_DEMANDE_CR_EV_ESP="crevc_solicitud";
	/**
	 * VERIFY_NF, VERIFY_F, VERIFY_CPR and VERIFY_EXP are demandecr columns that start as 'no'.
	 * VAL_VERIFY and VAL_NON_VERIFY hold the texts yes and no.
	 */
	public static final String VERIFY_NF="verify_nf";
	public static final String VERIFY_F="verify_f";
	public static final String VERIFY_CPR="verify_cpr";
	public static final String VERIFY_EXP="verify_exp";
	/**
	 * CODE_DR is one half of the tblsuccdr key. DATE_DECAISSE is a TEXT column of both request
	 * tables.
	 */
	public static final String CODE_DR="code_dr";
	public static final String DATE_DECAISSE="date_decaiss";
	
	
	/**
	 * The menu names build tbldroiacc. There, CODE_MENU and CODE_AGNT_MENU form the key, and
	 * CODE_MENU, DR_ACCESS and DR_WRITE are INTEGER.
	 */
	public static final String NOM_MENU="nom_menu";
	public static final String DESC_MENU="desc_menu";
	public static final String CODE_MENU="code_menu";
	public static final String DR_ACCESS="dr_access";
	public static final String DR_WRITE="dr_write";
	public static final String CODE_AGNT_MENU="code_agnt_menu";
	
	/**
	 * These _GTIE names are columns of garrantiedb and garrantiedb_re. VALEUR_GTIE is the one REAL
	 * among them.
	 */
	public static final String TYPE_GRT_GTIE="typegarrantigti";
	public static final String TYPE_GRT_GTIE_ESP="crgar_tipo_garantia";
	
	public static final String TYPE_MONNAIE_GTIE="typmonnaiegti";
	public static final String TYPE_MONNAIE_GTIE_ESP="crgar_moneda";
	
	public static final String NOM_DETAIL_GTIE="nomdetailgti";
	public static final String NOM_DETAIL_GTIE_ESP="crgar_descripcion";
	
	public static final String VALEUR_GTIE="valeurgti";
	public static final String VALEUR_GTIE_ESP="crgar_valor_garantia";
	
	public static final String PROPRIO_GTIE="propriogti";
	public static final String PROPRIO_GTIE_ESP="crgar_empleada";
	
	public static final String FORCE_DOSSIER_ESP="crsf_forces_ka";
	public static final String DATE_GTIE="dategti";
	
	public static final String DATE_GTIE_ESP="crgar_estado_fecha";
	/**
	 * NO_INCREMENT is the INTEGER second half of the composite key in garrantiedb,
	 * productionassureetbl and parcelle. Those tables therefore number their rows within one value
	 * of NO_DEMANDE_GTIE.
	 */
	public static final String NO_INCREMENT="noincregti";
	
	public static final String NO_INCREMENT_ESP="crgar_num_garantia";
	public static final String NO_INCREMENT_PARCELLE="noincreparcl";
	public static final String CRGAR_CLIENTE="crgar_cliente";
	public static final String CRGAR_CLIENTE_ESP="crgar_cliente";
	public static final String CRGAR_CL_FIRMAS="crgar_cliente_firmas";
	public static final String CRGAR_CL_FIRMAS_ESP="crgar_cliente_firmas";
    public static final String CRGAR_SUCURSAL="crgar_sucursal";
	public static final String CRGAR_SUCURSAL_ESP="crgar_sucursal";
    public static final String CRGAR_OFICINA="crgar_oficina";
	public static final String CRGAR_OFICINA_ESP="crgar_oficina";
    /**
     * CRGAR_ESTADO defaults to 'A' in both guarantee tables. The default is written as a literal
     * in the DDL rather than taken from a constant.
     */
    public static final String CRGAR_ESTADO="crgar_estado";
	public static final String CRGAR_ESTADO_ESP="crgar_estado";
	public static final String CRSF_OFICINA="crsf_oficina";
	public static final String CRSF_SUCURSAL="crsf_sucursal";
    public static final String CRSF_SUCURSAL_ESP="crsf_sucursal";
	public static final String CRSF_OFICINA_ESP="crsf_oficina";
    public static final String CRSF_USU_CRE="crsf_usu_cre";
	public static final String CRSF_USU_CRE_ESP="crsf_usu_cre";
    public static final String CRSF_MONEDA="crsf_moneda";
	/**
	 * CRSF_MONEDA_VAL and CRSF_SOL_ESTADO_VAL below hold the same texts as the literal defaults of
	 * those two request columns. The DDL does not read these constants, so a constant and its
	 * default must be changed together by hand.
	 */
	public static final String CRSF_MONEDA_VAL="G";
	public static final String CRSF_MONEDA_ESP="crsf_moneda";
    public static final String CRSF_SOL_ESTADO="crsf_sol_estado";
	public static final String CRSF_SOL_ESTADO_VAL="A";
	public static final String CRSF_SOL_ESTADO_ESP="crsf_sol_estado";
    public static final String CRSF_SOL_FECHA_VISITA="crsf_sol_fecha_visita";
	public static final String CRSF_SOL_FECHA_VISITA_ESP="crsf_sol_fecha_visita";
	/**
	 * CREXA_USUSARIO holds the same text as NUM_AGENT_EXP_ESP. Exploitationagri declares both
	 * numagentexp and crexa_usuario as separate columns.
	 */
	public static final String CREXA_USUSARIO="crexa_usuario";
	public static final String CREXA_USUSARIO_ESP="crexa_usuario";
    /**
     * CRREV_MODULO and the INTEGER CRREV_MODULO_RNG_FC are rubroeval columns that follow the other
     * CRREV_ names.
     */
    public static final String CRREV_MODULO="crrev_modulo";
	public static final String CRREV_MODULO_RNG_FC="crrev_modulo_rng_fc";
    /**
     * NO_DEMANDE_DREE and CODE_DREE form the key of denreecult and denreecult_re. NBR_DREE is
     * their INTEGER column.
     */
    public static final String CODE_DREE="codedr";
	public static final String CODE_DREE_ESP="crdec_denree";
    public static final String NO_DEMANDE_DREE="nodemandedr";
	public static final String NO_DEMANDE_DREE_ESP="crdec_solicitud";
    public static final String NBR_DREE="nbr";
	public static final String NBR_DREE_ESP="crdec_orden";
    /**
     * CODE_GRP_EXP keys groupoexp and is the column that rubroexp references through CODE_GRUP_EX.
     * CODE_GRP_SUP_EXP is a plain TEXT column with no REFERENCES clause.
     */
    public static final String CODE_GRP_EXP="codegrp";
    public static final String DESC_GRP_EXP="descgrp";
    public static final String CODE_GRP_SUP_EXP="codegrpsup";
	/**
	 * NO_DEMANDE_EXP, CODE_DENREE_EXP and CODE_RUBRO_EXP form the three-part key of
	 * exploitationagri. UNITE_EXP is a TEXT column there.
	 */
	public static final String CODE_RUBRO_EXP="coderubroexp";
	public static final String CODE_RUBRO_EXP_ESP="crexa_rubro";
	public static final String CODE_DENREE_EXP="codedenreexp";
	public static final String CODE_DENREE_EXP_ESP="crexa_denree";
	public static final String NUM_AGENT_EXP="numagentexp";
	public static final String NUM_AGENT_EXP_ESP="crexa_usuario";
	public static final String UNITE_EXP="uniteexp";
	public static final String UNITE_EXP_ESP="crexa_unite";






    /**
     * The CRREV_ names from here are the rubroeval columns that follow CODE_GROUP_RUB, all TEXT.
     */
    public static final String CRREV_ESTADO="crrevestado";
	public static final String CRREV_TIPO="crrevtipo";
    public static final String CRREV_ORDEN="crrevorden";
	public static final String CRREV_EXPRESSION="crrevexpression";
    public static final String CRREV_VALIDAR="crrevvalidar";
    public static final String CRREV_TEXTO_VAL="crrev_texto_validacion";
    public static final String CRREV_CLASE="crrev_clase";
    public static final String CRREV_DESC_UNIDAD="crrev_desc_unidad";
	public static final String CRREV_REF="crrev_ref";
	public static final String CRREV_SIMULACION="crrev_simulacion";

	/**
	 * These names build prospect, whose key NO_VENTE is the column that client rows reference
	 * through NO_VENTE_CL. MONTANT is its one REAL column.
	 */
	public static final String TYPOLOGIE="typologie";
	public static final String DECI_PROSP="deciprosp";
	public static final String DATE_RDV="daterdv";
	public static final String MONTANT="montant";
	public static final String RAISON_POS="raisonpos";
	/**
	 * STAT_PROSP defaults to 'p', the same text that PROS_P holds further down. The DDL writes the
	 * literal, not the constant.
	 */
	public static final String NO_DEMANDE_PROSP="no_demande_prosp";
	public static final String STAT_PROSP="stat_prosp";
	public static final String DATE_VENTE="datevent";
	public static final String NOM_PROSP="nompros";
	public static final String PRENOM_PROSP="prenompros";
	public static final String ALIAS_PROSP="aliasprosp";
	public static final String SEXE_PROSP="sexeprosp";
	public static final String TYPE_ID_PROSP="typeidprosp";
	public static final String ID_PROSP="idprosp";
	public static final String ACTIVITE_PROSP="activiteprosp";
	public static final String CORRESPONDANCE="correspondance";
	public static final String PRODUIT="produit";
	public static final String AGENT_DE_CREDIT="agentdcre";
	public static final String NO_CLIENT_PROSP="no_client_prosp";

	/**
	 * DESCRIPTION names the TEXT column of parcelle. It is a different column from DESCR_LISTAS
	 * and DESCRIPTIONL.
	 */
	public static final String DESCRIPTION="descriptionparcl";

	/**
	 * CREATION, and the LIEN_DE_P, NOM_PRET, PRENOM_PRET and SEXE_PRET names after it, are TEXT
	 * columns of both request tables.
	 */
	public static final String CREATION="creation";
	public static final String LIEN_DE_P="liendp";
	public static final String LIEN_DE_P_ESP="crsf_benef_parentesco";

	public static final String NOM_PRET="nompret";
	public static final String NOM_PRET_ESP="crsf_benef_apellidos";
	public static final String PRENOM_PRET="prenompret";
	public static final String PRENOM_PRET_ESP="crsf_benef_nombres";
	public static final String SEXE_PRET="sexepret";
	public static final String SEXE_PRET_ESP="crsf_benef_sexo";

	/**
	 * CONN_SOGE is a TEXT column of both request tables.
	 */
	public static final String CONN_SOGE="connsoge";
	public static final String CONN_SOGE_ESP="crsf_sol_fuente";
	
	/**
	 * PL_MINI and PL_MAX are INTEGER and MO_MIN and MO_MAX are REAL columns of produiagri. The
	 * table declares no CHECK linking a minimum to its maximum.
	 */
	public static final String MO_MAX="momax";
	public static final String MO_MIN="momin";
	public static final String PL_MAX="plmax";
	public static final String PL_MINI="plmini";

	/**
	 * ACQUITTE is a column of client and client_re. The ADR_FOUR, TEL_FOUR, CONT and FOURNISSEUR
	 * names below are columns of referencetb and referencetb_re.
	 */
	public static final String ACQUITTE="acquittecl";
	public static final String ADR_FOUR_REF1="adresseFournisseur1";
	public static final String ADR_FOUR_REF1_ESP="crref_prov_1_direcc";
	public static final String ADR_FOUR_REF2="adresseFournisseur2";
	public static final String ADR_FOUR_REF2_ESP="crref_prov_2_direcc";
	public static final String AGENT_CREDIT_DMD="agentCreditD";
	public static final String AGENT_CREDIT_DMD_ESP="crsf_sol_oficial";
	/**
	 * This and the other crrak_ values are the columns of tblrapport. APAYER_ECHEANCE_EN_COUR_RAP
	 * is typed REAL.
	 */
	public static final String APAYER_ECHEANCE_EN_COUR_RAP="crrak_apayer_echeance_encours";
	public static final String AUTRE="autre";
	public static final String AUTRE_ESP="crref_otra";
	public static final String AUTRE_SPE="autrespe";
	public static final String CART_CRDT="cartcrdt";
	public static final String CART_CRDT_ESP="crref_tarjeta_credito";
	public static final String CESSIONCREANCE="cessioncreance";
	public static final String CESSIONNAIRE="cessionnaire";
	/**
	 * CINFA is a TEXT column of formulaireadhesion, placed just before NIF_GRT.
	 */
	public static final String CINFA="cin";
	public static final String CLIENT="N";
	public static final String CODE_GRUP_EX="codegrupex";
	public static final String CODE_RUB_LISTAS="coderublist";
	public static final String CODE_SUCC="code_succ";
	public static final String COMMENTAIRE="commentaire";
	public static final String COMMENTAIRE_ESP="crcea_commentaire";
	public static final String COMPT_CRNT="comptcrnt";
	public static final String COMPT_CRNT_ESP="crref_cuenta_corriente";
	public static final String COMPT_EPARG="compteparg";
	public static final String COMPT_EPARG_ESP="crref_cuenta_ahorros";
	public static final String CONT_REF1="contactref1";
	public static final String CONT_REF1_ESP="crref_contacto_1";
	public static final String CONT_REF2="contactref2";
	public static final String CONT_REF2_ESP="crref_contacto_2";
	/**
	 * COPRO_ARRONDISSEMENT is the last column of provencia.
	 */
	public static final String COPRO_ARRONDISSEMENT="copro_arrondissement";
	/**
	 * The COTIP_ names build co_tipoid, where COTIP_LONGUEUR_MASK is the one INTEGER column.
	 */
	public static final String COTIP_CODE_PARENT="cotip_code_parent";
	public static final String COTIP_CODE_TYPE="cotip_code_type";
	public static final String COTIP_DESCRIPTION="cotip_description";
	public static final String COTIP_LONGUEUR_MASK="cotip_longueur_mask";
	public static final String COTIP_MASK_EDIT="cotip_mask_edit";
	public static final String COURRIERELECT="courrierelectronique";
	/**
	 * CRCEA_REVENU and the twelve names from CRCEA_JANV to CRCEA_DEC are TEXT columns of cycleagri
	 * and cycleagri_re, so values written to them come back as strings.
	 */
	public static final String CRCEA_AOUT="crceaaout";
	public static final String CRCEA_AOUT_ESP="crcea_aout";
	public static final String CRCEA_AVR="crceaavr";
	public static final String CRCEA_AVR_ESP="crcea_avr";
	public static final String CRCEA_DEC="crceadec";
	public static final String CRCEA_DEC_ESP="crcea_dec";
	public static final String CRCEA_FEV="crceafev";
	public static final String CRCEA_FEV_ESP="crcea_fev";
	public static final String CRCEA_JANV="crceajanv";
	public static final String CRCEA_JANV_ESP="crcea_janv";
	public static final String CRCEA_JUIL="crceajuil";
	public static final String CRCEA_JUIL_ESP="crcea_juil";
	public static final String CRCEA_JUIN="crceajuin";
	public static final String CRCEA_JUIN_ESP="crcea_juin";
	public static final String CRCEA_MAI="crceamai";
	public static final String CRCEA_MAI_ESP="crcea_mai";
	public static final String CRCEA_MARS="crceamars";
	public static final String CRCEA_MARS_ESP="crcea_mars";
	public static final String CRCEA_NOV="crceanov";
	public static final String CRCEA_NOV_ESP="crcea_nov";
	public static final String CRCEA_OCT="crceaoct";
	public static final String CRCEA_OCT_ESP="crcea_oct";
	public static final String CRCEA_REVENU="crcearevenu";
	public static final String CRCEA_REVENU_ESP="crcea_revenu";
	public static final String CRCEA_SEPT="crceasept";
	public static final String CRCEA_SEPT_ESP="crcea_sept";
	public static final String CREATION_ESP="crsf_fecha";
	/**
	 * CRGAR_VERIFY has no default in the guarantee tables. A row therefore holds NULL there until
	 * a value such as CRGAR_VERIFY_VAL is written.
	 */
	public static final String CRGAR_VERIFY="crgar_verify";
	public static final String CRGAR_VERIFY_VAL="verify";
	/**
	 * CRLIS_DENREE_ASSUREE is the last column of listas. Denreeassu has the other listas columns
	 * but not this one.
	 */
	public static final String CRLIS_DENREE_ASSUREE="crlis_denree_assuree";
	public static final String CRREV_KL_ENT="crrev_kl_ent";
	public static final String CRREV_KL_SAL="crrev_kl_sal";
	/**
	 * The CRTRP_ names build tasasproducto. CRTRP_SEQUENTIAL is INTEGER and the other three after
	 * the product column are REAL.
	 */
	public static final String CRTRP_PRODUCO="crtrp_producto";
	public static final String CRTRP_SEQUENTIAL="crtrp_secuencial";
	public static final String CRTRP_TASA="crtrp_tasa";
	public static final String CRTRP_VALMAX="crtrp_valmax";
	public static final String CRTRP_VALMIN="crtrp_valmin";
	/**
	 * These CRVEN_ names are TEXT columns of prospect.
	 */
	public static final String CRVEN_AUTRES_RAISONS="crven_autres_raisons";
	public static final String CRVEN_FECHA_MOD="crven_fecha_mod";
	public static final String CRVEN_FECHA_PROBABILITAD="crven_fecha_probabilitad";
	public static final String CRVEN_FECHA_VENTA="crven_fecha_venta";
	public static final String CRVEN_FEC_CRE="crven_fec_cre";
	public static final String CRVEN_USER="crven_user";
	public static final String CRVEN_USER_MOD="crven_user_mod";
	public static final String DATE_DECAISS_RAP="crrak_date_decaissement";
	public static final String DATE_DERN_PAIEM="crrak_date_dernier_paiement";
	public static final String DATE_ECHEANCE_EN_COUR_RAP="crrak_date_paiement_echeance_encours";
	public static final String DATE_POST="datepost";
	/**
	 * DATE_TEL_RAP is the last column of tblrapport, and unlike the other report columns it has no
	 * crrak_ prefix.
	 */
	public static final String DATE_TEL_RAP="date_tel_rap";
	public static final String DATE_TRANSFERT="crrak_date_transfert";
	public static final String DATE_UP_TABLE="date_up_tab";
	public static final String DECISION_ASSURANCE="decassu";
	/**
	 * DEFAUL_VAL holds the same text as the literal default of every DATE_POST column below. The
	 * DDL writes the literal, so changing this constant leaves those defaults unchanged.
	 */
	public static final String DEFAUL_VAL="0-0-0";
	public static final String DEPARTEMENT_ESP="crref_per_ug_provincia";
	public static final String DEPARTEMENT_FA="departement";
	/**
	 * DERIVE and VARIETE are TEXT columns of productionassureetbl.
	 */
	public static final String DERIVE="derive";
	/**
	 * DESCR_LISTAS names the description column of listaseval, which follows the two key columns.
	 */
	public static final String DESCR_LISTAS="description";
	public static final String D_PRENOM_CRDT="dprenomcrdt";
	public static final String D_PRENOM_CRDT_ESP="crref_per_nombres2";
	public static final String ECHEANCE_APAYER_RAP="crrak_echeance_payee";
	public static final String ECHEANCE_EN_COUR_RAP="crrak_echeance_encours";
	/**
	 * ECHEANCE_MAXI is a REAL column of both request tables.
	 */
	public static final String ECHEANCE_MAXI="echeance_maxi";
	public static final String FAIBLESSE_DOSSIER_ESP="crsf_faiblesses_ka";
	/**
	 * FOR_VERIFY_DENRE is a column of both request tables and the last one of demandecr_re.
	 */
	public static final String FOR_VERIFY_DENRE="for_verify_denree";
	public static final String FOURNISSEUR_REF1="fournisseur1";
	public static final String FOURNISSEUR_REF1_ESP="crref_prov_1";
	public static final String FOURNISSEUR_REF2="fournisseur2";
	public static final String FOURNISSEUR_REF2_ESP="crref_prov_2";
	public static final String FREQUENCE_SUGGEREE="frequence_suggeree";
	public static final String FREQUENCE_SUGGEREE_ESP="crsf_map_forma_pago";
	/**
	 * HABITATION_DOM and HABITATION_EXP, with LOCALITE_DOM and LOCALITE_EXP further on, belong to
	 * the _DOM and _EXP blocks used by the client and avaliseur tables.
	 */
	public static final String HABITATION_DOM="habitadom";
	public static final String HABITATION_DOM_ESP="crcli_dom_codigo_postal";
	public static final String HABITATION_EXP="habitaexp";
	public static final String HABITATION_EXP_ESP="crcli_postal_codigo_postal";
	public static final String HABT_REF="habtref";
	public static final String HABT_REF_ESP="crref_habitation";
	public static final String HAVE_CMPT_BNK="havecmptbnk";
	public static final String HAVE_CMPT_BNK_ESP="crref_tiene_cuenta";
	public static final String HAVE_CRDT="havecrdt";
	public static final String HAVE_CRDT_ESP="crref_tiene_credito";
	/**
	 * ID_PARCELLE_PT and ID_POINT are pointgps columns, and ID_POINT alone is its key.
	 */
	public static final String ID_CL_PARCELLE="idclparc";
	public static final String ID_PARCELLE="idparcelle";
	public static final String ID_PARCELLE_PT="idparcellept";
	public static final String ID_POINT="idpoint";
	public static final String INSTITU="institu";
	public static final String INSTITU_ESP="crref_institucion_cuenta";
	public static final String INST_CRDT="instcrdt";
	public static final String INST_CRDT_ESP="crref_institucion_credito";
	/**
	 * JRS_RETARD_RAP is the one INTEGER column of tblrapport.
	 */
	public static final String JRS_RETARD_RAP="crrak_jours_retard";
	public static final String LATITUDE="latitude";
	/**
	 * LATITUDE_FA and LONGITUDE_FA are declared TEXT in formulaireadhesion and
	 * productionassureetbl but REAL in parcelle and pointgps. Under type affinity, the same value
	 * 18.5 is kept as text in the first two tables and as a real in the last two.
	 */
	public static final String LATITUDE_FA="latitude";
	public static final String LOCALITE_DOM="localitedom";
	public static final String LOCALITE_DOM_ESP="crcli_dom_localite";
	public static final String LOCALITE_EXP="localiteexp";
	public static final String LOCALITE_EXP_ESP="crcli_postal_localite";
	public static final String LOCALITE_REF="localiteref";
	public static final String LOCALITE_REF_ESP="crref_localite";
	public static final String LONGITUDE="longitude";
	public static final String LONGITUDE_FA="longitude";
	public static final String MATURITE_RAP="crrak_date_maturite";
	public static final String MONTANT_MAXIMUM="montant_maximum";
	public static final String MONTANT_MAXIMUM_ESP="crsf_total_a_recibir";
	/**
	 * MONTAN_RAP, APAYER_ECHEANCE_EN_COUR_RAP and TOTAL_APAYER_RAP are the REAL columns of
	 * tblrapport.
	 */
	public static final String MONTAN_RAP="crrak_montant_decaisse";
	public static final String NBRE_ECHEANCE="nombre_echeance";
	public static final String NBRE_ECHEANCE_ESP="crsf_map_num_cuotas";
	public static final String NBR_JR_RT_PR="nbrjrrdp";
	public static final String NBR_JR_RT_PR_ESP="crsf_nbre_jrs_retard";
	public static final String NBR_PR_REC="nbreprrc";
	public static final String NBR_PR_REC_ESP="crsf_nbre_pret_recu";
	/**
	 * NIFFA and NOCLIENTFA, with NODEMANDEFA below, name formulaireadhesion columns. NODEMANDEFA
	 * holds the same text as NO_DEMANDE, so the adhesion key column is called nodemande, like the
	 * request key.
	 */
	public static final String NIFFA="nif";
	public static final String NOCLIENTFA="noclient";
	public static final String NODEMANDEFA="nodemande";
	public static final String NOM_CLIENT_RAP="crrak_nom_client";
	public static final String NOM_F_CRDT="nomfcrdt";
	public static final String NOM_F_CRDT_ESP="crref_per_apellidos";
	public static final String NOM_TABLE="nom_table";
	public static final String NO_DEMANDE_CCL="nodemandeccl";
	public static final String NO_DEMANDE_CCL_ESP="crcea_solicitud";
	public static final String NO_DEMANDE_ESP="crsf_solicitud";
	public static final String NO_DEMANDE_EXP="nodemandeexp";
	public static final String NO_DEMANDE_EXP_ESP="crexa_solicitud";
	public static final String NO_DEMANDE_GTIE="nodemandegti";
	public static final String NO_DEMANDE_GTIE_ESP="crgar_solicitud";
	public static final String NO_DEMANDE_RATIO="nodemanderatio";
	/**
	 * NO_REFERENCE_CL is the primary key of both reference tables and references the client key.
	 * There is therefore at most one reference row per client id.
	 */
	public static final String NO_REFERENCE_CL="norefecl";
	public static final String NO_REFERENCE_CL_ESP="crref_cliente";
	public static final String NO_RUBRO_CR_EV="norubro";
	public static final String NO_RUBRO_CR_EV_ESP="crevc_rubro";
	/**
	 * NO_VENTE keys prospect, and NO_VENTE_CL is the client column that references it.
	 */
	public static final String NO_VENTE="novente";
	public static final String NO_VENTE_CL="noventecl";
	public static final String NO_VENTE_CL_ESP="crcli_ventas";
	public static final String NUM_AUTRE="numautre";
	public static final String NUM_AUTRE_ESP="crref_otra_numero";
	public static final String NUM_CART_CRDT="numcartcrdt";
	public static final String NUM_CART_CRDT_ESP="crref_tarjeta_numero";
	public static final String NUM_EPARG="numeparg";
	public static final String NUM_EPARG_ESP="crref_ahorros_numero";
	public static final String NUM_PRET_RAP="crrak_numero_pret";
	public static final String OFFICIER_CREDIT="crrak_officier_credit";
	public static final String OPERATION_CUL="operationcul";
	public static final String OPERATION_CUL_ESP="crcea_operation_culturale";
	public static final String PHONE1_CRDT="phone1crdt";
	public static final String PHONE1_CRDT_ESP="crref_per_telefono";
	public static final String PHONE2_CRDT="phone2crdt";
	public static final String PHONE2_CRDT_ESP="crref_per_telefono2";
	public static final String PIECE_CR_AV="piececr";
	public static final String PIECE_CR_AV_ESP="crcli_piece_revenus";
	public static final String PRENOM_CLIENT_RAP="crrak_prenom_client";
	/**
	 * PRGM_Z_R is a TEXT column of client and client_re with no default. PRGM_Z_R_NON and
	 * PRGM_Z_R_OUI are declared beside it.
	 */
	public static final String PRGM_Z_R="prgmzr";
	public static final String PRGM_Z_R_NON="non";
	public static final String PRGM_Z_R_OUI="oui";
	public static final String PRIMEEXIGIBLE="primeexigible";
	/**
	 * PROS_P matches the literal default of STAT_PROSP, and PROS_NP is the other text declared
	 * beside it.
	 */
	public static final String PROS_NP="np";
	public static final String PROS_P="p";
	public static final String P_PRENOM_CRDT="pprenomcrdt";
	public static final String P_PRENOM_CRDT_ESP="crref_per_nombres";
	public static final String Q_ENTR_AV_ESP="crcli_emp_ug_parroquia";
	public static final String REFERENCE_CRDT="referencecrdt";
	public static final String REFERENCE_CRDT_ESP="crref_per_parentesco";
	public static final String REFERENCE_RF1="reference1";
	public static final String REFERENCE_RF1_ESP="crref_ref_prov1";
	public static final String REFERENCE_RF2="reference2";
	public static final String REFERENCE_RF2_ESP="crref_ref_prov2";
	public static final String SEGMENT_ESP="crsf_segment_ka";
	/**
	 * SGS_ID is the key column of client and client_re, and SGS_ID2 that of avaliseur and
	 * avaliseur_re. Both _ESP partners hold the same text.
	 */
	public static final String SGS_ID="sgsid";
	public static final String SGS_ID2="sgsidav";
	public static final String SGS_ID2_ESP="crcli_id";
	public static final String SGS_ID_ESP="crcli_id";
	public static final String STATE_EN_COURS="encours";
	public static final String STATE_INCOMPLETE="incomplete";
	public static final String STATE_PRET="pret";
	public static final String STATE_STOP="stop";
	public static final String STATE_TERMINER="terminer";
	/**
	 * STATUTFA is a formulaireadhesion column, and STATUT_DMD is a column of both request tables.
	 */
	public static final String STATUTFA="statut";
	public static final String STATUT_DMD="statudmd";
	public static final String SUCCURSALE_RAP="crrak_succursalle";
	/**
	 * The three SUPERFICIE names are REAL columns. SUPERFICIETOTALCULITVEE is in
	 * formulaireadhesion and productionassureetbl, the other two in formulaireadhesion only.
	 */
	public static final String SUPERFICIECULITVEESHEILA="superficiesheila";
	public static final String SUPERFICIECULITVEETCS="superficietcs";
	public static final String SUPERFICIETOTALCULITVEE="superficietotalcultivee";
	public static final String SUP_DECL="supdecl";
	public static final String SUP_MSR="supmsr";
	/**
	 * The TABLE_ names repeat the table names that the CREATE strings write as literals. A table
	 * renamed in one place must be renamed in the other, or the REFERENCES clauses built from
	 * these constants point at a name no CREATE produces.
	 */
	public static final String TABLE_ADMIN="adminis";
	public static final String TABLE_ADR_SERVEUR="adrserveur";
	public static final String TABLE_AGENT_CREDIT="agent";
	public static final String TABLE_ANALYSE="tblanalyse";
	public static final String TABLE_ANALYSE_RE="tblanalyse_re";
	public static final String TABLE_AVALISEUR="avaliseur";
	public static final String TABLE_AVALISEUR_RE="avaliseur_re";
	public static final String TABLE_CLIENT="client";
	public static final String TABLE_CLIENT_RE="client_re";
	public static final String TABLE_CO_TIPOID="co_tipoid";
	public static final String TABLE_CREDITO_EVAL="creditoeval";
	public static final String TABLE_CREDITO_EVAL_RE="creditoeval_re";
	public static final String TABLE_CYCLE_AGRI="cycleagri";
	public static final String TABLE_CYCLE_AGRI_RE="cycleagri_re";
	public static final String TABLE_DEMANDE_CRE="demandecr";
	public static final String TABLE_DEMANDE_CRE_RE="demandecr_re";
	public static final String TABLE_DENREE_ASSU="denreeassu";
	public static final String TABLE_DENREE_CULT="denreecult";
	public static final String TABLE_DENREE_CULT_RE="denreecult_re";
	public static final String TABLE_DROI_AC="tbldroiacc";
	public static final String TABLE_EXPLOITATION_AGRI="exploitationagri";
	public static final String TABLE_EXPLOITATION_AGRI_RE="exploitationagri_re";
	public static final String TABLE_FORMULAIRE_ADHESION="formulaireadhesion";
	public static final String TABLE_GARRANTIE="garrantiedb";
	public static final String TABLE_GARRANTIE_RE="garrantiedb_re";
	public static final String TABLE_GRUPO_EVAL="grupoeval";
	public static final String TABLE_GRUPO_EXP="groupoexp";
	public static final String TABLE_INFO_UPDATE="tb_info_update";
	public static final String TABLE_LISTAS="listas";
	public static final String TABLE_LISTAS_EVAL="listaseval";
	public static final String TABLE_OFICINA="tbloficina";
	public static final String TABLE_PARCELLE="parcelle";
	public static final String TABLE_POINT_GPS="pointgps";
	public static final String TABLE_PRODUCTION_ASSUREE="productionassureetbl";
	public static final String TABLE_PRODUIT_ARI="produiagri";
	public static final String TABLE_PROSPECT="prospect";
	public static final String TABLE_PROVENCIA="provencia";
	public static final String TABLE_RAPPORT="tblrapport";
	public static final String TABLE_RATIO="tblratio";
	public static final String TABLE_RATIO_RE="tblratio_re";
	public static final String TABLE_REFERENCE="referencetb";
	public static final String TABLE_REFERENCE_RE="referencetb_re";
	public static final String TABLE_RUBRO_EVAL="rubroeval";
	public static final String TABLE_RUBRO_EXP="rubroexp";
	public static final String TABLE_STRATEGY="tblstrategy";
	public static final String TABLE_SUCC_DR="tblsuccdr";
	public static final String TABLE_TASAS_PRODUCTO="tasasproducto";
	public static final String TABLE_TYPE_ACT="typeacti";
	public static final String TABLE_TYPE_ACT2="typeactibis";
	public static final String TABLE_TYPE_ACT3="typeactirel";
	public static final String TABLE_UPDATE="tblupdate";
	public static final String TEL_FOUR_REF1="telFournisseur1";
	public static final String TEL_FOUR_REF1_ESP="crref_telefono1_prov1";
	public static final String TEL_FOUR_REF2="telFournisseur2";
	public static final String TEL_FOUR_REF2_ESP="crref_telefono1_prov2";
	public static final String TERME_MAXIMUM="terme_maximum";
	public static final String TERME_MAXIMUM_ESP="crsf_map_plazo";
	public static final String TOTAL_APAYER_RAP="crrak_total_apayer";
	public static final String TYPE_OC="type_oc";
	/**
	 * UPLOAD_ALL_DMD is the last column of demandecr, and demandecr_re does not declare it.
	 */
	public static final String UPLOAD_ALL_DMD="upload_all_dmd";
	public static final String UPLOAD_ALL_DMD_VALUE="upload_all_value";
	public static final String VALEURASSURABLE="valeurassurable";
	public static final String VALEURASSUREE="valeurassuree";
	public static final String VAL_ENTRE_CR_EV="valorentre";
	public static final String VAL_ENTRE_CR_EV_ESP="crevc_monto";
	/**
	 * VAL_NON_VERIFY matches the literal DEFAULT 'no' of the five VERIFY_ columns of the request
	 * tables.
	 */
	public static final String VAL_NON_VERIFY="no";
	public static final String VAL_VERIFY="yes";
	public static final String VARIETE="variete";
	public static final String VILLE_CODE_CRDT="villecode";
	public static final String VILLE_CODE_CRDT_ESP="crref_per_ug_canton";
	public static final String V_LISTAS_CR_EV="valorlistas";
	public static final String V_LISTAS_CR_EV_ESP="crevc_valor";
	public static final String ZONEHABITATION="zonehabitation";

	/**
	 * LAST_DATE is the single column of tblupdate. Like every name from here to the end of the
	 * list, it is not final.
	 */
	public static String LAST_DATE="last_date";
	/**
	 * The CROFI_ names build tbloficina, whose key is the pair CROFI_SUCURSAL and CROFI_OFICINA.
	 */
	public static String CROFI_SUCURSAL="crofi_sucursal";
	public static String CROFI_OFICINA="crofi_oficina";
	public static String CROFI_NOMBRE="crofi_nombre";
	public static String CROFI_SERVER="crofi_server";
	public static String CROFI_DATABASE="crofi_database";
	public static String CROFI_PROVENCIAS="crofi_provencia";
	public static String CROFI_CIUDAD="crofi_ciudad";
	/**
	 * CODE_ADR_SERV, TYPE_CON, ADR_SERVEUR and IS_LOCK build adrserveur. IS_LOCK is an INTEGER
	 * that starts at 0 when no value is given.
	 */
	public static String CODE_ADR_SERV="code_adr";
	public static String TYPE_CON="type_con";
	public static String ADR_SERVEUR="adr_serveur";
	public static String IS_LOCK="is_lock";
	public static String VAL_CODE_SDR_SERV="001";
	/**
	 * The CRRCS_ names build tblstrategy, keyed by CRRCS_FECHA_CIERRE and CRRCS_OPERACION. The two
	 * _ATTEMPT columns, CRRCS_NUM_CUOTA and CRRCS_MORA_DIAS are INTEGER, and CRRCS_RESULT_AMOUNT
	 * is REAL.
	 */
	public static String CRRCS_FECHA="crrcs_fecha";
	public static String CRRCS_FECHA_CIERRE="crrcs_fecha_cierre";
	public static String CRRCS_APELLIDOS="crrcs_apellidos";
	public static String CRRCS_NOMBRES="crrcs_nombres";
	public static String CRRCS_CLIENTE="crrcs_cliente";
	public static String CRRCS_OPERACION="crrcs_operacion";
	public static String CRRCS_OFICIAL="crrcs_oficial";
	public static String CRRCS_USUARIO="crrcs_usuario";
	public static String CRRCS_ACTION="crrcs_action";
	public static String CRRCS_ACTION_OC="crrcs_action_oc";
	public static String CRRCS_ACTION_ATTEMPT="crrcs_action_attempt";
	public static String CRRCS_RESUT_1="crrcs_result_1";
	public static String CRRCS_RESULT1_ATTEMPT="crrcs_result1_attempt";
	public static String CRRCS_RESULT_2="crrcs_result_2";
	public static String CRRCS_RESULT_3="crrcs_result_3";
	public static String CRRCS_RESULT_4="crrcs_result_4";
	public static String CRRCS_RESULT_5="crrcs_result_5";
	public static String CRRCS_RESULT_DATE="crrcs_result_date";
	public static String CRRCS_RESULT_AMOUNT="crrcs_result_amount";
	public static String CRRCS_MISSING_ALERT="crrcs_missing_alert";
	public static String CRRCS_ACTION_AUTRE_OC="crrcs_action_autre_oc";
	public static String CRRCS_MOTIF_RETARD="crrcs_motif_retard";
	public static String CRRCS_NUM_CUOTA="crrcs_num_cuota";
	public static String CRRCS_MORA_DIAS="crrcs_mora_dias";
	public static String CRRCS_FLAG="crrcs_flag";
	/**
	 * STGR_STAT is the last tblstrategy column. Its default is concatenated from STRG_DEFAULT_VAL
	 * when an instance is built, so reassigning that non-final field before construction changes
	 * the default of a database created afterwards.
	 */
	public static String STGR_STAT="strg_stat";
	public static String STRG_DEFAULT_VAL="initial";
	public static String STRG_UPDATE="update";
	public static String STRG_TERMINER="terminer";
	public static String STRG_UPLOAD="upload";
	public static String TABLE_VARIETE="table_variete";
	public static String VAR_ID="var_id";
	public static String VAR_DESC="var_desc";
	public static String TABLE_DERIVE="table_derive";
	public static String DER_ID="der_id";
	public static String DER_DESC="der_desc";
	public static String DER_VAR_ID="der_var_id";

	/**
	 * Each constant is followed by its type and a comma, so the statement opens with sgsid TEXT
	 * PRIMARY KEY and the last column ends without a comma before the closing parenthesis. A
	 * column appended at the end needs a comma added after the one before it. SQLite lets a
	 * non-INTEGER primary key hold NULL, so the key alone does not reject a row without an id.
	 */
	private String tbClient="create table client ( "
			+SGS_ID+ " TEXT PRIMARY KEY , "
			+TYPE_ID_CLIENT+" TEXT, "
			+ID_CLIENT+" TEXT, "
			+NOM_CLIENT+" TEXT, "
			+PRENOM_CLIENT+" TEXT, "
			+N_JEUNE_FILLE_CLIENT+" TEXT, "
			+DEUX_PRENOM_CLIENT+" TEXT, "
			+ALIAS_CLIENT+" TEXT, "
			+L_NAISS_CLIENT+" TEXT, "
			+DAT_NAISS_CLIENT+" TEXT, "
			+ETAT_CIV_CLIENT+" TEXT, "
			+NATIO_CLIENT+" TEXT, "
			+SEXE_CLIENT+" TEXT, "
			+NIV_CLIENT+" TEXT, "
			+PROFE_CLIENT+" TEXT, "
			+NOM_EMPLOYEUR_CL+" TEXT, "
			+ADRESSE_EMP_CL+" TEXT, "
			+DATE_DEMANDE_CL+" TEXT, "
			+MONTANT_SOLLICITE+" REAL, "
			+AGENT_CREDIT+" TEXT, "
			+TYPE_ID_CONJ+" TEXT, "
			+ID_CONJ+" TEXT, "
			+NOM_CONJ+" TEXT, "
			+PRENOM_CONJ+" TEXT, "
			+N_JEUNE_FILLE_CONJ+" TEXT, "
			+DEUX_PRENOM_CONJ+" TEXT, "
			+ALIAS_CONJ+" TEXT, "
			+L_NAISS_CONJ+" TEXT, "
			+DAT_NAISS_CONJ+" TEXT, "
			+ETAT_CIV_CONJ+" TEXT, "
			+NATIO_CONJ+" TEXT, "
			+SEXE_CONJ+" TEXT, "
			+NIV_CONJ+" TEXT, "
			+PROFE_CONJ+" TEXT, "
			+NOM_EMPLOYEUR_CONJ+" TEXT, "
			+ADRESSE_EMP_CONJ+" TEXT, "
			+RUE_ET_NUM_DOM+" TEXT, "
			+RUE_PRINCIPAL_DOM+" TEXT, "
			+DEPARTEMENT_DOM+" TEXT, "
			+VILLE_DOM+" TEXT, "
			+SECTION_RU_DOM+" TEXT, "
			+HABITATION_DOM+" TEXT, "
			+LOCALITE_DOM+" TEXT, "
			+DETAIL_AD_DOM+" TEXT, "
			+TELEPHONE_DOM+" TEXT, "
			+RUE_ET_NUM_EXP+" TEXT, "
			+RUE_PRINCIPAL_EXP+" TEXT, "
			+DEPARTEMENT_EXP+" TEXT, "
			+VILLE_EXP+" TEXT, "
			+SECTION_RU_EXP+" TEXT, "
			+HABITATION_EXP+" TEXT, "
			+LOCALITE_EXP+" TEXT, "
			+DETAIL_AD_EXP+" TEXT, "
			+TELEPHONE_EXP+" TEXT, "
			+TELEPHONE_EXP2+" TEXT, "
			+NO_VENTE_CL+" TEXT CONSTRAINT fk_prospect_client REFERENCES "+TABLE_PROSPECT+"("+NO_VENTE+")"+", "
			+DATE_POST+ " TEXT DEFAULT '0-0-0', "
			+ACQUITTE+ " TEXT, "
			+PRGM_Z_R+ " TEXT, "
			+OLD_ID+ " TEXT ,"
			+PHOTO_IDT_CL+ " TEXT, "
			+EXP_LONGITUDE+ " TEXT, "
			+EXP_LATITUDE+ " TEXT, "




			+CRCLI_SUCURSAL+ " TEXT, "
			+CRCLI_OFICINAS+ " TEXT, "

			+CRCLI_FEC_CAM+ " TEXT, "
			+CRCLI_USU_CAM+ " TEXT, "
			+CRCLI_USU_CRE+ " TEXT, "
			+CRCLI_FEC_CRE+ " TEXT, "

			+PATH_PHOTO_CONJ+ " TEXT, "
            +NEW_ID+ " TEXT, "
            +CRREK_ES_EFECTIVO+ " TEXT, "

            +CRCLI_DOM_NUMERO+ " TEXT, "
			+CRCLI_DOM_ARRONDISSEMENT+ " TEXT, "
			+CRCLI_NEG_NUMERO+ " TEXT, "
			+CRCLI_NEG_ARRONDISSEMENT+ " TEXT, "

			+CRCLI_NACI_PAIS+ " TEXT, "
			+CRCLI_NACI_UG_PROVENCIA+ " TEXT, "
			+CRCLI_NACI_ARRONDISSEMENT+ " TEXT, "
			+CRCLI_NACI_UG_CANTON+ " TEXT, "
			+CRCLI_NACI_UG_PARROQUIA+ " TEXT, "

			+CRCLI_NACI_CY_PAIS+ " TEXT, "
			+CRCLI_NACI_CY_UG_PROVENCIA+ " TEXT, "
			+CRCLI_NACI_CY_ARRONDISSEMENT+ " TEXT, "
			+CRCLI_NACI_CY_UG_CANTON+ " TEXT, "
			+CRCLI_NACI_CY_UG_PARROQUIA+ " TEXT, "

            +CRCLI_EMPLOYEUR_NUMERO+ " TEXT, "
			+CRCLI_EMPLOYEUR_ARRONDISEMENT+ " TEXT, "
			+CRCLI_EMPLOYEUR_DIRECCION+ " TEXT, "
			+CRCLI_EMPLOYEUR_DIRECCION_PRINC+ " TEXT, "

            +CRCLI_EMPLOYEUR_UG_PROVINCIA+ " TEXT, "
			+CRCLI_EMPLOYEUR_UG_CANTON+ " TEXT, "
			+CRCLI_EMPLOYEUR_UG_PARROQUIA+ " TEXT "

            +" );";
	/**
	 * Holds the same columns as client, in the same order. Its reference to prospect carries its
	 * own constraint name, fk_prospect_client_re, so both tables point at the same parent without
	 * a name clash.
	 */
	private String tbClient_re="create table client_re ( "
			+SGS_ID+ " TEXT PRIMARY KEY , "
			+TYPE_ID_CLIENT+" TEXT, "
			+ID_CLIENT+" TEXT, "
			+NOM_CLIENT+" TEXT, "
			+PRENOM_CLIENT+" TEXT, "
			+N_JEUNE_FILLE_CLIENT+" TEXT, "
			+DEUX_PRENOM_CLIENT+" TEXT, "
			+ALIAS_CLIENT+" TEXT, "
			+L_NAISS_CLIENT+" TEXT, "
			+DAT_NAISS_CLIENT+" TEXT, "
			+ETAT_CIV_CLIENT+" TEXT, "
			+NATIO_CLIENT+" TEXT, "
			+SEXE_CLIENT+" TEXT, "
			+NIV_CLIENT+" TEXT, "
			+PROFE_CLIENT+" TEXT, "
			+NOM_EMPLOYEUR_CL+" TEXT, "
			+ADRESSE_EMP_CL+" TEXT, "
			+DATE_DEMANDE_CL+" TEXT, "
			+MONTANT_SOLLICITE+" REAL, "
			+AGENT_CREDIT+" TEXT, "
			+TYPE_ID_CONJ+" TEXT, "
			+ID_CONJ+" TEXT, "
			+NOM_CONJ+" TEXT, "
			+PRENOM_CONJ+" TEXT, "
			+N_JEUNE_FILLE_CONJ+" TEXT, "
			+DEUX_PRENOM_CONJ+" TEXT, "
			+ALIAS_CONJ+" TEXT, "
			+L_NAISS_CONJ+" TEXT, "
			+DAT_NAISS_CONJ+" TEXT, "
			+ETAT_CIV_CONJ+" TEXT, "
			+NATIO_CONJ+" TEXT, "
			+SEXE_CONJ+" TEXT, "
			+NIV_CONJ+" TEXT, "
			+PROFE_CONJ+" TEXT, "
			+NOM_EMPLOYEUR_CONJ+" TEXT, "
			+ADRESSE_EMP_CONJ+" TEXT, "
			+RUE_ET_NUM_DOM+" TEXT, "
			+RUE_PRINCIPAL_DOM+" TEXT, "
			+DEPARTEMENT_DOM+" TEXT, "
			+VILLE_DOM+" TEXT, "
			+SECTION_RU_DOM+" TEXT, "
			+HABITATION_DOM+" TEXT, "
			+LOCALITE_DOM+" TEXT, "
			+DETAIL_AD_DOM+" TEXT, "
			+TELEPHONE_DOM+" TEXT, "
			+RUE_ET_NUM_EXP+" TEXT, "
			+RUE_PRINCIPAL_EXP+" TEXT, "
			+DEPARTEMENT_EXP+" TEXT, "
			+VILLE_EXP+" TEXT, "
			+SECTION_RU_EXP+" TEXT, "
			+HABITATION_EXP+" TEXT, "
			+LOCALITE_EXP+" TEXT, "
			+DETAIL_AD_EXP+" TEXT, "
			+TELEPHONE_EXP+" TEXT, "
			+TELEPHONE_EXP2+" TEXT, "
			+NO_VENTE_CL+" TEXT CONSTRAINT fk_prospect_client_re REFERENCES "+TABLE_PROSPECT+"("+NO_VENTE+")"+", "
			+DATE_POST+ " TEXT DEFAULT '0-0-0', "
			+ACQUITTE+ " TEXT, "
			+PRGM_Z_R+ " TEXT, "
			+OLD_ID+ " TEXT ,"
			+PHOTO_IDT_CL+ " TEXT, "
			+EXP_LONGITUDE+ " TEXT, "
			+EXP_LATITUDE+ " TEXT, "




			+CRCLI_SUCURSAL+ " TEXT, "
			+CRCLI_OFICINAS+ " TEXT, "

			+CRCLI_FEC_CAM+ " TEXT, "
			+CRCLI_USU_CAM+ " TEXT, "
			+CRCLI_USU_CRE+ " TEXT, "
			+CRCLI_FEC_CRE+ " TEXT, "

			+PATH_PHOTO_CONJ+ " TEXT, "
			+NEW_ID+ " TEXT, "
			+CRREK_ES_EFECTIVO+ " TEXT, "

			+CRCLI_DOM_NUMERO+ " TEXT, "
			+CRCLI_DOM_ARRONDISSEMENT+ " TEXT, "
			+CRCLI_NEG_NUMERO+ " TEXT, "
			+CRCLI_NEG_ARRONDISSEMENT+ " TEXT, "

			+CRCLI_NACI_PAIS+ " TEXT, "
			+CRCLI_NACI_UG_PROVENCIA+ " TEXT, "
			+CRCLI_NACI_ARRONDISSEMENT+ " TEXT, "
			+CRCLI_NACI_UG_CANTON+ " TEXT, "
			+CRCLI_NACI_UG_PARROQUIA+ " TEXT, "

			+CRCLI_NACI_CY_PAIS+ " TEXT, "
			+CRCLI_NACI_CY_UG_PROVENCIA+ " TEXT, "
			+CRCLI_NACI_CY_ARRONDISSEMENT+ " TEXT, "
			+CRCLI_NACI_CY_UG_CANTON+ " TEXT, "
			+CRCLI_NACI_CY_UG_PARROQUIA+ " TEXT, "

			+CRCLI_EMPLOYEUR_NUMERO+ " TEXT, "
			+CRCLI_EMPLOYEUR_ARRONDISEMENT+ " TEXT, "
			+CRCLI_EMPLOYEUR_DIRECCION+ " TEXT, "
			+CRCLI_EMPLOYEUR_DIRECCION_PRINC+ " TEXT, "

			+CRCLI_EMPLOYEUR_UG_PROVINCIA+ " TEXT, "
			+CRCLI_EMPLOYEUR_UG_CANTON+ " TEXT, "
			+CRCLI_EMPLOYEUR_UG_PARROQUIA+ " TEXT "

			+" );";
	/**
	 * SQLite matches table names without regard to case, so CLIENT matches the table created as
	 * client. IF EXISTS makes the statement succeed when the table is absent.
	 */
	private String delClient="DROP TABLE IF EXISTS CLIENT";
	private String delClient_re="DROP TABLE IF EXISTS CLIENT_RE";
	/**
	 * Keyed on sgsidav. Its columns are the shared person names, the _DOM and _EXP blocks, the
	 * _GRT and _AV names, then bookkeeping fields. It declares no REFERENCES clause itself, but
	 * demandecr references it through AVALISEUR_DMD.
	 */
	private String tbAvaliseur="create table avaliseur ( "
			+SGS_ID2+" TEXT PRIMARY KEY , "
			+TYPE_ID_CLIENT+" TEXT, "
			+ID_CLIENT+" TEXT, "
			+NOM_CLIENT+" TEXT, "	
			+PRENOM_CLIENT+" TEXT, "	
			
			+N_JEUNE_FILLE_CLIENT+" TEXT, "
			+DEUX_PRENOM_CLIENT+" TEXT, "
			+ALIAS_CLIENT+" TEXT, "
			+L_NAISS_CLIENT+" TEXT, "
			+DAT_NAISS_CLIENT+" TEXT, "
			+ETAT_CIV_CLIENT+" TEXT, "
			+NATIO_CLIENT+" TEXT, "
			+SEXE_CLIENT+" TEXT, "
			+NIV_CLIENT+" TEXT, "
			+PROFE_CLIENT+" TEXT, "
			+NOM_EMPLOYEUR_CL+" TEXT, "
			+ADRESSE_EMP_CL+" TEXT, "
			+RUE_ET_NUM_DOM+" TEXT, "
			
			+RUE_PRINCIPAL_DOM+" TEXT, "
			+DEPARTEMENT_DOM+" TEXT, "
			+VILLE_DOM+" TEXT, "
			+SECTION_RU_DOM+" TEXT, "
			+HABITATION_DOM+" TEXT, "
			+LOCALITE_DOM+" TEXT, "
			+DETAIL_AD_DOM+" TEXT, "
			+TELEPHONE_DOM+" TEXT, "
			+RUE_ET_NUM_EXP+" TEXT, "
			
			+RUE_PRINCIPAL_EXP+" TEXT, "
			+DEPARTEMENT_EXP+" TEXT, "
			+VILLE_EXP+" TEXT, "
			+SECTION_RU_EXP+" TEXT, "
			+HABITATION_EXP+" TEXT, "
			+LOCALITE_EXP+" TEXT, "
			+DETAIL_AD_EXP+" TEXT, "
			+TELEPHONE_EXP+" TEXT, "
			+TELEPHONE_EXP2+" TEXT, "
			
			+NOM_ENTR_GRT+" TEXT, "
			+ACTIVITE_GRT+" TEXT, "
			+POSSEDEPTT_GRT+" TEXT, "
			+TYPE_LOC_GRT+" TEXT, "
			+TYPE_ENTR_GRT+" TEXT, "
			+TYPE_EMP_GRT+" TEXT, "
			+EMP_GRT+" TEXT, "
			+DATE_FONC_GRT+" TEXT, "
			
			+SALARIE_GRT+" TEXT, "
			+NIF_GRT+" TEXT, "
			+RUE_NUM_ENTR_AV+" TEXT, "
			+RP_PR_AV+" TEXT, "
			+DEPARTEMENT_ENT_AV+" TEXT, "
			+VILLE_ENT+" TEXT, "
			+Q_ENTR_AV+" TEXT, "
			+PH_ENTR_AV+" TEXT, "
			
			+PIECE_CR_AV+" TEXT, "
			+DATE_POST+ " TEXT DEFAULT '0-0-0', "
			+OLD_ID+ " TEXT, "
			+DET_ADR_ENTR + " TEXT, "
			+LOCA_ENTRE + " TEXT, "
			+HABITATION_ENTR + " TEXT, "

			+CRCLI_SUCURSAL+ " TEXT, "
			+CRCLI_OFICINAS+ " TEXT, "

			+CRCLI_FEC_CAM+ " TEXT, "
			+CRCLI_USU_CAM+ " TEXT, "
			+CRCLI_USU_CRE+ " TEXT, "
			+CRCLI_FEC_CRE+ " TEXT, "
			
			+PATH_PHOTO_AV+" TEXT, "
            +NEW_ID+ " TEXT, "
            +PERMIT_OLD_ID+ " TEXT, "

            +PHONE_ENTRE1+ " TEXT, "
            +AUTRE_PIECE_AV+ " TEXT, "
			+VALIDATE_SAVE+ " TEXT, "


			+CRCLI_DOM_NUMERO+ " TEXT, "
			+CRCLI_DOM_ARRONDISSEMENT+ " TEXT, "
			+CRCLI_EMPLOYEUR_NUMERO+ " TEXT, "
			+CRCLI_EMPLOYEUR_ARRONDISEMENT+ " TEXT, "

			+CRCLI_NACI_PAIS+ " TEXT, "
			+CRCLI_NACI_UG_PROVENCIA+ " TEXT, "
			+CRCLI_NACI_ARRONDISSEMENT+ " TEXT, "
			+CRCLI_NACI_UG_CANTON+ " TEXT, "
			+CRCLI_NACI_UG_PARROQUIA+ " TEXT  "

			+" );";
	/**
	 * Same columns as avaliseur, in the same order. Demandecr_re references this table rather than
	 * avaliseur.
	 */
	private String tbAvaliseur_re="create table avaliseur_re ( "
			+SGS_ID2+" TEXT PRIMARY KEY , "
			+TYPE_ID_CLIENT+" TEXT, "
			+ID_CLIENT+" TEXT, "
			+NOM_CLIENT+" TEXT, "
			+PRENOM_CLIENT+" TEXT, "

			+N_JEUNE_FILLE_CLIENT+" TEXT, "
			+DEUX_PRENOM_CLIENT+" TEXT, "
			+ALIAS_CLIENT+" TEXT, "
			+L_NAISS_CLIENT+" TEXT, "
			+DAT_NAISS_CLIENT+" TEXT, "
			+ETAT_CIV_CLIENT+" TEXT, "
			+NATIO_CLIENT+" TEXT, "
			+SEXE_CLIENT+" TEXT, "
			+NIV_CLIENT+" TEXT, "
			+PROFE_CLIENT+" TEXT, "
			+NOM_EMPLOYEUR_CL+" TEXT, "
			+ADRESSE_EMP_CL+" TEXT, "
			+RUE_ET_NUM_DOM+" TEXT, "

			+RUE_PRINCIPAL_DOM+" TEXT, "
			+DEPARTEMENT_DOM+" TEXT, "
			+VILLE_DOM+" TEXT, "
			+SECTION_RU_DOM+" TEXT, "
			+HABITATION_DOM+" TEXT, "
			+LOCALITE_DOM+" TEXT, "
			+DETAIL_AD_DOM+" TEXT, "
			+TELEPHONE_DOM+" TEXT, "
			+RUE_ET_NUM_EXP+" TEXT, "

			+RUE_PRINCIPAL_EXP+" TEXT, "
			+DEPARTEMENT_EXP+" TEXT, "
			+VILLE_EXP+" TEXT, "
			+SECTION_RU_EXP+" TEXT, "
			+HABITATION_EXP+" TEXT, "
			+LOCALITE_EXP+" TEXT, "
			+DETAIL_AD_EXP+" TEXT, "
			+TELEPHONE_EXP+" TEXT, "
			+TELEPHONE_EXP2+" TEXT, "

			+NOM_ENTR_GRT+" TEXT, "
			+ACTIVITE_GRT+" TEXT, "
			+POSSEDEPTT_GRT+" TEXT, "
			+TYPE_LOC_GRT+" TEXT, "
			+TYPE_ENTR_GRT+" TEXT, "
			+TYPE_EMP_GRT+" TEXT, "
			+EMP_GRT+" TEXT, "
			+DATE_FONC_GRT+" TEXT, "

			+SALARIE_GRT+" TEXT, "
			+NIF_GRT+" TEXT, "
			+RUE_NUM_ENTR_AV+" TEXT, "
			+RP_PR_AV+" TEXT, "
			+DEPARTEMENT_ENT_AV+" TEXT, "
			+VILLE_ENT+" TEXT, "
			+Q_ENTR_AV+" TEXT, "
			+PH_ENTR_AV+" TEXT, "

			+PIECE_CR_AV+" TEXT, "
			+DATE_POST+ " TEXT DEFAULT '0-0-0', "
			+OLD_ID+ " TEXT, "
			+DET_ADR_ENTR + " TEXT, "
			+LOCA_ENTRE + " TEXT, "
			+HABITATION_ENTR + " TEXT, "

			+CRCLI_SUCURSAL+ " TEXT, "
			+CRCLI_OFICINAS+ " TEXT, "

			+CRCLI_FEC_CAM+ " TEXT, "
			+CRCLI_USU_CAM+ " TEXT, "
			+CRCLI_USU_CRE+ " TEXT, "
			+CRCLI_FEC_CRE+ " TEXT, "

			+PATH_PHOTO_AV+" TEXT, "
			+NEW_ID+ " TEXT, "
			+PERMIT_OLD_ID+ " TEXT, "

			+PHONE_ENTRE1+ " TEXT, "
			+AUTRE_PIECE_AV+ " TEXT, "
			+VALIDATE_SAVE+ " TEXT, "


			+CRCLI_DOM_NUMERO+ " TEXT, "
			+CRCLI_DOM_ARRONDISSEMENT+ " TEXT, "
			+CRCLI_EMPLOYEUR_NUMERO+ " TEXT, "
			+CRCLI_EMPLOYEUR_ARRONDISEMENT+ " TEXT, "

			+CRCLI_NACI_PAIS+ " TEXT, "
			+CRCLI_NACI_UG_PROVENCIA+ " TEXT, "
			+CRCLI_NACI_ARRONDISSEMENT+ " TEXT, "
			+CRCLI_NACI_UG_CANTON+ " TEXT, "
			+CRCLI_NACI_UG_PARROQUIA+ " TEXT  "

			+" );";
	/**
	 * Like the other DROP strings, it uses an upper-case name that SQLite resolves to the
	 * lower-case table, and it does nothing when the table is absent.
	 */
	private String delAvaliseur="DROP TABLE IF EXISTS AVALISEUR";
	private String delAvaliseur_re="DROP TABLE IF EXISTS AVALISEUR_RE";
	
	/**
	 * Keyed on novente, which client and client_re reference. A row inserted without STAT_PROSP or
	 * DATE_POST gets 'p' and '0-0-0'.
	 */
	private String tbProspect="create table prospect ( "
			+NO_VENTE+" TEXT PRIMARY KEY , "
			+DATE_VENTE+" TEXT, "
			+NOM_PROSP+" TEXT, "
			+PRENOM_PROSP+" TEXT, "
			+ALIAS_PROSP+" TEXT, "
			+SEXE_PROSP+" TEXT, "
			+TYPE_ID_PROSP+" TEXT, "
			
			+ID_PROSP+" TEXT, "
			+ACTIVITE_PROSP+" TEXT, "
			+CORRESPONDANCE+" TEXT, "
			+PRODUIT+" TEXT, "
			+TYPOLOGIE+" TEXT, "
			+DECI_PROSP+" TEXT, "
			+DATE_RDV+" TEXT, "
			+MONTANT+" REAL, "
			+AGENT_DE_CREDIT+" TEXT, "

			+RUE_ET_NUM_EXP+" TEXT, "

			+RUE_PRINCIPAL_EXP+" TEXT, "
			+DEPARTEMENT_EXP+" TEXT, "
			+VILLE_EXP+" TEXT, "
			+SECTION_RU_EXP+" TEXT, "
			+HABITATION_EXP+" TEXT, "
			+LOCALITE_EXP+" TEXT, "
			+DETAIL_AD_EXP+" TEXT, "
			+TELEPHONE_EXP+" TEXT, "
			+TELEPHONE_EXP2+" TEXT, "
			
			+RAISON_POS+" TEXT, "
			+NO_DEMANDE_PROSP+" TEXT, "
			+NO_CLIENT_PROSP+" TEXT, "
			+STAT_PROSP+ " TEXT DEFAULT 'p' , "
			+ DATE_POST +" TEXT DEFAULT '0-0-0', "
			+ OLD_ID +" TEXT , "
			+CRVEN_FECHA_VENTA +" TEXT , "
			+CRVEN_USER +" TEXT , "
			+CRVEN_USER_MOD +" TEXT , "
			+CRVEN_FECHA_MOD +" TEXT, "
			+CRVEN_FECHA_PROBABILITAD +" TEXT , "
			+CRVEN_AUTRES_RAISONS +" TEXT , "

			+CRVEN_NEG_NUMERO+ " TEXT , "
			+CRVEN_NEG_ARRONDISSEMENT+ " TEXT  "

			+" );";
	private String delProspect="DROP TABLE IF EXISTS PROSPECT";
	
	/**
	 * Keyed on CODE_AG. The last column, TYPE_OC, closes the statement without a trailing comma.
	 */
	private String tbAgent="create table agent ( "
			+CODE_AG+" TEXT PRIMARY KEY , "
			+NOM_AG+" TEXT, "
			+PRENOM_AG+" TEXT, "
			+LOGIN_AG+" TEXT, "
			+PASSWORD_AG+" TEXT, "
			+SUCURSAL_AG+" TEXT, "
			+DEPARTEMENT_AG+" TEXT ,"
			+UP_JSUS+" INTEGER, "
            +NUM_INUK+" TEXT, "
            +TYPE_OC+" TEXT "

			+" );";
	private String delAgent="DROP TABLE IF EXISTS AGENT";
	/**
	 * Three columns, keyed on CODE_AG, the same key name as agent. The two tables are independent,
	 * though, since neither references the other.
	 */
	private String tbAdmin="create table adminis ( "
			+CODE_AG+" TEXT PRIMARY KEY , "
			+LOGIN_AG+" TEXT, "
			+PASSWORD_AG+" TEXT);";
	private String delAdmin="DROP TABLE IF EXISTS ADMINIS";
	
	/**
	 * Keyed on ID_PROD, with INTEGER bounds PL_MINI and PL_MAX and REAL bounds MO_MIN and MO_MAX.
	 */
	private String tbProduitAgri="create table produiagri ( "
			+ID_PROD+" TEXT PRIMARY KEY , "
			+NOMB+" TEXT, "
			+PL_MINI+" INTEGER, "
			+PL_MAX+" INTEGER, "
			+MO_MIN+" REAL, "
			+MO_MAX+" REAL, "
			+ID_PAR+" TEXT, "
			+PORCENT_DESC+" REAL);";
	private String delProduitAgri="DROP TABLE IF EXISTS PRODUIAGRI";
	
	/**
	 * Keyed on CODIGO. DESCR and the group and CFN code columns follow as TEXT.
	 */
	private String tbTypeActiv="create table typeacti ( "
			+CODIGO+" TEXT PRIMARY KEY , "
			+DESCR+" TEXT, "

			+CR_GRUPO_AMBIENTAL+" TEXT, "
			+CR_CODIGO_CFN+" TEXT, "
			+CR_CODIGO_CFN2+" TEXT, "
			+CR_CODIGO_CFN3+" TEXT, "
			+CR_CODIGO_CFN4+" TEXT);";
	private String delTypeActiv="DROP TABLE IF EXISTS TYPEACTI";
	private String tbTypeActivBis="create table typeactibis ( "
			+CODIGO2+" TEXT PRIMARY KEY , "
			+DESCR2+" TEXT);";
	private String delTypeActivBis="DROP TABLE IF EXISTS TYPEACTIBIS";
	/**
	 * Has no key, so the same pair of codes can be stored more than once and a repeated insert
	 * adds a second identical row.
	 */
	private String tbTypeActiRel="create table typeactirel ( "
			+CODIGO_REL1+" TEXT , "
			+CODIGO_REL2+" TEXT);";
	private String delTypeActiRel="DROP TABLE IF EXISTS TYPEACTIREL";



	/**
	 * Keyed by nodemande. A row inserted with only its key gets DATE_POST '0-0-0', each of the
	 * five verify columns 'no', CRSF_MONEDA 'G', CRSF_SOL_ESTADO 'A' and CHAMP_RENEW 'n', and NULL
	 * elsewhere. AVALISEUR_DMD and CLIENT_DMD carry the references to avaliseur and client.
	 */
	private String tbDemandeCr="create table demandecr ( "
			+NO_DEMANDE+" TEXT PRIMARY KEY , "
			+CREATION+" TEXT, "
			+TIPO_PRODUCTO+" TEXT, "
			+POURCENT_DEM+" REAL, "
			+MONTANT_SOL+" REAL, "

			+TERME_SOL+" INTEGER, "
			+TERME+" INTEGER, "
			+FREQUENCE_DEM+" TEXT, "
			+ECHEANCE_DEM+" REAL, "
			+DATE_DEMANDE+" TEXT, "

			+PRET_ANTE+" REAL, "
			+CAPACITE_PR+" REAL, "
			+UTILISATION_PR+" TEXT, "
			+NBR_PR_REC+" REAL, "
			+NBR_JR_RT_PR+" INTEGER, "
			
			+TYPE_ACT_DMD+" TEXT, "
			+SECT_ACT_DMD+" TEXT, "
			+AVALISEUR_DMD+" TEXT  CONSTRAINT fk_demande_avaliseur REFERENCES "+TABLE_AVALISEUR+"("+SGS_ID2+")"+", "
			+AGENT_CREDIT_DMD+" TEXT, "
			+CLIENT_DMD+" TEXT  CONSTRAINT fk_demande_client REFERENCES "+TABLE_CLIENT+"("+SGS_ID+")"+", "
			
			+LIEN_DE_P+" TEXT, "
			+NOM_PRET+" TEXT, "
			+PRENOM_PRET+" TEXT, "
			+SEXE_PRET+" TEXT, "
			+ CONN_SOGE +" TEXT, "
			+MONTANT_MAXIMUM+" REAL, "
			+TERME_MAXIMUM+" INTEGER, "
			+NBRE_ECHEANCE+" INTEGER, "
			+FREQUENCE_SUGGEREE+" TEXT, "
			+STATUT_DMD+" TEXT, "
			+ECHEANCE_MAXI+" REAL, "

			+DATE_POST+ " TEXT DEFAULT '0-0-0', "
			+OLD_ID+ " TEXT , "

			+VERIFY_NF+ " TEXT DEFAULT 'no', "
			+VERIFY_F+ " TEXT DEFAULT 'no', "
			+VERIFY_CPR+ " TEXT DEFAULT 'no', "
			+VERIFY_EXP+ " TEXT DEFAULT 'no', "
			+VERIFY_RATIO+ " TEXT DEFAULT 'no', "

			+CRSF_SUCURSAL+ " TEXT, "
			+CRSF_OFICINA+ " TEXT, "
			+CRSF_USU_CRE+ " TEXT, "
			+CRSF_MONEDA+ " TEXT DEFAULT 'G', "
			+CRSF_SOL_ESTADO+ " TEXT DEFAULT 'A', "
			+CRSF_SOL_FECHA_VISITA+ " TEXT, "

			+DECISION_ASSURANCE+ " TEXT, "
			+CHAMP_RENEW+ " TEXT DEFAULT 'n', "
			+NEW_ID+ " TEXT, "
            +DATE_DECAISSE+ " TEXT, "
            +FOR_VERIFY_DENRE+ " TEXT, "
            +UPLOAD_ALL_DMD+ " TEXT "

            +" );";
	/**
	 * Same columns as demandecr up to FOR_VERIFY_DENRE. Its two references point at avaliseur_re
	 * and client_re while reusing the constraint names of demandecr.
	 */
	private String tbDemandeCr_re="create table demandecr_re ( "
			+NO_DEMANDE+" TEXT PRIMARY KEY , "
			+CREATION+" TEXT, "
			+TIPO_PRODUCTO+" TEXT, "
			+POURCENT_DEM+" REAL, "
			+MONTANT_SOL+" REAL, "

			+TERME_SOL+" INTEGER, "
			+TERME+" INTEGER, "
			+FREQUENCE_DEM+" TEXT, "
			+ECHEANCE_DEM+" REAL, "
			+DATE_DEMANDE+" TEXT, "

			+PRET_ANTE+" REAL, "
			+CAPACITE_PR+" REAL, "
			+UTILISATION_PR+" TEXT, "
			+NBR_PR_REC+" REAL, "
			+NBR_JR_RT_PR+" INTEGER, "

			+TYPE_ACT_DMD+" TEXT, "
			+SECT_ACT_DMD+" TEXT, "
			+AVALISEUR_DMD+" TEXT  CONSTRAINT fk_demande_avaliseur REFERENCES "+TABLE_AVALISEUR_RE+"("+SGS_ID2+")"+", "
			+AGENT_CREDIT_DMD+" TEXT, "
			+CLIENT_DMD+" TEXT  CONSTRAINT fk_demande_client REFERENCES "+TABLE_CLIENT_RE+"("+SGS_ID+")"+", "

			+LIEN_DE_P+" TEXT, "
			+NOM_PRET+" TEXT, "
			+PRENOM_PRET+" TEXT, "
			+SEXE_PRET+" TEXT, "
			+ CONN_SOGE +" TEXT, "
			+MONTANT_MAXIMUM+" REAL, "
			+TERME_MAXIMUM+" INTEGER, "
			+NBRE_ECHEANCE+" INTEGER, "
			+FREQUENCE_SUGGEREE+" TEXT, "
			+STATUT_DMD+" TEXT, "
			+ECHEANCE_MAXI+" REAL, "

			+DATE_POST+ " TEXT DEFAULT '0-0-0', "
			+OLD_ID+ " TEXT , "

			+VERIFY_NF+ " TEXT DEFAULT 'no', "
			+VERIFY_F+ " TEXT DEFAULT 'no', "
			+VERIFY_CPR+ " TEXT DEFAULT 'no', "
			+VERIFY_EXP+ " TEXT DEFAULT 'no', "
			+VERIFY_RATIO+ " TEXT DEFAULT 'no', "

			+CRSF_SUCURSAL+ " TEXT, "
			+CRSF_OFICINA+ " TEXT, "
			+CRSF_USU_CRE+ " TEXT, "
			+CRSF_MONEDA+ " TEXT DEFAULT 'G', "
			+CRSF_SOL_ESTADO+ " TEXT DEFAULT 'A', "
			+CRSF_SOL_FECHA_VISITA+ " TEXT, "

			+DECISION_ASSURANCE+ " TEXT, "
			+CHAMP_RENEW+ " TEXT DEFAULT 'n', "
			+NEW_ID+ " TEXT, "
			+DATE_DECAISSE+ " TEXT, "
			+FOR_VERIFY_DENRE+ " TEXT "

			+" );";
	private String delDemandeCr="DROP TABLE IF EXISTS DEMANDECR";
    /**
     * Drops the request copy. Like the other DROP strings, it succeeds when the table does not
     * exist.
     */
    private String delDemandeCr_re="DROP TABLE IF EXISTS DEMANDECR_RE";

	/**
	 * The request number is declared first with a column-level reference and then made the primary
	 * key by the table-level constraint pk_analyse, so each request has at most one analysis row.
	 */
	private String tbAnalyse="create table tblanalyse ( "
			+NO_DEMANDE_ANALYSE+" TEXT CONSTRAINT fk_ratio_demande REFERENCES "+TABLE_DEMANDE_CRE+"("+NO_DEMANDE+")"+", "
			+PRODUIT_ANALYSE +" TEXT, "
            +SEGMENT +" TEXT, "
            +DATE_EVALUATION +" TEXT, "
            +FORCE_DOSSIER +" TEXT, "

			+FAIBLESSE_DOSSIER +" TEXT, "
			+DATE_POST + " TEXT DEFAULT '0-0-0', "

					+"CONSTRAINT pk_analyse PRIMARY KEY ("+NO_DEMANDE_ANALYSE+")"+");";
	private String delAnalyse="DROP TABLE IF EXISTS TBLANALYSE";

	/**
	 * Mirror of tblanalyse whose request number references demandecr_re, with its own constraint
	 * names.
	 */
	private String tbAnalyse_re="create table tblanalyse_re ( "
			+NO_DEMANDE_ANALYSE+" TEXT CONSTRAINT fk_ratio_demande_re REFERENCES "+TABLE_DEMANDE_CRE_RE+"("+NO_DEMANDE+")"+", "
			+PRODUIT_ANALYSE +" TEXT, "
			+SEGMENT +" TEXT, "
			+DATE_EVALUATION +" TEXT, "
			+FORCE_DOSSIER +" TEXT, "

			+FAIBLESSE_DOSSIER +" TEXT, "
			+DATE_POST + " TEXT DEFAULT '0-0-0', "

			+"CONSTRAINT pk_analyse_re PRIMARY KEY ("+NO_DEMANDE_ANALYSE+")"+");";
	private String delAnalyse_re="DROP TABLE IF EXISTS TBLANALYSE_RE";

    /**
     * Keyed by the request number, which references demandecr, and also referencing client through
     * NOCLIENTFA. Productionassureetbl and parcelle reference this table by that key.
     */
    private String tbFormulaireAdhesion="create table formulaireadhesion ( "
            +NODEMANDEFA +" TEXT CONSTRAINT fk_ratio_demande REFERENCES "+TABLE_DEMANDE_CRE+"("+NO_DEMANDE+")"+", "
            +NOCLIENTFA +" TEXT  CONSTRAINT fk_formulaire_client REFERENCES "+TABLE_CLIENT+"("+SGS_ID+")"+", "

            +ZONEHABITATION +" TEXT, "
            +DEPARTEMENT +" TEXT, "
            +LATITUDE_FA +" TEXT, "
            +LONGITUDE_FA +" TEXT, "

            +CINFA +" TEXT, "
            +NIF_GRT +" TEXT, "
            +CESSIONCREANCE +" TEXT, "
			+CESSIONNAIRE +" TEXT, "
            +STATUTFA +" TEXT, "
            +SUPERFICIECULITVEESHEILA +" REAL, "

            +SUPERFICIECULITVEETCS +" REAL, "
			+SUPERFICIETOTALCULITVEE +" REAL, "
			+VALEURASSURABLE +" REAL, "
			+VALEURASSUREE +" REAL, "

			+PRIMEEXIGIBLE +" REAL, "
			+COURRIERELECT +" TEXT, "

            +DATE_POST + " TEXT DEFAULT '0-0-0', "

            +"CONSTRAINT pk_formulaire_adhes PRIMARY KEY ("+NODEMANDEFA+")"+");";
    /**
     * Unlike most DROP strings here, this one writes the table name in lower case; SQLite resolves
     * either form to the same table.
     */
    private String delFormulaireAdhesion="DROP TABLE IF EXISTS formulaireadhesion";



    /**
     * Has no key or reference, so two inserts with identical values both stay as separate rows.
     * Deleting rows is the way to avoid accumulation.
     */
    private String tbRapport="create table tblrapport ( "
			+DATE_TRANSFERT+" TEXT , "
			+SUCCURSALE_RAP+" TEXT, "
			+OFFICIER_CREDIT+" TEXT, "
			+SGS_RAP+" TEXT, "
			+NOM_CLIENT_RAP+" TEXT, "
			+PRENOM_CLIENT_RAP+" TEXT, "
			+PHONE_RAP+" TEXT, "
			+ADRESSE_RAP+" TEXT, "
			+NUM_PRET_RAP+" TEXT, "
			+MONTAN_RAP+" REAL, "
			+DATE_DECAISS_RAP+" TEXT, "
			+MATURITE_RAP+" TEXT, "

			+ECHEANCE_EN_COUR_RAP+" TEXT, "
			+DATE_ECHEANCE_EN_COUR_RAP+" TEXT, "
			+APAYER_ECHEANCE_EN_COUR_RAP+" REAL, "
			+TOTAL_APAYER_RAP+" REAL, "

			+ECHEANCE_APAYER_RAP+" TEXT, "
			+DATE_DERN_PAIEM+" TEXT, "
			+JRS_RETARD_RAP+" INTEGER, "

			+DATE_TEL_RAP+" TEXT "

			+" );";
	private String delRapport="DROP TABLE IF EXISTS TBLRAPPORT";
	
	/**
	 * The client reference column is also the primary key, declared as a table constraint after
	 * the last column. A second row for the same client id fails on a plain insert.
	 */
	private String tbReference="create table referencetb ( "
			+NO_REFERENCE_CL+" TEXT CONSTRAINT fk_reference_client REFERENCES "+TABLE_CLIENT+"("+SGS_ID+") , "
			+HAVE_CMPT_BNK+" TEXT, "
			+INSTITU+" TEXT, "
			+COMPT_EPARG+" TEXT, "
            +COMPT_CRNT+" TEXT, "

            +CART_CRDT+" TEXT, "
            +AUTRE+" TEXT, "
            +NUM_EPARG+" TEXT, "
            +NUM_CRNT+" TEXT, "
            +NUM_CART_CRDT+" TEXT, "

            +NUM_AUTRE+" TEXT, "
            +AUTRE_SPE+" TEXT, "
            +HAVE_CRDT+" TEXT, "
            +INST_CRDT+" TEXT, "
            +NOM_F_CRDT+" REAL, "

            +P_PRENOM_CRDT+" TEXT, "
            +D_PRENOM_CRDT+" TEXT, "
            +REFERENCE_CRDT+" TEXT, "
            +RUE_ET_NUM_DOM_CRDT+" TEXT, "
            +RUE_PRINC_CRDT+" TEXT, "

			+DEPARTEMENT+" TEXT, "
            +VILLE_CODE_CRDT+" TEXT, "
			+QUARTIER_CRDT+" TEXT, "
			+PHONE1_CRDT+" TEXT, "
            +PHONE2_CRDT+" TEXT, "

			+FOURNISSEUR_REF1+" TEXT, "
			+FOURNISSEUR_REF2+" TEXT, "
            +REFERENCE_RF1+" TEXT, "
			+REFERENCE_RF2+" TEXT, "
            +ADR_FOUR_REF1+" TEXT, "

			+ADR_FOUR_REF2+" TEXT, "
			+TEL_FOUR_REF1+" TEXT, "
			+TEL_FOUR_REF2+" TEXT, "
            +CONT_REF1+" TEXT, "
            +CONT_REF2+" TEXT, "

			+LOCALITE_REF+" TEXT, "
			+DET_AD_REF+" TEXT, "
			+HABT_REF+" TEXT, "

			+DATE_POST+ " TEXT DEFAULT '0-0-0' ,"
			+CRREF_USU_CRE+ " TEXT, "
			+CRREF_USU_CAM+ " TEXT, "
            +CRREF_FECHA_CAM+ " TEXT, "
            +CRREF_SUCURSAL+ " TEXT, "
            +NEW_ID+ " TEXT, "
            +OLD_ID+ " TEXT, "
			+CRREF_PER_NUMERO+ " TEXT, "
			+CRREF_PER_UG_ARRONDISSEMENT+ " TEXT, "

			+" PRIMARY KEY ("+NO_REFERENCE_CL+")"+");";
	private String delReference="DROP TABLE IF EXISTS REFERENCETB";

	/**
	 * Mirror of referencetb whose key references client_re.
	 */
	private String tbReference_re="create table referencetb_re ( "
			+NO_REFERENCE_CL+" TEXT CONSTRAINT fk_reference_client_re REFERENCES "+TABLE_CLIENT_RE+"("+SGS_ID+") , "
			+HAVE_CMPT_BNK+" TEXT, "
			+INSTITU+" TEXT, "
			+COMPT_EPARG+" TEXT, "
			+COMPT_CRNT+" TEXT, "

			+CART_CRDT+" TEXT, "
			+AUTRE+" TEXT, "
			+NUM_EPARG+" TEXT, "
			+NUM_CRNT+" TEXT, "
			+NUM_CART_CRDT+" TEXT, "

			+NUM_AUTRE+" TEXT, "
			+AUTRE_SPE+" TEXT, "
			+HAVE_CRDT+" TEXT, "
			+INST_CRDT+" TEXT, "
			+NOM_F_CRDT+" REAL, "

			+P_PRENOM_CRDT+" TEXT, "
			+D_PRENOM_CRDT+" TEXT, "
			+REFERENCE_CRDT+" TEXT, "
			+RUE_ET_NUM_DOM_CRDT+" TEXT, "
			+RUE_PRINC_CRDT+" TEXT, "

			+DEPARTEMENT+" TEXT, "
			+VILLE_CODE_CRDT+" TEXT, "
			+QUARTIER_CRDT+" TEXT, "
			+PHONE1_CRDT+" TEXT, "
			+PHONE2_CRDT+" TEXT, "

			+FOURNISSEUR_REF1+" TEXT, "
			+FOURNISSEUR_REF2+" TEXT, "
			+REFERENCE_RF1+" TEXT, "
			+REFERENCE_RF2+" TEXT, "
			+ADR_FOUR_REF1+" TEXT, "

			+ADR_FOUR_REF2+" TEXT, "
			+TEL_FOUR_REF1+" TEXT, "
			+TEL_FOUR_REF2+" TEXT, "
			+CONT_REF1+" TEXT, "
			+CONT_REF2+" TEXT, "

			+LOCALITE_REF+" TEXT, "
			+DET_AD_REF+" TEXT, "
			+HABT_REF+" TEXT, "

			+DATE_POST+ " TEXT DEFAULT '0-0-0' ,"
			+CRREF_USU_CRE+ " TEXT, "
			+CRREF_USU_CAM+ " TEXT, "
			+CRREF_FECHA_CAM+ " TEXT, "
			+CRREF_SUCURSAL+ " TEXT, "
			+NEW_ID+ " TEXT, "
			+OLD_ID+ " TEXT, "
			+CRREF_PER_NUMERO+ " TEXT, "
			+CRREF_PER_UG_ARRONDISSEMENT+ " TEXT, "

			+" PRIMARY KEY ("+NO_REFERENCE_CL+")"+");";
	private String delReference_re="DROP TABLE IF EXISTS REFERENCETB_RE";
	
	/**
	 * The key is the pair of request number and NO_INCREMENT. For request D1, rows (D1, 1) and
	 * (D1, 2) coexist, while a second plain insert of (D1, 1) fails. A new row gets CRGAR_ESTADO
	 * 'A' and DATE_POST '0-0-0' unless given values.
	 */
	private String tbGarrantie="create table garrantiedb ( "
			+NO_DEMANDE_GTIE+" TEXT CONSTRAINT fk_garrantie_demande REFERENCES "+TABLE_DEMANDE_CRE+"("+NO_DEMANDE+")"+", "
			+TYPE_GRT_GTIE+" TEXT, "
			+TYPE_MONNAIE_GTIE+" TEXT, "
			+NOM_DETAIL_GTIE+" TEXT, "
			+VALEUR_GTIE+" REAL, "
						
			+PROPRIO_GTIE+" TEXT, "
			+DATE_GTIE+" TEXT, "
			+NO_INCREMENT+" INTEGER , "

			+CRGAR_CL_FIRMAS+" TEXT , "
			+CRGAR_CLIENTE+" TEXT , "
			
			+DATE_POST+ " TEXT DEFAULT '0-0-0' , "

			+CRGAR_SUCURSAL+" TEXT , "
			+CRGAR_OFICINA+" TEXT , "
			+CRGAR_ESTADO+" TEXT DEFAULT 'A', "
			+CRGAR_VERIFY+" TEXT , "
			
			+" PRIMARY KEY ("+NO_DEMANDE_GTIE+","+NO_INCREMENT+")"+");";
	private String delGarrantie="DROP TABLE IF EXISTS GARRANTIEDB";

	/**
	 * Mirror of garrantiedb whose request number references demandecr_re.
	 */
	private String tbGarrantie_re="create table garrantiedb_re ( "
			+NO_DEMANDE_GTIE+" TEXT CONSTRAINT fk_garrantie_demande REFERENCES "+TABLE_DEMANDE_CRE_RE+"("+NO_DEMANDE+")"+", "
			+TYPE_GRT_GTIE+" TEXT, "
			+TYPE_MONNAIE_GTIE+" TEXT, "
			+NOM_DETAIL_GTIE+" TEXT, "
			+VALEUR_GTIE+" REAL, "

			+PROPRIO_GTIE+" TEXT, "
			+DATE_GTIE+" TEXT, "
			+NO_INCREMENT+" INTEGER , "

			+CRGAR_CL_FIRMAS+" TEXT , "
			+CRGAR_CLIENTE+" TEXT , "

			+DATE_POST+ " TEXT DEFAULT '0-0-0' , "

			+CRGAR_SUCURSAL+" TEXT , "
			+CRGAR_OFICINA+" TEXT , "
			+CRGAR_ESTADO+" TEXT DEFAULT 'A', "
			+CRGAR_VERIFY+" TEXT , "

			+" PRIMARY KEY ("+NO_DEMANDE_GTIE+","+NO_INCREMENT+")"+");";
	private String delGarrantie_re="DROP TABLE IF EXISTS GARRANTIEDB_RE";

    /**
     * The NO_DEMANDE_GTIE column here references formulaireadhesion, not demandecr. Together with
     * NO_INCREMENT it forms the key, so one adhesion form can own several numbered production
     * rows.
     */
    private String tbProductionAssuree="create table productionassureetbl ( "
            +NO_DEMANDE_GTIE+" TEXT CONSTRAINT fk_prodass_demande REFERENCES "+TABLE_FORMULAIRE_ADHESION+"("+NODEMANDEFA +")"+", "
            +VARIETE+" TEXT, "
            +DERIVE+" TEXT, "

            +SUPERFICIETOTALCULITVEE+" REAL, "

            +VALEURASSURABLE+" REAL, "
            +VALEURASSUREE+" REAL, "

            +PRIMEEXIGIBLE+" REAL, "
            +NO_INCREMENT+" INTEGER , "
            +LONGITUDE_FA+" TEXT, "

            +LATITUDE_FA+" TEXT, "
            +DATE_POST+ " TEXT DEFAULT '0-0-0' , "

            +" PRIMARY KEY ("+NO_DEMANDE_GTIE+","+NO_INCREMENT+")"+");";
    private String delProductionAssuree="DROP TABLE IF EXISTS PRODUCTIONASSUREETBL";

    /**
     * Keyed on CODE_GROUP and referenced by rubroeval.
     */
    private String tbGrupoEval="create table grupoeval ( "
			+CODE_GROUP +" TEXT PRIMARY KEY , "
			+DESC_GROUP +" TEXT , "
			+CODE_S_GROUP +" TEXT);";
	private String delGrupoEval="DROP TABLE IF EXISTS GRUPOEVAL";
	
	/**
	 * Keyed on CODE_RUB. CODE_GROUP_RUB references grupoeval, and CRREV_MODULO_RNG_FC is the one
	 * INTEGER column.
	 */
	private String tbRubriEval="create table rubroeval ( "
			+CODE_RUB +" TEXT PRIMARY KEY , "
			+DESC_RUB +" TEXT , "
			+CODE_GROUP_RUB+" TEXT CONSTRAINT fk_rubro_grupo REFERENCES "+TABLE_GRUPO_EVAL+" ( "+CODE_GROUP+" ) , "
			+CRREV_ORDEN +" TEXT , "
			+CRREV_TIPO +" TEXT , "
			+CRREV_ESTADO +" TEXT , "
			+CRREV_EXPRESSION +" TEXT , "
			+CRREV_VALIDAR +" TEXT , "
			+CRREV_TEXTO_VAL +" TEXT , "
			+CRREV_CLASE +" TEXT , "
            +CRREV_DESC_UNIDAD +" TEXT , "
            +CRREV_REF +" TEXT , "
            +CRREV_SIMULACION +" TEXT , "
            +CRREV_MODULO +" TEXT , "
            +CRREV_MODULO_RNG_FC +" INTEGER , "
            +CRREV_KL_ENT +" TEXT , "
            +CRREV_KL_SAL +" TEXT "
            +" );";
	private String delRubriEval="DROP TABLE IF EXISTS RUBROEVAL";
	/**
	 * The key is the rubric code plus the INTEGER item number, so one rubric can list several
	 * items numbered 1, 2, 3 and so on.
	 */
	private String tbListasEval="create table listaseval ( "
			+CODE_RUB_LISTAS +" TEXT CONSTRAINT fk_rubro_grupo REFERENCES "+TABLE_RUBRO_EVAL+"("+CODE_RUB+") , "
			+ITEM_LISTAS +" INTEGER , "
			+DESCR_LISTAS +" TEXT, "
			+" PRIMARY KEY ("+CODE_RUB_LISTAS+","+ITEM_LISTAS+")"+");";
	private String delListasEval="DROP TABLE IF EXISTS LISTASEVAL";
	
	/**
	 * The key is the pair of request number and rubric code. Each request therefore stores one row
	 * per rubric, holding an INTEGER list value and a REAL amount.
	 */
	private String tbClassCreditoEvall="create table creditoeval ( "
			+NO_DEMANDE_CR_EV +" TEXT CONSTRAINT fk_credito_demd REFERENCES "+TABLE_DEMANDE_CRE+"("+NO_DEMANDE+") , "
			+NO_RUBRO_CR_EV +" TEXT CONSTRAINT fk_credito_rubro REFERENCES "+TABLE_RUBRO_EVAL+"("+CODE_RUB+") , "
			+V_LISTAS_CR_EV +" INTEGER , "
			+VAL_ENTRE_CR_EV +" REAL , "
			+ DATE_POST+ " TEXT DEFAULT '0-0-0' , "
			
			+" PRIMARY KEY ("+NO_DEMANDE_CR_EV+","+NO_RUBRO_CR_EV+")"+");";
	private String delClassCreditoEval="DROP TABLE IF EXISTS CREDITOEVAL";

	/**
	 * Its request number references demandecr_re, while its rubric still references rubroeval,
	 * which has no _re copy.
	 */
	private String tbClassCreditoEvall_re="create table creditoeval_re ( "
			+NO_DEMANDE_CR_EV +" TEXT CONSTRAINT fk_credito_demd_re REFERENCES "+TABLE_DEMANDE_CRE_RE+"("+NO_DEMANDE+") , "
			+NO_RUBRO_CR_EV +" TEXT CONSTRAINT fk_credito_rubro_re REFERENCES "+TABLE_RUBRO_EVAL+"("+CODE_RUB+") , "
			+V_LISTAS_CR_EV +" INTEGER , "
			+VAL_ENTRE_CR_EV +" REAL , "
			+ DATE_POST+ " TEXT DEFAULT '0-0-0' , "

			+" PRIMARY KEY ("+NO_DEMANDE_CR_EV+","+NO_RUBRO_CR_EV+")"+");";
	private String delClassCreditoEval_re="DROP TABLE IF EXISTS CREDITOEVAL_RE";

    /**
     * Has no key, so identical place rows may coexist.
     */
    private String tbProvencia="create table provencia ( "
			+PROVENCIA +" TEXT , "
			+CANTON +" TEXT , "

			+PARROQUIA +" TEXT , "
			+NOMBRE +" TEXT , "
			+TIPO +" TEXT , "
            +COPRO_ARRONDISSEMENT +" TEXT"
			+");";
	private String delProvencia="DROP TABLE IF EXISTS PROVENCIA";
	
	/**
	 * Has no key, and ORDINAL is an INTEGER column while NUMEROL is REAL.
	 */
	private String tbListas="create table listas ( "
			+TABLA +" TEXT , "
			+ORDINAL +" INTEGER , "
			
			+CODIGOL +" TEXT , "
			+NUMEROL +" REAL , "
			+DESCRIPTIONL +" TEXT , "
					
			+CRLIS_DENREE_ASSUREE + " TEXT"
			
			+");";
	private String delListas="DROP TABLE IF EXISTS LISTAS";

    /**
     * Keyed on CODE_RUB_EXP, with CODE_GRUP_EX referencing groupoexp and ORDEN_RUB_EXP typed
     * INTEGER.
     */
    private String tbRubroExp="create table rubroexp ( "
			+CODE_RUB_EXP +" TEXT PRIMARY KEY , "
			+DESC_RUB_EXP +" TEXT , "
			+CODE_GRUP_EX+" TEXT  CONSTRAINT fk_rubroex_grupoex REFERENCES "+TABLE_GRUPO_EXP+"("+CODE_GRP_EXP+"), "
			+ORDEN_RUB_EXP +" INTEGER , "
			+TIPO_EXP +" TEXT , "
			+EXPRESSION_EX +" TEXT , "
			+VALIDAR_EXP +" TEXT , "
			+VALIDACION_EXP +" TEXT , "
			+CLASE_EX +" TEXT , "
			+UNIDAD_EXP +" TEXT"
			+");";
	private String delRubroExp="DROP TABLE IF EXISTS RUBROEXP";
	
	/**
	 * Has no key, so several rows may share the same product and sequence number.
	 */
	private String tbTasasProducto="create table tasasproducto ( "
			+CRTRP_PRODUCO+" TEXT , "
			+CRTRP_SEQUENTIAL+" INTEGER , "
			+CRTRP_VALMIN +" REAL , "
			+CRTRP_VALMAX +" REAL , "
			+CRTRP_TASA +" REAL"
			+");";
	private String delTasasProducto="DROP TABLE IF EXISTS TASASPRODUCTO";
	
	/**
	 * Has no key, so one request can hold several cycle rows. Each row's month columns are TEXT.
	 */
	private String tbCycleAgri="create table cycleagri ( "
			+NO_DEMANDE_CCL +" TEXT CONSTRAINT fk_cycle_demd REFERENCES "+TABLE_DEMANDE_CRE+"("+NO_DEMANDE+") , "
			+OPERATION_CUL +" TEXT , "
			+CRCEA_REVENU +" TEXT , "
			
			+CRCEA_JANV +" TEXT , "
			+CRCEA_FEV +" TEXT , "
			+CRCEA_MARS +" TEXT , "
			+CRCEA_AVR +" TEXT , "
			+CRCEA_MAI +" TEXT , "
			
			+CRCEA_JUIN +" TEXT , "
			+CRCEA_JUIL +" TEXT , "
			+CRCEA_AOUT +" TEXT , "
			+CRCEA_SEPT +" TEXT , "
			+CRCEA_OCT +" TEXT , "
			
			+CRCEA_NOV +" TEXT , "
			+CRCEA_DEC +" TEXT , "
			+COMMENTAIRE +" TEXT , "
			
			+DATE_POST+ " TEXT DEFAULT '0-0-0' "
			
			+");";
	private String delCycleAgri="DROP TABLE IF EXISTS CYCLEAGRI";

	/**
	 * Mirror of cycleagri whose request number references demandecr_re.
	 */
	private String tbCycleAgri_re="create table cycleagri_re ( "
			+NO_DEMANDE_CCL +" TEXT CONSTRAINT fk_cycle_demd_re REFERENCES "+TABLE_DEMANDE_CRE_RE+"("+NO_DEMANDE+") , "
			+OPERATION_CUL +" TEXT , "
			+CRCEA_REVENU +" TEXT , "

			+CRCEA_JANV +" TEXT , "
			+CRCEA_FEV +" TEXT , "
			+CRCEA_MARS +" TEXT , "
			+CRCEA_AVR +" TEXT , "
			+CRCEA_MAI +" TEXT , "

			+CRCEA_JUIN +" TEXT , "
			+CRCEA_JUIL +" TEXT , "
			+CRCEA_AOUT +" TEXT , "
			+CRCEA_SEPT +" TEXT , "
			+CRCEA_OCT +" TEXT , "

			+CRCEA_NOV +" TEXT , "
			+CRCEA_DEC +" TEXT , "
			+COMMENTAIRE +" TEXT , "

			+DATE_POST+ " TEXT DEFAULT '0-0-0' "

			+");";
	private String delCycleAgri_re="DROP TABLE IF EXISTS CYCLEAGRI_RE";

    /**
     * The key is the pair of request number and denree code. The two flag defaults are
     * concatenated from EXPLO_VERI_VAL_DEFAULT and CYCLE_VERI_VAL_DEFAULT.
     */
    private String tbDenreeCult="create table denreecult ( "
			+NO_DEMANDE_DREE +" TEXT CONSTRAINT fk_denree_demd REFERENCES "+TABLE_DEMANDE_CRE+"("+NO_DEMANDE+") , "
			+CODE_DREE +" TEXT , "

			+NBR_DREE +" INTEGER , "
			+DATE_POST+ " TEXT DEFAULT '0-0-0',"
            +EXPLO_VERI+ " TEXT DEFAULT '"+EXPLO_VERI_VAL_DEFAULT+"',"
            +CYCLE_VERI+ " TEXT DEFAULT '"+CYCLE_VERI_VAL_DEFAULT+"', "


					+"PRIMARY KEY ("+NO_DEMANDE_DREE+","+CODE_DREE+")"+");";
	private String delDenreeCult="DROP TABLE IF EXISTS DENREECULT ";

	/**
	 * Same key as denreecult, but it declares only the number and DATE_POST columns besides the
	 * key.
	 */
	private String tbDenreeCult_re="create table denreecult_re ( "
			+NO_DEMANDE_DREE +" TEXT CONSTRAINT fk_denree_demd_re REFERENCES "+TABLE_DEMANDE_CRE+"("+NO_DEMANDE+") , "
			+CODE_DREE +" TEXT , "

			+NBR_DREE +" INTEGER , "
			+DATE_POST+ " TEXT DEFAULT '0-0-0', "

			+"PRIMARY KEY ("+NO_DEMANDE_DREE+","+CODE_DREE+")"+");";
	private String delDenreeCult_re="DROP TABLE IF EXISTS DENREECULT_RE ";

    /**
     * Keyed on CODE_GRP_EXP, with ORDEN_EXP typed INTEGER. Rubroexp references it.
     */
    private String tbGroupoExp="create table groupoexp ( "
			+CODE_GRP_EXP +" TEXT PRIMARY KEY , "
			+DESC_GRP_EXP +" TEXT , "
			+ORDEN_EXP +" INTEGER , "
			+CODE_GRP_SUP_EXP +" TEXT"
			+");";
	private String delGroupoExp="DROP TABLE IF EXISTS GROUPOEXP";
	/**
	 * The three-part key lets one request hold several rubrics for one denree. (R1, D, A) and (R1,
	 * D, B) coexist, while a second plain insert of (R1, D, A) fails.
	 */
	private String tbExploitationAgri="create table exploitationagri ( "
			+NO_DEMANDE_EXP +" TEXT , "
			+CODE_DENREE_EXP +" TEXT , "
			+CODE_RUBRO_EXP +" TEXT , "
			
			+QTES_EXP +" INTEGER , "
			+UNITE_EXP +" TEXT , "
			+UNITAIRE_EXP +" REAL , "
			
			+MONTO_EXP +" REAL , "
			+NUM_AGENT_EXP +" TEXT , "
			+CREXA_USUSARIO +" TEXT , "
					
			+DATE_POST+ " TEXT DEFAULT '0-0-0' , "
			
			+"PRIMARY KEY ("+NO_DEMANDE_EXP+","+CODE_DENREE_EXP+","+CODE_RUBRO_EXP+")"+");";
	private String delExploitationAgri="DROP TABLE IF EXISTS EXPLOITATIONAGRI ";

    /**
     * Same columns and three-part key as exploitationagri.
     */
    private String tbExploitationAgri_re="create table exploitationagri_re ( "
			+NO_DEMANDE_EXP +" TEXT , "
			+CODE_DENREE_EXP +" TEXT , "
			+CODE_RUBRO_EXP +" TEXT , "

			+QTES_EXP +" INTEGER , "
			+UNITE_EXP +" TEXT , "
			+UNITAIRE_EXP +" REAL , "

			+MONTO_EXP +" REAL , "
			+NUM_AGENT_EXP +" TEXT , "
			+CREXA_USUSARIO +" TEXT , "

			+DATE_POST+ " TEXT DEFAULT '0-0-0' , "

			+"PRIMARY KEY ("+NO_DEMANDE_EXP+","+CODE_DENREE_EXP+","+CODE_RUBRO_EXP+")"+");";
	private String delExploitationAgri_re="DROP TABLE IF EXISTS EXPLOITATIONAGRI_RE ";

    /**
     * Keyed on the pair of sucursal and oficina codes. The statement ends with the table
     * constraint after the last column.
     */
    private String tbOficina="create table tbloficina ( "
			+CROFI_SUCURSAL
			+" TEXT , "
			+CROFI_OFICINA +" TEXT , "
			+CROFI_NOMBRE +" TEXT , "
			+CROFI_SERVER +" TEXT , "
			+CROFI_DATABASE +" TEXT , "
			+CROFI_PROVENCIAS +" TEXT , "
			+CROFI_CIUDAD
					
			+" TEXT , PRIMARY KEY ("+CROFI_SUCURSAL+","+CROFI_OFICINA+")"+");";
	private String delOficina="DROP TABLE IF EXISTS TBLOFICINA";
	
	/**
	 * A single TEXT column with no key, so it holds as many rows as are inserted.
	 */
	private String tbUpdate="create table tblupdate ( "
			+LAST_DATE
					
			+" TEXT );";
	private String delUpdate="DROP TABLE IF EXISTS TBLUPDATE ";

    /**
     * Keyed by NO_DEMANDE_GTIE and NO_INCREMENT, with the first referencing formulaireadhesion.
     * The coordinates are REAL here.
     */
    private String tbParcelle="create table parcelle ( "
            +NO_DEMANDE_GTIE+" TEXT CONSTRAINT fk_parcelle_demande REFERENCES "+TABLE_FORMULAIRE_ADHESION+"("+NODEMANDEFA +")"+" , "
            +LATITUDE_FA+" REAL, "
            +LONGITUDE_FA+" REAL, "

			+DESCRIPTION+" TEXT, "
			+NO_INCREMENT+" INTEGER , "
            +DATE_POST+ " TEXT DEFAULT '0-0-0' , "

			+" PRIMARY KEY ("+NO_DEMANDE_GTIE+","+NO_INCREMENT+")"+");";
    private String delParcelle="DROP TABLE IF EXISTS PARCELLE";

    /**
     * Keyed on ID_POINT alone, with REAL coordinates.
     */
    private String tbPointGps="create table pointgps ( "
            +ID_POINT+" TEXT , "
			+ID_PARCELLE_PT+" TEXT CONSTRAINT fk_pt_parc REFERENCES "+TABLE_CLIENT+"("+SGS_ID+")"+" , "
			+LATITUDE_FA+" REAL , "
            +LONGITUDE_FA+" REAL , "

            +DATE_POST+ " TEXT DEFAULT '0-0-0' , "

            +"PRIMARY KEY ("+ID_POINT+")"+");";
    private String delPointGps="DROP TABLE IF EXISTS POINTGPS ";

    /**
     * Same first five columns as listas, with no key and without CRLIS_DENREE_ASSUREE.
     */
    private String tbDenreeAssure="create table denreeassu ( "
			+TABLA +" TEXT , "
			+ORDINAL +" INTEGER , "

			+CODIGOL +" TEXT , "
			+NUMEROL +" REAL , "
			+DESCRIPTIONL
					
			+" TEXT);";
	private String delDenreeAssure="DROP TABLE IF EXISTS DENREEASSU ";

	/**
	 * No key. IS_LOCK gets 0 when an insert omits it.
	 */
	private String tbAdrServeur="create table adrserveur ( "
			+CODE_ADR_SERV +" TEXT , "
			+TYPE_CON +" TEXT , "
			+ADR_SERVEUR +" TEXT , "
			+IS_LOCK+" INTEGER DEFAULT 0 );";
	private String delAdrServeur="DROP TABLE IF EXISTS ADRSERVEUR ";
	
	/**
	 * The key is the pair of menu code and agent code, so each agent has at most one access row
	 * per menu.
	 */
	private String tbDroiAcc="create table tbldroiacc ( "
			+CODE_MENU +" INTEGER , "
			+CODE_AGNT_MENU +" TEXT , "
			+NOM_MENU +" TEXT , "

			+DESC_MENU +" TEXT , "
			+DR_ACCESS +" INTEGER , "
			+DR_WRITE
					
			+" INTEGER ,  PRIMARY KEY ("+CODE_MENU+","+CODE_AGNT_MENU+")"+");";
	private String delDroiAcc="DROP TABLE IF EXISTS TBLDROIACC ";

	/**
	 * Keyed by closing date and operation. STGR_STAT gets the text of STRG_DEFAULT_VAL when an
	 * insert omits it.
	 */
	private String tbStrategy="create table tblstrategy ( "
			+CRRCS_FECHA +" TEXT , "
			+CRRCS_FECHA_CIERRE +" TEXT, "
			+CRRCS_APELLIDOS +" TEXT, "
			+CRRCS_NOMBRES +" TEXT, "
			+CRRCS_CLIENTE +" TEXT, "
			+CRRCS_OPERACION +" TEXT, "

			+CRRCS_OFICIAL +" TEXT, "
			+CRRCS_USUARIO +" TEXT, "
			+CRRCS_ACTION +" TEXT, "
			+CRRCS_ACTION_OC +" TEXT, "
			+CRRCS_ACTION_ATTEMPT +" INTEGER, "

			+CRRCS_RESUT_1 +" TEXT, "
			+CRRCS_RESULT1_ATTEMPT +" INTEGER, "
			+CRRCS_RESULT_2 +" TEXT, "
			+CRRCS_RESULT_3 +" TEXT, "
			+CRRCS_RESULT_4 +" TEXT, "
			+CRRCS_RESULT_5 +" TEXT, "

			+CRRCS_RESULT_DATE +" TEXT, "
			+CRRCS_RESULT_AMOUNT +" REAL, "
			+CRRCS_MISSING_ALERT +" TEXT, "
			+CRRCS_ACTION_AUTRE_OC +" TEXT, "
			+CRRCS_MOTIF_RETARD +" TEXT, "
			+CRRCS_NUM_CUOTA +" INTEGER, "
			+CRRCS_MORA_DIAS +" INTEGER, "
			+CRRCS_FLAG +" TEXT, "
			+DATE_POST +" TEXT DEFAULT '0-0-0', "
			+STGR_STAT +" TEXT TEXT DEFAULT '"+STRG_DEFAULT_VAL+"', "

            +" PRIMARY KEY ("+CRRCS_FECHA_CIERRE+","+CRRCS_OPERACION+")" +");";
	private String delStrategy="DROP TABLE IF EXISTS TBLSTRATEGY";



	/**
	 * Both columns together form the key, so the table can only record distinct pairings.
	 */
	private String tbSuccDr="create table tblsuccdr ( "
			+CODE_SUCC+" TEXT , "
			+CODE_DR+" TEXT , "

			+" PRIMARY KEY ("+CODE_SUCC+","+CODE_DR+")"+");";
	private String delSuccDr="DROP TABLE IF EXISTS TBLSUCCDR ";

    /**
     * No key. COTIP_LONGUEUR_MASK is the one INTEGER column.
     */
    private String tbCoTipo="create table co_tipoid ( "
			+COTIP_CODE_TYPE+" TEXT , "
			+COTIP_CODE_PARENT+" TEXT , "
			+COTIP_DESCRIPTION+" TEXT , "
			+COTIP_MASK_EDIT+" TEXT , "
			+COTIP_LONGUEUR_MASK+" INTEGER"

			+");";


	/**
	 * Kept because onCreate receives only the database and needs the context to reach the assets.
	 * It is null until the constructor sets it.
	 */
	private Context CONTEXT=null;

	/**
	 * The arguments go unchanged to SQLiteOpenHelper, which opens nothing here. The context is
	 * kept for the asset read in onCreate.
	 */
	public NotreBase(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
		super(context, name, factory, version);
		CONTEXT = context;
	}

	/**
	 * Called by SQLiteOpenHelper inside the transaction it opens around schema creation. An
	 * exception that escapes here therefore rolls back every table and seed row and leaves the
	 * version unset.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {

		// Adminis and prospect come first. Client, created next, references prospect, so the
		// parent is already present.
		db.execSQL(tbAdmin);
		db.execSQL(tbProspect);
		db.execSQL(tbClient);
		db.execSQL(tbClient_re);
		db.execSQL(tbAgent);
		db.execSQL(tbAvaliseur);
		db.execSQL(tbAvaliseur_re);

		// The request tables are created after the client and avaliseur tables they reference.
		db.execSQL(tbDemandeCr);
		db.execSQL(tbDemandeCr_re);
		// Formulaireadhesion precedes productionassureetbl, which references it.
		db.execSQL(tbFormulaireAdhesion);
		db.execSQL(tbProductionAssuree);
        db.execSQL(tbAnalyse);
		db.execSQL(tbAnalyse_re);
		db.execSQL(tbGarrantie);
		db.execSQL(tbGarrantie_re);
		db.execSQL(tbReference);

		db.execSQL(tbReference_re);
		// Grupoeval, rubroeval and listaseval follow the order of their references.
		db.execSQL(tbGrupoEval);
		db.execSQL(tbRubriEval);
		db.execSQL(tbListasEval);
		db.execSQL(tbProduitAgri);

		db.execSQL(tbTypeActiv);
		db.execSQL(tbTypeActivBis);
		db.execSQL(tbTypeActiRel);
        db.execSQL(tbProvencia);
        db.execSQL(tbListas);

        // Both evaluation tables reference rubroeval, created above.
        db.execSQL(tbClassCreditoEvall);
		db.execSQL(tbClassCreditoEvall_re);
		db.execSQL(tbTasasProducto);
        db.execSQL(tbCycleAgri);
		db.execSQL(tbCycleAgri_re);
        db.execSQL(tbDenreeCult);

		db.execSQL(tbDenreeCult_re);
        // Groupoexp precedes rubroexp, which references it.
        db.execSQL(tbGroupoExp);
		db.execSQL(tbRubroExp);
        db.execSQL(tbExploitationAgri);
		db.execSQL(tbExploitationAgri_re);

		db.execSQL(tbRapport);
		db.execSQL(tbUpdate);
        // Parcelle references formulaireadhesion, created earlier.
        db.execSQL(tbParcelle);
        db.execSQL(tbPointGps);

		db.execSQL(tbOficina);
		db.execSQL(tbAdrServeur);
		db.execSQL(tbStrategy);
		db.execSQL(tbSuccDr);
		db.execSQL(tbDroiAcc);

		// Last table. A CREATE that throws anywhere above ends onCreate before this point, and the
		// seed step below is not reached.
		db.execSQL(tbCoTipo);

		// Written to standard output, not to the Android log.
		System.out.println("Toutes les tables ont ete crees");

		// Seed the evaluation data, one SQL statement per line of the asset
		AssetManager assettManager=CONTEXT.getAssets();
		// Starts as null so the finally block can tell whether a reader was ever opened.
		BufferedReader lire=null;
		try {

			// Throws IOException when the asset is absent. The catch below then leaves the tables
			// created but unseeded, and onCreate returns normally.
			InputStream intS=assettManager.open("eval.sql");
			lire=new BufferedReader(new InputStreamReader(intS));
			String ligne="";

			// A null here means the asset is empty, so the loop body never runs.
			ligne=lire.readLine();
			// Only this first line is trimmed before being run. Lines read inside the loop are
			// passed to execSQL exactly as read.
			if (ligne!=null) ligne=ligne.trim();
			// A statement spread over two lines reaches execSQL as two separate strings, and a
			// blank line is passed as an empty string.
			while (ligne!=null)
			{
				// The try sits inside the loop, so a failing line prints its stack trace and the
				// following lines still run.
				try{
					// Runs inside the same transaction as the CREATE statements, so seeded rows
					// are committed together with the tables.
					db.execSQL(ligne);

				}catch (SQLException e1) {
					e1.printStackTrace();
				}

				// Echoes every line after its attempt, whether or not it failed.
				System.out.println(""+ligne.trim());

				// End of stream returns null, which ends the loop.
				ligne=lire.readLine();
			}

			// Printed whenever the loop finishes, including when some lines failed.
			System.out.println("Reussi");
		} catch (IOException e) {
			// A read error ends seeding early. Lines already executed stay in the transaction, and
			// onCreate returns normally.
			e.printStackTrace();
		} finally {
			// Closing the buffered reader also closes the wrapped asset stream.
			if (lire!=null) {
				try {
					lire.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

	}

	/**
	 * Runs when the version given to the constructor rises above the stored one. SQLiteOpenHelper
	 * then records the new version. Existing tables keep their columns, so a column added to a
	 * CREATE string reaches only databases created afterwards.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}

}
