/*
 * Carries bill totals as strings in two sets: bill, monthBill and yearBill, and their
 * home-prefixed counterparts, each with a plain getter and setter.
 */
package com.garriro.energyhome.integral.bean;

public class Totalbill {

    /**
     * All six values are kept as strings, so any caller that needs arithmetic must parse them and
     * handle null or non-numeric text itself.
     */
    String bill;
    String homeBill;
    String homeMonthBill;
    String homeYearBill;
    String monthBill;
    String yearBill;

    public String getBill() {
        return bill;
    }

    public void setBill(String bill) {
        this.bill = bill;
    }

    public String getHomeBill() {
        return homeBill;
    }

    public void setHomeBill(String homeBill) {
        this.homeBill = homeBill;
    }

    public String getHomeMonthBill() {
        return homeMonthBill;
    }

    public void setHomeMonthBill(String homeMonthBill) {
        this.homeMonthBill = homeMonthBill;
    }

    public String getHomeYearBill() {
        return homeYearBill;
    }

    public void setHomeYearBill(String homeYearBill) {
        this.homeYearBill = homeYearBill;
    }

    public String getMonthBill() {
        return monthBill;
    }

    public void setMonthBill(String monthBill) {
        this.monthBill = monthBill;
    }

    public String getYearBill() {
        return yearBill;
    }

    public void setYearBill(String yearBill) {
        this.yearBill = yearBill;
    }
}
