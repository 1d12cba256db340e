/*
 * Stand-in for the Eclipse launcher (the "eclipse" executable with its config.ini): starts the
 * real Eclipse platform from the class path with Apache Felix Atomos and runs an Eclipse
 * application on the main thread. It holds no product logic.
 */
package stubs.launcher;

import java.io.File;
import java.lang.management.ManagementFactory;
import java.net.URI;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.LinkedBlockingQueue;

import org.apache.felix.atomos.Atomos;
import org.eclipse.osgi.internal.framework.EquinoxConfiguration;
import org.eclipse.osgi.service.environment.EnvironmentInfo;
import org.eclipse.osgi.service.runnable.ApplicationLauncher;
import org.eclipse.osgi.service.runnable.ParameterizedRunnable;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;
import org.osgi.framework.Constants;
import org.osgi.framework.launch.Framework;
import org.osgi.framework.startlevel.BundleStartLevel;

/**
 * Usage: {@code Launcher [-application ID] [-data WORKSPACE] [application arguments]}. Without
 * {@code -application} the EW IDE ({@code com.sellazo.ew.application}) runs.
 */
public class Launcher {

	/** The bundles started first, in this order; then every other resolved bundle. */
	private static final String[] START_ORDER = { "org.apache.felix.scr", "org.eclipse.equinox.common",
			"org.eclipse.equinox.registry", "org.eclipse.equinox.preferences", "org.eclipse.core.jobs",
			"org.eclipse.core.contenttype", "org.eclipse.equinox.event", "org.eclipse.core.runtime" };

	private static Framework framework;

	/** The exit code of an application that asks to be started again (IApplication.EXIT_RESTART). */
	private static final Integer EXIT_RESTART = 23;

	/**
	 * The exit code of an application that asks to be started with the command line it leaves in
	 * {@code eclipse.exitdata} (IApplication.EXIT_RELAUNCH).
	 */
	private static final Integer EXIT_RELAUNCH = 24;

	public static void main(String[] args) throws Exception {
		String application = "com.sellazo.ew.application";
		String data = null;
		List<String> appArgs = new ArrayList<>();
		for (int i = 0; i < args.length; i++) {
			if ("-application".equals(args[i]) && i + 1 < args.length) {
				application = args[++i];
			} else if ("-data".equals(args[i]) && i + 1 < args.length) {
				data = args[++i];
			} else {
				appArgs.add(args[i]);
			}
		}
		// A relaunch names the workspace by its URI.
		File workspace = data == null ? Files.createTempDirectory("ew-workspace").toFile()
				: data.startsWith("file:") ? new File(URI.create(data)) : new File(data);
		// As the eclipse executable does, it tells the workbench how this program was started, so
		// that File > Restart can start it again.
		List<String> command = new ArrayList<>(ManagementFactory.getRuntimeMXBean().getInputArguments());
		command.addAll(List.of("-classpath", System.getProperty("java.class.path"), Launcher.class.getName()));
		System.setProperty("eclipse.vm", new File(System.getProperty("java.home"), "bin/java").getPath());
		System.setProperty("eclipse.vmargs", String.join("\n", command) + "\n");
		System.setProperty("eclipse.commands", String.join("\n", args) + "\n");
		Object result;
		try {
			result = runApplication(application, workspace, appArgs.toArray(new String[0]));
			stop();
		} catch (Exception e) {
			// The platform's threads would keep the JVM alive.
			e.printStackTrace();
			System.exit(1);
			return;
		}
		if (EXIT_RESTART.equals(result) || EXIT_RELAUNCH.equals(result)) {
			// As the eclipse executable does, the platform starts again in a new JVM: with the
			// command line before "-vmargs" in eclipse.exitdata, or else as it was started.
			String exitData = EXIT_RELAUNCH.equals(result) ? System.getProperty("eclipse.exitdata")
					: System.getProperty("eclipse.vm") + "\n" + System.getProperty("eclipse.vmargs") + System.getProperty("eclipse.commands");
			command = new ArrayList<>(Arrays.asList((exitData + "\n-vmargs").split("\n-vmargs")[0].split("\n+")));
			result = new ProcessBuilder(command).inheritIO().start().waitFor();
		}
		System.exit(result instanceof Integer ? (Integer) result : 0);
	}

	/**
	 * Starts the platform headless (no application) on the given workspace, once per JVM.
	 */
	public static synchronized BundleContext startPlatform(File workspace) throws Exception {
		if (framework == null) {
			framework = start(workspace, null, new String[0]);
		}
		return framework.getBundleContext();
	}

	/** Starts the platform and runs the given application on the calling thread. */
	public static Object runApplication(String application, File workspace, String[] args) throws Exception {
		LinkedBlockingQueue<ParameterizedRunnable> apps = new LinkedBlockingQueue<>();
		Object[] context = new Object[1];
		ApplicationLauncher launcher = new ApplicationLauncher() {
			@Override
			public void launch(ParameterizedRunnable runnable, Object ctx) {
				context[0] = ctx;
				apps.offer(runnable);
			}

			@Override
			public void shutdown() {
			}
		};
		Thread starter = new Thread(() -> {
			try {
				framework = start(workspace, new Object[] { application, launcher }, args);
			} catch (Exception e) {
				e.printStackTrace();
				System.exit(1);
			}
		}, "platform start");
		starter.setDaemon(true);
		starter.start();
		// The application runs once every bundle has been started.
		starter.join();
		return apps.take().run(context[0]);
	}

	public static synchronized void stop() throws Exception {
		if (framework != null) {
			framework.stop();
			framework.waitForStop(10000);
			framework = null;
		}
	}

