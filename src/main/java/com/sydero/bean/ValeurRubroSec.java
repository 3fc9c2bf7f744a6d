/*
 * Pairs one integer id with a ClassRubriEval, set together by the two-argument constructor or one
 * at a time through the setters.
 */
package com.sydero.bean;

public class ValeurRubroSec  {
    private ClassRubriEval classRubriEval = null;
    private int idEditText;

    /**
     * Leaves idEditText at 0 and classRubriEval null until the setters run.
     */
    public ValeurRubroSec(){
    }

    public ValeurRubroSec(int idEditText, ClassRubriEval classRubriEval){
        this.idEditText = idEditText;
        this.classRubriEval = classRubriEval;
    }

    public int getIdEditText() {
        return idEditText;
    }

    public void setIdEditText(int idEditText) {
        this.idEditText = idEditText;
    }

    public ClassRubriEval getClassRubriEval() {
        return classRubriEval;
    }

    public void setClassRubriEval(ClassRubriEval classRubriEval) {
        this.classRubriEval = classRubriEval;
    }
}
