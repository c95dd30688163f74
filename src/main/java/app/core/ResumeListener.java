package app.core;

/**
 * Told by {@link ListenerFragment} when its host resumes.
 */
public interface ResumeListener {
    void onResume();
}
