/*
 * Finds the byte position for a target time by repeatedly interpolating a guess between a lower
 * and an upper (time, byte position) bound, asking a TimestampSeeker what lies at that guess, and
 * narrowing the bounds from its answer. setSeekTargetUs must run first to create the pending
 * SearchState from the seek map's full time and byte range. searchForPosition then loops until the
 * byte range is at most minimumSearchRange, the seeker reports a hit or no seek, or the guess is
 * too far to skip to in place. Each exit returns 0 when the input already sits at the chosen
 * position, or stores the position in the holder and returns 1 so the caller seeks there.
 * BinarySearchSeekMap exposes the same interpolation to players as a seekable PlayerEvent.
 */
package app.core;

import java.io.IOException;

public abstract class BinarySearchSeeker {
  public final TimestampSeeker seeker;
  public final int minimumSearchRange;
  public final BinarySearchSeekMap seekMap;
  public SearchState pendingSearch;

  /** Creates a seeker with the given parameters. */
  public BinarySearchSeeker(
      TimestampConverter timestampConverter,
      TimestampSeeker seeker,
      long durationUs,
      long floorTimePosition,
      long ceilingTimePosition,
      long floorBytePosition,
      long ceilingBytePosition,
      long approxBytesPerFrame,
      int minimumSearchRange) {
    this.seeker = seeker;
    this.minimumSearchRange = minimumSearchRange;
    // The seek map holds the initial time range, byte range and approxBytesPerFrame, and every new
    // SearchState starts from these values.
    this.seekMap =
        new BinarySearchSeekMap(
            timestampConverter,
            durationUs,
            floorTimePosition,
            ceilingTimePosition,
            floorBytePosition,
            ceilingBytePosition,
            approxBytesPerFrame);
  }

  /**
   * Builds the state for one target: the raw time is kept for the duplicate check in
   * setSeekTargetUs, the converted time is what interpolation aims at, the bounds start at the
   * map's full ranges, and approxBytesPerFrame becomes the backoff subtracted from each estimate.
   */
  public SearchState createSearchState(long timeUs) {
    return new SearchState(timeUs,
        seekMap.convertTime(timeUs),
        BinarySearchSeekMap.getStartTimeUs(seekMap),
        BinarySearchSeekMap.getEndTimeUs(seekMap),
        BinarySearchSeekMap.getDataStart(seekMap),
        BinarySearchSeekMap.getDataEnd(seekMap),
        BinarySearchSeekMap.getUpperBound(seekMap));
  }

  public final PlayerEvent getSeekMap() {
    return seekMap;
  }

  public int searchForPosition(MediaInput input, SeekPositionHolder positionHolder)
      throws IOException {
    while (true) {
      // A pending search must exist here; setSeekTargetUs creates it and finishSearch clears it.
      SearchState searchState = Assertions.checkNotNull(pendingSearch);
      long lowerPossiblePosition = SearchState.getLowerPosition(searchState);
      long higherPossiblePosition = SearchState.getUpperPosition(searchState);
      long currentPosition = SearchState.getEstimate(searchState);
      long offset = higherPossiblePosition - lowerPossiblePosition;

      // Once the bounds are close, for example lower 1000 and upper 1400 with a minimum range of
      // 500, the lower bound is taken as the answer without reading further.
      if (offset <= minimumSearchRange) {
        finishSearch(/* foundSeekTime= */ false, lowerPossiblePosition);
        return resultFor(input, lowerPossiblePosition, positionHolder);
      }

      // The estimate is read in place only if it lies 0 to 256 KiB ahead. Otherwise the caller
      // must seek, and the pending state is kept so the next call continues from the same bounds.
      if (!skipInputTo(input, currentPosition)) {
        // Prepare an immediate seek to currentPosition.
        return resultFor(input, currentPosition, positionHolder);
      }

      // Peeking restarts at the current position, and the seeker is asked about the converted
      // target time.
      input.resetPeekPosition();
      SeekResult params = seeker.seek(input, SearchState.getEndPosition(searchState));
      switch (SeekResult.getType(params)) {
        case SeekResult.TYPE_SEEK:
          // On a hit the input is skipped to the reported position when it is within reach;
          // resultFor then decides whether the caller still has to seek.
          skipInputTo(input, SeekResult.getPosition(params));
          finishSearch(/* foundSeekTime= */ true, SeekResult.getPosition(params));
          return resultFor(input, SeekResult.getPosition(params), positionHolder);
        // The data at the estimate lies before the target, so it becomes the new lower bound and
        // the estimate is recomputed before the loop probes again.
        case SeekResult.TYPE_FOUND_PRECEDING:
          SearchState.updateLower(
              searchState, SeekResult.getTimeUs(params), SeekResult.getPosition(params));
          break;
        // The data at the estimate lies after the target, so it becomes the new upper bound and
        // the next probe moves below it.
        case SeekResult.TYPE_FOUND_LOCATION:
          SearchState.updateUpper(
              searchState, SeekResult.getTimeUs(params), SeekResult.getPosition(params));
          break;
        // The seeker cannot place the target, so the current estimate is the final position and no
        // seek time is reported as found.
        case SeekResult.TYPE_NO_SEEK:
          finishSearch(/* foundSeekTime= */ false, currentPosition);
          return resultFor(input, currentPosition, positionHolder);
        default:
          throw new IllegalStateException("Invalid case");
      }
    }
  }

