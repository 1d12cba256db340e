/* Stand-in for Eclipse CDT managed build (internal model): the members the EW plug-ins call. */
package org.eclipse.cdt.managedbuilder.internal.core;

import org.eclipse.cdt.managedbuilder.core.IHoldsOptions;
import org.eclipse.cdt.managedbuilder.core.IOption;

/**
 * A change of an option value of a tool-chain or tool.
 */
public class SettingsChangeEvent {

	private final IHoldsOptions holder;
	private final IOption option;

	public SettingsChangeEvent(IHoldsOptions holder, IOption option) {
		this.holder = holder;
		this.option = option;
	}

	public IHoldsOptions getHolder() {
		return holder;
	}

	public IOption getOption() {
		return option;
	}
}
