package com.sydero.bean;

/**
 * Screen holder for one evaluation item: id is the id of the view that shows it, code and desc
 * the chosen value, isEdit whether the view can be edited.
 */
public class ValeurRubro {

	private int id;
	private String code = null;
	private String desc = null;
	private boolean isEdit;
	private ClassRubriEval classRubriEval = null;

	public ValeurRubro() {
		super();
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public boolean getIsEdit() {
		return isEdit;
	}

	public void setIsEdit(boolean isEdit) {
		this.isEdit = isEdit;
	}

	public ClassRubriEval getClassRubriEval() {
		return classRubriEval;
	}

	public void setClassRubriEval(ClassRubriEval classRubriEval) {
		this.classRubriEval = classRubriEval;
	}
}
