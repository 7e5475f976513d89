/*
 * Wraps one shared download backend in a singleton that Android screens use to add, pause, toggle,
 * look up and list video download tasks. getInstance stores the newest Context in static state and
 * passes it to the backend. The backend is only created once write-storage permission is granted,
 * so most calls first go through ensureDownloader, which builds it lazily. List queries and the
 * removal in startDownload run on the RxJava io scheduler and report on the main thread to
 * whichever callback is registered then. Each Subscription is kept so destroy or release can
 * cancel pending deliveries.
 */
package app.miteren.cn.VideoPlayer.download;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import app.miteren.cn.VideoPlayer.config.PlayerUtils;
import app.miteren.cn.VideoPlayer.download.ccDownload.DownloadManager2;
import app.miteren.cn.VideoPlayer.download.listener.DownloadListener2;
import app.miteren.cn.VideoPlayer.download.model.VideoDownloadInfo;
import app.miteren.cn.utils.UIUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import rx.Emitter;
import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class VideoDownloadManager {
  /**
   * Static and shared by every caller of the singleton; each later getInstance replaces it, so
   * permission checks and the backend use the latest Context.
   */
  private static Context appContext;
  private static VideoDownloadManager instance;
  /**
   * Stays null until storage permission is granted; each method either creates it through
   * ensureDownloader or skips its work when it is missing.
   */
  private static AbstractDownloadManager downloader;
  private static String[] requiredPermissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
  /**
   * Subscriptions of background jobs that may still deliver; pruned in trackSubscription and
   * cancelled in destroy.
   */
  private List<Subscription> subscriptions = new ArrayList<>();
  private VideoDownloadManager(Context context){
    appContext = context;
    initDownloader();
  }

  /**
   * The first call builds the instance with this Context; later calls keep the same instance and
   * only swap in the new Context.
   */
  public static VideoDownloadManager getInstance(Context context){
    if(instance==null){
      instance = new VideoDownloadManager(context);
    }else{
      refreshContext(context);
    }

    return instance;
  }

  private static void refreshContext(Context context){
    appContext = context;
    if(downloader!=null){
      downloader.setContext(appContext);
    }
  }

  /**
   * Leaves downloader null when permission is missing; the check also asks the user, so a later
   * call can create it once the permission is granted.
   */
  private void initDownloader(){
    if(!checkStoragePermission()){
      return;
    }
    if(UIUtils.getPlayerType()==2){
      downloader = new DownloadManager2(appContext);
    }else {
      downloader = new DownloadManager2(appContext);
    }
  }

  // Creates the downloader when missing; reports false for this call in that case.
  private boolean ensureDownloader(){
    if(downloader==null){
      initDownloader();
      return false;
    }
    return true;
  }

  /**
   * Does not create the backend; with none it reports the item as not added.
   */
  public boolean isVideoAdded(VideoDownloadInfo item){
    if(downloader != null){
      return downloader.checkTaskStatus(item);
    }else{
      return false;
    }
  }

  public boolean deleteVideo(VideoDownloadInfo item){
    if(ensureDownloader()){
      return downloader.isTaskFileAvailable(item);
    }else{
      return false;
    }
  }

  public VideoDownloadInfo findVideo(String videoId) {
    if(ensureDownloader()){
      return downloader.getTask(videoId);
    }
    return null;
  }

  /**
   * Skips a null item, missing permission or an item the backend already tracks. It sets playType
   * to 1 when UIUtils.getPlayerType() is 2, else 0, and replaces videoTitle with
   * UIUtils.FormatTime(). If the backend had to be created during this call, the task is not
   * added.
   */
  public void addVideo(VideoDownloadInfo item){
    if(item==null) return;
    if(!checkStoragePermission()) return;
    if(isVideoAdded(item)) return;
    item.setPlayType(UIUtils.getPlayerType()==2? 1:0);
    String time = UIUtils.FormatTime();
    item.setVideoTitle(time);
    if(ensureDownloader()){
      downloader.addTask(item);
    }
  }

  public void updateVideo(VideoDownloadInfo item){
    if(item==null) return;
    if(ensureDownloader()){
      downloader.toggleTask(item);
    }
  }

  public void pauseVideo(VideoDownloadInfo item){
    if(item==null) return;
    if(downloader != null){
      downloader.pauseTask(item);
    }
  }

  /**
   * Runs downloader.removeTask(item) on the io scheduler, then on the main thread passes the same
   * item to singleVideoCallback if one is set. Does nothing when the backend was created during
   * this call or permission is missing.
   */
  public void startDownload(VideoDownloadInfo item){
    if(item==null) return;
    if(!ensureDownloader()) return;
    if(!checkStoragePermission()) return;
    Observable<Boolean> videoObservable = Observable.create(emitter -> {
      downloader.removeTask(item);
      emitter.onNext(true);
      emitter.onCompleted();
    }, Emitter.BackpressureMode.BUFFER);
    Subscription subscription = videoObservable
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Action1<Boolean>() {
              @Override
              public void call(Boolean aBoolean) {
                if(singleVideoCallback!=null){
                  singleVideoCallback.onVideo(item);
                }
              }
            });
    trackSubscription(subscription);
  }

  private void trackSubscription(Subscription subscription){
    // Iterator.remove is needed here; removing from the list inside a for-each loop would throw
    // ConcurrentModificationException.
    Iterator<Subscription> it = subscriptions.iterator();
    while(it.hasNext()){
      if(it.next().isUnsubscribed()) it.remove();
    }
    subscriptions.add(subscription);
  }

  /**
   * After this, results of queries still running are no longer passed to any callback.
   */
  public void destroy(){
    for(Subscription s : subscriptions){
      if(!s.isUnsubscribed()) s.unsubscribe();
    }
    subscriptions.clear();
  }

  /**
   * Each callback field is read when the result reaches the main thread, so the callback set at
   * delivery time receives it, not the one set at call time.
   */
  private SingleVideoCallback singleVideoCallback;
  public interface SingleVideoCallback{
    void onVideo(VideoDownloadInfo video);
  }
  public void setSingleVideoCallback(SingleVideoCallback callback){
    singleVideoCallback = callback;
  }

  private AllListCallback allListCallback;
  public interface AllListCallback{
    void onVideosLoaded(List<VideoDownloadInfo> videoList);
  }
  /**
   * With no backend this returns silently and allListCallback is never called; unlike the
   * searches, it does not create one.
   */
  public void loadAllVideos(){
    if(downloader == null){
      return;
    }
    Observable<List<VideoDownloadInfo>> videoObservable = Observable.create(emitter -> {
      emitter.onNext(downloader.getAllTasks());
      emitter.onCompleted();
    }, Emitter.BackpressureMode.BUFFER);
    Subscription subscription = videoObservable
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Action1<List<VideoDownloadInfo>>() {
              @Override
              public void call(List<VideoDownloadInfo> videoList) {
                if(allListCallback!=null){
                  allListCallback.onVideosLoaded(videoList);
                }
              }
            });
    trackSubscription(subscription);
  }
  public void setAllListCallback(AllListCallback callback){
    allListCallback = callback;
  }

  private CompletedListCallback completedListCallback;
  public interface CompletedListCallback{
    void onVideosLoaded(List<VideoDownloadInfo> videoList);
  }
  public void loadCompletedVideos(){
    if(downloader == null){
      return;
    }
    Observable<List<VideoDownloadInfo>> videoObservable = Observable.create(emitter -> {
      emitter.onNext(downloader.getFinishedTasks());
      emitter.onCompleted();
    }, Emitter.BackpressureMode.BUFFER);
    Subscription subscription = videoObservable
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Action1<List<VideoDownloadInfo>>() {
              @Override
              public void call(List<VideoDownloadInfo> videoList) {
                if(completedListCallback!=null){
                  completedListCallback.onVideosLoaded(videoList);
                }
              }
            });
    trackSubscription(subscription);
  }
  public void setCompletedListCallback(CompletedListCallback callback){
    completedListCallback = callback;
  }

  private SearchResultCallback searchResultCallback;
  public interface SearchResultCallback{
    void onVideosLoaded(List<VideoDownloadInfo> videoList);
  }
  /**
   * A null or empty title is ignored; the title goes to getTasksByCourse, so the backend decides
   * how it matches.
   */
  public void searchVideos(String title){
    if(TextUtils.isEmpty(title)) return;
    if(!ensureDownloader()) return;
    Observable<List<VideoDownloadInfo>> videoObservable = Observable.create(emitter -> {
      emitter.onNext(downloader.getTasksByCourse(title));
      emitter.onCompleted();
    }, Emitter.BackpressureMode.BUFFER);
    Subscription subscription = videoObservable
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Action1<List<VideoDownloadInfo>>() {
              @Override
              public void call(List<VideoDownloadInfo> videoList) {
                if(searchResultCallback!=null){
                  searchResultCallback.onVideosLoaded(videoList);
                }
              }
            });
    trackSubscription(subscription);
  }
  public void setSearchResultCallback(SearchResultCallback callback){
    searchResultCallback = callback;
  }

  private CourseVideoCallback courseVideoCallback;
  public interface CourseVideoCallback{
    void onVideosLoaded(List<VideoDownloadInfo> videoList);
  }
  /**
   * Needs a non-empty course id; status is passed to the backend unchanged as a filter.
   */
  public void queryVideos(String courseid, int status){
    if(TextUtils.isEmpty(courseid)) return;
    if(!ensureDownloader()) return;
    Observable<List<VideoDownloadInfo>> videoObservable = Observable.create(emitter -> {
      emitter.onNext(downloader.getTasksByCourseAndType(courseid, status));
      emitter.onCompleted();
    }, Emitter.BackpressureMode.BUFFER);
    Subscription subscription = videoObservable
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Action1<List<VideoDownloadInfo>>() {
              @Override
              public void call(List<VideoDownloadInfo> videoList) {
                if(courseVideoCallback!=null){
                  courseVideoCallback.onVideosLoaded(videoList);
                }
              }
            });
    trackSubscription(subscription);
  }
  public void setCourseVideoCallback(CourseVideoCallback callback){
    courseVideoCallback = callback;
  }

  /**
   * With no backend the raw status is -1, so the result is 0.
   */
  public int getVideoStatus(String ccid){
    int dStatus = downloader!=null? downloader.queryStatus(ccid) : -1;
    return convertToPlayerType(dStatus);
  }

  /**
   * Maps -1 to 0, PlayerUtils.statePaused to 2 and every other value to 1; a paused task therefore
   * yields 2, and any other known status yields 1.
   */
  private int convertToPlayerType(int status){
    if(status==-1) return 0;
    if(status== PlayerUtils.statePaused) return 2;
    return 1;
  }

  /**
   * Replaces the backend's single callback; if the backend is created during this call, the
   * listener is not registered.
   */
  public void addDownloadListener(DownloadListener2 listener){
    if(ensureDownloader()){
      downloader.setDownloadCallback(listener);
    }
  }



  /**
   * When no backend exists yet, this creates one and skips release on it; destroy() runs in every
   * case.
   */
  public void release(){
    if(ensureDownloader()){
      downloader.release();
    }
    destroy();
  }

  /**
   * Checks each entry of requiredPermissions. At the first one not granted, it asks for all of
   * them with request code 0 and returns false. If appContext is not an Activity, the cast throws;
   * the exception is caught and false is returned.
   */
  private boolean checkStoragePermission() {
    try {
      for (String permission : requiredPermissions) {
        if (ContextCompat.checkSelfPermission(appContext, permission) != PackageManager.PERMISSION_GRANTED) {
          ActivityCompat.requestPermissions((Activity)appContext, requiredPermissions, 0);
          return false;
        }
      }
    }catch (Exception e){
      e.printStackTrace();
      return false;
    }
    return true;
  }
}
