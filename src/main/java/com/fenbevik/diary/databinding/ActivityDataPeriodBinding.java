/*
 * Exposes typed references to the data period screen's views: two CustomItemSelect date pickers,
 * two tick images, period rows, text views and an included toolbar. Both inflate overloads build
 * the tree and pass its root to bind. bind resolves each child by ID, wraps the toolbar in its own
 * binding, and calls the private constructor only when all views are present. Otherwise it throws
 * a NullPointerException that names the first missing ID. The root is exposed twice, through
 * getRoot and through the public rootView field.
 */
package com.fenbevik.diary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenbevik.diary.R;
import com.fenbevik.diary.views.widgets.CustomItemSelect;

public final class ActivityDataPeriodBinding implements ViewBinding {
  /**
   * The same LinearLayout as the public rootView field; both come from casting the view passed to
   * bind.
   */
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView allTime;

  @NonNull
  public final CustomItemSelect endDate;

  /**
   * Nested binding for the included toolbar, made from the child view with this ID.
   */
  @NonNull
  public final LayoutTitleCommonBinding icToolbar;

  @NonNull
  public final LinearLayout layoutDateSelect;

  @NonNull
  public final LinearLayout layoutSelectTypePeriod;

  @NonNull
  public final ConstraintLayout periodAllTime;

  @NonNull
  public final ConstraintLayout periodSelected;

  /**
   * A public alias of root, carrying the root's own ID rather than a child's.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView selectedPeriod;

  @NonNull
  public final CustomItemSelect startDate;

  @NonNull
  public final ImageView tickAllTime;

  @NonNull
  public final ImageView tickPeriod;

  @NonNull
  public final TextView tvTitleSelectPeriod;

  /**
   * Assignment only; since the constructor is private, its arguments always come from bind after
   * its checks.
   */
  private ActivityDataPeriodBinding(@NonNull LinearLayout root, @NonNull TextView allTime,
      @NonNull CustomItemSelect endDate, @NonNull LayoutTitleCommonBinding icToolbar,
      @NonNull LinearLayout layoutDateSelect, @NonNull LinearLayout layoutSelectTypePeriod,
      @NonNull ConstraintLayout periodAllTime, @NonNull ConstraintLayout periodSelected,
      @NonNull LinearLayout rootView, @NonNull TextView selectedPeriod,
      @NonNull CustomItemSelect startDate, @NonNull ImageView tickAllTime,
      @NonNull ImageView tickPeriod, @NonNull TextView tvTitleSelectPeriod) {
    this.root = root;
    this.allTime = allTime;
    this.endDate = endDate;
    this.icToolbar = icToolbar;
    this.layoutDateSelect = layoutDateSelect;
    this.layoutSelectTypePeriod = layoutSelectTypePeriod;
    this.periodAllTime = periodAllTime;
    this.periodSelected = periodSelected;
    this.rootView = rootView;
    this.selectedPeriod = selectedPeriod;
    this.startDate = startDate;
    this.tickAllTime = tickAllTime;
    this.tickPeriod = tickPeriod;
    this.tvTitleSelectPeriod = tvTitleSelectPeriod;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityDataPeriodBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is returned detached, with no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDataPeriodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params because attachToRoot is false; the explicit addView
    // below attaches the root, and it requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_data_period, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDataPeriodBinding bind(@NonNull View rootView) {
    int id;
    // Because id is set before every lookup, a break leaves it naming the required view that was
    // missing, and lookups stop there.
    missingId: {
      id = R.id.allTime;
      TextView allTime = ViewBindings.findChildViewById(rootView, id);
      if (allTime == null) {
        break missingId;
      }

      id = R.id.endDate;
      // The lookup's type comes from the assignment, so a non-CustomItemSelect view with this ID
      // fails with ClassCastException rather than null.
      CustomItemSelect endDate = ViewBindings.findChildViewById(rootView, id);
      if (endDate == null) {
        break missingId;
      }

      id = R.id.icToolbar;
      View icToolbar = ViewBindings.findChildViewById(rootView, id);
      if (icToolbar == null) {
        break missingId;
      }
      LayoutTitleCommonBinding binding_icToolbar = LayoutTitleCommonBinding.bind(icToolbar);

      id = R.id.layoutDateSelect;
      LinearLayout layoutDateSelect = ViewBindings.findChildViewById(rootView, id);
      if (layoutDateSelect == null) {
        break missingId;
      }

      id = R.id.layoutSelectTypePeriod;
      LinearLayout layoutSelectTypePeriod = ViewBindings.findChildViewById(rootView, id);
      if (layoutSelectTypePeriod == null) {
        break missingId;
      }

      id = R.id.periodAllTime;
      ConstraintLayout periodAllTime = ViewBindings.findChildViewById(rootView, id);
      if (periodAllTime == null) {
        break missingId;
      }

      id = R.id.periodSelected;
      ConstraintLayout periodSelected = ViewBindings.findChildViewById(rootView, id);
      if (periodSelected == null) {
        break missingId;
      }

      // The trailing underscore avoids clashing with the parameter rootView. This cast yields the
      // same object later passed as root, so the two fields are identical.
      LinearLayout rootView_ = (LinearLayout) rootView;

      id = R.id.selectedPeriod;
      TextView selectedPeriod = ViewBindings.findChildViewById(rootView, id);
      if (selectedPeriod == null) {
        break missingId;
      }

      id = R.id.startDate;
      CustomItemSelect startDate = ViewBindings.findChildViewById(rootView, id);
      if (startDate == null) {
        break missingId;
      }

      id = R.id.tickAllTime;
      ImageView tickAllTime = ViewBindings.findChildViewById(rootView, id);
      if (tickAllTime == null) {
        break missingId;
      }

      id = R.id.tickPeriod;
      ImageView tickPeriod = ViewBindings.findChildViewById(rootView, id);
      if (tickPeriod == null) {
        break missingId;
      }

      id = R.id.tvTitleSelectPeriod;
      TextView tvTitleSelectPeriod = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleSelectPeriod == null) {
        break missingId;
      }

      // rootView is cast again for the root argument. A root that is not a LinearLayout would
      // already have failed at the earlier cast.
      return new ActivityDataPeriodBinding((LinearLayout) rootView, allTime, endDate,
          binding_icToolbar, layoutDateSelect, layoutSelectTypePeriod, periodAllTime, periodSelected,
          rootView_, selectedPeriod, startDate, tickAllTime, tickPeriod, tvTitleSelectPeriod);
    }
    // Reached only via a break. It converts the saved int ID into its resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
