/*
 * Fetches a channel's programme guide for one date through HelperAgent.getEpg on a background
 * executor. It parses the JSON into ContentEntity items with millisecond times, pads the gaps up
 * to the day's edges, and stores non-empty lists in a shared map keyed by date and channel.
 * Fetches start from requestPrograms, requestToday or getOrRequestPrograms, while
 * getCachedPrograms and getPrograms only read the map. Results reach a ProgramCallback, which runs
 * on the background thread after a fetch, but on the caller's thread for cache hits and invalid
 * arguments.
 */
package app.core;

import com.evvidor.newtv.liveplugin.HelperAgent;
import com.tv.overseas.hltv.common.event.ContentEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 节目单数据抓取与内存缓存
 */
public class EpgCache {
    public static final EpgCache INSTANCE = new EpgCache();

    /**
     * Guarded by synchronizing on itself, because background loads write it while callers read it.
     * Stored lists are handed out as they are, so a caller that mutates one alters the cache.
     */
    public static final HashMap</*date@channelCode*/String, /*节目列表*/List<ContentEntity>> programCache = new HashMap<>();

    public static EpgCache getInstance() {
        return INSTANCE;
    }

    /**
     * 抓取
     *
     * @param channelCode 频道code
     * @param date        日期
     * @param callback    回调
     */
    private void loadAndCache(String channelCode, String date, final ProgramCallback callback) {
        try {
            // Any failure from here on (fetch, JSON parsing or a missing key) drops to the catch
            // block, which reports null and caches nothing.
            String epg = HelperAgent.getEpg(channelCode, date);

            JSONObject jsonObject = new JSONObject(epg);
            JSONArray programList = jsonObject.getJSONArray("programs");
            int length = programList.length();
            List<ContentEntity> data = new ArrayList<>(length);
            for (int i = 0; i < length; i++) {
                JSONObject info = programList.getJSONObject(i);

                String title = info.getString("name");
                // The feed gives seconds, and the comparisons with System.currentTimeMillis need
                // milliseconds; for example, 3600 becomes 3600000.
                long start = info.getLong("startTime") * 1000L;
                long end = info.getLong("endTime") * 1000L;
                String playTime = EpgDateUtils.formatTime(start, "HH:mm");

                ContentEntity program = new ContentEntity(title, playTime, start, end);
                data.add(program);
            }
            // Padding returns at once on an empty list, which is then reported as null and not
            // cached, so the next request fetches again.
            padProgramBoundaries(data);
            if (data.isEmpty()) {
                if (callback != null) {
                    callback.onPrograms(channelCode, null);
                }
            } else {
                String key = String.format("%s@%s", date, channelCode);
                synchronized (programCache) {
                    programCache.put(key, data);
                }

                if (callback != null) {
                    callback.onPrograms(channelCode, data);
                }
            }
        } catch (Throwable throwable) {
            if (callback != null) {
                callback.onPrograms(channelCode, null);
            }
        }
    }

    /**
     * 读取内存缓存
     *
     * @param channelCode 频道code
     * @param date        日期
     */
    public final List<ContentEntity> getCachedPrograms(String channelCode, String date) {
        if (channelCode != null && date != null) {
            String key = String.format("%s@%s", date, channelCode);
            synchronized (programCache) {
                return programCache.get(key);
            }
        } else {
            return null;
        }
    }

    /**
     * 节目表
     *
     * @param channelCode 频道code
     * @param ifNeed      缓存为空时是否抓取
     */
    public List<ContentEntity> getPrograms(String channelCode, boolean ifNeed) {
        List<ContentEntity> programs = getCachedPrograms(channelCode, EpgDateUtils.currentDate());
        // On a miss the fetch runs with no callback, so this call still returns null and the
        // caller must ask again once the load finishes.
        if (ifNeed && programs == null) {
            requestToday(channelCode, null);
        }
        return programs;
    }

