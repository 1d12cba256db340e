package com.sellazo.cdt.arm.debugger.ijet.model.ijet;

import com.sellazo.cdt.arm.debugger.ijet.model.ijet.impl.IjetPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

public interface IjetPackage extends EPackage {
  /**
   * The package name.
   *
   *
   */
  String eNAME = "ijet";

  /**
   * The package namespace URI.
   *
   *
   */
  String eNS_URI = "http://sellazo.com/ijet";

  /**
   * The package namespace name.
   *
   *
   */
  String eNS_PREFIX = "ijet";

  /**
   * The singleton instance of the package.
   *
   *
   */
  IjetPackage eINSTANCE = IjetPackageImpl.init();

  /**
   * The meta object id for the '{@link com.sellazo.cdt.arm.debugger.ijet.model.ijet.impl.IJetConfigurationImpl <em>IJet Configuration</em>}' class.
   *
   *
   * @see com.sellazo.cdt.arm.debugger.ijet.model.ijet.impl.IJetConfigurationImpl
   * @see com.sellazo.cdt.arm.debugger.ijet.model.ijet.impl.IjetPackageImpl#getIJetConfiguration()
   */
  int IJET_CONFIGURATION = 0;

  /**
   * The feature id for the '<em><b>Is Cortex M</b></em>' attribute.
   *
   *
   */
  int IJET_CONFIGURATION__IS_CORTEX_M = 0;

  /**
   * The feature id for the '<em><b>Power From Probe</b></em>' attribute.
   *
   *
   */
  int IJET_CONFIGURATION__POWER_FROM_PROBE = 1;

  /**
   * The feature id for the '<em><b>Power Leave On After Debugging</b></em>' attribute.
   *
   *
   */
  int IJET_CONFIGURATION__POWER_LEAVE_ON_AFTER_DEBUGGING = 2;

  /**
   * The feature id for the '<em><b>Reset Duration</b></em>' attribute.
   *
   *
   */
  int IJET_CONFIGURATION__RESET_DURATION = 3;

  /**
   * The feature id for the '<em><b>Reset Delay</b></em>' attribute.
   *
   *
   */
  int IJET_CONFIGURATION__RESET_DELAY = 4;


  /**
   * The feature id for the '<em><b>Available Reset Strategies</b></em>' reference list.
   *
   *
   */
  int IJET_CONFIGURATION__AVAILABLE_RESET_STRATEGIES = 5;

  /**
   * The feature id for the '<em><b>Reset Strategy</b></em>' reference.
   *
   *
   */
  int IJET_CONFIGURATION__RESET_STRATEGY = 6;

  /**
   * The feature id for the '<em><b>Interface Is JTAG</b></em>' attribute.
   *
   *
   */
  int IJET_CONFIGURATION__INTERFACE_IS_JTAG = 7;

  /**
   * The feature id for the '<em><b>Scan Chain Has Multiple Targets</b></em>' attribute.
   *
   *
   */
  int IJET_CONFIGURATION__SCAN_CHAIN_HAS_MULTIPLE_TARGETS = 8;

  /**
   * The feature id for the '<em><b>Scan Chain TAP Number</b></em>' attribute.
   *
   *
   */
  int IJET_CONFIGURATION__SCAN_CHAIN_TAP_NUMBER = 9;

  /**
   * The feature id for the '<em><b>Is Multiple Cpus</b></em>' attribute.
   *
   *
   */
  int IJET_CONFIGURATION__IS_MULTIPLE_CPUS = 10;

  /**
   * The feature id for the '<em><b>Cpu Number</b></em>' attribute.
   *
   *
   */
  int IJET_CONFIGURATION__CPU_NUMBER = 11;

  /**
   * The feature id for the '<em><b>Scan Chain Contains Non ARM Devices</b></em>' attribute.
   *
   *
   */
  int IJET_CONFIGURATION__SCAN_CHAIN_CONTAINS_NON_ARM_DEVICES = 12;

  /**
   * The feature id for the '<em><b>Scan Chain Preceding Bits</b></em>' attribute.
   *
   *
   */
  int IJET_CONFIGURATION__SCAN_CHAIN_PRECEDING_BITS = 13;

  /**
   * The feature id for the '<em><b>Jtag Swd Speed</b></em>' attribute.
   *
   *
   */
  int IJET_CONFIGURATION__JTAG_SWD_SPEED = 14;

  /**
   * The feature id for the '<em><b>Is Jtag Swd Choice Possible</b></em>' attribute.
   *
   *
   */
  int IJET_CONFIGURATION__IS_JTAG_SWD_CHOICE_POSSIBLE = 15;

  /**
   * The feature id for the '<em><b>Swo Protocol</b></em>' attribute.
   *
   *
   */
  int IJET_CONFIGURATION__SWO_PROTOCOL = 16;

  /**
   * The feature id for the '<em><b>Swo Clock Speed</b></em>' attribute.
   *
   *
   */
  int IJET_CONFIGURATION__SWO_CLOCK_SPEED = 17;

  /**
   * The feature id for the '<em><b>Swo Prescaler</b></em>' attribute.
   *
   *
   */
  int IJET_CONFIGURATION__SWO_PRESCALER = 18;

  /**
   * The feature id for the '<em><b>Swo On D0 Pin</b></em>' attribute.
   *
   *
   */
  int IJET_CONFIGURATION__SWO_ON_D0_PIN = 19;

  /**
   * The feature id for the '<em><b>Default Breakpoint Type</b></em>' attribute.
   *
   *
   */
  int IJET_CONFIGURATION__DEFAULT_BREAKPOINT_TYPE = 20;

  /**
   * The feature id for the '<em><b>Restore Software Breakpoints</b></em>' attribute.
   *
   *
   */
  int IJET_CONFIGURATION__RESTORE_SOFTWARE_BREAKPOINTS = 21;

  /**
   * The feature id for the '<em><b>Restore Software Breakpoints At Label</b></em>' attribute.
   *
   *
   */
  int IJET_CONFIGURATION__RESTORE_SOFTWARE_BREAKPOINTS_AT_LABEL = 22;

  /**
   * The feature id for the '<em><b>Using Arm Exceptions</b></em>' attribute.
   *
   *
   */
  int IJET_CONFIGURATION__USING_ARM_EXCEPTIONS = 23;

