/*
 * Gives typed access to the views of the fragment_queue_file layout, including a ViewPager and a
 * Material TabLayout. inflate inflates the layout and passes the root to bind. bind looks up each
 * required child by resource ID in a fixed order and builds the instance only when all of them are
 * found; otherwise it throws, naming the first missing ID. The root is cast to ConstraintLayout,
 * and workLayout is a second ConstraintLayout found below it.
 */
package com.jx.jzjlptlearn.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.jx.jzjlptlearn.home.R;

public final class FragmentQueueFileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView fileCeshiText;

  /**
   * ViewPager and TabLayout are bound only as views here; no adapter or link between them is set
   * up in this binding.
   */
  @NonNull
  public final ViewPager fileListContent;

  @NonNull
  public final TextView fileText;

  @NonNull
  public final TabLayout fileTitleText;

  @NonNull
  public final Group haveFileGroup;

  /**
   * Typed as plain View, so the lookup only requires that some view carries this ID.
   */
  @NonNull
  public final View llFileView;

  @NonNull
  public final ConstraintLayout workLayout;

  private FragmentQueueFileBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView fileCeshiText, @NonNull ViewPager fileListContent,
      @NonNull TextView fileText, @NonNull TabLayout fileTitleText, @NonNull Group haveFileGroup,
      @NonNull View llFileView, @NonNull ConstraintLayout workLayout) {
    this.rootView = rootView;
    this.fileCeshiText = fileCeshiText;
    this.fileListContent = fileListContent;
    this.fileText = fileText;
    this.fileTitleText = fileTitleText;
    this.haveFileGroup = haveFileGroup;
    this.llFileView = llFileView;
    this.workLayout = workLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQueueFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQueueFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent without attaching, so parent-derived LayoutParams are applied;
    // passing attachToParent as true with a null parent throws from addView.
    View root = inflater.inflate(R.layout.fragment_queue_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQueueFileBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view ID so a missing view can be reported by name.
    int id;
    // Breaking out of this block skips the return and falls through to the throw, with id naming
    // the lookup that failed; for example, a missing have_file_group stops after four successful
    // lookups.
    missingId: {
      id = R.id.file_ceshi_text;
      TextView fileCeshiText = ViewBindings.findChildViewById(rootView, id);
      if (fileCeshiText == null) {
        break missingId;
      }

      id = R.id.file_list_content;
      ViewPager fileListContent = ViewBindings.findChildViewById(rootView, id);
      if (fileListContent == null) {
        break missingId;
      }

      id = R.id.file_text;
      TextView fileText = ViewBindings.findChildViewById(rootView, id);
      if (fileText == null) {
        break missingId;
      }

      id = R.id.file_title_text;
      TabLayout fileTitleText = ViewBindings.findChildViewById(rootView, id);
      if (fileTitleText == null) {
        break missingId;
      }

      id = R.id.have_file_group;
      Group haveFileGroup = ViewBindings.findChildViewById(rootView, id);
      if (haveFileGroup == null) {
        break missingId;
      }

      id = R.id.ll_file_view;
      View llFileView = ViewBindings.findChildViewById(rootView, id);
      if (llFileView == null) {
        break missingId;
      }

      id = R.id.work_layout;
      ConstraintLayout workLayout = ViewBindings.findChildViewById(rootView, id);
      if (workLayout == null) {
        break missingId;
      }

      return new FragmentQueueFileBinding((ConstraintLayout) rootView, fileCeshiText, fileListContent,
          fileText, fileTitleText, haveFileGroup, llFileView, workLayout);
    }
    // Converts the int ID back to its resource name so the exception text identifies the view in
    // the layout file.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
