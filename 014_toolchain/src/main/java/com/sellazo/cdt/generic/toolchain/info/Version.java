package com.sellazo.cdt.generic.toolchain.info;

/** Specifies the part of a version identifier string to query.
 * 
 */
public enum Version {
    /**
     * Selects which part getCompilerVersion(Version) and its siblings return.
     */
    Major,
    Minor,
    Bugfix,
    Build
}
