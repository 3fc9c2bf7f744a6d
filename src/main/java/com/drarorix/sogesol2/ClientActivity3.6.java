package com.drarorix.sogesol2;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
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
import com.sydero.dao.AvaliseurDaoBase;
import com.sydero.dao.ClientDaoBase;
import com.sydero.dao.DemandeCredDaoBase;
import com.sydero.dao.DepartementDao;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class ClientActivity3 extends Activity implements LocationListener {

	public static int isPISwitchedc = 0;
	private static int isPISwitched = 0;
	DepartementDao deptDao;

	ImageView piThumbnail;

	ImageView piThumbnailc;

	private String img_path = null;
	private String img_pathc = null;

	Spinner spDepartementDom, spVilleCodePostalClient;

	TextView tvLongitude, tvLatitude;

	List<Profesion> mListProfesion;
	List<NiveauInstr> mListNiveauInst;
	List<EtatCivil> mListEtatCivil;
	List<Nationalidad> mListNationalite;
	// ProgressDialogs
	ProgressDialog PrBar = null;

	/**
	 * 0.0/0.0 means no fix has arrived yet, and 1.1/1.1 means the progress dialog was cancelled.
	 * MaClassAsyLoca1 relies on both values.
	 */
	Double longitude = 0.0;
	Double latitude = 0.0;
	LocationManager locaPr = null;
	List<Departement> mDepartement;
	List<Quartier> mQuartier;
	List<Ville> mVille;

	/**
	 * Matching trims the input but not the list values, ignores case, and stops at the first hit.
	 * It returns "" when nothing matches. The input must not be null.
	 */
	public String getCodeProfession(String profession) {
		String code = "";

		for (int i = 0; i < mListProfesion.size(); i++) {
			if (profession.trim().equalsIgnoreCase(
					mListProfesion.get(i).getDescriptionL())) {
				code = mListProfesion.get(i).getCodigoL();
				break;
			}
		}

		return code;
	}

	public String getDescriptionProfession(String profession) {
		String code = "";

		for (int i = 0; i < mListProfesion.size(); i++) {
			if (profession.trim().equalsIgnoreCase(
					mListProfesion.get(i).getCodigoL())) {
				code = mListProfesion.get(i).getDescriptionL();
				break;
			}
		}

		return code;
	}

	public String getCodeNiveauInstruction(String description) {
		String code = "";

		for (int i = 0; i < mListNiveauInst.size(); i++) {
			if (description.trim().equalsIgnoreCase(
					mListNiveauInst.get(i).getDescriptionL())) {
				code = mListNiveauInst.get(i).getCodigoL();
				break;
			}
		}

		return code;
	}

	public String getDescriptionNiveauInstruction(String description) {
		String code = "";

		for (int i = 0; i < mListNiveauInst.size(); i++) {
			if (description.trim().equalsIgnoreCase(
					mListNiveauInst.get(i).getCodigoL())) {
				code = mListNiveauInst.get(i).getDescriptionL();
				break;
			}
		}

		return code;
	}

	public String getCodeEtatCivil(String description) {
		String code = "";

		for (int i = 0; i < mListEtatCivil.size(); i++) {
			if (description.trim().equalsIgnoreCase(
					mListEtatCivil.get(i).getDescriptionL())) {
				code = mListEtatCivil.get(i).getCodigoL();
				break;
			}
		}

		return code;
	}

	/**
	 * Blank input returns "" without scanning the list.
	 */
	public String getDescriptionEtatCivil(String description) {
		String code = "";

		if (!description.trim().equalsIgnoreCase("")) {
			for (int i = 0; i < mListEtatCivil.size(); i++) {
				if (description.trim().equalsIgnoreCase(
						mListEtatCivil.get(i).getCodigoL())) {
					code = mListEtatCivil.get(i).getDescriptionL();
					break;
				}
			}
		}

		return code;
	}

	/**
	 * Blank input returns "" without scanning the list.
	 */
	public String getCodeNationalite(String description) {
		String code = "";

		if (!description.trim().equalsIgnoreCase("")) {
			for (int i = 0; i < mListNationalite.size(); i++) {
				if (description.trim().equalsIgnoreCase(
						mListNationalite.get(i).getDescriptionL())) {
					code = mListNationalite.get(i).getCodigoL();
					break;
				}
			}
		}

		return code;
	}

	/**
	 * Blank input returns "" without scanning the list.
	 */
	public String getDescriptionNationalite(String description) {
		String code = "";

		if (!description.trim().equalsIgnoreCase("")) {
			for (int i = 0; i < mListNationalite.size(); i++) {
				if (description.trim().equalsIgnoreCase(
						mListNationalite.get(i).getCodigoL())) {
					code = mListNationalite.get(i).getDescriptionL();
					break;
				}
			}
		}

		return code;
	}

	/**
	 * Leaving the activity sets both switch flags to 1 and clears TabHostActivity3.switched.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		this.isPISwitched = 1;
		this.isPISwitchedc = 1;
		TabHostActivity3.switched = false;
		System.out.println("onPause: " + this.isPISwitched);
	}

	/**
	 * ArrayAdapter.getPosition gives -1 when the value is absent. Any exception, such as a cast
	 * failure, falls back to 0.
	 */
	public int getIndex(Spinner sp, String value) {
		int res = 0;
		try {
			ArrayAdapter<String> adp = (ArrayAdapter<String>) sp.getAdapter();
			res = adp.getPosition(value);

		} catch (Exception e) {
			e.printStackTrace();
		}

		return res;

	}

	public List<String> getListeVille(String departement) {
		departement = departement.trim();

		List<String> nomVilles = new ArrayList<String>();
		// A blank first entry lets the spinner start with no city chosen.
		nomVilles.add("");

		List<Ville> mVilles = new ArrayList<Ville>();
		List<Departement> mDepartements = new ArrayList<Departement>();

		mDepartements = deptDao.findAll();
		for (int i = 0; i < mDepartements.size(); i++) {
			if (mDepartements.get(i).getNom().trim()
					.equalsIgnoreCase(departement)) {
				break;
			}
		}

		for (int i = 0; i < mVilles.size(); i++) {
			nomVilles.add(mVilles.get(i).getNomV());
		}

		return nomVilles;
	}

	public List<String> getListeSection(String nomdep, String nomville) {
		nomdep = nomdep.trim();
		nomville = nomville.trim();

		List<String> listeSection = new ArrayList<String>();
		List<Ville> mVille = new ArrayList<Ville>();
		List<Quartier> mQuartier = new ArrayList<Quartier>();

		List<Departement> mDepartement = new ArrayList<Departement>();
		mDepartement = deptDao.findAll();

		for (int i = 0; i < mDepartement.size(); i++) {
			mDepartement.get(i).getNom().trim().equalsIgnoreCase(nomdep);
		}

		for (int i = 0; i < mVille.size(); i++) {
			if (mVille.get(i).getNomV().trim().equalsIgnoreCase(nomville)) {
				mQuartier = mVille.get(i).getListQuartier();
				break;
			}
		}

		for (int i = 0; i < mVille.size(); i++) {
			if (mVille.get(i).getNomV().equalsIgnoreCase(nomville)) {
				mQuartier = mVille.get(i).getListQuartier();
				break;
			}
		}

		// A blank first entry lets the spinner start with no section chosen.
		listeSection.add("");
		for (int i = 0; i < mQuartier.size(); i++) {
			listeSection.add(mQuartier.get(i).getNomQ());
		}

		return listeSection;
	}

	public List<Quartier> getListeSectionObj(String nomdep, String nomville) {
		nomdep = nomdep.trim();
		nomville = nomville.trim();

		List<Ville> mVille = new ArrayList<Ville>();
		List<Quartier> mQuartier = new ArrayList<Quartier>();

		List<Departement> mDepartement = new ArrayList<Departement>();
		mDepartement = deptDao.findAll();

		for (int i = 0; i < mDepartement.size(); i++) {
			mDepartement.get(i).getNom().trim().equalsIgnoreCase(nomdep);
		}

		for (int i = 0; i < mVille.size(); i++) {
			if (mVille.get(i).getNomV().trim().equalsIgnoreCase(nomville)) {
				mQuartier = mVille.get(i).getListQuartier();
				break;
			}
		}

		return mQuartier;
	}

	// Get code section
	public String getCodeSection(String section) {
		String nomdep = spDepartementDom.getSelectedItem().toString().trim();
		String nomville = spVilleCodePostalClient.getSelectedItem().toString()
				.trim();

		List<String> listeSection = new ArrayList<String>();
		List<Ville> mVille = new ArrayList<Ville>();
		List<Quartier> mQuartier = new ArrayList<Quartier>();

		List<Departement> mDepartement = new ArrayList<Departement>();
		mDepartement = deptDao.findAll();

		for (int i = 0; i < mDepartement.size(); i++) {
			mDepartement.get(i).getNom().trim().equalsIgnoreCase(nomdep);
		}

		for (int i = 0; i < mVille.size(); i++) {
			if (mVille.get(i).getNomV().trim().equalsIgnoreCase(nomville)) {
				mQuartier = mVille.get(i).getListQuartier();
				break;
			}
		}

		for (int i = 0; i < mVille.size(); i++) {
			if (mVille.get(i).getNomV().equalsIgnoreCase(nomville)) {
				mQuartier = mVille.get(i).getListQuartier();
				break;
			}
		}

		String code = "";
		listeSection.add("");
		for (int i = 0; i < mQuartier.size(); i++) {
			listeSection.add(mQuartier.get(i).getNomQ());
			if (section.trim()
					.equalsIgnoreCase(mQuartier.get(i).getNomQ().trim())) {
				code = mQuartier.get(i).getNumQ();
				break;
			}
		}
		return code;
	}

	/**
	 * Request 7 fills piThumbnail and img_path, and request 17 fills piThumbnailc and img_pathc.
	 * Any other outcome, a cancelled 17 included, sets img_path to "nosdef".
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		try {
			if (resultCode == RESULT_OK && requestCode == 7) {
				Toast toast = Toast.makeText(getApplicationContext(),
						"Pièce enregistrée dans Pictures/sogesolPhotos !",
						Toast.LENGTH_SHORT);
				toast.show();
				Uri imageUri = Uri
						.parse("/mnt/sdcard/Pictures/" + this.img_path);

				String pathOAM = "/mnt/sdcard/Pictures/" + this.img_path;

				// The thumbnail is decoded down to a 48x48 target to keep the bitmap small.
				Bitmap coA = Tools.decodeFromSampledBitmapFRomRes(pathOAM, 48,
						48);
				piThumbnail.setImageBitmap(coA);

				// img_path now holds the full path instead of the bare file name, so running this
				// branch again would prefix it twice.
				this.img_path = "/mnt/sdcard/Pictures/" + this.img_path;
				System.out.println("PATH OAM:" + pathOAM);

			} else if (resultCode == RESULT_OK && requestCode == 17) {

				System.out.println("inconjoint");

				Toast toast = Toast.makeText(getApplicationContext(),
						"Pièce enregistrée dans Pictures/sogesolPhotos !",
						Toast.LENGTH_SHORT);
				toast.show();
				Uri imageUri = Uri.parse("/mnt/sdcard/Pictures/"
						+ this.img_pathc);

				String pathOA = "/mnt/sdcard/Pictures/" + this.img_pathc;

				Bitmap coA = Tools.decodeFromSampledBitmapFRomRes(pathOA, 48,
						48);
				piThumbnailc.setImageBitmap(coA);
				// Same conversion as for img_path, from file name to full path.
				this.img_pathc = "/mnt/sdcard/Pictures/" + this.img_pathc;
				System.out.println("PATH OA:" + pathOA
						+ Tools.decodeFromSampledBitmapFRomRes(pathOA, 48, 48));
			} else {

				img_path = "nosdef";
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public void myProDia() {
		PrBar = new ProgressDialog(ClientActivity3.this);
		// Back cancels the dialog and runs the cancel listener, but a touch outside the dialog
		// does not.
		PrBar.setCancelable(true);
		PrBar.setCanceledOnTouchOutside(false);

		PrBar.setOnCancelListener(new DialogInterface.OnCancelListener() {

			@Override
			public void onCancel(DialogInterface dialog) {
				// 1.1 marks a cancelled location wait
				longitude = 1.1;
				latitude = 1.1;

			}
		});

		PrBar.setTitle("Connexion");
		PrBar.setMessage("patientez....");
		PrBar.show();
	}

	// ******************AsyncTasks************************//
	class MaClassAsyLoca1 extends AsyncTask<String, String, Integer> {
		/**
		 * Both coordinates are reset to 0.0 first, so an earlier fix cannot end the wait at once.
		 * The loop ends when onLocationChanged stores a position or the dialog's cancel stores
		 * 1.1/1.1.
		 */
		protected Integer doInBackground(String... param) {
			longitude = 0.0;
			latitude = 0.0;
			// Wait until a location update or a cancel sets the coordinates
			while (longitude == 0.0 && latitude == 0.0) {
			}
			return 2;
		}

		protected void onProgressUpdate(String... progress) {
			super.onProgressUpdate(progress);
		}

		protected void onPostExecute(Integer result) {
			super.onPostExecute(result);
			if (result == 2) {
				PrBar.dismiss();
				// Updates stop once the wait ends, whether a fix came in or the dialog was
				// cancelled.
				locaPr.removeUpdates(ClientActivity3.this);
				// The 1.1/1.1 cancel value is shown as "0.0" rather than as coordinates.
				if (longitude == 1.1 && latitude == 1.1) {
					tvLongitude.setText("0.0");
					tvLatitude.setText("0.0");
				} else {
					tvLongitude.setText(longitude.toString());
					tvLatitude.setText(latitude.toString());
				}
			}
		}

		protected void onPreExecute() {
			super.onPreExecute();

			myProDia();
		}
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

	/**
	 * Builds "DOS-" plus a random int. While that code already exists, another random int is
	 * appended, so the code only grows, e.g. "DOS-123" becomes "DOS-123987". The agent suffix is
	 * added after the existence check.
	 */
	public String randomCodeDemande() {
		String codeSgs = "DOS-";
		Random code = new Random();
		codeSgs += String.valueOf(Math.abs(code.nextInt()));
		DemandeCredDaoBase c = new DemandeCredDaoBase(getApplicationContext());
		while (c.checkCode(codeSgs)) {
			codeSgs += String.valueOf(Math.abs(code.nextInt()));
		}

		if (LoginActivity.agentCredit != null) {
			codeSgs += "_" + LoginActivity.agentCredit.getNumInuk();
		}
		return codeSgs;
	}

	// Code sgs
	public String randomSGSA() {
		// Extra digits are appended at most once, and only when both the client and avaliseur
		// tables already hold the code. The agent suffix is joined with "-" here, not "_".
		String codeSgs = "CLI-";
		Random code = new Random();
		codeSgs += String.valueOf(Math.abs(code.nextInt()));
		ClientDaoBase c = new ClientDaoBase(getApplicationContext());

		if (c.checkCode(codeSgs)
				&& (new AvaliseurDaoBase(getApplicationContext())).checkCode(codeSgs)) {
			codeSgs += String.valueOf(Math.abs(code.nextInt()));
		}

		if (LoginActivity.agentCredit != null) {
			codeSgs += "-" + LoginActivity.agentCredit.getNumInuk();
		}
		return codeSgs;
	}

	/**
	 * Both null and the literal text "null", in any case, become "".
	 */
	public String withOutNull(String val) {
		String res = "";

		if (val == null || val.equalsIgnoreCase("null")) {
			res = "";
		} else {
			res = val;
		}

		return res;
	}

	/**
	 * Both null and the literal text "null", in any case, become "0.0", so numeric parsing
	 * downstream gets a number.
	 */
	public String withOutNullNumber(String val) {
		String res = "";

		if (val == null || val.equalsIgnoreCase("null")) {
			res = "0.0";
		} else {
			res = val;
		}

		return res;
	}

}
