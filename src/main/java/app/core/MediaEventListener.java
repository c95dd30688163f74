/*
 * Callback interface for media load and format events, plus EventDispatcher, which fans each event
 * out to registered listeners. Each listener is registered with its own Handler, and every
 * dispatch method hands one notification per listener to MathUtils.postOrRun with that handler.
 * Dispatchers made by withParameters share the same CopyOnWriteArrayList, so a listener added or
 * removed through any of them is seen by all. Each dispatcher still stamps callbacks with its own
 * windowIndex and mediaPeriodId. Every event has a form taking a ready MediaLoadData, and the load
 * events also have a short form with default track data and a long form that builds the
 * MediaLoadData.
 */
package app.core;

import android.os.Handler;

import java.io.IOException;
import java.util.concurrent.CopyOnWriteArrayList;

public interface MediaEventListener {

    class EventDispatcher {

        /**
         * Pairs a listener with the Handler its callbacks are handed to.
         */
        public static final class ListenerHolder {
            public Handler handler;
            public MediaEventListener listener;

            public ListenerHolder(Handler handler, MediaEventListener listener) {
                this.handler = handler;
                this.listener = listener;
            }
        }

        /**
         * Copy-on-write, so dispatch loops iterate a snapshot and tolerate listeners being added
         * or removed meanwhile.
         */
        public final CopyOnWriteArrayList<ListenerHolder> listeners;
        /**
         * Window index passed to every callback from this dispatcher; together with mediaPeriodId
         * it defaults to 0 and null in the no-argument constructor.
         */
        public final int windowIndex;
        public final MediaSource.MediaPeriodId mediaPeriodId;

        public EventDispatcher() {
            this(new CopyOnWriteArrayList<ListenerHolder>(), 0, null);
        }

        public EventDispatcher(CopyOnWriteArrayList<ListenerHolder> listeners, int windowIndex, MediaSource.MediaPeriodId mediaPeriodId) {
            this.listeners = listeners;
            this.windowIndex = windowIndex;
            this.mediaPeriodId = mediaPeriodId;
        }

        public EventDispatcher withParameters(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId) {
            // Reuses the existing listener list instead of copying it, so registrations stay
            // shared between the derived and original dispatchers.
            return new EventDispatcher(listeners, windowIndex, mediaPeriodId);
        }

        public void addEventListener(Handler handler, MediaEventListener listener) {
            // Both arguments are checked before the holder is stored, so this path adds no null
            // handler or listener.
            Assertions.checkNotNull(handler);
            Assertions.checkNotNull(listener);
            listeners.add(new ListenerHolder(handler, listener));
        }

        public void removeEventListener(MediaEventListener listener) {
            // Matches by reference and removes every holder for that listener. Removing while
            // iterating is allowed because the loop walks a snapshot of the copy-on-write list.
            for (ListenerHolder listenerHolder : listeners) {
                if (listenerHolder.listener == listener) {
                    listeners.remove(listenerHolder);
                }
            }
        }

        public void dispatchLoadStarted(LoadEventInfo loadEventInfo, int dataType) {
            // Short form: trackType -1, no format, selection reason 0, no selection data, and the
            // same constant for both media times.
            dispatchLoadStarted(loadEventInfo, dataType, -1, null,
                    0,
                    null, -9223372036854775807L, -9223372036854775807L);
        }

        public void dispatchLoadStarted(LoadEventInfo loadEventInfo, int dataType, int trackType,
                                        Format trackFormat, int trackSelectionReason, Object trackSelectionData,
                                        long mediaStartTimeMs, long mediaEndTimeMs) {
            // Media times pass through MathUtils.usToMs before they are stored in the
            // MediaLoadData.
            dispatchLoadStarted(loadEventInfo,
                    new MediaLoadData(dataType, trackType, trackFormat, trackSelectionReason, trackSelectionData,
                            MathUtils.usToMs(mediaStartTimeMs), MathUtils.usToMs(mediaEndTimeMs)));
        }

        public void dispatchLoadStarted(LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
            // The listener is read into a local before posting, so the lambda uses the listener
            // the holder had at dispatch time.
            for (ListenerHolder listenerHolder : listeners) {
                MediaEventListener listener = listenerHolder.listener;
                MathUtils.postOrRun(listenerHolder.handler, () -> notifyLoadStarted(listener, loadEventInfo, mediaLoadData));
            }
        }

