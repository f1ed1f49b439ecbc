package app.task;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * Tracks running tasks by key; a task is cancelled when it is replaced
 * or removed.
 */
public class TaskManager {

    private final Object lock = new Object();
    private Map<Object, ResultTask> tasks;

    public TaskManager() {
        tasks = new HashMap<Object, ResultTask>();
    }

    public void cancelTask(Object key) {
        ResultTask task;
        synchronized (lock) {
            // Removed before cancelling, so the task's detach, which calls back here, finds no
            // entry.
            task = tasks.remove(key);
        }
        if (task != null) task.cancelTask();
    }

    public void addTask(Object key, ResultTask task) {
        // A key holds at most one task; the one replaced is cancelled before the new one is put,
        // since its detach cancels whatever task its key holds.
        cancelTask(key);
        synchronized (lock) {
            tasks.put(key, task);
        }
    }

    public void cancelAll() {
        Collection<ResultTask> taskList;
        synchronized (lock) {
            // copy, since cancelling an attached task removes it from the map
            taskList = new ArrayList<ResultTask>(tasks.values());
            // Java monitors are reentrant, so each task's detach can take this lock again.
            for (ResultTask task: taskList) {
                task.cancelTask();
            }
            tasks.clear();
        }
    }

}
