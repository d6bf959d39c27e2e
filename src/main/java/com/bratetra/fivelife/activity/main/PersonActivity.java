/*
 * Edits the user's profile. The profile comes from the intent's "bean" extra or from
 * Api.userInfoSelect, and its values fill the form. Gender and birth date are chosen with pickers.
 * A gallery image is shrunk for display and its original file uploaded to OSS storage. Tapping the
 * title's right text sends the form with Api.userInfoUpdate. Both requests answer through returnOK
 * under NetUrl.user_info, and the isSelect flag tells a query reply (parse and fill) from an
 * update reply (toast, re-query, post "refresh"). mImgPath holds the image key suffix sent with
 * the update, taken from the loaded profile or from a finished upload.
 */
package com.bratetra.fivelife.activity.main;

import android.Manifest;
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
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bratetra.fivelife.R;
import com.bratetra.fivelife.model.UserInfoModel;
import com.bratetra.fivelife.net.Api;
import com.bratetra.fivelife.net.NetUrl;
import com.bratetra.fivelife.net.UtilCallBack;
import com.bratetra.fivelife.util.BitmapUtil;
import com.bratetra.fivelife.util.LogUtils;
import com.bratetra.fivelife.util.OssConfig;
import com.bratetra.fivelife.util.ToastUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 个人资料
 */

