/* Stand-in for Eclipse CDT core: the members the EW plug-ins call. */
package org.eclipse.cdt.core;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.cdt.managedbuilder.core.ManagedBuildManager;
import org.eclipse.core.filesystem.URIUtil;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceProxy;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;

/**
 * Feeds the lines of a tool's output to the error parsers of the build (registered by the
 * org.eclipse.cdt.core.ErrorParser extension point), and makes problem markers for what they
 * find through the marker generator.
 */
public class ErrorParserManager {

	public static final String ERROR_PARSER_EXTENSION_POINT_ID = "org.eclipse.cdt.core.ErrorParser";

	private final IProject project;
	private final IPath workingDirectory;
	private final IMarkerGenerator markerGenerator;
	private final List<IErrorParser> parsers = new ArrayList<IErrorParser>();
	private int errorCount;

	public ErrorParserManager(IProject project, IPath workingDirectory, IMarkerGenerator markerGenerator,
			String[] parserIds) {
		this.project = project;
		this.workingDirectory = workingDirectory;
		this.markerGenerator = markerGenerator;
		for (String parserId : parserIds) {
			IErrorParser parser = createErrorParser(parserId);
			if (parser != null) {
				parsers.add(parser);
			}
		}
	}

	/**
	 * Creates the error parser with an id: the id of its errorparser element, or else of its
	 * extension.
	 */
	private static IErrorParser createErrorParser(String parserId) {
		for (IConfigurationElement element : Platform.getExtensionRegistry()
				.getConfigurationElementsFor(ERROR_PARSER_EXTENSION_POINT_ID)) {
			String id = element.getAttribute("id");
			if (id == null) {
				id = element.getDeclaringExtension().getUniqueIdentifier();
			}
			if (parserId.equals(id)) {
				try {
					return (IErrorParser) element.createExecutableExtension("class");
				} catch (CoreException e) {
					ManagedBuildManager.log(e.getStatus());
				}
			}
		}
		return null;
	}

	public IProject getProject() {
		return project;
	}

	/**
	 * Gives a line of output to the error parsers, in order, until one understands it.
	 */
	public void processLine(String line) {
		for (IErrorParser parser : parsers) {
			if (parser.processLine(line, this)) {
				return;
			}
		}
	}

	/**
	 * Finds the workspace file a tool names: an absolute path, a path relative to the working
	 * directory or to the project, or else the only file of the project with that name.
	 *
	 * @return the file, or null if none is found
	 */
	public IFile findFileName(String fileName) {
		IPath path = new Path(fileName);
		IFile file = findFileForLocation(path.isAbsolute() ? path : workingDirectory.append(path));
		if (file == null && !path.isAbsolute()) {
			IResource member = project.findMember(path);
			file = member instanceof IFile ? (IFile) member : null;
		}
		if (file == null && !path.isAbsolute()) {
			final List<IFile> found = new ArrayList<IFile>();
			final String name = path.lastSegment();
			try {
				project.accept((IResourceProxy proxy) -> {
					if (proxy.getType() == IResource.FILE && proxy.getName().equals(name)) {
						found.add((IFile) proxy.requestResource());
					}
					return true;
				}, IResource.NONE);
			} catch (CoreException e) {
				ManagedBuildManager.log(e.getStatus());
			}
			file = found.size() == 1 ? found.get(0) : null;
		}
		return file;
	}

	private IFile findFileForLocation(IPath location) {
		IFile[] files = ResourcesPlugin.getWorkspace().getRoot().findFilesForLocationURI(URIUtil.toURI(location));
		for (IFile file : files) {
			if (file.getProject().equals(project) && file.exists()) {
				return file;
			}
		}
		for (IFile file : files) {
			if (file.exists()) {
				return file;
			}
		}
		return null;
	}

	/**
	 * Makes a problem marker.
	 */
	public void generateMarker(IResource file, int lineNumber, String desc, int severity, String varName) {
		if (severity >= IMarkerGenerator.SEVERITY_ERROR_RESOURCE) {
			errorCount++;
		}
		markerGenerator.addMarker(
				new ProblemMarkerInfo(file == null ? project : file, lineNumber, desc, severity, varName));
	}

	public boolean hasErrors() {
		return errorCount > 0;
	}
}