  /**
   * The feature id for the '<em><b>Using Cortex Exceptions</b></em>' attribute.
   *
   *
   */
  int IJET_CONFIGURATION__USING_CORTEX_EXCEPTIONS = 24;

  /**
   * The feature id for the '<em><b>Exception Breakpoints Mask ARM</b></em>' attribute.
   *
   *
   */
  int IJET_CONFIGURATION__EXCEPTION_BREAKPOINTS_MASK_ARM = 25;

  /**
   * The feature id for the '<em><b>Exception Breakpoints Mask Cortex</b></em>' attribute.
   *
   *
   */
  int IJET_CONFIGURATION__EXCEPTION_BREAKPOINTS_MASK_CORTEX = 26;

  /**
   * The feature id for the '<em><b>Log Communication</b></em>' attribute.
   *
   *
   */
  int IJET_CONFIGURATION__LOG_COMMUNICATION = 27;

  /**
   * The feature id for the '<em><b>Log Communication File</b></em>' attribute.
   *
   *
   */
  int IJET_CONFIGURATION__LOG_COMMUNICATION_FILE = 28;

  /**
   * The feature id for the '<em><b>Probe Config Path</b></em>' attribute.
   *
   *
   */
  int IJET_CONFIGURATION__PROBE_CONFIG_PATH = 29;

  /**
   * The feature id for the '<em><b>Probe Script Path</b></em>' attribute.
   *
   *
   */
  int IJET_CONFIGURATION__PROBE_SCRIPT_PATH = 30;

  /**
   * The feature id for the '<em><b>Is Probe Config From File</b></em>' attribute.
   *
   *
   */
  int IJET_CONFIGURATION__IS_PROBE_CONFIG_FROM_FILE = 31;

  /**
   * The feature id for the '<em><b>Is Probe Config Explicit</b></em>' attribute.
   *
   *
   */
  int IJET_CONFIGURATION__IS_PROBE_CONFIG_EXPLICIT = 32;

  /**
   * The feature id for the '<em><b>Available CPUs</b></em>' attribute.
   *
   *
   */
  int IJET_CONFIGURATION__AVAILABLE_CP_US = 33;

  /**
   * The feature id for the '<em><b>Selected CPU</b></em>' attribute.
   *
   *
   */
  int IJET_CONFIGURATION__SELECTED_CPU = 34;

  /**
   * The feature id for the '<em><b>Is Default Probe Config</b></em>' attribute.
   *
   *
   */
  int IJET_CONFIGURATION__IS_DEFAULT_PROBE_CONFIG = 35;

  /**
   * The number of structural features of the '<em>IJet Configuration</em>' class.
   *
   *
   */
  int IJET_CONFIGURATION_FEATURE_COUNT = 36;

  /**
   * The meta object id for the '{@link com.sellazo.cdt.arm.debugger.ijet.model.ijet.impl.IJetResetStrategyImpl <em>IJet Reset Strategy</em>}' class.
   *
   *
   * @see com.sellazo.cdt.arm.debugger.ijet.model.ijet.impl.IJetResetStrategyImpl
   * @see com.sellazo.cdt.arm.debugger.ijet.model.ijet.impl.IjetPackageImpl#getIJetResetStrategy()
   */
  int IJET_RESET_STRATEGY = 1;

  /**
   * The feature id for the '<em><b>Name</b></em>' attribute.
   *
   *
   */
  int IJET_RESET_STRATEGY__NAME = 0;

  /**
   * The feature id for the '<em><b>Display Name</b></em>' attribute.
   *
   *
   */
  int IJET_RESET_STRATEGY__DISPLAY_NAME = 1;

  /**
   * The feature id for the '<em><b>State Tag</b></em>' attribute.
   *
   *
   */
  int IJET_RESET_STRATEGY__STATE_TAG = 2;

  /**
   * The feature id for the '<em><b>Id Tag</b></em>' attribute.
   *
   *
   */
  int IJET_RESET_STRATEGY__ID_TAG = 3;

  /**
   * The feature id for the '<em><b>Default</b></em>' attribute.
   *
   *
   */
  int IJET_RESET_STRATEGY__DEFAULT = 4;

  /**
   * The number of structural features of the '<em>IJet Reset Strategy</em>' class.
   *
   *
   */
  int IJET_RESET_STRATEGY_FEATURE_COUNT = 5;

  /**
   * The meta object id for the '{@link com.sellazo.cdt.arm.debugger.ijet.model.ijet.IJetResetStrategyId <em>IJet Reset Strategy Id</em>}' enum.
   *
   *
   * @see com.sellazo.cdt.arm.debugger.ijet.model.ijet.IJetResetStrategyId
   * @see com.sellazo.cdt.arm.debugger.ijet.model.ijet.impl.IjetPackageImpl#getIJetResetStrategyId()
   */
  int IJET_RESET_STRATEGY_ID = 2;

  /**
   * The meta object id for the '{@link com.sellazo.cdt.arm.debugger.ijet.model.ijet.JtagSpeeds <em>Jtag Speeds</em>}' enum.
   *
   *
   * @see com.sellazo.cdt.arm.debugger.ijet.model.ijet.JtagSpeeds
   * @see com.sellazo.cdt.arm.debugger.ijet.model.ijet.impl.IjetPackageImpl#getJtagSpeeds()
   */
  int JTAG_SPEEDS = 3;

  /**
   * The meta object id for the '{@link com.sellazo.cdt.arm.debugger.ijet.model.ijet.SWOProtocol <em>SWO Protocol</em>}' enum.
   *
   *
   * @see com.sellazo.cdt.arm.debugger.ijet.model.ijet.SWOProtocol
   * @see com.sellazo.cdt.arm.debugger.ijet.model.ijet.impl.IjetPackageImpl#getSWOProtocol()
   */
  int SWO_PROTOCOL = 4;

  /**
   * The meta object id for the '{@link com.sellazo.cdt.arm.debugger.ijet.model.ijet.SWOPrescaler <em>SWO Prescaler</em>}' enum.
   *
   *
   * @see com.sellazo.cdt.arm.debugger.ijet.model.ijet.SWOPrescaler
   * @see com.sellazo.cdt.arm.debugger.ijet.model.ijet.impl.IjetPackageImpl#getSWOPrescaler()
   */
  int SWO_PRESCALER = 5;

