/*
 * Runs one image load as a queue of RequestTask steps on the engine's executor, then hands the
 * result to a callback and optionally into an ImageView. ImageRequestBuilder collects the
 * settings, and into or load builds an ImageRequest and starts it at once. The constructor seeds
 * pendingTasks with a StartTask, and start() submits a worker that polls that queue until it is
 * empty or the request is canceled. CallbackWrapper sits between the tasks and the caller's
 * callback: it puts bitmaps into the view when the view's tag still matches and moves callbacks to
 * the main thread when asked.
 */
package app.image.engine;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import app.image.ActionReporter;
import app.image.AdLogTag;
import app.image.CacheConfig;
import app.image.ErrorWrapper;
import app.image.ImageLoadBuilder;
import app.image.ImageLoadRequest;
import app.image.ImageResponse;
import app.image.RequestObserver;
import app.image.ServiceStarter;
import app.image.ThreadMode;
import app.image.cache.DefaultDiskCache;
import app.image.task.FailureTask;
import app.image.task.RequestTask;
import app.image.task.StartTask;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Queue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;

public class ImageRequest implements ImageLoadRequest {
    private String url;
    private ErrorWrapper callback;
    private WeakReference<ImageView> targetView;
    private AdLogTag resizeMode;
    private int width;
    private int height;
    private ThreadMode callbackThread;
    private ServiceStarter transformation;
    private String tag;
    private CacheConfig dataSource;
    private LoadResult interceptor;
    private RequestObserver listener;
    private ImageEngine engine;
    private Bitmap.Config bitmapConfig;
    private ImageView.ScaleType scaleType;
    private ActionReporter loadingListener;
    private int loadingResId;
    private int errorResId;
    private int retryCount;
    private String cacheKey;
    private boolean skipMemoryCache;
    private boolean skipDiskCache;
    /**
     * Volatile because the worker thread reads it before every poll and enqueue reads it from
     * whichever thread adds a task.
     */
    private volatile boolean canceled;
    private boolean shouldCache = true;
    /**
     * FIFO of steps shared by the worker loop and enqueue; a LinkedBlockingQueue allows tasks to
     * be added from any thread while the worker polls it, and dispatchError empties it to stop
     * further steps.
     */
    private Queue<RequestTask> pendingTasks = new LinkedBlockingQueue<>();
    /**
     * Bound to the main looper in the constructor, so posts reach the UI thread even when the
     * request is built on another thread.
     */
    private final Handler mainHandler;

   /**
    * Holds settings until into or load is called; each of those calls builds a fresh ImageRequest
    * from the current fields and starts it, so calling them twice starts two separate loads.
    */
   public static class ImageRequestBuilder implements ImageLoadBuilder {

        private String url;
        private ErrorWrapper callback;
        private ImageView targetView;
        private AdLogTag resizeMode;
        private int width;
        private int height;
        private ThreadMode callbackThread;
        private ServiceStarter transformation;
        private String tag;
        private CacheConfig dataSource;
        private ImageEngine engine;
        private Bitmap.Config bitmapConfig;
        private ImageView.ScaleType scaleType;
        private ActionReporter loadingListener;
        private int loadingResId;
        private int errorResId;
        private String cacheKey;
        private boolean skipMemoryCache;
        private boolean skipDiskCache;

      public ImageRequestBuilder(ImageEngine engine) {
            this.engine = engine;
        }

        @Override
        public ImageLoadBuilder setHeight(int height) {
            this.height = height;
            return this;
        }

      public ImageLoadBuilder setUrl(String url) {
            this.url = url;
            return this;
        }

        @Override
        public ImageLoadBuilder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        @Override
        public ImageLoadBuilder setCacheKey(String cacheKey) {
            this.cacheKey = cacheKey;
            return this;
        }
        @Override
      public ImageLoadBuilder setWidth(int width) {
            this.width = width;
            return this;
        }
        @Override
        public ImageLoadBuilder setSkipDiskCache(boolean skipDiskCache) {
            this.skipDiskCache = skipDiskCache;
            return this;
        }

        @Override
        public ImageLoadBuilder setErrorResId(int errorResId) {
            this.errorResId = errorResId;
            return this;
        }

