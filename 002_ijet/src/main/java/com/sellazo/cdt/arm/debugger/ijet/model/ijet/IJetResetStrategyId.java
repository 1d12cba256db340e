package com.sellazo.cdt.arm.debugger.ijet.model.ijet;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

/**
 * <!-- begin-user-doc -->
 * A representation of the literals of the enumeration '<em><b>IJet Reset Strategy Id</b></em>',
 * and utility methods for working with them.
 * <!-- end-user-doc -->
 *
 * @see com.sellazo.cdt.arm.debugger.ijet.model.ijet.IjetPackage#getIJetResetStrategyId()
 * @model
 * @generated
 */
public enum IJetResetStrategyId implements Enumerator {
	/**
	 * The '<em><b>KJET NO RESET</b></em>' literal object.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #KJET_NO_RESET_VALUE
	 * @generated
	 * @ordered
	 */
	KJET_NO_RESET(0, "kJetNoReset", "kJetNoReset"),

	/**
	 * The '<em><b>KJET SOFTWARE RESET</b></em>' literal object.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #KJET_SOFTWARE_RESET_VALUE
	 * @generated
	 * @ordered
	 */
	KJET_SOFTWARE_RESET(1, "kJetSoftwareReset", "kJetSoftwareReset"),

	/**
	 * The '<em><b>KJET HARDWARE RESET</b></em>' literal object.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #KJET_HARDWARE_RESET_VALUE
	 * @generated
	 * @ordered
	 */
	KJET_HARDWARE_RESET(2, "kJetHardwareReset", "kJetHardwareReset"),

	/**
	 * The '<em><b>KJET CORE RESET</b></em>' literal object.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #KJET_CORE_RESET_VALUE
	 * @generated
	 * @ordered
	 */
	KJET_CORE_RESET(3, "kJetCoreReset", "kJetCoreReset"),

	/**
	 * The '<em><b>KJET SYSTEM RESET</b></em>' literal object.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #KJET_SYSTEM_RESET_VALUE
	 * @generated
	 * @ordered
	 */
	KJET_SYSTEM_RESET(4, "kJetSystemReset", "kJetSystemReset"),

	/**
	 * The '<em><b>KJET CUSTOM RESET</b></em>' literal object.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #KJET_CUSTOM_RESET_VALUE
	 * @generated
	 * @ordered
	 */
	KJET_CUSTOM_RESET(5, "kJetCustomReset", "kJetCustomReset"),

	/**
	 * The '<em><b>KJET WATCHDOG RESET</b></em>' literal object.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #KJET_WATCHDOG_RESET_VALUE
	 * @generated
	 * @ordered
	 */
	KJET_WATCHDOG_RESET(6, "kJetWatchdogReset", "kJetWatchdogReset"),

	/**
	 * The '<em><b>KJET HALT AFTER BOOT RESET</b></em>' literal object.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #KJET_HALT_AFTER_BOOT_RESET_VALUE
	 * @generated
	 * @ordered
	 */
	KJET_HALT_AFTER_BOOT_RESET(7, "kJetHaltAfterBootReset", "kJetHaltAfterBootReset"),

	/**
	 * The '<em><b>KJET HALT BEFORE BOOT RESET</b></em>' literal object.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #KJET_HALT_BEFORE_BOOT_RESET_VALUE
	 * @generated
	 * @ordered
	 */
	KJET_HALT_BEFORE_BOOT_RESET(8, "kJetHaltBeforeBootReset", "kJetHaltBeforeBootReset"),

	/**
	 * The '<em><b>KJET CONNECT DURING RESET</b></em>' literal object.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #KJET_CONNECT_DURING_RESET_VALUE
	 * @generated
	 * @ordered
	 */
	KJET_CONNECT_DURING_RESET(9, "kJetConnectDuringReset", "kJetConnectDuringReset");

	/**
	 * The '<em><b>KJET NO RESET</b></em>' literal value.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #KJET_NO_RESET
	 * @model name="kJetNoReset"
	 * @generated
	 * @ordered
	 */
	public static final int KJET_NO_RESET_VALUE = 0;

	/**
	 * The '<em><b>KJET SOFTWARE RESET</b></em>' literal value.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #KJET_SOFTWARE_RESET
	 * @model name="kJetSoftwareReset"
	 * @generated
	 * @ordered
	 */
	public static final int KJET_SOFTWARE_RESET_VALUE = 1;

	/**
	 * The '<em><b>KJET HARDWARE RESET</b></em>' literal value.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #KJET_HARDWARE_RESET
	 * @model name="kJetHardwareReset"
	 * @generated
	 * @ordered
	 */
	public static final int KJET_HARDWARE_RESET_VALUE = 2;

	/**
	 * The '<em><b>KJET CORE RESET</b></em>' literal value.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #KJET_CORE_RESET
	 * @model name="kJetCoreReset"
	 * @generated
	 * @ordered
	 */
	public static final int KJET_CORE_RESET_VALUE = 3;

	/**
	 * The '<em><b>KJET SYSTEM RESET</b></em>' literal value.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #KJET_SYSTEM_RESET
	 * @model name="kJetSystemReset"
	 * @generated
	 * @ordered
	 */
	public static final int KJET_SYSTEM_RESET_VALUE = 4;

