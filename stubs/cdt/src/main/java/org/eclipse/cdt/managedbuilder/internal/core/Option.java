/* Stand-in for Eclipse CDT managed build (internal model): the members the EW plug-ins call. */
package org.eclipse.cdt.managedbuilder.internal.core;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.cdt.managedbuilder.core.BuildException;
import org.eclipse.cdt.managedbuilder.core.IBuildObject;
import org.eclipse.cdt.managedbuilder.core.IHoldsOptions;
import org.eclipse.cdt.managedbuilder.core.IManagedOptionValueHandler;
import org.eclipse.cdt.managedbuilder.core.IOption;
import org.eclipse.cdt.managedbuilder.core.IOptionApplicability;
import org.eclipse.cdt.managedbuilder.core.ManagedOptionValueHandler;
import org.eclipse.core.runtime.IConfigurationElement;

/**
 * An option: value type, default value, command, enumerated values and the classes that handle
 * it. A project option holds the value set for it; one that sets nothing has its super-class's.
 */
public class Option extends BuildObject implements IOption {

	private final HoldsOptions holder;
	private Object value;

	/**
	 * A definition.
	 */
	public Option(HoldsOptions holder, IConfigurationElement element) {
		super(element);
		this.holder = holder;
	}

	/**
	 * A project option.
	 */
	public Option(HoldsOptions holder, Option superClass, String id) {
		super(superClass, id);
		this.holder = holder;
	}

	@Override
	public IBuildObject getParent() {
		return holder;
	}

	@Override
	public IHoldsOptions getOptionHolder() {
		return holder;
	}

	@Override
	public Option getSuperClass() {
		return (Option) getSuperClassObject();
	}

	@Override
	public int getValueType() {
		String type = getAttribute("valueType");
		if (type == null || "string".equals(type)) {
			return STRING;
		}
		// Only these value types are known here, and any other gives STRING; CDT also has types
		// such as libPaths, libFiles, includeFiles, symbolFiles, undefIncludePath,
		// undefDefinedSymbols and tree, each with its own constant.
		switch (type) {
		case "boolean":
			return BOOLEAN;
		case "enumerated":
			return ENUMERATED;
		case "stringList":
			return STRING_LIST;
		case "includePath":
			return INCLUDE_PATH;
		case "definedSymbols":
			return PREPROCESSOR_SYMBOLS;
		case "libs":
			return LIBRARIES;
		default:
			return STRING;
		}
	}

	public boolean isListType() {
		int type = getValueType();
		return type != BOOLEAN && type != ENUMERATED && type != STRING;
	}

	@Override
	public Object getValue() {
		if (value != null) {
			return value;
		}
		Object defined = getDefinedValue();
		if (defined != null) {
			return defined;
		}
		if (getSuperClass() != null) {
			return getSuperClass().getValue();
		}
		return getEmptyValue();
	}

	public void setValue(Object value) {
		this.value = value;
	}

	public Object getOwnValue() {
		return value;
	}

	@Override
	public Object getDefaultValue() {
		Object defined = getDefinedValue();
		if (defined != null) {
			return defined;
		}
		return getSuperClass() == null ? getEmptyValue() : getSuperClass().getDefaultValue();
	}

	private Object getDefinedValue() {
		if (element == null) {
			return null;
		}
		if (isListType()) {
			IConfigurationElement[] values = element.getChildren("listOptionValue");
			if (values.length == 0) {
				return null;
			}
			List<String> list = new ArrayList<String>();
			for (IConfigurationElement listValue : values) {
				list.add(listValue.getAttribute("value"));
			}
			return list.toArray(new String[list.size()]);
		}
		String defaultValue = element.getAttribute("defaultValue");
		if (getValueType() == BOOLEAN) {
			return defaultValue == null ? null : Boolean.valueOf(defaultValue);
		}
		if (defaultValue == null && getValueType() == ENUMERATED) {
			for (IConfigurationElement enumValue : element.getChildren("enumeratedOptionValue")) {
				if (Boolean.parseBoolean(enumValue.getAttribute("isDefault"))) {
					return enumValue.getAttribute("id");
				}
			}
		}
		return defaultValue;
	}

