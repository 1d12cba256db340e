package com.sellazo.cdt.project.utils;

import com.sellazo.ide.common.LogUtils;
import com.sellazo.ide.common.MissingComponentException;
import com.sellazo.ide.common.devices.DeviceConfigFileException;
import com.sellazo.ide.common.devices.DeviceFolder;
import com.sellazo.ide.common.devices.DeviceInfo;
import com.sellazo.ide.common.devices.DeviceUtils;
import com.sellazo.ide.common.ewpath.EwPathManager;
import com.sellazo.ide.common.providers.IDeviceProvider;

import java.io.File;
import java.util.List;

import org.apache.log4j.Logger;
import org.eclipse.cdt.managedbuilder.core.IConfiguration;
import org.eclipse.cdt.managedbuilder.core.IManagedBuildInfo;
import org.eclipse.cdt.managedbuilder.core.IToolChain;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;

public abstract class AbstractSdkProvider extends AbstractBaseSdkProvider implements IDeviceProvider {

    protected static final Logger logger = Logger.getLogger(AbstractSdkProvider.class);

    public abstract String getId();


    /**
     * Queries the toolchain about its supported version number, e.g. (2,10,0)
     *
     * @return the toolchain supported version
     */
    public abstract String getSupportedVersion();

    /**
     * Queries the toolchain about its supported target id, e.g. "msp430"
     *
     * @return the target id
     */
    public abstract String getTargetId();

    /**
     * Get the command for the linker
     *
     * @return the name of the linker command
     */
    public abstract String getLinkerName();

    /**
     * Get the command for the compiler
     *
     * @return the name of the compiler command
     */
    public abstract String getCompilerName();

    /**
     * Get the command for the assembler
     *
     * @return the name of the assembler command
     */
    public abstract String getAssemblerName();

    /**
     * Queries if the provided SDK version is compatible with the provider. An
     * example of compatibility here is IAR dialect compatibility, meaning that
     * this project should build/syntax color with the IAR C/C++ compatibility
     * mode set to "IAR".
     *
     * Should return false if the version string cannot be parsed.
     *
     * @param version
     *            the sdk version number
     *
     * @return true if this SDK handles the provided version false otherwise
     */
    public abstract boolean isCompatible(String version);

    /**
     * Queries the api for the extra keywords we should treat as keywords when
     * syntax coloring.
     *
     * @return a list of keyword strings
     */
    public abstract List<String> getExtendedKeywords();

    /**
     * Returns a string representing the version of this provider
     *
     * @return the version number
     */
    public abstract String getVersion();

    /**
     * Returns a string representing the name of this provider. This should be a
     * human-readable name.
     *
     * @return the readable name
     */
    public abstract String getName();

    /**
     * @return the directory containing the library files supplied with this
     *         toolchain; must be non-null, otherwise, an exception will be
     *         thrown
     */
    public abstract File getLibraryLocation() throws MissingComponentException;

    /**
     * @return the directory containing the include files supplied with this
     *         toolchain; must be non-null, otherwise, an exception will be
     *         thrown
     */
    public abstract File getIncludeLocation() throws MissingComponentException;
    
    private File oldConfigDir = null;
    private DeviceFolder oldResult = null;
    protected static final String STANDARD_DEVICE_DIRECTORY = "config/devices";
    
    protected static void fail(final String message) throws CoreException {
		fail(message,null);
	}
    
	public DeviceFolder getDevices() throws CoreException {
		try 
		{
    			// The device cache is keyed on this directory. File.equals compares path names, so
    			// a different spelling of the same directory reads the files again.
    			File configDir = new File(getSdkLocation(), STANDARD_DEVICE_DIRECTORY);
    			// reuse the last result while the device directory is unchanged
    			if (oldResult != null && configDir.equals(oldConfigDir)) {
    			    return oldResult;
    			}
    			DeviceFolder result = DeviceUtils.getMenuFiles(configDir);
    			oldResult = result;
    			oldConfigDir = configDir;
    			return result;
		}
		catch (MissingComponentException e) 
		{
			LogUtils.logError("com.sellazo.cdt.project.utils", e.getLocalizedMessage());
			// Both failure kinds are logged and then wrapped in a CoreException that keeps the
			// original exception as its cause.
			throw new CoreException(new Status(Status.ERROR, "com.sellazo.cdt.project.utils", "An exception occurred while retrieving device info", e));
		}
		catch (DeviceConfigFileException e) 
		{
			LogUtils.logError("com.sellazo.cdt.project.utils", e.getLocalizedMessage());
			throw new CoreException(new Status(Status.ERROR, "com.sellazo.cdt.project.utils", "An exception occurred while reading a device configuration file", e));
		}
	}

	private DeviceInfo defaultDevice = null;
	
