package com.sellazo.cdt.arm.debugger.ijet.model.ijet;

import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>IJet Reset Strategy</b></em>'.
 * <!-- end-user-doc -->
 *
 * <p>
 * The following features are supported:
 * </p>
 * <ul>
 *   <li>{@link com.sellazo.cdt.arm.debugger.ijet.model.ijet.IJetResetStrategy#getName <em>Name</em>}</li>
 *   <li>{@link com.sellazo.cdt.arm.debugger.ijet.model.ijet.IJetResetStrategy#getDisplayName <em>Display Name</em>}</li>
 *   <li>{@link com.sellazo.cdt.arm.debugger.ijet.model.ijet.IJetResetStrategy#getStateTag <em>State Tag</em>}</li>
 *   <li>{@link com.sellazo.cdt.arm.debugger.ijet.model.ijet.IJetResetStrategy#getIdTag <em>Id Tag</em>}</li>
 *   <li>{@link com.sellazo.cdt.arm.debugger.ijet.model.ijet.IJetResetStrategy#isDefault <em>Default</em>}</li>
 * </ul>
 *
 * @see com.sellazo.cdt.arm.debugger.ijet.model.ijet.IjetPackage#getIJetResetStrategy()
 * @model
 * @generated
 */
public interface IJetResetStrategy extends EObject {
	/**
	 * Returns the value of the '<em><b>Name</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Name</em>' attribute.
	 * @see #setName(String)
	 * @see com.sellazo.cdt.arm.debugger.ijet.model.ijet.IjetPackage#getIJetResetStrategy_Name()
	 * @model
	 *        extendedMetaData="kind='element' name='name'"
	 * @generated
	 */
	String getName();

	/**
	 * Sets the value of the '{@link com.sellazo.cdt.arm.debugger.ijet.model.ijet.IJetResetStrategy#getName <em>Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Name</em>' attribute.
	 * @see #getName()
	 * @generated
	 */
	void setName(String value);

	/**
	 * Returns the value of the '<em><b>Display Name</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Display Name</em>' attribute.
	 * @see #setDisplayName(String)
	 * @see com.sellazo.cdt.arm.debugger.ijet.model.ijet.IjetPackage#getIJetResetStrategy_DisplayName()
	 * @model
	 *        extendedMetaData="kind='element' name='display_name'"
	 * @generated
	 */
	String getDisplayName();

	/**
	 * Sets the value of the '{@link com.sellazo.cdt.arm.debugger.ijet.model.ijet.IJetResetStrategy#getDisplayName <em>Display Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Display Name</em>' attribute.
	 * @see #getDisplayName()
	 * @generated
	 */
	void setDisplayName(String value);

	/**
	 * Returns the value of the '<em><b>State Tag</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>State Tag</em>' attribute.
	 * @see #setStateTag(String)
	 * @see com.sellazo.cdt.arm.debugger.ijet.model.ijet.IjetPackage#getIJetResetStrategy_StateTag()
	 * @model
	 *        extendedMetaData="kind='element' name='state_tag'"
	 * @generated
	 */
	String getStateTag();

	/**
	 * Sets the value of the '{@link com.sellazo.cdt.arm.debugger.ijet.model.ijet.IJetResetStrategy#getStateTag <em>State Tag</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>State Tag</em>' attribute.
	 * @see #getStateTag()
	 * @generated
	 */
	void setStateTag(String value);

	/**
	 * Returns the value of the '<em><b>Id Tag</b></em>' attribute.
	 * The default value is <code>"kJetSoftwareReset"</code>.
	 * The literals are from the enumeration {@link com.sellazo.cdt.arm.debugger.ijet.model.ijet.IJetResetStrategyId}.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Id Tag</em>' attribute.
	 * @see com.sellazo.cdt.arm.debugger.ijet.model.ijet.IJetResetStrategyId
	 * @see #setIdTag(IJetResetStrategyId)
	 * @see com.sellazo.cdt.arm.debugger.ijet.model.ijet.IjetPackage#getIJetResetStrategy_IdTag()
	 * @model default="kJetSoftwareReset"
	 *        extendedMetaData="kind='element' name='id_tag'"
	 * @generated
	 */
	IJetResetStrategyId getIdTag();

	/**
	 * Sets the value of the '{@link com.sellazo.cdt.arm.debugger.ijet.model.ijet.IJetResetStrategy#getIdTag <em>Id Tag</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Id Tag</em>' attribute.
	 * @see com.sellazo.cdt.arm.debugger.ijet.model.ijet.IJetResetStrategyId
	 * @see #getIdTag()
	 * @generated
	 */
	void setIdTag(IJetResetStrategyId value);

	/**
	 * Returns the value of the '<em><b>Default</b></em>' attribute.
	 * The default value is <code>"false"</code>.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Default</em>' attribute.
	 * @see #setDefault(boolean)
	 * @see com.sellazo.cdt.arm.debugger.ijet.model.ijet.IjetPackage#getIJetResetStrategy_Default()
	 * @model default="false"
	 *        extendedMetaData="kind='attribute' name='default'"
	 * @generated
	 */
	boolean isDefault();

	/**
	 * Sets the value of the '{@link com.sellazo.cdt.arm.debugger.ijet.model.ijet.IJetResetStrategy#isDefault <em>Default</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Default</em>' attribute.
	 * @see #isDefault()
	 * @generated
	 */
	void setDefault(boolean value);

} // IJetResetStrategy
