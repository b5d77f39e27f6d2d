/*
 * Holds direct references to the views of the premium-service dialog layout: a crown image, a
 * title row and three text views. An instance comes only from bind, because the constructor is
 * private. Callers reach bind either directly, with a view tree they already have, or through the
 * two inflate overloads, which create the tree first. Every field is final and set once, so a
 * binding always points at the views found when bind ran.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenbevik.diary.R;

public final class LayoutDialogPremiumServiceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imvCrown;

  @NonNull
  public final LinearLayout llTitlePremium;

  @NonNull
  public final TextView tvContentAllAd;

  @NonNull
  public final TextView tvOneTime;

  @NonNull
  public final TextView tvTittlePremiumService;

  /**
   * Only bind calls this, and only after every lookup has returned a non-null view, so no field is
   * ever null.
   */
  private LayoutDialogPremiumServiceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imvCrown, @NonNull LinearLayout llTitlePremium,
      @NonNull TextView tvContentAllAd, @NonNull TextView tvOneTime,
      @NonNull TextView tvTittlePremiumService) {
    this.rootView = rootView;
    this.imvCrown = imvCrown;
    this.llTitlePremium = llTitlePremium;
    this.tvContentAllAd = tvContentAllAd;
    this.tvOneTime = tvOneTime;
    this.tvTittlePremiumService = tvTittlePremiumService;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogPremiumServiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root gets no layout params from a parent
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogPremiumServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from the parent
    // without adding the view. Adding happens separately below, so bind always receives the
    // layout's own root rather than the parent that the inflater would otherwise return.
    View root = inflater.inflate(R.layout.layout_dialog_premium_service, parent, false);
    // When attachToParent is true, parent must be non-null, because it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogPremiumServiceBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // A successful pass returns from inside this block. Any break falls past it to the shared
    // throw below, with id still holding the resource id whose lookup failed.
    missingId: {
      id = R.id.imvCrown;
      ImageView imvCrown = ViewBindings.findChildViewById(rootView, id);
      if (imvCrown == null) {
        break missingId;
      }

      id = R.id.llTitlePremium;
      LinearLayout llTitlePremium = ViewBindings.findChildViewById(rootView, id);
      if (llTitlePremium == null) {
        break missingId;
      }

      id = R.id.tvContentAllAd;
      TextView tvContentAllAd = ViewBindings.findChildViewById(rootView, id);
      if (tvContentAllAd == null) {
        break missingId;
      }

      id = R.id.tvOneTime;
      TextView tvOneTime = ViewBindings.findChildViewById(rootView, id);
      if (tvOneTime == null) {
        break missingId;
      }

      id = R.id.tvTittlePremiumService;
      TextView tvTittlePremiumService = ViewBindings.findChildViewById(rootView, id);
      if (tvTittlePremiumService == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is handed a root that is not a
      // ConstraintLayout.
      return new LayoutDialogPremiumServiceBinding((ConstraintLayout) rootView, imvCrown,
          llTitlePremium, tvContentAllAd, tvOneTime, tvTittlePremiumService);
    }
    // getResourceName turns the int id into a readable name. For example, if tvOneTime is absent,
    // the message ends in "com.fenbevik.diary:id/tvOneTime" rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