  /**
   * The meta object id for the '{@link com.sellazo.cdt.arm.debugger.ijet.model.ijet.IjetDefaultBreakpointType <em>Ijet Default Breakpoint Type</em>}' enum.
   *
   *
   * @see com.sellazo.cdt.arm.debugger.ijet.model.ijet.IjetDefaultBreakpointType
   * @see com.sellazo.cdt.arm.debugger.ijet.model.ijet.impl.IjetPackageImpl#getIjetDefaultBreakpointType()
   */
  int IJET_DEFAULT_BREAKPOINT_TYPE = 6;

  /**
   * The meta object id for the '<em>CSpy Configuration</em>' data type.
   *
   *
   * @see com.sellazo.cdt.arm.debugger.ijet.model.ijet.impl.IjetPackageImpl#getCSpyConfiguration()
   */
  int CSPY_CONFIGURATION = 7;


  /**
   * Returns the meta object for class '{@link com.sellazo.cdt.arm.debugger.ijet.model.ijet.IJetConfiguration <em>IJet Configuration</em>}'.
   *
   *
   * @return the meta object for class '<em>IJet Configuration</em>'.
   */
  EClass getIJetConfiguration();

  /**
   * Returns the meta object for the attribute '{@link com.sellazo.cdt.arm.debugger.ijet.model.ijet.IJetConfiguration#isPowerFromProbe <em>Power From Probe</em>}'.
   *
   *
   * @return the meta object for the attribute '<em>Power From Probe</em>'.
   */
  EAttribute getIJetConfiguration_PowerFromProbe();

  /**
   * Returns the meta object for the attribute '{@link com.sellazo.cdt.arm.debugger.ijet.model.ijet.IJetConfiguration#isPowerLeaveOnAfterDebugging <em>Power Leave On After Debugging</em>}'.
   *
   *
   * @return the meta object for the attribute '<em>Power Leave On After Debugging</em>'.
   */
  EAttribute getIJetConfiguration_PowerLeaveOnAfterDebugging();


  /**
   * Returns the meta object for the reference list '{@link com.sellazo.cdt.arm.debugger.ijet.model.ijet.IJetConfiguration#getAvailableResetStrategies <em>Available Reset Strategies</em>}'.
   *
   *
   * @return the meta object for the reference list '<em>Available Reset Strategies</em>'.
   */
  EReference getIJetConfiguration_AvailableResetStrategies();

  /**
   * Returns the meta object for the reference '{@link com.sellazo.cdt.arm.debugger.ijet.model.ijet.IJetConfiguration#getResetStrategy <em>Reset Strategy</em>}'.
   *
   *
   * @return the meta object for the reference '<em>Reset Strategy</em>'.
   */
  EReference getIJetConfiguration_ResetStrategy();

  /**
   * Returns the meta object for the attribute '{@link com.sellazo.cdt.arm.debugger.ijet.model.ijet.IJetConfiguration#isInterfaceIsJTAG <em>Interface Is JTAG</em>}'.
   *
   *
   * @return the meta object for the attribute '<em>Interface Is JTAG</em>'.
   */
  EAttribute getIJetConfiguration_InterfaceIsJTAG();

  /**
   * Returns the meta object for the attribute '{@link com.sellazo.cdt.arm.debugger.ijet.model.ijet.IJetConfiguration#isScanChainHasMultipleTargets <em>Scan Chain Has Multiple Targets</em>}'.
   *
   *
   * @return the meta object for the attribute '<em>Scan Chain Has Multiple Targets</em>'.
   */
  EAttribute getIJetConfiguration_ScanChainHasMultipleTargets();

  /**
   * Returns the meta object for the attribute '{@link com.sellazo.cdt.arm.debugger.ijet.model.ijet.IJetConfiguration#getScanChainTAPNumber <em>Scan Chain TAP Number</em>}'.
   *
   *
   * @return the meta object for the attribute '<em>Scan Chain TAP Number</em>'.
   */
  EAttribute getIJetConfiguration_ScanChainTAPNumber();

  /**
   * Returns the meta object for the attribute '{@link com.sellazo.cdt.arm.debugger.ijet.model.ijet.IJetConfiguration#isMultipleCpus <em>Is Multiple Cpus</em>}'.
   *
   *
   * @return the meta object for the attribute '<em>Is Multiple Cpus</em>'.
   */
  EAttribute getIJetConfiguration_IsMultipleCpus();

  /**
   * Returns the meta object for the attribute '{@link com.sellazo.cdt.arm.debugger.ijet.model.ijet.IJetConfiguration#getCpuNumber <em>Cpu Number</em>}'.
   *
   *
   * @return the meta object for the attribute '<em>Cpu Number</em>'.
   */
  EAttribute getIJetConfiguration_CpuNumber();

  /**
   * Returns the meta object for the attribute '{@link com.sellazo.cdt.arm.debugger.ijet.model.ijet.IJetConfiguration#isScanChainContainsNonARMDevices <em>Scan Chain Contains Non ARM Devices</em>}'.
   *
   *
   * @return the meta object for the attribute '<em>Scan Chain Contains Non ARM Devices</em>'.
   */
  EAttribute getIJetConfiguration_ScanChainContainsNonARMDevices();

  /**
   * Returns the meta object for the attribute '{@link com.sellazo.cdt.arm.debugger.ijet.model.ijet.IJetConfiguration#getScanChainPrecedingBits <em>Scan Chain Preceding Bits</em>}'.
   *
   *
   * @return the meta object for the attribute '<em>Scan Chain Preceding Bits</em>'.
   */
  EAttribute getIJetConfiguration_ScanChainPrecedingBits();

  /**
   * Returns the meta object for the attribute '{@link com.sellazo.cdt.arm.debugger.ijet.model.ijet.IJetConfiguration#getJtagSwdSpeed <em>Jtag Swd Speed</em>}'.
   *
   *
   * @return the meta object for the attribute '<em>Jtag Swd Speed</em>'.
   */
  EAttribute getIJetConfiguration_JtagSwdSpeed();

