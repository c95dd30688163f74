/*
 * Each list field is a read-only view that wraps the caller's list, so later changes the caller
 * makes to that list still show through.
 */
package app.core;

import java.util.Collections;
import java.util.List;

/**
 * Holds a timestamp, a version and unmodifiable views of the given lists.
 */
public class ProgramSchedule {

	public final List<ScheduleItem> items;
	public final List<ScheduleEntry> heroes;
	public final List<ScheduleEntry> bannerItems;
	public final List<ScheduleEntry> trailers;
	public final long timestamp;
	public final int version;

	public ProgramSchedule(long timestamp, int version,
			List<ScheduleItem> items, List<ScheduleEntry> heroes, List<ScheduleEntry> bannerItems, List<ScheduleEntry> trailers) {
		this.timestamp = timestamp;
		this.version = version;
		// Collections.unmodifiableList throws NullPointerException on null, so all four list
		// arguments must be non-null.
		this.items = Collections.unmodifiableList(items);
		this.heroes = Collections.unmodifiableList(heroes);
		this.bannerItems = Collections.unmodifiableList(bannerItems);
		this.trailers = Collections.unmodifiableList(trailers);
	}


}
