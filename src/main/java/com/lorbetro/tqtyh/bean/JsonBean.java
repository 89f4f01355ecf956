/*
 * Holds one province for an options picker: Gson fills name and the city list from the JSON key
 * "city", each city carries its own list of area strings, and getPickerViewText hands the name to
 * the picker.
 */
package com.lorbetro.tqtyh.bean;

import com.contrarywind.interfaces.IPickerViewData;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A province of province.json with its cities and their areas.
 */
public class JsonBean implements IPickerViewData {

    private String name;
    /**
     * Without this annotation Gson would look for a key named cityList and leave this list null;
     * the field can be renamed freely as long as the annotation keeps "city".
     */
    @SerializedName("city")
    private List<CityBean> cityList;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<CityBean> getCityList() {
        return cityList;
    }

    public void setCityList(List<CityBean> cityList) {
        this.cityList = cityList;
    }

    /**
     * The province name, shown by the options picker.
     */
    @Override
    public String getPickerViewText() {
        return name;
    }

    /**
     * Static nested, so Gson can build a city without an enclosing province; its area list holds
     * plain strings and is null until set.
     */
    public static class CityBean {

        private String name;
        private List<String> area;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<String> getArea() {
            return area;
        }

        public void setArea(List<String> area) {
            this.area = area;
        }
    }
}