  /**
   * Returns the meta object for the attribute '{@link com.sellazo.cdt.arm.debugger.ijet.model.ijet.IJetConfiguration#isJtagSwdChoicePossible <em>Is Jtag Swd Choice Possible</em>}'.
   *
   *
   * @return the meta object for the attribute '<em>Is Jtag Swd Choice Possible</em>'.
   */
  EAttribute getIJetConfiguration_IsJtagSwdChoicePossible();

  /**
   * Returns the meta object for the attribute '{@link com.sellazo.cdt.arm.debugger.ijet.model.ijet.IJetConfiguration#getSwoProtocol <em>Swo Protocol</em>}'.
   *
   *
   * @return the meta object for the attribute '<em>Swo Protocol</em>'.
   */
  EAttribute getIJetConfiguration_SwoProtocol();

  /**
   * Returns the meta object for the attribute '{@link com.sellazo.cdt.arm.debugger.ijet.model.ijet.IJetConfiguration#getSwoClockSpeed <em>Swo Clock Speed</em>}'.
   *
   *
   * @return the meta object for the attribute '<em>Swo Clock Speed</em>'.
   */
  EAttribute getIJetConfiguration_SwoClockSpeed();

  /**
   * Returns the meta object for the attribute '{@link com.sellazo.cdt.arm.debugger.ijet.model.ijet.IJetConfiguration#getSwoPrescaler <em>Swo Prescaler</em>}'.
   *
   *
   * @return the meta object for the attribute '<em>Swo Prescaler</em>'.
   */
  EAttribute getIJetConfiguration_SwoPrescaler();

  /**
   * Returns the meta object for the attribute '{@link com.sellazo.cdt.arm.debugger.ijet.model.ijet.IJetConfiguration#isSwoOnD0Pin <em>Swo On D0 Pin</em>}'.
   *
   *
   * @return the meta object for the attribute '<em>Swo On D0 Pin</em>'.
   */
  EAttribute getIJetConfiguration_SwoOnD0Pin();

  /**
   * Returns the meta object for the attribute '{@link com.sellazo.cdt.arm.debugger.ijet.model.ijet.IJetConfiguration#getDefaultBreakpointType <em>Default Breakpoint Type</em>}'.
   *
   *
   * @return the meta object for the attribute '<em>Default Breakpoint Type</em>'.
   */
  EAttribute getIJetConfiguration_DefaultBreakpointType();

  /**
   * Returns the meta object for the attribute '{@link com.sellazo.cdt.arm.debugger.ijet.model.ijet.IJetConfiguration#isRestoreSoftwareBreakpoints <em>Restore Software Breakpoints</em>}'.
   *
   *
   * @return the meta object for the attribute '<em>Restore Software Breakpoints</em>'.
   */
  EAttribute getIJetConfiguration_RestoreSoftwareBreakpoints();

  /**
   * Returns the meta object for the attribute '{@link com.sellazo.cdt.arm.debugger.ijet.model.ijet.IJetConfiguration#isRestoreSoftwareBreakpointsAtLabel <em>Restore Software Breakpoints At Label</em>}'.
   *
   *
   * @return the meta object for the attribute '<em>Restore Software Breakpoints At Label</em>'.
   */
  EAttribute getIJetConfiguration_RestoreSoftwareBreakpointsAtLabel();

  /**
   * Returns the meta object for the attribute '{@link com.sellazo.cdt.arm.debugger.ijet.model.ijet.IJetConfiguration#isUsingArmExceptions <em>Using Arm Exceptions</em>}'.
   *
   *
   * @return the meta object for the attribute '<em>Using Arm Exceptions</em>'.
   */
  EAttribute getIJetConfiguration_UsingArmExceptions();

  /**
   * Returns the meta object for the attribute '{@link com.sellazo.cdt.arm.debugger.ijet.model.ijet.IJetConfiguration#isUsingCortexExceptions <em>Using Cortex Exceptions</em>}'.
   *
   *
   * @return the meta object for the attribute '<em>Using Cortex Exceptions</em>'.
   */
  EAttribute getIJetConfiguration_UsingCortexExceptions();

  /**
   * Returns the meta object for the attribute '{@link com.sellazo.cdt.arm.debugger.ijet.model.ijet.IJetConfiguration#getExceptionBreakpointsMaskARM <em>Exception Breakpoints Mask ARM</em>}'.
   *
   *
   * @return the meta object for the attribute '<em>Exception Breakpoints Mask ARM</em>'.
   */
  EAttribute getIJetConfiguration_ExceptionBreakpointsMaskARM();

  /**
   * Returns the meta object for the attribute '{@link com.sellazo.cdt.arm.debugger.ijet.model.ijet.IJetConfiguration#getExceptionBreakpointsMaskCortex <em>Exception Breakpoints Mask Cortex</em>}'.
   *
   *
   * @return the meta object for the attribute '<em>Exception Breakpoints Mask Cortex</em>'.
   */
  EAttribute getIJetConfiguration_ExceptionBreakpointsMaskCortex();

  /**
   * Returns the meta object for the attribute '{@link com.sellazo.cdt.arm.debugger.ijet.model.ijet.IJetConfiguration#isLogCommunication <em>Log Communication</em>}'.
   *
   *
   * @return the meta object for the attribute '<em>Log Communication</em>'.
   */
  EAttribute getIJetConfiguration_LogCommunication();

  /**
   * Returns the meta object for the attribute '{@link com.sellazo.cdt.arm.debugger.ijet.model.ijet.IJetConfiguration#getLogCommunicationFile <em>Log Communication File</em>}'.
   *
   *
   * @return the meta object for the attribute '<em>Log Communication File</em>'.
   */
  EAttribute getIJetConfiguration_LogCommunicationFile();

  /**
   * Returns the meta object for the attribute '{@link com.sellazo.cdt.arm.debugger.ijet.model.ijet.IJetConfiguration#getProbeConfigPath <em>Probe Config Path</em>}'.
   *
   *
   * @return the meta object for the attribute '<em>Probe Config Path</em>'.
   */
  EAttribute getIJetConfiguration_ProbeConfigPath();

