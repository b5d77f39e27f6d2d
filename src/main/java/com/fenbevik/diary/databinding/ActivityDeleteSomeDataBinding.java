/*
 * Gives typed access to the views of the delete-some-data layout. Both inflate routes end in bind,
 * which looks up each required child by id in a fixed order. If any child is missing, bind stops
 * with a NullPointerException that names it. The root LinearLayout is held twice: as the private
 * root that getRoot returns and as the public rootView. The included toolbar is exposed as its own
 * LayoutTitleCommonBinding.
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
import com.fenbevik.diary.views.widgets.CustomItemSelect;

public final class ActivityDeleteSomeDataBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView btnDelete;

  @NonNull
  public final CustomItemSelect ctPeriod;

  @NonNull
  public final TextView deleteSomeData;

  /**
   * Nested binding for the included toolbar, so the toolbar's inner views are reached through it
   * rather than through fields here.
   */
  @NonNull
  public final LayoutTitleCommonBinding icToolbar;

  @NonNull
  public final LinearLayout layoutContent;

  /**
   * Same object as root, exposed publicly; bind casts the root view to LinearLayout for both
   * fields.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView spec;

  @NonNull
  public final View vTopDivider;

  private ActivityDeleteSomeDataBinding(@NonNull LinearLayout root, @NonNull TextView btnDelete,
      @NonNull CustomItemSelect ctPeriod, @NonNull TextView deleteSomeData,
      @NonNull LayoutTitleCommonBinding icToolbar, @NonNull LinearLayout layoutContent,
      @NonNull LinearLayout rootView, @NonNull TextView spec, @NonNull View vTopDivider) {
    this.root = root;
    this.btnDelete = btnDelete;
    this.ctPeriod = ctPeriod;
    this.deleteSomeData = deleteSomeData;
    this.icToolbar = icToolbar;
    this.layoutContent = layoutContent;
    this.rootView = rootView;
    this.spec = spec;
    this.vTopDivider = vTopDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityDeleteSomeDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeleteSomeDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always turned off here and done by hand below, so bind receives the layout's
    // own root rather than the parent. Passing true with a null parent fails at addView with a
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_delete_some_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeleteSomeDataBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Each id is stored before its lookup, so after a break out of the labeled block, id still
      // holds the view that was not found.
      id = R.id.btnDelete;
      TextView btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.ctPeriod;
      CustomItemSelect ctPeriod = ViewBindings.findChildViewById(rootView, id);
      if (ctPeriod == null) {
        break missingId;
      }

      id = R.id.deleteSomeData;
      TextView deleteSomeData = ViewBindings.findChildViewById(rootView, id);
      if (deleteSomeData == null) {
        break missingId;
      }

      id = R.id.icToolbar;
      View icToolbar = ViewBindings.findChildViewById(rootView, id);
      if (icToolbar == null) {
        break missingId;
      }
      // The toolbar is found as a plain View and then handed to LayoutTitleCommonBinding.bind to
      // build the nested binding.
      LayoutTitleCommonBinding binding_icToolbar = LayoutTitleCommonBinding.bind(icToolbar);

      id = R.id.layoutContent;
      LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      // This cast runs only after the first five lookups succeed, so a missing earlier view is
      // reported before a wrong root type could raise a ClassCastException.
      LinearLayout rootView1 = (LinearLayout) rootView;

      id = R.id.spec;
      TextView spec = ViewBindings.findChildViewById(rootView, id);
      if (spec == null) {
        break missingId;
      }

      id = R.id.vTopDivider;
      View vTopDivider = ViewBindings.findChildViewById(rootView, id);
      if (vTopDivider == null) {
        break missingId;
      }

      return new ActivityDeleteSomeDataBinding((LinearLayout) rootView, btnDelete, ctPeriod,
          deleteSomeData, binding_icToolbar, layoutContent, rootView1, spec, vTopDivider);
    }
    // Reached only by a break. getResourceName turns the numeric id into its resource name for the
    // message; if spec were absent, the message would name R.id.spec's resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
