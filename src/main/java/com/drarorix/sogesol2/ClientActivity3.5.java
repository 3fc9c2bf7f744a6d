package com.drarorix.sogesol2;

import android.app.Activity;
import android.content.Intent;
import android.location.LocationListener;
import android.net.Uri;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import com.sydero.beanStat.ClassValeurStatic;
import com.sydero.dao.ClientDaoBase;

/**
 * This is the third client form tab. It is filled from the credit request held in
 * TabHostActivity3.demandeCredMod.
 */
public class ClientActivity3 extends Activity implements LocationListener {

	EditText etPremierPrenomClient, etDeuxiemePrenom, etNomFamilleClient, etAliasClient, etAliasClientConj, etPremierPrenomConjointClient, etDeuxiemePrenomConjClient, etNomFamilleConjClient,
			etDateNaissanceClient, etNomJeuneFilleClient;
	Spinner spPI, spProfessionClient, spNationaliteClient, spSexe, spConjNationalite, spConjSexe, spProfessionConjClient, spEtatCivilClient, spNiveauInstruction, spNiveauInstructionConj, spPIConj;

	MaskedEditText etPieceIdentiteClient, etPieceIdentiteConjointClient;
	TextView tvLongitude, tvLatitude;

	EditText etDatenaisConjointClient;

	// Donnees sur le domicile du client
	EditText etRuePrincipaleClient, etRueEtNumeroClient, etNumeroDomicileClient, etLocaliteDomClient, etDetailAdrDom, etHabitationDomClient, etTelephone1Client;

	// Donnees sur l'exploitation du client
	TextView tvNomJeuneFilleClient, tvNomJeuneConjointFilleClient;
	EditText etNomJFilleConjclient;
	EditText etRuePrincipalExploitationClient, etRueNumeroExploitationClient, etNumeroExploitationClient, etLocaliteExpClient, etDetailAdrExp, etHabitationExpClient,
			etTelephone2Client;

	// Donnees sur l'employeur du client
	EditText etNomEmployeurClient, etAdrEmployeurClient, etNumeroEmployeurClient, etRueNumeroEmployeurClient, etRuePrincipalEmployeurClient, etNomEmployeurConjointClient,
			etAdresseEmployeurConjointClient;

	// Variables pour les photos
	private String img_path = null;

	private String img_pathc = null;

	ImageView piThumbnail, piThumbnailc;

	// Autres
	LinearLayout groupeConjoint;

	Spinner spDepNaciClient, spDepNaciConjoint, spPaysNaciClient, spPaysNaciConjoint;

	Spinner spDepartementDom, spDepartementExp, spDepEmployeurClient;

