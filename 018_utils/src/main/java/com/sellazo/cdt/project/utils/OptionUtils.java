package com.sellazo.cdt.project.utils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.log4j.Logger;
import org.eclipse.cdt.managedbuilder.core.BuildException;
import org.eclipse.cdt.managedbuilder.core.IBuildObject;
import org.eclipse.cdt.managedbuilder.core.IConfiguration;
import org.eclipse.cdt.managedbuilder.core.IFileInfo;
import org.eclipse.cdt.managedbuilder.core.IFolderInfo;
import org.eclipse.cdt.managedbuilder.core.IHoldsOptions;
import org.eclipse.cdt.managedbuilder.core.IOption;
import org.eclipse.cdt.managedbuilder.core.IResourceConfiguration;
import org.eclipse.cdt.managedbuilder.core.IResourceInfo;
import org.eclipse.cdt.managedbuilder.core.ITool;
import org.eclipse.cdt.managedbuilder.core.IToolChain;
import org.eclipse.cdt.managedbuilder.core.ManagedBuildManager;

/**
 * <p>
 *  A number of convenience functions for dealing with build options.
 * </p>
 * <p>
 *  The user of these methods should be aware that option ids can contain version
 *  information. When using the ManagedBuildManager apis, the contained version
 *  information is usually ignored. Beware of that, the easiest way to use this
 *  class is not to use option ids containing version information.
 * </p> 
 */
public class OptionUtils {

    @SuppressWarnings("unused")
    private static final Logger logger = Logger.getLogger(OptionUtils.class);
    
    /**
     * Groups: 1 is the base id, 2 to 4 are major, minor and micro. "iar.whatever.v1.0.1" gives
     * "iar.whatever", 1, 0 and 1.
     */
    public static final String ID_VERSION_REGEXP = "(\\S*)\\.v(\\d+)\\.(\\d+)\\.(\\d+)"; //$NON-NLS-1$

    /**
     * Find an option under a build configuration.
     * 
     * @param config
     *            The build configuration.
     * @param optionId
     * 			  The unversioned id of the option to dig out.
     * @return An option if it can be found, <code>null</code> otherwise.
     */
    public static IOption findOption(IConfiguration config, String optionId)
	    throws BuildException {
	IOption opt = null;
	// The toolchain is searched before its tools, so a toolchain option hides a tool option with
	// the same superclass id.
	opt = config.getToolChain().getOptionBySuperClassId(optionId);
	if(opt != null) {
		// The option returned is the one the holder gives for setting values, not the superclass
		// match itself.
		opt = config.getToolChain().getOptionToSet(opt, false);
		return opt;
	}
	// The first tool that has the option wins, in the order returned by getTools.
	for (ITool t : config.getTools()) {
	    opt = t.getOptionBySuperClassId(optionId);
	    if (opt != null) {
		opt = t.getOptionToSet(opt, false);
		break;
	    }
	}
	return opt;
    }

    /**
     *  Find an option under a build configuration.
     * 
     * @param config
     *            The build configuration.
     * @param optionId
     * 			  The unversioned id of the option to dig out.
     * @return An option if it can be found, <code>null</code> otherwise.
     */
    public static IOption findOption(IResourceInfo config, String optionId)
	    throws BuildException {
	IOption opt = null;

	// Tools of the file or folder come first, so their options take precedence over the
	// configuration's toolchain options.
	for (ITool t : config.getTools()) {
	    opt = t.getOptionBySuperClassId(optionId);
	    if (opt != null) {
		opt = t.getOptionToSet(opt, false);
		return opt;
	    }
	}
	
	// project options are inherited to the file/folder settings
    IToolChain tc = config.getParent().getToolChain();
        
    opt = tc.getOptionBySuperClassId(optionId);
    if (opt != null) {
    	opt = tc.getOptionToSet(opt, false);
    	return opt;
    }

	return null;
    }
    
	/**
     * Find an option under a build configuration, first in the toolchain and
     * then in its tools.
     * 
     * @param config
     *            The build configuration.
     * @param regex
     *            A string representing a regex to match the option id against. 
     * @return An option whose id matches the regex, if found, <code>null</code> otherwise.
     */
    public static IOption findOptionRegex(IConfiguration config, String regex)
	    throws BuildException {
    	
    // Searches the toolchain first, then each tool; the first match wins.
    IOption opt = findOptionRegex(config.getToolChain(),regex);
   	if(opt != null) return opt;
    	
	for (ITool t : config.getTools()) {
	    opt = findOptionRegex(t,regex);
	    if(opt != null) return opt;
	}
	return null;
    }
    
