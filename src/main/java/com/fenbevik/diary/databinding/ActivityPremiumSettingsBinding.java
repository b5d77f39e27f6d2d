/*
 * Gives typed access to the premium settings layout. The layout combines a purchase card, several
 * LinearLayout sections, two TextViews and four included sub-layouts that each get a nested
 * binding. Both inflate routes end in bind, which looks up every required view in a fixed order.
 * For each include, bind finds the included view and hands it to that layout's own bind method. A
 * missing view stops bind with a NullPointerException naming the first id not found. The
 * ConstraintLayout root is exposed both through getRoot and as the public rootViewPremium field.
 */
package com.fenbevik.diary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenbevik.diary.R;

public final class ActivityPremiumSettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView btnPurchase;

  /**
   * Nested binding for an included premium-content layout, built by
   * LayoutPremiumContentBinding.bind from the view found under R.id.iclNoAD.
   */
  @NonNull
  public final LayoutPremiumContentBinding iclNoAD;

  @NonNull
  public final LayoutTitleCommonBinding iclTitlePremium;

  /**
   * Header and footer share the LayoutItemIntroducePremiumBinding type but wrap two different
   * included views. Each has its own nested binding, so changes made through one do not touch the
   * other.
   */
  @NonNull
  public final LayoutItemIntroducePremiumBinding layoutFooterDiaryPrice;

  @NonNull
  public final LayoutItemIntroducePremiumBinding layoutHeaderDiaryPrice;

  @NonNull
  public final LinearLayout llBackground;

  @NonNull
  public final LinearLayout llBackgroundSecondContent;

  @NonNull
  public final LinearLayout llBodyPremium;

  @NonNull
  public final LinearLayout llContentBottom;

  @NonNull
  public final LinearLayout llContentTitlePremium;

  /**
   * Not a separate child: bind fills it with the root view itself, so it is the same object
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout rootViewPremium;

  @NonNull
  public final TextView tvContentPurchase;

  @NonNull
  public final TextView tvSubmitPurchase;

  private ActivityPremiumSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView btnPurchase, @NonNull LayoutPremiumContentBinding iclNoAD,
      @NonNull LayoutTitleCommonBinding iclTitlePremium,
      @NonNull LayoutItemIntroducePremiumBinding layoutFooterDiaryPrice,
      @NonNull LayoutItemIntroducePremiumBinding layoutHeaderDiaryPrice,
      @NonNull LinearLayout llBackground, @NonNull LinearLayout llBackgroundSecondContent,
      @NonNull LinearLayout llBodyPremium, @NonNull LinearLayout llContentBottom,
      @NonNull LinearLayout llContentTitlePremium, @NonNull ConstraintLayout rootViewPremium,
      @NonNull TextView tvContentPurchase, @NonNull TextView tvSubmitPurchase) {
    this.rootView = rootView;
    this.btnPurchase = btnPurchase;
    this.iclNoAD = iclNoAD;
    this.iclTitlePremium = iclTitlePremium;
    this.layoutFooterDiaryPrice = layoutFooterDiaryPrice;
    this.layoutHeaderDiaryPrice = layoutHeaderDiaryPrice;
    this.llBackground = llBackground;
    this.llBackgroundSecondContent = llBackgroundSecondContent;
    this.llBodyPremium = llBodyPremium;
    this.llContentBottom = llContentBottom;
    this.llContentTitlePremium = llContentTitlePremium;
    this.rootViewPremium = rootViewPremium;
    this.tvContentPurchase = tvContentPurchase;
    this.tvSubmitPurchase = tvSubmitPurchase;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPremiumSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPremiumSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; when attachToParent is true, addView below attaches the root
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_premium_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPremiumSettingsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Each id is recorded before its lookup, so after a break id names the view that was not
      // found.
      id = R.id.btnPurchase;
      CardView btnPurchase = ViewBindings.findChildViewById(rootView, id);
      if (btnPurchase == null) {
        break missingId;
      }

      id = R.id.iclNoAD;
      View iclNoAD = ViewBindings.findChildViewById(rootView, id);
      if (iclNoAD == null) {
        break missingId;
      }
      // Nested binding for the included content block. It is created only after the null check, so
      // the included view passed to it is never null.
      LayoutPremiumContentBinding binding_iclNoAD = LayoutPremiumContentBinding.bind(iclNoAD);

      id = R.id.iclTitlePremium;
      View iclTitlePremium = ViewBindings.findChildViewById(rootView, id);
      if (iclTitlePremium == null) {
        break missingId;
      }
      // The title include gets its own LayoutTitleCommonBinding built from the located view.
      LayoutTitleCommonBinding binding_iclTitlePremium = LayoutTitleCommonBinding.bind(iclTitlePremium);

      id = R.id.layoutFooterDiaryPrice;
      View layoutFooterDiaryPrice = ViewBindings.findChildViewById(rootView, id);
      if (layoutFooterDiaryPrice == null) {
        break missingId;
      }
      // Footer and header both use LayoutItemIntroducePremiumBinding.bind; each call receives its
      // own included view, so the two bindings are independent.
      LayoutItemIntroducePremiumBinding binding_layoutFooterDiaryPrice = LayoutItemIntroducePremiumBinding.bind(layoutFooterDiaryPrice);

      id = R.id.layoutHeaderDiaryPrice;
      View layoutHeaderDiaryPrice = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeaderDiaryPrice == null) {
        break missingId;
      }
      LayoutItemIntroducePremiumBinding binding_layoutHeaderDiaryPrice = LayoutItemIntroducePremiumBinding.bind(layoutHeaderDiaryPrice);

      id = R.id.llBackground;
      LinearLayout llBackground = ViewBindings.findChildViewById(rootView, id);
      if (llBackground == null) {
        break missingId;
      }

      id = R.id.llBackgroundSecondContent;
      LinearLayout llBackgroundSecondContent = ViewBindings.findChildViewById(rootView, id);
      if (llBackgroundSecondContent == null) {
        break missingId;
      }

      id = R.id.llBodyPremium;
      LinearLayout llBodyPremium = ViewBindings.findChildViewById(rootView, id);
      if (llBodyPremium == null) {
        break missingId;
      }

      id = R.id.llContentBottom;
      LinearLayout llContentBottom = ViewBindings.findChildViewById(rootView, id);
      if (llContentBottom == null) {
        break missingId;
      }

      id = R.id.llContentTitlePremium;
      LinearLayout llContentTitlePremium = ViewBindings.findChildViewById(rootView, id);
      if (llContentTitlePremium == null) {
        break missingId;
      }

      // The root is cast here, after the first nine lookups succeed, and cast again for the
      // private field, so rootView and rootViewPremium are one object.
      ConstraintLayout rootViewPremium = (ConstraintLayout) rootView;

      id = R.id.tvContentPurchase;
      TextView tvContentPurchase = ViewBindings.findChildViewById(rootView, id);
      if (tvContentPurchase == null) {
        break missingId;
      }

      id = R.id.tvSubmitPurchase;
      TextView tvSubmitPurchase = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmitPurchase == null) {
        break missingId;
      }

      // All fourteen references are passed in constructor parameter order, which differs from the
      // lookup order; adding a view means keeping both lists in step.
      return new ActivityPremiumSettingsBinding((ConstraintLayout) rootView, btnPurchase,
          binding_iclNoAD, binding_iclTitlePremium, binding_layoutFooterDiaryPrice,
          binding_layoutHeaderDiaryPrice, llBackground, llBackgroundSecondContent, llBodyPremium,
          llContentBottom, llContentTitlePremium, rootViewPremium, tvContentPurchase,
          tvSubmitPurchase);
    }
    // Reached only through a break. The recorded id is mapped to its resource name, so the message
    // names, for example, tvSubmitPurchase's entry when that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
