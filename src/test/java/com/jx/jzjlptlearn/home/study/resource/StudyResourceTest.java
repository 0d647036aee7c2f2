/*
 * Covers three things: how the resource resolver locates entries, how the package manager
 * downloads and checks level packages, and how the audio player plays a resolved entry. The
 * resolver loads asynchronously, so the test spins the main looper until its callback fires.
 * Download tests serve a temporary folder through a local StudyPackageServer. Its base URL is
 * written into the manager's preferences before the manager is built. A Recorder then logs
 * listener events until one ends the run. The server is stopped after each test.
 */
package com.jx.jzjlptlearn.home.study.resource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.jx.jzjlptlearn.home.study.resource.StudyResourcePackageCatalog.PackageDescriptor;
import com.jx.jzjlptlearn.home.study.resource.StudyResourceResolver.Resolution;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import studyserver.StudyPackageServer;

@RunWith(RobolectricTestRunner.class)
public class StudyResourceTest {
  private StudyPackageServer server;

  @After
  public void stopServer() {
    if (server != null) {
      server.stop();
    }
  }

  @Test
  public void resolverFindsBundledUnknownMissingAndInstalledEntries() throws Exception {
    StudyResourceResolver resolver = loadResolver();
    Resolution kana = resolver.resolve("kana_a");
    assertEquals(StudyResourceResolver.Source.BUNDLED_ASSET, kana.getSource());
    assertEquals("study/audio/kana/a.wav", kana.getAssetPath());
    // A known entry with no package to install (here a bundled font) resolves as FOUND.
    assertEquals(StudyResourceResolver.Status.FOUND, resolver.resolve("font_source_han_serif_jp_medium").getStatus());
    assertEquals(StudyResourceResolver.Status.UNKNOWN_RESOURCE, resolver.resolve("no_such_id").getStatus());
    // The padded id is reported MISSING, not UNKNOWN_RESOURCE, so the spaces do not break the
    // lookup. It is missing only because its package is not installed yet.
    assertEquals(StudyResourceResolver.Status.MISSING, resolver.resolve(" n5_mizu_example ").getStatus());
    assertTrue(resolver.getManifest().getContentSources().containsKey("jlpt"));
    assertTrue(resolver.getManifest().getContentSources().containsKey("fonts"));

    // The N5 package as the package manager leaves it installed.
    Context context = resolver.getApplicationContext();
    // The following lines fake an installed package by hand. They write a file of the entry's
    // declared size at its asset path inside the package's version directory, a manifest.json, and
    // a .ready marker holding the package's SHA-256 and a newline.
    StudyResourceManifest.ResourceEntry entry = resolver.getManifest().find("n5_mizu_example");
    PackageDescriptor n5 = StudyResourcePackageCatalog.packageForEntry(entry);
    File dir = StudyResourcePackageCatalog.versionDirectory(context, n5);
    File audio = new File(dir, entry.getAssetPath());
    audio.getParentFile().mkdirs();
    // setLength gives a zero-filled file of exactly the declared size.
    try (RandomAccessFile file = new RandomAccessFile(audio, "rw")) {
      file.setLength(entry.getSize());
    }
    Files.write(new File(dir, "manifest.json").toPath(), "{}".getBytes());
    Files.write(new File(dir, ".ready").toPath(), (n5.getSha256() + "\n").getBytes());

    // After the fake install, the same resolver now returns the downloaded file instead of
    // MISSING.
    Resolution installed = resolver.resolve("n5_mizu_example");
    assertEquals(StudyResourceResolver.Source.DOWNLOADED_FILE, installed.getSource());
    assertEquals(audio, installed.getFile());
    assertTrue(new StudyResourcePackageManager(context).isResourceReady(entry));
  }

  @Test
  public void downloadFailingTheChecksumIsRefusedAndReported() throws Exception {
    Context context = RuntimeEnvironment.getApplication();
    File folder = Files.createTempDirectory("packages").toFile();
    // The first level-5 package; the error message expected below names its archive, common.zip.
    PackageDescriptor common = StudyResourcePackageCatalog.packagesForLevel(5).get(0);
    // Right size, wrong bytes.
    try (RandomAccessFile file = new RandomAccessFile(new File(folder, common.getFileName()), "rw")) {
      // The archive has exactly the expected length but zero bytes throughout, so only the
      // checksum check can reject it.
      file.setLength(common.getArchiveBytes());
    }
    StudyResourcePackageManager manager = startServer(context, folder);

    Recorder recorder = new Recorder();
    manager.ensureLevel(5, recorder);
    // Listener calls are delivered through the main looper, so awaitMain has to keep spinning it
    // until a final event arrives.
    awaitMain(recorder::finished);

    assertEquals("error:Checksum mismatch for common.zip", recorder.last());
    assertTrue(recorder.events.contains("progress"));
    assertFalse(manager.isLevelReady(5));
    File packageDir = StudyResourcePackageCatalog.installingDirectory(context, common).getParentFile();
    // After the failure the package directory is left empty, with no partial or installing files.
    assertEquals(0, packageDir.list().length);
  }

