/*
 * Lets the user compose and publish a news post: title, detail, phone, a place picked in
 * MapActivity, a category picked from a server list, and pictures. The pictures are chosen through
 * a selector and shown in a grid. Pressing news_ok validates the inputs, resets the upload
 * counters and starts one asynchronous OSS upload per picture. Each successful upload counts
 * itself and appends its key suffix to a comma-separated string. When the count equals the picture
 * count, a delayed handler message calls submit, which sends the post through Api.informPush.
 * returnOK uses the response tag to tell the category list apart from the publish result.
 */
package com.bratetra.fivelife.activity.main;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.alibaba.sdk.android.oss.model.ObjectMetadata;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bratetra.fivelife.R;
import com.bratetra.fivelife.adapter.GridViewAdapter;
import com.bratetra.fivelife.model.MerchantCategoryModel;
import com.bratetra.fivelife.net.Api;
import com.bratetra.fivelife.net.NetUrl;
import com.bratetra.fivelife.net.UtilCallBack;
import com.bratetra.fivelife.util.LogUtils;
import com.bratetra.fivelife.util.MainConstant;
import com.bratetra.fivelife.util.OssConfig;
import com.bratetra.fivelife.util.PictureSelectorConfig;
import com.bratetra.fivelife.util.StringUtils;
import com.bratetra.fivelife.util.ToastUtil;
import com.bratetra.fivelife.widget.GridViewForScrollViewTwo;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class NewsReleaseActivity extends BaseActivity implements UtilCallBack{
    @BindView(R.id.edit_title)
    EditText mEditTitle;
    @BindView(R.id.edit_detail)
    EditText mEditDetail;
    @BindView(R.id.edit_phone)
    EditText mEditPhone;
    @BindView(R.id.news_map_txt)
    TextView mNewsMapTxt;
    @BindView(R.id.txt_class)
    TextView mTxtClass;
    @BindView(R.id.gridView)
    GridViewForScrollViewTwo gridView;
    private double mLat;
    private double mLon;
    private String mCitycode;
    /**
     * A value of -1 means no category has been chosen, and the news_ok validation rejects it. The
     * picker listener replaces it with the chosen item's server id.
     */
    private int mCategoryID=-1;
    /**
     * Category names are stored at the same indexes as mCategoryModel.getData(), so a picker index
     * selects both the displayed name and the id.
     */
    private List<String> mOptionsList;
    private OptionsPickerView<String> mOptionsPickerView;
    private MerchantCategoryModel mCategoryModel;
    private GridViewAdapter mGridViewAddImgAdapter;
    /**
     * oss
     */
    private OSS mOss;
    /***
     * 已上传数量与图片路径
     * **/
    private int mPicSize;
    /**
     * The path string grows as "suffix," for each successful upload. For example, two uploads give
     * "a,b,", and submit trims this to "a,b".
     */
    private String mPicturePath="";
    /**
     * This holds the local paths of the compressed pictures. The same list instance is handed to
     * GridViewAdapter, so changing it and calling notifyDataSetChanged refreshes the grid.
     */
    private ArrayList<String> mPicList =new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Layout and bindings are set up before initView and initGridView, which read the bound
        // fields.
        setContentView(R.layout.activity_news_release);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        initView();
        initGridView();
        /**
         * oss
         */
        OSSCredentialProvider credentialProvider = new OSSPlainTextAKSKCredentialProvider("YOUR_ACCESS_KEY_ID", "YOUR_ACCESS_KEY_SECRET");
        // The client allows a 15,000 ms connect timeout and a 15,000 ms socket timeout, up to 8
        // concurrent requests and 2 retries. It is shared by every putImg call.
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000);
        conf.setSocketTimeout(15 * 1000);
        conf.setMaxConcurrentRequest(8);
        conf.setMaxErrorRetry(2);
        mOss = new OSSClient(getApplicationContext(), OssConfig.getInstance().getOSS_ENDPOINT(),credentialProvider, conf);

    }
    private void initView() {
        setLeftClick();
        setMiddleText("消息发布");
        // The grey colour marks the place text as not yet chosen. It is switched to a darker
        // colour once MapActivity returns a place.
        mNewsMapTxt.setTextColor(Color.parseColor("#b4b4b4"));
        //条件选择器
        mOptionsList=new ArrayList<>();
        mOptionsPickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                LogUtils.i("info", "选择的东西：" + options1);
                // options1 indexes both mOptionsList and mCategoryModel.getData(), which returnOK
                // fills in the same order, so the shown name and the stored id match.
                mTxtClass.setText(mOptionsList.get(options1));
                mCategoryID = mCategoryModel.getData().get(options1).getId();
            }
        }).build();
    }
    @OnClick({R.id.news_map_txt, R.id.news_map_img, R.id.news_ok,R.id.txt_class})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.txt_class:
                hideSoftInputView();
                // The category list arrives through returnOK with tag user_merchant_category,
                // which fills the picker and shows it.
                new Api(NewsReleaseActivity.this).userMerchantCategory(NewsReleaseActivity.this);
                break;
            case R.id.news_map_txt:
            case R.id.news_map_img:
                hideSoftInputView();
                Intent intent=new Intent(NewsReleaseActivity.this , MapActivity.class);
                // Request code 100 is handled in onActivityResult, which accepts only result code
                // 101 from MapActivity.
                startActivityForResult(intent  ,100);
                break;
            case R.id.news_ok:
                // The counters are reset so that a repeated submission does not add to the results
                // of an earlier attempt.
                mPicSize=0;
                mPicturePath="";
                String phone = null;
                // phone stays null unless StringUtils.isPhone accepts the text, so an invalid
                // number fails the check below.
                if (StringUtils.isPhone(mEditPhone.getText().toString())){
                    phone=mEditPhone.getText().toString();
                }
                // mCitycode is set only by a map result, so a place must have been picked. Title
                // and detail must be non-empty, the phone must be valid, and a category must be
                // chosen.
                if (mNewsMapTxt.getText().toString()==null||mCitycode==null||mEditTitle.getText().toString().isEmpty()
                        ||mEditDetail.getText().toString().isEmpty()||phone==null||String.valueOf(mLon)==null||-1==mCategoryID){
                    ToastUtil.showToast("请检查内容是否全部输入或手机号是否正确");
                    return;
                }
                if (mPicList!=null&&!mPicList.isEmpty()){
                    // Every upload starts at once, and none waits for another. Publishing happens
                    // only in the success callback that brings mPicSize up to mPicList.size().
                    for (int i = 0; i < mPicList.size(); i++) {
                        putImg(mPicList.get(i));
                    }
                }else {
                    ToastUtil.showToast("请选择图片");
                    return;
                }
                break;
        }
    }

    private void initGridView() {
        mGridViewAddImgAdapter = new GridViewAdapter(this, mPicList);
        gridView.setAdapter(mGridViewAddImgAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The last child is the add cell. When the list already holds MAX_SELECT_PIC_NUM
                // pictures, tapping it opens the viewer instead. Otherwise the selector is asked
                // for the remaining count; for example, with 3 pictures it is asked for
                // MAX_SELECT_PIC_NUM - 3.
                if (position == parent.getChildCount() - 1) { //最后一张相片 +号位置
              /* 圖片選擇 */
                    if (mPicList.size() == MainConstant.MAX_SELECT_PIC_NUM) { //已选满8张
                        viewPluImg(position);
                    } else {
                        selectPic(MainConstant.MAX_SELECT_PIC_NUM - mPicList.size()); // 选择图片
                    }
                } else {
                    viewPluImg(position);
                }
            }
        });
    }
    /*** 查看图片*/
    private void viewPluImg(int position) {
        Intent intent = new Intent(this, PlusImageActivity.class);
        intent.putStringArrayListExtra(MainConstant.IMG_LIST ,mPicList);
        intent.putExtra(MainConstant.POSITION , position);
        // The viewer's result comes back under REQUEST_CODE_MAIN. Only RESULT_CODE_VIEW_IMG
        // carries the edited list.
        startActivityForResult(intent , MainConstant.REQUEST_CODE_MAIN);
    }
    /*** 选择图片*/
    private void selectPic(int size) {
        // The selector's result is expected in onActivityResult under request code 188.
        PictureSelectorConfig.initMultiConfig(this ,size);
    }
    /***
     * 刷新图片
     * **/
    private void refreshAdapter(List<LocalMedia> resultList) {
        // Only compressed items are added, so an item without a compress path never reaches the
        // grid or the upload.
        for (LocalMedia localMedia : resultList) {
            mPicSize=0;
            if(localMedia.isCompressed()){
                String path = localMedia.getCompressPath();//压缩后地址
                mPicList.add(path);
                mGridViewAddImgAdapter.notifyDataSetChanged();
            }
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case MainConstant.REQUEST_CODE_MAIN:
                if (resultCode == MainConstant.RESULT_CODE_VIEW_IMG) {
                    mPicSize=0;
                    // The list returned by the viewer replaces mPicList wholesale, so pictures
                    // deleted there are dropped here too.
                    ArrayList<String> toDeletePicList = data.getStringArrayListExtra(MainConstant.IMG_LIST);
                    //删除图片
                    mPicList.clear();
                    mPicList.addAll(toDeletePicList);
                    mGridViewAddImgAdapter.notifyDataSetChanged();
                }
                break;
            case 188: //图片选择
                if (resultCode == RESULT_OK) {
                    // obtainMultipleResult extracts the selected LocalMedia items from the result
                    // intent.
                    refreshAdapter(PictureSelector.obtainMultipleResult(data));
                }
                break;
                /***地图定位**/
            case 100:
                if (101==resultCode){
                    String name=data.getStringExtra("name");
                    LogUtils.e("info", "===="+ name);
                    mNewsMapTxt.setText(name);
                    mNewsMapTxt.setTextColor(Color.parseColor("#333333"));
                    // If MapActivity omits lat or lon, the coordinate falls back to 0.0.
                    mLat=data.getDoubleExtra("lat",0.0);
                    mLon=data.getDoubleExtra("lon",0.0);
                    mCitycode =data.getStringExtra("citycode");
                }
                break;
        }
    }
    /**
     * 上传图片
     * **/
    private void putImg(String paths){
        showLoading();
        ObjectMetadata objectMeta = new ObjectMetadata();
        objectMeta.setContentType("image/jpeg");
        // The object key is built from the configured base key. On success that base part is
        // removed, so only the remaining suffix is sent to the server.
        final String objectKeyEnd = OssConfig.getInstance().getObjectKeyEnd(OssConfig.getInstance().getObjectKey());
        PutObjectRequest put = new PutObjectRequest(OssConfig.getInstance().getBuckeName(), objectKeyEnd, paths);
        put.setMetadata(objectMeta);
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
            }
        });
        // The upload runs asynchronously, and its callbacks may run concurrently because the
        // client allows 8 parallel requests.
        mOss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                dismissLoading();
                Log.d("info", "UploadSuccess");
                Log.d("info", "ok:" + result.getETag());
                Log.d("info", "Ok:" + result.getServerCallbackReturnBody());
                // Locking on the activity makes the count increment, the path append and the
                // completion check one step. Two uploads finishing together then cannot both miss
                // or both trigger the size match.
                synchronized (NewsReleaseActivity.this) {
                    mPicSize=mPicSize+1;
                    mPicturePath = mPicturePath+objectKeyEnd.replace(OssConfig.getInstance().getObjectKey() , "") + ",";
                    LogUtils.e("info","图片地址："+ mPicSize+"   "+ mPicturePath);
                    if (mPicSize==mPicList.size()){
                        // The message goes through mHandler so that submit runs on the handler's
                        // thread rather than the upload callback's thread. The 200 ms delay
                        // postpones it briefly.
                        mHandler.sendEmptyMessageDelayed(0,200);
                    }
                }
            }
            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // 请求异常
                dismissLoading();
                // A failed upload never increments mPicSize, so the count cannot reach the list
                // size and this attempt is not published.
                showUploadFailed();
                LogUtils.e("info", "失败");
                if (clientExcepion != null) {
                    // 本地异常如网络异常等
                    clientExcepion.printStackTrace();
                    LogUtils.e("info", "失败：elientexception " + clientExcepion.getMessage());
                } else {
                    LogUtils.e("info", "失败：elientexception =null");
                }
                if (serviceException != null) {
                    // 服务异常
                    Log.e("info", "falied: rawmessage   "+serviceException.getRawMessage() );
                } else {
                    LogUtils.e("info", "失败：serviceexception =null");
                }
            }
        });
    }
    /**
     * The handler uses its no-argument constructor and is created with the activity, so it is tied
     * to that thread's looper. Message 0 triggers publishing.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    submit();
                    break;
            }
        }
    };


    private void submit(){
        // The substring drops the trailing comma. It assumes at least one upload succeeded, which
        // holds because submit is reached only when mPicSize equals a non-empty list's size.
        LogUtils.e("info","图片地址qqqqq："+ mPicturePath.substring(0,mPicturePath.length()-1));
        // mLon and mLat are sent as strings together with the trimmed picture suffix list and the
        // chosen category id.
        new Api(this).informPush(mNewsMapTxt.getText().toString(), mCitycode, mEditTitle.getText().toString()
        ,mEditDetail.getText().toString(), mEditPhone.getText().toString(), String.valueOf(mLon), String.valueOf(mLat)
                , mPicturePath.substring(0,mPicturePath.length()-1) , mCategoryID,this);
    }

    @Override
    public void returnOK(String tag, String result) {
        // Only the category request uses this tag. Any other tag is treated as a successful
        // publish, which closes the screen.
        if (NetUrl.user_merchant_category.equals(tag)){
            mCategoryModel=JSON.parseObject(result , MerchantCategoryModel.class);
            // A null or empty category list leaves the picker unchanged and shows a network error
            // toast.
            if (mCategoryModel.getData()!=null&&mCategoryModel.getData().size()>0){
                mOptionsList.clear();
                for (int i = 0; i <mCategoryModel.getData().size(); i++) {
                    mOptionsList.add(mCategoryModel.getData().get(i).getName());
                }
                mOptionsPickerView.setPicker(mOptionsList);
                mOptionsPickerView.show();
            }else {
                ToastUtil.showToast("获取数据失败，请检查网络");
            }
        }else {
            ToastUtil.showToast("发布成功");
            finish();
        }
    }

    @Override
    public void resturnCancle(String tag, String result) {

    }
}
