/* Stand-in for Eclipse CDT build scanner discovery: the members the EW plug-ins call. */
package org.eclipse.cdt.build.core.scannerconfig;

import org.eclipse.cdt.make.core.scannerconfig.InfoContext;
import org.eclipse.cdt.managedbuilder.core.IConfiguration;
import org.eclipse.core.resources.IProject;

/**
 * The configuration a scanner discovery run is for.
 */
public final class CfgInfoContext {

	private final IConfiguration configuration;

	public CfgInfoContext(IConfiguration configuration) {
		this.configuration = configuration;
	}

	public InfoContext toInfoContext() {
		return new InfoContext((IProject) configuration.getOwner(), configuration.getId());
	}

	@Override
	public boolean equals(Object obj) {
		return obj instanceof CfgInfoContext
				&& ((CfgInfoContext) obj).configuration.getId().equals(configuration.getId());
	}

	@Override
	public int hashCode() {
		return configuration.getId().hashCode();
	}
}
