/* Stand-in for Eclipse CDT managed build: the members the EW plug-ins call. */
package org.eclipse.cdt.managedbuilder.envvar;

/**
 * Gives the build environment of a configuration.
 */
public interface IEnvironmentVariableProvider {
}
