/*
 * Searches for listings as the user types and shows the results in a list. Each row can send one
 * of three action codes, dial a listed phone number, open a report form with a photo upload, or
 * show its pictures in an auto-scrolling pager. Every network call goes through Api with this
 * activity as callback, and returnOK tells the replies apart by their NetUrl tag. The report flow
 * runs in order: jubao opens the form, the image click picks a gallery photo, onActivityResult
 * uploads it to OSS and sets mPath, and only then does the confirm button send the report. The
 * picture popup shares count, index, posterImage and points between the pager adapter, the page
 * listener and initPoints.
 */
package com.bratetra.fivelife.activity.main;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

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
import com.bratetra.fivelife.R;
import com.bratetra.fivelife.adapter.MainItemAdapter;
import com.bratetra.fivelife.model.CityCategoryIntroModel;
import com.bratetra.fivelife.net.Api;
import com.bratetra.fivelife.net.DialogCallback;
import com.bratetra.fivelife.net.NetUrl;
import com.bratetra.fivelife.net.UtilCallBack;
import com.bratetra.fivelife.util.BitmapUtil;
import com.bratetra.fivelife.util.LogUtils;
import com.bratetra.fivelife.util.MainItemCallBack;
import com.bratetra.fivelife.util.OssConfig;
import com.bratetra.fivelife.util.ToastUtil;
import com.bratetra.fivelife.widget.AutoScrollViewPager;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class SearchActivity extends BaseActivity implements UtilCallBack,TextWatcher,MainItemCallBack,View.OnClickListener{
    @BindView(R.id.car_list_edit)
    EditText mCarListEdit;
    private MainItemAdapter mAdapter;
    private List<CityCategoryIntroModel.DataBean> mList;
    @BindView(R.id.main_item_listview)
    ListView mMainItemListview;
    /**
     * Taken from the first item of a non-empty search result. While either this or mCategroyId is
     * null, a shop action does not refresh the list.
     */
    private String mCityId;
    private String mCategroyId;
    private OSS mOss;
    private PopupWindow mPopupWindow;
    private EditText mJubaoEdit;
    private ImageView mJubaoImg;
    /**
     * Key of the uploaded report image with the OssConfig object key removed. It stays null until
     * an upload succeeds and is reset by each new report, so an earlier upload is not reused.
     */
    private String mPath = null;
    private String mIid;
    /**
     * Set by call(bean) before the confirm dialog, so call() can read it later, possibly after a
     * permission prompt.
     */
    private String mTel;
    /**
     * Picture URLs of the row being shown, one for each comma-separated part of its picture
     * string.
     */
    private List<String> posterImage = null;
    /**
     * Indicator dots, one per picture, created only when there are at least two pictures.
     */
    private List<ImageView> points = null;
    private LinearLayout mWalletPoints;
    private  AutoScrollViewPager mViewPager;
    /**
     * Number of pictures shown; pager positions are mapped to pictures with position % count.
     */
    private int count = 0;
    /**
     * Last selected pager position. It is reset to 0 for each new picture set, so the first dot
     * starts highlighted.
     */
    private int index = 0;
    private PopupWindow mImgPop;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_search);
        // The views are bound before initView, which uses mMainItemListview and mCarListEdit right
        // away.
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        initView();
        OSSCredentialProvider credentialProvider=new OSSPlainTextAKSKCredentialProvider("YOUR_ACCESS_KEY_ID", "YOUR_ACCESS_KEY_SECRET");

        // Builds the client used by putImg against the endpoint from OssConfig: 15 second connect
        // and socket timeouts, at most 8 concurrent requests and 2 retries on error.
        ClientConfiguration conf=new ClientConfiguration();
        conf.setConnectionTimeout(15*1000);
        conf.setSocketTimeout(15*1000);
        conf.setMaxConcurrentRequest(8);
        conf.setMaxErrorRetry(2);

        mOss=new OSSClient(getApplicationContext(),OssConfig.getInstance().getOSS_ENDPOINT(),credentialProvider,conf);
    }

    private void initView()
    {
        setLeftClick();
        setMiddleText("搜索");
        mList = new ArrayList<>();
        // The adapter is given mList itself, so returnOK refreshes the rows by changing mList in
        // place and calling notifyDataSetChanged.
        mAdapter = new MainItemAdapter(this,mList,this);
        mMainItemListview.setAdapter(mAdapter);
        mCarListEdit.addTextChangedListener(this);
        points = new LinkedList<ImageView>();
        posterImage = new LinkedList<String>();
    }
    private static final int REQUEST_CALL_PHONE=100;
    /**
     * From Android 6.0 on, CALL_PHONE must be granted at run time. If it is missing, the system is
     * asked and the call is placed later from onRequestPermissionsResult. Otherwise, and on older
     * versions, the call is placed at once.
     */
    private void requestPermission(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int hasCallPhonePermission= ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE);
            if (hasCallPhonePermission != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this,new String[]{Manifest.permission.CALL_PHONE},REQUEST_CALL_PHONE);
            } else {
                call();
            }
        } else {
            call();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CALL_PHONE:
                // An empty result array means the request was interrupted, so it is handled as a
                // denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    call();
                } else {
                    // Permission Denied
                    Toast.makeText( this,"CALL_PHONE Denied", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }
    /**
     * ACTION_CALL dials mTel straight away, and this method is reached only through paths that
     * have checked or been granted CALL_PHONE.
     */
    private void call()
    {
        Intent intent1 = new Intent();
        //创建Intent对象。
        intent1.setAction(Intent.ACTION_CALL);
        //设置要呼叫的电话号码。
        Uri data1 = Uri.parse("tel:" +mTel);
        intent1.setData(data1);
        startActivity(intent1);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        if(mCarListEdit.getText().toString() != null)
        {
            // Each change searches with the trimmed text, even when the field becomes empty; the
            // reply arrives in returnOK under the NetUrl.search tag.
            new Api(this).search(mCarListEdit.getText().toString().trim(),this);
        }
    }

    @Override
    public void up(int position, CityCategoryIntroModel.DataBean bean) {
        // up, down and xin send the row id to shopAction with codes 1, 2 and 3. Each reply
        // triggers a fresh search in returnOK, so the list shows the updated rows.
        new Api(this).shopAction(bean.getId(),1,this);
    }

    @Override
    public void down(int position, CityCategoryIntroModel.DataBean bean) {
        new Api(this).shopAction(bean.getId(),2,this);
    }

    @Override
    public void xin(int position, CityCategoryIntroModel.DataBean bean) {
        new Api(this).shopAction(bean.getId(),3,this);
    }

    @Override
    public void call(CityCategoryIntroModel.DataBean bean) {
        // Stored before the dialog, because the confirm click runs requestPermission, which may
        // place the call only after a permission prompt.
        mTel = bean.getTel();
        showDialog("客服", mTel, "取消", "呼叫", new DialogCallback() {
            @Override
            public void okClick() {
                requestPermission();
            }

            @Override
            public void cancleClick() {

            }
        });
    }

    @Override
    public void jubao(CityCategoryIntroModel.DataBean bean) {
        // The row id is kept for the report sent on confirm, and mPath is cleared so the form
        // needs a new upload.
        mIid = bean.getId();
        mPath = null;
        showPop();
    }

    @Override
    public void img(CityCategoryIntroModel.DataBean bean) {
        // The previous set is cleared so a second opening does not mix old pictures or dots in;
        // initPoints adds the new dots.
        posterImage.clear();
        points.clear();
        index = 0;
        // There is one picture per comma-separated part; for example "a.jpg,b.jpg,c.jpg" gives
        // count 3.
        String[] split = bean.getPicture().split(",");
        count = split.length;
        for(int i=0;i < split.length;i++)
        {
            posterImage.add(split[i]);
        }
        showImgPop();
    }


    @Override
    public void onClick(View v) {
        switch(v.getId())
        {
            // img_left_img closes the picture popup and jubao_left_img closes the report form;
            // each popup registers this listener for its own views.
            case R.id.img_left_img:
                mImgPop.dismiss();
                break;
            case R.id.jubao_left_img:
                mPopupWindow.dismiss();
                break;
            case R.id.jubao_img:
                checkPerssion();
                break;
            case R.id.jubao_ok:
                // The report is sent only when text is entered and mPath holds an uploaded image
                // key, which only a successful upload in putImg sets.
                if(!mJubaoEdit.getText().toString().isEmpty() && mPath != null)
                {
                    new Api(this).tousu(mIid,mPath,mJubaoEdit.getText().toString(),this);
                }else{
                    ToastUtil.showToast("请检查内容是否全部输入");
                }
                break;
        }
    }

    private void showPop()
    {
        // A fresh form is inflated each time, so mJubaoEdit and mJubaoImg always point at the
        // views of the latest popup.
        View popView = LayoutInflater.from(this).inflate(R.layout.jubao_layout,null);
        mJubaoEdit = (EditText)popView.findViewById(R.id.jubao_edit);
        mJubaoImg = (ImageView)popView.findViewById(R.id.jubao_img);
        popView.findViewById(R.id.jubao_left_img).setOnClickListener(this);
        popView.findViewById(R.id.jubao_ok).setOnClickListener(this);
        mJubaoImg.setOnClickListener(this);
        // Full-screen and focusable, so the form takes key and touch input over the list.
        mPopupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT,true);

        mPopupWindow.setTouchable(true);
        mPopupWindow.setFocusable(true);

        // A blank bitmap, display width by 150 pixels, serves as the popup's background drawable.
        Bitmap bitmap = Bitmap.createBitmap(getWindowManager().getDefaultDisplay().getWidth(),150, Bitmap.Config.ARGB_4444);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), bitmap));
        mPopupWindow.setClippingEnabled(false);
        mPopupWindow.showAtLocation(mMainItemListview, Gravity.CENTER, 0, 0);
    }

    private void showImgPop()
    {
        View popView = LayoutInflater.from(this).inflate(R.layout.img_layout,null);
        mViewPager = (AutoScrollViewPager)popView.findViewById(R.id.wallet_viewpager);
        mWalletPoints = (LinearLayout)popView.findViewById(R.id.wallet_points);
        popView.findViewById(R.id.img_left_img).setOnClickListener(this);
        // Dots and pager are set up before the popup is shown; both rely on count and posterImage,
        // which img() fills.
        initPoints();
        initVp();
        mImgPop = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT,true);

        mImgPop.setTouchable(true);
        mImgPop.setFocusable(true);

        Bitmap bitmap = Bitmap.createBitmap(getWindowManager().getDefaultDisplay().getWidth(),150, Bitmap.Config.ARGB_4444);
        mImgPop.setBackgroundDrawable(new BitmapDrawable(getResources(), bitmap));
        mImgPop.setClippingEnabled(false);
        mImgPop.showAtLocation(mMainItemListview, Gravity.CENTER, 0, 0);
        mViewPager.startAutoScroll();
    }


    private void initVp() {

        mViewPager.setAdapter(new PosterPagerAdapter());
        // Starts far from position 0 so the user can swipe backwards too: with count 3 the pager
        // opens at 1500, and 1500 % 3 = 0 shows the first picture.
        mViewPager.setCurrentItem(count * 500);
        mViewPager.setOnPageChangeListener(new PosterPageChange());
        mViewPager.setSlideBorderMode(1);
        mViewPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Auto scroll stops while a finger is down and resumes on move or release.
                // Returning false leaves the touch to the pager, so swiping still works.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        mViewPager.stopAutoScroll();
                        break;
                    case MotionEvent.ACTION_UP:
                        mViewPager.startAutoScroll();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        mViewPager.startAutoScroll();
                        break;
                }
                return false;
            }
        });
        mViewPager.setInterval(3000);
        mViewPager.startAutoScroll();

    }

