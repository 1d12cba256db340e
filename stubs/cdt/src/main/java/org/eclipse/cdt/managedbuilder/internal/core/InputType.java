/* Stand-in for Eclipse CDT managed build (internal model): the members the EW plug-ins call. */
package org.eclipse.cdt.managedbuilder.internal.core;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.cdt.managedbuilder.core.IInputType;
import org.eclipse.cdt.managedbuilder.core.ITool;
import org.eclipse.cdt.managedbuilder.makegen.IManagedDependencyGeneratorType;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.content.IContentType;

/**
 * An input type of a tool definition: the file extensions or content type it takes.
 */
public class InputType extends BuildObject implements IInputType {

	public InputType(IConfigurationElement element) {
		super(element);
	}

	@Override
	public String[] getSourceExtensions(ITool tool) {
		// The tool argument is ignored, so content types give only their global file specs; CDT
		// uses the tool's project to take project-specific content-type settings into account.
		List<String> extensions = new ArrayList<String>(Arrays.asList(getListAttribute("sources")));
		for (String contentTypeId : getListAttribute("sourceContentType")) {
			IContentType contentType = Platform.getContentTypeManager().getContentType(contentTypeId);
			if (contentType != null) {
				extensions.addAll(Arrays.asList(contentType.getFileSpecs(IContentType.FILE_EXTENSION_SPEC)));
			}
		}
		return extensions.toArray(new String[extensions.size()]);
	}

	@Override
	public boolean isSourceExtension(ITool tool, String ext) {
		return Arrays.asList(getSourceExtensions(tool)).contains(ext);
	}

	@Override
	public boolean getMultipleOfType() {
		return getBooleanAttribute("multipleOfType");
	}

	@Override
	public IManagedDependencyGeneratorType getDependencyGenerator() {
		return (IManagedDependencyGeneratorType) getExecutable("dependencyCalculator");
	}

	public String getDiscoveryProfileId() {
		return getAttribute("scannerConfigDiscoveryProfileId");
	}
}
