package com.drarorix.sogesol2;

import android.app.Activity;
import android.location.LocationListener;
import android.widget.EditText;
import android.widget.Spinner;

import com.sydero.bean.Arrondissement;
import com.sydero.bean.BeanCopyLocalisation;
import com.sydero.bean.Departement;
import com.sydero.bean.Quartier;
import com.sydero.bean.Ville;
import com.sydero.dao.ClientDaoBase;
import java.util.Random;

public class ClientActivity2 extends Activity implements LocationListener {

	Spinner spDepartementDom;
	Spinner spArrondissementDomClient;
	Spinner spVilleCodePostalClient;
	Spinner spSectionRDom;
	EditText etDetailAdrDom;
	EditText etLocaliteDomClient;
	EditText etHabitationDomClient;
	EditText etNumeroDomicileClient;
	EditText etTelephone1Client;
	EditText etRueEtNumeroClient;
	EditText etRuePrincipaleClient;

	Spinner spDepartementExp;
	Spinner spArrondissementExploitationClient;
	Spinner spVilleExploitationClient;
	Spinner spSectionRExp;
	EditText etDetailAdrExp;
	EditText etLocaliteExpClient;
	EditText etHabitationExpClient;
	EditText etNumeroExploitationClient;
	EditText etTelephone2Client;
	EditText etRuePrincipalExploitationClient;
	EditText etRueNumeroExploitationClient;

	public String randomSGS() {
		String codeSgs = "CLI-";
		Random code = new Random();
		codeSgs += String.valueOf(Math.abs(code.nextInt()));
		ClientDaoBase c = new ClientDaoBase(
				getApplicationContext());
		boolean boo = c.checkCode(codeSgs);
		// On a collision, a second random number is appended to the first. For example, "CLI-123"
		// becomes "CLI-123456". The longer code is not passed to checkCode.
		if (boo) {
			codeSgs += String.valueOf(Math.abs(code.nextInt()));
		}

		// The agent suffix is added only when an agent is logged in. Otherwise the code is just
		// "CLI-" followed by digits.
		if(LoginActivity.agentCredit!=null) {
			codeSgs +="_"+ LoginActivity.agentCredit.getNumInuk();
		}

		return codeSgs;
	}
	
	
	private BeanCopyLocalisation beanCopyLocalisation = null;
	
	public void copierAdresse() {
		try {
			
			// copier les informations
			beanCopyLocalisation = new BeanCopyLocalisation();
			beanCopyLocalisation.setNumero(etNumeroExploitationClient.getText().toString());
			beanCopyLocalisation.setRue(etRueNumeroExploitationClient.getText().toString());
			beanCopyLocalisation.setRuePrincipale(etRuePrincipalExploitationClient.getText().toString());
			// An empty spinner leaves that bean field unset, so the matching domicile selection
			// later looks up whatever the bean holds by default.
			Departement dtm= (Departement)spDepartementExp.getSelectedItem();
			if(dtm!=null)
				beanCopyLocalisation.setNumDpt(dtm.getNumProv());
			Arrondissement ard = (Arrondissement)spArrondissementExploitationClient.getSelectedItem();
			if(ard!=null)
				beanCopyLocalisation.setNumArd(ard.getNumA());
			Ville vl = (Ville)spVilleExploitationClient.getSelectedItem();
			if(vl!=null)
				beanCopyLocalisation.setNumVil(vl.getNumV());
			Quartier qtr = (Quartier)spSectionRExp.getSelectedItem();
			if(qtr!=null)
				beanCopyLocalisation.setNumSct(qtr.getNumQ());
			beanCopyLocalisation.setHabitation(etHabitationExpClient.getText().toString());
			beanCopyLocalisation.setLocalite(etLocaliteExpClient.getText().toString());
			beanCopyLocalisation.setDetailAdr(etDetailAdrExp.getText().toString());
			beanCopyLocalisation.setTelephone(etTelephone2Client.getText().toString());
			
			
			// remplir l'adresse de Domicile
			etNumeroDomicileClient.setText(etNumeroExploitationClient.getText().toString());
			etRueEtNumeroClient.setText(etRueNumeroExploitationClient.getText().toString());
			etRuePrincipaleClient.setText(etRuePrincipalExploitationClient.getText().toString());
			etLocaliteDomClient.setText(beanCopyLocalisation.getLocalite());
			etDetailAdrDom.setText(beanCopyLocalisation.getDetailAdr());
			etHabitationDomClient.setText(beanCopyLocalisation.getHabitation());
			etTelephone1Client.setText(beanCopyLocalisation.getTelephone());
			
			
			// sélectionner les localités correspondantes
			Departement dp1 = (Departement)spDepartementExp.getSelectedItem();
			Departement dp2 = (Departement)spDepartementDom.getSelectedItem();
			// Only one domicile spinner changes per call: the highest level (department, then
			// arrondissement, then ville) whose selection differs from the exploitation side.
			// Lower levels are left as they are. Only when all three already match is the section
			// set.
			if(dp1!=null && dp2!=null && dp1.getNumProv()!=null && dp1.getNumProv().equals(dp2.getNumProv())) {
				Arrondissement arnd1 = (Arrondissement)spArrondissementExploitationClient.getSelectedItem();
				Arrondissement arnd2 = (Arrondissement)spArrondissementDomClient.getSelectedItem();
				if(arnd1!=null && arnd2!=null && arnd1.getNumA()!=null && arnd1.getNumA().equals(arnd2.getNumA())) {
					Ville vl1 = (Ville)spVilleExploitationClient.getSelectedItem();
					Ville vl2 = (Ville)spVilleCodePostalClient.getSelectedItem();
					if(vl1!=null && vl2!=null && vl1.getNumV()!=null && vl1.getNumV().equals(vl2.getNumV())) {
						spSectionRDom.setSelection(Tools.getIndexOfQuartier(spSectionRDom, beanCopyLocalisation.getNumSct()));
					}else {
						spVilleCodePostalClient.setSelection(Tools.getIndexOfVille(spVilleCodePostalClient, beanCopyLocalisation.getNumVil()));
					}
				}else {
					spArrondissementDomClient.setSelection(Tools.getIndexOfArnd(spArrondissementDomClient, beanCopyLocalisation.getNumArd()));
				}
			}else {
				spDepartementDom.setSelection(Tools.getIndexOfDpt(spDepartementDom, beanCopyLocalisation.getNumDpt()));
			}
			
		}catch (Exception e) {
			e.printStackTrace();
		}
	}
}
