/*
 * Shows technicians near a chosen point on an AMap map and lets the user open one of them. When
 * the view is created the map is set up, then a radius search is posted using the stored "lnglat"
 * string or, later, a point passed to setData. Each reply replaces the shared technician list,
 * clears the map, and re-adds an optional marker for the chosen point plus one avatar marker per
 * technician, titled with its id. Tapping a marker looks that id up in the list, enlarges the
 * marker and fills the info panel, and tapping the panel opens the detail screen. The radius
 * picker and setData both rerun the search with the current radius and point.
 */
package com.lorbetro.tqtyh.businessmodel.center;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.animation.Animation;
import com.amap.api.maps.model.animation.ScaleAnimation;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbetro.tqtyh.R;
import com.lorbetro.tqtyh.base.BaseApplication;
import com.lorbetro.tqtyh.bean.HomeBean;
import com.lorbetro.tqtyh.bean.eventbus.MapLocationSelectSuccessEventBus;
import com.lorbetro.tqtyh.businessmodel.home.TechnicianDetails2Activity;
import com.lorbetro.tqtyh.businessmodel.mine.MapGaodeOldCopyActivity;
import com.lorbetro.tqtyh.net.UrlAddress;
import com.lorbetro.tqtyh.net.util.BaseResponse;
import com.lorbetro.tqtyh.net.util.BaseSubscriber;
import com.lorbetro.tqtyh.net.util.ExceptionHandle;
import com.lorbetro.tqtyh.net.util.FailMsg;
import com.lorbetro.tqtyh.net.util.RetrofitClient;
import com.lorbetro.tqtyh.utils.CheckUtils;
import com.lorbetro.tqtyh.utils.CommonUtils;
import com.lorbetro.tqtyh.utils.ImageManager;
import com.lorbetro.tqtyh.utils.LoadingDialog;
import com.lorbetro.tqtyh.view.CircleImageView;
import com.lorbetro.tqtyh.view.FlowLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 地图找技师
 */
public class MapTechnicianListFragment extends Fragment {

    /**
     * Assigned in onCreateView; each lifecycle override below forwards its call to it.
     */
    private MapView mMapView = null;
    private AMap aMap;
    private MyLocationStyle myLocationStyle;
    /**
     * Latest search result, replaced whole in onNext. The marker click listener reads it, and
     * avatar callbacks compare against it to detect a newer reply.
     */
    List<HomeBean.MechanicListBean> technician;
    /**
     * Set on a marker click and read when the info panel is tapped, to pass its id to the detail
     * screen.
     */
    HomeBean.MechanicListBean technicianItemBean;//点击的item
    /**
     * The marker whose technician the panel shows; the close button scales it back down.
     */
    Marker mCurrentMemMarker;//点击的markr
    LoadingDialog loadingDialog;
    private String locationCity = "";
    /**
     * Search radius in kilometres. It is 30 until the picker sets it, and the picker only offers
     * 5, 10, 15, 20 or 30.
     */
    private int defaultKm = 30;
    /**
     * Point as "longitude,latitude", the format sent to the server as userPosition.
     */
    String selectLatlng;//选中的经纬度
    /**
     * Same point as a LatLng; when non-null, a location marker is drawn there after each search.
     */
    LatLng selectLatlng2;//选中的经纬度


    //Marker位置的item
    LinearLayout infoLv;
    TextView nameTv;
    RatingBar ratingBar;
    CircleImageView circleImageView;
    TextView infoTv,storeNameTv;
    TextView statusTv,distanceTv;
    FlowLayout flowLayout;
    ImageView closeImg;

    //定位
    TextView positionTv;

