/*
 * Builds complete credit files directly in the local tables and then edits, views and deletes them
 * through the screens that list them. dossier() inserts a prospect, client, request, guarantor,
 * guarantee and reference, all keyed by the upper-cased name, and links the prospect to them; the
 * request status decides whether the prospect stays in the prospect list. Tests open the request
 * list, the prospect list or the upload list from the session's main menu, then enter the four-tab
 * edit host and check each tab against the DAOs. Other tests cover the device hooks (GPS, camera),
 * the identity-number masks, the guarantor and guarantee removal items gated by the amount, forced
 * evaluation, and deletion after signing in again.
 */
package com.drarorix.sogesol2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.drarorix.sogesol2.AppSession.*;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.InputType;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;

import com.sydero.bean.Avaliseur;
import com.sydero.bean.Client;
import com.sydero.bean.DemandeCred;
import com.sydero.bean.GarrantieOb;
import com.sydero.bean.Prospect;
import com.sydero.bean.Reference;
import com.sydero.dao.AvaliseurDaoBase;
import com.sydero.dao.ClientDaoBase;
import com.sydero.dao.DemandeCredDaoBase;
import com.sydero.dao.GarrantieObDaoBase;
import com.sydero.dao.ProspectDaoBase;
import com.sydero.dao.ReferenceDaoBase;

/**
 * Requests in progress: the edit host TabHostActivity2 opened from the three lists, the
 * list of requests in progress with its search and context items, and the prospect list's forced
 * evaluation and deletion. The guarantor tab (AvaliseurActivity2) is tested in AvaliseurTest.
 */
@RunWith(RobolectricTestRunner.class)
public class RequestEditTest {

	/**
	 * Every test starts signed in, with the session's main menu to open screens from.
	 */
	@Rule
	public final AppSession session = AppSession.registered();

	@Before
	public void setUp() {
		// External storage is reported as mounted before each test, the state the camera capture
		// and its file need.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
	}

