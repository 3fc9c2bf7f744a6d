/*
 * Static helpers for an Android form app. They read today's date as strings or numbers, check
 * dates, IP strings and identity-document masks with regular expressions, and test dates against
 * today or an 18-year limit. Other helpers find values in Spinners by label or by the code of a
 * bean object, and format amounts as US-style currency without the dollar sign. Some attach focus
 * listeners that reformat an EditText when it loses focus. The date checks rely on validerDate and
 * the current-date getters, and validerDate and checkPIMask keep their compiled patterns and
 * matchers in static fields shared by every caller.
 */
package com.drarorix.sogesol2;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import com.sydero.bean.Arrondissement;
import com.sydero.bean.CoTipoid;
import com.sydero.bean.Departement;
import com.sydero.bean.NaciPais;
import com.sydero.bean.Quartier;
import com.sydero.bean.Ville;
import com.sydero.dao.DepartementDao;

import java.io.File;
import java.text.DateFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The type parameter T is used only by the instance method setSelectionSecond; every other member
 * is static and needs no instance.
 */
public class Tools<T> {

	/**
	 * French user-facing messages shown by screens of the app; MSG_CONFIRMATION ends with a space
	 * so an action can be appended directly after it.
	 */
	public final static String MSG_ERREUR="Op\u00e9ration \u00e9chou\u00e9e !";
	public final static String MSG_RAPPORT_INDISPO="Aucune information n'a \u00e9t\u00e9 retrouv\u00e9e !";
	public final static String MSG_SUCCES="Op\u00e9ration r\u00e9ussie !";
	public final static String MSG_INPUT_ORDER="Veuillez respecter l'ordre de saisie !";
	public final static String MSG_CONFIRMATION="\u00cates-vous s\u00fbr de vouloir ";
	public final static String MSG_INTERRO="?";
	public final static String MSG_CHAMPS_VIDES="Veuillez remplir les champs obligatoires !";
	public final static String MSG_CHAMP_NONSELECTIONNE=" non selectionn\u00e9 !";
	public final static String MSG_CHAMP_VIDE="Veuillez bien remplir ce champ !";
	public final static String MSG_ERREUR_LOGIN="Identifiant ou mot de passe incorrect !";
	public final static String MSG_ERREUR_UTILISATEUR="Veuillez verifier les donn\u00e9es relatives \u00e0 l'officier de cr\u00e9dit - Espace d'administration!";
	public final static String MSG_TEL_INCOMPLET="Num\u00e9ro de t\u00e9l\u00e9phone incomplet !";
	public static final String MSG_CHAMP_SPINNERNONSELECTIONNE = "Veuillez renseigner le champ [";
	public final static String MSG_CREDIT_OUT_OF_BOUND="Montant hors de l'intervalle autoris\u00e9 du produit !";
	/**
	 * NIF mask: four hyphen-separated digit groups of lengths 3, 3, 3 and 1, so "123-456-789-0"
	 * matches and "123456789-0" does not.
	 */
	private final static String NIF_VALIDATION_PATTERN="([0-9]{3})-([0-9]{3})-([0-9]{3})-([0-9]{1})";
	/**
	 * CIN mask: six hyphen-separated digit groups of lengths 2, 2, 2, 4, 2 and 5.
	 */
	private final static String CIN_VALIDATION_PATTERN="([0-9]{2})-([0-9]{2})-([0-9]{2})-([0-9]{4})-([0-9]{2})-([0-9]{5})";
 	/**
 	 * Passport mask: exactly two uppercase letters followed by seven digits, with no separators.
 	 */
 	private final static String PASS_VALIDATION_PATTERN="([A-Z]{2}[0-9]{7})";
 	public final static String MSG_INCORRECT_MASK="Masque incorrect !";
 	/**
 	 * Shared by all calls of checkPIMask; each call recompiles the pattern and overwrites these
 	 * fields, so they hold only the state of the latest check.
 	 */
 	private  static Pattern piPattern;
 	private  static Pattern piPatternc;
 	private  static Pattern piPatternp;
	private  static Matcher piMatcher;
	private  static Matcher piMatcherc;
	private  static Matcher piMatcherp;
	
	/**
	 * Group 1 is the day (1-31, optional leading zero), group 2 the month (1-12, optional leading
	 * zero), group 3 the year from 1900 to 2099; group 4 is only the century inside group 3. Month
	 * lengths are checked later in validerDate.
	 */
	private static final String DATE_VALIDATION_PATTERN =
        "(0?[1-9]|[12][0-9]|3[01])/(0?[1-9]|1[012])/((19|20)\\d\\d)";

