package app.core;

/**
 * A hero, banner or trailer entry of a {@link ProgramSchedule}.
 */
public interface ScheduleEntry {
}
