/*
 * Counts reading seconds on the main thread and turns them into reading-task progress for one
 * ReadTaskCallback. A main-looper Handler reposts timerRunnable every second. onProgressUpdated
 * starts it and arms a three-minute inactivity timer that stops it, and observeLifecycle stops it
 * on pause and restarts it on resume. Counted seconds go to the server through reportReadTime
 * every 20 seconds and on pause. Each successful report refetches today's statistic, which
 * checkReadTaskState compares with the sorted readTasks to pick the current task and report
 * finished ones. All callers share the instance created in ReadTaskToolsHolder.
 */
package com.teltavik.comics.page_topStories.novel_topStories.datasource_topStories;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.blankj.utilcode.util.LogUtils;
import com.google.gson.JsonObject;
import com.teltavik.comics.base_topStories.beans_topStories.CommonBeanWrapper;
import com.teltavik.comics.page_topStories.novel_topStories.bean_topStories.BookDetailsBean;
import com.teltavik.comics.page_topStories.novel_topStories.bean_topStories.ReadStatisticBean;
import com.teltavik.comics.page_topStories.novel_topStories.bean_topStories.ReadTaskBean;

import java.util.Collections;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import analytics.AdjustTracker;
import analytics.JalvaRelConfig;
import analytics.FacebookEventLogger;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.disposables.Disposable;

import app.model.EventMessage;

import app.common.AutoDisposeHelper;

import app.http.ApiServiceHolder;

import io.reactivex.Observable;

import pages.ChapterInfo;

import background.IoScheduler;

import scheduler.MainScheduler;

import util.AppPrefs;

/** 阅读时长辅助工具，统计阅读时长 */
public class ReadTaskTools {
    /*阅读时长标签*/
    public final String TAG = "ReadTaskTimer";
    /*阅读总时长保存key*/
    public final String TOTAL_TIME_KEY = "read_total_time";
    /*总的阅读时长*/
    public int totalReadTime = AppPrefs.getIntValue(TOTAL_TIME_KEY,0);
    /*当前阅读时长*/
    public int currentReadTime = 0;
    /*当前阅读的书籍*/
    public BookDetailsBean bookDetails = null;
    /*上次阅读的进度*/
    public ChapterInfo currentProgress = null;
    /*计时器*/
    public Disposable timerDisposable = null;
    /*阅读时长回调*/
    public ReadTaskCallback callback;
    /*最新的阅读统计*/
    public ReadStatisticBean readStatistic;
    /*阅读任务列表*/
    public CopyOnWriteArrayList<ReadTaskBean> readTasks;
    /*当前正在进行的阅读任务*/
    public int currentTaskIndex = -1;

    /**
     * Bound to the main looper, so timerRunnable and every counter change it makes run on the main
     * thread.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    /**
     * One tick per second. Removing its own pending posts first means each run leaves exactly one
     * copy queued. When currentReadTime reaches 20, 40 and so on, it reports with reRun true, and
     * a successful report restarts the count from zero.
     */
    public final Runnable timerRunnable = new Runnable() {

        @Override
        public void run() {
            handler.removeCallbacks(this);
            totalReadTime++;
            currentReadTime++;
            // 每20s同步一次服务端进度
            if (currentReadTime % 20 == 0 && currentProgress != null) {
               reportReadTime(true);
            }
            // 通知进度改变
            notifyReadTaskChanged(false);
            handler.postDelayed(this,1000);
        }
    };

    /**
     * Starts with an empty task list; tasks arrive through reloadReadTasks and readTasksLoaded.
     */
    public ReadTaskTools() {
        readTasks = new CopyOnWriteArrayList<>();
    }

    /**
     * The sentinel argument is ignored; this only delegates to the no-argument constructor.
     */
    public ReadTaskTools(ReadTaskToolsSentinel sentinel) {
        this();
    }

