/*
 * Counts reading seconds against daily reading tasks and records reading history. startTimer2 runs
 * onTick once a second on the main thread, adding to readDuration and placing today's server time
 * plus readDuration among pendingTasks. Once that sum passes the last pending task, onTick hands
 * off to checkReadTask. A completed task from taskList is marked done, its seconds are folded into
 * readStatistic, and saveProgress reports read time, then the task, and saves history and the
 * chapter locally. saveReadHistoryAndStop does the same with no task, and failed reports clear the
 * done flag so the task can be found again.
 */
package com.teltavik.comics.page_topStories.novel_topStories.datasource_topStories;

import com.blankj.utilcode.util.Utils;
import com.google.gson.JsonObject;
import com.teltavik.comics.R;
import com.teltavik.comics.base_topStories.db_topStories.beans_topStories.ReadHistoryBean;
import com.teltavik.comics.base_topStories.network_topStories.response_topStories.HttpResponse;
import com.teltavik.comics.page_topStories.novel_topStories.bean_topStories.CataloguesBean;
import com.teltavik.comics.page_topStories.novel_topStories.bean_topStories.ReadStatisticBean;
import com.teltavik.comics.page_topStories.novel_topStories.bean_topStories.ReadTaskBean;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import analytics.EventTracker;

import io.reactivex.disposables.Disposable;

import app.http.ApiServiceHolder;

import io.reactivex.Observable;
import io.reactivex.Completable;

import pages.ChapterInfo;

import repository.ChapterRepository;
import repository.ReadHistoryRepository;

import scheduler.MainScheduler;

import io.reactivex.android.schedulers.AndroidSchedulers;

import util.AppPrefs;


/** 阅读时长辅助工具，统计阅读时长 */
public class ReadTimeTracker {

    /**
     * Eagerly created single instance shared by all callers.
     */
    public final static ReadTimeTracker INSTANCE = new ReadTimeTracker();

    public static ReadTimeTracker getInstance() {
        return INSTANCE;
    }

    /*当前阅读的书籍*/
    public int bookId = 0;
    /*上次阅读的进度*/
    public ChapterInfo currentProgress;
    /*计时器*/
    public Disposable timerDisposable;
    /*最新的阅读统计*/
    public ReadStatisticBean readStatistic;
    /*阅读任务列表*/
    public final List<ReadTaskBean> taskList = new ArrayList<>(1);
    /**
     * pendingTasks drives the position lookup in onTick, while taskList is what findCompletedTask
     * searches; an empty pendingTasks ends ticking on the next tick.
     */
    public final List<ReadTaskBean> pendingTasks = new ArrayList<>(1);
    /*本次阅读时长*/
    public int readDuration = 0;
    /*当前正在进行的阅读任务*/
    public int currentTaskIndex = -1;

    /**
     * When true, the next tick disposes the interval and returns.
     */
    public boolean stopped = false;

    /**
     * 章节进度更新
     * @param progress 当前阅读进度
     */
    public void setProgress(ChapterInfo progress) {
        // progress must be non-null. Its bookId is what every report and save sends, and they skip
        // the default 0.
        this.currentProgress = progress;
        this.bookId = progress.getBookId();
    }

    private void onTick(Long aLong) throws Exception {
        if (stopped) {
            cancelTimer();
            return;
        }
        // Without a statistic or pending tasks there is nothing to compare with, so the timer ends
        // before readDuration is incremented.
        if (readStatistic == null || pendingTasks.isEmpty()) {
            cancelTimer();
            return;
        }
        readDuration++;
        // For example, 1700 seconds read today plus 200 this session gives 1900.
        int totalReadTime = readStatistic.getTodayReadTime() + readDuration;
        int readTaskDoneTime;
        // currentTaskIndex is not reset per tick, so when no needTime is at least the total it
        // keeps its previous value, or becomes the last index while it is still -1.
        for (int index = 0; index < pendingTasks.size(); index++) {
            ReadTaskBean readTaskBean = pendingTasks.get(index);
            // 寻找当前阅读时长所处的位置
            if (totalReadTime <= readTaskBean.getNeedTime()) {
                currentTaskIndex = index;
                break;
            }
        }
        if (currentTaskIndex == -1) {
            currentTaskIndex = pendingTasks.size() -1;
        }
        // Returns early unless the total exceeds the last pending task. For needTimes 600 and 1800
        // and a total of 1900, the index falls to 1, 1900 > 1800 and 2 >= 2, so the check runs.
        if (!(totalReadTime > pendingTasks.get(currentTaskIndex).getNeedTime() && (currentTaskIndex+1) >= pendingTasks.size())) {
            if (currentTaskIndex > 0) {
                int prevIndex = 0;
                readTaskDoneTime = 0;
                // Leaves readTaskDoneTime at the needTime of index currentTaskIndex-1; for
                // needTimes 600, 1800, 3600 at index 2 that is 1800.
                while (prevIndex < currentTaskIndex) {
                    readTaskDoneTime = pendingTasks.get(prevIndex).getNeedTime();
                    prevIndex++;
                }
            } else {
                readTaskDoneTime = 0;
            }
            new StringBuilder().append("startTimer() 今日总阅读时长=").append(totalReadTime)
                    .append(" 今日已阅读时长=").append(readStatistic.getTodayReadTime()).append(" 当前阅读时长=").append(readDuration)
                    .append(" 当前任务所需要的时间=").append(pendingTasks.get(currentTaskIndex).getNeedTime())
                    .append(" readTaskPosition=").append(currentTaskIndex)
                    .append(" readTaskDoneTime= ").append(readTaskDoneTime);
            return;
        }
        // The check runs on this main-thread tick, so readDuration and task flags change on one thread.
        if (taskList.size() > 0) {
            // 已超过所有任务时长，检查任务完成情况
            checkReadTask();
        }
    }

