package com.sellazo.ide.common.providers;

import com.sellazo.ide.common.MissingComponentException;

import java.io.File;
import java.util.List;

/**
 * Interface for the SDK-provider for the different SDKs.
 * Provides basic SDK information.
 */
public interface ISdkProvider {

	/**
	 * Get the sdkProvider ID of this sdkProvider.
	 * @return The id for this sdkProvider.
	 */
	String getId();

	/**
	 * Get the name of the target for this sdkProvider.
	 * @return The target name for this sdkProvider.
	 */
	String getTargetId();

	/**
	 * Returns the supported version of this sdkProvider.
	 * @return The supported version of this sdkProvider.
	 */
	String getSupportedVersion();

	/**
	 * Get the SDK root directory.
	 * @return The root directory of the SDK.
	 * @throws MissingComponentException
	 */
	File getSdkLocation() throws MissingComponentException;

	/**
	 * Get the kernel location.
	 * @return The kernel location.
	 * @throws MissingComponentException
	 */
	File getKernelLocation() throws MissingComponentException;

	/**
	 * Check if the version of the SDK is compatible with the given version.
	 * @param version The version to check compatibility against.
	 * @return Returns true if the version of the SDK is compatible with the given version.
	 */
	boolean isCompatible( String version );

	/**
	 * Get the include directory for the SDK
	 * @return the include directory for the SDK
	 * @throws MissingComponentException
	 */
	File getIncludeLocation() throws MissingComponentException;

	/**
	 * Get the library directory for the SDK.
	 * @return The library directory.
	 * @throws MissingComponentException
	 */
	File getLibraryLocation() throws MissingComponentException;

	/**
	 * Get the name of the compiler for the SDK.
	 * @return The name of the compiler for the SDK.
	 */
	String getCompilerName();

	/**
	 * Get the name of the assembler for the SDK.
	 * @return The name of the assembler for the SDK.
	 */
	String getAssemblerName();

	/**
	 * Get the name of the linker for the SDK.
	 * @return The name of the linker for the SDK.
	 */
	String getLinkerName();

	/**
	 * Get the extended keywords for the SDK
	 * @return List of the extended keywords for the SDK
	 */
	List<String> getExtendedKeywords();

	/** Get the name of the SDK */
	String getName();

	/** Get the version of the SDK */
	String getVersion();


	/**
	 * Whether the compiler of this SDK offers the no-code-generation mode that scanner discovery
	 * uses.
	 * @return true if the mode is supported
	 */
	default boolean supportsNoCodeGenerationMode() {
		return false;
	}

	/**
	 * Sets the provider up; the registry calls it once it has created the provider.
	 * @throws MissingComponentException
	 */
	default void initialize() throws MissingComponentException {
	}
}