/**
 * Reports Integer.MAX_VALUE pages so swiping never reaches an end; each page position maps back to
 * a picture with position % count.
 */
class PosterPagerAdapter extends PagerAdapter {

    @Override
    public int getCount() {
        return Integer.MAX_VALUE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView view = null;
        // With no pictures no page view is made and null is returned, which also keeps position %
        // count from dividing by zero.
        if (count > 0) {
            view = new ImageView(SearchActivity.this);
            view.setAdjustViewBounds(true);
            ViewGroup.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            view.setLayoutParams(params);
            view.setScaleType(ImageView.ScaleType.FIT_XY);
            // For example, with 3 pictures position 1501 gives 1501 % 3 = 1 and loads the second
            // picture.
            BitmapUtil.LoadImg(view, posterImage.get(position % count));
            container.addView(view);
        }
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the view that instantiateItem added, so only pages near the current one stay in
        // the container.
        container.removeView((ImageView) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the ImageView itself as the page key, so an identity comparison
        // is enough.
        return view == object;
    }
}
    class PosterPageChange implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }
        @Override
        public void onPageSelected(int position) {
            // Kept so that initPoints can mark the matching dot.
            index = position;
            // Dots exist only for two or more pictures, so this guard keeps points.get off an
            // empty list. All dots are grayed, then the one at position % count is set orange.
            if (count > 1) {
                for (int i = 0; i < count; i++) {
                    points.get(i)
                            .setBackgroundResource(
                                    R.mipmap.wallet_gray);
                }
                points.get(
                        position % count)
                        .setBackgroundResource(
                                R.mipmap.wallet_orange);
            }
        }
        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    private void initPoints() {
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Margins are in pixels: 8 left and right, 15 top and bottom.
        lp.setMargins(8, 15, 8, 15);
        // A single picture gets no dots. The dot at index % count starts orange, which is the
        // first dot because img() resets index to 0.
        if (count > 1) {
            for (int i = 0; i < count; i++) {
                ImageView point = new ImageView(this);
                point.setAdjustViewBounds(true);
                if (i == index % count)
                    point.setBackgroundResource(R.mipmap.wallet_orange);
                else
                    point.setBackgroundResource(R.mipmap.wallet_gray);
                point.setLayoutParams(lp);
                points.add(point);
                mWalletPoints.addView(point);
            }
        }
    }
    /**
     * Only checks the storage permission and does not request it. Without it, a toast asks the
     * user to allow it in settings; with it, the gallery picker opens.
     */
    private void checkPerssion(){
        int check= ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if(check != PackageManager.PERMISSION_GRANTED)
        {
            ToastUtil.showToast("请在设置中允许权限");
        }else{
            selectImg();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 0:
                if (resultCode == RESULT_OK) {
                    try {
                        Uri selectedImage = data.getData();
                        // The picked content URI is resolved to a file path through the MediaStore
                        // DATA column, since both the preview decoder and the OSS upload take a
                        // path.
                        String[] filePathColumn = { MediaStore.Images.Media.DATA };
                        Cursor cursor = getContentResolver().query(
                                selectedImage, filePathColumn, null, null, null);
                        cursor.moveToFirst();
                        int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                        String path = cursor.getString(columnIndex);
                        cursor.close();
                        Bitmap bitmap =  compressBySize(path);
                        // The upload starts asynchronously before the preview is set. mPath is
                        // filled later by the upload callback, so confirming too early is
                        // rejected.
                        putImg(requestCode,path);
                        mJubaoImg.setImageBitmap(bitmap);
                    } catch (Exception e) {
                        e.printStackTrace();
                        showUploadFailed();
                    }
                }
                break;
        }
    }

    /**
     * 选择照片
     */
    private void selectImg() {
        Intent intent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // Request code 0 sends the chosen image to the case 0 branch of onActivityResult.
        startActivityForResult(intent, 0);
    }


    /**
     * 按300x300的目标尺寸,压缩图片bitmap
     *
     * @return bitmap
     */
    public static Bitmap compressBySize(String pathName) {

        // Decodes in two passes: the first reads only the dimensions, and the second decodes with
        // a sample size taken from the larger of the width and height ratios to 300.
        int targetWidth = 300;
        int targetHeight = 300;
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true; // 不去真的解析图片，只是获取图片的头部信息,包含宽高等
        Bitmap bitmap = BitmapFactory.decodeFile(pathName, opts);
        // 得到图片的宽，高
        float imgWidth = opts.outWidth;
        float imgHeight = opts.outHeight;
        int widthRatio = (int) Math.ceil(imgWidth / targetWidth);
        int heightRatio = (int) Math.ceil(imgHeight / targetHeight);
        opts.inSampleSize = 1;
        // Example: a 1200 x 900 image gives ratios ceil(4.0) = 4 and ceil(3.0) = 3, so
        // inSampleSize is 4. An image at most 300 on both sides keeps size 1.
        if (widthRatio > 1 || heightRatio > 1) {
            if (widthRatio > heightRatio) {
                opts.inSampleSize = widthRatio;
            } else {
                opts.inSampleSize = heightRatio;
            }
        }
        // 设置好缩放比例后，加载图片进内容；
        opts.inJustDecodeBounds = false;
        bitmap = BitmapFactory.decodeFile(pathName, opts);
        // BitmapFactory returns null if the file cannot be decoded.
        return bitmap;
    }
    private void putImg(int id,final String path)
    {
        // The loading indicator shown here is dismissed in both the success and the failure
        // callbacks.
        showLoading();
        ObjectMetadata objectMeta=new ObjectMetadata();
        objectMeta.setContentType("image/jpeg");

        // The full object key is built from the OssConfig base key; on success that same base is
        // stripped to get the value stored in mPath.
        final String objectKeyEnd = OssConfig.getInstance().getObjectKeyEnd(OssConfig.getInstance().getObjectKey());
        LogUtils.e("info","图片地址："+objectKeyEnd);
        // The upload goes to the OssConfig bucket and reads the file from the local path.
        PutObjectRequest put=new PutObjectRequest(OssConfig.getInstance().getBuckeName(),objectKeyEnd,path);
        put.setMetadata(objectMeta);
// 上传进度回调
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
            }
        });