	private static Framework start(File workspace, Object[] app, String[] args) throws Exception {
		Map<String, String> config = new HashMap<>();
		workspace.mkdirs();
		config.put("osgi.instance.area", workspace.toURI().toString());
		File storage = new File(workspace, ".metadata/.osgi");
		config.put(Constants.FRAMEWORK_STORAGE, storage.getAbsolutePath());
		config.put(Constants.FRAMEWORK_STORAGE_CLEAN, Constants.FRAMEWORK_STORAGE_CLEAN_ONFIRSTINIT);
		config.put("osgi.user.area", new File(storage, "user").toURI().toString());
		config.put(Atomos.ATOMOS_CONTENT_START, "false");
		config.put(Constants.FRAMEWORK_BEGINNING_STARTLEVEL, String.valueOf(START_ORDER.length + 1));
		config.put("eclipse.consoleLog", System.getProperty("eclipse.consoleLog", "false"));
		if (app != null) {
			config.put("eclipse.application", (String) app[0]);
			System.setProperty("eclipse.application", (String) app[0]);
			config.put("eclipse.application.launchDefault", "true");
		} else {
			config.put("eclipse.ignoreApp", "true");
		}
		Atomos atomos = Atomos.newAtomos(config, Launcher::headers);
		Framework fw = atomos.newFramework(config);
		fw.init();
		BundleContext context = fw.getBundleContext();
		if (app != null) {
			context.registerService(ApplicationLauncher.class, (ApplicationLauncher) app[1], null);
		}
		setCommandLine(context, args);
		// As the eclipse executable's config.ini does, the bundles started first get the lowest
		// start levels, so that the framework stops every other bundle before them.
		for (Bundle b : context.getBundles()) {
			if (b.getBundleId() != 0) {
				int level = Arrays.asList(START_ORDER).indexOf(b.getSymbolicName()) + 1;
				b.adapt(BundleStartLevel.class).setStartLevel(level > 0 ? level : START_ORDER.length + 1);
			}
		}
		fw.start();
		for (String name : START_ORDER) {
			for (Bundle b : context.getBundles()) {
				if (name.equals(b.getSymbolicName())) {
					b.start();
				}
			}
		}
		List<Bundle> waiting = new ArrayList<>();
		for (Bundle b : context.getBundles()) {
			if (b.getHeaders().get(Constants.FRAGMENT_HOST) == null) {
				waiting.add(b);
			}
		}
		startAll(waiting);
		if (!waiting.isEmpty()) {
			// An activator that needs another bundle started later, or the running workbench,
			// is tried again until it starts.
			Thread retry = new Thread(() -> {
				for (int i = 0; i < 240 && !waiting.isEmpty(); i++) {
					try {
						Thread.sleep(500);
					} catch (InterruptedException e) {
						return;
					}
					startAll(waiting);
				}
				for (Bundle b : waiting) {
					if (Boolean.getBoolean("launcher.debug")) {
						System.err.println("Not started: " + b.getSymbolicName());
					}
				}
			}, "bundle start retry");
			retry.setDaemon(true);
			retry.start();
		}
		return fw;
	}

	/** Starts the bundles of the list that can start now and removes them from it. */
	private static void startAll(List<Bundle> bundles) {
		boolean progress = true;
		while (progress) {
			progress = false;
			for (Bundle b : new ArrayList<>(bundles)) {
				try {
					b.start();
					bundles.remove(b);
					progress = true;
				} catch (Exception e) {
					// tried again later
				} catch (LinkageError e) {
					bundles.remove(b);
				}
			}
		}
	}

	/** Hands the application arguments to Equinox as the launcher would. */
	private static void setCommandLine(BundleContext context, String[] args) {
		EnvironmentInfo info = context.getService(context.getServiceReference(EnvironmentInfo.class));
		((EquinoxConfiguration) info).setAllArgs(args);
		((EquinoxConfiguration) info).setAppArgs(args);
	}

	/** The header fixes the Eclipse repackaging makes. */
	private static Optional<Map<String, String>> headers(String location, Map<String, String> headers) {
		if (location.contains("xml-apis-ext")) {
			Map<String, String> h = new HashMap<>(headers);
			h.put(Constants.BUNDLE_SYMBOLICNAME, "org.w3c.css.sac");
			h.put(Constants.BUNDLE_VERSION, "1.3.0");
			h.put(Constants.EXPORT_PACKAGE, "org.w3c.css.sac;version=\"1.3.0\",org.w3c.css.sac.helpers;version=\"1.3.0\","
					+ "org.w3c.dom.smil,org.w3c.dom.svg");
			return Optional.of(h);
		}
		if (location.contains("batik-css")) {
			Map<String, String> h = new HashMap<>(headers);
			h.put(Constants.BUNDLE_SYMBOLICNAME, "org.apache.batik.css");
			h.put(Constants.BUNDLE_VERSION, "1.17.0");
			return Optional.of(h);
		}
		if (location.contains("commons-jxpath")) {
			Map<String, String> h = new HashMap<>(headers);
			String imports = h.get(Constants.IMPORT_PACKAGE);
			if (imports != null) {
				StringBuilder b = new StringBuilder();
				for (String p : imports.split(",(?![^\"]*\"[^,]*$)")) {
					String name = p.split(";")[0].trim();
					if (name.startsWith("javax.servlet") || name.startsWith("org.apache.commons.beanutils")
							|| name.startsWith("org.jdom")) {
						p = p + ";resolution:=optional";
					}
					b.append(b.length() > 0 ? "," : "").append(p);
				}
				h.put(Constants.IMPORT_PACKAGE, b.toString());
			}
			return Optional.of(h);
		}
		return Optional.empty();
	}
}
