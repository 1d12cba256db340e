package com.sellazo.ide.common.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayInputStream;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.jface.text.ITextSelection;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.texteditor.ITextEditor;
import org.junit.jupiter.api.Test;

import com.sellazo.ide.common.ui.model.IElementWithSourceLocation;

/**
 * An element with a source location opens its file in an editor at that line and column.
 */
class EditorTest {

	@Test
	void editorOpensAtTheSourceLocation() throws Exception {
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject("editor");
		tests.Workbench.ui(() -> {
			project.create(null);
			project.open(null);
			IFile file = project.getFile("main.c");
			file.create(new ByteArrayInputStream("int a;\nint main(void)\n{\n}\n".getBytes()), true, null);
			IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
			IViewPart view = page.showView("org.eclipse.ui.views.ProblemView");
			open(view, file, 2, 5);
			IEditorPart editor = page.getActiveEditor();
			assertEquals(file, editor.getEditorInput().getAdapter(IFile.class));
			// Line 2, column 5 is the offset of "main".
			assertEquals(11, ((ITextSelection) ((ITextEditor) editor).getSelectionProvider().getSelection()).getOffset());
			// A path with a space opens too.
			IFile spaced = project.getFile("my main.c");
			spaced.create(new ByteArrayInputStream("int a;\n".getBytes()), true, null);
			open(view, spaced, 1, 5);
			assertEquals(spaced, page.getActiveEditor().getEditorInput().getAdapter(IFile.class));
		});
	}

	/** Opens the file as an element with a source location at the line and column. */
	private static void open(IViewPart view, IFile file, int line, int column) {
		CSpyEditorUtils.openAndPositionEditor(view.getViewSite(), new IElementWithSourceLocation() {
			@Override
			public String getFilename() {
				return file.getLocation().toOSString();
			}

			@Override
			public int getStartLine() {
				return line;
			}

			@Override
			public int getStartColumn() {
				return column;
			}
		});
	}
}
