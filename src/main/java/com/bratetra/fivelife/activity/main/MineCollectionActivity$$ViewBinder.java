/*
 * Looks up the view with id collection_gridview in the given source, casts it, and stores it in
 * the activity's grid view field. The returned unbinder keeps the activity and clears that field
 * when unbind is called.
 */
package com.bratetra.fivelife.activity.main;

import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bratetra.fivelife.R;

public class MineCollectionActivity$$ViewBinder<T extends MineCollectionActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created through an overridable method, so a subclass can supply one that
    // clears more fields.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The quoted field description is the text used if the required view is absent.
    view = finder.findRequiredView(source, R.id.collection_gridview, "field 'mCollectionGridview'");
    target.mCollectionGridview = finder.castView(view, R.id.collection_gridview, "field 'mCollectionGridview'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends MineCollectionActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is set to null after the first unbind, so calling it a second time throws here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mCollectionGridview = null;
    }
  }
}
