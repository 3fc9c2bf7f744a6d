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

public class ClientActivity2 extends Activity implements  LocationListener{


	Spinner spSexe, spProfessionClient, spEtatCivilClient,
			spNationaliteClient, spNiveauInstruction, spPI, spPaysNaciClient;

	Spinner spDepNaciClient, spArrondissementNaciClient,
			spVilleCodePostalNaciClient;

	Spinner spPIConj, spConjNationalite, spConjSexe, spNiveauInstructionConj,
			spPaysNaciConjoint;

	Spinner spDepNaciConjoint, spArrondissementNaciConjoint,
			spVilleCodePostalNaciConjoint, spProfessionConjClient;

	Spinner spDepartementDom, spArrondissementDomClient,
			spVilleCodePostalClient;

	Spinner spDepartementExp, spArrondissementExploitationClient,
			spVilleExploitationClient;

	Spinner spDepEmployeurClient, spArrondissementEmployeurClient,
			spVilleEmployeurClient;

	EditText etNomFamilleClient, etPremierPrenomClient, etAliasClient,
			etDateNaissanceClient, etNomFamilleConjClient, etTelephone1Client,
			etTelephone2Client, etRueEtNumeroClient, etRuePrincipaleClient,
			etRueNumeroExploitationClient, etRuePrincipalExploitationClient;

	EditText etRueNumeroEmployeurClient, etRuePrincipalEmployeurClient,
			etNomJeuneFilleClient, etNomJFilleConjclient, etDatenaisConjointClient;

	MaskedEditText etPieceIdentiteClient, etPieceIdentiteConjointClient;

	EditText etNumeroEmployeurClient;
	
	EditText etPremierPrenomConjointClient;
	
	/**
	 * Starts as "nosdef", which the spouse check treats the same as null. The spouse photo
	 * therefore counts as missing until a real path is stored here.
	 */
	String img_pathc = "nosdef";
	
	/**
	 * Null means no client ID photo yet. checkVal also treats "nosdef" as missing.
	 */
	private String img_path = null;

	

