package screens;

import reactive.Disposables;

/**
 * Exposes a shared Disposables container.
 */
public interface DisposableOwner {
	public Disposables getDisposables();
}
