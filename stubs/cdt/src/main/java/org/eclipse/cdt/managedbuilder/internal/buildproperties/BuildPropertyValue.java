/* Stand-in for Eclipse CDT managed build (internal model): the members the EW plug-ins call. */
package org.eclipse.cdt.managedbuilder.internal.buildproperties;

import org.eclipse.cdt.managedbuilder.buildproperties.IBuildPropertyValue;

/**
 * A value of a build property; its name is the last part of its id.
 */
public class BuildPropertyValue implements IBuildPropertyValue {

	private final String id;

	public BuildPropertyValue(String id) {
		this.id = id;
	}

	@Override
	public String getId() {
		return id;
	}
}
