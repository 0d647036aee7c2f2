/*
 * Plays one audio resource at a time on the main thread: play() resolves an id through the
 * resolver, builds a MediaPlayer from a downloaded file or a bundled asset, prepares it
 * asynchronously and reports start, completion or failure to a Listener. play, stop and release
 * reach the main thread through runOnMain, so generation and currentPlayer are only changed there.
 * Each new play, stop, release, completion or failure bumps generation and releases the current
 * player. Each player's callbacks capture the generation they started under, and isCurrent drops
 * them once it no longer matches.
 */
package com.jx.jzjlptlearn.home.study.resource;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.util.Locale;

/**
 * 音频播放器，负责播放 AUDIO 资源。 Audio player for AUDIO resources.
 *
 * <p>支持的资源类型：AUDIO。 不尝试更改 Activity 的音量流。 失败以回调或 PlaybackFailure 的形式报告，而
 * 不是抛出异常。 Supports AUDIO resources only. Does not change Activity-specific volume stream
 * settings. Reports failures through callbacks or PlaybackFailure instead of throwing.
 */
public final class StudyAudioPlayer {
  private final Context applicationContext;
  private final StudyResourceResolver resolver;
  private final Handler mainHandler;

  /**
   * The single player whose callbacks still count; null while idle or after a stop, completion,
   * failure or release.
   */
  private MediaPlayer currentPlayer;
  /**
   * Request counter touched only on the main thread; comparing it with a captured value is what
   * marks a callback as stale.
   */
  private long generation;
  /**
   * Volatile because play, stop and isReleased read it from any thread, while release sets it
   * under the instance lock.
   */
  private volatile boolean released;

  /**
   * 播放操作生命周期回调。 Callback interface for playback lifecycle events.
   *
   * <p>After stop() or release(), the generation changes and no late callbacks from old players are
   * delivered.
   */
  public interface Listener {

    void onStarted(String resourceId);

    void onCompleted(String resourceId);

    void onError(String resourceId, PlaybackFailure failure);
  }

  /** 播放失败信息，包含错误码和可选的原始 MediaPlayer 错误信息。 Playback failure details. */
  public static final class PlaybackFailure {
    private final FailureCode code;
    private final Throwable cause;
    /**
     * Stays null unless the failure came from the MediaPlayer error callback through playerError.
     */
    private final Integer mediaWhat;
    private final Integer mediaExtra;

    private PlaybackFailure(
        FailureCode code, Throwable cause, Integer mediaWhat, Integer mediaExtra) {
      this.code = code;
      this.cause = cause;
      this.mediaWhat = mediaWhat;
      this.mediaExtra = mediaExtra;
    }

    private static PlaybackFailure of(FailureCode code, Throwable cause) {
      return new PlaybackFailure(code, cause, null, null);
    }

    private static PlaybackFailure playerError(int what, int extra) {
      return new PlaybackFailure(FailureCode.PLAYER_ERROR, null, what, extra);
    }

    public FailureCode getCode() {
      return code;
    }

    public Throwable getCause() {
      return cause;
    }

    /** MediaPlayer onError 返回的 what；仅当错误来自 MediaPlayer 时有值。 */
    public Integer getMediaWhat() {
      return mediaWhat;
    }

    /** MediaPlayer onError 返回的 extra；仅当错误来自 MediaPlayer 时有值。 */
    public Integer getMediaExtra() {
      return mediaExtra;
    }
  }

  /** 播放错误码。 */
  public enum FailureCode {
    PLAYER_RELEASED,
    UNKNOWN_RESOURCE,
    MISSING_RESOURCE,
    UNSUPPORTED_TYPE,
    IO_ERROR,
    PLAYER_ERROR
  }

  public StudyAudioPlayer(Context context, StudyResourceResolver resolver) {
    if (context == null) {
      throw new IllegalArgumentException("context == null");
    }
    if (resolver == null) {
      throw new IllegalArgumentException("resolver == null");
    }

    Context applicationContext = context.getApplicationContext();
    // Falls back to the given context when no application context is available; otherwise the
    // long-lived application context is kept instead of an Activity.
    this.applicationContext = applicationContext != null ? applicationContext : context;
    this.resolver = resolver;
    mainHandler = new Handler(Looper.getMainLooper());
  }

  public void play(String resourceId, Listener listener) {
    // Checked on the caller's thread so a released player answers without queuing playback; the
    // failure still reaches the listener on the main thread through dispatchFailure.
    if (released) {
      dispatchFailure(resourceId, listener, PlaybackFailure.of(FailureCode.PLAYER_RELEASED, null));
      return;
    }
    runOnMain(() -> playOnMain(resourceId, listener));
  }