   /**
    * Reassigned on every validerDate call, so concurrent callers share and overwrite the same
    * pattern and matcher.
    */
   private static Pattern pattern;
   static String spinResult="";
   static final int DATE_PICKER_DIALOG_ID = 1;
   private static Matcher matcher;
   static String result;
   static EditText edit;
   static EditText etDate;
   
   
   /**
    * Formats the current device time with the fixed pattern day-month-year joined by hyphens, for
    * example "07-03-..." with a two-digit day and month.
    */
   public static String dateCourante(){
		Locale locale= Locale.getDefault();
		java.util.Date actuelle=new java.util.Date();
		DateFormat dateFormat= new SimpleDateFormat("dd-MM-yyyy");
		String dateCourante = dateFormat.format(actuelle);
		return dateCourante;
	}

   
   
   /**
    * * @return: false  -> non valide                                                                    *
    * <p>                                                                                               *
    * true -> valide
    * @param IP address format String
    */
   public static boolean validerIP(final String ip) {

      String PATTERN = "^([01]?\\d\\d?|2[0-4]\\d|25[0-5])\\." + "([01]?\\d\\d?|2[0-4]\\d|25[0-5])\\." + "([01]?\\d\\d?|2[0-4]\\d|25[0-5])\\." + "([01]?\\d\\d?|2[0-4]\\d|25[0-5])$";

      Matcher matcher = Pattern.compile(PATTERN).matcher(ip);

      return matcher.matches();
}
   
/**
 * Same as dateCourante but adds 24-hour time; if formatting throws, the empty string set at the
 * start is returned.
 */
public static String currentDateTime(){
		
		String dateCourante="";
		Locale locale= Locale.getDefault();
		try{
			java.util.Date actuelle=new java.util.Date();
			DateFormat dateFormat= new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
			dateCourante = dateFormat.format(actuelle);
			return dateCourante;
		
		}catch(Exception e){
			
		}
		return dateCourante;
		
	}
	
	/**
	 * Parses the two-digit "MM" output, so the result runs from 1 to 12 with any leading zero
	 * dropped by Integer.valueOf.
	 */
	public static int moisCourant(){
		Locale locale= Locale.getDefault();
		java.util.Date actuelle=new java.util.Date();
		DateFormat dateFormat= new SimpleDateFormat("MM");
		String moisCourant = dateFormat.format(actuelle).trim();
		int moisInt = Integer.valueOf(moisCourant);
		return moisInt;
	}
	public static String anneeCourante(){
		Locale locale= Locale.getDefault();
		java.util.Date actuelle=new java.util.Date();
		DateFormat dateFormat= new SimpleDateFormat("yyyy");
		String anneeCourante = dateFormat.format(actuelle);
		return anneeCourante;
	}
	/**
	 * Numeric form of anneeCourante; checkDate compares parsed years against this value.
	 */
	public static int anneeCourante2(){
		Locale locale= Locale.getDefault();
		java.util.Date actuelle=new java.util.Date();
		DateFormat dateFormat= new SimpleDateFormat("yyyy");
		String anneeCourante = dateFormat.format(actuelle).trim();
		int anneeInt = Integer.valueOf(anneeCourante);
		return anneeInt;
	}
	public static int jourDuMois(){
		Locale locale= Locale.getDefault();
		java.util.Date actuelle=new java.util.Date();
		DateFormat dateFormat= new SimpleDateFormat("dd");
		String jourDuMois = dateFormat.format(actuelle).trim();
		int jourDuMoiInt = Integer.valueOf(jourDuMois);
		return jourDuMoiInt;
	}
   
