/*
 * Pairs two codes, codeSucc and codeDr, as plain fields; both are null until a constructor or
 * setter supplies them.
 */
package com.sydero.bean;

public class SuccDenree {
    private String codeSucc = null;
    private String codeDr = null;

    public SuccDenree() {
    }

    /**
     * Stores both codes exactly as given, with no checks, so either one may still be null.
     */
    public SuccDenree(String codeSucc, String codeDr) {
        this.codeSucc = codeSucc;
        this.codeDr = codeDr;
    }

    public String getCodeSucc() {
        return codeSucc;
    }

    public void setCodeSucc(String codeSucc) {
        this.codeSucc = codeSucc;
    }

    public String getCodeDr() {
        return codeDr;
    }

    public void setCodeDr(String codeDr) {
        this.codeDr = codeDr;
    }
}
