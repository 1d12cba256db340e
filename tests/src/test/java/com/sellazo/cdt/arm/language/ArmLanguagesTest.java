package com.sellazo.cdt.arm.language;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.lang.reflect.Method;

import org.eclipse.cdt.core.dom.parser.AbstractCLikeLanguage;
import org.eclipse.cdt.core.dom.parser.IScannerExtensionConfiguration;
import org.eclipse.cdt.core.model.ILanguage;
import org.eclipse.cdt.core.model.LanguageManager;
import org.eclipse.cdt.core.parser.IScannerInfo;
import org.eclipse.cdt.managedbuilder.core.ManagedBuildManager;
import org.eclipse.cdt.ui.wizards.CProjectWizard;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.jobs.Job;
import org.junit.jupiter.api.Test;

import com.sellazo.cdt.arm.toolchain.sdk.ArmSdkProvider;

import tests.Platform;
import tests.Workbench;

/**
 * The ARM toolchain's C, C++ and assembler languages and their automatic mappings on
 * ARM projects.
 */
class ArmLanguagesTest {

	static void waitForJobs() throws Exception {
		Thread.sleep(300);
		for (int i = 0; i < 300 && !Job.getJobManager().isIdle(); i++) {
			Thread.sleep(100);
		}
	}

	/** The scanner extension the C parser reads for a file of the language. */
	static IScannerExtensionConfiguration extension(ILanguage language) throws Exception {
		Method method = AbstractCLikeLanguage.class.getDeclaredMethod("getScannerExtensionConfiguration", IScannerInfo.class);
		method.setAccessible(true);
		return (IScannerExtensionConfiguration) method.invoke(language, (IScannerInfo) null);
	}

	static IProject project(String name, String... files) throws Exception {
		IProject project = CProjectWizard.createProject(name, null,
				ManagedBuildManager.getProjectType(ArmSdkProvider.LIB_PROJECT_ID), null);
		for (String file : files) {
			project.getFile(file).create(new ByteArrayInputStream(new byte[0]), true, null);
		}
		return project;
	}

	@Test
	void languagesReadTheSdkKeywordsAndAtPlacement() throws Exception {
		// The languages get the SDK's keywords and the "@" macro from a job on the IDE's UI thread.
		Workbench.start();
		IProject project = project("Keywords", "main.c", "util.cpp");
		LanguageManager manager = LanguageManager.getInstance();
		ILanguage[] languages = { manager.getLanguageForFile(project.getFile("main.c"), null),
				manager.getLanguageForFile(project.getFile("util.cpp"), null) };
		waitForJobs();
		for (ILanguage language : languages) {
			IScannerExtensionConfiguration extension = extension(language);
			assertTrue(extension.supportAtSignInIdentifiers());
			// "int x @ 0x40;" reads as "int x; char * @= 0x40;"
			assertEquals("; char * @=", extension.getAdditionalMacros().get("@"));
			// one of the ARM SDK provider's keywords
			assertTrue(extension.getAdditionalKeywords().containsKey("__ramfunc"));
		}
	}

	@Test
	void aNewLanguageHasTheSdkKeywordsAtOnce() throws Exception {
		// The keywords and the "@" macro are there for the first parse, without waiting for jobs.
		Platform.start();
		IScannerExtensionConfiguration extension = extension(new ArmGCCLanguage());
		assertTrue(extension.getAdditionalKeywords().containsKey("__ramfunc"));
		assertEquals("; char * @=", extension.getAdditionalMacros().get("@"));
	}

	@Test
	void armProjectMapsItsFilesToTheToolchainLanguages() throws Exception {
		Platform.start();
		IProject project = project("Mappings", "main.c", "util.cpp", "start.s");
		waitForJobs();
		LanguageManager manager = LanguageManager.getInstance();
		assertInstanceOf(ArmGCCLanguage.class, manager.getLanguageForFile(project.getFile("main.c"), null));
		assertInstanceOf(ArmGPPLanguage.class, manager.getLanguageForFile(project.getFile("util.cpp"), null));
		assertInstanceOf(ArmAssemblyLanguage.class, manager.getLanguageForFile(project.getFile("start.s"), null));
	}
}
