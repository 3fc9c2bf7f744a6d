/*
 * Mutable carrier for one crrcs_ row plus two extra values, datePost and etat_strgt. Every field
 * is a String or a boxed Integer or Float that starts as null, so null stands for an unset value
 * throughout. Values enter through the 25-argument constructor or the setters and leave through
 * getters that return the stored reference. Nothing is parsed, validated or derived on the way.
 */
package com.sydero.bean;

public class TblStrategyBean {

	private String crrcs_fecha = null;
	private String crrcs_fecha_cierre = null;
	private String crrcs_apellidos = null;
	private String crrcs_nombres = null;
	private String crrcs_cliente = null;
	private String crrcs_operacion = null;
	private String crrcs_oficial = null;
	private String crrcs_usuario = null;
	private String crrcs_action = null;
	private String crrcs_action_oc = null;
	/**
	 * Integer rather than int lets the attempt count be null; a caller that unboxes it into an int
	 * gets a NullPointerException when it is unset.
	 */
	private Integer crrcs_action_attempt = null;
	private String crrcs_result_1 = null;
	private Integer crrcs_result1_attempt = null;
	private String crrcs_result_2 = null;
	private String crrcs_result_3 = null;
	private String crrcs_result_4 = null;
	private String crrcs_result_5 = null;
	/**
	 * Like crrcs_fecha and crrcs_fecha_cierre, the result date is kept as a String with no format
	 * check, so comparing two of them compares text, not dates: for example "9/1" sorts after
	 * "10/1".
	 */
	private String crrcs_result_date = null;
	/**
	 * Float keeps about seven significant digits, so an amount of 1234567.89 is held as
	 * 1234567.875; null means no amount was set.
	 */
	private Float crrcs_result_amount = null;
	private String crrcs_missing_alert = null;
	private String crrcs_action_autre_oc = null;
			
	private String crrcs_motif_retard = null;  
	/**
	 * Like the other boxed counters, crrcs_num_cuota and crrcs_mora_dias can be null, which a
	 * primitive int could not express.
	 */
	private Integer crrcs_num_cuota = null;  
	private Integer crrcs_mora_dias = null;  
	private String crrcs_flag = null;
	
	/**
	 * datePost and etat_strgt are not in the constructor's parameter list, so they stay null until
	 * their setters run.
	 */
	private String datePost = null;
	private String etat_strgt = null; 
	
	/**
	 * Leaves all 27 fields null.
	 */
	public TblStrategyBean() {
		super();
	}
	
	
	/**
	 * Arguments are assigned in declaration order, crrcs_fecha through crrcs_flag. Many of them
	 * are adjacent Strings, so swapping two compiles and silently stores each value in the other's
	 * field. datePost and etat_strgt stay null.
	 */
	public TblStrategyBean(String crrcs_fecha, String crrcs_fecha_cierre, String crrcs_apellidos, String crrcs_nombres,
			String crrcs_cliente, String crrcs_operacion, String crrcs_oficial, String crrcs_usuario,
			String crrcs_action, String crrcs_action_oc, Integer crrcs_action_attempt, String crrcs_result_1,
			Integer crrcs_result1_attempt, String crrcs_result_2, String crrcs_result_3, String crrcs_result_4,
			String crrcs_result_5, String crrcs_result_date, Float crrcs_result_amount, String crrcs_missing_alert,
			String crrcs_action_autre_oc, String crrcs_motif_retard, Integer crrcs_num_cuota, Integer crrcs_mora_dias,
			String crrcs_flag) {
		super();
		this.crrcs_fecha = crrcs_fecha;
		this.crrcs_fecha_cierre = crrcs_fecha_cierre;
		this.crrcs_apellidos = crrcs_apellidos;
		this.crrcs_nombres = crrcs_nombres;
		this.crrcs_cliente = crrcs_cliente;
		this.crrcs_operacion = crrcs_operacion;
		this.crrcs_oficial = crrcs_oficial;
		this.crrcs_usuario = crrcs_usuario;
		this.crrcs_action = crrcs_action;
		this.crrcs_action_oc = crrcs_action_oc;
		this.crrcs_action_attempt = crrcs_action_attempt;
		this.crrcs_result_1 = crrcs_result_1;
		this.crrcs_result1_attempt = crrcs_result1_attempt;
		this.crrcs_result_2 = crrcs_result_2;
		this.crrcs_result_3 = crrcs_result_3;
		this.crrcs_result_4 = crrcs_result_4;
		this.crrcs_result_5 = crrcs_result_5;
		this.crrcs_result_date = crrcs_result_date;
		this.crrcs_result_amount = crrcs_result_amount;
		this.crrcs_missing_alert = crrcs_missing_alert;
		this.crrcs_action_autre_oc = crrcs_action_autre_oc;
		this.crrcs_motif_retard = crrcs_motif_retard;
		this.crrcs_num_cuota = crrcs_num_cuota;
		this.crrcs_mora_dias = crrcs_mora_dias;
		this.crrcs_flag = crrcs_flag;
	}
	
	
	/**
	 * Returns null unless setEtat_strgt was called, since no constructor assigns this field.
	 */
	public String getEtat_strgt() {
		return etat_strgt;
	}


	public void setEtat_strgt(String etat_strgt) {
		this.etat_strgt = etat_strgt;
	}


