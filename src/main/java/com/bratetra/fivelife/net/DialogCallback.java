/*
 * Callback pair that a confirm dialog invokes for its OK and cancel buttons.
 */
package com.bratetra.fivelife.net;

public interface DialogCallback {
    void okClick();
    void cancleClick();
}
