/* Stand-in for Eclipse CDT managed build (internal model): the members the EW plug-ins call. */
package org.eclipse.cdt.managedbuilder.internal.buildproperties;

import org.eclipse.cdt.managedbuilder.buildproperties.IBuildProperty;
import org.eclipse.cdt.managedbuilder.buildproperties.IBuildPropertyValue;

/**
 * A build property and its value.
 */
public class BuildProperty implements IBuildProperty {

	private final String id;
	private final IBuildPropertyValue value;

	public BuildProperty(String id, String valueId) {
		this.id = id;
		this.value = new BuildPropertyValue(valueId);
	}

	@Override
	public String getId() {
		return id;
	}

	@Override
	public IBuildPropertyValue getValue() {
		return value;
	}
}
