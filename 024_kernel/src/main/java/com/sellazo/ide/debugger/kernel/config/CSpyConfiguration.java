package com.sellazo.ide.debugger.kernel.config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

/**
 * A C-SPY debugger configuration: its type (also its display name), the processor and driver
 * libraries C-SPY loads, the driver arguments as an ordered option list, internal options that
 * only the IDE reads, and the id of the configuration provider that made it. It is stored in a
 * launch configuration by {@link LaunchUtils}.
 * <p>
 * An option is a token that starts with '-'. Its value is either joined to it ("--cpu=ARM7TDMI")
 * or the next token, when that does not start with '-' ("--cpu", "ARM7TDMI"). A token followed
 * by another option is a flag ("--semihosting").
 */
public class CSpyConfiguration {

	private final String type;
	private final String processorName;
	private final String driverName;
	private final List<String> options;
	private final Map<String, String> internalOptions = new LinkedHashMap<String, String>();
	private List<String> compatibleTypes = Collections.emptyList();
	private String configurationProviderId;

	/**
	 * @param type the configuration type, which is also its name
	 * @param processorName the C-SPY processor library, e.g. "armproc"
	 * @param driverName the C-SPY driver library, e.g. "armsim2"
	 * @param options the driver arguments; the list is copied
	 */
	public CSpyConfiguration(String type, String processorName, String driverName, List<String> options) {
		this.type = type;
		this.processorName = processorName;
		this.driverName = driverName;
		this.options = new ArrayList<String>(options);
	}

	/**
	 * Copies another configuration, so that a default configuration can be changed for one launch
	 * without changing the default.
	 */
	public CSpyConfiguration(CSpyConfiguration other) {
		this(other.type, other.processorName, other.driverName, other.options);
		internalOptions.putAll(other.internalOptions);
		compatibleTypes = other.compatibleTypes;
		configurationProviderId = other.configurationProviderId;
	}

	public String getType() {
		return type;
	}

	public String getProcessorName() {
		return processorName;
	}

	public String getDriverName() {
		return driverName;
	}

	/**
	 * @return the driver arguments in their order, not to be changed
	 */
	public List<String> getOptions() {
		return Collections.unmodifiableList(options);
	}

	/**
	 * @param compatibleTypes the board types the configuration is meant for
	 */
	public void setCompatibleTypes(List<String> compatibleTypes) {
		this.compatibleTypes = compatibleTypes;
	}

	public String getConfigurationProviderId() {
		return configurationProviderId;
	}

	/**
	 * @return this configuration, so that the call can end a field initializer
	 */
	public CSpyConfiguration setConfigurationProviderId(String configurationProviderId) {
		this.configurationProviderId = configurationProviderId;
		return this;
	}

	/**
	 * @return the value of the option, "" for a flag, or null if the option is absent
	 */
	public String getOption(String name) {
		for (int i = 0; i < options.size(); i++) {
			String token = options.get(i);
			if (token.startsWith(name + "=")) {
				return token.substring(name.length() + 1);
			}
			if (token.equals(name)) {
				return (i + 1 < options.size() && !isOption(options.get(i + 1))) ? options.get(i + 1) : "";
			}
		}
		return null;
	}

	/**
	 * Sets an option in place, or adds it at the end when absent.
	 * 
	 * @param value the value, or null for a flag
	 * @param joined true for the form "name=value", false for the two tokens "name" "value"
	 */
	public void setOption(String name, String value, boolean joined) {
		List<String> tokens = new ArrayList<String>();
		if (value == null) {
			tokens.add(name);
		} else if (joined) {
			tokens.add(name + "=" + value);
		} else {
			tokens.add(name);
			tokens.add(value);
		}
		int index = indexOfOption(name);
		if (index < 0) {
			options.addAll(tokens);
		} else {
			removeOptionAt(index);
			options.addAll(index, tokens);
		}
	}

	/**
	 * Sets a flag option.
	 */
	public void setOption(String name, boolean joined) {
		setOption(name, null, joined);
	}

	public void removeOption(String name) {
		int index;
		while ((index = indexOfOption(name)) >= 0) {
			removeOptionAt(index);
		}
	}

	/**
	 * @return the value of the internal option, "" when it is set without a value, or null when it
	 *         is not set
	 */
	public String getInternalOption(String name) {
		return internalOptions.get(name);
	}

	/**
	 * Sets an internal option without a value.
	 */
	public void setInternalOption(String name) {
		setInternalOption(name, "");
	}

	public void setInternalOption(String name, String value) {
		internalOptions.put(name, value);
	}

	public void removeInternalOption(String name) {
		internalOptions.remove(name);
	}

	/**
	 * @return the internal options by name, not to be changed
	 */
	public Map<String, String> getInternalOptions() {
		return Collections.unmodifiableMap(internalOptions);
	}

	@Override
	public String toString() {
		return type + " [" + processorName + ", " + driverName + "]";
	}

	private static boolean isOption(String token) {
		return token.startsWith("-");
	}

	private int indexOfOption(String name) {
		ListIterator<String> i = options.listIterator();
		while (i.hasNext()) {
			String token = i.next();
			if (token.equals(name) || token.startsWith(name + "=")) {
				return i.previousIndex();
			}
		}
		return -1;
	}

	/**
	 * Removes the option at the index together with its separate value token, if any.
	 */
	private void removeOptionAt(int index) {
		Iterator<String> i = options.listIterator(index);
		String token = i.next();
		i.remove();
		if (!token.contains("=") && i.hasNext()) {
			String next = i.next();
			if (!isOption(next)) {
				i.remove();
			}
		}
	}
}
