/*
 * Binds the fragment_not_done layout. inflate builds the tree and hands it to bind, which finds
 * each required child by id in order and, if any is missing, throws naming the first absent id.
 * Two of the children are included sub-layouts: bind wraps each found container in its own binding
 * class, LoadingViewBinding from the common package and NoFileViewBinding. The matching fields
 * therefore hold those bindings instead of raw views.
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

public final class FragmentNotDoneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnAllClose;

  @NonNull
  public final RecyclerView cvBelongFgAudio;

  /**
   * Holds a nested binding rather than a view; the container view itself is not kept as a field
   * here.
   */
  @NonNull
  public final LoadingViewBinding fgAudioLoading;

  @NonNull
  public final NoFileViewBinding fgFileNoMusic;

  @NonNull
  public final TextView fileNum;

  private FragmentNotDoneBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnAllClose, @NonNull RecyclerView cvBelongFgAudio,
      @NonNull LoadingViewBinding fgAudioLoading, @NonNull NoFileViewBinding fgFileNoMusic,
      @NonNull TextView fileNum) {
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
  public static FragmentNotDoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNotDoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the other binding, false is passed to the inflater and attachment is done separately,
    // so bind receives the layout root rather than parent.
    View root = inflater.inflate(R.layout.fragment_not_done, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotDoneBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a failure can name the missing view.
    int id;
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
      View fgAudioLoading = ViewBindings.findChildViewById(rootView, id);
      if (fgAudioLoading == null) {
        break missingId;
      }
      // Only the container's presence is checked here. The view found under fg_audio_loading goes
      // to LoadingViewBinding.bind, and the object it returns, not the view, is what the
      // constructor receives.
      LoadingViewBinding binding_fgAudioLoading = LoadingViewBinding.bind(fgAudioLoading);

      id = R.id.fg_file_no_music;
      View fgFileNoMusic = ViewBindings.findChildViewById(rootView, id);
      if (fgFileNoMusic == null) {
        break missingId;
      }
      // Same wrapping for the container under fg_file_no_music, using NoFileViewBinding.
      NoFileViewBinding binding_fgFileNoMusic = NoFileViewBinding.bind(fgFileNoMusic);

      id = R.id.file_num;
      TextView fileNum = ViewBindings.findChildViewById(rootView, id);
      if (fileNum == null) {
        break missingId;
      }

      return new FragmentNotDoneBinding((ConstraintLayout) rootView, btnAllClose, cvBelongFgAudio,
          binding_fgAudioLoading, binding_fgFileNoMusic, fileNum);
    }
    // id names the first of the five lookups that returned null; for example, it is R.id.file_num
    // when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
