/*
 * Collects typed references to the reminder setting screen's views: a title include, two
 * NumberPicker controls, several TextView and LinearLayout children, and a CardView. Both inflate
 * overloads build the view tree and pass the root to bind. bind checks each required child by ID,
 * converts the included title view into its own binding, and only then calls the private
 * constructor. A child missing from the tree ends bind with a NullPointerException that carries
 * that child's resource name.
 */
package com.fenbevik.diary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenbevik.diary.R;

public final class ActivityDS06ReminderSettingBinding implements ViewBinding {
  /**
   * Holds the same ConstraintLayout object as ctContentReminder; getRoot returns this field.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView btnSettingReminder;

  @NonNull
  public final ConstraintLayout ctContentReminder;

  /**
   * Nested binding for the included title, created from the child view with this ID.
   */
  @NonNull
  public final LayoutTitleCommonBinding iclTitleReminder;

  @NonNull
  public final LinearLayout llContentNumberPicker;

  @NonNull
  public final LinearLayout llContentSetTimeReminder;

  @NonNull
  public final LinearLayout llContentTextTime;

  @NonNull
  public final NumberPicker npHour;

  @NonNull
  public final NumberPicker npMinutes;

  @NonNull
  public final TextView tvColonDots;

  @NonNull
  public final TextView tvHourFirst;

  @NonNull
  public final TextView tvHourSecond;

  @NonNull
  public final TextView tvMinutesFirst;

  @NonNull
  public final TextView tvMinutesSecond;

  @NonNull
  public final TextView tvSettingReminder;

  @NonNull
  public final TextView tvTimeReminder;

  /**
   * Assigns fields only; since the constructor is private, every instance passes through bind's
   * null checks first.
   */
  private ActivityDS06ReminderSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView btnSettingReminder, @NonNull ConstraintLayout ctContentReminder,
      @NonNull LayoutTitleCommonBinding iclTitleReminder,
      @NonNull LinearLayout llContentNumberPicker, @NonNull LinearLayout llContentSetTimeReminder,
      @NonNull LinearLayout llContentTextTime, @NonNull NumberPicker npHour,
      @NonNull NumberPicker npMinutes, @NonNull TextView tvColonDots, @NonNull TextView tvHourFirst,
      @NonNull TextView tvHourSecond, @NonNull TextView tvMinutesFirst,
      @NonNull TextView tvMinutesSecond, @NonNull TextView tvSettingReminder,
      @NonNull TextView tvTimeReminder) {
    this.rootView = rootView;
    this.btnSettingReminder = btnSettingReminder;
    this.ctContentReminder = ctContentReminder;
    this.iclTitleReminder = iclTitleReminder;
    this.llContentNumberPicker = llContentNumberPicker;
    this.llContentSetTimeReminder = llContentSetTimeReminder;
    this.llContentTextTime = llContentTextTime;
    this.npHour = npHour;
    this.npMinutes = npMinutes;
    this.tvColonDots = tvColonDots;
    this.tvHourFirst = tvHourFirst;
    this.tvHourSecond = tvHourSecond;
    this.tvMinutesFirst = tvMinutesFirst;
    this.tvMinutesSecond = tvMinutesSecond;
    this.tvSettingReminder = tvSettingReminder;
    this.tvTimeReminder = tvTimeReminder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDS06ReminderSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller must add the returned root to a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDS06ReminderSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; the parent only shapes the root's layout params.
    // Attaching is done by the explicit addView, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_d_s06_reminder_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDS06ReminderSettingBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup sets id first, so breaking out of this block leaves id holding the ID that
    // failed. Checks run in source order, and the first missing view wins.
    missingId: {
      id = R.id.btnSettingReminder;
      CardView btnSettingReminder = ViewBindings.findChildViewById(rootView, id);
      if (btnSettingReminder == null) {
        break missingId;
      }

      // Cast from the root instead of found as a child, because this field is the root. It sets no
      // id since it cannot be missing, but a root that is not a ConstraintLayout fails here with
      // ClassCastException.
      ConstraintLayout ctContentReminder = (ConstraintLayout) rootView;

      id = R.id.iclTitleReminder;
      // Fetched as an untyped View; the next line hands it to LayoutTitleCommonBinding.bind to
      // produce iclTitleReminder.
      View iclTitleReminder = ViewBindings.findChildViewById(rootView, id);
      if (iclTitleReminder == null) {
        break missingId;
      }
      LayoutTitleCommonBinding binding_iclTitleReminder = LayoutTitleCommonBinding.bind(iclTitleReminder);

      id = R.id.llContentNumberPicker;
      LinearLayout llContentNumberPicker = ViewBindings.findChildViewById(rootView, id);
      if (llContentNumberPicker == null) {
        break missingId;
      }

      id = R.id.llContentSetTimeReminder;
      LinearLayout llContentSetTimeReminder = ViewBindings.findChildViewById(rootView, id);
      if (llContentSetTimeReminder == null) {
        break missingId;
      }

      id = R.id.llContentTextTime;
      LinearLayout llContentTextTime = ViewBindings.findChildViewById(rootView, id);
      if (llContentTextTime == null) {
        break missingId;
      }

      id = R.id.npHour;
      // The generic lookup takes its type from the assignment, so a view of another class under
      // this ID throws ClassCastException here rather than returning null.
      NumberPicker npHour = ViewBindings.findChildViewById(rootView, id);
      if (npHour == null) {
        break missingId;
      }

      id = R.id.npMinutes;
      NumberPicker npMinutes = ViewBindings.findChildViewById(rootView, id);
      if (npMinutes == null) {
        break missingId;
      }

      id = R.id.tvColonDots;
      TextView tvColonDots = ViewBindings.findChildViewById(rootView, id);
      if (tvColonDots == null) {
        break missingId;
      }

      id = R.id.tvHourFirst;
      TextView tvHourFirst = ViewBindings.findChildViewById(rootView, id);
      if (tvHourFirst == null) {
        break missingId;
      }

      id = R.id.tvHourSecond;
      TextView tvHourSecond = ViewBindings.findChildViewById(rootView, id);
      if (tvHourSecond == null) {
        break missingId;
      }

      id = R.id.tvMinutesFirst;
      TextView tvMinutesFirst = ViewBindings.findChildViewById(rootView, id);
      if (tvMinutesFirst == null) {
        break missingId;
      }

      id = R.id.tvMinutesSecond;
      TextView tvMinutesSecond = ViewBindings.findChildViewById(rootView, id);
      if (tvMinutesSecond == null) {
        break missingId;
      }

      id = R.id.tvSettingReminder;
      TextView tvSettingReminder = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingReminder == null) {
        break missingId;
      }

      id = R.id.tvTimeReminder;
      TextView tvTimeReminder = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeReminder == null) {
        break missingId;
      }

      // The same root object is passed twice, as rootView and as ctContentReminder.
      return new ActivityDS06ReminderSettingBinding((ConstraintLayout) rootView, btnSettingReminder,
          ctContentReminder, binding_iclTitleReminder, llContentNumberPicker,
          llContentSetTimeReminder, llContentTextTime, npHour, npMinutes, tvColonDots, tvHourFirst,
          tvHourSecond, tvMinutesFirst, tvMinutesSecond, tvSettingReminder, tvTimeReminder);
    }
    // Reached only by a break from the block above. The int in id becomes a resource name so the
    // exception says which view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
