/*
 * Binds the first tutorial dialog layout: a LinearLayout root and one message text view. bind
 * finds that text by id and throws if it is absent, and inflate builds the tree before binding it.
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

/**
 * Maintains fast access to the views defined in an inflated layout.
 */
@SuppressWarnings("ClassCanBeRecord")
public final class DialogFirstTutorialBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvMessage;

  /**
   * Only bind calls this constructor, so tvMessage is non-null whenever a binding exists.
   */
  private DialogFirstTutorialBinding(@NonNull LinearLayout rootView, @NonNull TextView tvMessage) {
    this.rootView = rootView;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFirstTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFirstTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate returns the layout root because attachToRoot is false. Attaching is a separate step
    // that needs a parent.
    View root = inflater.inflate(R.layout.dialog_first_tutorial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFirstTutorialBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, id can only be R.id.tvMessage when the block is left by break.
    missingId: {
      id = R.id.tvMessage;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      return new DialogFirstTutorialBinding((LinearLayout) rootView, tvMessage);
    }
    // The message names the missing text view, for example ending in id/tvMessage.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
