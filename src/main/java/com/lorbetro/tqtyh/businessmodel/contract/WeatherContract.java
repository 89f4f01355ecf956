/*
 * Weather contract: the presenter fetches a background picture, weather by weatherId, and a city
 * code by city name. Each result returns through its own view callback, and failures go through
 * one shared onFail.
 */
package com.lorbetro.tqtyh.businessmodel.contract;

import com.lorbetro.tqtyh.base.BaseContract;
import com.lorbetro.tqtyh.bean.WeatherBean;

public interface WeatherContract {
    interface weatherPresenter extends BaseContract.BasePresenter<weatherView> {
        void onGetloadBingPic();

        void onGetWeather(String weatherId);

        void onGetCityCode(String cityName);
    }

    interface weatherView extends BaseContract.BaseView {
        void onFail();

        void onBingPicSuccess(String data);

        void onWeatherSuccess(WeatherBean data);

        void onCityCodeSuccess(String data);

    }
}
