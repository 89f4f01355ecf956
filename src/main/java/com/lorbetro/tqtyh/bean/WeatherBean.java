/*
 * Mirrors the weather service answer as nested holders. cityInfo names the place and the last
 * update, data holds the current readings and a forecast list, and each ForecastBean is one entry
 * of that list. Every value is kept as the string it was set to, so callers must parse numbers
 * themselves. No defaults are filled in, so any part never set stays null.
 */
package com.lorbetro.tqtyh.bean;

import java.util.List;

/**
 * Answer of the weather service.
 */
public class WeatherBean {

    private CityInfoBean cityInfo;
    private DataBean data;

    public CityInfoBean getCityInfo() {
        return cityInfo;
    }

    public void setCityInfo(CityInfoBean cityInfo) {
        this.cityInfo = cityInfo;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * City name and update time, both as text; the time is not parsed or checked here.
     */
    public static class CityInfoBean {

        private String city;
        private String updateTime;

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }
    }

    /**
     * Current readings plus the forecast. Because the readings are strings, they must be parsed
     * before any numeric comparison, since "9" sorts after "10" as text.
     */
    public static class DataBean {

        private String wendu;
        private String shidu;
        private String pm25;
        private String quality;
        /**
         * Null until set; the getter returns the stored list itself, not a copy.
         */
        private List<ForecastBean> forecast;

        public String getWendu() {
            return wendu;
        }

        public void setWendu(String wendu) {
            this.wendu = wendu;
        }

        public String getShidu() {
            return shidu;
        }

        public void setShidu(String shidu) {
            this.shidu = shidu;
        }

        public String getPm25() {
            return pm25;
        }

        public void setPm25(String pm25) {
            this.pm25 = pm25;
        }

        public String getQuality() {
            return quality;
        }

        public void setQuality(String quality) {
            this.quality = quality;
        }

        public List<ForecastBean> getForecast() {
            return forecast;
        }

        public void setForecast(List<ForecastBean> forecast) {
            this.forecast = forecast;
        }

        /**
         * One forecast entry: ymd, type, high and low, all kept as raw strings with no format
         * checks.
         */
        public static class ForecastBean {

            private String ymd;
            private String type;
            private String high;
            private String low;

            public String getYmd() {
                return ymd;
            }

            public void setYmd(String ymd) {
                this.ymd = ymd;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getHigh() {
                return high;
            }

            public void setHigh(String high) {
                this.high = high;
            }

            public String getLow() {
                return low;
            }

            public void setLow(String low) {
                this.low = low;
            }
        }
    }
}
