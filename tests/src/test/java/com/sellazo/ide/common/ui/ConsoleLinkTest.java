package com.sellazo.ide.common.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayInputStream;
import java.util.Arrays;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.text.ITextSelection;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.console.IHyperlink;
import org.eclipse.ui.console.IConsoleDocumentPartitioner;
import org.eclipse.ui.console.TextConsole;
import org.eclipse.ui.texteditor.ITextEditor;
import org.junit.jupiter.api.Test;

import com.sellazo.ide.common.ui.console.ConsoleLinkRegexpListener;

/**
 * A source reference printed to the C-SPY console becomes a link to the file, which opens
 * the file at the line: a C file, and a C-SPY macro file.
 */
class ConsoleLinkTest {

	@Test
	void sourceReferenceInTheCSpyConsoleBecomesALinkThatOpensTheFileAtTheLine() throws Exception {
		tests.Workbench.start();
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject("links");
		project.create(null);
		project.open(null);
		IFile file = project.getFile("main.c");
		file.create(new ByteArrayInputStream("int main(void)\n{\n  return 0;\n}\n".getBytes()), true, null);
		IFile macro = project.getFile("setup.mac");
		macro.create(new ByteArrayInputStream("execUserReset()\n{\n  __message \"reset\";\n}\n".getBytes()), true, null);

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
				+ "\"\u0001>main.c:3\u0001</SRCREF\u0001>\n" + "Macro execUserReset at \u0001<SRCREF line=3 file=\""
				+ macro.getLocation().toOSString() + "\"\u0001>setup.mac:3\u0001</SRCREF\u0001>\n");
		long end = System.currentTimeMillis() + 20000;
		while (console.getHyperlinks().length < 2 && System.currentTimeMillis() < end) {
			Thread.sleep(20);
		}
		assertEquals(2, console.getHyperlinks().length);
		IHyperlink[] links = console.getHyperlinks();
		for (int i = 0; i < links.length; i++) {
			IFile linked = Arrays.asList(file, macro).get(i);
			IHyperlink link = links[i];
			tests.Workbench.ui(() -> {
				link.linkActivated();
				ITextEditor editor = (ITextEditor) PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getActiveEditor();
				assertEquals(linked, editor.getEditorInput().getAdapter(IFile.class));
				assertEquals(2, ((ITextSelection) editor.getSelectionProvider().getSelection()).getStartLine());
			});
		}
		console.destroy();
	}
}
