/*
 * Holds direct references to the views of the premium introduction item: a LinearLayout root, two
 * slash images and two text views. The root is also exposed as llContentPriceDiary. An instance
 * comes only from bind, reached directly or through the inflate overloads. Those overloads inflate
 * without attaching and then add the view to the parent afterwards when asked. Lookups run in
 * field order, and the first view not found stops binding with a NullPointerException that names
 * it.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenbevik.diary.R;

public final class LayoutItemIntroducePremiumBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imvLeftSlash;

  @NonNull
  public final ImageView imvRightSlash;

  @NonNull
  public final LinearLayout llContentPriceDiary;

  @NonNull
  public final TextView tvDiaryPrice;

  @NonNull
  public final TextView tvHaveGood;

  /**
   * Private, so bind is the only way to build an instance, and it does so only once every view is
   * present.
   */
  private LayoutItemIntroducePremiumBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imvLeftSlash, @NonNull ImageView imvRightSlash,
      @NonNull LinearLayout llContentPriceDiary, @NonNull TextView tvDiaryPrice,
      @NonNull TextView tvHaveGood) {
    this.rootView = rootView;
    this.imvLeftSlash = imvLeftSlash;
    this.imvRightSlash = imvRightSlash;
    this.llContentPriceDiary = llContentPriceDiary;
    this.tvDiaryPrice = tvDiaryPrice;
    this.tvHaveGood = tvHaveGood;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemIntroducePremiumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemIntroducePremiumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching is done below, so bind gets the layout's
    // root, not the parent.
    View root = inflater.inflate(R.layout.layout_item_introduce_premium, parent, false);
    // attachToParent true with a null parent fails with a NullPointerException on this line.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemIntroducePremiumBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.imvLeftSlash;
      // The assignment infers ImageView. A view that carries this id but has another type fails
      // here with ClassCastException instead of yielding null.
      ImageView imvLeftSlash = ViewBindings.findChildViewById(rootView, id);
      if (imvLeftSlash == null) {
        break missingId;
      }

      id = R.id.imvRightSlash;
      ImageView imvRightSlash = ViewBindings.findChildViewById(rootView, id);
      if (imvRightSlash == null) {
        break missingId;
      }

      // No lookup is done for this field, because the container is the root view itself; this
      // field and getRoot return the same object. id still holds R.id.imvRightSlash here, but
      // nothing can break at this step, and the next step overwrites id first.
      LinearLayout llContentPriceDiary = (LinearLayout) rootView;

      id = R.id.tvDiaryPrice;
      TextView tvDiaryPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvDiaryPrice == null) {
        break missingId;
      }

      id = R.id.tvHaveGood;
      TextView tvHaveGood = ViewBindings.findChildViewById(rootView, id);
      if (tvHaveGood == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if bind is given a view that is not a
      // LinearLayout.
      return new LayoutItemIntroducePremiumBinding((LinearLayout) rootView, imvLeftSlash,
          imvRightSlash, llContentPriceDiary, tvDiaryPrice, tvHaveGood);
    }
    // Turns the failing id into a name such as "com.fenbevik.diary:id/tvHaveGood", so the
    // exception identifies the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
