package com.sellazo.cdt.arm.debugger.ijet.model.ijet.impl;

import com.sellazo.cdt.arm.debugger.ijet.model.ijet.IJetResetStrategy;
import com.sellazo.cdt.arm.debugger.ijet.model.ijet.IJetResetStrategyId;
import com.sellazo.cdt.arm.debugger.ijet.model.ijet.IjetPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>IJet Reset Strategy</b></em>'.
 * The defaults are those the package declares: no id tag default is given there, so the first
 * literal of {@link IJetResetStrategyId} is used.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.sellazo.cdt.arm.debugger.ijet.model.ijet.impl.IJetResetStrategyImpl#getName <em>Name</em>}</li>
 *   <li>{@link com.sellazo.cdt.arm.debugger.ijet.model.ijet.impl.IJetResetStrategyImpl#getDisplayName <em>Display Name</em>}</li>
 *   <li>{@link com.sellazo.cdt.arm.debugger.ijet.model.ijet.impl.IJetResetStrategyImpl#getStateTag <em>State Tag</em>}</li>
 *   <li>{@link com.sellazo.cdt.arm.debugger.ijet.model.ijet.impl.IJetResetStrategyImpl#getIdTag <em>Id Tag</em>}</li>
 *   <li>{@link com.sellazo.cdt.arm.debugger.ijet.model.ijet.impl.IJetResetStrategyImpl#isDefault <em>Default</em>}</li>
 * </ul>
 *
 * @generated
 */
public class IJetResetStrategyImpl extends EObjectImpl implements IJetResetStrategy {
	/**
	 * @generated
	 * @ordered
	 */
	protected static final String NAME_EDEFAULT = null;

	/**
	 * @generated
	 * @ordered
	 */
	protected String name = NAME_EDEFAULT;

	/**
	 * @generated
	 * @ordered
	 */
	protected static final String DISPLAY_NAME_EDEFAULT = null;

	/**
	 * @generated
	 * @ordered
	 */
	protected String displayName = DISPLAY_NAME_EDEFAULT;

	/**
	 * @generated
	 * @ordered
	 */
	protected static final String STATE_TAG_EDEFAULT = null;

	/**
	 * @generated
	 * @ordered
	 */
	protected String stateTag = STATE_TAG_EDEFAULT;

	/**
	 * @generated
	 * @ordered
	 */
	protected static final IJetResetStrategyId ID_TAG_EDEFAULT = IJetResetStrategyId.KJET_NO_RESET;

	/**
	 * @generated
	 * @ordered
	 */
	protected IJetResetStrategyId idTag = ID_TAG_EDEFAULT;

	/**
	 * @generated
	 * @ordered
	 */
	protected static final boolean DEFAULT_EDEFAULT = false;

	/**
	 * @generated
	 * @ordered
	 */
	protected boolean default_ = DEFAULT_EDEFAULT;

	/**
	 * @generated
	 */
	protected IJetResetStrategyImpl() {
		super();
	}

	/**
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
		return IjetPackage.Literals.IJET_RESET_STRATEGY;
	}

	/**
	 * @generated
	 */
	public String getName() {
		return name;
	}

	/**
	 * @generated
	 */
	public void setName(String newName) {
		String oldName = name;
		name = newName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, IjetPackage.IJET_RESET_STRATEGY__NAME, oldName, name));
	}

	/**
	 * @generated
	 */
	public String getDisplayName() {
		return displayName;
	}

	/**
	 * @generated
	 */
	public void setDisplayName(String newDisplayName) {
		String oldDisplayName = displayName;
		displayName = newDisplayName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, IjetPackage.IJET_RESET_STRATEGY__DISPLAY_NAME, oldDisplayName, displayName));
	}

	/**
	 * @generated
	 */
	public String getStateTag() {
		return stateTag;
	}

	/**
	 * @generated
	 */
	public void setStateTag(String newStateTag) {
		String oldStateTag = stateTag;
		stateTag = newStateTag;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, IjetPackage.IJET_RESET_STRATEGY__STATE_TAG, oldStateTag, stateTag));
	}

	/**
	 * @generated
	 */
	public IJetResetStrategyId getIdTag() {
		return idTag;
	}

	/**
	 * @generated
	 */
	public void setIdTag(IJetResetStrategyId newIdTag) {
		IJetResetStrategyId oldIdTag = idTag;
		idTag = newIdTag == null ? ID_TAG_EDEFAULT : newIdTag;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, IjetPackage.IJET_RESET_STRATEGY__ID_TAG, oldIdTag, idTag));
	}

	/**
	 * @generated
	 */
	public boolean isDefault() {
		return default_;
	}

	/**
	 * @generated
	 */
	public void setDefault(boolean newDefault) {
		boolean oldDefault = default_;
		default_ = newDefault;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, IjetPackage.IJET_RESET_STRATEGY__DEFAULT, oldDefault, default_));
	}

	/**
	 * @generated
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case IjetPackage.IJET_RESET_STRATEGY__NAME:
				return getName();
			case IjetPackage.IJET_RESET_STRATEGY__DISPLAY_NAME:
				return getDisplayName();
			case IjetPackage.IJET_RESET_STRATEGY__STATE_TAG:
				return getStateTag();
			case IjetPackage.IJET_RESET_STRATEGY__ID_TAG:
				return getIdTag();
			case IjetPackage.IJET_RESET_STRATEGY__DEFAULT:
				return isDefault();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * @generated
	 */
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case IjetPackage.IJET_RESET_STRATEGY__NAME:
				setName((String)newValue);
				return;
			case IjetPackage.IJET_RESET_STRATEGY__DISPLAY_NAME:
				setDisplayName((String)newValue);
				return;
			case IjetPackage.IJET_RESET_STRATEGY__STATE_TAG:
				setStateTag((String)newValue);
				return;
			case IjetPackage.IJET_RESET_STRATEGY__ID_TAG:
				setIdTag((IJetResetStrategyId)newValue);
				return;
			case IjetPackage.IJET_RESET_STRATEGY__DEFAULT:
				setDefault((Boolean)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	/**
	 * @generated
	 */
	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case IjetPackage.IJET_RESET_STRATEGY__NAME:
				setName(NAME_EDEFAULT);
				return;
			case IjetPackage.IJET_RESET_STRATEGY__DISPLAY_NAME:
				setDisplayName(DISPLAY_NAME_EDEFAULT);
				return;
			case IjetPackage.IJET_RESET_STRATEGY__STATE_TAG:
				setStateTag(STATE_TAG_EDEFAULT);
				return;
			case IjetPackage.IJET_RESET_STRATEGY__ID_TAG:
				setIdTag(ID_TAG_EDEFAULT);
				return;
			case IjetPackage.IJET_RESET_STRATEGY__DEFAULT:
				setDefault(DEFAULT_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	/**
	 * @generated
	 */
	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case IjetPackage.IJET_RESET_STRATEGY__NAME:
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
			case IjetPackage.IJET_RESET_STRATEGY__DISPLAY_NAME:
				return DISPLAY_NAME_EDEFAULT == null ? displayName != null : !DISPLAY_NAME_EDEFAULT.equals(displayName);
			case IjetPackage.IJET_RESET_STRATEGY__STATE_TAG:
				return STATE_TAG_EDEFAULT == null ? stateTag != null : !STATE_TAG_EDEFAULT.equals(stateTag);
			case IjetPackage.IJET_RESET_STRATEGY__ID_TAG:
				return idTag != ID_TAG_EDEFAULT;
			case IjetPackage.IJET_RESET_STRATEGY__DEFAULT:
				return default_ != DEFAULT_EDEFAULT;
		}
		return super.eIsSet(featureID);
	}

	/**
	 * @generated
	 */
	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuilder result = new StringBuilder(super.toString());
		result.append(" (name: ");
		result.append(name);
		result.append(", displayName: ");
		result.append(displayName);
		result.append(", stateTag: ");
		result.append(stateTag);
		result.append(", idTag: ");
		result.append(idTag);
		result.append(", default: ");
		result.append(default_);
		result.append(')');
		return result.toString();
	}

} //IJetResetStrategyImpl