    private void checkReadTask() throws Exception {
        // There is nothing to report for zero seconds, and saveProgress needs the current chapter.
        if (readDuration <= 0 || currentProgress == null) {
            return;
        }
        ReadTaskBean task = null;
        // 处理阅读任务状态
        new StringBuilder().append("checkReadTask: readDuration=").append(readDuration);
        // Completion compares today's server time plus readDuration, so no statistic means no
        // task.
        if (readStatistic != null) {
            // 寻找当前阅读时长满足的阅读任务
            task = findCompletedTask(readDuration);
        }
        // 本次阅读完成的任务
        if (task != null) {
            // Marked done before the requests so that later ticks skip it; reportReadTime and
            // reportTaskDone clear the flag on failure.
            task.setDone(true);
            onTaskCompleted(task);
        }
    }

    /** 任务完成后上报阅读时长并保存进度 */
    public void onTaskCompleted(ReadTaskBean task) {
        // Moves the session seconds into today's figure and zeroes readDuration, so the sum stays
        // the same. For example, 1500 today with 320 this session becomes 1820 and 0.
        int readTime = readDuration;
        if (readStatistic != null) {
            readStatistic.setTodayReadTime(readStatistic.getTodayReadTime() + readTime);
        }
        readDuration = 0;
        // Minutes come from integer division, so a needTime of 1800 gives 30.
        EventTracker.reportEvent("EarnBonus_Click",
                Utils.getApp().getString(R.string.jalvarel_read_time_min, Integer.valueOf(task.getNeedTime() / 60)));
        // currentProgress must be non-null; checkReadTask guarantees this, but other callers must
        // ensure it themselves.
        saveProgress(currentProgress.getChapterIndex(), currentProgress.getPercent(), readTime, task);
    }

    public void stop() {

    }

    /**
     * Stops ticking and folds readDuration into today's figure just as onTaskCompleted does, then
     * reports with a null task, so no task report follows.
     */
    public void saveReadHistoryAndStop(int progress, double percent) {
        cancelTimer();
        int readTime = readDuration;
        if (readStatistic != null) {
            readStatistic.setTodayReadTime(readStatistic.getTodayReadTime() + readTime);
        }
        readDuration = 0;
        new StringBuilder().append("saveReadHistory: readTime=").append(readTime);
        reportReadTime(progress, percent, readTime, null);
        saveReadHistory(progress, percent, readTime);
        markChapterRead(progress);
    }

    // 取消已有的计时器
    public void cancelTimer() {
        // Leaves timerDisposable in place; startTimer2 calls this before creating a new interval.
        if (timerDisposable != null && !timerDisposable.isDisposed()) {
            timerDisposable.dispose();
        }
    }

    /** 阅读历史记录 */
    public final void saveReadHistory(int progress, double percent, int readTime) {
        // A bookId of 0 means setProgress has not supplied a book, so no history row is written.
        if (bookId == 0) {
            return;
        }
        ReadHistoryBean readHistory = new ReadHistoryBean();
        readHistory.setBookId(bookId);
        readHistory.setPercent(percent);
        readHistory.setProgress(progress);
        readHistory.setTime(readTime);
        // Success is ignored by onHistorySaved; errors are only printed.
        ReadHistoryRepository.getInstance().save(readHistory)
                .subscribe(ReadTimeTracker::onHistorySaved,Throwable::printStackTrace);
    }

    public static void onHistorySaved(Boolean b) throws Exception {

    }

