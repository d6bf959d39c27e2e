/*
 * Shows the user's collection in a grid and offers a phone call to a number received over
 * EventBus. onCreate binds the grid, registers with EventBus and starts the collection request;
 * the reply arrives in returnOK, which refills mList and refreshes mAdapter. A String event stores
 * the number in mPhone and opens a dialog. Confirming the dialog checks or requests CALL_PHONE,
 * and call dials mPhone either right away or from onRequestPermissionsResult. onDestroy
 * unregisters from EventBus.
 */
package com.bratetra.fivelife.activity.main;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.widget.GridView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.bratetra.fivelife.R;
import com.bratetra.fivelife.adapter.CollectionAdapter;
import com.bratetra.fivelife.model.UserCollectionModel;
import com.bratetra.fivelife.net.Api;
import com.bratetra.fivelife.net.DialogCallback;
import com.bratetra.fivelife.net.UtilCallBack;
import com.bratetra.fivelife.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MineCollectionActivity extends BaseActivity implements UtilCallBack {

    @BindView(R.id.collection_gridview)
    GridView mCollectionGridview;
    private CollectionAdapter mAdapter;
    private List<UserCollectionModel.DataBean> mList;
    private String mPhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_mime_collection);
        // Binding comes after setContentView because the grid is looked up in the layout it
        // inflates.
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        // This registration is paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        initView();
    }

    private void initView() {
        setLeftClick();
        setMiddleText("我的收藏");
        // The adapter gets this same list object; returnOK fills it in place and then notifies the
        // adapter.
        mList = new ArrayList<>();
        mAdapter = new CollectionAdapter(mList);
        mCollectionGridview.setAdapter(mAdapter);
        // This activity is passed as the UtilCallBack, so the response comes back through returnOK
        // or resturnCancle.
        new Api(this).userCollection(this);
    }

    /**
     * Any String posted to the default EventBus arrives here. It becomes the number that call
     * later dials.
     */
    @Subscribe
    public void onEventMainThread(String s){
        mPhone = s;
        showDialog("客服", mPhone, "取消", "呼叫", new DialogCallback() {
            @Override
            public void okClick() {
               requestPermission();
            }

            @Override
            public void cancleClick() {

            }
        });
    }

    private void requestPermission(){
        // Before API 23, permissions are granted at install time, so the call goes ahead without a
        // runtime check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int checkCallPhonePermission = ContextCompat.checkSelfPermission(MineCollectionActivity.this,
                    Manifest.permission.CALL_PHONE);
            if (checkCallPhonePermission != PackageManager.PERMISSION_GRANTED) {
                // The call is not placed here. It waits for the result delivered with request code
                // 100.
                ActivityCompat.requestPermissions(MineCollectionActivity.this,new String[]{Manifest.permission.CALL_PHONE},100);
            }else {
                call();
            }
        }else {
            call();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode){
            case 100:
                // grantResults can be empty when the request is interrupted, so the length is
                // checked before reading the first entry.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    call();
                } else {
                    Toast.makeText(this, "CALL_PHONE Denied", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    private void call(){
        //拨打电话
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_CALL);
        // The number is used as received, so "10086" becomes the URI "tel:10086".
        intent.setData(Uri.parse("tel:"+mPhone));
        startActivity(intent);
    }

    @Override
    public void returnOK(String tag, String returnmsg) {
        UserCollectionModel userCollectionmodel = JSON.parseObject(returnmsg,UserCollectionModel.class);
        // A missing or empty data list leaves the items already shown in place and only shows a
        // toast.
        if (userCollectionmodel.getData() != null && userCollectionmodel.getData().size()>0){
            mList.clear();
            for (int i = 0; i < userCollectionmodel.getData().size(); i++) {
                mList.add(userCollectionmodel.getData().get(i));
            }
            mAdapter.notifyDataSetChanged();
        }else {
            ToastUtil.showToast("暂无数据");
        }
    }

    @Override
    public void resturnCancle(String tag, String returnmsg) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops events from reaching this activity after it is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
