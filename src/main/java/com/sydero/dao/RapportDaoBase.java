/*
 * Stores and reads follow-up report rows in the tblrapport table, limited to the credit officer
 * whose code LoginActivity.agentCredit holds. inserer writes one Rapport as a row. deleteAll,
 * findAll and findSuperCustom each filter on crrak_officier_credit, so they never read or delete
 * rows that carry another officer's code. Each method calls open() before its single statement and
 * close() after it. The readers rebuild each Rapport from column positions 0 to 19, so the column
 * order of tblrapport must match the order of the Rapport constructor's arguments.
 */
package com.sydero.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.drarorix.sogesol2.LoginActivity;
import com.sydero.bean.QuantiteUpload;
import com.sydero.bean.Rapport;

import java.sql.Date;
import java.util.ArrayList;
import java.util.List;

public class RapportDaoBase extends DAOBase<Rapport> {

	public RapportDaoBase(Context context) {
		super(context);
	}

	/**
	 * A date column that inserer left unset reads back as 0002-11-30, the date that the list
	 * shows blank.
	 */
	private static Date toDate(String pValeur) {
		// Date.valueOf accepts only yyyy-[m]m-[d]d text and throws IllegalArgumentException for
		// any other non-null form. A null column maps to the fixed fallback date instead of
		// failing.
		return Date.valueOf(pValeur == null ? "0002-11-30" : pValeur);
	}

