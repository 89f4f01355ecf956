/*
 * Lets the user pick a place, either from places near the map center or from a keyword search,
 * then posts the choice over EventBus and closes. The first location fix, and then every finished
 * camera move, start a nearby POI search within 500 m of the stored center. Typing in the search
 * box starts a keyword search in the city shown in cityTv. Both go through searchPoi; the
 * asynchronous result arrives in onPoiSearched, which fills one of two lists and sends MyHandler a
 * message to refresh that list's adapter. Tapping a row posts one of two event types, chosen by
 * the "flag" extra, and finishes.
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
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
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
 * Registers itself as the POI search listener in searchPoi, so every search result comes back
 * through onPoiSearched.
 */
public class MapGaodeActivity extends Activity implements PoiSearch.OnPoiSearchListener {
	/**
	 * 地图视图
	 */
	private MapView mMapView = null;
	/**
	 * 地图对象
	 */
	private AMap aMap;

	/**
	 * 当前定位坐标
	 */
	private double mCurrentLat;
	/**
	 * 当前定位坐标
	 */
	private double mCurrentLng;

	private PoiSearch.Query query;// Poi查询条件类
	/**
	 * Replaced by a new instance on every searchPoi call.
	 */
	private PoiSearch poiSearch;// POI搜索
	MyAdpter adapter;
	MySearchAdpter searchAdpter;
	/**
	 * poiItemArrayList backs the keyword results (searchRlv with MySearchAdpter), and
	 * poiItemNearlyArrayList backs the nearby results (ll with MyAdpter). Both are created in
	 * findAllView and filled only in onPoiSearched.
	 */
	ArrayList<LocationBean> poiItemArrayList, poiItemNearlyArrayList;
	/**
	 * Set true by the first searchPoi call of any kind. From then on, location updates no longer
	 * start a nearby search.
	 */
	boolean isPoiSearched = false;
	boolean onSearch = false;
	/**
	 * Holds key/value pairs split out of the location's string form. Only "cityCode" is read, as
	 * the area of the first nearby search.
	 */
	Map<String, String> currentInfo = new HashMap<String, String>();
	private MyLocationStyle myLocationStyle;

	//------------------搜索
	TextView cancelTv, searchConTv, searchTv;
	private LinearLayout mapRootLv;
	private ListView ll, searchRlv;
	LinearLayout searchLv, addressLv;

	EditText searchEt;
	ImageView clearImg;

	ImageView back;
	//------------------控件
	TextView confirmTv, cityTv;


	String locationCity;
	MyHandler myHandler;
	/**
	 * Reset to -1 in onPoiSearched whenever a non-empty result replaces a list.
	 */
	int selectIndex =-1;



	/**
	 * When set, hidden as soon as the search text becomes non-blank.
	 */
	ImageView currentSelectItem = null;

