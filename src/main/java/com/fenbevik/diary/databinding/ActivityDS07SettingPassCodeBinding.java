/*
 * Binds the passcode setting screen's views, including four instances of the same passcode item
 * layout and a title include, into typed fields. Both inflate overloads produce the tree and
 * delegate to bind. bind wraps each included view with its own binding type and constructs the
 * result only after every required ID resolves. When one is absent, the loop of checks stops, and
 * a NullPointerException reports that ID's resource name.
 */
package com.fenbevik.diary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenbevik.diary.R;

public final class ActivityDS07SettingPassCodeBinding implements ViewBinding {
  /**
   * Refers to the same ConstraintLayout as ctContentPassCodeSetting; getRoot hands this one out.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout ctContentPassCodeSetting;

  @NonNull
  public final EditText edtEnterPassCode;

  /**
   * The four item fields are separate ItemLayoutPassCodeBinding instances of one layout, told
   * apart only by the ID each was found under.
   */
  @NonNull
  public final ItemLayoutPassCodeBinding iclNumberFour;

  @NonNull
  public final ItemLayoutPassCodeBinding iclNumberOne;

  @NonNull
  public final ItemLayoutPassCodeBinding iclNumberThree;

  @NonNull
  public final ItemLayoutPassCodeBinding iclNumberTwo;

  @NonNull
  public final LayoutTitleCommonBinding iclTitleSettingPassCode;

  @NonNull
  public final LinearLayout llContentPassCode;

  @NonNull
  public final RelativeLayout rlContentLayoutPassCode;

  @NonNull
  public final TextView tvContentRemind;

  @NonNull
  public final TextView tvTitleEnterCode;

  /**
   * Stores references only; as the constructor is private, bind is the only path here, after all
   * null checks.
   */
  private ActivityDS07SettingPassCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout ctContentPassCodeSetting, @NonNull EditText edtEnterPassCode,
      @NonNull ItemLayoutPassCodeBinding iclNumberFour,
      @NonNull ItemLayoutPassCodeBinding iclNumberOne,
      @NonNull ItemLayoutPassCodeBinding iclNumberThree,
      @NonNull ItemLayoutPassCodeBinding iclNumberTwo,
      @NonNull LayoutTitleCommonBinding iclTitleSettingPassCode,
      @NonNull LinearLayout llContentPassCode,
      @NonNull RelativeLayout rlContentLayoutPassCode, @NonNull TextView tvContentRemind,
      @NonNull TextView tvTitleEnterCode) {
    this.rootView = rootView;
    this.ctContentPassCodeSetting = ctContentPassCodeSetting;
    this.edtEnterPassCode = edtEnterPassCode;
    this.iclNumberFour = iclNumberFour;
    this.iclNumberOne = iclNumberOne;
    this.iclNumberThree = iclNumberThree;
    this.iclNumberTwo = iclNumberTwo;
    this.iclTitleSettingPassCode = iclTitleSettingPassCode;
    this.llContentPassCode = llContentPassCode;
    this.rlContentLayoutPassCode = rlContentLayoutPassCode;
    this.tvContentRemind = tvContentRemind;
    this.tvTitleEnterCode = tvTitleEnterCode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDS07SettingPassCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is neither attached nor given parent-based layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDS07SettingPassCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout params. Attaching happens below
    // with addView, and a null parent combined with attachToParent true throws
    // NullPointerException there.
    View root = inflater.inflate(R.layout.activity_d_s07_setting_pass_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDS07SettingPassCodeBinding bind(@NonNull View rootView) {
    int id;
    // Each step assigns id before looking it up, so a break leaves id on the first required view
    // that was not found.
    missingId: {
      // This is the root itself, obtained by a cast. It comes before any id assignment, so every
      // break below happens after id is set, which the error path relies on. A root of another
      // type throws ClassCastException.
      ConstraintLayout ctContentPassCodeSetting = (ConstraintLayout) rootView;

      id = R.id.edtEnterPassCode;
      EditText edtEnterPassCode = ViewBindings.findChildViewById(rootView, id);
      if (edtEnterPassCode == null) {
        break missingId;
      }

      // The included items are checked in the order Four, One, Three, Two. If several are absent,
      // the message names whichever comes first in that sequence.
      id = R.id.iclNumberFour;
      View iclNumberFour = ViewBindings.findChildViewById(rootView, id);
      if (iclNumberFour == null) {
        break missingId;
      }
      // Converts the untyped included view into its item binding.
      ItemLayoutPassCodeBinding binding_iclNumberFour = ItemLayoutPassCodeBinding.bind(iclNumberFour);

      id = R.id.iclNumberOne;
      View iclNumberOne = ViewBindings.findChildViewById(rootView, id);
      if (iclNumberOne == null) {
        break missingId;
      }
      ItemLayoutPassCodeBinding binding_iclNumberOne = ItemLayoutPassCodeBinding.bind(iclNumberOne);

      id = R.id.iclNumberThree;
      View iclNumberThree = ViewBindings.findChildViewById(rootView, id);
      if (iclNumberThree == null) {
        break missingId;
      }
      ItemLayoutPassCodeBinding binding_iclNumberThree = ItemLayoutPassCodeBinding.bind(iclNumberThree);

      id = R.id.iclNumberTwo;
      View iclNumberTwo = ViewBindings.findChildViewById(rootView, id);
      if (iclNumberTwo == null) {
        break missingId;
      }
      ItemLayoutPassCodeBinding binding_iclNumberTwo = ItemLayoutPassCodeBinding.bind(iclNumberTwo);

      id = R.id.iclTitleSettingPassCode;
      View iclTitleSettingPassCode = ViewBindings.findChildViewById(rootView, id);
      if (iclTitleSettingPassCode == null) {
        break missingId;
      }
      // Wraps the included title view in its own binding type.
      LayoutTitleCommonBinding binding_iclTitleSettingPassCode = LayoutTitleCommonBinding.bind(iclTitleSettingPassCode);

      id = R.id.llContentPassCode;
      LinearLayout llContentPassCode = ViewBindings.findChildViewById(rootView, id);
      if (llContentPassCode == null) {
        break missingId;
      }

      id = R.id.rlContentLayoutPassCode;
      RelativeLayout rlContentLayoutPassCode = ViewBindings.findChildViewById(rootView, id);
      if (rlContentLayoutPassCode == null) {
        break missingId;
      }

      id = R.id.tvContentRemind;
      TextView tvContentRemind = ViewBindings.findChildViewById(rootView, id);
      if (tvContentRemind == null) {
        break missingId;
      }

      id = R.id.tvTitleEnterCode;
      TextView tvTitleEnterCode = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleEnterCode == null) {
        break missingId;
      }

      // The root is passed twice: once as rootView and once as ctContentPassCodeSetting.
      return new ActivityDS07SettingPassCodeBinding((ConstraintLayout) rootView,
          ctContentPassCodeSetting, edtEnterPassCode, binding_iclNumberFour, binding_iclNumberOne,
          binding_iclNumberThree, binding_iclNumberTwo, binding_iclTitleSettingPassCode,
          llContentPassCode, rlContentLayoutPassCode, tvContentRemind, tvTitleEnterCode);
    }
    // Only a break from the block above gets here. getResourceName maps the saved int to a
    // readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