// 设置上传结束的回调，用于显示上传是否成功
        mOss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                dismissLoading();
                Log.d("PutObject", "UploadSuccess");
                Log.d("PutObject", "ok:" + result.getETag());
                Log.d("PutObject", "Ok:" + result.getServerCallbackReturnBody());
                Log.d("PutObject", "Ok:" );
                Log.d("PutObject", "Ok:" );
                // String.replace removes every occurrence of the base key, not only a leading one.
                mPath = objectKeyEnd.replace(OssConfig.getInstance().getObjectKey(),"");

            }

            @Override public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                dismissLoading();
                showUploadFailed();
                LogUtils.e("PutObject","失败");
                // Either exception may be null, so each one is checked and logged on its own.
                if (clientExcepion != null) {
// 本地异常如网络异常等
                    clientExcepion.printStackTrace();
                    LogUtils.e("PutObject","失败：elientexception "+clientExcepion.getMessage());

                }else {
                    LogUtils.e("PutObject","失败：elientexception =null");
                }
                if (serviceException != null) {
// 服务异常
                    Log.e("PutObject", "falied: rawmessage   " + serviceException.getRawMessage());

                }else {
                    LogUtils.e("PutObject","失败：serviceexception =null");
                }
            }
        });
    }

    @Override
    public void returnOK(String tag, String result) {
        if(NetUrl.search.equals(tag))
        {
            CityCategoryIntroModel introModel = JSON.parseObject(result, CityCategoryIntroModel.class);
            mList.clear();
            // The list is cleared first, so a reply with no data leaves an empty list on screen.
            if(introModel != null && introModel.getData() != null && introModel.getData().size() > 0)
            {
                for(int i = 0;i < introModel.getData().size();i++)
                {
                    mList.add(introModel.getData().get(i));
                }
                // City and category come from the first row only. They keep their values from an
                // earlier search when a later search returns nothing.
                mCityId = introModel.getData().get(0).getCityId();
                mCategroyId = introModel.getData().get(0).getCategoryId();
            }
            mAdapter.notifyDataSetChanged();

        }else if(NetUrl.shop_action.equals(tag))
        {
            // After an action reply, the list is reloaded with the current search text, but only
            // once some search has returned rows.
            if(mCityId != null &&  mCategroyId != null)
            {
                new Api(this).search(mCarListEdit.getText().toString().trim(),this);
            }
        }else if(NetUrl.tousu.equals(tag))
        {
            ToastUtil.showToast("投诉成功");
            // The report form closes only on a tousu reply here, so the entered text stays in
            // place otherwise.
            mPopupWindow.dismiss();
        }
    }

    @Override
    public void resturnCancle(String tag, String result) {

    }
}
