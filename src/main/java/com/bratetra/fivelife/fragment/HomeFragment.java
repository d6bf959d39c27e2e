/*
 * Drives the home page. On view creation it binds the layout, sets up a category grid over
 * mGridList, requests the category list for a fixed city and stores that city id in UserManager.
 * Replies arrive in returnOK and are told apart by tag. The list reply refills the grid; a tap on
 * a cell requests that category's intro, and the intro reply opens MainItemActivity. Header views
 * open search or news, and the down arrow expands the grid.
 */
package com.bratetra.fivelife.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.bratetra.fivelife.R;
import com.bratetra.fivelife.activity.main.MainItemActivity;
import com.bratetra.fivelife.activity.main.NewsActivity;
import com.bratetra.fivelife.activity.main.SearchActivity;
import com.bratetra.fivelife.adapter.HomeGridAdapter;
import com.bratetra.fivelife.model.CityCategoryIntroModel;
import com.bratetra.fivelife.model.CityCategoryModel;
import com.bratetra.fivelife.net.Api;
import com.bratetra.fivelife.net.NetUrl;
import com.bratetra.fivelife.net.UtilCallBack;
import com.bratetra.fivelife.util.ToastUtil;
import com.bratetra.fivelife.util.UserManager;
import com.bratetra.fivelife.widget.GridViewForScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * 主界面的首页面
 */

public class HomeFragment extends Fragment implements AdapterView.OnItemClickListener, UtilCallBack {

    @BindView(R.id.main_city_txt)
    TextView mMainCityTxt;
    @BindView(R.id.home_gridview)
    GridViewForScrollView mHomeGridview;
    @BindView(R.id.home_down)
    ImageView mHomeDown;
    @BindView(R.id.home_layout)
    LinearLayout mHomeLayout;

    private List<CityCategoryModel.DataBean> mGridList;//首页的一级标签的list
    private HomeGridAdapter mHomeGridAdapter;
    Unbinder unbinder;
    /**
     * Name of the last tapped category, read when its intro reply arrives; if two cells are tapped
     * before the replies return, both replies use the later name.
     */
    private String mName;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        unbinder = ButterKnife.bind(this, view);
        initView();
        Api api = new Api(getActivity());
        // The request and the stored city id refer to the same fixed city; the reply is matched in
        // returnOK by tag.
        api.cityCategory("0539", this);
        UserManager.getInstance().setCityId(539);
        return view;
    }

    private void initView() {
        mGridList = new ArrayList<CityCategoryModel.DataBean>();
        // returnOK refills this same list in place, then tells the adapter built over it to
        // refresh.
        mHomeGridAdapter = new HomeGridAdapter(mGridList);
        mHomeGridview.setIsMove(false);
        mHomeGridview.setAdapter(mHomeGridAdapter);
        mHomeGridview.setOnItemClickListener(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases bound views and listeners; the unbinder throws on a second call, so this pairs
        // with the single bind in onCreateView.
        unbinder.unbind();
    }

    @OnClick({R.id.car_list_edit, R.id.main_city_layout, R.id.main_sao, R.id.main_news, R.id.home_down})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.car_list_edit://搜索
                startActivity(new Intent(getActivity(), SearchActivity.class));
                break;
            case R.id.main_city_layout://城市选择
                ToastUtil.showToast("当前城市只有临沂");
                break;
            case R.id.main_sao://扫一扫
                break;
            case R.id.main_news://生活纵横
                startActivity(new Intent(getActivity(), NewsActivity.class));
                break;
            // Expands the grid: movement is turned on, the arrow is hidden, and the layout gets
            // full-size params with margins from dimension resources. The cast truncates each
            // float to whole pixels. Nothing here collapses the grid again.
            case R.id.home_down:
                mHomeGridview.setIsMove(true);
                mHomeDown.setVisibility(View.GONE);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                params.setMargins((int) getActivity().getResources().getDimension(R.dimen.dm020),
                        (int) getActivity().getResources().getDimension(R.dimen.dm_140),
                        (int) getActivity().getResources().getDimension(R.dimen.dm020),
                        (int) getActivity().getResources().getDimension(R.dimen.dm010));
                mHomeLayout.setLayoutParams(params);
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The name is saved before the request because returnOK has no other way to tell which
        // cell was tapped.
        mName = mGridList.get(position).getName();
        Api api = new Api(getActivity());
        api.cityCategoryIntro(mGridList.get(position).getCityId(), mGridList.get(position).getCategoryId(), this);
    }

    @Override
    public void returnOK(String tag, String result) {
        if (NetUrl.major_category_list.equals(tag)) {
            CityCategoryModel cityCategoryModel = JSON.parseObject(result, CityCategoryModel.class);
            // A null or empty data list leaves the grid as it is; otherwise the old entries are
            // cleared and all new ones added before a single refresh.
            if (cityCategoryModel.getData() != null && cityCategoryModel.getData().size() > 0) {
                mGridList.clear();
                for (int i = 0; i < cityCategoryModel.getData().size(); i++) {
                    mGridList.add(cityCategoryModel.getData().get(i));
                }
                mHomeGridAdapter.notifyDataSetChanged();
            }
        } else if (NetUrl.major_category_intro.equals(tag)) {
            CityCategoryIntroModel citycategoryintromodel = JSON.parseObject(result, CityCategoryIntroModel.class);
            if (citycategoryintromodel.getData() != null && citycategoryintromodel.getData().size() > 0) {
                // The whole parsed model is passed as a Serializable extra under "bean", with the
                // category name under "name"; an empty result shows a toast instead.
                Intent intent = new Intent(getActivity(), MainItemActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("name", mName);
                bundle.putSerializable("bean", citycategoryintromodel);
                intent.putExtras(bundle);
                startActivity(intent);
            } else {
                ToastUtil.showToast("数据获取失败，请检查网络");
            }
        }
    }

    @Override
    public void resturnCancle(String tag, String result) {

    }
}
