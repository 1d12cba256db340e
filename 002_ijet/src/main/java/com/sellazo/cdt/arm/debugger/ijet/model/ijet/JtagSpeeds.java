package com.sellazo.cdt.arm.debugger.ijet.model.ijet;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

/**
 * <!-- begin-user-doc -->
 * A representation of the literals of the enumeration '<em><b>Jtag Speeds</b></em>'.
 * <!-- end-user-doc -->
 *
 *
 * @see com.sellazo.cdt.arm.debugger.ijet.model.ijet.IjetPackage#getJtagSpeeds()
 */
public enum JtagSpeeds implements Enumerator {
  /**
   * The '<em><b>KAUTO</b></em>' literal object.
   *
   */
  KAUTO(0, "kAuto", "kAuto"),

  /**
   * The '<em><b>KADAPTIVE</b></em>' literal object.
   *
   */
  KADAPTIVE(0, "kAdaptive", "kAdaptive"),

  /**
   * The '<em><b>K32 MHZ</b></em>' literal object.
   *
   */
  K32_MHZ(0, "k32Mhz", "k32Mhz"),

  /**
   * The '<em><b>K24 MHZ</b></em>' literal object.
   *
   */
  K24_MHZ(0, "k24Mhz", "k24Mhz"),

  /**
   * The '<em><b>K16 MHZ</b></em>' literal object.
   *
   */
  K16_MHZ(0, "k16Mhz", "k16Mhz"),

  /**
   * The '<em><b>K12 MHZ</b></em>' literal object.
   *
   */
  K12_MHZ(0, "k12Mhz", "k12Mhz"),

  /**
   * The '<em><b>K8 MHZ</b></em>' literal object.
   *
   */
  K8_MHZ(0, "k8Mhz", "k8Mhz"),

  /**
   * The '<em><b>K4 MHZ</b></em>' literal object.
   *
   */
  K4_MHZ(0, "k4Mhz", "k4Mhz"),

  /**
   * The '<em><b>K1 MHZ</b></em>' literal object.
   *
   */
  K1_MHZ(0, "k1Mhz", "k1Mhz"),

  /**
   * The '<em><b>K250K HZ</b></em>' literal object.
   *
   */
  K250K_HZ(0, "k250kHz", "k250kHz"),

  /**
   * The '<em><b>K32K HZ</b></em>' literal object.
   *
   */
  K32K_HZ(0, "k32kHz", "k32kHz");

  /**
   * The '<em><b>KAUTO</b></em>' literal value.
   *
   *
   * @see #KAUTO
   */
  public static final int KAUTO_VALUE = 0;

  /**
   * The '<em><b>KADAPTIVE</b></em>' literal value.
   *
   *
   * @see #KADAPTIVE
   */
  public static final int KADAPTIVE_VALUE = 0;

  /**
   * The '<em><b>K32 MHZ</b></em>' literal value.
   *
   *
   * @see #K32_MHZ
   */
  public static final int K32_MHZ_VALUE = 0;

  /**
   * The '<em><b>K24 MHZ</b></em>' literal value.
   *
   *
   * @see #K24_MHZ
   */
  public static final int K24_MHZ_VALUE = 0;

  /**
   * The '<em><b>K16 MHZ</b></em>' literal value.
   *
   *
   * @see #K16_MHZ
   */
  public static final int K16_MHZ_VALUE = 0;

  /**
   * The '<em><b>K12 MHZ</b></em>' literal value.
   *
   *
   * @see #K12_MHZ
   */
  public static final int K12_MHZ_VALUE = 0;

  /**
   * The '<em><b>K8 MHZ</b></em>' literal value.
   *
   *
   * @see #K8_MHZ
   */
  public static final int K8_MHZ_VALUE = 0;

  /**
   * The '<em><b>K4 MHZ</b></em>' literal value.
   *
   *
   * @see #K4_MHZ
   */
  public static final int K4_MHZ_VALUE = 0;

