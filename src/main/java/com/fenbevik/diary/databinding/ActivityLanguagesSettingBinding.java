/*
 * Gives typed access to the views of the language settings layout. Both inflate routes end in
 * bind, which looks up the toolbar include, a container, the language RecyclerView and a divider
 * in that order. The first view not found ends bind with a NullPointerException naming it. The
 * root LinearLayout is kept both as the private root that getRoot returns and as the public
 * rootView field.
 */
package com.fenbevik.diary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenbevik.diary.R;

public final class ActivityLanguagesSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final LayoutTitleCommonBinding icToolbar;

  @NonNull
  public final LinearLayout llContainer;

  /**
   * Same object as root; bind casts the root view once more to fill it.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvLanguage;

  @NonNull
  public final View vTopDivider;

  private ActivityLanguagesSettingBinding(@NonNull LinearLayout root,
      @NonNull LayoutTitleCommonBinding icToolbar, @NonNull LinearLayout llContainer,
      @NonNull LinearLayout rootView, @NonNull RecyclerView rvLanguage, @NonNull View vTopDivider) {
    this.root = root;
    this.icToolbar = icToolbar;
    this.llContainer = llContainer;
    this.rootView = rootView;
    this.rvLanguage = rvLanguage;
    this.vTopDivider = vTopDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityLanguagesSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLanguagesSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the addView step below, so the root passed to bind is always the
    // inflated layout itself.
    View root = inflater.inflate(R.layout.activity_languages_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLanguagesSettingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The toolbar is resolved first; if it is absent, nothing else is looked up and the message
      // names the toolbar's id.
      id = R.id.icToolbar;
      View icToolbar = ViewBindings.findChildViewById(rootView, id);
      if (icToolbar == null) {
        break missingId;
      }
      // Builds the nested binding from the included toolbar view.
      LayoutTitleCommonBinding binding_icToolbar = LayoutTitleCommonBinding.bind(icToolbar);

      id = R.id.llContainer;
      LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      // Cast happens only after the toolbar and container are found; a non-LinearLayout root would
      // raise ClassCastException here.
      LinearLayout rootView1 = (LinearLayout) rootView;

      id = R.id.rvLanguage;
      RecyclerView rvLanguage = ViewBindings.findChildViewById(rootView, id);
      if (rvLanguage == null) {
        break missingId;
      }

      id = R.id.vTopDivider;
      View vTopDivider = ViewBindings.findChildViewById(rootView, id);
      if (vTopDivider == null) {
        break missingId;
      }

      return new ActivityLanguagesSettingBinding((LinearLayout) rootView, binding_icToolbar,
          llContainer, rootView1, rvLanguage, vTopDivider);
    }
    // Converts the last attempted id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
