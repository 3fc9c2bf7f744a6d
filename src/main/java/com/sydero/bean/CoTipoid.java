/*
 * Plain holder for one row of a type-code lookup: a code, its parent code, a description, an edit
 * mask and that mask's length, all kept as strings. toString returns only the description, so
 * anything that displays the object through toString, such as an ArrayAdapter, shows just that
 * text.
 */
package com.sydero.bean;

public class CoTipoid
{
	private String cotip_code_type ; 
	private String cotip_code_parent ; 
	private String cotip_description ;
	private String cotip_mask_edit ; 
	/**
	 * The mask length is kept as text, so callers must convert it before using it as a number.
	 */
	private String cotip_longueur_mask ;
	
	/**
	 * Leaves all five fields null for filling through the setters.
	 */
	public CoTipoid()
	{
		super();
	}

	public CoTipoid(String cotip_code_type, String cotip_code_parent , String cotip_description, String cotip_mask_edit , String cotip_longueur_mask) 
	{
		super();
		this.cotip_code_type = cotip_code_type;
		this.cotip_code_parent = cotip_code_parent;
		this.cotip_description = cotip_description; 	
		this.cotip_mask_edit = cotip_mask_edit; 
		this.cotip_longueur_mask = cotip_longueur_mask; 	
	}

	public String getCotip_code_type() {
		return cotip_code_type;
	}

	public void setCotip_code_type(String cotip_code_type) {
		this.cotip_code_type = cotip_code_type;
	}

	public String getCotip_code_parent() {
		return cotip_code_parent;
	}

	public void setCotip_code_parent(String cotip_code_parent) {
		this.cotip_code_parent = cotip_code_parent;
	}

	public String getCotip_description() {
		return cotip_description;
	}

	public void setCotip_description(String cotip_description) {
		this.cotip_description = cotip_description;
	}

	public String getCotip_mask_edit() {
		return cotip_mask_edit;
	}

	public void setCotip_mask_edit(String cotip_mask_edit) {
		this.cotip_mask_edit = cotip_mask_edit;
	}

	public String getCotip_longueur_mask() {
		return cotip_longueur_mask;
	}

	public void setCotip_longueur_mask(String cotip_longueur_mask) {
		this.cotip_longueur_mask = cotip_longueur_mask;
	}
	
	@Override
	public String toString()
	{
		// Returns null when no description has been set.
		return cotip_description ;
	}
	
	
}
