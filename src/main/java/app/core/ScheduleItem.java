package app.core;

/**
 * An item of a {@link ProgramSchedule}.
 */
public interface ScheduleItem {
}
