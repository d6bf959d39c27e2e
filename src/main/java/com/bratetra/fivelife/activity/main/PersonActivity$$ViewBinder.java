/*
 * Binds the views of PersonActivity's layout to its fields and sends clicks to its onViewClicked
 * method. bind looks up each required view by id, casts it and stores it in the matching target
 * field. Four views (the head image, sex, birth and the title's right text) also get a click
 * listener that forwards to onViewClicked, and their View references are kept in the returned
 * unbinder. The unbinder holds the target until unbind, which detaches those listeners and nulls
 * the fields; the activity must not use the bound fields after that.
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

public class PersonActivity$$ViewBinder<T extends PersonActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description string names the field and method involved, so the error raised when this id
    // is absent from the layout says what could not be bound.
    view = finder.findRequiredView(source, R.id.person_img, "field 'mPersonImg' and method 'onViewClicked'");
    target.mPersonImg = finder.castView(view, R.id.person_img, "field 'mPersonImg'");
    // Kept only so unbind can later remove the click listener; the target field is cleared
    // separately.
    unbinder.personImgView = view;
    // The debouncing listener drops a click that arrives before the previous click's debounce
    // period has passed, so a quick double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.person_nickname, "field 'mPersonNickname'");
    target.mPersonNickname = finder.castView(view, R.id.person_nickname, "field 'mPersonNickname'");
    view = finder.findRequiredView(source, R.id.person_username, "field 'mPersonUsername'");
    target.mPersonUsername = finder.castView(view, R.id.person_username, "field 'mPersonUsername'");
    view = finder.findRequiredView(source, R.id.person_sex, "field 'mPersonSex' and method 'onViewClicked'");
    target.mPersonSex = finder.castView(view, R.id.person_sex, "field 'mPersonSex'");
    unbinder.personSexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.person_state, "field 'mPersonState'");
    target.mPersonState = finder.castView(view, R.id.person_state, "field 'mPersonState'");
    view = finder.findRequiredView(source, R.id.person_birth, "field 'mPersonBirth' and method 'onViewClicked'");
    target.mPersonBirth = finder.castView(view, R.id.person_birth, "field 'mPersonBirth'");
    unbinder.personBirthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.person_location, "field 'mPersonLocation'");
    target.mPersonLocation = finder.castView(view, R.id.person_location, "field 'mPersonLocation'");
    view = finder.findRequiredView(source, R.id.person_home, "field 'mPersonHome'");
    target.mPersonHome = finder.castView(view, R.id.person_home, "field 'mPersonHome'");
    // This view has a click binding but no field, so it is only kept in the unbinder for listener
    // removal.
    view = finder.findRequiredView(source, R.id.title_right_txt, "method 'onViewClicked'");
    unbinder.titleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  /**
   * Overridable hook that lets a subclass supply its own unbinder type.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target and the clickable views between bind and unbind.
   */
  protected static class InnerUnbinder<T extends PersonActivity> implements Unbinder {
    private T target;

    View personImgView;

    View personSexView;

    View personBirthView;

    View titleRightView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is nulled after the first unbind, so a second call fails here with a clear
      // message.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Expects all four view references set by bind; each listener is removed before the related
     * field is nulled.
     */
    protected void unbind(T target) {
      personImgView.setOnClickListener(null);
      target.mPersonImg = null;
      target.mPersonNickname = null;
      target.mPersonUsername = null;
      personSexView.setOnClickListener(null);
      target.mPersonSex = null;
      target.mPersonState = null;
      personBirthView.setOnClickListener(null);
      target.mPersonBirth = null;
      target.mPersonLocation = null;
      target.mPersonHome = null;
      titleRightView.setOnClickListener(null);
    }
  }
}
