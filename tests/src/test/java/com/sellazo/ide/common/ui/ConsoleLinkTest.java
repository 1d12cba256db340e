package com.sellazo.ide.common.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayInputStream;
import java.util.Arrays;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.Platform;
import org.eclipse.ui.console.IConsoleDocumentPartitioner;
import org.eclipse.ui.console.TextConsole;
import org.junit.jupiter.api.Test;

import com.sellazo.ide.common.ui.console.ConsoleLinkRegexpListener;

/**
 * Job 8: a source reference printed to the C-SPY console becomes a link to the file.
 */
class ConsoleLinkTest {

	@Test
	void sourceReferenceInTheCSpyConsoleBecomesALink() throws Exception {
		tests.Platform.start();
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject("links");
		project.create(null);
		project.open(null);
		IFile file = project.getFile("main.c");
		file.create(new ByteArrayInputStream("int main(void)\n{\n  return 0;\n}\n".getBytes()), true, null);

		// The console manager attaches the registered listener to consoles of the C-SPY type.
		IConfigurationElement registered = Arrays.stream(Platform.getExtensionRegistry()
				.getConfigurationElementsFor("org.eclipse.ui.console.consolePatternMatchListeners"))
				.filter(e -> "com.sellazo.ide.common.ui.console.sourceReferences".equals(e.getAttribute("id"))).findFirst().get();
		ConsoleLinkRegexpListener listener = (ConsoleLinkRegexpListener) registered.createExecutableExtension("class");
		assertEquals(registered.getAttribute("regex"), listener.getPattern());
		TextConsole console = new TextConsole("C-SPY", "com.sellazo.ide.debugger.cspyConsole", null, true) {
			@Override
			protected IConsoleDocumentPartitioner getPartitioner() {
				return null;
			}
		};
		console.addPatternMatchListener(listener);
		console.getDocument().set("Stopped at \u0001<SRCREF line=3 file=\"" + file.getLocation().toOSString()
				+ "\"\u0001>main.c:3\u0001</SRCREF\u0001>\n");
		long end = System.currentTimeMillis() + 20000;
		while (console.getHyperlinks().length == 0 && System.currentTimeMillis() < end) {
			Thread.sleep(20);
		}
		assertEquals(1, console.getHyperlinks().length);
		console.destroy();
	}
}
