/*
 * Builds the "fillChecksumOptions" macro value from six linker options: the fill and checksum
 * switches, the fill pattern, the range start and end, and the checksum algorithm command. When
 * neither switch is on, it returns empty text. Otherwise it requires the start, the end and, with
 * fill, the pattern to be hex literals. It then writes a --fill part, a --checksum part or both,
 * separated by one space, each ending with the same start-end range.
 */
package com.sellazo.cdt.arm.toolchain.macros;

import com.sellazo.cdt.arm.toolchain.internal.MessagesArm;
import com.sellazo.cdt.generic.toolchain.macros.AbstractTextBuildMacro;
import com.sellazo.cdt.project.utils.OptionUtils;

import org.apache.log4j.Logger;
import org.eclipse.cdt.managedbuilder.core.BuildException;
import org.eclipse.cdt.managedbuilder.core.IConfiguration;
import org.eclipse.cdt.managedbuilder.macros.BuildMacroException;
import org.eclipse.cdt.managedbuilder.macros.IBuildMacro;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * Expands to the linker's --fill and --checksum options, which the linker command line generator
 * hands on to ielftool. For example a fill of 0xFF over 0x0-0x7FFF with a crc16 checksum gives
 * "--fill 0xFF;0x0-0x7FFF --checksum __checksum:2,crc16,0x0;0x0-0x7FFF".
 */
public class FillChecksumOptionsMacro extends AbstractTextBuildMacro implements IBuildMacro {
    private static Logger logger = Logger.getLogger("com.sellazo.cdt.arm.toolchain");

    /**
     * Needs a 0x or 0X prefix and at least one hex digit; because matches() tests the whole
     * string, "FF" or a bare "0x" fails.
     */
    private static final String HEX = "0[xX][0-9a-fA-F]+";

    public FillChecksumOptionsMacro(IConfiguration config) {
        super(config);
    }

    @Override
    public String getName() {
        return "fillChecksumOptions";
    }

    @Override
    public String getStringValue() throws BuildMacroException {
        boolean fill;
        boolean checksum;
        String pattern;
        String start;
        String end;
        String algorithm;
        try {
            fill = searchOption("iar.arm.toolchain.linker.option.fill.v5.5.2").getBooleanValue();
            checksum = searchOption("iar.arm.toolchain.linker.option.checksum.v5.5.2").getBooleanValue();
            // Trimming keeps surrounding spaces in the text fields from failing the hex check
            // below.
            pattern = searchOption("iar.arm.toolchain.linker.option.fillPattern.v5.5.2").getStringValue().trim();
            start = searchOption("iar.arm.toolchain.linker.option.fillStart.v5.5.2").getStringValue().trim();
            end = searchOption("iar.arm.toolchain.linker.option.fillEnd.v5.5.2").getStringValue().trim();
            algorithm = OptionUtils.getCommandFromOption(searchOption("iar.arm.toolchain.linker.option.checksumAlgorithm.v5.5.2"));
        } catch (BuildException e) {
            logger.error(e);
            throw new BuildMacroException(new Status(IStatus.ERROR, "com.sellazo.cdt.arm.toolchain",
                    MessagesArm.FillChecksumOptionsMacro_MissingOptionErrorText, e));
        }
        // Tested before validation, so empty fields for switched-off features never raise an
        // error.
        if (!fill && !checksum) {
            return "";
        }
        // The range serves both the fill and the checksum.
        if (!start.matches(HEX) || !end.matches(HEX) || (fill && !pattern.matches(HEX))) {
            // The pattern is checked only when fill is on, because the checksum part does not use
            // it.
            throw new BuildMacroException(new Status(IStatus.ERROR, "com.sellazo.cdt.arm.toolchain",
                    MessagesArm.FillChecksumOptionsMacro_MissingHexValueErrorText));
        }
        String range = start + "-" + end;
        StringBuilder x = new StringBuilder();
        if (fill) {
            x.append("--fill ").append(pattern).append(';').append(range);
        }
        if (checksum) {
            // With checksum alone this gives "--checksum __checksum:2,crc16,0x0;0x0-0x7FFF" for
            // crc16 over 0x0-0x7FFF; after a fill part, one space separates the two.
            x.append(fill ? " " : "").append("--checksum __checksum:2,").append(algorithm).append(",0x0;").append(range);
        }
        return x.toString();
    }
}
