/*
 * Stand-in for a debug session of the C-SPY debugger server: it reads the device description
 * (-p), loads macro files (--macro and loadMacroFile), downloads the segments of an ELF executable
 * with a board file's flash loader, and loads an ELF executable. Each step is reported in the
 * debug log; source references use the server's SRCREF tags.
 */
package stubs.cspy;

import com.sellazo.ide.debugger.kernel.session.CSpyException;
import com.sellazo.ide.debugger.kernel.session.CSpyException.ErrorCode;
import com.sellazo.ide.debugger.kernel.session.ICSpySession;

import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CSpySessionStandIn implements ICSpySession {

	private static final Pattern MACRO_FUNCTION = Pattern.compile("\\s*([A-Za-z_]\\w*)\\s*\\(([^()]*)\\)\\s*(\\{.*)?");
	private static final Pattern MEMORY_ZONE = Pattern.compile("\\s*(\\w+)\\s*=\\s*(0x[0-9a-fA-F]+)\\s*-\\s*(0x[0-9a-fA-F]+)\\s*");

	private final File toolkitDir;
	private final PrintStream log;
	private boolean terminated = false;

	CSpySessionStandIn(File toolkitDir, PrintStream log) {
		this.toolkitDir = toolkitDir;
		this.log = log;
	}

	/**
	 * Takes the driver arguments: reads the device description and loads the setup macro files.
	 */
	void start(List<String> options) throws CSpyException {
		List<String> args = new ArrayList<String>();
		for (String option : options) {
			args.add(expand(option));
		}
		log.println("Arguments: " + String.join(" ", args));
		for (int i = 0; i < args.size(); i++) {
			String value = i + 1 < args.size() ? args.get(i + 1) : "";
			if (args.get(i).equals("-p")) {
				readDeviceDescription(new File(value));
			} else if (args.get(i).equals("--macro")) {
				loadMacroFile(value);
			} else if (args.get(i).startsWith("--macro=")) {
				loadMacroFile(args.get(i).substring("--macro=".length()));
			}
		}
	}

	private void readDeviceDescription(File ddf) throws CSpyException {
		for (String line : readLines(ddf, ErrorCode.FATAL, "device description file")) {
			Matcher m = MEMORY_ZONE.matcher(line);
			if (m.matches()) {
				log.println("Memory zone " + m.group(1) + ": " + m.group(2) + "-" + m.group(3) + " (" + ddf.getName() + ")");
			}
		}
	}

	@Override
	public void loadMacroFile(String macroFile) throws CSpyException {
		check();
		File file = new File(expand(macroFile));
		List<String> lines = readLines(file, ErrorCode.FILE_NOT_FOUND, "macro file");
		log.println("Loaded macro file: " + srcRef(file, 1, file.getPath()));
		int depth = 0;
		for (int n = 0; n < lines.size(); n++) {
			Matcher m = MACRO_FUNCTION.matcher(lines.get(n));
			if (depth == 0 && m.matches()) {
				log.println("  Macro function " + m.group(1) + "(" + m.group(2).trim() + ") at "
						+ srcRef(file, n + 1, file.getName() + ":" + (n + 1)));
			}
			for (char c : lines.get(n).toCharArray()) {
				depth += c == '{' ? 1 : c == '}' ? -1 : 0;
			}
		}
	}

	@Override
	public void flashModule(File boardFile, File module, String[] args) throws CSpyException {
		check();
		readLines(boardFile, ErrorCode.FILE_NOT_FOUND, "board file");
		log.println("Flash loader: " + boardFile + " arguments: " + Arrays.toString(args));
		for (long[] segment : readSegments(readElf(module, ErrorCode.FLASH_FAILED))) {
			if (segment[1] > 0) {
				log.println(String.format("Downloaded 0x%08X-0x%08X (%d bytes)", segment[0], segment[0] + segment[1] - 1,
						segment[1]));
			}
		}
		log.println("Flash download of " + module + " done");
	}

	@Override
	public void loadModule(File module) throws CSpyException {
		check();
		ByteBuffer elf = readElf(module, ErrorCode.FATAL);
		List<long[]> segments = readSegments(elf);
		long bytes = 0;
		for (long[] segment : segments) {
			bytes += segment[1];
		}
		log.println(String.format("Loaded module %s: entry 0x%08X, %d bytes in %d segments, %d symbols", module,
				elf.getInt(24) & 0xFFFFFFFFL, bytes, segments.size(), countSymbols(elf)));
	}

	@Override
	public void terminate() {
		if (!terminated) {
			terminated = true;
			log.println("Debug session ended");
		}
	}

	@Override
	public boolean isTerminated() {
		return terminated;
	}

	private void check() throws CSpyException {
		if (terminated) {
			throw new CSpyException("The session has ended");
		}
	}

	/**
	 * Expands $TOOLKIT_DIR$ to the target's folder and takes either file separator.
	 */
	private String expand(String text) {
		String expanded = text.replace("$TOOLKIT_DIR$", toolkitDir.getPath());
		return expanded.contains("$TOOLKIT_DIR$") || File.separatorChar == '\\' ? expanded
				: expanded.replace('\\', '/');
	}

	private static String srcRef(File file, int line, String text) {
		return "\u0001<SRCREF line=" + line + " file=\"" + file.getAbsolutePath() + "\"\u0001>" + text + "\u0001</SRCREF\u0001>";
	}

	private List<String> readLines(File file, ErrorCode code, String what) throws CSpyException {
		try {
			return Files.readAllLines(file.toPath(), StandardCharsets.ISO_8859_1);
		} catch (IOException e) {
			throw new CSpyException("Cannot open the " + what + " " + file, code);
		}
	}

	private ByteBuffer readElf(File module, ErrorCode code) throws CSpyException {
		byte[] raw;
		try {
			raw = Files.readAllBytes(module.toPath());
		} catch (IOException e) {
			throw new CSpyException("Cannot open the executable " + module, code);
		}
		if (raw.length < 52 || raw[0] != 0x7F || raw[1] != 'E' || raw[2] != 'L' || raw[3] != 'F' || raw[4] != 1) {
			throw new CSpyException(module + " is not an ELF32 executable", code);
		}
		return ByteBuffer.wrap(raw).order(raw[5] == 2 ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
	}

	/**
	 * @return the loaded segments of the executable as {address, bytes in the file}
	 */
	private static List<long[]> readSegments(ByteBuffer elf) {
		List<long[]> segments = new ArrayList<long[]>();
		int phoff = elf.getInt(28);
		for (int i = 0; i < (elf.getShort(44) & 0xFFFF); i++) {
			int ph = phoff + i * (elf.getShort(42) & 0xFFFF);
			if (elf.getInt(ph) == 1) {
				segments.add(new long[] { elf.getInt(ph + 12) & 0xFFFFFFFFL, elf.getInt(ph + 16) & 0xFFFFFFFFL });
			}
		}
		return segments;
	}

	private static int countSymbols(ByteBuffer elf) {
		int shoff = elf.getInt(32);
		for (int i = 0; i < (elf.getShort(48) & 0xFFFF); i++) {
			int sh = shoff + i * (elf.getShort(46) & 0xFFFF);
			if (elf.getInt(sh + 4) == 2 && elf.getInt(sh + 36) > 0) {
				return elf.getInt(sh + 20) / elf.getInt(sh + 36) - 1;
			}
		}
		return 0;
	}
}
