/*
 * Holds a group's code, description and list of ClassRubriEval entries; ClassGroupEtran and
 * ClassGroupEval extend it.
 */
package com.sydero.bean;

import java.util.List;

public class ClassGroupMere
{
	private String codeGroup = null;
	private String descGroup = null;
	private List<ClassRubriEval> listRubriEval = null;

	/**
	 * Leaves all three fields null, so each getter returns null until its setter runs.
	 */
	public ClassGroupMere()
	{
	}
	
	public ClassGroupMere(String codeGroup, String descGroup, List<ClassRubriEval> listRubriEval)
	{
		this.codeGroup = codeGroup;
		this.descGroup = descGroup;
		// Keeps the caller's list itself, not a copy, so both sides share one list.
		this.listRubriEval = listRubriEval;
	}
	
	public String getCodeGroup()
	{
		return codeGroup;
	}

	public void setCodeGroup(String codeGroup)
	{
		this.codeGroup = codeGroup;
	}

	public String getDescGroup()
	{
		return descGroup;
	}

	public void setDescGroup(String descGroup)
	{
		this.descGroup = descGroup;
	}

	public List<ClassRubriEval> getListRubriEval()
	{
		return listRubriEval;
	}

	public void setListRubriEval(List<ClassRubriEval> listRubriEval)
	{
		this.listRubriEval = listRubriEval;
	}


}
