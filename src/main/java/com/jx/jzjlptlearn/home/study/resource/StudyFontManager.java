package com.jx.jzjlptlearn.home.study.resource;

import android.content.Context;
import android.graphics.Typeface;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.EnumMap;

/**
 * 字体加载和缓存管理。 / Font loading and caching management.
 *
 * <p>从下载文件或内置 asset 加载字体资源。 / Loads font resources from downloaded files or bundled
 * assets.
 *
 * <p>三个语言角色各自独立加载和缓存。 / Three language roles are loaded and cached independently.
 *
 * <p>同一角色的并发请求会共享同一份加载流程。 / Concurrent requests for the same role share one loading
 * flow.
 *
 * <p>失败降级：加载失败返回 Typeface.DEFAULT。 / Failure fallback: returns Typeface.DEFAULT on failure.
 *
 * <p>代际安全：clear() 之后，已启动的旧加载结果不会写入缓存。 / Generation safety: after clear(), old loads
 * already in progress do not write into the cache.
 */
public final class StudyFontManager {

  /**
   * 学习资源语言字体角色。 / Study resource language font roles.
   */
  public enum FontRole {
    /** resourceId: font_source_han_serif_jp_medium */
    JAPANESE("font_source_han_serif_jp_medium"),

    /** resourceId: font_source_han_serif_cn_medium */
    SIMPLIFIED_CHINESE("font_source_han_serif_cn_medium"),

    /** resourceId: font_source_han_serif_tw_medium */
    TRADITIONAL_CHINESE("font_source_han_serif_tw_medium");

    private final String resourceId;

    FontRole(String resourceId) {
      this.resourceId = resourceId;
    }

    public String getResourceId() {
      return resourceId;
    }
  }

  private final Context applicationContext;
  private final StudyResourceResolver resolver;
  private final Object cacheLock = new Object();
  private final EnumMap<FontRole, Typeface> cache = new EnumMap<>(FontRole.class);
  private final EnumMap<FontRole, LoadSlot> inFlight = new EnumMap<>(FontRole.class);

  /**
   * Incremented by clear(); each load records the value it started with.
   */
  private long cacheGeneration;

  public StudyFontManager(Context context, StudyResourceResolver resolver) {
    if (context == null) {
      throw new IllegalArgumentException("context == null");
    }
    if (resolver == null) {
      throw new IllegalArgumentException("resolver == null");
    }

    Context applicationContext = context.getApplicationContext();
    this.applicationContext = applicationContext != null ? applicationContext : context;
    this.resolver = resolver;
  }

  /**
   * 获取指定角色对应的 Typeface。 / Get the Typeface for the specified role.
   *
   * <p>已缓存则立即返回，加载中共享同一 Single，未缓存则异步加载。 / Returns cached immediately, shares the same
   * in-flight Single for concurrent loading, or loads asynchronously.
   *
   * <p>加载失败时返回 Typeface.DEFAULT。 / Returns Typeface.DEFAULT on failure.
   */
  public Single<Typeface> getTypeface(FontRole role) {
    if (role == null) {
      return Single.error(new IllegalArgumentException("role == null"));
    }

    synchronized (cacheLock) {
      Typeface cachedTypeface = cache.get(role);
      if (cachedTypeface != null) {
        return Single.just(cachedTypeface);
      }

      LoadSlot existingSlot = inFlight.get(role);
      if (existingSlot != null) {
        return existingSlot.single;
      }

      long startedGeneration = cacheGeneration;
      // The load starts only on first subscription and runs on the io scheduler. cache() replays
      // its single result to every subscriber. Errors become Typeface.DEFAULT, which is cached
      // like any other result, so a failed role is not retried until clear().
      Single<Typeface> loadSingle =
          Single.fromCallable(() -> loadBlocking(role))
              .subscribeOn(Schedulers.io())
              .onErrorReturnItem(Typeface.DEFAULT)
              .doOnSuccess(typeface -> cacheLoaded(role, startedGeneration, typeface))
              .cache();
      // The slot stays until the load succeeds or clear() runs. Until then every caller gets this
      // same Single.
      inFlight.put(role, new LoadSlot(startedGeneration, loadSingle));
      return loadSingle;
    }
  }

