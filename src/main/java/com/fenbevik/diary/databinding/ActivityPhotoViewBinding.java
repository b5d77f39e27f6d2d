/*
 * Gives typed access to the photo viewer layout: a ConstraintLayout root holding close and share
 * image buttons and a ViewPager. Both inflate routes end in bind. Bind fails with a
 * NullPointerException naming the first of these three views it cannot find.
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
import androidx.viewpager.widget.ViewPager;

import com.fenbevik.diary.R;

public final class ActivityPhotoViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnClosePhotoView;

  @NonNull
  public final ImageView btnSharePhotoView;

  @NonNull
  public final ViewPager photoViewPager;

  private ActivityPhotoViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnClosePhotoView, @NonNull ImageView btnSharePhotoView,
      @NonNull ViewPager photoViewPager) {
    this.rootView = rootView;
    this.btnClosePhotoView = btnClosePhotoView;
    this.btnSharePhotoView = btnSharePhotoView;
    this.photoViewPager = photoViewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhotoViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhotoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflater call and done by addView below, which throws if
    // attachToParent is true but parent is null.
    View root = inflater.inflate(R.layout.activity_photo_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhotoViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Views are checked in order close, share, pager; id always holds the one being looked up,
      // which the message uses after a break.
      id = R.id.btnClosePhotoView;
      ImageView btnClosePhotoView = ViewBindings.findChildViewById(rootView, id);
      if (btnClosePhotoView == null) {
        break missingId;
      }

      id = R.id.btnSharePhotoView;
      ImageView btnSharePhotoView = ViewBindings.findChildViewById(rootView, id);
      if (btnSharePhotoView == null) {
        break missingId;
      }

      id = R.id.photoViewPager;
      ViewPager photoViewPager = ViewBindings.findChildViewById(rootView, id);
      if (photoViewPager == null) {
        break missingId;
      }

      // The root cast happens last, so a missing child is reported before a wrong root type could
      // raise ClassCastException.
      return new ActivityPhotoViewBinding((ConstraintLayout) rootView, btnClosePhotoView,
          btnSharePhotoView, photoViewPager);
    }
    // Only a failed lookup reaches this line; the numeric id becomes its resource name in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
