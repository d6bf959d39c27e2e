/*
 * Binds the merchant submission screen's views to the activity's fields and wires its clickable
 * views, returning an unbinder that undoes both. bind looks up each required view by id and casts
 * it into the matching field. For the five clickable views it also stores the view in the
 * InnerUnbinder and attaches a click listener that forwards to target.onViewClicked. unbind may
 * run only once: it clears the fields, detaches those listeners, then nulls its target, so a
 * second call throws.
 */
package com.bratetra.fivelife.activity.main;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bratetra.fivelife.R;

public class MerchantSubmitActivity$$ViewBinder<T extends MerchantSubmitActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so each clickable view can be recorded in it as it is found,
    // which is what later lets unbind detach their listeners.
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails if the id is absent from source, and the description string names the
    // field or method in that error.
    view = finder.findRequiredView(source, R.id.edit_name, "field 'mEditName'");
    target.mEditName = finder.castView(view, R.id.edit_name, "field 'mEditName'");
    view = finder.findRequiredView(source, R.id.edit_address, "field 'mEditAddress'");
    target.mEditAddress = finder.castView(view, R.id.edit_address, "field 'mEditAddress'");
    view = finder.findRequiredView(source, R.id.edit_business, "field 'mEditBusiness'");
    target.mEditBusiness = finder.castView(view, R.id.edit_business, "field 'mEditBusiness'");
    view = finder.findRequiredView(source, R.id.txt_class, "field 'mTxtClass' and method 'onViewClicked'");
    target.mTxtClass = finder.castView(view, R.id.txt_class, "field 'mTxtClass'");
    unbinder.txtClassView = view;
    // DebouncingOnClickListener swallows a repeat click that arrives in quick succession, so a
    // double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.store_img, "field 'mStoreImg' and method 'onViewClicked'");
    target.mStoreImg = finder.castView(view, R.id.store_img, "field 'mStoreImg'");
    unbinder.storeImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.zizhi_yingyezhizhao, "field 'mZizhiYingyezhizhao' and method 'onViewClicked'");
    target.mZizhiYingyezhizhao = finder.castView(view, R.id.zizhi_yingyezhizhao, "field 'mZizhiYingyezhizhao'");
    unbinder.yingyezhizhaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.zizhi_shenfenzheng, "field 'mZizhiShenfenzheng' and method 'onViewClicked'");
    target.mZizhiShenfenzheng = finder.castView(view, R.id.zizhi_shenfenzheng, "field 'mZizhiShenfenzheng'");
    unbinder.shenfenzhengView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.edit_phone, "field 'mEditPhone'");
    target.mEditPhone = finder.castView(view, R.id.edit_phone, "field 'mEditPhone'");
    // customer_ok has no field, only a click method, so the unbinder's okView is the only
    // reference kept to it.
    view = finder.findRequiredView(source, R.id.customer_ok, "method 'onViewClicked'");
    unbinder.okView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    return unbinder;
  }

  /**
   * A protected factory, so a subclass of this binder can supply its own InnerUnbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  /**
   * Holds the target until unbind and keeps the clickable views so their listeners, which capture
   * the target, can be removed.
   */
  protected static class InnerUnbinder<T extends MerchantSubmitActivity> implements Unbinder {
    private T target;

    View txtClassView;

    View storeImgView;

    View yingyezhizhaoView;

    View shenfenzhengView;

    View okView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind already ran, so a second call fails here instead of touching
      // cleared fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls every bound field and sets each stored view's listener to null, so no view keeps a
     * listener that refers to the activity.
     */
    protected void unbind(T target) {
      target.mEditName = null;
      target.mEditAddress = null;
      target.mEditBusiness = null;
      txtClassView.setOnClickListener(null);
      target.mTxtClass = null;
      storeImgView.setOnClickListener(null);
      target.mStoreImg = null;
      yingyezhizhaoView.setOnClickListener(null);
      target.mZizhiYingyezhizhao = null;
      shenfenzhengView.setOnClickListener(null);
      target.mZizhiShenfenzheng = null;
      target.mEditPhone = null;
      okView.setOnClickListener(null);
    }
  }
}
