/*
 * Wraps the fragment_done layout in a typed holder with the same six members and the same lookup
 * order as FragmentDoingBinding. Either inflate overload inflates fragment_done and forwards the
 * root to bind. bind finds two TextViews and a RecyclerView directly and turns two included
 * sub-layouts into LoadingViewBinding and NoFileViewBinding objects. The holder is constructed
 * only after all five children resolve; otherwise a NullPointerException naming the absent id is
 * thrown.
 */
package com.jx.jzjlptlearn.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jx.jzjlptlearn.common.databinding.LoadingViewBinding;
import com.jx.jzjlptlearn.home.R;

public final class FragmentDoneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnAllClose;

  @NonNull
  public final RecyclerView cvBelongFgAudio;

  @NonNull
  public final LoadingViewBinding fgAudioLoading;

  /**
   * Holds the binding produced from the included view with id fg_file_no_music, not that view
   * itself.
   */
  @NonNull
  public final NoFileViewBinding fgFileNoMusic;

  @NonNull
  public final TextView fileNum;

  private FragmentDoneBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnAllClose,
      @NonNull RecyclerView cvBelongFgAudio, @NonNull LoadingViewBinding fgAudioLoading,
      @NonNull NoFileViewBinding fgFileNoMusic, @NonNull TextView fileNum) {
    this.rootView = rootView;
    this.btnAllClose = btnAllClose;
    this.cvBelongFgAudio = cvBelongFgAudio;
    this.fgAudioLoading = fgAudioLoading;
    this.fgFileNoMusic = fgFileNoMusic;
    this.fileNum = fileNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent here with false lets the root pick up the parent's layout params without
    // being attached twice. The addView below needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_done, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDoneBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labeled block skips the constructor call and lands on the throw, with
    // id left at the last assigned value. Example: if btn_all_close and cv_belong_fg_audio resolve
    // but fg_audio_loading does not, the thrown message names fg_audio_loading.
    missingId: {
      id = R.id.btn_all_close;
      TextView btnAllClose = ViewBindings.findChildViewById(rootView, id);
      if (btnAllClose == null) {
        break missingId;
      }

      id = R.id.cv_belong_fg_audio;
      RecyclerView cvBelongFgAudio = ViewBindings.findChildViewById(rootView, id);
      if (cvBelongFgAudio == null) {
        break missingId;
      }

      id = R.id.fg_audio_loading;
      // An included layout is looked up as a View; converting it via LoadingViewBinding.bind
      // happens only after the null check succeeds.
      View fgAudioLoading = ViewBindings.findChildViewById(rootView, id);
      if (fgAudioLoading == null) {
        break missingId;
      }
      LoadingViewBinding binding_fgAudioLoading = LoadingViewBinding.bind(fgAudioLoading);

      id = R.id.fg_file_no_music;
      View fgFileNoMusic = ViewBindings.findChildViewById(rootView, id);
      if (fgFileNoMusic == null) {
        break missingId;
      }
      NoFileViewBinding binding_fgFileNoMusic = NoFileViewBinding.bind(fgFileNoMusic);

      id = R.id.file_num;
      TextView fileNum = ViewBindings.findChildViewById(rootView, id);
      if (fileNum == null) {
        break missingId;
      }

      // Reaching this point means all five lookups returned non-null. A root that is not a
      // ConstraintLayout throws ClassCastException here.
      return new FragmentDoneBinding((ConstraintLayout) rootView, btnAllClose, cvBelongFgAudio,
          binding_fgAudioLoading, binding_fgFileNoMusic, fileNum);
    }
    // Resolved only on failure, so the resource-name lookup costs nothing on the normal path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
