package com.sellazo.cdt.arm.debugger.ijet.model.ijet.impl;

import com.sellazo.cdt.arm.debugger.ijet.Activator;
import com.sellazo.cdt.arm.debugger.ijet.model.ijet.IJetConfiguration;
import com.sellazo.cdt.arm.debugger.ijet.model.ijet.IJetResetStrategy;
import com.sellazo.cdt.arm.debugger.ijet.model.ijet.IJetResetStrategyId;
import com.sellazo.cdt.arm.debugger.ijet.model.ijet.IjetDefaultBreakpointType;
import com.sellazo.cdt.arm.debugger.ijet.model.ijet.IjetFactory;
import com.sellazo.cdt.arm.debugger.ijet.model.ijet.IjetPackage;
import com.sellazo.cdt.arm.debugger.ijet.model.ijet.JtagSpeeds;
import com.sellazo.cdt.arm.debugger.ijet.model.ijet.SWOPrescaler;
import com.sellazo.cdt.arm.debugger.ijet.model.ijet.SWOProtocol;
import com.sellazo.cdt.arm.toolchain.sdk.ArmSdkProvider;
import com.sellazo.ide.common.CommandUtils;
import com.sellazo.ide.common.LogUtils;
import com.sellazo.ide.common.NumberUtils;
import com.sellazo.ide.common.OS;
import com.sellazo.ide.common.OSUtils;
import com.sellazo.ide.common.ProcessReaper;
import com.sellazo.ide.debugger.kernel.config.CSpyConfiguration;

import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.log4j.Logger;
import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.ECollections;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EDataTypeUniqueEList;
import org.eclipse.emf.ecore.util.EObjectResolvingEList;

/**
 * <!-- begin-user-doc --> An implementation of the model object
 * '<em><b>IJet Configuration</b></em>'. <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 * <li>
 * {@link com.sellazo.cdt.arm.debugger.ijet.model.ijet.impl.IJetConfigurationImpl#isPowerFromProbe
 * <em>Power From Probe</em>}</li>
 * <li>
 * {@link com.sellazo.cdt.arm.debugger.ijet.model.ijet.impl.IJetConfigurationImpl#isPowerLeaveOnAfterDebugging
 * <em>Power Leave On After Debugging</em>}</li>
 * <li>{@link com.sellazo.cdt.arm.debugger.ijet.model.ijet.impl.IJetConfigurationImpl#getAvailableResetStrategies
 * <em>Available Reset Strategies</em>}</li>
 * <li>{@link com.sellazo.cdt.arm.debugger.ijet.model.ijet.impl.IJetConfigurationImpl#getResetStrategy
 * <em>Reset Strategy</em>}</li>
 * <li>{@link com.sellazo.cdt.arm.debugger.ijet.model.ijet.impl.IJetConfigurationImpl#isInterfaceIsJTAG
 * <em>Interface Is JTAG</em>}</li>
 * <li>
 * {@link com.sellazo.cdt.arm.debugger.ijet.model.ijet.impl.IJetConfigurationImpl#isScanChainHasMultipleTargets
 * <em>Scan Chain Has Multiple Targets</em>}</li>
 * <li>
 * {@link com.sellazo.cdt.arm.debugger.ijet.model.ijet.impl.IJetConfigurationImpl#getScanChainTAPNumber
 * <em>Scan Chain TAP Number</em>}</li>
 * <li>
 * {@link com.sellazo.cdt.arm.debugger.ijet.model.ijet.impl.IJetConfigurationImpl#isIsMultipleCpus
 * <em>Is Multiple Cpus</em>}</li>
 * <li>{@link com.sellazo.cdt.arm.debugger.ijet.model.ijet.impl.IJetConfigurationImpl#getCpuNumber
 * <em>Cpu Number</em>}</li>
 * <li>
 * {@link com.sellazo.cdt.arm.debugger.ijet.model.ijet.impl.IJetConfigurationImpl#isScanChainContainsNonARMDevices
 * <em>Scan Chain Contains Non ARM Devices</em>}</li>
 * <li>
 * {@link com.sellazo.cdt.arm.debugger.ijet.model.ijet.impl.IJetConfigurationImpl#getScanChainPrecedingBits
 * <em>Scan Chain Preceding Bits</em>}</li>
 * <li>{@link com.sellazo.cdt.arm.debugger.ijet.model.ijet.impl.IJetConfigurationImpl#getJtagSwdSpeed
 * <em>Jtag Swd Speed</em>}</li>
 * <li>
 * {@link com.sellazo.cdt.arm.debugger.ijet.model.ijet.impl.IJetConfigurationImpl#isIsJtagSwdChoicePossible
 * <em>Is Jtag Swd Choice Possible</em>}</li>
 * <li>{@link com.sellazo.cdt.arm.debugger.ijet.model.ijet.impl.IJetConfigurationImpl#getSwoProtocol
 * <em>Swo Protocol</em>}</li>
 * <li>{@link com.sellazo.cdt.arm.debugger.ijet.model.ijet.impl.IJetConfigurationImpl#getSwoClockSpeed
 * <em>Swo Clock Speed</em>}</li>
 * <li>{@link com.sellazo.cdt.arm.debugger.ijet.model.ijet.impl.IJetConfigurationImpl#getSwoPrescaler
 * <em>Swo Prescaler</em>}</li>
 * <li>{@link com.sellazo.cdt.arm.debugger.ijet.model.ijet.impl.IJetConfigurationImpl#isSwoOnD0Pin <em>Swo On
 * D0 Pin</em>}</li>
 * <li>
 * {@link com.sellazo.cdt.arm.debugger.ijet.model.ijet.impl.IJetConfigurationImpl#getDefaultBreakpointType
 * <em>Default Breakpoint Type</em>}</li>
 * <li>
 * {@link com.sellazo.cdt.arm.debugger.ijet.model.ijet.impl.IJetConfigurationImpl#isRestoreSoftwareBreakpoints
 * <em>Restore Software Breakpoints</em>}</li>
 * <li>
 * {@link com.sellazo.cdt.arm.debugger.ijet.model.ijet.impl.IJetConfigurationImpl#getRestoreSoftwareBreakpointsAtLabel
 * <em>Restore Software Breakpoints At Label</em>}</li>
 * <li>
 * {@link com.sellazo.cdt.arm.debugger.ijet.model.ijet.impl.IJetConfigurationImpl#isUsingArmExceptions
 * <em>Using Arm Exceptions</em>}</li>
 * <li>
 * {@link com.sellazo.cdt.arm.debugger.ijet.model.ijet.impl.IJetConfigurationImpl#isUsingCortexExceptions
 * <em>Using Cortex Exceptions</em>}</li>
 * <li>
 * {@link com.sellazo.cdt.arm.debugger.ijet.model.ijet.impl.IJetConfigurationImpl#getExceptionBreakpointsMaskARM
 * <em>Exception Breakpoints Mask ARM</em>}</li>
 * <li>
 * {@link com.sellazo.cdt.arm.debugger.ijet.model.ijet.impl.IJetConfigurationImpl#getExceptionBreakpointsMaskCortex
 * <em>Exception Breakpoints Mask Cortex</em>}</li>
 * <li>
 * {@link com.sellazo.cdt.arm.debugger.ijet.model.ijet.impl.IJetConfigurationImpl#isLogCommunication
 * <em>Log Communication</em>}</li>
 * <li>
 * {@link com.sellazo.cdt.arm.debugger.ijet.model.ijet.impl.IJetConfigurationImpl#getLogCommunicationFile
 * <em>Log Communication File</em>}</li>
 * <li>{@link com.sellazo.cdt.arm.debugger.ijet.model.ijet.impl.IJetConfigurationImpl#getProbeConfigPath
 * <em>Probe Config Path</em>}</li>
 * <li>{@link com.sellazo.cdt.arm.debugger.ijet.model.ijet.impl.IJetConfigurationImpl#getProbeScriptPath
 * <em>Probe Script Path</em>}</li>
 * <li>
 * {@link com.sellazo.cdt.arm.debugger.ijet.model.ijet.impl.IJetConfigurationImpl#isIsProbeConfigFromFile
 * <em>Is Probe Config From File</em>}</li>
 * <li>
 * {@link com.sellazo.cdt.arm.debugger.ijet.model.ijet.impl.IJetConfigurationImpl#isIsProbeConfigExplicit
 * <em>Is Probe Config Explicit</em>}</li>
 * <li>{@link com.sellazo.cdt.arm.debugger.ijet.model.ijet.impl.IJetConfigurationImpl#getAvailableCPUs
 * <em>Available CPUs</em>}</li>
 * <li>{@link com.sellazo.cdt.arm.debugger.ijet.model.ijet.impl.IJetConfigurationImpl#getSelectedCPU
 * <em>Selected CPU</em>}</li>
 * <li>
 * {@link com.sellazo.cdt.arm.debugger.ijet.model.ijet.impl.IJetConfigurationImpl#isIsDefaultProbeConfig
 * <em>Is Default Probe Config</em>}</li>
 * <li>{@link com.sellazo.cdt.arm.debugger.ijet.model.ijet.impl.IJetConfigurationImpl#isIsCortexM <em>Is
 * Cortex M</em>}</li>
 * <li>{@link com.sellazo.cdt.arm.debugger.ijet.model.ijet.impl.IJetConfigurationImpl#getResetDuration <em>Reset
 * Duration</em>}</li>
 * <li>{@link com.sellazo.cdt.arm.debugger.ijet.model.ijet.impl.IJetConfigurationImpl#getResetDelay <em>Reset
 * Delay</em>}</li>
 * </ul>
 * 
 * @generated
 */
public class IJetConfigurationImpl extends EObjectImpl implements IJetConfiguration
{
	Logger logger = Logger.getLogger(IJetConfigurationImpl.class);	

