/* Stand-in for Eclipse CDT's managed build: the members the EW plug-ins call. */
package org.eclipse.cdt.managedbuilder.core;

public interface IToolChain {
}
