/*
 * Turns three string lists from a subclass into one CDT external setting: include paths, library
 * paths and macro entries, all flagged built-in and read-only. The lists are asked for again on
 * each getSettings call, so the entries follow whatever the subclass returns at that time.
 */
package com.sellazo.cdt.generic.toolchain.project;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.cdt.core.settings.model.CExternalSetting;
import org.eclipse.cdt.core.settings.model.CIncludePathEntry;
import org.eclipse.cdt.core.settings.model.CLibraryPathEntry;
import org.eclipse.cdt.core.settings.model.CMacroEntry;
import org.eclipse.cdt.core.settings.model.ICConfigurationDescription;
import org.eclipse.cdt.core.settings.model.ICSettingEntry;
import org.eclipse.cdt.core.settings.model.extension.CExternalSettingProvider;
import org.eclipse.core.resources.IProject;

/**
 * An external settings provider that hands CDT the include paths, library paths and predefined
 * symbols ("NAME" or "NAME=VALUE") that a subclass lists, as built-in, read-only entries.
 */
public abstract class AbstractCExternalSettingsProvider extends CExternalSettingProvider {

	public abstract List<String> getIncludePaths();

	public abstract List<String> getLibraryPaths();

	public abstract List<String> getPredefinedSymbols();

	@Override
	public CExternalSetting[] getSettings(IProject project, ICConfigurationDescription cfg) {
		// BUILTIN and READONLY together mark every entry as supplied by the toolchain and not
		// editable in the project settings.
		final int flags = ICSettingEntry.BUILTIN | ICSettingEntry.READONLY;
		List<ICSettingEntry> entries = new ArrayList<ICSettingEntry>();
		for (String path : getIncludePaths()) {
			entries.add(new CIncludePathEntry(path, flags));
		}
		for (String path : getLibraryPaths()) {
			entries.add(new CLibraryPathEntry(path, flags));
		}
		for (String symbol : getPredefinedSymbols()) {
			// Splits at the first '=' only: "A=B=C" gives name "A" and value "B=C", and "DEBUG"
			// with no '=' gives an empty value.
			int split = symbol.indexOf('=');
			entries.add(split < 0 ? new CMacroEntry(symbol, "", flags)
					: new CMacroEntry(symbol.substring(0, split), symbol.substring(split + 1), flags));
		}
		// Null language, content type and extension arrays make this single setting apply to every
		// language and file.
		return new CExternalSetting[] {
				new CExternalSetting(null, null, null, entries.toArray(new ICSettingEntry[0])) };
	}
}
