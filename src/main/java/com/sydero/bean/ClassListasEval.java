/*
 * Holds one list entry: a codRubList code, an itemListas number and a description; ClassRubriEval
 * keeps these in listListas.
 */
package com.sydero.bean;

public class ClassListasEval
{
	private String codRubList = null;
	/**
	 * A boxed Integer, so it is null rather than 0 when no value was given, and unboxing it then
	 * throws NullPointerException.
	 */
	private Integer itemListas = null;
	private String description = null;
	
	public ClassListasEval()
	{
	}
	
	public ClassListasEval(String codRubList, Integer itemListas, String description)
	{
		this.codRubList = codRubList;
		this.itemListas = itemListas;
		this.description = description;
	}

	public String getCodRubList()
	{
		return codRubList;
	}

	public void setCodRubList(String codRubList)
	{
		this.codRubList = codRubList;
	}

	public Integer getItemListas()
	{
		return itemListas;
	}

	public void setItemListas(Integer itemListas)
	{
		this.itemListas = itemListas;
	}

	public String getDescription()
	{
		return description;
	}

	public void setDescription(String description)
	{
		this.description = description;
	}

	
}
