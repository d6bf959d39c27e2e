/*
 * Shows the signed-in user's profile and links to collection, merchant, about, feedback, settings
 * and logout screens. onCreateView binds views, requests user info and subscribes to EventBus.
 * Network replies come back through returnOK, which is told apart by tag: user_info fills the name
 * and avatar, and is_merchant opens the merchant screen. The view can be destroyed and rebuilt
 * while the fragment lives. So the EventBus subscription runs until onDestroy, and returnOK checks
 * the view fields first because a reply can arrive after unbind has nulled them.
 */
package com.bratetra.fivelife.fragment;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.bratetra.fivelife.R;
import com.bratetra.fivelife.activity.main.AboutActivity;
import com.bratetra.fivelife.activity.main.CustomerActivity;
import com.bratetra.fivelife.activity.main.MerchantSubmitActivity;
import com.bratetra.fivelife.activity.main.MineCollectionActivity;
import com.bratetra.fivelife.activity.main.PersonActivity;
import com.bratetra.fivelife.activity.main.SetActivity;
import com.bratetra.fivelife.model.MerchantModel;
import com.bratetra.fivelife.model.UserInfoModel;
import com.bratetra.fivelife.net.Api;
import com.bratetra.fivelife.net.DialogCallback;
import com.bratetra.fivelife.net.NetUrl;
import com.bratetra.fivelife.net.UtilCallBack;
import com.bratetra.fivelife.util.BitmapUtil;
import com.bratetra.fivelife.util.ToastUtil;
import com.bratetra.fivelife.util.UserManager;
import com.bratetra.fivelife.widget.XCRoundImageView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PersonFragment extends Fragment implements UtilCallBack {

    @BindView(R.id.person_name)
    TextView mPersonName;
    @BindView(R.id.person_img)
    XCRoundImageView mPersonImg;
    Unbinder unbinder;
    /**
     * Stays null until the first user_info reply is parsed; a tap on the avatar before then passes
     * a null "bean" extra.
     */
    UserInfoModel mUserInfoModel;

    public PersonFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_person, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The reply arrives later through returnOK with the user_info tag; the view fields bound
        // just above must exist by then.
        new Api(getActivity()).userInfoSelect(this);
        if (!EventBus.getDefault().isRegistered(this)) { // 视图重建时不重复注册
            EventBus.getDefault().register(this);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls mPersonName and mPersonImg, which is the signal returnOK uses to skip UI
        // updates for a destroyed view.
        unbinder.unbind();
    }


    @OnClick({R.id.person_img,R.id.person_collection,R.id.person_marchat_submit,R.id.person_about,R.id.person_feed,R.id.person_set,R.id.person_logout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.person_img:
                Intent intent = new Intent(getActivity(), PersonActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("bean", mUserInfoModel);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.person_collection:
                startActivity(new Intent(getActivity(), MineCollectionActivity.class));
                break;
            case R.id.person_marchat_submit:
                // The merchant screen is opened only after the is_merchant reply reaches returnOK,
                // so this case starts no activity itself.
                new Api(getActivity()).isMerchant(this);
                break;
            case R.id.person_about:
                startActivity(new Intent(getActivity(), AboutActivity.class));
                break;
            case R.id.person_feed:
                startActivity(new Intent(getActivity(), CustomerActivity.class));
                break;
            case R.id.person_set:
                startActivity(new Intent(getActivity(), SetActivity.class));
                break;
            case R.id.person_logout:
                // Logout is confirmed first; only okClick sends the request, and a failed request
                // leaves the local session untouched because resturnCancle is empty.
                showDialog("提示", "确定要退出登录?", new DialogCallback() {
                    @Override
                    public void okClick() {
                        new Api(getActivity()).logout(new UtilCallBack() {
                            @Override
                            public void returnOK(String tag, String result) {
                                // Local session state is cleared only after the server reports
                                // success.
                                UserManager.getInstance().logout();
                                ToastUtil.showToast("退出成功，请重新登录");
                            }

                            @Override
                            public void resturnCancle(String tag, String result) {

                            }
                        });
                    }

                    @Override
                    public void cancleClick() {

                    }
                });
                break;
        }
    }

    /**
     * Any other string posted on the default bus is ignored; only "refresh" triggers a fresh
     * user_info request.
     */
    @Subscribe
    public void onEventMainThread(String action) {
        if ("refresh".equals(action)) {
            new Api(getActivity()).userInfoSelect(this);
        }
    }

    public void showDialog(String title, String content, final DialogCallback callback) {
        final android.app.AlertDialog builder = new android.app.AlertDialog.Builder(getActivity()).create(); // 创建对话框
        builder.setCancelable(false); // 此处设置对话框外部无法点击
        builder.show(); // 显示对话框,在window设置布局
        // The custom layout is set after show() so it replaces the content the dialog installs
        // when first shown, and the lookups below search that layout.
        builder.getWindow().setContentView(R.layout.layout_dialog1);
        TextView txt = (TextView) builder.getWindow().findViewById(R.id.text);
        TextView txt1 = (TextView) builder.getWindow().findViewById(R.id.text5);
        txt.setText(content); // 设置dialog提示信息
        txt1.setText(title);
        builder.getWindow().findViewById(R.id.catch_cancle).setOnClickListener(new View.OnClickListener() { // 取消dialog
            public void onClick(View v) {
                builder.dismiss(); // 关闭dialog
                // Cancel dismisses before calling back, while OK below calls back before
                // dismissing, so okClick runs with the dialog still visible.
                callback.cancleClick();
            }
        });
        builder.getWindow().findViewById(R.id.catch_ok).setOnClickListener(new View.OnClickListener() { // 设置点击事件
            @Override
            public void onClick(View v) {
                callback.okClick();
                builder.dismiss();

            }
        });

    }

    public void returnOK(String tag, String result) {
        if (NetUrl.is_merchant.equals(tag)) {
            MerchantModel merchantModel= JSON.parseObject(result,MerchantModel.class);
            Intent intent = new Intent(getActivity(), MerchantSubmitActivity.class);
            Bundle bundle = new Bundle();
            // An empty data list still opens MerchantSubmitActivity, just with no "bean" extra;
            // with one or more entries only the first is passed.
            if(merchantModel.getData().size()>0) {
                bundle.putSerializable("bean", merchantModel.getData().get(0));
            }
            intent.putExtras(bundle);
            startActivity(intent);
        } else if (NetUrl.user_info.equals(tag)) {
            // The model is stored before the view check so avatar taps after a view rebuild still
            // carry the latest data.
            mUserInfoModel = JSON.parseObject(result, UserInfoModel.class);
            if (mPersonName == null) {
                return; // 视图已销毁
            }
            if (mUserInfoModel.getData().getNickname() != null) {
                mPersonName.setText(mUserInfoModel.getData().getNickname());
            }
            // A null or empty headImg leaves whatever image the layout already shows.
            if (mUserInfoModel.getData().getHeadImg() != null && !"".equals(mUserInfoModel.getData().getHeadImg())) {
                BitmapUtil.LoadImg(mPersonImg, mUserInfoModel.getData().getHeadImg());
            }
        }
    }

    public void resturnCancle(String tag, String result) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here, not in onDestroyView, keeps "refresh" events arriving while the view
        // is torn down and rebuilt.
        EventBus.getDefault().unregister(this);
    }
}
