/*
 * Binds one diary list row, whose root is a SwipeRevealLayout containing a delete card, the item
 * card with an image, and content and date texts. inflate creates a row from the layout resource,
 * and bind resolves its children by id into final fields, throwing if one is missing. swipeLayout
 * and the root are the same view, so swipe handling and attaching to a list both use that object.
 */
package com.fenbevik.diary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chauthai.swipereveallayout.SwipeRevealLayout;
import com.fenbevik.diary.R;

/**
 * Maintains fast access to the views defined in an inflated layout.
 */
@SuppressWarnings("ClassCanBeRecord")
public final class DiaryItemBinding implements ViewBinding {
  /**
   * Root of the row returned by getRoot, and also stored in swipeLayout.
   */
  @NonNull
  private final SwipeRevealLayout rootView;

  @NonNull
  public final CardView btnDeleteItemDiary;

  @NonNull
  public final CardView cvItemDiary;

  @NonNull
  public final ImageView ivDiaryItem;

  /**
   * Same object as rootView, exposed under its layout id name so callers can control the swipe
   * state.
   */
  @NonNull
  public final SwipeRevealLayout swipeLayout;

  @NonNull
  public final TextView tvContentDiaryItem;

  @NonNull
  public final TextView tvDateDiaryItem;

  private DiaryItemBinding(@NonNull SwipeRevealLayout rootView,
      @NonNull CardView btnDeleteItemDiary, @NonNull CardView cvItemDiary,
      @NonNull ImageView ivDiaryItem, @NonNull SwipeRevealLayout swipeLayout,
      @NonNull TextView tvContentDiaryItem, @NonNull TextView tvDateDiaryItem) {
    this.rootView = rootView;
    this.btnDeleteItemDiary = btnDeleteItemDiary;
    this.cvItemDiary = cvItemDiary;
    this.ivDiaryItem = ivDiaryItem;
    this.swipeLayout = swipeLayout;
    this.tvContentDiaryItem = tvContentDiaryItem;
    this.tvDateDiaryItem = tvDateDiaryItem;
  }

  @Override
  @NonNull
  public SwipeRevealLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiaryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiaryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the row root, not the parent, is returned and bound. Lists usually
    // pass their parent with attachToParent false so the row gets the right layout parameters
    // without being added twice.
    View root = inflater.inflate(R.layout.diary_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiaryItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break leaves the id of the missing view for the exception.
    missingId: {
      id = R.id.btnDeleteItemDiary;
      CardView btnDeleteItemDiary = ViewBindings.findChildViewById(rootView, id);
      if (btnDeleteItemDiary == null) {
        break missingId;
      }

      id = R.id.cvItemDiary;
      CardView cvItemDiary = ViewBindings.findChildViewById(rootView, id);
      if (cvItemDiary == null) {
        break missingId;
      }

      id = R.id.ivDiaryItem;
      ImageView ivDiaryItem = ViewBindings.findChildViewById(rootView, id);
      if (ivDiaryItem == null) {
        break missingId;
      }

      // Taken from rootView rather than looked up, since the child search covers only views
      // beneath the root. The row root must be a SwipeRevealLayout, or this cast throws.
      SwipeRevealLayout swipeLayout = (SwipeRevealLayout) rootView;

      id = R.id.tvContentDiaryItem;
      TextView tvContentDiaryItem = ViewBindings.findChildViewById(rootView, id);
      if (tvContentDiaryItem == null) {
        break missingId;
      }

      id = R.id.tvDateDiaryItem;
      TextView tvDateDiaryItem = ViewBindings.findChildViewById(rootView, id);
      if (tvDateDiaryItem == null) {
        break missingId;
      }

      // Called only when all five child lookups returned views; the root is passed twice, once as
      // root and once as swipeLayout.
      return new DiaryItemBinding((SwipeRevealLayout) rootView, btnDeleteItemDiary, cvItemDiary,
          ivDiaryItem, swipeLayout, tvContentDiaryItem, tvDateDiaryItem);
    }
    // Converts the saved id into a resource name for the message. For example, a missing
    // ivDiaryItem gives a message ending in id/ivDiaryItem.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