  /**
   * The '<em><b>K1 MHZ</b></em>' literal value.
   *
   *
   * @see #K1_MHZ
   */
  public static final int K1_MHZ_VALUE = 0;

  /**
   * The '<em><b>K250K HZ</b></em>' literal value.
   *
   *
   * @see #K250K_HZ
   */
  public static final int K250K_HZ_VALUE = 0;

  /**
   * The '<em><b>K32K HZ</b></em>' literal value.
   *
   *
   * @see #K32K_HZ
   */
  public static final int K32K_HZ_VALUE = 0;

  /**
   * An array of all the '<em><b>Jtag Speeds</b></em>' enumerators.
   *
   *
   */
  private static final JtagSpeeds[] VALUES_ARRAY = new JtagSpeeds[]{
      KAUTO,
      KADAPTIVE,
      K32_MHZ,
      K24_MHZ,
      K16_MHZ,
      K12_MHZ,
      K8_MHZ,
      K4_MHZ,
      K1_MHZ,
      K250K_HZ,
      K32K_HZ,
  };

  /**
   * A public read-only list of all the '<em><b>Jtag Speeds</b></em>' enumerators.
   *
   *
   */
  public static final List<JtagSpeeds> VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

  private final int value;

  /**
   * Name matched by getByName, kept apart from the literal that get(String) matches.
   */
  private final String name;

  /**
   * Literal matched by get(String) and returned by both getLiteral and toString.
   */
  private final String literal;

  /**
   * Returns the '<em><b>Jtag Speeds</b></em>' literal with the specified literal value.
   *
   *
   */
  public static JtagSpeeds get(String literal) {
    // Linear scan in declaration order in which the first match wins; the comparison is exact and
    // case-sensitive.
    for (int i = 0; i < VALUES_ARRAY.length; ++i) {
      JtagSpeeds result = VALUES_ARRAY[i];
      // Goes through toString, which returns the literal. A null argument makes equals return
      // false, so the method returns null rather than throwing.
      if (result.toString().equals(literal)) {
        return result;
      }
    }
    // Null for any string that is not one of the literals; callers must check the result.
    return null;
  }

  /**
   * Returns the '<em><b>Jtag Speeds</b></em>' literal with the specified name.
   *
   */
  public static JtagSpeeds getByName(String name) {
    // Same scan as get(String), but compared against the name instead of the literal.
    for (int i = 0; i < VALUES_ARRAY.length; ++i) {
      JtagSpeeds result = VALUES_ARRAY[i];
      if (result.getName().equals(name)) {
        return result;
      }
    }
    // Null when no name matches, which includes a null argument.
    return null;
  }

  /**
   * Returns the '<em><b>Jtag Speeds</b></em>' literal with the specified integer value.
   *
   *
   */
  public static JtagSpeeds get(int value) {
    switch (value) {
      case KAUTO_VALUE: return KAUTO;
    }
    return null;
  }

  /**
   * Only this class can construct instances.
   *
   */
  private JtagSpeeds(int value, String name, String literal) {
    this.value = value;
    this.name = name;
    this.literal = literal;
  }

  /**
   * Returns the integer value of the enumerator.
   *
   *
   */
  @Override
	public int getValue() {
    return value;
  }

  /**
   * Returns the name of the enumerator.
   *
   *
   */
  @Override
public String getName() {
    return name;
  }

  /**
   * Returns the literal value of the enumerator, which is its string representation.
   *
   *
   */
  @Override
public String getLiteral() {
    return literal;
  }

  /**
   * Returns the literal value of the enumerator, which is its string representation.
   *
   */
  @Override
  public String toString() {
    // Returns the literal, not the Java constant name, for example kAuto for KAUTO. get(String)
    // compares against this result, so changing toString changes what that lookup accepts.
    return literal;
  }
  
} //JtagSpeeds
