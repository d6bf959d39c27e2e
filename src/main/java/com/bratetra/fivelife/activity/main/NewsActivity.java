/*
 * Shows a list of news items loaded through the Api. onCreate binds the list view and sets up an
 * empty list and adapter, then starts the request. returnOK parses the JSON reply and copies its
 * items into that list, then refreshes the adapter.
 */
package com.bratetra.fivelife.activity.main;

import android.os.Bundle;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.bratetra.fivelife.R;
import com.bratetra.fivelife.adapter.NewsAdapter;
import com.bratetra.fivelife.model.NewsModel;
import com.bratetra.fivelife.net.Api;
import com.bratetra.fivelife.net.UtilCallBack;

import java.util.ArrayList;
import java.util.List;

public class NewsActivity extends BaseActivity implements UtilCallBack {

    @BindView(R.id.news_listview)
    ListView mNewsListview;
    private List<NewsModel.DataBean> mList;
    private NewsAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_news);
        // The list view can only be found after setContentView has inflated the layout.
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        setLeftClick();
        setMiddleText("消息");
        mList = new ArrayList<>();
        // The adapter gets this same list object, which returnOK later clears and refills in
        // place.
        mAdapter = new NewsAdapter(mList);
        mNewsListview.setAdapter(mAdapter);
        new Api(this).newsList(this);
    }

    @Override
    public void returnOK(String tag, String returnmsg) {
        NewsModel newsModel = JSON.parseObject(returnmsg, NewsModel.class);
        // When the reply has no items, the current list stays as it is and no message is shown.
        if (newsModel.getData() != null && newsModel.getData().size() > 0) {
            mList.clear();
            for (int i = 0; i < newsModel.getData().size(); i++) {
                mList.add(newsModel.getData().get(i));
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void resturnCancle(String tag, String returnmsg) {

    }
}
