/*
 * Holds direct references to the views of the shared title bar layout: back and clear buttons, a
 * search card with its text field and icons, left and right actions and images, two constraint
 * barriers, a title, a divider and two spacer views. The root is exposed both by getRoot and as
 * ctContainerStatusBar. The inflate overloads build the tree and optionally attach it, then pass
 * its root to bind. bind resolves seventeen ids in a fixed order and builds the binding only when
 * every one is found. Otherwise it throws a NullPointerException that names the first id not
 * found.
 */
package com.fenbevik.diary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenbevik.diary.R;

public final class LayoutTitleCommonBinding implements ViewBinding {
  /**
   * The inflated root, returned by getRoot. It is the same object as ctContainerStatusBar.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBackCommon;

  @NonNull
  public final ImageView btnClearEdtSearchDiaries;

  /**
   * Not found by id. bind fills it with the root itself.
   */
  @NonNull
  public final ConstraintLayout ctContainerStatusBar;

  @NonNull
  public final CardView cvSearch;

  @NonNull
  public final EditText edtSearch;

  @NonNull
  public final ImageView ivCalendar;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final TextView leftAction;

  /**
   * Barrier is a ConstraintLayout helper, but it is still a View, so bind locates it through the
   * same id lookup as the visible views.
   */
  @NonNull
  public final Barrier leftBarrier;

  /**
   * A second ConstraintLayout found by id inside the root, so it is a different object from
   * rootView and ctContainerStatusBar.
   */
  @NonNull
  public final ConstraintLayout llCommonContainer;

  @NonNull
  public final TextView rightAction;

  @NonNull
  public final Barrier rightBarrier;

  @NonNull
  public final ImageView rightImage;

  @NonNull
  public final ImageView rightImageSecond;

  @NonNull
  public final TextView tvTitleCommon;

  /**
   * Typed as plain View, so the layout may use any view class for this id without causing a
   * ClassCastException in bind.
   */
  @NonNull
  public final View vBottomDivider;

  @NonNull
  public final View vLeftSpace;

  @NonNull
  public final View vRightSpace;

