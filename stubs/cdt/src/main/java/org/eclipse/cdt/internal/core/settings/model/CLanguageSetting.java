/* Stand-in for Eclipse CDT core project model (internal): the members the EW plug-ins call. */
package org.eclipse.cdt.internal.core.settings.model;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.eclipse.cdt.build.core.scannerconfig.CfgInfoContext;
import org.eclipse.cdt.build.internal.core.scannerconfig.CfgDiscoveredPathManager;
import org.eclipse.cdt.core.settings.model.CSettingEntry;
import org.eclipse.cdt.core.settings.model.ICLanguageSetting;
import org.eclipse.cdt.core.settings.model.ICLanguageSettingEntry;
import org.eclipse.cdt.core.settings.model.ICSettingEntry;
import org.eclipse.cdt.make.internal.core.scannerconfig.DiscoveredPathInfo;
import org.eclipse.cdt.managedbuilder.core.BuildException;
import org.eclipse.cdt.managedbuilder.core.IConfiguration;
import org.eclipse.cdt.managedbuilder.core.IOption;
import org.eclipse.cdt.managedbuilder.core.ITool;
import org.eclipse.cdt.managedbuilder.core.ManagedBuildManager;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * The settings of a language (an input type of a tool) in a folder: the include paths and macros
 * of the tool's options, then the built-in ones scanner discovery found for the configuration.
 */
public class CLanguageSetting implements ICLanguageSetting {

	private final IConfiguration configuration;
	private final ITool tool;

	CLanguageSetting(IConfiguration configuration, ITool tool) {
		this.configuration = configuration;
		this.tool = tool;
	}

	@Override
	public List<ICLanguageSettingEntry> getSettingEntriesList(int kind) {
		List<ICLanguageSettingEntry> entries = new ArrayList<ICLanguageSettingEntry>();
		try {
			// This stub turns only include-path and preprocessor-symbol options into entries, so
			// any other kind, such as include files or library paths, gets an empty list. CDT also
			// maps those other option types to entries of their kinds.
			for (IOption option : tool.getOptions()) {
				if (kind == ICSettingEntry.INCLUDE_PATH && option.getValueType() == IOption.INCLUDE_PATH) {
					for (String path : option.getIncludePaths()) {
						entries.add(new CSettingEntry(kind, path, null, 0));
					}
				} else if (kind == ICSettingEntry.MACRO && option.getValueType() == IOption.PREPROCESSOR_SYMBOLS) {
					for (String symbol : option.getDefinedSymbols()) {
						entries.add(macroEntry(symbol, 0));
					}
				}
			}
		} catch (BuildException e) {
			ManagedBuildManager.log(new Status(IStatus.ERROR,
					"org.eclipse.cdt.stub", e.getMessage(), e));
		}
		IProject project = (IProject) configuration.getOwner();
		DiscoveredPathInfo discovered = project == null ? null
				: CfgDiscoveredPathManager.getInstance().getDiscoveredInfo(project, new CfgInfoContext(configuration));
		if (discovered != null) {
			int flags = ICSettingEntry.BUILTIN | ICSettingEntry.READONLY;
			if (kind == ICSettingEntry.INCLUDE_PATH) {
				for (String path : discovered.getIncludePaths()) {
					entries.add(new CSettingEntry(kind, path, null, flags));
				}
			} else if (kind == ICSettingEntry.MACRO) {
				for (Map.Entry<String, String> symbol : discovered.getSymbols().entrySet()) {
					entries.add(new CSettingEntry(kind, symbol.getKey(), symbol.getValue(), flags));
				}
			}
		}
		return entries;
	}

	private static ICLanguageSettingEntry macroEntry(String symbol, int flags) {
		int eq = symbol.indexOf('=');
		return eq < 0 ? new CSettingEntry(ICSettingEntry.MACRO, symbol, "", flags)
				: new CSettingEntry(ICSettingEntry.MACRO, symbol.substring(0, eq), symbol.substring(eq + 1), flags);
	}
}