  /**
   * Returns the meta object for the attribute '{@link com.sellazo.cdt.arm.debugger.ijet.model.ijet.IJetConfiguration#getProbeScriptPath <em>Probe Script Path</em>}'.
   *
   *
   * @return the meta object for the attribute '<em>Probe Script Path</em>'.
   */
  EAttribute getIJetConfiguration_ProbeScriptPath();

  /**
   * Returns the meta object for the attribute '{@link com.sellazo.cdt.arm.debugger.ijet.model.ijet.IJetConfiguration#isProbeConfigFromFile <em>Is Probe Config From File</em>}'.
   *
   *
   * @return the meta object for the attribute '<em>Is Probe Config From File</em>'.
   */
  EAttribute getIJetConfiguration_IsProbeConfigFromFile();

  /**
   * Returns the meta object for the attribute '{@link com.sellazo.cdt.arm.debugger.ijet.model.ijet.IJetConfiguration#isProbeConfigExplicit <em>Is Probe Config Explicit</em>}'.
   *
   *
   * @return the meta object for the attribute '<em>Is Probe Config Explicit</em>'.
   */
  EAttribute getIJetConfiguration_IsProbeConfigExplicit();

  /**
   * Returns the meta object for the attribute '{@link com.sellazo.cdt.arm.debugger.ijet.model.ijet.IJetConfiguration#getAvailableCPUs <em>Available CPUs</em>}'.
   *
   *
   * @return the meta object for the attribute '<em>Available CPUs</em>'.
   */
  EAttribute getIJetConfiguration_AvailableCPUs();

  /**
   * Returns the meta object for the attribute '{@link com.sellazo.cdt.arm.debugger.ijet.model.ijet.IJetConfiguration#getSelectedCPU <em>Selected CPU</em>}'.
   *
   *
   * @return the meta object for the attribute '<em>Selected CPU</em>'.
   */
  EAttribute getIJetConfiguration_SelectedCPU();

  /**
   * Returns the meta object for the attribute '{@link com.sellazo.cdt.arm.debugger.ijet.model.ijet.IJetConfiguration#isDefaultProbeConfig <em>Is Default Probe Config</em>}'.
   *
   *
   * @return the meta object for the attribute '<em>Is Default Probe Config</em>'.
   */
  EAttribute getIJetConfiguration_IsDefaultProbeConfig();


  /**
   * Returns the meta object for the attribute '{@link com.sellazo.cdt.arm.debugger.ijet.model.ijet.IJetConfiguration#isCortexM <em>Is Cortex M</em>}'.
   *
   *
   * @return the meta object for the attribute '<em>Is Cortex M</em>'.
   */
  EAttribute getIJetConfiguration_IsCortexM();

  /**
   * Returns the meta object for the attribute '{@link com.sellazo.cdt.arm.debugger.ijet.model.ijet.IJetConfiguration#getResetDuration <em>Reset Duration</em>}'.
   *
   *
   * @return the meta object for the attribute '<em>Reset Duration</em>'.
   */
  EAttribute getIJetConfiguration_ResetDuration();

  /**
   * Returns the meta object for the attribute '{@link com.sellazo.cdt.arm.debugger.ijet.model.ijet.IJetConfiguration#getResetDelay <em>Reset Delay</em>}'.
   *
   *
   * @return the meta object for the attribute '<em>Reset Delay</em>'.
   */
  EAttribute getIJetConfiguration_ResetDelay();

  /**
   * Returns the meta object for class '{@link com.sellazo.cdt.arm.debugger.ijet.model.ijet.IJetResetStrategy <em>IJet Reset Strategy</em>}'.
   *
   *
   * @return the meta object for class '<em>IJet Reset Strategy</em>'.
   */
  EClass getIJetResetStrategy();

  /**
   * Returns the meta object for the attribute '{@link com.sellazo.cdt.arm.debugger.ijet.model.ijet.IJetResetStrategy#getName <em>Name</em>}'.
   *
   *
   * @return the meta object for the attribute '<em>Name</em>'.
   */
  EAttribute getIJetResetStrategy_Name();

  /**
   * Returns the meta object for the attribute '{@link com.sellazo.cdt.arm.debugger.ijet.model.ijet.IJetResetStrategy#getDisplayName <em>Display Name</em>}'.
   *
   *
   * @return the meta object for the attribute '<em>Display Name</em>'.
   */
  EAttribute getIJetResetStrategy_DisplayName();

  /**
   * Returns the meta object for the attribute '{@link com.sellazo.cdt.arm.debugger.ijet.model.ijet.IJetResetStrategy#getStateTag <em>State Tag</em>}'.
   *
   *
   * @return the meta object for the attribute '<em>State Tag</em>'.
   */
  EAttribute getIJetResetStrategy_StateTag();

  /**
   * Returns the meta object for the attribute '{@link com.sellazo.cdt.arm.debugger.ijet.model.ijet.IJetResetStrategy#getIdTag <em>Id Tag</em>}'.
   *
   *
   * @return the meta object for the attribute '<em>Id Tag</em>'.
   */
  EAttribute getIJetResetStrategy_IdTag();

  /**
   * Returns the meta object for the attribute '{@link com.sellazo.cdt.arm.debugger.ijet.model.ijet.IJetResetStrategy#isDefault <em>Default</em>}'.
   *
   *
   * @return the meta object for the attribute '<em>Default</em>'.
   */
  EAttribute getIJetResetStrategy_Default();


  /**
   * Returns the meta object for enum '{@link com.sellazo.cdt.arm.debugger.ijet.model.ijet.IJetResetStrategyId <em>IJet Reset Strategy Id</em>}'.
   *
   *
   * @return the meta object for enum '<em>IJet Reset Strategy Id</em>'.
   */
  EEnum getIJetResetStrategyId();

  /**
   * Returns the meta object for enum '{@link com.sellazo.cdt.arm.debugger.ijet.model.ijet.JtagSpeeds <em>Jtag Speeds</em>}'.
   *
   *
   * @return the meta object for enum '<em>Jtag Speeds</em>'.
   */
  EEnum getJtagSpeeds();

  /**
   * Returns the meta object for enum '{@link com.sellazo.cdt.arm.debugger.ijet.model.ijet.SWOProtocol <em>SWO Protocol</em>}'.
   *
   *
   * @return the meta object for enum '<em>SWO Protocol</em>'.
   */
  EEnum getSWOProtocol();

