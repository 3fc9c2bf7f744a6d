/*
 * Plain holder pairing a ClassRubroEx with six integer ids; the full constructor fills five of
 * them, while idAllTot is assigned only through its setter.
 */
package com.sydero.bean;

public class ValeurRubroEx{
    /**
     * Not part of the full constructor, so it stays 0 until setIdAllTot is called.
     */
    private int idAllTot;
    /**
     * Package-private and null until a constructor or setter supplies it, so getClassRubroEx can
     * return null.
     */
    ClassRubroEx classRubroEx = null;
    private int idTxt;
    private int idEdtQte;
    private int idEdtUnt;
    private int idEdtUntr;
    private int idTotal;

    /**
     * The no-argument form leaves every id at 0 and classRubroEx null.
     */
    public ValeurRubroEx(){}

    public ValeurRubroEx(int idTxt, int idEdtQte, int idEdtUnt, int idEdtUntr, int idTotal, ClassRubroEx classRubroEx){
        this.idTxt = idTxt;
        this.idEdtQte = idEdtQte;
        this.idEdtUnt = idEdtUnt;
        this.idEdtUntr = idEdtUntr;
        this.idTotal = idTotal;
        this.classRubroEx = classRubroEx;
    }

    public int getIdTxt() {
        return idTxt;
    }

    public void setIdTxt(int idTxt) {
        this.idTxt = idTxt;
    }

    public int getIdEdtQte() {
        return idEdtQte;
    }

    public void setIdEdtQte(int idEdtQte) {
        this.idEdtQte = idEdtQte;
    }

    public int getIdEdtUnt() {
        return idEdtUnt;
    }

    public void setIdEdtUnt(int idEdtUnt) {
        this.idEdtUnt = idEdtUnt;
    }

    public int getIdEdtUntr() {
        return idEdtUntr;
    }

    public void setIdEdtUntr(int idEdtUntr) {
        this.idEdtUntr = idEdtUntr;
    }

    public int getIdTotal() {
        return idTotal;
    }

    public void setIdTotal(int idTotal) {
        this.idTotal = idTotal;
    }

    public ClassRubroEx getClassRubroEx() {
        return classRubroEx;
    }

    public void setClassRubroEx(ClassRubroEx classRubroEx) {
        this.classRubroEx = classRubroEx;
    }

    public int getIdAllTot() {
        return idAllTot;
    }

    public void setIdAllTot(int idAllTot) {
        this.idAllTot = idAllTot;
    }
}
