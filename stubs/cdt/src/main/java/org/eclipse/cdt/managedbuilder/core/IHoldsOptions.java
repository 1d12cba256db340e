/* Stand-in for Eclipse CDT managed build (org.eclipse.cdt.managedbuilder.core): the members the EW plug-ins call. */
package org.eclipse.cdt.managedbuilder.core;

/**
 * A build object that holds options: a tool-chain or a tool.
 */
public interface IHoldsOptions extends IBuildObject {

	IOption[] getOptions();

	IOption getOptionById(String id);

	IOption getOptionBySuperClassId(String id);

	/**
	 * Returns an option of this holder that can be set: the option itself when it belongs to this
	 * holder, or a new child of it.
	 *
	 * @return the option to set
	 */
	IOption getOptionToSet(IOption option, boolean adjustExtension) throws BuildException;
}
