/*
 * Gives typed access to the views of the text settings layout: four custom setting rows, three
 * value labels, a demo text area and an included top bar. inflate creates the tree from the layout
 * resource, and bind checks that each required view is present before the private constructor
 * stores them. The caller then uses getRoot as the content view and reads the public fields to
 * fill in or react to the rows. A missing view makes bind throw, so any binding object that exists
 * has every field set.
 */
package com.fenbevik.diary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenbevik.diary.R;
import com.fenbevik.diary.views.widgets.ItemRowSettingCustom;

/**
 * Maintains fast access to the views defined in an inflated layout.
 */
@SuppressWarnings("ClassCanBeRecord")
public final class ActivityTextSettingBinding implements ViewBinding {
  /**
   * Root LinearLayout returned by getRoot; layoutTextSetting holds the same reference.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ItemRowSettingCustom cvFirstLineTitle;

  @NonNull
  public final ItemRowSettingCustom cvFontSize;

  @NonNull
  public final ItemRowSettingCustom cvLineSpaceValue;

  @NonNull
  public final ItemRowSettingCustom cvTextOpacityValue;

  /**
   * Not a separate child. It is the root view cast to LinearLayout, kept under the layout's own id
   * name.
   */
  @NonNull
  public final LinearLayout layoutTextSetting;

  /**
   * Binding of the included top bar, so its inner views are reached through this field's own
   * fields instead of through lookups here.
   */
  @NonNull
  public final LayoutTitleCommonBinding layoutTopBarTextSetting;

  @NonNull
  public final LinearLayout llDemoTextSetting;

  @NonNull
  public final TextView tvDemoTextSetting;

  @NonNull
  public final TextView tvFontSizeValue;

  @NonNull
  public final TextView tvLineSpaceValue;

  @NonNull
  public final TextView tvTextOpacityValue;

  private ActivityTextSettingBinding(@NonNull LinearLayout rootView,
      @NonNull ItemRowSettingCustom cvFirstLineTitle, @NonNull ItemRowSettingCustom cvFontSize,
      @NonNull ItemRowSettingCustom cvLineSpaceValue,
      @NonNull ItemRowSettingCustom cvTextOpacityValue, @NonNull LinearLayout layoutTextSetting,
      @NonNull LayoutTitleCommonBinding layoutTopBarTextSetting,
      @NonNull LinearLayout llDemoTextSetting, @NonNull TextView tvDemoTextSetting,
      @NonNull TextView tvFontSizeValue, @NonNull TextView tvLineSpaceValue,
      @NonNull TextView tvTextOpacityValue) {
    this.rootView = rootView;
    this.cvFirstLineTitle = cvFirstLineTitle;
    this.cvFontSize = cvFontSize;
    this.cvLineSpaceValue = cvLineSpaceValue;
    this.cvTextOpacityValue = cvTextOpacityValue;
    this.layoutTextSetting = layoutTextSetting;
    this.layoutTopBarTextSetting = layoutTopBarTextSetting;
    this.llDemoTextSetting = llDemoTextSetting;
    this.tvDemoTextSetting = tvDemoTextSetting;
    this.tvFontSizeValue = tvFontSizeValue;
    this.tvLineSpaceValue = tvLineSpaceValue;
    this.tvTextOpacityValue = tvTextOpacityValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTextSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attaching. The returned root has no container layout
    // parameters until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTextSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout root rather than the parent. That is
    // what bind expects, and the parent, when given, only supplies layout parameters.
    View root = inflater.inflate(R.layout.activity_text_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTextSettingBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order, and the first null stops the block. Only that view is
    // reported, even if later ones are missing too.
    missingId: {
      id = R.id.cvFirstLineTitle;
      // The four ItemRowSettingCustom rows are each fetched by their own id. A view with the id
      // but a different class fails with ClassCastException at the assignment, not with the
      // missing-view error.
      ItemRowSettingCustom cvFirstLineTitle = ViewBindings.findChildViewById(rootView, id);
      if (cvFirstLineTitle == null) {
        break missingId;
      }

      id = R.id.cvFontSize;
      ItemRowSettingCustom cvFontSize = ViewBindings.findChildViewById(rootView, id);
      if (cvFontSize == null) {
        break missingId;
      }

      id = R.id.cvLineSpaceValue;
      ItemRowSettingCustom cvLineSpaceValue = ViewBindings.findChildViewById(rootView, id);
      if (cvLineSpaceValue == null) {
        break missingId;
      }

      id = R.id.cvTextOpacityValue;
      ItemRowSettingCustom cvTextOpacityValue = ViewBindings.findChildViewById(rootView, id);
      if (cvTextOpacityValue == null) {
        break missingId;
      }

      // The root cannot be found by a child lookup, so its entry is taken by casting rootView
      // directly. This requires the layout root to be a LinearLayout.
      LinearLayout layoutTextSetting = (LinearLayout) rootView;

      id = R.id.layoutTopBarTextSetting;
      View layoutTopBarTextSetting = ViewBindings.findChildViewById(rootView, id);
      if (layoutTopBarTextSetting == null) {
        break missingId;
      }
      // The top bar is first found as a plain View so it can be passed to the nested binding's
      // bind, which checks the included layout's own views.
      LayoutTitleCommonBinding binding_layoutTopBarTextSetting = LayoutTitleCommonBinding.bind(layoutTopBarTextSetting);

      id = R.id.llDemoTextSetting;
      LinearLayout llDemoTextSetting = ViewBindings.findChildViewById(rootView, id);
      if (llDemoTextSetting == null) {
        break missingId;
      }

      id = R.id.tvDemoTextSetting;
      TextView tvDemoTextSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvDemoTextSetting == null) {
        break missingId;
      }

      id = R.id.tvFontSizeValue;
      TextView tvFontSizeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvFontSizeValue == null) {
        break missingId;
      }

      id = R.id.tvLineSpaceValue;
      TextView tvLineSpaceValue = ViewBindings.findChildViewById(rootView, id);
      if (tvLineSpaceValue == null) {
        break missingId;
      }

      id = R.id.tvTextOpacityValue;
      TextView tvTextOpacityValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTextOpacityValue == null) {
        break missingId;
      }

      // The constructor receives rootView both as the root and as layoutTextSetting, along with
      // the nested top bar binding in place of its raw view.
      return new ActivityTextSettingBinding((LinearLayout) rootView, cvFirstLineTitle, cvFontSize,
          cvLineSpaceValue, cvTextOpacityValue, layoutTextSetting, binding_layoutTopBarTextSetting,
          llDemoTextSetting, tvDemoTextSetting, tvFontSizeValue, tvLineSpaceValue,
          tvTextOpacityValue);
    }
    // Turns the id saved before the failed lookup into a readable resource name. For example, a
    // missing tvFontSizeValue gives a message ending in id/tvFontSizeValue.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
