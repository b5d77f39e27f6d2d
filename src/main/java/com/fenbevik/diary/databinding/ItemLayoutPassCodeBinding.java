/*
 * Wraps layout item_layout_pass_code in an object with a single typed field for its required image
 * child. The inflate methods create the layout and pass its root to bind. bind looks up that child
 * by id and throws an exception naming the id if it is absent.
 */
package com.fenbevik.diary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenbevik.diary.R;

public final class ItemLayoutPassCodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imvPassCode;

  private ItemLayoutPassCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imvPassCode) {
    this.rootView = rootView;
    this.imvPassCode = imvPassCode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLayoutPassCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLayoutPassCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout parameters only, and addView below requires it to be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.item_layout_pass_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLayoutPassCodeBinding bind(@NonNull View rootView) {
    // Tracks the id of each required view so a missing one can be named in the exception.
    int id;
    missingId: {
      // This is the only lookup, so any exception thrown by bind always names R.id.imvPassCode.
      id = R.id.imvPassCode;
      ImageView imvPassCode = ViewBindings.findChildViewById(rootView, id);
      if (imvPassCode == null) {
        break missingId;
      }

      // The root is cast without any check, so a root that is not a ConstraintLayout causes a
      // ClassCastException.
      return new ItemLayoutPassCodeBinding((ConstraintLayout) rootView, imvPassCode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
