/*
 * A dialog for creating a breakpoint. A table lists the given targets, and the area beside it
 * shows the editor of the selected row. Selecting a row rebuilds that area and replaces the target
 * and editor fields, which okPressed later reads as a pair. On OK the target creates the
 * breakpoint and the editor stores its descriptor. A breakpoint without a location is deleted, and
 * an error is shown while the dialog stays open.
 */
package com.sellazo.ide.debugger.dsf.ui.breakpoints;

import com.sellazo.ide.debugger.dsf.ui.Activator;
import com.sellazo.ide.debugger.dsf.ui.breakpoints.editors.LocEtcDescriptorEditor;

import java.util.List;

import org.apache.log4j.Logger;
import org.eclipse.cdt.debug.core.model.ICBreakpoint;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.dialogs.TrayDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;

/**
 * Offers the breakpoint targets of a launch's debugger and creates a breakpoint of the chosen
 * target with the values of the target's standalone editor.
 */
public class NewBreakpointDialog extends TrayDialog {

	private static Logger logger = Logger.getLogger(NewBreakpointDialog.class);

	/**
	 * The table rows follow this list's order, so a row index from the table indexes this list
	 * directly.
	 */
	private final List<AbstractBreakpointTarget<?>> targets;

	private Composite editorArea;

	/**
	 * The target and editor of the selected row; selectTarget replaces them together and okPressed
	 * uses them.
	 */
	private AbstractBreakpointTarget<?> target;

	private LocEtcDescriptorEditor editor;

	public NewBreakpointDialog(Shell shell, List<AbstractBreakpointTarget<?>> targets) {
		super(shell);
		this.targets = targets;
	}

	@Override
	protected void configureShell(Shell shell) {
		super.configureShell(shell);
		shell.setText(Messages.NewBreakpointDialog_Title);
	}

	@Override
	protected Control createDialogArea(Composite parent) {
		Composite composite = (Composite) super.createDialogArea(parent);
		// Two columns: the target table on the left and the editor area on the right, which alone
		// grabs extra width.
		composite.setLayout(new GridLayout(2, false));
		final Table table = new Table(composite, SWT.BORDER | SWT.SINGLE);
		table.setLayoutData(new GridData(SWT.FILL, SWT.FILL, false, true));
		for (AbstractBreakpointTarget<?> t : targets) {
			TableItem item = new TableItem(table, SWT.NONE);
			item.setText(t.getName());
			item.setImage(t.getEnabledImage());
		}
		editorArea = new Composite(composite, SWT.NONE);
		editorArea.setLayout(new GridLayout(1, false));
		editorArea.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		table.addListener(SWT.Selection, new Listener() {
			@Override
			public void handleEvent(Event event) {
				selectTarget(table.getSelectionIndex());
			}
		});
		// Selecting in code fires no Selection event, so the first editor is built by the direct
		// call that follows. An empty list would make targets.get(0) throw; NewBreakpointHandler
		// opens the dialog only with a non-empty list.
		table.select(0);
		selectTarget(0);
		return composite;
	}

	/**
	 * Shows the standalone editor of the target at the index.
	 */
	public void selectTarget(int index) {
		// Disposes the previous target's editor controls; otherwise both editors would stack in
		// the one-column area.
		for (Control child : editorArea.getChildren()) {
			child.dispose();
		}
		target = targets.get(index);
		editor = target.getEditor(true);
		try {
			editor.createControl(editorArea).setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		} catch (CoreException e) {
			// The failure is only logged, which leaves the editor area empty for this target.
			logger.error("Cannot create the editor of " + target.getName(), e); //$NON-NLS-1$
		}
		// Lays out all descendants so that the new editor's nested groups get their sizes.
		editorArea.layout(true, true);
		// Once the dialog is open, it grows or shrinks to the editor of the chosen target.
		if (getButtonBar() != null) {
			// While createDialogArea runs, the button bar does not exist yet, so the first call
			// skips pack and open sizes the shell itself.
			getShell().pack();
		}
	}

	@Override
	protected void okPressed() {
		try {
			// super.okPressed closes the dialog and runs only if creation succeeds; on failure the
			// dialog stays open with the error.
			createBreakpoint(target, editor);
			super.okPressed();
		} catch (CoreException e) {
			ErrorDialog.openError(getShell(), Messages.NewBreakpointDialog_Title, null, e.getStatus());
		}
	}

	/**
	 * Creates and registers the breakpoint of the target, and stores the editor's descriptor on it.
	 * A breakpoint without a location is deleted again.
	 */
	@SuppressWarnings("unchecked")
	public static <E extends LocEtcDescriptorEditor> ICBreakpoint createBreakpoint(AbstractBreakpointTarget<E> target,
			LocEtcDescriptorEditor editor) throws CoreException {
		// The cast is unchecked; in okPressed it holds because the editor is the one this same
		// target returned.
		ICBreakpoint breakpoint = target.createBreakpointFromScratch((E) editor, true);
		// applyChanges returns false when the location yields an empty ULE. The breakpoint already
		// exists by then, so it is deleted before the error is thrown.
		if (!editor.applyChanges(breakpoint)) {
			breakpoint.delete();
			throw new CoreException(new Status(IStatus.ERROR, Activator.PLUGIN_ID,
					Messages.NewBreakpointDialog_NoLocation_ErrorText));
		}
		return breakpoint;
	}
}