        public void dispatchLoadCompleted(LoadEventInfo loadEventInfo, int dataType) {
            // Same defaults as the short load-started form.
            dispatchLoadCompleted(loadEventInfo, dataType, -1,
                    null,
                    0,
                    null, -9223372036854775807L, -9223372036854775807L);
        }

        public void dispatchLoadCompleted(LoadEventInfo loadEventInfo, int dataType, int trackType,
                                          Format trackFormat, int trackSelectionReason, Object trackSelectionData,
                                          long mediaStartTimeMs, long mediaEndTimeMs) {
            dispatchLoadCompleted(loadEventInfo,
                    new MediaLoadData(dataType, trackType, trackFormat, trackSelectionReason, trackSelectionData,
                            MathUtils.usToMs(mediaStartTimeMs), MathUtils.usToMs(mediaEndTimeMs)));
        }

        public void dispatchLoadCompleted(LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
            // Each listener gets the same LoadEventInfo and MediaLoadData instances.
            for (ListenerHolder listenerHolder : listeners) {
                MediaEventListener listener = listenerHolder.listener;
                MathUtils.postOrRun(listenerHolder.handler, () -> notifyLoadCompleted(listener, loadEventInfo, mediaLoadData));
            }
        }

        public void dispatchLoadCanceled(LoadEventInfo loadEventInfo, int dataType) {
            // Same defaults as the other short forms.
            dispatchLoadCanceled(loadEventInfo, dataType, -1,
                    null,
                    0,
                    null, -9223372036854775807L, -9223372036854775807L);
        }

        public void dispatchLoadCanceled(LoadEventInfo loadEventInfo, int dataType, int trackType,
                                         Format trackFormat, int trackSelectionReason, Object trackSelectionData,
                                         long mediaStartTimeMs, long mediaEndTimeMs) {
            dispatchLoadCanceled(loadEventInfo,
                    new MediaLoadData(dataType, trackType, trackFormat, trackSelectionReason, trackSelectionData,
                            MathUtils.usToMs(mediaStartTimeMs), MathUtils.usToMs(mediaEndTimeMs)));
        }

        public void dispatchLoadCanceled(LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
            // Mirrors the started and completed loops, ending in onLoadCanceled.
            for (ListenerHolder listenerHolder : listeners) {
                MediaEventListener listener = listenerHolder.listener;
                MathUtils.postOrRun(listenerHolder.handler, () -> notifyLoadCanceled(listener, loadEventInfo, mediaLoadData));
            }
        }

        public void dispatchLoadError(LoadEventInfo loadEventInfo, int dataType, IOException error,
                                      boolean wasCanceled) {
            // The error and wasCanceled are forwarded unchanged through every overload to
            // onLoadError.
            dispatchLoadError(loadEventInfo, dataType, -1,
                    null,
                    0,
                    null, -9223372036854775807L, -9223372036854775807L, error, wasCanceled);
        }

        public void dispatchLoadError(LoadEventInfo loadEventInfo, int dataType, int trackType,
                                      Format trackFormat, int trackSelectionReason, Object trackSelectionData,
                                      long mediaStartTimeMs, long mediaEndTimeMs, IOException error,
                                      boolean wasCanceled) {
            dispatchLoadError(loadEventInfo,
                    new MediaLoadData(dataType, trackType, trackFormat, trackSelectionReason, trackSelectionData,
                            MathUtils.usToMs(mediaStartTimeMs), MathUtils.usToMs(mediaEndTimeMs)), error, wasCanceled);
        }

        public void dispatchLoadError(LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData,
                                      IOException error, boolean wasCanceled) {
            for (ListenerHolder listenerHolder : listeners) {
                MediaEventListener listener = listenerHolder.listener;
                // The error and cancel flag are captured by the lambda along with the load data.
                MathUtils.postOrRun(listenerHolder.handler,
                        () -> notifyLoadError(listener, loadEventInfo, mediaLoadData, error, wasCanceled));
            }
        }

        public void dispatchUpstreamDiscarded(int trackType, long mediaStartTimeMs, long mediaEndTimeMs) {
            // Builds the load data with the fixed values 1 for data type and 3 for selection
            // reason, and no format or selection data.
            dispatchUpstreamDiscarded(
                    new MediaLoadData(
                            1,
                            trackType,
                            null,
                            3,
                            null,
                            MathUtils.usToMs(mediaStartTimeMs),
                            MathUtils.usToMs(mediaEndTimeMs)));
        }

