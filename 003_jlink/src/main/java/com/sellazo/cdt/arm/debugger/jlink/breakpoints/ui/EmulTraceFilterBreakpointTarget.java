/*
 * Describes the trace-filter breakpoint category: its fixed id, display name and the marker images
 * used when enabled or disabled. The enabled image comes from this plug-in's registry, while the
 * disabled image comes from the shared debugger UI registry.
 */
package com.sellazo.cdt.arm.debugger.jlink.breakpoints.ui;

import com.sellazo.cdt.arm.debugger.jlink.Activator;

import org.eclipse.swt.graphics.Image;

public class EmulTraceFilterBreakpointTarget extends AbstractEmulTraceBreakpointTarget {

    public static final String ID = "EMUL_TRACE_FILTER";

    public String getCategoryId() {
        return ID;
    }

    public String getName() {
        return "C-SPY Trace Filter (J-Link/J-Trace)";
    }

    // Images.

    private final static Image ENABLED_IMAGE = Activator.getDefault().getImageRegistry()
            .getDescriptor("IMG_TRACE_FILTER_BP_MARK").createImage();
    /**
     * Both images are created once, when the class loads, and the same instances are returned on
     * every call.
     */
    private final static Image DISABLED_IMAGE = com.sellazo.ide.debugger.dsf.ui.Activator.getDefault().getImageRegistry()
            .getDescriptor("IMG_CODE_BP_MARK_DISABLED").createImage();

    public Image getEnabledImage() {
        return ENABLED_IMAGE;
    }

    public Image getDisabledImage() {
        return DISABLED_IMAGE;
    }

}
