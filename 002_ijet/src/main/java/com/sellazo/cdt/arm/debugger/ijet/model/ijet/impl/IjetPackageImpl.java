/*
 * Builds and publishes the Ecore metamodel for the probe configuration model: two classes, five
 * enumerations and one data type that wraps an external Java class, all registered in the global
 * EMF package registry under one namespace URI. Callers reach it through init(), which finds or
 * constructs the single package object and then runs createPackageContents() to allocate the
 * classifiers and their numbered features. It next runs initializePackageContents() to give them
 * names, types, defaults, bounds, operations and enum literals, then freezes and registers the
 * package. The feature getters read the created classes by position, so they work only after
 * creation and depend on the order in which features were created. One static flag and two
 * instance flags keep each phase from running more than once.
 */
package com.sellazo.cdt.arm.debugger.ijet.model.ijet.impl;

import com.sellazo.cdt.arm.debugger.ijet.model.ijet.IJetConfiguration;
import com.sellazo.cdt.arm.debugger.ijet.model.ijet.IJetResetStrategy;
import com.sellazo.cdt.arm.debugger.ijet.model.ijet.IJetResetStrategyId;
import com.sellazo.cdt.arm.debugger.ijet.model.ijet.IjetDefaultBreakpointType;
import com.sellazo.cdt.arm.debugger.ijet.model.ijet.IjetFactory;
import com.sellazo.cdt.arm.debugger.ijet.model.ijet.IjetPackage;
import com.sellazo.cdt.arm.debugger.ijet.model.ijet.JtagSpeeds;
import com.sellazo.cdt.arm.debugger.ijet.model.ijet.SWOPrescaler;
import com.sellazo.cdt.arm.debugger.ijet.model.ijet.SWOProtocol;
import com.sellazo.ide.debugger.kernel.config.CSpyConfiguration;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EOperation;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EPackageImpl;

/**
 * An implementation of the model <b>Package</b>.
 */
public class IjetPackageImpl extends EPackageImpl implements IjetPackage {
	/**
	 * Metaclass of the configuration object, null until createPackageContents() runs; it ends up
	 * with 36 structural features at indices 0 to 35, of which only 5 and 6 are references and the
	 * rest are attributes.
	 */
	private EClass iJetConfigurationEClass = null;

	/**
	 * Metaclass of a reset strategy entry with five attributes at indices 0 to 4; both references
	 * of the configuration class use it as their target type.
	 */
	private EClass iJetResetStrategyEClass = null;

	/**
	 * Enumeration used as the type of the strategy's idTag attribute; it receives its ten literals
	 * in initializePackageContents().
	 */
	private EEnum iJetResetStrategyIdEEnum = null;

	/**
	 * Enumeration used as the type of the jtagSwdSpeed attribute; it gets eleven literals.
	 */
	private EEnum jtagSpeedsEEnum = null;

	/**
	 * Enumeration used as the type of the swoProtocol attribute; it gets three literals.
	 */
	private EEnum swoProtocolEEnum = null;

	/**
	 * Enumeration used as the type of the swoPrescaler attribute; it gets twenty literals.
	 */
	private EEnum swoPrescalerEEnum = null;

	/**
	 * Enumeration used as the type of the defaultBreakpointType attribute; it gets three literals.
	 */
	private EEnum ijetDefaultBreakpointTypeEEnum = null;

	/**
	 * Data type around the CSpyConfiguration Java class, used only as the type of the
	 * configuration parameter of the two operations; it is declared non-serializable, so its
	 * values cannot be turned into strings when a model is saved.
	 */
	private EDataType cSpyConfigurationEDataType = null;

	/**
	 * Private, so only init() creates the package; the base constructor receives the namespace URI
	 * and the factory singleton, and getIjetFactory() later returns that same factory.
	 */
	private IjetPackageImpl() {
		super("http://sellazo.com/ijet", IjetFactory.eINSTANCE);
	}

	/**
	 * Static, so it is shared by the whole class: once it is true, init() skips construction and
	 * returns whatever the registry holds for the URI.
	 */
	private static boolean isInited = false;

