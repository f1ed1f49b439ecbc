package screens;

import app.task.TaskManager;

/**
 * Exposes a shared task manager.
 */
public interface DisposableOwner {
	public TaskManager getDisposables();
}
