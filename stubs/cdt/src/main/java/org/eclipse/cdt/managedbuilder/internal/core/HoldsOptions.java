/* Stand-in for Eclipse CDT managed build (internal model): the members the EW plug-ins call. */
package org.eclipse.cdt.managedbuilder.internal.core;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.cdt.managedbuilder.core.IConfiguration;
import org.eclipse.cdt.managedbuilder.core.IHoldsOptions;
import org.eclipse.cdt.managedbuilder.core.IOption;
import org.eclipse.cdt.managedbuilder.core.ManagedBuildManager;
import org.eclipse.core.runtime.IConfigurationElement;

/**
 * Base of the tool-chain and tool: holds options. The options of a holder are those of its
 * super-class, each replaced by its own option that derives from it, then its other own options.
 */
public abstract class HoldsOptions extends BuildObject implements IHoldsOptions {

	protected final List<Option> ownOptions = new ArrayList<Option>();

	protected HoldsOptions(IConfigurationElement element) {
		super(element);
		for (IConfigurationElement child : element.getChildren("option")) {
			Option option = new Option(this, child);
			ownOptions.add(option);
			ManagedBuildManager.addExtensionObject(option);
		}
	}

	protected HoldsOptions(HoldsOptions superClass, String id) {
		super(superClass, id);
	}

	public abstract IConfiguration getParentConfiguration();

	@Override
	public IOption[] getOptions() {
		List<IOption> options = new ArrayList<IOption>();
		List<Option> placed = new ArrayList<Option>();
		HoldsOptions superHolder = (HoldsOptions) getSuperClassObject();
		if (superHolder != null) {
			// The super-class's options keep their order, each replaced by the one that derives from it.
			for (IOption inherited : superHolder.getOptions()) {
				Option own = findDerived(ownOptions, inherited);
				options.add(own == null ? inherited : own);
				if (own != null) {
					placed.add(own);
				}
			}
		}
		for (Option own : ownOptions) {
			if (!placed.contains(own)) {
				options.add(own);
			}
		}
		return options.toArray(new IOption[options.size()]);
	}

	private static Option findDerived(List<Option> options, IOption base) {
		for (Option option : options) {
			if (option.derivesFrom(base.getId())) {
				return option;
			}
		}
		return null;
	}

	@Override
	public IOption getOptionById(String optionId) {
		return getOptionBySuperClassId(optionId);
	}

	@Override
	public IOption getOptionBySuperClassId(String optionId) {
		if (optionId == null) {
			return null;
		}
		for (IOption option : getOptions()) {
			if (((Option) option).derivesFrom(optionId)) {
				return option;
			}
		}
		return null;
	}

	@Override
	public IOption getOptionToSet(IOption option, boolean adjustExtension) {
		if (option.getOptionHolder() == this && !option.isExtensionElement()) {
			return option;
		}
		Option child = new Option(this, (Option) option,
				ManagedBuildManager.calculateChildId(option.getId(), null));
		// A definition is not changed: a child of its option is not kept, so no project option
		// derives from a child that no .cproject holds.
		if (!isExtensionElement()) {
			ownOptions.add(child);
		}
		return child;
	}

	/**
	 * Adds an option read from the saved settings.
	 */
	void addOption(Option option) {
		ownOptions.add(option);
	}

	List<Option> getOwnOptions() {
		return ownOptions;
	}
}
