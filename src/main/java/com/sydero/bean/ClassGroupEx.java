/*
 * Adds nothing to ClassGroupExMere; both constructors forward every argument unchanged to the
 * matching parent constructor.
 */
package com.sydero.bean;

import java.util.List;

public class ClassGroupEx extends ClassGroupExMere
{
	public ClassGroupEx()
	{
		super();
	}

	public ClassGroupEx(String codeGrp, String descGrp, int orden, String codeGrpSup, List<ClassRubroEx> listClassRubroEx)
	{
		super(codeGrp, descGrp, orden, codeGrpSup, listClassRubroEx);
	}
}
