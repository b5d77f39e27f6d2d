/*
 * Binds layout_detail_pager_fragment, a LinearLayout root with two required children: etInput and
 * svInputActivity. inflate inflates the layout and passes the root to bind. bind finds both
 * children, in that order, and throws a NullPointerException naming the first one it cannot find.
 */
package com.fenbevik.diary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenbevik.diary.R;

public final class LayoutDetailPagerFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as TextView, so callers get only TextView methods on it without a cast, whatever
   * subclass the layout puts at this id.
   */
  @NonNull
  public final TextView etInput;

  @NonNull
  public final NestedScrollView svInputActivity;

  private LayoutDetailPagerFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull TextView etInput, @NonNull NestedScrollView svInputActivity) {
    this.rootView = rootView;
    this.etInput = etInput;
    this.svInputActivity = svInputActivity;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDetailPagerFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDetailPagerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here, so the return value is the layout root. parent must be non-null when
    // attachToParent is true, since addView is called on it.
    View root = inflater.inflate(R.layout.layout_detail_pager_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDetailPagerFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If etInput is missing, id is R.id.etInput at the break. If only the scroll view is missing,
    // id is R.id.svInputActivity.
    missingId: {
      id = R.id.etInput;
      TextView etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.svInputActivity;
      NestedScrollView svInputActivity = ViewBindings.findChildViewById(rootView, id);
      if (svInputActivity == null) {
        break missingId;
      }

      // Both children were found. The cast still requires a LinearLayout root and throws
      // ClassCastException otherwise.
      return new LayoutDetailPagerFragmentBinding((LinearLayout) rootView, etInput,
          svInputActivity);
    }
    // Names the missing view's resource so the exception points at the exact id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