  public final boolean isSearching() {
    return pendingSearch != null;
  }

  /**
   * pendingSearch is cleared before the hook runs, so isSearching already returns false inside
   * onSearchFinished.
   */
  public final void finishSearch(boolean foundSeekTime, long seekPosition) {
    pendingSearch = null;
    seeker.release();
    onSearchFinished(foundSeekTime, seekPosition);
  }

  /** Called after a search has finished. The default implementation is a no-op. */
  public void onSearchFinished(boolean foundSeekTime, long seekPosition) {}

  /** Returns 0 when the input already is at the position, else stores it for a seek and returns 1. */
  public final int resultFor(MediaInput input, long position, SeekPositionHolder positionHolder) {
    if (position == input.getPosition()) {
      return 0;
    }
    positionHolder.position = position;
    return 1;
  }

  /**
   * Calling again with the same raw target time keeps the current state and its narrowed bounds.
   * Any other time, or no pending search, starts a fresh state from the full ranges.
   */
  public final void setSeekTargetUs(long timeUs) {
    SearchState searchState = this.pendingSearch;
    if (searchState != null && SearchState.getBeginPosition(searchState) == timeUs) {
      return;
    }
    this.pendingSearch = createSearchState(timeUs);
  }

  /** Skips forward in place when the distance is at most 256 KiB. */
  public final boolean skipInputTo(MediaInput input, long position) throws IOException {
    // A negative distance means the position is behind the input and returns false. The upper
    // limit keeps the distance small enough for the int cast.
    long bytesToSkip = position - input.getPosition();
    if (bytesToSkip >= 0 && bytesToSkip <= 262144) {
      input.skipFully((int) bytesToSkip);
      return true;
    }
    return false;
  }

  /**
   * Strategy that inspects the input at its current position and reports, as a SeekResult, whether
   * the target was hit, lies after or before the data read, or cannot be placed.
   */
  public interface TimestampSeeker {

    /**
     * Called when a search has finished.
     */
    void release();

    /**
     * Searches the input near its current position for the given target.
     *
     * @return The result of the search step. Determines what action to take next.
     * @throws IOException If an error occurs reading the input.
     */
    SeekResult seek(MediaInput input, long targetPosition)
        throws IOException;
  }

  /**
   * Maps a requested time onto the timestamp scale used by the seeker and by interpolation;
   * IdentityConverter returns it unchanged.
   */
  public interface TimestampConverter {

    long convert(long timeUs);
  }

  /**
   * Result of one search step.
   */
  public static final class SeekResult {

    /**
     * TYPE_SEEK (0) ends the search at a position, TYPE_NO_SEEK ends it at the current estimate,
     * and the other two negative types each narrow one bound.
     */
    private static final int TYPE_NO_SEEK = -3;

    private static final int TYPE_SEEK = 0;

    private static final int TYPE_FOUND_LOCATION = -1;

