/*
 * Shows the shop entries passed in the launching intent and handles the actions the list adapter
 * reports back. Voting actions post a shop action, and the reply triggers a full reload of the
 * list from the server. The call action dials the shop's number after a runtime permission check.
 * The complaint action opens a popup: an image is picked from the gallery, uploaded to OSS, and
 * then the complaint text is submitted with the uploaded key. The picture action opens a popup
 * with an endless carousel and dot indicators, and all network replies come back through returnOK
 * keyed by request type.
 */
package com.bratetra.fivelife.activity.main;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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

public class MainItemActivity extends BaseActivity implements UtilCallBack,MainItemCallBack,View.OnClickListener {
    @BindView(R.id.main_item_listview)
    ListView mMainItemListview;
    /**
     * Model read from the intent; the first entry's city and category ids are reused to reload the
     * list, so it needs at least one entry.
     */
    private CityCategoryIntroModel mIntroModel;
    /**
     * Backing list shared with mAdapter; it is changed in place and then notified, never replaced,
     * so the adapter keeps seeing the same list.
     */
    private List<CityCategoryIntroModel.DataBean> mList;
    private MainItemAdapter mAdapter;
    private PopupWindow mPopupWindow;
    private ImageView mJubaoImg;
    private EditText mJubaoEdit;
    private OSS mOss;
    /**
     * Object key of the uploaded complaint image with the configured prefix removed; it stays null
     * until an upload succeeds and is reset for each new complaint.
     */
    private String mPath = null;
    private PopupWindow mImgPop;
    private List<String> posterImage = null;//轮播图片
    private AutoScrollViewPager mViewPager;
    private List<ImageView> points = null;//轮播点
    private LinearLayout mWalletPoints;//轮播点容器
    /**
     * Number of pictures in the current carousel, set from the comma-separated picture field; page
     * positions are taken modulo this value.
     */
    private int count = 0;//个数
    /**
     * Raw pager position of the selected page, not reduced modulo count; it is reset to 0 for each
     * new carousel.
     */
    private int index = 0;//滑动下标
    private String mTel;
    /**
     * Records which action was last requested: 0 for up, 1 for down, 2 for xin.
     */
    private int mStatus = -1;
    private int mPosition;
    /**
     * Id of the entry being complained about; the complaint request sends it.
     */
    private String mIid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_main_item);
        // Binding has to happen before initView, because initView sets the adapter on the bound
        // list view.
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        // initView must run before initData, since initData fills mList and notifies mAdapter, and
        // both are created in initView.
        initView();
        initData();
        //创建oss实例
        String akid = "YOUR_ACCESS_KEY_ID";
        String aksce = "YOUR_ACCESS_KEY_SECRET";
        OSSCredentialProvider credentialProvider = new OSSPlainTextAKSKCredentialProvider(akid, aksce);
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时15秒
        conf.setSocketTimeout(15 * 1000); // socket超时15秒
        conf.setMaxConcurrentRequest(8); // 最大并发请求数
        conf.setMaxErrorRetry(2); // 失败后最大重试次数
        // mOss is only used in putImg, which runs after a gallery result, so it is always set by
        // the time an upload starts.
        mOss = new OSSClient(this.getApplicationContext(), OssConfig.getInstance().getOSS_ENDPOINT(), credentialProvider, conf);//创建一个osclient实例来进行上传下载
    }
    private void initData() {
        // The intent must carry extras with "bean" here and "name" in initView; a missing bundle
        // fails with a null pointer.
        mIntroModel = (CityCategoryIntroModel) this.getIntent().getExtras().getSerializable("bean");
        for (int i = 0; i < mIntroModel.getData().size(); i++) {
            mList.add(mIntroModel.getData().get(i));
        }
        mAdapter.notifyDataSetChanged();
    }

    private void initView() {
        setLeftClick();
        setMiddleText(getIntent().getExtras().getString("name"));
        mList = new ArrayList<>();
        mAdapter = new MainItemAdapter(this, mList, this);
        mMainItemListview.setAdapter(mAdapter);

        points = new LinkedList<>();
        posterImage = new LinkedList<>();
    }

    @Override
    public void up(int position,CityCategoryIntroModel.DataBean bean) {
        mPosition=position;
        mStatus=0;
        // Action code 1 is sent for up, 2 for down and 3 for xin; the shop_action reply reloads
        // the whole list rather than updating this row.
        new Api(this).shopAction(bean.getId(), 1, this);
    }

    @Override
    public void down(int position,CityCategoryIntroModel.DataBean bean) {
        mPosition=position;
        mStatus=1;
        new Api(this).shopAction(bean.getId(), 2, this);
    }

    @Override
    public void xin(int position,CityCategoryIntroModel.DataBean bean) {
        mPosition=position;
        mStatus=2;
        new Api(this).shopAction(bean.getId(), 3, this);
    }

    @Override
    public void call(CityCategoryIntroModel.DataBean bean) {
        // Stored in a field because dialing happens later, after the dialog and possibly after an
        // asynchronous permission result.
        mTel = bean.getTel();
        showDialog("客服", mTel, "取消", "呼叫", new DialogCallback() {
            @Override
            public void okClick() {
                // Only the confirm button goes on to dial; cancel just closes the dialog.
                requestPermission();
            }

            @Override
            public void cancleClick() {

            }
        });
    }
    /**
     * From API 23 on, CALL_PHONE needs a runtime grant; request code 100 is matched in
     * onRequestPermissionsResult. Older versions grant it at install time, so they dial at once.
     */
    private void requestPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int readPhonePermission=ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE);
            if ( readPhonePermission!= PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, 100);
            } else {
                call();
            }
        } else {
            call();
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        switch (requestCode) {
            case 100:
                // The results array is empty when the request is interrupted, so the length check
                // keeps that case on the denied path.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    //用户同意使用CALL_PHONE
                    call();
                } else {
                    //用户不同意
                    Toast.makeText(this, "CALL_PHONE Denied",Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    /**
     * ACTION_CALL starts dialing right away, without a confirmation screen, using the number saved
     * from the last call action.
     */
    private void call() {
        Intent intent1 = new Intent();
        intent1.setAction(Intent.ACTION_CALL);
        intent1.setData(Uri.parse("tel:" + mTel));
        startActivity(intent1);
    }

    @Override
    public void jubao(CityCategoryIntroModel.DataBean bean) {
        mIid=bean.getId();
        mPath=null;
        showPop();
    }

    /**
     * A new popup is built for each complaint. mJubaoEdit and mJubaoImg are repointed to its
     * views, so onClick and onActivityResult always act on the latest popup.
     */
    private void showPop() {
        View inflate = LayoutInflater.from(this).inflate(R.layout.jubao_layout, null);
        mJubaoEdit = (EditText) inflate.findViewById(R.id.jubao_edit);
        mJubaoImg = (ImageView) inflate.findViewById(R.id.jubao_img);
        inflate.findViewById(R.id.jubao_left_img).setOnClickListener(this);
        inflate.findViewById(R.id.jubao_ok).setOnClickListener(this);
        mJubaoImg.setOnClickListener(this);
        mPopupWindow = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT,true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setFocusable(true);//获取焦点
        Bitmap bitmap = Bitmap.createBitmap(getWindowManager().getDefaultDisplay().getWidth(), 150, Bitmap.Config.ARGB_4444);
        Drawable drawable=new BitmapDrawable(getResources(),bitmap);
        mPopupWindow.setBackgroundDrawable(drawable);//这个不加虽然可以点外面，但是点中间空白部分也会消失
        mPopupWindow.setClippingEnabled(false);//允许超过屏幕
        mPopupWindow.showAtLocation(mMainItemListview, Gravity.CENTER, 0, 0);
    }

    /**
     * initPoints runs before initVp so that the points list already holds count dots when the page
     * listener starts indexing it.
     */
    private void showImgPop() {
        View inflate = LayoutInflater.from(this).inflate(R.layout.img_layout, null);
        mViewPager = (AutoScrollViewPager) inflate.findViewById(R.id.wallet_viewpager);
        mWalletPoints = (LinearLayout) inflate.findViewById(R.id.wallet_points);
        inflate.findViewById(R.id.img_left_img).setOnClickListener(this);
        initPoints();//轮播点
        initVp();
        mImgPop = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT,true);
        mImgPop.setTouchable(true);
        mImgPop.setFocusable(true);//获取焦点
        Bitmap bitmap = Bitmap.createBitmap(getWindowManager().getDefaultDisplay().getWidth(), 150, Bitmap.Config.ARGB_4444);
        Drawable drawable=new BitmapDrawable(getResources(),bitmap);
        mImgPop.setBackgroundDrawable(drawable);//这个不加虽然可以点外面，但是点中间空白部分也会消失
        mImgPop.setClippingEnabled(false);//允许超过屏幕
        mImgPop.showAtLocation(mMainItemListview, Gravity.CENTER, 0, 0);
    }

    private void initVp() {
        mViewPager.setAdapter(new PosterPagerAdapter());
        // Starting at count*500 leaves room to swipe backwards through the huge virtual range.
        // Being a multiple of count, it maps to picture 0, matching the orange first dot; for
        // example, with 3 pictures the pager starts at 1500, and 1500 % 3 = 0.
        mViewPager.setCurrentItem(count * 500);
        // The listener is set after setCurrentItem, so the starting position does not trigger
        // onPageSelected.
        mViewPager.setOnPageChangeListener(new PosterPageChange());
        //设置滑动边界模式
        mViewPager.setSlideBorderMode(1);
    }

    private void initPoints() {
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.setMargins(8, 15, 8, 15);
        LogUtils.e("info", "count:" + count);
        // With one picture no dots are drawn, and onPageSelected also skips dots when count is 1
        // or less, so an empty points list is never indexed.
        if (count > 1) {
            for (int i = 0; i < count; i++) {
                ImageView point = new ImageView(this);
                point.setAdjustViewBounds(true);
                // index is 0 right after img, so the first dot starts orange.
                if (i == index % count) {
                    point.setBackgroundResource(R.mipmap.wallet_orange);
                } else {
                    point.setBackgroundResource(R.mipmap.wallet_gray);
                }
                point.setLayoutParams(lp);
                points.add(point);
                mWalletPoints.addView(point);
            }
        }
    }

    @Override
    public void img(CityCategoryIntroModel.DataBean bean) {
        // Both lists are cleared because each popup gets a fresh dot container; stale dots would
        // break the count-based indexing in onPageSelected.
        posterImage.clear();
        points.clear();
        index = 0;
        // For example, a picture field "a,b,c" gives count 3 and three carousel pages that repeat
        // endlessly.
        String[] split = bean.getPicture().split(",");
        count=split.length;
        for (int i = 0; i < split.length; i++) {
            posterImage.add(split[i]);
        }
        LogUtils.e("info", "count原始:" + count);
        showImgPop();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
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
                // Submitting needs both text and a finished upload. While an upload is still
                // running, or after it failed, mPath is null and only the toast appears.
                if (!mJubaoEdit.getText().toString().isEmpty() && mPath != null) {
                    new Api(this).tousu(mIid, mPath, mJubaoEdit.getText().toString(), this);
                } else {
                    ToastUtil.showToast("请检查内容是否全部输入");
                }
                break;
        }
    }

    /**
     * 检查权限
     */
    private void checkPerssion() {
        // When the storage permission is missing, no request dialog is shown; the user only gets a
        // toast and must grant it in settings.
        int perssionCheckStorage = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (perssionCheckStorage != PackageManager.PERMISSION_GRANTED) {
            ToastUtil.showToast("请在设置中允许权限");
        } else {
            selectImg();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Request code 0 is the one used by selectImg for the gallery pick.
            case 0:
                if (resultCode == RESULT_OK) {
                    try {
                        // The content URI is resolved to a file path through the MediaStore DATA
                        // column. A missing intent, row or path ends in the catch block and shows
                        // the upload failure.
                        Uri selectedImage = data.getData();
                        String[] filePathColumn = {MediaStore.Images.Media.DATA};
                        Cursor c = getContentResolver().query(selectedImage, filePathColumn, null, null, null);
                        c.moveToFirst();
                        int columnIndex = c.getColumnIndex(filePathColumn[0]);
                        String imgPath = c.getString(columnIndex);
                        c.close();
                        Bitmap bitmap = compressBySize(imgPath);
                        // The upload starts from the original file path; only the preview uses the
                        // downsampled bitmap.
                        putImg(requestCode, imgPath);
                        mJubaoImg.setImageBitmap(bitmap);
                    } catch (Exception e) {
                        e.printStackTrace();
                        showUploadFailed();
                    }
                }
                break;
        }
    }

    //选择图片
    private void selectImg() {
        Intent openAlbumIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(openAlbumIntent, 0);
    }

    /**
     * First decodes only the bounds, then picks a sample size from the larger of the two ratios to
     * 300 px, rounded up. For example, 1200x900 gives 4 and 3, so the sample size is 4 (about
     * 300x225). On a tie the height value is used, and images of 300 px or less keep size 1.
     */
    public static Bitmap compressBySize(String pathName) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(pathName, options);
        float bitmapWidth = options.outWidth;
        float bitmapHeight = options.outHeight;
        int widthSize = (int) Math.ceil(bitmapWidth / 300f);
        int heightSize = (int) Math.ceil(bitmapHeight / 300f);
        options.inSampleSize = 1;
        if (widthSize > 1 || heightSize > 1) {
            if (widthSize > heightSize) {
                options.inSampleSize = widthSize;
            } else {
                options.inSampleSize = heightSize;
            }
        }
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(pathName, options);
        return bitmap;
    }

    //上传图片
    private void putImg(int code, String imgPath) {
        showLoading();
        ObjectMetadata meta = new ObjectMetadata();
        meta.setContentType("image/jpeg");
        // The full key is built from the configured prefix; onSuccess strips that prefix to get
        // the value the complaint request sends.
        final String objectKeyEnd = OssConfig.getInstance().getObjectKeyEnd(OssConfig.getInstance().getObjectKey());
        LogUtils.e("info", "图片地址：" + objectKeyEnd);
        PutObjectRequest put = new PutObjectRequest(OssConfig.getInstance().getBuckeName(), objectKeyEnd,
                imgPath);

        put.setMetadata(meta);
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {

            }
        });

        mOss.asyncPutObject(put,
                new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                    @Override
                    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                        dismissLoading();
                        Log.d("PutObject", "UploadSuccess");

                        Log.d("PutObject", "ok:" + result.getETag());
                        Log.d("PutObject", "Ok:" + result.getServerCallbackReturnBody());
                        Log.d("PutObject", "Ok:");
                        Log.d("PutObject", "Ok:");
                        // mPath is set only on success. A failure leaves it null, which keeps the
                        // complaint from being submitted with no image.
                        mPath=objectKeyEnd.replace(OssConfig.getInstance().getObjectKey(),"");
                    }

                    @Override
                    public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                        dismissLoading();
                        showUploadFailed();
                        LogUtils.e("PutObject", "失败");
                        // 请求异常
                        if (clientExcepion != null) {
                            // 本地异常如网络异常等
                            clientExcepion.printStackTrace();
                            LogUtils.e("PutObject", "失败：elientexception " + clientExcepion.getMessage());
                        } else {
                            LogUtils.e("PutObject", "失败：elientexception =null");
                        }
                        if (serviceException != null) {
                            // 服务异常
                            Log.e("PutObject", "falied: rawmessage   " + serviceException.getRawMessage());
                        } else {
                            LogUtils.e("PutObject", "失败：serviceexception =null");
                        }
                    }
                });
    }
    @Override
    public void returnOK(String type, String response) {
        // Replies are dispatched on the request type string each Api call reports back.
        if (NetUrl.major_category_intro.equals(type)) {
            CityCategoryIntroModel model = JSON.parseObject(response, CityCategoryIntroModel.class);
            // An empty or unparsable reply keeps the current list instead of clearing it.
            if (model == null || model.getData().size() <= 0) {
                return;
            }
            mList.clear();
            for (int i = 0; i < model.getData().size(); i++) {
                mList.add(model.getData().get(i));
            }
            mAdapter.notifyDataSetChanged();
        }else if (NetUrl.shop_action.equals(type)) {
            // The reload uses the first entry of the intent model, not the latest reply, so the
            // city and category stay those the screen was opened with.
            new Api(this).cityCategoryIntro(mIntroModel.getData().get(0).getCityId(), mIntroModel.getData().get(0).getCategoryId(), this);
        }else if (NetUrl.tousu.equals(type)) {
            ToastUtil.showToast("投诉成功");
            // The complaint popup closes only after the server confirms; on a failed request it
            // stays open with its input.
            mPopupWindow.dismiss();
        }
    }

    @Override
    public void resturnCancle(String type, String response) {

    }

    /**
     * Reports Integer.MAX_VALUE pages and maps each position to a picture with position % count.
     * For example, with 3 pictures page 1504 shows picture 1.
     */
    class PosterPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return Integer.MAX_VALUE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView bigView = null;
            // With no pictures, no view is created or added to the container.
            if (count > 0) {
                bigView = new ImageView(MainItemActivity.this);
                bigView.setAdjustViewBounds(true);
                ViewGroup.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                bigView.setLayoutParams(layoutParams);
                BitmapUtil.LoadImg(bigView, posterImage.get(position % count));
                container.addView(bigView);
            }
            return bigView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((ImageView) object);
        }
    }

    class PosterPageChange implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Every dot is reset to gray before the selected one is marked orange, so exactly one
            // dot is highlighted after each page change.
            index = position;
            if (count > 1) {
                for (int i = 0; i < count; i++) {
                    points.get(i).setBackgroundResource(R.mipmap.wallet_gray);
                }

                points.get(position % count).setBackgroundResource(R.mipmap.wallet_orange);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }
}