        @Override
        public ImageLoadBuilder setLoadingResId(int loadingResId) {
            this.loadingResId = loadingResId;
            return this;
        }

        @Override
        public ImageLoadBuilder setLoadingListener(ActionReporter listener) {
            this.loadingListener = listener;
            return this;
        }

        /**
         * The view is stored before the request is built, so the constructor can wrap it in a
         * WeakReference and tag it with the cache key.
         */
        @Override
        public ImageLoadRequest into(ImageView targetView) {

            this.targetView = targetView;
            return ImageRequest.startRequest(new ImageRequest(this));
        }
        @Override
        public ImageLoadBuilder setTransformation(ServiceStarter transformation) {
            this.transformation = transformation;
            return this;
        }


        /**
         * Without loadOnThread, callbackThread stays null here and the constructor turns that into
         * ThreadMode.MAIN.
         */
        @Override
        public ImageLoadRequest load(ErrorWrapper callback) {
            this.callback = callback;
            return ImageRequest.startRequest(new ImageRequest(this));
        }

        /**
         * Only sets the delivery thread, then reuses load so both paths build and start the
         * request the same way.
         */
        @Override
        public ImageLoadRequest loadOnThread(ErrorWrapper callback, ThreadMode callbackThread) {
            this.callbackThread = callbackThread;
            return load(callback);
        }

        @Override
        public ImageLoadBuilder setScaleType(ImageView.ScaleType scaleType) {
            this.scaleType = scaleType;
            return this;
        }

        @Override
        public ImageLoadBuilder setBitmapConfig(Bitmap.Config bitmapConfig) {
            this.bitmapConfig = bitmapConfig;
            return this;
        }

        @Override
        public ImageLoadBuilder setResizeMode(AdLogTag resizeMode) {
            this.resizeMode = resizeMode;
            return this;
        }
      /**
       * Static readers used by the ImageRequest constructor to copy each builder field.
       */
      private static String getUrl(ImageRequestBuilder builder) {
        return builder.url;
      }

      private static ErrorWrapper getCallback(ImageRequestBuilder builder) {
        return builder.callback;
      }

      private static String getCacheKey(ImageRequestBuilder builder) {
        return builder.cacheKey;
      }

      private static boolean isSkipDiskCache(ImageRequestBuilder builder) {
        return builder.skipDiskCache;
      }

      private static boolean isSkipMemoryCache(ImageRequestBuilder builder) {
        return builder.skipMemoryCache;
      }

      private static ImageEngine getEngine(ImageRequestBuilder builder) {
        return builder.engine;
      }

      private static ActionReporter getLoadingListener(ImageRequestBuilder builder) {
        return builder.loadingListener;
      }

      private static int getErrorResId(ImageRequestBuilder builder) {
        return builder.errorResId;
      }

      private static int getLoadingResId(ImageRequestBuilder builder) {
        return builder.loadingResId;
      }

      private static CacheConfig getDataSource(ImageRequestBuilder builder) {
        return builder.dataSource;
      }

      private static int getWidth(ImageRequestBuilder builder) {
        return builder.width;
      }

      private static ImageView getTargetView(ImageRequestBuilder builder) {
        return builder.targetView;
      }

      private static String getTag(ImageRequestBuilder builder) {
        return builder.tag;
      }

      private static ImageView.ScaleType getScaleType(ImageRequestBuilder builder) {
        return builder.scaleType;
      }

      private static Bitmap.Config getBitmapConfig(ImageRequestBuilder builder) {
        return builder.bitmapConfig;
      }

      private static AdLogTag getResizeMode(ImageRequestBuilder builder) {
        return builder.resizeMode;
      }

      private static int getHeight(ImageRequestBuilder builder) {
        return builder.height;
      }

      private static ThreadMode getCallbackThread(ImageRequestBuilder builder) {
        return builder.callbackThread;
      }

      private static ServiceStarter getTransformation(ImageRequestBuilder builder) {
        return builder.transformation;
      }

    }
  /**
   * Static helpers used by the anonymous Runnable in start() and by CallbackWrapper to read or act
   * on the enclosing request.
   */
  static boolean isCanceled(ImageRequest request) {
    return request.canceled;
  }

