package com.sellazo.cdt.generic.toolchain.info;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import tests.Platform;

/**
 * The toolchain facts that {@link SdkToolchainInfo} reads from the EW tools (here the
 * stand-in tools of stubs/ew).
 */
class ToolchainInfoTest {

	static final String VERSION_REGEXP = "(X|V)\\d+\\.\\d+\\.\\d+\\.\\S+";

	static IToolchainInfo info() throws Exception {
		String bin = new File(Platform.EW, "arm/bin").getPath();
		return SdkToolchainInfo.getInfo(bin, "iccarm", "iasmarm", "ilinkarm", VERSION_REGEXP, false);
	}

	@Test
	void versionsAndPredefinedSymbolsComeFromTheTools() throws Exception {
		IToolchainInfo info = info();
		assertEquals("V6.50.3.2741", info.getCompilerVersion());
		assertEquals("V6.50.3.2741", info.getLinkerVersion());
		assertEquals("50", info.getAssemblerVersion(Version.Minor));
		assertEquals("2741", info.getCompilerVersion(Version.Build));
		// The version resource form has no build part.
		assertEquals("6.50.3.0", info.getCompilerVersionInfo().toString());
		assertTrue(info.getCompilerCommand().endsWith("arm/bin/iccarm"));

		List<String> symbols = info.getPredefinedSymbols(null);
		assertTrue(symbols.contains("__VER__=6050003"), symbols.toString());
		assertTrue(symbols.contains("__STDC__=1"), symbols.toString());
		// A function-like macro keeps its parameter list, spaces included, in the name.
		assertTrue(symbols.contains("__ALIGNED_UP(x, a)=(((x) + (a) - 1) & ~((a) - 1))"), symbols.toString());
		assertEquals(symbols.size(), symbols.stream().distinct().count());
	}

	@Test
	void aFolderWithoutWorkingToolsIsRejected(@TempDir File empty) {
		assertThrows(ToolchainNotWorkingException.class, () -> SdkToolchainInfo.getInfo(empty.getPath(),
				"iccarm", "iasmarm", "ilinkarm", VERSION_REGEXP, false));
	}
}
