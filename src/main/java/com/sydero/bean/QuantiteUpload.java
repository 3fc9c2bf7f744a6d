/*
 * Pairs two int counts, total and valeurUp. The no-argument constructor leaves both at 0, and the
 * setters change each one independently, with no check that one stays within the other.
 */
package com.sydero.bean;

public class QuantiteUpload {
    private int total ;
    private int valeurUp ;

    public QuantiteUpload(){
    }

    public QuantiteUpload(int total, int valeurUp){
        this.total = total ;
        this.valeurUp = valeurUp ;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getValeurUp() {
        return valeurUp;
    }

    public void setValeurUp(int valeurUp) {
        this.valeurUp = valeurUp;
    }
}