    /**
     * Find an option under a an option holder. Usually a tool or a toolchain.
     * The regex is matched case-insensitively.
     * 
     * @param holder
     *            The option holder.
     * @param regex
     *            A string representing a regex to match the option id against. 
     * @return An option whose id matches the regex, if found, <code>null</code> otherwise.
     */
    public static IOption findOptionRegex(IHoldsOptions holder, String regex)
	    throws BuildException {
	IOption opt = null;
	
	// find() is used, so a match anywhere in the id is enough; anchor the regex with ^ and $ to
	// match whole ids.
	Pattern p = Pattern.compile(regex, Pattern.CASE_INSENSITIVE);
	
	for(IOption o : holder.getOptions()) {
		// Extension options are matched on their full id, project options on their base id.
		String id = o.isExtensionElement() ? o.getId() : o.getBaseId();
		Matcher m = p.matcher(id);
		if(m.find()) {
			// A matching id counts only when the holder also resolves it as a superclass id;
			// otherwise the search continues.
			opt = holder.getOptionBySuperClassId(id);
			if(opt != null)
				return holder.getOptionToSet(o, false);
		}
	}
	return null;
    }

    /**
     * Extract a list of all options for a configuration.
     * @param conf the configuration from which to list the options.
     * @return the list of options of the toolchain and all its tools
     */
    public static List<IOption> getAllOptions(IConfiguration conf) {
	List<IOption> list = new ArrayList<IOption>();
	// Toolchain options come first, then each tool's options; duplicates are not removed.
	for (IOption option : conf.getToolChain().getOptions())
	    list.add(option);
	for (ITool tool : conf.getTools())
	    for (IOption option : tool.getOptions())
		list.add(option);
	return list;
    }

    /**
     * Extract a list of all options for a configuration.
     * @param conf The configuration from which to list the options.
     * @param regex The regex to search for.
     * @return the list of options whose ids match the regex.
     */
    public static List<IOption> getAllOptionsRegex(IConfiguration conf, String regex) {
    	List<IOption> list = new ArrayList<IOption>();
    	Pattern p = Pattern.compile(regex,Pattern.CASE_INSENSITIVE);
    	for(IOption option : getAllOptions(conf)) {
    		String id = option.isExtensionElement() ? option.getId() : option.getBaseId();
    		Matcher m = p.matcher(id);
    		if(m.find())
    			list.add(option);
    	}
    	return list;
    }
    
    /**
     * Compiled once and shared; Pattern instances are safe to use from several threads.
     */
    private static Pattern versionInfoPattern = Pattern
	    .compile(ID_VERSION_REGEXP);

    /**
     * Extension option ids may carry a version at their end, e.g.
     * "iar.whatever.v1.0.1".
     * 
     * @param optionId
     *            The id of an option provided by an extension point.
     * @return the version of the extension point. For example: "1.0.1"
     * @throws UnversionedIdException If the passed optionId is not a versioned
     * 			id. 
     */
    public static String getOptVersion(String optionId)
	    throws UnversionedIdException {
	Matcher m = versionInfoPattern.matcher(optionId);
	// matches() needs the whole id to fit, so the version must end the id and have all three
	// parts; "iar.x.v1.0" throws.
	if (m.matches())
	    return m.group(2) + "." + m.group(3) + "." + m.group(4); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	
	throw new UnversionedIdException();
    }

    /**
     * @param id A (probably versioned) id.
     * @return The id without the version information. If the passed id was not
     * 			versioned, it is returned unchanged. 
     */
    public static String stripVersionInfo(String id) {
	// "iar.whatever.v1.0.1" becomes "iar.whatever".
	Matcher m = versionInfoPattern.matcher(id);
	if (m.matches())
	    return m.group(1);
	return id;
    }

    /**
     * Extension option ids may carry a version at their end, e.g.
     * "iar.whatever.v1.0.1".
     * 
     * @param optionId
     *            The (possibily versioned) id of an option provided by an
     *            extension point.
     * @return If the id was versioned, returns the major number of that version.
     * @throws UnversionedIdException If the passed optionId is not a versioned
     * 			id.
     */
    public static int getOptMajorVersion(String optionId)
	    throws UnversionedIdException {
	Matcher m = versionInfoPattern.matcher(optionId);
	if (m.matches())
	    return Integer.parseInt(m.group(2));

	throw new UnversionedIdException();
    }

