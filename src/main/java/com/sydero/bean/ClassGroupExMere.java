/*
 * Holds one group record: a code, description, integer order, a second group code in codeGrpSup
 * and a list of ClassRubroEx entries; ClassGroupEx and ClassGroupExEtrng reuse it unchanged.
 */
package com.sydero.bean;

import java.util.List;

public class ClassGroupExMere
{
	private String codeGrp = null;
	private String descGrp = null;
	private String codeGrpSup = null;
	/**
	 * A primitive int, so it is 0 after the no-argument constructor, while every other field
	 * starts null.
	 */
	private int orden;
	/**
	 * Package-private, so classes in com.sydero.bean can read or replace it without the
	 * setter.
	 */
	List<ClassRubroEx> listClassRubroEx = null;
	
	public ClassGroupExMere()
	{
		
	}
	
	public ClassGroupExMere(String codeGrp, String descGrp, int orden, String codeGrpSup, List<ClassRubroEx> listClassRubroEx)
	{
		this.codeGrp = codeGrp;
		this.descGrp = descGrp;
		this.orden = orden;
		this.codeGrpSup = codeGrpSup; 
		// The list reference is stored as given, so later changes the caller makes to that list
		// show here too.
		this.listClassRubroEx = listClassRubroEx;
	}
	
	public String getCodeGrp()
	{
		return codeGrp;
	}
	public void setCodeGrp(String codeGrp)
	{
		this.codeGrp = codeGrp;
	}
	public String getDescGrp()
	{
		return descGrp;
	}
	public void setDescGrp(String descGrp)
	{
		this.descGrp = descGrp;
	}
	public int getOrden()
	{
		return orden;
	}
	public void setOrden(int orden)
	{
		this.orden = orden;
	}
	public String getCodeGrpSup()
	{
		return codeGrpSup;
	}
	public void setCodeGrpSup(String codeGrpSup)
	{
		this.codeGrpSup = codeGrpSup;
	}

	public List<ClassRubroEx> getListClassRubroEx()
	{
		return listClassRubroEx;
	}
	public void setListClassRubroEx(List<ClassRubroEx> listClassRubroEx)
	{
		this.listClassRubroEx = listClassRubroEx;
	}

	
}
