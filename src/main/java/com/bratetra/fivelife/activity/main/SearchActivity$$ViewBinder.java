/*
 * Binds the two views of SearchActivity, the search field and the results list, into its fields,
 * and returns an unbinder that clears those fields again.
 */
package com.bratetra.fivelife.activity.main;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bratetra.fivelife.R;

public class SearchActivity$$ViewBinder<T extends com.bratetra.fivelife.activity.main.SearchActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails if the layout has no view with this id, and the text names the field
    // in that error.
    view = finder.findRequiredView(source, R.id.car_list_edit, "field 'mCarListEdit'");
    target.mCarListEdit = finder.castView(view, R.id.car_list_edit, "field 'mCarListEdit'");
    view = finder.findRequiredView(source, R.id.main_item_listview, "field 'mMainItemListview'");
    target.mMainItemListview = finder.castView(view, R.id.main_item_listview, "field 'mMainItemListview'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.bratetra.fivelife.activity.main.SearchActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call fails here, because target is set to null after the first one.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Only the activity's fields are nulled; the views themselves are left as they are.
     */
    protected void unbind(T target) {
      target.mCarListEdit = null;
      target.mMainItemListview = null;
    }
  }
}
