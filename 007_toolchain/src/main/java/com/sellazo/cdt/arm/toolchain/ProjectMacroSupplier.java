/*
 * Supplies project build macros to the CDT managed build system from one list filled in the
 * constructor with a single EwDirBuildMacro; name lookup and full listing both read that list and
 * ignore their project and provider arguments.
 */
package com.sellazo.cdt.arm.toolchain;

import com.sellazo.cdt.arm5.toolchain.macros.EwDirBuildMacro;

import java.util.LinkedList;

import org.eclipse.cdt.managedbuilder.core.IManagedProject;
import org.eclipse.cdt.managedbuilder.macros.IBuildMacro;
import org.eclipse.cdt.managedbuilder.macros.IBuildMacroProvider;
import org.eclipse.cdt.managedbuilder.macros.IProjectBuildMacroSupplier;

/**
 * Defines the build in macros
 */
public class ProjectMacroSupplier implements IProjectBuildMacroSupplier {
    LinkedList<IBuildMacro> allMacros = new LinkedList<IBuildMacro>();

    public ProjectMacroSupplier() {
        allMacros.add(new EwDirBuildMacro());
    }

    // IProjectBuildMacroSupplier implementation

    public IBuildMacro getMacro(String macroName, IManagedProject project, IBuildMacroProvider provider) {
        for (IBuildMacro m : allMacros) {
            // The name match is case-sensitive, and the first macro in list order wins.
            if (m.getName().equals(macroName)) {
                return m;
            }
        }
        // No macro has that name.
        return null;
    }

    public IBuildMacro[] getMacros(IManagedProject project, IBuildMacroProvider provider) {
        // A new array is built on each call, in list order.
        IBuildMacro[] all = new IBuildMacro[allMacros.size()];
        int i = 0;
        for (IBuildMacro m : allMacros) {
            all[i++] = m;
        }
        return all;
    }
}
