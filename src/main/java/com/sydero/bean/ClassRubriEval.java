/*
 * Holds one ClassRubriEval record: a code, description, a codeGroupEval string, an order number, a
 * list of ClassListasEval entries and many crrev string fields. ClassGroupMere keeps a list of
 * these. The constructor fills ten of the eighteen fields; the other eight stay null until their
 * setters run.
 */
package com.sydero.bean;

import java.util.List;

public class ClassRubriEval
{	
	private String codeRub = null;
	private String descRub = null;
	/**
	 * A plain code string, not a reference to a group object, so nothing in this class ties the
	 * entry to a ClassGroupMere instance.
	 */
	private String codeGroupEval = null;
	private String crrevtipo = null;
	private String crrevestado = null;
	private String crrevexpression = null;
	private String crrevvalidar = null;
	private String crrev_texto_validacion = null;
	/**
	 * From here down to crrev_kl_sal, no field has a constructor parameter; each is filled only
	 * through its own setter.
	 */
	private String crrev_clase = null;
	private String crrev_desc_unidad = null;
	
	private String crrev_ref = null;
	private String crrev_simulacion = null;
	private String crrev_modulo = null;
	/**
	 * An Integer, not int, so it stays null rather than 0 when never set.
	 */
	private Integer crrev_modulo_rng_fc = null;
	private String crrev_kl_ent = null;
	private String crrev_kl_sal = null;
	
	/**
	 * Shared by reference: the constructor and setter store the list given, and getListListas
	 * returns that same list, so changes through any holder are seen by all.
	 */
	private List<ClassListasEval> listListas = null;
	private Integer crrevorden;
	
	public ClassRubriEval()
	{
	}
	
	/**
	 * Stores each of its ten arguments in the field of the same name; listListas and crrevorden
	 * come fourth and fifth, ahead of the crrev strings, so positional calls must follow this
	 * order, and since eight arguments are Strings a swapped pair still compiles.
	 */
	public ClassRubriEval(String codeRub, String descRub, String codeGroupEval, List<ClassListasEval> listListas, Integer crrevorden, String crrevtipo, String crrevestado, 
							String crrevexpression, String crrevvalidar, String crrev_texto_validacion)
	{
		this.codeRub = codeRub;
		this.descRub = descRub;
		this.codeGroupEval = codeGroupEval;
		this.listListas = listListas;
		this.crrevorden = crrevorden;
		this.crrevtipo = crrevtipo;
		this.crrevestado = crrevestado;
		this.crrevexpression = crrevexpression;
		this.crrevvalidar = crrevvalidar;
		this.crrev_texto_validacion = crrev_texto_validacion;
	}

	public String getCodeRub()
	{
		return codeRub;
	}

	public void setCodeRub(String codeRub)
	{
		this.codeRub = codeRub;
	}

	public String getDescRub()
	{
		return descRub;
	}

	public void setDescRub(String descRub)
	{
		this.descRub = descRub;
	}

	public String getCodeGroupEval()
	{
		return codeGroupEval;
	}

	public void setCodeGroupEval(String codeGroupEval)
	{
		this.codeGroupEval = codeGroupEval;
	}

	public List<ClassListasEval> getListListas()
	{
		return listListas;
	}

	public void setListListas(List<ClassListasEval> listListas)
	{
		this.listListas = listListas;
	}

	public Integer getCrrevorden()
	{
		return crrevorden;
	}

	public void setCrrevorden(Integer crrevorden)
	{
		this.crrevorden = crrevorden;
	}
	
	public String getCrrevtipo()
	{
		return crrevtipo;
	}

	public void setCrrevtipo(String crrevtipo)
	{
		this.crrevtipo = crrevtipo;
	}

	public String getCrrevestado()
	{
		return crrevestado;
	}

	public void setCrrevestado(String crrevestado)
	{
		this.crrevestado = crrevestado;
	}

	public String getCrrevexpression()
	{
		return crrevexpression;
	}

	public void setCrrevexpression(String crrevexpression)
	{
		this.crrevexpression = crrevexpression;
	}

	public String getCrrevvalidar()
	{
		return crrevvalidar;
	}

	public void setCrrevvalidar(String crrevvalidar)
	{
		this.crrevvalidar = crrevvalidar;
	}

	public String getCrrev_texto_validacion()
	{
		return crrev_texto_validacion;
	}

	public void setCrrev_texto_validacion(String crrev_texto_validacion) {
		this.crrev_texto_validacion = crrev_texto_validacion;
	}

	public String getCrrev_clase()
	{
		return crrev_clase;
	}

	public void setCrrev_clase(String crrev_clase)
	{
		this.crrev_clase = crrev_clase;
	}

	public String getCrrev_desc_unidad()
	{
		return crrev_desc_unidad;
	}

	public void setCrrev_desc_unidad(String crrev_desc_unidad)
	{
		this.crrev_desc_unidad = crrev_desc_unidad;
	}

	public String getCrrev_ref()
	{
		return crrev_ref;
	}

	public void setCrrev_ref(String crrev_ref)
	{
		this.crrev_ref = crrev_ref;
	}

	public String getCrrev_simulacion()
	{
		return crrev_simulacion;
	}

	public void setCrrev_simulacion(String crrev_simulacion)
	{
		this.crrev_simulacion = crrev_simulacion;
	}

	public String getCrrev_modulo()
	{
		return crrev_modulo;
	}

	public void setCrrev_modulo(String crrev_modulo)
	{
		this.crrev_modulo = crrev_modulo;
	}

	/**
	 * Returns null, not 0, when no value was set; assigning the result to an int would then throw
	 * NullPointerException.
	 */
	public Integer getCrrev_modulo_rng_fc()
	{
		return crrev_modulo_rng_fc;
	}

	public void setCrrev_modulo_rng_fc(Integer crrev_modulo_rng_fc)
	{
		this.crrev_modulo_rng_fc = crrev_modulo_rng_fc;
	}

	public String getCrrev_kl_ent()
	{
		return crrev_kl_ent;
	}

	public void setCrrev_kl_ent(String crrev_kl_ent)
	{
		this.crrev_kl_ent = crrev_kl_ent;
	}

	public String getCrrev_kl_sal()
	{
		return crrev_kl_sal;
	}

	public void setCrrev_kl_sal(String crrev_kl_sal)
	{
		this.crrev_kl_sal = crrev_kl_sal;
	}

	
}
