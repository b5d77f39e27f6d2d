/*
 * Wraps layout item_day_of_week in an object with typed access to its two required children. The
 * inflate methods create the layout and pass its root to bind, which finds both children by id and
 * throws an exception naming the first id that finds nothing.
 */
package com.fenbevik.diary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenbevik.diary.R;

public final class ItemDayOfWeekBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatTextView tvDayTitle;

  @NonNull
  public final View verticalLine;

  private ItemDayOfWeekBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatTextView tvDayTitle, @NonNull View verticalLine) {
    this.rootView = rootView;
    this.tvDayTitle = tvDayTitle;
    this.verticalLine = verticalLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDayOfWeekBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDayOfWeekBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout parameters at this point, and it must be non-null if
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_day_of_week, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDayOfWeekBinding bind(@NonNull View rootView) {
    // Tracks the id of each required view so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.tvDayTitle;
      AppCompatTextView tvDayTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDayTitle == null) {
        break missingId;
      }

      // The resource id vertical_line is bound to the field verticalLine; only the field name
      // differs from the id.
      id = R.id.vertical_line;
      View verticalLine = ViewBindings.findChildViewById(rootView, id);
      if (verticalLine == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout, and the tvDayTitle view must be an AppCompatTextView;
      // otherwise a ClassCastException is thrown.
      return new ItemDayOfWeekBinding((RelativeLayout) rootView, tvDayTitle, verticalLine);
    }
    // If tvDayTitle is absent, the later check never runs, so the message names R.id.tvDayTitle
    // even when vertical_line is also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