  /**
   * Returns the meta object for enum '{@link com.sellazo.cdt.arm.debugger.ijet.model.ijet.SWOPrescaler <em>SWO Prescaler</em>}'.
   *
   *
   * @return the meta object for enum '<em>SWO Prescaler</em>'.
   */
  EEnum getSWOPrescaler();

  /**
   * Returns the meta object for enum '{@link com.sellazo.cdt.arm.debugger.ijet.model.ijet.IjetDefaultBreakpointType <em>Ijet Default Breakpoint Type</em>}'.
   *
   *
   * @return the meta object for enum '<em>Ijet Default Breakpoint Type</em>'.
   */
  EEnum getIjetDefaultBreakpointType();

  /**
   * Returns the meta object for data type '<em>CSpy Configuration</em>'.
   *
   *
   * @return the meta object for data type '<em>CSpy Configuration</em>'.
   */
  EDataType getCSpyConfiguration();

  /**
   * Returns the factory that creates the instances of the model.
   *
   *
   * @return the factory that creates the instances of the model.
   */
  IjetFactory getIjetFactory();

  /**
   * <!-- begin-user-doc -->
   * Defines literals for the meta objects that represent
   * <ul>
   *   <li>each class,</li>
   *   <li>each feature of each class,</li>
   *   <li>each enum,</li>
   *   <li>and each data type</li>
   * </ul>
   * <!-- end-user-doc -->
   *
   */
  interface Literals {
    /**
     * The meta object literal for the '{@link com.sellazo.cdt.arm.debugger.ijet.model.ijet.impl.IJetConfigurationImpl <em>IJet Configuration</em>}' class.
     *
     *
     * @see com.sellazo.cdt.arm.debugger.ijet.model.ijet.impl.IJetConfigurationImpl
     * @see com.sellazo.cdt.arm.debugger.ijet.model.ijet.impl.IjetPackageImpl#getIJetConfiguration()
     */
    EClass IJET_CONFIGURATION = IjetPackage.eINSTANCE.getIJetConfiguration();

    /**
     * The meta object literal for the '<em><b>Power From Probe</b></em>' attribute feature.
     *
     *
     */
    EAttribute IJET_CONFIGURATION__POWER_FROM_PROBE = IjetPackage.eINSTANCE.getIJetConfiguration_PowerFromProbe();

    /**
     * The meta object literal for the '<em><b>Power Leave On After Debugging</b></em>' attribute feature.
     *
     *
     */
    EAttribute IJET_CONFIGURATION__POWER_LEAVE_ON_AFTER_DEBUGGING = IjetPackage.eINSTANCE.getIJetConfiguration_PowerLeaveOnAfterDebugging();


    /**
     * The meta object literal for the '<em><b>Available Reset Strategies</b></em>' reference list feature.
     *
     *
     */
    EReference IJET_CONFIGURATION__AVAILABLE_RESET_STRATEGIES = IjetPackage.eINSTANCE.getIJetConfiguration_AvailableResetStrategies();

    /**
     * The meta object literal for the '<em><b>Reset Strategy</b></em>' reference feature.
     *
     *
     */
    EReference IJET_CONFIGURATION__RESET_STRATEGY = IjetPackage.eINSTANCE.getIJetConfiguration_ResetStrategy();

    /**
     * The meta object literal for the '<em><b>Interface Is JTAG</b></em>' attribute feature.
     *
     *
     */
    EAttribute IJET_CONFIGURATION__INTERFACE_IS_JTAG = IjetPackage.eINSTANCE.getIJetConfiguration_InterfaceIsJTAG();

    /**
     * The meta object literal for the '<em><b>Scan Chain Has Multiple Targets</b></em>' attribute feature.
     *
     *
     */
    EAttribute IJET_CONFIGURATION__SCAN_CHAIN_HAS_MULTIPLE_TARGETS = IjetPackage.eINSTANCE.getIJetConfiguration_ScanChainHasMultipleTargets();

    /**
     * The meta object literal for the '<em><b>Scan Chain TAP Number</b></em>' attribute feature.
     *
     *
     */
    EAttribute IJET_CONFIGURATION__SCAN_CHAIN_TAP_NUMBER = IjetPackage.eINSTANCE.getIJetConfiguration_ScanChainTAPNumber();

    /**
     * The meta object literal for the '<em><b>Is Multiple Cpus</b></em>' attribute feature.
     *
     *
     */
    EAttribute IJET_CONFIGURATION__IS_MULTIPLE_CPUS = IjetPackage.eINSTANCE.getIJetConfiguration_IsMultipleCpus();

    /**
     * The meta object literal for the '<em><b>Cpu Number</b></em>' attribute feature.
     *
     *
     */
    EAttribute IJET_CONFIGURATION__CPU_NUMBER = IjetPackage.eINSTANCE.getIJetConfiguration_CpuNumber();

    /**
     * The meta object literal for the '<em><b>Scan Chain Contains Non ARM Devices</b></em>' attribute feature.
     *
     *
     */
    EAttribute IJET_CONFIGURATION__SCAN_CHAIN_CONTAINS_NON_ARM_DEVICES = IjetPackage.eINSTANCE.getIJetConfiguration_ScanChainContainsNonARMDevices();

    /**
     * The meta object literal for the '<em><b>Scan Chain Preceding Bits</b></em>' attribute feature.
     *
     *
     */
    EAttribute IJET_CONFIGURATION__SCAN_CHAIN_PRECEDING_BITS = IjetPackage.eINSTANCE.getIJetConfiguration_ScanChainPrecedingBits();

    /**
     * The meta object literal for the '<em><b>Jtag Swd Speed</b></em>' attribute feature.
     *
     *
     */
    EAttribute IJET_CONFIGURATION__JTAG_SWD_SPEED = IjetPackage.eINSTANCE.getIJetConfiguration_JtagSwdSpeed();

    /**
     * The meta object literal for the '<em><b>Is Jtag Swd Choice Possible</b></em>' attribute feature.
     *
     *
     */
    EAttribute IJET_CONFIGURATION__IS_JTAG_SWD_CHOICE_POSSIBLE = IjetPackage.eINSTANCE.getIJetConfiguration_IsJtagSwdChoicePossible();

