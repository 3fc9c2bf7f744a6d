package com.drarorix.sogesol2;

import android.os.Bundle;
import android.widget.Toast;

import com.sydero.bean.Client;
import com.sydero.bean.DemandeCred;
import com.sydero.dao.ClientDaoBase;
import com.sydero.dao.DemandeCredDaoBase;
import com.sydero.dao.ProspectDaoBase;

/**
 * Client tab of TabHostActivity, for a new credit request. It shows the same form as
 * ClientActivity2 (layout activity_client), filled with the client that ListeProspectActivity
 * prepared from the prospect. Saving inserts the client and the request (the later tabs only
 * update them), links the prospect to the client, unlocks the other tabs and moves to tab 1.
 */
public class ClientActivity extends ClientActivity2 {

	/**
	 * The client being entered; ReferenceClientActivity attaches the references to it.
	 */
	public static Client clients;
	/**
	 * Reset by ListeProspectActivity and TabHostActivity; nothing reads it.
	 */
	public static boolean paused;
	/**
	 * Becomes true once the client and the request are saved; TabHostActivity then lets the user
	 * reach the next tab.
	 */
	public static boolean switchTabClient;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (demande() != null)
			remplirClient(demande().getClient());
	}

	@Override
	protected DemandeCred demande() {
		return TabHostActivity.demandeCred;
	}

	@Override
	protected Client clientAdapt() {
		return TabHostActivity.clientAdapt;
	}

	/**
	 * Shows what ListeProspectActivity copied from the prospect: identity, profession and the
	 * business address. The rest of the form is left for the agent.
	 */
	public void remplirClient(Client client) {
		spPI.setSelection(Tools.getIndexOfIdentification(spPI, client.getTypyIdenti()));
		etPieceIdentiteClient.setText(client.getIdentification());
		etNomFamilleClient.setText(client.getNom());
		etPremierPrenomClient.setText(client.getPrenom());
		etAliasClient.setText(client.getAlias());
		Tools.setSelection(client.getProspect().getSexe(), spSexe);
		Tools.setSelection(getDescriptionProfession(client.getProfession()), spProfessionClient);
		etRueNumeroExploitationClient.setText(client.getExploitation().getRueEtNumExp());
		etRuePrincipalExploitationClient.setText(client.getExploitation().getRuePrinciExp());
		etHabitationExpClient.setText(client.getExploitation().getHabitaExp());
		etLocaliteExpClient.setText(client.getExploitation().getLocaliteExp());
		etDetailAdrExp.setText(client.getExploitation().getDetailAdExp());
		etTelephone2Client.setText(client.getProspect().getExploitation().getTelephoneExp());
	}

	/**
	 * The first save inserts the client and the request, later saves update them. The prospect
	 * then points at its client, which turns its entry in the prospect list into a request.
	 */
	@Override
	protected void sauvegarder(Client c) {
		clients = c;
		if (c != null) {
			ClientDaoBase clientDao = new ClientDaoBase(getApplicationContext());
			DemandeCredDaoBase demandeDao = new DemandeCredDaoBase(getApplicationContext());
			demande().setClient(c);
			demande().setDateDemande(Tools.currentDateTime());
			if (clientDao.checkCode(c.getSgsId()))
				clientDao.update(c);
			else {
				c.setCrcli_usu_cre(LoginActivity.agentCredit.getCodeAg());
				c.setCrcli_fec_cre(Tools.currentDateTime());
				clientDao.inserer(c);
			}
			if (demandeDao.checkCode(demande().getNoDemande()))
				demandeDao.update(demande());
			else
				demandeDao.inserer(demande());
			c.getProspect().setNo_client_prosp(c.getSgsId());
			new ProspectDaoBase(getApplicationContext()).updateFlagClient(c.getProspect());
			switchTabClient = true;
			Toast.makeText(getApplicationContext(), "Opération réussie !", Toast.LENGTH_LONG).show();
			TabHostActivity.tabhost.setCurrentTab(1);
		}
	}
}
