/* Stand-in for Eclipse CDT managed build (org.eclipse.cdt.managedbuilder.core): the members the EW plug-ins call. */
package org.eclipse.cdt.managedbuilder.core;

/**
 * The default option value handler: every value is allowed.
 */
public class ManagedOptionValueHandler implements IManagedOptionValueHandler {

	private static ManagedOptionValueHandler handler;

	public static ManagedOptionValueHandler getManagedOptionValueHandler() {
		if (handler == null) {
			handler = new ManagedOptionValueHandler();
		}
		return handler;
	}

	@Override
	public boolean handleValue(IBuildObject configuration, IHoldsOptions holder, IOption option, String extraArgument,
			int event) {
		return false;
	}

	@Override
	public boolean isEnumValueAppropriate(IBuildObject configuration, IHoldsOptions holder, IOption option,
			String extraArgument, String enumValue) {
		return true;
	}
}
