/*
 * Binds UpdatePhoneActivity's three EditText fields and two click targets to views found in the
 * given source with ButterKnife, and returns an unbinder that undoes the binding. bind looks up
 * each view by id and fails if one is absent. It casts each view into its target field and routes
 * both clicks to the target's onViewClicked. The unbinder holds the target and the two clickable
 * views. unbind may be called once, after which the fields are null and the listeners are removed.
 */
package com.bratetra.fivelife.activity.main;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bratetra.fivelife.R;

public class UpdatePhoneActivity$$ViewBinder<T extends com.bratetra.fivelife.activity.main.UpdatePhoneActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is missing from the layout, and the quoted text names the
    // field in that failure message.
    view = finder.findRequiredView(source, R.id.update_phone_phone, "field 'mUpdatePhonePhone'");
    target.mUpdatePhonePhone = finder.castView(view, R.id.update_phone_phone, "field 'mUpdatePhonePhone'");
    view = finder.findRequiredView(source, R.id.update_phone_yzm, "field 'mUpdatePhoneYzm'");
    target.mUpdatePhoneYzm = finder.castView(view, R.id.update_phone_yzm, "field 'mUpdatePhoneYzm'");
    view = finder.findRequiredView(source, R.id.update_phone_pwd, "field 'mUpdatePhonePwd'");
    target.mUpdatePhonePwd = finder.castView(view, R.id.update_phone_pwd, "field 'mUpdatePhonePwd'");
    view = finder.findRequiredView(source, R.id.update_phone_img_yzm, "method 'onViewClicked'");
    // Kept on the unbinder so this view's listener can be removed when unbinding.
    unbinder.imgYzmView = view;
    // The debouncing listener suppresses rapid repeated clicks before delegating; both views share
    // one handler, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.update_phone_txt_ok, "method 'onViewClicked'");
    unbinder.txtOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends com.bratetra.fivelife.activity.main.UpdatePhoneActivity> implements Unbinder {
    protected void unbind(T target) {
      target.mUpdatePhonePhone = null;
      target.mUpdatePhoneYzm = null;
      target.mUpdatePhonePwd = null;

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
      // Clearing target below makes a second unbind call fail here rather than touch views that
      // were already released.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }
  }
}