  public void stop() {
    if (released) {
      return;
    }
    runOnMain(this::stopOnMain);
  }

  public void release() {
    synchronized (this) {
      if (released) {
        return;
      }
      released = true;
    }
    // Drops any play, stop or failure runnables still queued on mainHandler, so none of them runs
    // after release; releaseOnMain then runs inline or is posted after the purge.
    mainHandler.removeCallbacksAndMessages(null);
    runOnMain(this::releaseOnMain);
  }

  /** 是否已调用 release()。 */
  public boolean isReleased() {
    return released;
  }

  private void playOnMain(String resourceId, Listener listener) {
    // Rechecked because release() may have happened between posting this runnable and running it.
    if (released) {
      notifyFailure(
          resourceId, listener, PlaybackFailure.of(FailureCode.PLAYER_RELEASED, null));
      return;
    }

    // Bumping before releasing the old player invalidates its callbacks, so starting a new id
    // silently replaces the old one without an onCompleted or onError for it.
    generation += 1L;
    releaseCurrentPlayer();

    StudyResourceResolver.Resolution resolution = resolver.resolve(resourceId);
    if (resolution.getStatus() == StudyResourceResolver.Status.UNKNOWN_RESOURCE) {
      notifyFailure(resourceId, listener, PlaybackFailure.of(FailureCode.UNKNOWN_RESOURCE, null));
      return;
    }
    if (resolution.getStatus() == StudyResourceResolver.Status.MISSING) {
      notifyFailure(resourceId, listener, PlaybackFailure.of(FailureCode.MISSING_RESOURCE, null));
      return;
    }

    StudyResourceManifest.ResourceEntry entry = resolution.getEntry();
    if (entry == null || !isAudioType(entry.getType())) {
      notifyFailure(resourceId, listener, PlaybackFailure.of(FailureCode.UNSUPPORTED_TYPE, null));
      return;
    }

    // Captured after the bump; e.g. generation 4 becomes 5 here, and a later stop turns it into 6,
    // so every callback of this player then fails isCurrent.
    long requestGeneration = generation;
    String resolvedResourceId = entry.getResourceId();
    MediaPlayer player = null;
    try {
      player = new MediaPlayer();
      player.setAudioAttributes(
          new AudioAttributes.Builder()
              .setUsage(AudioAttributes.USAGE_MEDIA)
              .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
              .build());
    } catch (RuntimeException e) {
      // Only non-null when the constructor succeeded but setAudioAttributes threw; it is freed
      // here because it never became currentPlayer.
      if (player != null) {
        try {
          player.release();
        } catch (RuntimeException ignore) {
        }
      }
      notifyFailure(resolvedResourceId, listener, PlaybackFailure.of(FailureCode.PLAYER_ERROR, e));
      return;
    }

    // Must be set before prepareAsync so isCurrent can match this player and failCurrent can
    // release it.
    currentPlayer = player;

    final MediaPlayer targetPlayer = player;
    targetPlayer.setOnPreparedListener(
        mp -> {
          if (!isCurrent(mp, requestGeneration)) {
            return;
          }

          try {
            mp.start();
            if (listener != null) {
              listener.onStarted(resolvedResourceId);
            }
          } catch (RuntimeException e) {
            failCurrent(
                mp,
                requestGeneration,
                resolvedResourceId,
                listener,
                PlaybackFailure.of(FailureCode.PLAYER_ERROR, e));
          }
        });

    targetPlayer.setOnCompletionListener(
        mp -> {
          if (!isCurrent(mp, requestGeneration)) {
            return;
          }
          // Bumped before the listener runs, so a play() called from onCompleted starts from a
          // clean state with no current player.
          generation += 1L;
          releaseCurrentPlayer();
          if (listener != null) {
            listener.onCompleted(resolvedResourceId);
          }
        });

    targetPlayer.setOnErrorListener(
        (mp, what, extra) -> {
          if (!isCurrent(mp, requestGeneration)) {
            // Returning true marks the error as handled, so MediaPlayer does not follow it with a
            // completion callback.
            return true;
          }
          failCurrent(
              mp,
              requestGeneration,
              resolvedResourceId,
              listener,
              PlaybackFailure.playerError(what, extra));
          return true;
        });

    try {
      // Both calls can throw synchronously; IOException maps to IO_ERROR and anything else, such
      // as an illegal state, to PLAYER_ERROR. The player is still current here, so failCurrent
      // releases it and notifies at once.
      setDataSource(targetPlayer, resolution);
      targetPlayer.prepareAsync();
    } catch (IOException e) {
      failCurrent(
          targetPlayer,
          requestGeneration,
          resolvedResourceId,
          listener,
          PlaybackFailure.of(FailureCode.IO_ERROR, e));
    } catch (RuntimeException e) {
      failCurrent(
          targetPlayer,
          requestGeneration,
          resolvedResourceId,
          listener,
          PlaybackFailure.of(FailureCode.PLAYER_ERROR, e));
    }
  }

