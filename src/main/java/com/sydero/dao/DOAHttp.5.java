package com.sydero.dao;

import com.drarorix.sogesol2.LoginActivity;
import com.sydero.bean.Analyse;
import com.sydero.bean.Avaliseur;
import com.sydero.bean.ClassCreditoEval;
import com.sydero.bean.ClassDenree;
import com.sydero.bean.ClassExploitationAgri;
import com.sydero.bean.Client;
import com.sydero.bean.CycleAgri;
import com.sydero.bean.DemandeCred;
import com.sydero.bean.GarrantieOb;
import com.sydero.bean.Reference;
import java.util.ArrayList;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Converts the JSON for one credit request into the bean graph used by the app. Each section of
 * the payload is read on its own, so one bad section does not stop the others.
 */
public class DOAHttp {


    // Builds a DemandeCred with its client, references, guarantees and agricultural records
    // from a JSON payload.
    public DemandeCred convertJsonToDemand(JSONObject jsonObject) {
        // Stays null unless the cr_sol_facil block is read up to crsf_cliente. While it is null,
        // no cr_cliente entry can match, and no client is attached.
        String numClient = null;

        // Always returned, never null. Any section that failed to parse is simply left unset on
        // it.
        DemandeCred demandeCred = new DemandeCred();

        // A missing key in this block throws JSONException and jumps to the empty catch below.
        // Every field after that key is then skipped, including numClient and the Analyse.
        try {

            JSONObject jo = jsonObject.getJSONObject("cr_sol_facil");

            demandeCred.setNoDemande(returnNullOrVal(jo.getString("crsf_solicitud")));//crsf_solicitud
            demandeCred.setCreation(returnNullOrVal(jo.getString("crsf_fecha")));//crsf_fecha
            demandeCred.setTipo_producto(returnNullOrVal(jo.getString("crsf_sol_tipo_producto")));

            try {
                // Numbers arrive as text. A value that is not a number, such as the text "null",
                // raises NumberFormatException. That leaves the rate as it was, and parsing goes
                // on. A missing key raises JSONException instead, which the inner catch does not
                // handle.
                demandeCred.setPourcent(Float.valueOf(jo.getString("crsf_tasa")));//crsf_tasa
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }

            try {
                // Float.valueOf trims surrounding blanks, so " 1500.50 " parses to 1500.5.
                demandeCred.setMontantSol(Float.valueOf(jo.getString("crsf_total_a_recibir")));//crsf_total_a_recibir
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }

            try {
                // Integer.valueOf accepts only whole numbers: "12" parses, but "12.0" or "12 "
                // fails and leaves the count unchanged.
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
            // Same pattern as above, but a bad value is dropped without any trace.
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
            // Taken from the logged-in session, not from the payload.
            demandeCred.setAgentCredit(LoginActivity.agentCredit);

            // Kept exactly as received, without returnNullOrVal, because it is compared verbatim
            // with crcli_id further down.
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
                // inverseDateToNext is guarded with a broad catch. If conversion fails, only the
                // disbursement date is lost, and the Analyse below is still built.
                demandeCred.setDate_decaisse(inverseDateToNext(jo.getString("crsf_fecha_otorgamiento")));
            } catch (Exception e) {
                e.printStackTrace();
            }

            Analyse analyse = new Analyse();
            // The request number is stored raw here, while setNoDemande above goes through
            // returnNullOrVal.
            analyse.setNoDemandeAnalyse(jo.getString("crsf_solicitud"));//crsf_solicitud
            analyse.setSegment(returnNullOrVal(jo.getString("crsf_segment_ka")));//crsf_segment_ka
            analyse.setForceDossier(returnNullOrVal(jo.getString("crsf_forces_ka")));//crsf_forces_ka
            analyse.setFaiblesseDossier(returnNullOrVal(jo.getString("crsf_faiblesses_ka")));//crsf_faiblesses_ka

            // Reached only if every read above succeeded. Any earlier missing key leaves the
            // request without an Analyse.
            demandeCred.setAnalyse(analyse);

        } catch (JSONException e) {


        }

        try {

            // Only the entry whose crcli_id equals numClient becomes the client. Other entries are
            // read just far enough to compare ids.
            JSONArray ja = jsonObject.getJSONArray("cr_cliente");

            for (int i = 0; i < ja.length(); i++) {


                JSONObject jsonObject1 = ja.getJSONObject(i);


                // If several entries carry the same id, each one is built and set in turn, so the
                // last match wins.
                if (jsonObject1.getString("crcli_id").equals(numClient)) {


                    Client client = new Client();

                    client.setSgsId(jsonObject1.getString("crcli_id"));//crcli_id
                    client.setTypyIdenti(jsonObject1.getString("crcli_tipoid"));//crcli_tipoid
                    // The identification is masked by id type: "N", "C" and "P" in any case. With
                    // any other type it is not set at all. A failure in a mask helper loses only
                    // this field.
                    try {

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
                    // The literal text "null", in any case, means no birth date. Any other text is
                    // reformatted by inverseDateToNext.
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

                    // The spouse, home and business addresses are filled in place through the
                    // getters. This requires a new Client to already hold those nested objects.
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

                    // Same "null" rule as the client's birth date above.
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
                    // Unlike the client fields above, which store the raw text, these pass through
                    // returnNullOrVal.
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

                    // Set inside the loop, so a later matching entry replaces an earlier one.
                    demandeCred.setClient(client);
                }
            }

        } catch (JSONException e) {

            // A missing key in the matching entry abandons that client before setClient. A client
            // set from an earlier match is kept.
            System.out.println("GOD men pr0b la  " + e.toString());
        }


        try {

            // Must run after the client section, because each reference is attached to the client
            // found there.
            JSONArray jsonArrayRef = jsonObject.getJSONArray("cr_referencias");


            for (int i = 0; i < jsonArrayRef.length(); i++) {

                JSONObject jsonObjectRef = jsonArrayRef.getJSONObject(i);

                Reference reference = new Reference();


                // Each entry builds a new Reference and sets it on the client. With several
                // entries, only the last remains on the client.
                reference.setNoRefeCl(returnNullOrVal(jsonObjectRef.getString("crref_cliente")));//crref_cliente
                // The yes/no flags pass through checkReference after returnNullOrVal. The account
                // and card numbers below only pass through returnNullOrVal.
                reference.setHaveCmptBnk(checkReference(returnNullOrVal(jsonObjectRef.getString("crref_tiene_cuenta"))));//crref_tiene_cuenta
                reference.setInstitu(returnNullOrVal(jsonObjectRef.getString("crref_institucion_cuenta")));//crref_institucion_cuenta
                reference.setComptEparg(checkReference(returnNullOrVal(jsonObjectRef.getString("crref_cuenta_ahorros"))));//crref_cuenta_ahorros
                reference.setComptCrnt(checkReference(returnNullOrVal(jsonObjectRef.getString("crref_cuenta_corriente"))));//crref_cuenta_corriente
                reference.setCartCrdt(checkReference(returnNullOrVal(jsonObjectRef.getString("crref_tarjeta_credito"))));//crref_tarjeta_credito
                reference.setAutreSpe(checkReference(returnNullOrVal(jsonObjectRef.getString("crref_otra"))));//crref_otra
                reference.setNumEparg(returnNullOrVal(jsonObjectRef.getString("crref_ahorros_numero")));
                reference.setNumCrnt(returnNullOrVal(jsonObjectRef.getString("crref_corriente_numero")));
                reference.setNumCartCrdt(returnNullOrVal(jsonObjectRef.getString("crref_tarjeta_numero")));
                // Stored raw, unlike the neighbouring numbers.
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
            // If the array is missing, setlGarrantieOb is never called. An empty array sets an
            // empty list.
            JSONArray ja = jsonObject.getJSONArray("cr_garantias_s");
            ArrayList<GarrantieOb> arrayListGarr = new ArrayList<>();

            for (int i = 0; i < ja.length(); i++) {
                JSONObject jsonObject1 = ja.getJSONObject(i);

                GarrantieOb garrantieOb = new GarrantieOb();

                // The request number goes on the DemandeCred nested in the guarantee, not on the
                // outer request.
                garrantieOb.getDemandeCred().setNoDemande(returnNullOrVal(jsonObject1.getString("crgar_solicitud")));//crgar_solicitud

                garrantieOb.setTypeGarranti(returnNullOrVal(jsonObject1.getString("crgar_tipo_garantia")));//crgar_tipo_garantia

                garrantieOb.setTypMonnaie(returnNullOrVal(jsonObject1.getString("crgar_moneda")));//crgar_moneda

                garrantieOb.setNomDetail(returnNullOrVal(jsonObject1.getString("crgar_descripcion")));//crgar_descripcion

                garrantieOb.setValeur(Float.valueOf(jsonObject1.getString("crgar_valor_garantia")));//crgar_valor_garantia

                garrantieOb.setProprioGar(priorGrt(returnNullOrVal(jsonObject1.getString("crgar_empleada"))));//crgar_empleada

                garrantieOb.setDateGtie(returnNullOrVal(jsonObject1.getString("crgar_estado_fecha")));//crgar_estado_fecha

                // Stored one lower than received: "1" becomes 0 and "3" becomes 2.
                garrantieOb.setNbGrr(Integer.valueOf(jsonObject1.getString("crgar_num_garantia")) - 1);

                garrantieOb.setCrgar_cliente_firmas(returnNullOrVal(jsonObject1.getString("crgar_cliente_firmas")));//crgar_cliente_firmas
                garrantieOb.setCrgar_cliente(returnNullOrVal(jsonObject1.getString("crgar_cliente")));//crgar_cliente
                garrantieOb.setCrgar_sucursal(returnNullOrVal(jsonObject1.getString("crgar_sucursal")));//  crgar_sucursal
                garrantieOb.setCrgar_oficina(returnNullOrVal(jsonObject1.getString("crgar_oficina"))); //  crgar_oficina

                // Added before the guarantor is read. A guarantee whose "garant" object is missing
                // or incomplete is still kept.
                arrayListGarr.add(garrantieOb);


                // The guarantor object is optional. A missing "garant", or any missing key inside
                // it, ends up in the catch below and skips only the guarantor.
                try {
                    JSONObject jsonObject2 = jsonObject1.getJSONObject("garant");
                    // The request holds a single guarantor. Each guarantee that carries one
                    // replaces the previous, so the last complete one wins.
                    Avaliseur avaliseurMod = new Avaliseur();

                    avaliseurMod.setSgsId(jsonObject2.getString("crcli_id"));//crcli_id
                    avaliseurMod.setTypyIdenti(jsonObject2.getString("crcli_tipoid"));//crcli_tipoid
                    // Same id-type masking as for the client. A failure here loses only the
                    // identification.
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
                    // Unlike the client, the birth date goes through returnNullOrVal rather than
                    // the "null" text check. It has no local guard, so a conversion failure drops
                    // the whole guarantor.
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
                    // These three fields are stored raw, while the other address fields use
                    // returnNullOrVal.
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


                    // Maps the license flag. A null result from returnNullOrVal gives null, "N" in
                    // any case gives "Non", and any other value gives "Oui".
                    if (returnNullOrVal(jsonObject2.getString("crcli_emp_patente")) == null) {
                        avaliseurMod.setPossedePtt(null);//crcli_emp_patente
                    } else if (returnNullOrVal(jsonObject2.getString("crcli_emp_patente")).equalsIgnoreCase("N")) {
                        avaliseurMod.setPossedePtt("Non");//crcli_emp_patente

                    } else {
                        avaliseurMod.setPossedePtt("Oui");//crcli_emp_patente
                    }


                    // Stored raw, without returnNullOrVal.
                    avaliseurMod.setTypeLoc(jsonObject2.getString("crcli_emp_local"));//crcli_emp_local
                    avaliseurMod.setTypeEntr(returnNullOrVal(jsonObject2.getString("crcli_emp_tipo")));//crcli_emp_tipo
                    avaliseurMod.setTypeemp(returnNullOrValEmp(jsonObject2.getString("crcli_emp_tipo_empl")));//crcli_emp_tipo_empl
                    avaliseurMod.setEmp(returnNullOrVal(jsonObject2.getString("crcli_emp_empleo")));//crcli_emp_empleo


                    // A failed or absent employment date loses only that date. The rest of the
                    // guarantor is still read.
                    try {
                        avaliseurMod.setDateFonc(inverseDateToNext(returnNullOrVal(jsonObject2.getString("crcli_emp_fecha_empl"))));//crcli_emp_fecha_empl
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                    avaliseurMod.setSalarie(returnNullOrValFF(jsonObject2.getString("crcli_emp_salario")));//crcli_emp_salario


                    // Always masked as a NIF, whatever the guarantor's own id type. A failure
                    // leaves it unset.
                    try {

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


                    // The broad catch also covers JSONException. This is the one guarantor key
                    // whose absence does not drop the whole guarantor.
                    try {

                        avaliseurMod.setPieceCR(returnNullOrVal(jsonObject2.getString("crcli_piece_revenus")));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    avaliseurMod.setDetailAdrEntr(returnNullOrVal(jsonObject2.getString("crcli_emp_details_adresse")));//crcli_emp_details_adresse
                    avaliseurMod.setLocalite(returnNullOrVal(jsonObject2.getString("crcli_emp_localite")));//crcli_emp_localite
                    avaliseurMod.setHabitaEntre(returnNullOrVal(jsonObject2.getString("crcli_emp_habitation")));//crcli_emp_habitation
                    // The branch, office and audit fields are stored raw, as on the client.
                    avaliseurMod.setCrcli_sucursal(jsonObject2.getString("crcli_sucursal"));//  crcli_sucursal
                    avaliseurMod.setCrcli_oficina(jsonObject2.getString("crcli_oficina"));// crcli_oficina
                    avaliseurMod.setCrcli_fec_cam(jsonObject2.getString("crcli_fec_cam"));//crcli_fec_cam
                    avaliseurMod.setCrcli_usu_cam(jsonObject2.getString("crcli_usu_cam"));//crcli_usu_cam
                    avaliseurMod.setCrcli_usu_cre(jsonObject2.getString("crcli_usu_cre"));//crcli_usu_cre
                    avaliseurMod.setCrcli_fec_cre(jsonObject2.getString("crcli_fec_cre"));//crcli_fec_cre
                    avaliseurMod.getDomicile().setCrcli_dom_numero(returnNullOrVal(jsonObject2.getString("crcli_dom_numero")));//crcli_dom_numero
                    avaliseurMod.getDomicile().setCrcli_dom_arrondissement(returnNullOrVal(jsonObject2.getString("crcli_dom_arrondissement")));//crcli_dom_arrondissement
                    avaliseurMod.setCrNumerEntr(returnNullOrVal(jsonObject2.getString("crcli_employeur_numero")));//crcli_employeur_numero
                    avaliseurMod.setCrArrondissementEntr(returnNullOrVal(jsonObject2.getString("crcli_employeur_arrondissement")));//crcli_employeur_arrondissement
                    avaliseurMod.setCrcli_naci_pais(returnNullOrVal(jsonObject2.getString("crcli_naci_pais")));//crcli_naci_pais
                    avaliseurMod.setCrcli_naci_ug_provincia(returnNullOrVal(jsonObject2.getString("crcli_naci_ug_provincia")));//crcli_naci_ug_provincia
                    avaliseurMod.setCrcli_naci_arrondissement(returnNullOrVal(jsonObject2.getString("crcli_naci_arrondissement")));//crcli_naci_arrondissement
                    avaliseurMod.setCrcli_naci_ug_canton(returnNullOrVal(jsonObject2.getString("crcli_naci_ug_canton")));//crcli_naci_ug_canton
                    avaliseurMod.setCrcli_naci_ug_parroquia(returnNullOrVal(jsonObject2.getString("crcli_naci_ug_parroquia")));//crcli_naci_ug_parroquia

                    // Reached only when every unguarded read above succeeded.
                    demandeCred.setAvaliseurDem(avaliseurMod);


                } catch (Exception e) {
                    e.printStackTrace();
                }


            }

            // Set after the loop. A JSONException part-way through the array skips this call, and
            // the guarantees read so far are lost.
            demandeCred.setlGarrantieOb(arrayListGarr);
        } catch (JSONException e) {
            e.printStackTrace();

        }


        try {

            // Rows whose numbers fail to parse are still added, with those values left unset.
            JSONArray jsonArray = jsonObject.getJSONArray("cr_evaluation_credito");

            ArrayList<ClassCreditoEval> lClassCreditoEvals = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {

                JSONObject jsonObject1 = jsonArray.getJSONObject(i);

                ClassCreditoEval classCreditoEval = new ClassCreditoEval();

                classCreditoEval.setNoDemandeCrEv(jsonObject1.getString("crevc_solicitud"));//crevc_solicitud
                classCreditoEval.setNoRubro(jsonObject1.getString("crevc_rubro"));//crevc_rubro


                try {
                    // crevc_valor must be a whole number: "5" parses, "5.0" does not.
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

            // Not called if the array is missing or any row lacks a key.
            demandeCred.setlCreditoEval(lClassCreditoEvals);
        } catch (JSONException e) {
            e.printStackTrace();

        }


        try {

            JSONArray jsonArray = jsonObject.getJSONArray("cr_denrees_cultivees");

            ArrayList<ClassDenree> lClassDenrees = new ArrayList<>();

            for (int i = 0; i < jsonArray.length(); i++) {

                JSONObject jsonObject1 = jsonArray.getJSONObject(i);

                // Rows whose crdec_denree is "AUTR" are skipped. The check trims the value and
                // ignores case, so " autr " is skipped too.
                if (!jsonObject1.getString("crdec_denree").trim().equalsIgnoreCase("AUTR")) {
                    ClassDenree classDenree = new ClassDenree();

                    classDenree.setNoDemandeDr(jsonObject1.getString("crdec_solicitud"));//crdec_solicitud
                    classDenree.setCodeDr(jsonObject1.getString("crdec_denree"));//crdec_denree

                    try {

                        // A non-numeric crdec_orden leaves the order unset, but the row is still
                        // kept.
                        classDenree.setNbr(Integer.valueOf(jsonObject1.getString("crdec_orden")));
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }

                    // Every row read here gets the same fixed date text "0-0-0".
                    classDenree.setDatePost("0-0-0");
                    lClassDenrees.add(classDenree);
                }
            }

            // Not called if the array is missing or any row lacks a key.
            demandeCred.setlClassDenrees(lClassDenrees);
        } catch (JSONException e) {
            e.printStackTrace();

        }

        try {
            JSONArray jsonArray = jsonObject.getJSONArray("cr_expl_agricole");

            ArrayList<ClassExploitationAgri> lClassExploitationAgris = new ArrayList<>();

            for (int i = 0; i < jsonArray.length(); i++) {

                JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                // Same "AUTR" filter as the crops above: trimmed, any case.
                if (!jsonObject1.getString("crexa_denree").trim().equalsIgnoreCase("AUTR")) {

                    ClassExploitationAgri classExploitationAgri = new ClassExploitationAgri();

                    classExploitationAgri.setNoDemandeExp(jsonObject1.getString("crexa_solicitud"));//crexa_solicitud

                    classExploitationAgri.setCodeDenreExp(jsonObject1.getString("crexa_denree"));//crexa_denree

                    classExploitationAgri.setCodeRubroExp(jsonObject1.getString("crexa_rubro"));//crexa_rubro

                    try {

                        // The quantity must be a whole number. The price and amount below accept
                        // decimals.
                        classExploitationAgri.setQteExp(Integer.valueOf(jsonObject1.getString("crexa_quantite")));
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }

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

                    // The same crexa_usuario value is stored in both fields.
                    classExploitationAgri.setNumAgentExp(jsonObject1.getString("crexa_usuario"));//crexa_usuario
                    classExploitationAgri.setCrexa_usuario(jsonObject1.getString("crexa_usuario"));//crexa_usuario

                    // Fixed date text "0-0-0", as for the crops.
                    classExploitationAgri.setDatePost("0-0-0");
                    lClassExploitationAgris.add(classExploitationAgri);
                }
            }

            // Not called if the array is missing or any row lacks a key.
            demandeCred.setLiClassExploitationAgris(lClassExploitationAgris);
        } catch (JSONException e) {
            e.printStackTrace();

        }


        try {

            JSONArray jsonArray = jsonObject.getJSONArray("cr_cycle_exploitation_agri");

            ArrayList<CycleAgri> lcAgris = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {

                JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                // Filtered on crcea_revenu rather than a crop code, with the same trimmed,
                // case-insensitive "AUTR" match.
                if (!jsonObject1.getString("crcea_revenu").trim().equalsIgnoreCase("AUTR")) {

                    CycleAgri cycleAgri = new CycleAgri();

                    cycleAgri.setNoDemandeCcl(jsonObject1.getString("crcea_solicitud"));//crcea_solicitud
                    cycleAgri.setOperationCul(jsonObject1.getString("crcea_operation_culturale"));//crcea_operation_culturale
                    cycleAgri.setCrcearevenu(jsonObject1.getString("crcea_revenu"));//crcea_revenu
                    // Month values are kept as raw text. Only the comment goes through
                    // returnNullOrVal.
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


                    cycleAgri.setCommentaire(returnNullOrVal(jsonObject1.getString("crcea_commentaire")));//crcea_commentaire

                    lcAgris.add(cycleAgri);
                }
            }

            // Not called if the array is missing or any row lacks a key.
            demandeCred.setlCycleAgri(lcAgris);
        } catch (JSONException e) {
            e.printStackTrace();

        }

        // Sections that failed to parse are left at whatever a new DemandeCred holds.
        return demandeCred;
    }

}
