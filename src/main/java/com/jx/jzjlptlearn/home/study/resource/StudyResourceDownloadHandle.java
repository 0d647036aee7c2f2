package com.jx.jzjlptlearn.home.study.resource;

/** Cancellation capability for one user-owned download request. */
interface StudyResourceDownloadHandle {
  /**
   * Stops the download this handle was returned for.
   */
  void cancel();
}