  /**
   * 获取已缓存的 Typeface，未缓存则返回 Typeface.DEFAULT。 / Get cached Typeface, or Typeface.DEFAULT if not
   * cached.
   */
  public Typeface getCachedOrDefault(FontRole role) {
    if (role == null) {
      return Typeface.DEFAULT;
    }
    synchronized (cacheLock) {
      Typeface cachedTypeface = cache.get(role);
      return cachedTypeface != null ? cachedTypeface : Typeface.DEFAULT;
    }
  }

  /**
   * 清空所有缓存。 / Clear all caches.
   *
   * <p>通过 cacheGeneration 标记代际，已启动的旧加载不会写入新缓存。 / Increments cacheGeneration so old loads
   * in progress do not write into the new cache.
   */
  public void clear() {
    synchronized (cacheLock) {
      // Removing the slots makes later getTypeface calls start a fresh load. Old Singles still
      // emit to their subscribers but no longer write the cache.
      cacheGeneration++;
      cache.clear();
      inFlight.clear();
    }
  }

  /**
   * 同步加载字体（在 IO 线程执行）。 / Loads typeface synchronously (runs on IO thread).
   *
   * <p>通过 resolver.resolve(resourceId) 解析字体来源，再从文件或 asset 创建 Typeface。 / Resolves the font
   * source via resolver.resolve(resourceId), then creates the Typeface from a file or an asset.
   *
   * <p>任何失败返回 Typeface.DEFAULT。 / Returns Typeface.DEFAULT on any failure.
   */
  private Typeface loadBlocking(FontRole role) {
    StudyResourceResolver.Resolution resolution = resolver.resolve(role.getResourceId());
    if (!resolution.isFound()) {
      return Typeface.DEFAULT;
    }

    StudyResourceManifest.ResourceEntry entry = resolution.getEntry();
    if (entry == null || !"FONT".equalsIgnoreCase(entry.getType())) {
      return Typeface.DEFAULT;
    }

    Typeface typeface;
    if (resolution.getSource() == StudyResourceResolver.Source.DOWNLOADED_FILE) {
      File fontFile = resolution.getFile();
      if (fontFile == null) {
        return Typeface.DEFAULT;
      }
      // A runtime exception from either factory becomes Typeface.DEFAULT through onErrorReturnItem
      // in getTypeface.
      typeface = Typeface.createFromFile(fontFile);
    } else if (resolution.getSource() == StudyResourceResolver.Source.BUNDLED_ASSET) {
      String assetPath = resolution.getAssetPath();
      if (assetPath == null) {
        return Typeface.DEFAULT;
      }
      typeface = Typeface.createFromAsset(applicationContext.getAssets(), assetPath);
    } else {
      return Typeface.DEFAULT;
    }

    return typeface != null ? typeface : Typeface.DEFAULT;
  }

  /**
   * 加载完成后缓存结果，但仅当代际匹配时写入缓存。 / Caches result after loading, but only writes to cache
   * if generation matches.
   */
  private void cacheLoaded(FontRole role, long startedGeneration, Typeface typeface) {
    Typeface resolvedTypeface = typeface != null ? typeface : Typeface.DEFAULT;
    synchronized (cacheLock) {
      LoadSlot currentSlot = inFlight.get(role);
      // Example: a load starts at generation 0, clear() moves to 1, and a new load registers a
      // slot at 1. When the old load finishes, its 0 does not match, so it neither removes the
      // newer slot nor writes the cache.
      if (currentSlot == null || currentSlot.generation != startedGeneration) {
        return;
      }
      inFlight.remove(role);
      if (cacheGeneration == startedGeneration) {
        cache.put(role, resolvedTypeface);
      }
    }
  }

  /**
   * Pairs a shared load with the cacheGeneration it started in.
   */
  private static final class LoadSlot {
    private final long generation;
    private final Single<Typeface> single;

    private LoadSlot(long generation, Single<Typeface> single) {
      this.generation = generation;
      this.single = single;
    }
  }
}
