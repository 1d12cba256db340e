/*
 * Builds a "Catch exceptions" panel with one column of ARM exception checkboxes and one column of
 * Cortex exception checkboxes, and exposes each column's selections as a single integer bitmask.
 * Two ComputedValue subclasses build a mask from the checkbox selections in calculate and, through
 * doSetValue, write a given mask back onto the checkboxes. A state bean created with the panel
 * holds both masks together with two Boolean flags. initDataBindings binds every checkbox one way
 * from its mask bit through selectionOfBit, and binds its enabled state one way from the matching
 * flag, so both columns start disabled until a caller sets a flag to true. The constructor must
 * create all fifteen checkboxes before binding, because the first binding update runs calculate,
 * which reads the button fields.
 */
package com.sellazo.cdt.arm.debugger.ijet.ui;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;
import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.conversion.Converter;
import org.eclipse.core.databinding.observable.value.ComputedValue;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.databinding.observable.value.WritableValue;
import org.eclipse.jface.databinding.swt.SWTObservables;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;

/**
 * Callers configure the panel through the bean returned by getState: the flags decide which column
 * is usable, and the two mask observables carry the chosen exceptions in and out.
 */
public class BreakpointsGroup extends Composite {	
	// Maps the Cortex exception checkboxes to and from the J-Link catch bitmask
	public class ExceptionBreakpointBitmaskCortex extends ComputedValue{
		/**
		 * Unpacks a mask onto the eight Cortex checkboxes. Bits 1 to 3 and every bit above 10 have
		 * no checkbox and are dropped, so setValue(14) leaves all eight clear and the recomputed
		 * mask is 0. setValue(145) (bits 0, 4 and 7) checks CORERESET, MMERR and STATERR, and the
		 * recomputed mask is 145 again.
		 */
		@Override
		protected void doSetValue(final Object value){
			final IObservableValue btnCoreresetObserveSelectionObserveWidget = SWTObservables.observeSelection(btnCorereset);
			final IObservableValue btnStaterrObserveSelectionObserveWidget = SWTObservables.observeSelection(btnStaterr);
			final IObservableValue btnMmerrObserveSelectionObserveWidget = SWTObservables.observeSelection(btnMmerr);
			final IObservableValue btnBuserrObserveSelectionObserveWidget = SWTObservables.observeSelection(btnBuserr);
			final IObservableValue btnNocperrObserveSelectionObserveWidget = SWTObservables.observeSelection(btnNocperr);
			final IObservableValue btnInterrObserveSelectionObserveWidget = SWTObservables.observeSelection(btnInterr);
			final IObservableValue btnChrerrObserveSelectionObserveWidget = SWTObservables.observeSelection(btnChrerr);
			final IObservableValue btnHarderrObserveSelectionObserveWidget = SWTObservables.observeSelection(btnHarderr);
			// The cast unboxes an Integer, so a null or non-Integer value throws here, before any
			// checkbox changes.
			int exceptionBitMask = (int) value;
			
			// These bit positions must stay in step with calculate below and with the
			// selectionOfBit numbers in initDataBindings, or a checkbox would show a different bit
			// from the one it sets.
			btnCoreresetObserveSelectionObserveWidget.setValue((exceptionBitMask & 1) != 0);
			btnMmerrObserveSelectionObserveWidget.setValue((exceptionBitMask & (1 << 4)) != 0);
			btnNocperrObserveSelectionObserveWidget.setValue((exceptionBitMask & (1 << 5)) != 0);
			btnChrerrObserveSelectionObserveWidget.setValue((exceptionBitMask & (1 << 6)) != 0);
			btnStaterrObserveSelectionObserveWidget.setValue((exceptionBitMask & (1 << 7)) != 0);
			btnBuserrObserveSelectionObserveWidget.setValue((exceptionBitMask & (1 << 8)) != 0);
			btnInterrObserveSelectionObserveWidget.setValue((exceptionBitMask & (1 << 9)) != 0);
			btnHarderrObserveSelectionObserveWidget.setValue((exceptionBitMask & (1 << 10)) != 0);				
		}
		
