package example;

import java.util.Arrays;

import org.eclipse.cdt.core.model.LanguageManager;
import org.eclipse.cdt.managedbuilder.core.BuildException;
import org.eclipse.cdt.managedbuilder.core.IConfiguration;
import org.eclipse.cdt.managedbuilder.core.IOption;
import org.eclipse.cdt.managedbuilder.core.IResourceConfiguration;
import org.eclipse.cdt.managedbuilder.core.ITool;
import org.eclipse.cdt.managedbuilder.core.ManagedBuildManager;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.equinox.app.IApplication;
import org.eclipse.equinox.app.IApplicationContext;

import com.sellazo.cdt.project.utils.OptionUtils;

/**
 * Does the part of CDT's own screens that the CDT stand-in doesn't draw, through the calls those
 * screens make, on the ARM project in the given folder, and prints what comes back: a file's
 * language page, and the tool settings of the core, FPU and multi-file compilation options.
 * Usage: {@code -application example.screens -import DIR}. It holds no product logic.
 */
public class CdtScreens implements IApplication {

	private static final String CPU = "iar.arm.toolchain.option.cpuCore.v5.4.0";
	private static final String FPU = "iar.arm.toolchain.option.fpu.v5.4.0";
	private static final String MFC = "iar.arm.toolchain.option.mfc.v5.5.2";
	private static final String OPT_LEVEL = "iar.arm.toolchain.compiler.option.optLevel.v5.4.0";

	@Override
	public Object start(IApplicationContext context) throws Exception {
		String[] args = (String[]) context.getArguments().get(IApplicationContext.APPLICATION_ARGS);
		IWorkspace workspace = ResourcesPlugin.getWorkspace();
		IProjectDescription description = workspace.loadProjectDescription(new Path(args[1]).append(".project"));
		IProject project = workspace.getRoot().getProject(description.getName());
		if (!project.exists()) {
			project.create(description, null);
		}
		project.open(null);
		IConfiguration config = ManagedBuildManager.getBuildInfo(project).getDefaultConfiguration();
		// The language mappings and scanner discovery run as jobs once the project is loaded.
		Thread.sleep(1000);
		for (int i = 0; i < 300 && !Job.getJobManager().isIdle(); i++) {
			Thread.sleep(100);
		}

		System.out.println("== A file's language (C/C++ General > Language Mappings)");
		for (String name : new String[] { "main.c", "startup.s" }) {
			System.out.println(name + ": " + LanguageManager.getInstance().getLanguageForFile(project.getFile(name), null).getName());
		}

		System.out.println("== Tool settings > General: the FPUs offered for a core");
		for (String core : new String[] { "ARM7TDMI", "Cortex-M3", "Cortex-M4" }) {
			IOption cpu = option(config, CPU);
			ManagedBuildManager.setOption(config, cpu.getOptionHolder(), cpu, cpu.getEnumeratedId(core));
			System.out.println(core + ": " + Arrays.asList(option(config, FPU).getApplicableValues()));
		}

		System.out.println("== Tool settings: multi-file compilation, then a file's own compiler setting");
		IOption mfc = option(config, MFC);
		ManagedBuildManager.setOption(config, mfc.getOptionHolder(), mfc, true);
		System.out.println("multi-file compilation: " + option(config, MFC).getBooleanValue());
		Platform.addLogListener((status, plugin) -> {
			if (status.getSeverity() == IStatus.WARNING) {
				System.out.println("warning: " + status.getMessage());
			}
		});
		IResourceConfiguration file = config.createResourceConfiguration(project.getFile("main.c"));
		ITool compiler = file.getTools()[0];
		IOption level = compiler.getOptionBySuperClassId(OPT_LEVEL);
		ManagedBuildManager.setOption(file, compiler, level, level.getEnumeratedId("High, speed"));
		System.out.println("main.c optimization: " + compiler.getOptionBySuperClassId(OPT_LEVEL).getEnumName(
				compiler.getOptionBySuperClassId(OPT_LEVEL).getSelectedEnum()));
		System.out.println("multi-file compilation: " + option(config, MFC).getBooleanValue());
		ManagedBuildManager.saveBuildInfo(project, true);
		return EXIT_OK;
	}

	/** The configuration's own option, as the tool settings page shows it. */
	private static IOption option(IConfiguration config, String id) throws BuildException {
		return OptionUtils.findOption(config, id);
	}

	@Override
	public void stop() {
	}
}
