/*
 * Keeps a java.sql.Date and a table name, with no accessors.
 */
package com.sydero.bean;

import java.sql.Date;

public class ClassMiseAJ
{
		private Date dateMiseAJ;
		private String nomTable;
}
