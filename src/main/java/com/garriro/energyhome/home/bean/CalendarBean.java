/*
 * Holds one marked calendar day: a day string, which HomeFragment splits on "-" into year, month
 * and day; a remind flag; and a target text that becomes that day's mark text.
 */
package com.garriro.energyhome.home.bean;

public class CalendarBean {
    String day;
    boolean remindFlag;
    String target;

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public boolean isRemindFlag() {
        return remindFlag;
    }

    public void setRemindFlag(boolean remindFlag) {
        this.remindFlag = remindFlag;
    }

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }
}
