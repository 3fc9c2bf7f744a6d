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

/**
 * Client form screen holding a domicile address and an exploitation address as parallel field and
 * spinner sets.
 */
public class ClientActivity3 extends Activity implements LocationListener {

	EditText etDetailAdrDom;
	EditText etDetailAdrExp;
	EditText etHabitationDomClient;
	EditText etHabitationExpClient;
	EditText etLocaliteDomClient;
	EditText etLocaliteExpClient;
	EditText etNumeroDomicileClient;
	EditText etNumeroExploitationClient;
	EditText etRueEtNumeroClient;
	EditText etRueNumeroExploitationClient;
	EditText etRuePrincipalExploitationClient;
	EditText etRuePrincipaleClient;
	EditText etTelephone1Client;
	EditText etTelephone2Client;
	Spinner spArrondissementDomClient;
	Spinner spArrondissementExploitationClient;
	Spinner spDepartementDom;
	Spinner spDepartementExp;
	Spinner spSectionRDom;
	Spinner spSectionRExp;
	Spinner spVilleCodePostalClient;
	Spinner spVilleExploitationClient;
	private BeanCopyLocalisation beanCopyLocalisation = null;
	
	/**
	 * Builds a client code such as "CLI-123456789", plus "_" and the agent's getNumInuk() value
	 * when LoginActivity.agentCredit is set.
	 */
	public String randomSGS(){
		Random code = new Random() ;
		String codeSgs = "CLI-"+String.valueOf(Math.abs(code.nextInt())) ;
		ClientDaoBase c = new ClientDaoBase(getApplicationContext()) ;
		// on collision, lengthen the code with a second random number
		if(c.checkCode(codeSgs)){
			codeSgs += String.valueOf(Math.abs(code.nextInt())) ;
		}
		// Without a logged-in agent the code carries no agent suffix.
		if(LoginActivity.agentCredit!=null)
			codeSgs += "_"+LoginActivity.agentCredit.getNumInuk() ;
		return codeSgs ;
	}
	
	/**
	 * Copies the exploitation address into the domicile fields; telephone 2 goes into telephone 1.
	 */
	public void copierAdresse(){
		try {
			
			// The ids are captured before any domicile spinner changes, so the selections below
			// use the exploitation values as they were at the start.
			beanCopyLocalisation = new BeanCopyLocalisation();
			beanCopyLocalisation.setNumero(etNumeroExploitationClient.getText().toString());
			beanCopyLocalisation.setRue(etRueNumeroExploitationClient.getText().toString());
			beanCopyLocalisation.setRuePrincipale(etRuePrincipalExploitationClient.getText().toString());
			Departement dtm = (Departement)spDepartementExp.getSelectedItem() ;
			// A spinner with no selection leaves that id unset in the bean.
			if(dtm!=null)
				beanCopyLocalisation.setNumDpt(dtm.getNumProv()) ;
			Arrondissement ard = (Arrondissement)spArrondissementExploitationClient.getSelectedItem() ;
			if(ard!=null)
				beanCopyLocalisation.setNumArd(ard.getNumA()) ;
			Ville vl = (Ville)spVilleExploitationClient.getSelectedItem() ;
			if(vl!=null)
				beanCopyLocalisation.setNumVil(vl.getNumV()) ;
			Quartier qtr = (Quartier)spSectionRExp.getSelectedItem() ;
			if(qtr!=null)
				beanCopyLocalisation.setNumSct(qtr.getNumQ()) ;
			beanCopyLocalisation.setHabitation(etHabitationExpClient.getText().toString());
			beanCopyLocalisation.setLocalite(etLocaliteExpClient.getText().toString());
			beanCopyLocalisation.setDetailAdr(etDetailAdrExp.getText().toString());
			beanCopyLocalisation.setTelephone(etTelephone2Client.getText().toString()) ;

			etNumeroDomicileClient.setText(etNumeroExploitationClient.getText().toString());
			etRueEtNumeroClient.setText(etRueNumeroExploitationClient.getText().toString());
			etRuePrincipaleClient.setText(etRuePrincipalExploitationClient.getText().toString());
			etLocaliteDomClient.setText(beanCopyLocalisation.getLocalite());
			etDetailAdrDom.setText(beanCopyLocalisation.getDetailAdr());
			etHabitationDomClient.setText(beanCopyLocalisation.getHabitation());
			etTelephone1Client.setText(beanCopyLocalisation.getTelephone()) ;

			// select the first level of the domicile address that differs from the exploitation address
			Departement dp1 = (Departement)spDepartementExp.getSelectedItem() ;
			Departement dp2 = (Departement)spDepartementDom.getSelectedItem() ;
			// A null exploitation id counts as a difference, so the department is reselected.
			if(dp1!=null && dp2!=null && dp1.getNumProv()!=null && dp1.getNumProv().equals(dp2.getNumProv())){
				Arrondissement arnd1 = (Arrondissement)spArrondissementExploitationClient.getSelectedItem() ;
				Arrondissement arnd2 = (Arrondissement)spArrondissementDomClient.getSelectedItem() ;
				if(arnd1!=null && arnd2!=null && arnd1.getNumA()!=null && arnd1.getNumA().equals(arnd2.getNumA())){
					Ville vl1 = (Ville)spVilleExploitationClient.getSelectedItem() ;
					Ville vl2 = (Ville)spVilleCodePostalClient.getSelectedItem() ;
					if(vl1!=null && vl2!=null && vl1.getNumV()!=null && vl1.getNumV().equals(vl2.getNumV())){
						// Only one domicile spinner is set per call; levels below it keep their
						// current selection.
						spSectionRDom.setSelection(Tools.getIndexOfQuartier(spSectionRDom,beanCopyLocalisation.getNumSct()));
					}else{
						spVilleCodePostalClient.setSelection(Tools.getIndexOfVille(spVilleCodePostalClient,beanCopyLocalisation.getNumVil()));
					}
				}else{
					spArrondissementDomClient.setSelection(Tools.getIndexOfArnd(spArrondissementDomClient,beanCopyLocalisation.getNumArd()));
				}
			}else{
				spDepartementDom.setSelection(Tools.getIndexOfDpt(spDepartementDom,beanCopyLocalisation.getNumDpt()));
			}
			
		} catch (Exception e) {
			// Any exception stops the copy where it occurred; fields already written keep their
			// new text.
			e.printStackTrace();
		}
	}
}
