/* Stand-in for Eclipse CDT managed build (internal model): the members the EW plug-ins call. */
package org.eclipse.cdt.managedbuilder.internal.core;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.cdt.managedbuilder.core.IBuildObject;
import org.eclipse.cdt.managedbuilder.core.ManagedBuildManager;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;

/**
 * Base of the model elements. A definition reads its attributes from its element in the build
 * definitions; what it does not define it takes from its super-class. A project element has no
 * element: it takes everything from its super-class, except what it sets itself.
 */
public abstract class BuildObject implements IBuildObject {

	protected String id;
	protected String name;
	protected final IConfigurationElement element;
	private final String superClassId;
	private BuildObject superClass;
	private final Map<String, Object> executables = new HashMap<String, Object>();

	/**
	 * A definition read from the build definitions.
	 */
	protected BuildObject(IConfigurationElement element) {
		this.element = element;
		this.id = element.getAttribute("id");
		this.name = element.getAttribute("name");
		this.superClassId = element.getAttribute("superClass");
	}

	/**
	 * A project element.
	 */
	protected BuildObject(BuildObject superClass, String id) {
		this.element = null;
		this.id = id;
		this.superClass = superClass;
		this.superClassId = superClass == null ? null : superClass.getId();
	}

	@Override
	public String getId() {
		return id;
	}

	@Override
	public String getName() {
		if (name == null && getSuperClassObject() != null) {
			return getSuperClassObject().getName();
		}
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	@Override
	public String getBaseId() {
		return ManagedBuildManager.getIdFromIdAndVersion(id);
	}

	public boolean isExtensionElement() {
		return element != null;
	}

	public String getSuperClassId() {
		return superClassId;
	}

	protected BuildObject getSuperClassObject() {
		if (superClass == null && superClassId != null) {
			superClass = ManagedBuildManager.getExtensionObject(superClassId, getClass());
		}
		return superClass;
	}

	public boolean derivesFrom(String otherId) {
		for (BuildObject object = this; object != null; object = object.getSuperClassObject()) {
			if (otherId.equals(object.getId())) {
				return true;
			}
		}
		return false;
	}

	public String getAttribute(String attribute) {
		String value = element == null ? null : element.getAttribute(attribute);
		if (value == null && getSuperClassObject() != null) {
			return getSuperClassObject().getAttribute(attribute);
		}
		return value;
	}

	/**
	 * Creates (once) the class an attribute names, from the element that names it.
	 *
	 * @return the instance, or null if no element names a class there
	 */
	protected Object getExecutable(String attribute) {
		if (element == null || element.getAttribute(attribute) == null) {
			return getSuperClassObject() == null ? null : getSuperClassObject().getExecutable(attribute);
		}
		if (!executables.containsKey(attribute)) {
			Object executable = null;
			try {
				executable = element.createExecutableExtension(attribute);
			} catch (CoreException e) {
				ManagedBuildManager.log(e.getStatus());
			}
			executables.put(attribute, executable);
		}
		return executables.get(attribute);
	}

	protected boolean getBooleanAttribute(String attribute) {
		return Boolean.parseBoolean(getAttribute(attribute));
	}

	protected String[] getListAttribute(String attribute) {
		String value = getAttribute(attribute);
		if (value == null || value.trim().isEmpty()) {
			return new String[0];
		}
		String[] parts = value.split("[,;]");
		for (int i = 0; i < parts.length; i++) {
			parts[i] = parts[i].trim();
		}
		return parts;
	}

	@Override
	public String toString() {
		return getName() == null ? id : getName();
	}
}
