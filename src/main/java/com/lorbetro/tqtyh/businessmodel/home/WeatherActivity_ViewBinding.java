/*
 * Binds WeatherActivity's views with ButterKnife. The constructor looks up 11 views by id in the
 * source view and stores them in the activity's fields, and unbind nulls those fields again. No
 * click listeners are attached, so unbind has nothing to detach. Each binding may be released only
 * once.
 */
package com.lorbetro.tqtyh.businessmodel.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorbetro.tqtyh.R;

public class WeatherActivity_ViewBinding implements Unbinder {
    private WeatherActivity target;

    public WeatherActivity_ViewBinding(WeatherActivity target) {
        // Uses the window's decor view as source, so the activity's content view must be set first
        // or the required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    public WeatherActivity_ViewBinding(WeatherActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from source or the view is not of the given
        // class; the quoted text names the field in that error.
        target.bingPicImg = Utils.findRequiredViewAsType(source, R.id.bing_pic_img, "field 'bingPicImg'", ImageView.class);
        target.degreeText = Utils.findRequiredViewAsType(source, R.id.degree_text, "field 'degreeText'", TextView.class);
        target.weatherInfoText = Utils.findRequiredViewAsType(source, R.id.weather_info_text, "field 'weatherInfoText'", TextView.class);
        target.forecastLayout = Utils.findRequiredViewAsType(source, R.id.forecast_layout, "field 'forecastLayout'", LinearLayout.class);
        target.aqiText = Utils.findRequiredViewAsType(source, R.id.aqi_text, "field 'aqiText'", TextView.class);
        target.pm25Text = Utils.findRequiredViewAsType(source, R.id.pm25_text, "field 'pm25Text'", TextView.class);
        target.comfortText = Utils.findRequiredViewAsType(source, R.id.comfort_text, "field 'comfortText'", TextView.class);
        target.carWashText = Utils.findRequiredViewAsType(source, R.id.car_wash_text, "field 'carWashText'", TextView.class);
        target.sportText = Utils.findRequiredViewAsType(source, R.id.sport_text, "field 'sportText'", TextView.class);
        target.weatherLayout = Utils.findRequiredViewAsType(source, R.id.weather_layout, "field 'weatherLayout'", ScrollView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    }

    @Override
    public void unbind() {
        WeatherActivity target = this.target;
        // The target is cleared before the fields, so a second unbind throws IllegalStateException
        // rather than repeating the work.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.bingPicImg = null;
        target.degreeText = null;
        target.weatherInfoText = null;
        target.forecastLayout = null;
        target.aqiText = null;
        target.pm25Text = null;
        target.comfortText = null;
        target.carWashText = null;
        target.sportText = null;
        target.weatherLayout = null;
        target.toolbar = null;
    }
}
