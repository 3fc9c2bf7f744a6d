/*
 * Like ClassGroupEx, a ClassGroupExMere subclass without fields of its own; its constructors
 * forward every argument unchanged.
 */
package com.sydero.bean;

import java.util.List;

public class ClassGroupExEtrng extends ClassGroupExMere
{
	public ClassGroupExEtrng()
	{
		super();
	}

	public ClassGroupExEtrng(String codeGrp, String descGrp, int orden, String codeGrpSup, List<ClassRubroEx> listClassRubroEx)
	{
		super(codeGrp, descGrp, orden, codeGrpSup, listClassRubroEx);
	}
}
