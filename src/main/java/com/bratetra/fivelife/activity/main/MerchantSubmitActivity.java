/*
 * Collects a merchant application (name, address, business text, category, phone and three images)
 * and submits it, either as a new application or as an edit of the MerchantModel.DataBean passed
 * in the "bean" extra. onCreate binds the views, builds the category picker, prefills the form in
 * edit mode, requests the category list and builds the OSS client. Tapping an image slot opens the
 * gallery with request code 0, 1 or 2. onActivityResult shows a downsampled preview and uploads
 * the file through putImg, whose success callback stores the uploaded name in the path field for
 * that code. returnOK fills the picker from the category reply and closes the screen when the
 * submit reply arrives.
 */
package com.bratetra.fivelife.activity.main;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.bratetra.fivelife.model.MerchantCategoryModel;
import com.bratetra.fivelife.model.MerchantModel;
import com.bratetra.fivelife.net.Api;
import com.bratetra.fivelife.net.NetUrl;
import com.bratetra.fivelife.net.UtilCallBack;
import com.bratetra.fivelife.util.BitmapUtil;
import com.bratetra.fivelife.util.LogUtils;
import com.bratetra.fivelife.util.OssConfig;
import com.bratetra.fivelife.util.StringUtils;
import com.bratetra.fivelife.util.ToastUtil;
import com.bratetra.fivelife.util.UserManager;

import java.util.ArrayList;
import java.util.List;

public class MerchantSubmitActivity extends BaseActivity implements UtilCallBack {

    @BindView(R.id.edit_name)
    EditText mEditName;
    @BindView(R.id.edit_address)
    EditText mEditAddress;
    @BindView(R.id.edit_business)
    EditText mEditBusiness;
    @BindView(R.id.txt_class)
    TextView mTxtClass;
    @BindView(R.id.store_img)
    ImageView mStoreImg;
    @BindView(R.id.zizhi_yingyezhizhao)
    ImageView mZizhiYingyezhizhao;
    @BindView(R.id.zizhi_shenfenzheng)
    ImageView mZizhiShenfenzheng;
    @BindView(R.id.edit_phone)
    EditText mEditPhone;

    /**
     * Non-null only in edit mode; returnOK also reads it to preselect the category text.
     */
    private MerchantModel.DataBean mDataBean;
    /**
     * Category names in the same order as mCategoryModel.getData(), so one picker index addresses
     * both lists.
     */
    private List<String> mList;
    private OptionsPickerView<String> mOptionsPickerView;
    private MerchantCategoryModel mCategoryModel;
    /**
     * -1 means no category chosen; the submit check refuses to send while it stays -1.
     */
    private int mCategoryId = -1;
    /**
     * 阿里oss对象
     */
    private OSS mOss;
    /**
     * 图片名
     */
    private String mStorPath, mZhizhaoPath, mIdCardPath;

    /**
     * 如果是修改这个商户
     */
    private String mId;

