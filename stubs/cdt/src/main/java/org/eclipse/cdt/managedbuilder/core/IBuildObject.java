/* Stand-in for Eclipse CDT managed build (org.eclipse.cdt.managedbuilder.core): the members the EW plug-ins call. */
package org.eclipse.cdt.managedbuilder.core;

/**
 * An element of the managed-build model: a definition read from a plug-in's build definitions, or
 * an element of a project that refers to one as its super-class.
 */
public interface IBuildObject {

	String getId();

	String getName();

	String getBaseId();
}
