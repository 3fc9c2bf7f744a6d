/*
 * Extends ClassGroupMere with a ClassGroupEtran reference and a code_s_group string, both null
 * until set.
 */
package com.sydero.bean;

import java.util.List;

public class ClassGroupEval extends ClassGroupMere
{
	private ClassGroupEtran classGroupEtran = null;
	/**
	 * No constructor takes this value, so setCode_s_group is the only way to fill it.
	 */
	private String code_s_group = null;
	
	public ClassGroupEval()
	{
		super();
	}
	
	/**
	 * The parent's no-argument constructor runs implicitly here, so code, description and
	 * ClassRubriEval list stay null.
	 */
	public ClassGroupEval(ClassGroupEtran classGroupEtran)
	{
		this.classGroupEtran = classGroupEtran;
	}
	
	public ClassGroupEval(String codeGroup, String descGroup, ClassGroupEtran classGroupEtran, List<ClassRubriEval> listRubriEval)
	{
		super(codeGroup, descGroup, listRubriEval);
		this.classGroupEtran = classGroupEtran;
	}

	public ClassGroupEtran getClassGroupEtran()
	{
		return classGroupEtran;
	}

	public void setClassGroupEtran(ClassGroupEtran classGroupEtran)
	{
		this.classGroupEtran = classGroupEtran;
	}

	public String getCode_s_group()
	{
		return code_s_group;
	}

	public void setCode_s_group(String code_s_group)
	{
		this.code_s_group = code_s_group;
	}
}