    /**
     * Views are bound before initView and initData because both write to bound fields.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_merchant_submit);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);

        initView();
        initData();
        OSSCredentialProvider credentialProvider = new OSSPlainTextAKSKCredentialProvider("YOUR_ACCESS_KEY_ID", "YOUR_ACCESS_KEY_SECRET");
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15000); // 连接超时
        conf.setSocketTimeout(15000); // socket超时
        conf.setMaxConcurrentRequest(8); // 最大并发请求数
        conf.setMaxErrorRetry(2); // 失败后最大重试次数
        // mOss is read only by putImg, which runs after the user has picked an image, so the
        // client exists by the time an upload starts.
        mOss = new OSSClient(getApplicationContext(), OssConfig.getInstance().getOSS_ENDPOINT(), credentialProvider, conf);
    }


    /**
     * 初始化数据
     */
    private void initData() {
        // 判断是否有数据，如果有数据，就是修改申请
        if (getIntent().getExtras().getSerializable("bean") != null) {

            // Edit mode: mId is kept so the submit call edits this merchant instead of creating a
            // new one.
            mDataBean = (MerchantModel.DataBean) getIntent().getExtras().getSerializable("bean");
            mId = mDataBean.getId();
            mEditName.setText(mDataBean.getName());
            mEditAddress.setText(mDataBean.getAddress());
            mEditBusiness.setText(mDataBean.getBusiness());
            // The stored category id is a string and must parse as an int here or parseInt throws;
            // setting it now lets an unchanged edit pass the -1 check.
            mCategoryId = Integer.parseInt(mDataBean.getCategoryId());
            mEditPhone.setText(mDataBean.getTel());

            // 截取图片名称
            if (mDataBean.getStorePhotos() != null && !"".equals(mDataBean.getStorePhotos())) {
                BitmapUtil.LoadImg(mStoreImg, mDataBean.getStorePhotos());

                // Keeps only the text after the last occurrence of the object-key prefix; e.g.
                // "a/shop/x.jpg" with prefix "shop/" gives "x.jpg", the same form putImg stores.
                // If the prefix is absent, lastIndexOf gives -1 and the cut starts at prefix
                // length minus one.
                mStorPath = mDataBean.getStorePhotos().substring(mDataBean.getStorePhotos()
                        .lastIndexOf(OssConfig.getInstance().getObjectKey())
                        + OssConfig.getInstance().getObjectKey().length());
            }
            if (mDataBean.getBusinessLicense() != null && !"".equals(mDataBean.getBusinessLicense())) {
                BitmapUtil.LoadImg(mZizhiYingyezhizhao, mDataBean.getBusinessLicense());

                mZhizhaoPath = mDataBean.getBusinessLicense().substring(mDataBean.getBusinessLicense()
                        .lastIndexOf(OssConfig.getInstance().getObjectKey())
                        + OssConfig.getInstance().getObjectKey().length());
            }
            if (mDataBean.getIdcard() != null && !"".equals(mDataBean.getIdcard())) {
                BitmapUtil.LoadImg(mZizhiShenfenzheng, mDataBean.getIdcard());

                mIdCardPath = mDataBean.getIdcard().substring(mDataBean
                        .getIdcard().lastIndexOf(OssConfig.getInstance().getObjectKey())
                        + OssConfig.getInstance().getObjectKey().length());
            }

            LogUtils.e("info", mStorPath + "\n" + mZhizhaoPath + "\n" + mIdCardPath);
        } else {
            // New application: a null id is passed to the submit call.
            mId = null;
        }


        // The reply arrives in returnOK under the user_merchant_category tag and fills the picker.
        new Api(this).userMerchantCategory(this);
    }