	/**
	 * A prospect and what the tabs of a new request store for it: client, request,
	 * guarantor, one guarantee of the client and the client's reference. A request "pret" keeps its
	 * prospect in the prospect list; once the guarantees are saved it is "encours" and the prospect
	 * leaves that list.
	 */
	private DemandeCred dossier(String nom, float montant, String statut) {
		// The upper-cased name forms every key: "Dorval" gives PV-DORVAL, CLI-DORVAL, DOS-DORVAL,
		// AV-DORVAL, and the guarantee and reference hang off DOS-DORVAL and CLI-DORVAL.
		String n = nom.toUpperCase();
		Prospect p = new Prospect();
		p.setNoVente("PV-" + n);
		p.setDateVent("01-06-2024 10:00:00");
		p.setNom(nom);
		p.setPrenom("Marie");
		p.setAlias("Mimi");
		p.setSexe("F");
		p.setTypyIdenti("N");
		p.setIdentification("001-002-003-4");
		p.setActiviteProsp("A01");
		p.setCorrespondance("A0111");
		p.setProduit("KG");
		p.setTypologie("KAGRI");
		p.setDeciProsp("I");
		p.setRaison("");
		p.setDateRDV("1/1/2099");
		p.setMontant(montant);
		p.setAgentDeCred("AG001");
		p.setCrven_user("AG001");
		new ProspectDaoBase(app()).inserer(p);

		Client c = new Client();
		c.setSgsId("CLI-" + n);
		c.setCdProspect(p.getNoVente());
		c.setNom(nom);
		c.setPrenom("Marie");
		c.setNomJFille("PIERRE");
		c.setAlias("Mimi");
		c.setSexe("F");
		c.setTypyIdenti("N");
		c.setIdentification("001-002-003-4");
		c.setEtatCivil("C");
		c.setNatonalite("HT");
		c.setProfession("AGR");
		c.setNiveauInst("P");
		c.setDateDeNais("12/03/1980");
		c.setCrcli_naci_pais("HT");
		c.setCrcli_naci_ug_provincia("01");
		c.setCrcli_naci_arrondissement("012");
		c.setCrcli_naci_ug_canton("0121");
		c.setMontant(montant);
		c.setAgentCredit("AG001");
		// The photo file name is name_Marie_CLI-NAME.jpg, the same name the camera is asked to
		// write to in the prospect test.
		c.setPathPhoto("/mnt/sdcard/Pictures/sogesolPhotos/" + nom + "_Marie_CLI-" + n + ".jpg");
		c.setLatitude("18.5");
		c.setLongitude("-72.3");
		c.getDomicile().setDeparteDom("01");
		c.getDomicile().setCrcli_dom_arrondissement("011");
		c.getDomicile().setVilleDom("0111");
		c.getDomicile().setSectionRuDom("01111");
		c.getDomicile().setRueEtNumDom("12");
		c.getDomicile().setRuePrinciDom("Rue Capois");
		c.getDomicile().setTelephoneDom("37001122");
		c.getExploitation().setDeparteExp("03");
		c.getExploitation().setCrcli_neg_arrondissement("031");
		c.getExploitation().setVilleExp("0311");
		c.getExploitation().setSectionRuExp("03111");
		c.getExploitation().setRueEtNumExp("4");
		c.getExploitation().setRuePrinciExp("Rue du Quai");
		c.getExploitation().setTelephoneExp("38005566");
		new ClientDaoBase(app()).inserer(c);

		DemandeCred d = new DemandeCred();
		d.setNoDemande("DOS-" + n);
		d.setClient(c);
		d.setAgentCredit(LoginActivity.agentCredit);
		d.setCreation(Tools.dateCourante());
		d.setDateDemande(Tools.currentDateTime());
		d.setTipo_producto("KAGRI");
		d.setMontantSol(montant);
		d.setMontant(montant);
		// A 12-month term at a 30-day frequency gives 12 × 360 / 30 = 144 instalments, the term
		// shown on the loan tab as "Mensuel".
		d.setTermeSo(12);
		d.setTerme(144);
		d.setFrequence("30.0");
		d.setConnSoge("AGT");
		d.setTypAct("A0111");
		d.setSectAct("AGR");
		d.setUtilisationP("IN");
		d.setSexePret("F");
		d.setDecisionAssurance("N");
		d.setStatut(statut);
		new DemandeCredDaoBase(app()).inserer(d);

		Avaliseur av = new Avaliseur();
		av.setSgsId("AV-" + n);
		av.setTypyIdenti("N");
		av.setIdentification("001-122-334-4");
		av.setNom("DUPONT");
		av.setPrenom("Jean");
		av.setSexe("M");
		av.setDateDeNais("01/02/1970");
		av.getDomicile().setDeparteDom("03");
		av.getDomicile().setTelephoneDom("44445555");
		new AvaliseurDaoBase(app()).inserer(av);
		// Links the guarantor to the request; passing null instead, as the deletion test does,
		// leaves the request without one.
		new DemandeCredDaoBase(app()).update(d.getNoDemande(), av.getSgsId());
		// One building guarantee worth 30000, shown on the guarantees tab as 30,000.00.
		new GarrantieObDaoBase(app()).inserer(new GarrantieOb(d, "BI", "HTG", "MAISON", 30000f, "Client", Tools.currentDateTime(), 1));

		Reference r = new Reference();
		r.setNoRefeCl(c.getSgsId());
		r.setHaveCmptBnk("N");
		r.setHaveCrdt("N");
		r.setNomFCrdt("LOUIS");
		r.setpPrenomCrdt("Paul");
		r.setReferenceCrdt("");
		r.setRmDomCrdt("8");
		r.setRprinCrdt("Rue du Centre");
		r.setDepartement("01");
		r.setCrref_per_ug_arrondissement("012");
		r.setVilleCode("0121");
		r.setQuartierCrdt("01211");
		r.setPhone1Crdt("55556666");
		r.setContactRef1("Mme Joseph");
		r.setReference1("");
		r.setReference2("");
		new ReferenceDaoBase(app()).inserer(r);

		// The prospect gets the request and client numbers, which deletion later clears back to
		// null.
		p.setNo_demande_prosp(d.getNoDemande());
		p.setNo_client_prosp(c.getSgsId());
		new ProspectDaoBase(app()).updateFlagDemande(p);
		new ProspectDaoBase(app()).updateFlagClient(p);
		// Only statuses other than "pret" and the empty one take the prospect out of the prospect
		// list, setting it to "np".
		if (!"pret".equals(statut) && !"".equals(statut))
			new ProspectDaoBase(app()).updateToProsNP(p);
		return d;
	}