	/**
	 * Returns the registered package, creating, initializing and registering it on first use.
	 */
	public static IjetPackage init() {
		// Later calls look the package up in the registry and do not rebuild it, so the metamodel
		// is built at most once for each loaded class.
		if (isInited) return (IjetPackage)EPackage.Registry.INSTANCE.getEPackage("http://sellazo.com/ijet");

		// Obtain or create and register package
		IjetPackageImpl theIjetPackage = (IjetPackageImpl)(EPackage.Registry.INSTANCE.get("http://sellazo.com/ijet") instanceof IjetPackageImpl ? EPackage.Registry.INSTANCE.get("http://sellazo.com/ijet") : new IjetPackageImpl());

		// The flag is raised before the contents are built, so any call to init() made while they
		// are being built takes the early return and does not construct a second instance.
		isInited = true;

		// Create package meta-data objects
		theIjetPackage.createPackageContents();

		// Initialize created meta-data
		theIjetPackage.initializePackageContents();

		// Mark meta-data to indicate it can't be changed
		theIjetPackage.freeze();

		// Update the registry and return the package
		EPackage.Registry.INSTANCE.put("http://sellazo.com/ijet", theIjetPackage);
		// The object returned is the one just stored under the URI, so the early-return path of
		// later calls yields this same instance as long as the registry entry is not replaced.
		return theIjetPackage;
	}


	/**
	 * Null until createPackageContents() has run; init() runs it before the package is handed out,
	 * so callers that go through init() get the created class.
	 */
	public EClass getIJetConfiguration() {
		return iJetConfigurationEClass;
	}

