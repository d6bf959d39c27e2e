/*
 * Binds MapActivity's map view, address label and two image buttons by id and assigns them to its
 * fields, and sends clicks on three views to its onViewClicked through debouncing listeners. The
 * unbinder it returns keeps the three clickable views, so unbind can clear their listeners and
 * null the fields. A second unbind throws. The quoted strings describe each binding and appear in
 * the error if a required view is missing or has the wrong type.
 */
package com.bratetra.fivelife.activity.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.amap.api.maps.MapView;
import com.bratetra.fivelife.R;

public class MapActivity$$ViewBinder<T extends MapActivity>
    implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created first so that each clickable view can be recorded on it as it is
    // bound.
    com.bratetra.fivelife.activity.main.MapActivity$$ViewBinder.InnerUnbinder unbinder = createUnbinder(target);

    View view;
    view = finder.findRequiredView(source, R.id.map, "field 'mMapView'");
    target.mMapView = finder.castView(view, R.id.map, "field 'mMapView'");
    view = finder.findRequiredView(source, R.id.txt_address, "field 'mTxtAddress'");
    target.mTxtAddress = finder.castView(view, R.id.txt_address, "field 'mTxtAddress'");
    view = finder.findRequiredView(source, R.id.address_img_lukuang, "field 'mImgLukuang' and method 'onViewClicked'");
    target.mImgLukuang = finder.castView(view, R.id.address_img_lukuang, "field 'mImgLukuang'");
    // The view is kept on the unbinder because unbind must remove this listener after the target's
    // field has been nulled.
    unbinder.lukuangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.address_img_mine, "field 'mAddressImgMine' and method 'onViewClicked'");
    target.mAddressImgMine = finder.castView(view, R.id.address_img_mine, "field 'mAddressImgMine'");
    unbinder.mineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The add_ok view gets only a click handler and no target field, so the unbinder's reference
    // is the only way to reach it later.
    view = finder.findRequiredView(source, R.id.add_ok, "method 'onViewClicked'");
    unbinder.okView = view;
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

  protected static class InnerUnbinder<T extends MapActivity> implements Unbinder {
    private T target;

    View lukuangView;

    View mineView;

    View okView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A non-null target is the only sign that the bindings are still live, so this rejects a
      // second call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Clearing the target after unbinding makes any later call hit the guard above.
      target = null;
    }

    protected void unbind(T target) {
      target.mMapView = null;
      target.mTxtAddress = null;
      lukuangView.setOnClickListener(null);
      target.mImgLukuang = null;
      mineView.setOnClickListener(null);
      target.mAddressImgMine = null;
      okView.setOnClickListener(null);
    }
  }
}
