/* Stand-in for Eclipse CDT managed build (org.eclipse.cdt.managedbuilder.core): the members the EW plug-ins call. */
package org.eclipse.cdt.managedbuilder.core;

/**
 * Handles option values; named by an option's valueHandler attribute.
 */
public interface IManagedOptionValueHandler {

	int EVENT_APPLY = 2;

	/**
	 * Called when the value of an option is set.
	 *
	 * @return true if handled
	 */
	boolean handleValue(IBuildObject configuration, IHoldsOptions holder, IOption option, String extraArgument,
			int event);

	boolean isEnumValueAppropriate(IBuildObject configuration, IHoldsOptions holder, IOption option,
			String extraArgument, String enumValue);
}
