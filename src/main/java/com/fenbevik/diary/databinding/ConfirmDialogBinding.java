/*
 * Binds the confirmation dialog layout, a CardView holding a message text and two further text
 * views. inflate builds the tree, and bind finds the three texts by id and stores them with the
 * root, throwing if any is absent.
 */
package com.fenbevik.diary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenbevik.diary.R;

/**
 * Maintains fast access to the views defined in an inflated layout.
 */
@SuppressWarnings("ClassCanBeRecord")
public final class ConfirmDialogBinding implements ViewBinding {
  /**
   * CardView root returned by getRoot, and the object cast from the view given to bind.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView tv01Step2Dialog;

  @NonNull
  public final TextView tv02Step2Dialog;

  @NonNull
  public final TextView tvMessageStep2Dialog;

  private ConfirmDialogBinding(@NonNull CardView rootView, @NonNull TextView tv01Step2Dialog,
      @NonNull TextView tv02Step2Dialog, @NonNull TextView tvMessageStep2Dialog) {
    this.rootView = rootView;
    this.tv01Step2Dialog = tv01Step2Dialog;
    this.tv02Step2Dialog = tv02Step2Dialog;
    this.tvMessageStep2Dialog = tvMessageStep2Dialog;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ConfirmDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConfirmDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout root is returned and bound. Attaching is done
    // afterwards only on request, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.confirm_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConfirmDialogBinding bind(@NonNull View rootView) {
    int id;
    // The three lookups run in order, and the first missing one breaks out, leaving its id for the
    // error message.
    missingId: {
      id = R.id.tv01Step2Dialog;
      TextView tv01Step2Dialog = ViewBindings.findChildViewById(rootView, id);
      if (tv01Step2Dialog == null) {
        break missingId;
      }

      id = R.id.tv02Step2Dialog;
      TextView tv02Step2Dialog = ViewBindings.findChildViewById(rootView, id);
      if (tv02Step2Dialog == null) {
        break missingId;
      }

      id = R.id.tvMessageStep2Dialog;
      TextView tvMessageStep2Dialog = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageStep2Dialog == null) {
        break missingId;
      }

      // rootView must be a CardView here, or the cast throws ClassCastException.
      return new ConfirmDialogBinding((CardView) rootView, tv01Step2Dialog, tv02Step2Dialog,
          tvMessageStep2Dialog);
    }
    // For example, if tvMessageStep2Dialog is absent, id holds its id and the message ends with
    // id/tvMessageStep2Dialog.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