    private static final int TYPE_FOUND_PRECEDING = -2;

    /**
     * A shared result that stops the search at the current estimate; its position is -1 and its
     * time is the same placeholder readFromPosition uses.
     */
    public static final SeekResult NO_SEEK = new SeekResult(TYPE_NO_SEEK, -9223372036854775807L, -1);

    public final int type;
    public final long timeUs;

    /** The position in the input byte stream. */
    public final long position;

    public SeekResult(int type, long timeUs, long position) {
      this.type = type;
      this.timeUs = timeUs;
      this.position = position;
    }

    public static int getType(SeekResult seekOperationParams) {
      return seekOperationParams.type;
    }

    public static long getTimeUs(SeekResult seekOperationParams) {
      return seekOperationParams.timeUs;
    }

    public static long getPosition(SeekResult seekOperationParams) {
      return seekOperationParams.position;
    }

    /**
     * Creates a {@link SeekResult} whose timestamp lies after the target, so the search goes on
     * below it.
     */
    public static SeekResult positionFound(long timeUs, long position) {
      return new SeekResult(TYPE_FOUND_LOCATION, timeUs, position);
    }

    /**
     * Creates a {@link SeekResult} telling that the target was found at the given position.
     */
    public static SeekResult readFromPosition(long position) {
      return new SeekResult(TYPE_SEEK, -9223372036854775807L, position);
    }

    /**
     * Creates a {@link SeekResult} whose timestamp lies before the target, so the search goes on
     * above it.
     */
    public static SeekResult timestampFound(long timeUs, long position) {
      return new SeekResult(TYPE_FOUND_PRECEDING, timeUs, position);
    }
  }

  public static final class IdentityConverter implements TimestampConverter {

    @Override
    public long convert(long timeUs) {
      return timeUs;
    }
  }

  /**
   * State of one search: lowerBound and upperBound are timestamps paired with the byte positions
   * lowerPosition and upperPosition, and estimate is the next byte to probe. beginPosition holds
   * the raw target time and endPosition the converted target time, which is what interpolation
   * uses.
   */
  public static class SearchState {
    public final long beginPosition;

    public final long endPosition;
    public long lowerBound;
    public long upperBound;
    public long lowerPosition;
    public long upperPosition;
    public final long searchWindow;

    public long estimate;

    public SearchState(long beginPosition, long endPosition, long lowerBound, long upperBound,
                       long lowerPosition, long upperPosition, long searchWindow) {
      this.beginPosition = beginPosition;
      this.endPosition = endPosition;
      this.lowerBound = lowerBound;
      this.upperBound = upperBound;
      this.lowerPosition = lowerPosition;
      this.upperPosition = upperPosition;
      this.searchWindow = searchWindow;
      // The first estimate is computed at once, so searchForPosition can probe before any bound
      // has been updated.
      this.estimate = interpolate(endPosition, lowerBound, upperBound, lowerPosition,
          upperPosition, searchWindow);
    }

    public static long getBeginPosition(SearchState searchState) {
      return searchState.getBeginPosition();
    }

    public static long getLowerPosition(SearchState searchState) {
      return searchState.getLowerPosition();
    }

    public static long getUpperPosition(SearchState searchState) {
      return searchState.getUpperPosition();
    }

    public static long getEstimate(SearchState searchState) {
      return searchState.getEstimate();
    }

    public static long getEndPosition(SearchState searchState) {
      return searchState.getEndPosition();
    }

    public static void updateUpper(
        SearchState searchState, long timestamp, long position) {
      searchState.updateUpperBound(timestamp, position);
    }

    public static void updateLower(
        SearchState searchState, long timestamp, long position) {
      searchState.updateLowerBound(timestamp, position);
    }

