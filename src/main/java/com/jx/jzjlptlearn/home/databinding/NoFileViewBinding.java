/*
 * Binds the empty-state layout, which holds one image view and one text view under a
 * ConstraintLayout root. inflate creates the layout and passes it to bind. bind fails with the
 * missing id's name unless both children are found.
 */
package com.jx.jzjlptlearn.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jx.jzjlptlearn.home.R;

public final class NoFileViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivNoFile;

  @NonNull
  public final TextView tvNoFile;

  private NoFileViewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivNoFile,
      @NonNull TextView tvNoFile) {
    this.rootView = rootView;
    this.ivNoFile = ivNoFile;
    this.tvNoFile = tvNoFile;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoFileViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoFileViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params without the view being attached; attaching happens only
    // through the addView call below.
    View root = inflater.inflate(R.layout.no_file_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoFileViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // No child here is the root itself, so the root is cast only when the constructor is called,
    // after both lookups succeed. The image is checked before the text.
    missingId: {
      id = R.id.iv_no_file;
      ImageView ivNoFile = ViewBindings.findChildViewById(rootView, id);
      if (ivNoFile == null) {
        break missingId;
      }

      id = R.id.tv_no_file;
      TextView tvNoFile = ViewBindings.findChildViewById(rootView, id);
      if (tvNoFile == null) {
        break missingId;
      }

      // If the root is not a ConstraintLayout, this cast throws ClassCastException even after both
      // children were found.
      return new NoFileViewBinding((ConstraintLayout) rootView, ivNoFile, tvNoFile);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
