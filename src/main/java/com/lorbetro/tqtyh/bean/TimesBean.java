/*
 * Holds one day of booking slots: the date and weekday label as text, plus two lists of hour
 * strings.
 */
package com.lorbetro.tqtyh.bean;

import java.util.List;

/**
 * One bookable day: its date and hours.
 */
public class TimesBean {

    private String date;
    private String weekLabel;
    /**
     * The setter stores the caller's list itself and the getter hands it back, so edits made
     * through either reference change this bean too.
     */
    private List<String> allHour;
    /**
     * Kept apart from allHour; no relation between the two lists is enforced here.
     */
    private List<String> startHour;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getWeekLabel() {
        return weekLabel;
    }

    public void setWeekLabel(String weekLabel) {
        this.weekLabel = weekLabel;
    }

    public List<String> getAllHour() {
        return allHour;
    }

    public void setAllHour(List<String> allHour) {
        this.allHour = allHour;
    }

    public List<String> getStartHour() {
        return startHour;
    }

    public void setStartHour(List<String> startHour) {
        this.startHour = startHour;
    }
}