	public String getCrrcs_fecha() {
		return crrcs_fecha;
	}
	/**
	 * Stores the String as given; empty or malformed text is accepted without complaint.
	 */
	public void setCrrcs_fecha(String crrcs_fecha) {
		this.crrcs_fecha = crrcs_fecha;
	}
	public String getCrrcs_fecha_cierre() {
		return crrcs_fecha_cierre;
	}
	public void setCrrcs_fecha_cierre(String crrcs_fecha_cierre) {
		this.crrcs_fecha_cierre = crrcs_fecha_cierre;
	}
	public String getCrrcs_apellidos() {
		return crrcs_apellidos;
	}
	public void setCrrcs_apellidos(String crrcs_apellidos) {
		this.crrcs_apellidos = crrcs_apellidos;
	}
	public String getCrrcs_nombres() {
		return crrcs_nombres;
	}
	public void setCrrcs_nombres(String crrcs_nombres) {
		this.crrcs_nombres = crrcs_nombres;
	}
	public String getCrrcs_cliente() {
		return crrcs_cliente;
	}
	public void setCrrcs_cliente(String crrcs_cliente) {
		this.crrcs_cliente = crrcs_cliente;
	}
	public String getCrrcs_operacion() {
		return crrcs_operacion;
	}
	public void setCrrcs_operacion(String crrcs_operacion) {
		this.crrcs_operacion = crrcs_operacion;
	}
	public String getCrrcs_oficial() {
		return crrcs_oficial;
	}
	public void setCrrcs_oficial(String crrcs_oficial) {
		this.crrcs_oficial = crrcs_oficial;
	}
	public String getCrrcs_usuario() {
		return crrcs_usuario;
	}
	public void setCrrcs_usuario(String crrcs_usuario) {
		this.crrcs_usuario = crrcs_usuario;
	}
	public String getCrrcs_action() {
		return crrcs_action;
	}
	public void setCrrcs_action(String crrcs_action) {
		this.crrcs_action = crrcs_action;
	}
	public String getCrrcs_action_oc() {
		return crrcs_action_oc;
	}
	public void setCrrcs_action_oc(String crrcs_action_oc) {
		this.crrcs_action_oc = crrcs_action_oc;
	}
	/**
	 * May return null, so check before unboxing.
	 */
	public Integer getCrrcs_action_attempt() {
		return crrcs_action_attempt;
	}
	public void setCrrcs_action_attempt(Integer crrcs_action_attempt) {
		this.crrcs_action_attempt = crrcs_action_attempt;
	}
	public String getCrrcs_result_1() {
		return crrcs_result_1;
	}
	public void setCrrcs_result_1(String crrcs_result_1) {
		this.crrcs_result_1 = crrcs_result_1;
	}
	public Integer getCrrcs_result1_attempt() {
		return crrcs_result1_attempt;
	}
	public void setCrrcs_result1_attempt(Integer crrcs_result1_attempt) {
		this.crrcs_result1_attempt = crrcs_result1_attempt;
	}
	public String getCrrcs_result_2() {
		return crrcs_result_2;
	}
	public void setCrrcs_result_2(String crrcs_result_2) {
		this.crrcs_result_2 = crrcs_result_2;
	}
	public String getCrrcs_result_3() {
		return crrcs_result_3;
	}
	public void setCrrcs_result_3(String crrcs_result_3) {
		this.crrcs_result_3 = crrcs_result_3;
	}
	public String getCrrcs_result_4() {
		return crrcs_result_4;
	}
	public void setCrrcs_result_4(String crrcs_result_4) {
		this.crrcs_result_4 = crrcs_result_4;
	}
	public String getCrrcs_result_5() {
		return crrcs_result_5;
	}
	public void setCrrcs_result_5(String crrcs_result_5) {
		this.crrcs_result_5 = crrcs_result_5;
	}
	public String getCrrcs_result_date() {
		return crrcs_result_date;
	}
	public void setCrrcs_result_date(String crrcs_result_date) {
		this.crrcs_result_date = crrcs_result_date;
	}
	/**
	 * Returns the boxed value as stored, which may be null.
	 */
	public Float getCrrcs_result_amount() {
		return crrcs_result_amount;
	}
	public void setCrrcs_result_amount(Float crrcs_result_amount) {
		this.crrcs_result_amount = crrcs_result_amount;
	}
	public String getCrrcs_missing_alert() {
		return crrcs_missing_alert;
	}
	public void setCrrcs_missing_alert(String crrcs_missing_alert) {
		this.crrcs_missing_alert = crrcs_missing_alert;
	}
	public String getCrrcs_action_autre_oc() {
		return crrcs_action_autre_oc;
	}
	public void setCrrcs_action_autre_oc(String crrcs_action_autre_oc) {
		this.crrcs_action_autre_oc = crrcs_action_autre_oc;
	}
	public String getCrrcs_motif_retard() {
		return crrcs_motif_retard;
	}
	public void setCrrcs_motif_retard(String crrcs_motif_retard) {
		this.crrcs_motif_retard = crrcs_motif_retard;
	}
	public Integer getCrrcs_num_cuota() {
		return crrcs_num_cuota;
	}
	public void setCrrcs_num_cuota(Integer crrcs_num_cuota) {
		this.crrcs_num_cuota = crrcs_num_cuota;
	}
	/**
	 * Returns null when unset. Code doing arithmetic on it must check first, because auto-unboxing
	 * a null Integer throws NullPointerException.
	 */
	public Integer getCrrcs_mora_dias() {
		return crrcs_mora_dias;
	}
	public void setCrrcs_mora_dias(Integer crrcs_mora_dias) {
		this.crrcs_mora_dias = crrcs_mora_dias;
	}
	public String getCrrcs_flag() {
		return crrcs_flag;
	}
	public void setCrrcs_flag(String crrcs_flag) {
		this.crrcs_flag = crrcs_flag;
	}


	/**
	 * Returns null unless setDatePost was called; the value is a plain String and is never parsed
	 * as a date.
	 */
	public String getDatePost() {
		return datePost;
	}


	public void setDatePost(String datePost) {
		this.datePost = datePost;
	}
	
	
}
