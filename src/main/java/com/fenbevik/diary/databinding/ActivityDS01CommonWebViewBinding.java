/*
 * Binds the views of the activity_d_s01_common_web_view layout: a WebView, a SwipeRefreshLayout,
 * three ImageViews, a bottom ConstraintLayout and an included title bar. inflate creates the tree
 * and passes it to bind. bind looks up each id in order, wraps the title include in a
 * LayoutTitleCommonBinding, and builds the object only when all lookups succeed. Otherwise it
 * throws a NullPointerException naming the first missing id.
 */
package com.fenbevik.diary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenbevik.diary.R;

public final class ActivityDS01CommonWebViewBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is filled by casting the root in the constructor call, so the layout's
   * root must be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebView commonWebView;

  @NonNull
  public final ConstraintLayout ctBottom;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivForward;

  @NonNull
  public final ImageView ivRefresh;

  /**
   * Binding of the included title layout, not the include's root view.
   */
  @NonNull
  public final LayoutTitleCommonBinding layoutCommon;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Private, so only bind creates instances, after every required view was found.
   */
  private ActivityDS01CommonWebViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull WebView commonWebView, @NonNull ConstraintLayout ctBottom,
      @NonNull ImageView ivBack, @NonNull ImageView ivForward, @NonNull ImageView ivRefresh,
      @NonNull LayoutTitleCommonBinding layoutCommon,
      @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.commonWebView = commonWebView;
    this.ctBottom = ctBottom;
    this.ivBack = ivBack;
    this.ivForward = ivForward;
    this.ivRefresh = ivRefresh;
    this.layoutCommon = layoutCommon;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDS01CommonWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDS01CommonWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params. attachToRoot stays false so the inflated root,
    // not the parent, is returned and passed to bind.
    View root = inflater.inflate(R.layout.activity_d_s01_common_web_view, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must not be null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every field except rootView comes from a search of the root's children. The root is cast only
   * in the final constructor call, so a non-ConstraintLayout root throws ClassCastException there,
   * after all lookups have passed.
   */
  @NonNull
  public static ActivityDS01CommonWebViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.commonWebView;
      WebView commonWebView = ViewBindings.findChildViewById(rootView, id);
      if (commonWebView == null) {
        break missingId;
      }

      id = R.id.ct_bottom;
      ConstraintLayout ctBottom = ViewBindings.findChildViewById(rootView, id);
      if (ctBottom == null) {
        break missingId;
      }

      // Example: if commonWebView and ct_bottom are found but iv_back is not, the break leaves id
      // at R.id.iv_back and the exception names it.
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_forward;
      ImageView ivForward = ViewBindings.findChildViewById(rootView, id);
      if (ivForward == null) {
        break missingId;
      }

      id = R.id.iv_refresh;
      ImageView ivRefresh = ViewBindings.findChildViewById(rootView, id);
      if (ivRefresh == null) {
        break missingId;
      }

      id = R.id.layoutCommon;
      View layoutCommon = ViewBindings.findChildViewById(rootView, id);
      if (layoutCommon == null) {
        break missingId;
      }
      // The field keeps this wrapper; the raw include view is not stored.
      LayoutTitleCommonBinding binding_layoutCommon = LayoutTitleCommonBinding.bind(layoutCommon);

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // Reached only after all seven lookups returned a view.
      return new ActivityDS01CommonWebViewBinding((ConstraintLayout) rootView, commonWebView,
          ctBottom, ivBack, ivForward, ivRefresh, binding_layoutCommon, swipeRefreshLayout);
    }
    // id holds the last value assigned before the break, which is the id of the search that
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
