package com.drarorix.sogesol2;

import android.widget.Toast;

import com.sydero.bean.Avaliseur;
import com.sydero.bean.DemandeCred;
import com.sydero.beanStat.ClassValeurStatic;
import com.sydero.dao.AvaliseurDaoBase;
import com.sydero.dao.DemandeCredDaoBase;
import com.sydero.dao.GarrantieObDaoBase;

/**
 * Guarantor tab (Garant) of TabHostActivity3, for the renewal of a downloaded dossier. The
 * dossier's guarantor stays in the _re tables; like the client and the request of the other
 * tabs, the renewal's guarantor is a copy under a new id (new_id, with the downloaded id as
 * old_id) attached to the new request. The form shows that copy once saved, the downloaded
 * guarantor before.
 */
public class AvaliseurActivity3 extends AvaliseurActivity2 {

	@Override
	protected DemandeCred demande() {
		return TabHostActivity3.demandeCredMod;
	}

	/**
	 * The downloaded request as stored, with the new_id that the Demande de prêt tab gave it.
	 */
	private DemandeCred demandeRenouvelee() {
		return new DemandeCredDaoBase(this).findOne_re(ClassValeurStatic.demandeCredStatRenew.getNoDemande());
	}

	/**
	 * The request that the Demande de prêt tab inserted for the renewal, null before.
	 */
	private DemandeCred nouvelleDemande(DemandeCred re) {
		return re.getNew_id() == null ? null : new DemandeCredDaoBase(this).findOne(re.getNew_id());
	}

	@Override
	protected Avaliseur garant() {
		DemandeCred re = demandeRenouvelee();
		DemandeCred nouvelle = nouvelleDemande(re);
		if (nouvelle != null && nouvelle.getAvaliseurDem() != null)
			return nouvelle.getAvaliseurDem();
		return re.getAvaliseurDem();
	}

	/**
	 * The first save inserts the copy under a new id and marks the downloaded guarantor with it
	 * (new_id, old_id as ClientActivity3 does for the client); later saves update the copy. Either
	 * way the copy is attached to the new request, and both the copy and the downloaded guarantor
	 * are marked validated (validate_save), as GarantieActivity3 marks the guarantees.
	 */
	@Override
	protected void sauvegarder(Avaliseur av) {
		TabHostActivity3.demandeCredMod = demandeRenouvelee();
		DemandeCred nouvelle = nouvelleDemande(TabHostActivity3.demandeCredMod);
		if (nouvelle == null) {
			Toast.makeText(getApplicationContext(), "Enregistrez d'abord la demande de prêt.", Toast.LENGTH_LONG).show();
			return;
		}
		Avaliseur ancien = TabHostActivity3.demandeCredMod.getAvaliseurDem();
		Avaliseur copie = nouvelle.getAvaliseurDem();
		if (copie == null) {
			av.setSgsId(randomSGS());
			av.setNew_id(av.getSgsId());
			av.setOldId(ancien == null ? null : ancien.getSgsId());
		} else {
			av.setSgsId(copie.getSgsId());
			av.setNew_id(copie.getNew_id());
			av.setOldId(copie.getOldId());
		}
		enregistrer(nouvelle, av);
		AvaliseurDaoBase avaliseurDao = new AvaliseurDaoBase(this);
		avaliseurDao.updateValidate_save(av.getSgsId());
		if (ancien != null)
			avaliseurDao.updateValidate_save_re(ancien.getSgsId());
		if (copie == null && ancien != null) {
			avaliseurDao.updateOldId_re(ancien.getSgsId(), ancien.getSgsId());
			avaliseurDao.updateNewId_re(ancien.getSgsId(), av.getNew_id());
		}
		TabHostActivity3.demandeCredMod.setAvaliseurDem(av);
		Toast.makeText(getApplicationContext(), "Opération réussie !", Toast.LENGTH_LONG).show();
		TabHostActivity3.tabhost.setCurrentTab(3);
	}

	/**
	 * Removes the guarantor as "Supprimer garant" of ListeClientARenouveler does: the copy under
	 * the new request, then the downloaded guarantor, each with the request's link to it and the
	 * guarantees that name it.
	 */
	@Override
	protected void eliminerGarant() {
		DemandeCredDaoBase demandeDao = new DemandeCredDaoBase(this);
		AvaliseurDaoBase avaliseurDao = new AvaliseurDaoBase(this);
		GarrantieObDaoBase garantieDao = new GarrantieObDaoBase(this);
		DemandeCred re = demandeRenouvelee();
		DemandeCred nouvelle = nouvelleDemande(re);
		if (nouvelle != null && nouvelle.getAvaliseurDem() != null) {
			avaliseurDao.delete(nouvelle.getAvaliseurDem().getSgsId());
			demandeDao.update(nouvelle.getNoDemande(), null);
			garantieDao.deleteGrtAv(nouvelle.getNoDemande(), nouvelle.getAvaliseurDem().getSgsId());
		}
		if (re.getAvaliseurDem() != null) {
			avaliseurDao.delete_re(re.getAvaliseurDem().getSgsId());
			demandeDao.update_reAv(re.getNoDemande(), null);
			garantieDao.deleteGrtAv_re(re.getNoDemande(), re.getAvaliseurDem().getSgsId());
		}
		re.setAvaliseurDem(null);
		TabHostActivity3.demandeCredMod = re;
	}
}
