/*
 * Listener for actions on one list entry. up, down and xin also receive the entry's position,
 * while call, jubao and img receive only its data.
 */
package com.bratetra.fivelife.util;

import com.bratetra.fivelife.model.CityCategoryIntroModel;

/*
 * 分类首页点击回调
 */

public interface MainItemCallBack {
    void up(int position, CityCategoryIntroModel.DataBean data);
    void down(int position,CityCategoryIntroModel.DataBean data);
    void xin(int position,CityCategoryIntroModel.DataBean data);
    void call(CityCategoryIntroModel.DataBean data);
    void jubao(CityCategoryIntroModel.DataBean data);
    void img(CityCategoryIntroModel.DataBean data);

}
