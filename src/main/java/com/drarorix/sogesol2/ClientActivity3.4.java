package com.drarorix.sogesol2;

import android.app.Activity;
import android.location.LocationListener;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import com.sydero.bean.Arrondissement;
import com.sydero.bean.CoTipoid;
import com.sydero.bean.Departement;
import com.sydero.bean.NaciPais;
import com.sydero.bean.Ville;

/**
 * This screen collects the client's identity, address, business, birth, spouse and employer
 * details. checkVal decides whether the form may be accepted.
 */
public class ClientActivity3 extends Activity implements LocationListener {

	MaskedEditText etPieceIdentiteClient;
	EditText etNomJeuneFilleClient;
	EditText etDateNaissanceClient;
	EditText etRueEtNumeroClient;
	EditText etRuePrincipaleClient;
	EditText etTelephone1Client;
	EditText etTelephone2Client;
	EditText etRueNumeroExploitationClient;

	EditText etRuePrincipalExploitationClient;

	Spinner spProfessionClient;
	Spinner spDepartementDom;
	Spinner spArrondissementDomClient;
	Spinner spVilleCodePostalClient;

	Spinner spArrondissementExploitationClient;
	Spinner spDepartementExp;
	Spinner spVilleExploitationClient;

	Spinner spPaysNaciClient;
	Spinner spDepNaciClient;
	Spinner spArrondissementNaciClient;
	Spinner spVilleCodePostalNaciClient;
	EditText etNumeroEmployeurClient;

	EditText etRueNumeroEmployeurClient;
	EditText etRuePrincipalEmployeurClient;
	Spinner spDepEmployeurClient;
	Spinner spArrondissementEmployeurClient;
	Spinner spVilleEmployeurClient;
	
	EditText etNomFamilleClient;
	EditText etPremierPrenomClient;
	EditText etAliasClient;
	
	Spinner spNationaliteClient;

	Spinner spSexe;
	
	Spinner spEtatCivilClient;
	Spinner spNiveauInstruction;
	Spinner spPI;
	MaskedEditText etPieceIdentiteConjointClient;

	// information conjoint

	EditText etPremierPrenomConjointClient;

	EditText etNomFamilleConjClient;

	EditText etNomJFilleConjclient;

	EditText etDatenaisConjointClient;

	Spinner spConjSexe;

	Spinner spPIConj;

	Spinner spConjNationalite;

	Spinner spPaysNaciConjoint;

	Spinner spVilleCodePostalNaciConjoint;

	Spinner spDepNaciConjoint;

	Spinner spArrondissementNaciConjoint;

	Spinner spNiveauInstructionConj;

	Spinner spProfessionConjClient;
	
	/**
	 * These hold the capture paths of the client's ID photo (img_path) and the spouse's
	 * (img_pathc). Until a photo is taken they are null.
	 */
	private String img_path = null;
	private String img_pathc = null;
	
