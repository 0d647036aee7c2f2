/*
 * Holds the handle for the current dialog's download. Only cancelFromUser cancels it;
 * detachFromHost and clearFinishedDownload just forget the handle and leave the download running.
 */
package com.jx.jzjlptlearn.home.study.resource;

/** Explicit ownership for one dialog's download request. */
final class StudyResourceDownloadLifecycle {
  private StudyResourceDownloadHandle activeHandle;

  void attach(StudyResourceDownloadHandle handle) {
    activeHandle = handle;
  }

  void cancelFromUser() {
    StudyResourceDownloadHandle handle = activeHandle;
    activeHandle = null;
    if (handle != null) {
      handle.cancel();
    }
  }

  void detachFromHost() {
    activeHandle = null;
  }

  void clearFinishedDownload() {
    activeHandle = null;
  }
}