  @Test
  public void cancelStopsTheDownload() throws Exception {
    Context context = RuntimeEnvironment.getApplication();
    File folder = Files.createTempDirectory("packages").toFile();
    // Every level-5 package is served at its right size, so a missing file cannot end the run;
    // only cancel can.
    for (PackageDescriptor descriptor : StudyResourcePackageCatalog.packagesForLevel(5)) {
      try (RandomAccessFile file = new RandomAccessFile(new File(folder, descriptor.getFileName()), "rw")) {
        file.setLength(descriptor.getArchiveBytes());
      }
    }
    StudyResourcePackageManager manager = startServer(context, folder);

    Recorder recorder = new Recorder();
    // cancel is called on the returned handle before the looper runs at all, so the run ends on
    // "cancelled" and never reports success.
    manager.ensureLevel(5, recorder).cancel();
    awaitMain(recorder::finished);

    assertEquals("cancelled", recorder.last());
    assertFalse(recorder.events.contains("success"));
    assertFalse(manager.isLevelReady(5));
  }

  @Test
  public void audioPlayerPlaysResolvedBundledEntry() throws Exception {
    // Robolectric's MediaPlayer shadow needs media info for each source. Here every source lasts
    // 300 ms with no preparation delay, so completion fires once the looper clock has moved past
    // 300 ms.
    ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 0));
    StudyAudioPlayer player = new StudyAudioPlayer(RuntimeEnvironment.getApplication(), loadResolver());
    List<String> events = new CopyOnWriteArrayList<>();
    player.play("n5_mizu_word", new StudyAudioPlayer.Listener() {
      @Override public void onStarted(String id) { events.add("started:" + id); }
      @Override public void onCompleted(String id) { events.add("completed:" + id); }
      @Override public void onError(String id, StudyAudioPlayer.PlaybackFailure failure) {
        events.add("error:" + failure.getCode() + " " + failure.getCause());
      }
    });
    // Stops at two events or at any error, so a playback failure shows up in the assertion instead
    // of as a timeout.
    awaitMain(() -> events.size() >= 2 || events.toString().contains("error"));
    assertEquals(List.of("started:n5_mizu_word", "completed:n5_mizu_word"), events);
    player.release();
  }

  private static StudyResourceResolver loadResolver() throws Exception {
    // A one-element array lets the subscribe lambda hand the resolver back to this method.
    StudyResourceResolver[] result = new StudyResourceResolver[1];
    StudyResourceResolver.load(RuntimeEnvironment.getApplication()).subscribe(r -> result[0] = r);
    awaitMain(() -> result[0] != null);
    return result[0];
  }

  private StudyResourcePackageManager startServer(Context context, File folder) throws Exception {
    // Port 0 lets the OS choose a free port; baseUrl() reports the real address.
    server = new StudyPackageServer(folder, 0);
    server.start();
    // commit writes synchronously and runs before the manager is built, so the manager created
    // next points at the local server.
    context.getSharedPreferences(StudyResourcePackageManager.PREFS_NAME, Context.MODE_PRIVATE)
        .edit().putString(StudyResourcePackageManager.KEY_BASE_URL, server.baseUrl()).commit();
    return new StudyResourcePackageManager(context);
  }

  private static void awaitMain(BooleanSupplier done) throws InterruptedException {
    // A 30 s limit, since downloads run on background threads.
    long deadline = System.currentTimeMillis() + 30_000;
    while (!done.getAsBoolean()) {
      assertTrue("timed out", System.currentTimeMillis() < deadline);
      // idleFor moves the main looper's clock on 100 ms per pass, so delayed tasks such as
      // simulated playback can run. The short sleep gives background threads time to work.
      shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
      Thread.sleep(5);
    }
  }

  /** Records listener events in order; onError records its message. */
  private static final class Recorder implements StudyResourcePackageManager.Listener {
    final List<String> events = new CopyOnWriteArrayList<>();

    /**
     * A run is finished when its latest event is success, cancelled or any error.
     */
    boolean finished() {
      // The emptiness check is needed because last() on an empty list would read index -1.
      String last = events.isEmpty() ? "" : last();
      return last.equals("success") || last.equals("cancelled") || last.startsWith("error:");
    }

    String last() {
      return events.get(events.size() - 1);
    }

    @Override public void onPreparing(long totalBytes) { events.add("preparing"); }
    @Override public void onProgress(PackageDescriptor p, int percent, long done, long total) {
      events.add("progress");
    }
    @Override public void onInstalling(PackageDescriptor p, int index, int total) { events.add("installing"); }
    @Override public void onSuccess() { events.add("success"); }
    @Override public void onError(String message, Throwable error) { events.add("error:" + message); }
    @Override public void onCancelled() { events.add("cancelled"); }
  }
}
