/*
 * Wraps the views of layout item_day_in_month in one object with a typed field for each required
 * child. Both inflate methods create the layout and route its root through bind. bind looks up
 * each child by id in order, stops at the first one it cannot find, and throws an exception naming
 * that id; it constructs the object only when every lookup succeeds. The root RelativeLayout is
 * exposed both by getRoot and as parentContainer.
 */
package com.fenbevik.diary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenbevik.diary.R;

public final class ItemDayInMonthBinding implements ViewBinding {
  /**
   * The same object as parentContainer, because bind casts rootView for both.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View horizontalDivider;

  @NonNull
  public final RelativeLayout imageViewContainer;

  @NonNull
  public final ImageView ivBgDayTitle;

  @NonNull
  public final RelativeLayout parentContainer;

  @NonNull
  public final TextView tvDayTitle;

  @NonNull
  public final View verticalDivider;

  private ItemDayInMonthBinding(@NonNull RelativeLayout rootView,
      @NonNull View horizontalDivider, @NonNull RelativeLayout imageViewContainer,
      @NonNull ImageView ivBgDayTitle, @NonNull RelativeLayout parentContainer,
      @NonNull TextView tvDayTitle, @NonNull View verticalDivider) {
    this.rootView = rootView;
    this.horizontalDivider = horizontalDivider;
    this.imageViewContainer = imageViewContainer;
    this.ivBgDayTitle = ivBgDayTitle;
    this.parentContainer = parentContainer;
    this.tvDayTitle = tvDayTitle;
    this.verticalDivider = verticalDivider;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDayInMonthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDayInMonthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters here, since false defers attaching. If
    // attachToParent is true, parent must not be null, because parent.addView is called on it.
    View root = inflater.inflate(R.layout.item_day_in_month, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDayInMonthBinding bind(@NonNull View rootView) {
    // Tracks the id of each required view so a missing one can be named in the exception.
    int id;
    missingId: {
      // The checks run in the order of this block. When several views are absent, only the first
      // one in this order is reported.
      id = R.id.horizontalDivider;
      View horizontalDivider = ViewBindings.findChildViewById(rootView, id);
      if (horizontalDivider == null) {
        break missingId;
      }

      id = R.id.imageViewContainer;
      RelativeLayout imageViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageViewContainer == null) {
        break missingId;
      }

      id = R.id.ivBgDayTitle;
      ImageView ivBgDayTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivBgDayTitle == null) {
        break missingId;
      }

      // The root is cast instead of looked up, so id is left unchanged, and a root that is not a
      // RelativeLayout causes a ClassCastException.
      RelativeLayout parentContainer = (RelativeLayout) rootView;

      id = R.id.tvDayTitle;
      TextView tvDayTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDayTitle == null) {
        break missingId;
      }

      id = R.id.verticalDivider;
      View verticalDivider = ViewBindings.findChildViewById(rootView, id);
      if (verticalDivider == null) {
        break missingId;
      }

      return new ItemDayInMonthBinding((RelativeLayout) rootView, horizontalDivider,
          imageViewContainer, ivBgDayTitle, parentContainer, tvDayTitle, verticalDivider);
    }
    // Runs only after a break, with id holding the failing lookup. For example, if
    // horizontalDivider and imageViewContainer are found but ivBgDayTitle is not, the message ends
    // with the package:id/entry name of R.id.ivBgDayTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
