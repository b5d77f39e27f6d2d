/*
 * Binds the item_view_setting_common layout, whose root is a RelativeLayout, to seven non-null
 * child fields. inflate inflates the layout and passes its root to bind. bind looks up
 * dividerItem, ivItem, ivRight, llContainer, swEnabled, tvTitle and tvValue in that order and
 * throws on the first id it cannot find. No public field here points at the root; it is reachable
 * only through getRoot.
 */
package com.fenbevik.diary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenbevik.diary.R;

public final class ItemViewSettingCommonBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View dividerItem;

  @NonNull
  public final ImageView ivItem;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final Switch swEnabled;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvValue;

  /**
   * Called only from bind. ivItem and ivRight share a type, as do tvTitle and tvValue, so their
   * argument order must match the parameter order.
   */
  private ItemViewSettingCommonBinding(@NonNull RelativeLayout rootView,
      @NonNull View dividerItem, @NonNull ImageView ivItem, @NonNull ImageView ivRight,
      @NonNull LinearLayout llContainer, @NonNull Switch swEnabled, @NonNull TextView tvTitle,
      @NonNull TextView tvValue) {
    this.rootView = rootView;
    this.dividerItem = dividerItem;
    this.ivItem = ivItem;
    this.ivRight = ivRight;
    this.llContainer = llContainer;
    this.swEnabled = swEnabled;
    this.tvTitle = tvTitle;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewSettingCommonBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root with no parent layout params. The caller must add it to a hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewSettingCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false, so the return value is the layout root. When
    // attachToParent is true, parent must be non-null, since addView is then called on it.
    View root = inflater.inflate(R.layout.item_view_setting_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewSettingCommonBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup breaks to the throw, with id holding the missing view's id. For example, if
    // swEnabled is absent, the first four lookups succeed and the message names swEnabled.
    missingId: {
      id = R.id.dividerItem;
      View dividerItem = ViewBindings.findChildViewById(rootView, id);
      if (dividerItem == null) {
        break missingId;
      }

      id = R.id.ivItem;
      ImageView ivItem = ViewBindings.findChildViewById(rootView, id);
      if (ivItem == null) {
        break missingId;
      }

      id = R.id.ivRight;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.llContainer;
      LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.swEnabled;
      Switch swEnabled = ViewBindings.findChildViewById(rootView, id);
      if (swEnabled == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvValue;
      TextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      // The root is cast only here, after all seven lookups. A root that is not a RelativeLayout
      // passes every lookup and then throws ClassCastException instead of NullPointerException.
      return new ItemViewSettingCommonBinding((RelativeLayout) rootView, dividerItem, ivItem,
          ivRight, llContainer, swEnabled, tvTitle, tvValue);
    }
    // Resolves the last id tried to its resource name, so the exception says which view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
