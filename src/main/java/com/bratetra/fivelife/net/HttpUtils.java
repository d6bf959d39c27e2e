/*
 * Sends xUtils POST and GET requests for one activity behind a shared animated loading dialog, and
 * reports each reply to a UtilCallBack along with the caller's tag. doPost and doGet show the
 * dialog and pass the params to a Handler, which sends the request 500 ms later. XutilCallBack
 * dismisses the dialog and judges the reply by the errorno field of the JSON body, or of JSON
 * found in the error text. An errorno of 8 on either path logs the user out.
 */
package com.bratetra.fivelife.net;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.Window;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.bratetra.fivelife.R;
import com.bratetra.fivelife.model.BaseModel;
import com.bratetra.fivelife.util.LogUtils;
import com.bratetra.fivelife.util.ToastUtil;
import com.bratetra.fivelife.util.UserManager;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/*
 * 网络连接
 */

public class HttpUtils {
    UtilCallBack mCallBack;
    private Activity mActivity;
    String tag;
    AlertDialog mBuilder;
    private AnimationDrawable mAnimationDrawable;
    private ImageView mImgNetLoading;
    /**
     * The Handler is bound to the Looper of the thread that builds HttpUtils, so that thread needs
     * a Looper. what 1 sends a POST and what 2 a GET, and a message whose obj is not RequestParams
     * is dropped.
     */
    private Handler mHandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what==1){
                if (msg.obj instanceof RequestParams){
                    RequestParams params= (RequestParams) msg.obj;
                    x.http().post(params,new XutilCallBack());

                }
            }else if (msg.what==2){
                if (msg.obj instanceof RequestParams){
                    RequestParams params= (RequestParams) msg.obj;
                    x.http().get(params,new XutilCallBack());
                }
            }
        }
    };
  /**
   * The dialog is created once here and reused by every request. A zero dim amount leaves the
   * activity undimmed, and touches outside the dialog do not cancel it.
   */
  public HttpUtils(UtilCallBack callBack, String tag, Activity context){
      mCallBack=callBack;
      mActivity = context;
      this.tag=tag;
      mBuilder = new AlertDialog.Builder(context).create();
      mBuilder.getWindow().setDimAmount(0f);
      mBuilder.setCanceledOnTouchOutside(false);
  }
    public void doPost(RequestParams params){
        // The dialog is shown only when it is not already up and the activity is not finishing.
        // Its content view and animation are set on each showing, so mAnimationDrawable always
        // refers to the one on screen.
        if (mBuilder != null && !mBuilder.isShowing() && !mActivity.isFinishing()) {
            mBuilder.show();
            Window viewFileWindow = mBuilder.getWindow();
            viewFileWindow.setContentView(R.layout.util_dialog);
            mImgNetLoading = (ImageView) viewFileWindow.findViewById(R.id.net_loading);
            mAnimationDrawable = (AnimationDrawable) mImgNetLoading.getDrawable();
            mAnimationDrawable.start();
        }
        Message message=new Message();
        message.obj=params;
        message.what=1;
        mHandler.sendMessageDelayed(message,500);
    }
    public void doGet(RequestParams params){
        if (mBuilder != null && !mBuilder.isShowing() && !mActivity.isFinishing()) {
            mBuilder.show();
            Window viewFileWindow = mBuilder.getWindow();
            viewFileWindow.setContentView(R.layout.util_dialog);
            mImgNetLoading = (ImageView) viewFileWindow.findViewById(R.id.net_loading);
            mAnimationDrawable = (AnimationDrawable) mImgNetLoading.getDrawable();
            mAnimationDrawable.start();
        }
        Message message=new Message();
        message.obj=params;
        message.what=2;
        mHandler.sendMessageDelayed(message,500);
    }
    /**
     * One instance serves every request of this HttpUtils, so whichever reply arrives first
     * dismisses the single dialog, even while other requests are still pending.
     */
    class XutilCallBack implements Callback.CommonCallback<String>{

        @Override
        public void onSuccess(String result) {
            if(mBuilder!=null && mBuilder.isShowing()){
                mAnimationDrawable.stop();
                mBuilder.dismiss();
            }
            LogUtils.i("info","访问成功："+tag+"========="+result);
            // The body must parse as a BaseModel. When errorno is 0 the raw result string is
            // forwarded, so callers parse their own model from it.
            BaseModel us= JSON.parseObject(result,BaseModel.class);
            if (us.getErrorno()==0){
                mCallBack.returnOK(tag,result);
            }else {
                if (8==us.getErrorno()){
                    UserManager.getInstance().logout();
                }
                ToastUtil.showToast(us.getErrormsg());
                mCallBack.resturnCancle(tag,us.getErrormsg());
            }
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            if(mBuilder!=null && mBuilder.isShowing()){
                mAnimationDrawable.stop();
                mBuilder.dismiss();
            }
            // Error text with no brace counts as a network failure. Otherwise everything from the
            // first brace on is read as JSON; for example, text ending in
            // {"errorno":8,"errormsg":"x"} logs out and passes x on, with no toast.
            if (-1==ex.toString().indexOf("{")){
                ToastUtil.showToast("访问失败，请检查网络");
                mCallBack.resturnCancle(tag,"访问失败，请检查网络");
            }else {
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(ex.toString().substring(ex.toString().indexOf("{")));
                    if (8==jsonObject.getInt("errorno")){
                        UserManager.getInstance().logout();
                    }
                    mCallBack.resturnCancle(tag,jsonObject.getString("errormsg"));
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A brace that does not start valid JSON, or a missing errorno or errormsg
                    // key, falls back to the fixed network message.
                    mCallBack.resturnCancle(tag,"访问失败，请检查网络");
                }

            }
            LogUtils.i("info","访问失败==="+tag+"===="+ex.getMessage()+"\n======"+ex.toString());
        }

        /**
         * Cancellation only dismisses the dialog and shows a toast; neither method of mCallBack is
         * called.
         */
        @Override
        public void onCancelled(Callback.CancelledException cex) {
            if(mBuilder!=null && mBuilder.isShowing()){
                mAnimationDrawable.stop();
                mBuilder.dismiss();
            }
            ToastUtil.showToast("cancelled");
        }

        @Override
        public void onFinished() {

        }
    }
}
