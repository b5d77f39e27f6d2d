/*
 * Wraps the views of layout fragment_data_period in one object whose public fields give typed
 * access to each required child. The two inflate methods create the layout and pass its root to
 * bind. bind checks every id in a fixed sequence, stops at the first one that finds nothing, and
 * throws an exception naming that id; it builds the object only when all lookups succeed. The root
 * LinearLayout is exposed both through getRoot and as parentContainerFragmentDataPeriod. The title
 * bar is kept as a nested LayoutTitleCommonBinding rather than a raw view.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenbevik.diary.R;

public final class FragmentDataPeriodBinding implements ViewBinding {
  /**
   * The same object as parentContainerFragmentDataPeriod, because bind casts rootView for both
   * fields.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout allTimeLayoutContainer;

  @NonNull
  public final RelativeLayout endDateLayoutContainer;

  /**
   * Holds the binding returned by LayoutTitleCommonBinding.bind for the included view, so callers
   * reach the title bar's children through this object instead of a View.
   */
  @NonNull
  public final LayoutTitleCommonBinding iclTitleChangeLanguage;

  @NonNull
  public final ImageView ivTickAllTime;

  @NonNull
  public final ImageView ivTickSelectedPeriod;

  @NonNull
  public final LinearLayout parentContainerFragmentDataPeriod;

  @NonNull
  public final RelativeLayout selectedPeriodLayoutContainer;

  @NonNull
  public final RelativeLayout startDateLayoutContainer;

  @NonNull
  public final TextView tvAllTime;

  @NonNull
  public final TextView tvEndDate;

  @NonNull
  public final TextView tvEndDateTitle;

  @NonNull
  public final TextView tvSelectedPeriod;

  @NonNull
  public final TextView tvSelectedPeriodHeader;

  @NonNull
  public final TextView tvStartDate;

  @NonNull
  public final TextView tvStartDateTitle;

  /**
   * view1 through view6 are required like every other field: if any of them is absent, bind throws
   * instead of leaving the field null.
   */
  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  @NonNull
  public final View view3;

  @NonNull
  public final View view4;

  @NonNull
  public final View view5;

  @NonNull
  public final View view6;

  private FragmentDataPeriodBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout allTimeLayoutContainer,
      @NonNull RelativeLayout endDateLayoutContainer,
      @NonNull LayoutTitleCommonBinding iclTitleChangeLanguage, @NonNull ImageView ivTickAllTime,
      @NonNull ImageView ivTickSelectedPeriod,
      @NonNull LinearLayout parentContainerFragmentDataPeriod,
      @NonNull RelativeLayout selectedPeriodLayoutContainer,
      @NonNull RelativeLayout startDateLayoutContainer, @NonNull TextView tvAllTime,
      @NonNull TextView tvEndDate, @NonNull TextView tvEndDateTitle,
      @NonNull TextView tvSelectedPeriod, @NonNull TextView tvSelectedPeriodHeader,
      @NonNull TextView tvStartDate, @NonNull TextView tvStartDateTitle, @NonNull View view1,
      @NonNull View view2, @NonNull View view3, @NonNull View view4, @NonNull View view5,
      @NonNull View view6) {
    this.rootView = rootView;
    this.allTimeLayoutContainer = allTimeLayoutContainer;
    this.endDateLayoutContainer = endDateLayoutContainer;
    this.iclTitleChangeLanguage = iclTitleChangeLanguage;
    this.ivTickAllTime = ivTickAllTime;
    this.ivTickSelectedPeriod = ivTickSelectedPeriod;
    this.parentContainerFragmentDataPeriod = parentContainerFragmentDataPeriod;
    this.selectedPeriodLayoutContainer = selectedPeriodLayoutContainer;
    this.startDateLayoutContainer = startDateLayoutContainer;
    this.tvAllTime = tvAllTime;
    this.tvEndDate = tvEndDate;
    this.tvEndDateTitle = tvEndDateTitle;
    this.tvSelectedPeriod = tvSelectedPeriod;
    this.tvSelectedPeriodHeader = tvSelectedPeriodHeader;
    this.tvStartDate = tvStartDate;
    this.tvStartDateTitle = tvStartDateTitle;
    this.view1 = view1;
    this.view2 = view2;
    this.view3 = view3;
    this.view4 = view4;
    this.view5 = view5;
    this.view6 = view6;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDataPeriodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDataPeriodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only, because false stops the inflater from attaching;
    // the attach step below is separate.
    View root = inflater.inflate(R.layout.fragment_data_period, parent, false);
    // parent.addView runs only here, so parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDataPeriodBinding bind(@NonNull View rootView) {
    // Tracks the id of each required view so a missing one can be named in the exception.
    int id;
    missingId: {
      // Lookups run in the order of this block, and the first null skips all later ones. That
      // order decides which id is reported when several views are absent at once.
      id = R.id.allTimeLayoutContainer;
      RelativeLayout allTimeLayoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (allTimeLayoutContainer == null) {
        break missingId;
      }

      id = R.id.endDateLayoutContainer;
      RelativeLayout endDateLayoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (endDateLayoutContainer == null) {
        break missingId;
      }

      id = R.id.iclTitleChangeLanguage;
      // The include is fetched as a plain View and checked for null before
      // LayoutTitleCommonBinding.bind sees it, so a missing include is reported under this id.
      View iclTitleChangeLanguage = ViewBindings.findChildViewById(rootView, id);
      if (iclTitleChangeLanguage == null) {
        break missingId;
      }
      LayoutTitleCommonBinding binding_iclTitleChangeLanguage = LayoutTitleCommonBinding.bind(iclTitleChangeLanguage);

      id = R.id.ivTickAllTime;
      ImageView ivTickAllTime = ViewBindings.findChildViewById(rootView, id);
      if (ivTickAllTime == null) {
        break missingId;
      }

      id = R.id.ivTickSelectedPeriod;
      ImageView ivTickSelectedPeriod = ViewBindings.findChildViewById(rootView, id);
      if (ivTickSelectedPeriod == null) {
        break missingId;
      }

      // A cast rather than a lookup, so it does not change id. It throws ClassCastException if the
      // root is not a LinearLayout.
      LinearLayout parentContainerFragmentDataPeriod = (LinearLayout) rootView;

      id = R.id.selectedPeriodLayoutContainer;
      RelativeLayout selectedPeriodLayoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (selectedPeriodLayoutContainer == null) {
        break missingId;
      }

      id = R.id.startDateLayoutContainer;
      RelativeLayout startDateLayoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (startDateLayoutContainer == null) {
        break missingId;
      }

      id = R.id.tvAllTime;
      TextView tvAllTime = ViewBindings.findChildViewById(rootView, id);
      if (tvAllTime == null) {
        break missingId;
      }

      id = R.id.tvEndDate;
      TextView tvEndDate = ViewBindings.findChildViewById(rootView, id);
      if (tvEndDate == null) {
        break missingId;
      }

      id = R.id.tvEndDateTitle;
      TextView tvEndDateTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEndDateTitle == null) {
        break missingId;
      }

      id = R.id.tvSelectedPeriod;
      TextView tvSelectedPeriod = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedPeriod == null) {
        break missingId;
      }

      id = R.id.tvSelectedPeriodHeader;
      TextView tvSelectedPeriodHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedPeriodHeader == null) {
        break missingId;
      }

      id = R.id.tvStartDate;
      TextView tvStartDate = ViewBindings.findChildViewById(rootView, id);
      if (tvStartDate == null) {
        break missingId;
      }

      id = R.id.tvStartDateTitle;
      TextView tvStartDateTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStartDateTitle == null) {
        break missingId;
      }

      // view1 to view6 are typed as View, so a view of any class with these ids passes the check;
      // only its absence fails.
      id = R.id.view1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.view3;
      View view3 = ViewBindings.findChildViewById(rootView, id);
      if (view3 == null) {
        break missingId;
      }

      id = R.id.view4;
      View view4 = ViewBindings.findChildViewById(rootView, id);
      if (view4 == null) {
        break missingId;
      }

      id = R.id.view5;
      View view5 = ViewBindings.findChildViewById(rootView, id);
      if (view5 == null) {
        break missingId;
      }

      id = R.id.view6;
      View view6 = ViewBindings.findChildViewById(rootView, id);
      if (view6 == null) {
        break missingId;
      }

      // The 22 constructor arguments follow the field order. rootView is cast again here and
      // refers to the same object as parentContainerFragmentDataPeriod.
      return new FragmentDataPeriodBinding((LinearLayout) rootView, allTimeLayoutContainer,
          endDateLayoutContainer, binding_iclTitleChangeLanguage, ivTickAllTime, ivTickSelectedPeriod,
          parentContainerFragmentDataPeriod, selectedPeriodLayoutContainer, startDateLayoutContainer,
          tvAllTime, tvEndDate, tvEndDateTitle, tvSelectedPeriod, tvSelectedPeriodHeader, tvStartDate,
          tvStartDateTitle, view1, view2, view3, view4, view5, view6);
    }
    // The labeled block returns on success, so this line runs only after a break. For example, if
    // every view through view3 is found but view4 is not, id still holds R.id.view4, and its full
    // package:id/entry name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
