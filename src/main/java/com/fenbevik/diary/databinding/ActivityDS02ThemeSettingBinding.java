/*
 * Gives callers typed fields for the theme setting screen's views instead of repeated lookups.
 * Both inflate overloads build the tree from R.layout.activity_d_s02_theme_setting and pass its
 * root to bind. bind finds each required child by ID, wraps the included toolbar in its own
 * binding, and passes them all to the private constructor. If any child is absent, binding stops
 * with a NullPointerException that names that ID, so every view looked up here is non-null in a
 * returned instance.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.fenbevik.diary.R;

public final class ActivityDS02ThemeSettingBinding implements ViewBinding {
  /**
   * Holds the same LinearLayout as llContainerSetTheme, since both come from the one view passed
   * to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView btnChangeTheme;

  @NonNull
  public final ConstraintLayout ctContainViewPaper;

  @NonNull
  public final ViewPager imageViewPager;

  @NonNull
  public final ImageView imgArrowBack;

  @NonNull
  public final ImageView imgArrowForward;

  @NonNull
  public final ImageView imvLockTheme;

  @NonNull
  public final LinearLayout llContainerSetTheme;

  @NonNull
  public final LinearLayout llDots;

  /**
   * A nested binding rather than a View, built by LayoutTitleCommonBinding.bind from the included
   * child that has this ID.
   */
  @NonNull
  public final LayoutTitleCommonBinding toolBarSettingTheme;

  @NonNull
  public final TextView tvBtnSettingsComplete;

  @NonNull
  public final TextView tvNameThemeColor;

  /**
   * Only stores references; because it is private, bind is its sole caller and has already checked
   * each view for null.
   */
  private ActivityDS02ThemeSettingBinding(@NonNull LinearLayout rootView,
      @NonNull CardView btnChangeTheme, @NonNull ConstraintLayout ctContainViewPaper,
      @NonNull ViewPager imageViewPager, @NonNull ImageView imgArrowBack,
      @NonNull ImageView imgArrowForward, @NonNull ImageView imvLockTheme,
      @NonNull LinearLayout llContainerSetTheme, @NonNull LinearLayout llDots,
      @NonNull LayoutTitleCommonBinding toolBarSettingTheme,
      @NonNull TextView tvBtnSettingsComplete, @NonNull TextView tvNameThemeColor) {
    this.rootView = rootView;
    this.btnChangeTheme = btnChangeTheme;
    this.ctContainViewPaper = ctContainViewPaper;
    this.imageViewPager = imageViewPager;
    this.imgArrowBack = imgArrowBack;
    this.imgArrowForward = imgArrowForward;
    this.imvLockTheme = imvLockTheme;
    this.llContainerSetTheme = llContainerSetTheme;
    this.llDots = llDots;
    this.toolBarSettingTheme = toolBarSettingTheme;
    this.tvBtnSettingsComplete = tvBtnSettingsComplete;
    this.tvNameThemeColor = tvNameThemeColor;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDS02ThemeSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDS02ThemeSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can give the root matching layout params, while
    // attachToRoot stays false. Attaching happens explicitly below, so the root is added at most
    // once. When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_d_s02_theme_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDS02ThemeSettingBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes its ID into id before searching. A break out of this labeled block
    // therefore leaves id naming the first required view that was not found. Later views are not
    // checked, so only one missing ID is ever reported.
    missingId: {
      id = R.id.btnChangeTheme;
      CardView btnChangeTheme = ViewBindings.findChildViewById(rootView, id);
      if (btnChangeTheme == null) {
        break missingId;
      }

      id = R.id.ctContainViewPaper;
      ConstraintLayout ctContainViewPaper = ViewBindings.findChildViewById(rootView, id);
      if (ctContainViewPaper == null) {
        break missingId;
      }

      id = R.id.imageViewPager;
      ViewPager imageViewPager = ViewBindings.findChildViewById(rootView, id);
      if (imageViewPager == null) {
        break missingId;
      }

      id = R.id.img_arrowBack;
      ImageView imgArrowBack = ViewBindings.findChildViewById(rootView, id);
      if (imgArrowBack == null) {
        break missingId;
      }

      id = R.id.img_arrowForward;
      ImageView imgArrowForward = ViewBindings.findChildViewById(rootView, id);
      if (imgArrowForward == null) {
        break missingId;
      }

      id = R.id.imvLockTheme;
      ImageView imvLockTheme = ViewBindings.findChildViewById(rootView, id);
      if (imvLockTheme == null) {
        break missingId;
      }

      // This field is the root view itself, so it is taken by casting rather than searched for
      // among the children. A root of another type throws ClassCastException here.
      LinearLayout llContainerSetTheme = (LinearLayout) rootView;

      id = R.id.llDots;
      LinearLayout llDots = ViewBindings.findChildViewById(rootView, id);
      if (llDots == null) {
        break missingId;
      }

      id = R.id.toolBarSettingTheme;
      // Looked up as a plain View because only LayoutTitleCommonBinding.bind, called next, turns
      // it into the typed toolbar binding.
      View toolBarSettingTheme = ViewBindings.findChildViewById(rootView, id);
      if (toolBarSettingTheme == null) {
        break missingId;
      }
      LayoutTitleCommonBinding binding_toolBarSettingTheme = LayoutTitleCommonBinding.bind(toolBarSettingTheme);

      id = R.id.tvBtnSettingsComplete;
      TextView tvBtnSettingsComplete = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnSettingsComplete == null) {
        break missingId;
      }

      id = R.id.tvNameThemeColor;
      TextView tvNameThemeColor = ViewBindings.findChildViewById(rootView, id);
      if (tvNameThemeColor == null) {
        break missingId;
      }

      return new ActivityDS02ThemeSettingBinding((LinearLayout) rootView, btnChangeTheme,
          ctContainViewPaper, imageViewPager, imgArrowBack, imgArrowForward, imvLockTheme,
          llContainerSetTheme, llDots, binding_toolBarSettingTheme, tvBtnSettingsComplete,
          tvNameThemeColor);
    }
    // Reached only through a break. getResourceName turns the saved int into a name of the form
    // package:id/entry for the message. The String may reuse the label's name because Java keeps
    // labels and variables apart.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
