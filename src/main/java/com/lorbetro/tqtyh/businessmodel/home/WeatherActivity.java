/*
 * Shows the weather for one city over a background image. initViews asks the presenter for the
 * image and picks a city from saved settings. The presenter turns the city name into a code and
 * reports it to onCityCodeSuccess, which then requests the weather. onWeatherSuccess writes the
 * current values and seven forecast rows into the layout. onFail does nothing, so a failed step
 * leaves the screen as it was.
 */
package com.lorbetro.tqtyh.businessmodel.home;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.lorbetro.tqtyh.R;
import com.lorbetro.tqtyh.base.BaseActivity;
import com.lorbetro.tqtyh.base.BaseApplication;
import com.lorbetro.tqtyh.bean.WeatherBean;
import com.lorbetro.tqtyh.businessmodel.contract.WeatherContract;
import com.lorbetro.tqtyh.businessmodel.presenter.WeatherPresenter;
import com.lorbetro.tqtyh.utils.CheckUtils;
import com.lorbetro.tqtyh.utils.ImageManager;

public class WeatherActivity extends BaseActivity<WeatherPresenter> implements WeatherContract.weatherView {
    @BindView(R.id.weather_layout)
    ScrollView weatherLayout;
    @BindView(R.id.bing_pic_img)
    ImageView bingPicImg;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.degree_text)
    TextView degreeText;
    @BindView(R.id.weather_info_text)
    TextView weatherInfoText;
    @BindView(R.id.forecast_layout)
    LinearLayout forecastLayout;
    @BindView(R.id.aqi_text)
    TextView aqiText;
    @BindView(R.id.pm25_text)
    TextView pm25Text;
    @BindView(R.id.comfort_text)
    TextView comfortText;
    @BindView(R.id.car_wash_text)
    TextView carWashText;
    @BindView(R.id.sport_text)
    TextView sportText;
    String locationCity;


    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_weather;
    }

    @Override
    protected void initViews() {
        initTitle(true, true, "");
        mPresenter.onGetloadBingPic();
        toolbar.setBackgroundColor(Color.TRANSPARENT);
        // The city is chosen in this order: a non-empty SELECT_CITY wins; otherwise CITY is used
        // unless it still holds its default literal; otherwise locationCity stays null and the
        // request below uses the fixed fallback city. For example, an empty SELECT_CITY with CITY
        // at its default gives the fallback.
        String locationStr = BaseApplication.mSharedPrefConfigUtil.getString("CITY", "未知");
        String selectLocationStr = BaseApplication.mSharedPrefConfigUtil.getString("SELECT_CITY", "");

        if (CheckUtils.checkStringNoNull(selectLocationStr)) {
            locationCity = selectLocationStr;
        } else {
            if (!locationStr.equals("未知")) {
                locationCity = locationStr;
            }
        }

        if (CheckUtils.checkStringNoNull(locationCity)) {
            mPresenter.onGetCityCode(locationCity);

        } else {
            mPresenter.onGetCityCode("北京");
        }

    }

    @Override
    protected void loadData() {

    }

    @Override
    protected WeatherPresenter onCreatePresenter() {
        return new WeatherPresenter(mContext);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onWeatherSuccess(WeatherBean weatherBean) {
        // Old rows are removed first, so a repeated callback replaces the forecast instead of
        // adding to it; a null result, or one without city info, leaves the list empty.
        forecastLayout.removeAllViews();
        if (weatherBean != null && weatherBean.getCityInfo() != null) {
            initTitle(true, true, weatherBean.getCityInfo().getCity(), true, weatherBean.getCityInfo().getUpdateTime());
            degreeText.setText(weatherBean.getData().getWendu() + "℃");
            weatherInfoText.setText(weatherBean.getData().getQuality());
            aqiText.setText(weatherBean.getData().getShidu());
            // Concatenating with an empty string passes a String to setText, so the value is shown
            // as text whatever type the getter returns.
            pm25Text.setText("" + weatherBean.getData().getPm25());


            // Rows appear only when at least seven forecast entries arrive, and then exactly the
            // first seven are shown; with six entries, none are shown.
            if (weatherBean.getData().getForecast().size() >= 7) {
                for (int i = 0; i < 7; i++) {
                    WeatherBean.DataBean.ForecastBean forecast = weatherBean.getData().getForecast().get(i);
                    // Inflating against forecastLayout without attaching gives the row that
                    // parent's layout params, and addView below adds it exactly once.
                    View view = LayoutInflater.from(this).inflate(R.layout.activity_weather_item, forecastLayout, false);
                    TextView dateText = view.findViewById(R.id.date_text);
                    TextView infoText = view.findViewById(R.id.info_text);
                    TextView maxText = view.findViewById(R.id.max_text);
                    TextView minText = view.findViewById(R.id.min_text);
                    dateText.setText(forecast.getYmd());
                    infoText.setText(forecast.getType());
                    maxText.setText(forecast.getHigh());
                    minText.setText(forecast.getLow());
                    forecastLayout.addView(view);
                }
            }

        }

    }

    @Override
    public void onBingPicSuccess(String image) {
        ImageManager.getInstance().loadImage(mContext, image, bingPicImg);
    }

    @Override
    public void onCityCodeSuccess(String code) {
        mPresenter.onGetWeather(code);
    }

    @Override
    public void onFail() {

    }
}
