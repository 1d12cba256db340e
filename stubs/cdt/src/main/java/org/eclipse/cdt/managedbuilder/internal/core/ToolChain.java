/* Stand-in for Eclipse CDT managed build (internal model): the members the EW plug-ins call. */
package org.eclipse.cdt.managedbuilder.internal.core;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.cdt.managedbuilder.core.IConfiguration;
import org.eclipse.cdt.managedbuilder.core.ITool;
import org.eclipse.cdt.managedbuilder.core.IToolChain;
import org.eclipse.cdt.managedbuilder.core.ManagedBuildManager;
import org.eclipse.cdt.managedbuilder.envvar.IConfigurationEnvironmentVariableSupplier;
import org.eclipse.cdt.managedbuilder.macros.IConfigurationBuildMacroSupplier;
import org.eclipse.core.runtime.IConfigurationElement;

/**
 * A tool-chain: its tools (its own, then those of its super-class that none of its own derives
 * from), its builder and options.
 */
public class ToolChain extends HoldsOptions implements IToolChain {

	private final Configuration parent;
	private final List<Tool> ownTools = new ArrayList<Tool>();
	private Builder builder;

	/**
	 * A definition.
	 */
	public ToolChain(Configuration parent, IConfigurationElement element) {
		super(element);
		this.parent = parent;
		for (IConfigurationElement child : element.getChildren("tool")) {
			Tool tool = new Tool(this, child);
			ownTools.add(tool);
			ManagedBuildManager.addExtensionObject(tool);
		}
		for (IConfigurationElement child : element.getChildren("builder")) {
			builder = new Builder(child);
			ManagedBuildManager.addExtensionObject(builder);
		}
	}

	/**
	 * A project tool-chain made from another: a definition becomes its super-class; a project
	 * tool-chain is copied with the values it sets.
	 */
	public ToolChain(Configuration parent, ToolChain template, String id) {
		super(template.isExtensionElement() ? template : template.getSuperClass(), id);
		this.parent = parent;
		for (ITool tool : template.getTools()) {
			ownTools.add(new Tool(this, (Tool) tool, ManagedBuildManager.calculateChildId(tool.getId(), null)));
		}
		Builder superBuilder = template.getBuilder();
		if (superBuilder != null) {
			builder = new Builder(superBuilder.isExtensionElement() ? superBuilder : superBuilder.getSuperClass(),
					ManagedBuildManager.calculateChildId(superBuilder.getId(), null));
			if (superBuilder.getOwnManagedBuildOn() != null) {
				builder.setManagedBuildOn(superBuilder.getOwnManagedBuildOn());
			}
		}
		if (!template.isExtensionElement()) {
			copyOptions(template, this);
		}
	}

	/**
	 * Copies the values a project holder sets to another holder of the same definition.
	 */
	static void copyOptions(HoldsOptions from, HoldsOptions to) {
		for (Option option : from.getOwnOptions()) {
			Option copy = new Option(to, option.getSuperClass(),
					ManagedBuildManager.calculateChildId(option.getSuperClass().getId(), null));
			copy.setValue(option.getOwnValue());
			to.addOption(copy);
		}
	}

	/**
	 * A project tool-chain read from the saved settings; its tools and builder are added as read.
	 */
	ToolChain(Configuration parent, ToolChain superClass, String id, boolean saved) {
		super(superClass, id);
		this.parent = parent;
	}

	void addTool(Tool tool) {
		ownTools.add(tool);
	}

	void setBuilder(Builder builder) {
		this.builder = builder;
	}

	@Override
	public IConfiguration getParent() {
		return parent;
	}

	@Override
	public IConfiguration getParentConfiguration() {
		return parent;
	}

	public ToolChain getSuperClass() {
		return (ToolChain) getSuperClassObject();
	}

	@Override
	public ITool[] getTools() {
		List<ITool> tools = new ArrayList<ITool>(ownTools);
		if (getSuperClass() != null) {
			for (ITool inherited : getSuperClass().getTools()) {
				boolean overridden = false;
				for (Tool tool : ownTools) {
					overridden |= tool.derivesFrom(inherited.getId());
				}
				if (!overridden) {
					tools.add(inherited);
				}
			}
		}
		return tools.toArray(new ITool[tools.size()]);
	}

	@Override
	public Builder getBuilder() {
		if (builder == null && getSuperClass() != null) {
			return getSuperClass().getBuilder();
		}
		return builder;
	}

	@Override
	public String getScannerConfigDiscoveryProfileId() {
		return getAttribute("scannerConfigDiscoveryProfileId");
	}

	@Override
	public IConfigurationEnvironmentVariableSupplier getEnvironmentVariableSupplier() {
		return (IConfigurationEnvironmentVariableSupplier) getExecutable("configurationEnvironmentSupplier");
	}

	@Override
	public IConfigurationBuildMacroSupplier getBuildMacroSupplier() {
		return (IConfigurationBuildMacroSupplier) getExecutable("configurationMacroSupplier");
	}
}