public class PersonActivity extends BaseActivity implements UtilCallBack {
    @BindView(R.id.person_img)
    ImageView mPersonImg;
    @BindView(R.id.person_nickname)
    EditText mPersonNickname;
    @BindView(R.id.person_username)
    EditText mPersonUsername;
    @BindView(R.id.person_sex)
    TextView mPersonSex;
    @BindView(R.id.person_state)
    TextView mPersonState;
    @BindView(R.id.person_birth)
    TextView mPersonBirth;
    @BindView(R.id.person_location)
    EditText mPersonLocation;
    @BindView(R.id.person_home)
    EditText mPersonHome;
    /**
     * Gender picker whose selected index maps into mListSex.
     */
    private OptionsPickerView<String> mOptionsPickerView;
    private List<String> mListSex;
    private TimePickerView mTimePickerView;
    /**
     * Last profile loaded; an update is only sent while this is non-null.
     */
    private UserInfoModel mUserInfoModel;
    private OSS mOss;
    /**
     * Head image key with the OssConfig object-key prefix removed; null until a profile with an
     * image loads or an upload succeeds.
     */
    private String mImgPath;
    /**
     * Local file path of the image last picked from the gallery, used as the upload source.
     */
    private String mPath;
    /**
     * True when the next user_info reply is a query result, false when it answers an update.
     */
    private boolean isSelect = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_person);
        // Views are bound before initView and initData, which read and write them.
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        initView();
        //初始化OSS
        OSSCredentialProvider credentialProvider = new OSSPlainTextAKSKCredentialProvider("YOUR_ACCESS_KEY_ID", "YOUR_ACCESS_KEY_SECRET");
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时，15秒
        conf.setSocketTimeout(15 * 1000); // socket超时，15秒
        conf.setMaxConcurrentRequest(8); // 最大并发请求数
        conf.setMaxErrorRetry(2); // 失败后最大重试次数
        // The client must exist before an image pick reaches putImg.
        mOss = new OSSClient(getApplicationContext(), OssConfig.getInstance().getOSS_ENDPOINT(), credentialProvider, conf);
        initData();
    }

    private void initData() {
        mListSex = new ArrayList<>();
        mListSex.add("男");
        mListSex.add("女");
        //选择性别
        mOptionsPickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                LogUtils.i("info", "选择的东西：" + options1);
                // options1 indexes mListSex, so 0 shows "男" and 1 shows "女".
                mPersonSex.setText(mListSex.get(options1));
            }
        }).build();
        mOptionsPickerView.setPicker(mListSex);
        // The setType array shows only the year, month and day columns and hides hour, minute and
        // second.
        mTimePickerView = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                LogUtils.e("info", date.toString());
                // Date.getYear counts from 1900 and getMonth is zero-based; for 7 March 1995 they
                // give 95 and 2, so the text is "1995年3月7日". The two ints are added before the
                // first string is appended.
                mPersonBirth.setText(1900 + date.getYear() + "年" + (date.getMonth() + 1) + "月" + date.getDate() + "日");
            }
        }).setType(new boolean[]{true, true, true, false, false, false}).build();
        // The picker opens on today's date.
        mTimePickerView.setDate(Calendar.getInstance());

        // A profile passed in the extra is shown without a network call; otherwise the query's
        // reply fills the form through returnOK.
        if (getIntent().getExtras().getSerializable("bean") != null) {
            //设置数据
            mUserInfoModel = (UserInfoModel) getIntent().getExtras().getSerializable("bean");
            setData();
        } else {
            //用户信息查询
            new Api(this).userInfoSelect(this);
            isSelect = true;
        }


    }

    private void initView() {
        setLeftClick();
        setMiddleText("编辑个人资料");
        ((TextView) findViewById(R.id.title_right_txt)).setText("完成");
    }

    @OnClick({R.id.person_img, R.id.person_sex, R.id.person_birth, R.id.title_right_txt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.person_img:
                //上传头像
                checkPerssion();
                break;
            case R.id.person_sex:
                // Hides the keyboard so it does not cover the picker.
                hideSoftInputView();
                mOptionsPickerView.show();
                break;
            case R.id.person_birth:
                hideSoftInputView();
                mTimePickerView.show();
                break;
            case R.id.title_right_txt:
                // Set before the update request so its reply takes the update branch in returnOK.
                isSelect = false;
                if (mUserInfoModel != null) {

                    String nickName = mPersonNickname.getText().toString();
                    String userName = mPersonUsername.getText().toString();
                    String sex = mPersonSex.getText().toString();
                    String birth = mPersonBirth.getText().toString();
                    String location = mPersonLocation.getText().toString();
                    String home = mPersonHome.getText().toString();
                    if (nickName == null
                            && userName == null
                            && sex == null
                            && birth == null
                            && location == null
                            && home == null
                            && mImgPath == null
                            && nickName == mUserInfoModel.getData().getNickname()
                            && userName == mUserInfoModel.getData().getUsername()
                            && sex == mUserInfoModel.getData().getGender()
                            && birth == mUserInfoModel.getData().getBirthday()
                            && location == mUserInfoModel.getData().getHome()
                            && home == mUserInfoModel.getData().getHometown()
                            && mImgPath == mUserInfoModel.getData().getHeadImg()
                            ) {
                        return;
                    }
                    // "男" maps to 0 and any other text, including an empty one, to 1, matching the
                    // "0"/"1" gender codes read in setData.
                    int sexId;
                    if ("男".equals(sex)) {
                        sexId = 0;
                    } else {
                        sexId = 1;
                    }
                    //发起修改个人信息请求
                    new Api(this)
                            .userInfoUpdate(nickName, sexId, birth, location, home, mImgPath, userName, this);

                } else {
                    // Without a loaded profile no update is attempted.
                    ToastUtil.showToast("数据获取失败，请检查网络");
                }
                break;
        }
    }

    /**
     * 检查权限
     */
    private void checkPerssion() {
        //判断权限
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ToastUtil.showToast("请在设置中允许权限");
        } else {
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
                        //选择图片后，获取图片信息，显示
                        Uri selectedImage = data.getData();
                        String[] filePathColumn = {MediaStore.Images.Media.DATA};

                        Cursor cursor = getContentResolver().query(selectedImage,
                                filePathColumn, null, null, null);
                        cursor.moveToFirst();

                        int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                        mPath = cursor.getString(columnIndex);
                        cursor.close();
                        //压缩图片
                        Bitmap bitmap = PersonActivity.compressBySize(mPath);
                        //上传图片
                        putImg();
                        mPersonImg.setImageBitmap(bitmap);
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Any failure while resolving, decoding or starting the upload is reported
                        // as a failed upload.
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
     */
    private void selectImg() {
        Intent intent = new Intent(
                Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // The result returns to onActivityResult with request code 0.
        startActivityForResult(intent, 0);
    }

    /**
     * Decodes an image file at roughly 300×300 or smaller in two passes: the first reads only the
     * size, the second decodes with a sample size. For 1200×800, widthRatio is ceil(4.0)=4 and
     * heightRatio ceil(2.67)=3, so inSampleSize is 4 and the result is about 300×200. For 250×250
     * both ratios are 1 and the image is decoded at full size.
     */
    public static Bitmap compressBySize(String pathName) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, the decoder fills outWidth and outHeight and returns no
        // pixels.
        Bitmap bitmap = BitmapFactory.decodeFile(pathName, opts);

        float imgWidth = opts.outWidth;
        float imgHeight = opts.outHeight;

        int maxWidth = 300;
        int maxHeight = 300;
        int widthRatio = (int) Math.ceil(imgWidth / maxWidth);
        int heightRatio = (int) Math.ceil(imgHeight / maxHeight);
        opts.inSampleSize = 1;
        if (widthRatio > 1 || heightRatio > 1) {
            // The larger ratio wins so both sides fit within the limit; equal ratios take the else
            // branch with the same value.
            if (widthRatio > heightRatio) {
                opts.inSampleSize = widthRatio;
            } else {
                opts.inSampleSize = heightRatio;
            }
        }
        opts.inJustDecodeBounds = false;
        bitmap = BitmapFactory.decodeFile(pathName, opts);
        return bitmap;
    }

    /**
     * 上传图片
     */
    private void putImg() {
        // The loading indicator is dismissed in both the success and failure callbacks.
        showLoading();
        // 构造上传请求
        ObjectMetadata objectMeta = new ObjectMetadata();
        objectMeta.setContentType("image/jpeg");
        // Computed once and captured so the success callback derives mImgPath from exactly the key
        // that was uploaded.
        final String objectKeyEnd = OssConfig.getInstance().getObjectKeyEnd(OssConfig.getInstance().getObjectKey());
        PutObjectRequest put = new PutObjectRequest(OssConfig.getInstance().getBuckeName(), objectKeyEnd, mPath);

        put.setMetadata(objectMeta);
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                Log.d("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);
            }
        });

        // The upload runs asynchronously; the caller goes on to show the bitmap straight away.
        mOss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                dismissLoading();
                Log.d("PutObject", "UploadSuccess");
                Log.d("PutObject", "ok:" + result.getETag());
                Log.d("PutObject", "Ok:" + result.getServerCallbackReturnBody());
                Log.d("PutObject", "Ok:");
                Log.d("PutObject", "Ok:");
                // Removes the object-key prefix so mImgPath has the same form setData cuts from a
                // full image URL.
                mImgPath = objectKeyEnd.replace(OssConfig.getInstance().getObjectKey(), "");
                LogUtils.e("info", mImgPath);
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // On failure mImgPath keeps its previous value, so a later update sends the old
                // image.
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

    //设置数据
    private void setData() {
        // Null text fields leave the view as it was. Gender codes "0" and "1" and status codes 0
        // (商户) and 1 (用户) set labels; other codes leave the label unchanged.
        if (mUserInfoModel != null) {
            if (mUserInfoModel.getData().getNickname() != null)
                mPersonNickname.setText(mUserInfoModel.getData().getNickname());
            if (mUserInfoModel.getData().getUsername() != null)
                mPersonUsername.setText(mUserInfoModel.getData().getUsername());
            if ("0".equals(mUserInfoModel.getData().getGender())) {
                mPersonSex.setText("男");
            } else if ("1".equals(mUserInfoModel.getData().getGender())) {
                mPersonSex.setText("女");
            }
            if (mUserInfoModel.getData().getStatus() == 0) {
                mPersonState.setText("商户");
            } else if (1 == mUserInfoModel.getData().getStatus()) {
                mPersonState.setText("用户");
            }
            if (mUserInfoModel.getData().getBirthday() != null)
                mPersonBirth.setText(mUserInfoModel.getData().getBirthday());
            if (mUserInfoModel.getData().getHome() != null)
                mPersonLocation.setText(mUserInfoModel.getData().getHome());
            if (mUserInfoModel.getData().getHometown() != null)
                mPersonHome.setText(mUserInfoModel.getData().getHometown());
            if (mUserInfoModel.getData().getHeadImg() != null && !"".equals(mUserInfoModel.getData().getHeadImg())) {
                BitmapUtil.LoadImg(mPersonImg, mUserInfoModel.getData().getHeadImg());
                // Keeps the part after the last occurrence of the object key; with a key of
                // "avatar/" and an image URL ending "avatar/abc.jpg" the result is "abc.jpg".
                mImgPath = mUserInfoModel.getData().getHeadImg().substring(
                        mUserInfoModel.getData().getHeadImg().lastIndexOf(OssConfig.getInstance().getObjectKey()) + OssConfig.getInstance().getObjectKey().length()
                );
                LogUtils.e("info", mImgPath);
            }
        }
    }

    @Override
    public void returnOK(String tag, String result) {
        // Query and update share this tag, so isSelect decides how to treat the reply.
        if (NetUrl.user_info.equals(tag)) {
            if (isSelect) {
                mUserInfoModel = JSON.parseObject(result, UserInfoModel.class);
                setData();
            } else {
                ToastUtil.showToast("修改成功");
                //查询刷新
                new Api(this).userInfoSelect(this);
                // Reset so the reply to this re-query refills the form instead of showing another
                // success toast.
                isSelect = true;
                //通知刷新
                EventBus.getDefault().post("refresh");
            }
        }
    }

    @Override
    public void resturnCancle(String tag, String result) {

    }
}