	/**
	 * Shows a Yes/No dialog; any exception while building or showing it is only printed, so the
	 * caller gets no signal on failure.
	 */
	public static void exitFromApp(final Activity v){
		try{
			AlertDialog.Builder builder = new AlertDialog.Builder(v);
			builder.setTitle("Fermeture de l'application");
			builder.setMessage("\u00cates-vous s\u00fbr de vouloir fermer l'application ?");
			builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
	
				// On YES the activity is finished, LoginActivity is started, and then the home
				// screen is launched with FLAG_ACTIVITY_NEW_TASK. The app goes to the background,
				// and the login screen is on top when the user returns.
				public void onClick(DialogInterface dialog, int which) {
					v.finish();
	
					Intent loginIntent=new Intent(v, LoginActivity.class);
					v.startActivity(loginIntent);
					v.finish();
					Intent intent = new Intent(Intent.ACTION_MAIN);
					intent.addCategory(Intent.CATEGORY_HOME);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					v.startActivity(intent);
				}
			});
			builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			});
			AlertDialog alert = builder.create();
			alert.show();
		}
		catch(Exception e){
			e.printStackTrace();
		}
	}
	
	public static void setSelection(String value, Spinner spinner) {        
		if (spinner == null) {
			value = "";
		}
		// A spinner without items yet (e.g. one that a listener fills later) is left alone.
		if (spinner.getAdapter() == null) {
			return;
		}
		
		// Both a null value and the literal text "null" become the empty string before lookup.
		// ArrayAdapter.getPosition then searches the adapter items with equals, so only an exact,
		// case-sensitive match selects a real item.
		value = value == null || value.equalsIgnoreCase("null") ? ""
				: value;
		
	   	// The adapter must be an ArrayAdapter of String; an adapter of another class causes a
	   	// ClassCastException at this cast.
	   	ArrayAdapter<String> myAdap = (ArrayAdapter<String>) spinner.getAdapter(); //cast to an ArrayAdapter
	   	int spinnerPosition = myAdap.getPosition(value);

	   //set the default according to value
	   spinner.setSelection(spinnerPosition);
	   } 
	
	/**
	 * Selects only when the trimmed value matches one of listLabelValeur case-insensitively;
	 * otherwise the spinner selection is left unchanged. The first matching label ends the search.
	 */
	public static void setSelection(String value, Spinner spinner, List<String> listLabelValeur) {        
		if (value == null || value.equalsIgnoreCase("null")) {
			value = "";
		}
		
	   ArrayAdapter<String> myAdap = (ArrayAdapter<String>) spinner.getAdapter(); //cast to an ArrayAdapter 	
	   for (int i = 0 ; i < listLabelValeur.size(); i++) {
		   if (value.trim().equalsIgnoreCase(listLabelValeur.get(i))) {
			   int spinnerPosition = myAdap.getPosition(value);
			   spinner.setSelection(spinnerPosition);
			   break;
		   }
       }
	   } 
	
	/**
	 * Returns the first position whose item text equals myString, ignoring case, or 0 when nothing
	 * matches. A miss therefore looks the same as a match on the first item.
	 */
	public static int getIndex(Spinner spinner, String myString)
    {
      int index = 0;
      for (int i = 0; i < spinner.getCount(); i++)
      { 
         if (spinner.getItemAtPosition(i).toString().equalsIgnoreCase(myString))
         {
            index = i;
            // Setting i to the count ends the loop right after the first match, acting as a break.
            i=spinner.getCount();
         }
      }
      return index;
    }
	
	
	//pou valide dat
	public static boolean validerDate(final String date) {

		// Recompiled on each call and stored in the shared static fields pattern and matcher.
		pattern = Pattern.compile(DATE_VALIDATION_PATTERN);
		matcher = pattern.matcher(date);
		boolean ok=false;
		if (matcher.matches()) {

			// matches() has already consumed the input; reset() rewinds the matcher so find() can
			// run again and fill the groups read below.
			matcher.reset();

			if (matcher.find()) {
				String dd = matcher.group(1);
				String mm = matcher.group(2);
				int yy = Integer.parseInt(matcher.group(3));

				// Day and month are compared as text, so both padded and unpadded month forms are
				// listed. For example "31/06/2020" and "31/6/2020" are both rejected.
				if (dd.equals("31") && (mm.equals("4") || mm.equals("6")	|| 	mm.equals("9") || mm.equals("11")
									|| 	mm.equals("04") || mm.equals("06")	|| 	mm.equals("09") )) {

					ok= false; // 31st of a month with 30 days
				} else if (mm.equals("2") || mm.equals("02")) { // febuary

					// Any year divisible by 4 is treated as a leap year, so 29 February is
					// accepted for it. For example "29/02/2023" has a year remainder of 3 and
					// returns false.
					if (yy % 4 == 0) { // leap year

						if (dd.equals("30") || dd.equals("31")) {
							
							ok= false;
						} 
						else
							ok= true;
							
					} else if (dd.equals("29") || dd.equals("30")|| dd.equals("31")) {
						 ok= false;
					} else
						ok= true;
				} else
					ok= true;
			}
		}

		return ok;
	}


	
	//Teste sou dat te enterew a
	public static String checkDate(String date) {
		int day;
		int month;
		int year;
		int[] tabDateInt =new int[3];
		String[] tabDateString ={"","",""};
		if(!(date.trim().equalsIgnoreCase(""))){
			// Splitting on "/" gives three parts only for dates that validerDate accepts, which
			// the loop below relies on.
			tabDateString = date.split("/");
			if(validerDate(date)){
				for(int i=0; i < tabDateString.length; i++){
					tabDateInt[i] = Integer.valueOf(tabDateString[i]);
				}
				
				day=tabDateInt[0];
				month=tabDateInt[1];
				year=tabDateInt[2];
				
				// A later year is accepted whatever its month and day. In the current year, the
				// current month needs a day on or after today, a later month is accepted, and an
				// earlier month falls through to the empty result.
				if(year>anneeCourante2()){
					date = day+"/"+month+"/"+year;
					return date;
				}else if(year==anneeCourante2() && month==moisCourant()){
					if(day>=jourDuMois()){
						date = day+"/"+month+"/"+year;
						System.out.println("sakpase la "+date);
						return date;
					}else{
						date = "";
					}					
				}else if(year==anneeCourante2() && month>moisCourant()){
					date = day+"/"+month+"/"+year;					
					return date;
				}else date="";
				
			}else
				date="";
		}
		 
		
		return date;
	}
	
	/**
	 * Instance variant for adapters holding T objects rather than strings; getPosition uses equals
	 * on T, so T's equality decides which item is selected.
	 */
	public void setSelectionSecond(T value, Spinner spinner) {     
	   	ArrayAdapter<T> myAdap = (ArrayAdapter<T>) spinner.getAdapter(); //cast to an ArrayAdapter

	   	int spinnerPosition = myAdap.getPosition(value);

	   //set the default according to value
	   spinner.setSelection(spinnerPosition);
	}

	
	/**
	 * Checks the trimmed EditText text against one mask. NIF is checked first, then CIN, and the
	 * passport check runs only when neither of those flags is set, because both branches clear
	 * isPass. With all three flags false the result stays true.
	 */
	public static boolean checkPIMask(EditText edit, boolean isNif, boolean isCin, boolean isPass){
		
		boolean result=true;
		String pi;
		if(isNif){
			isPass=false;
			
			pi=(edit.getText().toString().trim());
			piPattern=Pattern.compile(NIF_VALIDATION_PATTERN);
			piMatcher = piPattern.matcher(pi);

			if(piMatcher.matches()){
				
				result=true;
			}else{
				result=false;
				
			}
		}else if(isCin){
			isPass=false;
			
			pi=(edit.getText().toString().trim());
			piPatternc=Pattern.compile(CIN_VALIDATION_PATTERN);
			piMatcherc = piPatternc.matcher(pi);

			if(piMatcherc.matches()){
				result=true;
			}else{
				result=false;
				
			}
		}
		
		if(isPass){
			
			pi=(edit.getText().toString().trim());
			piPatternp=Pattern.compile(PASS_VALIDATION_PATTERN);
			piMatcherp = piPatternp.matcher(pi);

			if(piMatcherp.matches()){
				result=true;
			}else{
				result=false;
				
			}
		}
		
		return result;
		
	}
	
	/**
	 * Replaces any focus listener already set on the EditText; each later loss of focus rewrites a
	 * non-empty value as currency. The returned float is read right away, after removing thousands
	 * commas, so "1,234.5" gives 1234.5. It is 0 for empty text or text that cannot be parsed.
	 */
	public static float setEditTextFormatCurrency(final EditText edit){
		float result=0.0f;
		try{
			edit.setOnFocusChangeListener(new View.OnFocusChangeListener() {

				public void onFocusChange(View v, boolean hasFocus) {
					if(!edit.hasFocus()){
						try{
							if(!(edit.getText().toString().trim().equalsIgnoreCase(""))){
								edit.setText(formatAsCurrency(Float.valueOf(edit.getText().toString().trim().replace(",", ""))));
							}
						}catch(NumberFormatException e){
							e.printStackTrace();
						}
					}
					
				}
			});
			if(!(edit.getText().toString().trim().equalsIgnoreCase(""))){
				result=Float.valueOf(edit.getText().toString().trim().replace(",", ""));
			}else{
				result=0;
			}
			
		}catch(NumberFormatException e){
			e.printStackTrace();
		}
		
		return result;
	}
	
	/**
	 * The installed listener shows the absolute value as currency when focus leaves. The returned
	 * string is "-" followed by the absolute value only when the current text is negative; empty,
	 * positive or unparseable text gives "".
	 */
	public static String setEditTextFormatNegativeCurrency(final EditText edit){
		String resultat = "";
		try{
			edit.setOnFocusChangeListener(new View.OnFocusChangeListener() {

				public void onFocusChange(View v, boolean hasFocus) {
					if(!edit.hasFocus()){
						try{
							if(!(edit.getText().toString().trim().equalsIgnoreCase(""))){
								float currency = Float.valueOf(edit.getText().toString().trim().replace(",", ""));
								if(currency < 0)
									currency = Math.abs(currency);
								edit.setText(formatAsCurrency(Float.valueOf(currency)));
							}
						}catch(NumberFormatException e){
							e.printStackTrace();
						}
					}
					
				}
			});
			if(!(edit.getText().toString().trim().equalsIgnoreCase(""))){
				float result=Float.valueOf(edit.getText().toString().trim().replace(",", ""));
				
				if(result < 0){
					resultat = String.valueOf(Math.abs(result));
					resultat = "-"+resultat;
				}
			}
			
		}catch(NumberFormatException e){
			e.printStackTrace();
		}
		
		return resultat;
	}
	
	/**
	 * For a negative amount the result is "-" followed by the currency-formatted absolute value,
	 * for example -1500 gives "-1,500.00".
	 */
	public static String setEditTextFormatNegativeCurrency(float montant){
		float result=montant;
		String resultat = "";
		if(result < 0){			
			try{
				resultat=formatAsCurrency(Math.abs(result));				
			}catch(NumberFormatException e){
				e.printStackTrace();
			}		
		}
		return ("-"+resultat);
	}
	
	/**
	 * Rounds A to B decimals by scaling, adding 0.5 and truncating with an int cast. For example
	 * A=3.14159 and B=2 gives 314.159 + 0.5 = 314.659, which becomes 314 and then 3.14. Because
	 * the cast truncates toward zero, -1.26 with B=1 gives -12.1, then -12, then -1.2. Large
	 * scaled values are limited by the int range.
	 */
	public static float arrondi(float A, int B){

	    return (float) ((int)(A * Math.pow(10,B) + .5) / Math.pow(10,B));
	}
	
	/**
	 * The US currency format adds thousands commas and two decimals; removing "$" leaves only the
	 * number, so 1234.5 gives "1,234.50".
	 */
	public static String formatAsCurrency(Float montant){
		NumberFormat nFormatter= NumberFormat.getCurrencyInstance(Locale.US);
		return nFormatter.format(montant).replace("$", "").trim();
	}
	
	/**
	 * Formats the absolute value and adds a leading "-" itself. A negative amount therefore always
	 * shows as "-1,234.50", whatever sign style the currency format would use.
	 */
	public static String formatAsCurrencyNegative(Float montant){
	    String s;
		if (montant < 0){
			float val = Math.abs(montant);
			NumberFormat nFormatter= NumberFormat.getCurrencyInstance(Locale.US);
			s =  ("-"+nFormatter.format(val).replace("$", "").trim());
		}
		else{
			NumberFormat nFormatter= NumberFormat.getCurrencyInstance(Locale.US);
			s = nFormatter.format(montant).replace("$", "").trim();
		}
		return s;
	}
	
	/**
	 * Same as formatAsCurrencyNegative, but removes ".00" because whole numbers always format with
	 * zero cents; -1500 gives "1,500.00", then "1,500", then "-1,500".
	 */
	public static String formatAsCurrencyNegativeInteger(Integer montant){
	    String s;
		if (montant < 0){
			float val = Math.abs(montant);
			NumberFormat nFormatter= NumberFormat.getCurrencyInstance(Locale.US);
			s =  ("-"+nFormatter.format(val).replace("$", "").trim().replace(".00", "").trim());

		}
		else{
			NumberFormat nFormatter= NumberFormat.getCurrencyInstance(Locale.US);
			s = nFormatter.format(montant).replace("$", "").trim().replace(".00", "").trim();
		}
		return s;
	}
	
	/**
	 * return int position in List of label
	 * 
	 */
	public static int getPosition(String value, List<String> valueList) {
		int position=0;
		 for (int i = 0 ; i < valueList.size(); i++) {
			   if (value.trim().equalsIgnoreCase(valueList.get(i))) {
				   position = i;
				   break;
			   }
		 }
		return position;
	}

	
	/**
	 * check date de naissance moins de 18 ans
	 */
	public static String checkDateNaissance(String date) {
		int day;
		int month;
		int year;
		int[] tabDateInt =new int[3];
		String[] tabDateString ={"","",""};
		if(!(date.trim().equalsIgnoreCase(""))){
			tabDateString = date.split("/");
			if(validerDate(date)){
				for(int i=0; i < tabDateString.length; i++){
					tabDateInt[i] = Integer.valueOf(tabDateString[i]);
				}
				
				day=tabDateInt[0];
				month=tabDateInt[1];
				year=tabDateInt[2];
				
				if(year<=(Integer.valueOf(anneeCourante())-18)){
					date = day+"/"+month+"/"+year;
					return date;
				}else
					date="";
				
			}else
				date="";
		}
		 
		
		return date;
	}
	
	/**
	 * check date pa depase jodi a
	 */
	public static String checkMaxDateToday(String date) {
		int day;
		int month;
		int year;
		int[] tabDateInt =new int[3];
		String[] tabDateString ={"","",""};
		if(!(date.trim().equalsIgnoreCase(""))){
			tabDateString = date.split("/");
			if(validerDate(date)){
				for(int i=0; i < tabDateString.length; i++){
					tabDateInt[i] = Integer.valueOf(tabDateString[i]);
				}
				
				day=tabDateInt[0];
				month=tabDateInt[1];
				year=tabDateInt[2];
				
				int anneeInt = Integer.valueOf(anneeCourante());
				// Compares year, then month, then day, so a date in the current month passes only
				// when its day is not after today's day of the month.
				if(year<anneeInt || (year==anneeInt && (month<moisCourant() || (month==moisCourant() && day<=jourDuMois())))){
					date = day+"/"+month+"/"+year;
					return date;
				}else
					date="";
				
			}else
				date="";
		}
		 
		
		return date;
	}
	
