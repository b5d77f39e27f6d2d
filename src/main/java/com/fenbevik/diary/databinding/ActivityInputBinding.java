/*
 * Gives typed access to the views of the input screen layout, whose root is a ConstraintLayout.
 * Callers either inflate the layout or pass an existing tree to bind. Both routes finish in bind,
 * which resolves every required child by id and fails fast with a NullPointerException naming the
 * first missing one. The root is reachable both through getRoot and through the public container
 * field. The included top bar is wrapped as a nested LayoutTitleCommonBinding.
 */
package com.fenbevik.diary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenbevik.diary.R;
import com.fenbevik.diary.views.widgets.ViewPagerCustom;

public final class ActivityInputBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout AdsViewInputActivity;

  /**
   * Refers to the same ConstraintLayout as the private rootView, not to a separate child view.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final EditText inputEdit;

  @NonNull
  public final LinearLayout layoutProgress;

  /**
   * Field name and resource id differ: bind finds this include under R.id.layout_top, so renaming
   * either side must keep that id in step.
   */
  @NonNull
  public final LayoutTitleCommonBinding layoutTop;

  @NonNull
  public final ViewPagerCustom pager;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final NestedScrollView svInputEdit;

  @NonNull
  public final View vBottom;

  private ActivityInputBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout AdsViewInputActivity, @NonNull ConstraintLayout container,
      @NonNull EditText inputEdit, @NonNull LinearLayout layoutProgress,
      @NonNull LayoutTitleCommonBinding layoutTop, @NonNull ViewPagerCustom pager,
      @NonNull ProgressBar progressBar, @NonNull NestedScrollView svInputEdit,
      @NonNull View vBottom) {
    this.rootView = rootView;
    this.AdsViewInputActivity = AdsViewInputActivity;
    this.container = container;
    this.inputEdit = inputEdit;
    this.layoutProgress = layoutProgress;
    this.layoutTop = layoutTop;
    this.pager = pager;
    this.progressBar = progressBar;
    this.svInputEdit = svInputEdit;
    this.vBottom = vBottom;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; attachToParent is honoured by the explicit
    // addView below, which needs a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.activity_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInputBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Lookups run in this order, and id is updated before each one, so the first absent view
      // decides the exception text.
      id = R.id.AdsViewInputActivity;
      LinearLayout AdsViewInputActivity = ViewBindings.findChildViewById(rootView, id);
      if (AdsViewInputActivity == null) {
        break missingId;
      }

      // The root doubles as the container field; the cast assumes the layout's top element is a
      // ConstraintLayout and throws ClassCastException otherwise.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.inputEdit;
      EditText inputEdit = ViewBindings.findChildViewById(rootView, id);
      if (inputEdit == null) {
        break missingId;
      }

      id = R.id.layoutProgress;
      LinearLayout layoutProgress = ViewBindings.findChildViewById(rootView, id);
      if (layoutProgress == null) {
        break missingId;
      }

      id = R.id.layout_top;
      View layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }
      // The include is located as a plain View and converted into its nested binding only after
      // the null check has passed.
      LayoutTitleCommonBinding binding_layoutTop = LayoutTitleCommonBinding.bind(layoutTop);

      id = R.id.pager;
      ViewPagerCustom pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.svInputEdit;
      NestedScrollView svInputEdit = ViewBindings.findChildViewById(rootView, id);
      if (svInputEdit == null) {
        break missingId;
      }

      id = R.id.vBottom;
      View vBottom = ViewBindings.findChildViewById(rootView, id);
      if (vBottom == null) {
        break missingId;
      }

      // The root is cast again for the private field, so rootView and container end up as one
      // object.
      return new ActivityInputBinding((ConstraintLayout) rootView, AdsViewInputActivity, container,
          inputEdit, layoutProgress, binding_layoutTop, pager, progressBar, svInputEdit, vBottom);
    }
    // Only a break reaches this point; the numeric id is mapped to its resource name, so the
    // message names the view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
