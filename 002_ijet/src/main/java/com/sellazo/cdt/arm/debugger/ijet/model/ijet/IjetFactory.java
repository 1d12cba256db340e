package com.sellazo.cdt.arm.debugger.ijet.model.ijet;

import com.sellazo.cdt.arm.debugger.ijet.model.ijet.impl.IjetFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

/**
 * <!-- begin-user-doc -->
 * The <b>Factory</b> for the model.
 * It provides a create method for each non-abstract class of the model.
 * <!-- end-user-doc -->
 * @see com.sellazo.cdt.arm.debugger.ijet.model.ijet.IjetPackage
 * @generated
 */
public interface IjetFactory extends EFactory {
	/**
	 * The singleton instance of the factory.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	IjetFactory eINSTANCE = IjetFactoryImpl.init();

	/**
	 * Returns a new object of class '<em>IJet Configuration</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>IJet Configuration</em>'.
	 * @generated
	 */
	IJetConfiguration createIJetConfiguration();

	/**
	 * Returns a new object of class '<em>IJet Reset Strategy</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>IJet Reset Strategy</em>'.
	 * @generated
	 */
	IJetResetStrategy createIJetResetStrategy();

	/**
	 * Returns the package supported by this factory.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the package supported by this factory.
	 * @generated
	 */
	IjetPackage getIjetPackage();

} //IjetFactory