    /**
     * Returns the holder's eagerly built instance, the same object on every call.
     */
    public static ReadTaskTools getInstance() {
        return ReadTaskToolsHolder.getInstance();
    }

    /** 注册页面生命周期 */
    public void observeLifecycle(LifecycleOwner owner) {
        // The anonymous observer stays registered with the owner's lifecycle and acts on the
        // shared fields of this instance.
        owner.getLifecycle().addObserver(new LifecycleObserver() {
            @OnLifecycleEvent(value = Lifecycle.Event.ON_CREATE)
            public void onCreate() {

            }

            @OnLifecycleEvent(value = Lifecycle.Event.ON_RESUME)
            public void onResume() {
                // startTimer zeroes currentReadTime, so seconds whose report has not succeeded
                // are carried over; a successful report in onPause already zeroed them.
                int unreportedTime = currentReadTime;
                startTimer();
                currentReadTime = unreportedTime;
            }

            // saveTotalReadTime both stores totalReadTime and removes the tick. Disposing the
            // inactivity timer makes isTiming return false while paused. A successful report with
            // reRun false zeroes currentReadTime and leaves ticking stopped until onResume.
            @OnLifecycleEvent(value = Lifecycle.Event.ON_PAUSE)
            public void onPause() {
                saveTotalReadTime();
                if(timerDisposable != null){
                    timerDisposable.dispose();
                }
                timerDisposable = null;
                if (currentProgress != null) {
                    ReadTaskTools.this.reportReadTime(false);
                }
            }

            @OnLifecycleEvent(value = Lifecycle.Event.ON_DESTROY)
            public void onDestroy() {
                // With bookDetails null, reportReadTime returns without sending anything until a
                // book is set again.
                bookDetails = null;
            }
        });
    }

    public void setCallback(ReadTaskCallback callback) {
        this.callback = callback;
    }

    /**
     * 章节进度更新
     * @param progress 当前阅读进度
     */
    public void onProgressUpdated(ChapterInfo progress) {
        // Any exception in the body is dropped, including one raised by using the shared
        // instance's bookDetails while it is null.
        try {
            // Each progress update cancels the previous three-minute window so that the window
            // starts again from now.
            if (timerDisposable != null) {
                timerDisposable.dispose();
            }
            timerDisposable = null;
            // Null or type-1 progress stops ticking and arms no inactivity timer; for type 1 the
            // chapter and percent are still copied into the book.
            if (progress == null || progress.getType() == 1) {
                if (progress != null) {
                    handler.removeCallbacks(timerRunnable);
                    ReadTaskTools.getInstance().bookDetails.setProgress(progress.getChapterIndex());
                    ReadTaskTools.getInstance().bookDetails.setPercent(progress.getPercent());
                }
                return;
            }
            // Writes to the shared instance's bookDetails, which is what reportReadTime reads the
            // chapter and percent from.
            getInstance().bookDetails.setProgress(progress.getChapterIndex());
            getInstance().bookDetails.setPercent(progress.getPercent());
            currentProgress = progress;
            // Remove-then-post restarts ticking immediately without resetting currentReadTime, so
            // the seconds keep accumulating across chapters.
            handler.removeCallbacks(timerRunnable);
            handler.post(timerRunnable);
            // 3分钟未阅读，停止计时
            this.timerDisposable = Observable.timer(3*60, TimeUnit.SECONDS)
                    .compose(AutoDisposeHelper.getSingleTransformer())
                    .subscribe(this::onTimerTick,(e)->{ignoreError(e);});
        }catch (Exception ignored){}
    }

    /*3分钟不阅读走这里，停止计时*/
    private void onTimerTick(Long aLong) throws Exception {
        // Stops only the Handler tick; the next onProgressUpdated posts it again.
        handler.removeCallbacks(timerRunnable);
    }

    /**
     * No-op error consumer for the inactivity timer.
     */
    public static void ignoreError(Throwable e) throws Exception {
        // 忽略错误
    }

