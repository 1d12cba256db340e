/*
 * Sets up the shared generator for the compiler: toolchain options whose ids contain "semihosted"
 * or "generateDebugInfo" are left off its command line, and --diag entries are kept only if they
 * start with one of the ten listed tag prefixes.
 */
package com.sellazo.cdt.arm5.toolchain;

public class CompilerCommandLineGenerator extends CommandLineGenerator {

	private String[] excludeList = new String[] { "semihosted" };
	private String[] diagList = new String[] { "Be", "Cp", "Go", "Ms", "Og", "Pa", "Pe", "Pm", "Su", "Ta" };
	private String[] noInheritList = new String[] { "generateDebugInfo" };

	/* (non-Javadoc)
	 * @see com.sellazo.cdt.arm5.toolchain.CommandLineGenerator#getExcludeList()
	 */
	@Override
	String[] getExcludeList() {
		return excludeList;
	}

	/* (non-Javadoc)
	 * @see com.sellazo.cdt.arm5.toolchain.CommandLineGenerator#getDiagnosticsTags()
	 */
	@Override
	String[] getDiagnosticsTags() {
		return diagList;
	}
	
	/* (non-Javadoc)
	 * @see com.sellazo.cdt.arm5.toolchain.CommandLineGenerator#getNoinheritOptions()
	 */
	@Override
	String[] getNoinheritOptions() {
		return noInheritList;
	}
	
	
}
