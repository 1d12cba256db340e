/* Stand-in for Eclipse CDT core (the C/C++ DOM parser): reads the top-level declarations of a file with the scanner extension of its language. */
package org.eclipse.cdt.internal.core.dom.parser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.cdt.core.dom.ast.IASTDeclaration;
import org.eclipse.cdt.core.dom.ast.IASTDeclarator;
import org.eclipse.cdt.core.dom.ast.IASTName;
import org.eclipse.cdt.core.dom.ast.IASTProblemDeclaration;
import org.eclipse.cdt.core.dom.ast.IASTSimpleDeclaration;
import org.eclipse.cdt.core.dom.ast.IASTTranslationUnit;
import org.eclipse.cdt.core.dom.parser.IScannerExtensionConfiguration;

/**
 * Splits a file into tokens (identifiers take '@' when the scanner extension allows it; its
 * object-like macros are expanded once, its keywords are keywords; preprocessor lines and comments
 * are skipped) and reads top-level declarations: specifiers, then declarators with optional
 * initializers, or a function body. What does not fit becomes a problem declaration.
 */
public class DeclarationParser {

	private static final Set<String> SPECIFIERS = new HashSet<String>(Arrays.asList("auto", "bool", "char", "const", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
			"double", "extern", "float", "inline", "int", "long", "register", "restrict", "short", "signed", "static", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$ //$NON-NLS-9$ //$NON-NLS-10$ //$NON-NLS-11$
			"typedef", "unsigned", "virtual", "void", "volatile", "_Bool")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
	private static final Set<String> TAGS = new HashSet<String>(Arrays.asList("struct", "union", "enum", "class")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
	private static final Set<String> OTHER_KEYWORDS = new HashSet<String>(Arrays.asList("break", "case", "continue", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			"default", "do", "else", "for", "goto", "if", "return", "sizeof", "switch", "while")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$ //$NON-NLS-9$ //$NON-NLS-10$

	private final boolean atSignInIdentifiers;
	private final Map<String, Integer> keywords;
	private final Map<String, String> macros;
	private List<String> tokens;
	private int pos;

	/** @param config the scanner extension of the language, or null for none */
	public DeclarationParser(IScannerExtensionConfiguration config) {
		atSignInIdentifiers = config != null && config.supportAtSignInIdentifiers();
		keywords = config != null ? config.getAdditionalKeywords() : Collections.<String, Integer> emptyMap();
		macros = config != null ? config.getAdditionalMacros() : Collections.<String, String> emptyMap();
	}

	public IASTTranslationUnit parse(char[] source) {
		tokens = new ArrayList<String>();
		for (String token : tokenize(source)) {
			String expansion = macros.get(token);
			// Object-like macros only; their expansion is not expanded again.
			tokens.addAll(expansion != null ? tokenize(expansion.toCharArray()) : Collections.singletonList(token));
		}
		pos = 0;
		final List<IASTDeclaration> declarations = new ArrayList<IASTDeclaration>();
		while (pos < tokens.size()) {
			int start = pos;
			IASTDeclaration declaration = declaration();
			if (declaration == null) {
				pos = start;
				skipToEnd();
				declaration = new IASTProblemDeclaration() {
				};
			}
			declarations.add(declaration);
		}
		return new IASTTranslationUnit() {
			@Override
			public IASTDeclaration[] getDeclarations() {
				return declarations.toArray(new IASTDeclaration[declarations.size()]);
			}
		};
	}

	private List<String> tokenize(char[] s) {
		List<String> result = new ArrayList<String>();
		int i = 0;
		boolean lineStart = true;
		while (i < s.length) {
			char c = s[i];
			int j = i + 1;
			if (c == '\n') {
				lineStart = true;
				i++;
				continue;
			} else if (Character.isWhitespace(c)) {
				i++;
				continue;
			} else if (c == '#' && lineStart || c == '/' && j < s.length && s[j] == '/') {
				while (j < s.length && s[j] != '\n') {
					j++;
				}
				i = j;
				continue;
			} else if (c == '/' && j < s.length && s[j] == '*') {
				while (j + 1 < s.length && !(s[j] == '*' && s[j + 1] == '/')) {
					j++;
				}
				i = j + 2;
				continue;
			} else if (isIdentifierChar(c) && !Character.isDigit(c)) {
				while (j < s.length && isIdentifierChar(s[j])) {
					j++;
				}
			} else if (Character.isDigit(c)) {
				while (j < s.length && (Character.isLetterOrDigit(s[j]) || s[j] == '.')) {
					j++;
				}
			} else if (c == '"' || c == '\'') {
				while (j < s.length && s[j] != c) {
					j += s[j] == '\\' ? 2 : 1;
				}
				j++;
			}
			lineStart = false;
			result.add(new String(s, i, Math.min(j, s.length) - i));
			i = j;
		}
		return result;
	}

	private boolean isIdentifierChar(char c) {
		return Character.isLetterOrDigit(c) || c == '_' || c == '$' || c == '@' && atSignInIdentifiers;
	}

	private String peek(int ahead) {
		return pos + ahead < tokens.size() ? tokens.get(pos + ahead) : ""; //$NON-NLS-1$
	}

	private boolean isName(String token) {
		return !token.isEmpty() && isIdentifierChar(token.charAt(0)) && !Character.isDigit(token.charAt(0))
				&& !SPECIFIERS.contains(token) && !TAGS.contains(token) && !OTHER_KEYWORDS.contains(token)
				&& !keywords.containsKey(token);
	}

	/** @return the declaration at pos, or null if the tokens do not form one */
	private IASTDeclaration declaration() {
		int specifiers = 0;
		while (true) {
			String t = peek(0);
			if (SPECIFIERS.contains(t) || keywords.containsKey(t)) {
				pos++;
			} else if (TAGS.contains(t)) {
				pos++;
				if (isName(peek(0))) {
					pos++;
				}
				if ("{".equals(peek(0)) && !skipBalanced()) { //$NON-NLS-1$
					return null;
				}
			} else if (specifiers == 0 && isName(t) && (isName(peek(1)) || "*".equals(peek(1)))) { //$NON-NLS-1$
				pos++; // a type name
			} else {
				break;
			}
			specifiers++;
		}
		final List<IASTDeclarator> declarators = new ArrayList<IASTDeclarator>();
		if (specifiers == 0) {
			return null;
		}
		while (!";".equals(peek(0))) { //$NON-NLS-1$
			while ("*".equals(peek(0)) || SPECIFIERS.contains(peek(0))) { //$NON-NLS-1$
				pos++;
			}
			if (!isName(peek(0))) {
				return null;
			}
			final char[] name = tokens.get(pos++).toCharArray();
			declarators.add(new IASTDeclarator() {
				@Override
				public IASTName getName() {
					return new IASTName() {
						@Override
						public String toString() {
							return new String(name);
						}
					};
				}
			});
			while (("[".equals(peek(0)) || "(".equals(peek(0))) && skipBalanced()) { //$NON-NLS-1$ //$NON-NLS-2$
			}
			if ("{".equals(peek(0))) { //$NON-NLS-1$
				return skipBalanced() ? simpleDeclaration(declarators) : null; // a function definition
			}
			if ("=".equals(peek(0))) { //$NON-NLS-1$
				pos++;
				int depth = 0;
				while (pos < tokens.size() && (depth > 0 || !",".equals(peek(0)) && !";".equals(peek(0)))) { //$NON-NLS-1$ //$NON-NLS-2$
					depth += "({[".contains(peek(0)) ? 1 : ")}]".contains(peek(0)) ? -1 : 0; //$NON-NLS-1$ //$NON-NLS-2$
					pos++;
				}
			}
			if (",".equals(peek(0))) { //$NON-NLS-1$
				pos++;
			} else if (!";".equals(peek(0))) { //$NON-NLS-1$
				return null;
			}
		}
		pos++;
		return simpleDeclaration(declarators);
	}

	private static IASTSimpleDeclaration simpleDeclaration(final List<IASTDeclarator> declarators) {
		return new IASTSimpleDeclaration() {
			@Override
			public IASTDeclarator[] getDeclarators() {
				return declarators.toArray(new IASTDeclarator[declarators.size()]);
			}
		};
	}

	/** Skips a bracketed group that starts at pos; false if it does not close. */
	private boolean skipBalanced() {
		int depth = 0;
		do {
			String t = peek(0);
			if (t.isEmpty()) {
				return false;
			}
			depth += "({[".contains(t) && t.length() == 1 ? 1 : ")}]".contains(t) && t.length() == 1 ? -1 : 0; //$NON-NLS-1$ //$NON-NLS-2$
			pos++;
		} while (depth > 0);
		return true;
	}

	/** Skips an unreadable declaration: up to a ';' or a closing '}' at the top level. */
	private void skipToEnd() {
		int depth = 0;
		while (pos < tokens.size()) {
			String t = tokens.get(pos++);
			depth += "{".equals(t) ? 1 : "}".equals(t) ? -1 : 0; //$NON-NLS-1$ //$NON-NLS-2$
			if (depth <= 0 && (";".equals(t) || "}".equals(t))) { //$NON-NLS-1$ //$NON-NLS-2$
				return;
			}
		}
	}
}
