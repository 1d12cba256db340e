/*
 * Builds one ARM managed-build project once and checks, through CDT's own entry points, what the
 * generic toolchain adds: command lines that move to an argument file when too long, the ielftool
 * steps after linking, the compiler's dependency option, the PATH it prepends, the symbols scanner
 * discovery collects, and the project and option helpers. Every test shares the static project and
 * its default configuration and changes them through set, so option values carry over from one
 * test to the next. Several tests run the tools under Platform.EW through /bin/sh and check the
 * files they write in the Debug folder.
 */
package com.sellazo.cdt.generic.toolchain;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sellazo.cdt.arm.toolchain.sdk.ArmSdkProvider;
import com.sellazo.cdt.generic.toolchain.dependency.IARDependencyGenerator;
import com.sellazo.cdt.project.utils.OptionUtils;
import com.sellazo.cdt.project.utils.ProjectUtils;
import com.sellazo.cdt.project.utils.SdkProviderUtilities;
import com.sellazo.cdt.project.utils.ToolchainUtilities;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.eclipse.cdt.build.core.scannerconfig.CfgInfoContext;
import org.eclipse.cdt.build.internal.core.scannerconfig.CfgDiscoveredPathManager;
import org.eclipse.cdt.managedbuilder.core.IConfiguration;
import org.eclipse.cdt.managedbuilder.core.IManagedCommandLineInfo;
import org.eclipse.cdt.managedbuilder.core.ITool;
import org.eclipse.cdt.managedbuilder.core.ManagedBuildManager;
import org.eclipse.cdt.managedbuilder.core.ManagedBuilderCorePlugin;
import org.eclipse.cdt.managedbuilder.envvar.IBuildEnvironmentVariable;
import org.eclipse.cdt.managedbuilder.internal.envvar.EnvironmentVariableProvider;
import org.eclipse.cdt.managedbuilder.macros.IBuildMacroProvider;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IncrementalProjectBuilder;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import tests.Platform;

/**
 * The generic toolchain's generators, suppliers and helpers on a made ARM
 * project, as CDT reaches them through the ARM build definitions, run with the EW stand-in tools.
 */
@SuppressWarnings("restriction")
class GenericToolchainTest {

	/**
	 * Made once in createProject and shared by every test; tests may run in any order, so each
	 * sets the options it relies on.
	 */
	static IProject project;
	static IConfiguration debug;

	@BeforeAll
	static void createProject() throws Exception {
		Platform.start();
		// The SDK location is set before the project is made, so the ARM SDK provider looks in the
		// EW folder for its tools.
		System.setProperty(ArmSdkProvider.ARM_SDKLOCATION_PROPERTY, Platform.EW.getPath());
		project = ProjectUtils.createProject("generic", null, ManagedBuilderCorePlugin.MANAGED_MAKE_PROJECT_ID,
				ArmSdkProvider.EXE_PROJECT_ID, false, new NullProgressMonitor());
		// The header sits in its own folder, so main.c finds it only through the include path set
		// below; main.d is later expected to name this file.
		create("inc/defs.h", "#define TWICE(x) ((x) * 2)\n");
		// __checksum is the symbol that ielftool's --checksum option writes into in the build
		// test.
		create("main.c", "#include \"defs.h\"\nconst unsigned short __checksum = 0;\n"
				+ "int main(void) { return TWICE(21); }\n");
		// The include path is the absolute location of inc; the dependency file lists the header
		// by that same absolute path.
		debug = ManagedBuildManager.getBuildInfo(project).getDefaultConfiguration();
		set("iar.arm.toolchain.compiler.option.incPaths.v5.4.0", new String[] { project.getFolder("inc").getLocation().toString() });
	}