    /** 阅读进度上传至服务器 */
    public void reportReadTime(boolean reRun) {
        // Without a book there is no id to send, so nothing is reported and currentReadTime keeps
        // growing.
        if (bookDetails == null) {
            return;
        }
        int bookId = bookDetails.getBookId();
        int progress = bookDetails.getProgress();
        double percent = bookDetails.getPercent();
        // Captured when the request is built, so the success branch logs the seconds that were
        // actually sent.
        int readTime = currentReadTime;
        JsonObject data = new JsonObject();
        data.addProperty("bookId",bookId);
        data.addProperty("chapter",progress);
        data.addProperty("percent",percent);
        data.addProperty("readTime",readTime);
        new StringBuilder().append("reportReadTime bookId = ").append(bookId).append(" chapter = ").append(progress)
                .append(" percent = ").append(percent).append(" readTime = ").append(readTime);
        ApiServiceHolder.getInstance().getService()
                .submitReadRecord(data)
                .compose(MainScheduler.getInstance().getScheduler())
                .subscribe(httpResponse->{
                    // Both 0 and 200 count as success here and in the other response checks of
                    // this class.
                    if (httpResponse.getCode() == 0 || httpResponse.getCode() == 200) {
                        new StringBuilder().append("reportReadTime: 上报阅读时长成功, currentReadTime = ").append(readTime);
                        // saveTotalReadTime also removes the tick. The reRun branch reposts it
                        // through startTimer, which zeroes currentReadTime. The pause branch
                        // zeroes the count itself and leaves ticking stopped.
                        saveTotalReadTime();
                        if (reRun) {
                            startTimer();
                        } else {
                            currentReadTime = 0;
                            totalReadTime = AppPrefs.getIntValue(TOTAL_TIME_KEY, 0);
                            EventBus.getDefault().post(new EventMessage());
                        }
                        // Refreshes today's statistic. needCheckTask false means the callback gets
                        // no onTaskFinished from this refresh.
                        fetchTodayReadTime(false);
                    } else {
                        // On a failure code only a message is built. currentReadTime is left as it
                        // is, so the next report sends the larger sum.
                        new StringBuilder().append("reportReadTime: 接口调用失败,errorMsg = ").append(httpResponse.getMsg());
                    }
                },Throwable::printStackTrace);
    }

    /** 初始化阅读时长*/
    public void fetchTodayReadTime(boolean needCheckTask) {
        ApiServiceHolder.getInstance().getService()
                .fetchReadStatistics()
                .compose(MainScheduler.getInstance().getScheduler())
                .subscribe((httpResponse -> {
                    if (httpResponse.getCode() == 0 || httpResponse.getCode() == 200) {
                        // The response data is cast straight to ReadStatisticBean.
                        readStatistic = (ReadStatisticBean) httpResponse.getData();
                        reportTotalReadTime();
                        // 返回的数据进行处理
                        checkReadTaskState(readStatistic.getTodayReadTime(),needCheckTask);
                    }else {
                        new StringBuilder().append("initTodayReadTime: 接口调用失败,errorMsg = ").append(httpResponse.getMsg());
                    }
                }),Throwable::printStackTrace);
    }

    /**
     * Each threshold is tested on its own, so at 2700 seconds (45 minutes) both the 10- and
     * 30-minute events fire. They fire again on every call while the total stays above the
     * threshold.
     */
    public final void reportTotalReadTime() {
        new StringBuilder().append("reportTotalReadTime totalReadTime = ").append(totalReadTime);
        // 阅读时长上报App Stats
        if (totalReadTime >= 10 * 60) {
            AdjustTracker.trackAdjustEvent(JalvaRelConfig.readingMinute10Label);
            FacebookEventLogger.getInstance().logEvent("View Content:");
        }
        if (totalReadTime >= 30 * 60) {
            AdjustTracker.trackAdjustEvent(JalvaRelConfig.readingMinute30Label);
            FacebookEventLogger.getInstance().logEvent("starttrial");
        }
        if (totalReadTime >= 60 * 60) {
            AdjustTracker.trackAdjustEvent(JalvaRelConfig.readingMinute60Label);
            FacebookEventLogger.getInstance().logEvent("Tutorial completion");
        }
        if (totalReadTime >= 120 * 60) {
            AdjustTracker.trackAdjustEvent(JalvaRelConfig.readingMinute120Label);
            FacebookEventLogger.getInstance().logEvent("donate");
        }

    }

