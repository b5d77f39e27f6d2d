/*
 * Binds the date and time picker sheet layout, which holds a title bar with cancel and OK labels
 * and six WheelPicker columns inside a picker row. inflate turns the layout resource into views,
 * and bind resolves all eleven children by id. The private constructor stores them in final public
 * fields, so callers configure the wheels and click handlers through this object. bind throws
 * naming the first absent view rather than producing a binding with gaps.
 */
package com.fenbevik.diary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aigestudio.wheelpicker.WheelPicker;
import com.fenbevik.diary.R;

/**
 * Maintains fast access to the views defined in an inflated layout.
 */
@SuppressWarnings("ClassCanBeRecord")
public final class BottomSheetDialogBinding implements ViewBinding {
  /**
   * Root ConstraintLayout returned by getRoot. It is not exposed as a separate field, because no
   * child field refers to it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout layoutPickers;

  @NonNull
  public final RelativeLayout rltTitle;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvOk;

  /**
   * Each of the six wheels is stored as its own field. Callers read and set each column
   * separately; this binding does not link them.
   */
  @NonNull
  public final WheelPicker wheelPickerAM;

  @NonNull
  public final WheelPicker wheelPickerDay;

  @NonNull
  public final WheelPicker wheelPickerHour;

  @NonNull
  public final WheelPicker wheelPickerMinute;

  @NonNull
  public final WheelPicker wheelPickerMonth;

  @NonNull
  public final WheelPicker wheelPickerYear;

  private BottomSheetDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout layoutPickers, @NonNull RelativeLayout rltTitle,
      @NonNull TextView tvCancel, @NonNull TextView tvOk, @NonNull WheelPicker wheelPickerAM,
      @NonNull WheelPicker wheelPickerDay, @NonNull WheelPicker wheelPickerHour,
      @NonNull WheelPicker wheelPickerMinute, @NonNull WheelPicker wheelPickerMonth,
      @NonNull WheelPicker wheelPickerYear) {
    this.rootView = rootView;
    this.layoutPickers = layoutPickers;
    this.rltTitle = rltTitle;
    this.tvCancel = tvCancel;
    this.tvOk = tvOk;
    this.wheelPickerAM = wheelPickerAM;
    this.wheelPickerDay = wheelPickerDay;
    this.wheelPickerHour = wheelPickerHour;
    this.wheelPickerMinute = wheelPickerMinute;
    this.wheelPickerMonth = wheelPickerMonth;
    this.wheelPickerYear = wheelPickerYear;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is the layout root that bind casts to
    // ConstraintLayout. The optional addView call then attaches it, and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.bottom_sheet_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetDialogBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block whose normal exit is the return at its end. A break lands on the throw, with
    // id naming the view that failed.
    missingId: {
      id = R.id.layoutPickers;
      LinearLayout layoutPickers = ViewBindings.findChildViewById(rootView, id);
      if (layoutPickers == null) {
        break missingId;
      }

      id = R.id.rltTitle;
      RelativeLayout rltTitle = ViewBindings.findChildViewById(rootView, id);
      if (rltTitle == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvOk;
      TextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.wheelPickerAM;
      // Wheel lookups follow the same pattern as the others, and a null result from any of the six
      // aborts binding.
      WheelPicker wheelPickerAM = ViewBindings.findChildViewById(rootView, id);
      if (wheelPickerAM == null) {
        break missingId;
      }

      id = R.id.wheelPickerDay;
      WheelPicker wheelPickerDay = ViewBindings.findChildViewById(rootView, id);
      if (wheelPickerDay == null) {
        break missingId;
      }

      id = R.id.wheelPickerHour;
      WheelPicker wheelPickerHour = ViewBindings.findChildViewById(rootView, id);
      if (wheelPickerHour == null) {
        break missingId;
      }

      id = R.id.wheelPickerMinute;
      WheelPicker wheelPickerMinute = ViewBindings.findChildViewById(rootView, id);
      if (wheelPickerMinute == null) {
        break missingId;
      }

      id = R.id.wheelPickerMonth;
      WheelPicker wheelPickerMonth = ViewBindings.findChildViewById(rootView, id);
      if (wheelPickerMonth == null) {
        break missingId;
      }

      id = R.id.wheelPickerYear;
      WheelPicker wheelPickerYear = ViewBindings.findChildViewById(rootView, id);
      if (wheelPickerYear == null) {
        break missingId;
      }

      // Only reached after all ten lookups succeeded, so no field passed to the constructor is
      // null. The root cast requires a ConstraintLayout root.
      return new BottomSheetDialogBinding((ConstraintLayout) rootView, layoutPickers, rltTitle,
          tvCancel, tvOk, wheelPickerAM, wheelPickerDay, wheelPickerHour, wheelPickerMinute,
          wheelPickerMonth, wheelPickerYear);
    }
    // The resource name gives a readable id in the exception message. For example, a missing
    // wheelPickerAM yields a message ending in id/wheelPickerAM.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
