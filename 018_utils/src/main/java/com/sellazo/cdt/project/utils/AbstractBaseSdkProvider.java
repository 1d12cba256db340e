/*
 * Locates SDK stage directories, either inside the fragments of a bundle or under the workspace
 * root. Fragment lookups are cached per pattern, while workspace paths are tried in the order
 * given.
 */
package com.sellazo.cdt.project.utils;

import com.sellazo.ide.common.FragmentUtils;
import com.sellazo.ide.common.providers.ISdkProvider;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.osgi.framework.Bundle;

public abstract class AbstractBaseSdkProvider implements ISdkProvider {

    private static final Logger logger = Logger.getLogger(AbstractBaseSdkProvider.class);
	

    /**
     * This map is used to remember stages already retrieved, so that
     * FragmentUtils.locateInFragments is called only once per pattern.
     */
    private final Map<String, Boolean> stageCheckerFlags = new HashMap<String, Boolean>();
    /**
     * Holds the resolved file for each pattern that has been looked up; a null value means the
     * lookup ran and found nothing.
     */
    private final Map<String, File> bundledStages = new HashMap<String, File>();

    @Deprecated
	protected synchronized File lookupStageInFragments(Bundle bundle, String directory, String pattern, String suffix) {
	if (!stageCheckerFlags.containsKey(pattern))
	    stageCheckerFlags.put(pattern, false);
	// The flag only becomes true after a lookup finishes without an IOException, so a failed
	// lookup is retried on the next call.
	boolean alreadyChecked = stageCheckerFlags.get(pattern);
	if (alreadyChecked) {
	    return bundledStages.get(pattern);
	}

	File file;
	try {
	    File ret = FragmentUtils.locateInFragments(bundle, directory, pattern);
	    // getCanonicalFile may throw IOException, in which case nothing is cached.
	    file = (ret == null ? null : new File(ret, suffix).getCanonicalFile());
	    bundledStages.put(pattern, file);
	    stageCheckerFlags.put(pattern, true);
	    return file;
	} catch (IOException e) {
	    logger.error(e);
	    return null;
	}
    }

    /**
     * Returns the first path that exists, in argument order, or null when none exists or no paths
     * are given.
     */
    protected String checkStagesRelativeToWorkspace(String... relpaths) {
	for(String relpath: relpaths) {
	    String stage = getStageFromWorkspaceRoot(relpath);
	    if(stage != null)
		return stage;
	}
	return null;
    }
    
	private String getStageFromWorkspaceRoot(String rel) {
	IPath p = ResourcesPlugin.getWorkspace().getRoot()
		.getLocation().append(rel);
	File f = p.toFile();
	if(f.exists())
	    return f.toString();
	else return null;
    }

}