    /** 记录阅读章节 */
    public final void markChapterRead(int progress) {
        if (bookId == 0) {
            return;
        }
        CataloguesBean chapter = new CataloguesBean();
        chapter.setBookId(bookId);
        chapter.setChapter(progress);
        chapter.setChecked(true);
        // The chapter is saved with checked set to true; the result is ignored and errors are
        // printed.
        ChapterRepository.getInstance().save(chapter)
                .subscribe(ReadTimeTracker::onCatalogueSaved, Throwable::printStackTrace);
    }

    public static void onCatalogueSaved(Boolean b) throws Exception {

    }

    public void saveProgress(int progress, double percent, int readTime, ReadTaskBean task) {
        // The remote report starts first, but the two local saves do not wait for its result.
        reportReadTime(progress, percent, readTime, task);
        saveReadHistory(progress, percent, readTime);
        //标记为已阅读
        markChapterRead(progress);
    }

    /** 上报阅读时长 */
    public final void reportReadTime(int progress, double percent, int readTime, ReadTaskBean task) {
        if (bookId == 0) {
            return;
        }
        // Sends the same fields as ReadTaskTools.reportReadTime.
        JsonObject data = new JsonObject();
        data.addProperty("bookId",bookId);
        data.addProperty("chapter",progress);
        data.addProperty("percent",percent);
        data.addProperty("readTime",readTime);
        // On success onTaskReported decides whether the task report follows; any error goes to
        // handleTaskError.
        ApiServiceHolder.getInstance().getService()
                .submitReadRecord(data)
                .compose(MainScheduler.getInstance().getScheduler())
                .subscribe(httpResponse->{
                    onTaskReported(task, httpResponse);
                },(e)->{
                    handleTaskError(task, e);
                });
    }

    /**
     * task is null for plain time reports, so only the stack trace is printed.
     */
    public static void handleTaskError(ReadTaskBean task, Throwable e) throws Exception {
        e.printStackTrace();
        if (task != null) {
            task.setDone(false);
        }
    }

    private void onTaskReported(ReadTaskBean task, HttpResponse httpResponse) throws Exception {
        // Only a successful time report leads to the second request; a failure code clears done so
        // the task can be found again.
        if (httpResponse.getCode() == 0 || httpResponse.getCode() == 200) {
            if (task != null) {
                reportTaskDone(task);
            }
        } else {
            if (task != null) {
                task.setDone(false);
            }
        }
    }

    /** 上报任务完成情况 */
    public final void reportTaskDone(ReadTaskBean task) {
        // Same payload as ReadTaskTools.reportTaskCompleted: the guest flag from preferences and
        // the task's read type.
        boolean isGuest = AppPrefs.getBooleanValue("is_visitor_login", false);
        JsonObject data = new JsonObject();
        data.addProperty("isGuest",isGuest);
        data.addProperty("taskType",task.getReadType());
        ApiServiceHolder.getInstance().getService()
                .submitTaskReport(data)
                .compose(MainScheduler.getInstance().getScheduler())
                .subscribe(httpResponse->
                    markTaskFailed(task, httpResponse),
                (e)-> markTaskFailedOnError(task, e));
    }

    public static void markTaskFailedOnError(ReadTaskBean task, Throwable e) throws Exception {
        task.setDone(false);
        e.printStackTrace();
    }

    public static void markTaskFailed(ReadTaskBean task, HttpResponse httpResponse) throws Exception {
        // Any code other than 0 or 200 clears done, which lets findCompletedTask return this task
        // again on a later check.
        if (!(httpResponse.getCode() == 0 || httpResponse.getCode() == 200)) {
            task.setDone(false);
        }
    }

    /**
     * Returns the first task in list order that is not done and whose needTime today's time plus
     * currentTime reaches. With 1500 today, 320 this session and needTimes 600 (done) and 1800, it
     * returns the 1800 task and reports its event.
     */
    public final ReadTaskBean findCompletedTask(int currentTime) {
        ReadTaskBean task = null;
        if (readStatistic != null) {
            for (ReadTaskBean v : taskList) {
                if (!v.isDone() && (readStatistic.getTodayReadTime() + currentTime >= v.getNeedTime())) {
                    EventTracker.reportEvent("EarnBonus_Click", "Read " + v.getNeedTime() / 60 + " mins_task");
                    task = v;
                    break;
                }
            }
        }
        return task;
    }

    public void startTimer2() {
        // 取消已有的计时器
        this.cancelTimer();
        // The earlier interval has just been cancelled, so only one runs; ticks are delivered on
        // the main thread.
        this.timerDisposable = Observable.interval(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onTick);
    }

    public void checkTaskAsync() {
        // checkReadTask runs on the main thread, where onTick changes readDuration and the task flags.
        Completable.fromAction(this::checkReadTask)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> { }, Throwable::printStackTrace);
    }

}
