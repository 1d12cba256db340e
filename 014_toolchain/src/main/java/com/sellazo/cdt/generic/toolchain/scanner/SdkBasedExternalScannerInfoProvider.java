/*
 * Supplies a C/C++ scanner with include paths and predefined macro symbols for a toolchain. The
 * toolchain is resolved through an SDK provider that subclasses select by target id and version.
 * The constructor looks up the provider once; if the lookup failed, both configuration-aware
 * queries log an error and return an empty list. Include paths come from toolchain info or from
 * the provider's single include location. Symbols start from toolchain info, lose the filtered
 * names, and can then be extended with the provider's keywords and the fixed definitions in the
 * static tables, all as "NAME=VALUE" strings.
 */
package com.sellazo.cdt.generic.toolchain.scanner;

import com.sellazo.cdt.generic.toolchain.Activator;
import com.sellazo.cdt.generic.toolchain.info.IToolchainInfo;
import com.sellazo.cdt.generic.toolchain.info.SdkToolchainInfo;
import com.sellazo.cdt.generic.toolchain.info.ToolchainNotWorkingException;
import com.sellazo.cdt.generic.toolchain.info.UnsupportedToolchainException;
import com.sellazo.cdt.generic.toolchain.internal.MessagesGenericToolchain;
import com.sellazo.ide.common.LogUtils;
import com.sellazo.ide.common.MissingComponentException;
import com.sellazo.ide.common.providers.ISdkProvider;
import com.sellazo.ide.common.providers.SdkRegistry;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.eclipse.cdt.managedbuilder.core.IConfiguration;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * An AbstractExternalScannerInfoProvider that loads information about a
 * toolchain using an ISdkProvider.
 */
abstract public class SdkBasedExternalScannerInfoProvider extends AbstractExternalScannerInfoProvider {


    /**
     * SDK specific strings which can be ignored when parsing macro definitions.
     */

    // DO NOT ALTER WITHOUT DISCUSSION FIRST!
    public static final List<String> keywordOnly = Collections
        .unmodifiableList(new ArrayList<String>(Arrays.asList(new String[] {
        // synonyms for C keywords
            "__cplusplus",
            "__embedded_cplusplus",
            "__memory_of",
            "__constrange",
            "__c99_generic", "_Bool",
            "_Complex",
            "_Imaginary",
        // Hints that the expression is always finite/invalid number
        // (compiler optimization only)
            "__INFINITY__",
            "__NAN__",

            "__I__", "__alignof__", "__asm", "__FILE__",
            "__func__", "__FUNCTION__", "__LINE__", "__PRETTY_FUNCTION__"
        })));

    // DO NOT ALTER WITHOUT DISCUSSION FIRST!
    public static final List<String> filteredSymbols = Collections
        .unmodifiableList(new ArrayList<String>(Arrays.asList(new String[] {
            "__cplusplus"
        })));

    // DO NOT ALTER WITHOUT DISCUSSION FIRST!
    public static final List<String> runtimeLibraryBooleanFunctions = Collections
        .unmodifiableList(new ArrayList<String>(Arrays.asList(new String[] {
            "__assignment_by_bitwise_copy_allowed",
            "__construction_by_bitwise_copy_allowed",
            "__has_constructor",
            "__has_destructor",
            "__has_nothrow_assign",
            "__has_nothrow_constructor",
            "__has_nothrow_copy",
            "__has_trivial_assign",
            "__has_trivial_constructor",
            "__has_trivial_copy",
            "__has_trivial_destructor",
            "__has_virtual_destructor",
            "__is_abstract",
            "__is_base_of",
            "__is_class",
            "__is_convertible_to",
            "__is_empty",
            "__is_enum",
            "__is_pod",
            "__is_polymorphic",
            "__is_union"
        })));

