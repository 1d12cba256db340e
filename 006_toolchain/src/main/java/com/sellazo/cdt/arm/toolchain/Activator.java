/*
 * On bundle start, creates four listeners configured with toolchain and project-type IDs,
 * subscribes two of them to the managed-build NotificationManager, and keeps all four in fields so
 * stop can undo the same setup. The static plugin reference is set in start and cleared in stop,
 * so getDefault returns null outside that window. Stop depends on start having run, since it calls
 * into every listener field.
 */
package com.sellazo.cdt.arm.toolchain;

import com.sellazo.cdt.arm.toolchain.mfc.MFCOptionListener;
import com.sellazo.cdt.generic.toolchain.options.ToolchainOptionListener;
import com.sellazo.cdt.generic.toolchain.project.ForceScannerDiscoveryListener;
import com.sellazo.cdt.generic.toolchain.project.LanguageSettingsProviderListener;

import org.eclipse.cdt.managedbuilder.internal.core.NotificationManager;
import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;

public class Activator implements BundleActivator
{
    public static final String PLUGIN_ID = "com.sellazo.cdt.arm.toolchain";
    private static Activator plugin;

    ForceScannerDiscoveryListener scannerListener;
    ToolchainOptionListener toolchainOptionListener;
    MFCOptionListener mfcOptionListener;
    LanguageSettingsProviderListener languageSettingsProviderListener;

    @Override
    public void start(BundleContext context) throws Exception
    {
        plugin = this;

        // Both project-type lists name the executable and library project types, so each of these
        // two listeners covers both kinds of project.
        String[] prjListenerIDs = { "iar.arm.toolchain.project.exe.v5.4.0",
                "iar.arm.toolchain.project.library.v5.4.0"};
        languageSettingsProviderListener = new LanguageSettingsProviderListener(prjListenerIDs);

        String[] scannerPrjListenerIDs = { "iar.arm.toolchain.project.exe.v5.4.0",
                "iar.arm.toolchain.project.library.v5.4.0"};
        scannerListener = new ForceScannerDiscoveryListener(scannerPrjListenerIDs);

        // Tool IDs that the option listener is given alongside the toolchain ID.
        String[] autoSenseToolChainIDs = { "iar.arm.toolchain.compiler.v5.4.1",
                "iar.arm.toolchain.assembler.v5.4.0"};
        toolchainOptionListener = new ToolchainOptionListener("iar.arm.toolchain", 
                autoSenseToolChainIDs);
        NotificationManager.getInstance().subscribe(toolchainOptionListener);
        
        mfcOptionListener = new MFCOptionListener("iar.arm.toolchain");
        NotificationManager.getInstance().subscribe(mfcOptionListener);
    }

    @Override
    public void stop(BundleContext context) throws Exception
    {
        // The first two listeners end through their own stop method, and the subscribed ones are
        // removed from the NotificationManager.
        languageSettingsProviderListener.stop();
        scannerListener.stop();
        NotificationManager.getInstance().unsubscribe(toolchainOptionListener);
        NotificationManager.getInstance().unsubscribe(mfcOptionListener);
        plugin = null;
    }

    public static Activator getDefault()
    {
        return plugin;
    }
}