        public void dispatchUpstreamDiscarded(MediaLoadData mediaLoadData) {
            // Needs a period id: it is checked once before any listener is notified, and the
            // checked value is what each callback receives.
            MediaSource.MediaPeriodId periodId = Assertions.checkNotNull(mediaPeriodId);
            for (ListenerHolder holder : listeners) {
                MediaEventListener listener = holder.listener;
                MathUtils.postOrRun(holder.handler, () -> notifyUpstreamDiscarded(listener, periodId, mediaLoadData));
            }
        }

        public void dispatchDownstreamFormatChanged(int trackType, Format trackFormat, int trackSelectionReason,
                                                    Object trackSelectionData, long mediaTimeMs) {
            // Uses data type 1 and converts mediaTimeMs for the start time. The end time gets the
            // same constant the short forms pass for both times.
            dispatchDownstreamFormatChanged(new MediaLoadData(1,
                    trackType, trackFormat, trackSelectionReason, trackSelectionData,
                    MathUtils.usToMs(mediaTimeMs), -9223372036854775807L));
        }

        public void dispatchDownstreamFormatChanged(MediaLoadData mediaLoadData) {
            for (ListenerHolder holder : listeners) {
                MediaEventListener listener = holder.listener;
                MathUtils.postOrRun(holder.handler, () -> notifyDownstreamFormatChanged(listener, mediaLoadData));
            }
        }

        private void notifyLoadStarted(MediaEventListener listener, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
            // Runs through postOrRun and reads this dispatcher's windowIndex and mediaPeriodId,
            // which are final, so every listener sees the values fixed at construction.
            listener.onLoadStarted(windowIndex, mediaPeriodId, loadEventInfo, mediaLoadData);
        }

        private void notifyLoadCompleted(MediaEventListener listener, LoadEventInfo loadEventInfo,
                                         MediaLoadData mediaLoadData) {
            listener.onLoadCompleted(windowIndex, mediaPeriodId, loadEventInfo, mediaLoadData);
        }

        private void notifyLoadCanceled(MediaEventListener listener, LoadEventInfo loadEventInfo,
                                        MediaLoadData mediaLoadData) {
            listener.onLoadCanceled(windowIndex, mediaPeriodId, loadEventInfo, mediaLoadData);
        }

        private void notifyLoadError(MediaEventListener listener, LoadEventInfo loadEventInfo,
                                     MediaLoadData mediaLoadData, IOException error,
                                     boolean wasCanceled) {
            listener.onLoadError(windowIndex, mediaPeriodId, loadEventInfo, mediaLoadData, error, wasCanceled);
        }

        private void notifyUpstreamDiscarded(MediaEventListener listener,
                                             MediaSource.MediaPeriodId mediaPeriodId, MediaLoadData mediaLoadData) {
            listener.onUpstreamDiscarded(windowIndex, mediaPeriodId, mediaLoadData);
        }

        private void notifyDownstreamFormatChanged(MediaEventListener listener, MediaLoadData mediaLoadData) {
            listener.onDownstreamFormatChanged(windowIndex, mediaPeriodId, mediaLoadData);
        }
    }

    /**
     * Called for a load start with the window index and period id of the dispatcher that sent it.
     */
    void onLoadStarted(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId,
                       LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData);

    /**
     * Called when a load completes; the arguments match those of onLoadStarted.
     */
    void onLoadCompleted(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId,
                         LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData);

    /**
     * Called when a load is canceled, with the same argument set.
     */
    void onLoadCanceled(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId,
                        LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData);

    /**
     * Called on a load failure with the IOException and whether the load was canceled, both as
     * given to dispatchLoadError.
     */
    void onLoadError(
            int windowIndex,
            MediaSource.MediaPeriodId mediaPeriodId,
            LoadEventInfo loadEventInfo,
            MediaLoadData mediaLoadData,
            IOException error,
            boolean wasCanceled);

    /**
     * Called for discarded upstream media. When sent through EventDispatcher the period id is
     * non-null, because dispatch checks it first.
     */
    void onUpstreamDiscarded(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId,
                             MediaLoadData mediaLoadData);

    /**
     * Called when the downstream format changes; the MediaLoadData carries the new format and its
     * media time.
     */
    void onDownstreamFormatChanged(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId,
                                   MediaLoadData mediaLoadData);
}
