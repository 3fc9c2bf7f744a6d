package com.drarorix.sogesol2;

import android.app.Activity;
import android.content.Intent;
import android.location.LocationListener;
import android.net.Uri;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

/**
 * Screen for the client's identity, addresses, employer and spouse. It fills itself from the
 * request held in TabHostActivity2.demandeCredMod. Location callbacks are declared through
 * LocationListener, and the coordinates are shown in tvLongitude and tvLatitude.
 */
public class ClientActivity2 extends Activity implements LocationListener {

    ImageView piThumbnail, piThumbnailc;
    private String img_path = null;
    /**
     * Stays "nosdef" until the spouse branch of fillDemandeEnCours assigns a photo path.
     */
    String img_pathc = "nosdef";

    MaskedEditText etPieceIdentiteClient, etPieceIdentiteConjointClient;
    EditText etNifCinPasseportClient2;
    EditText etNifCinPasseportConjointClient2;
    EditText etNomEmployeurConjointClient, etAdresseEmployeurConjointClient, etAliasClientConj;
    EditText etNomEmployeurClient, etAdrEmployeurClient, etRueNumeroEmployeurClient, etRuePrincipalEmployeurClient, etNumeroEmployeurClient;
    EditText etDetailAdrExp, etDetailAdrDom;
    EditText etPremierPrenomClient, etDeuxiemePrenom, etNomFamilleClient, etNomJeuneFilleClient, etLieunaissClient, etDateNaissanceClient;
    EditText etPremierPrenomConjointClient, etDeuxiemePrenomConjClient,etNomJFilleConjclient, etNomFamilleConjClient, etDatenaisConjointClient;
    EditText etHabitationExpClient;
    EditText etLocaliteExpClient, etNumeroExploitationClient, etRueNumeroExploitationClient, etRuePrincipalExploitationClient;
    EditText etNumeroDomicileClient, etRueEtNumeroClient, etRuePrincipaleClient, etTelephone1Client, etTelephone2Client, etLocaliteDomClient, etHabitationDomClient, etAliasClient;

    TextView tvNomJeuneConjointFilleClient, tvNomJeuneFilleClient;
    TextView tvLongitude;
    TextView tvLatitude;

    Spinner spProfessionClient, spProfessionConjClient, spNiveauInstructionConj, spPIConj;
    Spinner spNiveauInstruction, spEtatCivilClient, spDepartementExp, spDepartementDom, spDepNaciConjoint, spPaysNaciConjoint, spDepEmployeurClient;
    Spinner spDepNaciClient, spPaysNaciClient, spNationaliteClient, spConjNationalite, spConjSexe, spPI, spSexe;

