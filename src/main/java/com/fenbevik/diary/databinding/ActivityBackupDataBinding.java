/*
 * Gives typed access to the views of the activity_backup_data layout, so callers reach them
 * without repeated lookups. Both inflate methods build the view tree and pass it to bind, and bind
 * can also be called on an existing tree. bind looks up each required view in a fixed order and
 * calls the private constructor only after every lookup has found a view. If a view is missing, it
 * throws a NullPointerException naming the resource, so no partial binding is ever returned. The
 * included title bar is exposed as its own LayoutTitleCommonBinding, not as a raw view.
 */
package com.fenbevik.diary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenbevik.diary.R;

/**
 * Every field is final and set once in the private constructor, so instances come only from bind,
 * either directly or through inflate.
 */
public final class ActivityBackupDataBinding implements ViewBinding {
  /**
   * Top of the inflated tree, returned by getRoot. bind casts the root to ConstraintLayout, so the
   * layout's root must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View View1;

  @NonNull
  public final View View2;

  @NonNull
  public final View View3;

  @NonNull
  public final View View4;

  @NonNull
  public final View View5;

  @NonNull
  public final View bgProgress;

  @NonNull
  public final CardView btnOutputData;

  @NonNull
  public final LinearLayout cardViewsContainer;

  @NonNull
  public final RelativeLayout dataPeriodLayoutContainer;

  @NonNull
  public final LinearLayout headerLayoutContainer;

  /**
   * Holds the binding for the included title layout rather than the include's view, so its inner
   * views are reached through that object's own fields.
   */
  @NonNull
  public final LayoutTitleCommonBinding iclTitleChangeLanguage;

  @NonNull
  public final RelativeLayout layoutProgress;

  /**
   * Same object as rootView. bind fills it by casting the root, not by searching the children.
   */
  @NonNull
  public final ConstraintLayout parentContainer;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView tvBtnBackUpData;

  @NonNull
  public final TextView tvDataPeriod;

  @NonNull
  public final TextView tvDataPeriodTitle;

  @NonNull
  public final TextView tvOutputTheRecordedData;

  @NonNull
  public final TextView tvSubHeader;

  /**
   * Private, so only bind can build an instance, and only after each lookup returned a view. It
   * does no checks of its own and only stores the references it is given.
   */
  private ActivityBackupDataBinding(@NonNull ConstraintLayout rootView, @NonNull View View1,
      @NonNull View View2, @NonNull View View3, @NonNull View View4, @NonNull View View5,
      @NonNull View bgProgress, @NonNull CardView btnOutputData,
      @NonNull LinearLayout cardViewsContainer, @NonNull RelativeLayout dataPeriodLayoutContainer,
      @NonNull LinearLayout headerLayoutContainer,
      @NonNull LayoutTitleCommonBinding iclTitleChangeLanguage,
      @NonNull RelativeLayout layoutProgress, @NonNull ConstraintLayout parentContainer,
      @NonNull ProgressBar progress, @NonNull TextView tvBtnBackUpData,
      @NonNull TextView tvDataPeriod, @NonNull TextView tvDataPeriodTitle,
      @NonNull TextView tvOutputTheRecordedData, @NonNull TextView tvSubHeader) {
    this.rootView = rootView;
    this.View1 = View1;
    this.View2 = View2;
    this.View3 = View3;
    this.View4 = View4;
    this.View5 = View5;
    this.bgProgress = bgProgress;
    this.btnOutputData = btnOutputData;
    this.cardViewsContainer = cardViewsContainer;
    this.dataPeriodLayoutContainer = dataPeriodLayoutContainer;
    this.headerLayoutContainer = headerLayoutContainer;
    this.iclTitleChangeLanguage = iclTitleChangeLanguage;
    this.layoutProgress = layoutProgress;
    this.parentContainer = parentContainer;
    this.progress = progress;
    this.tvBtnBackUpData = tvBtnBackUpData;
    this.tvDataPeriod = tvDataPeriod;
    this.tvDataPeriodTitle = tvDataPeriodTitle;
    this.tvOutputTheRecordedData = tvOutputTheRecordedData;
    this.tvSubHeader = tvSubHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes have no container to resolve
   * against. Use the three-argument form when the parent is known.
   */
  @NonNull
  public static ActivityBackupDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBackupDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params are built for it. attachToRoot is
    // always false, so inflate returns the layout's own root, which is what bind expects. Real
    // attachment, when asked for, is the explicit addView below.
    View root = inflater.inflate(R.layout.activity_backup_data, parent, false);
    // attachToParent true requires a non-null parent; with a null parent, the addView call throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths end here, so a layout missing a required view fails the same way whether
    // it was inflated or bound.
    return bind(root);
  }

