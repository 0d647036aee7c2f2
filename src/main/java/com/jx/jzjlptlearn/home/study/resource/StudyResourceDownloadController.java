/*
 * Drives a modal download dialog for either a whole level or the package holding one remote audio
 * entry. show() records the request and its completion actions, builds the dialog, and starts the
 * package manager download only once the dialog is shown. DownloadListener moves the progress bar
 * and closes the dialog on success, error or cancel; success runs the queued actions and error
 * shows a fixed toast. Callbacks from a dismissed, replaced or destroyed dialog are ignored
 * through isActive. Back-cancelling the dialog cancels the download through the lifecycle holder;
 * destroy() only detaches it.
 */
package com.jx.jzjlptlearn.home.study.resource;

import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.jx.jzjlptlearn.home.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class StudyResourceDownloadController {
  /**
   * Held weakly so the controller does not keep the Activity alive; activity() returns null once
   * it is gone.
   */
  private final WeakReference<AppCompatActivity> activityReference;
  private final StudyResourceResolver resolver;
  private final StudyResourcePackageManager packageManager;
  /**
   * Levels already prompted; entries are never removed here, so each level is offered at most once
   * per controller.
   */
  private final Set<Integer> offeredLevels = new HashSet<>();
  /**
   * Callbacks to run after the active download succeeds; cleared on cancel, error, destroy or a
   * new show.
   */
  private final List<Runnable> completionActions = new ArrayList<>();
  private final StudyResourceDownloadLifecycle downloadLifecycle =
      new StudyResourceDownloadLifecycle();

  private AlertDialog activeDialog;
  private Request activeRequest;
  private boolean destroyed;

  public StudyResourceDownloadController(
      AppCompatActivity activity,
      StudyResourceResolver resolver,
      StudyResourcePackageManager packageManager) {
    activityReference = new WeakReference<>(activity);
    this.resolver = resolver;
    this.packageManager = packageManager;
  }

  public void offerLevel(int level) {
    // Short-circuit order matters: when a dialog is already showing, add() is never reached, so
    // the level is not recorded and can still be offered later.
    if (destroyed
        || packageManager.isLevelReady(level)
        || (activeDialog != null && activeDialog.isShowing())
        || !offeredLevels.add(level)) {
      return;
    }
    show(Request.forLevel(level), null);
  }

  public void ensureResource(String resourceId, Runnable onReady) {
    if (destroyed) {
      return;
    }
    StudyResourceManifest.ResourceEntry entry = resolver.getManifest().find(resourceId);
    // Only remote audio entries are handled; for anything else this returns without running
    // onReady.
    if (!StudyResourcePackageCatalog.isRemoteAudioEntry(entry)) {
      return;
    }
    if (packageManager.isResourceReady(entry)) {
      // Runs synchronously on the caller's thread when the resource is already installed.
      onReady.run();
      return;
    }

    Request request = Request.forEntry(entry);
    if (activeDialog != null && activeDialog.isShowing()) {
      // The same download will install this entry, so onReady joins its queue and screen readers
      // hear that a download is in progress; otherwise a toast says a download is busy.
      if (activeRequest != null && activeRequest.covers(entry)) {
        completionActions.add(onReady);
        Window window = activeDialog.getWindow();
        if (window != null) {
          window.getDecorView()
              .announceForAccessibility(
                  activeDialog.getContext().getString(R.string.study_resource_download_in_progress));
        }
      } else {
        showToast(R.string.study_resource_download_in_progress);
      }
      return;
    }
    show(request, onReady);
  }

  public void destroy() {
    destroyed = true;
    // Detaches the active download handle without cancelling it, then clears pending UI state and
    // releases the Activity reference.
    downloadLifecycle.detachFromHost();
    if (activeDialog != null) {
      activeDialog.dismiss();
      activeDialog = null;
    }
    activeRequest = null;
    completionActions.clear();
    activityReference.clear();
  }

  private AppCompatActivity activity() {
    AppCompatActivity activity = activityReference.get();
    // Every UI path goes through this, so a destroyed controller or a finishing Activity shows
    // nothing.
    if (destroyed || activity == null || activity.isFinishing() || activity.isDestroyed()) {
      return null;
    }
    return activity;
  }

  private void show(Request request, Runnable onReady) {
    AppCompatActivity activity = activity();
    if (activity == null) {
      return;
    }
    activeRequest = request;
    // A new request replaces any actions left from the previous one.
    completionActions.clear();
    if (onReady != null) {
      completionActions.add(onReady);
    }

    View content =
        activity
            .getLayoutInflater()
            .inflate(R.layout.dialog_study_resource_download, null, /* attachToRoot= */ false);
    ProgressBar progress = content.findViewById(R.id.progressResourceDownload);
    AlertDialog dialog = new AlertDialog.Builder(activity).setView(content).create();
    activeDialog = dialog;
    // Touching outside does not close the dialog, but the back key does and goes through the
    // cancel listener.
    dialog.setCanceledOnTouchOutside(false);
    dialog.setCancelable(true);
    dialog.setOnCancelListener(
        ignored -> {
          downloadLifecycle.cancelFromUser();
          clearActive();
        });
    // The download starts only once the dialog is really on screen, and startDownload rechecks
    // that it is still the active dialog.
    dialog.setOnShowListener(ignored -> startDownload(dialog, request, progress));
    dialog.show();
  }

  private void startDownload(AlertDialog dialog, Request request, ProgressBar progress) {
    AppCompatActivity activity = activity();
    // A dialog replaced before it finished showing must not start a download.
    if (activity == null || dialog != activeDialog) {
      return;
    }
    // Stays indeterminate until the first onProgress gives a percentage.
    progress.setIndeterminate(true);
    progress.setProgress(0);
    StudyResourcePackageManager.Listener listener =
        new DownloadListener(dialog, progress);
    StudyResourcePackageManager.DownloadHandle handle =
        request.level == null
            ? packageManager.ensureResource(request.entry, listener)
            : packageManager.ensureLevel(request.level, listener);
    downloadLifecycle.attach(handle);
  }

  private void clearActive() {
    activeDialog = null;
    activeRequest = null;
    // The download has ended or was cancelled, so the handle is dropped without cancelling
    // anything.
    downloadLifecycle.clearFinishedDownload();
    completionActions.clear();
  }

  private void showToast(int messageId) {
    AppCompatActivity activity = activity();
    if (activity != null) {
      Toast.makeText(activity, messageId, Toast.LENGTH_SHORT).show();
    }
  }

  private static final class Request {
    private final Integer level;
    private final StudyResourceManifest.ResourceEntry entry;

    private Request(Integer level, StudyResourceManifest.ResourceEntry entry) {
      this.level = level;
      this.entry = entry;
    }

    private static Request forLevel(int level) {
      return new Request(level, null);
    }

    private static Request forEntry(StudyResourceManifest.ResourceEntry entry) {
      return new Request(null, entry);
    }

    /**
     * A level request covers any entry whose package has the same level or no level; an entry
     * request covers only entries in the same package id, e.g. requested package id "a" covers a
     * candidate in "a" but not one in "b".
     */
    private boolean covers(StudyResourceManifest.ResourceEntry candidate) {
      StudyResourcePackageCatalog.PackageDescriptor candidatePackage =
          StudyResourcePackageCatalog.packageForEntry(candidate);
      if (candidatePackage == null) {
        return false;
      }
      if (level != null) {
        Integer candidateLevel = candidatePackage.getLevel();
        return candidateLevel == null || level.equals(candidateLevel);
      }
      StudyResourcePackageCatalog.PackageDescriptor requestedPackage =
          StudyResourcePackageCatalog.packageForEntry(entry);
      return requestedPackage != null
          && requestedPackage.getId().equals(candidatePackage.getId());
    }
  }

  private final class DownloadListener
      implements StudyResourcePackageManager.Listener {
    private final AlertDialog dialog;
    private final ProgressBar progress;

    private DownloadListener(AlertDialog dialog, ProgressBar progress) {
      this.dialog = dialog;
      this.progress = progress;
    }

    @Override
    public void onPreparing(long totalBytes) {
      if (!isActive()) {
        return;
      }
      progress.setIndeterminate(true);
    }

    @Override
    public void onProgress(
        StudyResourcePackageCatalog.PackageDescriptor ignoredPackage,
        int percent,
        long ignoredDownloadedBytes,
        long ignoredTotalBytes) {
      if (!isActive()) {
        return;
      }
      progress.setIndeterminate(false);
      progress.setProgress(percent);
    }

    @Override
    public void onInstalling(
        StudyResourcePackageCatalog.PackageDescriptor ignoredPackage,
        int ignoredIndex,
        int ignoredTotal) {
      if (isActive()) {
        progress.setIndeterminate(true);
      }
    }

    @Override
    public void onSuccess() {
      if (!isActive()) {
        return;
      }
      // Copied first because clearActive empties completionActions before the actions run.
      List<Runnable> actions = new ArrayList<>(completionActions);
      dialog.dismiss();
      clearActive();
      for (Runnable action : actions) {
        action.run();
      }
    }

    @Override
    public void onError(String message, Throwable ignoredError) {
      if (!isActive()) {
        return;
      }
      AppCompatActivity activity = activity();
      dialog.dismiss();
      clearActive();
      if (activity != null) {
        Toast.makeText(
                activity,
                StudyResourceDownloadMessage.userFailureMessage(message),
                Toast.LENGTH_LONG)
            .show();
      }
    }

    @Override
    public void onCancelled() {
      if (isActive()) {
        dialog.dismiss();
        clearActive();
      }
    }

    private boolean isActive() {
      // False after destroy, after this dialog was replaced, or once it is no longer showing, so
      // late callbacks do nothing.
      return !destroyed && dialog == activeDialog && dialog.isShowing();
    }
  }
}
