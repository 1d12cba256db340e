/*
 * Data-log breakpoint target for the category "EMUL_DATA_LOG". Its editors have size, condition,
 * access, action and trigger range support turned on and take the caller's standalone flag.
 */
package com.sellazo.cdt.arm.debugger.jlink.breakpoints.ui;

import com.sellazo.cdt.arm.debugger.jlink.internal.MessagesJLink;
import com.sellazo.ide.debugger.dsf.ui.breakpoints.AbstractDataBreakpointTarget;

public class EmulDataLogBreakpointTarget extends AbstractDataBreakpointTarget<EmulDataLogBreakpointEditor> {

	@Override
	public EmulDataLogBreakpointEditor getEditor(boolean isStandalone) {
		return new EmulDataLogBreakpointEditor(getCategoryId(), true, isStandalone, true, true,
				true, true);
	}

	public String getCategoryId() {
		return "EMUL_DATA_LOG"; //$NON-NLS-1$
	}

	public String getName() {
		return MessagesJLink.DataLogBreakpointTarget_Name;
	}

}