	/**
	 * Read from the "flag" intent extra. When CheckUtils accepts it, a selection posts
	 * MapLocationSelectSuccessEventBus; otherwise it posts LocationSelectSuccessEventBus.
	 */
	String flag;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_map_gaode);
		AlexStatusBarUtils.setTransparentStatusBar(MapGaodeActivity.this,null);

		flag = getIntent().getStringExtra("flag");
		findAllView();
		setAllViewOnclickLinster();
		mMapView.onCreate(savedInstanceState);
		initAMap();
	}

	/**
	 * 查找所有控件
	 */
	void findAllView() {
		mMapView = findViewById(R.id.map);
		searchEt = findViewById(R.id.search_con_et);
		searchTv = findViewById(R.id.search_tv);
		back = findViewById(R.id.back_img);
		confirmTv = findViewById(R.id.confirm_tv);
		cityTv = findViewById(R.id.city_tv);
		ll = findViewById(R.id.ll);
		searchRlv = findViewById(R.id.map_rlv);
		mapRootLv = findViewById(R.id.map_root_lv);
		cancelTv = findViewById(R.id.cancel_tv);
		addressLv = findViewById(R.id.address_lv);
		searchLv = findViewById(R.id.search_lv);
		searchConTv = findViewById(R.id.search_con_tv);
		clearImg = findViewById(R.id.clear_img);
		poiItemArrayList = new ArrayList<>();
		poiItemNearlyArrayList = new ArrayList<>();
		 adapter = new MyAdpter();
		ll.setAdapter(adapter);
		// Falls back to "未知" when no "CITY" preference is stored. This text later serves as the
		// area of keyword and camera-driven searches.
		String cityName = BaseApplication.mSharedPrefConfigUtil.getString("CITY", "未知");
		cityTv.setText(cityName);

		// Created on the UI thread during onCreate, so its messages run there, where adapters may
		// be notified.
		myHandler = new MyHandler();
        searchAdpter = new MySearchAdpter();
        searchRlv.setAdapter(searchAdpter);

        searchEt.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Every change that leaves non-blank text starts a new page-0 keyword search and
				// swaps the map panel for the result list. Blank text swaps them back without
				// searching. The search uses the untrimmed text.
				if (!s.toString().trim().isEmpty()) {
					if(currentSelectItem!=null){
						currentSelectItem.setVisibility(View.INVISIBLE);
					}

					searchRlv.setVisibility(View.VISIBLE);
					mapRootLv.setVisibility(View.GONE);
					String city = cityTv.getText().toString();

					// Passing false means no search bound is set, which is how onPoiSearched
					// routes this result into poiItemArrayList.
					searchPoi(s.toString(), 0, city, false);
				} else {
					searchRlv.setVisibility(View.GONE);
					mapRootLv.setVisibility(View.VISIBLE);
				}
			}
		});

		searchRlv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The position indexes poiItemArrayList because searchRlv's adapter reads that
				// same list.
				LocationBean locationBean = poiItemArrayList.get(position);
				if (locationBean!=null){
					// Both branches copy the same eight fields from the bean. They differ only in
					// which event class is posted.
					if (CheckUtils.checkStringNoNull(flag)){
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
					}else {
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
					// Closes right after posting, whichever event type was sent.
					finish();
				}else {
					MyToast.s("请选择地址");
				}
			}
		});

	    // Restores the address header and the map. Emptying the text also runs the watcher's blank
	    // branch.
	    cancelTv.setOnClickListener(new View.OnClickListener() {
		    @Override
		    public void onClick(View v) {
			    addressLv.setVisibility(View.VISIBLE);
			    searchLv.setVisibility(View.GONE);
			    searchRlv.setVisibility(View.GONE);
			    mapRootLv.setVisibility(View.VISIBLE);
			    searchEt.setText("");
		    }
	    });



	    // Focus must be requested before showKeyboard, which does nothing when no view has focus.
	    searchConTv.setOnClickListener(new View.OnClickListener() {
		    @Override
		    public void onClick(View v) {
			    addressLv.setVisibility(View.GONE);
			    searchLv.setVisibility(View.VISIBLE);
				searchEt.setFocusable(true);
				searchEt.requestFocus();
				showKeyboard();
		    }
	    });

	    // Emptying the text fires afterTextChanged with blank text, which hides the result list.
	    clearImg.setOnClickListener(new View.OnClickListener() {
		    @Override
		    public void onClick(View v) {
			    searchEt.setText("");
		    }
	    });
		
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 1 && resultCode == RESULT_OK) {
			String city = data.getStringExtra("city");
			cityTv.setText(city);

		}
	}

	/**
	 * 初始化所有相关事物的点击事件
	 */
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

				Intent intent = new Intent(MapGaodeActivity.this, CitySelectActivity.class);
				intent.putExtra("typeFlag","1");
				startActivityForResult(intent, 1);
			}
		});
		ll.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The position indexes poiItemNearlyArrayList, the list behind ll's MyAdpter.
				LocationBean locationBean = poiItemNearlyArrayList.get(position);
				if (locationBean!=null){
					if (CheckUtils.checkStringNoNull(flag)){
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
					}else {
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
				}else {
					MyToast.s("请选择地址");
				}
			}
		});
	}

	/**
	 * 初始化AMap对象
	 */
	void initAMap() {
		// Fetches the map only once and reuses the existing aMap on later calls.
		if (aMap == null) {
			aMap = mMapView.getMap();
		}

		// After the map loads, pins a marker to the screen pixel of the current camera target
		// rather than to a coordinate. The nearby search after each camera move therefore centers
		// on the point under that marker.
		aMap.setOnMapLoadedListener(new AMap.OnMapLoadedListener() {
			@Override
			public void onMapLoaded() {
				aMap.setMyLocationEnabled(true);
				//在地图上增加一个Marker
				LatLng markerLatlng = aMap.getCameraPosition().target;
				// Zooms to three levels below the maximum; with a maximum of 20, the target zoom
				// is 17.
				aMap.animateCamera(CameraUpdateFactory.zoomTo(aMap.getMaxZoomLevel() - 3));
				// The pixel is computed from the target read before the zoom animation.
				Point markerPoint = aMap.getProjection().toScreenLocation(markerLatlng);
				Marker marker = aMap.addMarker(new MarkerOptions()
						.anchor(0.5f, 0.5f)
						.icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_map_location)));
				marker.setPositionByPixels(markerPoint.x, markerPoint.y);
				marker.showInfoWindow();
			}
		});
		
		myLocationStyle = new MyLocationStyle();
		myLocationStyle.myLocationType(1);

		// Asks for a location update every 2000 ms.
		myLocationStyle.interval(2000);
		myLocationStyle.radiusFillColor(7402495);
		myLocationStyle.strokeColor(14940669);
		//设置定位蓝点的Style
		aMap.setMyLocationStyle(myLocationStyle);
		UiSettings uiSettings = aMap.getUiSettings();
		uiSettings.setMyLocationButtonEnabled(true);
		aMap.setMyLocationEnabled(true);

		// Applies the same zoom immediately, without waiting for the map to load.
		aMap.animateCamera(CameraUpdateFactory.zoomTo(aMap.getMaxZoomLevel() - 3));

		aMap.setOnMapTouchListener(mOnMapTouchListener);
		// Each settled camera position becomes the new center and starts a nearby search in
		// cityTv's city, so dragging the map refreshes the nearby list.
		aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
			@Override
			public void onCameraChange(CameraPosition cameraPosition) {

			}

			@Override
			public void onCameraChangeFinish(CameraPosition cameraPosition) {
				// 选中目标
				mCurrentLat = cameraPosition.target.latitude;
				mCurrentLng = cameraPosition.target.longitude;
				String locationCity = cityTv.getText().toString();
				searchPoi("", 0, locationCity, true);

			}
		});
		// Acts only until some searchPoi call has set isPoiSearched. If a camera-move search runs
		// first, location fixes never reseed the center.
		aMap.setOnMyLocationChangeListener(new AMap.OnMyLocationChangeListener() {
			@Override
			public void onMyLocationChange(Location location) {
				Log.e("", "1");
				Log.e("", location.toString());
				if (!isPoiSearched) {
					mCurrentLat = location.getLatitude();
					mCurrentLng = location.getLongitude();
					// 从定位信息的字符串中解析出 key=value 键值对
					String[] locationInfo = location.toString().split("#");
					for (String s : locationInfo) {
						String[] str = s.split("=");
						if (str.length >= 2) {
							currentInfo.put(str[0], str[1]);
						}
					}
					// If no cityCode was parsed, the map lookup yields null and the search runs
					// with a null city.
					searchPoi("", 0, currentInfo.get("cityCode"), true);
				}
			}
		});
	}

	/**
	 * Builds a query from the keyword, an empty type and the city, asking for page `position` with
	 * 30 items per page. When nearbyFlag is true, it limits the search to a 500 m circle around
	 * mCurrentLat/mCurrentLng. If creating PoiSearch throws, no search runs, but isPoiSearched and
	 * nearLyFlag are already updated.
	 */
	void searchPoi(String keyword, int position, String city, boolean nearbyFlag) {

		// Records the kind of the most recent search. Each result picks its list and adapter from
		// its own search bound.
		nearLyFlag = nearbyFlag;
		isPoiSearched = true;
		query = new PoiSearch.Query(keyword, "", city);// 第一个参数表示搜索字符串，第二个参数表示poi搜索类型，第三个参数表示poi搜索区域
		query.setPageSize(30);// 设置每页最多返回多少条poiitem
		query.setPageNum(position);// 设置查询页码

		try {
			poiSearch = new PoiSearch(MapGaodeActivity.this, query);
		} catch (AMapException e) {
			e.printStackTrace();
			return;
		}
		poiSearch.setOnPoiSearchListener(this);
		if (nearbyFlag) {
			// The center is read at call time, so callers must store the new coordinates first, as
			// both nearby callers do.
			poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(mCurrentLat, mCurrentLng), 500));
		}
		poiSearch.searchPOIAsyn();//异步搜索
	}

	/**
	 * Required by the listener interface; only the list callback acts on results.
	 */
	public void onPoiItemSearched(PoiItem poiItem, int code) {

	}
	private boolean nearLyFlag;

	/**
	 * A null result or an empty item list leaves both lists and their previous rows untouched.
	 */
	public void onPoiSearched(PoiResult result, int nearlyIndex) {
		if (result != null) {
			// Only nearby searches get a bound in searchPoi, so a non-null bound means the nearby
			// list.
			boolean nearLyFlag = result.getBound() != null;
			ArrayList<PoiItem> poiItems = result.getPois();
			if (poiItems.size() > 0) {
				if (nearLyFlag){
					poiItemNearlyArrayList.clear();
				}else{
					poiItemArrayList.clear();
				}
				selectIndex = -1;
				for (int i = 0; i < poiItems.size(); i++) {
					PoiItem poiItem = poiItems.get(i);
					LocationBean locationBean = new LocationBean();
					locationBean.setName(poiItem.getTitle());
					locationBean.setAddress(poiItem.getSnippet());
					locationBean.setLatitude(poiItem.getLatLonPoint().getLatitude());
					locationBean.setLongitude(poiItem.getLatLonPoint().getLongitude());
					locationBean.setProvince(poiItem.getProvinceName());
					locationBean.setCity(poiItem.getCityName());
					locationBean.setArea(poiItem.getAdName());
					// Every item in one result gets the same selectFlag: true only when the second
					// argument equals 0.
					if (nearlyIndex==0){
						locationBean.setSelectFlag(true);
					}else{
						locationBean.setSelectFlag(false);
					}
					if (nearLyFlag){
						poiItemNearlyArrayList.add(locationBean);
					}else{
						poiItemArrayList.add(locationBean);
					}
				}

				// Sends what=1, with arg1 set to 1 for the nearby list and 0 for the keyword list.
				myHandler.obtainMessage(1, nearLyFlag ? 1 : 0, 0).sendToTarget();

			}
		}
	}

	/**
	 * Receives list-changed messages and notifies the adapter whose list onPoiSearched filled.
	 */
	class MyHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case 1:
					// Uses the flag passed in arg1 by onPoiSearched, which chose the list.
					if (msg.arg1 == 1){
						adapter.notifyDataSetChanged();
					}else {
						searchAdpter.notifyDataSetChanged();
					}
					break;
			}
		}
	}
	/**
	 * Shows the nearby results. It inflates a fresh row on every call instead of reusing
	 * convertView, and keeps the row's check image hidden.
	 */
	class MyAdpter extends BaseAdapter {

		@Override
		public int getCount() {
			return poiItemNearlyArrayList.size();
		}

		@Override
		public Object getItem(int position) {
			return poiItemNearlyArrayList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			convertView = LayoutInflater.from(MapGaodeActivity.this).inflate(R.layout.location_item, null);
			TextView name = convertView.findViewById(R.id.name);
			TextView sub = convertView.findViewById(R.id.sub);
			ImageView selectImg = convertView.findViewById(R.id.yes);
			selectImg.setVisibility(View.GONE);
			final LocationBean locationBean = poiItemNearlyArrayList.get(position);
			name.setText(locationBean.getName());
			sub.setText(locationBean.getAddress());
			
			return convertView;
		}
	}

	/**
	 * Shows the keyword search results, inflating a fresh location_search_item row on every call.
	 */
	class MySearchAdpter extends BaseAdapter {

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

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			convertView = LayoutInflater.from(MapGaodeActivity.this).inflate(R.layout.location_search_item, null);
			TextView name = convertView.findViewById(R.id.name);
			TextView sub = convertView.findViewById(R.id.sub);

			final LocationBean locationBean = poiItemArrayList.get(position);
			name.setText(locationBean.getName());
			sub.setText(locationBean.getAddress());

			return convertView;
		}
	}


	/**
	 * Set false in every touch case handled below.
	 */
	boolean searchFlag = false;
	AMap.OnMapTouchListener mOnMapTouchListener = new AMap.OnMapTouchListener() {
		@Override
		public void onTouch(MotionEvent motionEvent) {
			// Masking with ACTION_MASK strips the pointer-index bits, so multi-touch events match
			// the plain action constants. The value is an action code, not a count of fingers.
			int fingerNum = motionEvent.getAction() & MotionEvent.ACTION_MASK;
			switch (fingerNum) {
				case MotionEvent.ACTION_DOWN: // 触屏按下时
					searchFlag = false;
					break;
				case MotionEvent.ACTION_UP://离开屏幕时
					searchFlag = false;
					break;
				case MotionEvent.ACTION_MOVE: // 滑屏时
					searchFlag = false;
					break;
			}
		}
	};
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		mMapView.onDestroy();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		mMapView.onResume();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		mMapView.onPause();
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		mMapView.onSaveInstanceState(outState);
	}

	/**
	 * Hides the keyboard from the window of the currently focused view, but only while the input
	 * method manager reports it is active.
	 */
	public void closeKeyboard(Context mContext){
		InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
		if(imm.isActive()){
			imm.hideSoftInputFromWindow(getCurrentFocus()
							.getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	/*
 * 弹出输入法
 */
	public void showKeyboard() {
		// Shows the keyboard for whichever view currently has focus, and does nothing when none
		// has.
		View focusView = getCurrentFocus();
		if (focusView != null) {
			InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.showSoftInput(focusView, 0);
		}
	}
	
}
