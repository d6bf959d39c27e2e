/*
 * Binds UpdatePwdActivity's four EditText fields and two buttons with ButterKnife. Each id is
 * looked up as a required view and cast into its field, and the clicks on both buttons go to the
 * target's onViewClicked. The returned InnerUnbinder remembers the target and the two button
 * views, so unbind can null every field and detach both listeners. Unbinding works only once,
 * because the target reference is cleared afterwards.
 */
package com.bratetra.fivelife.activity.main;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bratetra.fivelife.R;

public class UpdatePwdActivity$$ViewBinder<T extends com.bratetra.fivelife.activity.main.UpdatePwdActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.update_phone, "field 'mUpdatePhone'");
    target.mUpdatePhone = finder.castView(view, R.id.update_phone, "field 'mUpdatePhone'");
    view = finder.findRequiredView(source, R.id.update_captcha, "field 'mUpdateCaptcha'");
    target.mUpdateCaptcha = finder.castView(view, R.id.update_captcha, "field 'mUpdateCaptcha'");
    view = finder.findRequiredView(source, R.id.update_pwd_new, "field 'mUpdatePwdNew'");
    target.mUpdatePwdNew = finder.castView(view, R.id.update_pwd_new, "field 'mUpdatePwdNew'");
    view = finder.findRequiredView(source, R.id.update_pwd_two, "field 'mUpdatePwdTwo'");
    target.mUpdatePwdTwo = finder.castView(view, R.id.update_pwd_two, "field 'mUpdatePwdTwo'");
    // The code button on this screen uses the id no_img_yzm, and the quoted description appears in
    // the error if that id is missing from the layout.
    view = finder.findRequiredView(source, R.id.no_img_yzm, "method 'onViewClicked'");
    unbinder.imgYzmView = view;
    // Debounced so rapid repeated taps are suppressed before the shared onViewClicked handler
    // runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.update_pwd_txt_ok, "method 'onViewClicked'");
    unbinder.txtOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  /**
   * Protected factory, so a subclass of this binder can override it and supply its own unbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends com.bratetra.fivelife.activity.main.UpdatePwdActivity> implements Unbinder {
    protected void unbind(T target) {
      target.mUpdatePhone = null;
      target.mUpdateCaptcha = null;
      target.mUpdatePwdNew = null;
      target.mUpdatePwdTwo = null;

      imgYzmView.setOnClickListener(null);
      txtOkView.setOnClickListener(null);
    }

    private T target;

    View imgYzmView;

    View txtOkView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means the bindings were already cleared, so a repeated call throws instead
      // of dereferencing released views.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }
  }
}
