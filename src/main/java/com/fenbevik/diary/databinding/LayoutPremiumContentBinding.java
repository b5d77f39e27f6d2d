/*
 * Holds direct references to the views of the premium content layout: six image views, three
 * RelativeLayouts and six text views under a ConstraintLayout root. The root is reachable both
 * through getRoot and as rlContentAdThemeBackUp. bind is the single place where the references are
 * resolved. The inflate overloads only create the tree and, if asked, attach it before handing the
 * root to bind. bind runs fifteen id lookups in a fixed order and stops at the first one that
 * finds nothing. The result is either a binding with every field set or a NullPointerException
 * naming the first absent id.
 */
package com.fenbevik.diary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenbevik.diary.R;

public final class LayoutPremiumContentBinding implements ViewBinding {
  /**
   * The inflated root, returned by getRoot. It is the same object as rlContentAdThemeBackUp.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imvBackUp;

  @NonNull
  public final ImageView imvCheck;

  @NonNull
  public final ImageView imvCheckBackUp;

  @NonNull
  public final ImageView imvCheckUnLock;

  @NonNull
  public final ImageView imvNoAd;

  @NonNull
  public final ImageView imvUnLock;

  @NonNull
  public final RelativeLayout rlBackUp;

  /**
   * Not looked up by id. bind fills it with the root itself, so changes made through it act on the
   * whole layout.
   */
  @NonNull
  public final ConstraintLayout rlContentAdThemeBackUp;

  @NonNull
  public final RelativeLayout rlContentNoAd;

  @NonNull
  public final RelativeLayout rlUnLockTheme;

  @NonNull
  public final TextView tvContentBackUp;

  @NonNull
  public final TextView tvContentNoAd;

  @NonNull
  public final TextView tvContentUnlock;

  @NonNull
  public final TextView tvTitleBackUp;

  @NonNull
  public final TextView tvTitleNoAd;

  @NonNull
  public final TextView tvTitleUnlock;

