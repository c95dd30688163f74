/*
 * Estimates a steady interval between sample timestamps, and from it a rate per second, using two
 * windows of 15 interval slots each. Every sample goes into the current window. While that window
 * is unstable, or a switch is forced, samples also feed a candidate window, which replaces the
 * current one once the candidate is stable. Until the current window is stable, the getters return
 * a placeholder time or -1.
 */
package app.core;

import java.util.Arrays;

public final class BitrateEstimator {
  public SampleWindow currentWindow = new SampleWindow();
  public SampleWindow nextWindow = new SampleWindow();
  public boolean switchPending;
  public boolean forceSwitch;
  public long lastSampleTime = -9223372036854775807L;
  public int unstableCount;


  public long getAverageIntervalUs() {
    return isStable() ? currentWindow.getAverageInterval() : -9223372036854775807L;
  }

  public float getFrameRate() {
    // Turns the mean interval in microseconds into a per-second rate; for example, a 40000 us mean
    // gives 25.0.
    return isStable() ? (float) (1000000.0 / currentWindow.getAverageInterval()) : -1.0f;
  }

  public int getUnstableCount() {
    return unstableCount;
  }

  public long getTotalDuration() {
    return isStable() ? currentWindow.getIntervalSum() : -9223372036854775807L;
  }

  public boolean isStable() {
    return currentWindow.isStableWindow();
  }

  public void addSample(long timeUs) {
    currentWindow.addSample(timeUs);

    // A stable current window cancels any pending switch unless a switch is forced.
    if (currentWindow.isStableWindow() && !forceSwitch) {
      switchPending = false;
    } else if (lastSampleTime != -9223372036854775807L)
    {
      // The candidate restarts from the previous sample when no switch was in progress or its
      // newest sample was an outlier, so the new sample gives it its first interval.
      if (!switchPending || nextWindow.isLastOutlier()) {
        nextWindow.reset();
        nextWindow.addSample(lastSampleTime);
      }
      switchPending = true;
      nextWindow.addSample(timeUs);
    }

    // Swapping the two objects reuses the old current window as the next candidate without
    // allocating a new one.
    if (switchPending && nextWindow.isStableWindow()) {
      SampleWindow temp = currentWindow;
      currentWindow = nextWindow;
      nextWindow = temp;
      switchPending = false;
      forceSwitch = false;
    }

    lastSampleTime = timeUs;
    // Counts consecutive samples that left the current window unstable, and drops back to 0 on any
    // stable one.
    unstableCount = currentWindow.isStableWindow() ? 0 : unstableCount + 1;
  }

  /**
   * Resets the estimator.
   */
  public void reset() {
    currentWindow.reset();
    nextWindow.reset();
    switchPending = false;
    lastSampleTime = -9223372036854775807L;
    unstableCount = 0;
  }

  /**
   * Compares each interval with the first one: intervals within 1000000 us of it count toward the
   * mean, and any other interval sets the flag for its slot in a 15-slot ring.
   */
  public static final class SampleWindow {
    public final boolean[] outlierFlags = new boolean[15];

    public long firstSample;

    public long lastSample;

    public long baseInterval;

    public long sampleCount;

    public int outlierCount;

    public long intervalCount;

    public long intervalSum;

    /**
     * Returns the mean of interval between samples.
     */
    public long getAverageInterval() {
      return intervalCount != 0 ? intervalSum / intervalCount : 0;
    }

    /**
     * Returns the sum of interval between samples.
     */
    public long getIntervalSum() {
      return intervalSum;
    }

    /**
     * Returns {@code true} if the sample added most recently was an outlier.
     */
    public boolean isLastOutlier() {
      return sampleCount != 0 && outlierFlags[indexFor(sampleCount - 1)];
    }

    /**
     * Returns {@code true} if the window is full of non-outlier samples.
     */
    public boolean isStableWindow() {
      // Stability needs more than 15 samples and no flagged slot, for example 16 samples whose
      // intervals all stay within 1 s of the first interval.
      return sampleCount > outlierFlags.length && outlierCount == 0;
    }

    /**
     * Adds a sample.
     *
     * @param sampleTimeUs The sample time in microseconds.
     */
    public void addSample(long sampleTimeUs) {
      if (sampleCount == 0) {
        firstSample = sampleTimeUs;
      } else {
        if (sampleCount == 1) {
          // The second sample fixes the baseline interval that every later interval is measured
          // against.
          baseInterval = sampleTimeUs - firstSample;
          intervalSum = baseInterval;
          intervalCount = 1;
        } else {
          long interval = sampleTimeUs - lastSample;
          // The slot index wraps every 15 samples, so an outlier flag is cleared when a later
          // inlier lands in the same slot.
          int index = indexFor(sampleCount);
          if (Math.abs(interval - baseInterval) <= 1000000) {
            // The sample is an inlier. Include it in the mean and possibly remove the outlier flag.
            intervalCount += 1;
            intervalSum += interval;
            if (outlierFlags[index]) {
              outlierFlags[index] = false;
              outlierCount--;
            }
          } else {
            // The sample is an outlier.
            if (!outlierFlags[index]) {
              outlierFlags[index] = true;
              outlierCount++;
            }
          }
        }
      }
      sampleCount++;
      lastSample = sampleTimeUs;
    }

    /**
     * Resets the window.
     */
    public void reset() {
      // firstSample, lastSample and baseInterval are not cleared here because the first two
      // samples after a reset set them again.
      sampleCount = 0;
      intervalCount = 0;
      intervalSum = 0;
      outlierCount = 0;
      Arrays.fill(outlierFlags, false);
    }

    public static int indexFor(long sampleCount) {
      return (int) (sampleCount % 15);
    }
  }
}