  static void dispatchErrorFrom(ImageRequest request, int type, String errorMessage, Throwable error) {
    request.dispatchError(type, errorMessage, error);
  }

  static Queue getPendingTasks(ImageRequest request) {
    return request.pendingTasks;
  }

  static ImageLoadRequest startRequest(ImageRequest request) {
    return request.start();
  }

  static ServiceStarter getTransformation(ImageRequest request) {
    return request.transformation;
  }

  static WeakReference getTargetView(ImageRequest request) {
    return request.targetView;
  }

  static AdLogTag getResizeMode(ImageRequest request) {
    return request.resizeMode;
  }

  static Handler getMainHandler(ImageRequest request) {
    return request.mainHandler;
  }

  static ActionReporter getLoadingListener(ImageRequest request) {
    return request.loadingListener;
  }

  static ThreadMode getCallbackThread(ImageRequest request) {
    return request.callbackThread;
  }

  static String getTag(ImageRequest request) {
    return request.tag;
  }

    /**
     * Wraps the caller's callback; the constructor always installs one, so getCallback never
     * returns null even when the caller passed none.
     */
    public class CallbackWrapper implements ErrorWrapper {

        private ErrorWrapper callback;

        private CallbackWrapper(ErrorWrapper callback) {
            this.callback = callback;


        }

        private static ErrorWrapper getCallback(CallbackWrapper wrapper) {
            return wrapper.callback;
        }

        /**
         * A result only belongs in the view if the tag stored under the same key by setTag3 still
         * equals this request's tag; when no cache key was set the request tag is null, so this
         * returns false and the view is left alone.
         */
        private boolean isTagMatch(ImageView view) {
            if (view != null) {

                final Object tagObj = view.getTag(1094453505);
                if (tagObj != null && tagObj.equals(getTag(ImageRequest.this))) {
                    return true;
                }
            }

            return false;
        }

