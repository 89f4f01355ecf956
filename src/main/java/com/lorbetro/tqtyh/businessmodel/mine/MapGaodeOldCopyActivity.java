/*
 * Lets the user pick a place on an AMap map and hands it back to the rest of the app through
 * EventBus. Two things start a nearby search, within 500 metres of the map centre: the first
 * location fix before any search has run, and the end of each camera move. Typed text, the search
 * button and the Enter key start keyword searches in the city shown in the city label.
 * onPoiSearched replaces the shared result list and marks its first entry as selected, and the
 * handler then refreshes the list. Tapping a row or confirming posts one of two event types,
 * chosen by the "flag" intent extra, then closes the screen.
 */
package com.lorbetro.tqtyh.businessmodel.mine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.lorbetro.tqtyh.R;
import com.lorbetro.tqtyh.base.BaseApplication;
import com.lorbetro.tqtyh.bean.LocationBean;
import com.lorbetro.tqtyh.bean.eventbus.LocationSelectSuccessEventBus;
import com.lorbetro.tqtyh.bean.eventbus.MapLocationSelectSuccessEventBus;
import com.lorbetro.tqtyh.businessmodel.home.CitySelectActivity;
import com.lorbetro.tqtyh.utils.AlexStatusBarUtils;
import com.lorbetro.tqtyh.utils.CheckUtils;
import com.lorbetro.tqtyh.utils.MyToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as its own PoiSearch listener, so every search started by searchPoi reports back to
 * onPoiSearched on this instance.
 */
public class MapGaodeOldCopyActivity extends Activity implements PoiSearch.OnPoiSearchListener {
    private MapView mMapView = null;
    private AMap aMap;
    private MyLocationStyle myLocationStyle;
    private PoiSearch poiSearch;
    private PoiSearch.Query query;
    private ListView ll;
    /**
     * The last map centre or location fix; searchPoi reads these only when it is asked to search
     * around the current centre.
     */
    private double mCurrentLng, mCurrentLat;
    /**
     * Shared by the adapter, the confirm button and the row clicks; onPoiSearched is the only code
     * that fills it.
     */
    ArrayList<LocationBean> poiItemArrayList;

    ImageView back;
    TextView searchTv;
    EditText searchEt;
    TextView confirmTv;
    TextView cityTv;
    String locationCity;
    MyAdpter adapter;
    /**
     * Created in findAllView, which runs from onCreate on the main thread, so messages it receives
     * are handled there.
     */
    MyHandler myHandler;
    /**
     * Set by every call to searchPoi; once set, later location fixes no longer start searches.
     */
    boolean isPoiSearched = false;
    boolean onSearch = false;
    /**
     * Holds key/value pairs parsed from the location text of the first fix; only "cityCode" is
     * read back.
     */
    Map<String, String> currentInfo = new HashMap<>();
    int selectIndex = -1;

    ImageView currentSelectItem = null;
    /**
     * True while a keyword search is pending, so that its first result recentres the map; map
     * touches and the recentre itself clear it.
     */
    boolean searchFlag = false;
    /**
     * When non-empty, selections are posted as MapLocationSelectSuccessEventBus, otherwise as
     * LocationSelectSuccessEventBus.
     */
    String flag;

