/*
 * Static ProduitAgPro list shared across the process; null until assigned.
 */
package com.sydero.beanStat;

import com.sydero.bean.ProduitAgPro;

import java.util.List;

public class DropDownList{


    public static List<ProduitAgPro> lproduitAg = null;

}
