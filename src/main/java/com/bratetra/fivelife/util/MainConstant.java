/*
 * Request and result codes, a photo selection limit of 8, and extra keys for passing image lists,
 * positions and paths.
 */
package com.bratetra.fivelife.util;

public class MainConstant {
    public static final int REQUEST_CODE_MAIN = 10;
    public static final int RESULT_CODE_VIEW_IMG = 11;
    // 最大选择照片数
    public static final int MAX_SELECT_PIC_NUM = 8;

    // 扫描得到的图片集
    public static final String IMG_LIST = "img_list";
    // 点击大图片
    public static final String POSITION = "position";
    // 小图
    public static final String PIC_PATH = "pic_path";
}
