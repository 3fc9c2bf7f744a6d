package com.drarorix.sogesol2;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import com.sydero.bean.Departement;
import com.sydero.bean.EtatCivil;
import com.sydero.bean.Nationalidad;
import com.sydero.bean.NiveauInstr;
import com.sydero.bean.Profesion;
import com.sydero.bean.Quartier;
import com.sydero.bean.Ville;
import com.sydero.dao.DepartementDao;
import java.util.ArrayList;
import java.util.List;

/**
 * Client entry screen. Includes the lookup helpers that map between codes and
 * descriptions for profession, education, civil status, nationality, and the
 * city and district lists, along with the photo result handling, the
 * location-acquisition progress dialog, and a background task that waits for
 * a position fix.
 */
public class ClientActivity2 extends Activity implements LocationListener {

	Spinner spDepartementDom, spVilleCodePostalClient;

	private static int isPISwitched = 0;
	public static int isPISwitchedc = 0;

	/**
	 * Linear search in which the first match wins. The input is trimmed and compared without case,
	 * but list entries are not trimmed. Returns "" when nothing matches. The list must be loaded
	 * before the call, and a null argument throws.
	 */
	public String getCodeProfession(String profession) {

		String result = "";

		for (int i = 0; i < mListProfesion.size(); i++) {
			if (profession.trim().equalsIgnoreCase(
					mListProfesion.get(i).getDescriptionL())) {
				result = mListProfesion.get(i).getCodigoL();

				break;
			}
		}

		return result;
	}

	public String getDescriptionProfession(String profession) {

		String result = "";

		for (int i = 0; i < mListProfesion.size(); i++) {
			if (profession.trim().equalsIgnoreCase(
					mListProfesion.get(i).getCodigoL())) {
				result = mListProfesion.get(i).getDescriptionL();

				break;
			}
		}

		return result;
	}

	public String getCodeNiveauInstruction(String description) {

		String result = "";

		for (int i = 0; i < mListNiveauInst.size(); i++) {
			if (description.trim().equalsIgnoreCase(
					mListNiveauInst.get(i).getDescriptionL())) {
				result = mListNiveauInst.get(i).getCodigoL();

				break;
			}
		}

		return result;
	}

	public String getDescriptionNiveauInstruction(String description) {

		String result = "";

		for (int i = 0; i < mListNiveauInst.size(); i++) {
			if (description.trim().equalsIgnoreCase(
					mListNiveauInst.get(i).getCodigoL())) {
				result = mListNiveauInst.get(i).getDescriptionL();

				break;
			}
		}

		return result;
	}

	public String getCodeEtatCivil(String description) {

		String result = "";

		for (int i = 0; i < mListEtatCivil.size(); i++) {
			if (description.trim().equalsIgnoreCase(
					mListEtatCivil.get(i).getDescriptionL())) {
				result = mListEtatCivil.get(i).getCodigoL();

				break;
			}
		}

		return result;
	}

	/**
	 * A blank code returns "" without searching the list.
	 */
	public String getDescriptionEtatCivil(String description) {

		String result = "";

		if (!(description.trim().equalsIgnoreCase(""))) {
			for (int i = 0; i < mListEtatCivil.size(); i++) {
				if (description.trim().equalsIgnoreCase(
						mListEtatCivil.get(i).getCodigoL())) {
					result = mListEtatCivil.get(i).getDescriptionL();

					break;
				}
			} 
		}

		return result;

	}

	/**
	 * A blank description returns "" without searching the list.
	 */
	public String getCodeNationalite(String description) {

		String result = "";

		if (!(description.trim().equalsIgnoreCase(""))) {
			for (int i = 0; i < mListNationalite.size(); i++) {
				if (description.trim().equalsIgnoreCase(
						mListNationalite.get(i).getDescriptionL())) {
					result = mListNationalite.get(i).getCodigoL();

					break;
				}
			}
		}

		return result;
	}

	public String getDescriptionNationalite(String description) {

		String result = "";

		if (!(description.trim().equalsIgnoreCase(""))) {
			for (int i = 0; i < mListNationalite.size(); i++) {
				if (description.trim().equalsIgnoreCase(
						mListNationalite.get(i).getCodigoL())) {
					result = mListNationalite.get(i).getDescriptionL();

					break;
				}
			}
		}

		return result;
	}
	
	

	@Override
	protected void onPause() {
		super.onPause();
		// These are static, so the values outlive this activity instance and are seen by every
		// later instance.
		isPISwitched = 1;
		isPISwitchedc = 1;
		TabHostActivity2.switched = false;
		System.out.println("onPause: " + isPISwitched);
	}

	List<NiveauInstr> mListNiveauInst;
	List<EtatCivil> mListEtatCivil;
	List<Nationalidad> mListNationalite;
	List<Profesion> mListProfesion;

