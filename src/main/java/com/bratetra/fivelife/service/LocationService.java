/*
 * Wraps an AMap location client. The Context constructor creates the client, setListener attaches
 * the listener and builds the options, and start and stop begin or end location updates under a
 * per-instance lock.
 */
package com.bratetra.fivelife.service;

import android.content.Context;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

public class LocationService{

    private AMapLocationClient mLocationClient = null;
    private AMapLocationClientOption mLocationOption = null;
    private AMapLocationListener mLocationListener;

    private Object objLock = new Object();

    public LocationService(){}

    public LocationService(Context locationContext ){
        synchronized (objLock) {
            if (mLocationClient == null) {
                mLocationClient = new AMapLocationClient(locationContext);
            }
        }
    }

    /**
     * Must run before start, because start hands the client mLocationOption, which is only built
     * here. The options ask for high-accuracy fixes with addresses every 1000 ms, a 20 s network
     * timeout and no cached location.
     */
    public void setListener(AMapLocationListener listener){
        mLocationListener=listener;
        mLocationClient.setLocationListener(mLocationListener);
        mLocationOption = new AMapLocationClientOption();
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mLocationOption.setInterval(1000);
        mLocationOption.setNeedAddress(true);
        mLocationOption.setWifiActiveScan(false);
        mLocationOption.setHttpTimeOut(20000);
        mLocationOption.setLocationCacheEnable(false);}

    /***
     * 开始定位
     */
    public void start(){
        synchronized (objLock) {
            if(mLocationClient != null && !mLocationClient.isStarted()){
                mLocationClient.setLocationOption(mLocationOption);
                mLocationClient.startLocation();
            }
        }
    }

    /***
     * 停止定位
     */
    public void stop(){
        synchronized (objLock) {
            if (mLocationClient != null) {
                // Besides stopping, this destroys the client, though mLocationClient stays
                // non-null.
                mLocationClient.stopLocation();
                mLocationClient.onDestroy();
            }
        }
    }


}
