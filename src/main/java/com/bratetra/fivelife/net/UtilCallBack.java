/*
 * Receives HttpUtils outcomes by tag: the raw body, or a failure message.
 */
package com.bratetra.fivelife.net;

public interface UtilCallBack {
    void returnOK(String tag,String result);

    void resturnCancle(String tag, String msgContent);
}
