/*
 * Gives typed access to the views of the fragment_calendar layout. Both inflate overloads inflate
 * that layout and pass the root to bind. bind looks up each required child by ID in a fixed order
 * and throws, naming the first one it cannot find; otherwise it builds the binding through the
 * private constructor. Two fields differ from plain lookups: icTimeHeader is a nested
 * TimeHeaderItemBinding built from the included view, and rootViewCalendarFragment is the root
 * itself rather than a looked-up child.
 */
package com.fenbevik.diary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenbevik.diary.R;
import com.fenbevik.diary.views.widgets.NestedScrollViewCustom;
import com.fenbevik.diary.views.widgets.SwipeRecyclerView;

public final class FragmentCalendarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout bottomContainer;

  /**
   * Nested binding for the included header; its children are reached through this object's own
   * fields, not through this class.
   */
  @NonNull
  public final TimeHeaderItemBinding icTimeHeader;

  @NonNull
  public final ImageView ivNextMonth;

  @NonNull
  public final ImageView ivPreviousMonth;

  @NonNull
  public final LinearLayout monthPickerContainer;

  @NonNull
  public final LinearLayout noDataLayoutContainer;

  @NonNull
  public final NestedScrollViewCustom nsvContainer;

  @NonNull
  public final RelativeLayout rltContainer;

  /**
   * Same object as rootView and getRoot(), because bind assigns the one cast root to both, so a
   * change made through either affects the same view.
   */
  @NonNull
  public final RelativeLayout rootViewCalendarFragment;

  @NonNull
  public final SwipeRecyclerView rvDaysInMonth;

  @NonNull
  public final RecyclerView rvMonthContent;

  @NonNull
  public final RecyclerView rvWeekDays;

  @NonNull
  public final LinearLayout selectMonthLayoutContainer;

  @NonNull
  public final View separator;

  @NonNull
  public final View separator02;

  @NonNull
  public final RelativeLayout toolBarContainer;

  @NonNull
  public final TextView tvCurrentDate;

  @NonNull
  public final TextView tvNoData;

  @NonNull
  public final TextView tvToday;

  /**
   * Private, so only bind creates instances, and it has already checked each argument for null.
   */
  private FragmentCalendarBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bottomContainer, @NonNull TimeHeaderItemBinding icTimeHeader,
      @NonNull ImageView ivNextMonth, @NonNull ImageView ivPreviousMonth,
      @NonNull LinearLayout monthPickerContainer, @NonNull LinearLayout noDataLayoutContainer,
      @NonNull NestedScrollViewCustom nsvContainer, @NonNull RelativeLayout rltContainer,
      @NonNull RelativeLayout rootViewCalendarFragment, @NonNull SwipeRecyclerView rvDaysInMonth,
      @NonNull RecyclerView rvMonthContent, @NonNull RecyclerView rvWeekDays,
      @NonNull LinearLayout selectMonthLayoutContainer, @NonNull View separator,
      @NonNull View separator02, @NonNull RelativeLayout toolBarContainer,
      @NonNull TextView tvCurrentDate, @NonNull TextView tvNoData, @NonNull TextView tvToday) {
    this.rootView = rootView;
    this.bottomContainer = bottomContainer;
    this.icTimeHeader = icTimeHeader;
    this.ivNextMonth = ivNextMonth;
    this.ivPreviousMonth = ivPreviousMonth;
    this.monthPickerContainer = monthPickerContainer;
    this.noDataLayoutContainer = noDataLayoutContainer;
    this.nsvContainer = nsvContainer;
    this.rltContainer = rltContainer;
    this.rootViewCalendarFragment = rootViewCalendarFragment;
    this.rvDaysInMonth = rvDaysInMonth;
    this.rvMonthContent = rvMonthContent;
    this.rvWeekDays = rvWeekDays;
    this.selectMonthLayoutContainer = selectMonthLayoutContainer;
    this.separator = separator;
    this.separator02 = separator02;
    this.toolBarContainer = toolBarContainer;
    this.tvCurrentDate = tvCurrentDate;
    this.tvNoData = tvNoData;
    this.tvToday = tvToday;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach true would return the parent instead of the layout root, so attaching
    // is done below. The parent is still passed so the root gets matching layout params.
    View root = inflater.inflate(R.layout.fragment_calendar, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCalendarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id lives outside the labeled block so that, after a break, it still names the lookup that
    // failed.
    missingId: {
      id = R.id.bottomContainer;
      RelativeLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.icTimeHeader;
      View icTimeHeader = ViewBindings.findChildViewById(rootView, id);
      if (icTimeHeader == null) {
        break missingId;
      }
      // The header view is wrapped in its own binding as soon as it is found, before the remaining
      // lookups.
      TimeHeaderItemBinding binding_icTimeHeader = TimeHeaderItemBinding.bind(icTimeHeader);

      id = R.id.ivNextMonth;
      ImageView ivNextMonth = ViewBindings.findChildViewById(rootView, id);
      if (ivNextMonth == null) {
        break missingId;
      }

      id = R.id.ivPreviousMonth;
      ImageView ivPreviousMonth = ViewBindings.findChildViewById(rootView, id);
      if (ivPreviousMonth == null) {
        break missingId;
      }

      id = R.id.monthPickerContainer;
      LinearLayout monthPickerContainer = ViewBindings.findChildViewById(rootView, id);
      if (monthPickerContainer == null) {
        break missingId;
      }

      id = R.id.noDataLayoutContainer;
      LinearLayout noDataLayoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (noDataLayoutContainer == null) {
        break missingId;
      }

      id = R.id.nsvContainer;
      NestedScrollViewCustom nsvContainer = ViewBindings.findChildViewById(rootView, id);
      if (nsvContainer == null) {
        break missingId;
      }

      id = R.id.rltContainer;
      RelativeLayout rltContainer = ViewBindings.findChildViewById(rootView, id);
      if (rltContainer == null) {
        break missingId;
      }

      // The root has no lookup because findChildViewById searches only below the root, so the
      // root's own ID would never match. It is cast directly instead, and that cast throws
      // ClassCastException if the layout's root is not a RelativeLayout.
      RelativeLayout rootViewCalendarFragment = (RelativeLayout) rootView;

      id = R.id.rvDaysInMonth;
      SwipeRecyclerView rvDaysInMonth = ViewBindings.findChildViewById(rootView, id);
      if (rvDaysInMonth == null) {
        break missingId;
      }

      id = R.id.rvMonthContent;
      RecyclerView rvMonthContent = ViewBindings.findChildViewById(rootView, id);
      if (rvMonthContent == null) {
        break missingId;
      }

      id = R.id.rvWeekDays;
      RecyclerView rvWeekDays = ViewBindings.findChildViewById(rootView, id);
      if (rvWeekDays == null) {
        break missingId;
      }

      id = R.id.selectMonthLayoutContainer;
      LinearLayout selectMonthLayoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (selectMonthLayoutContainer == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.separator02;
      View separator02 = ViewBindings.findChildViewById(rootView, id);
      if (separator02 == null) {
        break missingId;
      }

      id = R.id.toolBarContainer;
      RelativeLayout toolBarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolBarContainer == null) {
        break missingId;
      }

      id = R.id.tvCurrentDate;
      TextView tvCurrentDate = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentDate == null) {
        break missingId;
      }

      id = R.id.tvNoData;
      TextView tvNoData = ViewBindings.findChildViewById(rootView, id);
      if (tvNoData == null) {
        break missingId;
      }

      id = R.id.tvToday;
      TextView tvToday = ViewBindings.findChildViewById(rootView, id);
      if (tvToday == null) {
        break missingId;
      }

      // The same cast already succeeded for rootViewCalendarFragment, so both constructor
      // arguments refer to one RelativeLayout.
      return new FragmentCalendarBinding((RelativeLayout) rootView, bottomContainer,
          binding_icTimeHeader, ivNextMonth, ivPreviousMonth, monthPickerContainer,
          noDataLayoutContainer, nsvContainer, rltContainer, rootViewCalendarFragment, rvDaysInMonth,
          rvMonthContent, rvWeekDays, selectMonthLayoutContainer, separator, separator02,
          toolBarContainer, tvCurrentDate, tvNoData, tvToday);
    }
    // Reached only through a break. For example, a missing tvNoData yields a resource name ending
    // in id/tvNoData, and only the first missing ID in lookup order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so every value bind returns has all of its fields set.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
