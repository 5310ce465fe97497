/*
 * Stand-in for the payment service's member data (com.dorrafen.superpayment), which can't be had
 * here: the amount a member last chose.
 */
package com.dorrafen.superpayment.model;

public class UserInfo {

    private String microMaxAmount;

    public String getMicroMaxAmount() {
        return microMaxAmount;
    }

    public void setMicroMaxAmount(String microMaxAmount) {
        this.microMaxAmount = microMaxAmount;
    }
}