		/**
		 * ComputedValue records the selection observables read here as dependencies and reruns
		 * this method when one of them changes, so each checkbox click yields a fresh mask.
		 * Example: CORERESET, BUSERR and HARDERR checked give 1 | 256 | 1024 = 1281.
		 */
		@Override
		protected Object calculate() {
			final IObservableValue btnCoreresetObserveSelectionObserveWidget = SWTObservables.observeSelection(btnCorereset);
			final IObservableValue btnStaterrObserveSelectionObserveWidget = SWTObservables.observeSelection(btnStaterr);
			final IObservableValue btnMmerrObserveSelectionObserveWidget = SWTObservables.observeSelection(btnMmerr);
			final IObservableValue btnBuserrObserveSelectionObserveWidget = SWTObservables.observeSelection(btnBuserr);
			final IObservableValue btnNocperrObserveSelectionObserveWidget = SWTObservables.observeSelection(btnNocperr);
			final IObservableValue btnInterrObserveSelectionObserveWidget = SWTObservables.observeSelection(btnInterr);
			final IObservableValue btnChrerrObserveSelectionObserveWidget = SWTObservables.observeSelection(btnChrerr);
			final IObservableValue btnHarderrObserveSelectionObserveWidget = SWTObservables.observeSelection(btnHarderr);
			// Starts at zero, so unchecked boxes and the unmapped bits 1 to 3 stay clear.
			int exceptionBitMask = 0;
			exceptionBitMask |= ((Boolean)btnCoreresetObserveSelectionObserveWidget.getValue())?1:0;
			exceptionBitMask |= ((Boolean)btnMmerrObserveSelectionObserveWidget.getValue())?(1<<4):0;
			exceptionBitMask |= ((Boolean)btnNocperrObserveSelectionObserveWidget.getValue())?(1<<5):0;
			exceptionBitMask |= ((Boolean)btnChrerrObserveSelectionObserveWidget.getValue())?(1<<6):0;
			exceptionBitMask |= ((Boolean)btnStaterrObserveSelectionObserveWidget.getValue())?(1<<7):0;
			exceptionBitMask |= ((Boolean)btnBuserrObserveSelectionObserveWidget.getValue())?(1<<8):0;
			exceptionBitMask |= ((Boolean)btnInterrObserveSelectionObserveWidget.getValue())?(1<<9):0;
			exceptionBitMask |= ((Boolean)btnHarderrObserveSelectionObserveWidget.getValue())?(1<<10):0;
			// The trace prints the mask in binary; 1281 logs as 10100000001.
			logger.trace("Computed Cortex J-Link exceptions bitmask: " + Integer.toBinaryString(exceptionBitMask));				
			
			// Autoboxed to Integer, the type that the selectionOfBit converter casts to.
			return exceptionBitMask;
		}
	}
	
	// Maps the ARM exception checkboxes to and from the J-Link catch bitmask
	public class ExceptionBreakpointBitmaskARM extends ComputedValue{
		/**
		 * Same scheme as the Cortex mapping, but over seven checkboxes at bits 0, 1, 2 and 4 to 7.
		 * Bit 3 and bits from 8 up are dropped, so setValue(264) (bits 3 and 8) leaves every ARM
		 * checkbox clear.
		 */
		@Override
		protected void doSetValue(final Object value){
			final IObservableValue btnResetObserveSelectionObserveWidget = SWTObservables.observeSelection(btnReset);
			final IObservableValue btnPrefetchObserveSelectionObserveWidget = SWTObservables.observeSelection(btnPrefetch);
			final IObservableValue btnUndefObserveSelectionObserveWidget = SWTObservables.observeSelection(btnUndef);
			final IObservableValue btnIrqObserveSelectionObserveWidget = SWTObservables.observeSelection(btnIrq);
			final IObservableValue btnSwiObserveSelectionObserveWidget = SWTObservables.observeSelection(btnSwi);
			final IObservableValue btnFiqObserveSelectionObserveWidget = SWTObservables.observeSelection(btnFiq);
			final IObservableValue btnDataObserveSelectionObserveWidget = SWTObservables.observeSelection(btnData);				
			// A null or non-Integer value throws here, before any checkbox is touched.
			int exceptionBitMask = (int) value;
			
			btnResetObserveSelectionObserveWidget.setValue((exceptionBitMask & 1) != 0);
			btnUndefObserveSelectionObserveWidget.setValue((exceptionBitMask & (1 << 1)) != 0);
			btnSwiObserveSelectionObserveWidget.setValue((exceptionBitMask & (1 << 2)) != 0);
			btnDataObserveSelectionObserveWidget.setValue((exceptionBitMask & (1 << 4)) != 0);
			btnPrefetchObserveSelectionObserveWidget.setValue((exceptionBitMask & (1 << 5)) != 0);
			btnIrqObserveSelectionObserveWidget.setValue((exceptionBitMask & (1 << 6)) != 0);
			btnFiqObserveSelectionObserveWidget.setValue((exceptionBitMask & (1 << 7)) != 0);				
		}
		
