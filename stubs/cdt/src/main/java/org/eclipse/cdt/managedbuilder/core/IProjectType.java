/* Stand-in for Eclipse CDT managed build (org.eclipse.cdt.managedbuilder.core): the members the EW plug-ins call. */
package org.eclipse.cdt.managedbuilder.core;

/**
 * A project type of the build definitions.
 */
public interface IProjectType extends IBuildObject {

	IConfiguration[] getConfigurations();

	IProjectType getSuperClass();

	boolean isAbstract();
}
