/*
 * Looks up SDK providers in SdkRegistry by target id and version, expecting an ArmSdkProvider for
 * arm 6.50 and null for other versions or targets. It then checks that EwPaths and ToolchainInfo
 * resolve the tool directory and the compiler under tests.Platform.EW, which tests.Platform.start
 * writes as the EwPath preference. Finally it checks the shape of the compiler's version string
 * and the major part taken from it.
 */
package com.sellazo.ew;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.sellazo.cdt.arm.toolchain.sdk.ArmSdkProvider;
import com.sellazo.ide.common.providers.ISdkProvider;
import com.sellazo.ide.common.providers.SdkRegistry;

/**
 * The SDK provider registry, and the EW tool directories and versions found through
 * it.
 */
class EwPathsTest {

	@BeforeAll
	static void start() throws Exception {
		tests.Platform.start();
	}

	@Test
	void registryGivesTheProviderRegisteredForTargetAndVersion() throws Exception {
		// The debugger provider, an ARM SDK provider too, is registered for the same target and versions.
		ISdkProvider provider = SdkRegistry.getInstance().getProvider("arm", "6.50");
		assertInstanceOf(ArmSdkProvider.class, provider);
		assertEquals("arm", provider.getTargetId());
		// A provider is returned only when both the target and the version match; there is no
		// fallback to another version or target.
		assertNull(SdkRegistry.getInstance().getProvider("arm", "7.10"));
		assertNull(SdkRegistry.getInstance().getProvider("avr", "6.50"));
	}

	@Test
	void toolDirectoriesAndVersionsComeFromTheInstallation() throws Exception {
		// The expected path is canonical, with the ".." of "../stubs/ew" resolved, so getTargetDir
		// must return that same canonical form.
		File bin = new File(tests.Platform.EW, "arm/bin").getCanonicalFile();
		assertEquals(bin.getPath(), new EwPaths("arm", "6.50").getTargetDir());
		assertEquals(new File(bin, "iccarm").getPath(), ToolchainInfo.getCompilerCommand());
		assertTrue(ToolchainInfo.getCompilerVersion().matches("V\\d+\\.\\d+\\.\\d+\\.\\S+"), ToolchainInfo.getCompilerVersion());
		assertEquals(ToolchainInfo.getCompilerVersion().substring(1).split("\\.")[0],
				ToolchainInfo.getCompilerVersion(ToolchainInfo.Version.Major));
	}
}