    /**
     * The meta object literal for the '<em><b>Swo Protocol</b></em>' attribute feature.
     *
     *
     */
    EAttribute IJET_CONFIGURATION__SWO_PROTOCOL = IjetPackage.eINSTANCE.getIJetConfiguration_SwoProtocol();

    /**
     * The meta object literal for the '<em><b>Swo Clock Speed</b></em>' attribute feature.
     *
     *
     */
    EAttribute IJET_CONFIGURATION__SWO_CLOCK_SPEED = IjetPackage.eINSTANCE.getIJetConfiguration_SwoClockSpeed();

    /**
     * The meta object literal for the '<em><b>Swo Prescaler</b></em>' attribute feature.
     *
     *
     */
    EAttribute IJET_CONFIGURATION__SWO_PRESCALER = IjetPackage.eINSTANCE.getIJetConfiguration_SwoPrescaler();

    /**
     * The meta object literal for the '<em><b>Swo On D0 Pin</b></em>' attribute feature.
     *
     *
     */
    EAttribute IJET_CONFIGURATION__SWO_ON_D0_PIN = IjetPackage.eINSTANCE.getIJetConfiguration_SwoOnD0Pin();

    /**
     * The meta object literal for the '<em><b>Default Breakpoint Type</b></em>' attribute feature.
     *
     *
     */
    EAttribute IJET_CONFIGURATION__DEFAULT_BREAKPOINT_TYPE = IjetPackage.eINSTANCE.getIJetConfiguration_DefaultBreakpointType();

    /**
     * The meta object literal for the '<em><b>Restore Software Breakpoints</b></em>' attribute feature.
     *
     *
     */
    EAttribute IJET_CONFIGURATION__RESTORE_SOFTWARE_BREAKPOINTS = IjetPackage.eINSTANCE.getIJetConfiguration_RestoreSoftwareBreakpoints();

    /**
     * The meta object literal for the '<em><b>Restore Software Breakpoints At Label</b></em>' attribute feature.
     *
     *
     */
    EAttribute IJET_CONFIGURATION__RESTORE_SOFTWARE_BREAKPOINTS_AT_LABEL = IjetPackage.eINSTANCE.getIJetConfiguration_RestoreSoftwareBreakpointsAtLabel();

    /**
     * The meta object literal for the '<em><b>Using Arm Exceptions</b></em>' attribute feature.
     *
     *
     */
    EAttribute IJET_CONFIGURATION__USING_ARM_EXCEPTIONS = IjetPackage.eINSTANCE.getIJetConfiguration_UsingArmExceptions();

    /**
     * The meta object literal for the '<em><b>Using Cortex Exceptions</b></em>' attribute feature.
     *
     *
     */
    EAttribute IJET_CONFIGURATION__USING_CORTEX_EXCEPTIONS = IjetPackage.eINSTANCE.getIJetConfiguration_UsingCortexExceptions();

    /**
     * The meta object literal for the '<em><b>Exception Breakpoints Mask ARM</b></em>' attribute feature.
     *
     *
     */
    EAttribute IJET_CONFIGURATION__EXCEPTION_BREAKPOINTS_MASK_ARM = IjetPackage.eINSTANCE.getIJetConfiguration_ExceptionBreakpointsMaskARM();

    /**
     * The meta object literal for the '<em><b>Exception Breakpoints Mask Cortex</b></em>' attribute feature.
     *
     *
     */
    EAttribute IJET_CONFIGURATION__EXCEPTION_BREAKPOINTS_MASK_CORTEX = IjetPackage.eINSTANCE.getIJetConfiguration_ExceptionBreakpointsMaskCortex();

    /**
     * The meta object literal for the '<em><b>Log Communication</b></em>' attribute feature.
     *
     *
     */
    EAttribute IJET_CONFIGURATION__LOG_COMMUNICATION = IjetPackage.eINSTANCE.getIJetConfiguration_LogCommunication();

    /**
     * The meta object literal for the '<em><b>Log Communication File</b></em>' attribute feature.
     *
     *
     */
    EAttribute IJET_CONFIGURATION__LOG_COMMUNICATION_FILE = IjetPackage.eINSTANCE.getIJetConfiguration_LogCommunicationFile();

    /**
     * The meta object literal for the '<em><b>Probe Config Path</b></em>' attribute feature.
     *
     *
     */
    EAttribute IJET_CONFIGURATION__PROBE_CONFIG_PATH = IjetPackage.eINSTANCE.getIJetConfiguration_ProbeConfigPath();

    /**
     * The meta object literal for the '<em><b>Probe Script Path</b></em>' attribute feature.
     *
     *
     */
    EAttribute IJET_CONFIGURATION__PROBE_SCRIPT_PATH = IjetPackage.eINSTANCE.getIJetConfiguration_ProbeScriptPath();

    /**
     * The meta object literal for the '<em><b>Is Probe Config From File</b></em>' attribute feature.
     *
     *
     */
    EAttribute IJET_CONFIGURATION__IS_PROBE_CONFIG_FROM_FILE = IjetPackage.eINSTANCE.getIJetConfiguration_IsProbeConfigFromFile();

    /**
     * The meta object literal for the '<em><b>Is Probe Config Explicit</b></em>' attribute feature.
     *
     *
     */
    EAttribute IJET_CONFIGURATION__IS_PROBE_CONFIG_EXPLICIT = IjetPackage.eINSTANCE.getIJetConfiguration_IsProbeConfigExplicit();

    /**
     * The meta object literal for the '<em><b>Available CPUs</b></em>' attribute feature.
     *
     *
     */
    EAttribute IJET_CONFIGURATION__AVAILABLE_CP_US = IjetPackage.eINSTANCE.getIJetConfiguration_AvailableCPUs();

    /**
     * The meta object literal for the '<em><b>Selected CPU</b></em>' attribute feature.
     *
     *
     */
    EAttribute IJET_CONFIGURATION__SELECTED_CPU = IjetPackage.eINSTANCE.getIJetConfiguration_SelectedCPU();

    /**
     * The meta object literal for the '<em><b>Is Default Probe Config</b></em>' attribute feature.
     *
     *
     */
    EAttribute IJET_CONFIGURATION__IS_DEFAULT_PROBE_CONFIG = IjetPackage.eINSTANCE.getIJetConfiguration_IsDefaultProbeConfig();


