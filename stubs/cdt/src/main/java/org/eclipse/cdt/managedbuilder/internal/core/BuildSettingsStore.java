/* Stand-in for Eclipse CDT managed build (internal model): the members the EW plug-ins call. */
package org.eclipse.cdt.managedbuilder.internal.core;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.eclipse.cdt.managedbuilder.core.IConfiguration;
import org.eclipse.cdt.managedbuilder.core.IProjectType;
import org.eclipse.cdt.managedbuilder.core.IResourceConfiguration;
import org.eclipse.cdt.managedbuilder.core.ITool;
import org.eclipse.cdt.managedbuilder.core.ManagedBuildManager;
import org.eclipse.cdt.managedbuilder.core.ManagedBuilderCorePlugin;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Keeps a project's build settings in the file .cproject at the project root, in a plain XML form
 * of the stand-in's own: the project type, the default configuration, the extensions the project
 * uses, and for each configuration the definitions it derives from with the option values it sets.
 */
public class BuildSettingsStore {

	/** The name of the settings file. */
	public static final String SETTINGS_FILE = ".cproject";

	/**
	 * Reads a project's build settings.
	 *
	 * @return the build information, or null if the project has no settings file
	 */
	public static ManagedBuildInfo load(IProject project) throws CoreException {
		IFile file = project.getFile(SETTINGS_FILE);
		if (!file.exists()) {
			return null;
		}
		Element root;
		try (InputStream in = file.getContents(true)) {
			root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getDocumentElement();
		} catch (Exception e) {
			throw new CoreException(new Status(IStatus.ERROR, ManagedBuilderCorePlugin.PLUGIN_ID,
					"Cannot read " + file.getFullPath(), e));
		}
		IProjectType projectType = ManagedBuildManager.getProjectType(root.getAttribute("projectType"));
		if (projectType == null) {
			throw new CoreException(new Status(IStatus.ERROR, ManagedBuilderCorePlugin.PLUGIN_ID,
					"Unknown project type " + root.getAttribute("projectType") + " in " + file.getFullPath()));
		}
		ManagedBuildInfo info = new ManagedBuildInfo(project);
		ManagedProject managedProject = new ManagedProject(project, projectType);
		info.setManagedProject(managedProject);
		info.setVersion(root.getAttribute("version"));
		for (Element extension : children(root, "extension")) {
			info.getExtensions().put(extension.getAttribute("point"), extension.getAttribute("id"));
		}
		for (Element cfgElement : children(root, "configuration")) {
			Configuration superClass = (Configuration) ManagedBuildManager
					.getExtensionObject(cfgElement.getAttribute("superClass"), Configuration.class);
			if (superClass == null) {
				ManagedBuildManager.log(new Status(IStatus.WARNING, ManagedBuilderCorePlugin.PLUGIN_ID,
						"Unknown configuration " + cfgElement.getAttribute("superClass") + " in " + file.getFullPath()));
				continue;
			}
			Configuration configuration = new Configuration(managedProject, superClass, cfgElement.getAttribute("id"),
					cfgElement.getAttribute("name"));
			if (cfgElement.hasAttribute("artifactName")) {
				configuration.setArtifactName(cfgElement.getAttribute("artifactName"));
			}
			Element tcElement = children(cfgElement, "toolChain").get(0);
			ToolChain toolChain = new ToolChain(configuration, superClass.getToolChain(), tcElement.getAttribute("id"),
					true);
			configuration.setToolChain(toolChain);
			loadOptions(tcElement, toolChain);
			for (Element toolElement : children(tcElement, "tool")) {
				Tool superTool = (Tool) ManagedBuildManager.getExtensionObject(toolElement.getAttribute("superClass"),
						Tool.class);
				if (superTool != null) {
					Tool tool = new Tool(toolChain, superTool, toolElement.getAttribute("id"));
					toolChain.addTool(tool);
					loadOptions(toolElement, tool);
				}
			}
			for (Element builderElement : children(tcElement, "builder")) {
				Builder superBuilder = (Builder) ManagedBuildManager
						.getExtensionObject(builderElement.getAttribute("superClass"), Builder.class);
				if (superBuilder != null) {
					Builder builder = new Builder(superBuilder, builderElement.getAttribute("id"));
					if (builderElement.hasAttribute("managedBuildOn")) {
						builder.setManagedBuildOn(Boolean.parseBoolean(builderElement.getAttribute("managedBuildOn")));
					}
					toolChain.setBuilder(builder);
				}
			}
			for (Element fileElement : children(cfgElement, "fileInfo")) {
				ResourceConfiguration fileInfo = configuration.addResourceConfiguration(
						new Path(fileElement.getAttribute("path")), fileElement.getAttribute("id"));
				for (Element toolElement : children(fileElement, "tool")) {
					Tool superTool = (Tool) configuration.getTool(toolElement.getAttribute("superClass"));
					if (superTool != null) {
						Tool tool = new Tool(fileInfo, superTool, toolElement.getAttribute("id"));
						fileInfo.addTool(tool);
						loadOptions(toolElement, tool);
					}
				}
			}
			if (configuration.getId().equals(root.getAttribute("default"))) {
				info.setDefaultConfiguration(configuration);
			}
		}
		info.setValid(true);
		info.setDirty(false);
		return info;
	}

