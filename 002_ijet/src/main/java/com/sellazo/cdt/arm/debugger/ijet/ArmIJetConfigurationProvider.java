/*
 * Supplies the IJet debugger's default configuration list and prepares the project's .dni settings
 * file for IJet. adjustConfiguration reads the .dni contents and sets a PlDriver first-run flag.
 * It copies the -p option into PlDriver MemConfigValue, expanding $TOOLKIT_DIR$ to the SDK
 * location, then turns off the ArmDriver cache and writes the contents back.
 */
package com.sellazo.cdt.arm.debugger.ijet;

import com.sellazo.cdt.arm.debugger.ijet.ui.ArmIJetConfigurationUI;
import com.sellazo.cdt.project.utils.ProjectUtils;
import com.sellazo.ide.common.devices.DeviceInfo;
import com.sellazo.ide.debugger.kernel.config.CSpyConfiguration;
import com.sellazo.ide.debugger.kernel.sdk.IDebuggerConfigurationProvider;
import com.sellazo.ide.debugger.kernel.sdk.IDebuggerSdkProvider;
import com.sellazo.ide.utils.INIFileContents;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 *         Provides the default IJet configurations and adjusts the project's .dni file
 *         for IJet debugging, expanding $TOOLKIT_DIR$ in the DDF file option.
 */
public class ArmIJetConfigurationProvider implements IDebuggerConfigurationProvider {

	/**
	 * Built once when the class is initialized; after the static block it is an unmodifiable view
	 * holding one ArmIJetConfigurationUI instance, shared by every caller.
	 */
	public static List<CSpyConfiguration> ijetDefaultConfigurations = new ArrayList<CSpyConfiguration>();

	static {
		ijetDefaultConfigurations.add(new ArmIJetConfigurationUI());
		// The wrap must come after the add, because adding to the unmodifiable view would throw
		// UnsupportedOperationException.
		ijetDefaultConfigurations = Collections.unmodifiableList(ijetDefaultConfigurations);
	}

	@Override
	public String getId() {
		return ArmIJetConstants.IJET_CONFIG_PROVIDER_ID;
	}

	@Override
	public List<CSpyConfiguration> getDefaultConfigurations() {
		return ijetDefaultConfigurations;
	}

	@Override
	public void adjustConfiguration(
		CSpyConfiguration cspyConfig, DeviceInfo deviceInfo, IDebuggerSdkProvider debuggerProvider, IProject project) throws CoreException {
		try {
			INIFileContents contents = ProjectUtils.readDniFile(project);
			contents.setProperty("PlDriver", "FirstRun", "0");
			String ddfFile = cspyConfig.getOption("-p");
			// A missing -p option gives an empty MemConfigValue instead of a NullPointerException
			// in replace.
			if (ddfFile == null) {
				ddfFile = "";
			}
			// Every occurrence is replaced; for example, $TOOLKIT_DIR$/cfg/a.ddf with the SDK at
			// /opt/sdk becomes /opt/sdk/cfg/a.ddf.
			ddfFile = ddfFile.replace("$TOOLKIT_DIR$", debuggerProvider.getSdkLocation()
					.getAbsolutePath());
			contents.setProperty("PlDriver", "MemConfigValue", ddfFile);

			// Disable cache for IJet drivers
			contents.setProperty("ArmDriver", "EnableCache", "0");

			// An IOException from the read or the write is rethrown as an ERROR CoreException that
			// names the project.
			ProjectUtils.writeDniFile(project, contents);
		} catch (IOException e) {
			throw new CoreException(new Status(IStatus.ERROR, "com.sellazo.cdt.arm.debugger.ijet", "Cannot write .dni file for project " + project.getName(), e)); //$NON-NLS-1$
		}
	}

}