    /**
     * The meta object literal for the '<em><b>Is Cortex M</b></em>' attribute feature.
     *
     *
     */
    EAttribute IJET_CONFIGURATION__IS_CORTEX_M = IjetPackage.eINSTANCE.getIJetConfiguration_IsCortexM();

    /**
     * The meta object literal for the '<em><b>Reset Duration</b></em>' attribute feature.
     *
     *
     */
    EAttribute IJET_CONFIGURATION__RESET_DURATION = IjetPackage.eINSTANCE.getIJetConfiguration_ResetDuration();

    /**
     * The meta object literal for the '<em><b>Reset Delay</b></em>' attribute feature.
     *
     *
     */
    EAttribute IJET_CONFIGURATION__RESET_DELAY = IjetPackage.eINSTANCE.getIJetConfiguration_ResetDelay();

    /**
     * The meta object literal for the '{@link com.sellazo.cdt.arm.debugger.ijet.model.ijet.impl.IJetResetStrategyImpl <em>IJet Reset Strategy</em>}' class.
     *
     *
     * @see com.sellazo.cdt.arm.debugger.ijet.model.ijet.impl.IJetResetStrategyImpl
     * @see com.sellazo.cdt.arm.debugger.ijet.model.ijet.impl.IjetPackageImpl#getIJetResetStrategy()
     */
    EClass IJET_RESET_STRATEGY = IjetPackage.eINSTANCE.getIJetResetStrategy();

    /**
     * The meta object literal for the '<em><b>Name</b></em>' attribute feature.
     *
     *
     */
    EAttribute IJET_RESET_STRATEGY__NAME = IjetPackage.eINSTANCE.getIJetResetStrategy_Name();

    /**
     * The meta object literal for the '<em><b>Display Name</b></em>' attribute feature.
     *
     *
     */
    EAttribute IJET_RESET_STRATEGY__DISPLAY_NAME = IjetPackage.eINSTANCE.getIJetResetStrategy_DisplayName();

    /**
     * The meta object literal for the '<em><b>State Tag</b></em>' attribute feature.
     *
     *
     */
    EAttribute IJET_RESET_STRATEGY__STATE_TAG = IjetPackage.eINSTANCE.getIJetResetStrategy_StateTag();

    /**
     * The meta object literal for the '<em><b>Id Tag</b></em>' attribute feature.
     *
     *
     */
    EAttribute IJET_RESET_STRATEGY__ID_TAG = IjetPackage.eINSTANCE.getIJetResetStrategy_IdTag();

    /**
     * The meta object literal for the '<em><b>Default</b></em>' attribute feature.
     *
     *
     */
    EAttribute IJET_RESET_STRATEGY__DEFAULT = IjetPackage.eINSTANCE.getIJetResetStrategy_Default();


    /**
     * The meta object literal for the '{@link com.sellazo.cdt.arm.debugger.ijet.model.ijet.IJetResetStrategyId <em>IJet Reset Strategy Id</em>}' enum.
     *
     *
     * @see com.sellazo.cdt.arm.debugger.ijet.model.ijet.IJetResetStrategyId
     * @see com.sellazo.cdt.arm.debugger.ijet.model.ijet.impl.IjetPackageImpl#getIJetResetStrategyId()
     */
    EEnum IJET_RESET_STRATEGY_ID = IjetPackage.eINSTANCE.getIJetResetStrategyId();

    /**
     * The meta object literal for the '{@link com.sellazo.cdt.arm.debugger.ijet.model.ijet.JtagSpeeds <em>Jtag Speeds</em>}' enum.
     *
     *
     * @see com.sellazo.cdt.arm.debugger.ijet.model.ijet.JtagSpeeds
     * @see com.sellazo.cdt.arm.debugger.ijet.model.ijet.impl.IjetPackageImpl#getJtagSpeeds()
     */
    EEnum JTAG_SPEEDS = IjetPackage.eINSTANCE.getJtagSpeeds();

    /**
     * The meta object literal for the '{@link com.sellazo.cdt.arm.debugger.ijet.model.ijet.SWOProtocol <em>SWO Protocol</em>}' enum.
     *
     *
     * @see com.sellazo.cdt.arm.debugger.ijet.model.ijet.SWOProtocol
     * @see com.sellazo.cdt.arm.debugger.ijet.model.ijet.impl.IjetPackageImpl#getSWOProtocol()
     */
    EEnum SWO_PROTOCOL = IjetPackage.eINSTANCE.getSWOProtocol();

    /**
     * The meta object literal for the '{@link com.sellazo.cdt.arm.debugger.ijet.model.ijet.SWOPrescaler <em>SWO Prescaler</em>}' enum.
     *
     *
     * @see com.sellazo.cdt.arm.debugger.ijet.model.ijet.SWOPrescaler
     * @see com.sellazo.cdt.arm.debugger.ijet.model.ijet.impl.IjetPackageImpl#getSWOPrescaler()
     */
    EEnum SWO_PRESCALER = IjetPackage.eINSTANCE.getSWOPrescaler();

    /**
     * The meta object literal for the '{@link com.sellazo.cdt.arm.debugger.ijet.model.ijet.IjetDefaultBreakpointType <em>Ijet Default Breakpoint Type</em>}' enum.
     *
     *
     * @see com.sellazo.cdt.arm.debugger.ijet.model.ijet.IjetDefaultBreakpointType
     * @see com.sellazo.cdt.arm.debugger.ijet.model.ijet.impl.IjetPackageImpl#getIjetDefaultBreakpointType()
     */
    EEnum IJET_DEFAULT_BREAKPOINT_TYPE = IjetPackage.eINSTANCE.getIjetDefaultBreakpointType();

    /**
     * The meta object literal for the '<em>CSpy Configuration</em>' data type.
     *
     *
     * @see com.sellazo.cdt.arm.debugger.ijet.model.ijet.impl.IjetPackageImpl#getCSpyConfiguration()
     */
    EDataType CSPY_CONFIGURATION = IjetPackage.eINSTANCE.getCSpyConfiguration();

  }

} //IjetPackage