    //距离
    TextView defaultDisTv;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * Hiding the fragment hides the map view, and showing the fragment shows it again, so the map
     * surface follows the fragment's visibility.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if(!hidden){
            if(mMapView!=null) {
                mMapView.setVisibility(View.VISIBLE);
            }
        }else {
            if(mMapView!=null) {
                mMapView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view= inflater.inflate(R.layout.activity_map_technician_list,container,false);
        mMapView = view.findViewById(R.id.mapView);

        infoLv= view.findViewById(R.id.info_rl);
        nameTv= view.findViewById(R.id.name_tv);
        ratingBar= view.findViewById(R.id.ratingbar);
        circleImageView= view.findViewById(R.id.photo_img);
        infoTv= view.findViewById(R.id.info_tv);
        storeNameTv= view.findViewById(R.id.store_name_tv);
        statusTv= view.findViewById(R.id.status_tv);
        flowLayout= view.findViewById(R.id.flow);
        closeImg= view.findViewById(R.id.close_img);
        distanceTv= view.findViewById(R.id.distance_tv);
        positionTv= view.findViewById(R.id.postion_tv);
        defaultDisTv= view.findViewById(R.id.default_pos_tv);

        // 此方法必须重写
        mMapView.onCreate(savedInstanceState);


        // Sets the rating bar's height to the height of one star image and fixes the rating at 5.
        Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_xing_true);
        final int starsImgHeight = bmp.getHeight();
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) ratingBar.getLayoutParams();
        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.height = starsImgHeight;
        ratingBar.setLayoutParams(lp);
        ratingBar.setRating(5);

        // Labels the location button with the stored city name, or 未知 when none is saved.
        String locationStr = BaseApplication.mSharedPrefConfigUtil.getString("CITY","未知");
        positionTv.setText(locationStr);

        // initAMap runs first because setData(null) starts a search whose reply draws on aMap.
        initAMap();
        setData(null);


        closeImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the panel and returns the current marker from scale 1.3 to 1.0.
                infoLv.setVisibility(View.GONE);
                setClickedMarkerAnim(mCurrentMemMarker);
                mCurrentMemMarker.startAnimation();
            }
        });

        // Opens the detail screen for the technician last picked by a marker click, passing its id
        // under "id".
        infoLv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), TechnicianDetails2Activity.class);
                Bundle bundle = new Bundle();
                bundle.putString("id",technicianItemBean.getId());
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        //定位
        positionTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the location picker screen with the extra flag set to "1".
                Intent intent = new Intent(getActivity(), MapGaodeOldCopyActivity.class);
                intent.putExtra("flag", "1");
                startActivity(intent);
            }
        });

        defaultDisTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectDistance();
            }
        });

        return view;
    }

    //选择距离
    private void selectDistance() {
        // The two arrays are parallel and the tapped position indexes both. For example, position
        // 2 shows 15公里 and sets defaultKm to 15.
        final String[] stringItems = {"5公里", "10公里","15公里","20公里", "30公里"};
        final String[] stringItems2 = {"5","10", "15","20", "30"};
        final ActionSheetDialog dialog = new ActionSheetDialog(getActivity(), stringItems, null);
        dialog.itemTextColor(getActivity().getResources().getColor(R.color.text_color));
        dialog.cancelText(getActivity().getResources().getColor(R.color.text_color2));
        dialog.isTitleShow(false).show();
        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                defaultDisTv.setText(stringItems[position]);
                defaultKm = Integer.parseInt(stringItems2[position]);
                // When only the string form is known (the startup path), this builds the LatLng
                // from it so the next reply draws the location marker. For example, "116.4,39.9"
                // gives LatLng(39.9, 116.4).
                if(selectLatlng2==null && CheckUtils.checkStringNoNull(selectLatlng)){
                    selectLatlng2=new LatLng(Double.parseDouble(selectLatlng.split(",")[1]),Double.parseDouble(selectLatlng.split(",")[0]));
                }
                onGetListData(defaultKm,selectLatlng);
                dialog.dismiss();
            }
        });
    }


    /**
     * Starts a search for a point. With null it reuses the stored "lnglat" string as is. With an
     * event it moves the camera to the event's point at five levels below maximum zoom, shows the
     * event's name on the location button and rebuilds the string. Either way the current radius
     * is kept.
     */
    public void setData(MapLocationSelectSuccessEventBus eventBus) {
        if(eventBus==null){
            String lnglat = BaseApplication.mSharedPrefConfigUtil.getString("lnglat","");
            selectLatlng=lnglat;
            onGetListData(defaultKm,lnglat);
        }else {
            LatLng latLng = new LatLng(eventBus.getLat(), eventBus.getLng());
            selectLatlng2=latLng;
            CameraUpdate cu = CameraUpdateFactory.newLatLngZoom(latLng, aMap.getMaxZoomLevel() - 5f);
            aMap.animateCamera(cu);
            positionTv.setText(eventBus.getName());
            // Longitude goes first, matching how the stored string and technician positions are
            // split and parsed.
            selectLatlng=eventBus.getLng()+","+eventBus.getLat();
            onGetListData(defaultKm,selectLatlng);
        }
    }

    /**
     * Gets the map only once, then configures location display, the starting camera and marker
     * clicks.
     */
    void initAMap() {
        if (aMap == null) {
            aMap = mMapView.getMap();
        }
        // Once the map has loaded, this turns on the location dot and zooms to five levels below
        // the maximum.
        aMap.setOnMapLoadedListener(new AMap.OnMapLoadedListener() {
            @Override
            public void onMapLoaded() {
                aMap.setMyLocationEnabled(true);// 设置为true表示启动显示定位蓝点，false表示隐藏定位蓝点并不进行定位
                aMap.animateCamera(CameraUpdateFactory.zoomTo(aMap.getMaxZoomLevel() - 5f));// 设置缩放级别
            }
        });

        myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationType(1);
        // The location dot refreshes every 2000 ms and uses the app's own icon; the built-in
        // locate button is hidden.
        myLocationStyle.interval(2000);
        myLocationStyle.radiusFillColor(7402495);
        myLocationStyle.strokeColor(14940669);
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_map_location));
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.getUiSettings().setMyLocationButtonEnabled(false);// 设置默认定位按钮是否显示

        String lnglat = BaseApplication.mSharedPrefConfigUtil.getString("lnglat","");
        // The stored string is "lng,lat", so index 1 is latitude and index 0 is longitude. A saved
        // point moves the camera there without waiting for map load.
        if(CheckUtils.checkStringNoNull(lnglat)) {
            String[] lnglats = lnglat.split(",");
            LatLng latLng = new LatLng(Double.parseDouble(lnglats[1]), Double.parseDouble(lnglats[0]));
            aMap.setMyLocationEnabled(true);// 设置为true表示启动显示定位蓝点，false表示隐藏定位蓝点并不进行定位
            aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, aMap.getMaxZoomLevel() - 5f));// 设置缩放级别
        }

        AMap.OnMarkerClickListener markerClickListener = new AMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // Only technician markers carry a title, which holds the technician id. A tap on
                // the location marker, or on a title with no match, leaves the panel unchanged.
                for (HomeBean.MechanicListBean mechanicListBean:technician){
                    if(marker.getTitle() != null && marker.getTitle().equals(mechanicListBean.getId())){
                        infoLv.setVisibility(View.VISIBLE);
                        mCurrentMemMarker = marker;
                        //取消动画
                        List<Marker> saveMarkerList = aMap.getMapScreenMarkers();
                        for (Marker marker1: saveMarkerList) {
                            setClickedMarkerAnim(marker1);
                            marker1.startAnimation();
                        }
                        //放大当前点击的Marker
                        setNotClickedMarkerAnim();
                        mCurrentMemMarker.startAnimation();

                        technicianItemBean= mechanicListBean;
                        nameTv.setText(mechanicListBean.getNickname());
                        ImageManager.getInstance().loadImage(getActivity(), UrlAddress.URL+mechanicListBean.getAvatar(), circleImageView);
                        infoTv.setText(mechanicListBean.getJobTitle());
                        storeNameTv.setText(mechanicListBean.getMerchantName());
                        distanceTv.setText(mechanicListBean.getDistanceKm()+"km");
                        // Reservable technicians get the highlighted background and text; all
                        // others get the gray style.
                        if(mechanicListBean.isResv()){
                            statusTv.setBackgroundResource(R.drawable.shape_button_bg);
                            statusTv.setText(getActivity().getResources().getString(R.string.technucian_text23));
                        }else {
                            statusTv.setBackgroundResource(R.drawable.shape_gray_big_bg);
                            statusTv.setText(getActivity().getResources().getString(R.string.technician_text27));
                        }

                        final List<String> list = mechanicListBean.getTagList();
                        // Tags are shown with a click listener that does nothing.
                        flowLayout.setViews(list, new FlowLayout.OnItemClickListener() {
                            @Override
                            public void onItemClick(String content) {

                            }
                        });
                        break;
                    }
                }
                // Returns false even after a match, which leaves the map's default marker handling
                // in place.
                return false;
            }
        };

        aMap.setOnMarkerClickListener(markerClickListener);
    }




    /**
     * A duration of 0 makes the scale apply at once. This method returns a marker from 1.3 to 1.0
     * and does nothing for null.
     */
    private void setClickedMarkerAnim(Marker marker1) {
        if (null != marker1) {
            //动画效果
            Animation markerAnimation = new ScaleAnimation(1.3f, 1.f, 1.3f, 1.0f);
            markerAnimation.setDuration(0);//设置动画时间 单位毫秒
            markerAnimation.setFillMode(1);
            marker1.setAnimation(markerAnimation);
        }
    }

    /**
     * 放大当前点击的Marker
     */
    private void setNotClickedMarkerAnim() {
        // Enlarges mCurrentMemMarker from 1.0 to 1.3 at once, and does nothing when no marker has
        // been tapped.
        if (null != mCurrentMemMarker) {
            //动画效果
            Animation markerAnimation = new ScaleAnimation(1f, 1.3f, 1f, 1.3f);
            markerAnimation.setDuration(0);//设置动画时间 单位毫秒
            markerAnimation.setFillMode(1);
            mCurrentMemMarker.setAnimation(markerAnimation);
        }
    }

    /**
     * MapView needs each of these lifecycle calls forwarded from the fragment to manage its own
     * state and resources.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // 此方法必须重写
        mMapView.onDestroy();

    }
    @Override
    public void onResume() {
        super.onResume();
        // 此方法必须重写
        mMapView.onResume();
    }
    @Override
    public void onPause() {
        super.onPause();
        // 此方法必须重写
        mMapView.onPause();

    }
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // 此方法必须重写
        mMapView.onSaveInstanceState(outState);
    }

    /**
     * 获取数据列表
     */
    public void onGetListData(int radius,String userPosition) {
        // Each call shows the shared loading dialog. The dialog is dismissed on error, on a failed
        // response code, and after the markers are queued.
        loadingDialog =  LoadingDialog.getInstance(getActivity());
        loadingDialog.show();
        // The request body carries the radius in km and the point as "lng,lat".
        Map<String, Object> maps = new HashMap<>();
        maps.put("radius", radius);
        maps.put("userPosition", userPosition);
        RetrofitClient.getInstance(getActivity()).createBaseApi().postJson(
                UrlAddress.MECHANICLISTBYRADIUS, maps, new BaseSubscriber<BaseResponse>(getActivity()) {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        if (e != null) {
                            e.printStackTrace();
                        }
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                    }

                    @Override
                    public void onNext(BaseResponse responseBody) {
                        // The untyped data is turned back into JSON and parsed as a technician
                        // list. The map update only runs when FailMsg.showMsg returns true for the
                        // response code.
                        String data = new Gson().toJson(responseBody.getData());
                        if (FailMsg.showMsg(getActivity(), responseBody.getCode(), responseBody.getMessage())) {
                            final List<HomeBean.MechanicListBean> technicians = new Gson().fromJson(data, new TypeToken<List<HomeBean.MechanicListBean>>() {
                            }.getType());
                            // Publishing the new list first lets callbacks from older replies see
                            // a mismatch and drop their markers.
                            technician = technicians;
                            // Clearing removes every marker, including the location marker, which
                            // is why that marker is re-added next. Hiding the panel also drops any
                            // stale selection.
                            aMap.clear();
                            infoLv.setVisibility(View.GONE);
                            //地址
                            if(selectLatlng2!=null) {
                                MarkerOptions markerOptions = new MarkerOptions().position(selectLatlng2).icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_map_location)).draggable(false);
                                Marker marker = aMap.addMarker(markerOptions);
                                marker.setInfoWindowEnable(false);
                                marker.showInfoWindow();
                            }

                            for (int i = 0; i < technicians.size(); i++) {
                                final HomeBean.MechanicListBean mechanicListBean = technicians.get(i);
                                // Technicians without a position or without an avatar get no
                                // marker.
                                if (CheckUtils.checkStringNoNull(mechanicListBean.getPosition())&&CheckUtils.checkStringNoNull(mechanicListBean.getAvatar())) {
                                    String[] position = mechanicListBean.getPosition().split(",");
                                    final LatLng latLngpos = new LatLng(Double.parseDouble(position[1]), Double.parseDouble(position[0]));
                                    // Each marker icon is a freshly inflated layout, rendered to a
                                    // 120×120 bitmap after its avatar loads. As a result, markers
                                    // appear one by one in the order their images finish loading.
                                    final View view = View.inflate(getActivity(), R.layout.activity_map_marker_item, null);
                                    final CircleImageView photoImgs = view.findViewById(R.id.photo_img);
                                    Glide.with(getActivity()).asBitmap().load(UrlAddress.URL+mechanicListBean.getAvatar()).into(new BitmapImageViewTarget(photoImgs) {
                                        @Override
                                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                            // This identity check skips the avatar when a newer
                                            // reply has replaced the list, because the map it
                                            // belonged to was already cleared.
                                            if (technician != technicians) {
                                                return;
                                            }
                                            photoImgs.setImageBitmap(resource);
                                            Bitmap bitmap = CommonUtils.createBitmap3(view, 120, 120);
                                            // The title holds the id that the marker click
                                            // listener matches against.
                                            MarkerOptions markerOptions = new MarkerOptions().position(latLngpos).icon(BitmapDescriptorFactory.fromBitmap(bitmap)).title(mechanicListBean.getId()).draggable(false);
                                            Marker marker = aMap.addMarker(markerOptions);
                                            marker.setInfoWindowEnable(false);
                                            marker.showInfoWindow();
                                        }
                                    });
                                }
                            }
                            // The dialog closes as soon as the loads are started, so avatar
                            // markers may still be appearing afterwards.
                            if (loadingDialog != null) {
                                loadingDialog.dismiss();
                            }
                        } else {
                            if (loadingDialog != null) {
                                loadingDialog.dismiss();
                            }
                        }
                    }
                });
    }
}
