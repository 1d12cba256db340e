package com.sellazo.cdt.arm.language;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.cdt.core.dom.ast.IASTDeclaration;
import org.eclipse.cdt.core.dom.ast.IASTDeclarator;
import org.eclipse.cdt.core.dom.ast.IASTSimpleDeclaration;
import org.eclipse.cdt.core.dom.ast.gnu.c.GCCLanguage;
import org.eclipse.cdt.core.model.ILanguage;
import org.eclipse.cdt.core.model.LanguageManager;
import org.eclipse.cdt.core.parser.FileContent;
import org.eclipse.cdt.managedbuilder.core.ManagedBuildManager;
import org.eclipse.cdt.ui.wizards.CProjectWizard;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.jobs.Job;
import org.junit.jupiter.api.Test;

import com.sellazo.cdt.arm.toolchain.sdk.ArmSdkProvider;

import tests.Platform;
import tests.Workbench;

/**
 * The ARM toolchain's C, C++ and assembler languages (job 17) and their automatic mappings on
 * ARM projects (job 18).
 */
class ArmLanguagesTest {

	static final String PLACED = "__no_init int y;\nint x @ 0x40;\n";

	static void waitForJobs() throws Exception {
		Thread.sleep(300);
		for (int i = 0; i < 300 && !Job.getJobManager().isIdle(); i++) {
			Thread.sleep(100);
		}
	}

	/** The declared names, "?" for a declaration with a syntax error. */
	static String names(ILanguage language) throws Exception {
		List<String> names = new ArrayList<String>();
		for (IASTDeclaration declaration : language.getASTTranslationUnit(
				FileContent.create("placed.c", PLACED.toCharArray()), null, null, null, 0, null).getDeclarations()) {
			if (declaration instanceof IASTSimpleDeclaration) {
				for (IASTDeclarator declarator : ((IASTSimpleDeclaration) declaration).getDeclarators()) {
					names.add(declarator.getName().toString());
				}
			} else {
				names.add("?");
			}
		}
		return names.toString();
	}

	@Test
	void languagesReadTheSdkKeywordsAndAtPlacement() throws Exception {
		// The languages get the SDK's keywords and the "@" macro from a job on the IDE's UI thread.
		Workbench.start();
		LanguageManager manager = LanguageManager.getInstance();
		ILanguage c = manager.getLanguage("com.sellazo.cdt.arm.language.IARc");
		ILanguage cpp = manager.getLanguage("com.sellazo.cdt.arm.language.IARcpp");
		assertInstanceOf(ArmGCCLanguage.class, c);
		assertInstanceOf(ArmGPPLanguage.class, cpp);
		assertInstanceOf(ArmAssemblyLanguage.class, manager.getLanguage("com.sellazo.cdt.arm.language.asm"));
		waitForJobs();
		// "int x @ 0x40;" reads as "int x; char * @= 0x40;"
		assertEquals("[y, x, @]", names(c));
		assertEquals("[y, x, @]", names(cpp));
		assertEquals("[?, ?]", names(GCCLanguage.getDefault()));
	}

	@Test
	void armProjectMapsItsFilesToTheToolchainLanguages() throws Exception {
		Platform.start();
		IProject project = CProjectWizard.createProject("Mappings", null,
				ManagedBuildManager.getProjectType(ArmSdkProvider.LIB_PROJECT_ID), null);
		for (String name : new String[] { "main.c", "util.cpp", "start.s" }) {
			project.getFile(name).create(new ByteArrayInputStream(new byte[0]), true, null);
		}
		waitForJobs();
		LanguageManager manager = LanguageManager.getInstance();
		assertInstanceOf(ArmGCCLanguage.class, manager.getLanguageForFile(project.getFile("main.c"), null));
		assertInstanceOf(ArmGPPLanguage.class, manager.getLanguageForFile(project.getFile("util.cpp"), null));
		assertInstanceOf(ArmAssemblyLanguage.class, manager.getLanguageForFile(project.getFile("start.s"), null));
	}
}