  /**
   * Each step stores the id before searching, so a break leaves behind the id that failed. The
   * search covers the root's children. Assigning the result to a typed local casts it, so a view
   * that has the right id but the wrong class throws ClassCastException instead of being reported
   * as missing.
   */
  @NonNull
  public static ActivityBackupDataBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // This label and the String missingId declared after the block share a name without clashing,
    // because Java keeps labels and variables in separate namespaces.
    missingId: {
      // Example: if View1 and View2 are found but View3 is not, id still equals R.id.View3 when
      // the break runs, and the exception names that id.
      id = R.id.View1;
      View View1 = ViewBindings.findChildViewById(rootView, id);
      if (View1 == null) {
        break missingId;
      }

      id = R.id.View2;
      View View2 = ViewBindings.findChildViewById(rootView, id);
      if (View2 == null) {
        break missingId;
      }

      id = R.id.View3;
      View View3 = ViewBindings.findChildViewById(rootView, id);
      if (View3 == null) {
        break missingId;
      }

      id = R.id.View4;
      View View4 = ViewBindings.findChildViewById(rootView, id);
      if (View4 == null) {
        break missingId;
      }

      id = R.id.View5;
      View View5 = ViewBindings.findChildViewById(rootView, id);
      if (View5 == null) {
        break missingId;
      }

      id = R.id.bg_progress;
      View bgProgress = ViewBindings.findChildViewById(rootView, id);
      if (bgProgress == null) {
        break missingId;
      }

      id = R.id.btnOutputData;
      CardView btnOutputData = ViewBindings.findChildViewById(rootView, id);
      if (btnOutputData == null) {
        break missingId;
      }

      id = R.id.cardViewsContainer;
      LinearLayout cardViewsContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardViewsContainer == null) {
        break missingId;
      }

      id = R.id.dataPeriodLayoutContainer;
      RelativeLayout dataPeriodLayoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (dataPeriodLayoutContainer == null) {
        break missingId;
      }

      id = R.id.headerLayoutContainer;
      LinearLayout headerLayoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerLayoutContainer == null) {
        break missingId;
      }

      id = R.id.iclTitleChangeLanguage;
      View iclTitleChangeLanguage = ViewBindings.findChildViewById(rootView, id);
      if (iclTitleChangeLanguage == null) {
        break missingId;
      }
      // The field stores this wrapper, not the raw include view. If this call throws, it does so
      // before the later views are checked.
      LayoutTitleCommonBinding binding_iclTitleChangeLanguage = LayoutTitleCommonBinding.bind(iclTitleChangeLanguage);

      id = R.id.layout_progress;
      RelativeLayout layoutProgress = ViewBindings.findChildViewById(rootView, id);
      if (layoutProgress == null) {
        break missingId;
      }

      // No lookup and no change to id here: the root itself fills this field. A root that is not a
      // ConstraintLayout throws ClassCastException at this cast rather than the missing-view
      // error.
      ConstraintLayout parentContainer = (ConstraintLayout) rootView;

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.tvBtnBackUpData;
      TextView tvBtnBackUpData = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnBackUpData == null) {
        break missingId;
      }

      id = R.id.tvDataPeriod;
      TextView tvDataPeriod = ViewBindings.findChildViewById(rootView, id);
      if (tvDataPeriod == null) {
        break missingId;
      }

      id = R.id.tvDataPeriodTitle;
      TextView tvDataPeriodTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDataPeriodTitle == null) {
        break missingId;
      }

      id = R.id.tvOutputTheRecordedData;
      TextView tvOutputTheRecordedData = ViewBindings.findChildViewById(rootView, id);
      if (tvOutputTheRecordedData == null) {
        break missingId;
      }

      id = R.id.tvSubHeader;
      TextView tvSubHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvSubHeader == null) {
        break missingId;
      }

      // Reached only when every lookup above succeeded. The root is passed twice, as rootView and
      // as parentContainer.
      return new ActivityBackupDataBinding((ConstraintLayout) rootView, View1, View2, View3, View4,
          View5, bgProgress, btnOutputData, cardViewsContainer, dataPeriodLayoutContainer,
          headerLayoutContainer, binding_iclTitleChangeLanguage, layoutProgress, parentContainer,
          progress, tvBtnBackUpData, tvDataPeriod, tvDataPeriodTitle, tvOutputTheRecordedData,
          tvSubHeader);
    }
    // getResourceName turns the numeric id left by the block into its full package:type/entry
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails fast with the resource name, e.g. "Missing required view with ID:
    // com.fenbevik.diary:id/tvSubHeader", instead of handing out a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
