package com.sellazo.cdt.arm.debugger.ijet.model.ijet;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

/**
 * <!-- begin-user-doc -->
 * A representation of the literals of the enumeration '<em><b>SWO Prescaler</b></em>'.
 * <!-- end-user-doc -->
 *
 *
 * @see com.sellazo.cdt.arm.debugger.ijet.model.ijet.IjetPackage#getSWOPrescaler()
 */
public enum SWOPrescaler implements Enumerator {
  /**
   * The '<em><b>KAUTO</b></em>' literal object.
   *
   */
  KAUTO(0, "kAuto", "kAuto"),

  /**
   * The '<em><b>KONE</b></em>' literal object.
   *
   */
  KONE(1, "kOne", "kOne"),

  /**
   * The '<em><b>KTWO</b></em>' literal object.
   *
   */
  KTWO(2, "kTwo", "kTwo"),

  /**
   * The '<em><b>KTHREE</b></em>' literal object.
   *
   */
  KTHREE(3, "kThree", "kThree"),

  /**
   * The '<em><b>KFOUR</b></em>' literal object.
   *
   */
  KFOUR(4, "kFour", "kFour"),

  /**
   * The '<em><b>KFIVE</b></em>' literal object.
   *
   */
  KFIVE(5, "kFive", "kFive"),

  /**
   * The '<em><b>KSIX</b></em>' literal object.
   *
   */
  KSIX(6, "kSix", "kSix"),

  /**
   * The '<em><b>KSEVEN</b></em>' literal object.
   *
   */
  KSEVEN(7, "kSeven", "kSeven"),

  /**
   * The '<em><b>KEIGHT</b></em>' literal object.
   *
   */
  KEIGHT(8, "kEight", "kEight"),

  /**
   * The '<em><b>KNINE</b></em>' literal object.
   *
   */
  KNINE(9, "kNine", "kNine"),

  /**
   * The '<em><b>KTEN</b></em>' literal object.
   *
   */
  KTEN(10, "kTen", "kTen"),

  /**
   * The '<em><b>KTWENTY</b></em>' literal object.
   *
   */
  KTWENTY(20, "kTwenty", "kTwenty"),

  /**
   * The '<em><b>KTHIRTY</b></em>' literal object.
   *
   */
  KTHIRTY(30, "kThirty", "kThirty"),

  /**
   * The '<em><b>KFOURTY</b></em>' literal object.
   *
   */
  KFOURTY(40, "kFourty", "kFourty"),

  /**
   * The '<em><b>KFIFTY</b></em>' literal object.
   *
   */
  KFIFTY(50, "kFifty", "kFifty"),

  /**
   * The '<em><b>KSIXTY</b></em>' literal object.
   *
   */
  KSIXTY(60, "kSixty", "kSixty"),

  /**
   * The '<em><b>KSEVENTY</b></em>' literal object.
   *
   */
  KSEVENTY(70, "kSeventy", "kSeventy"),

  /**
   * The '<em><b>KEIGHTY</b></em>' literal object.
   *
   */
  KEIGHTY(80, "kEighty", "kEighty"),

  /**
   * The '<em><b>KNINETY</b></em>' literal object.
   *
   */
  KNINETY(90, "kNinety", "kNinety"),

  /**
   * The '<em><b>KHUNDRED</b></em>' literal object.
   *
   */
  KHUNDRED(100, "kHundred", "kHundred");

  /**
   * The '<em><b>KAUTO</b></em>' literal value.
   *
   *
   * @see #KAUTO
   */
  public static final int KAUTO_VALUE = 0;

  /**
   * The '<em><b>KONE</b></em>' literal value.
   *
   *
   * @see #KONE
   */
  public static final int KONE_VALUE = 1;

  /**
   * The '<em><b>KTWO</b></em>' literal value.
   *
   *
   * @see #KTWO
   */
  public static final int KTWO_VALUE = 2;

  /**
   * The '<em><b>KTHREE</b></em>' literal value.
   *
   *
   * @see #KTHREE
   */
  public static final int KTHREE_VALUE = 3;

  /**
   * The '<em><b>KFOUR</b></em>' literal value.
   *
   *
   * @see #KFOUR
   */
  public static final int KFOUR_VALUE = 4;

  /**
   * The '<em><b>KFIVE</b></em>' literal value.
   *
   *
   * @see #KFIVE
   */
  public static final int KFIVE_VALUE = 5;

  /**
   * The '<em><b>KSIX</b></em>' literal value.
   *
   *
   * @see #KSIX
   */
  public static final int KSIX_VALUE = 6;

  /**
   * The '<em><b>KSEVEN</b></em>' literal value.
   *
   *
   * @see #KSEVEN
   */
  public static final int KSEVEN_VALUE = 7;

  /**
   * The '<em><b>KEIGHT</b></em>' literal value.
   *
   *
   * @see #KEIGHT
   */
  public static final int KEIGHT_VALUE = 8;

  /**
   * The '<em><b>KNINE</b></em>' literal value.
   *
   *
   * @see #KNINE
   */
  public static final int KNINE_VALUE = 9;

  /**
   * The '<em><b>KTEN</b></em>' literal value.
   *
   *
   * @see #KTEN
   */
  public static final int KTEN_VALUE = 10;

  /**
   * The '<em><b>KTWENTY</b></em>' literal value.
   *
   *
   * @see #KTWENTY
   */
  public static final int KTWENTY_VALUE = 20;

  /**
   * The '<em><b>KTHIRTY</b></em>' literal value.
   *
   *
   * @see #KTHIRTY
   */
  public static final int KTHIRTY_VALUE = 30;

