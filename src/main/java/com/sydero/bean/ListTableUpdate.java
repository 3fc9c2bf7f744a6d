/*
 * Gathers in one object everything a reference tables update returns: the outcome text, the update
 * date and version data, and up to fifteen typed lists, one per table. It is filled through
 * setters and read back through getters and holds no logic, so how null or empty lists are treated
 * is left to the code that reads it.
 */
package com.sydero.bean;

import java.util.List;

/**
 * The answer of the server to a reference tables update: the outcome (resultatOp, messageExp),
 * the date of the update, the application version online and one list per reference table. A
 * list stays null when the answer did not carry it.
 */
public class ListTableUpdate {

	/**
	 * resultatOp and messageExp are free strings; nothing in this class restricts their values.
	 */
	private String resultatOp = null;
	private String messageExp = null;
	private String lastDate = null;
	/**
	 * version is an Integer, so it stays null rather than 0 when the answer carries no version,
	 * and unboxing it into an int without a null check would throw.
	 */
	private Integer version = null;
	private String name_version = null;
	/**
	 * Each list keeps the reference handed to its setter, with no copy, so the object that built
	 * the answer and the one reading it share the same list instance.
	 */
	private List<ClassDrAcc> lClassDrAcc = null;
	private List<ClassListasEval> lClassListasEval = null;
	private List<ClassRubriEval> lClassRubriEval = null;
	private List<ClassRubroEx> lClassRubroEx = null;
	private List<CoTipoid> lCoTipoid = null;
	private List<DenreeAss> lDenreeAss = null;
	private List<Listas> lListas = null;
	private List<Oficinas> lOficinas = null;
	private List<ProduitAgPro> lProduitAgPro = null;
	private List<Provincias> lProvincias = null;
	private List<SuccDenree> lSuccDenree = null;
	private List<TasasProducto> lTasasProducto = null;
	private List<TypeActiv> lTypeActiv = null;
	private List<TypeActivBis> lTypeActivBis = null;
	private List<TypeActivRelation> lTypeActivRelation = null;

	/**
	 * Every field starts null, so a reader sees null for any part the sender did not set, and an
	 * empty list only when one was set explicitly.
	 */
	public ListTableUpdate() {
		super();
	}

	public String getResultatOp() {
		return resultatOp;
	}

	public void setResultatOp(String resultatOp) {
		this.resultatOp = resultatOp;
	}

	public String getMessageExp() {
		return messageExp;
	}

	public void setMessageExp(String messageExp) {
		this.messageExp = messageExp;
	}

	public String getLastDate() {
		return lastDate;
	}

	public void setLastDate(String lastDate) {
		this.lastDate = lastDate;
	}

	public Integer getVersion() {
		return version;
	}

	public void setVersion(Integer version) {
		this.version = version;
	}

	public void setName_version(String name_version) {
		this.name_version = name_version;
	}

	public List<ClassDrAcc> getlClassDrAcc() {
		return lClassDrAcc;
	}

	public void setlClassDrAcc(List<ClassDrAcc> lClassDrAcc) {
		this.lClassDrAcc = lClassDrAcc;
	}

	public List<ClassListasEval> getlClassListasEval() {
		return lClassListasEval;
	}

	public void setlClassListasEval(List<ClassListasEval> lClassListasEval) {
		this.lClassListasEval = lClassListasEval;
	}

	public List<ClassRubriEval> getlClassRubriEval() {
		return lClassRubriEval;
	}

	public void setlClassRubriEval(List<ClassRubriEval> lClassRubriEval) {
		this.lClassRubriEval = lClassRubriEval;
	}

	public List<ClassRubroEx> getlClassRubroEx() {
		return lClassRubroEx;
	}

	public void setlClassRubroEx(List<ClassRubroEx> lClassRubroEx) {
		this.lClassRubroEx = lClassRubroEx;
	}

	public List<CoTipoid> getlCoTipoid() {
		return lCoTipoid;
	}

	public void setlCoTipoid(List<CoTipoid> lCoTipoid) {
		this.lCoTipoid = lCoTipoid;
	}

	public List<DenreeAss> getlDenreeAss() {
		return lDenreeAss;
	}

	public List<Listas> getlListas() {
		return lListas;
	}

	/**
	 * lListas holds plain Listas rows from every list table mixed together; the tabla of each row
	 * tells which list it belongs to.
	 */
	public void setlListas(List<Listas> lListas) {
		this.lListas = lListas;
	}

	public List<Oficinas> getlOficinas() {
		return lOficinas;
	}

	public void setlOficinas(List<Oficinas> lOficinas) {
		this.lOficinas = lOficinas;
	}

	public List<ProduitAgPro> getlProduitAgPro() {
		return lProduitAgPro;
	}

	public void setlProduitAgPro(List<ProduitAgPro> lProduitAgPro) {
		this.lProduitAgPro = lProduitAgPro;
	}

	/**
	 * lProvincias carries raw territory rows; the tipo of each row tells which level it describes.
	 */
	public List<Provincias> getlProvincias() {
		return lProvincias;
	}

	public void setlProvincias(List<Provincias> lProvincias) {
		this.lProvincias = lProvincias;
	}

	public List<SuccDenree> getlSuccDenree() {
		return lSuccDenree;
	}

	public void setlSuccDenree(List<SuccDenree> lSuccDenree) {
		this.lSuccDenree = lSuccDenree;
	}

	public List<TasasProducto> getlTasasProducto() {
		return lTasasProducto;
	}

	public void setlTasasProducto(List<TasasProducto> lTasasProducto) {
		this.lTasasProducto = lTasasProducto;
	}

	public List<TypeActiv> getlTypeActiv() {
		return lTypeActiv;
	}

	public void setlTypeActiv(List<TypeActiv> lTypeActiv) {
		this.lTypeActiv = lTypeActiv;
	}

	public List<TypeActivBis> getlTypeActivBis() {
		return lTypeActivBis;
	}

	public void setlTypeActivBis(List<TypeActivBis> lTypeActivBis) {
		this.lTypeActivBis = lTypeActivBis;
	}

	public List<TypeActivRelation> getlTypeActivRelation() {
		return lTypeActivRelation;
	}

	/**
	 * As with the other setters, passing null here clears the list rather than leaving the
	 * previous one in place.
	 */
	public void setlTypeActivRelation(List<TypeActivRelation> lTypeActivRelation) {
		this.lTypeActivRelation = lTypeActivRelation;
	}
}
