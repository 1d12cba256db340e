/* Stand-in for Eclipse CDT managed build (internal model): the members the EW plug-ins call. */
package org.eclipse.cdt.managedbuilder.internal.core;

import org.eclipse.cdt.managedbuilder.core.IBuilder;
import org.eclipse.core.runtime.IConfigurationElement;

/**
 * The builder of a tool-chain. The stand-in builds as CDT's internal builder does: it runs the
 * tools itself, without make.
 */
public class Builder extends BuildObject implements IBuilder {

	private Boolean managedBuildOn;

	/**
	 * A definition.
	 */
	public Builder(IConfigurationElement element) {
		super(element);
	}

	/**
	 * A project builder.
	 */
	public Builder(Builder superClass, String id) {
		super(superClass, id);
	}

	@Override
	public Builder getSuperClass() {
		return (Builder) getSuperClassObject();
	}

	@Override
	public void setManagedBuildOn(boolean on) {
		managedBuildOn = on;
	}

	Boolean getOwnManagedBuildOn() {
		return managedBuildOn;
	}
}
