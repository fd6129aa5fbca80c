/*
 * Holds one shared value of type T and pushes it to registered listeners. Adding the first
 * listener computes fresh state and calls onActive. Removing the last listener calls onInactive.
 * Subclasses feed changes in through setState, which stores the value and notifies a copy of the
 * listener set on the background executor. Listener registration and state updates all run under
 * one private lock.
 */
package app.constraints;

import android.content.Context;

import app.jobs.Logger;
import androidx.work.impl.constraints.ConstraintListener;
import app.tasks.TaskExecutor;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/** Manages a set of constraints and notifies its listeners of any changes. */
public abstract class ConstraintTracker<T> {

    private static final String LOG_TAG = Logger.createTag("ConstraintTracker");

    protected final TaskExecutor taskExecutor;
    protected final Context appContext;

    private final Object lock = new Object();
    /**
     * A LinkedHashSet notifies listeners in the order they were added and ignores a second add of
     * the same listener, so that listener is not called twice.
     */
    private final Set<ConstraintListener<T>> listeners = new LinkedHashSet<>();

    T currentState;

    ConstraintTracker(Context context, TaskExecutor taskExecutor) {
        this.appContext = context.getApplicationContext();
        this.taskExecutor = taskExecutor;
    }

    /** Add a listener to listen to state changes. */
    public void addListener(ConstraintListener<T> listener) {
        synchronized (lock) {
            if (listeners.add(listener)) {
                // Only the step from zero to one listener recomputes state and starts observing;
                // every later listener receives the cached currentState.
                if (listeners.size() == 1) {
                    currentState = computeState();
                    Logger.get().log(LOG_TAG, String.format("%s: initial state = %s", getClass().getSimpleName(), currentState));
                    onActive();
                }

                // Only a newly added listener is called here, synchronously on the caller's thread
                // while the lock is held; a repeat add skips this.
                listener.onConstraintChanged(currentState);
            }
        }
    }

    /** Compute the state. */
    public abstract T computeState();

    /** Remove this listener from the set of observers. */
    public void removeListener(ConstraintListener<T> listener) {
        synchronized (lock) {
            // onInactive fires only when a listener that was registered is removed and the set
            // becomes empty; removing an unknown listener changes nothing.
            if (listeners.remove(listener) && listeners.isEmpty()) {
                onInactive();
            }
        }
    }

    public void setState(final T state) {
        synchronized (lock) {
            // The identity test covers two nulls and the equals test covers distinct but equal
            // objects, so neither kind of update notifies anyone.
            if (currentState == state || (currentState != null && currentState.equals(state))) {
                return;
            }

            currentState = state;
            // The copy is taken under the lock, so listeners added or removed after this call do
            // not change who hears about this update.
            final List<ConstraintListener<T>> snapshot = new ArrayList<>(listeners);

            // Listeners are notified from a snapshot and get the state current when the task runs.
            taskExecutor.getBackgroundExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    for (ConstraintListener<T> listener : snapshot) {
                        listener.onConstraintChanged(currentState);
                    }
                }
            });
        }
    }

    public abstract void onActive();

    public abstract void onInactive();
}
