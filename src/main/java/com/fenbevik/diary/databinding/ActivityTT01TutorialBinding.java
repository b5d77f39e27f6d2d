/*
 * Holds typed references to the views of the tutorial screen layout, so callers reach them without
 * repeated lookups. The two inflate overloads build the view tree from the layout resource and
 * pass its root to bind. bind looks up each required child by id, wraps the included title section
 * in its own binding and hands everything to the private constructor, which stores it in final
 * fields. If any required view is absent, bind stops at that view and throws instead of returning
 * a partly filled binding.
 */
package com.fenbevik.diary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenbevik.diary.R;
import com.fenbevik.diary.views.widgets.CustomItemSelect;

/**
 * Maintains fast access to the views defined in an inflated layout.
 */
@SuppressWarnings("ClassCanBeRecord")
public final class ActivityTT01TutorialBinding implements ViewBinding {
  /**
   * Root of the inflated tree and the value of getRoot; ctContainerTutorial refers to this same
   * object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView btnSettingTutorial;

  @NonNull
  public final CustomItemSelect ctChangeTextSize;

  @NonNull
  public final ConstraintLayout ctContainerTutorial;

  @NonNull
  public final CustomItemSelect ctReminderTutorial;

  /**
   * Nested binding for the included title section, built from the view found under
   * iclTitleTutorial rather than stored as a plain view.
   */
  @NonNull
  public final LayoutTitleCommonBinding iclTitleTutorial;

  @NonNull
  public final TextView tvDescriptionReminder;

  @NonNull
  public final TextView tvSettingTutorial;

  @NonNull
  public final View vLine1;

  @NonNull
  public final View vLine2;

  private ActivityTT01TutorialBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView btnSettingTutorial, @NonNull CustomItemSelect ctChangeTextSize,
      @NonNull ConstraintLayout ctContainerTutorial, @NonNull CustomItemSelect ctReminderTutorial,
      @NonNull LayoutTitleCommonBinding iclTitleTutorial,
      @NonNull TextView tvDescriptionReminder, @NonNull TextView tvSettingTutorial,
      @NonNull View vLine1, @NonNull View vLine2) {
    this.rootView = rootView;
    this.btnSettingTutorial = btnSettingTutorial;
    this.ctChangeTextSize = ctChangeTextSize;
    this.ctContainerTutorial = ctContainerTutorial;
    this.ctReminderTutorial = ctReminderTutorial;
    this.iclTitleTutorial = iclTitleTutorial;
    this.tvDescriptionReminder = tvDescriptionReminder;
    this.tvSettingTutorial = tvSettingTutorial;
    this.vLine1 = vLine1;
    this.vLine2 = vLine2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTT01TutorialBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout parameters from a container and the
    // caller must attach getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTT01TutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes LayoutInflater return the layout's own root, using parent only for
    // layout parameters, so bind always receives the right view. Attaching happens as a separate
    // step, and it needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_t_t01_tutorial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTT01TutorialBinding bind(@NonNull View rootView) {
    int id;
    // Any lookup that returns null breaks out of this labeled block to the throw below. id is
    // reassigned before every lookup, so at that point it holds the id of the first view that was
    // missing.
    missingId: {
      id = R.id.btnSettingTutorial;
      // findChildViewById searches the views beneath rootView, and its generic result is cast to
      // CardView on assignment, so a view with this id but another type fails with
      // ClassCastException.
      CardView btnSettingTutorial = ViewBindings.findChildViewById(rootView, id);
      if (btnSettingTutorial == null) {
        break missingId;
      }

      id = R.id.ctChangeTextSize;
      CustomItemSelect ctChangeTextSize = ViewBindings.findChildViewById(rootView, id);
      if (ctChangeTextSize == null) {
        break missingId;
      }

      // The container is the root itself, so it is cast from rootView instead of looked up, since
      // the child search does not return the root. A root of another type throws
      // ClassCastException here.
      ConstraintLayout ctContainerTutorial = (ConstraintLayout) rootView;

      id = R.id.ctReminderTutorial;
      CustomItemSelect ctReminderTutorial = ViewBindings.findChildViewById(rootView, id);
      if (ctReminderTutorial == null) {
        break missingId;
      }

      id = R.id.iclTitleTutorial;
      View iclTitleTutorial = ViewBindings.findChildViewById(rootView, id);
      if (iclTitleTutorial == null) {
        break missingId;
      }
      // The included layout is bound straight away, so anything its own bind rejects surfaces
      // before the remaining lookups in this method.
      LayoutTitleCommonBinding binding_iclTitleTutorial = LayoutTitleCommonBinding.bind(iclTitleTutorial);

      id = R.id.tvDescriptionReminder;
      TextView tvDescriptionReminder = ViewBindings.findChildViewById(rootView, id);
      if (tvDescriptionReminder == null) {
        break missingId;
      }

      id = R.id.tvSettingTutorial;
      TextView tvSettingTutorial = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingTutorial == null) {
        break missingId;
      }

      id = R.id.vLine1;
      View vLine1 = ViewBindings.findChildViewById(rootView, id);
      if (vLine1 == null) {
        break missingId;
      }

      id = R.id.vLine2;
      View vLine2 = ViewBindings.findChildViewById(rootView, id);
      if (vLine2 == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; rootView is passed twice, once as the root and
      // once as ctContainerTutorial.
      return new ActivityTT01TutorialBinding((ConstraintLayout) rootView, btnSettingTutorial,
          ctChangeTextSize, ctContainerTutorial, ctReminderTutorial, binding_iclTitleTutorial,
          tvDescriptionReminder, tvSettingTutorial, vLine1, vLine2);
    }
    // getResourceName turns the numeric id into its package:type/entry form. For example, if
    // vLine2 were absent, id still holds R.id.vLine2 and the message ends with id/vLine2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
