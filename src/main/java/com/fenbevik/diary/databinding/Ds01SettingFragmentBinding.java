/*
 * Gives typed access to the views in the ds01_setting_fragment layout, so callers read fields
 * instead of searching the view tree again. Either inflate overload inflates that layout and hands
 * the root to bind, and a caller that already holds an inflated root can call bind directly. bind
 * looks up every required child by ID in a fixed order and throws, naming the first ID it cannot
 * find. Otherwise it passes all the views to the private constructor, so each field of every
 * instance holds a non-null reference. The included title layout is exposed as its own
 * LayoutTitleCommonBinding rather than as a bare view.
 */
package com.fenbevik.diary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenbevik.diary.R;
import com.fenbevik.diary.views.widgets.CustomItemSelect;

/**
 * All fields are final and set once in the constructor, so a binding never changes after bind
 * returns; views from a fresh inflation need a new binding.
 */
public final class Ds01SettingFragmentBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot; typed as ConstraintLayout because bind casts
   * the root to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView appVersion;

  @NonNull
  public final CustomItemSelect ctAppInformation;

  @NonNull
  public final CustomItemSelect ctBackUpAllData;

  @NonNull
  public final CustomItemSelect ctBackUpSetting;

  @NonNull
  public final CustomItemSelect ctCalendar;

  @NonNull
  public final CustomItemSelect ctClearAllData;

  @NonNull
  public final CustomItemSelect ctDeleteSomData;

  @NonNull
  public final CustomItemSelect ctDisplayLineSetting;

  @NonNull
  public final CustomItemSelect ctHelpFAQ;

  @NonNull
  public final CustomItemSelect ctLanguageSetting;

  @NonNull
  public final CustomItemSelect ctMoneyNote;

  @NonNull
  public final CustomItemSelect ctPassCodeSetting;

  @NonNull
  public final CustomItemSelect ctPremium;

  @NonNull
  public final CustomItemSelect ctQRCode;

  @NonNull
  public final CustomItemSelect ctReminderSetting;

  @NonNull
  public final CustomItemSelect ctRestorePremium;

  @NonNull
  public final CustomItemSelect ctShoppingList;

  @NonNull
  public final CustomItemSelect ctSimpleMemo;

  @NonNull
  public final CustomItemSelect ctSimpleMultiTodo;

  @NonNull
  public final CustomItemSelect ctSimpleTodo;

  @NonNull
  public final CustomItemSelect ctSmartDiet;

  @NonNull
  public final CustomItemSelect ctStartDayOfWeekSetting;

  @NonNull
  public final CustomItemSelect ctTextSetting;

  @NonNull
  public final CustomItemSelect ctThemeColorSetting;

  /**
   * Binding of the included title layout, built from the view found under R.id.iclTitleSetting;
   * the title's child views are reached through this object's own fields, not through this class.
   */
  @NonNull
  public final LayoutTitleCommonBinding iclTitleSetting;

  @NonNull
  public final LinearLayout layoutContainItemSetting;

  @NonNull
  public final LinearLayout layoutSeriesApp;

  /**
   * vLine1 to vLine6 are held as plain View, so bind only checks that each one exists, not what
   * subclass it is.
   */
  @NonNull
  public final View vLine1;

  @NonNull
  public final View vLine2;

  @NonNull
  public final View vLine3;

  @NonNull
  public final View vLine4;

  @NonNull
  public final View vLine5;

  @NonNull
  public final View vLine6;

  private Ds01SettingFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull TextView appVersion,
      @NonNull CustomItemSelect ctAppInformation, @NonNull CustomItemSelect ctBackUpAllData,
      @NonNull CustomItemSelect ctBackUpSetting, @NonNull CustomItemSelect ctCalendar,
      @NonNull CustomItemSelect ctClearAllData, @NonNull CustomItemSelect ctDeleteSomData,
      @NonNull CustomItemSelect ctDisplayLineSetting, @NonNull CustomItemSelect ctHelpFAQ,
      @NonNull CustomItemSelect ctLanguageSetting, @NonNull CustomItemSelect ctMoneyNote,
      @NonNull CustomItemSelect ctPassCodeSetting, @NonNull CustomItemSelect ctPremium,
      @NonNull CustomItemSelect ctQRCode, @NonNull CustomItemSelect ctReminderSetting,
      @NonNull CustomItemSelect ctRestorePremium, @NonNull CustomItemSelect ctShoppingList,
      @NonNull CustomItemSelect ctSimpleMemo, @NonNull CustomItemSelect ctSimpleMultiTodo,
      @NonNull CustomItemSelect ctSimpleTodo, @NonNull CustomItemSelect ctSmartDiet,
      @NonNull CustomItemSelect ctStartDayOfWeekSetting, @NonNull CustomItemSelect ctTextSetting,
      @NonNull CustomItemSelect ctThemeColorSetting, @NonNull LayoutTitleCommonBinding iclTitleSetting,
      @NonNull LinearLayout layoutContainItemSetting, @NonNull LinearLayout layoutSeriesApp,
      @NonNull View vLine1, @NonNull View vLine2, @NonNull View vLine3, @NonNull View vLine4,
      @NonNull View vLine5, @NonNull View vLine6) {
    this.rootView = rootView;
    this.appVersion = appVersion;
    this.ctAppInformation = ctAppInformation;
    this.ctBackUpAllData = ctBackUpAllData;
    this.ctBackUpSetting = ctBackUpSetting;
    this.ctCalendar = ctCalendar;
    this.ctClearAllData = ctClearAllData;
    this.ctDeleteSomData = ctDeleteSomData;
    this.ctDisplayLineSetting = ctDisplayLineSetting;
    this.ctHelpFAQ = ctHelpFAQ;
    this.ctLanguageSetting = ctLanguageSetting;
    this.ctMoneyNote = ctMoneyNote;
    this.ctPassCodeSetting = ctPassCodeSetting;
    this.ctPremium = ctPremium;
    this.ctQRCode = ctQRCode;
    this.ctReminderSetting = ctReminderSetting;
    this.ctRestorePremium = ctRestorePremium;
    this.ctShoppingList = ctShoppingList;
    this.ctSimpleMemo = ctSimpleMemo;
    this.ctSimpleMultiTodo = ctSimpleMultiTodo;
    this.ctSimpleTodo = ctSimpleTodo;
    this.ctSmartDiet = ctSmartDiet;
    this.ctStartDayOfWeekSetting = ctStartDayOfWeekSetting;
    this.ctTextSetting = ctTextSetting;
    this.ctThemeColorSetting = ctThemeColorSetting;
    this.iclTitleSetting = iclTitleSetting;
    this.layoutContainItemSetting = layoutContainItemSetting;
    this.layoutSeriesApp = layoutSeriesApp;
    this.vLine1 = vLine1;
    this.vLine2 = vLine2;
    this.vLine3 = vLine3;
    this.vLine4 = vLine4;
    this.vLine5 = vLine5;
    this.vLine6 = vLine6;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Ds01SettingFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Ds01SettingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false even when a parent is given, because inflating with attach
    // true would return the parent rather than the layout root. The parent still supplies layout
    // params for the root, and attaching happens separately below, so bind always receives the
    // layout's own root.
    View root = inflater.inflate(R.layout.ds01_setting_fragment, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Ds01SettingFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is declared outside the labeled block so that after any break it still holds the ID whose
    // lookup failed; the code after the block turns that ID into the error message.
    missingId: {
      id = R.id.appVersion;
      // findChildViewById returns null when no view below the root has this ID. The result type is
      // inferred from the variable, so a view with the right ID but the wrong class fails with
      // ClassCastException here, not with the missing-ID error.
      TextView appVersion = ViewBindings.findChildViewById(rootView, id);
      if (appVersion == null) {
        break missingId;
      }

      // Every lookup below repeats the same steps: set id, search, break on null. Because they run
      // in this fixed order, only the first absent view is reported; with both ctHelpFAQ and
      // ctQRCode missing, the message names ctHelpFAQ.
      id = R.id.ctAppInformation;
      CustomItemSelect ctAppInformation = ViewBindings.findChildViewById(rootView, id);
      if (ctAppInformation == null) {
        break missingId;
      }

      id = R.id.ctBackUpAllData;
      CustomItemSelect ctBackUpAllData = ViewBindings.findChildViewById(rootView, id);
      if (ctBackUpAllData == null) {
        break missingId;
      }

      id = R.id.ctBackUpSetting;
      CustomItemSelect ctBackUpSetting = ViewBindings.findChildViewById(rootView, id);
      if (ctBackUpSetting == null) {
        break missingId;
      }

      id = R.id.ctCalendar;
      CustomItemSelect ctCalendar = ViewBindings.findChildViewById(rootView, id);
      if (ctCalendar == null) {
        break missingId;
      }

      id = R.id.ctClearAllData;
      CustomItemSelect ctClearAllData = ViewBindings.findChildViewById(rootView, id);
      if (ctClearAllData == null) {
        break missingId;
      }

      id = R.id.ctDeleteSomData;
      CustomItemSelect ctDeleteSomData = ViewBindings.findChildViewById(rootView, id);
      if (ctDeleteSomData == null) {
        break missingId;
      }

      id = R.id.ctDisplayLineSetting;
      CustomItemSelect ctDisplayLineSetting = ViewBindings.findChildViewById(rootView, id);
      if (ctDisplayLineSetting == null) {
        break missingId;
      }

      id = R.id.ctHelpFAQ;
      CustomItemSelect ctHelpFAQ = ViewBindings.findChildViewById(rootView, id);
      if (ctHelpFAQ == null) {
        break missingId;
      }

      id = R.id.ctLanguageSetting;
      CustomItemSelect ctLanguageSetting = ViewBindings.findChildViewById(rootView, id);
      if (ctLanguageSetting == null) {
        break missingId;
      }

      id = R.id.ctMoneyNote;
      CustomItemSelect ctMoneyNote = ViewBindings.findChildViewById(rootView, id);
      if (ctMoneyNote == null) {
        break missingId;
      }

      id = R.id.ctPassCodeSetting;
      CustomItemSelect ctPassCodeSetting = ViewBindings.findChildViewById(rootView, id);
      if (ctPassCodeSetting == null) {
        break missingId;
      }

      id = R.id.ctPremium;
      CustomItemSelect ctPremium = ViewBindings.findChildViewById(rootView, id);
      if (ctPremium == null) {
        break missingId;
      }

      id = R.id.ctQRCode;
      CustomItemSelect ctQRCode = ViewBindings.findChildViewById(rootView, id);
      if (ctQRCode == null) {
        break missingId;
      }

      id = R.id.ctReminderSetting;
      CustomItemSelect ctReminderSetting = ViewBindings.findChildViewById(rootView, id);
      if (ctReminderSetting == null) {
        break missingId;
      }

      id = R.id.ctRestorePremium;
      CustomItemSelect ctRestorePremium = ViewBindings.findChildViewById(rootView, id);
      if (ctRestorePremium == null) {
        break missingId;
      }

      id = R.id.ctShoppingList;
      CustomItemSelect ctShoppingList = ViewBindings.findChildViewById(rootView, id);
      if (ctShoppingList == null) {
        break missingId;
      }

      id = R.id.ctSimpleMemo;
      CustomItemSelect ctSimpleMemo = ViewBindings.findChildViewById(rootView, id);
      if (ctSimpleMemo == null) {
        break missingId;
      }

      id = R.id.ctSimpleMultiTodo;
      CustomItemSelect ctSimpleMultiTodo = ViewBindings.findChildViewById(rootView, id);
      if (ctSimpleMultiTodo == null) {
        break missingId;
      }

      id = R.id.ctSimpleTodo;
      CustomItemSelect ctSimpleTodo = ViewBindings.findChildViewById(rootView, id);
      if (ctSimpleTodo == null) {
        break missingId;
      }

      id = R.id.ctSmartDiet;
      CustomItemSelect ctSmartDiet = ViewBindings.findChildViewById(rootView, id);
      if (ctSmartDiet == null) {
        break missingId;
      }

      id = R.id.ctStartDayOfWeekSetting;
      CustomItemSelect ctStartDayOfWeekSetting = ViewBindings.findChildViewById(rootView, id);
      if (ctStartDayOfWeekSetting == null) {
        break missingId;
      }

      id = R.id.ctTextSetting;
      CustomItemSelect ctTextSetting = ViewBindings.findChildViewById(rootView, id);
      if (ctTextSetting == null) {
        break missingId;
      }

      id = R.id.ctThemeColorSetting;
      CustomItemSelect ctThemeColorSetting = ViewBindings.findChildViewById(rootView, id);
      if (ctThemeColorSetting == null) {
        break missingId;
      }

      id = R.id.iclTitleSetting;
      View iclTitleSetting = ViewBindings.findChildViewById(rootView, id);
      if (iclTitleSetting == null) {
        break missingId;
      }
      // The title view is wrapped in its own binding before the remaining lookups run. It is
      // fetched as a plain View because only LayoutTitleCommonBinding.bind looks inside it.
      LayoutTitleCommonBinding binding_iclTitleSetting = LayoutTitleCommonBinding.bind(iclTitleSetting);

      id = R.id.layoutContainItemSetting;
      LinearLayout layoutContainItemSetting = ViewBindings.findChildViewById(rootView, id);
      if (layoutContainItemSetting == null) {
        break missingId;
      }

      id = R.id.layoutSeriesApp;
      LinearLayout layoutSeriesApp = ViewBindings.findChildViewById(rootView, id);
      if (layoutSeriesApp == null) {
        break missingId;
      }

      id = R.id.vLine1;
      View vLine1 = ViewBindings.findChildViewById(rootView, id);
      if (vLine1 == null) {
        break missingId;
      }

      id = R.id.vLine2;
      View vLine2 = ViewBindings.findChildViewById(rootView, id);
      if (vLine2 == null) {
        break missingId;
      }

      id = R.id.vLine3;
      View vLine3 = ViewBindings.findChildViewById(rootView, id);
      if (vLine3 == null) {
        break missingId;
      }

      id = R.id.vLine4;
      View vLine4 = ViewBindings.findChildViewById(rootView, id);
      if (vLine4 == null) {
        break missingId;
      }

      id = R.id.vLine5;
      View vLine5 = ViewBindings.findChildViewById(rootView, id);
      if (vLine5 == null) {
        break missingId;
      }

      id = R.id.vLine6;
      View vLine6 = ViewBindings.findChildViewById(rootView, id);
      if (vLine6 == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast requires the layout's root to be a
      // ConstraintLayout; any other root type throws ClassCastException here.
      return new Ds01SettingFragmentBinding((ConstraintLayout) rootView, appVersion,
          ctAppInformation, ctBackUpAllData, ctBackUpSetting, ctCalendar, ctClearAllData,
          ctDeleteSomData, ctDisplayLineSetting, ctHelpFAQ, ctLanguageSetting, ctMoneyNote,
          ctPassCodeSetting, ctPremium, ctQRCode, ctReminderSetting, ctRestorePremium,
          ctShoppingList, ctSimpleMemo, ctSimpleMultiTodo, ctSimpleTodo, ctSmartDiet,
          ctStartDayOfWeekSetting, ctTextSetting, ctThemeColorSetting, binding_iclTitleSetting,
          layoutContainItemSetting, layoutSeriesApp, vLine1, vLine2, vLine3, vLine4, vLine5, vLine6);
    }
    // Reached only through a break. getResourceName turns the numeric id into a readable
    // package:id/name string; for example, a missing ctHelpFAQ gives a name ending in
    // id/ctHelpFAQ.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is a hard failure rather than a null result, which keeps bind's @NonNull
    // return true on every path.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
