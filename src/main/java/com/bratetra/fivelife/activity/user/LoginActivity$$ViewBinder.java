/*
 * Wires LoginActivity's layout to its fields and click handler: bind looks up the phone and
 * password inputs and three clickable views in the source, stores the inputs on the target and
 * routes every click to target.onViewClicked. The returned InnerUnbinder keeps the clickable views
 * so that unbind can later detach their listeners and clear the target's input fields. bind needs
 * the activity's layout in place first, because every lookup is required.
 */
package com.bratetra.fivelife.activity.user;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bratetra.fivelife.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity>
    implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws an exception carrying the description text when the id is absent, so
    // a layout that loses a view fails at bind time instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.login_edit_phone, "field 'mEditPhone'");
    target.mEditPhone = finder.castView(view, R.id.login_edit_phone, "field 'mEditPhone'");
    view = finder.findRequiredView(source, R.id.login_edit_pwd, "field 'mEditPwd'");
    target.mEditPwd = finder.castView(view, R.id.login_edit_pwd, "field 'mEditPwd'");
    view = finder.findRequiredView(source, R.id.login_txt_ok, "method 'onViewClicked'");
    // Kept on the unbinder only so unbind can remove this listener later.
    unbinder.loginTxtOkView = view;
    // The debouncing listener drops rapid repeat clicks, so a quick double tap on the confirm view
    // reaches onViewClicked once and starts one login request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.login_txt_no_pwd, "method 'onViewClicked'");
    unbinder.loginTxtNoPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.login_txt_register, "method 'onViewClicked'");
    unbinder.loginTxtRegisterView = view;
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

  protected static class InnerUnbinder<T extends LoginActivity> implements Unbinder {
    private T target;

    View loginTxtOkView;

    View loginTxtNoPwdView;

    View loginTxtRegisterView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is set to null below, so a second unbind call throws and each unbinder works
      // only once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mEditPhone = null;
      target.mEditPwd = null;

      // Listeners are cleared so the views no longer hold closures that reference the target.
      loginTxtOkView.setOnClickListener(null);
      loginTxtNoPwdView.setOnClickListener(null);
      loginTxtRegisterView.setOnClickListener(null);
    }
  }
}
