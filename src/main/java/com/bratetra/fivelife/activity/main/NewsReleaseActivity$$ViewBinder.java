/*
 * Binds the news release screen's views by resource id and routes their clicks. bind looks up each
 * required view in source and casts it into the target's field. For the four clickable views it
 * also stores the view in the unbinder and attaches a debouncing listener that forwards to
 * target.onViewClicked. The returned InnerUnbinder keeps the target and those views, so unbind can
 * null the fields and detach the listeners. A second unbind call throws.
 */
package com.bratetra.fivelife.activity.main;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bratetra.fivelife.R;
import com.bratetra.fivelife.widget.GridViewForScrollViewTwo;

public class NewsReleaseActivity$$ViewBinder<T extends NewsReleaseActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description string names the field and, where bound, the click method, so a missing or
    // wrongly typed view produces an error naming what was expected.
    view = finder.findRequiredView(source, R.id.edit_title, "field 'mEditTitle'");
    target.mEditTitle = finder.castView(view, R.id.edit_title, "field 'mEditTitle'");
    view = finder.findRequiredView(source, R.id.edit_detail, "field 'mEditDetail'");
    target.mEditDetail = finder.castView(view, R.id.edit_detail, "field 'mEditDetail'");
    view = finder.findRequiredView(source, R.id.edit_phone, "field 'mEditPhone'");
    target.mEditPhone = finder.castView(view, R.id.edit_phone, "field 'mEditPhone'");
    view = finder.findRequiredView(source, R.id.news_map_txt, "field 'mNewsMapTxt' and method 'onViewClicked'");
    target.mNewsMapTxt = finder.castView(view, R.id.news_map_txt, "field 'mNewsMapTxt'");
    // The view is kept in the unbinder so its listener can still be removed after
    // target.mNewsMapTxt has been set to null.
    unbinder.newsMapTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.txt_class, "field 'mTxtClass' and method 'onViewClicked'");
    target.mTxtClass = finder.castView(view, R.id.txt_class, "field 'mTxtClass'");
    unbinder.txtClassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.gridView, "field 'gridView'");
    target.gridView = finder.castView(view, R.id.gridView, "field 'gridView'");
    // news_map_img and news_ok have no field on the target, so the unbinder's reference is the
    // only handle used to clear their listeners later.
    view = finder.findRequiredView(source, R.id.news_map_img, "method 'onViewClicked'");
    unbinder.newsMapImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.news_ok, "method 'onViewClicked'");
    unbinder.newsOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  /**
   * This protected hook lets a subclass supply its own unbinder, for example one that overrides
   * unbind(T) to clear further bindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends NewsReleaseActivity> implements Unbinder {
    private T target;

    View newsMapTxtView;

    View txtClassView;

    View newsMapImgView;

    View newsOkView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is nulled after the first successful unbind, so this check turns a repeated
      // call into an IllegalStateException rather than a second clearing pass.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * This nulls every field bound in bind and removes all four click listeners, so neither the
     * views nor the listeners keep the activity reachable.
     */
    protected void unbind(T target) {
      target.mEditTitle = null;
      target.mEditDetail = null;
      target.mEditPhone = null;
      newsMapTxtView.setOnClickListener(null);
      target.mNewsMapTxt = null;
      txtClassView.setOnClickListener(null);
      target.mTxtClass = null;
      target.gridView = null;
      newsMapImgView.setOnClickListener(null);
      newsOkView.setOnClickListener(null);
    }
  }
}