    /**
     * Views must be found before listeners are attached and before the map is set up, because
     * initAMap needs mMapView and the search callbacks need cityTv and the list.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map_gaode_old);
        AlexStatusBarUtils.setTransparentStatusBar(this, null);
        flag = getIntent().getStringExtra("flag");
        findAllView();
        setAllViewOnclickLinster();
        // The MapView must receive the saved state before getMap is called in initAMap.
        mMapView.onCreate(savedInstanceState);// 此方法必须重写
        initAMap();// 初始化地图
    }

    void findAllView() {
        mMapView = findViewById(R.id.map);
        searchEt = findViewById(R.id.search_con_et);
        searchTv = findViewById(R.id.search_tv);
        back = findViewById(R.id.back_img);
        confirmTv = findViewById(R.id.confirm_tv);
        cityTv = findViewById(R.id.city_tv);
        ll = findViewById(R.id.ll);
        poiItemArrayList = new ArrayList<>();
        adapter = new MyAdpter();
        ll.setAdapter(adapter);
        // The saved city is only the starting text of the label; each search reads the label
        // again, so a later city pick takes effect.
        String locationStr = BaseApplication.mSharedPrefConfigUtil.getString("CITY", "未知");
        cityTv.setText(locationStr);
        myHandler = new MyHandler();
        searchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // This runs after every edit, so each change that leaves non-blank text starts a
                // new search. The keyboard stays open for the next letter. Whitespace-only text
                // does not search.
                if (!s.toString().trim().isEmpty()) {
                    // Marks the coming result as one that should move the map to its first hit.
                    searchFlag = true;
                    if (currentSelectItem != null) {
                        currentSelectItem.setVisibility(View.INVISIBLE);
                    }
                    String city = cityTv.getText().toString();
                    searchPoi(s.toString(), 0, city, false);
                }
            }
        });
    }

    /**
     * Request code 1 matches the city picker started from the city label; the returned "city"
     * replaces the label text that later searches use as their area.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == RESULT_OK) {
            String city = data.getStringExtra("city");
            cityTv.setText(city);
        }
    }

    void setAllViewOnclickLinster() {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        cityTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MapGaodeOldCopyActivity.this, CitySelectActivity.class);
                intent.putExtra("typeFlag", "1");
                startActivityForResult(intent, 1);
            }
        });
        // Only onPoiSearched sets a select flag, and only on index 0, so after any non-empty
        // result the first row is what gets sent.
        confirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LocationBean locationBean = null;
                // The first place listed carries the select flag. If there is none, a toast asks
                // for an address and the screen stays open.
                for (LocationBean bean : poiItemArrayList) {
                    if (bean.isSelectFlag()) {
                        locationBean = bean;
                    }
                }
                if (locationBean != null) {
                    // Both branches copy the same nine fields; only the event class differs, so
                    // subscribers of each class see identical data.
                    if (CheckUtils.checkStringNoNull(flag)) {
                        MapLocationSelectSuccessEventBus locationSelectSuccessEventBus = new MapLocationSelectSuccessEventBus();
                        locationSelectSuccessEventBus.setLat(locationBean.getLatitude());
                        locationSelectSuccessEventBus.setLng(locationBean.getLongitude());
                        locationSelectSuccessEventBus.setName(locationBean.getName());
                        locationSelectSuccessEventBus.setDetailsAddress(locationBean.getAddress());
                        locationSelectSuccessEventBus.setSucess(true);
                        locationSelectSuccessEventBus.setProvince(locationBean.getProvince());
                        locationSelectSuccessEventBus.setCity(locationBean.getCity());
                        locationSelectSuccessEventBus.setArea(locationBean.getArea());

                        EventBus.getDefault().post(locationSelectSuccessEventBus);
                    } else {
                        LocationSelectSuccessEventBus locationSelectSuccessEventBus = new LocationSelectSuccessEventBus();
                        locationSelectSuccessEventBus.setLat(locationBean.getLatitude());
                        locationSelectSuccessEventBus.setLng(locationBean.getLongitude());
                        locationSelectSuccessEventBus.setName(locationBean.getName());
                        locationSelectSuccessEventBus.setDetailsAddress(locationBean.getAddress());
                        locationSelectSuccessEventBus.setSucess(true);
                        locationSelectSuccessEventBus.setProvince(locationBean.getProvince());
                        locationSelectSuccessEventBus.setCity(locationBean.getCity());
                        locationSelectSuccessEventBus.setArea(locationBean.getArea());

                        EventBus.getDefault().post(locationSelectSuccessEventBus);
                    }
                    // Finishes only after posting, so the event is sent before this screen goes
                    // away.
                    finish();
                } else {
                    MyToast.s("请选择地址");
                }
            }
        });
        // Same search as typing, but it also hides the keyboard, since the user has finished
        // entering text.
        searchTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String key = searchEt.getText().toString();
                if (!key.trim().isEmpty()) {
                    searchFlag = true;
                    closeKeyboard(MapGaodeOldCopyActivity.this);
                    if (currentSelectItem != null) {
                        currentSelectItem.setVisibility(View.INVISIBLE);
                    }
                    String city = cityTv.getText().toString();
                    searchPoi(key, 0, city, false);
                }
            }
        });
        // Acts only on the release of Enter, so a single key press starts one search rather than
        // two.
        searchEt.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if ((keyCode == KeyEvent.KEYCODE_ENTER) && (event.getAction() == KeyEvent.ACTION_UP)) {
                    String key = searchEt.getText().toString();
                    if (!key.trim().isEmpty()) {
                        searchFlag = true;
                        closeKeyboard(MapGaodeOldCopyActivity.this);
                        if (currentSelectItem != null) {
                            currentSelectItem.setVisibility(View.INVISIBLE);
                        }
                        String city = cityTv.getText().toString();
                        searchPoi(key, 0, city, false);
                    }
                    // Returns true for every Enter release, even with blank text, so the key is
                    // consumed and nothing else handles it.
                    return true;
                }
                return false;
            }
        });
        // Uses the tapped row directly, whatever the select flag says, and posts the same event as
        // the confirm button.
        ll.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position comes from the adapter, whose count is the list size, so it always
                // indexes an existing entry.
                LocationBean locationBean = poiItemArrayList.get(position);
                if (locationBean != null) {
                    if (CheckUtils.checkStringNoNull(flag)) {
                        MapLocationSelectSuccessEventBus locationSelectSuccessEventBus = new MapLocationSelectSuccessEventBus();
                        locationSelectSuccessEventBus.setLat(locationBean.getLatitude());
                        locationSelectSuccessEventBus.setLng(locationBean.getLongitude());
                        locationSelectSuccessEventBus.setName(locationBean.getName());
                        locationSelectSuccessEventBus.setDetailsAddress(locationBean.getAddress());
                        locationSelectSuccessEventBus.setSucess(true);
                        locationSelectSuccessEventBus.setProvince(locationBean.getProvince());
                        locationSelectSuccessEventBus.setCity(locationBean.getCity());
                        locationSelectSuccessEventBus.setArea(locationBean.getArea());

                        EventBus.getDefault().post(locationSelectSuccessEventBus);
                    } else {
                        LocationSelectSuccessEventBus locationSelectSuccessEventBus = new LocationSelectSuccessEventBus();
                        locationSelectSuccessEventBus.setLat(locationBean.getLatitude());
                        locationSelectSuccessEventBus.setLng(locationBean.getLongitude());
                        locationSelectSuccessEventBus.setName(locationBean.getName());
                        locationSelectSuccessEventBus.setDetailsAddress(locationBean.getAddress());
                        locationSelectSuccessEventBus.setSucess(true);
                        locationSelectSuccessEventBus.setProvince(locationBean.getProvince());
                        locationSelectSuccessEventBus.setCity(locationBean.getCity());
                        locationSelectSuccessEventBus.setArea(locationBean.getArea());

                        EventBus.getDefault().post(locationSelectSuccessEventBus);
                    }
                    finish();
                } else {
                    MyToast.s("请选择地址");
                }

            }
        });
    }

    /**
     * Sets up the location layer, the zoom and the listeners that drive the nearby searches;
     * onCreate calls it once, after the MapView has received its state.
     */
    void initAMap() {
        if (aMap == null) {
            aMap = mMapView.getMap();
        }
        // Once the map has loaded, a marker is placed at the screen point of the current camera
        // target, with its icon centred on that point.
        aMap.setOnMapLoadedListener(new AMap.OnMapLoadedListener() {
            @Override
            public void onMapLoaded() {
                aMap.setMyLocationEnabled(true);
                LatLng latLng = aMap.getCameraPosition().target;
                // Zooms to three levels below the maximum; for example, a maximum of 19 gives a
                // zoom of 16.
                aMap.animateCamera(CameraUpdateFactory.zoomTo(aMap.getMaxZoomLevel() - 3));

                Point screenPosition = aMap.getProjection().toScreenLocation(latLng);
                Marker locationMarker = aMap.addMarker(new MarkerOptions()
                        .anchor(0.5f, 0.5f)
                        .icon(BitmapDescriptorFactory
                                .fromResource(R.mipmap.icon_map_location)));
                locationMarker.setPositionByPixels(screenPosition.x, screenPosition.y);
                locationMarker.showInfoWindow();
            }
        });

        myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationType(1);
//设置连续定位模式下的定位间隔，只在连续定位模式下生效，单次定位模式下不会生效。单位为毫秒。
        myLocationStyle.interval(2000);
//设置定位蓝点精度圆圈的填充颜色的方法。
        myLocationStyle.radiusFillColor(7402495);
//设置定位蓝点精度圆圈的边框颜色的方法。
        myLocationStyle.strokeColor(14940669);
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.getUiSettings().setMyLocationButtonEnabled(true);//设置默认定位按钮是否显示，非必需设置。
        aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false

        // 3L is a long, but subtracting it from the float maximum still yields a float zoom, the
        // same as in onMapLoaded.
        aMap.animateCamera(CameraUpdateFactory.zoomTo(aMap.getMaxZoomLevel() - 3L));
        // The touch listener's only job is to cancel a pending recentre once the user handles the
        // map.
        aMap.setOnMapTouchListener(mOnMapTouchListener);
        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {

            }

            // Fires after any camera move, including the animation that onPoiSearched starts, and
            // refreshes the list with places near the new centre.
            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                mCurrentLat = cameraPosition.target.latitude;
                mCurrentLng = cameraPosition.target.longitude;
                String city = cityTv.getText().toString();
                searchPoi("", 0, city, true);
            }
        });
        aMap.setOnMyLocationChangeListener(new AMap.OnMyLocationChangeListener() {
            // Each fix is logged, but a fix only starts a search while no search has yet run.
            @Override
            public void onMyLocationChange(Location location) {
                Log.e("", "1");
                Log.e("", location.toString());
                if (!isPoiSearched) {
                    mCurrentLat = location.getLatitude();
                    mCurrentLng = location.getLongitude();
                    // Splits the location text into "key=value" segments on "#": "a=b#c=d" stores
                    // a→b and c→d. A segment with no "=" is skipped, and "k=v=w" stores only "v".
                    String[] args = location.toString().split("#");
                    for (String s : args) {
                        String[] data = s.split("=");
                        if (data.length >= 2) {
                            currentInfo.put(data[0], data[1]);
                        }
                    }
                    // Uses the parsed city code as the search area; if the text held no
                    // "cityCode", the city passed is null.
                    searchPoi("", 0, currentInfo.get("cityCode"), true);
                }
            }
        });
    }

    /**
     * Any press, drag or release on the map clears searchFlag, so touching the map before a
     * keyword result arrives stops that result from moving the camera.
     */
    AMap.OnMapTouchListener mOnMapTouchListener = new AMap.OnMapTouchListener() {
        @Override
        public void onTouch(MotionEvent event) {
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN:
                    searchFlag = false;
                    break;
                case MotionEvent.ACTION_UP:
                    searchFlag = false;
                    break;
                case MotionEvent.ACTION_MOVE:
                    searchFlag = false;
                    break;
            }
        }
    };


    /**
     * 开始进行poi搜索
     */
    void searchPoi(String key, int nowPage, String city, boolean isCurrentMapCenter) {
        // Builds a new query and a new PoiSearch each time, asking for page nowPage with up to 30
        // items. Every caller here passes page 0. If the PoiSearch cannot be built, the error is
        // printed and no search starts, but isPoiSearched stays set.
        isPoiSearched = true;
// 初始化query对象，第一个参数表示搜索关键字，第二个参数表示poi搜索类型，第三个参数表示poi搜索区域
        query = new PoiSearch.Query(key, "", city);
        query.setPageSize(30);// 设置每页最多返回多少条poiItem
        query.setPageNum(nowPage);// 设置查询页码
        try {
            poiSearch = new PoiSearch(this, query);
        } catch (AMapException e) {
            e.printStackTrace();
            return;
        }
        poiSearch.setOnPoiSearchListener(this);
        // With a bound, the results are limited to a 500-metre circle around
        // mCurrentLat/mCurrentLng, which the last camera move or location fix set. Without one,
        // only the keyword and city narrow the results.
        if (isCurrentMapCenter) {
            poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(mCurrentLat, mCurrentLng), 500));// 设置搜索区域为以当前中心点为圆心，其周围500米范围
        }
        // Returns at once; results arrive later through onPoiSearched.
        poiSearch.searchPOIAsyn();// 异步搜索
    }

    /**
     * Replaces the list only when a result exists and holds at least one item. A null or empty
     * result leaves the previous rows, and their select flag, as they were.
     */
    @Override
    public void onPoiSearched(PoiResult poiResult, int rCode) {
        if (poiResult != null) {
            ArrayList<PoiItem> result = poiResult.getPois();
            if (result.size() > 0) {
                poiItemArrayList.clear();
                selectIndex = -1;
                for (int i = 0; i < result.size(); i++) {
                    PoiItem poiInfo = result.get(i);
                    LocationBean locationBean = new LocationBean();
                    locationBean.setName(poiInfo.getTitle());
                    locationBean.setAddress(poiInfo.getSnippet());
                    locationBean.setLatitude(poiInfo.getLatLonPoint().getLatitude());
                    locationBean.setLongitude(poiInfo.getLatLonPoint().getLongitude());
                    locationBean.setProvince(poiInfo.getProvinceName());
                    locationBean.setCity(poiInfo.getCityName());
                    locationBean.setArea(poiInfo.getAdName());
                    // Exactly one entry, the first, carries the select flag, which is what the
                    // confirm button looks for.
                    if (i == 0) {
                        locationBean.setSelectFlag(true);
                    } else {
                        locationBean.setSelectFlag(false);
                    }
                    poiItemArrayList.add(locationBean);
                    //把第一个放置到中心点
                    if (searchFlag && i == 0) {
                        LatLng latLngpoi = new LatLng(poiInfo.getLatLonPoint().getLatitude(), poiInfo.getLatLonPoint().getLongitude());
                        CameraUpdate cu = CameraUpdateFactory.newLatLngZoom(latLngpoi, aMap.getMaxZoomLevel() - 3);
                        aMap.animateCamera(cu);
                        searchFlag = false;
                    }
                }
                // The list has already been filled at this point; message 1 makes the handler tell
                // the adapter to redraw from it.
                myHandler.sendEmptyMessage(1);
            }
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {
    }

    //handle 通知UI线程处理
    class MyHandler extends Handler {
        /**
         * Only message 1 is acted on, and it redraws the list from poiItemArrayList.
         */
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    adapter.notifyDataSetChanged();
                    break;
            }
        }
    }

    /**
     * Reads poiItemArrayList directly, so its rows reflect the list as of the last
     * notifyDataSetChanged.
     */
    class MyAdpter extends BaseAdapter {
        @Override
        public int getCount() {
            return poiItemArrayList.size();
        }

        @Override
        public Object getItem(int position) {
            return poiItemArrayList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Inflates a new row on every call, without reusing convertView, and fills it with the
         * name and address of the entry at that position.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = LayoutInflater.from(MapGaodeOldCopyActivity.this).inflate(R.layout.location_item, null);

            TextView name = view.findViewById(R.id.name);
            TextView sub = view.findViewById(R.id.sub);
            ImageView imgLeft = view.findViewById(R.id.yes);
            // The image with id "yes" is hidden on every row, so the select flag is never shown in
            // the list.
            imgLeft.setVisibility(View.GONE);
            LocationBean locationBean = poiItemArrayList.get(position);
            name.setText(locationBean.getName());
            sub.setText(locationBean.getAddress());
            return view;
        }
    }

    /**
     * The MapView lifecycle calls here and in onResume, onPause and onSaveInstanceState forward
     * the activity's own events to the map, which keeps the map in step with the screen.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();// 此方法必须重写
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();// 此方法必须重写
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);// 此方法必须重写
    }

    //关闭输入法
    public void closeKeyboard(Context context) {
        // Hides the soft keyboard using the window token of the view that currently has focus, and
        // does so only when the input method manager reports itself active.
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
