/*
 * Gives typed access to the views of the main screen layout, whose root is a ConstraintLayout.
 * Both inflate routes end in bind. Bind looks up the ad area, bottom navigation, remove-ads
 * button, a card view, the fragment container frame and an image button, in that order. It throws
 * a NullPointerException naming the first view it cannot find. The root is exposed both through
 * getRoot and as the public ctLayoutParent field.
 */
package com.fenbevik.diary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.fenbevik.diary.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout adsViewMain;

  @NonNull
  public final BottomNavigationView bottomNavigation;

  @NonNull
  public final LinearLayout btnRemoveAds;

  /**
   * Not a separate child: bind fills it with the root view itself, the same object getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout ctLayoutParent;

  /**
   * Typed as CardView, not as a button class, so callers get CardView methods on it.
   */
  @NonNull
  public final CardView floatingActionButton;

  @NonNull
  public final FrameLayout frameLayoutContainer;

  @NonNull
  public final ImageButton ivInput;

  private ActivityMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout adsViewMain, @NonNull BottomNavigationView bottomNavigation,
      @NonNull LinearLayout btnRemoveAds, @NonNull ConstraintLayout ctLayoutParent,
      @NonNull CardView floatingActionButton, @NonNull FrameLayout frameLayoutContainer,
      @NonNull ImageButton ivInput) {
    this.rootView = rootView;
    this.adsViewMain = adsViewMain;
    this.bottomNavigation = bottomNavigation;
    this.btnRemoveAds = btnRemoveAds;
    this.ctLayoutParent = ctLayoutParent;
    this.floatingActionButton = floatingActionButton;
    this.frameLayoutContainer = frameLayoutContainer;
    this.ivInput = ivInput;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so that the returned view is the layout root; attaching,
    // when requested, is done below and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Each lookup first records its id, so a break leaves id pointing at the missing view.
      id = R.id.adsViewMain;
      LinearLayout adsViewMain = ViewBindings.findChildViewById(rootView, id);
      if (adsViewMain == null) {
        break missingId;
      }

      id = R.id.bottomNavigation;
      BottomNavigationView bottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }

      id = R.id.btnRemoveAds;
      LinearLayout btnRemoveAds = ViewBindings.findChildViewById(rootView, id);
      if (btnRemoveAds == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a ConstraintLayout and happens after the
      // first three lookups succeed.
      ConstraintLayout ctLayoutParent = (ConstraintLayout) rootView;

      id = R.id.floatingActionButton;
      CardView floatingActionButton = ViewBindings.findChildViewById(rootView, id);
      if (floatingActionButton == null) {
        break missingId;
      }

      id = R.id.frameLayoutContainer;
      FrameLayout frameLayoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameLayoutContainer == null) {
        break missingId;
      }

      id = R.id.ivInput;
      ImageButton ivInput = ViewBindings.findChildViewById(rootView, id);
      if (ivInput == null) {
        break missingId;
      }

      // The same root is cast again for the private field, so rootView and ctLayoutParent are
      // always identical.
      return new ActivityMainBinding((ConstraintLayout) rootView, adsViewMain, bottomNavigation,
          btnRemoveAds, ctLayoutParent, floatingActionButton, frameLayoutContainer, ivInput);
    }
    // Turns the recorded id into a resource name for the message, for example the ivInput entry if
    // that image button is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