    /**
     * 提取当前和接下来
     */
    public List<String> getCurrentAndNext(List<ContentEntity> programs) {
        long currentTime = System.currentTimeMillis();
        int size = programs.size();

        List<String> data = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            ContentEntity program = programs.get(i);
            long start = program.getStartTime();
            long end = program.getEndTime();

            // The time range is half-open: a program ending exactly now is not current, and one
            // starting now is. The method returns null rather than an empty list when no entry
            // covers now.
            if (currentTime >= start && currentTime < end) {
                data.add(String.format("%s %s", program.getPlayTime(), program.getTitle()));
                int nextIndex = i + 1;
                // At the last entry only one string is returned, because there is no next program.
                if (nextIndex < programs.size()) {
                    ContentEntity nextProgram = programs.get(nextIndex);
                    data.add(String.format("%s %s", nextProgram.getPlayTime(), nextProgram.getTitle()));
                }
                return data;
            }
        }
        return null;
    }

    /**
     * 提取当前节目名称
     */
    public String getCurrentTitle(List<ContentEntity> programs) {
        long currentTime = System.currentTimeMillis();
        for (ContentEntity program : programs) {
            long start = program.getStartTime();
            long end = program.getEndTime();
            if (currentTime >= start && currentTime < end) {
                return program.getTitle();
            }
        }
        return null;
    }

    /**
     * 抓取指定频道、日期节目数据
     *
     * @param channelCode 频道code
     * @param day         日期
     * @param callback    回调
     */
    public final void requestPrograms(final String channelCode, final String day, final ProgramCallback callback) {
        // Invalid arguments are reported synchronously on the calling thread, unlike the
        // asynchronous path below.
        if (channelCode == null || day == null) {
            if (callback != null) {
                callback.onPrograms(channelCode, null);
            }
            return;
        }
        BackgroundExecutor.get().execute(() -> loadAndCache(channelCode, day, callback));
    }

    // 抓取今天节目数据
    public void requestToday(String channelCode, ProgramCallback callback) {
        requestPrograms(channelCode, EpgDateUtils.currentDate(), callback);
    }

    /**
     * 获取节目列表，缓存中没有时抓取
     */
    public void getOrRequestPrograms(String channelCode, String date, ProgramCallback callback) {
        List<ContentEntity> epgs = getCachedPrograms(channelCode, date);
        // A cache hit calls back immediately on the caller's thread, while a miss defers to the
        // background load.
        if (epgs == null) {
            requestPrograms(channelCode, date, callback);
        } else if (callback != null) {
            callback.onPrograms(channelCode, epgs);
        }
    }

    public interface ProgramCallback {
        void onPrograms(String channelCode, List<ContentEntity> programs);
    }

    /**
     * 补齐节目单首个节目之前、最后一个节目之后到当天边界的空档
     *
     * @param programs 节目列表
     */
    public final void padProgramBoundaries(List<ContentEntity> programs) {
        // Mutates the list in place, so it must be modifiable; all times are in milliseconds.
        if (programs == null || programs.isEmpty()) return;
        ContentEntity first = programs.get(0);
        long firstStart = first.getStartTime();
        long firstEnd = first.getEndTime();

        long padStart = EpgDateUtils.startOfDay(firstEnd);
        long headGap = firstStart - padStart;
        // Because padStart is taken from firstEnd, a first program that began before padStart
        // gives a negative headGap and is left alone. Example: if padStart is 00:00 and the first
        // program runs 06:00–07:00, headGap is six hours, so a filler entry for 00:00–06:00 is
        // inserted; if it started at 00:00:30, it is stretched back to 00:00 instead.
        if (headGap >= 0 && firstEnd > padStart) {
            if (headGap > 60_000L) {
                // 间隔大于 1min
                programs.add(0, new ContentEntity("精彩节目", "00:00", padStart, firstStart));
            } else {
                // 否则直接延长片头
                first.setPlayTime("00:00");
                first.setStartTime(padStart);
            }
        }

        // Read again after a possible insert at index 0; with a single program, first and last are
        // the same object.
        ContentEntity last = programs.get(programs.size() - 1);
        long lastStart = last.getStartTime();
        long lastEnd = last.getEndTime();

        long padEnd = EpgDateUtils.endOfDay(lastStart);
        long tailGap = padEnd - lastEnd;
        // A last program running past padEnd gives a negative tailGap and is not trimmed. Example:
        // a program ending 30 minutes before padEnd gets a filler appended for that span, while
        // one ending within a minute just has its end extended.
        if (tailGap >= 0) {
            if (tailGap > 60_000L) {
                // 间隔大于 1min
                programs.add(new ContentEntity("精彩节目", EpgDateUtils.formatTime(lastEnd, "HH:mm"), lastEnd, padEnd));
            } else {
                // 否则直接延长片尾
                last.setEndTime(padEnd);
            }
        }
    }
}
