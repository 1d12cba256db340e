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

import org.eclipse.emf.common.util.Enumerator;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model <b>Factory</b>. The package's default literals (such as
 * "kAuto" for the JTAG/SWD speed and the default breakpoint type) are parsed here.
 * <!-- end-user-doc -->
 * @generated
 */
public class IjetFactoryImpl extends EFactoryImpl implements IjetFactory {
	/**
	 * Creates the default factory implementation.
	 * @generated
	 */
	public static IjetFactory init() {
		try {
			IjetFactory theIjetFactory = (IjetFactory)EPackage.Registry.INSTANCE.getEFactory(IjetPackage.eNS_URI);
			if (theIjetFactory != null) {
				return theIjetFactory;
			}
		}
		catch (Exception exception) {
			EcorePlugin.INSTANCE.log(exception);
		}
		return new IjetFactoryImpl();
	}

	/**
	 * @generated
	 */
	public IjetFactoryImpl() {
		super();
	}

	/**
	 * @generated
	 */
	@Override
	public EObject create(EClass eClass) {
		switch (eClass.getClassifierID()) {
			case IjetPackage.IJET_CONFIGURATION: return createIJetConfiguration();
			case IjetPackage.IJET_RESET_STRATEGY: return createIJetResetStrategy();
			default:
				throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
		}
	}

	/**
	 * The five enums are parsed by literal; a CSpyConfiguration is not serializable, so it has no
	 * string form.
	 * @generated NOT
	 */
	@Override
	public Object createFromString(EDataType eDataType, String initialValue) {
		Enumerator result;
		switch (eDataType.getClassifierID()) {
			case IjetPackage.IJET_RESET_STRATEGY_ID:
				result = IJetResetStrategyId.get(initialValue);
				break;
			case IjetPackage.JTAG_SPEEDS:
				result = JtagSpeeds.get(initialValue);
				break;
			case IjetPackage.SWO_PROTOCOL:
				result = SWOProtocol.get(initialValue);
				break;
			case IjetPackage.SWO_PRESCALER:
				result = SWOPrescaler.get(initialValue);
				break;
			case IjetPackage.IJET_DEFAULT_BREAKPOINT_TYPE:
				result = IjetDefaultBreakpointType.get(initialValue);
				break;
			default:
				throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier");
		}
		if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
		return result;
	}

	/**
	 * @generated NOT
	 */
	@Override
	public String convertToString(EDataType eDataType, Object instanceValue) {
		switch (eDataType.getClassifierID()) {
			case IjetPackage.IJET_RESET_STRATEGY_ID:
			case IjetPackage.JTAG_SPEEDS:
			case IjetPackage.SWO_PROTOCOL:
			case IjetPackage.SWO_PRESCALER:
			case IjetPackage.IJET_DEFAULT_BREAKPOINT_TYPE:
				return instanceValue == null ? null : instanceValue.toString();
			default:
				throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier");
		}
	}

	/**
	 * The configuration's constructor is protected, so it is created here, in its package.
	 * @generated
	 */
	public IJetConfiguration createIJetConfiguration() {
		IJetConfigurationImpl iJetConfiguration = new IJetConfigurationImpl();
		return iJetConfiguration;
	}

	/**
	 * @generated
	 */
	public IJetResetStrategy createIJetResetStrategy() {
		IJetResetStrategyImpl iJetResetStrategy = new IJetResetStrategyImpl();
		return iJetResetStrategy;
	}

	/**
	 * @generated
	 */
	public IjetPackage getIjetPackage() {
		return (IjetPackage)getEPackage();
	}

} //IjetFactoryImpl