    /** 加载阅读任务后的处理方法 */
    private void readTasksLoaded(CommonBeanWrapper<ReadTaskBean> response) throws Exception {
        // Appends without clearing; reloadReadTasks empties the list first. The sort uses
        // ReadTaskBean's own ordering, and then the statistic is fetched with needCheckTask true.
        if (response != null && response.items != null) {
            readTasks.addAll(response.items);
            Collections.sort(readTasks);
            LogUtils.d("阅读任务:" + readTasks.toString());
            fetchTodayReadTime(true);
        }
    }

    /**
     * 检查任务状态
     * @param readTime 阅读时长
     */
    public final void checkReadTaskState(int readTime,boolean needCheckTask) {
        // 复制一份数据， 后面修改数据的状态
        CopyOnWriteArrayList<ReadTaskBean> readTasks = new CopyOnWriteArrayList<>(this.readTasks);
        // Reset on every check. Because the loop walks downward, the last assignment wins, leaving
        // the lowest index whose needTime exceeds readTime. For needTimes 600, 1800, 3600 and
        // readTime 1000, indexes 2 and then 1 are assigned, giving 1, and only task 0 is
        // considered complete.
        currentTaskIndex = -1;
        for (int index = readTasks.size()-1; index >= 0; index--) {
            // The copy holds the same bean objects, so setDone here changes the beans in
            // this.readTasks too.
            ReadTaskBean readTaskBean = readTasks.get(index);
            if (readTime < readTaskBean.getNeedTime()) {
                currentTaskIndex = index;
            }
            // The done flag is set before the request so that a repeated check does not report the
            // same task twice; reportTaskCompleted clears it if the report fails.
            if (!readTaskBean.isDone() && readTime >= readTaskBean.getNeedTime()) {
                new StringBuilder().append("checkReadDoneState: 当前任务完成去上报").append(readTaskBean);
                readTaskBean.setDone(true);
                // 请求网络上报阅读任务完成情况
                reportTaskCompleted(readTaskBean);
            }
        }
        // Only the load path (needCheckTask true) sends onTaskFinished; refreshes after reports do
        // not.
        if (needCheckTask) {
            notifyReadTaskChanged(true);
        }
        // -1 means readTime meets every task's needTime, or the list is empty.
        if (currentTaskIndex == -1) {
            LogUtils.d("没有正在执行的阅读任务");
            if (callback != null) {
                callback.onNoActiveTask();
            }
        } else {
            LogUtils.d("当前正在执行的阅读任务:" + readTasks.get(currentTaskIndex));
        }
    }

    /** 上报任务完成情况 */
    public final void reportTaskCompleted(ReadTaskBean task) {
        // The guest flag is read from preferences on each report.
        boolean isGuest = AppPrefs.getBooleanValue("is_visitor_login", false);
        JsonObject data = new JsonObject();
        data.addProperty("isGuest",isGuest);
        data.addProperty("taskType",task.getReadType());
        ApiServiceHolder.getInstance().getService()
                .submitTaskReport(data)
                .compose(MainScheduler.getInstance().getScheduler())
                .subscribe(httpResponse->{
                    // Clearing done on failure lets the next checkReadTaskState find and report
                    // the task again.
                    if (httpResponse.getCode() != 0 && httpResponse.getCode() != 200) {
                        task.setDone(false);
                    }
                }, (e)->{
                    task.setDone(false);
                    e.printStackTrace();
                });
    }