		/**
		 * Example: Reset, Data and FIQ checked give 1 | 16 | 128 = 145, which is traced as
		 * 10010001.
		 */
		@Override
		protected Object calculate() {
			final IObservableValue btnResetObserveSelectionObserveWidget = SWTObservables.observeSelection(btnReset);
			final IObservableValue btnPrefetchObserveSelectionObserveWidget = SWTObservables.observeSelection(btnPrefetch);
			final IObservableValue btnUndefObserveSelectionObserveWidget = SWTObservables.observeSelection(btnUndef);
			final IObservableValue btnIrqObserveSelectionObserveWidget = SWTObservables.observeSelection(btnIrq);
			final IObservableValue btnSwiObserveSelectionObserveWidget = SWTObservables.observeSelection(btnSwi);
			final IObservableValue btnFiqObserveSelectionObserveWidget = SWTObservables.observeSelection(btnFiq);
			final IObservableValue btnDataObserveSelectionObserveWidget = SWTObservables.observeSelection(btnData);
			int exceptionBitMask = 0;
			
			// Bit 3 is never set, because no ARM checkbox maps to it.
			exceptionBitMask |= ((Boolean)btnResetObserveSelectionObserveWidget.getValue())?1:0;
			exceptionBitMask |= ((Boolean)btnUndefObserveSelectionObserveWidget.getValue())?(1<<1):0;
			exceptionBitMask |= ((Boolean)btnSwiObserveSelectionObserveWidget.getValue())?(1<<2):0;
			exceptionBitMask |= ((Boolean)btnDataObserveSelectionObserveWidget.getValue())?(1<<4):0;
			exceptionBitMask |= ((Boolean)btnPrefetchObserveSelectionObserveWidget.getValue())?(1<<5):0;
			exceptionBitMask |= ((Boolean)btnIrqObserveSelectionObserveWidget.getValue())?(1<<6):0;
			exceptionBitMask |= ((Boolean)btnFiqObserveSelectionObserveWidget.getValue())?(1<<7):0;
			logger.trace("Computed ARM J-Link exceptions bitmask: " + Integer.toBinaryString(exceptionBitMask));				
			
			return exceptionBitMask;
		}
	}
	
	/**
	 * The bean is built by a field initializer of the enclosing panel, before any button exists.
	 * This works because the computed masks run calculate only when first read, which happens once
	 * initDataBindings binds them.
	 */
	public class BreakpointsGroupStateBean {
		private final ExceptionBreakpointBitmaskARM bitmaskARM;
		private final ExceptionBreakpointBitmaskCortex bitmaskCortex;
		private final WritableValue isCortexM;
		private final WritableValue isARM;
		
		public BreakpointsGroupStateBean(){
			bitmaskARM = new ExceptionBreakpointBitmaskARM();
			bitmaskCortex = new ExceptionBreakpointBitmaskCortex();			
			// Both flags are typed Boolean and start false, so every checkbox is disabled after
			// construction until a caller sets one of them to true.
			isCortexM = WritableValue.withValueType(Boolean.class);
			isARM = WritableValue.withValueType(Boolean.class);			
			isCortexM.setValue(false);
			isARM.setValue(false);
		}
		
		/**
		 * Returns the live observable; setting it to true or false enables or disables all eight
		 * Cortex checkboxes through their bindings.
		 */
		public WritableValue getIsCortexM(){
			return isCortexM;
		}
		
		/**
		 * Returns the live observable; setting it to true or false enables or disables all seven
		 * ARM checkboxes.
		 */
		public WritableValue getIsARM(){
			return isARM;
		}
		
		/**
		 * setValue on this observable checks the ARM boxes from a mask; getValue returns the mask
		 * built from them.
		 */
		public ExceptionBreakpointBitmaskARM getBitmaskARM(){
			return bitmaskARM;
		}
		
		/**
		 * setValue on this observable checks the Cortex boxes from a mask; getValue returns the
		 * mask built from them.
		 */
		public ExceptionBreakpointBitmaskCortex getBitmaskCortex(){
			return bitmaskCortex;
		}
	}
	