	/**
	 * Most checks set result to false and carry on rather than returning, so every failing field
	 * shows its error in one pass. The exceptions are the spouse ID checks, which return early.
	 */
	public boolean checkVal()
	{
		boolean result = true;
		
		// A photo path equal to "nosdef", ignoring case and surrounding spaces, counts as no photo
		// captured, the same as a null path.
		if (img_path == null || img_path== "" || img_path.trim().equalsIgnoreCase("nosdef")) {

			result = false;
			Toast.makeText(getApplicationContext(),
					"Veuillez capturer la photo de la pièce d'identité !", Toast.LENGTH_LONG)
					.show();
		}
		
		//Valiation type mask
		CoTipoid coCheck = (CoTipoid) spPI.getSelectedItem();
		// The ID check is a chain where each branch is tried only if the previous one passed. An
		// ID type must be selected, the masked text must be present, and its trimmed length must
		// equal the type's mask length. For example, a type whose mask length is 10 accepts
		// exactly 10 characters, and 9 or 11 are rejected.
		if (coCheck == null) {
			Toast.makeText(getApplicationContext(), "Type de Identification Erreur ", Toast.LENGTH_LONG).show();
			result = false;
		} else if (etPieceIdentiteClient.getText(true) == null) {
			etPieceIdentiteClient.setError("Masque incorrect !");
			result = false;
		} else if (etPieceIdentiteClient.getText(true).toString().trim()
				.length() != Integer.valueOf(
				coCheck.getCotip_longueur_mask())) {

			etPieceIdentiteClient.setError("Masque incorrect !");
			result = false;
		} else {
			
			// Every remaining check runs only when the client's ID type is selected and its mask
			// length matches. A bad ID therefore hides all other errors on the form until it is
			// corrected.
			if(etPieceIdentiteClient.getText(true).toString().trim().equals("")){
				etPieceIdentiteClient.setError("Veuillez bien remplir ce champ !");
				result = false;
			}
						
			if (spProfessionClient.getSelectedItem().toString()
					.trim().equalsIgnoreCase("")) {
				Toast.makeText(getApplicationContext(), "Veuillez renseigner le champ [Profession] du client",
				Toast.LENGTH_LONG).show();
				result = false;

			} 
			
			
		
			// A date that fails either helper check is cleared before the error is set. Because
			// the empty-date check further down then also fires on this field, its message is the
			// one left showing.
			if (!Tools.validerDate(etDateNaissanceClient
					.getText().toString().trim())
					|| Tools.checkDateNaissance(
							etDateNaissanceClient
									.getText().toString().trim())
							.equalsIgnoreCase("")) {
				etDateNaissanceClient
						.setText("");
				etDateNaissanceClient
						.setError("Masque incorrect !");
				result = false;

			}

			if (etPieceIdentiteClient
					.getText().toString().trim().equalsIgnoreCase("")) {
				etPieceIdentiteClient
						.setError("Veuillez bien remplir ce champ !");
				result = false;

			}

			// A maiden name is required only when the selected sex is "F", compared without case.
			if (spSexe.getSelectedItem().toString()
					.trim().equalsIgnoreCase("F")) {

				if (etNomJeuneFilleClient.getText().toString().trim()
						.equalsIgnoreCase("")) {
					etNomJeuneFilleClient
							.setError("Veuillez bien remplir ce champ !");
					result = false;
				}
			}

			if (spSexe.getSelectedItem().toString()
					.trim().equalsIgnoreCase("")) {
				Toast.makeText(getApplicationContext(), "Veuillez renseigner le champ [sexe] du client",
						Toast.LENGTH_LONG).show();
				result = false;
			} 
			
			if (spNationaliteClient.getSelectedItem()
					.toString().trim().equalsIgnoreCase("")) {
				Toast.makeText(getApplicationContext(), "Veuillez renseigner le champ [Nationalité] du client",
						Toast.LENGTH_LONG).show();
				result = false;
			}
			
			if (etNomFamilleClient
					.getText().toString().trim().equalsIgnoreCase("")) {
				etNomFamilleClient
						.setError("Veuillez bien remplir ce champ !");
				result = false;

			}

			if (etPremierPrenomClient
					.getText().toString().trim().equalsIgnoreCase("")) {
				etPremierPrenomClient
						.setError("Veuillez bien remplir ce champ !");
				result = false;

			}

			if (etAliasClient.getText().toString().trim()
					.equalsIgnoreCase("")) {
				etAliasClient
						.setError("Veuillez bien remplir ce champ !");
				result = false;

			}


			if (etDateNaissanceClient.getText().toString()
					.trim().equalsIgnoreCase("")) {

				etDateNaissanceClient
						.setError("Veuillez bien remplir ce champ !");
				result = false;

			}
			if (spNiveauInstruction.getSelectedItem().toString()
					.equalsIgnoreCase("")) {
				Toast.makeText(getApplicationContext(), "Veuillez renseigner le champ [Niveau Instruction] du client",
						Toast.LENGTH_LONG).show();
				result = false;
			}


			if (spEtatCivilClient.getSelectedItem().toString()
					.equalsIgnoreCase("")) {
				Toast.makeText(getApplicationContext(), "Veuillez renseigner le champ [Etat civil] du client",
						Toast.LENGTH_LONG).show();
				result = false;
			}

			if (etRueEtNumeroClient.getText().toString().trim()
					.equalsIgnoreCase("")) {
				etRueEtNumeroClient
						.setError("Veuillez bien remplir ce champ !");
				result = false;
			}

			if (etRuePrincipaleClient.getText().toString().trim()
					.equalsIgnoreCase("")) {
				etRuePrincipaleClient
						.setError("Veuillez bien remplir ce champ !");
				result = false;
			}

			// Velidation domicile
			

			Departement dpSp = (Departement) spDepartementDom.getSelectedItem();
			// For every location spinner, a null selection or an entry whose code is null or blank
			// counts as nothing chosen. This holds for department, arrondissement and city. A
			// placeholder row with an empty code is therefore rejected.
			if (dpSp == null || (dpSp.getNumProv() == null)
					|| (dpSp.getNumProv().trim().equalsIgnoreCase(""))) {

				Toast.makeText(getApplicationContext(), "Veuillez renseigner le champ [Departement domicile]",
						Toast.LENGTH_LONG).show();
				result = false;

			}
			
			
			
			
			Arrondissement arSp = (Arrondissement) spArrondissementDomClient
					.getSelectedItem();
			if (arSp == null || (arSp.getNumA() == null)
					|| (arSp.getNumA().trim().equalsIgnoreCase(""))) {

				Toast.makeText(getApplicationContext(), "Veuillez renseigner le champ [Arrondissement domicile]",
						Toast.LENGTH_LONG).show();
				result = false;

			}
			
			
			
			Ville vlSp = (Ville) spVilleCodePostalClient
					.getSelectedItem();
			if (vlSp == null || (vlSp.getNumV() == null)
					|| (vlSp.getNumV().trim().equalsIgnoreCase(""))) {

				Toast.makeText(getApplicationContext(), "Veuillez renseigner le champ [Ville Domicile]",
						Toast.LENGTH_LONG).show();
				result = false;

			}

			// Validation exploitation champs
			if (etRueNumeroExploitationClient.getText().toString().trim()
					.equalsIgnoreCase("")) {
				etRueNumeroExploitationClient
						.setError("Veuillez bien remplir ce champ !");
				result = false;
			}

			if (etRuePrincipalExploitationClient.getText().toString()
					.trim().equalsIgnoreCase("")) {
				etRuePrincipalExploitationClient
						.setError("Veuillez bien remplir ce champ !");
				result = false;
			}


			Departement dpSpEx = (Departement) spDepartementExp
					.getSelectedItem();
			if (dpSpEx == null || (dpSpEx.getNumProv() == null)
					|| (dpSpEx.getNumProv().trim().equalsIgnoreCase(""))) {

				Toast.makeText(getApplicationContext(), "Veuillez renseigner le champ [Departement Exploitation]",
						Toast.LENGTH_LONG).show();
				result = false;

			}

			Arrondissement arSpEx = (Arrondissement) spArrondissementExploitationClient
					.getSelectedItem();
			if (arSpEx == null || (arSpEx.getNumA() == null)
					|| (arSpEx.getNumA().trim().equalsIgnoreCase(""))) {

				Toast.makeText(getApplicationContext(), "Veuillez renseigner le champ [Arrondissement Exploitation]",
						Toast.LENGTH_LONG).show();
				result = false;

			}

			Ville vlSpEx = (Ville) spVilleExploitationClient
					.getSelectedItem();
			if (vlSpEx == null || (vlSpEx.getNumV() == null)
					|| (vlSpEx.getNumV().trim().equalsIgnoreCase(""))) {

				Toast.makeText(getApplicationContext(), "Veuillez renseigner le champ [Ville Exploitation] ",
						Toast.LENGTH_LONG).show();
				result = false;

			}
			
			// Validation section contact
			
			if (etTelephone1Client.getText().toString().trim().length()<8) {
				// Each phone number needs at least 8 characters after trimming. Both numbers are
				// mandatory.
				etTelephone1Client
						.setError("Veuillez bien remplir ce champ !");
				result = false;

			}

			if (etTelephone2Client.getText().toString().trim().length()<8) {
				etTelephone2Client
						.setError("Veuillez bien remplir ce champ !");
				result = false;
			}
			
			
			// Validation section infos natio
			NaciPais naciCl = (NaciPais) spPaysNaciClient
					.getSelectedItem();
			// The country of birth is considered chosen only when its code is non-blank.
			if (naciCl == null || (naciCl.getCodigoL() == null)
					|| (naciCl.getCodigoL().trim()
							.equalsIgnoreCase(""))) {

				Toast.makeText(getApplicationContext(), "Veuillez renseigner le champ [Pays De Naissance Du Client]",
						Toast.LENGTH_LONG).show();
				result = false;

			}

			Departement dpSpNaciCl = (Departement) spDepNaciClient
					.getSelectedItem();
			if (dpSpNaciCl == null || (dpSpNaciCl.getNumProv() == null)
					|| (dpSpNaciCl.getNumProv().trim().equalsIgnoreCase(""))) {

				Toast.makeText(getApplicationContext(), "Veuillez renseigner le champ [Departement De Naissance Du Client]",
						Toast.LENGTH_LONG).show();
				result = false;

			}

			Arrondissement arSpNaciCl = (Arrondissement) spArrondissementNaciClient
					.getSelectedItem();
			if (arSpNaciCl == null || (arSpNaciCl.getNumA() == null)
					|| (arSpNaciCl.getNumA().trim().equalsIgnoreCase(""))) {
				Toast.makeText(getApplicationContext(), "Veuillez renseigner le champ [Arrondissement De Naissance Du Client]",
						Toast.LENGTH_LONG).show();
				result = false;
			}

			Ville vlSpNaciCl = (Ville) spVilleCodePostalNaciClient
					.getSelectedItem();
			if (vlSpNaciCl == null || (vlSpNaciCl.getNumV() == null)
					|| (vlSpNaciCl.getNumV().trim().equalsIgnoreCase(""))) {

				Toast.makeText(getApplicationContext(), "Veuillez renseigner le champ [Ville De Naissance Du Client] ",
						Toast.LENGTH_LONG).show();
				result = false;

			}
			
			if ((spProfessionClient.getSelectedItem().toString()
					.trim().equalsIgnoreCase(""))) {
				Toast.makeText(getApplicationContext(), "Veuillez renseigner le champ [Profession] du client",
				Toast.LENGTH_LONG).show();
				result = false;
			}

			// Validation section conjoint

			if (spEtatCivilClient.getSelectedItem().toString()
					.contains("Marié") || spEtatCivilClient.getSelectedItem().toString()
					.contains("Union")) {
				
				// The spouse block runs only when the civil-status label contains "Marié" or
				// "Union". The match is case-sensitive and accepts any label containing either
				// word. In this block a failed spouse ID type or mask returns false at once, so
				// the remaining spouse checks and the whole employer section are skipped for that
				// call.
				CoTipoid coCheckCj = (CoTipoid) spPIConj.getSelectedItem();
				if (coCheckCj == null) {
					Toast.makeText(getApplicationContext(), "Type de Identification Erreur ", Toast.LENGTH_LONG).show();
					return false;
				} else {
					if (etPieceIdentiteConjointClient.getText(true) == null) {
						etPieceIdentiteConjointClient.setError("Masque incorrect !");
						return false;
					} else {
						if (etPieceIdentiteConjointClient.getText(true).toString().trim()
								.length() != Integer.valueOf(
								coCheckCj.getCotip_longueur_mask())) {

							etPieceIdentiteConjointClient.setError("Masque incorrect !");
							return false;
						}
					}
					
				if(etPieceIdentiteConjointClient.getText(true).toString().trim().equals("")){
					etPieceIdentiteConjointClient.setError("Veuillez bien remplir ce champ !");
					result = false;
				}
				
				
	
					// The spouse's ID photo follows the same path rule as the client's, with
					// "nosdef" treated as missing.
					if (img_pathc == null || img_pathc== "" || img_pathc.trim().equalsIgnoreCase("nosdef")) {

						result = false;
						Toast.makeText(getApplicationContext(),
								"Veuillez capturer la photo de la pièce d'identité du conjoint !", Toast.LENGTH_LONG)
								.show();
					}
					if (etPieceIdentiteConjointClient
							.getText().toString().trim().equalsIgnoreCase("")) {

						etPieceIdentiteConjointClient
								.setError("Veuillez bien remplir ce champ !");
						result = false;
					}

					if (etPremierPrenomConjointClient
							.getText().toString().trim().equalsIgnoreCase("")) {
						etPremierPrenomConjointClient
								.setError("Veuillez bien remplir ce champ !");
						result = false;
					}

					if (etNomFamilleConjClient
							.getText().toString().trim().equalsIgnoreCase("")) {
						etNomFamilleConjClient
								.setError("Veuillez bien remplir ce champ !");
						result = false;
					}



					if (etDatenaisConjointClient
							.getText().toString().trim().equalsIgnoreCase("")) {
						etDatenaisConjointClient
								.setError("Veuillez bien remplir ce champ !");
						result = false;
					}
					

					// The spouse's date follows the same rule as the client's: a date rejected by
					// either helper is cleared and flagged.
					if (!Tools.validerDate(etDatenaisConjointClient
							.getText().toString().trim())
							|| Tools.checkDateNaissance(
									etDatenaisConjointClient
											.getText().toString().trim())
									.equalsIgnoreCase("")) {
						result = false;
						etDatenaisConjointClient
								.setText("");
						etDatenaisConjointClient
								.setError("Veuillez bien remplir ce champ !");
					}

					if ((spConjNationalite.getSelectedItem().toString()
							.trim().equalsIgnoreCase(""))) {
						Toast.makeText(getApplicationContext(), "Veuillez renseigner le champ [ nationalite] du conjoint",
								Toast.LENGTH_LONG).show();
						result = false;
					}


					if ((spConjSexe.getSelectedItem().toString()
							.trim().equalsIgnoreCase(""))) {
						Toast.makeText(getApplicationContext(), "Veuillez renseigner le champ [Sexe conjoint]",
						Toast.LENGTH_LONG).show();
						result = false;
					}
					
					if ((spProfessionConjClient.getSelectedItem().toString()
							.trim().equalsIgnoreCase(""))) {
						Toast.makeText(getApplicationContext(), "Veuillez renseigner le champ [Profession] du conjoint",
						Toast.LENGTH_LONG).show();
						result = false;
					}

					// The spouse's maiden name is required only when the spouse's sex is "F".
					if (spConjSexe.getSelectedItem().toString()
							.equalsIgnoreCase("F")) {

						if (etNomJFilleConjclient.getText().toString().trim()
								.equalsIgnoreCase("")) {
							result = false;

							etNomJFilleConjclient
									.setError("Veuillez bien remplir ce champ !");
						}
					}
					
					if ((spNiveauInstructionConj.getSelectedItem().toString()
							.trim().equalsIgnoreCase(""))) {
						Toast.makeText(getApplicationContext(), "Veuillez renseigner le champ [ niveau d'instruction] du conjoint",
								Toast.LENGTH_LONG).show();
						result = false;
					}

					NaciPais naciCj = (NaciPais) spPaysNaciConjoint
							.getSelectedItem();
					if (naciCj == null || (naciCj.getCodigoL() == null)
							|| (naciCj.getCodigoL().trim()
									.equalsIgnoreCase(""))) {

						Toast.makeText(getApplicationContext(), "Veuillez renseigner le champ [Pays De Naissance Du Conjoint]",
								Toast.LENGTH_LONG).show();
						result = false;
					}

					Departement dpSpNaciCj = (Departement) spDepNaciConjoint
							.getSelectedItem();
					if (dpSpNaciCj == null
							|| (dpSpNaciCj.getNumProv() == null)
							|| (dpSpNaciCj.getNumProv().trim()
									.equalsIgnoreCase(""))) {

						Toast.makeText(getApplicationContext(), "Veuillez renseigner le champ [Departement De Naissance Du Conjoint]",
								Toast.LENGTH_LONG).show();
						result = false;

					}

					Arrondissement arSpNaciCj = (Arrondissement) spArrondissementNaciConjoint
							.getSelectedItem();
					if (arSpNaciCj == null || (arSpNaciCj.getNumA() == null)
							|| (arSpNaciCj.getNumA().trim()
									.equalsIgnoreCase(""))) {

						Toast.makeText(getApplicationContext(), "Veuillez renseigner le champ [Arrondissement De Naissance Du Conjoint]",
								Toast.LENGTH_LONG).show();
						result = false;
					}

					Ville vlSpNaciCj = (Ville) spVilleCodePostalNaciConjoint
							.getSelectedItem();
					if (vlSpNaciCj == null || (vlSpNaciCj.getNumV() == null)
							|| (vlSpNaciCj.getNumV().trim()
									.equalsIgnoreCase(""))) {

						Toast.makeText(getApplicationContext(), "Veuillez renseigner le champ [Ville De Naissance Du Conjoint] ",
								Toast.LENGTH_LONG).show();
						result = false;
					}
					
				}

			}
			
			// Validation section employeur
			Departement dptEmpCl = (Departement) spDepEmployeurClient
					.getSelectedItem();
			// The employer section is optional. Filling any one of the department code, employer
			// number, street number or main street makes the street number, main street,
			// department, arrondissement and city all required. The employer number itself is
			// never required here.
			if ((dptEmpCl != null && dptEmpCl.getNumProv() != null && // condition 1 verif
					(!dptEmpCl.getNumProv().trim().equals("")))
					|| (etNumeroEmployeurClient != null
					&& etNumeroEmployeurClient.getText() != null && !etNumeroEmployeurClient
					.getText().toString().trim().equals("")) // condition 2
					|| (etRueNumeroEmployeurClient != null
					&& etRueNumeroEmployeurClient.getText() != null && !etRueNumeroEmployeurClient
					.getText().toString().trim().equals("")) // condition 3
					|| (etRuePrincipalEmployeurClient != null
					&& etRuePrincipalEmployeurClient.getText() != null && !etRuePrincipalEmployeurClient
					.getText().toString().trim().equals(""))) { // condition 4

				if (etRueNumeroEmployeurClient == null
						|| etRueNumeroEmployeurClient.getText() == null
						|| etRueNumeroEmployeurClient.getText().toString()
						.trim().equals("")) {
					etRueNumeroEmployeurClient
							.setError("Veuillez bien remplir ce champ !");
					result = false;
				}
				if (etRuePrincipalEmployeurClient == null
						|| etRuePrincipalEmployeurClient.getText() == null
						|| etRuePrincipalEmployeurClient.getText().toString()
								.trim().equals("")) {
					etRuePrincipalEmployeurClient
							.setError("Veuillez bien remplir ce champ !");
					result = false;
				}

				// The employer department spinner is read again here. The outer test only showed
				// that some employer field was filled, not that the department was.
				Departement dptEmpClIn = (Departement) spDepEmployeurClient
						.getSelectedItem();

				if (dptEmpClIn == null || (dptEmpClIn.getNumProv() == null)
						|| (dptEmpClIn.getNumProv().trim()
								.equalsIgnoreCase(""))) {

					Toast.makeText(getApplicationContext(), "Veuillez renseigner le champ [Departement De l'Employeur Du Client]",
							Toast.LENGTH_LONG).show();
					result = false;

				}

				Arrondissement arndEmpClIn = (Arrondissement) spArrondissementEmployeurClient
						.getSelectedItem();
				if (arndEmpClIn == null || (arndEmpClIn.getNumA() == null)
						|| (arndEmpClIn.getNumA().trim()
								.equalsIgnoreCase(""))) {

					Toast.makeText(getApplicationContext(), "Veuillez renseigner le champ [Arrondissement De l'Employeur Du Client]",
							Toast.LENGTH_LONG).show();
					result = false;

				}

				Ville vllEmpClIn = (Ville) spVilleEmployeurClient
						.getSelectedItem();
				if (vllEmpClIn == null || (vllEmpClIn.getNumV() == null)
						|| (vllEmpClIn.getNumV().trim().equalsIgnoreCase(""))) {

					Toast.makeText(getApplicationContext(), "Veuillez renseigner le champ [Ville De l'Employeur Du Client] ",
							Toast.LENGTH_LONG).show();
					result = false;

				}

			}
			
		}
		
		

		// The method returns true only when no check above failed.
		return result;

	}
	
}
