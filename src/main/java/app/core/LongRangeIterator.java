/*
 * Walks a cursor through an inclusive range of long values, one step per next(). The cursor starts
 * one below lowerBound, so the first next() lands on lowerBound. Once next() has moved the cursor
 * past upperBound it returns false.
 */
package app.core;

import java.util.NoSuchElementException;

public abstract class LongRangeIterator implements ChunkIterator {
  public final long lowerBound;
  public final long upperBound;
  public long current;

  public LongRangeIterator(long lowerBound, long upperBound) {
    this.lowerBound = lowerBound;
    this.upperBound = upperBound;
    reset();
  }

  public void reset() {
    // With bounds 3 and 5, reset sets 2; next() then gives 3, 4 and 5 with true, and 6 with false.
    current = lowerBound - 1;
  }

  public final long current() {
    return current;
  }

  public boolean isPastEnd() {
    return current > upperBound;
  }

  public final void checkInRange() {
    if (current < lowerBound || current > upperBound) {
      throw new NoSuchElementException();
    }
  }

  @Override
  public boolean next() {
    ++current;
    return !isPastEnd();
  }
}
