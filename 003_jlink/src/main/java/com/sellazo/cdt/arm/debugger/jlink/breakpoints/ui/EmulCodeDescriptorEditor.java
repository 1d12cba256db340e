/*
 * Edits code breakpoints by adding a breakpoint type choice to the inherited location editor.
 * createControl builds an override checkbox that gates two radio buttons, initializeFrom reads the
 * stored descriptor into those controls, and applyChanges turns the controls back into a
 * descriptor stored on the breakpoint. The radio buttons matter only while override is ticked;
 * otherwise the default type is stored. createControl must run before the other two, since they
 * use the widgets it creates.
 */
package com.sellazo.cdt.arm.debugger.jlink.breakpoints.ui;

import com.sellazo.cdt.arm.debugger.jlink.breakpoints.EmulCodeBreakpointDescriptor;
import com.sellazo.ide.debugger.dsf.ui.breakpoints.editors.LocEtcDescriptorEditor;
import com.sellazo.ide.debugger.kernel.descriptors.DescriptorFormatException;
import com.sellazo.ide.debugger.kernel.descriptors.DescriptorReader;

import java.beans.Beans;

import org.eclipse.cdt.debug.core.model.ICBreakpoint;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;

public class EmulCodeDescriptorEditor extends LocEtcDescriptorEditor {
    
  private Button overrideCheck;
  private Button softwareRadio;
  private Button hardwareRadio;

  public EmulCodeDescriptorEditor(String categoryId, boolean supportsSize, boolean isStandalone) {
      super(categoryId, supportsSize, isStandalone, true, true);
  }

  @Override
  public Composite createControl(Composite parent) throws CoreException {
      Composite parentControl;
      // In a GUI design tool, a plain one-column composite replaces the inherited controls so the
      // group below still has a parent to lay out in.
      if (Beans.isDesignTime()) {
          parentControl = new Composite(parent, SWT.NONE);
          parentControl.setLayout(new GridLayout(1, false));
      } else
          parentControl = super.createControl(parent);
    
    
      Group grpAccess = new Group(parentControl, SWT.NONE);
      grpAccess.setText("Breakpoint type");
      grpAccess.setLayout(new GridLayout(1, false));
      GridData gd_grpAccess = new GridData(SWT.FILL, SWT.FILL, true, false, 3, 1);
      gd_grpAccess.widthHint = 430;
      grpAccess.setLayoutData(gd_grpAccess);
          
      overrideCheck = new Button(grpAccess, SWT.CHECK);
      overrideCheck.setText("Override default");
      
      softwareRadio = new Button(grpAccess, SWT.RADIO);
      // Both radios start disabled and are enabled only while the override box is ticked, through
      // the listener below.
      softwareRadio.setEnabled(false);
      softwareRadio.setText("Software");
      
      hardwareRadio = new Button(grpAccess, SWT.RADIO);
      hardwareRadio.setEnabled(false);
      hardwareRadio.setText("Hardware");
       
      overrideCheck.addSelectionListener(new SelectionAdapter() {

          @Override
          public void widgetSelected(SelectionEvent e) {
             boolean selection = overrideCheck.getSelection();
             softwareRadio.setEnabled(selection);
             hardwareRadio.setEnabled(selection);
          }
      });
      
      return parentControl;
  }

  @Override
  public void initializeFrom(ICBreakpoint breakpoint) throws CoreException {
      super.initializeFrom(breakpoint);
      String descriptorString = getDescriptor(breakpoint);
      try {
          EmulCodeBreakpointDescriptor descr = new EmulCodeBreakpointDescriptor(new DescriptorReader(descriptorString));
          // Override is ticked for any non-default type. A stored software type ticks override,
          // selects Software and enables both radios. The default type leaves override unticked
          // and both radios disabled.
          overrideCheck.setSelection(descr.getType() !=  EmulCodeBreakpointDescriptor.EmulCodeBreakpointType.kDriverDefaultBreakpoint);
          hardwareRadio.setSelection(descr.getType() ==  EmulCodeBreakpointDescriptor.EmulCodeBreakpointType.kDriverHardwareBreakpoint);
          softwareRadio.setSelection(descr.getType() ==  EmulCodeBreakpointDescriptor.EmulCodeBreakpointType.kDriverSoftwareBreakpoint);
          hardwareRadio.setEnabled(overrideCheck.getSelection());
          softwareRadio.setEnabled(overrideCheck.getSelection());
          // When neither radio is selected, as with the default type, Hardware is preselected so
          // that ticking override later already yields a concrete choice.
          if(!softwareRadio.getSelection() && !hardwareRadio.getSelection()){
              hardwareRadio.setSelection(true);
          }
      } catch (DescriptorFormatException e) {
          // A malformed descriptor string is reported as an error status wrapping the parse
          // exception.
          throw new CoreException(new Status(IStatus.ERROR, "com.sellazo.cdt.arm.debugger.jlink",
          "Unable to read breakpoint attributes", e));
      }
  }
  
  public boolean applyChanges(ICBreakpoint breakpoint) throws CoreException {
      // The breakpoint's location is copied into the location field even when it is empty; an
      // empty location returns false without storing anything.
      String ule = getUleFromBreakpoint(breakpoint);
      getTextUle().setText(ule);
      if (ule.isEmpty())
          return false;
      
      EmulCodeBreakpointDescriptor.EmulCodeBreakpointType type =  EmulCodeBreakpointDescriptor.EmulCodeBreakpointType.kDriverDefaultBreakpoint;
      // With override unticked the default type is stored whatever radio is selected; ticked with
      // neither radio selected also falls back to default.
      if(overrideCheck.getSelection()){
          if(softwareRadio.getSelection()){
              type = EmulCodeBreakpointDescriptor.EmulCodeBreakpointType.kDriverSoftwareBreakpoint;
          } else if(hardwareRadio.getSelection()){
              type = EmulCodeBreakpointDescriptor.EmulCodeBreakpointType.kDriverHardwareBreakpoint;
          }
      }
      EmulCodeBreakpointDescriptor descriptor = new EmulCodeBreakpointDescriptor(getCategoryId(),
              ule, type);
      
      // Action and stop-when-true come from this editor's controls, while enabled state, skip
      // count and condition are read back from the breakpoint itself.
      descriptor.setAction(getActionExpressionText().getText());
      descriptor.setStopWhenTrue(getBtnConditionTrue().getSelection());
      descriptor.setEnabled(breakpoint.isEnabled());
      descriptor.setSkipCount(breakpoint.getIgnoreCount());
      descriptor.setCondition(breakpoint.getCondition());
      storeDescriptor(breakpoint, descriptor);
      return true;         
  }
}
