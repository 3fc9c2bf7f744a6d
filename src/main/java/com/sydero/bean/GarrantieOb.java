/*
 * Holds one guarantee of a credit request together with the request it belongs to. An empty
 * instance already owns a blank request whose number can be filled in place, while the full
 * constructor takes the request and the guarantee's core values. The crgar_ fields and the post
 * date are added through setters.
 */
package com.sydero.bean;

/**
 * One guarantee of a credit request, stored in garrantiedb (and garrantiedb_re). nbGrr is the
 * guarantee's number inside its request (noincregti); only the request number of demandeCred is
 * stored.
 */
public class GarrantieOb {

	/**
	 * Only the no-argument constructor makes this non-null; the full constructor and
	 * setDemandeCred store whatever they receive, so passing null there makes getDemandeCred()
	 * return null.
	 */
	private DemandeCred demandeCred = null;
	private String typeGarranti = null;
	private String typMonnaie = null;
	private String nomDetail = null;
	/**
	 * valeur and nbGrr are primitives, so they read 0 rather than null until a constructor or
	 * setter gives them a value.
	 */
	private float valeur;
	private String proprioGar = null;
	private String dateGtie = null;
	private int nbGrr;
	private String datePost = null;
	/**
	 * The five crgar_ strings are set by neither constructor and stay null until their setters are
	 * called.
	 */
	private String crgar_cliente_firmas = null;
	private String crgar_cliente = null;
	private String crgar_sucursal = null;
	private String crgar_oficina = null;
	private String crgar_verify = null;

	/** Holds an empty request, as convertJsonToDemand fills its number through getDemandeCred(). */
	public GarrantieOb() {
		super();
		this.demandeCred = new DemandeCred();
	}

	/**
	 * Follows the column order of garrantiedb. The crgar_ fields and datePost are only filled
	 * through their setters.
	 */
	public GarrantieOb(DemandeCred demandeCred, String typeGarranti,
			String typMonnaie, String nomDetail, float valeur,
			String proprioGar, String dateGtie, int nbGrr) {
		super();
		this.demandeCred = demandeCred;
		this.typeGarranti = typeGarranti;
		this.typMonnaie = typMonnaie;
		this.nomDetail = nomDetail;
		this.valeur = valeur;
		this.proprioGar = proprioGar;
		this.dateGtie = dateGtie;
		this.nbGrr = nbGrr;
	}

	public DemandeCred getDemandeCred() {
		return demandeCred;
	}

	/**
	 * Replaces the request object outright rather than copying its values, so the caller and this
	 * guarantee then share the same DemandeCred.
	 */
	public void setDemandeCred(DemandeCred demandeCred) {
		this.demandeCred = demandeCred;
	}

	public String getTypeGarranti() {
		return typeGarranti;
	}

	public void setTypeGarranti(String typeGarranti) {
		this.typeGarranti = typeGarranti;
	}

	public String getTypMonnaie() {
		return typMonnaie;
	}

	public void setTypMonnaie(String typMonnaie) {
		this.typMonnaie = typMonnaie;
	}

	public String getNomDetail() {
		return nomDetail;
	}

	public void setNomDetail(String nomDetail) {
		this.nomDetail = nomDetail;
	}

	public float getValeur() {
		return valeur;
	}

	public void setValeur(float valeur) {
		this.valeur = valeur;
	}

	public String getProprioGar() {
		return proprioGar;
	}

	public void setProprioGar(String proprioGar) {
		this.proprioGar = proprioGar;
	}

	public String getDateGtie() {
		return dateGtie;
	}

	public void setDateGtie(String dateGtie) {
		this.dateGtie = dateGtie;
	}

	public int getNbGrr() {
		return nbGrr;
	}

	/**
	 * Stored as given; nothing here checks that the number is unique within its request.
	 */
	public void setNbGrr(int nbGrr) {
		this.nbGrr = nbGrr;
	}

	public String getDatePost() {
		return datePost;
	}

	public void setDatePost(String datePost) {
		this.datePost = datePost;
	}

	public String getCrgar_cliente_firmas() {
		return crgar_cliente_firmas;
	}

	public void setCrgar_cliente_firmas(String crgar_cliente_firmas) {
		this.crgar_cliente_firmas = crgar_cliente_firmas;
	}

	public String getCrgar_cliente() {
		return crgar_cliente;
	}

	public void setCrgar_cliente(String crgar_cliente) {
		this.crgar_cliente = crgar_cliente;
	}

	public String getCrgar_sucursal() {
		return crgar_sucursal;
	}

	public void setCrgar_sucursal(String crgar_sucursal) {
		this.crgar_sucursal = crgar_sucursal;
	}

	public String getCrgar_oficina() {
		return crgar_oficina;
	}

	public void setCrgar_oficina(String crgar_oficina) {
		this.crgar_oficina = crgar_oficina;
	}

	public String getCrgar_verify() {
		return crgar_verify;
	}

	public void setCrgar_verify(String crgar_verify) {
		this.crgar_verify = crgar_verify;
	}
}
