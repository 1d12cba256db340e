/*
 * Scanner extension configuration that allows @ in identifiers, registers the extended keywords of
 * the SDK provider found for the given name and version, and defines an @ macro. The UIJob is
 * never scheduled; its body is invoked directly from the constructor.
 */
package com.sellazo.cdt.generic.toolchain.language;

import com.sellazo.ide.common.providers.ISdkProvider;
import com.sellazo.ide.common.providers.SdkRegistry;

import org.eclipse.cdt.core.dom.parser.AbstractScannerExtensionConfiguration;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.ui.progress.UIJob;

public class IARScannerExtensionConfiguration extends AbstractScannerExtensionConfiguration
{
	public IARScannerExtensionConfiguration(final String sdkName,final String supportedVersion) throws CoreException
	{
		// Keywords and the macro are registered on the calling thread before the constructor
		// returns.
		UIJob job = new UIJob("Setup scanner extension configuration")
		{
			@Override
			public IStatus runInUIThread(IProgressMonitor monitor) 
			{
				try
				{
					ISdkProvider provider = SdkRegistry.getInstance().getProvider(sdkName,supportedVersion);
					// When there is no provider or no keyword list, no keywords are registered,
					// but the macro below is still added.
					if(provider != null && provider.getExtendedKeywords() != null)
					{
						for(String k : provider.getExtendedKeywords())
						{
							// token kind under which SDK-specific extended keywords are registered
							addKeyword(k.toCharArray(), 243);
						}
					}
				} 
				catch (CoreException e) 
				{
					// A lookup failure is only logged, so the constructor still completes and the
					// @ macro is still registered.
					Activator.getDefault().getLog().log(e.getStatus());
				}
				addMacro("@","; char * @=");
				
				return Status.OK_STATUS;
			}
		};
		job.runInUIThread(null);
	}
	
	@Override
	 public boolean supportAtSignInIdentifiers() 
	 {
		 return true;
	 }
}
