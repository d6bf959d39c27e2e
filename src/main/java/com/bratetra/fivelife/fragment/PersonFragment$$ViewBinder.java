/*
 * Connects PersonFragment to its inflated layout by finding each required view, storing two of
 * them in the fragment's fields, and routing clicks on seven views to the fragment's single
 * onViewClicked method. bind performs the lookups and returns an InnerUnbinder that keeps every
 * view it gave a listener. That unbinder is the only handle for undoing the work. Its unbind
 * detaches each listener and nulls the fragment's view fields. It then refuses a second call, so
 * bind and unbind must be paired one to one for each layout.
 */
package com.bratetra.fivelife.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bratetra.fivelife.R;
import com.bratetra.fivelife.widget.XCRoundImageView;

public class PersonFragment$$ViewBinder<T extends com.bratetra.fivelife.fragment.PersonFragment>
  implements ViewBinder<T> {
  /**
   * Each findRequiredView call fails with the given description if the id is absent from source,
   * so a layout missing any of these seven ids stops binding at that lookup and no unbinder is
   * returned.
   */
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.person_name, "field 'mPersonName'");
    target.mPersonName = finder.castView(view, R.id.person_name, "field 'mPersonName'");
    // The image view is both a bound field and a click source, so its description names both and
    // it is recorded in the unbinder for listener removal.
    view = finder.findRequiredView(source, R.id.person_img, "field 'mPersonImg' and method 'onViewClicked'");
    target.mPersonImg = finder.castView(view, R.id.person_img, "field 'mPersonImg'");
    unbinder.personImgView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before forwarding to the fragment, so
    // one tap triggers at most one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.person_logout, "method 'onViewClicked'");
    unbinder.logoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.person_feed, "method 'onViewClicked'");
    unbinder.feedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.person_collection, "method 'onViewClicked'");
    unbinder.collectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.person_marchat_submit, "method 'onViewClicked'");
    unbinder.merchantSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.person_about, "method 'onViewClicked'");
    unbinder.aboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.person_set, "method 'onViewClicked'");
    unbinder.setView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  /**
   * Kept overridable so a binder for a subclass of PersonFragment can supply its own unbinder
   * while reusing bind.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  /**
   * Holds the views that received listeners so unbind can reach them after the fragment's own
   * fields are cleared.
   */
  protected static class InnerUnbinder<T extends com.bratetra.fivelife.fragment.PersonFragment> implements Unbinder {
    private T target;

    View personImgView;

    View logoutView;

    View feedView;

    View collectionView;

    View merchantSubmitView;

    View aboutView;

    View setView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks an unbinder that has already run, so a second unbind call fails
      // instead of touching views again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * All seven stored views are non-null here because bind returns the unbinder only after every
     * lookup succeeded.
     */
    protected void unbind(T target) {
      target.mPersonName = null;
      personImgView.setOnClickListener(null);
      target.mPersonImg = null;
      logoutView.setOnClickListener(null);
      feedView.setOnClickListener(null);
      collectionView.setOnClickListener(null);
      merchantSubmitView.setOnClickListener(null);
      aboutView.setOnClickListener(null);
      setView.setOnClickListener(null);
    }
  }
}
