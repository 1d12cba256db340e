/* Stand-in for Eclipse CDT managed build (internal model): the members the EW plug-ins call. */
package org.eclipse.cdt.managedbuilder.internal.core;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tells subscribers about option value changes.
 */
public class NotificationManager {

	private static final NotificationManager INSTANCE = new NotificationManager();

	private final List<ISettingsChangeListener> listeners = new CopyOnWriteArrayList<ISettingsChangeListener>();

	public static NotificationManager getInstance() {
		return INSTANCE;
	}

	public void subscribe(ISettingsChangeListener listener) {
		listeners.add(listener);
	}

	public void unsubscribe(ISettingsChangeListener listener) {
		listeners.remove(listener);
	}

	public void notifyListeners(SettingsChangeEvent event) {
		for (ISettingsChangeListener listener : listeners) {
			listener.settingsChanged(event);
		}
	}
}
