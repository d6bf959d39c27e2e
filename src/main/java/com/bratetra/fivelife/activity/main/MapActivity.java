/*
 * Lets the user pick a place by panning an AMap map. A marker follows the camera center while the
 * map moves, and when a move ends the center coordinates are stored and reverse-geocoded
 * asynchronously. The result fills the address label and the city code. The confirm button returns
 * the name, latitude, longitude and city code to the caller with result code 101 and closes the
 * screen. Buttons also toggle the live traffic layer and recenter on the device location, and the
 * activity forwards its lifecycle callbacks to the map view.
 */
package com.bratetra.fivelife.activity.main;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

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
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.bratetra.fivelife.R;
import com.bratetra.fivelife.util.ConstKey;
import com.bratetra.fivelife.util.LogUtils;

/**
 * 功能:高德地图
 */

public class MapActivity extends BaseActivity implements GeocodeSearch.OnGeocodeSearchListener {
    @BindView(R.id.map)
    MapView mMapView;
    AMap aMap;
    MyLocationStyle myLocationStyle;
    @BindView(R.id.txt_address)
    TextView mTxtAddress;
    @BindView(R.id.address_img_lukuang)
    ImageView mImgLukuang;//路况
    /**
     * Starts as true to match initMap, which turns traffic on.
     */
    private boolean mShowTraffic = true;//是否有路况
    @BindView(R.id.address_img_mine)
    ImageView mAddressImgMine;//返回我的位置
    private double mLatitude;//纬度
    private double mLongitude;//经度
    private String mCityCode;//城市区号
    private Bundle bundle;
    /**
     * Counts finished camera moves so that only the first one triggers the extra zoom.
     */
    private int mCameraChangeCount = 0;
    private int tag_ar = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_map);
        // The fields stay null until binding, so this must run before mMapView is used below.
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        // The map view needs its onCreate, with the saved state, before initMap calls getMap.
        mMapView.onCreate(savedInstanceState);
        setLeftClick();
        setMiddleText("选择地点");
        initMap();//初始化地图
    }

    @OnClick({R.id.address_img_lukuang, R.id.address_img_mine, R.id.add_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.address_img_lukuang://切换路况
                // The flag, the traffic layer and the icon are switched together so the icon
                // always shows the current state.
                if (mShowTraffic) {
                    aMap.setTrafficEnabled(false);//关闭实时交通状况
                    mImgLukuang.setImageResource(R.mipmap.map_lukuang_hui);
                    mShowTraffic = false;
                } else {
                    aMap.setTrafficEnabled(true);//显示实时交通状况
                    mImgLukuang.setImageResource(R.mipmap.map_lukuang);
                    mShowTraffic = true;
                }
                break;
            case R.id.address_img_mine://返回我的位置
                // getMyLocation is null until the first location fix, so the button does nothing
                // until then.
                if (aMap.getMyLocation() == null) {
                    break;//还没有定位
                }
                LatLng lat = new LatLng(aMap.getMyLocation().getLatitude(), aMap.getMyLocation().getLongitude());
                // Recentering and zooming to level 14 are sent as two separate camera updates.
                aMap.moveCamera(CameraUpdateFactory.changeLatLng(lat));
                aMap.moveCamera(CameraUpdateFactory.zoomTo(14));
                break;
            case R.id.add_ok:
                LogUtils.e("info", "经纬度:" + mLatitude + "       " + mLongitude + "   " + mCityCode);
                Intent data = new Intent(MapActivity.this, MainActivity.class);
                // If no camera move has finished yet, lat and lon are sent as 0.0 and citycode as
                // null, because the fields still hold their defaults.
                data.putExtra("name", mTxtAddress.getText().toString().trim());
                data.putExtra("lat", mLatitude);
                data.putExtra("lon", mLongitude);
                data.putExtra("citycode", mCityCode);
                // The caller must check for result code 101 to read these extras.
                setResult(101, data);
                finish();
                break;
        }
    }

    private void initMap() {
        // The map is fetched only once, and the same instance is reused if initMap runs again.
        if (aMap == null) {
            aMap = mMapView.getMap();
        }

//设置是否允许显示缩放按钮 属性
        UiSettings uiSettings = aMap.getUiSettings();
        uiSettings.setZoomControlsEnabled(false);
        aMap.setTrafficEnabled(true);//显示实时交通状况

        myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationType(2);
        myLocationStyle.interval(10 * 60 * 1000);
        // The location dot is hidden, but location stays enabled below, so getMyLocation still
        // gets updates, here every 10 * 60 * 1000 = 600000 ms.
        myLocationStyle.showMyLocation(false);
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.setMyLocationEnabled(true);

        //初始化Marker添加到地图
        final Marker marker = setMarker(R.mipmap.map_start);
        String lat = ConstKey.GetSPKeyValue(this, ConstKey.LATITUDE);
        String lon = ConstKey.GetSPKeyValue(this, ConstKey.LONGITUDE);

        // Only the stored latitude is checked; if it is missing, the camera keeps the map's
        // default center.
        if (lat != null && !"".equals(lat)) {
            LatLng ln = new LatLng(Double.parseDouble(lat), Double.parseDouble(lon));
            aMap.moveCamera(CameraUpdateFactory.changeLatLng(ln));
        }

        // The zoom is set to 14 whether or not a stored position was found.
        aMap.moveCamera(CameraUpdateFactory.zoomTo(14));

        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {
                // Moving the marker on every camera change keeps it under the map center while the
                // user drags.
                marker.setPosition(cameraPosition.target);

            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                LatLng target = cameraPosition.target;
                // These are the values the confirm button sends back, so they always reflect the
                // last finished move.
                mLatitude = target.latitude;
                mLongitude = target.longitude;
                getAddressByLatlng(target);
                // Only the first finished move triggers a zoom to 14, so later moves keep the zoom
                // the user chose.
                if (mCameraChangeCount == 0) {
                    aMap.moveCamera(CameraUpdateFactory.zoomTo(14));//缩放地图
                }
                mCameraChangeCount++;
            }
        });
    }


    private MarkerOptions mMarkerOption;

    private Marker setMarker(int img) {
        mMarkerOption = new MarkerOptions();
        // This fixed starting position is replaced by the camera center on the first camera
        // change.
        LatLng lat = new LatLng(39.933821, 116.516002);
        mMarkerOption.position(lat);

        mMarkerOption.title("北京市").snippet("青年路：39.933821, 116.516002");

        mMarkerOption.draggable(true);//设置Marker可拖动
        //设置Marker图标
        mMarkerOption.icon(
                BitmapDescriptorFactory.fromBitmap(BitmapFactory
                        .decodeResource(getResources(), img)));
        // 将Marker设置为贴地显示，可以双指下拉看效果
        mMarkerOption.setFlat(true);

        // The returned marker is captured by the camera listener in initMap, which moves it.
        Marker marker = aMap.addMarker(mMarkerOption);
        return marker;
    }

    //经纬度转地址
    private void getAddressByLatlng(LatLng latLng) {
        //逆地理编码查询条件：逆地理编码查询的地理坐标点、查询范围、坐标类型。
        GeocodeSearch geocodeSearch = new GeocodeSearch(this);
        // Results come back to this activity's onRegeocodeSearched.
        geocodeSearch.setOnGeocodeSearchListener(this);
        LatLonPoint latLonPoint = new LatLonPoint(latLng.latitude, latLng.longitude);
        // Searches within 500 meters of the point, using AMap coordinates.
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 500f, GeocodeSearch.AMAP);
        // Each finished camera move starts a new search object and query.
        geocodeSearch.getFromLocationAsyn(query);
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
        if (regeocodeResult == null || regeocodeResult.getRegeocodeAddress() == null) {
            return;//查询失败
        }
        RegeocodeAddress regeocodeAddress = regeocodeResult.getRegeocodeAddress();
        String str = null;
        //获取定位详细地址，去掉前9个字符
        String simpleAddress = regeocodeAddress.getFormatAddress();
        // The length check prevents an exception: a 12-character address leaves its last 3
        // characters, one of exactly 9 characters sets an empty label, and a shorter one leaves
        // the label unchanged.
        if (simpleAddress != null && simpleAddress.length() >= 9) {
            str = simpleAddress.substring(9);
        }
        LogUtils.i("info", "查询经纬度对应详细地址：\n" + str);
        if (str != null) {
            mTxtAddress.setText(str);
        }
        // The city code is updated even when the address text was not.
        mCityCode = regeocodeAddress.getCityCode();
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
        // The shown code only issues reverse-geocode queries, and this callback only logs the
        // first forward result.
        LogUtils.i("info", geocodeResult.getGeocodeAddressList().get(0).toString());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
//在activity执行onDestroy时执行mMapView.onDestroy()，销毁地图
        if (mMapView != null) {
            // The check allows for mMapView never having been bound.
            mMapView.onDestroy();
        }
    }

    @Override
    protected void onResume() {//重写此方法
        super.onResume();

        // Resets the zoom to 14 on every resume, including the first one right after onCreate.
        aMap.moveCamera(CameraUpdateFactory.zoomTo(14));
        mMapView.onResume();
//在activity执行onResume时执行mMapView.onResume ()，重新绘制加载地图

    }

    @Override
    protected void onPause() {//重写此方法
        super.onPause();
//在activity执行onPause时执行mMapView.onPause ()，暂停地图的绘制

        mMapView.onPause();

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
//在activity执行onSaveInstanceState时执行mMapView.onSaveInstanceState (outState)，保存地图当前的状态
        mMapView.onSaveInstanceState(outState);
    }

}