//	list des departements
	public static List<Departement> populateDepartement(Activity activity){
		List<Departement> mDepartement=new ArrayList<Departement>();
		
		DepartementDao deptDao = new DepartementDao(activity);
		mDepartement = deptDao.findAll();
		List<String> nomDept=new ArrayList<String>();
		
		for(int i=0;i<mDepartement.size();i++){
			nomDept.add(mDepartement.get(i).getNom());
		}
		
		return mDepartement;
	}
	
	
	//liste des villes
	public static List<String> populateVille(List<Departement> mDepartement, String departement){
		List<String> nomVille=null;
		if(mDepartement != null && !(departement.trim().equalsIgnoreCase(""))){
			List<Ville> mVille=new ArrayList<Ville>();
			int i=0;
			for(i=0;i<mDepartement.size();i++){
				if(mDepartement.get(i).getNom().equalsIgnoreCase(departement)){
					break;
				}
			}
			nomVille=new ArrayList<String>();
			for(i=0;i<mVille.size();i++){
				nomVille.add(mVille.get(i).getNomV());
			}
			
			return nomVille;
		}else{
			return nomVille;
		}
	}
	
	//liste des sections ou quartier
	public static List<String> populateSection(List<Ville> mVille, String ville){
		
		List<Quartier> mQuartier=new ArrayList<Quartier>();
		List<String> listeSection=null;
		if(mVille != null && !(ville.trim().equalsIgnoreCase("")) ){
			int i=0;
			for(i=0;i<mVille.size();i++){
				if(mVille.get(i).getNomV().equalsIgnoreCase(ville)){
					mQuartier =new ArrayList<Quartier>();
					mQuartier =mVille.get(i).getListQuartier();
					
					break;
				}
			}
			listeSection=new ArrayList<String>();	
			for(i=0;i<mQuartier.size();i++){
				listeSection.add(mQuartier.get(i).getNomQ());
			}
			return listeSection;
		}else
			return listeSection;
		
	}
	
	/**
	 * 
	 * fonksyon pou voye view la bay anba ekran an. 
	 * @param view
	 * @param show : true -> la papet vizib, false la papet pa fek ap parate
	 */
	public static void slideToBottom(View view, boolean show){
	    TranslateAnimation animate = new TranslateAnimation(0, 0, 0, view.getHeight());
	    animate.setDuration(500);
	    animate.setFillAfter(true);
	    view.startAnimation(animate);
	    if(show)
	    view.setVisibility(View.GONE);
	    else
	    view.setVisibility(View.VISIBLE);
	}

	/**
	 * fonskyon pou monte view te bsen anba a
	 * @param view
	 * @param show : true -> la papet vizib, false la papet pa fek ap parate
	 */
	public static void slideToTop(View view, boolean show){
	    // Mirror of slideToBottom using a negative height, so the view moves up by its own height.
	    TranslateAnimation animate = new TranslateAnimation(0, 0, 0, -view.getHeight());
	    animate.setDuration(500);
	    animate.setFillAfter(true);
	    view.startAnimation(animate);
	    if(show)
	    view.setVisibility(View.GONE);
	    else
	    view.setVisibility(View.VISIBLE);
	}
	
	//nou mete edittext yo ak format negatif 
		public static void setEditTextFormatCurrencyNegative(final EditText edit){
			try{
				edit.setOnFocusChangeListener(new View.OnFocusChangeListener() {

					public void onFocusChange(View v, boolean hasFocus) {
						if(!edit.hasFocus()){
							try{
								if(!(edit.getText().toString().trim().equalsIgnoreCase(""))){
									edit.setText(Tools.formatAsCurrencyNegative(Float.valueOf(edit.getText().toString().trim().replace(",", ""))));
								}
							}catch(NumberFormatException e){
								e.printStackTrace();
							}
						}
						
					}
				});
				
			}catch(NumberFormatException e){
				e.printStackTrace();
			}
		}
		
		//mete edittext yo ak format lajan integer
		public static void setEditTextFormatAsIntegerCurrency(final EditText edit){
			try{
				edit.setOnFocusChangeListener(new View.OnFocusChangeListener() {

					public void onFocusChange(View v, boolean hasFocus) {
						if(!edit.hasFocus()){
							try{
								if(!(edit.getText().toString().trim().equalsIgnoreCase(""))){
									edit.setText(Tools.formatAsCurrencyNegativeInteger(Integer.valueOf(edit.getText().toString().trim().replace(",", ""))));
								}
							}catch(NumberFormatException e){
								e.printStackTrace();
							}
						}
						
					}
				});
				
			}catch(NumberFormatException e){
				e.printStackTrace();
			}
		}
		
		/**
		 * cree react ou return react si li egziste daja
		 * @param path
		 */
		public static File createDirIfNotExists(String path) {
		    File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), path.trim());
		    if (!file.exists()) {
		        if (!file.mkdirs()) {
		        }
		    }
			return file;
		}
		
		
		/**
		 * Doubles the sample size while both halved dimensions divided by it still exceed the
		 * request, so the result is a power of two. For example 4000x3000 with a 1000x750 request
		 * halves to 2000x1500; the factor 1 passes and becomes 2, then 2000/2 = 1000 is not above
		 * 1000, so 2 is returned.
		 */
		public static int calculateInSampleSize(BitmapFactory.Options option, int reqWidth, int reqHeight){

		    int inSampleSize = 1;
		    int height = option.outHeight;
		    int width = option.outWidth;

		    if(height > reqHeight || width>reqWidth){
		        int halfHeight = height/2;
		        int halfWidth = width/2;

		        while(halfHeight/inSampleSize > reqHeight && halfWidth / inSampleSize> reqWidth){
		            inSampleSize *= 2;
		        }
		    }
		    return inSampleSize;
		}
		
		/**
		 * Two-pass decode: the first call with inJustDecodeBounds only fills outWidth and
		 * outHeight, which calculateInSampleSize needs. The second call then loads the image
		 * scaled down by that factor.
		 */
		public static Bitmap decodeFromSampledBitmapFRomRes(String pathName, int reqWidth, int reqHeight){
			
			final BitmapFactory.Options option = new BitmapFactory.Options();
			option.inJustDecodeBounds=true;
			
			BitmapFactory.decodeFile(pathName, option);
			option.inSampleSize = calculateInSampleSize(option, reqWidth, reqHeight);
			option.inJustDecodeBounds=false; 
			
			return BitmapFactory.decodeFile(pathName, option);
		}
		
		/**
		 * The spinner items must be Departement objects; each one is cast and its trimmed
		 * getNumProv code is compared to myString ignoring case. Blank input, a null spinner or no
		 * match all give 0.
		 */
		public static int getIndexOfDpt(Spinner spinner, String myString){
			int index = 0;
			System.out.println("GOD : count test test  1 " + spinner.getCount());
			if(myString==null || myString.trim().equals("")){
				index = 0;
			}else{
				if(spinner != null){
					 for (int i = 0; i < spinner.getCount(); i++)
				      { 
				         if (((Departement)spinner.getItemAtPosition(i)).getNumProv().trim().equalsIgnoreCase(myString))
				         {
				            index = i;
				            break;
				         }
				      }
				}else{
					index = 0;
				}
				
				return index;
			}
			return index;
		}
		
		/**
		 * Same search on Arrondissement items using getNumA; any item of another class causes a
		 * ClassCastException at the cast.
		 */
		public static int getIndexOfArnd(Spinner spinner, String myString){
			int index = 0;
			if(myString==null || myString.trim().equals("")){
				index = 0;
			}else{
				if(spinner != null){
					 for (int i = 0; i < spinner.getCount(); i++)
				      { 
						 
				         if (((Arrondissement)spinner.getItemAtPosition(i)).getNumA().trim().equalsIgnoreCase(myString))
				         {
				            index = i;
				            break;
				         }
				      }
				}else{
					index = 0;
				}
				
				return index;
			}
			return index;
		}
		
		/**
		 * Same search on Ville items using their getNumV code, returning 0 when nothing matches.
		 */
		public static int getIndexOfVille(Spinner spinner, String myString){
			int index = 0;
			if(myString==null || myString.trim().equals("")){
				index = 0;
			}else{
				if(spinner != null){
					 for (int i = 0; i < spinner.getCount(); i++)
				      { 
				         if (((Ville)spinner.getItemAtPosition(i)).getNumV().trim().equalsIgnoreCase(myString))
				         {
				            index = i;
				            break;
				         }
				      }
				}else{
					index = 0;
				}
				
				return index;
			}
			return index;
		}
		
		/**
		 * Same search on Quartier items using their getNumQ code, returning 0 when nothing
		 * matches.
		 */
		public static int getIndexOfQuartier(Spinner spinner, String myString){
			int index = 0;
			if(myString==null || myString.trim().equals("")){
				index = 0;
			}else{
				if(spinner != null){
					 for (int i = 0; i < spinner.getCount(); i++)
				      { 
				         if (((Quartier)spinner.getItemAtPosition(i)).getNumQ().trim().equalsIgnoreCase(myString))
				         {
				            index = i;
				            break;
				         }
				      }
				}else{
					index = 0;
				}
				
				return index;
			}
			return index;
		}
		
		/**
		 * Same search on CoTipoid items comparing getCotip_code_type; the first match wins, and 0
		 * is returned otherwise.
		 */
		public static int getIndexOfIdentification(Spinner spinner, String myString){
			int index = 0;
			System.out.println("GOD : count 1 --== "+spinner.getCount()+" ==> "+myString);
			if(myString==null || myString.trim().equals("")){
				index = 0;
			}else{
				if(spinner != null){
					 for (int i = 0; i < spinner.getCount(); i++)
				      { 
				         if(((CoTipoid)spinner.getItemAtPosition(i)).getCotip_code_type().trim().equalsIgnoreCase(myString))
				         {
				            index = i;
				            System.out.println("GOD : count 2 " + index);
				            break;
				         }
				      }
				}else{
					index = 0;
				}
				
				return index;
			}
			return index;
		}
		
				/**
				 * Same search on NaciPais items comparing getCodigoL; the first match wins, and 0
				 * is returned otherwise.
				 */
				public static int getIndexOfPays(Spinner spinner, String myString){
					int index = 0;
					System.out.println("GOD : count 1 --== "+spinner.getCount()+" ==> "+myString);
					if(myString==null || myString.trim().equals("")){
						index = 0;
					}else{
						if(spinner != null){
							 for (int i = 0; i < spinner.getCount(); i++)
						      { 
						         if(((NaciPais)spinner.getItemAtPosition(i)).getCodigoL().trim().equalsIgnoreCase(myString))
						         {
						            index = i;
						            System.out.println("GOD : count 2 " + index);
						            break;
						         }
						      }
						}else{
							index = 0;
						}
						
						return index;
					}
					return index;
				}
		

}