	/**
	 * Checks the whole client form before it is accepted and returns true only if every rule
	 * passes. Most failures flag the field or show a toast and carry on, so the user sees every
	 * problem in one pass.
	 */
	public boolean checkVal() {

		// Starts true and is only ever set to false. The early returns in the spouse ID section
		// are the only exits before the end.
		boolean result = true;
		
		// Runs before the ID checks. A missing photo is therefore reported even when the ID number
		// below fails and the rest of the form is skipped.
		if(img_path==null || img_path.trim().equalsIgnoreCase("nosdef")){
			result = false;
			Toast.makeText(getApplicationContext(), "Veuillez capturer la photo de la pièce d'identité !",
					Toast.LENGTH_LONG).show();
		}

		// The selected ID type supplies the expected length of the ID number.
		CoTipoid coCheck = (CoTipoid) spPI.getSelectedItem();

		// The type, null-value and length checks form one if/else chain. All the other client,
		// spouse and employer checks sit in the final else, so a bad or missing ID hides every
		// other error until it is corrected.
		if (coCheck == null) {
			// message error
			Toast.makeText(getApplicationContext(), "Type de Identification Erreur ",
					Toast.LENGTH_LONG).show();
			result = false;

		} else if (etPieceIdentiteClient.getText(true) == null) {
			etPieceIdentiteClient.setError("Masque incorrect !");
			result = false;
		} else if (etPieceIdentiteClient.getText(true).toString().trim()
				.length() != Integer.valueOf(
				coCheck.getCotip_longueur_mask()).intValue()) {
			etPieceIdentiteClient.setError("Masque incorrect !");
			result = false;
		} else {

			// This branch is reached only after the length matched. An empty ID can therefore land
			// here only when the ID type's mask length is 0.
			if (etPieceIdentiteClient.getText(true).toString().trim()
					.equals("")) {
				etPieceIdentiteClient.setError("Veuillez bien remplir ce champ !");
				result = false;
			}

			// A blank spinner entry means no choice was made. Each of the text-based spinner
			// checks below follows the same rule.
			if(spProfessionClient.getSelectedItem().toString().trim().equalsIgnoreCase("")){
				//mostrar msg
				
				Toast.makeText(getApplicationContext(),
						"Veuillez renseigner le champ [Profession] du client", Toast.LENGTH_LONG).show();
				result=false;
				
			}
			
			
			// A maiden name is required only when the client's sex is "F", compared after trimming
			// and ignoring case.
			if (spSexe.getSelectedItem().toString().trim().equalsIgnoreCase("F")) {
				// spSexe
				if (etNomJeuneFilleClient.getText().toString().trim()
						.equalsIgnoreCase("")) {

					etNomJeuneFilleClient
							.setError("Veuillez bien remplir ce champ !");

					result = false;

				}

			}

			if (spSexe.getSelectedItem().toString().trim().equalsIgnoreCase("")) {
				// spSexe
				Toast.makeText(getApplicationContext(),
						"Veuillez renseigner le champ [sexe] du client",
						Toast.LENGTH_LONG).show();

				result = false;

			}

			if (spNationaliteClient.getSelectedItem().toString().trim()
					.equalsIgnoreCase("")) {

				Toast.makeText(
						getApplicationContext(),
						"Veuillez renseigner le champ [Nationalité] du client",
						Toast.LENGTH_LONG).show();
				result = false;

			}

			if (etNomFamilleClient.getText().toString().trim()
					.equalsIgnoreCase("")) {

				etNomFamilleClient.setError("Veuillez bien remplir ce champ !");
				result = false;

			}
			if (etPremierPrenomClient.getText().toString().trim()
					.equalsIgnoreCase("")) {

				etPremierPrenomClient
						.setError("Veuillez bien remplir ce champ !");
				result = false;

			}

			if (etAliasClient.getText().toString().trim()
					.equalsIgnoreCase("")) {

				etAliasClient.setError("Veuillez bien remplir ce champ !");
				result = false;

			}
			// This empty-field check and the format check below both run on a blank date. The
			// later "Masque incorrect !" error replaces this message.
			if (etDateNaissanceClient.getText().toString().trim()
					.equalsIgnoreCase("")) {

				etDateNaissanceClient.setError("Veuillez bien remplir ce champ !");
				result = false;

			}
			// The date is rejected if Tools.validerDate returns false or Tools.checkDateNaissance
			// returns an empty string. The field is then cleared so the user has to type it again.
			if (  (!Tools.validerDate(etDateNaissanceClient.getText().toString().trim()) ) || 
					Tools.checkDateNaissance( etDateNaissanceClient.getText().toString().trim() ).equalsIgnoreCase("") ) {
			
				etDateNaissanceClient.setText("");
				etDateNaissanceClient.setError("Masque incorrect !");
				result = false;

			}

		
			if (spNiveauInstruction.getSelectedItem().toString()
					.equalsIgnoreCase("")) {
				// spNiveauInstruction
				Toast.makeText(
						getApplicationContext(),
						"Veuillez renseigner le champ [Niveau Instruction] du client",
						Toast.LENGTH_LONG).show();
				result = false;

			}
			if (spEtatCivilClient.getSelectedItem().toString()
					.equalsIgnoreCase("")) {

				Toast.makeText(getApplicationContext(),
						"Veuillez renseigner le champ [Etat civil] du client",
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

			// departement

			Departement dpSp = (Departement) spDepartementDom
					.getSelectedItem();
			// Location spinners fail in two ways with the same message: nothing selected, or a
			// selected item whose code is null or blank. The arrondissement and ville spinners
			// follow the same pattern with getNumA and getNumV.
			if (dpSp == null) {
				// mostrar msg
				Toast.makeText(getApplicationContext(),
						"Veuillez renseigner le champ [Departement domicile]",
						Toast.LENGTH_LONG).show();

				result = false;

			} else {
				if ( dpSp.getNumProv()== null || dpSp.getNumProv().trim().equalsIgnoreCase("")) {
					// mostrar msg
					Toast.makeText(
							getApplicationContext(),
							"Veuillez renseigner le champ [Departement domicile]",
							Toast.LENGTH_LONG).show();

					result = false;

				}
			}

			// spArrondissementDomClient
			Arrondissement arSp = (Arrondissement) spArrondissementDomClient
					.getSelectedItem();
			if (arSp == null) {
				// mostrar msg
				Toast.makeText(
						getApplicationContext(),
						"Veuillez renseigner le champ [Arrondissement domicile]",
						Toast.LENGTH_LONG).show();
				result = false;

			} else {

				if (arSp.getNumA() == null || arSp.getNumA().trim().equalsIgnoreCase("")) {
					// mostrar msg
					Toast.makeText(
							getApplicationContext(),
							"Veuillez renseigner le champ [Arrondissement domicile]",
							Toast.LENGTH_LONG).show();

					result = false;

				}
			}


			// Ville Domicile
			Ville vlSp = (Ville) spVilleCodePostalClient.getSelectedItem();
			if (vlSp == null) {
				// mostrar msg
				Toast.makeText(getApplicationContext(),
						"Veuillez renseigner le champ [Ville Domicile]",
						Toast.LENGTH_LONG).show();
				result = false;

			} else {
				if ( vlSp.getNumV() == null || vlSp.getNumV().trim().equalsIgnoreCase("")) {
					// mostrar msg
					Toast.makeText(getApplicationContext(),
							"Veuillez renseigner le champ [Ville Domicile]",
							Toast.LENGTH_LONG).show();

					result = false;

				}
			}


			if (etRueNumeroExploitationClient.getText().toString().trim()
					.equalsIgnoreCase("")) {
				etRueNumeroExploitationClient
						.setError("Veuillez bien remplir ce champ !");
				result = false;

			}
			if (etRuePrincipalExploitationClient.getText().toString().trim()
					.equalsIgnoreCase("")) {
				etRuePrincipalExploitationClient
						.setError("Veuillez bien remplir ce champ !");
				result = false;

			}

			// spDepartementExp
			Departement dpSpEx = (Departement) spDepartementExp
					.getSelectedItem();
			if (dpSpEx == null) {
				// mostrar msg
				Toast.makeText(
						getApplicationContext(),
						"Veuillez renseigner le champ [Departement Exploitation]",
						Toast.LENGTH_LONG).show();

				result = false;

			} else {
				if ( dpSpEx.getNumProv() == null || dpSpEx.getNumProv().trim().equalsIgnoreCase("")) {
					// mostrar msg
					Toast.makeText(
							getApplicationContext(),
							"Veuillez renseigner le champ [Departement Exploitation]",
							Toast.LENGTH_LONG).show();

					result = false;

				}
			}

			// Arrondissement Exploit
			Arrondissement arSpEx = (Arrondissement) spArrondissementExploitationClient
					.getSelectedItem();
			if (arSpEx == null) {
				// mostrar msg
				Toast.makeText(
						getApplicationContext(),
						"Veuillez renseigner le champ [Arrondissement Exploitation]",
						Toast.LENGTH_LONG).show();

				result = false;

			} else {

				if (arSpEx.getNumA() == null || arSpEx.getNumA().trim().equalsIgnoreCase("")) {
					// mostrar msg
					Toast.makeText(
							getApplicationContext(),
							"Veuillez renseigner le champ [Arrondissement Exploitation]",
							Toast.LENGTH_LONG).show();

					result = false;

				}
			}


			// Ville Exploitation
			Ville vlSpEx = (Ville) spVilleExploitationClient
					.getSelectedItem();
			if (vlSpEx == null) {
				// mostrar msg
				Toast.makeText(
						getApplicationContext(),
						"Veuillez renseigner le champ [Ville Exploitation] ",
						Toast.LENGTH_LONG).show();

				result = false;

			} else {
				if ( vlSpEx.getNumV() == null || vlSpEx.getNumV().trim().equalsIgnoreCase("")) {
					// mostrar msg
					Toast.makeText(
							getApplicationContext(),
							"Veuillez renseigner le champ [Ville Exploitation] ",
							Toast.LENGTH_LONG).show();

					result = false;

				}
			}


			// Both phone numbers are required. Each needs at least 8 characters after trimming,
			// and nothing else about the digits is checked.
			if (etTelephone1Client.getText().toString().trim().length() < 8) {
				etTelephone1Client
						.setError("Veuillez bien remplir ce champ !");
				result = false;

			}

			if (etTelephone2Client.getText().toString().trim().length() < 8) {
				etTelephone2Client
						.setError("Veuillez bien remplir ce champ !");
				result = false;

			}

			// pays de naissance

			NaciPais naciCl = (NaciPais) spPaysNaciClient
					.getSelectedItem();
			// Country of birth uses getCodigoL as its code. A null or blank code counts as not
			// chosen.
			if (naciCl == null) {
				// mostrar msg
				Toast.makeText(
						getApplicationContext(),
						"Veuillez renseigner le champ [Pays De Naissance Du Client]",
						Toast.LENGTH_LONG).show();

				result = false;

			} else {
				if ( naciCl.getCodigoL() == null || naciCl.getCodigoL().trim().equalsIgnoreCase("")) {
					// mostrar msg
					Toast.makeText(
							getApplicationContext(),
							"Veuillez renseigner le champ [Pays De Naissance Du Client]",
							Toast.LENGTH_LONG).show();

					result = false;

				}
			}

			// Departement de naissance du client
			Departement dpSpNaciCl = (Departement) spDepNaciClient
					.getSelectedItem();
			if (dpSpNaciCl == null) {
				// mostrar msg
				Toast.makeText(
						getApplicationContext(),
						"Veuillez renseigner le champ [Departement De Naissance Du Client]",
						Toast.LENGTH_LONG).show();

				result = false;

			} else {

				if (dpSpNaciCl.getNumProv() == null || dpSpNaciCl.getNumProv().trim().equalsIgnoreCase("")) {
					// mostrar msg
					Toast.makeText(
							getApplicationContext(),
							"Veuillez renseigner le champ [Departement De Naissance Du Client]",
							Toast.LENGTH_LONG).show();

					result = false;

				}
			}


			Arrondissement arSpNaciCl = (Arrondissement) spArrondissementNaciClient
					.getSelectedItem();
			if (arSpNaciCl == null) {
				// mostrar msg
				Toast.makeText(
						getApplicationContext(),
						"Veuillez renseigner le champ [Arrondissement De Naissance Du Client]",
						Toast.LENGTH_LONG).show();

				result = false;

			} else {
				if ( arSpNaciCl.getNumA() == null || arSpNaciCl.getNumA().trim().equalsIgnoreCase("")) {
					// mostrar msg
					Toast.makeText(
							getApplicationContext(),
							"Veuillez renseigner le champ [Arrondissement De Naissance Du Client]",
							Toast.LENGTH_LONG).show();

					result = false;

				}
			}


			// Ville De Naissance Du CLient
			Ville vlSpNaciCl = (Ville) spVilleCodePostalNaciClient
					.getSelectedItem();
			if (vlSpNaciCl == null) {
				// mostrar msg
				Toast.makeText(
						getApplicationContext(),
						"Veuillez renseigner le champ [Ville De Naissance Du Client] ",
						Toast.LENGTH_LONG).show();

				result = false;

			} else {
				if ( vlSpNaciCl.getNumV() == null || vlSpNaciCl.getNumV().trim().equalsIgnoreCase("")) {
					// mostrar msg
					Toast.makeText(
							getApplicationContext(),
							"Veuillez renseigner le champ [Ville De Naissance Du Client] ",
							Toast.LENGTH_LONG).show();

					result = false;

				}
			}



			// Teste conjoint

			if (spEtatCivilClient.getSelectedItem().toString()
					.contains("Marié")
					|| spEtatCivilClient.getSelectedItem().toString()
					.contains("Union")) {

				// This block runs only when the civil status label contains "Marié" or "Union".
				// The match is an exact, case-sensitive substring of the spinner's text, so
				// renaming those entries turns the spouse checks off.
				CoTipoid coCheckCj = (CoTipoid) spPIConj.getSelectedItem();

				// A missing spouse ID type, a null ID value or a wrong ID length each return false
				// at once. The later spouse checks and the whole employer section are skipped, and
				// errors already found stay on screen.
				if (coCheckCj == null) {

					// message de error

					Toast.makeText(getApplicationContext(),"Type de Identification Erreur ",
							Toast.LENGTH_LONG).show();

					return false;

				}

				if (etPieceIdentiteConjointClient.getText(true) == null) {
					// error

					etPieceIdentiteConjointClient
							.setError("Masque incorrect !");

					return false;

				}

				// Same rule as the client ID: the trimmed length must equal the spouse ID type's
				// mask length, parsed as an integer.
				if (etPieceIdentiteConjointClient
						.getText(true).toString().trim().length() != Integer
						.valueOf(coCheckCj.getCotip_longueur_mask())
						.intValue()) {

					etPieceIdentiteConjointClient
							.setError("Masque incorrect !");

					return false;

				}

				if (etPieceIdentiteConjointClient
						.getText(true).toString().trim()
						.equals("")) {

					etPieceIdentiteConjointClient
							.setError("Veuillez bien remplir ce champ !");
					result = false;

				}
				
				// The spouse photo is required only in this married or union branch. See the
				// "nosdef" start value of img_pathc.
				if(img_pathc ==null || img_pathc.trim().equalsIgnoreCase("nosdef")){
					
					result=false;
					
					Toast.makeText(getApplicationContext(), "Veuillez capturer la photo de la pièce d'identité du conjoint !",
							   
							Toast.LENGTH_LONG).show();

				}

				if (etPremierPrenomConjointClient
						.getText().toString().trim()
						.equalsIgnoreCase("")) {

					etPremierPrenomConjointClient
							.setError("Veuillez bien remplir ce champ !");
					result = false;

				}

				// nom du conjoint
				if (etNomFamilleConjClient.getText().toString()
						.trim().equalsIgnoreCase("")) {

					etNomFamilleConjClient
							.setError("Veuillez bien remplir ce champ !");
					result = false;

				}

				// date de naissance du coinjoint

				if (etDatenaisConjointClient.getText().toString()
						.trim().equalsIgnoreCase("")) {

					// As for the client, the format check below also runs on an empty date and
					// clears the field.
					etDatenaisConjointClient
							.setError("Veuillez bien remplir ce champ !");
					result = false;

				}
				
				// Same date rules as the client's birth date. Here the error message is the "fill
				// in this field" text, not "Masque incorrect !".
				if ( (!Tools.validerDate(etDatenaisConjointClient.getText().toString().trim()) ) || 
						Tools.checkDateNaissance( etDatenaisConjointClient.getText().toString().trim() ).equalsIgnoreCase("") ) {

					result=false;
					
					etDatenaisConjointClient.setText("");
                    etDatenaisConjointClient.setError("Veuillez bien remplir ce champ !");
				}

				// spConjNationalite
				if (spConjNationalite.getSelectedItem().toString()
						.trim().equalsIgnoreCase("")) {

					Toast.makeText(
							getApplicationContext(),
							"Veuillez renseigner le champ [ nationalite] du conjoint",
							Toast.LENGTH_LONG).show();

					result = false;

				}

				// spConjSexe
				if ( spConjSexe
						.getSelectedItem().toString().trim()
						.equalsIgnoreCase("")) {

					Toast.makeText(
							getApplicationContext(),
							"Veuillez renseigner le champ [Sexe conjoint]",
							Toast.LENGTH_LONG).show();

					result = false;

				}

				// spProfessionConjClient
				if ( spProfessionConjClient
						.getSelectedItem().toString().trim()
						.equalsIgnoreCase("")) {

					Toast.makeText(
							getApplicationContext(),
							"Veuillez renseigner le champ [Profession] du conjoint",
							Toast.LENGTH_LONG).show();

					result = false;

				}

				// etNomJFilleConjclient

				if (spConjSexe.getSelectedItem().toString()
						.equalsIgnoreCase("F")) {

					if (etNomJFilleConjclient.getText().toString()
							.trim().equalsIgnoreCase("")) {

						result = false;

						etNomJFilleConjclient
								.setError("Veuillez bien remplir ce champ !");

					}

				}


				// niveau d'instruction
				if (  spNiveauInstructionConj
						.getSelectedItem().toString().trim()
						.equalsIgnoreCase("")) {

					Toast.makeText(
							getApplicationContext(),
							"Veuillez renseigner le champ [ niveau d'instruction] du conjoint",
							Toast.LENGTH_LONG).show();

					result = false;

				}

				NaciPais naciCj = (NaciPais) spPaysNaciConjoint
						.getSelectedItem();
				if (naciCj == null) {
					// mostrar msg
					Toast.makeText(
							getApplicationContext(),
							"Veuillez renseigner le champ [Pays De Naissance Du Conjoint]",
							Toast.LENGTH_LONG).show();

					result = false;

				} else {
					if (  naciCj.getCodigoL() == null || naciCj.getCodigoL().trim().equalsIgnoreCase("")) {
						// mostrar msg
						Toast.makeText(
								getApplicationContext(),
								"Veuillez renseigner le champ [Pays De Naissance Du Conjoint]",
								Toast.LENGTH_LONG).show();

						result = false;

					}
				}


				// Departement de naissance du Conjoint
				Departement dpSpNaciCj = (Departement) spDepNaciConjoint
						.getSelectedItem();
				if (dpSpNaciCj == null) {
					// mostrar msg
					Toast.makeText(
							getApplicationContext(),
							"Veuillez renseigner le champ [Departement De Naissance Du Conjoint]",
							Toast.LENGTH_LONG).show();

					result = false;

				} else {
					if (  dpSpNaciCj.getNumProv() == null || dpSpNaciCj.getNumProv().trim().equalsIgnoreCase("")) {
						// mostrar msg
						Toast.makeText(
								getApplicationContext(),
								"Veuillez renseigner le champ [Departement De Naissance Du Conjoint]",
								Toast.LENGTH_LONG).show();

						result = false;

					}
				}


				// Arrondissement de naissance du conjoint
				Arrondissement arSpNaciCj = (Arrondissement) spArrondissementNaciConjoint
						.getSelectedItem();
				if (arSpNaciCj == null) {
					// mostrar msg
					Toast.makeText(
							getApplicationContext(),
							"Veuillez renseigner le champ [Arrondissement De Naissance Du Conjoint]",
							Toast.LENGTH_LONG).show();

					result = false;

				} else {
					if (  arSpNaciCj.getNumA() == null || arSpNaciCj.getNumA().trim().equalsIgnoreCase("")) {
						// mostrar msg
						Toast.makeText(
								getApplicationContext(),
								"Veuillez renseigner le champ [Arrondissement De Naissance Du Conjoint]",
								Toast.LENGTH_LONG).show();

						result = false;

					}
				}
				
				
				// Ville De Naissance Du CoinJoint
				Ville vlSpNaciCj = (Ville) spVilleCodePostalNaciConjoint
						.getSelectedItem();
				if (vlSpNaciCj == null) {
					// mostrar msg
					Toast.makeText(
							getApplicationContext(),
							"Veuillez renseigner le champ [Ville De Naissance Du Conjoint] ",
							Toast.LENGTH_LONG).show();

					result = false;

				} else {
					if (  vlSpNaciCj.getNumV() == null || vlSpNaciCj.getNumV().trim().equalsIgnoreCase("")) {
						// mostrar msg
						Toast.makeText(
								getApplicationContext(),
								"Veuillez renseigner le champ [Ville De Naissance Du Conjoint] ",
								Toast.LENGTH_LONG).show();

						result = false;

					}
				}


			}

			// derniere fase
			// teste employeur

			Departement dptEmpCl = (Departement) spDepEmployeurClient
					.getSelectedItem();

			// The employer section is optional. It becomes required as soon as any one of these is
			// filled: the department code, the employer number, the street number or the main
			// street. The employer number itself is never required once the section is triggered.
			if (  (dptEmpCl != null && dptEmpCl.getNumProv() != null && !dptEmpCl.getNumProv().trim().equals(""))
					|| (etNumeroEmployeurClient != null
					&& etNumeroEmployeurClient.getText() != null && !etNumeroEmployeurClient
					.getText().toString().trim().equals(""))
					|| (etRueNumeroEmployeurClient != null
					&& etRueNumeroEmployeurClient.getText() != null && !etRueNumeroEmployeurClient
					.getText().toString().trim().equals(""))
					|| (etRuePrincipalEmployeurClient != null
					&& etRuePrincipalEmployeurClient.getText() != null && !etRuePrincipalEmployeurClient
					.getText().toString().trim().equals("")) ) {

				// Once the employer section is triggered, both street fields must be non-empty
				// after trimming.
				if ((etRueNumeroEmployeurClient == null)
						|| (etRueNumeroEmployeurClient.getText() == null)
						|| (etRueNumeroEmployeurClient.getText().toString()
						.trim().equals(""))) {

					etRueNumeroEmployeurClient
							.setError("Veuillez bien remplir ce champ !");
					result = false;

				}

				if ((etRuePrincipalEmployeurClient == null)
						|| (etRuePrincipalEmployeurClient.getText() == null)
						|| (etRuePrincipalEmployeurClient.getText().toString()
						.trim().equals(""))) {
					etRuePrincipalEmployeurClient
							.setError("Veuillez bien remplir ce champ !");
					result = false;

				}

				// depEp

				Departement dptEmpClIn = (Departement) spDepEmployeurClient
						.getSelectedItem();
				// Reads the same department spinner as the trigger above. If the section was
				// triggered only by text fields, an empty department is reported here.
				if (dptEmpClIn == null) {
					// mostrar msg
					Toast.makeText(
							getApplicationContext(),
							"Veuillez renseigner le champ [Departement De l'Employeur Du Client]",
							Toast.LENGTH_LONG).show();

					result = false;

				} else {
					if (dptEmpClIn.getNumProv() == null || dptEmpClIn.getNumProv().trim().equalsIgnoreCase("")) {
						// mostrar msg
						Toast.makeText(
								getApplicationContext(),
								"Veuillez renseigner le champ [Departement De l'Employeur Du Client]",
								Toast.LENGTH_LONG).show();

						result = false;

					}
				}


				// arndEmpClIn
				Arrondissement arndEmpClIn = (Arrondissement) spArrondissementEmployeurClient
						.getSelectedItem();
				// The employer arrondissement and ville follow the same null-or-blank-code rule as
				// the other address spinners.
				if (arndEmpClIn == null) {
					// mostrar msg
					Toast.makeText(
							getApplicationContext(),
							"Veuillez renseigner le champ [Arrondissement De l'Employeur Du Client]",
							Toast.LENGTH_LONG).show();

					result = false;

				} else {
					if (arndEmpClIn.getNumA() == null || arndEmpClIn.getNumA().trim().equalsIgnoreCase("")) {
						// mostrar msg
						Toast.makeText(
								getApplicationContext(),
								"Veuillez renseigner le champ [Arrondissement De l'Employeur Du Client]",
								Toast.LENGTH_LONG).show();

						result = false;

					}
				}

				// spVilleEmployeurClient

				Ville vllEmpClIn = (Ville) spVilleEmployeurClient
						.getSelectedItem();
				if (vllEmpClIn == null) {
					// mostrar msg
					Toast.makeText(
							getApplicationContext(),
							"Veuillez renseigner le champ [Ville De l'Employeur Du Client] ",
							Toast.LENGTH_LONG).show();

					result = false;

				} else {
					if (vllEmpClIn.getNumV() == null || vllEmpClIn.getNumV().trim().equalsIgnoreCase("")) {
						// mostrar msg
						Toast.makeText(
								getApplicationContext(),
								"Veuillez renseigner le champ [Ville De l'Employeur Du Client] ",
								Toast.LENGTH_LONG).show();

						result = false;

					}
				}


			}


		}

		// False if any check failed. Each failure has already been shown as a field error or a
		// toast.
		return result;
	}
	
	
}
