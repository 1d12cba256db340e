/*
 * Lists the .dll and .so files under the plugins folders of the current SDK's kernel and debugger
 * target, and stores the paths of the checked ones in the C-SPY configuration's PLUGINS internal
 * option, joined with ';'. initializeFrom rebuilds the list and checks each file whose path is
 * saved. performApply first keeps the saved paths that are not in the shown list and then appends
 * the checked ones, so a path outside the list survives an apply.
 */
package com.sellazo.ide.debugger.dsf.ui.launch;

import com.sellazo.ide.common.LogUtils;
import com.sellazo.ide.common.MissingComponentException;
import com.sellazo.ide.common.providers.ISdkProvider;
import com.sellazo.ide.debugger.kernel.config.CSpyConfiguration;
import com.sellazo.ide.debugger.kernel.sdk.IDebuggerSdkProvider;
import com.sellazo.ide.debugger.kernel.session.CSpyServer;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.CheckStateChangedEvent;
import org.eclipse.jface.viewers.CheckboxTableViewer;
import org.eclipse.jface.viewers.ICheckStateListener;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

/**
 * The C-SPY plug-ins tab of a C-SPY launch: the plug-in libraries of the SDK's kernel and target
 * plugins folders, of which the checked ones are loaded by the session.
 */
public class CSpyPluginsTab extends AbstractCSpyLaunchTab {

	/** Identifier of this tab */
	public static final String TAB_ID = "com.sellazo.ide.debugger.dsf.ui.launch.pluginsTab"; //$NON-NLS-1$

	/**
	 * Its input is the List<File> set by initializeFrom; performApply reads it back to tell the
	 * saved paths of shown files from all others.
	 */
	private CheckboxTableViewer pluginsViewer;

	@Override
	public void createControl(Composite parent) {
		Composite composite = new Composite(parent, SWT.NONE);
		composite.setLayout(new GridLayout(1, false));
		setControl(composite);

		Label label = new Label(composite, SWT.NONE);
		label.setText(Messages.CSpyPluginsTab_Plugins_Label);
		pluginsViewer = CheckboxTableViewer.newCheckList(composite, SWT.BORDER);
		pluginsViewer.getTable().setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		pluginsViewer.setContentProvider(ArrayContentProvider.getInstance());
		pluginsViewer.setLabelProvider(new LabelProvider() {
			@Override
			public String getText(Object element) {
				return ((File) element).getName();
			}
		});
		pluginsViewer.addCheckStateListener(new ICheckStateListener() {
			@Override
			public void checkStateChanged(CheckStateChangedEvent event) {
				updateLaunchConfigurationDialog();
			}
		});
	}

	@Override
	public void initializeFrom(CSpyConfiguration config) {
		List<File> plugins = new ArrayList<File>();
		// Any provider that is not a debugger provider leaves the list empty, so on apply only the
		// saved paths carry over.
		ISdkProvider provider = getCurrentSdkProvider();
		if (provider instanceof IDebuggerSdkProvider) {
			try {
				// The kernel folder is scanned before the target folder, each in sorted order, and
				// that is the order the table shows.
				findPlugins(new File(provider.getKernelLocation(), "plugins"), plugins); //$NON-NLS-1$
				findPlugins(new File(((IDebuggerSdkProvider) provider).getDebuggerTargetLocation(), "plugins"), plugins); //$NON-NLS-1$
			} catch (MissingComponentException e) {
				LogUtils.logWarning("com.sellazo.ide.debugger.dsf.ui", e.getMessage()); //$NON-NLS-1$
			}
		}
		pluginsViewer.setInput(plugins);
		String checked = config.getInternalOption(CSpyServer.PLUGINS);
		// A file is checked only when its getPath string equals a saved entry exactly, so the same
		// file saved under another spelling of its path stays unchecked.
		List<String> checkedPaths = checked == null ? new ArrayList<String>() : Arrays.asList(checked.split(";")); //$NON-NLS-1$
		for (File plugin : plugins) {
			pluginsViewer.setChecked(plugin, checkedPaths.contains(plugin.getPath()));
		}
	}

	/**
	 * Adds the libraries in the folder and its subfolders.
	 */
	private static void findPlugins(File folder, List<File> plugins) {
		// listFiles gives null for a folder that is missing or is not a directory, in which case
		// nothing is added.
		File[] files = folder.listFiles();
		if (files == null) {
			return;
		}
		Arrays.sort(files);
		for (File file : files) {
			if (file.isDirectory()) {
				findPlugins(file, plugins);
			} else if (file.getName().endsWith(".dll") || file.getName().endsWith(".so")) { //$NON-NLS-1$ //$NON-NLS-2$
				plugins.add(file);
			}
		}
	}

	@Override
	public void performApply(CSpyConfiguration config) {
		List<String> paths = new ArrayList<String>();
		String saved = config.getInternalOption(CSpyServer.PLUGINS);
		Object shown = pluginsViewer.getInput();
		if (saved != null) {
			for (String path : saved.split(";")) { //$NON-NLS-1$
				// With saved "/other/x.dll;/k/plugins/a.dll" and a.dll shown but unchecked, only
				// /other/x.dll is kept; empty segments, such as those from ";;", are dropped.
				if (!path.isEmpty() && !(shown instanceof List && ((List<?>) shown).contains(new File(path)))) {
					paths.add(path);
				}
			}
		}
		for (Object plugin : pluginsViewer.getCheckedElements()) {
			paths.add(((File) plugin).getPath());
		}
		// With no paths the option is removed rather than stored as an empty string.
		if (paths.isEmpty()) {
			config.removeInternalOption(CSpyServer.PLUGINS);
		} else {
			config.setInternalOption(CSpyServer.PLUGINS, String.join(";", paths)); //$NON-NLS-1$
		}
	}

	@Override
	public String getName() {
		return Messages.CSpyPluginsTab_TabName;
	}

	@Override
	public String getId() {
		return TAB_ID;
	}
}
