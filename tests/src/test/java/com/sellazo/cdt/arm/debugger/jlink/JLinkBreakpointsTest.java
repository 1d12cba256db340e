/*
 * Tests the six breakpoint kinds offered by a launch of an AT91SAM9260 project that uses the
 * registered ArmJLinkConfiguration. start builds that launch once and keeps its targets and one
 * shared Shell. create fills a target's new-breakpoint editor, creates the breakpoint, and checks
 * that reopening and reapplying its editor leaves the stored descriptor unchanged. controls walks
 * an editor's widget tree in a fixed order, so tests pick fields by index and buttons by text
 * through select. Each kind's category then parses the descriptor so every stored field can be
 * checked.
 */
package com.sellazo.cdt.arm.debugger.jlink;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sellazo.cdt.arm.debugger.jlink.breakpoints.EmulCodeBreakpointCategory;
import com.sellazo.cdt.arm.debugger.jlink.breakpoints.EmulCodeBreakpointDescriptor;
import com.sellazo.cdt.arm.debugger.jlink.breakpoints.EmulCodeBreakpointDescriptor.EmulCodeBreakpointType;
import com.sellazo.cdt.arm.debugger.jlink.breakpoints.EmulDataBreakpointCategory;
import com.sellazo.cdt.arm.debugger.jlink.breakpoints.EmulDataBreakpointDescriptor;
import com.sellazo.cdt.arm.debugger.jlink.breakpoints.EmulDataLogBreakpointCategory;
import com.sellazo.cdt.arm.debugger.jlink.breakpoints.EmulDataLogBreakpointDescriptor;
import com.sellazo.cdt.arm.debugger.jlink.breakpoints.EmulTraceBreakpointDescriptor;
import com.sellazo.cdt.arm.debugger.jlink.breakpoints.EmulTraceBreakpointDescriptor.EmulTraceBreakpointAccessType;
import com.sellazo.cdt.arm.debugger.jlink.breakpoints.EmulTraceStopBreakpointCategory;
import com.sellazo.cdt.arm.debugger.jlink.breakpoints.ui.EmulCodeBreakpointTarget;
import com.sellazo.cdt.arm.debugger.jlink.breakpoints.ui.EmulCodeDescriptorEditor;
import com.sellazo.cdt.arm.debugger.jlink.breakpoints.ui.EmulDataBreakpointEditor;
import com.sellazo.cdt.arm.debugger.jlink.breakpoints.ui.EmulDataLogBreakpointEditor;
import com.sellazo.cdt.arm.debugger.jlink.breakpoints.ui.EmulTraceBreakpointEditor;
import com.sellazo.ide.debugger.dsf.breakpoints.cdt.CSpyCBreakpointExtension;
import com.sellazo.ide.debugger.dsf.ui.breakpoints.AbstractBreakpointTarget;
import com.sellazo.ide.debugger.dsf.ui.breakpoints.BreakpointTargets;
import com.sellazo.ide.debugger.dsf.ui.breakpoints.NewBreakpointDialog;
import com.sellazo.ide.debugger.dsf.ui.breakpoints.editors.LocEtcDescriptorEditor;
import com.sellazo.ide.debugger.kernel.ICSpyBreakpoint.AccessType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;

import org.eclipse.cdt.debug.core.model.ICBreakpoint;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.debug.core.DebugPlugin;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Spinner;
import org.eclipse.swt.widgets.Text;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import tests.Workbench;

/**
 * The J-Link breakpoints: the six kinds a J-Link launch offers, each created from its
 * target with its editor's values, stored as a descriptor and read back by its editor.
 */
class JLinkBreakpointsTest {

	/**
	 * Filled once in start, in the order asserted in the first test; tests and create address a
	 * kind by its index here, from 0 for EMUL_CODE to 5 for EMUL_TRACE_FILTER.
	 */
	static List<AbstractBreakpointTarget<?>> targets;
	/**
	 * One Shell holds every editor the tests create; each editor's controls are disposed after
	 * use, and the Shell itself is disposed in stop.
	 */
	static Shell shell;
	/** The controls of the editor being filled in. */
	static Composite editorControl;

