/*
 * Checks, through the Eclipse extension registry, that the EW application is registered and runs
 * an Application, and that the EW product names that application. It also checks that the EW setup
 * preference page is registered and that an EwPath preference value is read back the same way by
 * the page and by EwPathManager, which the SDK providers use. The platform is started once before
 * the tests by tests.Platform.start, which seeds EwPath with the EW installation path.
 */
package com.sellazo.ew;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.Platform;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.sellazo.ide.common.ewpath.EwPathManager;

/**
 * The EW IDE application and product, and the EW setup preference page.
 */
class EwIdeTest {

	/**
	 * tests.Platform.start is synchronized and starts the platform only the first time, so each
	 * test class can call it safely.
	 */
	@BeforeAll
	static void start() throws Exception {
		tests.Platform.start();
	}

	@Test
	void applicationAndProductAreRegistered() throws Exception {
		IExtension app = Platform.getExtensionRegistry().getExtension("org.eclipse.core.runtime.applications",
				"com.sellazo.ew.application");
		assertNotNull(app);
		// createExecutableExtension loads and instantiates the class named by the first run
		// element's class attribute, so a wrong class name fails here with an exception.
		Object run = app.getConfigurationElements()[0].getChildren("run")[0].createExecutableExtension("class");
		assertInstanceOf(Application.class, run);
		IExtension product = Platform.getExtensionRegistry().getExtension("org.eclipse.core.runtime.products",
				"com.sellazo.ew.product");
		assertEquals("com.sellazo.ew.application", product.getConfigurationElements()[0].getAttribute("application"));
	}

	@Test
	void setupPageStoresTheEwPathThatBuildsGet() throws Exception {
		IConfigurationElement page = null;
		// The loop keeps the last element whose id matches; if none matches, page stays null and
		// the next assertion fails.
		for (IConfigurationElement e : Platform.getExtensionRegistry().getConfigurationElementsFor("org.eclipse.ui.preferencePages")) {
			if (EwSetupPreferencePage.ID.equals(e.getAttribute("id"))) {
				page = e;
			}
		}
		assertNotNull(page);
		assertInstanceOf(EwSetupPreferencePage.class, page.createExecutableExtension("class"));

		// The seeded value is saved and put back in the finally block, so later tests still see
		// the EwPath set by tests.Platform.start.
		String old = Activator.getDefault().getPreferenceStore().getString("EwPath");
		try {
			Activator.getDefault().getPreferenceStore().setValue("EwPath", "/opt/ew-test");
			assertEquals("/opt/ew-test", EwSetupPreferencePage.getEwPath());
			// The SDK providers get the same path.
			assertEquals("/opt/ew-test", EwPathManager.getEwPath(null));
		} finally {
			Activator.getDefault().getPreferenceStore().setValue("EwPath", old);
		}
	}
}