	/**
	 * The default value of the '{@link #isIsCortexM() <em>Is Cortex M</em>}' attribute.
	 * <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @see #isIsCortexM()
	 * @generated
	 * @ordered
	 */
	protected static final boolean IS_CORTEX_M_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isIsCortexM() <em>Is Cortex M</em>}' attribute.
	 * <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @see #isIsCortexM()
	 * @generated
	 * @ordered
	 */
	protected boolean isCortexM = IS_CORTEX_M_EDEFAULT;

	/**
	 * The default value of the '{@link #isPowerFromProbe() <em>Power From Probe</em>}'
	 * attribute. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @see #isPowerFromProbe()
	 * @generated
	 * @ordered
	 */
	protected static final boolean POWER_FROM_PROBE_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isPowerFromProbe() <em>Power From Probe</em>}' attribute.
	 * <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @see #isPowerFromProbe()
	 * @generated
	 * @ordered
	 */
	protected boolean powerFromProbe = POWER_FROM_PROBE_EDEFAULT;

	/**
	 * The default value of the '{@link #isPowerLeaveOnAfterDebugging() <em>Power Leave On After
	 * Debugging</em>}' attribute. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @see #isPowerLeaveOnAfterDebugging()
	 * @generated
	 * @ordered
	 */
	protected static final boolean POWER_LEAVE_ON_AFTER_DEBUGGING_EDEFAULT = true;

	/**
	 * The cached value of the '{@link #isPowerLeaveOnAfterDebugging() <em>Power Leave On After
	 * Debugging</em>}' attribute. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @see #isPowerLeaveOnAfterDebugging()
	 * @generated
	 * @ordered
	 */
	protected boolean powerLeaveOnAfterDebugging = POWER_LEAVE_ON_AFTER_DEBUGGING_EDEFAULT;

	/**
	 * The default value of the '{@link #getResetDuration() <em>Reset Duration</em>}' attribute.
	 * <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @see #getResetDuration()
	 * @generated
	 * @ordered
	 */
	protected static final int RESET_DURATION_EDEFAULT = 0;

	/**
	 * The cached value of the '{@link #getResetDuration() <em>Reset Duration</em>}' attribute.
	 * <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @see #getResetDuration()
	 * @generated
	 * @ordered
	 */
	protected int resetDuration = RESET_DURATION_EDEFAULT;

	/**
	 * The default value of the '{@link #getResetDelay() <em>Reset Delay</em>}' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * @see #getResetDelay()
	 * @generated
	 * @ordered
	 */
	protected static final int RESET_DELAY_EDEFAULT = 0;

	/**
	 * The cached value of the '{@link #getResetDelay() <em>Reset Delay</em>}' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * @see #getResetDelay()
	 * @generated
	 * @ordered
	 */
	protected int resetDelay = RESET_DELAY_EDEFAULT;

	/**
	 * The cached value of the '{@link #getAvailableResetStrategies() <em>Available Reset
	 * Strategies</em>}' reference list. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @see #getAvailableResetStrategies()
	 * @generated
	 * @ordered
	 */
	protected EList<IJetResetStrategy> availableResetStrategies;

	/**
	 * The cached value of the '{@link #getResetStrategy() <em>Reset Strategy</em>}' reference.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see #getResetStrategy()
	 * @generated
	 * @ordered
	 */
	protected IJetResetStrategy resetStrategy;

	/**
	 * The default value of the '{@link #isInterfaceIsJTAG() <em>Interface Is JTAG</em>}'
	 * attribute. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @see #isInterfaceIsJTAG()
	 * @generated
	 * @ordered
	 */
	protected static final boolean INTERFACE_IS_JTAG_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isInterfaceIsJTAG() <em>Interface Is JTAG</em>}' attribute.
	 * <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @see #isInterfaceIsJTAG()
	 * @generated
	 * @ordered
	 */
	protected boolean interfaceIsJTAG = INTERFACE_IS_JTAG_EDEFAULT;

	/**
	 * The default value of the '{@link #isScanChainHasMultipleTargets() <em>Scan Chain Has Multiple
	 * Targets</em>}' attribute. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @see #isScanChainHasMultipleTargets()
	 * @generated
	 * @ordered
	 */
	protected static final boolean SCAN_CHAIN_HAS_MULTIPLE_TARGETS_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isScanChainHasMultipleTargets() <em>Scan Chain Has Multiple
	 * Targets</em>}' attribute. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @see #isScanChainHasMultipleTargets()
	 * @generated
	 * @ordered
	 */
	protected boolean scanChainHasMultipleTargets = SCAN_CHAIN_HAS_MULTIPLE_TARGETS_EDEFAULT;

	/**
	 * The default value of the '{@link #getScanChainTAPNumber() <em>Scan Chain TAP Number</em>}'
	 * attribute. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @see #getScanChainTAPNumber()
	 * @generated
	 * @ordered
	 */
	protected static final long SCAN_CHAIN_TAP_NUMBER_EDEFAULT = 0L;

	/**
	 * The cached value of the '{@link #getScanChainTAPNumber() <em>Scan Chain TAP Number</em>}'
	 * attribute. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @see #getScanChainTAPNumber()
	 * @generated
	 * @ordered
	 */
	protected long scanChainTAPNumber = SCAN_CHAIN_TAP_NUMBER_EDEFAULT;

	/**
	 * The default value of the '{@link #isIsMultipleCpus() <em>Is Multiple Cpus</em>}' attribute.
	 * <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @see #isIsMultipleCpus()
	 * @generated
	 * @ordered
	 */
	protected static final boolean IS_MULTIPLE_CPUS_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isIsMultipleCpus() <em>Is Multiple Cpus</em>}' attribute.
	 * <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @see #isIsMultipleCpus()
	 * @generated
	 * @ordered
	 */
	protected boolean isMultipleCpus = IS_MULTIPLE_CPUS_EDEFAULT;

	/**
	 * The default value of the '{@link #getCpuNumber() <em>Cpu Number</em>}' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * @see #getCpuNumber()
	 * @generated
	 * @ordered
	 */
	protected static final int CPU_NUMBER_EDEFAULT = 0;

	/**
	 * The cached value of the '{@link #getCpuNumber() <em>Cpu Number</em>}' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * @see #getCpuNumber()
	 * @generated
	 * @ordered
	 */
	protected int cpuNumber = CPU_NUMBER_EDEFAULT;

	/**
	 * The default value of the '{@link #isScanChainContainsNonARMDevices() <em>Scan Chain Contains
	 * Non ARM Devices</em>}' attribute. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @see #isScanChainContainsNonARMDevices()
	 * @generated
	 * @ordered
	 */
	protected static final boolean SCAN_CHAIN_CONTAINS_NON_ARM_DEVICES_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isScanChainContainsNonARMDevices() <em>Scan Chain Contains
	 * Non ARM Devices</em>}' attribute. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @see #isScanChainContainsNonARMDevices()
	 * @generated
	 * @ordered
	 */
	protected boolean scanChainContainsNonARMDevices = SCAN_CHAIN_CONTAINS_NON_ARM_DEVICES_EDEFAULT;

	/**
	 * The default value of the '{@link #getScanChainPrecedingBits() <em>Scan Chain Preceding
	 * Bits</em>}' attribute. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @see #getScanChainPrecedingBits()
	 * @generated
	 * @ordered
	 */
	protected static final int SCAN_CHAIN_PRECEDING_BITS_EDEFAULT = 0;

	/**
	 * The cached value of the '{@link #getScanChainPrecedingBits() <em>Scan Chain Preceding
	 * Bits</em>}' attribute. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @see #getScanChainPrecedingBits()
	 * @generated
	 * @ordered
	 */
	protected int scanChainPrecedingBits = SCAN_CHAIN_PRECEDING_BITS_EDEFAULT;

	/**
	 * The default value of the '{@link #getJtagSwdSpeed() <em>Jtag Swd Speed</em>}' attribute.
	 * <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @see #getJtagSwdSpeed()
	 * @generated
	 * @ordered
	 */
	protected static final JtagSpeeds JTAG_SWD_SPEED_EDEFAULT = JtagSpeeds.KAUTO;

	/**
	 * The cached value of the '{@link #getJtagSwdSpeed() <em>Jtag Swd Speed</em>}' attribute.
	 * <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @see #getJtagSwdSpeed()
	 * @generated
	 * @ordered
	 */
	protected JtagSpeeds jtagSwdSpeed = JTAG_SWD_SPEED_EDEFAULT;

	/**
	 * The default value of the '{@link #isIsJtagSwdChoicePossible() <em>Is Jtag Swd Choice
	 * Possible</em>}' attribute. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @see #isIsJtagSwdChoicePossible()
	 * @generated
	 * @ordered
	 */
	protected static final boolean IS_JTAG_SWD_CHOICE_POSSIBLE_EDEFAULT = true;

	/**
	 * The cached value of the '{@link #isIsJtagSwdChoicePossible() <em>Is Jtag Swd Choice
	 * Possible</em>}' attribute. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @see #isIsJtagSwdChoicePossible()
	 * @generated
	 * @ordered
	 */
	protected boolean isJtagSwdChoicePossible = IS_JTAG_SWD_CHOICE_POSSIBLE_EDEFAULT;

	/**
	 * The default value of the '{@link #getSwoProtocol() <em>Swo Protocol</em>}' attribute.
	 * <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @see #getSwoProtocol()
	 * @generated
	 * @ordered
	 */
	protected static final SWOProtocol SWO_PROTOCOL_EDEFAULT = SWOProtocol.KAUTO;

	/**
	 * The cached value of the '{@link #getSwoProtocol() <em>Swo Protocol</em>}' attribute.
	 * <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @see #getSwoProtocol()
	 * @generated
	 * @ordered
	 */
	protected SWOProtocol swoProtocol = SWO_PROTOCOL_EDEFAULT;

	/**
	 * The default value of the '{@link #getSwoClockSpeed() <em>Swo Clock Speed</em>}' attribute.
	 * <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @see #getSwoClockSpeed()
	 * @generated
	 * @ordered
	 */
	protected static final int SWO_CLOCK_SPEED_EDEFAULT = 72000;

	/**
	 * The cached value of the '{@link #getSwoClockSpeed() <em>Swo Clock Speed</em>}' attribute.
	 * <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @see #getSwoClockSpeed()
	 * @generated
	 * @ordered
	 */
	protected int swoClockSpeed = SWO_CLOCK_SPEED_EDEFAULT;

	/**
	 * The default value of the '{@link #getSwoPrescaler() <em>Swo Prescaler</em>}' attribute.
	 * <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @see #getSwoPrescaler()
	 * @generated
	 * @ordered
	 */
	protected static final SWOPrescaler SWO_PRESCALER_EDEFAULT = SWOPrescaler.KAUTO;

	/**
	 * The cached value of the '{@link #getSwoPrescaler() <em>Swo Prescaler</em>}' attribute.
	 * <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @see #getSwoPrescaler()
	 * @generated
	 * @ordered
	 */
	protected SWOPrescaler swoPrescaler = SWO_PRESCALER_EDEFAULT;

	/**
	 * The default value of the '{@link #isSwoOnD0Pin() <em>Swo On D0 Pin</em>}' attribute.
	 * <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @see #isSwoOnD0Pin()
	 * @generated
	 * @ordered
	 */
	protected static final boolean SWO_ON_D0_PIN_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isSwoOnD0Pin() <em>Swo On D0 Pin</em>}' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * @see #isSwoOnD0Pin()
	 * @generated
	 * @ordered
	 */
	protected boolean swoOnD0Pin = SWO_ON_D0_PIN_EDEFAULT;

	/**
	 * The default value of the '{@link #getDefaultBreakpointType() <em>Default Breakpoint Type</em>}'
	 * attribute. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @see #getDefaultBreakpointType()
	 * @generated
	 * @ordered
	 */
	protected static final IjetDefaultBreakpointType DEFAULT_BREAKPOINT_TYPE_EDEFAULT = IjetDefaultBreakpointType.KAUTO;

	/**
	 * The cached value of the '{@link #getDefaultBreakpointType() <em>Default Breakpoint Type</em>}'
	 * attribute. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @see #getDefaultBreakpointType()
	 * @generated
	 * @ordered
	 */
	protected IjetDefaultBreakpointType defaultBreakpointType = DEFAULT_BREAKPOINT_TYPE_EDEFAULT;

	/**
	 * The default value of the '{@link #isRestoreSoftwareBreakpoints() <em>Restore Software
	 * Breakpoints</em>}' attribute. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @see #isRestoreSoftwareBreakpoints()
	 * @generated
	 * @ordered
	 */
	protected static final boolean RESTORE_SOFTWARE_BREAKPOINTS_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isRestoreSoftwareBreakpoints() <em>Restore Software
	 * Breakpoints</em>}' attribute. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @see #isRestoreSoftwareBreakpoints()
	 * @generated
	 * @ordered
	 */
	protected boolean restoreSoftwareBreakpoints = RESTORE_SOFTWARE_BREAKPOINTS_EDEFAULT;

	/**
	 * The default value of the '{@link #getRestoreSoftwareBreakpointsAtLabel() <em>Restore Software
	 * Breakpoints At Label</em>}' attribute. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @see #getRestoreSoftwareBreakpointsAtLabel()
	 * @generated
	 * @ordered
	 */
	protected static final String RESTORE_SOFTWARE_BREAKPOINTS_AT_LABEL_EDEFAULT = "_call_main"; //$NON-NLS-1$

	/**
	 * The cached value of the '{@link #getRestoreSoftwareBreakpointsAtLabel()
	 * <em>Restore Software Breakpoints At Label</em>}' attribute. <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getRestoreSoftwareBreakpointsAtLabel()
	 * @generated
	 * @ordered
	 */
	protected String restoreSoftwareBreakpointsAtLabel = RESTORE_SOFTWARE_BREAKPOINTS_AT_LABEL_EDEFAULT;

	/**
	 * The default value of the '{@link #isUsingArmExceptions() <em>Using Arm Exceptions</em>}'
	 * attribute. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @see #isUsingArmExceptions()
	 * @generated
	 * @ordered
	 */
	protected static final boolean USING_ARM_EXCEPTIONS_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isUsingArmExceptions() <em>Using Arm Exceptions</em>}'
	 * attribute. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @see #isUsingArmExceptions()
	 * @generated
	 * @ordered
	 */
	protected boolean usingArmExceptions = USING_ARM_EXCEPTIONS_EDEFAULT;

	/**
	 * The default value of the '{@link #isUsingCortexExceptions() <em>Using Cortex Exceptions</em>}'
	 * attribute. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @see #isUsingCortexExceptions()
	 * @generated
	 * @ordered
	 */
	protected static final boolean USING_CORTEX_EXCEPTIONS_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isUsingCortexExceptions() <em>Using Cortex Exceptions</em>}'
	 * attribute. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @see #isUsingCortexExceptions()
	 * @generated
	 * @ordered
	 */
	protected boolean usingCortexExceptions = USING_CORTEX_EXCEPTIONS_EDEFAULT;

	/**
	 * The default value of the '{@link #getExceptionBreakpointsMaskARM() <em>Exception Breakpoints
	 * Mask ARM</em>}' attribute. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @see #getExceptionBreakpointsMaskARM()
	 * @generated
	 * @ordered
	 */
	protected static final int EXCEPTION_BREAKPOINTS_MASK_ARM_EDEFAULT = 0;

	/**
	 * The cached value of the '{@link #getExceptionBreakpointsMaskARM() <em>Exception Breakpoints
	 * Mask ARM</em>}' attribute. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @see #getExceptionBreakpointsMaskARM()
	 * @generated
	 * @ordered
	 */
	protected int exceptionBreakpointsMaskARM = EXCEPTION_BREAKPOINTS_MASK_ARM_EDEFAULT;

	/**
	 * The default value of the '{@link #getExceptionBreakpointsMaskCortex() <em>Exception
	 * Breakpoints Mask Cortex</em>}' attribute. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @see #getExceptionBreakpointsMaskCortex()
	 * @generated
	 * @ordered
	 */
	protected static final int EXCEPTION_BREAKPOINTS_MASK_CORTEX_EDEFAULT = 0;

	/**
	 * The cached value of the '{@link #getExceptionBreakpointsMaskCortex() <em>Exception
	 * Breakpoints Mask Cortex</em>}' attribute. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @see #getExceptionBreakpointsMaskCortex()
	 * @generated
	 * @ordered
	 */
	protected int exceptionBreakpointsMaskCortex = EXCEPTION_BREAKPOINTS_MASK_CORTEX_EDEFAULT;

	/**
	 * The default value of the '{@link #isLogCommunication() <em>Log Communication</em>}'
	 * attribute. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @see #isLogCommunication()
	 * @generated
	 * @ordered
	 */
	protected static final boolean LOG_COMMUNICATION_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isLogCommunication() <em>Log Communication</em>}' attribute.
	 * <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @see #isLogCommunication()
	 * @generated
	 * @ordered
	 */
	protected boolean logCommunication = LOG_COMMUNICATION_EDEFAULT;

	/**
	 * The default value of the '{@link #getLogCommunicationFile() <em>Log Communication File</em>}'
	 * attribute. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @see #getLogCommunicationFile()
	 * @generated
	 * @ordered
	 */
	protected static final String LOG_COMMUNICATION_FILE_EDEFAULT = "$PROJ_DIR$/cspycomm.log"; //$NON-NLS-1$

	/**
	 * The cached value of the '{@link #getLogCommunicationFile() <em>Log Communication File</em>}'
	 * attribute. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @see #getLogCommunicationFile()
	 * @generated
	 * @ordered
	 */
	protected String logCommunicationFile = LOG_COMMUNICATION_FILE_EDEFAULT;

	/**
	 * The default value of the '{@link #getProbeConfigPath() <em>Probe Config Path</em>}'
	 * attribute. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @see #getProbeConfigPath()
	 * @generated
	 * @ordered
	 */
	protected static final String PROBE_CONFIG_PATH_EDEFAULT = ""; //$NON-NLS-1$

	/**
	 * The cached value of the '{@link #getProbeConfigPath() <em>Probe Config Path</em>}' attribute.
	 * <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @see #getProbeConfigPath()
	 * @generated
	 * @ordered
	 */
	protected String probeConfigPath = PROBE_CONFIG_PATH_EDEFAULT;

	/**
	 * The default value of the '{@link #getProbeScriptPath() <em>Probe Script Path</em>}'
	 * attribute. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @see #getProbeScriptPath()
	 * @generated
	 * @ordered
	 */
	protected static final String PROBE_SCRIPT_PATH_EDEFAULT = ""; //$NON-NLS-1$

	/**
	 * The cached value of the '{@link #getProbeScriptPath() <em>Probe Script Path</em>}' attribute.
	 * <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @see #getProbeScriptPath()
	 * @generated
	 * @ordered
	 */
	protected String probeScriptPath = PROBE_SCRIPT_PATH_EDEFAULT;

	/**
	 * The default value of the '{@link #isIsProbeConfigFromFile()
	 * <em>Is Probe Config From File</em>}' attribute. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @see #isIsProbeConfigFromFile()
	 * @generated
	 * @ordered
	 */
	protected static final boolean IS_PROBE_CONFIG_FROM_FILE_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isIsProbeConfigFromFile()
	 * <em>Is Probe Config From File</em>}' attribute. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @see #isIsProbeConfigFromFile()
	 * @generated
	 * @ordered
	 */
	protected boolean isProbeConfigFromFile = IS_PROBE_CONFIG_FROM_FILE_EDEFAULT;

	/**
	 * The default value of the '{@link #isIsProbeConfigExplicit() <em>Is Probe Config
	 * Explicit</em>}' attribute. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @see #isIsProbeConfigExplicit()
	 * @generated
	 * @ordered
	 */
	protected static final boolean IS_PROBE_CONFIG_EXPLICIT_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isIsProbeConfigExplicit() <em>Is Probe Config Explicit</em>}'
	 * attribute. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @see #isIsProbeConfigExplicit()
	 * @generated
	 * @ordered
	 */
	protected boolean isProbeConfigExplicit = IS_PROBE_CONFIG_EXPLICIT_EDEFAULT;

	/**
	 * The cached value of the '{@link #getAvailableCPUs() <em>Available CPUs</em>}' attribute
	 * list. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @see #getAvailableCPUs()
	 * @generated
	 * @ordered
	 */
	protected EList<String> availableCPUs;

	/**
	 * The default value of the '{@link #getSelectedCPU() <em>Selected CPU</em>}' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * @see #getSelectedCPU()
	 * @generated
	 * @ordered
	 */
	protected static final String SELECTED_CPU_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getSelectedCPU() <em>Selected CPU</em>}' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * @see #getSelectedCPU()
	 * @generated
	 * @ordered
	 */
	protected String selectedCPU = SELECTED_CPU_EDEFAULT;

	/**
	 * The default value of the '{@link #isIsDefaultProbeConfig() <em>Is Default Probe Config</em>}'
	 * attribute. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @see #isIsDefaultProbeConfig()
	 * @generated
	 * @ordered
	 */
	protected static final boolean IS_DEFAULT_PROBE_CONFIG_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isIsDefaultProbeConfig() <em>Is Default Probe Config</em>}'
	 * attribute. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @see #isIsDefaultProbeConfig()
	 * @generated
	 * @ordered
	 */
	protected boolean isDefaultProbeConfig = IS_DEFAULT_PROBE_CONFIG_EDEFAULT;

	/**
	 * The current default reset strategy, will be set to one of the predefinedResetStrategies
	 * strategies.
	 */
	private IJetResetStrategy defaultResetStrategy;

	/**
	 * Predefined reset strategies, i.e. core reset, system reset, etc.
	 */
	private EList<IJetResetStrategy> predefinedResetStrategies;

	/**
	 * String values for the prescaler enum values as set with the --jet_swo_prescaler command line
	 * option.
	 */
	static String[] swoPrescalerStr = new String[] {"auto", "1", "2", "3", "4", "5", "6", "7", "8", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$ //$NON-NLS-9$ //$NON-NLS-10$ //$NON-NLS-11$
			"9", "10", "20", "30", "40", "50", "60", "70", "80", "90", "100"}; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$ //$NON-NLS-9$ //$NON-NLS-10$ //$NON-NLS-11$

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	protected IJetConfigurationImpl()
	{
		super();
		initializeDefaultStrategies();
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	protected EClass eStaticClass()
	{
		return IjetPackage.Literals.IJET_CONFIGURATION;
	}

	/**
	 * <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public boolean isPowerFromProbe()
	{
		return powerFromProbe;
	}

	/**
	 * <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void setPowerFromProbe(boolean newPowerFromProbe)
	{
		boolean oldPowerFromProbe = powerFromProbe;
		powerFromProbe = newPowerFromProbe;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					IjetPackage.IJET_CONFIGURATION__POWER_FROM_PROBE, oldPowerFromProbe,
					powerFromProbe));
	}

	/**
	 * <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public boolean isPowerLeaveOnAfterDebugging()
	{
		return powerLeaveOnAfterDebugging;
	}

	/**
	 * <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void setPowerLeaveOnAfterDebugging(boolean newPowerLeaveOnAfterDebugging)
	{
		boolean oldPowerLeaveOnAfterDebugging = powerLeaveOnAfterDebugging;
		powerLeaveOnAfterDebugging = newPowerLeaveOnAfterDebugging;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					IjetPackage.IJET_CONFIGURATION__POWER_LEAVE_ON_AFTER_DEBUGGING,
					oldPowerLeaveOnAfterDebugging, powerLeaveOnAfterDebugging));
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public EList<IJetResetStrategy> getAvailableResetStrategies()
	{
		if (availableResetStrategies == null)
		{
			availableResetStrategies = new EObjectResolvingEList<IJetResetStrategy>(
					IJetResetStrategy.class, this,
					IjetPackage.IJET_CONFIGURATION__AVAILABLE_RESET_STRATEGIES);
		}
		return availableResetStrategies;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public IJetResetStrategy getResetStrategy()
	{
		if (resetStrategy != null && resetStrategy.eIsProxy())
		{
			InternalEObject oldResetStrategy = (InternalEObject)resetStrategy;
			resetStrategy = (IJetResetStrategy)eResolveProxy(oldResetStrategy);
			if (resetStrategy != oldResetStrategy)
			{
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(this, Notification.RESOLVE,
							IjetPackage.IJET_CONFIGURATION__RESET_STRATEGY, oldResetStrategy,
							resetStrategy));
			}
		}
		return resetStrategy;
	}

	/**
	 * <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public IJetResetStrategy basicGetResetStrategy()
	{
		return resetStrategy;
	}

	/**
	 * <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void setResetStrategy(IJetResetStrategy newResetStrategy)
	{
		IJetResetStrategy oldResetStrategy = resetStrategy;
		resetStrategy = newResetStrategy;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					IjetPackage.IJET_CONFIGURATION__RESET_STRATEGY, oldResetStrategy,
					resetStrategy));
	}

	/**
	 * <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public boolean isInterfaceIsJTAG()
	{
		return interfaceIsJTAG;
	}

	/**
	 * <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void setInterfaceIsJTAG(boolean newInterfaceIsJTAG)
	{
		boolean oldInterfaceIsJTAG = interfaceIsJTAG;
		interfaceIsJTAG = newInterfaceIsJTAG;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					IjetPackage.IJET_CONFIGURATION__INTERFACE_IS_JTAG, oldInterfaceIsJTAG,
					interfaceIsJTAG));
	}

	/**
	 * <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public boolean isScanChainHasMultipleTargets()
	{
		return scanChainHasMultipleTargets;
	}

	/**
	 * <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void setScanChainHasMultipleTargets(boolean newScanChainHasMultipleTargets)
	{
		boolean oldScanChainHasMultipleTargets = scanChainHasMultipleTargets;
		scanChainHasMultipleTargets = newScanChainHasMultipleTargets;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					IjetPackage.IJET_CONFIGURATION__SCAN_CHAIN_HAS_MULTIPLE_TARGETS,
					oldScanChainHasMultipleTargets, scanChainHasMultipleTargets));
	}

	/**
	 * <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public long getScanChainTAPNumber()
	{
		return scanChainTAPNumber;
	}

	/**
	 * <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void setScanChainTAPNumber(long newScanChainTAPNumber)
	{
		long oldScanChainTAPNumber = scanChainTAPNumber;
		scanChainTAPNumber = newScanChainTAPNumber;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					IjetPackage.IJET_CONFIGURATION__SCAN_CHAIN_TAP_NUMBER, oldScanChainTAPNumber,
					scanChainTAPNumber));
	}

	/**
	 * <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public boolean isIsMultipleCpus()
	{
		return isMultipleCpus;
	}

	/**
	 * <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void setIsMultipleCpus(boolean newIsMultipleCpus)
	{
		boolean oldIsMultipleCpus = isMultipleCpus;
		isMultipleCpus = newIsMultipleCpus;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					IjetPackage.IJET_CONFIGURATION__IS_MULTIPLE_CPUS, oldIsMultipleCpus,
					isMultipleCpus));
	}

	/**
	 * <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public int getCpuNumber()
	{
		return cpuNumber;
	}

	/**
	 * <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void setCpuNumber(int newCpuNumber)
	{
		int oldCpuNumber = cpuNumber;
		cpuNumber = newCpuNumber;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					IjetPackage.IJET_CONFIGURATION__CPU_NUMBER, oldCpuNumber, cpuNumber));
	}

	/**
	 * <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public boolean isScanChainContainsNonARMDevices()
	{
		return scanChainContainsNonARMDevices;
	}

	/**
	 * <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void setScanChainContainsNonARMDevices(boolean newScanChainContainsNonARMDevices)
	{
		boolean oldScanChainContainsNonARMDevices = scanChainContainsNonARMDevices;
		scanChainContainsNonARMDevices = newScanChainContainsNonARMDevices;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					IjetPackage.IJET_CONFIGURATION__SCAN_CHAIN_CONTAINS_NON_ARM_DEVICES,
					oldScanChainContainsNonARMDevices, scanChainContainsNonARMDevices));
	}

	/**
	 * <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public int getScanChainPrecedingBits()
	{
		return scanChainPrecedingBits;
	}

	/**
	 * <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void setScanChainPrecedingBits(int newScanChainPrecedingBits)
	{
		int oldScanChainPrecedingBits = scanChainPrecedingBits;
		scanChainPrecedingBits = newScanChainPrecedingBits;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					IjetPackage.IJET_CONFIGURATION__SCAN_CHAIN_PRECEDING_BITS,
					oldScanChainPrecedingBits, scanChainPrecedingBits));
	}

	/**
	 * <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public JtagSpeeds getJtagSwdSpeed()
	{
		return jtagSwdSpeed;
	}

	/**
	 * <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void setJtagSwdSpeed(JtagSpeeds newJtagSwdSpeed)
	{
		JtagSpeeds oldJtagSwdSpeed = jtagSwdSpeed;
		jtagSwdSpeed = newJtagSwdSpeed == null ? JTAG_SWD_SPEED_EDEFAULT : newJtagSwdSpeed;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					IjetPackage.IJET_CONFIGURATION__JTAG_SWD_SPEED, oldJtagSwdSpeed, jtagSwdSpeed));
	}

	/**
	 * <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public boolean isIsJtagSwdChoicePossible()
	{
		return isJtagSwdChoicePossible;
	}

	/**
	 * <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void setIsJtagSwdChoicePossible(boolean newIsJtagSwdChoicePossible)
	{
		boolean oldIsJtagSwdChoicePossible = isJtagSwdChoicePossible;
		isJtagSwdChoicePossible = newIsJtagSwdChoicePossible;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					IjetPackage.IJET_CONFIGURATION__IS_JTAG_SWD_CHOICE_POSSIBLE,
					oldIsJtagSwdChoicePossible, isJtagSwdChoicePossible));
	}

	/**
	 * <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public SWOProtocol getSwoProtocol()
	{
		return swoProtocol;
	}

	/**
	 * <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void setSwoProtocol(SWOProtocol newSwoProtocol)
	{
		SWOProtocol oldSwoProtocol = swoProtocol;
		swoProtocol = newSwoProtocol == null ? SWO_PROTOCOL_EDEFAULT : newSwoProtocol;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					IjetPackage.IJET_CONFIGURATION__SWO_PROTOCOL, oldSwoProtocol, swoProtocol));
	}

	/**
	 * <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public int getSwoClockSpeed()
	{
		return swoClockSpeed;
	}

	/**
	 * <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void setSwoClockSpeed(int newSwoClockSpeed)
	{
		int oldSwoClockSpeed = swoClockSpeed;
		swoClockSpeed = newSwoClockSpeed;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					IjetPackage.IJET_CONFIGURATION__SWO_CLOCK_SPEED, oldSwoClockSpeed,
					swoClockSpeed));
	}

	/**
	 * <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public SWOPrescaler getSwoPrescaler()
	{
		return swoPrescaler;
	}

	/**
	 * <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void setSwoPrescaler(SWOPrescaler newSwoPrescaler)
	{
		SWOPrescaler oldSwoPrescaler = swoPrescaler;
		swoPrescaler = newSwoPrescaler == null ? SWO_PRESCALER_EDEFAULT : newSwoPrescaler;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					IjetPackage.IJET_CONFIGURATION__SWO_PRESCALER, oldSwoPrescaler, swoPrescaler));
	}

	/**
	 * <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public boolean isSwoOnD0Pin()
	{
		return swoOnD0Pin;
	}

	/**
	 * <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void setSwoOnD0Pin(boolean newSwoOnD0Pin)
	{
		boolean oldSwoOnD0Pin = swoOnD0Pin;
		swoOnD0Pin = newSwoOnD0Pin;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					IjetPackage.IJET_CONFIGURATION__SWO_ON_D0_PIN, oldSwoOnD0Pin, swoOnD0Pin));
	}

	/**
	 * <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public IjetDefaultBreakpointType getDefaultBreakpointType()
	{
		return defaultBreakpointType;
	}

	/**
	 * <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void setDefaultBreakpointType(IjetDefaultBreakpointType newDefaultBreakpointType)
	{
		IjetDefaultBreakpointType oldDefaultBreakpointType = defaultBreakpointType;
		defaultBreakpointType = newDefaultBreakpointType == null ? DEFAULT_BREAKPOINT_TYPE_EDEFAULT
				: newDefaultBreakpointType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					IjetPackage.IJET_CONFIGURATION__DEFAULT_BREAKPOINT_TYPE,
					oldDefaultBreakpointType, defaultBreakpointType));
	}

	/**
	 * <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public boolean isRestoreSoftwareBreakpoints()
	{
		return restoreSoftwareBreakpoints;
	}

	/**
	 * <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void setRestoreSoftwareBreakpoints(boolean newRestoreSoftwareBreakpoints)
	{
		boolean oldRestoreSoftwareBreakpoints = restoreSoftwareBreakpoints;
		restoreSoftwareBreakpoints = newRestoreSoftwareBreakpoints;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					IjetPackage.IJET_CONFIGURATION__RESTORE_SOFTWARE_BREAKPOINTS,
					oldRestoreSoftwareBreakpoints, restoreSoftwareBreakpoints));
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public String getRestoreSoftwareBreakpointsAtLabel()
	{
		return restoreSoftwareBreakpointsAtLabel;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void setRestoreSoftwareBreakpointsAtLabel(String newRestoreSoftwareBreakpointsAtLabel)
	{
		String oldRestoreSoftwareBreakpointsAtLabel = restoreSoftwareBreakpointsAtLabel;
		restoreSoftwareBreakpointsAtLabel = newRestoreSoftwareBreakpointsAtLabel;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					IjetPackage.IJET_CONFIGURATION__RESTORE_SOFTWARE_BREAKPOINTS_AT_LABEL,
					oldRestoreSoftwareBreakpointsAtLabel, restoreSoftwareBreakpointsAtLabel));
	}

	/**
	 * <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public boolean isUsingArmExceptions()
	{
		return usingArmExceptions;
	}

	/**
	 * <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void setUsingArmExceptions(boolean newUsingArmExceptions)
	{
		boolean oldUsingArmExceptions = usingArmExceptions;
		usingArmExceptions = newUsingArmExceptions;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					IjetPackage.IJET_CONFIGURATION__USING_ARM_EXCEPTIONS, oldUsingArmExceptions,
					usingArmExceptions));
	}

	/**
	 * <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public boolean isUsingCortexExceptions()
	{
		return usingCortexExceptions;
	}

	/**
	 * <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void setUsingCortexExceptions(boolean newUsingCortexExceptions)
	{
		boolean oldUsingCortexExceptions = usingCortexExceptions;
		usingCortexExceptions = newUsingCortexExceptions;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					IjetPackage.IJET_CONFIGURATION__USING_CORTEX_EXCEPTIONS,
					oldUsingCortexExceptions, usingCortexExceptions));
	}

	/**
	 * <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public int getExceptionBreakpointsMaskARM()
	{
		return exceptionBreakpointsMaskARM;
	}

	/**
	 * <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void setExceptionBreakpointsMaskARM(int newExceptionBreakpointsMaskARM)
	{
		int oldExceptionBreakpointsMaskARM = exceptionBreakpointsMaskARM;
		exceptionBreakpointsMaskARM = newExceptionBreakpointsMaskARM;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					IjetPackage.IJET_CONFIGURATION__EXCEPTION_BREAKPOINTS_MASK_ARM,
					oldExceptionBreakpointsMaskARM, exceptionBreakpointsMaskARM));
	}

	/**
	 * <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public int getExceptionBreakpointsMaskCortex()
	{
		return exceptionBreakpointsMaskCortex;
	}

	/**
	 * <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void setExceptionBreakpointsMaskCortex(int newExceptionBreakpointsMaskCortex)
	{
		int oldExceptionBreakpointsMaskCortex = exceptionBreakpointsMaskCortex;
		exceptionBreakpointsMaskCortex = newExceptionBreakpointsMaskCortex;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					IjetPackage.IJET_CONFIGURATION__EXCEPTION_BREAKPOINTS_MASK_CORTEX,
					oldExceptionBreakpointsMaskCortex, exceptionBreakpointsMaskCortex));
	}

	/**
	 * <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public boolean isLogCommunication()
	{
		return logCommunication;
	}

	/**
	 * <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void setLogCommunication(boolean newLogCommunication)
	{
		boolean oldLogCommunication = logCommunication;
		logCommunication = newLogCommunication;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					IjetPackage.IJET_CONFIGURATION__LOG_COMMUNICATION, oldLogCommunication,
					logCommunication));
	}

	/**
	 * <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public String getLogCommunicationFile()
	{
		return logCommunicationFile;
	}

	/**
	 * <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void setLogCommunicationFile(String newLogCommunicationFile)
	{
		String oldLogCommunicationFile = logCommunicationFile;
		logCommunicationFile = newLogCommunicationFile;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					IjetPackage.IJET_CONFIGURATION__LOG_COMMUNICATION_FILE, oldLogCommunicationFile,
					logCommunicationFile));
	}

	/**
	 * <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public String getProbeConfigPath()
	{
		return probeConfigPath;
	}

	/**
	 * <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void setProbeConfigPath(String newProbeConfigPath)
	{
		String oldProbeConfigPath = probeConfigPath;
		probeConfigPath = newProbeConfigPath;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					IjetPackage.IJET_CONFIGURATION__PROBE_CONFIG_PATH, oldProbeConfigPath,
					probeConfigPath));
	}

	/**
	 * <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public String getProbeScriptPath()
	{
		return probeScriptPath;
	}

	/**
	 * <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void setProbeScriptPath(String newProbeScriptPath)
	{
		String oldProbeScriptPath = probeScriptPath;
		probeScriptPath = newProbeScriptPath;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					IjetPackage.IJET_CONFIGURATION__PROBE_SCRIPT_PATH, oldProbeScriptPath,
					probeScriptPath));
	}

	/**
	 * <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public boolean isIsProbeConfigFromFile()
	{
		return isProbeConfigFromFile;
	}

	/**
	 * <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void setIsProbeConfigFromFile(boolean newIsProbeConfigFromFile)
	{
		boolean oldIsProbeConfigFromFile = isProbeConfigFromFile;
		isProbeConfigFromFile = newIsProbeConfigFromFile;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					IjetPackage.IJET_CONFIGURATION__IS_PROBE_CONFIG_FROM_FILE,
					oldIsProbeConfigFromFile, isProbeConfigFromFile));
	}

	/**
	 * <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public boolean isIsProbeConfigExplicit()
	{
		return isProbeConfigExplicit;
	}

	/**
	 * <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void setIsProbeConfigExplicit(boolean newIsProbeConfigExplicit)
	{
		boolean oldIsProbeConfigExplicit = isProbeConfigExplicit;
		isProbeConfigExplicit = newIsProbeConfigExplicit;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					IjetPackage.IJET_CONFIGURATION__IS_PROBE_CONFIG_EXPLICIT,
					oldIsProbeConfigExplicit, isProbeConfigExplicit));
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public EList<String> getAvailableCPUs()
	{
		if (availableCPUs == null)
		{
			availableCPUs = new EDataTypeUniqueEList<String>(String.class, this,
					IjetPackage.IJET_CONFIGURATION__AVAILABLE_CP_US);
		}
		return availableCPUs;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public String getSelectedCPU()
	{
		return selectedCPU;
	}

	/**
	 * <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void setSelectedCPU(String newSelectedCPU)
	{
		String oldSelectedCPU = selectedCPU;
		selectedCPU = newSelectedCPU;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					IjetPackage.IJET_CONFIGURATION__SELECTED_CPU, oldSelectedCPU, selectedCPU));
	}

	/**
	 * <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public boolean isIsDefaultProbeConfig()
	{
		return isDefaultProbeConfig;
	}

	/**
	 * <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void setIsDefaultProbeConfig(boolean newIsDefaultProbeConfig)
	{
		boolean oldIsDefaultProbeConfig = isDefaultProbeConfig;
		isDefaultProbeConfig = newIsDefaultProbeConfig;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					IjetPackage.IJET_CONFIGURATION__IS_DEFAULT_PROBE_CONFIG,
					oldIsDefaultProbeConfig, isDefaultProbeConfig));
	}

	/**
	 * <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public boolean isIsCortexM()
	{
		return isCortexM;
	}

	/**
	 * <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void setIsCortexM(boolean newIsCortexM)
	{
		boolean oldIsCortexM = isCortexM;
		isCortexM = newIsCortexM;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					IjetPackage.IJET_CONFIGURATION__IS_CORTEX_M, oldIsCortexM, isCortexM));
	}

	/**
	 * <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public int getResetDuration()
	{
		return resetDuration;
	}

	/**
	 * <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void setResetDuration(int newResetDuration)
	{
		int oldResetDuration = resetDuration;
		resetDuration = newResetDuration;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					IjetPackage.IJET_CONFIGURATION__RESET_DURATION, oldResetDuration,
					resetDuration));
	}

	/**
	 * <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public int getResetDelay()
	{
		return resetDelay;
	}

	/**
	 * <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void setResetDelay(int newResetDelay)
	{
		int oldResetDelay = resetDelay;
		resetDelay = newResetDelay;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					IjetPackage.IJET_CONFIGURATION__RESET_DELAY, oldResetDelay, resetDelay));
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType)
	{
		switch (featureID)
		{
			case IjetPackage.IJET_CONFIGURATION__IS_CORTEX_M:
				return isIsCortexM();
			case IjetPackage.IJET_CONFIGURATION__POWER_FROM_PROBE:
				return isPowerFromProbe();
			case IjetPackage.IJET_CONFIGURATION__POWER_LEAVE_ON_AFTER_DEBUGGING:
				return isPowerLeaveOnAfterDebugging();
			case IjetPackage.IJET_CONFIGURATION__RESET_DURATION:
				return getResetDuration();
			case IjetPackage.IJET_CONFIGURATION__RESET_DELAY:
				return getResetDelay();
			case IjetPackage.IJET_CONFIGURATION__AVAILABLE_RESET_STRATEGIES:
				return getAvailableResetStrategies();
			case IjetPackage.IJET_CONFIGURATION__RESET_STRATEGY:
				if (resolve)
					return getResetStrategy();
				return basicGetResetStrategy();
			case IjetPackage.IJET_CONFIGURATION__INTERFACE_IS_JTAG:
				return isInterfaceIsJTAG();
			case IjetPackage.IJET_CONFIGURATION__SCAN_CHAIN_HAS_MULTIPLE_TARGETS:
				return isScanChainHasMultipleTargets();
			case IjetPackage.IJET_CONFIGURATION__SCAN_CHAIN_TAP_NUMBER:
				return getScanChainTAPNumber();
			case IjetPackage.IJET_CONFIGURATION__IS_MULTIPLE_CPUS:
				return isIsMultipleCpus();
			case IjetPackage.IJET_CONFIGURATION__CPU_NUMBER:
				return getCpuNumber();
			case IjetPackage.IJET_CONFIGURATION__SCAN_CHAIN_CONTAINS_NON_ARM_DEVICES:
				return isScanChainContainsNonARMDevices();
			case IjetPackage.IJET_CONFIGURATION__SCAN_CHAIN_PRECEDING_BITS:
				return getScanChainPrecedingBits();
			case IjetPackage.IJET_CONFIGURATION__JTAG_SWD_SPEED:
				return getJtagSwdSpeed();
			case IjetPackage.IJET_CONFIGURATION__IS_JTAG_SWD_CHOICE_POSSIBLE:
				return isIsJtagSwdChoicePossible();
			case IjetPackage.IJET_CONFIGURATION__SWO_PROTOCOL:
				return getSwoProtocol();
			case IjetPackage.IJET_CONFIGURATION__SWO_CLOCK_SPEED:
				return getSwoClockSpeed();
			case IjetPackage.IJET_CONFIGURATION__SWO_PRESCALER:
				return getSwoPrescaler();
			case IjetPackage.IJET_CONFIGURATION__SWO_ON_D0_PIN:
				return isSwoOnD0Pin();
			case IjetPackage.IJET_CONFIGURATION__DEFAULT_BREAKPOINT_TYPE:
				return getDefaultBreakpointType();
			case IjetPackage.IJET_CONFIGURATION__RESTORE_SOFTWARE_BREAKPOINTS:
				return isRestoreSoftwareBreakpoints();
			case IjetPackage.IJET_CONFIGURATION__RESTORE_SOFTWARE_BREAKPOINTS_AT_LABEL:
				return getRestoreSoftwareBreakpointsAtLabel();
			case IjetPackage.IJET_CONFIGURATION__USING_ARM_EXCEPTIONS:
				return isUsingArmExceptions();
			case IjetPackage.IJET_CONFIGURATION__USING_CORTEX_EXCEPTIONS:
				return isUsingCortexExceptions();
			case IjetPackage.IJET_CONFIGURATION__EXCEPTION_BREAKPOINTS_MASK_ARM:
				return getExceptionBreakpointsMaskARM();
			case IjetPackage.IJET_CONFIGURATION__EXCEPTION_BREAKPOINTS_MASK_CORTEX:
				return getExceptionBreakpointsMaskCortex();
			case IjetPackage.IJET_CONFIGURATION__LOG_COMMUNICATION:
				return isLogCommunication();
			case IjetPackage.IJET_CONFIGURATION__LOG_COMMUNICATION_FILE:
				return getLogCommunicationFile();
			case IjetPackage.IJET_CONFIGURATION__PROBE_CONFIG_PATH:
				return getProbeConfigPath();
			case IjetPackage.IJET_CONFIGURATION__PROBE_SCRIPT_PATH:
				return getProbeScriptPath();
			case IjetPackage.IJET_CONFIGURATION__IS_PROBE_CONFIG_FROM_FILE:
				return isIsProbeConfigFromFile();
			case IjetPackage.IJET_CONFIGURATION__IS_PROBE_CONFIG_EXPLICIT:
				return isIsProbeConfigExplicit();
			case IjetPackage.IJET_CONFIGURATION__AVAILABLE_CP_US:
				return getAvailableCPUs();
			case IjetPackage.IJET_CONFIGURATION__SELECTED_CPU:
				return getSelectedCPU();
			case IjetPackage.IJET_CONFIGURATION__IS_DEFAULT_PROBE_CONFIG:
				return isIsDefaultProbeConfig();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue)
	{
		switch (featureID)
		{
			case IjetPackage.IJET_CONFIGURATION__IS_CORTEX_M:
				setIsCortexM((Boolean)newValue);
				return;
			case IjetPackage.IJET_CONFIGURATION__POWER_FROM_PROBE:
				setPowerFromProbe((Boolean)newValue);
				return;
			case IjetPackage.IJET_CONFIGURATION__POWER_LEAVE_ON_AFTER_DEBUGGING:
				setPowerLeaveOnAfterDebugging((Boolean)newValue);
				return;
			case IjetPackage.IJET_CONFIGURATION__RESET_DURATION:
				setResetDuration((Integer)newValue);
				return;
			case IjetPackage.IJET_CONFIGURATION__RESET_DELAY:
				setResetDelay((Integer)newValue);
				return;
			case IjetPackage.IJET_CONFIGURATION__AVAILABLE_RESET_STRATEGIES:
				getAvailableResetStrategies().clear();
				getAvailableResetStrategies().addAll((Collection<? extends IJetResetStrategy>)newValue);
				return;
			case IjetPackage.IJET_CONFIGURATION__RESET_STRATEGY:
				setResetStrategy((IJetResetStrategy)newValue);
				return;
			case IjetPackage.IJET_CONFIGURATION__INTERFACE_IS_JTAG:
				setInterfaceIsJTAG((Boolean)newValue);
				return;
			case IjetPackage.IJET_CONFIGURATION__SCAN_CHAIN_HAS_MULTIPLE_TARGETS:
				setScanChainHasMultipleTargets((Boolean)newValue);
				return;
			case IjetPackage.IJET_CONFIGURATION__SCAN_CHAIN_TAP_NUMBER:
				setScanChainTAPNumber((Long)newValue);
				return;
			case IjetPackage.IJET_CONFIGURATION__IS_MULTIPLE_CPUS:
				setIsMultipleCpus((Boolean)newValue);
				return;
			case IjetPackage.IJET_CONFIGURATION__CPU_NUMBER:
				setCpuNumber((Integer)newValue);
				return;
			case IjetPackage.IJET_CONFIGURATION__SCAN_CHAIN_CONTAINS_NON_ARM_DEVICES:
				setScanChainContainsNonARMDevices((Boolean)newValue);
				return;
			case IjetPackage.IJET_CONFIGURATION__SCAN_CHAIN_PRECEDING_BITS:
				setScanChainPrecedingBits((Integer)newValue);
				return;
			case IjetPackage.IJET_CONFIGURATION__JTAG_SWD_SPEED:
				setJtagSwdSpeed((JtagSpeeds)newValue);
				return;
			case IjetPackage.IJET_CONFIGURATION__IS_JTAG_SWD_CHOICE_POSSIBLE:
				setIsJtagSwdChoicePossible((Boolean)newValue);
				return;
			case IjetPackage.IJET_CONFIGURATION__SWO_PROTOCOL:
				setSwoProtocol((SWOProtocol)newValue);
				return;
			case IjetPackage.IJET_CONFIGURATION__SWO_CLOCK_SPEED:
				setSwoClockSpeed((Integer)newValue);
				return;
			case IjetPackage.IJET_CONFIGURATION__SWO_PRESCALER:
				setSwoPrescaler((SWOPrescaler)newValue);
				return;
			case IjetPackage.IJET_CONFIGURATION__SWO_ON_D0_PIN:
				setSwoOnD0Pin((Boolean)newValue);
				return;
			case IjetPackage.IJET_CONFIGURATION__DEFAULT_BREAKPOINT_TYPE:
				setDefaultBreakpointType((IjetDefaultBreakpointType)newValue);
				return;
			case IjetPackage.IJET_CONFIGURATION__RESTORE_SOFTWARE_BREAKPOINTS:
				setRestoreSoftwareBreakpoints((Boolean)newValue);
				return;
			case IjetPackage.IJET_CONFIGURATION__RESTORE_SOFTWARE_BREAKPOINTS_AT_LABEL:
				setRestoreSoftwareBreakpointsAtLabel((String)newValue);
				return;
			case IjetPackage.IJET_CONFIGURATION__USING_ARM_EXCEPTIONS:
				setUsingArmExceptions((Boolean)newValue);
				return;
			case IjetPackage.IJET_CONFIGURATION__USING_CORTEX_EXCEPTIONS:
				setUsingCortexExceptions((Boolean)newValue);
				return;
			case IjetPackage.IJET_CONFIGURATION__EXCEPTION_BREAKPOINTS_MASK_ARM:
				setExceptionBreakpointsMaskARM((Integer)newValue);
				return;
			case IjetPackage.IJET_CONFIGURATION__EXCEPTION_BREAKPOINTS_MASK_CORTEX:
				setExceptionBreakpointsMaskCortex((Integer)newValue);
				return;
			case IjetPackage.IJET_CONFIGURATION__LOG_COMMUNICATION:
				setLogCommunication((Boolean)newValue);
				return;
			case IjetPackage.IJET_CONFIGURATION__LOG_COMMUNICATION_FILE:
				setLogCommunicationFile((String)newValue);
				return;
			case IjetPackage.IJET_CONFIGURATION__PROBE_CONFIG_PATH:
				setProbeConfigPath((String)newValue);
				return;
			case IjetPackage.IJET_CONFIGURATION__PROBE_SCRIPT_PATH:
				setProbeScriptPath((String)newValue);
				return;
			case IjetPackage.IJET_CONFIGURATION__IS_PROBE_CONFIG_FROM_FILE:
				setIsProbeConfigFromFile((Boolean)newValue);
				return;
			case IjetPackage.IJET_CONFIGURATION__IS_PROBE_CONFIG_EXPLICIT:
				setIsProbeConfigExplicit((Boolean)newValue);
				return;
			case IjetPackage.IJET_CONFIGURATION__AVAILABLE_CP_US:
				getAvailableCPUs().clear();
				getAvailableCPUs().addAll((Collection<? extends String>)newValue);
				return;
			case IjetPackage.IJET_CONFIGURATION__SELECTED_CPU:
				setSelectedCPU((String)newValue);
				return;
			case IjetPackage.IJET_CONFIGURATION__IS_DEFAULT_PROBE_CONFIG:
				setIsDefaultProbeConfig((Boolean)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void eUnset(int featureID)
	{
		switch (featureID)
		{
			case IjetPackage.IJET_CONFIGURATION__IS_CORTEX_M:
				setIsCortexM(IS_CORTEX_M_EDEFAULT);
				return;
			case IjetPackage.IJET_CONFIGURATION__POWER_FROM_PROBE:
				setPowerFromProbe(POWER_FROM_PROBE_EDEFAULT);
				return;
			case IjetPackage.IJET_CONFIGURATION__POWER_LEAVE_ON_AFTER_DEBUGGING:
				setPowerLeaveOnAfterDebugging(POWER_LEAVE_ON_AFTER_DEBUGGING_EDEFAULT);
				return;
			case IjetPackage.IJET_CONFIGURATION__RESET_DURATION:
				setResetDuration(RESET_DURATION_EDEFAULT);
				return;
			case IjetPackage.IJET_CONFIGURATION__RESET_DELAY:
				setResetDelay(RESET_DELAY_EDEFAULT);
				return;
			case IjetPackage.IJET_CONFIGURATION__AVAILABLE_RESET_STRATEGIES:
				getAvailableResetStrategies().clear();
				return;
			case IjetPackage.IJET_CONFIGURATION__RESET_STRATEGY:
				setResetStrategy((IJetResetStrategy)null);
				return;
			case IjetPackage.IJET_CONFIGURATION__INTERFACE_IS_JTAG:
				setInterfaceIsJTAG(INTERFACE_IS_JTAG_EDEFAULT);
				return;
			case IjetPackage.IJET_CONFIGURATION__SCAN_CHAIN_HAS_MULTIPLE_TARGETS:
				setScanChainHasMultipleTargets(SCAN_CHAIN_HAS_MULTIPLE_TARGETS_EDEFAULT);
				return;
			case IjetPackage.IJET_CONFIGURATION__SCAN_CHAIN_TAP_NUMBER:
				setScanChainTAPNumber(SCAN_CHAIN_TAP_NUMBER_EDEFAULT);
				return;
			case IjetPackage.IJET_CONFIGURATION__IS_MULTIPLE_CPUS:
				setIsMultipleCpus(IS_MULTIPLE_CPUS_EDEFAULT);
				return;
			case IjetPackage.IJET_CONFIGURATION__CPU_NUMBER:
				setCpuNumber(CPU_NUMBER_EDEFAULT);
				return;
			case IjetPackage.IJET_CONFIGURATION__SCAN_CHAIN_CONTAINS_NON_ARM_DEVICES:
				setScanChainContainsNonARMDevices(SCAN_CHAIN_CONTAINS_NON_ARM_DEVICES_EDEFAULT);
				return;
			case IjetPackage.IJET_CONFIGURATION__SCAN_CHAIN_PRECEDING_BITS:
				setScanChainPrecedingBits(SCAN_CHAIN_PRECEDING_BITS_EDEFAULT);
				return;
			case IjetPackage.IJET_CONFIGURATION__JTAG_SWD_SPEED:
				setJtagSwdSpeed(JTAG_SWD_SPEED_EDEFAULT);
				return;
			case IjetPackage.IJET_CONFIGURATION__IS_JTAG_SWD_CHOICE_POSSIBLE:
				setIsJtagSwdChoicePossible(IS_JTAG_SWD_CHOICE_POSSIBLE_EDEFAULT);
				return;
			case IjetPackage.IJET_CONFIGURATION__SWO_PROTOCOL:
				setSwoProtocol(SWO_PROTOCOL_EDEFAULT);
				return;
			case IjetPackage.IJET_CONFIGURATION__SWO_CLOCK_SPEED:
				setSwoClockSpeed(SWO_CLOCK_SPEED_EDEFAULT);
				return;
			case IjetPackage.IJET_CONFIGURATION__SWO_PRESCALER:
				setSwoPrescaler(SWO_PRESCALER_EDEFAULT);
				return;
			case IjetPackage.IJET_CONFIGURATION__SWO_ON_D0_PIN:
				setSwoOnD0Pin(SWO_ON_D0_PIN_EDEFAULT);
				return;
			case IjetPackage.IJET_CONFIGURATION__DEFAULT_BREAKPOINT_TYPE:
				setDefaultBreakpointType(DEFAULT_BREAKPOINT_TYPE_EDEFAULT);
				return;
			case IjetPackage.IJET_CONFIGURATION__RESTORE_SOFTWARE_BREAKPOINTS:
				setRestoreSoftwareBreakpoints(RESTORE_SOFTWARE_BREAKPOINTS_EDEFAULT);
				return;
			case IjetPackage.IJET_CONFIGURATION__RESTORE_SOFTWARE_BREAKPOINTS_AT_LABEL:
				setRestoreSoftwareBreakpointsAtLabel(RESTORE_SOFTWARE_BREAKPOINTS_AT_LABEL_EDEFAULT);
				return;
			case IjetPackage.IJET_CONFIGURATION__USING_ARM_EXCEPTIONS:
				setUsingArmExceptions(USING_ARM_EXCEPTIONS_EDEFAULT);
				return;
			case IjetPackage.IJET_CONFIGURATION__USING_CORTEX_EXCEPTIONS:
				setUsingCortexExceptions(USING_CORTEX_EXCEPTIONS_EDEFAULT);
				return;
			case IjetPackage.IJET_CONFIGURATION__EXCEPTION_BREAKPOINTS_MASK_ARM:
				setExceptionBreakpointsMaskARM(EXCEPTION_BREAKPOINTS_MASK_ARM_EDEFAULT);
				return;
			case IjetPackage.IJET_CONFIGURATION__EXCEPTION_BREAKPOINTS_MASK_CORTEX:
				setExceptionBreakpointsMaskCortex(EXCEPTION_BREAKPOINTS_MASK_CORTEX_EDEFAULT);
				return;
			case IjetPackage.IJET_CONFIGURATION__LOG_COMMUNICATION:
				setLogCommunication(LOG_COMMUNICATION_EDEFAULT);
				return;
			case IjetPackage.IJET_CONFIGURATION__LOG_COMMUNICATION_FILE:
				setLogCommunicationFile(LOG_COMMUNICATION_FILE_EDEFAULT);
				return;
			case IjetPackage.IJET_CONFIGURATION__PROBE_CONFIG_PATH:
				setProbeConfigPath(PROBE_CONFIG_PATH_EDEFAULT);
				return;
			case IjetPackage.IJET_CONFIGURATION__PROBE_SCRIPT_PATH:
				setProbeScriptPath(PROBE_SCRIPT_PATH_EDEFAULT);
				return;
			case IjetPackage.IJET_CONFIGURATION__IS_PROBE_CONFIG_FROM_FILE:
				setIsProbeConfigFromFile(IS_PROBE_CONFIG_FROM_FILE_EDEFAULT);
				return;
			case IjetPackage.IJET_CONFIGURATION__IS_PROBE_CONFIG_EXPLICIT:
				setIsProbeConfigExplicit(IS_PROBE_CONFIG_EXPLICIT_EDEFAULT);
				return;
			case IjetPackage.IJET_CONFIGURATION__AVAILABLE_CP_US:
				getAvailableCPUs().clear();
				return;
			case IjetPackage.IJET_CONFIGURATION__SELECTED_CPU:
				setSelectedCPU(SELECTED_CPU_EDEFAULT);
				return;
			case IjetPackage.IJET_CONFIGURATION__IS_DEFAULT_PROBE_CONFIG:
				setIsDefaultProbeConfig(IS_DEFAULT_PROBE_CONFIG_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public boolean eIsSet(int featureID)
	{
		switch (featureID)
		{
			case IjetPackage.IJET_CONFIGURATION__IS_CORTEX_M:
				return isCortexM != IS_CORTEX_M_EDEFAULT;
			case IjetPackage.IJET_CONFIGURATION__POWER_FROM_PROBE:
				return powerFromProbe != POWER_FROM_PROBE_EDEFAULT;
			case IjetPackage.IJET_CONFIGURATION__POWER_LEAVE_ON_AFTER_DEBUGGING:
				return powerLeaveOnAfterDebugging != POWER_LEAVE_ON_AFTER_DEBUGGING_EDEFAULT;
			case IjetPackage.IJET_CONFIGURATION__RESET_DURATION:
				return resetDuration != RESET_DURATION_EDEFAULT;
			case IjetPackage.IJET_CONFIGURATION__RESET_DELAY:
				return resetDelay != RESET_DELAY_EDEFAULT;
			case IjetPackage.IJET_CONFIGURATION__AVAILABLE_RESET_STRATEGIES:
				return availableResetStrategies != null && !availableResetStrategies.isEmpty();
			case IjetPackage.IJET_CONFIGURATION__RESET_STRATEGY:
				return resetStrategy != null;
			case IjetPackage.IJET_CONFIGURATION__INTERFACE_IS_JTAG:
				return interfaceIsJTAG != INTERFACE_IS_JTAG_EDEFAULT;
			case IjetPackage.IJET_CONFIGURATION__SCAN_CHAIN_HAS_MULTIPLE_TARGETS:
				return scanChainHasMultipleTargets != SCAN_CHAIN_HAS_MULTIPLE_TARGETS_EDEFAULT;
			case IjetPackage.IJET_CONFIGURATION__SCAN_CHAIN_TAP_NUMBER:
				return scanChainTAPNumber != SCAN_CHAIN_TAP_NUMBER_EDEFAULT;
			case IjetPackage.IJET_CONFIGURATION__IS_MULTIPLE_CPUS:
				return isMultipleCpus != IS_MULTIPLE_CPUS_EDEFAULT;
			case IjetPackage.IJET_CONFIGURATION__CPU_NUMBER:
				return cpuNumber != CPU_NUMBER_EDEFAULT;
			case IjetPackage.IJET_CONFIGURATION__SCAN_CHAIN_CONTAINS_NON_ARM_DEVICES:
				return scanChainContainsNonARMDevices != SCAN_CHAIN_CONTAINS_NON_ARM_DEVICES_EDEFAULT;
			case IjetPackage.IJET_CONFIGURATION__SCAN_CHAIN_PRECEDING_BITS:
				return scanChainPrecedingBits != SCAN_CHAIN_PRECEDING_BITS_EDEFAULT;
			case IjetPackage.IJET_CONFIGURATION__JTAG_SWD_SPEED:
				return jtagSwdSpeed != JTAG_SWD_SPEED_EDEFAULT;
			case IjetPackage.IJET_CONFIGURATION__IS_JTAG_SWD_CHOICE_POSSIBLE:
				return isJtagSwdChoicePossible != IS_JTAG_SWD_CHOICE_POSSIBLE_EDEFAULT;
			case IjetPackage.IJET_CONFIGURATION__SWO_PROTOCOL:
				return swoProtocol != SWO_PROTOCOL_EDEFAULT;
			case IjetPackage.IJET_CONFIGURATION__SWO_CLOCK_SPEED:
				return swoClockSpeed != SWO_CLOCK_SPEED_EDEFAULT;
			case IjetPackage.IJET_CONFIGURATION__SWO_PRESCALER:
				return swoPrescaler != SWO_PRESCALER_EDEFAULT;
			case IjetPackage.IJET_CONFIGURATION__SWO_ON_D0_PIN:
				return swoOnD0Pin != SWO_ON_D0_PIN_EDEFAULT;
			case IjetPackage.IJET_CONFIGURATION__DEFAULT_BREAKPOINT_TYPE:
				return defaultBreakpointType != DEFAULT_BREAKPOINT_TYPE_EDEFAULT;
			case IjetPackage.IJET_CONFIGURATION__RESTORE_SOFTWARE_BREAKPOINTS:
				return restoreSoftwareBreakpoints != RESTORE_SOFTWARE_BREAKPOINTS_EDEFAULT;
			case IjetPackage.IJET_CONFIGURATION__RESTORE_SOFTWARE_BREAKPOINTS_AT_LABEL:
				return RESTORE_SOFTWARE_BREAKPOINTS_AT_LABEL_EDEFAULT == null ? restoreSoftwareBreakpointsAtLabel != null : !RESTORE_SOFTWARE_BREAKPOINTS_AT_LABEL_EDEFAULT.equals(restoreSoftwareBreakpointsAtLabel);
			case IjetPackage.IJET_CONFIGURATION__USING_ARM_EXCEPTIONS:
				return usingArmExceptions != USING_ARM_EXCEPTIONS_EDEFAULT;
			case IjetPackage.IJET_CONFIGURATION__USING_CORTEX_EXCEPTIONS:
				return usingCortexExceptions != USING_CORTEX_EXCEPTIONS_EDEFAULT;
			case IjetPackage.IJET_CONFIGURATION__EXCEPTION_BREAKPOINTS_MASK_ARM:
				return exceptionBreakpointsMaskARM != EXCEPTION_BREAKPOINTS_MASK_ARM_EDEFAULT;
			case IjetPackage.IJET_CONFIGURATION__EXCEPTION_BREAKPOINTS_MASK_CORTEX:
				return exceptionBreakpointsMaskCortex != EXCEPTION_BREAKPOINTS_MASK_CORTEX_EDEFAULT;
			case IjetPackage.IJET_CONFIGURATION__LOG_COMMUNICATION:
				return logCommunication != LOG_COMMUNICATION_EDEFAULT;
			case IjetPackage.IJET_CONFIGURATION__LOG_COMMUNICATION_FILE:
				return LOG_COMMUNICATION_FILE_EDEFAULT == null ? logCommunicationFile != null : !LOG_COMMUNICATION_FILE_EDEFAULT.equals(logCommunicationFile);
			case IjetPackage.IJET_CONFIGURATION__PROBE_CONFIG_PATH:
				return PROBE_CONFIG_PATH_EDEFAULT == null ? probeConfigPath != null : !PROBE_CONFIG_PATH_EDEFAULT.equals(probeConfigPath);
			case IjetPackage.IJET_CONFIGURATION__PROBE_SCRIPT_PATH:
				return PROBE_SCRIPT_PATH_EDEFAULT == null ? probeScriptPath != null : !PROBE_SCRIPT_PATH_EDEFAULT.equals(probeScriptPath);
			case IjetPackage.IJET_CONFIGURATION__IS_PROBE_CONFIG_FROM_FILE:
				return isProbeConfigFromFile != IS_PROBE_CONFIG_FROM_FILE_EDEFAULT;
			case IjetPackage.IJET_CONFIGURATION__IS_PROBE_CONFIG_EXPLICIT:
				return isProbeConfigExplicit != IS_PROBE_CONFIG_EXPLICIT_EDEFAULT;
			case IjetPackage.IJET_CONFIGURATION__AVAILABLE_CP_US:
				return availableCPUs != null && !availableCPUs.isEmpty();
			case IjetPackage.IJET_CONFIGURATION__SELECTED_CPU:
				return SELECTED_CPU_EDEFAULT == null ? selectedCPU != null : !SELECTED_CPU_EDEFAULT.equals(selectedCPU);
			case IjetPackage.IJET_CONFIGURATION__IS_DEFAULT_PROBE_CONFIG:
				return isDefaultProbeConfig != IS_DEFAULT_PROBE_CONFIG_EDEFAULT;
		}
		return super.eIsSet(featureID);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public String toString()
	{
		if (eIsProxy())
			return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (isCortexM: "); //$NON-NLS-1$
		result.append(isCortexM);
		result.append(", powerFromProbe: "); //$NON-NLS-1$
		result.append(powerFromProbe);
		result.append(", powerLeaveOnAfterDebugging: "); //$NON-NLS-1$
		result.append(powerLeaveOnAfterDebugging);
		result.append(", resetDuration: "); //$NON-NLS-1$
		result.append(resetDuration);
		result.append(", resetDelay: "); //$NON-NLS-1$
		result.append(resetDelay);
		result.append(", interfaceIsJTAG: "); //$NON-NLS-1$
		result.append(interfaceIsJTAG);
		result.append(", scanChainHasMultipleTargets: "); //$NON-NLS-1$
		result.append(scanChainHasMultipleTargets);
		result.append(", scanChainTAPNumber: "); //$NON-NLS-1$
		result.append(scanChainTAPNumber);
		result.append(", isMultipleCpus: "); //$NON-NLS-1$
		result.append(isMultipleCpus);
		result.append(", cpuNumber: "); //$NON-NLS-1$
		result.append(cpuNumber);
		result.append(", scanChainContainsNonARMDevices: "); //$NON-NLS-1$
		result.append(scanChainContainsNonARMDevices);
		result.append(", scanChainPrecedingBits: "); //$NON-NLS-1$
		result.append(scanChainPrecedingBits);
		result.append(", jtagSwdSpeed: "); //$NON-NLS-1$
		result.append(jtagSwdSpeed);
		result.append(", isJtagSwdChoicePossible: "); //$NON-NLS-1$
		result.append(isJtagSwdChoicePossible);
		result.append(", swoProtocol: "); //$NON-NLS-1$
		result.append(swoProtocol);
		result.append(", swoClockSpeed: "); //$NON-NLS-1$
		result.append(swoClockSpeed);
		result.append(", swoPrescaler: "); //$NON-NLS-1$
		result.append(swoPrescaler);
		result.append(", swoOnD0Pin: "); //$NON-NLS-1$
		result.append(swoOnD0Pin);
		result.append(", defaultBreakpointType: "); //$NON-NLS-1$
		result.append(defaultBreakpointType);
		result.append(", restoreSoftwareBreakpoints: "); //$NON-NLS-1$
		result.append(restoreSoftwareBreakpoints);
		result.append(", restoreSoftwareBreakpointsAtLabel: "); //$NON-NLS-1$
		result.append(restoreSoftwareBreakpointsAtLabel);
		result.append(", usingArmExceptions: "); //$NON-NLS-1$
		result.append(usingArmExceptions);
		result.append(", usingCortexExceptions: "); //$NON-NLS-1$
		result.append(usingCortexExceptions);
		result.append(", exceptionBreakpointsMaskARM: "); //$NON-NLS-1$
		result.append(exceptionBreakpointsMaskARM);
		result.append(", exceptionBreakpointsMaskCortex: "); //$NON-NLS-1$
		result.append(exceptionBreakpointsMaskCortex);
		result.append(", logCommunication: "); //$NON-NLS-1$
		result.append(logCommunication);
		result.append(", logCommunicationFile: "); //$NON-NLS-1$
		result.append(logCommunicationFile);
		result.append(", probeConfigPath: "); //$NON-NLS-1$
		result.append(probeConfigPath);
		result.append(", probeScriptPath: "); //$NON-NLS-1$
		result.append(probeScriptPath);
		result.append(", isProbeConfigFromFile: "); //$NON-NLS-1$
		result.append(isProbeConfigFromFile);
		result.append(", isProbeConfigExplicit: "); //$NON-NLS-1$
		result.append(isProbeConfigExplicit);
		result.append(", availableCPUs: "); //$NON-NLS-1$
		result.append(availableCPUs);
		result.append(", selectedCPU: "); //$NON-NLS-1$
		result.append(selectedCPU);
		result.append(", isDefaultProbeConfig: "); //$NON-NLS-1$
		result.append(isDefaultProbeConfig);
		result.append(')');
		return result.toString();
	}

	// ---------------------------------------------------------------------------
	//
	// Extensions: restoring the model from options and generating options from the model
	//
	// ---------------------------------------------------------------------------

	/*         
	 Restores the model from the options in the given configuration.
	 */
	@Override
	public void initializeFrom(CSpyConfiguration config, String toolkitDir, String probeScriptPath,
			boolean isStdoutOnSwo, String coreName, String probeConfigPath, boolean isJTagSupported,
			boolean isSWDSupported)
	{
		boolean isCortex = ArmSdkProvider.isCortexCoreName(coreName);
		setIsCortexM(isCortex);
		// ARM exceptions are only used with ARM (except ARM7), Cortex-R and Cortex-A cores.
		final boolean usingArmExceptions = (coreName.startsWith("ARM") && !coreName.startsWith("ARM7")) || coreName.startsWith("Cortex-R") || coreName.startsWith("Cortex-A");
		setUsingArmExceptions(usingArmExceptions);

		setUsingCortexExceptions(isCortex);

		setProbeScriptPath(probeScriptPath);

		updateAvailableResetStrategies(isCortex, toolkitDir);
		updateAvailableCPUs(coreName, toolkitDir);

		restoreProbeConfig(config, coreName, toolkitDir, probeConfigPath);
		restoreResetOption(config);
		restorePowerOptions(config);
		restoreLogCommunication(config);
		restoreJtagInterface(config, isStdoutOnSwo, isCortex, isJTagSupported, isSWDSupported);
		restoreJtagScanChain(config);
		restoreJtagSwdSpeed(config);
		restoreSwoProtocol(config);
		restoreSwoCpuClock(config);
		restoreSwoPrescaler(config);
		restoreSwoOnD0TracePin(config, isCortex);
		restoreDefaultBreakpointType(config);
		restoreRestoreSoftwareBreakpoints(config);
		restoreExceptionBreakpointsBitmask(config);
	}

	private void restoreSwoProtocol(CSpyConfiguration config)
	{
		final String value = config.getOption("--jet_swo_protocol");
		if ("Manchester".equals(value))
			{
				setSwoProtocol(SWOProtocol.KMANCHESTER);
			}
		else if ("UART".equals(value))
			{
				setSwoProtocol(SWOProtocol.KUART);
			}
		else
			{
				setSwoProtocol(SWOProtocol.KAUTO);
			}
	}

	private void generateSwoProtocol(CSpyConfiguration config)
	{
		final SWOProtocol protocol = this.getSwoProtocol();
		switch (protocol)
			{
				case KMANCHESTER:
					config.setOption("--jet_swo_protocol", "Manchester", true);
					break;

				case KUART:
					config.setOption("--jet_swo_protocol", "UART", true);
					break;

				default:
					// SWOProtocol.KAUTO:
					config.removeOption("--jet_swo_protocol");
			}
	}

	/**
	 * --jet_cpu_clock is used for SWO trace.
	 * @param config
	 */
	private void restoreSwoCpuClock(CSpyConfiguration config)
	{
		// Default value.
		int scb = SWO_CLOCK_SPEED_EDEFAULT;
		final String clockString = config.getOption("--jet_cpu_clock");
		
		if (clockString != null)
			{
				try
					{
						scb = Integer.parseInt(clockString);
						scb /= 1000;
					}
				catch (final NumberFormatException e)
					{
						LogUtils.logError("com.sellazo.cdt.arm.debugger.ijet", "Invalid SWO CPU Clock value, using default: " + scb);
					}
			}
		setSwoClockSpeed(scb);
	}

	private void generateSwoCpuClock(CSpyConfiguration config)
	{
		if (getSwoProtocol() != SWOProtocol.KUART)
			{
				config.removeOption("--jet_cpu_clock");
				return;
			}

		final long clockSpeed = getSwoClockSpeed();
		config.setOption("--jet_cpu_clock", Long.toString(clockSpeed * 1000), true);
	}

	private void restoreSwoPrescaler(CSpyConfiguration config)
	{
		final String value = config.getOption("--jet_swo_prescaler");
		// No option means automatic prescaler.
		if (value == null)
			{
				setSwoPrescaler(SWOPrescaler.KAUTO);
				return;
			}

		for (int i = 0; i < swoPrescalerStr.length; i++)
			{
				final String v = swoPrescalerStr[i];
				if (v.equals(value))
					{
						final SWOPrescaler prescaler = SWOPrescaler.values()[i];
						setSwoPrescaler(prescaler);
						return;
					}
			}
		throw new AssertionError("SWO Prescaler value not found: " + value);
	}

	private void generateSwoPrescaler(CSpyConfiguration config)
	{
		// Only generated for Cortex-M when an SWO protocol is chosen.
		if (!isIsCortexM() || getSwoProtocol() == SWOProtocol.KAUTO)
			{
				config.removeOption("--jet_swo_prescaler");
				return;
			}

		final SWOPrescaler prescaler = getSwoPrescaler();
		config.setOption("--jet_swo_prescaler", swoPrescalerStr[prescaler.ordinal()], true);
	}

	/**
	 * Restore trace pin behavior if present. This only
	 * applies to Cortex M.
	 * 
	 * @param config
	 * @param isCortexM
	 */
	private void restoreSwoOnD0TracePin(CSpyConfiguration config, boolean isCortexM)
	{
		final String isSwoOnD0 = config.getOption("--jet_swo_on_d0");
		setSwoOnD0Pin(isSwoOnD0 != null && isCortexM);
	}

	/**
	 * Generates the trace pin option.
	 * 
	 * @param config
	 */
	private void generateSwoOnD0TracePin(CSpyConfiguration config)
	{
		if (isSwoOnD0Pin())
			{
				config.setOption("--jet_swo_on_d0", false);
			}
		else
			{
				config.removeOption("--jet_swo_on_d0");
			}
	}

	private void restoreDefaultBreakpointType(CSpyConfiguration config)
	{
		final String bpType = config.getOption("--drv_default_breakpoint");
		if (bpType == null || !isIsCortexM())
			{
				setDefaultBreakpointType(IjetDefaultBreakpointType.KAUTO);
			}
		else if ("1".equals(bpType))
			{
				setDefaultBreakpointType(IjetDefaultBreakpointType.KHARDWARE);
			}
		else if ("2".equals(bpType))
			{
				setDefaultBreakpointType(IjetDefaultBreakpointType.KSOFTWARE);
			}
		else
			{
				LogUtils.logWarning("com.sellazo.cdt.arm.debugger.ijet", "Unrecognized default breakpoint type: " + bpType);
				setDefaultBreakpointType(IjetDefaultBreakpointType.KAUTO);
			}
	}

	private void generateDefaultBreakpointType(CSpyConfiguration config)
	{
		switch (getDefaultBreakpointType())
			{
				case KHARDWARE:
					config.setOption("--drv_default_breakpoint", "1", true);
					break;

				case KSOFTWARE:
					config.setOption("--drv_default_breakpoint", "2", true);
					break;

				default:
					config.removeOption("--drv_default_breakpoint");
					break;
			}
	}

	private void restoreRestoreSoftwareBreakpoints(CSpyConfiguration config)
	{
		final String restoreLabel = config.getOption("--drv_restore_breakpoints");
		setRestoreSoftwareBreakpoints(restoreLabel != null);
		if (restoreLabel != null)
			{
				setRestoreSoftwareBreakpointsAtLabel(restoreLabel);
			}
	}

	private void generateRestoreSoftwareBreakpoints(CSpyConfiguration config)
	{
		// Default is no option.
		config.removeOption("--drv_restore_breakpoints");
		if (isRestoreSoftwareBreakpoints())
			{
				config.setOption("--drv_restore_breakpoints", getRestoreSoftwareBreakpointsAtLabel(), true);
			}
	}

	private void restoreLogCommunication(CSpyConfiguration config)
	{
		final String logFilePath = config.getOption("--drv_communication_log");
		setLogCommunication(logFilePath != null);
		if (logFilePath != null)
			{
				setLogCommunicationFile(logFilePath);
			}
	}

	private void generateLogCommunication(CSpyConfiguration config)
	{
		config.removeOption("--drv_communication_log");
		if (isLogCommunication())
			{
				config.setOption("--drv_communication_log", getLogCommunicationFile(), true);
			}
	}

	/**
	 * Restores the JTAG/SWD interface option.
	 * 
	 * @param config
	 * @param isStdoutOnSwo
	 * @param isCortexM
	 * @param isJTagSupported
	 * @param isSWDSupported
	 */
	private void restoreJtagInterface(CSpyConfiguration config, boolean isStdoutOnSwo, boolean isCortexM,
			boolean isJTagSupported, boolean isSWDSupported)
	{
		if (isCortexM && isJTagSupported && isSWDSupported)
			{
				// The SWD/JTAG choice is not offered when stdout is on SWO.
				setIsJtagSwdChoicePossible(!isStdoutOnSwo);
			}
		else
			{
				setIsJtagSwdChoicePossible(false);
			}

		final String value = config.getOption("--jet_interface");

		final boolean isSWD = ("SWD".equals(value));
		setInterfaceIsJTAG(!isSWD);
		if (isCortexM)
			{
				if (isStdoutOnSwo || !isJTagSupported)
					{
						// Force SWD
						setInterfaceIsJTAG(false);
					}
			}
		else
			{
				// ARM
				setInterfaceIsJTAG(true);
			}
	}

	private void generateJtagInterface(CSpyConfiguration config)
	{
		config.removeOption("--jet_interface");
		if (!isInterfaceIsJTAG())
			{
				config.setOption("--jet_interface", "SWD", true);
			}
	}

	private void restoreJtagScanChain(CSpyConfiguration config)
	{
		// TAP position is used in scan chain and multi-core setups.
		final String tapOptValue = config.getOption("--jet_tap_position");
		final boolean selected = tapOptValue != null;
		setScanChainHasMultipleTargets(selected);
		if (tapOptValue != null)
			{
				final long tapValue = Long.valueOf(tapOptValue);
				setScanChainTAPNumber(tapValue);
			}

		// Current CPU number to connect to.
		String cpuNumberValue = config.getOption("--jet_board_did");
		final boolean hasCpuNumber = cpuNumberValue != null && cpuNumberValue.startsWith("#");
		setIsMultipleCpus(hasCpuNumber);
		if (hasCpuNumber)
			{
				cpuNumberValue = cpuNumberValue.substring(1);
				setCpuNumber(Integer.valueOf(cpuNumberValue));
			}

		// The ARM device ir-len is used when non-ARM devices are present in the
		// scan chain.
		final String irLengthValue = config.getOption("--jet_ir_length");
		final boolean nonArmDevicesPresent = irLengthValue != null && isInterfaceIsJTAG();
		setScanChainContainsNonARMDevices(nonArmDevicesPresent);
		if (nonArmDevicesPresent)
			{
				setScanChainPrecedingBits(Integer.valueOf(irLengthValue));
			}
	}

	private void generateJtagScanChain(CSpyConfiguration config)
	{
		// Default disabled.
		config.removeOption("--jet_tap_position");
		config.removeOption("--jet_ir_length");

		final boolean hasMultipleTargets = isScanChainHasMultipleTargets();
		if (hasMultipleTargets)
			{
				config.setOption("--jet_tap_position", Long.toString(getScanChainTAPNumber()), true);

				if (isIsMultipleCpus())
					{
						config.setOption("--jet_board_did", "#" + Integer.toString(getCpuNumber()), true);
					}
				else
					{
						// Default value is to not generate this option.
						config.removeOption("--jet_board_did");
					}

				// ir length is only generated when using JTAG.
				if (isInterfaceIsJTAG() && isScanChainContainsNonARMDevices())
					{
						config.setOption("--jet_ir_length", Integer.toString(getScanChainPrecedingBits()), true);
					}
				else
					{
						config.removeOption("--jet_ir_length");
					}
			}
		else
			{
				// Remove everything
				config.removeOption("--jet_tap_position");
				config.removeOption("--jet_board_did");
				config.removeOption("--jet_ir_length");
			}
	}

	/**
	 * Translates the CDT option enum value to a valid JDevd value to be passed in --jet_jtag_speed
	 * 
	 * @param speed
	 * @return String that can be passed via --jet_jtag_speed <value>
	 */
	private String jTagSwdSpeedToOptionValue(JtagSpeeds speed)
	{
		switch (speed)
			{
				case KAUTO:
					return "auto"; //$NON-NLS-1$
				case KADAPTIVE:
					return "adaptive"; //$NON-NLS-1$
				case K32_MHZ:
					return "32000"; //$NON-NLS-1$
				case K24_MHZ:
					return "24000"; //$NON-NLS-1$
				case K16_MHZ:
					return "16000"; //$NON-NLS-1$
				case K12_MHZ:
					return "12000"; //$NON-NLS-1$
				case K8_MHZ:
					return "8000"; //$NON-NLS-1$
				case K4_MHZ:
					return "4000"; //$NON-NLS-1$
				case K1_MHZ:
					return "1000"; //$NON-NLS-1$
				case K250K_HZ:
					return "250"; //$NON-NLS-1$
				case K32K_HZ:
					return "32"; //$NON-NLS-1$
				default:
					throw new AssertionError("Unsupported JTAG/SWD speed:" + speed); //$NON-NLS-1$			
			}
	}

	/**
	 * Translates the --jet_jtag_speed option to the CDT enum value. Defaults to AUTO in case of
	 * unknown value.
	 * 
	 * @param speed
	 * @return the matching enum value
	 */
	private JtagSpeeds jTagSwdSpeedOptionToEnumValue(String speed)
	{
		if ("auto".equals(speed)) //$NON-NLS-1$
			{
				return JtagSpeeds.KAUTO;
			}
		else if ("adaptive".equals(speed)) //$NON-NLS-1$
			{
				return JtagSpeeds.KADAPTIVE;
			}
		else if ("32000".equals(speed)) //$NON-NLS-1$
			{
				return JtagSpeeds.K32_MHZ;
			}
		else if ("24000".equals(speed)) //$NON-NLS-1$
			{
				return JtagSpeeds.K24_MHZ;
			}
		else if ("16000".equals(speed)) //$NON-NLS-1$
			{
				return JtagSpeeds.K16_MHZ;
			}
		else if ("12000".equals(speed)) //$NON-NLS-1$
			{
				return JtagSpeeds.K12_MHZ;
			}
		else if ("8000".equals(speed)) //$NON-NLS-1$
			{
				return JtagSpeeds.K8_MHZ;
			}
		else if ("4000".equals(speed)) //$NON-NLS-1$
			{
				return JtagSpeeds.K4_MHZ;
			}
		else if ("1000".equals(speed)) //$NON-NLS-1$
			{
				return JtagSpeeds.K1_MHZ;
			}
		else if ("250".equals(speed)) //$NON-NLS-1$
			{
				return JtagSpeeds.K250K_HZ;
			}
		else if ("32".equals(speed)) //$NON-NLS-1$
			{
				return JtagSpeeds.K32K_HZ;
			}
		else
			{
				return JtagSpeeds.KAUTO;
			}		
	}

	/**
	 * Restores the jtag/swd speed
	 *
	 * @param config - project configuration used to retrieve options
	 */
	private void restoreJtagSwdSpeed(CSpyConfiguration config)
	{
		final String jtagSpeedOptionValue = config.getOption("--jet_jtag_speed");
		final JtagSpeeds newJtagSwdSpeed = jTagSwdSpeedOptionToEnumValue(jtagSpeedOptionValue);
		setJtagSwdSpeed(newJtagSwdSpeed);
	}

	/**
	 * Correctly translates the ui jtag_swd_speed (enum) to
	 * the --jet_jtag_speed command line argument.
	 * <p> Applies to both JTAG and SWD mode
	 * </p>
	 * 
	 * @param config
	 */
	private void generateJtagSwdSpeed(CSpyConfiguration config)
	{
		final JtagSpeeds speed = getJtagSwdSpeed();
		final String value = jTagSwdSpeedToOptionValue(speed);

		config.setOption("--jet_jtag_speed", value, true);
	}

	private void restoreExceptionBreakpointsBitmask(CSpyConfiguration config)
	{
		final String optionValue = config.getOption("--drv_catch_exceptions");
		if (optionValue == null)
			{
				// Default disabled.
				setExceptionBreakpointsMaskARM(0);
				setExceptionBreakpointsMaskCortex(0);
				return;
			}
		int maskValue;
		try
			{
				maskValue = (int)NumberUtils.valueOf(optionValue);
			}
		catch (final NumberFormatException e)
			{
				LogUtils.logError("com.sellazo.cdt.arm.debugger.ijet", "Malformed exception bitmask: " + optionValue);
				maskValue = 0;
			}

		if (isUsingArmExceptions())
			{
				setExceptionBreakpointsMaskARM(maskValue);
				setExceptionBreakpointsMaskCortex(0);
			}
		if (isUsingCortexExceptions())
			{
				setExceptionBreakpointsMaskARM(0);
				setExceptionBreakpointsMaskCortex(maskValue);
			}
	}

	/**
	 * @param config
	 */
	private void generateExceptionBreakpointsBitmask(CSpyConfiguration config)
	{
		// Only one of the ARM and Cortex masks is in use.
		int maskValue = 0;
		if (isUsingArmExceptions())
			{
				maskValue = getExceptionBreakpointsMaskARM();
			}
		if (isUsingCortexExceptions())
			{
				maskValue = getExceptionBreakpointsMaskCortex();
			}
		config.setOption("--drv_catch_exceptions", "0x" + Integer.toHexString(maskValue).toUpperCase(), true);
	}

	/**
	 * @param config
	 */
	@Override
	public void performApply(CSpyConfiguration config)
	{
		if (isProbeConfigExplicit && isProbeConfigFromFile)
			{
				throw new IllegalStateException("(isProbeConfigExplicit && isProbeConfigFromFile) == true");
			}

		// Generate reset handling.
		generateResetOption(config);
		generateProbeScriptOption(config);

		// Remove these options; they are regenerated below as needed.
		config.removeOption("--jet_board_cfg");
		config.removeOption("--jet_board_did");
		config.removeOption("--jet_ir_length");
		config.removeOption("--jet_tap_position");
		if (isIsProbeConfigExplicit())
			{
				generateProbeConfigOptionExplicit(config);
			}
		else if (isIsProbeConfigFromFile())
			{
				generateProbeConfigOptionFromFile(config);
			}
		else
			{
				generateProbeConfigOptionAuto(config);
			}

		generatePowerOptions(config);
		generateLogCommunication(config);
		generateJtagInterface(config);
		generateJtagSwdSpeed(config);

		generateSwoProtocol(config);
		generateSwoCpuClock(config);
		generateSwoPrescaler(config);
		generateSwoOnD0TracePin(config);

		generateDefaultBreakpointType(config);
		generateRestoreSoftwareBreakpoints(config);

		generateExceptionBreakpointsBitmask(config);
	}

	// Probe/setup options.
	private void restoreProbeConfig(CSpyConfiguration config, String coreName, String toolkitDir, String def_probe_cfg_path)
	{
		final String configType = config.getInternalOption("jet_probe_config_strategy");
		if ("file".equals(configType))
			{
				setIsProbeConfigFromFile(true);
				setIsProbeConfigExplicit(false);
				final String currentConfigPath = config.getOption("--jet_board_cfg");
				setProbeConfigPath(currentConfigPath);
				setIsDefaultProbeConfig(!currentConfigPath.equals(def_probe_cfg_path));
				updateAvailableCPUs(coreName, toolkitDir);
				final String cpu = config.getOption("--jet_board_did");
				setSelectedCPU(cpu);
			}
		else if ("explicit".equals(configType))
			{
				setIsProbeConfigFromFile(false);
				setIsProbeConfigExplicit(true);
				restoreJtagScanChain(config);
			}
		else
			{
				// Default configuration type is automatic.
				setIsProbeConfigFromFile(false);
				setIsProbeConfigExplicit(false);
				setProbeConfigPath(def_probe_cfg_path);
				updateAvailableCPUs(coreName, toolkitDir);
				// No CPU is selected in this mode.
			}
	}

	private void generateProbeConfigOptionAuto(CSpyConfiguration config)
	{
		// The probe configuration strategy is stored as an internal option.
		config.setInternalOption("jet_probe_config_strategy", "auto");
		// Default parameters.
		String path = getProbeConfigPath();
		if (path == null || path.length() == 0)
			{
				config.removeOption("--jet_board_cfg");
			}
		else
			{
				config.setOption("--jet_board_cfg", path, true);
			}
	}

	private void generateProbeConfigOptionFromFile(CSpyConfiguration config)
	{
		config.setInternalOption("jet_probe_config_strategy", "file");
		// Probe config path.
		String path = getProbeConfigPath();
		if (path == null || path.length() == 0)
			{
				config.removeOption("--jet_board_cfg");
			}
		else
			{
				config.setOption("--jet_board_cfg", path, true);
			}
		// For multiple cores.
		String cpu = getSelectedCPU();
		if (cpu == null || cpu.length() == 0)
			{
				config.removeOption("--jet_board_did");
			}
		else
			{
				config.setOption("--jet_board_did", cpu, true);
			}
	}

	private void generateProbeConfigOptionExplicit(CSpyConfiguration config)
	{
		config.setInternalOption("jet_probe_config_strategy", "explicit");
		generateJtagScanChain(config);
	}

	private void generateProbeScriptOption(CSpyConfiguration config)
	{
		// Probe script.
		String path = getProbeScriptPath();
		if (path == null || path.length() == 0)
			{
				config.removeOption("--jet_script_file");
			}
		else
			{
				config.setOption("--jet_script_file", path, true);
			}
	}

	private void initializeDefaultStrategies()
	{
		// Make a list of common reset strategies.
		IJetResetStrategy s;
		predefinedResetStrategies = new BasicEList<IJetResetStrategy>();

		s = IjetFactory.eINSTANCE.createIJetResetStrategy();
		s.setName("No reset");
		s.setIdTag(IJetResetStrategyId.KJET_NO_RESET);
		predefinedResetStrategies.add(s);

		defaultResetStrategy = s = IjetFactory.eINSTANCE.createIJetResetStrategy();
		s.setName("Software reset");
		s.setIdTag(IJetResetStrategyId.KJET_SOFTWARE_RESET);
		predefinedResetStrategies.add(s);

		s = IjetFactory.eINSTANCE.createIJetResetStrategy();
		s.setName("Hardware reset");
		s.setIdTag(IJetResetStrategyId.KJET_HARDWARE_RESET);
		predefinedResetStrategies.add(s);

		s = IjetFactory.eINSTANCE.createIJetResetStrategy();
		s.setName("Core reset");
		s.setIdTag(IJetResetStrategyId.KJET_CORE_RESET);
		predefinedResetStrategies.add(s);

		s = IjetFactory.eINSTANCE.createIJetResetStrategy();
		s.setName("System reset");
		s.setIdTag(IJetResetStrategyId.KJET_SYSTEM_RESET);
		predefinedResetStrategies.add(s);

		// The following strategies have no name until a probe script provides one.
		s = IjetFactory.eINSTANCE.createIJetResetStrategy();
		s.setIdTag(IJetResetStrategyId.KJET_CUSTOM_RESET);
		predefinedResetStrategies.add(s);
		
		s = IjetFactory.eINSTANCE.createIJetResetStrategy();
		s.setIdTag(IJetResetStrategyId.KJET_WATCHDOG_RESET);
		predefinedResetStrategies.add(s);
		
		s = IjetFactory.eINSTANCE.createIJetResetStrategy();
		s.setIdTag(IJetResetStrategyId.KJET_HALT_AFTER_BOOT_RESET);
		predefinedResetStrategies.add(s);
		
		s = IjetFactory.eINSTANCE.createIJetResetStrategy();
		s.setIdTag(IJetResetStrategyId.KJET_HALT_BEFORE_BOOT_RESET);
		predefinedResetStrategies.add(s);
		
		s = IjetFactory.eINSTANCE.createIJetResetStrategy();
		s.setIdTag(IJetResetStrategyId.KJET_CONNECT_DURING_RESET);
		predefinedResetStrategies.add(s);
		
		// Set display names and make the list unmodifiable.
		for (IJetResetStrategy st : predefinedResetStrategies)
			{
				st.setDisplayName(getDisplayNameFromTypeId(st.getIdTag()));
			}
		predefinedResetStrategies = ECollections.unmodifiableEList(predefinedResetStrategies);
	}

	/**
	 * Generates the appropriate reset option in the given configuration.
	 * 
	 * @param config - configuration to modify
	 */
	private void generateResetOption(CSpyConfiguration config)
	{
		String strategy = "";
		String duration = "0";
		String delay = "0";
		String opt = "";
		String value = null;

		// Fall back to the default strategy if none is selected.
		IJetResetStrategy selectedStrategy = getResetStrategy();
		if (selectedStrategy == null)
			{
				logger.trace("No reset strategy selected, defaulting to " + defaultResetStrategy);
				selectedStrategy = defaultResetStrategy;
			}

		final IJetResetStrategyId tag = selectedStrategy.getIdTag();
		switch (tag)
			{
				case KJET_NO_RESET:
					strategy = "0";
					break;

				case KJET_SOFTWARE_RESET:
					strategy = "1";
					break;

				case KJET_HARDWARE_RESET:
					strategy = "2";
					duration = Integer.toString(getResetDuration());
					delay = Integer.toString(getResetDelay());
					break;

				case KJET_CORE_RESET:
					strategy = "3";
					break;

				case KJET_SYSTEM_RESET:
					strategy = "4";
					break;
				// Probe-specific resets.
				case KJET_CUSTOM_RESET:
				case KJET_WATCHDOG_RESET:
				case KJET_HALT_AFTER_BOOT_RESET:
				case KJET_HALT_BEFORE_BOOT_RESET:
				case KJET_CONNECT_DURING_RESET:
					opt = "--jet_script_reset";
					value = resetStrategy.getName();
					break;

				default:
					throw new AssertionError("Unknown reset mode: " + tag);
			}
		if (opt == "")
			{
				opt = "--jet_standard_reset";
				value = strategy + "," + duration + "," + delay;
			}
		config.removeOption("--jet_standard_reset");
		config.removeOption("--jet_script_reset");

		config.setOption(opt, value, true);
	}

	private IJetResetStrategy intToStrategy(int i)
	{
		IJetResetStrategyId strategyId = IJetResetStrategyId.get(i);

		if (strategyId == null)
			{
				throw new IllegalArgumentException("Unknown reset strategy number: " + i);
			}

		Iterator<IJetResetStrategy> iterator = getAvailableResetStrategies().iterator();
		while (iterator.hasNext())
			{
				IJetResetStrategy strategy = iterator.next();
				if (strategy.getIdTag() == strategyId)
					{
						return strategy;
					}
			}

		LogUtils.logWarning("com.sellazo.cdt.arm.debugger.ijet", "The following reset strategy is not available for the current device: \"" + strategyId + "\". " + "The default reset strategy will be used.");

		return defaultResetStrategy;
	}

	private void restoreResetOption(CSpyConfiguration config)
	{
		final String resetOptionValueStandard = config.getOption("--jet_standard_reset");
		final String resetOptionValueScript = config.getOption("--jet_script_reset");

		try
			{
				if (resetOptionValueScript != null)
					{
						Iterator<IJetResetStrategy> iterator = getAvailableResetStrategies().iterator();
						while (iterator.hasNext())
							{
								IJetResetStrategy s = iterator.next();
								// Select the available strategy whose name matches the script reset.
								if (s.getName().equals(resetOptionValueScript))
									{
										setResetStrategy(s);
										setResetDuration(0);
										setResetDelay(0);
										return;
									}
							}
						throw new IllegalArgumentException("Unknown reset strategy: " + resetOptionValueScript);
					}
				else if (resetOptionValueStandard != null)
					{
						// Format: strategy,duration,delay
						String[] split = resetOptionValueStandard.split(",");
						int strategyNumber = Integer.parseInt(split[0]);
						setResetStrategy(intToStrategy(strategyNumber));
						setResetDuration(Integer.parseInt(split[1]));
						setResetDelay(Integer.parseInt(split[2]));
					}
				else
					{
						// No reset values set, select default.
						IJetResetStrategy defaultStrategy = getDefaultResetStrategy();
						setResetStrategy(defaultStrategy);
					}
			}
		catch (Exception e)
			{
				LogUtils.logError("com.sellazo.cdt.arm.debugger.ijet", "Malformed or missing I-jet reset option values:" + " standard: (" + resetOptionValueStandard
						+ ") script: (" + resetOptionValueScript + ")", e);
				setResetStrategy(defaultResetStrategy);
				setResetDuration(0);
				setResetDelay(0);
			}
	}

	private IJetResetStrategy getDefaultResetStrategy()
	{
		for (IJetResetStrategy s : getAvailableResetStrategies())
			{
				if (s.isDefault())
					{
						return s;
					}
			}
		IJetResetStrategyId wantedId;
		if (isIsCortexM())
			{
				wantedId = IJetResetStrategyId.KJET_SYSTEM_RESET;
			}
		else
			{
				wantedId = IJetResetStrategyId.KJET_HARDWARE_RESET;
			}

		for (IJetResetStrategy s : getAvailableResetStrategies())
			{
				if (s.getIdTag() == wantedId)
					{
						return s;
					}
			}
		throw new IllegalStateException("Cannot determine default reset strategy among: " + getAvailableResetStrategies());
	}

	private void updateAvailableResetStrategies(boolean isCortexM, String toolkit_dir)
	{
		// First check if there are additional reset strategies available
		// in the probe script file specified. Otherwise, populate with common
		// strategies provided with the default constructor.

		// ... Call signum wrapper ...
		String signum_dll = getProbeScriptPath();
		String reset_default_list = null;
		String reset_list = null;
		EList<IJetResetStrategy> probeScriptStrategies = null;
		EList<IJetResetStrategy> defaultStrategies = null;

		// Without the Windows-only Signum API only the predefined strategies are offered.
		probeScript: if (signum_dll != null && signum_dll.length() > 0)
			{
				if (OSUtils.getHostOS() != OS.Windows)
					{
						LogUtils.logWarning("com.sellazo.cdt.arm.debugger.ijet",
								"Cannot parse probe script file, as Signum API is Windows only: " + signum_dll);
						break probeScript;
					}
				signum_dll = signum_dll.replace("$TOOLKIT_DIR$", toolkit_dir);

				try
					{
						reset_default_list = invokeSignumWrapper(toolkit_dir + "\\bin\\jet\\bin", "--probe_script", signum_dll, "reset_default");
						reset_list = invokeSignumWrapper(toolkit_dir + "\\bin\\jet\\bin", "--probe_script", signum_dll, "reset");
						if (reset_default_list != null && reset_default_list.length() > 0)
							{
								defaultStrategies = getResetStrategies(reset_default_list);
								for (IJetResetStrategy s : defaultStrategies)
									{
										s.setDefault(true);
									}
							}
						if (reset_list != null && reset_list.length() > 0)
							{
								probeScriptStrategies = getResetStrategies(reset_list);
							}
					}
				catch (Throwable e)
					{
						LogUtils.logError("com.sellazo.cdt.arm.debugger.ijet", "Error while reading additional reset strategies", e);
					}
			}

		EList<IJetResetStrategy> resetStrategies = new BasicEList<IJetResetStrategy>(
				predefinedResetStrategies);
		mergeResetList(resetStrategies, probeScriptStrategies);
		mergeResetList(resetStrategies, defaultStrategies);

		ListIterator<IJetResetStrategy> l = resetStrategies.listIterator();
		IJetResetStrategy s;
		while (l.hasNext())
			{
				s = l.next();
				if (!isCortexM && s.getIdTag() == IJetResetStrategyId.KJET_CORE_RESET)
					{
						l.remove();
					}
				if (s.getName() == null)
					{
						l.remove();
					}
			}
		getAvailableResetStrategies().clear();
		getAvailableResetStrategies().addAll(resetStrategies);
	}

	private void mergeResetList(EList<IJetResetStrategy> dest, EList<IJetResetStrategy> source)
	{
		if (source == null)
			{
				return;
			}
		for (IJetResetStrategy s : source)
			{
				ListIterator<IJetResetStrategy> it = dest.listIterator();
				while (it.hasNext())
					{
						IJetResetStrategy d = it.next();
						if (d.getIdTag() == s.getIdTag())
							{
								it.remove();
								it.add(s);
							}
					}
			}
	}

	private void updateAvailableCPUs(String coreName, String toolkit_dir)
	{
		// ... Call signum wrapper ...
		String signum_dll = getProbeConfigPath();
		String cpu_list = null;
		EList<String> cpus = new BasicEList<String>();
		cpus.add("");
		if (signum_dll != null && signum_dll.length() > 0)
			{
				if (OSUtils.getHostOS() != OS.Windows)
					{
						LogUtils.logWarning("com.sellazo.cdt.arm.debugger.ijet",
								"Cannot parse probe script file, as Signum API is Windows only: " + signum_dll);
						return;
					}

				signum_dll = signum_dll.replace("$TOOLKIT_DIR$", toolkit_dir);

				try
					{
						cpu_list = invokeSignumWrapper(toolkit_dir + "\\bin\\jet\\bin", "--probe_cpu", signum_dll, coreName);
						if (cpu_list != null && cpu_list.length() > 0)
							{
								// Parse CPUs.
								for (String s : cpu_list.split(","))
									{
										cpus.add(s);
									}
							}
					}
				catch (Throwable e)
					{
						LogUtils.logError("com.sellazo.cdt.arm.debugger.ijet", "Error while reading supported CPUs", e);
					}
			}
		getAvailableCPUs().clear();
		getAvailableCPUs().addAll(cpus);
	}

	private String invokeSignumWrapper(String signumDllPath, String flag, String probeScriptPath,
			String param) throws IOException, InterruptedException, ProcessReaper.ProcessException
	{
		IPath path = new Path("exe");
		path = path.append("win32");
		path = path.append("SigApiEclipse.exe");

		URL entry = Activator.getDefault().getBundle().getEntry(path.toString());

		String pathToSigApiExe = FileLocator.toFileURL(entry).getFile();

		List<String> stdout = new ArrayList<String>();
		int exitValue = CommandUtils.runCommand(stdout, new NullProgressMonitor(),
				new String[] {pathToSigApiExe, flag, signumDllPath, probeScriptPath, param});

		if (stdout.isEmpty() || exitValue != 0)
			{
				throw new AssertionError("Failed to invoke wrapper executable (output: " + stdout
						+ ", exitValue: " + exitValue + ")");
			}

		return stdout.get(0);
	}

	// Matches entries of the form "[label]: type".
	private final Pattern resetStrategyRegexp = Pattern.compile("\\[?(\\w+)\\]?\\s*:\\s*(\\d)");

	private void parseProbeStrategies(String probeStrategies, EList<IJetResetStrategy> strategies)
	{
		Matcher m = resetStrategyRegexp.matcher(probeStrategies);

		boolean found;
		do
			{
				found = m.find();
				if (found && m.groupCount() == 2)
					{
						final String label = m.group(1);
						final int type = Integer.parseInt(m.group(2));
						// Find type name.
						IJetResetStrategy strategy = IjetFactory.eINSTANCE.createIJetResetStrategy();
						final IJetResetStrategyId typeId = IJetResetStrategyId.get(type);
						if (typeId == null)
							{
								throw new AssertionError("Unsupported reset strategy type enum ordinal: " + type);
							}
						strategy.setIdTag(typeId);
						strategy.setStateTag(typeId.getLiteral());						
						strategy.setDisplayName(getDisplayNameFromTypeId(strategy.getIdTag()));
						strategy.setName(label);
						int indexInList = -1;
						for (int i = 0; i < strategies.size(); i++)
							{
								if (strategies.get(i).getIdTag() == typeId)
									{
										indexInList = i;
									}
							}
						if (indexInList < 0)
							{
								strategies.add(strategy);
							}
						else
							{
								strategies.set(indexInList, strategy);
							}
					}
			}
		while (found);
	}

	private EList<IJetResetStrategy> getResetStrategies(String probeStrategies)
	{
		EList<IJetResetStrategy> result = new BasicEList<IJetResetStrategy>();
		parseProbeStrategies(probeStrategies, result);
		return result;
	}

	private void generatePowerOptions(CSpyConfiguration config)
	{
		if (!isPowerFromProbe())
			{
				config.removeOption("--jet_power_from_probe");
			}
		else if (isPowerLeaveOnAfterDebugging())
			{
				config.setOption("--jet_power_from_probe", "leave_on", true);
			}
		else
			{
				config.setOption("--jet_power_from_probe", "switch_off", true);
			}
	}

	private void restorePowerOptions(CSpyConfiguration config)
	{
		final String powerOptionValue = config.getOption("--jet_power_from_probe");

		setPowerFromProbe(powerOptionValue != null);
		if (powerOptionValue == null)
			{
				return;
			}
		setPowerLeaveOnAfterDebugging(powerOptionValue.equals("leave_on"));
	}
	
	private static String getDisplayNameFromTypeId(IJetResetStrategyId id)
	{
		switch (id)
		{
			case KJET_NO_RESET:
				return "No reset";
			case KJET_SOFTWARE_RESET:
				return "Software reset";
			case KJET_HARDWARE_RESET:
				return "Hardware reset";
			case KJET_CORE_RESET:
				return "Core reset";
			case KJET_SYSTEM_RESET:
				return "System reset";
			case KJET_CUSTOM_RESET:
				return "Custom";
			case KJET_WATCHDOG_RESET:
				return "Reset by watchdog or reset register";
			case KJET_HALT_AFTER_BOOT_RESET:
				return "Reset and halt after bootloader";
			case KJET_HALT_BEFORE_BOOT_RESET:
				return "Reset and halt before bootloader";
			case KJET_CONNECT_DURING_RESET:
				return "Connect during reset";
			default:
				throw new IllegalArgumentException("Unrecognized reset strategy value: " + id);
		}
	}
	
} // IJetConfigurationImpl
