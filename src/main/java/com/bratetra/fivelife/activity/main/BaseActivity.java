/*
 * Gives the app's screens their shared helpers: title-bar wiring, one reusable loading dialog, a
 * toast for failed uploads, hiding the keyboard and a two-button confirm dialog. The title helpers
 * look views up by id, so they work only after the subclass has set a layout that contains the
 * title views. MainActivity meets this by calling setContentView before super.onCreate. The
 * loading dialog is created lazily and kept in one field, so showLoading and dismissLoading pair
 * up across any number of requests on one screen.
 */
package com.bratetra.fivelife.activity.main;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bratetra.fivelife.R;
import com.bratetra.fivelife.net.DialogCallback;
import com.bratetra.fivelife.util.ToastUtil;

/*
 * 页面基类：标题栏、加载框、提示框。子类在super.onCreate之前setContentView
 */

public class BaseActivity extends FragmentActivity {
    /**
     * Null until the first showLoading, then reused for the life of the activity; dismissLoading
     * relies on that null check.
     */
    private AlertDialog mLoading;

    /**
     * Makes the title's left view close this screen; if the layout has no title_left, findViewById
     * returns null and this throws.
     */
    public void setLeftClick() {
        findViewById(R.id.title_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Removes the back view from layout entirely (GONE, not INVISIBLE), so the title text can take
     * its space.
     */
    public void hideLeft() {
        findViewById(R.id.title_left).setVisibility(View.GONE);
    }

    public void setMiddleText(String text) {
        ((TextView) findViewById(R.id.title_middle_txt)).setText(text);
    }

    public void startActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    /**
     * The dialog is built once, with no background dimming and no cancel on outside touch, so the
     * only way it goes away is dismissLoading.
     */
    public void showLoading() {
        if (mLoading == null) {
            mLoading = new AlertDialog.Builder(this).create();
            mLoading.getWindow().setDimAmount(0f);
            mLoading.setCanceledOnTouchOutside(false);
        }
        // Shows only when not already showing, so overlapping requests share one visible dialog. A
        // finishing activity never gets a new dialog window.
        if (!mLoading.isShowing() && !isFinishing()) {
            mLoading.show();
            Window window = mLoading.getWindow();
            // The custom layout goes in after show(), once the AlertDialog has installed its own
            // window content. The spinner drawable is then started explicitly, because an
            // AnimationDrawable does not run on its own.
            window.setContentView(R.layout.util_dialog);
            ((AnimationDrawable) ((ImageView) window.findViewById(R.id.net_loading)).getDrawable()).start();
        }
    }

    public void dismissLoading() {
        if (mLoading != null && mLoading.isShowing()) {
            mLoading.dismiss();
        }
    }

    /** 图片上传失败的提示；上传的回调不在主线程 */
    public void showUploadFailed() {
        // Toasts have to come from the main thread; runOnUiThread runs the Runnable at once when
        // already there and queues it otherwise.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtil.showToast("图片上传失败");
            }
        });
    }

    /**
     * The window token comes from the focused view, so with nothing focused the call is skipped
     * and the keyboard is left as it is.
     */
    public void hideSoftInputView() {
        View focus = getCurrentFocus();
        if (focus != null) {
            InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(focus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * The dialog is not cancelable, so back presses do not close it and only the two buttons do;
     * callback must be non-null because both listeners call it unchecked.
     */
    public void showDialog(String title, String content, String cancelText, String okText, final DialogCallback callback) {
        final AlertDialog builder = new AlertDialog.Builder(this).create();
        builder.setCancelable(false);
        builder.show();
        Window window = builder.getWindow();
        window.setContentView(R.layout.layout_dialog1);
        ((TextView) window.findViewById(R.id.text5)).setText(title);
        ((TextView) window.findViewById(R.id.text)).setText(content);
        TextView cancel = (TextView) window.findViewById(R.id.catch_cancle);
        TextView ok = (TextView) window.findViewById(R.id.catch_ok);
        cancel.setText(cancelText);
        ok.setText(okText);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel dismisses before calling cancleClick, while OK below calls okClick first,
                // so okClick runs with the dialog still showing.
                builder.dismiss();
                callback.cancleClick();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.okClick();
                builder.dismiss();
            }
        });
    }
}
