/*
 * Holds one ClassRubroEx entry: a code, description, group code in codeGrupEx, an Integer order
 * and seven strings from tipoEx to customEx; ClassGroupExMere keeps a list of these. Unlike
 * ClassRubriEval, every field is covered by the full constructor.
 */
package com.sydero.bean;

public class ClassRubroEx
{
	//Codigo de rubro
	private String codeRubEx = null;
	//Descripcion del rubro
	private String descRubEx = null;
	//Codigo de groupEx
	private String codeGrupEx = null;
	/**
	 * These seven strings are filled together only by the eleven-argument constructor, or one at a
	 * time through setters.
	 */
	private String tipoEx = null;
	private String expressionEx = null;
	private String validarEx = null;
	private String validacionEx = null;
	private String claseEx = null;
	private String unidadEx = null;
	private String customEx = null;
	//Orden del rubro
	private Integer ordenEx;
	
	/**
	 * Leaves all eleven fields null, ordenEx included.
	 */
	public ClassRubroEx()
	{
		
	}
	
	/**
	 * Takes ordenEx fourth, between codeGrupEx and tipoEx, though the field is declared last; ten
	 * of the eleven arguments are Strings, so a swapped pair compiles silently and positions must
	 * be checked at each call.
	 */
	public ClassRubroEx(String codeRubEx, String descRubEx, String codeGrupEx, Integer ordenEx, String tipoEx, String expressionEx, String validarEx, String validacionEx, String claseEx, String unidadEx, String customEx)
	{
		this.codeRubEx = codeRubEx;
		this.descRubEx = descRubEx;
		this.codeGrupEx = codeGrupEx;
		this.ordenEx = ordenEx;
		this.tipoEx = tipoEx;
		this.expressionEx = expressionEx;
		this.validarEx = validarEx;
		this.validacionEx = validacionEx;
		this.claseEx = claseEx;
		this.unidadEx = unidadEx;
		this.customEx = customEx;
	}

	public String getCodeRubEx()
	{
		return codeRubEx;
	}

	public void setCodeRubEx(String codeRubEx)
	{
		this.codeRubEx = codeRubEx;
	}

	public String getDescRubEx()
	{
		return descRubEx;
	}

	public void setDescRubEx(String descRubEx)
	{
		this.descRubEx = descRubEx;
	}

	public String getCodeGrupEx()
	{
		return codeGrupEx;
	}

	public void setCodeGrupEx(String codeGrupEx)
	{
		this.codeGrupEx = codeGrupEx;
	}

	/**
	 * Returns null when no order was given; unboxing the result into an int would then throw
	 * NullPointerException.
	 */
	public Integer getOrdenEx()
	{
		return ordenEx;
	}

	public void setOrdenEx(Integer ordenEx)
	{
		this.ordenEx = ordenEx;
	}

	public String getTipoEx()
	{
		return tipoEx;
	}

	public void setTipoEx(String tipoEx)
	{
		this.tipoEx = tipoEx;
	}

	public String getExpressionEx()
	{
		return expressionEx;
	}

	public void setExpressionEx(String expressionEx)
	{
		this.expressionEx = expressionEx;
	}

	public String getValidarEx()
	{
		return validarEx;
	}

	public void setValidarEx(String validarEx)
	{
		this.validarEx = validarEx;
	}

	public String getValidacionEx()
	{
		return validacionEx;
	}

	public void setValidacionEx(String validacionEx)
	{
		this.validacionEx = validacionEx;
	}

	public String getClaseEx()
	{
		return claseEx;
	}

	public void setClaseEx(String claseEx)
	{
		this.claseEx = claseEx;
	}

	public String getUnidadEx()
	{
		return unidadEx;
	}

	public void setUnidadEx(String unidadEx)
	{
		this.unidadEx = unidadEx;
	}

	public String getCustomEx()
	{
		return customEx;
	}

	public void setCustomEx(String customEx)
	{
		this.customEx = customEx;
	}

	
}