	@BeforeAll
	static void start() throws Exception {
		JLink.start();
		Workbench.ui(() -> {
			// The launch uses the registered configuration object directly, and the targets it
			// offers depend on that launch.
			ILaunchConfiguration launch = JLink.launch(JLink.project("jlink-breakpoints", JLink.device("AT91SAM9260")), JLink.registered());
			targets = BreakpointTargets.getTargets(launch);
			shell = new Shell(JLink.display);
		});
	}

	@AfterAll
	static void stop() throws Exception {
		Workbench.ui(() -> shell.dispose());
	}

	/**
	 * The cast is unchecked because targets holds wildcard types; if the callback's editor type
	 * does not match the target's editor, a ClassCastException is thrown when values receives the
	 * editor.
	 */
	@SuppressWarnings("unchecked")
	static <E extends LocEtcDescriptorEditor> ICBreakpoint create(int target, String location, Consumer<E> values) throws Exception {
		AbstractBreakpointTarget<E> t = (AbstractBreakpointTarget<E>) targets.get(target);
		// Judging by how the tests name them, true gives the editor of the new-breakpoint dialog
		// and false the one that edits an existing breakpoint, as used for the reopened check
		// below.
		E editor = t.getEditor(true);
		editorControl = editor.createControl(shell);
		// The location is set before the callback runs, so select and controls in the callback
		// work on a fully built editorControl.
		editor.getTextUle().setText(location);
		values.accept(editor);
		// editorControl stays set until here because select and the callback search it; disposing
		// it afterwards keeps old editors from piling up in the shared shell.
		ICBreakpoint breakpoint = NewBreakpointDialog.createBreakpoint(t, editor);
		editorControl.dispose();
		assertTrue(DebugPlugin.getDefault().getBreakpointManager().isRegistered(breakpoint));
		// Its editor shows what is stored: applying it unchanged stores the same descriptor.
		String stored = descriptor(breakpoint);
		E reopened = t.getEditor(false);
		Composite reopenedControl = reopened.createControl(shell);
		reopened.initializeFrom(breakpoint);
		reopened.applyChanges(breakpoint);
		reopenedControl.dispose();
		assertEquals(stored, descriptor(breakpoint));
		return breakpoint;
	}

	static String descriptor(ICBreakpoint breakpoint) {
		return new CSpyCBreakpointExtension(breakpoint).getDescriptor();
	}

	/**
	 * Walks the tree depth first, root before children and children in getChildren order; field
	 * indexes such as Text 1 or Spinner 0 depend on this order.
	 */
	static <T extends Control> List<T> controls(Control root, Class<T> type) {
		List<T> found = new ArrayList<T>();
		if (type.isInstance(root)) {
			found.add(type.cast(root));
		}
		if (root instanceof Composite) {
			for (Control child : ((Composite) root).getChildren()) {
				found.addAll(controls(child, type));
			}
		}
		return found;
	}

	/** Selects the button with the text, and clears the radios beside it. */
	static void select(String text) {
		for (Button b : controls(editorControl, Button.class)) {
			if (b.getText().equals(text)) {
				for (Control sibling : b.getParent().getChildren()) {
					if (sibling instanceof Button && (sibling.getStyle() & org.eclipse.swt.SWT.RADIO) != 0) {
						((Button) sibling).setSelection(false);
					}
				}
				b.setSelection(true);
				return;
			}
		}
		// No button with that text exists in the current editor; the text is passed as the failure
		// message.
		throw new AssertionError(text);
	}

