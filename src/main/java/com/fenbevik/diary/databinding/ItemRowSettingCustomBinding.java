/*
 * Holds direct references to the views of the item_row_setting_custom layout, so callers can reach
 * them without searching by id again. A binding comes either from inflate, which inflates the
 * layout and hands its root to bind, or from calling bind on a view that already holds this
 * layout. bind looks up nine child ids in a fixed order and stops at the first one it cannot find,
 * throwing an exception that names it. Only when all nine are found does it build the object, so
 * every public field is non-null. The root must be a LinearLayout, because bind casts it to one.
 */
package com.fenbevik.diary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenbevik.diary.R;

public final class ItemRowSettingCustomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivHeaderItemViewSetting;

  @NonNull
  public final ImageView ivRightIconItemViewSetting;

  /**
   * Not a child: bind stores the root view itself here, so this is the same object as rootView and
   * getRoot().
   */
  @NonNull
  public final LinearLayout layoutItemRowSetting;

  @NonNull
  public final View lineBottom;

  @NonNull
  public final View lineTop;

  @NonNull
  public final LinearLayout llContainerItemViewSetting;

  @NonNull
  public final SeekBar sbItemViewSetting;

  @NonNull
  public final Switch swItemViewSetting;

  @NonNull
  public final TextView tvTitleItemViewSetting;

  @NonNull
  public final TextView tvValueItemViewSetting;

  /**
   * Only bind calls this. Several parameters share a type (two ImageViews, two Views, two
   * LinearLayouts, two TextViews), so swapping two of them in the call would still compile and
   * would silently point fields at the wrong views.
   */
  private ItemRowSettingCustomBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivHeaderItemViewSetting, @NonNull ImageView ivRightIconItemViewSetting,
      @NonNull LinearLayout layoutItemRowSetting, @NonNull View lineBottom,
      @NonNull View lineTop, @NonNull LinearLayout llContainerItemViewSetting,
      @NonNull SeekBar sbItemViewSetting, @NonNull Switch swItemViewSetting,
      @NonNull TextView tvTitleItemViewSetting, @NonNull TextView tvValueItemViewSetting) {
    this.rootView = rootView;
    this.ivHeaderItemViewSetting = ivHeaderItemViewSetting;
    this.ivRightIconItemViewSetting = ivRightIconItemViewSetting;
    this.layoutItemRowSetting = layoutItemRowSetting;
    this.lineBottom = lineBottom;
    this.lineTop = lineTop;
    this.llContainerItemViewSetting = llContainerItemViewSetting;
    this.sbItemViewSetting = sbItemViewSetting;
    this.swItemViewSetting = swItemViewSetting;
    this.tvTitleItemViewSetting = tvTitleItemViewSetting;
    this.tvValueItemViewSetting = tvValueItemViewSetting;
  }

  /**
   * Returns the root given to bind. After inflate(inflater), it has no parent until the caller
   * attaches it.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRowSettingCustomBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach request, so the root gets no layout params from a parent and
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRowSettingCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when the caller asked to attach, so the return value
    // is the layout's own root and not the parent. A given parent still supplies layout params.
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    View root = inflater.inflate(R.layout.item_row_setting_custom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRowSettingCustomBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this block, skipping the return and landing on the throw,
    // while id still holds the id that was being searched. For example, if lineTop is absent, the
    // first three lookups succeed, id is R.id.lineTop at the break, and the message names that
    // resource.
    missingId: {
      id = R.id.ivHeaderItemViewSetting;
      ImageView ivHeaderItemViewSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivHeaderItemViewSetting == null) {
        break missingId;
      }

      id = R.id.ivRightIconItemViewSetting;
      ImageView ivRightIconItemViewSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivRightIconItemViewSetting == null) {
        break missingId;
      }

      // No search happens here. The root is cast, so this view cannot be missing. A root of
      // another type throws ClassCastException at this point, before any later lookup.
      LinearLayout layoutItemRowSetting = (LinearLayout) rootView;

      id = R.id.lineBottom;
      View lineBottom = ViewBindings.findChildViewById(rootView, id);
      if (lineBottom == null) {
        break missingId;
      }

      id = R.id.lineTop;
      View lineTop = ViewBindings.findChildViewById(rootView, id);
      if (lineTop == null) {
        break missingId;
      }

      id = R.id.llContainerItemViewSetting;
      LinearLayout llContainerItemViewSetting = ViewBindings.findChildViewById(rootView, id);
      if (llContainerItemViewSetting == null) {
        break missingId;
      }

      id = R.id.sbItemViewSetting;
      SeekBar sbItemViewSetting = ViewBindings.findChildViewById(rootView, id);
      if (sbItemViewSetting == null) {
        break missingId;
      }

      id = R.id.swItemViewSetting;
      Switch swItemViewSetting = ViewBindings.findChildViewById(rootView, id);
      if (swItemViewSetting == null) {
        break missingId;
      }

      id = R.id.tvTitleItemViewSetting;
      TextView tvTitleItemViewSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleItemViewSetting == null) {
        break missingId;
      }

      id = R.id.tvValueItemViewSetting;
      TextView tvValueItemViewSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvValueItemViewSetting == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed. The root is passed twice, as rootView and as
      // layoutItemRowSetting.
      return new ItemRowSettingCustomBinding((LinearLayout) rootView, ivHeaderItemViewSetting,
          ivRightIconItemViewSetting, layoutItemRowSetting, lineBottom, lineTop,
          llContainerItemViewSetting, sbItemViewSetting, swItemViewSetting, tvTitleItemViewSetting,
          tvValueItemViewSetting);
    }
    // Turns the numeric id into its full resource name, in the form package:type/entry, for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
