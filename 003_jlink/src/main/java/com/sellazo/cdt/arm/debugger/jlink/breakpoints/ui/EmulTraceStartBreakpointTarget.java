/*
 * Describes the trace-start breakpoint category with a fixed id, display name and marker images.
 * Both images are taken from the shared debugger UI registry.
 */
package com.sellazo.cdt.arm.debugger.jlink.breakpoints.ui;

import com.sellazo.ide.debugger.dsf.ui.Activator;

import org.eclipse.swt.graphics.Image;

public class EmulTraceStartBreakpointTarget extends AbstractEmulTraceBreakpointTarget {

    public static final String ID =  "EMUL_TRACE_START";

    public String getCategoryId() {
        return ID;
    }
    
    public String getName() {
        return "C-SPY Trace Start (J-Link/J-Trace)";
    }
    
    // Images.
    
    private final static Image ENABLED_IMAGE = Activator.getDefault().getImageRegistry().getDescriptor("IMG_TRACE_START_BP_MARK").createImage();
    /**
     * The images are created once at class load. The disabled marker uses the same key as code
     * breakpoints.
     */
    private final static Image DISABLED_IMAGE = Activator.getDefault().getImageRegistry().getDescriptor("IMG_CODE_BP_MARK_DISABLED").createImage();

    public Image getEnabledImage() { return ENABLED_IMAGE; }

    public Image getDisabledImage() { return DISABLED_IMAGE; }
    
}
