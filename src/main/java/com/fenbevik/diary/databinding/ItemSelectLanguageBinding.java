/*
 * Binds the views of item_select_language, whose root is a ConstraintLayout, and exposes them as
 * non-null fields. inflate inflates the layout and passes the root to bind. bind looks up imvTick,
 * tvTitleMinus and vBottomDivider in that order and throws a NullPointerException naming the first
 * one it cannot find. itemContainer is never searched for, because it is the root view itself.
 */
package com.fenbevik.diary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenbevik.diary.R;

public final class ItemSelectLanguageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imvTick;

  /**
   * Same object as rootView: bind fills it by casting the root, not by finding a child.
   */
  @NonNull
  public final ConstraintLayout itemContainer;

  @NonNull
  public final TextView tvTitleMinus;

  @NonNull
  public final View vBottomDivider;

  private ItemSelectLanguageBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imvTick,
      @NonNull ConstraintLayout itemContainer, @NonNull TextView tvTitleMinus,
      @NonNull View vBottomDivider) {
    this.rootView = rootView;
    this.imvTick = imvTick;
    this.itemContainer = itemContainer;
    this.tvTitleMinus = tvTitleMinus;
    this.vBottomDivider = vBottomDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here, and attaching is done by addView, so parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_select_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectLanguageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup breaks to the throw below, with id naming the view that was not found. For
    // example, if imvTick is present but tvTitleMinus is not, the message names tvTitleMinus.
    missingId: {
      id = R.id.imvTick;
      ImageView imvTick = ViewBindings.findChildViewById(rootView, id);
      if (imvTick == null) {
        break missingId;
      }

      // This is a cast, not a lookup, and it runs after imvTick was found. A root that is not a
      // ConstraintLayout throws ClassCastException here.
      ConstraintLayout itemContainer = (ConstraintLayout) rootView;

      id = R.id.tvTitleMinus;
      TextView tvTitleMinus = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleMinus == null) {
        break missingId;
      }

      id = R.id.vBottomDivider;
      View vBottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (vBottomDivider == null) {
        break missingId;
      }

      return new ItemSelectLanguageBinding((ConstraintLayout) rootView, imvTick, itemContainer,
          tvTitleMinus, vBottomDivider);
    }
    // Builds the message from the resource name of the last id tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
