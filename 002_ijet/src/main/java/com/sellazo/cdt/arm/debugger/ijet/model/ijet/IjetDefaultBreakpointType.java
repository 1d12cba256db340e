package com.sellazo.cdt.arm.debugger.ijet.model.ijet;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

/**
 * <!-- begin-user-doc -->
 * A representation of the literals of the enumeration '<em><b>Ijet Default Breakpoint Type</b></em>',
 * and utility methods for working with them.
 * The package parses "kAuto" as the default of defaultBreakpointType; the values of KHARDWARE and
 * KSOFTWARE are the ones --drv_default_breakpoint takes.
 * <!-- end-user-doc -->
 *
 * @see com.sellazo.cdt.arm.debugger.ijet.model.ijet.IjetPackage#getIjetDefaultBreakpointType()
 * @model
 * @generated
 */
public enum IjetDefaultBreakpointType implements Enumerator {
	/**
	 * The '<em><b>KAUTO</b></em>' literal object.
	 * @see #KAUTO_VALUE
	 * @generated
	 * @ordered
	 */
	KAUTO(0, "kAuto", "kAuto"),

	/**
	 * The '<em><b>KHARDWARE</b></em>' literal object.
	 * @see #KHARDWARE_VALUE
	 * @generated
	 * @ordered
	 */
	KHARDWARE(1, "kHardware", "kHardware"),

	/**
	 * The '<em><b>KSOFTWARE</b></em>' literal object.
	 * @see #KSOFTWARE_VALUE
	 * @generated
	 * @ordered
	 */
	KSOFTWARE(2, "kSoftware", "kSoftware");

	/**
	 * The '<em><b>KAUTO</b></em>' literal value.
	 * @see #KAUTO
	 * @model name="kAuto"
	 * @generated
	 * @ordered
	 */
	public static final int KAUTO_VALUE = 0;

	/**
	 * The '<em><b>KHARDWARE</b></em>' literal value.
	 * @see #KHARDWARE
	 * @model name="kHardware"
	 * @generated
	 * @ordered
	 */
	public static final int KHARDWARE_VALUE = 1;

	/**
	 * The '<em><b>KSOFTWARE</b></em>' literal value.
	 * @see #KSOFTWARE
	 * @model name="kSoftware"
	 * @generated
	 * @ordered
	 */
	public static final int KSOFTWARE_VALUE = 2;

	/**
	 * An array of all the '<em><b>Ijet Default Breakpoint Type</b></em>' enumerators.
	 * @generated
	 */
	private static final IjetDefaultBreakpointType[] VALUES_ARRAY = new IjetDefaultBreakpointType[] {
			KAUTO,
			KHARDWARE,
			KSOFTWARE,
		};

	/**
	 * A public read-only list of all the '<em><b>Ijet Default Breakpoint Type</b></em>' enumerators.
	 * @generated
	 */
	public static final List<IjetDefaultBreakpointType> VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/**
	 * Returns the '<em><b>Ijet Default Breakpoint Type</b></em>' literal with the specified literal value, or null.
	 * @generated
	 */
	public static IjetDefaultBreakpointType get(String literal) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			IjetDefaultBreakpointType result = VALUES_ARRAY[i];
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Returns the '<em><b>Ijet Default Breakpoint Type</b></em>' literal with the specified name, or null.
	 * @generated
	 */
	public static IjetDefaultBreakpointType getByName(String name) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			IjetDefaultBreakpointType result = VALUES_ARRAY[i];
			if (result.getName().equals(name)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Returns the '<em><b>Ijet Default Breakpoint Type</b></em>' literal with the specified integer value, or null.
	 * @generated
	 */
	public static IjetDefaultBreakpointType get(int value) {
		switch (value) {
			case KAUTO_VALUE: return KAUTO;
			case KHARDWARE_VALUE: return KHARDWARE;
			case KSOFTWARE_VALUE: return KSOFTWARE;
		}
		return null;
	}

	/**
	 * @generated
	 */
	private final int value;

	/**
	 * @generated
	 */
	private final String name;

	/**
	 * @generated
	 */
	private final String literal;

	/**
	 * Only this class can construct instances.
	 * @generated
	 */
	private IjetDefaultBreakpointType(int value, String name, String literal) {
		this.value = value;
		this.name = name;
		this.literal = literal;
	}

	/**
	 * @generated
	 */
	@Override
	public int getValue() {
		return value;
	}

	/**
	 * @generated
	 */
	@Override
	public String getName() {
		return name;
	}

	/**
	 * @generated
	 */
	@Override
	public String getLiteral() {
		return literal;
	}

	/**
	 * Returns the literal value of the enumerator, which is its string representation.
	 * @generated
	 */
	@Override
	public String toString() {
		return literal;
	}

} //IjetDefaultBreakpointType