	@Test
	void sixKindsAreOfferedCreatedStoredAndReadBack() throws Exception {
		Workbench.ui(() -> {
			List<String> ids = new ArrayList<String>();
			for (AbstractBreakpointTarget<?> target : targets) {
				ids.add(target.getCategoryId());
			}
			// The targets come in this order, which the index arguments to create rely on.
			assertEquals(Arrays.asList("EMUL_CODE", "EMUL_DATA", "EMUL_DATA_LOG", "EMUL_TRACE_START", "EMUL_TRACE_STOP", "EMUL_TRACE_FILTER"), ids);

			ICBreakpoint code = create(0, "main", (EmulCodeDescriptorEditor e) -> {
				select("Override default");
				select("Hardware");
				// Text index 1 is the condition field and Spinner index 0 the skip count, as the
				// parsed descriptor confirms below.
				controls(editorControl, Text.class).get(1).setText("count > 3");
				controls(editorControl, Spinner.class).get(0).setSelection(2);
				e.getActionExpressionText().setText("__log()");
			});
			// Hardware comes out as kDriverHardwareBreakpoint only after Override default is
			// selected first.
			EmulCodeBreakpointDescriptor c = new EmulCodeBreakpointCategory().parseDescriptor(descriptor(code));
			assertEquals(Arrays.asList("main", EmulCodeBreakpointType.kDriverHardwareBreakpoint, "count > 3", 2, "__log()"),
					Arrays.asList(c.getUle(), c.getType(), c.getCondition(), c.getSkipCount(), c.getAction()));

			ICBreakpoint data = create(1, "buffer", (EmulDataBreakpointEditor e) -> {
				// Text index 1 here is the size: "4" is joined to the location, so the stored
				// location reads "buffer,4".
				controls(editorControl, Text.class).get(1).setText("4");
				e.selectAccessType(AccessType.Write);
				e.getButtonExtendRange().setSelection(true);
				e.getButtonMatchEnabled().setSelection(true);
				e.getTextDataValue().setText("0x55");
				e.getTextDataMask().setText("255");
			});
			EmulDataBreakpointDescriptor d = new EmulDataBreakpointCategory().parseDescriptor(descriptor(data));
			// Both number fields are parsed: hex "0x55" gives 0x55 and decimal "255" gives 0xFF,
			// each stored as a long.
			assertEquals(Arrays.asList("buffer,4", AccessType.Write, true, true, 0x55L, 0xFFL),
					Arrays.asList(d.getUle(), d.getAccess(), d.usesExtendedRange(), d.usesMatchData(), d.getDataValue(), d.getDataMask()));

			// Only the access type is set; extended range stays off, as the descriptor shows.
			ICBreakpoint log = create(2, "status", (EmulDataLogBreakpointEditor e) -> e.selectAccessType(AccessType.Read));
			EmulDataLogBreakpointDescriptor l = new EmulDataLogBreakpointCategory().parseDescriptor(descriptor(log));
			assertEquals(Arrays.asList("status", AccessType.Read, false), Arrays.asList(l.getUle(), l.getAccess(), l.usesExtendedRange()));

			// Indexes 3 to 5 are the three trace kinds, filled alike and parsed by one category;
			// the category id read back must still match each target's own id.
			for (int trace = 3; trace < 6; trace++) {
				ICBreakpoint t = create(trace, "0x20000000", (EmulTraceBreakpointEditor e) -> {
					select("Write");
					select("Inverse");
					select("AND");
					e.getButtonMatchEnabled().setSelection(true);
					e.getTextDataValue().setText("0x1234");
				});
				EmulTraceBreakpointDescriptor tr = (EmulTraceBreakpointDescriptor) new EmulTraceStopBreakpointCategory().parseDescriptor(descriptor(t));
				// All three kinds store the access as kDriverTraceStart_Write, together with
				// negate, AND and match-data flags set and the value 0x1234.
				assertEquals(Arrays.asList(ids.get(trace), EmulTraceBreakpointAccessType.kDriverTraceStart_Write, true, true, true, 0x1234L),
						Arrays.asList(tr.getCategoryId(), tr.getAccess(), tr.isLinkWithNegate(), tr.isLinkWithAND(), tr.isUseMatchData(),
								tr.getDataValue()));
			}
		});
	}

