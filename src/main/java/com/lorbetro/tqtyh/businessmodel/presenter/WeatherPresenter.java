/*
 * Gathers what a weather screen shows from three requests. onGetWeather and onGetloadBingPic go
 * through OkGo with JsonCallback and are tagged with this presenter. onGetCityCode goes through
 * RetrofitClient with a BaseSubscriber. Each result goes to its own view callback: the parsed
 * WeatherBean, the picture response as text, or the city code string. The city code request
 * reports failures with onFail().
 */
package com.lorbetro.tqtyh.businessmodel.presenter;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbetro.tqtyh.base.BasePresenter;
import com.lorbetro.tqtyh.bean.WeatherBean;
import com.lorbetro.tqtyh.businessmodel.contract.WeatherContract;
import com.lorbetro.tqtyh.net.OkGoUtil.JsonCallback;
import com.lorbetro.tqtyh.net.UrlAddress;
import com.lorbetro.tqtyh.net.util.BaseResponse;
import com.lorbetro.tqtyh.net.util.BaseSubscriber;
import com.lorbetro.tqtyh.net.util.ExceptionHandle;
import com.lorbetro.tqtyh.net.util.FailMsg;
import com.lorbetro.tqtyh.net.util.RetrofitClient;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.Map;

public class WeatherPresenter extends BasePresenter<WeatherContract.weatherView> implements
        WeatherContract.weatherPresenter {

    Context mContext;

    public WeatherPresenter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public void onGetWeather(String weatherId) {
        String WEATHER_URL = "http://t.weather.itboy.net/api/weather/city/";
        // The weather id is appended directly to the base path, so id abc requests the path ending
        // in city/abc. The id is neither encoded nor checked.
        String url = WEATHER_URL + weatherId;
        OkGo.<WeatherBean>get(url)//
                .tag(this)
                .execute(new JsonCallback<WeatherBean>() {
                    @Override
                    public void onSuccess(Response response) {
                        // The body is turned to text with toString and parsed again into a
                        // WeatherBean. Only a non-null result reaches onWeatherSuccess.
                        String json = response.body().toString();
                        Gson gson = new Gson();
                        WeatherBean countryDataBean = gson.fromJson(json, WeatherBean.class);
                        if (countryDataBean != null) {
                            mView.onWeatherSuccess(countryDataBean);
                        }

                    }

                    @Override
                    public void onError(Response<WeatherBean> response) {

                    }


                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                });
    }

    @Override
    public void onGetloadBingPic() {
        String BING_PIC_URL = "http://guolin.tech/api/bing_pic";
        OkGo.<WeatherBean>get(BING_PIC_URL)//
                .tag(this)
                .execute(new JsonCallback<WeatherBean>() {
                    @Override
                    public void onSuccess(Response response) {
                        // The picture endpoint's body is passed on in its string form without
                        // parsing, so onBingPicSuccess receives the text exactly as toString
                        // renders it.
                        String json = response.body().toString();
                        if (json != null) {
                            mView.onBingPicSuccess(json);
                        }
                    }

                    @Override
                    public void onError(Response<WeatherBean> response) {

                    }


                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                });

    }

    @Override
    public void onGetCityCode(String cityName) {
        // This map starts empty instead of from Netparameter, so cityName is the only entry this
        // code sends.
        Map<String, String> maps = new HashMap<>();
        maps.put("cityName", cityName);
        RetrofitClient.getInstance(mContext)
                .createBaseApi()
                .get(UrlAddress.CITYCODE, maps, new BaseSubscriber<BaseResponse>(mContext) {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        if (e != null)
                            e.printStackTrace();
                        if (mView != null)
                            mView.onFail();
                    }

                    @Override
                    public void onNext(BaseResponse responseBody) {
                        String data = new Gson().toJson(responseBody.getData());
                        Log.e("tag", "成功*********" + new Gson().toJson(responseBody));
                        if (FailMsg.showMsg(mContext, responseBody.getCode(), responseBody.getMessage())) {
                            // The payload is read back as a single string: a payload serialized as
                            // the JSON string "abc" gives abc, without quotes, to
                            // onCityCodeSuccess.
                            String string = new Gson().fromJson(data, new TypeToken<String>() {
                            }.getType());
                            if (mView != null) {
                                mView.onCityCodeSuccess(string);
                            }
                        } else {
                            // A reply rejected by FailMsg.showMsg produces the same argument-less
                            // onFail as a network error.
                            if (mView != null) {
                                mView.onFail();
                            }
                        }
                    }
                });

    }
}
