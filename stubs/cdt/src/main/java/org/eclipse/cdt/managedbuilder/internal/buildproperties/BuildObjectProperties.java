/* Stand-in for Eclipse CDT managed build (internal model): the members the EW plug-ins call. */
package org.eclipse.cdt.managedbuilder.internal.buildproperties;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.cdt.managedbuilder.buildproperties.IBuildObjectProperties;
import org.eclipse.cdt.managedbuilder.buildproperties.IBuildProperty;
import org.eclipse.cdt.managedbuilder.buildproperties.IBuildPropertyManager;

/**
 * The build properties of a configuration: its buildProperties attribute
 * ("id=value,id=value") and the project type's buildArtefactType.
 */
public class BuildObjectProperties implements IBuildObjectProperties {

	private final List<IBuildProperty> properties = new ArrayList<IBuildProperty>();

	public BuildObjectProperties(String buildProperties, String artefactType) {
		if (buildProperties != null) {
			for (String property : buildProperties.split(",")) {
				int eq = property.indexOf('=');
				if (eq > 0) {
					properties.add(new BuildProperty(property.substring(0, eq).trim(), property.substring(eq + 1).trim()));
				}
			}
		}
		if (artefactType != null && getProperty(IBuildPropertyManager.BUILD_ARTEFACT_TYPE_PROPERTY_ID) == null) {
			properties.add(new BuildProperty(IBuildPropertyManager.BUILD_ARTEFACT_TYPE_PROPERTY_ID, artefactType));
		}
	}

	@Override
	public IBuildProperty getProperty(String id) {
		for (IBuildProperty property : properties) {
			if (property.getId().equals(id)) {
				return property;
			}
		}
		return null;
	}
}
