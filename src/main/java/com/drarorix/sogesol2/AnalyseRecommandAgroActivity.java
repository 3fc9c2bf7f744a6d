/*
 * Shows and saves the agronomic analysis for the credit request held in
 * ClassValeurStatic.demandeCredStat. onCreate loads segments and products from their DAOs, fills
 * the segment spinner with segment descriptions, shows the product name for the request's product
 * type, and prefills the fields from any existing analysis. The spinner listener turns the chosen
 * description back into a segment code. The save button then writes that code and the text fields
 * into a new Analyse, updating or inserting it by request number.
 */
package com.drarorix.sogesol2;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.sydero.bean.Analyse;
import com.sydero.bean.ProduitAgPro;
import com.sydero.bean.Segment;
import com.sydero.beanStat.ClassValeurStatic;
import com.sydero.dao.AnalyseDao;
import com.sydero.dao.ListasDao;
import com.sydero.dao.ProduitAgProDaoBase;

import java.util.ArrayList;
import java.util.List;

public class AnalyseRecommandAgroActivity extends Activity{
	
	Spinner spSegmentAnAgro;
	TextView txProduit;
	/**
	 * segment holds a segment code, not a description; the spinner listener writes it and the save
	 * button reads it.
	 */
	String segment,produit;
	EditText etFaiblesseDossierARA,etForceDossierARA;
	/**
	 * Static, so the last Analyse saved by the button stays reachable from other classes after
	 * this screen finishes.
	 */
	public static Analyse ana;
	AnalyseDao anadao;
	Button btSauvegarder;
	List<Segment> mListSegment;
	ListasDao ldao;
	List<String> lSegment;
	