  /**
   * Parameter order follows field order. Since many parameters share a type, swapping two
   * ImageView or TextView arguments in the call below would still compile but would wire the wrong
   * views.
   */
  private LayoutPremiumContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imvBackUp, @NonNull ImageView imvCheck, @NonNull ImageView imvCheckBackUp,
      @NonNull ImageView imvCheckUnLock, @NonNull ImageView imvNoAd, @NonNull ImageView imvUnLock,
      @NonNull RelativeLayout rlBackUp, @NonNull ConstraintLayout rlContentAdThemeBackUp,
      @NonNull RelativeLayout rlContentNoAd, @NonNull RelativeLayout rlUnLockTheme,
      @NonNull TextView tvContentBackUp, @NonNull TextView tvContentNoAd,
      @NonNull TextView tvContentUnlock, @NonNull TextView tvTitleBackUp,
      @NonNull TextView tvTitleNoAd, @NonNull TextView tvTitleUnlock) {
    this.rootView = rootView;
    this.imvBackUp = imvBackUp;
    this.imvCheck = imvCheck;
    this.imvCheckBackUp = imvCheckBackUp;
    this.imvCheckUnLock = imvCheckUnLock;
    this.imvNoAd = imvNoAd;
    this.imvUnLock = imvUnLock;
    this.rlBackUp = rlBackUp;
    this.rlContentAdThemeBackUp = rlContentAdThemeBackUp;
    this.rlContentNoAd = rlContentNoAd;
    this.rlUnLockTheme = rlUnLockTheme;
    this.tvContentBackUp = tvContentBackUp;
    this.tvContentNoAd = tvContentNoAd;
    this.tvContentUnlock = tvContentUnlock;
    this.tvTitleBackUp = tvTitleBackUp;
    this.tvTitleNoAd = tvTitleNoAd;
    this.tvTitleUnlock = tvTitleUnlock;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPremiumContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached tree with no parent and no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPremiumContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout's root rather than the
    // parent. The attaching decision is made by the check that follows.
    View root = inflater.inflate(R.layout.layout_premium_content, parent, false);
    // parent must be non-null when attachToParent is true, because it is dereferenced.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPremiumContentBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Success returns from inside this block. A break skips to the throw after it, and by then id
    // has been set to the lookup that failed.
    missingId: {
      id = R.id.imvBackUp;
      // Each lookup infers its type from the variable. A view with this id but of another class
      // throws ClassCastException at the assignment rather than returning null.
      ImageView imvBackUp = ViewBindings.findChildViewById(rootView, id);
      if (imvBackUp == null) {
        break missingId;
      }

      id = R.id.imvCheck;
      ImageView imvCheck = ViewBindings.findChildViewById(rootView, id);
      if (imvCheck == null) {
        break missingId;
      }

      id = R.id.imvCheckBackUp;
      ImageView imvCheckBackUp = ViewBindings.findChildViewById(rootView, id);
      if (imvCheckBackUp == null) {
        break missingId;
      }

      id = R.id.imvCheckUnLock;
      ImageView imvCheckUnLock = ViewBindings.findChildViewById(rootView, id);
      if (imvCheckUnLock == null) {
        break missingId;
      }

      id = R.id.imvNoAd;
      ImageView imvNoAd = ViewBindings.findChildViewById(rootView, id);
      if (imvNoAd == null) {
        break missingId;
      }

      id = R.id.imvUnLock;
      ImageView imvUnLock = ViewBindings.findChildViewById(rootView, id);
      if (imvUnLock == null) {
        break missingId;
      }

      id = R.id.rlBackUp;
      RelativeLayout rlBackUp = ViewBindings.findChildViewById(rootView, id);
      if (rlBackUp == null) {
        break missingId;
      }

      // The root is cast instead of being searched for, so a root that is not a ConstraintLayout
      // fails here with ClassCastException. id keeps R.id.rlBackUp at this point, but no break can
      // happen before the next assignment replaces it.
      ConstraintLayout rlContentAdThemeBackUp = (ConstraintLayout) rootView;

      id = R.id.rlContentNoAd;
      RelativeLayout rlContentNoAd = ViewBindings.findChildViewById(rootView, id);
      if (rlContentNoAd == null) {
        break missingId;
      }

      id = R.id.rlUnLockTheme;
      RelativeLayout rlUnLockTheme = ViewBindings.findChildViewById(rootView, id);
      if (rlUnLockTheme == null) {
        break missingId;
      }

      id = R.id.tvContentBackUp;
      TextView tvContentBackUp = ViewBindings.findChildViewById(rootView, id);
      if (tvContentBackUp == null) {
        break missingId;
      }

      id = R.id.tvContentNoAd;
      TextView tvContentNoAd = ViewBindings.findChildViewById(rootView, id);
      if (tvContentNoAd == null) {
        break missingId;
      }

      id = R.id.tvContentUnlock;
      TextView tvContentUnlock = ViewBindings.findChildViewById(rootView, id);
      if (tvContentUnlock == null) {
        break missingId;
      }

      id = R.id.tvTitleBackUp;
      TextView tvTitleBackUp = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleBackUp == null) {
        break missingId;
      }

      id = R.id.tvTitleNoAd;
      TextView tvTitleNoAd = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleNoAd == null) {
        break missingId;
      }

      id = R.id.tvTitleUnlock;
      TextView tvTitleUnlock = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleUnlock == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter order exactly. The root is cast
      // once more for the rootView parameter.
      return new LayoutPremiumContentBinding((ConstraintLayout) rootView, imvBackUp, imvCheck,
          imvCheckBackUp, imvCheckUnLock, imvNoAd, imvUnLock, rlBackUp, rlContentAdThemeBackUp,
          rlContentNoAd, rlUnLockTheme, tvContentBackUp, tvContentNoAd, tvContentUnlock,
          tvTitleBackUp, tvTitleNoAd, tvTitleUnlock);
    }
    // Resolves the failing id to a name such as "com.fenbevik.diary:id/tvTitleUnlock" for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
