/*
 * Connects HomeFragment's annotated fields and click handler to its inflated layout. bind finds
 * each view by id, casts it into the matching field, and wires five clickable views to the
 * fragment's onViewClicked. The returned unbinder keeps those clickable views so unbind can remove
 * their listeners and null the fields. unbind works only once.
 */
package com.bratetra.fivelife.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bratetra.fivelife.R;
import com.bratetra.fivelife.widget.GridViewForScrollView;

public class HomeFragment$$ViewBinder<T extends HomeFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws, naming the field from this description, when the id is absent from
    // the source view, so every id here must exist in the layout.
    view = finder.findRequiredView(source, R.id.main_city_txt, "field 'mMainCityTxt'");
    target.mMainCityTxt = finder.castView(view, R.id.main_city_txt, "field 'mMainCityTxt'");
    view = finder.findRequiredView(source, R.id.home_gridview, "field 'mHomeGridview'");
    target.mHomeGridview = finder.castView(view, R.id.home_gridview, "field 'mHomeGridview'");
    // home_down is both a field and a click source, so the same view goes into the field and into
    // the unbinder.
    view = finder.findRequiredView(source, R.id.home_down, "field 'mHomeDown' and method 'onViewClicked'");
    target.mHomeDown = finder.castView(view, R.id.home_down, "field 'mHomeDown'");
    unbinder.homeDownView = view;
    // DebouncingOnClickListener drops a click that follows too soon after another, then passes the
    // view on so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.home_layout, "field 'mHomeLayout'");
    target.mHomeLayout = finder.castView(view, R.id.home_layout, "field 'mHomeLayout'");
    // These views are only click sources with no field, so the unbinder holds the only reference
    // needed to clear their listeners.
    view = finder.findRequiredView(source, R.id.car_list_edit, "method 'onViewClicked'");
    unbinder.carListEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.main_city_layout, "method 'onViewClicked'");
    unbinder.mainCityLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.main_sao, "method 'onViewClicked'");
    unbinder.mainSaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.main_news, "method 'onViewClicked'");
    unbinder.mainNewsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends HomeFragment> implements Unbinder {
    private T target;

    View homeDownView;

    View carListEditView;

    View mainCityLayoutView;

    View mainSaoView;

    View mainNewsView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Clearing target after the first unbind makes any second call throw instead of touching the
     * fields again.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mMainCityTxt = null;
      target.mHomeGridview = null;
      homeDownView.setOnClickListener(null);
      target.mHomeDown = null;
      target.mHomeLayout = null;
      carListEditView.setOnClickListener(null);
      mainCityLayoutView.setOnClickListener(null);
      mainSaoView.setOnClickListener(null);
      mainNewsView.setOnClickListener(null);
    }
  }
}
