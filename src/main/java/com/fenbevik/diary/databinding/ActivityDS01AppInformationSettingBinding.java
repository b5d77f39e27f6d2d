/*
 * Binds the views of the activity_d_s01_app_information_setting layout: a ConstraintLayout root
 * holding a scroll view, a shared title bar, several CustomItemSelect rows and two plain views.
 * Both inflate overloads delegate to bind. bind searches the tree for each required id in turn and
 * wraps the title bar include in its own binding. It calls the private constructor only once every
 * search has succeeded. A failed search ends the method with a NullPointerException carrying the
 * resource name of the missing id, and no instance is created.
 */
package com.fenbevik.diary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenbevik.diary.R;
import com.fenbevik.diary.views.widgets.CustomItemSelect;

public final class ActivityDS01AppInformationSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ScrollView appInfoScrollView;

  /**
   * Nested binding for the included title bar; its inner views are reached through it.
   */
  @NonNull
  public final LayoutTitleCommonBinding appInfoTopCommonBar;

  @NonNull
  public final CustomItemSelect ctAnalyticsImprove;

  /**
   * Same object as rootView, set from the root by a cast in bind.
   */
  @NonNull
  public final ConstraintLayout ctContentAppInformation;

  @NonNull
  public final CustomItemSelect ctPrivacyPolicy;

  @NonNull
  public final CustomItemSelect ctReviewApp;

  @NonNull
  public final CustomItemSelect ctShareForApp;

  @NonNull
  public final CustomItemSelect ctTermsOfUse;

  @NonNull
  public final LinearLayout layoutContainAppInForSetting;

  @NonNull
  public final View vLineAppInFor1;

  @NonNull
  public final View vLineAppInFor2;

  /**
   * Only bind calls this, after each lookup returned a view. It stores the references and does no
   * checks of its own.
   */
  private ActivityDS01AppInformationSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ScrollView appInfoScrollView, @NonNull LayoutTitleCommonBinding appInfoTopCommonBar,
      @NonNull CustomItemSelect ctAnalyticsImprove,
      @NonNull ConstraintLayout ctContentAppInformation, @NonNull CustomItemSelect ctPrivacyPolicy,
      @NonNull CustomItemSelect ctReviewApp, @NonNull CustomItemSelect ctShareForApp,
      @NonNull CustomItemSelect ctTermsOfUse, @NonNull LinearLayout layoutContainAppInForSetting,
      @NonNull View vLineAppInFor1, @NonNull View vLineAppInFor2) {
    this.rootView = rootView;
    this.appInfoScrollView = appInfoScrollView;
    this.appInfoTopCommonBar = appInfoTopCommonBar;
    this.ctAnalyticsImprove = ctAnalyticsImprove;
    this.ctContentAppInformation = ctContentAppInformation;
    this.ctPrivacyPolicy = ctPrivacyPolicy;
    this.ctReviewApp = ctReviewApp;
    this.ctShareForApp = ctShareForApp;
    this.ctTermsOfUse = ctTermsOfUse;
    this.layoutContainAppInForSetting = layoutContainAppInForSetting;
    this.vLineAppInFor1 = vLineAppInFor1;
    this.vLineAppInFor2 = vLineAppInFor2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDS01AppInformationSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the root's layout_ attributes have no container to resolve
    // against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDS01AppInformationSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root, which is what
    // bind needs. Real attachment, when asked for, is the explicit addView below.
    View root = inflater.inflate(R.layout.activity_d_s01_app_information_setting, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; otherwise this line throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The searches run in field order. Assigning each result to a typed local casts the found view,
   * so a view with a matching id but a different class throws ClassCastException instead of being
   * reported as missing.
   */
  @NonNull
  public static ActivityDS01AppInformationSettingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.appInfoScrollView;
      ScrollView appInfoScrollView = ViewBindings.findChildViewById(rootView, id);
      if (appInfoScrollView == null) {
        break missingId;
      }

      id = R.id.appInfoTopCommonBar;
      View appInfoTopCommonBar = ViewBindings.findChildViewById(rootView, id);
      if (appInfoTopCommonBar == null) {
        break missingId;
      }
      // The field keeps this wrapper rather than the raw include view. It is built before the
      // remaining lookups, so if it throws, that happens before later ids are checked.
      LayoutTitleCommonBinding binding_appInfoTopCommonBar = LayoutTitleCommonBinding.bind(appInfoTopCommonBar);

      id = R.id.ctAnalyticsImprove;
      CustomItemSelect ctAnalyticsImprove = ViewBindings.findChildViewById(rootView, id);
      if (ctAnalyticsImprove == null) {
        break missingId;
      }

      // No search and no change to id: the root fills this field. A root that is not a
      // ConstraintLayout throws ClassCastException here, before ctPrivacyPolicy is looked up.
      ConstraintLayout ctContentAppInformation = (ConstraintLayout) rootView;

      id = R.id.ctPrivacyPolicy;
      CustomItemSelect ctPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (ctPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.ctReviewApp;
      CustomItemSelect ctReviewApp = ViewBindings.findChildViewById(rootView, id);
      if (ctReviewApp == null) {
        break missingId;
      }

      id = R.id.ctShareForApp;
      CustomItemSelect ctShareForApp = ViewBindings.findChildViewById(rootView, id);
      if (ctShareForApp == null) {
        break missingId;
      }

      id = R.id.ctTermsOfUse;
      CustomItemSelect ctTermsOfUse = ViewBindings.findChildViewById(rootView, id);
      if (ctTermsOfUse == null) {
        break missingId;
      }

      id = R.id.layoutContainAppInForSetting;
      LinearLayout layoutContainAppInForSetting = ViewBindings.findChildViewById(rootView, id);
      if (layoutContainAppInForSetting == null) {
        break missingId;
      }

      id = R.id.vLineAppInFor1;
      View vLineAppInFor1 = ViewBindings.findChildViewById(rootView, id);
      if (vLineAppInFor1 == null) {
        break missingId;
      }

      id = R.id.vLineAppInFor2;
      View vLineAppInFor2 = ViewBindings.findChildViewById(rootView, id);
      if (vLineAppInFor2 == null) {
        break missingId;
      }

      // The root appears twice in the call, as rootView and as ctContentAppInformation.
      return new ActivityDS01AppInformationSettingBinding((ConstraintLayout) rootView,
          appInfoScrollView, binding_appInfoTopCommonBar, ctAnalyticsImprove,
          ctContentAppInformation, ctPrivacyPolicy, ctReviewApp, ctShareForApp, ctTermsOfUse,
          layoutContainAppInForSetting, vLineAppInFor1, vLineAppInFor2);
    }
    // Example: if every row is found but vLineAppInFor2 is absent, id still equals
    // R.id.vLineAppInFor2, and that resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
