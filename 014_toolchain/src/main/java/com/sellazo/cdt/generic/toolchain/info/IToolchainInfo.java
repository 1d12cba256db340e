package com.sellazo.cdt.generic.toolchain.info;

import com.sellazo.ide.common.WinUtils;

import java.util.List;

import org.eclipse.cdt.managedbuilder.core.IConfiguration;

/**
 * An object wrapping useful information about the toolchain.
 */
public interface IToolchainInfo {
	/**
	 * Gets the path to the compiler executable. 
	 * If not found in the toolchain's working directory, 
	 * the path variable may be included in the returned path.
	 * @return The command.
	 */
	public String getCompilerCommand();

	/**
	 * Gets the path to the assembler executable.
	 * If not found in the toolchain's working directory, 
	 * the path variable may be included in the returned path.
	 * @return The command.
	 */
    public String getAssemblerCommand();

	/**
	 * Gets the path to the linker executable.
	 * If not found in the toolchain's working directory, 
	 * the path variable may be included in the returned path.
	 * @return The command.
	 */
    public String getLinkerCommand();

    /**
     * Gets full name of the compiler executable. Example: "icc430[.exe]".
     * @return The file name.
     */
    public String getCompilerName();
    
    /** 
     * Gets full version string of the compiler. Example: "5.41.5.52936".
     * @return The compiler version.
     */

   
    public String getCompilerVersion();

    /**
     * Gets full name of the assembler executable. Example: "a430[.exe]".
     * @return The file name.
     */       
    public String getAssemblerName();

    /** 
     * Gets full version string of the assembler. Example: "5.41.5.52936".
     * @return The assembler version.
     */
    public String getAssemblerVersion();

    /**
     * Gets full name of the linker executable. Example: "xlink[.exe]".
     * @return The file name.
     */
    public String getLinkerName();

    /** 
     * Gets full version string of the linker. Example: "5.41.5.52936".
     * @return The linker version.
     */
    public String getLinkerVersion();

    /**
     * Get a string from the compiler version resource.
     * 
     * @param what What to get
     * @return The compiler version part
     */
    public String getCompilerVersion(final com.sellazo.cdt.generic.toolchain.info.Version what);

    /**
     * Get a string from the assembler version resource.
     * 
     * @param what What to get
     * @return The assembler version part
     */
    public String getAssemblerVersion(final com.sellazo.cdt.generic.toolchain.info.Version what);

    /**
     * Get a string from the linker version resource.
     * 
     * @param what What to get
     * @return The linker version part
     */
    public String getLinkerVersion(final com.sellazo.cdt.generic.toolchain.info.Version what);

    /**
     * Gets predefined symbols defined on the compiler command line, without the optional value.
     * 
     * Example: "__DATE__", "__TIME__", "__TID__", "__VER__", "__64BIT_TGT_DATA_PTR__"
     * 
     * @deprecated Use {@link #getPredefinedSymbols(IConfiguration)} instead
     * @return The symbol identifiers.
     */
    @Deprecated
    public List<String> getPredefinedSymbols();
    
    /**
     * Gets predefined symbols defined on the compiler command line, without the optional value.
     * 
     * If the configuration is provided, user provided options (that are known) will be included.
     * 
     * Example: "__DATE__", "__TIME__", "__TID__", "__VER__", "__64BIT_TGT_DATA_PTR__"
     * 
     * @return The symbol identifiers.
     */
    public List<String> getPredefinedSymbols(IConfiguration includeUserOpts);
 
    /**
     * Gets paths to the toolchain's include directory.
     * If not found in the toolchain's working directory, 
     * the path variable may be included in the returned path.
     * 
     * If the configuration is provided, user provided options (that are known) will be included.
     * 
     * Applies to the compiler only.
     * @return The path to the include directory
     */
	public List<String> getIncludePaths(IConfiguration configuration);

	/**
	 *  @return The compiler version information
	 */
    public WinUtils.EWVersionResourceInfo getCompilerVersionInfo();

	/**
	 * @return The assembler version information
	 */
    public WinUtils.EWVersionResourceInfo getAssemblerVersionInfo();

	/**
	 * @return The linker version information
	 */
    public WinUtils.EWVersionResourceInfo getLinkerVersionInfo();

	/**
	 * Sets if the getXXXCommand methods should return a cross builder executable or a corresponding IDE executable.
	 * 
	 * @param useNCGMode
	 *            True to use non-code-generation mode, false otherwise
	 */
	public void useNCGOption(boolean useNCGMode);
}
