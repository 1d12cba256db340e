/* Stand-in for Eclipse CDT core: the members the EW plug-ins call. */
package org.eclipse.cdt.core.model;

/**
 * Base of the languages.
 */
public abstract class AbstractLanguage implements ILanguage {

	@Override
	public String getName() {
		return getId();
	}

	@Override
	public <T> T getAdapter(Class<T> adapter) {
		return null;
	}
}