	/**
	 * The '<em><b>KJET CUSTOM RESET</b></em>' literal value.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #KJET_CUSTOM_RESET
	 * @model name="kJetCustomReset"
	 * @generated
	 * @ordered
	 */
	public static final int KJET_CUSTOM_RESET_VALUE = 5;

	/**
	 * The '<em><b>KJET WATCHDOG RESET</b></em>' literal value.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #KJET_WATCHDOG_RESET
	 * @model name="kJetWatchdogReset"
	 * @generated
	 * @ordered
	 */
	public static final int KJET_WATCHDOG_RESET_VALUE = 6;

	/**
	 * The '<em><b>KJET HALT AFTER BOOT RESET</b></em>' literal value.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #KJET_HALT_AFTER_BOOT_RESET
	 * @model name="kJetHaltAfterBootReset"
	 * @generated
	 * @ordered
	 */
	public static final int KJET_HALT_AFTER_BOOT_RESET_VALUE = 7;

	/**
	 * The '<em><b>KJET HALT BEFORE BOOT RESET</b></em>' literal value.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #KJET_HALT_BEFORE_BOOT_RESET
	 * @model name="kJetHaltBeforeBootReset"
	 * @generated
	 * @ordered
	 */
	public static final int KJET_HALT_BEFORE_BOOT_RESET_VALUE = 8;

	/**
	 * The '<em><b>KJET CONNECT DURING RESET</b></em>' literal value.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #KJET_CONNECT_DURING_RESET
	 * @model name="kJetConnectDuringReset"
	 * @generated
	 * @ordered
	 */
	public static final int KJET_CONNECT_DURING_RESET_VALUE = 9;

	/**
	 * An array of all the '<em><b>IJet Reset Strategy Id</b></em>' enumerators.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	private static final IJetResetStrategyId[] VALUES_ARRAY =
		new IJetResetStrategyId[] {
			KJET_NO_RESET,
			KJET_SOFTWARE_RESET,
			KJET_HARDWARE_RESET,
			KJET_CORE_RESET,
			KJET_SYSTEM_RESET,
			KJET_CUSTOM_RESET,
			KJET_WATCHDOG_RESET,
			KJET_HALT_AFTER_BOOT_RESET,
			KJET_HALT_BEFORE_BOOT_RESET,
			KJET_CONNECT_DURING_RESET,
		};

	/**
	 * A public read-only list of all the '<em><b>IJet Reset Strategy Id</b></em>' enumerators.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public static final List<IJetResetStrategyId> VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/**
	 * Returns the '<em><b>IJet Reset Strategy Id</b></em>' literal with the specified literal value.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param literal the literal.
	 * @return the matching enumerator or <code>null</code>.
	 * @generated
	 */
	public static IJetResetStrategyId get(String literal) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			IJetResetStrategyId result = VALUES_ARRAY[i];
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Returns the '<em><b>IJet Reset Strategy Id</b></em>' literal with the specified name.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param name the name.
	 * @return the matching enumerator or <code>null</code>.
	 * @generated
	 */
	public static IJetResetStrategyId getByName(String name) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			IJetResetStrategyId result = VALUES_ARRAY[i];
			if (result.getName().equals(name)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Returns the '<em><b>IJet Reset Strategy Id</b></em>' literal with the specified integer value.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the integer value.
	 * @return the matching enumerator or <code>null</code>.
	 * @generated
	 */
	public static IJetResetStrategyId get(int value) {
		switch (value) {
			case KJET_NO_RESET_VALUE:
				return KJET_NO_RESET;
			case KJET_SOFTWARE_RESET_VALUE:
				return KJET_SOFTWARE_RESET;
			case KJET_HARDWARE_RESET_VALUE:
				return KJET_HARDWARE_RESET;
			case KJET_CORE_RESET_VALUE:
				return KJET_CORE_RESET;
			case KJET_SYSTEM_RESET_VALUE:
				return KJET_SYSTEM_RESET;
			case KJET_CUSTOM_RESET_VALUE:
				return KJET_CUSTOM_RESET;
			case KJET_WATCHDOG_RESET_VALUE:
				return KJET_WATCHDOG_RESET;
			case KJET_HALT_AFTER_BOOT_RESET_VALUE:
				return KJET_HALT_AFTER_BOOT_RESET;
			case KJET_HALT_BEFORE_BOOT_RESET_VALUE:
				return KJET_HALT_BEFORE_BOOT_RESET;
			case KJET_CONNECT_DURING_RESET_VALUE:
				return KJET_CONNECT_DURING_RESET;
		}
		return null;	
	}

	/**
	 * The literal value of the enumerator.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	private final int value;

	/**
	 * The name of the enumerator.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	private final String name;

	/**
	 * The literal string of the enumerator.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	private final String literal;

	/**
	 * Only this class can construct instances.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	private IJetResetStrategyId(int value, String name, String literal) {
		this.value = value;
		this.name = name;
		this.literal = literal;
	}

	/**
	 * Returns the literal value of the enumerator, which is its int value.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public int getValue() {
	  return value;
	}

	/**
	 * Returns the name of the enumerator.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getName() {
	  return name;
	}

	/**
	 * Returns the literal value of the enumerator, which is its string representation.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getLiteral() {
	  return literal;
	}

	/**
	 * Returns the literal value of the enumerator, which is its string representation.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public String toString() {
		return literal;
	}
	
} //IJetResetStrategyId