	/**
	 * Used only by the two calculate methods, to trace each recomputed mask.
	 */
	private final Logger logger = Logger.getLogger(BreakpointsGroup.class);
	/**
	 * Filled in creation order (Reset, Prefetch, Undef, IRQ, SWI, FIQ, Data), which is not bit
	 * order.
	 */
	private final List<Button> armExceptionButtons = new ArrayList<Button>();
	/**
	 * Filled after initDataBindings, also in creation order rather than bit order.
	 */
	private final List<Button> cortexExceptionButtons = new ArrayList<Button>();
	/**
	 * The bindings capture this bean's observables during construction, so assigning a different
	 * bean to this public field later leaves the checkboxes tied to the first one.
	 */
	public BreakpointsGroupStateBean state = new BreakpointsGroupStateBean();
	private final Button btnReset; //ARM
	private final Button btnPrefetch; //ARM
	private final Button btnUndef; //ARM
	private final Button btnIrq; //ARM
	private final Button btnSwi; //ARM
	private final Button btnFiq; //ARM
	private final Button btnData; //ARM
	private final Button btnCorereset; //Cortex
	private final Button btnStaterr; //Cortex
	private final Button btnMmerr; //Cortex
	private final Button btnBuserr; //Cortex
	private final Button btnNocperr; //Cortex
	private final Button btnInterr; //Cortex
	private final Button btnChrerr; //Cortex
	private final Button btnHarderr; //Cortex
	
	/**
	 * Returns whatever the field currently holds, which is the bean the bindings use unless the
	 * field was reassigned.
	 */
	public BreakpointsGroupStateBean getState(){
		return state;
	}
	
	/**
	 * Order matters here: every button field is assigned before initDataBindings runs, because its
	 * initial model-to-target updates call both calculate methods, which read all fifteen buttons.
	 */
	public BreakpointsGroup(final Composite parent, final int style) {
		super(parent, style);
		this.setLayout(new FillLayout(SWT.HORIZONTAL));
		// The group reuses the style passed to this composite; its two-column grid places the ARM
		// composite on the left and the Cortex composite on the right.
		final Group group = new Group(this, style);
		group.setText("Catch exceptions");
		group.setLayout(new GridLayout(2, false));
		Composite compositeArmExceptions = new Composite(group, SWT.NONE);
		compositeArmExceptions.setLayoutData(new GridData(SWT.FILL, SWT.FILL, false, false, 1, 1));
		// Each column is itself a two-column grid, so its checkboxes fill rows in pairs, in
		// creation order.
		compositeArmExceptions.setLayout(new GridLayout(2, false));
		
		btnReset = new Button(compositeArmExceptions, SWT.CHECK);
		btnReset.setText("Reset");
		
		btnPrefetch = new Button(compositeArmExceptions, SWT.CHECK);
		btnPrefetch.setText("Prefetch");
		
		btnUndef = new Button(compositeArmExceptions, SWT.CHECK);
		btnUndef.setText("Undef");
		
		btnIrq = new Button(compositeArmExceptions, SWT.CHECK);
		btnIrq.setText("IRQ");
		
		btnSwi = new Button(compositeArmExceptions, SWT.CHECK);
		btnSwi.setText("SWI");
		
		btnFiq = new Button(compositeArmExceptions, SWT.CHECK);
		btnFiq.setText("FIQ");
		
		btnData = new Button(compositeArmExceptions, SWT.CHECK);
		btnData.setText("Data");
		
		// The empty label takes the eighth cell, so the seven ARM checkboxes fill four rows with
		// the last slot blank, level with the eight Cortex checkboxes.
		new Label(compositeArmExceptions, SWT.NONE);
		
		armExceptionButtons.add(btnReset);
		armExceptionButtons.add(btnPrefetch);
		armExceptionButtons.add(btnUndef);
		armExceptionButtons.add(btnIrq);
		armExceptionButtons.add(btnSwi);
		armExceptionButtons.add(btnFiq);
		armExceptionButtons.add(btnData);
		
		Composite compositeCortexExceptions = new Composite(group, SWT.NONE);
		compositeCortexExceptions.setLayout(new GridLayout(2, false));
		compositeCortexExceptions.setLayoutData(new GridData(SWT.FILL, SWT.FILL, false, false, 1, 1));
		
		btnCorereset = new Button(compositeCortexExceptions, SWT.CHECK);
		btnCorereset.setText("CORERESET");
		
		btnStaterr = new Button(compositeCortexExceptions, SWT.CHECK);
		btnStaterr.setText("STATERR");
		
		btnMmerr = new Button(compositeCortexExceptions, SWT.CHECK);
		btnMmerr.setText("MMERR");
		
		btnBuserr = new Button(compositeCortexExceptions, SWT.CHECK);
		btnBuserr.setText("BUSERR");
		
		btnNocperr = new Button(compositeCortexExceptions, SWT.CHECK);
		btnNocperr.setText("NOCPERR");
		
		btnInterr = new Button(compositeCortexExceptions, SWT.CHECK);
		btnInterr.setText("INTERR");
		
		btnChrerr = new Button(compositeCortexExceptions, SWT.CHECK);
		btnChrerr.setText("CHRERR");
		
		btnHarderr = new Button(compositeCortexExceptions, SWT.CHECK);
		btnHarderr.setText("HARDERR");
		
		// Runs only after all fifteen buttons exist; the returned context is not kept.
		initDataBindings();
		
		cortexExceptionButtons.add(btnCorereset);
		cortexExceptionButtons.add(btnStaterr);
		cortexExceptionButtons.add(btnMmerr);
		cortexExceptionButtons.add(btnBuserr);
		cortexExceptionButtons.add(btnNocperr);
		cortexExceptionButtons.add(btnInterr);
		cortexExceptionButtons.add(btnChrerr);
		cortexExceptionButtons.add(btnHarderr);
	}

