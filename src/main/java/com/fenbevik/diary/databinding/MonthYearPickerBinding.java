/*
 * Holds direct references to the three DateUnitPicker views of the month-year picker layout, under
 * a ConstraintLayout root. The inflate overloads create the tree, optionally attach it to a
 * parent, and then hand its root to bind. bind looks up npFirst, npSecond and npThird in that
 * order. It returns a binding only when all three exist, and otherwise throws a
 * NullPointerException naming the first one not found.
 */
package com.fenbevik.diary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenbevik.diary.R;
import com.fenbevik.diary.views.calendar.DateUnitPicker;

public final class MonthYearPickerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DateUnitPicker npFirst;

  @NonNull
  public final DateUnitPicker npSecond;

  @NonNull
  public final DateUnitPicker npThird;

  /**
   * Private, so bind is the only path to an instance. The three pickers are passed in lookup
   * order.
   */
  private MonthYearPickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull DateUnitPicker npFirst, @NonNull DateUnitPicker npSecond,
      @NonNull DateUnitPicker npThird) {
    this.rootView = rootView;
    this.npFirst = npFirst;
    this.npSecond = npSecond;
    this.npThird = npThird;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MonthYearPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MonthYearPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater returns the picker layout's root rather than the
    // parent. The parent contributes only layout params.
    View root = inflater.inflate(R.layout.month_year_picker, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MonthYearPickerBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Returns from inside on success. A break falls through to the throw below, with id set to the
    // picker that was not found.
    missingId: {
      id = R.id.npFirst;
      // A view under this id that is not a DateUnitPicker throws ClassCastException at this
      // assignment.
      DateUnitPicker npFirst = ViewBindings.findChildViewById(rootView, id);
      if (npFirst == null) {
        break missingId;
      }

      id = R.id.npSecond;
      DateUnitPicker npSecond = ViewBindings.findChildViewById(rootView, id);
      if (npSecond == null) {
        break missingId;
      }

      id = R.id.npThird;
      DateUnitPicker npThird = ViewBindings.findChildViewById(rootView, id);
      if (npThird == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if bind receives a view that is not a
      // ConstraintLayout.
      return new MonthYearPickerBinding((ConstraintLayout) rootView, npFirst, npSecond, npThird);
    }
    // Resolves the id to a name such as "com.fenbevik.diary:id/npThird", so the message identifies
    // the absent picker.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
