/*
 * Binds the dialog_study_resource_download layout to typed fields. The inflate overloads build the
 * view tree and pass its root to bind. bind looks up one ProgressBar and one TextView by id, then
 * wraps them with the root in a single immutable holder. Callers read the two public fields
 * directly and show getRoot. If either view is absent, an exception is thrown and no partial
 * binding is returned.
 */
package com.jx.jzjlptlearn.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jx.jzjlptlearn.home.R;

public final class DialogStudyResourceDownloadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar progressResourceDownload;

  @NonNull
  public final TextView tvResourceDownloadStatus;

  private DialogStudyResourceDownloadBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar progressResourceDownload, @NonNull TextView tvResourceDownloadStatus) {
    this.rootView = rootView;
    this.progressResourceDownload = progressResourceDownload;
    this.tvResourceDownloadStatus = tvResourceDownloadStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogStudyResourceDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflated root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogStudyResourceDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false so that the root View comes back rather than the parent;
    // parent still supplies layout params. When attachToParent is true, parent must be non-null,
    // or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_study_resource_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogStudyResourceDownloadBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it naming the first missing view. Example:
    // if the ProgressBar is found but the status TextView is not, id holds
    // R.id.tvResourceDownloadStatus at the throw.
    missingId: {
      id = R.id.progressResourceDownload;
      ProgressBar progressResourceDownload = ViewBindings.findChildViewById(rootView, id);
      if (progressResourceDownload == null) {
        break missingId;
      }

      id = R.id.tvResourceDownloadStatus;
      TextView tvResourceDownloadStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvResourceDownloadStatus == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new DialogStudyResourceDownloadBinding((LinearLayout) rootView,
          progressResourceDownload, tvResourceDownloadStatus);
    }
    // getResourceName gives the full package:type/entry name, so the message names the exact id
    // that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