	/**
	 * Creates thirty bindings: one per checkbox selection and one per enabled state.
	 * Target-to-model is POLICY_NEVER for every binding, so a click never writes to the bean
	 * through them; the masks pick up clicks through their own dependency tracking instead.
	 */
	protected DataBindingContext initDataBindings() {
		DataBindingContext bindingContext = new DataBindingContext();
		IObservableValue btnResetObserveSelectionObserveWidget = SWTObservables.observeSelection(btnReset);
		// Model-to-target reduces the whole ARM mask to this checkbox's bit 0; each following line
		// does the same with the bit that the mask classes give that checkbox.
		bindingContext.bindValue(btnResetObserveSelectionObserveWidget, state.getBitmaskARM(), new UpdateValueStrategy(UpdateValueStrategy.POLICY_NEVER), selectionOfBit(0));
		IObservableValue btnPrefetchObserveSelectionObserveWidget = SWTObservables.observeSelection(btnPrefetch);
		bindingContext.bindValue(btnPrefetchObserveSelectionObserveWidget, state.getBitmaskARM(), new UpdateValueStrategy(UpdateValueStrategy.POLICY_NEVER), selectionOfBit(5));
		IObservableValue btnUndefObserveSelectionObserveWidget = SWTObservables.observeSelection(btnUndef);
		bindingContext.bindValue(btnUndefObserveSelectionObserveWidget, state.getBitmaskARM(), new UpdateValueStrategy(UpdateValueStrategy.POLICY_NEVER), selectionOfBit(1));
		IObservableValue btnIrqObserveSelectionObserveWidget = SWTObservables.observeSelection(btnIrq);
		bindingContext.bindValue(btnIrqObserveSelectionObserveWidget, state.getBitmaskARM(), new UpdateValueStrategy(UpdateValueStrategy.POLICY_NEVER), selectionOfBit(6));
		IObservableValue btnSwiObserveSelectionObserveWidget = SWTObservables.observeSelection(btnSwi);
		bindingContext.bindValue(btnSwiObserveSelectionObserveWidget, state.getBitmaskARM(), new UpdateValueStrategy(UpdateValueStrategy.POLICY_NEVER), selectionOfBit(2));
		IObservableValue btnFiqObserveSelectionObserveWidget = SWTObservables.observeSelection(btnFiq);
		bindingContext.bindValue(btnFiqObserveSelectionObserveWidget, state.getBitmaskARM(), new UpdateValueStrategy(UpdateValueStrategy.POLICY_NEVER), selectionOfBit(7));
		IObservableValue btnDataObserveSelectionObserveWidget = SWTObservables.observeSelection(btnData);
		bindingContext.bindValue(btnDataObserveSelectionObserveWidget, state.getBitmaskARM(), new UpdateValueStrategy(UpdateValueStrategy.POLICY_NEVER), selectionOfBit(4));
		// The Cortex checkboxes bind to the Cortex mask in the same way, using bits 0 and 4 to 10.
		IObservableValue btnCoreresetObserveSelectionObserveWidget = SWTObservables.observeSelection(btnCorereset);
		bindingContext.bindValue(btnCoreresetObserveSelectionObserveWidget, state.getBitmaskCortex(), new UpdateValueStrategy(UpdateValueStrategy.POLICY_NEVER), selectionOfBit(0));
		IObservableValue btnStaterrObserveSelectionObserveWidget = SWTObservables.observeSelection(btnStaterr);
		bindingContext.bindValue(btnStaterrObserveSelectionObserveWidget, state.getBitmaskCortex(), new UpdateValueStrategy(UpdateValueStrategy.POLICY_NEVER), selectionOfBit(7));
		IObservableValue btnMmerrObserveSelectionObserveWidget = SWTObservables.observeSelection(btnMmerr);
		bindingContext.bindValue(btnMmerrObserveSelectionObserveWidget, state.getBitmaskCortex(), new UpdateValueStrategy(UpdateValueStrategy.POLICY_NEVER), selectionOfBit(4));
		IObservableValue btnBuserrObserveSelectionObserveWidget = SWTObservables.observeSelection(btnBuserr);
		bindingContext.bindValue(btnBuserrObserveSelectionObserveWidget, state.getBitmaskCortex(), new UpdateValueStrategy(UpdateValueStrategy.POLICY_NEVER), selectionOfBit(8));
		IObservableValue btnNocperrObserveSelectionObserveWidget = SWTObservables.observeSelection(btnNocperr);
		bindingContext.bindValue(btnNocperrObserveSelectionObserveWidget, state.getBitmaskCortex(), new UpdateValueStrategy(UpdateValueStrategy.POLICY_NEVER), selectionOfBit(5));
		IObservableValue btnInterrObserveSelectionObserveWidget = SWTObservables.observeSelection(btnInterr);
		bindingContext.bindValue(btnInterrObserveSelectionObserveWidget, state.getBitmaskCortex(), new UpdateValueStrategy(UpdateValueStrategy.POLICY_NEVER), selectionOfBit(9));
		IObservableValue btnChrerrObserveSelectionObserveWidget = SWTObservables.observeSelection(btnChrerr);
		bindingContext.bindValue(btnChrerrObserveSelectionObserveWidget, state.getBitmaskCortex(), new UpdateValueStrategy(UpdateValueStrategy.POLICY_NEVER), selectionOfBit(6));
		IObservableValue btnHarderrObserveSelectionObserveWidget = SWTObservables.observeSelection(btnHarderr);
		bindingContext.bindValue(btnHarderrObserveSelectionObserveWidget, state.getBitmaskCortex(), new UpdateValueStrategy(UpdateValueStrategy.POLICY_NEVER), selectionOfBit(10));
		IObservableValue resetObserveEnabledWidget = SWTObservables.observeEnabled(btnReset);
		// A null model-to-target strategy means the default one, which copies the Boolean flag
		// straight onto the enabled property; the seven ARM checkboxes follow isARM.
		bindingContext.bindValue(resetObserveEnabledWidget, state.getIsARM(), new UpdateValueStrategy(UpdateValueStrategy.POLICY_NEVER), null);
		IObservableValue btnPrefetchObserveEnabledObserveWidget = SWTObservables.observeEnabled(btnPrefetch);
		bindingContext.bindValue(btnPrefetchObserveEnabledObserveWidget, state.getIsARM(), new UpdateValueStrategy(UpdateValueStrategy.POLICY_NEVER), null);
		IObservableValue btnUndefObserveEnabledObserveWidget = SWTObservables.observeEnabled(btnUndef);
		bindingContext.bindValue(btnUndefObserveEnabledObserveWidget, state.getIsARM(), new UpdateValueStrategy(UpdateValueStrategy.POLICY_NEVER), null);
		IObservableValue btnIrqObserveEnabledObserveWidget = SWTObservables.observeEnabled(btnIrq);
		bindingContext.bindValue(btnIrqObserveEnabledObserveWidget, state.getIsARM(), new UpdateValueStrategy(UpdateValueStrategy.POLICY_NEVER), null);
		IObservableValue btnSwiObserveEnabledObserveWidget = SWTObservables.observeEnabled(btnSwi);
		bindingContext.bindValue(btnSwiObserveEnabledObserveWidget, state.getIsARM(), new UpdateValueStrategy(UpdateValueStrategy.POLICY_NEVER), null);
		IObservableValue btnFiqObserveEnabledObserveWidget = SWTObservables.observeEnabled(btnFiq);
		bindingContext.bindValue(btnFiqObserveEnabledObserveWidget, state.getIsARM(), new UpdateValueStrategy(UpdateValueStrategy.POLICY_NEVER), null);
		IObservableValue btnDataObserveEnabledObserveWidget = SWTObservables.observeEnabled(btnData);
		bindingContext.bindValue(btnDataObserveEnabledObserveWidget, state.getIsARM(), new UpdateValueStrategy(UpdateValueStrategy.POLICY_NEVER), null);
		// The eight Cortex checkboxes follow isCortexM instead.
		IObservableValue btnCoreresetObserveEnabledObserveWidget = SWTObservables.observeEnabled(btnCorereset);
		bindingContext.bindValue(btnCoreresetObserveEnabledObserveWidget, state.getIsCortexM(), new UpdateValueStrategy(UpdateValueStrategy.POLICY_NEVER), null);
		IObservableValue btnStaterrObserveEnabledObserveWidget = SWTObservables.observeEnabled(btnStaterr);
		bindingContext.bindValue(btnStaterrObserveEnabledObserveWidget, state.getIsCortexM(), new UpdateValueStrategy(UpdateValueStrategy.POLICY_NEVER), null);
		IObservableValue btnMmerrObserveEnabledObserveWidget = SWTObservables.observeEnabled(btnMmerr);
		bindingContext.bindValue(btnMmerrObserveEnabledObserveWidget, state.getIsCortexM(), new UpdateValueStrategy(UpdateValueStrategy.POLICY_NEVER), null);
		IObservableValue btnBuserrObserveEnabledObserveWidget = SWTObservables.observeEnabled(btnBuserr);
		bindingContext.bindValue(btnBuserrObserveEnabledObserveWidget, state.getIsCortexM(), new UpdateValueStrategy(UpdateValueStrategy.POLICY_NEVER), null);
		IObservableValue btnNocperrObserveEnabledObserveWidget = SWTObservables.observeEnabled(btnNocperr);
		bindingContext.bindValue(btnNocperrObserveEnabledObserveWidget, state.getIsCortexM(), new UpdateValueStrategy(UpdateValueStrategy.POLICY_NEVER), null);
		IObservableValue btnInterrObserveEnabledObserveWidget = SWTObservables.observeEnabled(btnInterr);
		bindingContext.bindValue(btnInterrObserveEnabledObserveWidget, state.getIsCortexM(), new UpdateValueStrategy(UpdateValueStrategy.POLICY_NEVER), null);
		IObservableValue btnChrerrObserveEnabledObserveWidget = SWTObservables.observeEnabled(btnChrerr);
		bindingContext.bindValue(btnChrerrObserveEnabledObserveWidget, state.getIsCortexM(), new UpdateValueStrategy(UpdateValueStrategy.POLICY_NEVER), null);
		IObservableValue btnHarderrObserveEnabledObserveWidget = SWTObservables.observeEnabled(btnHarderr);
		bindingContext.bindValue(btnHarderrObserveEnabledObserveWidget, state.getIsCortexM(), new UpdateValueStrategy(UpdateValueStrategy.POLICY_NEVER), null);
		return bindingContext;
	}

	/**
	 * Shows one bit of an exception mask as a checkbox selection. The masks compute themselves from
	 * the checkboxes, so the checkboxes never write to them through a binding.
	 */
	private static UpdateValueStrategy selectionOfBit(final int bit) {
		// Each call builds a new strategy with the default update policy and a converter declared
		// from Integer to Boolean.
		return new UpdateValueStrategy().setConverter(new Converter(Integer.class, Boolean.class) {
			@Override
			public Object convert(Object mask) {
				// Example: for mask 32, bit 5 gives 32 & 32 = 32, so the box is selected, while
				// bit 4 gives 32 & 16 = 0, so it is cleared.
				return ((Integer) mask & (1 << bit)) != 0;
			}
		});
	}

	/**
	 * Returns the panel's own list rather than a copy, so changes made through it affect the
	 * panel.
	 */
	public List<Button> getArmExceptionButtons() {
		return armExceptionButtons;
	}

	/**
	 * Returns the panel's own Cortex list rather than a copy.
	 */
	public List<Button> getCortexExceptionButtons() {
		return cortexExceptionButtons;
	}
}