	@Test
	public void editARequestFromTheListThroughItsTabs() {
		dossier("Dorval", 20000, "encours");
		ListeDemandePretActivity list = openList();
		View row = rows(list).getChildAt(0);
		// Row labels prefix each value, and the amount is shown with thousands separator and two
		// decimals.
		assertEquals("Nom Prénom : Dorval Marie", text(row, R.id.tvNomPrenomclient));
		assertEquals("N° Demande : DOS-DORVAL", text(row, R.id.tvNoDemande));
		assertEquals("Montant : 20,000.00", text(row, R.id.tvMontantDemande));

		TabHostActivity2 host = edit(list, 0);
		assertTrue(text(host, R.id.lblNomClient).endsWith("Dorval Marie"));
		assertTrue(text(host, R.id.lblProduit).endsWith("Crédit agricole"));

		// Client: the stored client, its address down to the section; a new name is saved.
		ClientActivity2 client = (ClientActivity2) host.getCurrentActivity();
		assertEquals("Dorval", text(client, R.id.etNomFamilleClient));
		assertEquals("Célibataire", selected(client, R.id.spEtatCivilClient));
		assertEquals("Léogâne", selected(client, R.id.spVilleCodePostalNaciClient));
		assertEquals("Port-au-Prince", selected(client, R.id.spArrondissementDomClient));
		assertEquals("1re section Turgeau", selected(client, R.id.spSectionRuralDomClient));
		assertEquals("1re section Bande du Nord", selected(client, R.id.spSectionRuralExpClient));
		type(client, R.id.etNomFamilleClient, "Dorval-Jean");
		// Choosing a city without quartiers saves its code 0113 with an empty section.
		select(client, R.id.spVilleCodePostalDomicileClient, "Pétion-Ville"); // a city without quartiers
		click(client, R.id.btSauvegarderClient);
		assertEquals("Opération réussie !", AppSession.lastToast());
		assertEquals("Dorval-Jean", new ClientDaoBase(app()).findOne("CLI-DORVAL").getNom());
		assertEquals("0113", new ClientDaoBase(app()).findOne("CLI-DORVAL").getDomicile().getVilleDom());
		assertEquals("", new ClientDaoBase(app()).findOne("CLI-DORVAL").getDomicile().getSectionRuDom());
		// A successful client save moves the host to the loan tab.
		assertEquals(1, host.getTabHost().getCurrentTab());

		// Loan: a weekly frequency gives 12 months * 360 / 7 = 617 instalments.
		DemandeCreditDemandePretActivity2 pret = (DemandeCreditDemandePretActivity2) host.getCurrentActivity();
		assertEquals("20,000.00", text(pret, R.id.etMontantSollicite));
		assertEquals("Mensuel", selected(pret, R.id.spFrequenceClient));
		assertEquals("144", text(pret, R.id.etTermeClient));
		select(pret, R.id.spFrequenceClient, "Hebdomadaire");
		// Weekly: 12 × 360 / 7 = 617.14, kept as 617 instalments; the frequency is stored as
		// "7.0".
		assertEquals("617", text(pret, R.id.etTermeClient));
		click(pret, R.id.btSauvegarderDemandePret);
		DemandeCred saved = new DemandeCredDaoBase(app()).findOne("DOS-DORVAL");
		assertEquals("7.0", saved.getFrequence());
		assertEquals(617, saved.getTerme());
		// Saving the loan moves on to tab 2, the guarantor tab; the test then jumps to the
		// guarantees tab.
		assertEquals(2, host.getTabHost().getCurrentTab());

		// Guarantees: the stored one is shown; a row added then removed leaves it as it was.
		host.getTabHost().setCurrentTab(3);
		GarantieActivity2 garantie = (GarantieActivity2) host.getCurrentActivity();
		assertEquals("MAISON", text(garantie, 100000));
		assertEquals("30,000.00", text(garantie, 100));
		click(garantie, R.id.btAddGarantie);
		// The added row is the parent of the view with id 1001; its children are used by position,
		// the spinner at 0, the description at 2, the value at 3 and the remove button at 5.
		LinearLayout added = (LinearLayout) garantie.findViewById(1001).getParent();
		select((Spinner) added.getChildAt(0), "Bien mobilier");
		((EditText) added.getChildAt(2)).setText("VOITURE");
		((EditText) added.getChildAt(3)).setText("5000");
		// The total adds the stored 30000 and the new 5000, and drops back to 30000 once the row
		// is removed and the removal confirmed.
		assertEquals("35,000.00", text(garantie, R.id.etTotalGarantie));
		added.getChildAt(5).performClick();
		yes();
		assertEquals("30,000.00", text(garantie, R.id.etTotalGarantie));
		// a save that the checks refuse leaves the stored guarantee in place
		type(garantie, 100000, "");
		click(garantie, R.id.btSauvegarderGarantie);
		assertEquals(1, new GarrantieObDaoBase(app()).findAllofOne2("DOS-DORVAL").size());
		type(garantie, 100000, "MAISON");
		type(garantie, 100, "35000");
		// A valid save replaces the stored guarantee rather than adding one: still one row, now
		// worth 35000.
		click(garantie, R.id.btSauvegarderGarantie);
		assertEquals("Opération réussie !", AppSession.lastToast());
		List<GarrantieOb> guarantees = new GarrantieObDaoBase(app()).findAllofOne2("DOS-DORVAL");
		assertEquals(1, guarantees.size());
		assertEquals("MAISON", guarantees.get(0).getNomDetail());
		assertEquals(35000f, guarantees.get(0).getValeur(), 0.01f);

		// Reference: the stored one, its address restored; saving ends at the main menu.
		host.getTabHost().setCurrentTab(4);
		ReferenceClientActivity2 ref = (ReferenceClientActivity2) host.getCurrentActivity();
		assertEquals("LOUIS", text(ref, R.id.etNomFamilleRefCli));
		assertEquals("1re section Petite Rivière", selected(ref, R.id.spSectionRuralRefCli));
		assertEquals("Mme Joseph", text(ref, R.id.etContactFournisseurRefCli));
		type(ref, R.id.etNomFamilleRefCli, "LOUIS-JEAN");
		// Saving the reference writes it and ends by starting the main menu.
		click(ref, R.id.btGenererRefCli);
		assertEquals("LOUIS-JEAN", new ReferenceDaoBase(app()).findOne("CLI-DORVAL").getNomFCrdt());
		assertEquals("Mme Joseph", new ReferenceDaoBase(app()).findOne("CLI-DORVAL").getContactRef1());
		assertEquals(MainMenuActivity.class.getName(), shadowOf(ref).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void editFromTheProspectListWithTheDevicesAndTheAddressCopy() throws IOException {
		dossier("Dorval", 20000, "pret");
		ListeProspectActivity prospects = openProspects();
		// "Demande de crédit" on a prospect whose request is still "pret" opens the edit host on
		// the stored client.
		choose(list(prospects, R.id.listViewProspect), 0, "Demande de crédit");
		TabHostActivity2 host = (TabHostActivity2) next(prospects);
		ClientActivity2 client = (ClientActivity2) host.getCurrentActivity();
		assertEquals("Dorval", text(client, R.id.etNomFamilleClient));

		// GPS: off, the location settings open; on, the fix that the device reports is shown.
		LocationManager lm = (LocationManager) client.getSystemService(Context.LOCATION_SERVICE);
		// With the GPS provider off, the location button opens the system location settings
		// instead of reading a fix.
		shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
		click(client, R.id.ibLocationExp);
		assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(client).getNextStartedActivity().getAction());
		gpsFix(client, () -> click(client, R.id.ibLocationExp), 19.75, -72.2, R.id.tvLatitude);
		assertEquals("19.75", text(client, R.id.tvLatitude));
		assertEquals("-72.2", text(client, R.id.tvLongitude));

		// Camera: a cancelled capture leaves no picture, so the save asks for one.
		click(client, R.id.ibCamera);
		// The camera starts only after a dialog is accepted; the cancelled result then leaves the
		// client without a picture.
		yes();
		shadowOf(client).receiveResult(shadowOf(client).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
		click(client, R.id.btSauvegarderClient);
		assertTrue(ShadowToast.showedToast("Veuillez capturer la photo de la pièce d'identité !"));

		// Camera: asked to write under Pictures/sogesolPhotos, its picture becomes the thumbnail.
		ImageView thumbnail = (ImageView) client.findViewById(R.id.piThumbnail);
		Drawable before = thumbnail.getDrawable();
		click(client, R.id.ibCamera);
		yes();
		IntentForResult camera = shadowOf(client).getNextStartedActivityForResult();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
		// The capture is started with request code 7 and an output file under
		// Pictures/sogesolPhotos.
		assertEquals(7, camera.requestCode);
		File picture = new File(((Uri) camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
		assertTrue(picture.getPath().endsWith("/Pictures/sogesolPhotos/Dorval_Marie_CLI-DORVAL.jpg"));
		// A small file is written at the requested path before the OK result is delivered, so the
		// screen has a picture to load into the thumbnail.
		try (FileOutputStream out = new FileOutputStream(picture)) {
			out.write(new byte[] { (byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9 });
		}
		shadowOf(client).receiveResult(camera.intent, Activity.RESULT_OK, null);
		assertEquals("Pièce enregistrée dans Pictures/sogesolPhotos !", AppSession.lastToast());
		assertNotSame(before, thumbnail.getDrawable());
		assertTrue(shadowOf(((BitmapDrawable) thumbnail.getDrawable()).getBitmap()).getDescription()
				.contains("Pictures/sogesolPhotos/Dorval_Marie_CLI-DORVAL.jpg"));

		// Address copy: the home address becomes the business one, down to the section.
		click(client, R.id.btCopy);
		assertEquals("Nord", selected(client, R.id.spDepDomClient));
		assertEquals("Cap-Haïtien", selected(client, R.id.spArrondissementDomClient));
		assertEquals("Cap-Haïtien", selected(client, R.id.spVilleCodePostalDomicileClient));
		assertEquals("1re section Bande du Nord", selected(client, R.id.spSectionRuralDomClient));
		assertEquals("Rue du Quai", text(client, R.id.etRuePrincipaleDomicileClient));
		assertEquals("38005566", text(client, R.id.etTelephoneDomicileClient));

		click(client, R.id.btSauvegarderClient);
		Client saved = new ClientDaoBase(app()).findOne("CLI-DORVAL");
		assertEquals("19.75", saved.getLatitude());
		assertEquals("-72.2", saved.getLongitude());
		// The stored photo path is the one dossier wrote, with the same file name the camera was
		// asked to write.
		assertEquals("/mnt/sdcard/Pictures/sogesolPhotos/Dorval_Marie_CLI-DORVAL.jpg", saved.getPathPhoto());
		assertEquals("03", saved.getDomicile().getDeparteDom());
		assertEquals("031", saved.getDomicile().getCrcli_dom_arrondissement());
		assertEquals("0311", saved.getDomicile().getVilleDom());
		assertEquals("03111", saved.getDomicile().getSectionRuDom());
		assertEquals("Rue du Quai", saved.getDomicile().getRuePrinciDom());
	}

	@Test
	public void aSentDossierOpensReadOnlyFromTheUploadList() {
		// A "terminer" request with a post date, marked sent by updateAfterUp and updateAllUp,
		// appears in the upload list under its sent filter.
		DemandeCred d = dossier("Dorval", 20000, "terminer");
		d.setDatePost("01-06-2024");
		new DemandeCredDaoBase(app()).updateAfterUp(d);
		new DemandeCredDaoBase(app()).updateAllUp(d.getNoDemande());
		UploadObjectActivity up = (UploadObjectActivity) open(session.menu, R.id.ivUpload);
		select(up, R.id.spFiltreUpload, UploadObjectActivity.VALEUR_SPIN_UP);
		choose(list(up, R.id.listViewUploadMultipleClient), 0, "Voir dossier transféré (Demande de crédit)");
		TabHostActivity2 host = (TabHostActivity2) next(up);
		ClientActivity2 client = (ClientActivity2) host.getCurrentActivity();
		assertEquals("Dorval", text(client, R.id.etNomFamilleClient));
		assertEquals("001-002-003-4", text(client, R.id.etNifCinPasseportClient2));
		// Opened from the sent list, the host hides every tab's save button, while the stored
		// values are still shown.
		assertEquals(View.GONE, client.findViewById(R.id.btSauvegarderClient).getVisibility());
		host.getTabHost().setCurrentTab(1);
		assertEquals(View.GONE, host.getCurrentActivity().findViewById(R.id.btSauvegarderDemandePret).getVisibility());
		host.getTabHost().setCurrentTab(2);
		assertEquals(View.GONE, tab(host).findViewById(R.id.btValiderAvaliseur).getVisibility());
		host.getTabHost().setCurrentTab(3);
		assertEquals("MAISON", text(tab(host), 100000));
	}

	@Test
	public void aClientStoredWithoutPhotoIsAskedForOne() {
		DemandeCred d = dossier("Dorval", 20000, "encours");
		// Clearing the stored photo path is enough for the save to ask for a picture, as with a
		// cancelled capture.
		d.getClient().setPathPhoto("");
		new ClientDaoBase(app()).update(d.getClient());
		ClientActivity2 client = (ClientActivity2) edit(openList(), 0).getCurrentActivity();
		click(client, R.id.btSauvegarderClient);
		assertTrue(ShadowToast.showedToast("Veuillez capturer la photo de la pièce d'identité !"));
	}

	@Test
	public void theClientFormShowsTheSpouseForAMarriageAndMasksTheIdByItsType() {
		dossier("Dorval", 20000, "encours");
		ClientActivity2 client = (ClientActivity2) edit(openList(), 0).getCurrentActivity();
		View spouse = client.findViewById(R.id.groupeConjoint);
		// Only a marriage shows the spouse group; going back to single hides it and empties the
		// spouse name typed meanwhile.
		select(client, R.id.spEtatCivilClient, "Marié(e)");
		assertEquals(View.VISIBLE, spouse.getVisibility());
		type(client, R.id.etNomFamilleConjointClient, "DORVAL");
		select(client, R.id.spEtatCivilClient, "Célibataire");
		assertEquals(View.GONE, spouse.getVisibility());
		assertEquals("", text(client, R.id.etNomFamilleConjointClient));

		// The masks of co_tipoid: digits on a phone keypad, a passport's letters on a text one.
		EditText id = (EditText) client.findViewById(R.id.etNifCinPasseportClient);
		select(client, R.id.spPIClient, "CIN");
		type(client, R.id.etNifCinPasseportClient, "01020304050607080");
		// CIN takes 17 digits grouped 2-2-2-4-2-5, on a phone keypad.
		assertEquals("01-02-03-0405-06-07080", text(client, R.id.etNifCinPasseportClient));
		assertEquals(InputType.TYPE_CLASS_PHONE, id.getInputType());
		select(client, R.id.spPIClient, "Passeport");
		type(client, R.id.etNifCinPasseportClient, "RD1234567890");
		// A passport keeps its letters on a text keyboard, and input is cut to 9 characters:
		// "RD1234567890" becomes "RD1234567".
		assertEquals("RD1234567", text(client, R.id.etNifCinPasseportClient));
		assertEquals(InputType.TYPE_CLASS_TEXT, id.getInputType());
		select(client, R.id.spPIClient, "NIF");
		type(client, R.id.etNifCinPasseportClient, "00100200");
		// NIF groups 3-3-3-1; 8 digits fill only "001-002-00", so the save is refused with a mask
		// error and the stored number stays.
		assertEquals("001-002-00", text(client, R.id.etNifCinPasseportClient));
		click(client, R.id.btSauvegarderClient);
		assertEquals("Veuillez remplir les champs obligatoires !", AppSession.lastToast());
		assertEquals("Masque incorrect !", String.valueOf(id.getError()));
		assertEquals("001-002-003-4", new ClientDaoBase(app()).findOne("CLI-DORVAL").getIdentification());
		type(client, R.id.etNifCinPasseportClient, "0010020039");
		click(client, R.id.btSauvegarderClient);
		// With 10 digits the mask is complete, "001-002-003-9", and the save goes through.
		assertEquals("001-002-003-9", new ClientDaoBase(app()).findOne("CLI-DORVAL").getIdentification());
	}

	@Test
	public void theListFiltersByNameAndOffersTheGuarantorItemsBelow25000() {
		// Amounts either side of 25000: row 0 (24999) lacks the guarantor and guarantee removal
		// items, row 1 (25000) has them.
		dossier("Dorval", 24999, "encours");
		dossier("Bazile", 25000, "encours");
		ListeDemandePretActivity list = openList();
		assertEquals(2, rows(list).getAdapter().getCount());
		assertFalse(titles(contextMenu(rows(list), 0)).contains("Supprimer garant"));
		assertFalse(titles(contextMenu(rows(list), 0)).contains("Supprimer garantie(s)"));
		assertTrue(titles(contextMenu(rows(list), 1)).contains("Supprimer garant"));
		assertTrue(titles(contextMenu(rows(list), 1)).contains("Supprimer garantie(s)"));

		// The search matches the name without regard to case; no match leaves the list with no
		// adapter and shows a toast.
		type(list, R.id.etRechercheDemande, "dor");
		assertEquals(1, rows(list).getAdapter().getCount());
		assertEquals("DOS-DORVAL", ((DemandeCred) rows(list).getAdapter().getItem(0)).getNoDemande());
		type(list, R.id.etRechercheDemande, "zzz");
		assertNull(rows(list).getAdapter());
		assertEquals("Pas de demande disponible !", AppSession.lastToast());
		type(list, R.id.etRechercheDemande, "");
		assertEquals(2, rows(list).getAdapter().getCount());

		// The edit host offers to drop the guarantees on their tab under the same amount.
		assertNull(guaranteeMenu(edit(list, 0)).findItem(R.id.menuEliminerGarantie));
		// The list is opened again because edit() leaves it for the host it starts.
		assertNotNull(guaranteeMenu(edit(openList(), 1)).findItem(R.id.menuEliminerGarantie));
	}

	@Test
	public void removeTheGuarantorThenTheGuarantees() {
		DemandeCred d = dossier("Dorval", 20000, "encours");
		// A second guarantee, so the removal below must take both.
		new GarrantieObDaoBase(app()).inserer(new GarrantieOb(d, "BM", "HTG", "VOITURE", 5000f, "Garant", Tools.currentDateTime(), 2));
		ListeDemandePretActivity list = openList();
		choose(rows(list), 0, "Supprimer garant");
		yes();
		// Removing the guarantor deletes it and clears the request's link, and the menu item then
		// disappears.
		assertNull(new AvaliseurDaoBase(app()).findOne("AV-DORVAL"));
		assertNull(new DemandeCredDaoBase(app()).findOne("DOS-DORVAL").getAvaliseurDem());
		assertFalse(titles(contextMenu(rows(list), 0)).contains("Supprimer garant"));

		choose(rows(list), 0, "Supprimer garantie(s)");
		yes();
		// With no guarantees left the DAO returns null rather than an empty list; the request
		// itself stays in the list.
		assertNull(new GarrantieObDaoBase(app()).findAllofOne2("DOS-DORVAL"));
		assertFalse(titles(contextMenu(rows(list), 0)).contains("Supprimer garantie(s)"));
		assertEquals(1, rows(list).getAdapter().getCount());

		// The same from the edit host's menu on the guarantees tab: the rows go with them.
		dossier("Bazile", 20000, "encours");
		TabHostActivity2 host = edit(openList(), 0);
		RoboMenu options = guaranteeMenu(host);
		LinearLayout rowsShown = (LinearLayout) host.getCurrentActivity().findViewById(R.id.supLlGarantie);
		// The guarantees tab holds 7 child views with Bazile's one guarantee; removing from the
		// host's menu takes it to 6 and the total to 0.00.
		assertEquals(7, rowsShown.getChildCount());
		host.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, options.findItem(R.id.menuEliminerGarantie));
		yes();
		assertNull(new GarrantieObDaoBase(app()).findAllofOne2("DOS-BAZILE"));
		assertEquals(6, rowsShown.getChildCount());
		assertEquals("0.00", text(host.getCurrentActivity(), R.id.etTotalGarantie));
	}

	@Test
	public void deleteARequestFromTheListAfterSigningInAgain() {
		dossier("Dorval", 20000, "encours");
		dossier("Bazile", 20000, "encours");
		// Unlinking Bazile's guarantor makes that request incomplete; it is row 0 and Dorval's is
		// row 1.
		new DemandeCredDaoBase(app()).update("DOS-BAZILE", null);
		ListeDemandePretActivity list = openList();

		// Without a guarantor the request is incomplete and stays.
		choose(rows(list), 0, "Supprimer demande");
		yes();
		// Deletion asks for the login again; with the right one an incomplete request is still
		// refused.
		authorise(AppSession.LOGIN, AppSession.PASSWORD);
		assertEquals("Impossible d'effectuer cette action :Demande incomplète !", AppSession.lastToast());
		assertTrue(new DemandeCredDaoBase(app()).checkCode("DOS-BAZILE"));

		choose(rows(list), 1, "Supprimer demande");
		yes();
		// A wrong password is refused and the request stays.
		authorise(AppSession.LOGIN, "wrong");
		assertEquals("Identifiant ou mot de passe incorrect !", AppSession.lastToast());
		assertTrue(new DemandeCredDaoBase(app()).checkCode("DOS-DORVAL"));

		choose(rows(list), 1, "Supprimer demande");
		yes();
		authorise(AppSession.LOGIN, AppSession.PASSWORD);
		assertEquals("Opération réussie !", AppSession.lastToast());
		assertEquals(MainMenuActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
		// A complete deletion removes the request, client, reference and guarantor, returns the
		// prospect to "p" without links, and ends at the main menu.
		assertFalse(new DemandeCredDaoBase(app()).checkCode("DOS-DORVAL"));
		assertNull(new ClientDaoBase(app()).findOne("CLI-DORVAL"));
		assertNull(new ReferenceDaoBase(app()).findOne("CLI-DORVAL"));
		assertNull(new AvaliseurDaoBase(app()).findOne("AV-DORVAL"));
		Prospect p = new ProspectDaoBase(app()).findOne("PV-DORVAL");
		assertEquals("p", p.getStat_prosp());
		assertNull(p.getNo_demande_prosp());
		assertNull(p.getNo_client_prosp());
		// The prospect is back in the prospect list, to start a new request.
		assertEquals(List.of("Demande de crédit", "Modifier prospect", "Nouveau prospect", "Supprimer prospect"),
				titles(contextMenu(list(openProspects(), R.id.listViewProspect), 0)));
	}

	@Test
	public void forceTheEvaluationOrDeleteTheRequestFromTheProspectList() {
		// Rows in the prospect list follow Bazile (no status), Cadet and Dorval (both "pret");
		// forcing row 0 is refused.
		dossier("Bazile", 20000, "");
		dossier("Cadet", 20000, "pret");
		dossier("Dorval", 20000, "pret");
		ListeProspectActivity prospects = openProspects();

		// Only a request that the loan tab saved can be forced.
		choose(list(prospects, R.id.listViewProspect), 0, "Forcer évaluation");
		yes();
		assertEquals("Impossible d'effectuer cette opération !!", AppSession.lastToast());

		choose(list(prospects, R.id.listViewProspect), 2, "Forcer évaluation");
		yes();
		assertEquals("Demande prête à être évaluée !", AppSession.lastToast());
		// Forcing Dorval's request sets it to "encours" and its prospect to "np", so it moves to
		// the request list and leaves the prospect list.
		assertEquals("encours", new DemandeCredDaoBase(app()).findOne("DOS-DORVAL").getStatut());
		assertEquals("np", new ProspectDaoBase(app()).findOne("PV-DORVAL").getStat_prosp());
		ListeDemandePretActivity list = openList();
		assertEquals(1, rows(list).getAdapter().getCount());
		assertEquals("DOS-DORVAL", ((DemandeCred) rows(list).getAdapter().getItem(0)).getNoDemande());

		prospects = openProspects();
		assertEquals(2, ((ListView) prospects.findViewById(R.id.listViewProspect)).getAdapter().getCount());
		// With Dorval gone, row 1 is Cadet; deleting its request after signing in again returns
		// the prospect to "p" without links.
		choose(list(prospects, R.id.listViewProspect), 1, "Supprimer demande");
		yes();
		authorise(AppSession.LOGIN, AppSession.PASSWORD);
		assertEquals("Opération réussie !", AppSession.lastToast());
		assertFalse(new DemandeCredDaoBase(app()).checkCode("DOS-CADET"));
		Prospect p = new ProspectDaoBase(app()).findOne("PV-CADET");
		assertEquals("p", p.getStat_prosp());
		assertNull(p.getNo_demande_prosp());
		assertNull(p.getNo_client_prosp());
		assertEquals(MainMenuActivity.class.getName(), shadowOf(prospects).getNextStartedActivity().getComponent().getClassName());
	}

	/** Opens the list of requests in progress from the main menu. */
	private ListeDemandePretActivity openList() {
		return (ListeDemandePretActivity) open(session.menu, R.id.ivPoursuivreDossier);
	}

	private ListeProspectActivity openProspects() {
		return (ListeProspectActivity) open(session.menu, R.id.ivTabHostDemandeCredit);
	}

	private static ListView rows(Activity list) {
		return list(list, R.id.listViewDemandePret);
	}

	/** "Modifier demande" on row pos: the edit host that opens. */
	private static TabHostActivity2 edit(ListeDemandePretActivity list, int pos) {
		// The edit item starts the host; next() returns the activity that the list started.
		choose(rows(list), pos, "Modifier demande");
		return (TabHostActivity2) next(list);
	}

	/** Shows the guarantees tab and returns the options menu that the host prepares for it. */
	private static RoboMenu guaranteeMenu(TabHostActivity2 host) {
		host.getTabHost().setCurrentTab(3);
		RoboMenu options = new RoboMenu(host);
		// Prepares a RoboMenu as the host does for its options menu, so the items offered on the
		// guarantees tab can be looked up without showing a menu.
		host.onPrepareOptionsMenu(options);
		return options;
	}
}
