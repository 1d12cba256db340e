package com.sellazo.cdt.arm.debugger.ijet.model.ijet;

import com.sellazo.ide.debugger.kernel.config.CSpyConfiguration;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>IJet Configuration</b></em>'.
 * <!-- end-user-doc -->
 *
 * <p>
 * The following features are supported:
 * </p>
 * <ul>
 *   <li>{@link com.sellazo.cdt.arm.debugger.ijet.model.ijet.IJetConfiguration#isUsingArmExceptions <em>Using Arm Exceptions</em>}</li>
 *   <li>{@link com.sellazo.cdt.arm.debugger.ijet.model.ijet.IJetConfiguration#isUsingCortexExceptions <em>Using Cortex Exceptions</em>}</li>
 *   <li>{@link com.sellazo.cdt.arm.debugger.ijet.model.ijet.IJetConfiguration#getExceptionBreakpointsMaskARM <em>Exception Breakpoints Mask ARM</em>}</li>
 *   <li>{@link com.sellazo.cdt.arm.debugger.ijet.model.ijet.IJetConfiguration#getExceptionBreakpointsMaskCortex <em>Exception Breakpoints Mask Cortex</em>}</li>
 *   <li>{@link com.sellazo.cdt.arm.debugger.ijet.model.ijet.IJetConfiguration#isLogCommunication <em>Log Communication</em>}</li>
 *   <li>{@link com.sellazo.cdt.arm.debugger.ijet.model.ijet.IJetConfiguration#getLogCommunicationFile <em>Log Communication File</em>}</li>
 *   <li>{@link com.sellazo.cdt.arm.debugger.ijet.model.ijet.IJetConfiguration#getProbeConfigPath <em>Probe Config Path</em>}</li>
 *   <li>{@link com.sellazo.cdt.arm.debugger.ijet.model.ijet.IJetConfiguration#getProbeScriptPath <em>Probe Script Path</em>}</li>
 *   <li>{@link com.sellazo.cdt.arm.debugger.ijet.model.ijet.IJetConfiguration#isIsProbeConfigFromFile <em>Is Probe Config From File</em>}</li>
 *   <li>{@link com.sellazo.cdt.arm.debugger.ijet.model.ijet.IJetConfiguration#isIsProbeConfigExplicit <em>Is Probe Config Explicit</em>}</li>
 *   <li>{@link com.sellazo.cdt.arm.debugger.ijet.model.ijet.IJetConfiguration#getAvailableCPUs <em>Available CP Us</em>}</li>
 *   <li>{@link com.sellazo.cdt.arm.debugger.ijet.model.ijet.IJetConfiguration#getSelectedCPU <em>Selected CPU</em>}</li>
 *   <li>{@link com.sellazo.cdt.arm.debugger.ijet.model.ijet.IJetConfiguration#isIsCortexM <em>Is Cortex M</em>}</li>
 *   <li>{@link com.sellazo.cdt.arm.debugger.ijet.model.ijet.IJetConfiguration#getResetDuration <em>Reset Duration</em>}</li>
 *   <li>{@link com.sellazo.cdt.arm.debugger.ijet.model.ijet.IJetConfiguration#getResetDelay <em>Reset Delay</em>}</li>
 * </ul>
 *
 * @see com.sellazo.cdt.arm.debugger.ijet.model.ijet.IjetPackage#getIJetConfiguration()
 * @model
 * @generated
 */
public interface IJetConfiguration extends EObject {
	/**
	 * Returns the value of the '<em><b>Power From Probe</b></em>' attribute.
	 * The default value is <code>"true"</code>.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Power From Probe</em>' attribute.
	 * @see #setPowerFromProbe(boolean)
	 * @see com.sellazo.cdt.arm.debugger.ijet.model.ijet.IjetPackage#getIJetConfiguration_PowerFromProbe()
	 * @model default="true"
	 *        extendedMetaData="kind='attribute' name='power_from_probe'"
	 * @generated
	 */
	boolean isPowerFromProbe();

	/**
	 * Sets the value of the '{@link com.sellazo.cdt.arm.debugger.ijet.model.ijet.IJetConfiguration#isPowerFromProbe <em>Power From Probe</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Power From Probe</em>' attribute.
	 * @see #isPowerFromProbe()
	 * @generated
	 */
	void setPowerFromProbe(boolean value);

	/**
	 * Returns the value of the '<em><b>Power Leave On After Debugging</b></em>' attribute.
	 * The default value is <code>"true"</code>.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Power Leave On After Debugging</em>' attribute.
	 * @see #setPowerLeaveOnAfterDebugging(boolean)
	 * @see com.sellazo.cdt.arm.debugger.ijet.model.ijet.IjetPackage#getIJetConfiguration_PowerLeaveOnAfterDebugging()
	 * @model default="true"
	 * @generated
	 */
	boolean isPowerLeaveOnAfterDebugging();

	/**
	 * Sets the value of the '{@link com.sellazo.cdt.arm.debugger.ijet.model.ijet.IJetConfiguration#isPowerLeaveOnAfterDebugging <em>Power Leave On After Debugging</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Power Leave On After Debugging</em>' attribute.
	 * @see #isPowerLeaveOnAfterDebugging()
	 * @generated
	 */
	void setPowerLeaveOnAfterDebugging(boolean value);

	/**
	 * Returns the value of the '<em><b>Available Reset Strategies</b></em>' containment reference list.
	 * The list contents are of type {@link com.sellazo.cdt.arm.debugger.ijet.model.ijet.IJetResetStrategy}.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Available Reset Strategies</em>' containment reference list.
	 * @see com.sellazo.cdt.arm.debugger.ijet.model.ijet.IjetPackage#getIJetConfiguration_AvailableResetStrategies()
	 * @model containment="true" resolveProxies="false"
	 * @generated
	 */
	EList<IJetResetStrategy> getAvailableResetStrategies();

	/**
	 * Returns the value of the '<em><b>Reset Strategy</b></em>' containment reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Reset Strategy</em>' containment reference.
	 * @see #setResetStrategy(IJetResetStrategy)
	 * @see com.sellazo.cdt.arm.debugger.ijet.model.ijet.IjetPackage#getIJetConfiguration_ResetStrategy()
	 * @model containment="true" resolveProxies="false"
	 * @generated
	 */
	IJetResetStrategy getResetStrategy();

	/**
	 * Sets the value of the '{@link com.sellazo.cdt.arm.debugger.ijet.model.ijet.IJetConfiguration#getResetStrategy <em>Reset Strategy</em>}' containment reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Reset Strategy</em>' containment reference.
	 * @see #getResetStrategy()
	 * @generated
	 */
	void setResetStrategy(IJetResetStrategy value);

	/**
	 * Returns the value of the '<em><b>Interface Is JTAG</b></em>' attribute.
	 * The default value is <code>"true"</code>.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Interface Is JTAG</em>' attribute.
	 * @see #setInterfaceIsJTAG(boolean)
	 * @see com.sellazo.cdt.arm.debugger.ijet.model.ijet.IjetPackage#getIJetConfiguration_InterfaceIsJTAG()
	 * @model default="true"
	 * @generated
	 */
	boolean isInterfaceIsJTAG();

	/**
	 * Sets the value of the '{@link com.sellazo.cdt.arm.debugger.ijet.model.ijet.IJetConfiguration#isInterfaceIsJTAG <em>Interface Is JTAG</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Interface Is JTAG</em>' attribute.
	 * @see #isInterfaceIsJTAG()
	 * @generated
	 */
	void setInterfaceIsJTAG(boolean value);

	/**
	 * Returns the value of the '<em><b>Scan Chain Has Multiple Targets</b></em>' attribute.
	 * The default value is <code>"false"</code>.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Scan Chain Has Multiple Targets</em>' attribute.
	 * @see #setScanChainHasMultipleTargets(boolean)
	 * @see com.sellazo.cdt.arm.debugger.ijet.model.ijet.IjetPackage#getIJetConfiguration_ScanChainHasMultipleTargets()
	 * @model default="false"
	 * @generated
	 */
	boolean isScanChainHasMultipleTargets();

	/**
	 * Sets the value of the '{@link com.sellazo.cdt.arm.debugger.ijet.model.ijet.IJetConfiguration#isScanChainHasMultipleTargets <em>Scan Chain Has Multiple Targets</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Scan Chain Has Multiple Targets</em>' attribute.
	 * @see #isScanChainHasMultipleTargets()
	 * @generated
	 */
	void setScanChainHasMultipleTargets(boolean value);

	/**
	 * Returns the value of the '<em><b>Scan Chain TAP Number</b></em>' attribute.
	 * The default value is <code>"1"</code>.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Scan Chain TAP Number</em>' attribute.
	 * @see #setScanChainTAPNumber(long)
	 * @see com.sellazo.cdt.arm.debugger.ijet.model.ijet.IjetPackage#getIJetConfiguration_ScanChainTAPNumber()
	 * @model default="1"
	 * @generated
	 */
	long getScanChainTAPNumber();

	/**
	 * Sets the value of the '{@link com.sellazo.cdt.arm.debugger.ijet.model.ijet.IJetConfiguration#getScanChainTAPNumber <em>Scan Chain TAP Number</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Scan Chain TAP Number</em>' attribute.
	 * @see #getScanChainTAPNumber()
	 * @generated
	 */
	void setScanChainTAPNumber(long value);

	/**
	 * Returns the value of the '<em><b>Is Multiple Cpus</b></em>' attribute.
	 * The default value is <code>"false"</code>.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Is Multiple Cpus</em>' attribute.
	 * @see #setIsMultipleCpus(boolean)
	 * @see com.sellazo.cdt.arm.debugger.ijet.model.ijet.IjetPackage#getIJetConfiguration_IsMultipleCpus()
	 * @model default="false"
	 * @generated
	 */
	boolean isIsMultipleCpus();

	/**
	 * Sets the value of the '{@link com.sellazo.cdt.arm.debugger.ijet.model.ijet.IJetConfiguration#isIsMultipleCpus <em>Is Multiple Cpus</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Is Multiple Cpus</em>' attribute.
	 * @see #isIsMultipleCpus()
	 * @generated
	 */
	void setIsMultipleCpus(boolean value);

	/**
	 * Returns the value of the '<em><b>Cpu Number</b></em>' attribute.
	 * The default value is <code>"0"</code>.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Cpu Number</em>' attribute.
	 * @see #setCpuNumber(int)
	 * @see com.sellazo.cdt.arm.debugger.ijet.model.ijet.IjetPackage#getIJetConfiguration_CpuNumber()
	 * @model default="0"
	 * @generated
	 */
	int getCpuNumber();

	/**
	 * Sets the value of the '{@link com.sellazo.cdt.arm.debugger.ijet.model.ijet.IJetConfiguration#getCpuNumber <em>Cpu Number</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Cpu Number</em>' attribute.
	 * @see #getCpuNumber()
	 * @generated
	 */
	void setCpuNumber(int value);

	/**
	 * Returns the value of the '<em><b>Scan Chain Contains Non ARM Devices</b></em>' attribute.
	 * The default value is <code>"false"</code>.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Scan Chain Contains Non ARM Devices</em>' attribute.
	 * @see #setScanChainContainsNonARMDevices(boolean)
	 * @see com.sellazo.cdt.arm.debugger.ijet.model.ijet.IjetPackage#getIJetConfiguration_ScanChainContainsNonARMDevices()
	 * @model default="false"
	 * @generated
	 */
	boolean isScanChainContainsNonARMDevices();

	/**
	 * Sets the value of the '{@link com.sellazo.cdt.arm.debugger.ijet.model.ijet.IJetConfiguration#isScanChainContainsNonARMDevices <em>Scan Chain Contains Non ARM Devices</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Scan Chain Contains Non ARM Devices</em>' attribute.
	 * @see #isScanChainContainsNonARMDevices()
	 * @generated
	 */
	void setScanChainContainsNonARMDevices(boolean value);

	/**
	 * Returns the value of the '<em><b>Scan Chain Preceding Bits</b></em>' attribute.
	 * The default value is <code>"0"</code>.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Scan Chain Preceding Bits</em>' attribute.
	 * @see #setScanChainPrecedingBits(int)
	 * @see com.sellazo.cdt.arm.debugger.ijet.model.ijet.IjetPackage#getIJetConfiguration_ScanChainPrecedingBits()
	 * @model default="0"
	 * @generated
	 */
	int getScanChainPrecedingBits();

	/**
	 * Sets the value of the '{@link com.sellazo.cdt.arm.debugger.ijet.model.ijet.IJetConfiguration#getScanChainPrecedingBits <em>Scan Chain Preceding Bits</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Scan Chain Preceding Bits</em>' attribute.
	 * @see #getScanChainPrecedingBits()
	 * @generated
	 */
	void setScanChainPrecedingBits(int value);

	/**
	 * Returns the value of the '<em><b>Jtag Swd Speed</b></em>' attribute.
	 * The literals are from the enumeration {@link com.sellazo.cdt.arm.debugger.ijet.model.ijet.JtagSpeeds}.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Jtag Swd Speed</em>' attribute.
	 * @see com.sellazo.cdt.arm.debugger.ijet.model.ijet.JtagSpeeds
	 * @see #setJtagSwdSpeed(JtagSpeeds)
	 * @see com.sellazo.cdt.arm.debugger.ijet.model.ijet.IjetPackage#getIJetConfiguration_JtagSwdSpeed()
	 * @model
	 * @generated
	 */
	JtagSpeeds getJtagSwdSpeed();

	/**
	 * Sets the value of the '{@link com.sellazo.cdt.arm.debugger.ijet.model.ijet.IJetConfiguration#getJtagSwdSpeed <em>Jtag Swd Speed</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Jtag Swd Speed</em>' attribute.
	 * @see com.sellazo.cdt.arm.debugger.ijet.model.ijet.JtagSpeeds
	 * @see #getJtagSwdSpeed()
	 * @generated
	 */
	void setJtagSwdSpeed(JtagSpeeds value);

	/**
	 * Returns the value of the '<em><b>Is Jtag Swd Choice Possible</b></em>' attribute.
	 * The default value is <code>"false"</code>.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Is Jtag Swd Choice Possible</em>' attribute.
	 * @see #setIsJtagSwdChoicePossible(boolean)
	 * @see com.sellazo.cdt.arm.debugger.ijet.model.ijet.IjetPackage#getIJetConfiguration_IsJtagSwdChoicePossible()
	 * @model default="false"
	 * @generated
	 */
	boolean isIsJtagSwdChoicePossible();

	/**
	 * Sets the value of the '{@link com.sellazo.cdt.arm.debugger.ijet.model.ijet.IJetConfiguration#isIsJtagSwdChoicePossible <em>Is Jtag Swd Choice Possible</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Is Jtag Swd Choice Possible</em>' attribute.
	 * @see #isIsJtagSwdChoicePossible()
	 * @generated
	 */
	void setIsJtagSwdChoicePossible(boolean value);

	/**
	 * Returns the value of the '<em><b>Swo Protocol</b></em>' attribute.
	 * The literals are from the enumeration {@link com.sellazo.cdt.arm.debugger.ijet.model.ijet.SWOProtocol}.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Swo Protocol</em>' attribute.
	 * @see com.sellazo.cdt.arm.debugger.ijet.model.ijet.SWOProtocol
	 * @see #setSwoProtocol(SWOProtocol)
	 * @see com.sellazo.cdt.arm.debugger.ijet.model.ijet.IjetPackage#getIJetConfiguration_SwoProtocol()
	 * @model
	 * @generated
	 */
	SWOProtocol getSwoProtocol();

	/**
	 * Sets the value of the '{@link com.sellazo.cdt.arm.debugger.ijet.model.ijet.IJetConfiguration#getSwoProtocol <em>Swo Protocol</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Swo Protocol</em>' attribute.
	 * @see com.sellazo.cdt.arm.debugger.ijet.model.ijet.SWOProtocol
	 * @see #getSwoProtocol()
	 * @generated
	 */
	void setSwoProtocol(SWOProtocol value);

	/**
	 * Returns the value of the '<em><b>Swo Clock Speed</b></em>' attribute.
	 * The default value is <code>"10000"</code>.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Swo Clock Speed</em>' attribute.
	 * @see #setSwoClockSpeed(int)
	 * @see com.sellazo.cdt.arm.debugger.ijet.model.ijet.IjetPackage#getIJetConfiguration_SwoClockSpeed()
	 * @model default="10000"
	 * @generated
	 */
	int getSwoClockSpeed();

	/**
	 * Sets the value of the '{@link com.sellazo.cdt.arm.debugger.ijet.model.ijet.IJetConfiguration#getSwoClockSpeed <em>Swo Clock Speed</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Swo Clock Speed</em>' attribute.
	 * @see #getSwoClockSpeed()
	 * @generated
	 */
	void setSwoClockSpeed(int value);

	/**
	 * Returns the value of the '<em><b>Swo Prescaler</b></em>' attribute.
	 * The literals are from the enumeration {@link com.sellazo.cdt.arm.debugger.ijet.model.ijet.SWOPrescaler}.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Swo Prescaler</em>' attribute.
	 * @see com.sellazo.cdt.arm.debugger.ijet.model.ijet.SWOPrescaler
	 * @see #setSwoPrescaler(SWOPrescaler)
	 * @see com.sellazo.cdt.arm.debugger.ijet.model.ijet.IjetPackage#getIJetConfiguration_SwoPrescaler()
	 * @model
	 * @generated
	 */
	SWOPrescaler getSwoPrescaler();

	/**
	 * Sets the value of the '{@link com.sellazo.cdt.arm.debugger.ijet.model.ijet.IJetConfiguration#getSwoPrescaler <em>Swo Prescaler</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Swo Prescaler</em>' attribute.
	 * @see com.sellazo.cdt.arm.debugger.ijet.model.ijet.SWOPrescaler
	 * @see #getSwoPrescaler()
	 * @generated
	 */
	void setSwoPrescaler(SWOPrescaler value);

	/**
	 * Returns the value of the '<em><b>Swo On D0 Pin</b></em>' attribute.
	 * The default value is <code>"false"</code>.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Swo On D0 Pin</em>' attribute.
	 * @see #setSwoOnD0Pin(boolean)
	 * @see com.sellazo.cdt.arm.debugger.ijet.model.ijet.IjetPackage#getIJetConfiguration_SwoOnD0Pin()
	 * @model default="false"
	 * @generated
	 */
	boolean isSwoOnD0Pin();

	/**
	 * Sets the value of the '{@link com.sellazo.cdt.arm.debugger.ijet.model.ijet.IJetConfiguration#isSwoOnD0Pin <em>Swo On D0 Pin</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Swo On D0 Pin</em>' attribute.
	 * @see #isSwoOnD0Pin()
	 * @generated
	 */
	void setSwoOnD0Pin(boolean value);

	/**
	 * Returns the value of the '<em><b>Default Breakpoint Type</b></em>' attribute.
	 * The literals are from the enumeration {@link com.sellazo.cdt.arm.debugger.ijet.model.ijet.IjetDefaultBreakpointType}.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Default Breakpoint Type</em>' attribute.
	 * @see com.sellazo.cdt.arm.debugger.ijet.model.ijet.IjetDefaultBreakpointType
	 * @see #setDefaultBreakpointType(IjetDefaultBreakpointType)
	 * @see com.sellazo.cdt.arm.debugger.ijet.model.ijet.IjetPackage#getIJetConfiguration_DefaultBreakpointType()
	 * @model
	 * @generated
	 */
	IjetDefaultBreakpointType getDefaultBreakpointType();

	/**
	 * Sets the value of the '{@link com.sellazo.cdt.arm.debugger.ijet.model.ijet.IJetConfiguration#getDefaultBreakpointType <em>Default Breakpoint Type</em>
	 * }' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Default Breakpoint Type</em>' attribute.
	 * @see com.sellazo.cdt.arm.debugger.ijet.model.ijet.IjetDefaultBreakpointType
	 * @see #getDefaultBreakpointType()
	 * @generated
	 */
	void setDefaultBreakpointType(IjetDefaultBreakpointType value);

	/**
	 * Returns the value of the '<em><b>Restore Software Breakpoints</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Restore Software Breakpoints</em>' attribute.
	 * @see #setRestoreSoftwareBreakpoints(boolean)
	 * @see com.sellazo.cdt.arm.debugger.ijet.model.ijet.IjetPackage#getIJetConfiguration_RestoreSoftwareBreakpoints()
	 * @model
	 * @generated
	 */
	boolean isRestoreSoftwareBreakpoints();

	/**
	 * Sets the value of the '{@link com.sellazo.cdt.arm.debugger.ijet.model.ijet.IJetConfiguration#isRestoreSoftwareBreakpoints <em>Restore Software Breakpoints</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Restore Software Breakpoints</em>' attribute.
	 * @see #isRestoreSoftwareBreakpoints()
	 * @generated
	 */
	void setRestoreSoftwareBreakpoints(boolean value);

	/**
	 * Returns the value of the '<em><b>Restore Software Breakpoints At Label</b></em>' attribute.
	 * The default value is <code>"_call_main"</code>.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Restore Software Breakpoints At Label</em>' attribute.
	 * @see #setRestoreSoftwareBreakpointsAtLabel(String)
	 * @see com.sellazo.cdt.arm.debugger.ijet.model.ijet.IjetPackage#getIJetConfiguration_RestoreSoftwareBreakpointsAtLabel()
	 * @model default="_call_main"
	 * @generated
	 */
	String getRestoreSoftwareBreakpointsAtLabel();

	/**
	 * Sets the value of the '{@link com.sellazo.cdt.arm.debugger.ijet.model.ijet.IJetConfiguration#getRestoreSoftwareBreakpointsAtLabel <em>Restore Software Breakpoints At Label</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Restore Software Breakpoints At Label</em>' attribute.
	 * @see #getRestoreSoftwareBreakpointsAtLabel()
	 * @generated
	 */
	void setRestoreSoftwareBreakpointsAtLabel(String value);

	/**
	 * Returns the value of the '<em><b>Using Arm Exceptions</b></em>' attribute.
	 * The default value is <code>"false"</code>.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Using Arm Exceptions</em>' attribute.
	 * @see #setUsingArmExceptions(boolean)
	 * @see com.sellazo.cdt.arm.debugger.ijet.model.ijet.IjetPackage#getIJetConfiguration_UsingArmExceptions()
	 * @model default="false"
	 *        extendedMetaData="kind='attribute' name='exceptions_arm' namespace='##targetNamespace'"
	 * @generated
	 */
	boolean isUsingArmExceptions();

	/**
	 * Sets the value of the '{@link com.sellazo.cdt.arm.debugger.ijet.model.ijet.IJetConfiguration#isUsingArmExceptions <em>Using Arm Exceptions</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Using Arm Exceptions</em>' attribute.
	 * @see #isUsingArmExceptions()
	 * @generated
	 */
	void setUsingArmExceptions(boolean value);

	/**
	 * Returns the value of the '<em><b>Using Cortex Exceptions</b></em>' attribute.
	 * The default value is <code>"false"</code>.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Using Cortex Exceptions</em>' attribute.
	 * @see #setUsingCortexExceptions(boolean)
	 * @see com.sellazo.cdt.arm.debugger.ijet.model.ijet.IjetPackage#getIJetConfiguration_UsingCortexExceptions()
	 * @model default="false"
	 *        extendedMetaData="kind='attribute' name='exceptions_cortex' namespace='##targetNamespace'"
	 * @generated
	 */
	boolean isUsingCortexExceptions();

	/**
	 * Sets the value of the '{@link com.sellazo.cdt.arm.debugger.ijet.model.ijet.IJetConfiguration#isUsingCortexExceptions <em>Using Cortex Exceptions</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Using Cortex Exceptions</em>' attribute.
	 * @see #isUsingCortexExceptions()
	 * @generated
	 */
	void setUsingCortexExceptions(boolean value);

	/**
	 * Returns the value of the '<em><b>Exception Breakpoints Mask ARM</b></em>' attribute.
	 * The default value is <code>"0"</code>.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Exception Breakpoints Mask ARM</em>' attribute.
	 * @see #setExceptionBreakpointsMaskARM(int)
	 * @see com.sellazo.cdt.arm.debugger.ijet.model.ijet.IjetPackage#getIJetConfiguration_ExceptionBreakpointsMaskARM()
	 * @model default="0" dataType="org.eclipse.emf.ecore.xml.type.UInt" required="true"
	 *        extendedMetaData="kind='attribute' name='exceptions_maskARM' namespace='##targetNamespace'"
	 * @generated
	 */
	int getExceptionBreakpointsMaskARM();

	/**
	 * Sets the value of the '{@link com.sellazo.cdt.arm.debugger.ijet.model.ijet.IJetConfiguration#getExceptionBreakpointsMaskARM <em>Exception Breakpoints Mask ARM</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Exception Breakpoints Mask ARM</em>' attribute.
	 * @see #getExceptionBreakpointsMaskARM()
	 * @generated
	 */
	void setExceptionBreakpointsMaskARM(int value);

	/**
	 * Returns the value of the '<em><b>Exception Breakpoints Mask Cortex</b></em>' attribute.
	 * The default value is <code>"0"</code>.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Exception Breakpoints Mask Cortex</em>' attribute.
	 * @see #setExceptionBreakpointsMaskCortex(int)
	 * @see com.sellazo.cdt.arm.debugger.ijet.model.ijet.IjetPackage#getIJetConfiguration_ExceptionBreakpointsMaskCortex()
	 * @model default="0" dataType="org.eclipse.emf.ecore.xml.type.UInt" required="true"
	 *        extendedMetaData="kind='attribute' name='exceptions_maskCortex' namespace='##targetNamespace'"
	 * @generated
	 */
	int getExceptionBreakpointsMaskCortex();

	/**
	 * Sets the value of the '{@link com.sellazo.cdt.arm.debugger.ijet.model.ijet.IJetConfiguration#getExceptionBreakpointsMaskCortex <em>Exception Breakpoints
	 * Mask Cortex</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Exception Breakpoints Mask Cortex</em>' attribute.
	 * @see #getExceptionBreakpointsMaskCortex()
	 * @generated
	 */
	void setExceptionBreakpointsMaskCortex(int value);

	/**
	 * Returns the value of the '<em><b>Log Communication</b></em>' attribute.
	 * The default value is <code>"false"</code>.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Log Communication</em>' attribute.
	 * @see #setLogCommunication(boolean)
	 * @see com.sellazo.cdt.arm.debugger.ijet.model.ijet.IjetPackage#getIJetConfiguration_LogCommunication()
	 * @model default="false"
	 * @generated
	 */
	boolean isLogCommunication();

	/**
	 * Sets the value of the '{@link com.sellazo.cdt.arm.debugger.ijet.model.ijet.IJetConfiguration#isLogCommunication <em>Log Communication</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Log Communication</em>' attribute.
	 * @see #isLogCommunication()
	 * @generated
	 */
	void setLogCommunication(boolean value);

	/**
	 * Returns the value of the '<em><b>Log Communication File</b></em>' attribute.
	 * The default value is <code>"$PROJ_DIR$\\iJet_Communication.log"</code>.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Log Communication File</em>' attribute.
	 * @see #setLogCommunicationFile(String)
	 * @see com.sellazo.cdt.arm.debugger.ijet.model.ijet.IjetPackage#getIJetConfiguration_LogCommunicationFile()
	 * @model default="$PROJ_DIR$\\iJet_Communication.log"
	 * @generated
	 */
	String getLogCommunicationFile();

	/**
	 * Sets the value of the '{@link com.sellazo.cdt.arm.debugger.ijet.model.ijet.IJetConfiguration#getLogCommunicationFile <em>Log Communication File</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Log Communication File</em>' attribute.
	 * @see #getLogCommunicationFile()
	 * @generated
	 */
	void setLogCommunicationFile(String value);

	/**
	 * Returns the value of the '<em><b>Probe Config Path</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Probe Config Path</em>' attribute.
	 * @see #setProbeConfigPath(String)
	 * @see com.sellazo.cdt.arm.debugger.ijet.model.ijet.IjetPackage#getIJetConfiguration_ProbeConfigPath()
	 * @model
	 *        extendedMetaData="kind='element' name='config_file' namespace='##targetNamespace'"
	 * @generated
	 */
	String getProbeConfigPath();

	/**
	 * Sets the value of the '{@link com.sellazo.cdt.arm.debugger.ijet.model.ijet.IJetConfiguration#getProbeConfigPath <em>Probe Config Path</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Probe Config Path</em>' attribute.
	 * @see #getProbeConfigPath()
	 * @generated
	 */
	void setProbeConfigPath(String value);

	/**
	 * Returns the value of the '<em><b>Probe Script Path</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Probe Script Path</em>' attribute.
	 * @see #setProbeScriptPath(String)
	 * @see com.sellazo.cdt.arm.debugger.ijet.model.ijet.IjetPackage#getIJetConfiguration_ProbeScriptPath()
	 * @model
	 *        extendedMetaData="kind='element' name='current_script' namespace='##targetNamespace'"
	 * @generated
	 */
	String getProbeScriptPath();

	/**
	 * Sets the value of the '{@link com.sellazo.cdt.arm.debugger.ijet.model.ijet.IJetConfiguration#getProbeScriptPath <em>Probe Script Path</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Probe Script Path</em>' attribute.
	 * @see #getProbeScriptPath()
	 * @generated
	 */
	void setProbeScriptPath(String value);

	/**
	 * Returns the value of the '<em><b>Is Probe Config From File</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Is Probe Config From File</em>' attribute.
	 * @see #setIsProbeConfigFromFile(boolean)
	 * @see com.sellazo.cdt.arm.debugger.ijet.model.ijet.IjetPackage#getIJetConfiguration_IsProbeConfigFromFile()
	 * @model dataType="org.eclipse.emf.ecore.xml.type.Boolean"
	 * @generated
	 */
	boolean isIsProbeConfigFromFile();

	/**
	 * Sets the value of the '{@link com.sellazo.cdt.arm.debugger.ijet.model.ijet.IJetConfiguration#isIsProbeConfigFromFile <em>Is Probe Config From File</em>
	 * }' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Is Probe Config From File</em>' attribute.
	 * @see #isIsProbeConfigFromFile()
	 * @generated
	 */
	void setIsProbeConfigFromFile(boolean value);

	/**
	 * Returns the value of the '<em><b>Is Probe Config Explicit</b></em>' attribute.
	 * The default value is <code>"false"</code>.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Is Probe Config Explicit</em>' attribute.
	 * @see #setIsProbeConfigExplicit(boolean)
	 * @see com.sellazo.cdt.arm.debugger.ijet.model.ijet.IjetPackage#getIJetConfiguration_IsProbeConfigExplicit()
	 * @model default="false" dataType="org.eclipse.emf.ecore.xml.type.Boolean"
	 * @generated
	 */
	boolean isIsProbeConfigExplicit();

	/**
	 * Sets the value of the '{@link com.sellazo.cdt.arm.debugger.ijet.model.ijet.IJetConfiguration#isIsProbeConfigExplicit <em>Is Probe Config Explicit</em>}
	 * ' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Is Probe Config Explicit</em>' attribute.
	 * @see #isIsProbeConfigExplicit()
	 * @generated
	 */
	void setIsProbeConfigExplicit(boolean value);

	/**
	 * Returns the value of the '<em><b>Available CP Us</b></em>' attribute list.
	 * The list contents are of type {@link java.lang.String}.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Available CP Us</em>' attribute list.
	 * @see com.sellazo.cdt.arm.debugger.ijet.model.ijet.IjetPackage#getIJetConfiguration_AvailableCPUs()
	 * @model unique="false" dataType="org.eclipse.emf.ecore.xml.type.String" required="true"
	 *        extendedMetaData="kind='element' name='cpu_name' namespace='##targetNamespace'"
	 * @generated
	 */
	EList<String> getAvailableCPUs();

	/**
	 * Returns the value of the '<em><b>Selected CPU</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Selected CPU</em>' attribute.
	 * @see #setSelectedCPU(String)
	 * @see com.sellazo.cdt.arm.debugger.ijet.model.ijet.IjetPackage#getIJetConfiguration_SelectedCPU()
	 * @model dataType="org.eclipse.emf.ecore.xml.type.String" required="true"
	 * @generated
	 */
	String getSelectedCPU();

	/**
	 * Sets the value of the '{@link com.sellazo.cdt.arm.debugger.ijet.model.ijet.IJetConfiguration#getSelectedCPU <em>Selected CPU</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Selected CPU</em>' attribute.
	 * @see #getSelectedCPU()
	 * @generated
	 */
	void setSelectedCPU(String value);

	/**
	 * Returns the value of the '<em><b>Is Default Probe Config</b></em>' attribute.
	 * The default value is <code>"true"</code>.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Is Default Probe Config</em>' attribute.
	 * @see #setIsDefaultProbeConfig(boolean)
	 * @see com.sellazo.cdt.arm.debugger.ijet.model.ijet.IjetPackage#getIJetConfiguration_IsDefaultProbeConfig()
	 * @model default="true" dataType="org.eclipse.emf.ecore.xml.type.Boolean"
	 * @generated
	 */
	boolean isIsDefaultProbeConfig();

	/**
	 * Sets the value of the '{@link com.sellazo.cdt.arm.debugger.ijet.model.ijet.IJetConfiguration#isIsDefaultProbeConfig <em>Is Default Probe Config</em>}'
	 * attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Is Default Probe Config</em>' attribute.
	 * @see #isIsDefaultProbeConfig()
	 * @generated
	 */
	void setIsDefaultProbeConfig(boolean value);

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @model cspyConfigDataType="org.eclipse.emf.ecore.xml.type.String" cspyConfigUnique="false" probeConfigPathDataType="org.eclipse.emf.ecore.xml.type.String"
	 *        probeConfigPathRequired="true" probeScriptPathDataType="org.eclipse.emf.ecore.xml.type.String" probeScriptPathRequired="true"
	 *        isProbeConfigFromFileDataType="org.eclipse.emf.ecore.xml.type.Boolean" selectedCPUDataType="org.eclipse.emf.ecore.xml.type.String"
	 *        selectedCPURequired="true" logCommunicationFileDataType="org.eclipse.emf.ecore.xml.type.String" logCommunicationFileRequired="true"
	 *        logCommunicationDataType="org.eclipse.emf.ecore.xml.type.Boolean" logCommunicationRequired="true" isCortexMDataType="org.eclipse.emf.ecore.xml.type.Boolean"
	 *        isCortexMRequired="true"
	 * @generated
	 */
	void initializeFrom(CSpyConfiguration cspyConfig, String probeConfigPath, String probeScriptPath, boolean isProbeConfigFromFile, String selectedCPU,
			String logCommunicationFile, boolean logCommunication, boolean isCortexM);

	/**
	 * Returns the value of the '<em><b>Is Cortex M</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Is Cortex M</em>' attribute.
	 * @see #setIsCortexM(boolean)
	 * @see com.sellazo.cdt.arm.debugger.ijet.model.ijet.IjetPackage#getIJetConfiguration_IsCortexM()
	 * @model dataType="org.eclipse.emf.ecore.xml.type.Boolean" required="true"
	 * @generated
	 */
	boolean isIsCortexM();

	/**
	 * Sets the value of the '{@link com.sellazo.cdt.arm.debugger.ijet.model.ijet.IJetConfiguration#isIsCortexM <em>Is Cortex M</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Is Cortex M</em>' attribute.
	 * @see #isIsCortexM()
	 * @generated
	 */
	void setIsCortexM(boolean value);

	/**
	 * Returns the value of the '<em><b>Reset Duration</b></em>' attribute.
	 * The default value is <code>"100"</code>.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Reset Duration</em>' attribute.
	 * @see #setResetDuration(int)
	 * @see com.sellazo.cdt.arm.debugger.ijet.model.ijet.IjetPackage#getIJetConfiguration_ResetDuration()
	 * @model default="100" dataType="org.eclipse.emf.ecore.xml.type.Int" required="true"
	 * @generated
	 */
	int getResetDuration();

	/**
	 * Sets the value of the '{@link com.sellazo.cdt.arm.debugger.ijet.model.ijet.IJetConfiguration#getResetDuration <em>Reset Duration</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Reset Duration</em>' attribute.
	 * @see #getResetDuration()
	 * @generated
	 */
	void setResetDuration(int value);

	/**
	 * Returns the value of the '<em><b>Reset Delay</b></em>' attribute.
	 * The default value is <code>"0"</code>.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Reset Delay</em>' attribute.
	 * @see #setResetDelay(int)
	 * @see com.sellazo.cdt.arm.debugger.ijet.model.ijet.IjetPackage#getIJetConfiguration_ResetDelay()
	 * @model default="0" dataType="org.eclipse.emf.ecore.xml.type.Int" required="true"
	 * @generated
	 */
	int getResetDelay();

	/**
	 * Sets the value of the '{@link com.sellazo.cdt.arm.debugger.ijet.model.ijet.IJetConfiguration#getResetDelay <em>Reset Delay</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Reset Delay</em>' attribute.
	 * @see #getResetDelay()
	 * @generated
	 */
	void setResetDelay(int value);

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @model cspyConfigDataType="org.eclipse.emf.ecore.xml.type.String" cspyConfigUnique="false"
	 * @generated
	 */
	void performApply(CSpyConfiguration cspyConfig);

} // IJetConfiguration
