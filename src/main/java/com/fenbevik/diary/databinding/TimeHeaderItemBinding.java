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
 * Binding for R.layout.time_header_item: a LinearLayout root holding the one required TextView of
 * a month header row. The TextView is a child, not the root, because an include id replaces the
 * root's id and findChildViewById only searches below the root.
 */
public final class TimeHeaderItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTimeHeaderItem;

  private TimeHeaderItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvTimeHeaderItem) {
    // Private: instances come only from bind, which has already found the required TextView.
    this.rootView = rootView;
    this.tvTimeHeaderItem = tvTimeHeaderItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimeHeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets default layout params and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimeHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the parent only supplies layout params; a requested attach is done
    // explicitly and needs a non-null parent.
    View root = inflater.inflate(R.layout.time_header_item, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    // bind throws rather than return a binding with a missing view.
    return bind(root);
  }

  @NonNull
  public static TimeHeaderItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every failed lookup breaks out to the single throw below with id set to the view that was
    // not found. Here that is only tvTimeHeaderItem.
    missingId: {
      id = R.id.tvTimeHeaderItem;
      TextView tvTimeHeaderItem = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeHeaderItem == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated root is not a LinearLayout.
      return new TimeHeaderItemBinding((LinearLayout) rootView, tvTimeHeaderItem);
    }
    // Reached only when tvTimeHeaderItem was absent, so id still holds R.id.tvTimeHeaderItem.
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name, so the failing layout can be found from the log.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