	/**
	 * ArrayAdapter.getPosition returns -1 when the value is not in the adapter. 0 is returned only
	 * when the adapter cannot be read, for example when it is null.
	 */
	public int getIndex(Spinner sp, String value) {
		int index = 0;
		try {
			ArrayAdapter<String> adp = (ArrayAdapter<String>) sp.getAdapter();
			index = adp.getPosition(value);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return index;
	}

	DepartementDao deptDao;
	List<Departement> mDepartement;
	List<Ville> mVille;
	List<Quartier> mQuartier;

	public List<String> getListeVille(String dept) {
		String s = dept.trim();

		List<String> nomVilles = new ArrayList<String>();
		// The leading empty entry gives the spinner a "no choice" position at index 0.
		nomVilles.add("");

		List<Ville> mVilles = new ArrayList<Ville>();
		List<Departement> mDepartements = new ArrayList<Departement>();

		mDepartements = deptDao.findAll();
		
		int i= 0;
		//Recherche du bon departement

		for (i = 0; i < mDepartements.size(); i++) {			
			if (mDepartements.get(i).getNom().trim().equalsIgnoreCase(s)) {				
				break;
			}
		}

		for (i = 0; i < mVilles.size(); i++) {
			nomVilles.add(mVilles.get(i).getNomV());
		}

			
			
		return nomVilles;
	}

	public List<String> getListeSection(String dept, String ville) {
		String s = dept.trim();
		String s1 = ville.trim();

		List<String> listeSection = new ArrayList<String>();
		List<Ville> mVille = new ArrayList<Ville>();
		List<Quartier> mQuartier = new ArrayList<Quartier>();
		List<Departement> mDepartement = new ArrayList<Departement>();
		mDepartement = deptDao.findAll();

		int i = 0;

		for (i = 0; i < mDepartement.size(); i++) {			
			mDepartement.get(i).getNom().trim().equalsIgnoreCase(s);
		}
		
		for (i = 0; i < mVille.size(); i++) {			
			if (mVille.get(i).getNomV().trim().equalsIgnoreCase(s1)) {
				mQuartier = mVille.get(i).getListQuartier();
				break;
			}
		}
		
		for (i = 0; i < mVille.size(); i++) {

			if (mVille.get(i).getNomV().equalsIgnoreCase(s1)) {
				mQuartier = mVille.get(i).getListQuartier();
				break;
			}
		}

		// The leading empty entry keeps district positions one step after their index in the
		// district list.
		listeSection.add("");
		for (i = 0; i < mQuartier.size(); i++) {
			listeSection.add(mQuartier.get(i).getNomQ());
		}

		return listeSection;
	}

	public List<Quartier> getListeSectionObj(String dept, String ville) {
		String s = dept.trim();
		String s1 = ville.trim();		
		List<Ville> mVille = new ArrayList<Ville>();
		List<Quartier> mQuartier = new ArrayList<Quartier>();
		List<Departement> mDepartement = new ArrayList<Departement>();
		mDepartement = deptDao.findAll();
		
		int i =0;

		for (i = 0; i < mDepartement.size(); i++) {

			mDepartement.get(i).getNom().trim().equalsIgnoreCase(s);
		}
		
		for (i = 0; i < mVille.size(); i++) {

			if (mVille.get(i).getNomV().trim().equalsIgnoreCase(s1)) {

				mQuartier = mVille.get(i).getListQuartier();
				break;
			}
		}

		return mQuartier;
	}

	/**
	 * Both address spinners must have a selected item, otherwise getSelectedItem() is null and
	 * toString() throws. Returns "" when no district name matches.
	 */
	public String getCodeSection(String section) {
		String result = "";
		String dept = spDepartementDom.getSelectedItem().toString().trim();
		String ville = spVilleCodePostalClient.getSelectedItem().toString().trim();		
		List<String> listeSection = new ArrayList<String>();
		List<Ville> mVille = new ArrayList<Ville>();
		List<Quartier> mQuartier = new ArrayList<Quartier>();
		List<Departement> mDepartement = new ArrayList<Departement>();
		
		int i = 0;
		mDepartement = deptDao.findAll();
		for (i = 0; i < mDepartement.size(); i++) {

			mDepartement.get(i).getNom().trim().equalsIgnoreCase(dept);
		}
		
		for (i = 0; i < mVille.size(); i++) {

			if (mVille.get(i).getNomV().trim().equalsIgnoreCase(ville)) {

				mQuartier = mVille.get(i).getListQuartier();
				break;
			}
		}

		for (i = 0; i < mVille.size(); i++) {

			if (mVille.get(i).getNomV().equalsIgnoreCase(ville)) {

				mQuartier = mVille.get(i).getListQuartier();
				break;
			}
		}

		listeSection.add("");
		for (i = 0; i < mQuartier.size(); i++) {

			listeSection.add(mQuartier.get(i).getNomQ());
			if (section.trim().equalsIgnoreCase(mQuartier.get(i).getNomQ().trim())) {
				result = mQuartier.get(i).getNumQ();
				break;
			}
		}

		return result;
	}

	ImageView piThumbnail;
	private String img_path = null;

	String img_pathc = "nosdef";
	ImageView piThumbnailc;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		try {
			// 7 : photo du client
			if (resultCode == RESULT_OK && requestCode == 7) {
				Toast.makeText(getApplicationContext(),
						"Pièce enregistrée dans Pictures/sogesolPhotos !",
						Toast.LENGTH_SHORT).show();

				Uri.parse("/mnt/sdcard/Pictures/" + img_path);

				String str_uri = "/mnt/sdcard/Pictures/" + img_path;

				// Decodes a 48x48 sampled bitmap for the thumbnail instead of the full-size photo.
				piThumbnail.setImageBitmap(Tools
						.decodeFromSampledBitmapFRomRes(str_uri, 48, 48));
				// img_path holds only the file name before this line and the full path after it. A
				// second result for request 7 without a new name would add the prefix twice.
				img_path = "/mnt/sdcard/Pictures/" + img_path;

				System.out.println("PATH OAM:" + str_uri);

			// 17 : photo du conjoint
			} else if (resultCode == RESULT_OK && requestCode == 17) {

				System.out.println("inconjoint");
				Toast.makeText(getApplicationContext(),
						"Pièce enregistrée dans Pictures/sogesolPhotos !",
						Toast.LENGTH_SHORT).show();

				Uri.parse("/mnt/sdcard/Pictures/" + img_pathc); 
				String str_uri = "/mnt/sdcard/Pictures/" + img_pathc;

				piThumbnailc.setImageBitmap(Tools
						.decodeFromSampledBitmapFRomRes(str_uri, 48, 48));

				img_pathc = "/mnt/sdcard/Pictures/" + img_pathc;
				System.out.println("PATH OA:" + str_uri
						+ Tools.decodeFromSampledBitmapFRomRes(str_uri, 48, 48));

			} else {
				// Any other result, including a cancelled request 7, resets only the spouse path
				// to "nosdef". img_path is left unchanged.
				img_pathc = "nosdef";
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	Double longitude = 0.0;
	Double latitude = 0.0;
	LocationManager locaPr = null;
	ProgressDialog PrBar = null;
	TextView tvLongitude, tvLatitude;

	public void myProDia() {
		PrBar = new ProgressDialog(this);
		// The back button may cancel the dialog, but a touch outside may not. Cancelling is the
		// only way the wait ends without a fix.
		PrBar.setCancelable(true);
		PrBar.setCanceledOnTouchOutside(false);
		PrBar.setOnCancelListener(new DialogInterface.OnCancelListener() {

			// 1.1 / 1.1 signale une recherche annulée
			@Override
			public void onCancel(DialogInterface dialog) {

				// Any non-zero pair ends the wait in MaClassAsyLoca1.
				longitude = 1.1;
				latitude = 1.1;

			}
		});
		PrBar.setTitle("Connexion");
		PrBar.setMessage("patientez....");
		PrBar.show();

	}

	

	@Override
	public void onLocationChanged(Location location) {
		longitude = location.getLongitude();
		latitude = location.getLatitude();
	}

	@Override
	public void onProviderDisabled(String provider) {

	}

	@Override
	public void onProviderEnabled(String provider) {

	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {

	}

	@Override
	protected void onResume() {
	

		super.onResume();
	}

	/**
	 * Shows the progress dialog, waits off the UI thread until a fix arrives or the dialog is
	 * cancelled, then fills the coordinate views on the UI thread. locaPr must already be set and
	 * delivering updates to this activity before execute, because it is unregistered when the wait
	 * ends.
	 */
	class MaClassAsyLoca1 extends AsyncTask<String, String, Integer> {

		@Override
		protected Integer doInBackground(String... params) {
			// Reset both coordinates first, so the wait below does not end at once on an earlier
			// fix or on the 1.1 marker left by a previous cancel.
			longitude = 0.0;
			latitude = 0.0;

			// attente d'une position ou de l'annulation du dialogue
			while (longitude == 0.0 && latitude == 0.0) {

			}

			return 2;

		}

		@Override
		protected void onPostExecute(Integer result) {
			super.onPostExecute(result);

			if (result == 2) {
				PrBar.dismiss();
				// Stops location updates once the wait is over, whether or not a fix was received.
				locaPr.removeUpdates(ClientActivity2.this);
				// 1.1 / 1.1 is the cancel marker from the dialog's cancel listener and is shown as
				// "0.0". A real fix at exactly 1.1 / 1.1 would be shown the same way. The Double
				// fields are unboxed here, so this compares values, not references.
				if (longitude == 1.1 && latitude == 1.1) {
					tvLongitude.setText("0.0");
					tvLatitude.setText("0.0");
				}

				else {
					tvLongitude.setText(longitude.toString());
					tvLatitude.setText(latitude.toString());

					Toast.makeText(
							ClientActivity2.this,
							"valeur :" + longitude.toString() + " / "
									+ latitude.toString(), Toast.LENGTH_SHORT)
							.show();
				}

			}

		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			myProDia();
		}

		@Override
		protected void onProgressUpdate(String... values) {
			super.onProgressUpdate(values);

		}
	}

	
}