	/**
	 * Makes only the first folder of the name: for "inc/defs.h" it creates "inc", then the file
	 * with UTF-8 content, both forced and local.
	 */
	static void create(String name, String text) throws Exception {
		if (name.contains("/")) {
			project.getFolder(name.substring(0, name.indexOf('/'))).create(true, true, null);
		}
		project.getFile(name).create(new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8)), true, null);
	}

	/**
	 * Picks the setter by the value's runtime type: Boolean and String values go through
	 * OptionUtils, String[] list values through ManagedBuildManager with the option's holder; a
	 * value of any other type fails on the cast to String.
	 */
	static void set(String optionId, Object value) throws Exception {
		if (value instanceof Boolean) {
			OptionUtils.setOptionValue(OptionUtils.findOption(debug, optionId), (Boolean) value);
		} else if (value instanceof String[]) {
			ManagedBuildManager.setOption(debug, OptionUtils.findOption(debug, optionId).getOptionHolder(),
					OptionUtils.findOption(debug, optionId), (String[]) value);
		} else {
			OptionUtils.setOptionValue(OptionUtils.findOption(debug, optionId), (String) value);
		}
	}

	/**
	 * Exact match on the tool command; a command that no tool has fails the test with that command
	 * as the message.
	 */
	static ITool tool(String command) {
		for (ITool tool : debug.getTools()) {
			if (tool.getToolCommand().equals(command)) {
				return tool;
			}
		}
		throw new AssertionError(command);
	}

	static File debugFile(String name) {
		return new File(project.getLocation().toFile(), "Debug/" + name);
	}

	/**
	 * Errors are merged into standard output and all of it is read before waitFor, so the process
	 * cannot stall on a full pipe. Lines are appended, so one list collects the output of several
	 * runs; the exit code is returned.
	 */
	static int run(File dir, String commandLine, List<String> out) throws Exception {
		Process p = new ProcessBuilder("/bin/sh", "-c", commandLine).directory(dir).redirectErrorStream(true).start();
		out.addAll(new String(p.getInputStream().readAllBytes()).lines().toList());
		return p.waitFor();
	}

	@Test
	void anOverlongCompilerLineGoesThroughAnXclFile() throws Exception {
		ITool cc = tool("iccarm");
		// The tool's own arguments plus 2000 defines make the line long enough for the generator
		// to switch to an argument file.
		List<String> flags = new ArrayList<String>(ProjectUtils.getToolArgs(cc));
		for (int i = 0; i < 2000; i++) {
			flags.add("-DSYMBOL_NUMBER_" + i);
		}
		IManagedCommandLineInfo info = cc.getCommandLineGenerator().generateCommandLineInfo(cc, "iccarm",
				flags.toArray(new String[0]), "-o", "", "main.o", new String[] { "\"../main.c\"" },
				cc.getCommandLinePattern());
		// The argument file is named from the command and the output, "iccarm" and "main.o" giving
		// iccarmCommandLine_main.o.xcl in Debug.
		File xcl = debugFile("iccarmCommandLine_main.o.xcl");
		assertEquals("iccarm -f \"" + xcl + "\"", info.getCommandLine());
		String args = Files.readString(xcl.toPath());
		// Inside the file the input comes first, then the output, then the tool's options.
		assertTrue(args.contains("../main.c -o main.o --cpu=ARM7TDMI --fpu=None --endian=little -e"), args);
		assertTrue(args.contains(" -DSYMBOL_NUMBER_1999"), args);

		List<String> out = new ArrayList<String>();
		// Runs from Debug, where "../main.c" reaches the source; the command is prefixed with the
		// EW bin folder.
		assertEquals(0, run(xcl.getParentFile(), Platform.EW + "/arm/bin/" + info.getCommandLine(), out), out.toString());
		assertTrue(debugFile("main.o").isFile());

		// A file whose name holds the command name keeps its name in the xcl file.
		Files.writeString(debugFile("iccarm_port.c").toPath(), "int port;\n");
		// The source is written into Debug itself, so it is passed without "../".
		info = cc.getCommandLineGenerator().generateCommandLineInfo(cc, "iccarm", flags.toArray(new String[0]), "-o", "",
				"iccarm_port.o", new String[] { "iccarm_port.c" }, cc.getCommandLinePattern());
		assertEquals(0, run(xcl.getParentFile(), Platform.EW + "/arm/bin/" + info.getCommandLine(), out), out.toString());
		assertTrue(debugFile("iccarm_port.o").isFile());

		// A short line is used as it is.
		info = cc.getCommandLineGenerator().generateCommandLineInfo(cc, "iccarm", new String[] { "-DX" }, "-o", "",
				"main.o", new String[] { "../main.c" }, cc.getCommandLinePattern());
		// A short line keeps the order input, output, then options.
		assertTrue(info.getCommandLine().startsWith("iccarm ../main.c -o main.o --cpu="), info.getCommandLine());

		// The assembler gets the endianness the compiler gets: big endian makes a big-endian object.
		set("iar.arm.toolchain.option.endianMode.v5.4.0", "iar.arm.toolchain.option.endianMode.big.v5.4.0");
		ITool as = tool("iasmarm");
		Files.writeString(debugFile("start.s").toPath(), "start:\n  NOP\n");
		// Build macros in the generated line are resolved while big endian is set; the option is
		// set back to little before any assertion, so a failing check still leaves the shared
		// configuration little endian.
		String line = ManagedBuildManager.getBuildMacroProvider().resolveValue(as.getCommandLineGenerator()
				.generateCommandLineInfo(as, "iasmarm", new String[0], "-o", "", "start.o", new String[] { "start.s" },
						as.getCommandLinePattern()).getCommandLine(), "", " ", IBuildMacroProvider.CONTEXT_CONFIGURATION, debug);
		set("iar.arm.toolchain.option.endianMode.v5.4.0", "iar.arm.toolchain.option.endianMode.little.v5.4.0");
		assertTrue(line.endsWith("--cpu ARM7TDMI --fpu None --endian big"), line);
		assertEquals(0, run(xcl.getParentFile(), Platform.EW + "/arm/bin/" + line, out), out.toString());
		// The assembler's object records its endianness as text, so a big-endian run is visible in
		// the file.
		assertTrue(Files.readString(debugFile("start.o").toPath()).contains("\"endian\": \"big\""));
	}

	@Test
	void theBuildRunsIelftoolAndTheCompilerWritesTheDependencies() throws Exception {
		set("iar.arm.toolchain.linker.option.fill.v5.5.2", true);
		set("iar.arm.toolchain.linker.option.checksum.v5.5.2", true);
		set("iar.arm.toolchain.linker.option.fillEnd.v5.5.2", "0x3FF");
		set("iar.arm.toolchain.linker.option.outputFormat.v5.5.2", "iar.arm.toolchain.linker.option.outputFormat.ihex.v5.5.2");
		// The changed options are saved before the full build that uses them.
		ManagedBuildManager.saveBuildInfo(project, true);
		project.build(IncrementalProjectBuilder.FULL_BUILD, new NullProgressMonitor());

		String script = Files.readString(debugFile("ilinkCommandLine_generic.out.bat").toPath());
		// The linker writes generic.out.tmp; the first ielftool fills and checksums it into
		// generic.out, and the second converts generic.out to generic.hex.
		assertTrue(script.startsWith("\"/bin/sh\" \"-c\" \" ilinkarm main.o -o \"generic.out.tmp\" "), script);
		assertTrue(script.contains("&& ielftool --fill 0xFF\\;0x0-0x3FF --checksum __checksum:2,crc16,0x0\\;0x0-0x3FF "
				+ "\"generic.out.tmp\" \"generic.out\" --verbose  && ielftool --ihex --verbose generic.out generic.hex"), script);
		List<String> hex = Files.readAllLines(debugFile("generic.hex").toPath());
		// The last Intel HEX record is the end-of-file record.
		assertEquals(":00000001FF", hex.get(hex.size() - 1));
		// With the fill, the data records cover the whole range 0x0-0x3FF.
		assertEquals(0x400, hex.stream().filter(l -> l.startsWith("00", 7))
				.mapToInt(l -> Integer.parseInt(l.substring(1, 3), 16)).sum());

		// The compiler wrote the dependencies the generator asked for.
		assertEquals("--dependencies=m ${InputFileBaseName}.d", ((IARDependencyGenerator.IARCompilerDependencyCommands)
				new IARDependencyGenerator().getDependencySourceInfo(project.getFile("main.c").getProjectRelativePath(),
						debug, tool("iccarm"), project.getFolder("Debug").getProjectRelativePath()))
				.getDependencyCommandOptions()[0]);
		// The header is listed by its absolute path as a prerequisite of main.o.
		assertTrue(Files.readAllLines(debugFile("main.d").toPath())
				.contains("main.o: " + project.getFile("inc/defs.h").getLocation()));
	}

	@Test
	void buildsFindTheToolsOnThePath() {
		// The toolchain's supplier is asked directly for PATH; it gives the EW bin folder with the
		// prepend operation.
		IBuildEnvironmentVariable path = debug.getToolChain().getEnvironmentVariableSupplier().getVariable("PATH", debug,
				null);
		assertEquals(new File(Platform.EW, "arm/bin").getPath(), path.getValue());
		assertEquals(IBuildEnvironmentVariable.ENVVAR_PREPEND, path.getOperation());
		String buildPath = EnvironmentVariableProvider.getDefault().getEnvironment(debug, true).get("PATH");
		// In the full build environment that folder comes first, followed by the path separator
		// and the rest of PATH.
		assertTrue(buildPath.startsWith(path.getValue() + File.pathSeparator), buildPath);
	}

	@Test
	void scannerDiscoveryHandsOnTheCompilersSymbols() throws Exception {
		set("iar.arm.toolchain.compiler.option.defines.v5.4.0", new String[] { "BOARD=3" });
		ProjectUtils.buildScannerDiscovery(project);
		Map<String, String> symbols = CfgDiscoveredPathManager.getInstance()
				.getDiscoveredInfo(project, new CfgInfoContext(debug)).getSymbols();
		// 6050003 matches the version reported by the tools, 6.50.3.
		assertEquals("6050003", symbols.get("__VER__"));
		// Extended keywords become empty macros, the runtime functions true ones.
		assertEquals("", symbols.get("__irq"));
		assertEquals("(true)", symbols.get("__is_pod"));
		assertEquals("\"<function name>\"", symbols.get("__func__"));
		// main.c is C, so no C++ symbol is collected.
		assertFalse(symbols.containsKey("__cplusplus"));
	}

	@Test
	void helpersFindTheSdkProviderToolchainAndOptions() throws Exception {
		assertInstanceOf(ArmSdkProvider.class, SdkProviderUtilities.getSdkProviderForProject(project));
		assertTrue(ToolchainUtilities.isIARToolchain(debug.getToolChain()));
		assertFalse(ToolchainUtilities.isReleaseConfiguration(debug));
		assertEquals(project.getFolder("Debug"), ProjectUtils.getBuildOutputFolder(tool("iccarm")));
		set("iar.arm.toolchain.compiler.option.optLevel.v5.4.0", "iar.arm.toolchain.compiler.option.optLevel.high.v5.4.0".replace("high", "highSpeed"));
		assertEquals("-Ohs", OptionUtils.getCommandFromOption(OptionUtils.findOption(debug,
				"iar.arm.toolchain.compiler.option.optLevel.v5.4.0")));
		// The tool's argument list reflects the option just set.
		assertTrue(ProjectUtils.getToolArgs(tool("iccarm")).contains("-Ohs"));
		// The version is the part after ".v" in the id: "threaded_lib.v6.50.1" gives "6.50.1".
		assertEquals("6.50.1", OptionUtils.getOptVersion("iar.arm.toolchain.option.threaded_lib.v6.50.1"));
	}
}