	private static void loadOptions(Element holderElement, HoldsOptions holder) {
		for (Element optionElement : children(holderElement, "option")) {
			String superId = optionElement.getAttribute("superClass");
			Option superOption = (Option) ManagedBuildManager.getExtensionObject(superId, Option.class);
			if (superOption == null && holder.getSuperClassObject() != null
					&& !holder.getSuperClassObject().isExtensionElement()) {
				// The option of a file's tool derives from the stored option of the configuration's
				// tool. Any other super-class is a definition: after a restart nothing else is there.
				superOption = (Option) ((HoldsOptions) holder.getSuperClassObject()).getOptionById(superId);
			}
			if (superOption == null) {
				continue;
			}
			Option option = new Option(holder, superOption, optionElement.getAttribute("id"));
			if (superOption.isListType()) {
				List<String> values = new ArrayList<String>();
				for (Element value : children(optionElement, "listOptionValue")) {
					values.add(value.getAttribute("value"));
				}
				option.setValue(values.toArray(new String[values.size()]));
			} else if (superOption.getValueType() == Option.BOOLEAN) {
				option.setValue(Boolean.valueOf(optionElement.getAttribute("value")));
			} else {
				option.setValue(optionElement.getAttribute("value"));
			}
			holder.addOption(option);
		}
	}

	private static List<Element> children(Element parent, String name) {
		List<Element> result = new ArrayList<Element>();
		for (Node node = parent.getFirstChild(); node != null; node = node.getNextSibling()) {
			if (node instanceof Element && node.getNodeName().equals(name)) {
				result.add((Element) node);
			}
		}
		return result;
	}

	/**
	 * Writes a project's build settings.
	 */
	public static void save(ManagedBuildInfo info) throws CoreException {
		byte[] bytes;
		try {
			Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
			Element root = document.createElement("cproject");
			document.appendChild(root);
			ManagedProject managedProject = info.getManagedProject();
			root.setAttribute("projectType", managedProject.getProjectType().getId());
			if (info.getDefaultConfiguration() != null) {
				root.setAttribute("default", info.getDefaultConfiguration().getId());
			}
			if (info.getVersion() != null) {
				root.setAttribute("version", info.getVersion());
			}
			for (Map.Entry<String, String> extension : info.getExtensions().entrySet()) {
				Element element = append(root, "extension");
				element.setAttribute("point", extension.getKey());
				element.setAttribute("id", extension.getValue());
			}
			for (IConfiguration cfg : managedProject.getConfigurations()) {
				Configuration configuration = (Configuration) cfg;
				Element cfgElement = append(root, "configuration");
				cfgElement.setAttribute("id", configuration.getId());
				cfgElement.setAttribute("name", configuration.getName());
				cfgElement.setAttribute("superClass", configuration.getSuperClassId());
				if (configuration.getOwnArtifactName() != null) {
					cfgElement.setAttribute("artifactName", configuration.getOwnArtifactName());
				}
				ToolChain toolChain = configuration.getToolChain();
				Element tcElement = appendHolder(cfgElement, "toolChain", toolChain);
				for (ITool tool : toolChain.getTools()) {
					if (!((Tool) tool).isExtensionElement()) {
						appendHolder(tcElement, "tool", (Tool) tool);
					}
				}
				for (IResourceConfiguration rc : configuration.getResourceConfigurations()) {
					Element fileElement = append(cfgElement, "fileInfo");
					fileElement.setAttribute("id", rc.getId());
					fileElement.setAttribute("path", rc.getResourcePath());
					for (ITool tool : rc.getTools()) {
						appendHolder(fileElement, "tool", (Tool) tool);
					}
				}
				Builder builder = toolChain.getBuilder();
				if (builder != null && !builder.isExtensionElement()) {
					Element builderElement = append(tcElement, "builder");
					builderElement.setAttribute("id", builder.getId());
					builderElement.setAttribute("superClass", builder.getSuperClassId());
					if (builder.getOwnManagedBuildOn() != null) {
						builderElement.setAttribute("managedBuildOn", builder.getOwnManagedBuildOn().toString());
					}
				}
			}
			Transformer transformer = TransformerFactory.newInstance().newTransformer();
			transformer.setOutputProperty(OutputKeys.INDENT, "yes");
			transformer.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "1");
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			transformer.transform(new DOMSource(document), new StreamResult(out));
			bytes = out.toByteArray();
		} catch (Exception e) {
			throw new CoreException(new Status(IStatus.ERROR, ManagedBuilderCorePlugin.PLUGIN_ID,
					"Cannot write the build settings of " + info.getOwner().getName(), e));
		}
		IFile file = ((IProject) info.getOwner()).getFile(SETTINGS_FILE);
		if (file.exists()) {
			file.setContents(new ByteArrayInputStream(bytes), IResource.FORCE, null);
		} else {
			file.create(new ByteArrayInputStream(bytes), IResource.FORCE, null);
		}
	}

	private static Element appendHolder(Element parent, String name, HoldsOptions holder) {
		Element element = append(parent, name);
		element.setAttribute("id", holder.getId());
		element.setAttribute("superClass", holder.getSuperClassId());
		for (Option option : holder.getOwnOptions()) {
			Object value = option.getOwnValue();
			if (value == null) {
				continue;
			}
			Element optionElement = append(element, "option");
			optionElement.setAttribute("id", option.getId());
			optionElement.setAttribute("superClass", option.getSuperClassId());
			if (value instanceof String[]) {
				for (String item : (String[]) value) {
					append(optionElement, "listOptionValue").setAttribute("value", item);
				}
			} else {
				optionElement.setAttribute("value", value.toString());
			}
		}
		return element;
	}

	private static Element append(Element parent, String name) {
		Element element = parent.getOwnerDocument().createElement(name);
		parent.appendChild(element);
		return element;
	}
}
