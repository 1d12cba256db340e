package com.sellazo.ide.common;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * Windows specific helpers.
 */
public class WinUtils {

    /** Signature of the fixed file information in a version resource. */
    private static final int VS_FIXEDFILEINFO_SIGNATURE = 0xFEEF04BD;

    /**
     * The file version of an EW executable: major, minor, bugfix and build number.
     */
    public static class EWVersionResourceInfo {
        public int major;
        public int minor;
        public int bugfix;
        public int build;

        public EWVersionResourceInfo(int major, int minor, int bugfix, int build) {
            this.major = major;
            this.minor = minor;
            this.bugfix = bugfix;
            this.build = build;
        }

        @Override
        public String toString() {
            return major + "." + minor + "." + bugfix + "." + build;
        }
    }

    /**
     * Reads the file version from the version resource of an executable.
     * @throws CoreException if the file can't be read or holds no version resource
     */
    public static EWVersionResourceInfo getEWVersionResourceInfo(String exePath) throws CoreException {
        byte[] data;
        try {
            data = Files.readAllBytes(Paths.get(exePath));
        } catch (IOException e) {
            throw new CoreException(new Status(IStatus.ERROR, Activator.PLUGIN_ID, "Cannot read " + exePath, e));
        }
        ByteBuffer buffer = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
        for (int i = 0; i + 16 <= data.length; i += 4) {
            if (buffer.getInt(i) == VS_FIXEDFILEINFO_SIGNATURE) {
                int ms = buffer.getInt(i + 8);
                int ls = buffer.getInt(i + 12);
                return new EWVersionResourceInfo(ms >>> 16, ms & 0xFFFF, ls >>> 16, ls & 0xFFFF);
            }
        }
        throw new CoreException(new Status(IStatus.ERROR, Activator.PLUGIN_ID, "No version information in " + exePath));
    }
}