        @Override
        public void onSuccess(final ImageResponse result) {
            // targetView is always a non-null WeakReference from the constructor, but get() may
            // return null once the view is collected.
            final ImageView imageView = targetView.get();

            // RAW resize mode never writes into the view; the bitmap is set on the main thread,
            // and it is the data as delivered, before loadingListener transforms it below.
            if (imageView != null && getResizeMode(ImageRequest.this) != AdLogTag.RAW && isTagMatch(imageView)) {
                if (result.getData() instanceof Bitmap) {
                    final Bitmap bitmap = (Bitmap) result.getData();
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            imageView.setImageBitmap(bitmap);
                        }
                    });

                }

            }

            // If transform returns a non-null bitmap it replaces the result data, which
            // LoadResult2 keeps as previous data; any Throwable is swallowed so the callback below
            // still runs.
            try {
                if (getLoadingListener(ImageRequest.this) != null) {
                    if (result.getData() instanceof Bitmap) {
                        Bitmap bitmap = getLoadingListener(ImageRequest.this).transform((Bitmap) result.getData());
                        if (bitmap != null) {
                            result.setData(bitmap);
                        }
                    }
                }
            } catch (Throwable e) {

            }

            // Successes jump to the front of the main queue while failures use a plain post, so in
            // MAIN mode a success is delivered ahead of other pending messages.
            if (getCallbackThread(ImageRequest.this) == ThreadMode.MAIN) {
                mainHandler.postAtFrontOfQueue(new Runnable() {
                    @Override
                    public void run() {
                        if (getCallback(CallbackWrapper.this) != null) {
                            getCallback(CallbackWrapper.this).onSuccess(result);
                        }
                    }
                });
            } else {
                if (callback != null) {
                    callback.onSuccess(result);
                }
            }
        }

        @Override
        public void onFailed(final int code, final String msg, final Throwable error) {
            // In MAIN mode failures arrive on the UI thread later; otherwise they run on the
            // calling thread, for example the executor worker.
            if (getCallbackThread(ImageRequest.this) == ThreadMode.MAIN) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (getCallback(CallbackWrapper.this) != null) {
                            getCallback(CallbackWrapper.this).onFailed(code, msg, error);

                        }
                    }
                });
            } else {
                if (callback != null) {
                    callback.onFailed(code, msg, error);
                }
            }
        }
    }

    /**
     * Order matters: targetView must be set before setTag3 runs below, or the view would not
     * receive the tag used by isTagMatch.
     */
    ImageRequest(ImageRequestBuilder builder) {
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.url = ImageRequestBuilder.getUrl(builder);
        this.callback = new CallbackWrapper(ImageRequestBuilder.getCallback(builder));
        this.targetView = new WeakReference(ImageRequestBuilder.getTargetView(builder));
        this.scaleType = ImageRequestBuilder.getScaleType(builder);
        this.bitmapConfig = ImageRequestBuilder.getBitmapConfig(builder);
        this.width = ImageRequestBuilder.getWidth(builder);
        this.height = ImageRequestBuilder.getHeight(builder);
        // Null settings fall back to defaults: resize mode AUTO and callback thread MAIN.
        this.resizeMode = ImageRequestBuilder.getResizeMode(builder) == null ? AdLogTag.AUTO : ImageRequestBuilder.getResizeMode(builder);
        this.callbackThread = ImageRequestBuilder.getCallbackThread(builder) == null ? ThreadMode.MAIN : ImageRequestBuilder.getCallbackThread(builder);

        this.transformation = ImageRequestBuilder.getTransformation(builder);
        this.dataSource = createDataSource(builder);
        // A non-empty cache key becomes both the request tag, written onto the view as well, and
        // the cache key; without it both stay null.
        if (!TextUtils.isEmpty(ImageRequestBuilder.getCacheKey(builder))) {
            setTag3(ImageRequestBuilder.getCacheKey(builder));
            setCacheKey(ImageRequestBuilder.getCacheKey(builder));
        }
        this.skipMemoryCache = ImageRequestBuilder.isSkipMemoryCache(builder);
        this.skipDiskCache = ImageRequestBuilder.isSkipDiskCache(builder);
        this.engine = ImageRequestBuilder.getEngine(builder);
        this.loadingListener = ImageRequestBuilder.getLoadingListener(builder);
        this.loadingResId = ImageRequestBuilder.getLoadingResId(builder);
        this.errorResId = ImageRequestBuilder.getErrorResId(builder);
        // The first step every request runs; later steps are expected to come in through enqueue.
        this.pendingTasks.add(new StartTask());
    }

    /**
     * Picks the data source in order: an explicit one from the builder, then a disk cache in the
     * directory named by the builder's tag, then the shared default cache.
     */
    private CacheConfig createDataSource(ImageRequestBuilder builder) {
        if (ImageRequestBuilder.getDataSource(builder) != null) {
            return ImageRequestBuilder.getDataSource(builder);
        } else if (!TextUtils.isEmpty(ImageRequestBuilder.getTag(builder))) {
            return DefaultDiskCache.createForDirectory(new File(ImageRequestBuilder.getTag(builder)));
        } else {
            return DefaultDiskCache.getDefaultCache();
        }
    }


    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    /**
     * The FailureTask runs on the current thread before the queue is cleared; inside the worker
     * loop this makes the next poll return null, so no later step runs after a failure.
     */
    private void dispatchError(int type, String errorMessage, Throwable throwable) {
        new FailureTask(type, errorMessage, throwable).execute(this);
        this.pendingTasks.clear();
    }

    public void setListener(RequestObserver listener) {
        this.listener = listener;
    }

    public void setInterceptor(LoadResult interceptor) {
        this.interceptor = interceptor;
    }

    /**
     * Writes the tag onto the view, when it is still alive, under the same key isTagMatch reads.
     */
    public void setTag3(String tag) {

        // the view keeps the tag so a later result can be matched to it
        if (this.targetView != null && this.targetView.get() != null) {
            this.targetView.get().setTag(1094453505, tag);
        }

        this.tag = tag;
    }

    public void setShouldCache(boolean shouldCache) {
        this.shouldCache = shouldCache;
    }

    /**
     * Returns false once canceled so no new steps are queued; otherwise the task joins the end of
     * the queue.
     */
    public boolean enqueue(RequestTask task) {
        if (this.canceled) {
            return false;
        } else {
            return this.pendingTasks.add(task);
        }
    }

    public void setCacheKey(String cacheKey) {
        this.cacheKey = cacheKey;
    }

    public CacheConfig getDataSource() {
        return this.dataSource;
    }

    public Bitmap.Config getBitmapConfig() {
        return this.bitmapConfig;
    }

    public int getRetryCount() {
        return this.retryCount;
    }

    public ImageEngine getEngine() {
        return this.engine;
    }

    public LoadResult getInterceptor() {
        return this.interceptor;
    }

    public RequestObserver getListener() {
        return this.listener;
    }

    public ErrorWrapper getCallback() {
        return this.callback;
    }

    public int getErrorResId() {
        return this.errorResId;
    }

    public int getLoadingResId() {
        return this.loadingResId;
    }

    public String getCacheKey() {
        return this.cacheKey;
    }

    /**
     * Joins tag and resize mode by string concatenation; a null tag gives the prefix "null".
     */
    public String getFullKey() {
        return this.getTag() + this.getResizeMode();
    }

    public boolean isSkipMemoryCache() {
        return this.skipMemoryCache;
    }

    public AdLogTag getResizeMode() {
        return this.resizeMode;
    }

    public boolean isShouldCache() {
        return this.shouldCache;
    }

    public boolean isSkipDiskCache() {
        return this.skipDiskCache;
    }

    /**
     * Always returns this request; with no engine it fails right away with code 1005, and with no
     * executor nothing is run and no callback fires.
     */
    private ImageLoadRequest start() {
        try {
            if (this.engine == null) {
                if (this.callback != null) {
                    this.callback.onFailed(1005, "not init !", null);
                }
                return this;
            }
            ExecutorService executor = this.engine.getExecutor();
            if (executor != null) {
                executor.submit(new Runnable() {
                    public void run() {
                        try {
                            RequestTask task;
                            // run the queued tasks one after another until the queue is empty or the request is canceled
                            while (!ImageRequest.isCanceled(ImageRequest.this) && (task = (RequestTask) getPendingTasks(ImageRequest.this).poll()) != null) {
                                // The transformation hook, when present, gets the task's name
                                // before and after every step.
                                if (ImageRequest.getTransformation(ImageRequest.this) != null) {

                                    final RequestTask requestTask = task;

                                   getTransformation(ImageRequest.this).beforeTask(requestTask.getName(), ImageRequest.this);
                                }
                                task.execute(ImageRequest.this);
                                if (ImageRequest.getTransformation(ImageRequest.this) != null) {

                                    final RequestTask requestTask = task;

                                   getTransformation(ImageRequest.this).afterTask(requestTask.getName(), ImageRequest.this);
                                }
                            }

                            // A cancel seen by the loop condition becomes a failure with code
                            // 1003, so the caller is always told.
                            if (ImageRequest.isCanceled(ImageRequest.this)) {
                                ImageRequest.dispatchErrorFrom(ImageRequest.this, 1003, "canceled", null);
                            }

                        } catch (Throwable e) {
                            // Any Throwable from a step becomes a failure with code 2000, and the
                            // hook gets afterTask with the name "exception" so it sees the step
                            // end.
                            ImageRequest.dispatchErrorFrom(ImageRequest.this, 2000, e.getMessage(), e);
                            if (ImageRequest.getTransformation(ImageRequest.this) != null) {
                                getTransformation(ImageRequest.this).afterTask("exception", ImageRequest.this);
                            }
                        }

                    }
                });
            }
        } catch (Exception e) {
            // Catches failures raised while submitting, which are reported to the callback as a
            // failure with code 2000 and logged.
            dispatchError(2000, e.getMessage(), e);
            Log.e("ImageRequest", e.getMessage());
        }


        return this;
    }

    @Override
    public String getUrl() {
        return this.url;
    }

    @Override
    public int getWidth() {
        return this.width;
    }

    @Override
    public int getHeight() {
        return this.height;
    }

    @Override
    public ImageView.ScaleType getScaleType() {
        return this.scaleType;
    }

    @Override
    public String getTag() {
        return this.tag;
    }
}