	@Override
	public Boolean inserer(Rapport pObjet) {
		// on crée un objet ContentValues pour ajouter les infos dans la BDD
		ContentValues value = new ContentValues();
		
		// Dates are stored as the text of toString(). The readers parse columns 0, 10, 11 and 19
		// back with Date.valueOf, so this text must be in yyyy-mm-dd form.
		value.put("crrak_date_transfert", pObjet.getCrrak_date_transfert().toString());
		value.put("crrak_succursalle", pObjet.getCrrak_succursalle());
		value.put("crrak_officier_credit", pObjet.getCrrak_officier_credit());
		value.put("crrak_sgs", pObjet.getCrrak_sgs());
		value.put("crrak_nom_client", pObjet.getCrrak_nom_client());
		value.put("crrak_prenom_client", pObjet.getCrrak_prenom_client());
		value.put("crrak_telephone", pObjet.getCrrak_telephone());
		value.put("crrak_adresse", pObjet.getCrrak_adresse());
		value.put("crrak_numero_pret", pObjet.getCrrak_numero_pret());
		value.put("crrak_montant_decaisse", pObjet.getCrrak_montant_decaisse());
		value.put("crrak_date_decaissement", pObjet.getCrrak_date_decaissement().toString());
		value.put("crrak_date_maturite", pObjet.getCrrak_date_maturite().toString());
		value.put("crrak_echeance_encours",pObjet.getCrrak_echeance_encours());
		// The payment date of the current instalment may be unset. In that case toString throws,
		// the stack trace is printed, and the column is left out of the insert. If the column then
		// reads back as null, findAll passes it through toDate (column 13) and gets the fallback
		// date.
		try {value.put("crrak_date_paiement_echeance_encours",pObjet.getCrrak_date_paiement_echeance_encours().toString());}
		catch (Exception ex) {
			ex.printStackTrace();
		}

		value.put("crrak_apayer_echeance_encours",pObjet.getCrrak_apayer_echeance_encours());
		value.put("crrak_total_apayer", pObjet.getCrrak_total_apayer());
		value.put("crrak_echeance_payee", pObjet.getCrrak_echeance_payee());
		try {
			// This date is guarded the same way and is read back as column 17 through toDate.
			value.put("crrak_date_dernier_paiement", pObjet.getCrrak_date_dernier_paiement().toString());
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		value.put("crrak_jours_retard", pObjet.getCrrak_jours_retard());
String results = new StringBuilder().append( pObjet.getDate_tel_rap().getYear() ).append("-").append( pObjet.getDate_tel_rap().getMonth() ).append("-")
			   .append( pObjet.getDate_tel_rap().getDate())
			   .toString();

		
		// Column 19 is read back with plain Date.valueOf and has no fallback. Unlike the two
		// guarded dates, a missing value here stops inserer with an exception.
		value.put("date_tel_rap", pObjet.getDate_tel_rap().toString());
		
		// on insère l'objet dans la BDD via le ContentValues
		this.open().insert("tblrapport", null, value);
		this.close();
		return true;
	}

	@Override
	public Boolean delete(String pObjet) {
		return null;
	}
	
	/**
	 * Deletes only the connected officer's reports. It returns false when no row matched and true
	 * otherwise, and it closes the database on both paths.
	 */
	public Boolean deleteAll() {
		// on supprime les rapports de l'agent connecté
		int nombreLigneAffecte = this.open().delete(
				"tblrapport",
				
				"crrak_officier_credit = ? ",
				new String[] { LoginActivity.agentCredit.getCodeAg() });
		// on ferme l'accés à la BDD
		if (nombreLigneAffecte == 0) {
			this.close(); return false;
		} else {
			this.close();
			return true;
		}

	}

	@Override
	public Boolean update(Rapport pObjet) {
		return null;
	}

	
	@Override
	public List<Rapport> findAll() {
		// Retourner seulement ceux de l'agent
		// connecté
		List<Rapport> lRapports = new ArrayList<Rapport>();

		// Rows come back sorted by last name, then by first name.
		Cursor searchReq2 = this.open().rawQuery(
				"select * from tblrapport where crrak_officier_credit = ? "
						+ "ORDER BY crrak_nom_client ASC , crrak_prenom_client ASC ",
				new String[] { LoginActivity.agentCredit.getCodeAg() });
		// An empty result returns null, not an empty list, so callers must check for null before
		// iterating.
		if (searchReq2.getCount() != 0) {

			while (searchReq2.moveToNext()) {
				// Columns 9, 14 and 15 are read as float and column 18 as int. Columns 13 and 17
				// go through toDate because inserer can leave them unset. The other dates use
				// Date.valueOf directly and need a valid stored date.
				lRapports.add(new Rapport(Date.valueOf(searchReq2.getString(0)),
						searchReq2.getString(1), searchReq2.getString(2),
						searchReq2.getString(3), searchReq2.getString(4),
						searchReq2.getString(5), searchReq2.getString(6),
						searchReq2.getString(7), searchReq2.getString(8),
						searchReq2.getFloat(9), Date.valueOf(searchReq2
								.getString(10)), Date.valueOf(searchReq2
								.getString(11)), searchReq2.getString(12),
						toDate(searchReq2.getString(13)),
						searchReq2.getFloat(14), searchReq2.getFloat(15),
						searchReq2.getString(16), toDate(searchReq2
								.getString(17)), searchReq2.getInt(18),
								Date.valueOf(searchReq2.getString(19))));

			}
			searchReq2.close();
			this.close();
			return lRapports;
		} else {
			searchReq2.close();
			this.close();
			return null;
		}

	}

	
	@Override
	public List<Rapport> findCustom(String pQuerySelection,
			String pSelectionArgs) {
		return null;
	}

	@Override
	public Rapport findOne(String pId) {
		return null;
	}

	@Override
	public List<Rapport> findFoUplo() {

		return null;
	}

	@Override
	public Boolean updateAfterUp(Rapport pObject) {

		return null;
	}

	@Override
	public Boolean checkCode(String pCode) {
		return null;
	}

	@Override
	public QuantiteUpload quantiteUp() {
		return null;
	}

	/**
	 * Searches the connected officer's reports. pCritereRecherche must not be null, because trim()
	 * is called on it first.
	 */
	public List<Rapport> findSuperCustom(String pCritereRecherche) {
		List<Rapport> lRapports = null;
		// A criterion that is empty or only spaces lists all of the officer's reports, in the same
		// way as findAll.
		if (pCritereRecherche.trim().equalsIgnoreCase("")) {
			lRapports = new ArrayList<Rapport>();
			Cursor searchReq2 = this
					.open()
					.rawQuery(
							"select * from tblrapport where crrak_officier_credit = ? "
									+ " ORDER BY crrak_nom_client ASC , crrak_prenom_client ASC ",
							new String[] { LoginActivity.agentCredit
									.getCodeAg() });
			
			
			if (searchReq2.getCount() != 0) {

				while (searchReq2.moveToNext()) {
					lRapports
							.add(new Rapport(Date
									.valueOf(searchReq2.getString(0)),
									searchReq2.getString(1), searchReq2
											.getString(2),
									searchReq2.getString(3), searchReq2
											.getString(4),
									searchReq2.getString(5), searchReq2
											.getString(6),
									searchReq2.getString(7), searchReq2
											.getString(8),
									searchReq2.getFloat(9), Date
											.valueOf(searchReq2.getString(10)),
									Date.valueOf(searchReq2.getString(11)),
									searchReq2.getString(12),
									toDate(searchReq2.getString(13)),
									searchReq2.getFloat(14), searchReq2
											.getFloat(15), searchReq2
											.getString(16),
									toDate(searchReq2.getString(17)),
									searchReq2.getInt(18) , Date
									.valueOf(searchReq2.getString(19))));

				}
				searchReq2.close();
				this.close();
			} else {
				searchReq2.close();
				this.close();
				lRapports = null;
			}
		} else {
			// The criterion is wrapped in % so LIKE matches it anywhere in the text. For "dup" the
			// pattern is "%dup%". Leading or trailing spaces stay in the pattern, so " dup" only
			// matches text that has a space before dup. SQLite's LIKE ignores ASCII case.
			if (pCritereRecherche.length() != 0) {
				pCritereRecherche = "%" + pCritereRecherche + "%";
			}
			// The parameters bind in order: the officer code first, then the same pattern four
			// times, for the last name, first name, crrak_sgs and loan number columns.
			lRapports = new ArrayList<Rapport>();
			// le critère est passé en paramètre pour chaque colonne recherchée
			Cursor searchReq2 = this
					.open()
					.rawQuery(
							"select * from ( select * from tblrapport"
									+ " where crrak_officier_credit"
									+ " = ? and ( crrak_nom_client"
									+ " like ? or crrak_prenom_client"
									+ " like ? or crrak_sgs"
									+ " like ? or crrak_numero_pret"
									+ " like ? ) ) " +
									"ORDER BY crrak_nom_client ASC , crrak_prenom_client ASC ",
							new String[] { LoginActivity.agentCredit
									.getCodeAg(), pCritereRecherche,
									pCritereRecherche, pCritereRecherche,
									pCritereRecherche });
			// When nothing matches, the method returns null, just as it does in the blank branch.
			if (searchReq2.getCount() != 0) {

				while (searchReq2.moveToNext()) {
					lRapports
							.add(new Rapport(Date
									.valueOf(searchReq2.getString(0)),
									searchReq2.getString(1), searchReq2
											.getString(2),
									searchReq2.getString(3), searchReq2
											.getString(4),
									searchReq2.getString(5), searchReq2
											.getString(6),
									searchReq2.getString(7), searchReq2
											.getString(8),
									searchReq2.getFloat(9), Date
											.valueOf(searchReq2.getString(10)),
									Date.valueOf(searchReq2.getString(11)),
									searchReq2.getString(12),
									toDate(searchReq2.getString(13)),
									searchReq2.getFloat(14), searchReq2
											.getFloat(15), searchReq2
											.getString(16),
									toDate(searchReq2.getString(17)),
									searchReq2.getInt(18) , Date
									.valueOf(searchReq2.getString(19))));

				}
				searchReq2.close();
				this.close();
			} else {
				searchReq2.close();
				this.close();
				lRapports = null;
			}
		}
		return lRapports;
	}
}