    /** 通知数据变化给观察者 */
    public final void notifyReadTaskChanged(boolean needInitReportTime) {
        if (callback != null) {
            ReadTaskBean currentTask = null;
            // 上个任务完成所需要的阅读时长
            int prveNeedReadTime = 0;
            // The bounds check covers an index left from before reloadReadTasks emptied the list;
            // in that case the callback gets a null task.
            if (currentTaskIndex > -1 && currentTaskIndex < readTasks.size()) {
                currentTask = readTasks.get(currentTaskIndex);
                // The previous task's needTime is the lower bound of the current step. With
                // needTimes 600 and 1800 and index 1 it passes 600, so progress runs from 600 to
                // 1800.
                if (currentTaskIndex > 0) {
                    ReadTaskBean prveTask = readTasks.get(currentTaskIndex -1);
                    prveNeedReadTime = prveTask.getNeedTime();
                }
            }
            if (needInitReportTime) {
                callback.onTaskFinished(getCurrentTotalReadTime(),currentTask);
            }else {
                callback.onTaskProgress(getCurrentTotalReadTime(),currentTask,prveNeedReadTime);
            }
        }
    }

    /** 保存总的阅读时长 */
    public final void saveTotalReadTime() {
        // Persisting also halts ticking, so every caller of this method stops the timer.
        handler.removeCallbacks(timerRunnable);
        AppPrefs.putUserValue(TOTAL_TIME_KEY,totalReadTime);
    }

    /** 获取当前总的阅读时长 */
    public int getCurrentTotalReadTime() {
        // Unreported local seconds plus today's server figure, for example 30 + 1200 = 1230. With
        // no statistic yet, only the local seconds are returned.
        int readTime = currentReadTime;
        if (readStatistic != null) {
            readTime += readStatistic.getTodayReadTime();
        }
        return readTime;
    }

    /** 启动计时器 */
    public final void startTimer() {
        // Discards unreported seconds and reloads the stored total; onResume saves and restores
        // currentReadTime around this call.
        currentReadTime = 0;
        totalReadTime = AppPrefs.getIntValue(TOTAL_TIME_KEY, 0);
        handler.removeCallbacks(timerRunnable);
        handler.post(timerRunnable);
    }

    /** 判断是否在计时 */
    public boolean isTiming() {
        // Reflects only the three-minute inactivity timer, not whether the Handler tick is posted.
        boolean flag = timerDisposable != null && !timerDisposable.isDisposed();
        LogUtils.d("是否在计时:" + flag);
        return flag;
    }

    /** 重新加载阅读任务数据 */
    public void reloadReadTasks() {
        // Task list, statistic and local seconds are reset before the asynchronous fetch, so
        // callbacks in between see no task.
        readTasks.clear();
        readStatistic = null;
        currentReadTime = 0;
        ApiServiceHolder.getInstance().getService()
                .fetchReadTasks()
                .compose(MainScheduler.getInstance().getScheduler())
                .compose(IoScheduler.getScheduler())
                .subscribe(this::readTasksLoaded,Throwable::printStackTrace);
    }

    /**
     * INSTANCE is built once, when the holder class is first used, with a null sentinel.
     */
    public static class ReadTaskToolsHolder {
        public static final ReadTaskTools INSTANCE = new ReadTaskTools(null);
        public static ReadTaskTools getInstance() {
            return INSTANCE;
        }
    }

    /** 阅读任务回调 */
    public interface ReadTaskCallback {
        /** 任务进度更新 */
        void onTaskProgress(long totalTime,ReadTaskBean task,int readTaskNeedTime);
        /** 任务完成通知 */
        void onTaskFinished(long totalTime,ReadTaskBean task);
        /** 没有正在执行的任务 */
        void onNoActiveTask();
    }
}