	private Object getEmptyValue() {
		switch (getValueType()) {
		case BOOLEAN:
			return Boolean.FALSE;
		case STRING:
			return "";
		case ENUMERATED:
			IConfigurationElement[] values = getEnumElements();
			return values.length == 0 ? "" : values[0].getAttribute("id");
		default:
			return new String[0];
		}
	}

	@Override
	public String getCommand() {
		return getAttribute("command");
	}

	@Override
	public String getCommandFalse() {
		return getAttribute("commandFalse");
	}

	@Override
	public boolean getBooleanValue() {
		Object v = getValue();
		return v instanceof Boolean ? (Boolean) v : Boolean.parseBoolean(String.valueOf(v));
	}

	@Override
	public String getStringValue() throws BuildException {
		if (getValueType() != STRING && getValueType() != ENUMERATED) {
			throw new BuildException("Bad value type of option " + id);
		}
		Object v = getValue();
		return v == null ? "" : v.toString();
	}

	@Override
	public String[] getStringListValue() throws BuildException {
		return getList(STRING_LIST);
	}

	@Override
	public String[] getIncludePaths() throws BuildException {
		return getList(INCLUDE_PATH);
	}

	@Override
	public String[] getDefinedSymbols() throws BuildException {
		return getList(PREPROCESSOR_SYMBOLS);
	}

	private String[] getList(int type) throws BuildException {
		if (getValueType() != type) {
			throw new BuildException("Bad value type of option " + id);
		}
		Object v = getValue();
		return v instanceof String[] ? (String[]) v : new String[0];
	}

	private IConfigurationElement[] getEnumElements() {
		if (element != null) {
			IConfigurationElement[] values = element.getChildren("enumeratedOptionValue");
			if (values.length > 0) {
				return values;
			}
		}
		return getSuperClass() == null ? new IConfigurationElement[0] : getSuperClass().getEnumElements();
	}

	private IConfigurationElement getEnumElement(String enumId) {
		for (IConfigurationElement enumValue : getEnumElements()) {
			if (enumValue.getAttribute("id").equals(enumId)) {
				return enumValue;
			}
		}
		return null;
	}

	@Override
	public String getSelectedEnum() throws BuildException {
		if (getValueType() != ENUMERATED) {
			throw new BuildException("Bad value type of option " + id);
		}
		return getStringValue();
	}

	@Override
	public String getEnumCommand(String enumId) throws BuildException {
		IConfigurationElement enumValue = getEnumElement(enumId);
		if (enumValue == null) {
			return "";
		}
		String command = enumValue.getAttribute("command");
		return command == null ? "" : command;
	}

	@Override
	public String getEnumName(String enumId) throws BuildException {
		IConfigurationElement enumValue = getEnumElement(enumId);
		return enumValue == null ? "" : enumValue.getAttribute("name");
	}

	@Override
	public String getEnumeratedId(String enumName) throws BuildException {
		for (IConfigurationElement enumValue : getEnumElements()) {
			if (enumValue.getAttribute("name").equals(enumName)) {
				return enumValue.getAttribute("id");
			}
		}
		return null;
	}

	@Override
	public String[] getApplicableValues() {
		List<String> names = new ArrayList<String>();
		IManagedOptionValueHandler handler = getValueHandler();
		for (IConfigurationElement enumValue : getEnumElements()) {
			if (handler.isEnumValueAppropriate(holder.getParentConfiguration(), holder, this,
					getValueHandlerExtraArgument(), enumValue.getAttribute("id"))) {
				names.add(enumValue.getAttribute("name"));
			}
		}
		return names.toArray(new String[names.size()]);
	}

	@Override
	public IOptionApplicability getApplicabilityCalculator() {
		return (IOptionApplicability) getExecutable("applicabilityCalculator");
	}

	@Override
	public IManagedOptionValueHandler getValueHandler() {
		IManagedOptionValueHandler handler = (IManagedOptionValueHandler) getExecutable("valueHandler");
		return handler == null ? ManagedOptionValueHandler.getManagedOptionValueHandler() : handler;
	}

	@Override
	public String getValueHandlerExtraArgument() {
		return getAttribute("valueHandlerExtraArgument");
	}
}
