package com.sellazo.cdt.arm.debugger.ijet.model.ijet;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

/**
 * <!-- begin-user-doc -->
 * A representation of the literals of the enumeration '<em><b>SWO Protocol</b></em>',
 * and utility methods for working with them.
 * KAUTO comes first: the package gives swoProtocol no default, so EMF takes the first literal.
 * <!-- end-user-doc -->
 *
 * @see com.sellazo.cdt.arm.debugger.ijet.model.ijet.IjetPackage#getSWOProtocol()
 * @model
 * @generated
 */
public enum SWOProtocol implements Enumerator {
	/**
	 * The '<em><b>KAUTO</b></em>' literal object.
	 * @see #KAUTO_VALUE
	 * @generated
	 * @ordered
	 */
	KAUTO(0, "kAuto", "kAuto"),

	/**
	 * The '<em><b>KMANCHESTER</b></em>' literal object.
	 * @see #KMANCHESTER_VALUE
	 * @generated
	 * @ordered
	 */
	KMANCHESTER(1, "kManchester", "kManchester"),

	/**
	 * The '<em><b>KUART</b></em>' literal object.
	 * @see #KUART_VALUE
	 * @generated
	 * @ordered
	 */
	KUART(2, "kUart", "kUart");

	/**
	 * The '<em><b>KAUTO</b></em>' literal value.
	 * @see #KAUTO
	 * @model name="kAuto"
	 * @generated
	 * @ordered
	 */
	public static final int KAUTO_VALUE = 0;

	/**
	 * The '<em><b>KMANCHESTER</b></em>' literal value.
	 * @see #KMANCHESTER
	 * @model name="kManchester"
	 * @generated
	 * @ordered
	 */
	public static final int KMANCHESTER_VALUE = 1;

	/**
	 * The '<em><b>KUART</b></em>' literal value.
	 * @see #KUART
	 * @model name="kUart"
	 * @generated
	 * @ordered
	 */
	public static final int KUART_VALUE = 2;

	/**
	 * An array of all the '<em><b>SWO Protocol</b></em>' enumerators.
	 * @generated
	 */
	private static final SWOProtocol[] VALUES_ARRAY = new SWOProtocol[] {
			KAUTO,
			KMANCHESTER,
			KUART,
		};

	/**
	 * A public read-only list of all the '<em><b>SWO Protocol</b></em>' enumerators.
	 * @generated
	 */
	public static final List<SWOProtocol> VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/**
	 * Returns the '<em><b>SWO Protocol</b></em>' literal with the specified literal value, or null.
	 * @generated
	 */
	public static SWOProtocol get(String literal) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			SWOProtocol result = VALUES_ARRAY[i];
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Returns the '<em><b>SWO Protocol</b></em>' literal with the specified name, or null.
	 * @generated
	 */
	public static SWOProtocol getByName(String name) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			SWOProtocol result = VALUES_ARRAY[i];
			if (result.getName().equals(name)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Returns the '<em><b>SWO Protocol</b></em>' literal with the specified integer value, or null.
	 * @generated
	 */
	public static SWOProtocol get(int value) {
		switch (value) {
			case KAUTO_VALUE: return KAUTO;
			case KMANCHESTER_VALUE: return KMANCHESTER;
			case KUART_VALUE: return KUART;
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
	private SWOProtocol(int value, String name, String literal) {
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

} //SWOProtocol
