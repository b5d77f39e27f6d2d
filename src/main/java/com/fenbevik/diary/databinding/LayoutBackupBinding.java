/*
 * Binds the layout_backup screen, whose root is a ConstraintLayout, to twenty-two public view
 * fields. inflate inflates the layout and hands the root to bind. bind first casts the root, then
 * looks up twenty-one children one by one. It throws a NullPointerException naming the first id it
 * cannot find, so the binding is built only when every field can be filled. clRoot is not a child;
 * it is the root itself, the same object getRoot returns.
 */
package com.fenbevik.diary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenbevik.diary.R;

public final class LayoutBackupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Set by casting the root in bind, so it always equals rootView.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ImageView imgBackup;

  @NonNull
  public final ImageView imgDeleteBackup;

  @NonNull
  public final ImageView imgLogout;

  @NonNull
  public final ImageView imgRestore;

  /**
   * Each of line1 through line5 is found by its own id, and all five must exist for bind to
   * succeed.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final View line3;

  @NonNull
  public final View line4;

  @NonNull
  public final View line5;

  @NonNull
  public final LinearLayout llBackUp;

  @NonNull
  public final LinearLayout llDateBackUp;

  @NonNull
  public final LinearLayout llDeleteBackUp;

  @NonNull
  public final LinearLayout llLogout;

  @NonNull
  public final LinearLayout llRestore;

  @NonNull
  public final TextView tvBackup;

  @NonNull
  public final TextView tvDateBackUp;

  @NonNull
  public final TextView tvDeleteBackup;

  @NonNull
  public final TextView tvLastestBackup;

  @NonNull
  public final TextView tvLogout;

  @NonNull
  public final TextView tvRestore;

  @NonNull
  public final TextView tvTitleBackUp;

  /**
   * Only bind calls this. With twenty-three parameters and many of the same type (five Views, five
   * LinearLayouts, seven TextViews), the call's argument order must match this list exactly. A
   * swap compiles without error and would bind the wrong views.
   */
  private LayoutBackupBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull ImageView imgBackup,
      @NonNull ImageView imgDeleteBackup, @NonNull ImageView imgLogout,
      @NonNull ImageView imgRestore, @NonNull View line1, @NonNull View line2, @NonNull View line3,
      @NonNull View line4, @NonNull View line5, @NonNull LinearLayout llBackUp,
      @NonNull LinearLayout llDateBackUp, @NonNull LinearLayout llDeleteBackUp,
      @NonNull LinearLayout llLogout, @NonNull LinearLayout llRestore, @NonNull TextView tvBackup,
      @NonNull TextView tvDateBackUp, @NonNull TextView tvDeleteBackup,
      @NonNull TextView tvLastestBackup, @NonNull TextView tvLogout, @NonNull TextView tvRestore,
      @NonNull TextView tvTitleBackUp) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.imgBackup = imgBackup;
    this.imgDeleteBackup = imgDeleteBackup;
    this.imgLogout = imgLogout;
    this.imgRestore = imgRestore;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.line4 = line4;
    this.line5 = line5;
    this.llBackUp = llBackUp;
    this.llDateBackUp = llDateBackUp;
    this.llDeleteBackUp = llDeleteBackUp;
    this.llLogout = llLogout;
    this.llRestore = llRestore;
    this.tvBackup = tvBackup;
    this.tvDateBackUp = tvDateBackUp;
    this.tvDeleteBackup = tvDeleteBackup;
    this.tvLastestBackup = tvLastestBackup;
    this.tvLogout = tvLogout;
    this.tvRestore = tvRestore;
    this.tvTitleBackUp = tvTitleBackUp;
  }

  /**
   * Returns the same object as clRoot.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBackupBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBackupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the return value is the layout root. A given parent only
    // supplies layout params, and it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_backup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBackupBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any failed lookup breaks out of this block to the throw, with id still holding the id that
    // was being searched.
    missingId: {
      // The cast runs before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException before any id is checked.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      // Lookups go in a fixed order, so when several views are missing, only the first in this
      // order is reported. For example, if both imgLogout and tvRestore are absent, the message
      // names imgLogout.
      id = R.id.imgBackup;
      ImageView imgBackup = ViewBindings.findChildViewById(rootView, id);
      if (imgBackup == null) {
        break missingId;
      }

      id = R.id.imgDeleteBackup;
      ImageView imgDeleteBackup = ViewBindings.findChildViewById(rootView, id);
      if (imgDeleteBackup == null) {
        break missingId;
      }

      id = R.id.imgLogout;
      ImageView imgLogout = ViewBindings.findChildViewById(rootView, id);
      if (imgLogout == null) {
        break missingId;
      }

      id = R.id.imgRestore;
      ImageView imgRestore = ViewBindings.findChildViewById(rootView, id);
      if (imgRestore == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.line3;
      View line3 = ViewBindings.findChildViewById(rootView, id);
      if (line3 == null) {
        break missingId;
      }

      id = R.id.line4;
      View line4 = ViewBindings.findChildViewById(rootView, id);
      if (line4 == null) {
        break missingId;
      }

      id = R.id.line5;
      View line5 = ViewBindings.findChildViewById(rootView, id);
      if (line5 == null) {
        break missingId;
      }

      id = R.id.llBackUp;
      LinearLayout llBackUp = ViewBindings.findChildViewById(rootView, id);
      if (llBackUp == null) {
        break missingId;
      }

      id = R.id.llDateBackUp;
      LinearLayout llDateBackUp = ViewBindings.findChildViewById(rootView, id);
      if (llDateBackUp == null) {
        break missingId;
      }

      id = R.id.llDeleteBackUp;
      LinearLayout llDeleteBackUp = ViewBindings.findChildViewById(rootView, id);
      if (llDeleteBackUp == null) {
        break missingId;
      }

      id = R.id.llLogout;
      LinearLayout llLogout = ViewBindings.findChildViewById(rootView, id);
      if (llLogout == null) {
        break missingId;
      }

      id = R.id.llRestore;
      LinearLayout llRestore = ViewBindings.findChildViewById(rootView, id);
      if (llRestore == null) {
        break missingId;
      }

      id = R.id.tvBackup;
      TextView tvBackup = ViewBindings.findChildViewById(rootView, id);
      if (tvBackup == null) {
        break missingId;
      }

      id = R.id.tvDateBackUp;
      TextView tvDateBackUp = ViewBindings.findChildViewById(rootView, id);
      if (tvDateBackUp == null) {
        break missingId;
      }

      id = R.id.tvDeleteBackup;
      TextView tvDeleteBackup = ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteBackup == null) {
        break missingId;
      }

      id = R.id.tvLastestBackup;
      TextView tvLastestBackup = ViewBindings.findChildViewById(rootView, id);
      if (tvLastestBackup == null) {
        break missingId;
      }

      id = R.id.tvLogout;
      TextView tvLogout = ViewBindings.findChildViewById(rootView, id);
      if (tvLogout == null) {
        break missingId;
      }

      id = R.id.tvRestore;
      TextView tvRestore = ViewBindings.findChildViewById(rootView, id);
      if (tvRestore == null) {
        break missingId;
      }

      id = R.id.tvTitleBackUp;
      TextView tvTitleBackUp = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleBackUp == null) {
        break missingId;
      }

      // Reached only after all twenty-one lookups succeed. The root is passed both as rootView and
      // as clRoot.
      return new LayoutBackupBinding((ConstraintLayout) rootView, clRoot, imgBackup, imgDeleteBackup,
          imgLogout, imgRestore, line1, line2, line3, line4, line5, llBackUp, llDateBackUp,
          llDeleteBackUp, llLogout, llRestore, tvBackup, tvDateBackUp, tvDeleteBackup,
          tvLastestBackup, tvLogout, tvRestore, tvTitleBackUp);
    }
    // Converts the last id tried into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
