/*
 * Static fields share a String-keyed map of ClassExploitationAgri lists and two DemandeCred
 * references across the process; all start null.
 */
package com.sydero.beanStat;

import com.sydero.bean.ClassExploitationAgri;
import com.sydero.bean.DemandeCred;

import java.util.HashMap;
import java.util.List;

public class ClassValeurStatic {
    public static HashMap<String, List<ClassExploitationAgri>> denreeCult = null;
    public static DemandeCred demandeCredStat = null;
    public static DemandeCred demandeCredStatRenew=null;
}
