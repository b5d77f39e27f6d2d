/*
 * Wraps the views of layout fragment_d_l0_diaries_list in one object with typed fields, so a
 * screen can reach them without repeated lookups. Both inflate methods create the layout and hand
 * its root to bind. bind looks up each required child by id in a fixed order and builds the object
 * only if all of them are found; otherwise it throws an exception naming the first absent id. The
 * root is returned by getRoot and also stored as layoutDiariesList. The top bar is held as a
 * nested LayoutTitleCommonBinding rather than a raw view.
 */
package com.fenbevik.diary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenbevik.diary.R;

public final class FragmentDL0DiariesListBinding implements ViewBinding {
  /**
   * Root of the inflated layout, and the same object as layoutDiariesList, because bind passes
   * rootView for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout layoutDiariesList;

  @NonNull
  public final LayoutTitleCommonBinding layoutTopBarDiariesList;

  @NonNull
  public final RecyclerView rvDiariesList;

  @NonNull
  public final TextView tvNoEntries;

  @NonNull
  public final TextView tvSearchResult;

  private FragmentDL0DiariesListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layoutDiariesList,
      @NonNull LayoutTitleCommonBinding layoutTopBarDiariesList,
      @NonNull RecyclerView rvDiariesList, @NonNull TextView tvNoEntries,
      @NonNull TextView tvSearchResult) {
    this.rootView = rootView;
    this.layoutDiariesList = layoutDiariesList;
    this.layoutTopBarDiariesList = layoutTopBarDiariesList;
    this.rvDiariesList = rvDiariesList;
    this.tvNoEntries = tvNoEntries;
    this.tvSearchResult = tvSearchResult;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDL0DiariesListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDL0DiariesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater take layout parameters from it without
    // attaching. Attaching happens separately below, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_d_l0_diaries_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDL0DiariesListBinding bind(@NonNull View rootView) {
    // Tracks the id of each required view so a missing one can be named in the exception.
    int id;
    missingId: {
      // The root is cast rather than looked up by id, so bind throws ClassCastException if
      // rootView is not a ConstraintLayout.
      ConstraintLayout layoutDiariesList = (ConstraintLayout) rootView;

      id = R.id.layoutTopBarDiariesList;
      View layoutTopBarDiariesList = ViewBindings.findChildViewById(rootView, id);
      if (layoutTopBarDiariesList == null) {
        break missingId;
      }
      // The included view is checked for null first and only then passed to
      // LayoutTitleCommonBinding.bind, so a missing include is reported under this id before any
      // nested binding is built.
      LayoutTitleCommonBinding binding_layoutTopBarDiariesList = LayoutTitleCommonBinding.bind(layoutTopBarDiariesList);

      id = R.id.rvDiariesList;
      RecyclerView rvDiariesList = ViewBindings.findChildViewById(rootView, id);
      if (rvDiariesList == null) {
        break missingId;
      }

      id = R.id.tvNoEntries;
      TextView tvNoEntries = ViewBindings.findChildViewById(rootView, id);
      if (tvNoEntries == null) {
        break missingId;
      }

      id = R.id.tvSearchResult;
      TextView tvSearchResult = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchResult == null) {
        break missingId;
      }

      return new FragmentDL0DiariesListBinding((ConstraintLayout) rootView, layoutDiariesList,
          binding_layoutTopBarDiariesList, rvDiariesList, tvNoEntries, tvSearchResult);
    }
    // Reached only through a break, so id holds the first absent view in check order. For example,
    // if rvDiariesList is found but tvNoEntries is not, the message ends with the full resource
    // name of R.id.tvNoEntries, in the form package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
