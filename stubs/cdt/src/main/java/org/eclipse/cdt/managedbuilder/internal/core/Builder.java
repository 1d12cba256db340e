/* Stand-in for Eclipse CDT managed build (internal model): the members the EW plug-ins call. */
package org.eclipse.cdt.managedbuilder.internal.core;

import org.eclipse.cdt.managedbuilder.core.IBuilder;
import org.eclipse.cdt.managedbuilder.core.IToolChain;
import org.eclipse.core.runtime.IConfigurationElement;

/**
 * The builder of a tool-chain. The stand-in builds as CDT's internal builder does: it runs the
 * tools itself, without make.
 */
public class Builder extends BuildObject implements IBuilder {

	private final ToolChain parent;
	private Boolean managedBuildOn;

	/**
	 * A definition.
	 */
	public Builder(ToolChain parent, IConfigurationElement element) {
		super(element);
		this.parent = parent;
	}

	/**
	 * A project builder.
	 */
	public Builder(ToolChain parent, Builder superClass, String id) {
		super(superClass, id);
		this.parent = parent;
	}

	@Override
	public Builder getSuperClass() {
		return (Builder) getSuperClassObject();
	}

	@Override
	public IToolChain getParent() {
		return parent;
	}

	@Override
	public void setManagedBuildOn(boolean on) {
		managedBuildOn = on;
	}

	Boolean getOwnManagedBuildOn() {
		return managedBuildOn;
	}

	@Override
	public String getCommand() {
		return getAttribute("command");
	}
}