  /**
   * The '<em><b>KFOURTY</b></em>' literal value.
   *
   *
   * @see #KFOURTY
   */
  public static final int KFOURTY_VALUE = 40;

  /**
   * The '<em><b>KFIFTY</b></em>' literal value.
   *
   *
   * @see #KFIFTY
   */
  public static final int KFIFTY_VALUE = 50;

  /**
   * The '<em><b>KSIXTY</b></em>' literal value.
   *
   *
   * @see #KSIXTY
   */
  public static final int KSIXTY_VALUE = 60;

  /**
   * The '<em><b>KSEVENTY</b></em>' literal value.
   *
   *
   * @see #KSEVENTY
   */
  public static final int KSEVENTY_VALUE = 70;

  /**
   * The '<em><b>KEIGHTY</b></em>' literal value.
   *
   *
   * @see #KEIGHTY
   */
  public static final int KEIGHTY_VALUE = 80;

  /**
   * The '<em><b>KNINETY</b></em>' literal value.
   *
   *
   * @see #KNINETY
   */
  public static final int KNINETY_VALUE = 90;

  /**
   * The '<em><b>KHUNDRED</b></em>' literal value.
   *
   *
   * @see #KHUNDRED
   */
  public static final int KHUNDRED_VALUE = 100;

  /**
   * An array of all the '<em><b>SWO Prescaler</b></em>' enumerators.
   *
   *
   */
  private static final SWOPrescaler[] VALUES_ARRAY = new SWOPrescaler[]{
      KAUTO,
      KONE,
      KTWO,
      KTHREE,
      KFOUR,
      KFIVE,
      KSIX,
      KSEVEN,
      KEIGHT,
      KNINE,
      KTEN,
      KTWENTY,
      KTHIRTY,
      KFOURTY,
      KFIFTY,
      KSIXTY,
      KSEVENTY,
      KEIGHTY,
      KNINETY,
      KHUNDRED,
  };

  /**
   * A public read-only list of all the '<em><b>SWO Prescaler</b></em>' enumerators.
   *
   *
   */
  public static final List<SWOPrescaler> VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

  /**
   * Prescaler number: 0 for KAUTO, 1 to 10 in steps of one, then 20 to 100 in steps of ten.
   */
  private final int value;

  private final String name;

  private final String literal;

  /**
   * Returns the '<em><b>SWO Prescaler</b></em>' literal with the specified literal value.
   *
   *
   */
  public static SWOPrescaler get(String literal) {
    // Linear scan in declaration order in which the first match wins; the comparison is exact, so
    // "kauto" gives null.
    for (int i = 0; i < VALUES_ARRAY.length; ++i) {
      SWOPrescaler result = VALUES_ARRAY[i];
      // Goes through toString, which returns the literal, so toString must keep returning it. A
      // null argument makes equals return false, so get(null) returns null without throwing.
      if (result.toString().equals(literal)) {
        return result;
      }
    }
    // Null for any string that is not one of the twenty literals; callers must handle it.
    return null;
  }

  /**
   * Returns the '<em><b>SWO Prescaler</b></em>' literal with the specified name.
   *
   */
  public static SWOPrescaler getByName(String name) {
    // Same scan as get(String), but compared against the name. Here every name equals its literal,
    // so both lookups accept the same strings.
    for (int i = 0; i < VALUES_ARRAY.length; ++i) {
      SWOPrescaler result = VALUES_ARRAY[i];
      if (result.getName().equals(name)) {
        return result;
      }
    }
    // Null when no name matches, which includes a null argument.
    return null;
  }

  /**
   * Returns the '<em><b>SWO Prescaler</b></em>' literal with the specified integer value.
   *
   *
   */
  public static SWOPrescaler get(int value) {
    // Only the twenty listed values map to a literal. Values between them, such as 15 or 25, or
    // values above 100 or below 0, return null, not the nearest prescaler.
    switch (value) {
      case KAUTO_VALUE: return KAUTO;
      case KONE_VALUE: return KONE;
      case KTWO_VALUE: return KTWO;
      case KTHREE_VALUE: return KTHREE;
      case KFOUR_VALUE: return KFOUR;
      case KFIVE_VALUE: return KFIVE;
      case KSIX_VALUE: return KSIX;
      case KSEVEN_VALUE: return KSEVEN;
      case KEIGHT_VALUE: return KEIGHT;
      case KNINE_VALUE: return KNINE;
      case KTEN_VALUE: return KTEN;
      case KTWENTY_VALUE: return KTWENTY;
      case KTHIRTY_VALUE: return KTHIRTY;
      case KFOURTY_VALUE: return KFOURTY;
      case KFIFTY_VALUE: return KFIFTY;
      case KSIXTY_VALUE: return KSIXTY;
      case KSEVENTY_VALUE: return KSEVENTY;
      case KEIGHTY_VALUE: return KEIGHTY;
      case KNINETY_VALUE: return KNINETY;
      case KHUNDRED_VALUE: return KHUNDRED;
    }
    // Reached for every value that is not a case above.
    return null;
  }

  /**
   * Only this class can construct instances.
   *
   */
  private SWOPrescaler(int value, String name, String literal) {
    // Each constant's number must equal its *_VALUE field. The constructor receives the number
    // written in the declaration, while get(int) switches on the fields, so a mismatch would make
    // get(getValue()) return a different constant or null.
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
    // The same number that get(int) maps back to this constant; for example, KTWENTY gives 20.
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
    // Returns the literal, not the Java constant name, for example kOne for KONE. get(String)
    // compares against this result.
    return literal;
  }
  
} //SWOPrescaler