    String pieceIdentite;
    LinearLayout groupeConjoint;
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		MenuInflater menuInflater = this.getMenuInflater();
		menuInflater.inflate(R.menu.menuforallactivities, menu);
		return true;
	}


	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.quitterApplicationOpt:
			// Quitting goes through Tools, while the main-menu option closes this screen before
			// opening MainMenuActivity.
			Tools.exitFromApp(ClientActivity2.this);
			break;
		case R.id.menuPrincipalOpt:
			ClientActivity2.this.finish();
			startActivity(new Intent(ClientActivity2.this, MainMenuActivity.class));
			break;
		}
		return super.onOptionsItemSelected(item);
	}



	/**
	 * Copies the shared request TabHostActivity2.demandeCredMod into the form's views. All views
	 * must already be bound before this runs. The outer try means the first exception stops the
	 * fill, so every field after it keeps its previous content and the error is only printed.
	 */
	public void fillDemandeEnCours() {
		try {
			if (!TabHostActivity2.demandeCredMod.getClient().getPathPhoto()
					.trim().equalsIgnoreCase("")
					|| TabHostActivity2.demandeCredMod.getClient()
							.getPathPhoto().trim() != null) {
				// The photo has its own try, so a bad path or decode failure leaves the thumbnail
				// empty and the rest of the form still fills.
				try {
					img_path = TabHostActivity2.demandeCredMod.getClient()
							.getPathPhoto().trim();
					Uri.parse(TabHostActivity2.demandeCredMod
							.getClient().getPathPhoto().trim());

                    // A path with no "mnt" anywhere in it is treated as a bare file name under the
                    // pictures folder. For example, "abc.jpg" becomes
                    // "/mnt/sdcard/Pictures/abc.jpg".
                    if(!img_path.trim().contains("mnt"))
                        img_path="/mnt/sdcard/Pictures/"+img_path;

					String pathName = "";
					pathName = img_path;
					// Decoded through Tools sampled to 44 by 44, so the full image is never needed
					// in the view.
					piThumbnail.setImageBitmap(Tools.decodeFromSampledBitmapFRomRes(pathName, 44, 44));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			// String concatenation turns the coordinate into text. A null value shows as "null".
			tvLongitude.setText(""
					+ TabHostActivity2.demandeCredMod.getClient()
							.getLongitude());
			tvLatitude.setText(""
					+ TabHostActivity2.demandeCredMod.getClient()
							.getLatitude());

			spPI.setSelection(Tools.getIndexOfIdentification(spPI,
					TabHostActivity2.demandeCredMod.getClient().getTypyIdenti()));

			pieceIdentite =  TabHostActivity2.demandeCredMod.getClient().getIdentification();
			etPieceIdentiteClient.setText(TabHostActivity2.demandeCredMod.getClient().getIdentification());
            // When the post date is anything other than "0-0-0", the masked field is hidden and
            // the same identification goes into the plain field instead. The spouse block repeats
            // this rule.
            if(!TabHostActivity2.demandeCredMod.getDatePost().trim().equalsIgnoreCase("0-0-0")){
                etPieceIdentiteClient.setVisibility(View.GONE);
                etNifCinPasseportClient2.setVisibility(View.VISIBLE);
                etNifCinPasseportClient2.setText(TabHostActivity2.demandeCredMod.getClient().getIdentification());
            }
			etPremierPrenomClient.setText( TabHostActivity2.demandeCredMod.getClient().getPrenom() );
			etNomFamilleClient.setText(  TabHostActivity2.demandeCredMod.getClient().getNom()  );
			etAliasClient.setText(TabHostActivity2.demandeCredMod.getClient()
							.getAlias());
			etTelephone2Client.setText( TabHostActivity2.demandeCredMod.getClient().getExploitation().getTelephoneExp() );

			// A null civil status sends the fill to the prospect branch below. A non-null status
			// only adds spouse data, and only when its description contains "Marié" or "Union".
			// Otherwise groupeConjoint is left with whatever visibility it already had.
			if (TabHostActivity2.demandeCredMod.getClient().getEtatCivil() != null) {
				String etatc =  getDescriptionEtatCivil(TabHostActivity2.demandeCredMod.getClient().getEtatCivil());
				if (etatc.trim().contains("Marié") || etatc.trim().contains("Union")) {
					groupeConjoint.setVisibility(View.VISIBLE);
					Tools.setSelection(getDescriptionNiveauInstruction(TabHostActivity2.demandeCredMod.getClient().getConjoint().getNiveauInst()), spNiveauInstructionConj);
					spPIConj.setSelection(Tools.getIndexOfIdentification(spPIConj,TabHostActivity2.demandeCredMod.getClient().getConjoint().getTypyIdenti()));
					Tools.setSelection(getDescriptionNationalite(TabHostActivity2.demandeCredMod.getClient().getConjoint().getNatonalite()),spConjNationalite);
					Tools.setSelection(TabHostActivity2.demandeCredMod.getClient().getConjoint().getSexe(),spConjSexe);
					// A spouse of sex "M" has the maiden-name label and field hidden, made
					// non-focusable and cleared. Any other value shows them.
					if(TabHostActivity2.demandeCredMod.getClient().getConjoint().getSexe().trim().equalsIgnoreCase("M")){
						etNomJFilleConjclient.setFocusable(false);
						tvNomJeuneConjointFilleClient.setVisibility(View.GONE);
						etNomJFilleConjclient.setVisibility(View.GONE);
						etNomJFilleConjclient.setText("");
					}else{
						etNomJFilleConjclient.setFocusable(true);
						tvNomJeuneConjointFilleClient.setVisibility(View.VISIBLE);
						etNomJFilleConjclient.setVisibility(View.VISIBLE);
					}
					Tools.setSelection(getDescriptionProfession(TabHostActivity2.demandeCredMod.getClient().getConjoint().getProfession()), spProfessionConjClient);
					etDeuxiemePrenomConjClient.setText(TabHostActivity2.demandeCredMod.getClient().getConjoint().getdPrenom());
					etPieceIdentiteConjointClient.setText(TabHostActivity2.demandeCredMod.getClient().getConjoint().getIdentification());
					etPremierPrenomConjointClient.setText(TabHostActivity2.demandeCredMod.getClient().getConjoint().getPrenom());
					etNomJFilleConjclient.setText(TabHostActivity2.demandeCredMod.getClient().getConjoint().getNomJFille());
					etNomFamilleConjClient.setText(TabHostActivity2.demandeCredMod.getClient().getConjoint().getNom());
					etAliasClientConj.setText(TabHostActivity2.demandeCredMod.getClient().getConjoint().getAlias());
					etDatenaisConjointClient.setText(TabHostActivity2.demandeCredMod.getClient().getConjoint().getDateDeNais());
					etNomEmployeurConjointClient.setText(TabHostActivity2.demandeCredMod.getClient().getConjoint().getNomEmployeur());
					etAdresseEmployeurConjointClient.setText(TabHostActivity2.demandeCredMod.getClient().getConjoint().getAdrEmployeur());
                    if(!TabHostActivity2.demandeCredMod.getDatePost().trim().equalsIgnoreCase("0-0-0")){
                        etPieceIdentiteConjointClient.setVisibility(View.GONE);
                        etNifCinPasseportConjointClient2.setVisibility(View.VISIBLE);
                         etNifCinPasseportConjointClient2.setText(TabHostActivity2.demandeCredMod.getClient().getConjoint().getIdentification());
                    }
					// Errors while loading the spouse photo are swallowed with no log, so
					// img_pathc may stay "nosdef" and the thumbnail unset.
					try{
						img_pathc = TabHostActivity2.demandeCredMod.getClient().getPathPhotoConj().trim();
						Uri.parse(TabHostActivity2.demandeCredMod.getClient().getPathPhotoConj().trim());

                        if(!img_pathc.trim().contains("mnt"))
                            img_pathc="/mnt/sdcard/Pictures/"+img_pathc;

						String pathName = "";
						pathName = img_pathc;
						piThumbnailc.setImageBitmap(Tools.decodeFromSampledBitmapFRomRes(pathName, 46, 46));
						if(!TabHostActivity2.demandeCredMod.getClient().getPathPhotoConj().trim().equalsIgnoreCase("") || 
								TabHostActivity2.demandeCredMod.getClient().getPathPhotoConj().trim() != null){
							img_pathc = TabHostActivity2.demandeCredMod.getClient().getPathPhotoConj().trim();
							Uri.parse(TabHostActivity2.demandeCredMod.getClient().getPathPhotoConj().trim());

                            if(!img_pathc.trim().contains("mnt"))
                                img_pathc="/mnt/sdcard/Pictures/"+img_pathc;

							pathName = img_pathc;
							piThumbnailc.setImageBitmap(Tools.decodeFromSampledBitmapFRomRes(pathName, 44, 44));
						}
					}catch(Exception eid){}
				}
			} else {
				// Without a civil status, identity, names, phone and business address come from
				// the prospect record rather than the client record.
				etPieceIdentiteClient.setText( TabHostActivity2.demandeCredMod.getClient().getProspect().getIdentification());
				pieceIdentite = TabHostActivity2.demandeCredMod.getClient().getProspect().getIdentification();

				etPremierPrenomClient.setText( TabHostActivity2.demandeCredMod.getClient().getProspect().getPrenom() );
				etNomFamilleClient.setText( TabHostActivity2.demandeCredMod.getClient().getProspect().getNom() );
				etAliasClient.setText( TabHostActivity2.demandeCredMod.getClient().getProspect().getAlias() );
				etTelephone2Client.setText( TabHostActivity2.demandeCredMod.getClient().getProspect().getExploitation().getTelephoneExp() );
				
				Tools.setSelection( TabHostActivity2.demandeCredMod.getClient().getProspect().getSexe(),spSexe );

				etDeuxiemePrenom.setText( TabHostActivity2.demandeCredMod.getClient().getdPrenom() );
				etNomJeuneFilleClient.setText(
								TabHostActivity2.demandeCredMod.getClient()
										.getNomJFille());
				etLieunaissClient.setText( TabHostActivity2.demandeCredMod.getClient().getLieuDeNais());
				etDateNaissanceClient.setText( TabHostActivity2.demandeCredMod.getClient().getDateDeNais() );

				// These four business-address fields are overwritten from the client's
				// exploitation after the branch. Only the prospect's departement selection
				// survives, and even that is reselected below.
				etDetailAdrExp.setText(TabHostActivity2.demandeCredMod.getClient().getProspect().getExploitation().getDetailAdExp());
				etNumeroExploitationClient.setText(TabHostActivity2.demandeCredMod.getClient().getProspect().getExploitation().getCrcli_neg_numero());
				etRuePrincipalExploitationClient.setText(TabHostActivity2.demandeCredMod.getClient().getProspect().getExploitation().getRuePrinciExp());
				etRueNumeroExploitationClient.setText( TabHostActivity2.demandeCredMod.getClient().getProspect().getExploitation().getRueEtNumExp());


				etLocaliteExpClient.setText(	TabHostActivity2.demandeCredMod.getClient().getExploitation().getLocaliteExp());
				etHabitationExpClient.setText( TabHostActivity2.demandeCredMod.getClient().getExploitation().getHabitaExp());
				spDepartementExp.setSelection(Tools.getIndexOfDpt(spDepartementExp,TabHostActivity2.demandeCredMod.getClient().getProspect().getExploitation().getDeparteExp()));
			}

			// Runs for both branches. Anything set here replaces what either branch wrote to the
			// same view, so the client record wins over the prospect record.
			etNumeroDomicileClient.setText(TabHostActivity2.demandeCredMod.getClient().getDomicile().getCrcli_dom_numero());
			etRueEtNumeroClient.setText(TabHostActivity2.demandeCredMod.getClient().getDomicile().getRueEtNumDom());
			etRuePrincipaleClient.setText( TabHostActivity2.demandeCredMod.getClient().getDomicile().getRuePrinciDom());
			etTelephone1Client.setText( TabHostActivity2.demandeCredMod.getClient().getDomicile().getTelephoneDom());
			etDetailAdrExp.setText( TabHostActivity2.demandeCredMod.getClient().getExploitation().getDetailAdExp());
			etDetailAdrDom.setText( TabHostActivity2.demandeCredMod.getClient().getDomicile().getDetailAdDom());
			etNumeroExploitationClient.setText( TabHostActivity2.demandeCredMod.getClient().getExploitation().getCrcli_neg_numero());
			etRuePrincipalExploitationClient.setText( TabHostActivity2.demandeCredMod.getClient().getExploitation().getRuePrinciExp());
			etRueNumeroExploitationClient.setText( TabHostActivity2.demandeCredMod.getClient().getExploitation().getRueEtNumExp());

			Tools.setSelection(TabHostActivity2.demandeCredMod.getClient().getSexe(),spSexe);

			Tools.setSelection(getDescriptionNiveauInstruction(TabHostActivity2.demandeCredMod.getClient().getNiveauInst()),spNiveauInstruction);

			Tools.setSelection(getDescriptionEtatCivil(TabHostActivity2.demandeCredMod.getClient().getEtatCivil()), spEtatCivilClient);

			Tools.setSelection(getDescriptionNationalite(TabHostActivity2.demandeCredMod.getClient().getNatonalite()), spNationaliteClient);
		
			Tools.setSelection(TabHostActivity2.demandeCredMod.getClient().getSexe(),spSexe);

			// Same rule as for the spouse: sex "M" hides and clears the maiden-name field, and any
			// other value shows it.
			if(TabHostActivity2.demandeCredMod.getClient().getSexe().trim().equalsIgnoreCase("M")){
				etNomJeuneFilleClient.setFocusable(false);
				tvNomJeuneFilleClient.setVisibility(View.GONE);
				etNomJeuneFilleClient.setVisibility(View.GONE);
				etNomJeuneFilleClient.setText("");
			}else{
				etNomJeuneFilleClient.setFocusable(true);
				tvNomJeuneFilleClient.setVisibility(View.VISIBLE);
				etNomJeuneFilleClient.setVisibility(View.VISIBLE);
			}
			etDeuxiemePrenom.setText(TabHostActivity2.demandeCredMod.getClient().getdPrenom());
			etNomJeuneFilleClient.setText(TabHostActivity2.demandeCredMod.getClient().getNomJFille());
			etDateNaissanceClient.setText(TabHostActivity2.demandeCredMod.getClient().getDateDeNais());

			etLocaliteDomClient.setText(TabHostActivity2.demandeCredMod.getClient().getDomicile().getLocaliteDom());
			etLocaliteExpClient.setText(TabHostActivity2.demandeCredMod.getClient().getExploitation().getLocaliteExp());
			etHabitationDomClient.setText(TabHostActivity2.demandeCredMod.getClient().getDomicile().getHabitaDom());
			etHabitationExpClient.setText(TabHostActivity2.demandeCredMod.getClient().getExploitation().getHabitaExp());

			etNomEmployeurClient.setText(TabHostActivity2.demandeCredMod.getClient().getNomEmployeur());
			etAdrEmployeurClient.setText(TabHostActivity2.demandeCredMod.getClient().getAdrEmployeur());
			etNumeroEmployeurClient.setText(TabHostActivity2.demandeCredMod.getClient().getCrcli_employeur_numero());
			etRueNumeroEmployeurClient.setText(TabHostActivity2.demandeCredMod.getClient().getCrcli_employeur_direccion());
			etRuePrincipalEmployeurClient.setText(TabHostActivity2.demandeCredMod.getClient().getCrcli_employeur_direccion_princ());
			Tools.setSelection(getDescriptionProfession(TabHostActivity2.demandeCredMod.getClient().getProfession()), spProfessionClient);

			// Spinner positions come from Tools lookups that map the stored code to an index in
			// that spinner's own list. The spinner adapters must already be loaded at this point.
			spDepNaciClient.setSelection(Tools.getIndexOfDpt(spDepNaciClient,TabHostActivity2.demandeCredMod.getClient().getCrcli_naci_ug_provincia()));

			spPaysNaciClient.setSelection(Tools.getIndexOfPays(spPaysNaciClient,TabHostActivity2.demandeCredMod.getClient().getCrcli_naci_pais()) );

			// The spouse's birth country and departement are read from client fields with the "cy"
			// prefix, and they are set even when the spouse group is hidden.
			spPaysNaciConjoint.setSelection(Tools.getIndexOfPays( spPaysNaciConjoint,TabHostActivity2.demandeCredMod.getClient().getCrcli_naci_cy_pais()));

			spDepNaciConjoint.setSelection(Tools.getIndexOfDpt(spDepNaciConjoint,TabHostActivity2.demandeCredMod.getClient().getCrcli_naci_cy_ug_provincia()) );


			spDepartementExp.setSelection( Tools.getIndexOfDpt(spDepartementExp, TabHostActivity2.demandeCredMod.getClient().getExploitation().getDeparteExp() ) );

			spDepartementDom.setSelection( Tools.getIndexOfDpt(spDepartementDom, TabHostActivity2.demandeCredMod.getClient().getDomicile().getDeparteDom() ) );

			spDepEmployeurClient.setSelection( Tools.getIndexOfDpt(spDepEmployeurClient, TabHostActivity2.demandeCredMod.getClient().getCrcli_employeur_ug_provincia() ) );

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
