/* Stand-in for Eclipse CDT managed build (internal model): the members the EW plug-ins call. */
package org.eclipse.cdt.managedbuilder.internal.core;

import org.eclipse.cdt.managedbuilder.core.IHoldsOptions;

/**
 * A change of an option value of a tool-chain or tool.
 */
public class SettingsChangeEvent {

	private final IHoldsOptions holder;

	public SettingsChangeEvent(IHoldsOptions holder) {
		this.holder = holder;
	}

	public IHoldsOptions getHolder() {
		return holder;
	}
}
