/*
 * Wires NoPwdActivity's layout to its four input fields and its click handler. bind stores the
 * phone, code and two password inputs on the target and sends clicks on the two clickable views to
 * target.onViewClicked. The returned InnerUnbinder remembers those two views so that unbind can
 * remove their listeners and null the four fields. Every lookup is required, so the layout must be
 * set before bind runs.
 */
package com.bratetra.fivelife.activity.user;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bratetra.fivelife.R;

public class NoPwdActivity$$ViewBinder<T extends NoPwdActivity>
    implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // A missing id throws at once with the description text naming the field, instead of leaving
    // the field null.
    view = finder.findRequiredView(source, R.id.no_edit_phone, "field 'mEditPhone'");
    target.mEditPhone = finder.castView(view, R.id.no_edit_phone, "field 'mEditPhone'");
    view = finder.findRequiredView(source, R.id.no_edit_yzm, "field 'mEditYzm'");
    target.mEditYzm = finder.castView(view, R.id.no_edit_yzm, "field 'mEditYzm'");
    view = finder.findRequiredView(source, R.id.no_edit_pwd, "field 'mEditPwd'");
    target.mEditPwd = finder.castView(view, R.id.no_edit_pwd, "field 'mEditPwd'");
    view = finder.findRequiredView(source, R.id.no_edit_qr_pwd, "field 'mEditQrPwd'");
    target.mEditQrPwd = finder.castView(view, R.id.no_edit_qr_pwd, "field 'mEditQrPwd'");
    view = finder.findRequiredView(source, R.id.no_img_yzm, "method 'onViewClicked'");
    // Stored so that unbind can detach this listener.
    unbinder.noImgYzmView = view;
    // Debouncing drops rapid repeat taps, so one burst of taps sends one code request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.no_txt_ok, "method 'onViewClicked'");
    unbinder.noTxtOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends NoPwdActivity> implements Unbinder {
    private T target;

    View noImgYzmView;

    View noTxtOkView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is cleared after the first call, so calling unbind twice throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * After this the target's input fields are null, so onViewClicked must not run once bindings
     * are cleared.
     */
    protected void unbind(T target) {
      target.mEditPhone = null;
      target.mEditYzm = null;
      target.mEditPwd = null;
      target.mEditQrPwd = null;

      noImgYzmView.setOnClickListener(null);
      noTxtOkView.setOnClickListener(null);
    }
  }
}