    /**
     * Extension option ids may carry a version at their end, e.g.
     * "iar.whatever.v1.0.1".
     * 
     * @param optionId
     *            The (possibily versioned) id of an option provided by an
     *            extension point.
     * @return If the id was versioned, returns the minor number of that version.
     * @throws UnversionedIdException If the passed optionId is not a versioned
     * 			id.
     */
    public static int getOptMinorVersion(String optionId)
	    throws UnversionedIdException {
	Matcher m = versionInfoPattern.matcher(optionId);
	if (m.matches())
	    return Integer.parseInt(m.group(3));

	throw new UnversionedIdException();
    }

    /**
     * Extension option ids may carry a version at their end, e.g.
     * "iar.whatever.v1.0.1".
     * 
     * @param optionId
     *            The (possibily versioned) id of an option provided by an
     *            extension point.
     * @return If the id was versioned, returns the micro (also known as "bugfix",
     * 			or "patch") number of that version.
     * @throws UnversionedIdException If the passed optionId is not a versioned
     * 			id.
     */
    public static int getOptMicroVersion(String optionId)
	    throws UnversionedIdException {
	Matcher m = versionInfoPattern.matcher(optionId);
	if (m.matches())
	    return Integer.parseInt(m.group(4));

	throw new UnversionedIdException();
    }

    /**
     * This exception is thrown when an option id does not provide any
     * version information.
     */
    public static class UnversionedIdException extends Exception {
    	private static final long serialVersionUID = 1L;
    }
    
	/** Set an option on the configuration that owns it. 
	 * @param option The option to set. It must belong to a project, not to an extension.
	 * @param value
	 *            The new value.
	 * @throws BuildException
	 *             On invalid option values.
	 */
	public static void setOptionValue(IOption option, String value) throws BuildException {
		// Thrown explicitly, so the check holds even when assertions are disabled.
		if(option.isExtensionElement()) throw new AssertionError("The supplied option does not belong to a project");
		IConfiguration config = getConfigurationFromOption(option);
		if(config == null) throw new AssertionError("Cannot set option "+option+", unable to retrieve configuration");
		// The String and boolean overloads differ only in the value type passed to setOption.
		ManagedBuildManager.setOption(config, option.getOptionHolder(),option,value);
	}

	/** Set an option on the configuration that owns it. 
	 * @param option The option to set. It must belong to a project, not to an extension.
	 * @param value
	 *            The new value.
	 * @throws BuildException
	 *             On invalid option values.
	 */
    public static void setOptionValue(IOption option, boolean value) throws BuildException {
		if(option.isExtensionElement()) throw new AssertionError("The supplied option does not belong to a project");
		IConfiguration config = getConfigurationFromOption(option);
		if(config == null) throw new AssertionError("Cannot set option "+option+", unable to retrieve configuration");
		ManagedBuildManager.setOption(config, option.getOptionHolder(),option,value);
		
    }
    
    public static IConfiguration getConfigurationFromOption(IOption option) {
        IConfiguration config = null;
        
		IBuildObject parent = option.getParent();
		// An option owned by a tool is resolved through the tool's parent. Any parent other than a
		// toolchain or resource configuration gives null.
		if(parent instanceof ITool) parent = ((ITool)parent).getParent(); 
		if(parent instanceof IToolChain) {
			IToolChain tc = (IToolChain)parent;
			config = tc.getParent();
		} else if(parent instanceof IResourceConfiguration) {
			config = ((IResourceConfiguration)parent).getParent();
		}
		return config;
    }
    
    /**
     * Retrieves the command associated with an option. For enumerated 
     * and boolean types, it requires special treatment to retrieve the correct value. 
     * 
     * @param opt The option from which to extract a command.
     * @return The command associated with the supplied option.
     * @throws BuildException
     */
    public static String getCommandFromOption(IOption opt) throws BuildException {
		// A true boolean falls through to getCommand. An enumerated option looks up the command
		// for its current value.
		if(opt.getValueType() == IOption.BOOLEAN && !opt.getBooleanValue())
			return opt.getCommandFalse();
		else if(opt.getValueType() == IOption.ENUMERATED)
		    return opt.getEnumCommand(opt.getStringValue());
		else 
		    return opt.getCommand();
    }
    
    /**
     * @param configuration
     *            an object that may or may not be an IResourceInfo subclass
     * @return the IResourceInfo of 'configuration', or null if it isn't one
     */
    public static IResourceInfo convertToResourceInfo(IBuildObject configuration) {
		if (configuration instanceof IFolderInfo)
		    return (IFolderInfo) configuration;
		if (configuration instanceof IFileInfo)
		    return (IFileInfo) configuration;
		// A whole configuration maps to its root folder info.
		if (configuration instanceof IConfiguration)
		    return ((IConfiguration) configuration).getRootFolderInfo(); 
		
		return null;
    }
}