	/**
	 * This holds the client's identification as loaded by fillDemandeEnCours.
	 */
	String pieceIdentite;

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menuforallactivities, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		switch (item.getItemId()) {
		case R.id.menuPrincipalOpt:
			// The activity is finished before the main menu starts, so Back from the menu does not
			// return to this form.
			finish();
			startActivity(new Intent(ClientActivity3.this, MainMenuActivity.class));
			break;
		case R.id.quitterApplicationOpt:
			// Tools.exitFromApp receives this activity as its context.
			Tools.exitFromApp(ClientActivity3.this);
			break;
		default:
			break;

		}
		// Every selection, handled or not, is still passed to the superclass, and its result is
		// returned.
		return super.onOptionsItemSelected(item);
	}

	// Ajouter les donnees de la demande en cours au formulaire
	public void fillDemandeEnCours() {

		// When the renewal client carries a new_id, the shared client in
		// TabHostActivity3.demandeCredMod is replaced by the database row before anything is read.
		// Every field below reads from that shared object.
		if (ClassValeurStatic.demandeCredStatRenew.getClient().getNew_id() != null)
			TabHostActivity3.demandeCredMod.setClient(new ClientDaoBase(this).findOne(ClassValeurStatic.demandeCredStatRenew.getClient().getNew_id()));

		// A single outer try covers the whole fill, so the first uncaught exception stops every
		// later field, and fields already set stay as they are. The inner try blocks only shield
		// single spinner selections.
		try {

			tvLongitude.setText(withOutNullNumber(String.valueOf(TabHostActivity3.demandeCredMod.getClient().getLongitude())));
			tvLatitude.setText(withOutNullNumber(String.valueOf(TabHostActivity3.demandeCredMod.getClient().getLatitude())));
			// The identity type is chosen by index lookup here. The null civil status branch
			// selects it again through Tools.setSelection with the raw value.
			spPI.setSelection(Tools.getIndexOfIdentification(spPI, TabHostActivity3.demandeCredMod.getClient().getTypyIdenti()));

			pieceIdentite = TabHostActivity3.demandeCredMod.getClient().getIdentification();
			etPieceIdentiteClient.setText(withOutNull(TabHostActivity3.demandeCredMod.getClient().getIdentification()));
			etPremierPrenomClient.setText(withOutNull(TabHostActivity3.demandeCredMod.getClient().getPrenom()));
			etNomFamilleClient.setText(withOutNull(TabHostActivity3.demandeCredMod.getClient().getNom()));

			etAliasClient.setText(withOutNull(TabHostActivity3.demandeCredMod.getClient().getAlias()));
			etTelephone2Client.setText(withOutNull(TabHostActivity3.demandeCredMod.getClient().getExploitation().getTelephoneExp()));

			if (TabHostActivity3.demandeCredMod.getClient().getEtatCivil() != null) {
				String etatc = getDescriptionEtatCivil(TabHostActivity3.demandeCredMod.getClient().getEtatCivil());

				// The spouse section is filled only when the civil status description contains
				// "Marié" or "Union". This is a substring test, so "Mariée" also matches.
				// Otherwise the visibility of groupeConjoint is not changed here.
				if (etatc.trim().contains("Marié") || etatc.trim().contains("Union")) {

					groupeConjoint.setVisibility(View.VISIBLE);

					// Recuperer le niveau d'instruction du conjoint
					try {
						Tools.setSelection(getDescriptionNiveauInstruction(TabHostActivity3.demandeCredMod.getClient().getConjoint().getNiveauInst()), spNiveauInstructionConj);
					} catch (Exception e1) {
						e1.printStackTrace();
					}

					// Recuperer le type de piece d'identification d'un conjoint
					spPIConj.setSelection(Tools.getIndexOfIdentification(spPIConj, TabHostActivity3.demandeCredMod.getClient().getConjoint().getTypyIdenti()));

					// Recuperer la nationalite du conjoint
					try {
						Tools.setSelection(getDescriptionNationalite(TabHostActivity3.demandeCredMod.getClient().getConjoint().getNatonalite()), spConjNationalite);
					} catch (Exception e1) {
						e1.printStackTrace();
					}

					// Recuperer le sexe du conjoint
					try {
						Tools.setSelection(TabHostActivity3.demandeCredMod.getClient().getConjoint().getSexe(), spConjSexe);
					} catch (Exception e1) {
						e1.printStackTrace();
					}

					// A spouse whose sex is "M" in any case, after trimming, has the maiden name
					// field hidden, unfocusable and emptied. Any other value shows it.
					if (TabHostActivity3.demandeCredMod.getClient().getConjoint().getSexe().trim().equalsIgnoreCase("M")) {
						etNomJFilleConjclient.setFocusable(false);
						tvNomJeuneConjointFilleClient.setVisibility(View.GONE);
						etNomJFilleConjclient.setVisibility(View.GONE);
						etNomJFilleConjclient.setText("");
					} else {
						etNomJFilleConjclient.setFocusable(true);
						tvNomJeuneConjointFilleClient.setVisibility(View.VISIBLE);
						etNomJFilleConjclient.setVisibility(View.VISIBLE);
					}

					// The spouse photo has its own silent catch, so a null or unreadable path
					// leaves the spouse thumbnail as it was without stopping the rest of the fill.
					try {
						// Photo du conjoint

						img_pathc = TabHostActivity3.demandeCredMod.getClient().getPathPhotoConj().trim();
						Uri.parse(TabHostActivity3.demandeCredMod.getClient().getPathPhotoConj().trim());

						// A stored name without "mnt" is treated as relative to the pictures
						// folder. For example, "IMG_12.jpg" becomes
						// "/mnt/sdcard/Pictures/IMG_12.jpg". Any path that contains "mnt" anywhere
						// is used as it is.
						if (!img_pathc.trim().contains("mnt")) {
							img_pathc = "/mnt/sdcard/Pictures/" + img_pathc;
						}
						String pathName = img_pathc;
						// The spouse thumbnail is decoded at 46x46 here. The block below decodes
						// it again at 44x44, and that second image replaces this one.
						piThumbnailc.setImageBitmap(Tools.decodeFromSampledBitmapFRomRes(pathName, 46, 46));

						if (!TabHostActivity3.demandeCredMod.getClient().getPathPhotoConj().trim().equalsIgnoreCase("") || TabHostActivity3.demandeCredMod.getClient().getPathPhotoConj().trim() != null) {

							// This repeats the path handling above for the second, smaller decode.
							img_pathc = TabHostActivity3.demandeCredMod.getClient().getPathPhotoConj().trim();
							Uri.parse(TabHostActivity3.demandeCredMod.getClient().getPathPhotoConj().trim());

							if (!img_pathc.trim().contains("mnt")) {
								img_pathc = "/mnt/sdcard/Pictures/" + img_pathc;
							}
							String pathNamec = img_pathc;
							piThumbnailc.setImageBitmap(Tools.decodeFromSampledBitmapFRomRes(pathNamec, 44, 44));
						}

					} catch (Exception e) {

					}

					// Recuperer la profession du conjoint
					try {
						Tools.setSelection(getDescriptionProfession(TabHostActivity3.demandeCredMod.getClient().getConjoint().getProfession()), spProfessionConjClient);
					} catch (Exception e) {
						e.printStackTrace();
					}

					etDeuxiemePrenomConjClient.setText(withOutNull(TabHostActivity3.demandeCredMod.getClient().getConjoint().getdPrenom()));
					etPieceIdentiteConjointClient.setText(withOutNull(TabHostActivity3.demandeCredMod.getClient().getConjoint().getIdentification()));
					etPremierPrenomConjointClient.setText(withOutNull(TabHostActivity3.demandeCredMod.getClient().getConjoint().getPrenom()));
					etNomJFilleConjclient.setText(withOutNull(TabHostActivity3.demandeCredMod.getClient().getConjoint().getNomJFille()));
					etNomFamilleConjClient.setText(withOutNull(TabHostActivity3.demandeCredMod.getClient().getConjoint().getNom()));
					etAliasClientConj.setText(withOutNull(TabHostActivity3.demandeCredMod.getClient().getConjoint().getAlias()));
					etDatenaisConjointClient.setText(withOutNull(TabHostActivity3.demandeCredMod.getClient().getConjoint().getDateDeNais()));
					etNomEmployeurConjointClient.setText(withOutNull(TabHostActivity3.demandeCredMod.getClient().getConjoint().getNomEmployeur()));
					etAdresseEmployeurConjointClient.setText(withOutNull(TabHostActivity3.demandeCredMod.getClient().getConjoint().getAdrEmployeur()));

				}

			} else {

				etPieceIdentiteClient.setText(withOutNull(TabHostActivity3.demandeCredMod.getClient().getIdentification()));
				try {
					Tools.setSelection(TabHostActivity3.demandeCredMod.getClient().getTypyIdenti(), spPI);
				} catch (Exception e) {
					e.printStackTrace();
				}

				// Recuperer la cin du client
				pieceIdentite = TabHostActivity3.demandeCredMod.getClient().getIdentification();

				// Recuperer premier prenom
				etPremierPrenomClient.setText(withOutNull(TabHostActivity3.demandeCredMod.getClient().getPrenom()));
				// Recuperer nom de famille
				etNomFamilleClient.setText(withOutNull(TabHostActivity3.demandeCredMod.getClient().getNom()));
				// alias
				etAliasClient.setText(withOutNull(TabHostActivity3.demandeCredMod.getClient().getAlias()));

				// telephone client
				etTelephone2Client.setText(withOutNull(TabHostActivity3.demandeCredMod.getClient().getExploitation().getTelephoneExp()));

				// Recuperer le sexe du client
				try {
					Tools.setSelection(TabHostActivity3.demandeCredMod.getClient().getSexe(), spSexe);
				} catch (Exception e) {
					e.printStackTrace();
				}

				etDeuxiemePrenom.setText(withOutNull(TabHostActivity3.demandeCredMod.getClient().getdPrenom()));
				etNomJeuneFilleClient.setText(withOutNull(TabHostActivity3.demandeCredMod.getClient().getNomJFille()));
				etDateNaissanceClient.setText(withOutNull(TabHostActivity3.demandeCredMod.getClient().getDateDeNais()));

				// The exploitation detail, number, streets, locality and dwelling are written here
				// and then written again after the if/else.
				etDetailAdrExp.setText(withOutNull(TabHostActivity3.demandeCredMod.getClient().getExploitation().getDetailAdExp()));
				// Numero domicile exploitation
				etNumeroExploitationClient.setText(withOutNull(TabHostActivity3.demandeCredMod.getClient().getExploitation().getCrcli_neg_numero()));
				// rue principale d'exploitation
				etRuePrincipalExploitationClient.setText(withOutNull(TabHostActivity3.demandeCredMod.getClient().getExploitation().getRuePrinciExp()));
				// rue et numero d'exploitation
				etRueNumeroExploitationClient.setText(withOutNull(TabHostActivity3.demandeCredMod.getClient().getExploitation().getRueEtNumExp()));
				// localite exploitation
				etLocaliteExpClient.setText(withOutNull(TabHostActivity3.demandeCredMod.getClient().getExploitation().getLocaliteExp()));

				etHabitationExpClient.setText(withOutNull(TabHostActivity3.demandeCredMod.getClient().getExploitation().getHabitaExp()));
			}
			// numero de domicile
			etNumeroDomicileClient.setText(withOutNull(TabHostActivity3.demandeCredMod.getClient().getDomicile().getCrcli_dom_numero()));
			// rue et numero de domicile
			etRueEtNumeroClient.setText(withOutNull(TabHostActivity3.demandeCredMod.getClient().getDomicile().getRueEtNumDom()));
			// rue principale de domicile
			etRuePrincipaleClient.setText(withOutNull(TabHostActivity3.demandeCredMod.getClient().getDomicile().getRuePrinciDom()));
			// telephone de domicile
			etTelephone1Client.setText(withOutNull(TabHostActivity3.demandeCredMod.getClient().getDomicile().getTelephoneDom()));

			// Detail adresse d'exploitation
			etDetailAdrExp.setText(withOutNull(TabHostActivity3.demandeCredMod.getClient().getExploitation().getDetailAdExp()));
			etDetailAdrDom.setText(withOutNull(TabHostActivity3.demandeCredMod.getClient().getDomicile().getDetailAdDom()));

			// set text NumeroDomicileExploitationClient
			etNumeroExploitationClient.setText(withOutNull(TabHostActivity3.demandeCredMod.getClient().getExploitation().getCrcli_neg_numero()));
			// set SelectedRuePrincipaleExplotationClient
			etRuePrincipalExploitationClient.setText(withOutNull(TabHostActivity3.demandeCredMod.getClient().getExploitation().getRuePrinciExp()));
			// set SelectedRueEtNumeroExplotationClient
			etRueNumeroExploitationClient.setText(withOutNull(TabHostActivity3.demandeCredMod.getClient().getExploitation().getRueEtNumExp()));

			// Recuperer le sexe du client
			try {
				// The client's sex is selected again further down with the same value. The last
				// selection is the one shown.
				Tools.setSelection(TabHostActivity3.demandeCredMod.getClient().getSexe(), spSexe);
			} catch (Exception e) {
				e.printStackTrace();
			}

			try {
				// Selectionnne le niveau d'instruction
				Tools.setSelection(getDescriptionNiveauInstruction(TabHostActivity3.demandeCredMod.getClient().getNiveauInst()), spNiveauInstruction);
			} catch (Exception e) {
				e.printStackTrace();
			}

			try {
				// Selectionner le statut matrimoniale
				Tools.setSelection(getDescriptionEtatCivil(TabHostActivity3.demandeCredMod.getClient().getEtatCivil()), spEtatCivilClient);
			} catch (Exception e) {
				e.printStackTrace();
			}

			// Selectionner la nationalite du client
			try {
				Tools.setSelection(getDescriptionNationalite(TabHostActivity3.demandeCredMod.getClient().getNatonalite()), spNationaliteClient);
			} catch (Exception e) {
				e.printStackTrace();
			}

			// Selectionner le sexe du client
			try {
				Tools.setSelection(TabHostActivity3.demandeCredMod.getClient().getSexe(), spSexe);
			} catch (Exception e) {
				e.printStackTrace();
			}

			// The client's sex drives the maiden name field the same way as for the spouse. A null
			// sex throws into the outer catch and skips everything below.
			if (TabHostActivity3.demandeCredMod.getClient().getSexe().trim().equalsIgnoreCase("M")) {
				etNomJeuneFilleClient.setFocusable(false);
				tvNomJeuneFilleClient.setVisibility(View.GONE);
				etNomJeuneFilleClient.setVisibility(View.GONE);
				etNomJeuneFilleClient.setText("");
			} else {
				etNomJeuneFilleClient.setFocusable(true);
				tvNomJeuneFilleClient.setVisibility(View.VISIBLE);
				etNomJeuneFilleClient.setVisibility(View.VISIBLE);
			}

			etDeuxiemePrenom.setText(withOutNull(TabHostActivity3.demandeCredMod.getClient().getdPrenom()));
			etNomJeuneFilleClient.setText(withOutNull(TabHostActivity3.demandeCredMod.getClient().getNomJFille()));
			etDateNaissanceClient.setText(withOutNull(TabHostActivity3.demandeCredMod.getClient().getDateDeNais()));

			// Localite domicile de client
			etLocaliteDomClient.setText(withOutNull(TabHostActivity3.demandeCredMod.getClient().getDomicile().getLocaliteDom()));
			// Localite Exploitation de client
			etLocaliteExpClient.setText(withOutNull(TabHostActivity3.demandeCredMod.getClient().getExploitation().getLocaliteExp()));

			// Habitation domicile de client
			etHabitationDomClient.setText(withOutNull(TabHostActivity3.demandeCredMod.getClient().getDomicile().getHabitaDom()));
			// Habitation Exploitation de client
			etHabitationExpClient.setText(withOutNull(TabHostActivity3.demandeCredMod.getClient().getExploitation().getHabitaExp()));

			// Recuperer le nom de l'employeur du client
			etNomEmployeurClient.setText(withOutNull(TabHostActivity3.demandeCredMod.getClient().getNomEmployeur()));

			// Recuperer l'adresse de l'employeur du client
			etAdrEmployeurClient.setText(withOutNull(TabHostActivity3.demandeCredMod.getClient().getAdrEmployeur()));

			// Recuperer la profession du client
			try {
				Tools.setSelection(getDescriptionProfession(TabHostActivity3.demandeCredMod.getClient().getProfession()), spProfessionClient);
			} catch (Exception e) {
				e.printStackTrace();
			}

			// These three calls pass the raw values without withOutNull. TextView.setText treats
			// null as empty text.
			etNumeroEmployeurClient.setText(TabHostActivity3.demandeCredMod.getClient().getCrcli_employeur_numero());
			etRueNumeroEmployeurClient.setText(TabHostActivity3.demandeCredMod.getClient().getCrcli_employeur_direccion());
			etRuePrincipalEmployeurClient.setText(TabHostActivity3.demandeCredMod.getClient().getCrcli_employeur_direccion_princ());

			// This repeats the profession selection from the try above, but without its own catch.
			// A failure here skips the department spinners and the photo.
			Tools.setSelection(getDescriptionProfession(TabHostActivity3.demandeCredMod.getClient().getProfession()), spProfessionClient);

			// Departement de naissance du client
			spDepNaciClient.setSelection(Tools.getIndexOfDpt(spDepNaciClient, TabHostActivity3.demandeCredMod.getClient().getCrcli_naci_ug_provincia()));
			// Pays de naissance du client
			spPaysNaciClient.setSelection(Tools.getIndexOfPays(spPaysNaciClient, TabHostActivity3.demandeCredMod.getClient().getCrcli_naci_pais()));

			// Pays de naissance du conjoint
			spPaysNaciConjoint.setSelection(Tools.getIndexOfPays(spPaysNaciConjoint, TabHostActivity3.demandeCredMod.getClient().getCrcli_naci_cy_pais()));

			// Departement de naissance du conjoint
			spDepNaciConjoint.setSelection(Tools.getIndexOfDpt(spDepNaciConjoint, TabHostActivity3.demandeCredMod.getClient().getCrcli_naci_cy_ug_provincia()));

			spDepartementExp.setSelection(Tools.getIndexOfDpt(spDepartementExp, TabHostActivity3.demandeCredMod.getClient().getExploitation().getDeparteExp()));
			spDepartementDom.setSelection(Tools.getIndexOfDpt(spDepartementDom, TabHostActivity3.demandeCredMod.getClient().getDomicile().getDeparteDom()));
			spDepEmployeurClient.setSelection(Tools.getIndexOfDpt(spDepEmployeurClient, TabHostActivity3.demandeCredMod.getClient().getCrcli_employeur_ug_provincia()));

			// Photo du client
			img_path = TabHostActivity3.demandeCredMod.getClient().getPathPhoto().trim();
			Uri.parse(TabHostActivity3.demandeCredMod.getClient().getPathPhoto().trim());

			if (!img_path.trim().contains("mnt")) {
				img_path = "/mnt/sdcard/Pictures/" + img_path;
			}
			String pathName = img_path;
			piThumbnail.setImageBitmap(Tools.decodeFromSampledBitmapFRomRes(pathName, 48, 48));

		} catch (Exception e) {

			e.printStackTrace();
		}

	}

}
