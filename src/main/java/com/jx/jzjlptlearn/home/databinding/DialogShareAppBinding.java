/*
 * Gives typed, non-null access to the share dialog's cancel text and the RelativeLayout entries
 * shareLink, shareQq, shareWc and shareWcGroup. inflate builds the layout and passes its root to
 * bind, which finds the five children by id and returns a binding only if all exist. The root here
 * is a ConstraintLayout, so getRoot returns that type.
 */
package com.jx.jzjlptlearn.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jx.jzjlptlearn.home.R;

public final class DialogShareAppBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView shareCancel;

  @NonNull
  public final RelativeLayout shareLink;

  @NonNull
  public final RelativeLayout shareQq;

  @NonNull
  public final RelativeLayout shareWc;

  @NonNull
  public final RelativeLayout shareWcGroup;

  private DialogShareAppBinding(@NonNull ConstraintLayout rootView, @NonNull TextView shareCancel,
      @NonNull RelativeLayout shareLink, @NonNull RelativeLayout shareQq,
      @NonNull RelativeLayout shareWc, @NonNull RelativeLayout shareWcGroup) {
    this.rootView = rootView;
    this.shareCancel = shareCancel;
    this.shareLink = shareLink;
    this.shareQq = shareQq;
    this.shareWc = shareWc;
    this.shareWcGroup = shareWcGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShareAppBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is not attached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShareAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the layout root for bind; attaching with true
    // would return the parent.
    View root = inflater.inflate(R.layout.dialog_share_app, parent, false);
    // A true attachToParent with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShareAppBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Lookup order is cancel, link, qq, wc, wc_group. The first null breaks out with id still set
    // to that view, e.g. share_wc when cancel, link and qq were found.
    missingId: {
      id = R.id.share_cancel;
      TextView shareCancel = ViewBindings.findChildViewById(rootView, id);
      if (shareCancel == null) {
        break missingId;
      }

      id = R.id.share_link;
      RelativeLayout shareLink = ViewBindings.findChildViewById(rootView, id);
      if (shareLink == null) {
        break missingId;
      }

      id = R.id.share_qq;
      RelativeLayout shareQq = ViewBindings.findChildViewById(rootView, id);
      if (shareQq == null) {
        break missingId;
      }

      id = R.id.share_wc;
      RelativeLayout shareWc = ViewBindings.findChildViewById(rootView, id);
      if (shareWc == null) {
        break missingId;
      }

      id = R.id.share_wc_group;
      RelativeLayout shareWcGroup = ViewBindings.findChildViewById(rootView, id);
      if (shareWcGroup == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other root type throws ClassCastException at this
      // cast.
      return new DialogShareAppBinding((ConstraintLayout) rootView, shareCancel, shareLink, shareQq,
          shareWc, shareWcGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