	/**
	 * Feature getters look features up by position in the class's feature list; index 1 is the
	 * second create call for this class, so reordering those calls changes what every such getter
	 * returns.
	 */
	public EAttribute getIJetConfiguration_PowerFromProbe() {
		return (EAttribute)iJetConfigurationEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getIJetConfiguration_PowerLeaveOnAfterDebugging() {
		return (EAttribute)iJetConfigurationEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * Index 5 holds a reference, not an attribute, because the sixth create call for this class is
	 * createEReference; a cast to EAttribute here would fail at run time.
	 */
	public EReference getIJetConfiguration_AvailableResetStrategies() {
		return (EReference)iJetConfigurationEClass.getEStructuralFeatures().get(5);
	}

	public EReference getIJetConfiguration_ResetStrategy() {
		return (EReference)iJetConfigurationEClass.getEStructuralFeatures().get(6);
	}

	/**
	 * Index 7 is the first attribute after the two references; the numbering runs on across
	 * attributes and references because both share one feature list.
	 */
	public EAttribute getIJetConfiguration_InterfaceIsJTAG() {
		return (EAttribute)iJetConfigurationEClass.getEStructuralFeatures().get(7);
	}

	public EAttribute getIJetConfiguration_ScanChainHasMultipleTargets() {
		return (EAttribute)iJetConfigurationEClass.getEStructuralFeatures().get(8);
	}

	public EAttribute getIJetConfiguration_ScanChainTAPNumber() {
		return (EAttribute)iJetConfigurationEClass.getEStructuralFeatures().get(9);
	}

	public EAttribute getIJetConfiguration_IsMultipleCpus() {
		return (EAttribute)iJetConfigurationEClass.getEStructuralFeatures().get(10);
	}

	public EAttribute getIJetConfiguration_CpuNumber() {
		return (EAttribute)iJetConfigurationEClass.getEStructuralFeatures().get(11);
	}

	public EAttribute getIJetConfiguration_ScanChainContainsNonARMDevices() {
		return (EAttribute)iJetConfigurationEClass.getEStructuralFeatures().get(12);
	}

	public EAttribute getIJetConfiguration_ScanChainPrecedingBits() {
		return (EAttribute)iJetConfigurationEClass.getEStructuralFeatures().get(13);
	}

	public EAttribute getIJetConfiguration_JtagSwdSpeed() {
		return (EAttribute)iJetConfigurationEClass.getEStructuralFeatures().get(14);
	}

	public EAttribute getIJetConfiguration_IsJtagSwdChoicePossible() {
		return (EAttribute)iJetConfigurationEClass.getEStructuralFeatures().get(15);
	}

	public EAttribute getIJetConfiguration_SwoProtocol() {
		return (EAttribute)iJetConfigurationEClass.getEStructuralFeatures().get(16);
	}

	public EAttribute getIJetConfiguration_SwoClockSpeed() {
		return (EAttribute)iJetConfigurationEClass.getEStructuralFeatures().get(17);
	}

	public EAttribute getIJetConfiguration_SwoPrescaler() {
		return (EAttribute)iJetConfigurationEClass.getEStructuralFeatures().get(18);
	}

	public EAttribute getIJetConfiguration_SwoOnD0Pin() {
		return (EAttribute)iJetConfigurationEClass.getEStructuralFeatures().get(19);
	}

	public EAttribute getIJetConfiguration_DefaultBreakpointType() {
		return (EAttribute)iJetConfigurationEClass.getEStructuralFeatures().get(20);
	}

	public EAttribute getIJetConfiguration_RestoreSoftwareBreakpoints() {
		return (EAttribute)iJetConfigurationEClass.getEStructuralFeatures().get(21);
	}

	public EAttribute getIJetConfiguration_RestoreSoftwareBreakpointsAtLabel() {
		return (EAttribute)iJetConfigurationEClass.getEStructuralFeatures().get(22);
	}

	public EAttribute getIJetConfiguration_UsingArmExceptions() {
		return (EAttribute)iJetConfigurationEClass.getEStructuralFeatures().get(23);
	}

	public EAttribute getIJetConfiguration_UsingCortexExceptions() {
		return (EAttribute)iJetConfigurationEClass.getEStructuralFeatures().get(24);
	}

	public EAttribute getIJetConfiguration_ExceptionBreakpointsMaskARM() {
		return (EAttribute)iJetConfigurationEClass.getEStructuralFeatures().get(25);
	}

	public EAttribute getIJetConfiguration_ExceptionBreakpointsMaskCortex() {
		return (EAttribute)iJetConfigurationEClass.getEStructuralFeatures().get(26);
	}

	public EAttribute getIJetConfiguration_LogCommunication() {
		return (EAttribute)iJetConfigurationEClass.getEStructuralFeatures().get(27);
	}

	public EAttribute getIJetConfiguration_LogCommunicationFile() {
		return (EAttribute)iJetConfigurationEClass.getEStructuralFeatures().get(28);
	}

	public EAttribute getIJetConfiguration_ProbeConfigPath() {
		return (EAttribute)iJetConfigurationEClass.getEStructuralFeatures().get(29);
	}

	public EAttribute getIJetConfiguration_ProbeScriptPath() {
		return (EAttribute)iJetConfigurationEClass.getEStructuralFeatures().get(30);
	}

	public EAttribute getIJetConfiguration_IsProbeConfigFromFile() {
		return (EAttribute)iJetConfigurationEClass.getEStructuralFeatures().get(31);
	}

	public EAttribute getIJetConfiguration_IsProbeConfigExplicit() {
		return (EAttribute)iJetConfigurationEClass.getEStructuralFeatures().get(32);
	}

	public EAttribute getIJetConfiguration_AvailableCPUs() {
		return (EAttribute)iJetConfigurationEClass.getEStructuralFeatures().get(33);
	}

	public EAttribute getIJetConfiguration_SelectedCPU() {
		return (EAttribute)iJetConfigurationEClass.getEStructuralFeatures().get(34);
	}

	public EAttribute getIJetConfiguration_IsDefaultProbeConfig() {
		return (EAttribute)iJetConfigurationEClass.getEStructuralFeatures().get(35);
	}

	/**
	 * Although it comes last among the configuration getters, isCortexM is feature 0, the first
	 * one created; only the index matters, not where the getter sits in this file.
	 */
	public EAttribute getIJetConfiguration_IsCortexM() {
		return (EAttribute)iJetConfigurationEClass.getEStructuralFeatures().get(0);
	}

	public EClass getIJetResetStrategy() {
		return iJetResetStrategyEClass;
	}

	/**
	 * Reset strategy features are numbered from 0 again because each class keeps its own feature
	 * list.
	 */
	public EAttribute getIJetResetStrategy_Name() {
		return (EAttribute)iJetResetStrategyEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getIJetResetStrategy_DisplayName() {
		return (EAttribute)iJetResetStrategyEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getIJetResetStrategy_StateTag() {
		return (EAttribute)iJetResetStrategyEClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getIJetResetStrategy_IdTag() {
		return (EAttribute)iJetResetStrategyEClass.getEStructuralFeatures().get(3);
	}

	public EAttribute getIJetResetStrategy_Default() {
		return (EAttribute)iJetResetStrategyEClass.getEStructuralFeatures().get(4);
	}

	/**
	 * resetDuration and resetDelay sit at indices 3 and 4, between the power attributes and the
	 * two references, which matches the creation order and not the place of these getters.
	 */
	public EAttribute getIJetConfiguration_ResetDuration() {
		return (EAttribute)iJetConfigurationEClass.getEStructuralFeatures().get(3);
	}

	public EAttribute getIJetConfiguration_ResetDelay() {
		return (EAttribute)iJetConfigurationEClass.getEStructuralFeatures().get(4);
	}

	public EEnum getIJetResetStrategyId() {
		return iJetResetStrategyIdEEnum;
	}

	public EEnum getJtagSpeeds() {
		return jtagSpeedsEEnum;
	}

	public EEnum getSWOProtocol() {
		return swoProtocolEEnum;
	}

	public EEnum getSWOPrescaler() {
		return swoPrescalerEEnum;
	}

	public EEnum getIjetDefaultBreakpointType() {
		return ijetDefaultBreakpointTypeEEnum;
	}

	public EDataType getCSpyConfiguration() {
		return cSpyConfigurationEDataType;
	}

	/**
	 * Returns the factory passed to the base constructor, cast to this model's factory interface.
	 */
	public IjetFactory getIjetFactory() {
		return (IjetFactory)getEFactoryInstance();
	}

	/**
	 * Instance flag guarding createPackageContents(), so each package object builds its
	 * classifiers once.
	 */
	private boolean isCreated = false;

	/**
	 * Creates the meta-model objects for the package.  This method is
	 * guarded to have no effect on any invocation but its first.
	 */
	public void createPackageContents() {
		// A repeated call returns here and leaves the existing objects and feature lists
		// untouched, so no duplicate features are appended to either class.
		if (isCreated) return;
		isCreated = true;

		// Create classes and their features
		iJetConfigurationEClass = createEClass(0);
		// Each call appends one feature to the class and passes its feature ID; the IDs run from 0
		// to 35 in the same order as the list, which is why the getters can use the ID as the list
		// index.
		createEAttribute(iJetConfigurationEClass, 0);
		createEAttribute(iJetConfigurationEClass, 1);
		createEAttribute(iJetConfigurationEClass, 2);
		createEAttribute(iJetConfigurationEClass, 3);
		createEAttribute(iJetConfigurationEClass, 4);
		// Features 5 and 6 are created as references; initEReference later sets their target type
		// to the reset strategy class.
		createEReference(iJetConfigurationEClass, 5);
		createEReference(iJetConfigurationEClass, 6);
		createEAttribute(iJetConfigurationEClass, 7);
		createEAttribute(iJetConfigurationEClass, 8);
		createEAttribute(iJetConfigurationEClass, 9);
		createEAttribute(iJetConfigurationEClass, 10);
		createEAttribute(iJetConfigurationEClass, 11);
		createEAttribute(iJetConfigurationEClass, 12);
		createEAttribute(iJetConfigurationEClass, 13);
		createEAttribute(iJetConfigurationEClass, 14);
		createEAttribute(iJetConfigurationEClass, 15);
		createEAttribute(iJetConfigurationEClass, 16);
		createEAttribute(iJetConfigurationEClass, 17);
		createEAttribute(iJetConfigurationEClass, 18);
		createEAttribute(iJetConfigurationEClass, 19);
		createEAttribute(iJetConfigurationEClass, 20);
		createEAttribute(iJetConfigurationEClass, 21);
		createEAttribute(iJetConfigurationEClass, 22);
		createEAttribute(iJetConfigurationEClass, 23);
		createEAttribute(iJetConfigurationEClass, 24);
		createEAttribute(iJetConfigurationEClass, 25);
		createEAttribute(iJetConfigurationEClass, 26);
		createEAttribute(iJetConfigurationEClass, 27);
		createEAttribute(iJetConfigurationEClass, 28);
		createEAttribute(iJetConfigurationEClass, 29);
		createEAttribute(iJetConfigurationEClass, 30);
		createEAttribute(iJetConfigurationEClass, 31);
		createEAttribute(iJetConfigurationEClass, 32);
		createEAttribute(iJetConfigurationEClass, 33);
		createEAttribute(iJetConfigurationEClass, 34);
		createEAttribute(iJetConfigurationEClass, 35);

		// Classifier IDs continue across kinds: the two classes take 0 and 1, the enums 2 to 6 and
		// the data type 7, and the creation order also fixes the order of the package's classifier
		// list.
		iJetResetStrategyEClass = createEClass(1);
		// The strategy class numbers its own five features from 0; their names and types are
		// assigned in initializePackageContents().
		createEAttribute(iJetResetStrategyEClass, 0);
		createEAttribute(iJetResetStrategyEClass, 1);
		createEAttribute(iJetResetStrategyEClass, 2);
		createEAttribute(iJetResetStrategyEClass, 3);
		createEAttribute(iJetResetStrategyEClass, 4);

		// Create enums
		iJetResetStrategyIdEEnum = createEEnum(2);
		jtagSpeedsEEnum = createEEnum(3);
		swoProtocolEEnum = createEEnum(4);
		swoPrescalerEEnum = createEEnum(5);
		ijetDefaultBreakpointTypeEEnum = createEEnum(6);

		// Create data types
		cSpyConfigurationEDataType = createEDataType(7);
	}

	/**
	 * Kept separate from isCreated so each phase is guarded on its own and still runs only once.
	 */
	private boolean isInitialized = false;

	/**
	 * Complete the initialization of the package and its meta-model.  This
	 * method is guarded to have no effect on any invocation but its first.
	 */
	public void initializePackageContents() {
		// Must run after createPackageContents(): the getters used below read the feature lists of
		// the created classes and would throw a NullPointerException while the class fields are
		// still null.
		if (isInitialized) return;
		isInitialized = true;

		// Initialize package
		setName("ijet");
		// The namespace URI set here is the same string used for the registry in init() and passed
		// to the constructor, and the three must stay equal for lookups to find this package.
		setNsPrefix("ijet");
		setNsURI("http://sellazo.com/ijet");

		// Initialize classes and features; add operations and parameters
		initEClass(iJetConfigurationEClass, IJetConfiguration.class, "IJetConfiguration", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// Each initEAttribute call sets the feature's name, type, default literal, lower and upper
		// bound and owning Java interface, then a row of positional flags whose order must match
		// the EMF signature; a null default means the value falls back to the data type's own
		// default.
		initEAttribute(getIJetConfiguration_IsCortexM(), ecorePackage.getEBoolean(), "isCortexM", null, 0, 1, IJetConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getIJetConfiguration_PowerFromProbe(), ecorePackage.getEBoolean(), "powerFromProbe", null, 0, 1, IJetConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// The default literal is a string that EMF converts through the attribute's type, so
		// "true" makes this attribute start as true on new objects.
		initEAttribute(getIJetConfiguration_PowerLeaveOnAfterDebugging(), ecorePackage.getEBoolean(), "powerLeaveOnAfterDebugging", "true", 0, 1, IJetConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getIJetConfiguration_ResetDuration(), ecorePackage.getEInt(), "resetDuration", null, 0, 1, IJetConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getIJetConfiguration_ResetDelay(), ecorePackage.getEInt(), "resetDelay", null, 0, 1, IJetConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// An upper bound of -1 means unbounded, so this is a list of strategies; it is not
		// composite and it resolves proxies, so the configuration does not contain the strategy
		// objects and can refer to ones held in other resources.
		initEReference(getIJetConfiguration_AvailableResetStrategies(), this.getIJetResetStrategy(), null, "availableResetStrategies", null, 0, -1, IJetConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Same target class and flags as the list above, but with an upper bound of 1, so it holds
		// at most one strategy; the metamodel itself sets no link between this value and the list.
		initEReference(getIJetConfiguration_ResetStrategy(), this.getIJetResetStrategy(), null, "resetStrategy", null, 0, 1, IJetConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getIJetConfiguration_InterfaceIsJTAG(), ecorePackage.getEBoolean(), "interfaceIsJTAG", "false", 0, 1, IJetConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getIJetConfiguration_ScanChainHasMultipleTargets(), ecorePackage.getEBoolean(), "scanChainHasMultipleTargets", "false", 0, 1, IJetConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Typed as ELong, while the other numeric attributes of this class use EInt.
		initEAttribute(getIJetConfiguration_ScanChainTAPNumber(), ecorePackage.getELong(), "scanChainTAPNumber", null, 0, 1, IJetConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getIJetConfiguration_IsMultipleCpus(), ecorePackage.getEBoolean(), "isMultipleCpus", "false", 0, 1, IJetConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getIJetConfiguration_CpuNumber(), ecorePackage.getEInt(), "cpuNumber", null, 0, 1, IJetConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getIJetConfiguration_ScanChainContainsNonARMDevices(), ecorePackage.getEBoolean(), "scanChainContainsNonARMDevices", null, 0, 1, IJetConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getIJetConfiguration_ScanChainPrecedingBits(), ecorePackage.getEInt(), "scanChainPrecedingBits", null, 0, 1, IJetConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Enum-typed attribute whose default literal "kAuto" is converted through the JtagSpeeds
		// enum, so that text must keep matching a literal of that enum or the default cannot be
		// resolved.
		initEAttribute(getIJetConfiguration_JtagSwdSpeed(), this.getJtagSpeeds(), "jtagSwdSpeed", "kAuto", 0, 1, IJetConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Marked derived, unlike most features here; EcoreUtil copying skips derived features, so
		// a copied object does not take this value from its source.
		initEAttribute(getIJetConfiguration_IsJtagSwdChoicePossible(), ecorePackage.getEBoolean(), "isJtagSwdChoicePossible", "true", 0, 1, IJetConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
		initEAttribute(getIJetConfiguration_SwoProtocol(), this.getSWOProtocol(), "swoProtocol", null, 0, 1, IJetConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// The integer default is parsed from the string "72000", so editing this literal changes
		// the starting value of every new configuration object.
		initEAttribute(getIJetConfiguration_SwoClockSpeed(), ecorePackage.getEInt(), "swoClockSpeed", "72000", 0, 1, IJetConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getIJetConfiguration_SwoPrescaler(), this.getSWOPrescaler(), "swoPrescaler", null, 0, 1, IJetConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getIJetConfiguration_SwoOnD0Pin(), ecorePackage.getEBoolean(), "swoOnD0Pin", null, 0, 1, IJetConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Also defaults to "kAuto", but this text is resolved against IjetDefaultBreakpointType, a
		// different enum from the one behind jtagSwdSpeed.
		initEAttribute(getIJetConfiguration_DefaultBreakpointType(), this.getIjetDefaultBreakpointType(), "defaultBreakpointType", "kAuto", 0, 1, IJetConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getIJetConfiguration_RestoreSoftwareBreakpoints(), ecorePackage.getEBoolean(), "restoreSoftwareBreakpoints", null, 0, 1, IJetConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getIJetConfiguration_RestoreSoftwareBreakpointsAtLabel(), ecorePackage.getEString(), "restoreSoftwareBreakpointsAtLabel", "_call_main", 0, 1, IJetConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getIJetConfiguration_UsingArmExceptions(), ecorePackage.getEBoolean(), "usingArmExceptions", null, 0, 1, IJetConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getIJetConfiguration_UsingCortexExceptions(), ecorePackage.getEBoolean(), "usingCortexExceptions", null, 0, 1, IJetConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getIJetConfiguration_ExceptionBreakpointsMaskARM(), ecorePackage.getEInt(), "exceptionBreakpointsMaskARM", null, 0, 1, IJetConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getIJetConfiguration_ExceptionBreakpointsMaskCortex(), ecorePackage.getEInt(), "exceptionBreakpointsMaskCortex", null, 0, 1, IJetConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getIJetConfiguration_LogCommunication(), ecorePackage.getEBoolean(), "logCommunication", null, 0, 1, IJetConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// String defaults are stored as given, including the $PROJ_DIR$ token; nothing in this
		// package expands it.
		initEAttribute(getIJetConfiguration_LogCommunicationFile(), ecorePackage.getEString(), "logCommunicationFile", "$PROJ_DIR$/cspycomm.log", 0, 1, IJetConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getIJetConfiguration_ProbeConfigPath(), ecorePackage.getEString(), "probeConfigPath", "", 0, 1, IJetConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getIJetConfiguration_ProbeScriptPath(), ecorePackage.getEString(), "probeScriptPath", "", 0, 1, IJetConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getIJetConfiguration_IsProbeConfigFromFile(), ecorePackage.getEBoolean(), "isProbeConfigFromFile", null, 0, 1, IJetConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getIJetConfiguration_IsProbeConfigExplicit(), ecorePackage.getEBoolean(), "isProbeConfigExplicit", null, 0, 1, IJetConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// The only attribute here with an upper bound of -1, which makes it a list of strings;
		// IS_UNIQUE declares that each name appears at most once.
		initEAttribute(getIJetConfiguration_AvailableCPUs(), ecorePackage.getEString(), "availableCPUs", null, 0, -1, IJetConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getIJetConfiguration_SelectedCPU(), ecorePackage.getEString(), "selectedCPU", null, 0, 1, IJetConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// The second derived attribute, treated the same way as isJtagSwdChoicePossible when
		// objects are copied.
		initEAttribute(getIJetConfiguration_IsDefaultProbeConfig(), ecorePackage.getEBoolean(), "isDefaultProbeConfig", null, 0, 1, IJetConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, IS_DERIVED, IS_ORDERED);

		// Declares an operation with a null return type, meaning void; its parameters are added in
		// the order of the calls below, and that order is the parameter order in the metamodel.
		EOperation op = addEOperation(iJetConfigurationEClass, null, "initializeFrom", 0, 1, IS_UNIQUE, IS_ORDERED);
		// Uses the CSpyConfiguration data type so that a Java object that is not modelled in Ecore
		// can be passed in.
		addEParameter(op, this.getCSpyConfiguration(), "configuration", 0, 1, IS_UNIQUE, IS_ORDERED);
		addEParameter(op, ecorePackage.getEString(), "toolkitDir", 0, 1, IS_UNIQUE, IS_ORDERED);
		addEParameter(op, ecorePackage.getEString(), "probeScriptPath", 0, 1, IS_UNIQUE, IS_ORDERED);
		addEParameter(op, ecorePackage.getEBoolean(), "isStdoutOnSwo", 0, 1, IS_UNIQUE, IS_ORDERED);
		addEParameter(op, ecorePackage.getEString(), "coreName", 0, 1, IS_UNIQUE, IS_ORDERED);
		addEParameter(op, ecorePackage.getEString(), "probeConfigPath", 0, 1, IS_UNIQUE, IS_ORDERED);
		addEParameter(op, ecorePackage.getEBoolean(), "isJtagSupported", 0, 1, IS_UNIQUE, IS_ORDERED);
		addEParameter(op, ecorePackage.getEBoolean(), "isSWDSupported", 0, 1, IS_UNIQUE, IS_ORDERED);

		// Reuses op for a second void operation that takes only the configuration object.
		op = addEOperation(iJetConfigurationEClass, null, "performApply", 0, 1, IS_UNIQUE, IS_ORDERED);
		addEParameter(op, this.getCSpyConfiguration(), "configuration", 0, 1, IS_UNIQUE, IS_ORDERED);

		// The reset strategy class gets plain attributes only, with no references or operations.
		initEClass(iJetResetStrategyEClass, IJetResetStrategy.class, "IJetResetStrategy", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getIJetResetStrategy_Name(), ecorePackage.getEString(), "name", null, 0, 1, IJetResetStrategy.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getIJetResetStrategy_DisplayName(), ecorePackage.getEString(), "displayName", null, 0, 1, IJetResetStrategy.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getIJetResetStrategy_StateTag(), ecorePackage.getEString(), "stateTag", null, 0, 1, IJetResetStrategy.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// The idTag attribute is the one place the reset strategy enum is used, which ties each
		// strategy entry to one of its ten literals.
		initEAttribute(getIJetResetStrategy_IdTag(), this.getIJetResetStrategyId(), "idTag", null, 0, 1, IJetResetStrategy.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getIJetResetStrategy_Default(), ecorePackage.getEBoolean(), "default", null, 0, 1, IJetResetStrategy.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// Initialize enums and add enum literals
		initEEnum(iJetResetStrategyIdEEnum, IJetResetStrategyId.class, "IJetResetStrategyId");
		// Literals are added in list order, and this order is the order that getELiterals()
		// returns for the enum.
		addEEnumLiteral(iJetResetStrategyIdEEnum, IJetResetStrategyId.KJET_NO_RESET);
		addEEnumLiteral(iJetResetStrategyIdEEnum, IJetResetStrategyId.KJET_SOFTWARE_RESET);
		addEEnumLiteral(iJetResetStrategyIdEEnum, IJetResetStrategyId.KJET_HARDWARE_RESET);
		addEEnumLiteral(iJetResetStrategyIdEEnum, IJetResetStrategyId.KJET_CORE_RESET);
		addEEnumLiteral(iJetResetStrategyIdEEnum, IJetResetStrategyId.KJET_SYSTEM_RESET);
		addEEnumLiteral(iJetResetStrategyIdEEnum, IJetResetStrategyId.KJET_CUSTOM_RESET);
		addEEnumLiteral(iJetResetStrategyIdEEnum, IJetResetStrategyId.KJET_WATCHDOG_RESET);
		addEEnumLiteral(iJetResetStrategyIdEEnum, IJetResetStrategyId.KJET_HALT_AFTER_BOOT_RESET);
		addEEnumLiteral(iJetResetStrategyIdEEnum, IJetResetStrategyId.KJET_HALT_BEFORE_BOOT_RESET);
		addEEnumLiteral(iJetResetStrategyIdEEnum, IJetResetStrategyId.KJET_CONNECT_DURING_RESET);

		initEEnum(jtagSpeedsEEnum, JtagSpeeds.class, "JtagSpeeds");
		// The JTAG speed literals follow the same pattern; the order of these calls is their order
		// in the enum's literal list.
		addEEnumLiteral(jtagSpeedsEEnum, JtagSpeeds.KAUTO);
		addEEnumLiteral(jtagSpeedsEEnum, JtagSpeeds.KADAPTIVE);
		addEEnumLiteral(jtagSpeedsEEnum, JtagSpeeds.K32_MHZ);
		addEEnumLiteral(jtagSpeedsEEnum, JtagSpeeds.K24_MHZ);
		addEEnumLiteral(jtagSpeedsEEnum, JtagSpeeds.K16_MHZ);
		addEEnumLiteral(jtagSpeedsEEnum, JtagSpeeds.K12_MHZ);
		addEEnumLiteral(jtagSpeedsEEnum, JtagSpeeds.K8_MHZ);
		addEEnumLiteral(jtagSpeedsEEnum, JtagSpeeds.K4_MHZ);
		addEEnumLiteral(jtagSpeedsEEnum, JtagSpeeds.K1_MHZ);
		addEEnumLiteral(jtagSpeedsEEnum, JtagSpeeds.K250K_HZ);
		addEEnumLiteral(jtagSpeedsEEnum, JtagSpeeds.K32K_HZ);

		initEEnum(swoProtocolEEnum, SWOProtocol.class, "SWOProtocol");
		addEEnumLiteral(swoProtocolEEnum, SWOProtocol.KAUTO);
		addEEnumLiteral(swoProtocolEEnum, SWOProtocol.KMANCHESTER);
		addEEnumLiteral(swoProtocolEEnum, SWOProtocol.KUART);

		initEEnum(swoPrescalerEEnum, SWOPrescaler.class, "SWOPrescaler");
		// Each enum has its own KAUTO constant; they are different Java types, so a literal from
		// one enum is not a valid value for an attribute typed with another.
		addEEnumLiteral(swoPrescalerEEnum, SWOPrescaler.KAUTO);
		addEEnumLiteral(swoPrescalerEEnum, SWOPrescaler.KONE);
		addEEnumLiteral(swoPrescalerEEnum, SWOPrescaler.KTWO);
		addEEnumLiteral(swoPrescalerEEnum, SWOPrescaler.KTHREE);
		addEEnumLiteral(swoPrescalerEEnum, SWOPrescaler.KFOUR);
		addEEnumLiteral(swoPrescalerEEnum, SWOPrescaler.KFIVE);
		addEEnumLiteral(swoPrescalerEEnum, SWOPrescaler.KSIX);
		addEEnumLiteral(swoPrescalerEEnum, SWOPrescaler.KSEVEN);
		addEEnumLiteral(swoPrescalerEEnum, SWOPrescaler.KEIGHT);
		addEEnumLiteral(swoPrescalerEEnum, SWOPrescaler.KNINE);
		addEEnumLiteral(swoPrescalerEEnum, SWOPrescaler.KTEN);
		addEEnumLiteral(swoPrescalerEEnum, SWOPrescaler.KTWENTY);
		addEEnumLiteral(swoPrescalerEEnum, SWOPrescaler.KTHIRTY);
		addEEnumLiteral(swoPrescalerEEnum, SWOPrescaler.KFOURTY);
		addEEnumLiteral(swoPrescalerEEnum, SWOPrescaler.KFIFTY);
		addEEnumLiteral(swoPrescalerEEnum, SWOPrescaler.KSIXTY);
		addEEnumLiteral(swoPrescalerEEnum, SWOPrescaler.KSEVENTY);
		addEEnumLiteral(swoPrescalerEEnum, SWOPrescaler.KEIGHTY);
		addEEnumLiteral(swoPrescalerEEnum, SWOPrescaler.KNINETY);
		addEEnumLiteral(swoPrescalerEEnum, SWOPrescaler.KHUNDRED);

		initEEnum(ijetDefaultBreakpointTypeEEnum, IjetDefaultBreakpointType.class, "IjetDefaultBreakpointType");
		addEEnumLiteral(ijetDefaultBreakpointTypeEEnum, IjetDefaultBreakpointType.KAUTO);
		addEEnumLiteral(ijetDefaultBreakpointTypeEEnum, IjetDefaultBreakpointType.KHARDWARE);
		// Last enum literal; after it the CSpyConfiguration data type is set up as
		// non-serializable, and createResource places the finished package in a resource under its
		// namespace URI.
		addEEnumLiteral(ijetDefaultBreakpointTypeEEnum, IjetDefaultBreakpointType.KSOFTWARE);

		// Initialize data types
		initEDataType(cSpyConfigurationEDataType, CSpyConfiguration.class, "CSpyConfiguration", !IS_SERIALIZABLE, !IS_GENERATED_INSTANCE_CLASS);

		// Create resource
		createResource("http://sellazo.com/ijet");
	}

} //IjetPackageImpl
