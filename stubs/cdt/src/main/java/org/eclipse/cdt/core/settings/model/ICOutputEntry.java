/* Stand-in for Eclipse CDT core project model (org.eclipse.cdt.core.settings.model): the members the EW plug-ins call. */
package org.eclipse.cdt.core.settings.model;

/**
 * An output directory of a configuration.
 */
public interface ICOutputEntry extends ICPathEntry {
}
