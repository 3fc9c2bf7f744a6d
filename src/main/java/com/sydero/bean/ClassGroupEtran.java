/*
 * Adds nothing to ClassGroupMere; both constructors pass their arguments straight to the matching
 * parent constructors.
 */
package com.sydero.bean;

import java.util.List;

public class ClassGroupEtran extends ClassGroupMere
{
	public ClassGroupEtran()
	{
		super();
	}
	
	public ClassGroupEtran(String codeGroup, String descGroup, List<ClassRubriEval> listRubriEval)
	{
		super(codeGroup, descGroup, listRubriEval);
	}
}
