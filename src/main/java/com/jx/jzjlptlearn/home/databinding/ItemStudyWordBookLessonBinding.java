/*
 * Wraps the lesson row layout so callers get its root and its three text views as typed fields.
 * Both inflate methods end in bind, and a view that is already inflated can be passed straight to
 * bind. bind checks every required child before it builds the object, so every binding it returns
 * holds non-null views. If a child is missing, bind throws a NullPointerException that gives the
 * child's resource name.
 */
package com.jx.jzjlptlearn.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jx.jzjlptlearn.home.R;

public final class ItemStudyWordBookLessonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the same object as rootView. The layout's root LinearLayout is also the card, so no
   * separate lookup is done for it.
   */
  @NonNull
  public final LinearLayout cardWordBookLesson;

  @NonNull
  public final TextView tvWordBookLessonOrder;

  @NonNull
  public final TextView tvWordBookLessonProgress;

  @NonNull
  public final TextView tvWordBookLessonTitle;

  private ItemStudyWordBookLessonBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout cardWordBookLesson, @NonNull TextView tvWordBookLessonOrder,
      @NonNull TextView tvWordBookLessonProgress, @NonNull TextView tvWordBookLessonTitle) {
    this.rootView = rootView;
    this.cardWordBookLesson = cardWordBookLesson;
    this.tvWordBookLessonOrder = tvWordBookLessonOrder;
    this.tvWordBookLessonProgress = tvWordBookLessonProgress;
    this.tvWordBookLessonTitle = tvWordBookLessonTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStudyWordBookLessonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStudyWordBookLessonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the view, but the parent still supplies its
    // layout params. Attaching is done by hand below, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_study_word_book_lesson, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStudyWordBookLessonBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step stores its id before it searches, so a break leaves id holding the first missing
    // view. For example, if the progress view is absent, the title is never looked up and the
    // error names the progress id.
    missingId: {
      LinearLayout cardWordBookLesson = (LinearLayout) rootView;

      id = R.id.tv_word_book_lesson_order;
      TextView tvWordBookLessonOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvWordBookLessonOrder == null) {
        break missingId;
      }

      id = R.id.tv_word_book_lesson_progress;
      TextView tvWordBookLessonProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvWordBookLessonProgress == null) {
        break missingId;
      }

      id = R.id.tv_word_book_lesson_title;
      TextView tvWordBookLessonTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWordBookLessonTitle == null) {
        break missingId;
      }

      return new ItemStudyWordBookLessonBinding((LinearLayout) rootView, cardWordBookLesson,
          tvWordBookLessonOrder, tvWordBookLessonProgress, tvWordBookLessonTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