    /**
     * Estimates the byte position of {@code timestamp} by linear interpolation, backed off by
     * {@code searchWindow} and a twentieth of the offset, and kept inside the position range.
     */
    public static long interpolate(
        long timestamp,
        long lowerBound,
        long upperBound,
        long lowerPosition,
        long upperPosition,
        long searchWindow) {

      // With fewer than two bytes or two time units between the bounds there is nothing to
      // interpolate, so the lower position is returned; this also prevents division by a zero time
      // span.
      if (lowerPosition + 1 >= upperPosition || lowerBound + 1 >= upperBound) {
        return lowerPosition;
      }

      // Example: target 5000 with times 0 to 10000 and bytes 0 to 100000 gives 10 bytes per time
      // unit and an offset of 50000. The ratio is computed in float.
      long estimateOffset =
          (long) ((timestamp - lowerBound) * ((float) (upperPosition - lowerPosition) / (upperBound - lowerBound)));

      // With a search window of 1000 this becomes 0 + 50000 - 1000 - 2500 = 46500, so the probe
      // lands before the linear guess. The clamp keeps the result between lowerPosition and
      // upperPosition - 1.
      return MathUtils.clamp(lowerPosition
              + estimateOffset
              - searchWindow
              - estimateOffset / 20,
          lowerPosition,
          upperPosition - 1);
    }

    public final long getBeginPosition() {
      return beginPosition;
    }

    public final long getLowerPosition() {
      return lowerPosition;
    }

    public final long getUpperPosition() {
      return upperPosition;
    }

    public final long getEstimate() {
      return estimate;
    }

    public final long getEndPosition() {
      return endPosition;
    }

    public final void recalculate() {

      // Interpolates toward the converted target against the current bounds; both bound updates
      // call this.
      this.estimate = interpolate(endPosition,
          lowerBound,
          upperBound,
          lowerPosition,
          upperPosition,
          searchWindow);
    }

    /**
     * Each update replaces one bound pair and recomputes the estimate, so the next loop probes
     * inside the narrowed range.
     */
    public final void updateUpperBound(long timestamp, long position) {
      upperBound = timestamp;
      upperPosition = position;

      recalculate();
    }

    public final void updateLowerBound(long timestamp, long position) {
      lowerBound = timestamp;
      lowerPosition = position;

      recalculate();
    }
  }

  /**
   * Fixed description of the stream's time and byte range, returned by getSeekMap. It always
   * reports itself seekable and answers seek-point queries by interpolation alone, without reading
   * data.
   */
  public static class BinarySearchSeekMap implements PlayerEvent {
    public final TimestampConverter timeConverter;
    public final long durationUs;
    public final long startTimeUs;
    public final long endTimeUs;
    public final long dataStart;
    public final long dataEnd;
    public final long upperBound;

    public BinarySearchSeekMap(
        TimestampConverter timeConverter,
        long durationUs,
        long startTimeUs,  long endTimeUs,
        long dataStart, long dataEnd,
        long upperBound) {
      this.timeConverter = timeConverter;
      this.durationUs = durationUs;
      this.startTimeUs = startTimeUs;
      this.upperBound = upperBound;
      this.endTimeUs = endTimeUs;
      this.dataEnd = dataEnd;
      this.dataStart = dataStart;
    }

    public static long getDataStart(BinarySearchSeekMap seekMap) {
      return seekMap.dataStart;
    }

    public static long getDataEnd(BinarySearchSeekMap seekMap) {
      return seekMap.dataEnd;
    }

    public static long getEndTimeUs(BinarySearchSeekMap seekMap) {
      return seekMap.endTimeUs;
    }

    public static long getStartTimeUs(BinarySearchSeekMap seekMap) {
      return seekMap.startTimeUs;
    }

    public static long getUpperBound(BinarySearchSeekMap seekMap) {
      return seekMap.upperBound;
    }

    @Override
    public boolean isSeekable() {
      return true;
    }

    @Override
    public PlayerEvent.SeekTargets getSeekPoints(long timeUs) {

      // The requested time is converted first, then placed in the full range with
      // approxBytesPerFrame as the backoff. The returned point pairs the unconverted time with
      // that byte position.
      long position = SearchState.interpolate(timeConverter.convert(timeUs),
          startTimeUs,
          endTimeUs,
          dataStart,
          dataEnd,
          upperBound);

      return new PlayerEvent.SeekTargets(new TimePosition(timeUs, position));
    }

    @Override
    public long getDurationUs() {
      return durationUs;
    }

    public long convertTime(long time) {
      return timeConverter.convert(time);
    }
  }

}