    private void initView() {
        setLeftClick();
        setMiddleText("商户提交");
        // Created before initData's request, since returnOK appends category names to this list.
        mList = new ArrayList<>();
        //选择商户分类
        mOptionsPickerView = new OptionsPickerBuilder(MerchantSubmitActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                LogUtils.i("info", "选择的东西：" + options1);
                // Only options1 is used because the picker is given a single list; the index is
                // valid because mList and the model's data share order.
                mCategoryId = mCategoryModel.getData().get(options1).getId();
                mTxtClass.setText(mList.get(options1));
            }
        }).build();
    }

    @OnClick({R.id.txt_class, R.id.store_img, R.id.zizhi_yingyezhizhao, R.id.zizhi_shenfenzheng, R.id.customer_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.customer_ok:
                // 提交按钮
                String phone = null;
                if (StringUtils.isPhone(mEditPhone.getText().toString())) {
                    phone = mEditPhone.getText().toString();
                }
                // Name, address and business must be non-empty and a category chosen; the three
                // image names are not checked and may be sent as null.
                if (!mEditName.getText().toString().isEmpty() &&
                        !mEditAddress.getText().toString().isEmpty()
                        && !mEditBusiness.getText().toString().isEmpty()
                        && -1 != mCategoryId
                        && phone != null) {
                    // UserManager's city id is concatenated with "" to send it as a string.
                    new Api(this).userMerchantSubmit(mId, mEditName.getText().toString(), mEditAddress.getText().toString()
                            , mEditBusiness.getText().toString(), mCategoryId, phone, mStorPath, mZhizhaoPath, mIdCardPath
                            , UserManager.getInstance().getCityId() + "", this);
                } else {
                    ToastUtil.showToast("请检查内容是否全部输入或手机号是否正确");
                }
                break;
            case R.id.txt_class:
                hideSoftInputView();
                // 选择类别
                if (mCategoryModel != null) {
                    mOptionsPickerView.show();
                }
                break;
            // The request codes 0, 1 and 2 used here are the same values onActivityResult and
            // putImg's callback switch on to pick the image slot.
            case R.id.store_img:
                // 选择图片
                checkPerssion(0);
                break;
            // 上传营业执照
            case R.id.zizhi_yingyezhizhao:
                checkPerssion(1);
                break;
            // 上传身份证
            case R.id.zizhi_shenfenzheng:
                checkPerssion(2);
                break;
        }
    }

    /**
     * 检测权限
     *
     * @param id
     */
    private void checkPerssion(int id) {

        // Only checks the storage permission; it never asks for it, so without it the user is told
        // to grant it in settings and no gallery opens.
        if (ContextCompat.checkSelfPermission(MerchantSubmitActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

            ToastUtil.showToast("请在设置中允许权限");

        } else {
            selectImg(id);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The three cases are identical except for which ImageView shows the preview.
        switch (requestCode) {
            case 0:
                // A cancelled pick returns a non-OK result and is ignored, leaving the slot
                // unchanged.
                if (resultCode == Activity.RESULT_OK) {
                    try {
                        // The content Uri is resolved to a file path through the MediaStore DATA
                        // column; a null intent or cursor throws here and lands in the catch,
                        // which shows the failure message.
                        Uri selectedImage = data.getData();
                        String[] filePathColumn = {MediaStore.Images.Media.DATA};
                        Cursor cursor = getContentResolver().query(selectedImage, filePathColumn, null, null, null);
                        cursor.moveToFirst();
                        int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                        String path = cursor.getString(columnIndex);
                        cursor.close();

                        // The preview uses the downsampled bitmap, while the upload sends the
                        // original file at path.
                        Bitmap bitmap = compressBySize(path);
                        // The request code tells putImg's callback which path field to fill.
                        putImg(requestCode, path);
                        mStoreImg.setImageBitmap(bitmap);
                    } catch (Exception e) {
                        e.printStackTrace();
                        showUploadFailed();
                    }
                }

                break;
            // 营业执照
            case 1:
                if (resultCode == Activity.RESULT_OK) {
                    try {
                        Uri selectedImage = data.getData();
                        String[] filePathColumn = {MediaStore.Images.Media.DATA};
                        Cursor cursor = getContentResolver().query(selectedImage, filePathColumn, null, null, null);
                        cursor.moveToFirst();
                        int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                        String path = cursor.getString(columnIndex);
                        cursor.close();

                        Bitmap bitmap = compressBySize(path);
                        putImg(requestCode, path);
                        mZizhiYingyezhizhao.setImageBitmap(bitmap);
                    } catch (Exception e) {
                        e.printStackTrace();
                        showUploadFailed();
                    }
                }

                break;
            // 身份证
            case 2:
                if (resultCode == Activity.RESULT_OK) {
                    try {
                        Uri selectedImage = data.getData();
                        String[] filePathColumn = {MediaStore.Images.Media.DATA};
                        Cursor cursor = getContentResolver().query(selectedImage, filePathColumn, null, null, null);
                        cursor.moveToFirst();
                        int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                        String path = cursor.getString(columnIndex);
                        cursor.close();

                        Bitmap bitmap = compressBySize(path);
                        putImg(requestCode, path);
                        mZizhiShenfenzheng.setImageBitmap(bitmap);
                    } catch (Exception e) {
                        e.printStackTrace();
                        showUploadFailed();
                    }
                }

                break;
            default:
                break;
        }
    }

    /**
     * 选择图片
     *
     * @param id 请求码
     */
    private void selectImg(int id) {
        Intent intent = new Intent(Intent.ACTION_PICK,
                android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, id);
    }

    /**
     * 压缩
     *
     * @param pathName
     * @return
     */
    public static Bitmap compressBySize(String pathName) {
        // The first decode reads only the image size, with no pixel memory allocated.
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(pathName, opts);
        float imgWidth = opts.outWidth;
        float imgHeight = opts.outHeight;
        // Each ratio is how many times the side exceeds 300 pixels, rounded up; e.g. 1200x900
        // gives 4 and 3.
        int widthRatio = (int) Math.ceil(imgWidth / 300f);
        int heightRatio = (int) Math.ceil(imgHeight / 300f);
        opts.inSampleSize = 1;
        // The larger ratio wins so both sides end near 300 or less: 1200x900 samples by 4 to about
        // 300x225, while 250x200 gives ratios of 1 and decodes at full size.
        if (widthRatio > 1 || heightRatio > 1) {
            if (widthRatio > heightRatio) {
                opts.inSampleSize = widthRatio;
            } else {
                opts.inSampleSize = heightRatio;
            }
        }
        // The second decode reads the pixels at the chosen sample size.
        opts.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(pathName, opts);
    }

    private void putImg(final int id, String path) {
        // The loading state is dismissed in both the success and the failure callback.
        showLoading();

        ObjectMetadata objectMeta = new ObjectMetadata();
        objectMeta.setContentType("image/jpeg");

        // OssConfig builds the full object key from its prefix; it is final so the callback can
        // strip the prefix from the same value.
        final String objectKeyEnd = OssConfig.getInstance().getObjectKeyEnd(OssConfig.getInstance().getObjectKey());
        LogUtils.e("info", "图片地址：" + objectKeyEnd);
        // Uploads the file at path into the configured bucket, always labelled image/jpeg whatever
        // the file's real type.
        PutObjectRequest put = new PutObjectRequest(OssConfig.getInstance().getBuckeName(), objectKeyEnd, path);
        put.setMetadata(objectMeta);
        // Progress is only logged; nothing on screen reflects it.
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                Log.d("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);
            }
        });
        mOss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                dismissLoading();

                Log.d("PutObject", "UploadSuccess");
                Log.d("PutObject", "ok:"+result.getETag());
                Log.d("PutObject", "Ok:"+result.getServerCallbackReturnBody());
                Log.d("PutObject", "Ok:");
                Log.d("PutObject", "Ok:");
                // 按请求码保存去掉前缀后的图片名
                switch (id) {
                    // Removing the prefix leaves the name the submit call sends, matching what
                    // initData derives from stored URLs.
                    case 0:
                        mStorPath = objectKeyEnd.replace(OssConfig.getInstance().getObjectKey(), "");
                        break;
                    case 1:
                        mZhizhaoPath = objectKeyEnd.replace(OssConfig.getInstance().getObjectKey(), "");
                        break;
                    case 2:
                        mIdCardPath = objectKeyEnd.replace(OssConfig.getInstance().getObjectKey(), "");
                }

                LogUtils.e("info", "1" + mStorPath);
                LogUtils.e("info", "2" + mZhizhaoPath);
                LogUtils.e("info", "3:" + mIdCardPath);
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // The matching path field is left unchanged, so it keeps any earlier or prefilled
                // name while the preview already shows the new image.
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
    public void returnOK(String tag, String result) {
        // Replies are told apart by the request tag given to Api.
        if (NetUrl.user_merchant_category.equals(tag)) {
            mCategoryModel = JSON.parseObject(result, MerchantCategoryModel.class);
            if (mCategoryModel.getData() != null && mCategoryModel.getData().size() > 0) {
                for (int i = 0; i < mCategoryModel.getData().size(); i++) {
                    // Each category reply appends to mList, which holds the names the picker
                    // shows.
                    mList.add(mCategoryModel.getData().get(i).getName());
                }
                mOptionsPickerView.setPicker(mList);
                if (mDataBean != null) {
                    // 设置选中哪一项
                    for (int i = 0; i < mCategoryModel.getData().size(); i++) {
                        // The stored id string is compared to the int id turned into text, e.g.
                        // "3" against 3 + ""; there is no break, so the last match sets the text.
                        if (mDataBean.getCategoryId().equals(mCategoryModel.getData().get(i).getId() + "")) {
                            mTxtClass.setText(mCategoryModel.getData().get(i).getName());
                        }
                    }
                }
            } else {
                ToastUtil.showToast("获取数据失败，请检查网络");
            }
        } else if (NetUrl.user_merchant_submit.equals(tag)) {
            // A successful submit closes the screen.
            ToastUtil.showToast("提交成功");
            finish();
        }
    }

    @Override
    public void resturnCancle(String tag, String result) {

    }

}
