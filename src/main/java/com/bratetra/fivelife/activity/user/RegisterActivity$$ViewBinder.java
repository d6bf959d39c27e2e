/*
 * Connects RegisterActivity's layout to its phone, code, password and mQrPwd inputs and sends
 * clicks on three views to target.onViewClicked, which tells them apart by view id. bind returns
 * an InnerUnbinder that holds those three views. Its unbind clears their listeners and nulls the
 * four input fields on the target. Each lookup is required, so bind fails right away if the layout
 * lacks any of the seven ids.
 */
package com.bratetra.fivelife.activity.user;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bratetra.fivelife.R;

public class RegisterActivity$$ViewBinder<T extends RegisterActivity>
    implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws with the given description when the id is missing, and castView does
    // the same when the view is not the field's type.
    view = finder.findRequiredView(source, R.id.reg_edit_phone, "field 'mEditPhone'");
    target.mEditPhone = finder.castView(view, R.id.reg_edit_phone, "field 'mEditPhone'");
    view = finder.findRequiredView(source, R.id.reg_edit_yzm, "field 'mEditYzm'");
    target.mEditYzm = finder.castView(view, R.id.reg_edit_yzm, "field 'mEditYzm'");
    view = finder.findRequiredView(source, R.id.reg_edit_pwd, "field 'mEditPwd'");
    target.mEditPwd = finder.castView(view, R.id.reg_edit_pwd, "field 'mEditPwd'");
    view = finder.findRequiredView(source, R.id.reg_edit_qrpwd, "field 'mQrPwd'");
    target.mQrPwd = finder.castView(view, R.id.reg_edit_qrpwd, "field 'mQrPwd'");
    view = finder.findRequiredView(source, R.id.reg_img_yzm, "method 'onViewClicked'");
    // Stored only so that unbind can remove this listener.
    unbinder.regImgYzmView = view;
    // The debouncing wrapper drops rapid repeat taps, so a double tap does not send two code
    // requests or two registrations.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.reg_img_ok, "method 'onViewClicked'");
    unbinder.regImgOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The service-terms view goes to the same handler as the other two.
    view = finder.findRequiredView(source, R.id.reg_txt_fuwu, "method 'onViewClicked'");
    unbinder.regTxtFuwuView = view;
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

  protected static class InnerUnbinder<T extends RegisterActivity> implements Unbinder {
    private T target;

    View regImgYzmView;

    View regImgOkView;

    View regTxtFuwuView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Because target becomes null after the first unbind, a second call throws instead of
      // touching cleared fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears fields and listeners in one pass, so the activity must not use its inputs after
     * unbinding.
     */
    protected void unbind(T target) {
      target.mEditPhone = null;
      target.mEditYzm = null;
      target.mEditPwd = null;
      target.mQrPwd = null;

      regImgYzmView.setOnClickListener(null);
      regImgOkView.setOnClickListener(null);
      regTxtFuwuView.setOnClickListener(null);
    }
  }
}
