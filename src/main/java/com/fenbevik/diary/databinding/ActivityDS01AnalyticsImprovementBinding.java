/*
 * Gives typed access to the views of the activity_d_s01_analytics_improvement layout, whose root
 * is a LinearLayout. Both inflate methods build the tree and hand it to bind. bind finds each
 * required child by id, wraps the included toolbar in a LayoutTitleCommonBinding, and only then
 * constructs the object. The first id that cannot be found is turned into its resource name and
 * thrown as a NullPointerException, so no partial binding is returned.
 */
package com.fenbevik.diary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenbevik.diary.R;
import com.fenbevik.diary.views.widgets.CustomItemSelect;

public final class ActivityDS01AnalyticsImprovementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomItemSelect ctSecurity;

  @NonNull
  public final CustomItemSelect ctShareAnalytics;

  /**
   * Holds the nested binding for the included toolbar; the include's own view is not kept.
   */
  @NonNull
  public final LayoutTitleCommonBinding icToolbar;

  /**
   * Refers to the same LinearLayout as rootView. bind fills it by casting the root, not by a
   * search.
   */
  @NonNull
  public final LinearLayout llContentAnalyticsImprovement;

  @NonNull
  public final TextView tvSection;

  @NonNull
  public final View viewLine1;

  @NonNull
  public final View viewLine2;

  /**
   * Private, so instances exist only after bind has found every required view.
   */
  private ActivityDS01AnalyticsImprovementBinding(@NonNull LinearLayout rootView,
      @NonNull CustomItemSelect ctSecurity, @NonNull CustomItemSelect ctShareAnalytics,
      @NonNull LayoutTitleCommonBinding icToolbar,
      @NonNull LinearLayout llContentAnalyticsImprovement, @NonNull TextView tvSection,
      @NonNull View viewLine1, @NonNull View viewLine2) {
    this.rootView = rootView;
    this.ctSecurity = ctSecurity;
    this.ctShareAnalytics = ctShareAnalytics;
    this.icToolbar = icToolbar;
    this.llContentAnalyticsImprovement = llContentAnalyticsImprovement;
    this.tvSection = tvSection;
    this.viewLine1 = viewLine1;
    this.viewLine2 = viewLine2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDS01AnalyticsImprovementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDS01AnalyticsImprovementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is supplied only for layout params. Attaching is left to the check below, so the
    // inflated root, not the parent, is what bind receives.
    View root = inflater.inflate(R.layout.activity_d_s01_analytics_improvement, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here with NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookups run in field order, and each one records its id before searching. Example: if
   * ctSecurity and ctShareAnalytics are found but icToolbar is not, the break leaves id at
   * R.id.icToolbar and the exception names it.
   */
  @NonNull
  public static ActivityDS01AnalyticsImprovementBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ctSecurity;
      CustomItemSelect ctSecurity = ViewBindings.findChildViewById(rootView, id);
      if (ctSecurity == null) {
        break missingId;
      }

      id = R.id.ctShareAnalytics;
      CustomItemSelect ctShareAnalytics = ViewBindings.findChildViewById(rootView, id);
      if (ctShareAnalytics == null) {
        break missingId;
      }

      id = R.id.icToolbar;
      View icToolbar = ViewBindings.findChildViewById(rootView, id);
      if (icToolbar == null) {
        break missingId;
      }
      LayoutTitleCommonBinding binding_icToolbar = LayoutTitleCommonBinding.bind(icToolbar);

      // A cast instead of a lookup: the root fills this field. A root of any other class throws
      // ClassCastException here, before tvSection is checked.
      LinearLayout llContentAnalyticsImprovement = (LinearLayout) rootView;

      id = R.id.tvSection;
      TextView tvSection = ViewBindings.findChildViewById(rootView, id);
      if (tvSection == null) {
        break missingId;
      }

      id = R.id.viewLine1;
      View viewLine1 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine1 == null) {
        break missingId;
      }

      id = R.id.viewLine2;
      View viewLine2 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine2 == null) {
        break missingId;
      }

      return new ActivityDS01AnalyticsImprovementBinding((LinearLayout) rootView, ctSecurity,
          ctShareAnalytics, binding_icToolbar, llContentAnalyticsImprovement, tvSection, viewLine1,
          viewLine2);
    }
    // id still holds the value from the step that broke out, and its resource name makes the
    // failing layout entry readable in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
