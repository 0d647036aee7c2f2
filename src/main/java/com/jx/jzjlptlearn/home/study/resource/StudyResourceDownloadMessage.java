package com.jx.jzjlptlearn.home.study.resource;

/** Keeps network diagnostics out of the learner-facing download message. */
final class StudyResourceDownloadMessage {
  private static final String USER_FAILURE_MESSAGE = "下载失败，请检查网络。";

  private StudyResourceDownloadMessage() {}

  static String userFailureMessage(String raw) {
    // The raw message is not used; every failure shows this fixed text.
    return USER_FAILURE_MESSAGE;
  }
}
