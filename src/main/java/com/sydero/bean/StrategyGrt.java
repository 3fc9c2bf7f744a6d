/*
 * A Listas row type that can also hold a list of further StrategyGrt rows, which is null until
 * set.
 */
package com.sydero.bean;

import java.util.List;

public class StrategyGrt extends Listas {
    /**
     * The setter stores the caller's list reference and the getter returns that same list, so
     * changes made through either one are visible in this object.
     */
    private List<StrategyGrt> lStrategyGrts = null;

    public StrategyGrt() {
        super();
    }

    public StrategyGrt(String tabla, int codigoD, String codigoL, float numeroL, String descriptionL) {
        super(tabla, codigoD, codigoL, numeroL, descriptionL);
    }

    public List<StrategyGrt> getlStrategyGrts() {
        return lStrategyGrts;
    }

    public void setlStrategyGrts(List<StrategyGrt> lStrategyGrts) {
        this.lStrategyGrts = lStrategyGrts;
    }


}