    // DO NOT ALTER WITHOUT DISCUSSION FIRST!
    public static final List<String[]> explicitlyDefinedMacros = Collections
        .unmodifiableList(new ArrayList<>(Arrays.asList(new String[][] {

            new String[] { "__ALIGNOF__", "__alignof__" },

            // Macros
            new String[]{ "__memory_of(...)", "" },
            new String[]{ "__constrange(...)", "" },
            new String[]{ "__c99_generic(...)", "" },

            // Static strings
            // Note: The value of these macros are implementation specific
            // We don't know the future name (for example for an inner class) either
            new String[] { "__func__", "\"<function name>\"" },
            new String[] { "__FUNCTION__", "\"<function name>\"" },
            new String[] { "__PRETTY_FUNCTION__", "\"<function name>\"" }
        })));

    /**
     * When true, getPredefinedSymbols also appends the extended keywords, the explicit macros and
     * the runtime boolean functions. Subclasses can clear it so that only the filtered toolchain
     * symbols are returned.
     */
    protected boolean DEFINE_EXTENSIONS_AS_SYMBOLS = true;

    /**
     * Set once in the constructor and null if the lookup threw, which both configuration-aware
     * queries check before anything else.
     */
    private ISdkProvider provider;

    /**
     * The abstract id and version getters run here, before the subclass constructor body, so their
     * results must not depend on subclass instance fields.
     */
    public SdkBasedExternalScannerInfoProvider() {
        try {
            this.provider = SdkRegistry.getInstance().getProvider(getProviderTargetId(), getProviderVersion());
        } catch (CoreException e) {
            // The failure is only logged, so construction still succeeds and later queries report
            // the missing SDK instead.
            Activator.getDefault().getLog().log(e.getStatus());
            provider = null;
        }
    }

    abstract public String getProviderTargetId();

    abstract public String getProviderVersion();

    /**
     * Passed with the provider to SdkToolchainInfo.getInfo by both queries.
     */
    abstract public String getVersionNumberRegexp();

    public ISdkProvider getSdkProvider() {
        return this.provider;
    }

    @Override
    public List<String> getIncludePaths() {
        // A null configuration is handed on to the configuration-aware overload.
        return getIncludePaths(null);
    }

    @Override
    public List<String> getIncludePaths(IConfiguration config) {
        List<String> result = new ArrayList<>();

        if (provider == null) {
            LogUtils.logError("com.sellazo.cdt.generic.toolchain", MessageFormat
                .format(MessagesGenericToolchain.SdkBasedExternalScannerInfoProvider_IncludePathNoSdk_ErrorText,
                    getProviderTargetId()));
            return result;
        }
        try {
            IToolchainInfo tInfo;

            // Providers with a no-code-generation mode are queried through toolchain info for the
            // full path list; otherwise the result is the provider's one include location as an
            // absolute path.
            if (provider.supportsNoCodeGenerationMode()) {
                tInfo = SdkToolchainInfo.getInfo(provider,
                    getVersionNumberRegexp());
                result.addAll(tInfo.getIncludePaths(config));
            } else
                result.add(provider.getIncludeLocation().getAbsolutePath());
        } catch (MissingComponentException e) {
            // The exception is printed and logged but not rethrown, so the caller gets an empty
            // list here.
            e.printStackTrace();
            LogUtils.logError("com.sellazo.cdt.generic.toolchain",
                MessagesGenericToolchain.SdkBasedExternalScannerInfoProvider_IncludePathGeneric_ErrorText, e);
        }

        return result;
    }

    @Deprecated
    @Override
    public List<String> getPredefinedSymbols() throws CoreException {
        // Delegates with a null configuration, like the include-path overload.
        return getPredefinedSymbols(null);
    }

