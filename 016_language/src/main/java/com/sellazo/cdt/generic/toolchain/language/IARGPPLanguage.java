/*
 * Builds a GNU C++ language whose scanner uses an extension configuration for the SDK name and
 * version a subclass supplies, created once in the constructor. A CoreException there is logged
 * and leaves the configuration null.
 */
package com.sellazo.cdt.generic.toolchain.language;

import com.sellazo.cdt.generic.toolchain.language.internal.MessagesGenericLanguage;
import com.sellazo.ide.common.LogUtils;

import org.eclipse.cdt.core.dom.ast.gnu.cpp.GPPLanguage;
import org.eclipse.cdt.core.dom.parser.IScannerExtensionConfiguration;
import org.eclipse.cdt.core.parser.IScannerInfo;
import org.eclipse.core.runtime.CoreException;

public abstract class IARGPPLanguage extends GPPLanguage
{

	IARScannerExtensionConfiguration extension;
	public IARGPPLanguage()
	{
		super();
        try 
        {
			extension = new IARScannerExtensionConfiguration(getSdkName(),getSupportedVersion());
		} 
        catch (CoreException e)
        {
			Activator.getDefault().getLog().log(e.getStatus());
			extension = null;
		}
	}
	
	public abstract String getSdkName();
	public abstract String getSupportedVersion();
	public abstract String getId();
	
    @Override
    protected IScannerExtensionConfiguration getScannerExtensionConfiguration() 
    {
		// The configuration is null only after a failed construction; the error is logged again on
		// each request and null is returned.
		if(extension == null)
		{
			LogUtils.logError("com.sellazo.cdt.generic.toolchain.language", MessagesGenericLanguage.Generic_ErrorText);
		}
		return extension;
	}

    @Override
    protected IScannerExtensionConfiguration getScannerExtensionConfiguration(
			IScannerInfo scannerInfo) 
	{
		// The scanner info is ignored, so every parse shares the one configuration.
		return getScannerExtensionConfiguration();
	}	
}
