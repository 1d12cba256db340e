/* Stand-in for Eclipse CDT managed build: the members the EW plug-ins call. */
package org.eclipse.cdt.managedbuilder.makegen;

/**
 * A dependency calculator named by an input type's dependencyCalculator attribute.
 */
public interface IManagedDependencyGeneratorType {

	int TYPE_BUILD_COMMANDS = 5;

	int getCalculatorType();
}