	/** The dialog refuses a breakpoint of any kind with an empty location, and leaves none behind. */
	@Test
	void anEmptyLocationIsRefusedForEveryKind() throws Exception {
		Workbench.ui(() -> {
			// The breakpoint count is taken before the loop, so a refused attempt that still
			// registered something would change it.
			int breakpoints = DebugPlugin.getDefault().getBreakpointManager().getBreakpoints().length;
			for (AbstractBreakpointTarget<?> target : targets) {
				// A fresh dialog editor has an empty location field, since nothing is typed into
				// it before createBreakpoint.
				LocEtcDescriptorEditor editor = target.getEditor(true);
				Composite control = editor.createControl(shell);
				assertThrows(CoreException.class, () -> NewBreakpointDialog.createBreakpoint(target, editor), target.getName());
				control.dispose();
			}
			assertEquals(breakpoints, DebugPlugin.getDefault().getBreakpointManager().getBreakpoints().length);
		});
	}

	/**
	 * The dialog offers for a Data and a Data Log breakpoint what their C-SPY page reads back: each
	 * field that can be filled in the dialog shows the same in the page.
	 */
	@Test
	void aDataBreakpointMadeInTheDialogReadsBackTheSameInItsPage() throws Exception {
		Workbench.ui(() -> {
			// Indexes 1 and 2 are the Data and Data Log kinds.
			for (int target = 1; target <= 2; target++) {
				LocEtcDescriptorEditor editor = targets.get(target).getEditor(true);
				Composite dialog = editor.createControl(shell);
				// Every field that can be filled in is filled in, every check box that can be checked is.
				for (Control control : controls(dialog, Control.class)) {
					// Only enabled controls are filled: each Text gets "7", each Spinner 3, and
					// each check box is checked; radios and disabled fields keep their defaults.
					if (control.isEnabled() && control instanceof Text) {
						((Text) control).setText("7");
					} else if (control.isEnabled() && control instanceof Spinner) {
						((Spinner) control).setSelection(3);
					} else if (control.isEnabled() && control instanceof Button && (control.getStyle() & org.eclipse.swt.SWT.CHECK) != 0) {
						((Button) control).setSelection(true);
					}
				}
				// The location field also got "7" in the loop, so it is set again to a name that
				// can be used as a location.
				editor.getTextUle().setText("buffer");
				ICBreakpoint breakpoint = NewBreakpointDialog.createBreakpoint(targets.get(target), editor);
				LocEtcDescriptorEditor page = targets.get(target).getEditor(false);
				Composite pageControl = page.createControl(shell);
				page.initializeFrom(breakpoint);
				List<Control> offered = controls(dialog, Control.class);
				List<Control> shown = controls(pageControl, Control.class);
				// Pairs controls by position, which needs the dialog and the page to build the
				// same tree in the same order; a shorter page tree would throw on shown.get(i).
				for (int i = 0; i < offered.size(); i++) {
					if (offered.get(i).isEnabled()) {
						assertEquals(value(offered.get(i)), value(shown.get(i)), targets.get(target).getName() + " " + offered.get(i));
					}
				}
				dialog.dispose();
				pageControl.dispose();
			}
		});
	}

	/** The text, count or selection a control shows. */
	static Object value(Control control) {
		// Controls of any other type give null, so an enabled label on both sides compares equal.
		return control instanceof Text ? ((Text) control).getText() : control instanceof Spinner ? ((Spinner) control).getSelection()
				: control instanceof Button ? ((Button) control).getSelection() : null;
	}

	@Test
	void anEditorRefusesADescriptorItCannotRead() throws Exception {
		Workbench.ui(() -> {
			// A code breakpoint with default values, only so that it has a valid stored descriptor
			// to cut short.
			ICBreakpoint code = create(0, "main", (EmulCodeDescriptorEditor e) -> {
			});
			// Keeping only the first 12 characters leaves a descriptor that cannot be parsed,
			// written straight into the marker attribute and not through an editor.
			code.getMarker().setAttribute(CSpyCBreakpointExtension.DESCRIPTOR_ATTRIBUTE, descriptor(code).substring(0, 12));
			// A new target instance, not the one from the launch, so the check does not depend on
			// the launch's targets.
			EmulCodeDescriptorEditor editor = new EmulCodeBreakpointTarget().getEditor(false);
			Composite control = editor.createControl(shell);
			assertThrows(CoreException.class, () -> editor.initializeFrom(code));
			control.dispose();
		});
	}
}