	public DeviceInfo getDefaultDevice() throws CoreException 
	{
		if (defaultDevice == null)
		{
			// The first device of the complete list becomes the default. A CoreException is
			// thrown when no devices exist. The value is kept for the life of
			// this provider, even if getDevices later returns a different folder.
			List<DeviceInfo> devices = getDevices().getAllDevices();
			if (devices.isEmpty())
				fail("No device configuration files were found");
			defaultDevice = devices.get(0);
			logger.debug("Using default device " + defaultDevice.toString().replaceAll("\\s+", " "));
		}
		return defaultDevice;
	}
	
	public void storeDeviceInfo(DeviceInfo device, IToolChain toolChain) throws CoreException
	{
	    ToolchainUtilities.storeDeviceInToolchain(device, toolChain, this);
	}
	
	public DeviceInfo retrieveDeviceInfo(IToolChain toolchain) throws CoreException
	{
	    return ToolchainUtilities.getDeviceFromToolchain(toolchain, this);
	}
	
	/**
	 * Always throws; the cause may be null, as in the one-argument form.
	 */
	protected static void fail(final String message, Throwable e) throws CoreException {
		throw new CoreException(new Status(Status.ERROR, "com.sellazo.cdt.project.utils",
				message, e));
	}
	
    public void initialize() throws MissingComponentException {
	// nothing
    }

	/**
	 * Defaults to the target id. It sets both the SDK subfolder and the "<folder>/bin" directory
	 * checked by isStagePathValid.
	 */
	protected String getToolchainFolder() {
		return getTargetId();
	}
	
	private File path = null;
	
	private void setPath(File path) {
	    this.path = path;
	}
	
	private File getPath() {
	    return path;
	}
	
	
	/** Returns the path name of the sdk. A system property named by
	 *  {@link #getSdkLocationPropertyId()} overrides the default location.
	 * 
	 * @throws MissingComponentException
	 */
	@Override
	public File getSdkLocation() throws MissingComponentException {
	    // The property is read on every call, so setting it later takes effect on the next call
	    // and replaces the stored path.
	    String propertyValue = System.getProperty(getSdkLocationPropertyId());
	    if (propertyValue != null)
		setPath(new File(propertyValue));
	    else {
	        // For example, a toolchain folder "msp430" gives the EW path followed by the separator
	        // and "msp430".
	        setPath(new File(EwPathManager.getEwPath(this) + File.separatorChar + getToolchainFolder()));
	    }
	    logger.debug("Using " + getTargetId() + " SDK location: " + getPath());
	    // A missing directory is only logged; the path is still returned and callers get no
	    // exception.
	    if (! getPath().exists())
	        logger.fatal("The directory pointed by " + getSdkLocationPropertyId() + " does not exist. The toolchain binaries will " +
	        "not be found.");
	    return getPath();
	}
	
	protected String getSdkLocationPropertyId() {
	    // For target id "msp430" this gives "iar.toolchain.msp430.sdkLocation"; the target id is
	    // lower-cased first.
	    final String SDK_LOCATION_PROPERTY_ID = "iar.toolchain." + getTargetId().toLowerCase() + ".sdkLocation";
	    return SDK_LOCATION_PROPERTY_ID;
	}
	
    @Override
    public abstract String getDeviceOptionId();

	public boolean adjustBuildSettings(DeviceInfo deviceInfo,
			IManagedBuildInfo buildInfo) throws CoreException {
	    // Results for single configurations are ignored and true is always returned. A
	    // CoreException stops the loop, and the remaining configurations are left unadjusted.
	    for(IConfiguration config: buildInfo.getManagedProject().getConfigurations())
			adjustBuildSettings(deviceInfo, config);
	    return true;
	}

	/**
	 * @param newPath
	 *            The directory to validate.
	 * @param message
	 *            A string buffer that is used to create a error message in case
	 *            validation fails.
	 * @return true if successful, else false.
	 */
	public boolean isStagePathValid(String newPath, StringBuilder message) {
        
        IPath basePath = new Path(newPath);
        
        File commonBin = basePath.append("/common/bin").toFile();
        String tcBinariesFolder = String.format("/%s/bin", getToolchainFolder());
        File tcBin = basePath.append(tcBinariesFolder).toFile();
        // Both directories are checked before returning, so the message can describe both missing
        // directories at once.
        if (!commonBin.exists())
            message.append("No 'common/bin' directory found. ");

        if (!tcBin.exists())
            message.append(String.format("No '%s' directory found.", tcBin));

        // Valid only when both "common/bin" and the toolchain's bin directory exist.
        if (commonBin.exists() && tcBin.exists())
            return true;
        return false;
    }
	
	public abstract boolean adjustBuildSettings(DeviceInfo deviceInfo,
			IConfiguration config) throws CoreException;

}