  /**
   * 根据解析结果配置 MediaPlayer 的数据源。 支持下载文件和内置资源两种来源。
   *
   * @param player MediaPlayer 实例 / MediaPlayer instance to configure
   * @param resolution 已解析的资源解析结果 / resolved resource resolution result
   * @throws IOException 当文件缺失或 asset 资源无法打开时抛出 / when the file is missing or asset cannot
   *     be opened
   */
  private void setDataSource(MediaPlayer player, StudyResourceResolver.Resolution resolution)
      throws IOException {
    // A downloaded file is opened by absolute path and a bundled asset by descriptor; any other
    // source, a null file or a null asset path throws IOException, which playOnMain reports as
    // IO_ERROR.
    if (resolution.getSource() == StudyResourceResolver.Source.DOWNLOADED_FILE) {
      File file = resolution.getFile();
      if (file == null) {
        throw new IOException("Downloaded resource has no file");
      }
      player.setDataSource(file.getAbsolutePath());
      return;
    }
    if (resolution.getSource() != StudyResourceResolver.Source.BUNDLED_ASSET) {
      throw new IOException("Unsupported resource source");
    }
    String assetPath = resolution.getAssetPath();
    if (assetPath == null) {
      throw new IOException("Bundled resource has no asset path");
    }
    // The offset and length select this asset's bytes inside the descriptor that openFd returns;
    // try-with-resources closes the AssetFileDescriptor after setDataSource.
    try (AssetFileDescriptor afd = applicationContext.getAssets().openFd(assetPath)) {
      player.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
    }
  }

  private void stopOnMain() {
    // After release this is a no-op, because releaseOnMain already bumps the generation and frees
    // the player.
    if (released) {
      return;
    }
    generation += 1L;
    releaseCurrentPlayer();
  }

  private void releaseOnMain() {
    // No released check, unlike stopOnMain, because release() sets the flag before scheduling
    // this.
    generation += 1L;
    releaseCurrentPlayer();
  }

  private void failCurrent(
      MediaPlayer player,
      long requestGeneration,
      String resourceId,
      Listener listener,
      PlaybackFailure failure) {
    // Guards against reporting twice, for example an error callback arriving after a start failure
    // has already released the player.
    if (!isCurrent(player, requestGeneration)) {
      return;
    }
    generation += 1L;
    releaseCurrentPlayer();
    notifyFailure(resourceId, listener, failure);
  }

  private boolean isCurrent(MediaPlayer player, long requestGeneration) {
    // All three must hold: not released, the same player object, and the generation the request
    // started under.
    return !released && currentPlayer == player && generation == requestGeneration;
  }

  private void releaseCurrentPlayer() {
    MediaPlayer player = currentPlayer;
    currentPlayer = null;
    if (player == null) {
      return;
    }

    // Listeners are detached before release so the old player cannot call back into this instance;
    // exceptions from release are swallowed so cleanup still finishes.
    player.setOnPreparedListener(null);
    player.setOnCompletionListener(null);
    player.setOnErrorListener(null);
    try {
      player.release();
    } catch (RuntimeException ignore) {
    }
  }

  private void dispatchFailure(String resourceId, Listener listener, PlaybackFailure failure) {
    // With no listener there is nothing to report, so nothing is posted.
    if (listener == null) {
      return;
    }
    runOnMain(() -> notifyFailure(resourceId, listener, failure));
  }

  private void notifyFailure(String resourceId, Listener listener, PlaybackFailure failure) {
    if (listener != null) {
      listener.onError(resourceId, failure);
    }
  }

  private void runOnMain(Runnable action) {
    // On the main thread the action runs inline, so failures found while resolving are delivered
    // before play() returns.
    if (Looper.myLooper() == Looper.getMainLooper()) {
      action.run();
    } else {
      mainHandler.post(action);
    }
  }

  private static boolean isAudioType(String type) {
    // Matched by suffix after upper-casing: "audio" and "REMOTE_AUDIO" pass, "AUDIO_FILE" does
    // not.
    return type != null && type.toUpperCase(Locale.US).endsWith("AUDIO");
  }
}
