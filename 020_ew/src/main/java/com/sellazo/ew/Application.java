/*
 * Starts the Eclipse IDE workbench through the inherited IDE application, after setting up Log4j
 * and logging which application class is starting.
 */
package com.sellazo.ew;

import com.sellazo.ide.common.Log4jInitializer;

import org.apache.log4j.Logger;
import org.eclipse.equinox.app.IApplicationContext;
import org.eclipse.ui.internal.ide.application.IDEApplication;

public class Application extends IDEApplication {

	Logger logger = Logger.getLogger("com.sellazo.ew");
	
	public Application() {
		super();
	}

	@Override 
	public java.lang.Object start(IApplicationContext appContext) throws Exception {
		Log4jInitializer.init();
    	logger.info("Starting application: " + this.getClass().toString());
		return super.start(appContext);
	}	
}