	List<ProduitAgPro> mListProduit;
	List<String> listNomProduit;
	ProduitAgProDaoBase padb; 
	/**
	 * Existing analysis of the current request; when null the fields start empty and the spinner
	 * starts on the blank entry.
	 */
	Analyse analyse=null;
	TextView tvDateEvARA;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_analyse_recommand_agro);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		analyse=ClassValeurStatic.demandeCredStat.getAnalyse();
		mListSegment=new ArrayList<Segment>();
		ldao=new ListasDao(AnalyseRecommandAgroActivity.this);
		mListSegment=ldao.findSegment();
		lSegment=new ArrayList<String>();
		// The leading blank entry stands for no segment, which the save button rejects. Null
		// descriptions are added as "" so each segment still gets one entry.
		lSegment.add("");
		for (int i = 0; i < mListSegment.size(); i++) {
			if(mListSegment.get(i).getDescriptionL()==null)
				lSegment.add("");
			else
			lSegment.add(mListSegment.get(i).getDescriptionL());
		}
		spSegmentAnAgro=(Spinner)findViewById(R.id.spSegmentAnAgro);		
		ArrayAdapter<String> segmentAdapter=new ArrayAdapter<String>(AnalyseRecommandAgroActivity.this, android.R.layout.simple_spinner_item, lSegment);
		segmentAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spSegmentAnAgro.setAdapter(segmentAdapter);
		padb=new ProduitAgProDaoBase(AnalyseRecommandAgroActivity.this);
		mListProduit=new ArrayList<ProduitAgPro>();
		listNomProduit=new ArrayList<String>();
		mListProduit=padb.findAll();
		List<String> lProduitString=new ArrayList<String>();
		for(ProduitAgPro pAgri : mListProduit){
			lProduitString.add(pAgri.getNomb());
		}
		lProduitString.add(" ");	
		txProduit=(TextView)findViewById(R.id.spProduitAnAgro);
		// Needs mListProduit loaded above; getDescription returns null when no product id matches
		// the request's product type.
		txProduit.setText(getDescription(ClassValeurStatic.demandeCredStat.getTipo_producto()));
			
		spSegmentAnAgro.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				// keep the code of the selected segment, not its description
				segment=parent.getSelectedItem().toString();
				System.out.println(segment);
				segment=getCodeSegment(segment);
				System.out.println(segment);
			}
			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});
		
		tvDateEvARA=(TextView)findViewById(R.id.tvDateEvARA);
		// Appends the current date to whatever label text the layout already holds.
		tvDateEvARA.setText(tvDateEvARA.getText().toString()+Tools.dateCourante());
		etForceDossierARA=(EditText)findViewById(R.id.etForceDossierARA);
		etFaiblesseDossierARA=(EditText)findViewById(R.id.etFaiblesseDossierARA);
		btSauvegarder=(Button)findViewById(R.id.btSauvegarderARA);	
	    try {
			// an already posted evaluation can no longer be saved
			if(!TabHostEvaluationActivity.d.getDatePost().trim().equalsIgnoreCase("0-0-0"))
				btSauvegarder.setVisibility(View.GONE);
		} catch (Exception e2) {
			e2.printStackTrace();
		}
	    Tools t=new Tools();
	    if(analyse==null){
	    	t.setSelection("", spSegmentAnAgro);
	    }else{
	    	// The stored segment code is mapped back to its description so the spinner can be set
	    	// by its displayed text.
	    	t.setSelection(getDescriptionSegment(analyse.getSegment()), spSegmentAnAgro);
	    		etForceDossierARA.setText(analyse.getForceDossier());
	    		etFaiblesseDossierARA.setText(analyse.getFaiblesseDossier());
	    }
		btSauvegarder.setOnClickListener(new View.OnClickListener() {	
			@Override
			public void onClick(View arg0) {
				// Only the segment is checked. An empty selection, such as the leading blank
				// entry, shows the warning and saves nothing.
				if(spSegmentAnAgro.getSelectedItem().toString().trim().isEmpty())
					Toast.makeText(getApplicationContext(), "Veuillez remplir les champs obligatoires !", Toast.LENGTH_SHORT).show();
				else{
				  anadao=new AnalyseDao(AnalyseRecommandAgroActivity.this);
				  ana=new Analyse();
				  // The analysis is keyed by the request number, so a request has a single
				  // analysis that is rewritten on each save.
				  ana.setNoDemandeAnalyse(ClassValeurStatic.demandeCredStat.getNoDemande());
				  ana.setDateEvaluation(Tools.dateCourante());
				  ana.setProduitAnalyse(txProduit.getText().toString());
				  ana.setSegment(segment);
				  ana.setFaiblesseDossier(etFaiblesseDossierARA.getText().toString());
				  ana.setForceDossier(etForceDossierARA.getText().toString());
				  // checkCode decides the path: when a record exists for this request number it is
				  // updated, otherwise a new one is inserted.
				  if(anadao.checkCode(ClassValeurStatic.demandeCredStat.getNoDemande())){
						anadao.update(ana);
					}else{
					anadao.inserer(ana);
					}
				Toast.makeText(getApplicationContext(), "Opération réussie !", Toast.LENGTH_SHORT).show();
				finish();
				}
			}
		});
		
		
		
		
	}
	
	
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	private void setupActionBar() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			getActionBar().setDisplayHomeAsUpEnabled(true);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menuforallactivities, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			NavUtils.navigateUpFromSameTask(this);
			return true;
		// Closes this screen before opening the main menu. The break then falls through to the
		// superclass call.
		case R.id.menuPrincipalOpt:
			finish(); 
			Intent i=new Intent(AnalyseRecommandAgroActivity.this, MainMenuActivity.class);
			startActivity(i);
			break;
		// Sends the user to the device home screen. The NEW_TASK flag is set on this intent.
		case R.id.quitterApplicationOpt:
			finish();
			Intent i2=new Intent(Intent.ACTION_MAIN);
			i2.addCategory(Intent.CATEGORY_HOME);
			i2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(i2);
			break;
		}
		return super.onOptionsItemSelected(item);
	}
	
	
	   /**
	    * Scans every product case-insensitively by id. When several match, the last one wins, and
	    * it returns null when none match.
	    */
	   public String getDescription(String code ) {		   
		   String valeur = null;
				for(ProduitAgPro prAgr : mListProduit){			
					if(prAgr.getIdpro().equalsIgnoreCase(code)){
						valeur = prAgr.getNomb();
					}
				}	
				System.out.println(":::::::: "+valeur);
		   return valeur;
	   }
	   
	   /**
	    * Reverse of getDescription: maps a product name to its id, last match winning, null when
	    * none.
	    */
	   public String getCodePr(String desc){
		   String valRtr =null;
		   for(ProduitAgPro pAgri :mListProduit ){
				if(pAgri.getNomb().equalsIgnoreCase(desc))
					valRtr=pAgri.getIdpro();
			}
		   return valRtr;
	   }
	   
	   /**
	    * Used by the spinner listener. Trims the description, compares it case-insensitively with
	    * each non-null segment description and returns that segment's code. For example, " Grain "
	    * gives the code of a segment described "grain". It returns "" for null input or no match.
	    */
	   public String getCodeSegment(String description){
		   String result="";
		   if(description!=null){
				for(int i=0;i<mListSegment.size();i++){				
					if(mListSegment.get(i).getDescriptionL()!=null && description.trim().equalsIgnoreCase(mListSegment.get(i).getDescriptionL()))
						result=mListSegment.get(i).getCodigoL();				
				}
				return result;
			}
			else
				return result;		
			}
	   
	   /**
	    * The argument is compared with each segment's code, not its description, and the matching
	    * description is returned. Segments without a description are skipped, and it returns ""
	    * when nothing matches.
	    */
	   public String getDescriptionSegment(String description){
		   String result="";
		   if(description!=null){
				for(int i=0;i<mListSegment.size();i++){				
					if(mListSegment.get(i).getDescriptionL()!=null && description.trim().equalsIgnoreCase(mListSegment.get(i).getCodigoL()))
						result=mListSegment.get(i).getDescriptionL();				
				}
				return result;
			}
			else
				return result;		
			}

}