  /**
   * Reached only from bind. Because many parameters share a type, their order must match the
   * argument order used there exactly.
   */
  private LayoutTitleCommonBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnBackCommon, @NonNull ImageView btnClearEdtSearchDiaries,
      @NonNull ConstraintLayout ctContainerStatusBar, @NonNull CardView cvSearch,
      @NonNull EditText edtSearch, @NonNull ImageView ivCalendar, @NonNull ImageView ivSearch,
      @NonNull TextView leftAction, @NonNull Barrier leftBarrier,
      @NonNull ConstraintLayout llCommonContainer, @NonNull TextView rightAction,
      @NonNull Barrier rightBarrier, @NonNull ImageView rightImage,
      @NonNull ImageView rightImageSecond, @NonNull TextView tvTitleCommon,
      @NonNull View vBottomDivider, @NonNull View vLeftSpace, @NonNull View vRightSpace) {
    this.rootView = rootView;
    this.btnBackCommon = btnBackCommon;
    this.btnClearEdtSearchDiaries = btnClearEdtSearchDiaries;
    this.ctContainerStatusBar = ctContainerStatusBar;
    this.cvSearch = cvSearch;
    this.edtSearch = edtSearch;
    this.ivCalendar = ivCalendar;
    this.ivSearch = ivSearch;
    this.leftAction = leftAction;
    this.leftBarrier = leftBarrier;
    this.llCommonContainer = llCommonContainer;
    this.rightAction = rightAction;
    this.rightBarrier = rightBarrier;
    this.rightImage = rightImage;
    this.rightImageSecond = rightImageSecond;
    this.tvTitleCommon = tvTitleCommon;
    this.vBottomDivider = vBottomDivider;
    this.vLeftSpace = vLeftSpace;
    this.vRightSpace = vRightSpace;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTitleCommonBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTitleCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed to false so that the inflater returns this layout's root rather than
    // the parent. Attaching is handled by the check below.
    View root = inflater.inflate(R.layout.layout_title_common, parent, false);
    // A true attachToParent needs a non-null parent, because parent is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTitleCommonBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // A successful pass returns from inside this block. Each break jumps to the throw after the
    // block, carrying the id of the failed lookup.
    missingId: {
      id = R.id.btnBackCommon;
      // The variable's type decides the inferred cast. A view under this id that is not an
      // ImageView throws ClassCastException here.
      ImageView btnBackCommon = ViewBindings.findChildViewById(rootView, id);
      if (btnBackCommon == null) {
        break missingId;
      }

      id = R.id.btnClearEdtSearchDiaries;
      ImageView btnClearEdtSearchDiaries = ViewBindings.findChildViewById(rootView, id);
      if (btnClearEdtSearchDiaries == null) {
        break missingId;
      }

      // The root is cast rather than searched for, so bind fails here with ClassCastException when
      // given a root that is not a ConstraintLayout. Nothing can break at this step, so the stale
      // id left from the previous lookup is never reported.
      ConstraintLayout ctContainerStatusBar = (ConstraintLayout) rootView;

      id = R.id.cvSearch;
      CardView cvSearch = ViewBindings.findChildViewById(rootView, id);
      if (cvSearch == null) {
        break missingId;
      }

      id = R.id.edtSearch;
      EditText edtSearch = ViewBindings.findChildViewById(rootView, id);
      if (edtSearch == null) {
        break missingId;
      }

      id = R.id.ivCalendar;
      ImageView ivCalendar = ViewBindings.findChildViewById(rootView, id);
      if (ivCalendar == null) {
        break missingId;
      }

      id = R.id.ivSearch;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.leftAction;
      TextView leftAction = ViewBindings.findChildViewById(rootView, id);
      if (leftAction == null) {
        break missingId;
      }

      id = R.id.leftBarrier;
      // A barrier defined in the layout is found like any child. If the layout drops it, binding
      // fails here just as for a visible view.
      Barrier leftBarrier = ViewBindings.findChildViewById(rootView, id);
      if (leftBarrier == null) {
        break missingId;
      }

      id = R.id.llCommonContainer;
      ConstraintLayout llCommonContainer = ViewBindings.findChildViewById(rootView, id);
      if (llCommonContainer == null) {
        break missingId;
      }

      id = R.id.rightAction;
      TextView rightAction = ViewBindings.findChildViewById(rootView, id);
      if (rightAction == null) {
        break missingId;
      }

      id = R.id.rightBarrier;
      Barrier rightBarrier = ViewBindings.findChildViewById(rootView, id);
      if (rightBarrier == null) {
        break missingId;
      }

      id = R.id.rightImage;
      ImageView rightImage = ViewBindings.findChildViewById(rootView, id);
      if (rightImage == null) {
        break missingId;
      }

      id = R.id.rightImageSecond;
      ImageView rightImageSecond = ViewBindings.findChildViewById(rootView, id);
      if (rightImageSecond == null) {
        break missingId;
      }

      id = R.id.tvTitleCommon;
      TextView tvTitleCommon = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleCommon == null) {
        break missingId;
      }

      id = R.id.vBottomDivider;
      // Lookups typed as View accept any class, so these last three can fail only when the id is
      // absent, never on type.
      View vBottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (vBottomDivider == null) {
        break missingId;
      }

      id = R.id.vLeftSpace;
      View vLeftSpace = ViewBindings.findChildViewById(rootView, id);
      if (vLeftSpace == null) {
        break missingId;
      }

      id = R.id.vRightSpace;
      View vRightSpace = ViewBindings.findChildViewById(rootView, id);
      if (vRightSpace == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order. rootView is cast once more for the
      // root parameter.
      return new LayoutTitleCommonBinding((ConstraintLayout) rootView, btnBackCommon,
          btnClearEdtSearchDiaries, ctContainerStatusBar, cvSearch, edtSearch, ivCalendar, ivSearch,
          leftAction, leftBarrier, llCommonContainer, rightAction, rightBarrier, rightImage,
          rightImageSecond, tvTitleCommon, vBottomDivider, vLeftSpace, vRightSpace);
    }
    // Turns the failing id into a readable name such as "com.fenbevik.diary:id/edtSearch" for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