    @Override
    public List<String> getPredefinedSymbols(IConfiguration config) throws CoreException {
        List<String> result = new ArrayList<>();

        if (provider == null) {
            LogUtils.logError("com.sellazo.cdt.generic.toolchain", MessageFormat
                .format(MessagesGenericToolchain.SdkBasedExternalScannerInfoProvider_SymbolsNoSdk_ErrorText,
                    getProviderTargetId()));
            return result;
        }

        // One message serves as both the log text and the status message of the rethrown
        // CoreException in both catch blocks.
        String predefSymbolsErrorMsg = MessagesGenericToolchain.SdkBasedExternalScannerInfoProvider_SymbolsGeneric_ErrorText;

        try {
            IToolchainInfo tInfo = SdkToolchainInfo.getInfo(provider, getVersionNumberRegexp());
            result.addAll(tInfo.getPredefinedSymbols(config));

            // Filter symbols: drop the first definition of each filtered symbol
            for (String filteredSymbol : filteredSymbols) {
                // Each filtered name gets a fresh scan, and the break removes only its first
                // match. For ["__cplusplus=201103L", "A=1", "__cplusplus"], only the first entry
                // goes and the third stays.
                Iterator<String> filteredSymbolIter = result.iterator();

                while (filteredSymbolIter.hasNext()) {
                    String currentSymbol = filteredSymbolIter.next();

                    // The name is the text before the first '='; an entry without '=' is compared
                    // whole, so "__cplusplus" and "__cplusplus=1" both match.
                    int split = currentSymbol.indexOf('=');

                    String symbolName = split == -1 ? currentSymbol : currentSymbol.substring(0, split);

                    if (symbolName.equals(filteredSymbol)) {
                        filteredSymbolIter.remove();
                        break;
                    }
                }
            }

            // A null collection skips the whole extension block. Otherwise the keywords are copied
            // into a new list, so the removals below work on that copy.
            Collection<? extends String> extendedKeywords = provider.getExtendedKeywords();
            List<String> keywords = extendedKeywords == null ? null : new ArrayList<>(extendedKeywords);

            if (keywords != null && this.DEFINE_EXTENSIONS_AS_SYMBOLS) {
                // List.remove drops one occurrence per name. Names removed here are not defined
                // empty; some come back later with real values, such as __func__ from
                // explicitlyDefinedMacros or __is_pod as a runtime function.
                for (String keyword : keywordOnly)
                    keywords.remove(keyword);

                for (String runtimeSymbol : runtimeLibraryBooleanFunctions)
                    keywords.remove(runtimeSymbol);

                for (String s : keywords) {
                    // Each remaining keyword K becomes "K=", an empty definition, so the scanner
                    // expands it to nothing.
                    result.add(s.concat("="));
                }

                for (String[] alias : explicitlyDefinedMacros) {
                    // Each table entry must be a name/value pair; every entry in the current table
                    // has two elements.
                    if (alias.length != 2)
                        throw new AssertionError("Invalid alias entry: " +
                            Arrays.toString(alias));

                    // {"__ALIGNOF__", "__alignof__"} yields "__ALIGNOF__=__alignof__".
                    // {"__memory_of(...)", ""} yields "__memory_of(...)=", a function-like macro
                    // that expands to nothing.
                    result.add(String.format("%s=%s", alias[0], alias[1]));
                }

                // Each runtime boolean function becomes a macro that evaluates true, for example
                // "__is_pod=(true)".
                for (String s : runtimeLibraryBooleanFunctions)
                    result.add(s.concat("=(true)"));
            }

        } catch (UnsupportedToolchainException e) {
            // The error is logged under this plug-in's id before it is wrapped and rethrown.
            LogUtils.logError("com.sellazo.cdt.generic.toolchain", predefSymbolsErrorMsg, e);
            // Both toolchain failures are logged and then rethrown as an ERROR status with code
            // 1000 under "com.sellazo.ide.common".
            throw new CoreException(
                new Status(IStatus.ERROR, "com.sellazo.ide.common",
                    1000, predefSymbolsErrorMsg, e));
        } catch (ToolchainNotWorkingException e) {
            LogUtils.logError("com.sellazo.cdt.generic.toolchain", predefSymbolsErrorMsg, e);
            throw new CoreException(
                new Status(IStatus.ERROR, "com.sellazo.ide.common",
                    1000, predefSymbolsErrorMsg, e));
        }
        // The order is: toolchain symbols after filtering, then the extended keywords, then the
        // explicit macros, then the runtime boolean functions.
        return result;
    }
}
