package app.tasks;

import java.util.concurrent.Executor;

/** Runs ConstraintTracker's listener notifications. */
public interface TaskExecutor {
    Executor getBackgroundExecutor();
}
